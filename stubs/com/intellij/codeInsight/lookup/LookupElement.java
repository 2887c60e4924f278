// Stand-in for the host IDE's lookup element: only the members this project calls.
package com.intellij.codeInsight.lookup;

import java.util.Collections;
import java.util.Set;

public abstract class LookupElement {
  public abstract String getLookupString();

  /** The object the item stands for; the lookup string by default. */
  public Object getObject() {
    return getLookupString();
  }

  public Set<String> getAllLookupStrings() {
    return Collections.singleton(getLookupString());
  }

  public boolean isCaseSensitive() {
    return true;
  }

  public String toString() {
    return getLookupString();
  }
}
