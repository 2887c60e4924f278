// Stand-in for the host IDE's lookup element builder: only the members this project calls.
package com.intellij.codeInsight.lookup;

public class LookupElementBuilder extends LookupElement {
  private final String myLookupString;

  private LookupElementBuilder(String lookupString) {
    myLookupString = lookupString;
  }

  public static LookupElementBuilder create(String lookupString) {
    return new LookupElementBuilder(lookupString);
  }

  public String getLookupString() {
    return myLookupString;
  }
}
