// Stand-in for the host IDE's completion result set (items kept when they start with the prefix, case as the item says): only the members this project calls.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

import java.util.List;

public class CompletionResultSet {
  private final String myPrefix;
  private final List<LookupElement> myItems;
  private final boolean[] myStopped;

  public CompletionResultSet(String prefix, List<LookupElement> items) {
    this(prefix, items, new boolean[1]);
  }

  private CompletionResultSet(String prefix, List<LookupElement> items, boolean[] stopped) {
    myPrefix = prefix;
    myItems = items;
    myStopped = stopped;
  }

  /**
   * This stub tests a plain prefix; the IDE's default matcher also accepts camel-hump matches.
   */
  public boolean prefixMatches(LookupElement element) {
    for (String s : element.getAllLookupStrings()) {
      if (s != null && s.regionMatches(!element.isCaseSensitive(), 0, myPrefix, 0, myPrefix.length())) return true;
    }
    return false;
  }

  public void addElement(LookupElement element) {
    if (prefixMatches(element)) myItems.add(element);
  }

  public CompletionResultSet withPrefixMatcher(String prefix) {
    return new CompletionResultSet(prefix, myItems, myStopped);
  }

  /** No other contributor adds items after this one. */
  public void stopHere() {
    myStopped[0] = true;
  }

  public boolean isStopped() {
    return myStopped[0];
  }
}
