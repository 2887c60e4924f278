// Stand-in for the host IDE's lookup element builder: only the members this project calls.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.psi.PsiNamedElement;

import java.util.LinkedHashSet;
import java.util.Set;
import javax.swing.Icon;

/**
 * Tail text, type text, icon and insert handler are ignored here, so items show and insert only
 * their lookup string, while the IDE's builder keeps them for display and insertion.
 */
public class LookupElementBuilder extends LookupElement {
  private final String myLookupString;
  private final Object myObject;
  private final Set<String> myAllLookupStrings = new LinkedHashSet<String>();
  private boolean myCaseSensitive = true;

  private LookupElementBuilder(Object object, String lookupString) {
    myObject = object;
    myLookupString = lookupString;
    myAllLookupStrings.add(lookupString);
  }

  public static LookupElementBuilder create(String lookupString) {
    return new LookupElementBuilder(lookupString, lookupString);
  }

  public static LookupElementBuilder create(Object object, String lookupString) {
    return new LookupElementBuilder(object, lookupString);
  }

  public static LookupElementBuilder create(PsiNamedElement element) {
    return new LookupElementBuilder(element, element.getName());
  }

  public String getLookupString() {
    return myLookupString;
  }

  public Object getObject() {
    return myObject;
  }

  public Set<String> getAllLookupStrings() {
    return myAllLookupStrings;
  }

  public boolean isCaseSensitive() {
    return myCaseSensitive;
  }

  public LookupElementBuilder setCaseSensitive(boolean caseSensitive) {
    myCaseSensitive = caseSensitive;
    return this;
  }

  public LookupElementBuilder setTailText(String tailText, boolean grayed) {
    return this;
  }

  public LookupElementBuilder setTypeText(String typeText) {
    return this;
  }

  public LookupElementBuilder setIcon(Icon icon) {
    return this;
  }

  public LookupElementBuilder addLookupString(String lookupString) {
    myAllLookupStrings.add(lookupString);
    return this;
  }

  public LookupElementBuilder setInsertHandler(InsertHandler<? extends LookupElement> handler) {
    return this;
  }
}
