// Stand-in for the host IDE's lookup element: only the members this project calls.
package com.intellij.codeInsight.lookup;

public abstract class LookupElement {
  public abstract String getLookupString();
}
