// Stand-in for the host IDE's prioritized lookup element (higher priority, then higher group, sort first): only the members this project calls.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

import java.util.Set;

/**
 * Priority and grouping are both stored, but only priority can be read back; the IDE's class also
 * gives the grouping and sorts the lookup by both.
 */
public class PrioritizedLookupElement<T extends LookupElement> extends LookupElement {
  private final T myDelegate;
  private final double myPriority;
  private final int myGrouping;

  private PrioritizedLookupElement(T delegate, double priority, int grouping) {
    myDelegate = delegate;
    myPriority = priority;
    myGrouping = grouping;
  }

  public static LookupElement withPriority(LookupElement element, double priority) {
    int grouping = element instanceof PrioritizedLookupElement ? ((PrioritizedLookupElement<?>)element).myGrouping : 0;
    return new PrioritizedLookupElement<LookupElement>(element, priority, grouping);
  }

  public static LookupElement withGrouping(LookupElement element, int grouping) {
    double priority = element instanceof PrioritizedLookupElement ? ((PrioritizedLookupElement<?>)element).myPriority : 0;
    return new PrioritizedLookupElement<LookupElement>(element, priority, grouping);
  }

  public double getPriority() {
    return myPriority;
  }

  public String getLookupString() {
    return myDelegate.getLookupString();
  }

  public Object getObject() {
    return myDelegate.getObject();
  }

  public Set<String> getAllLookupStrings() {
    return myDelegate.getAllLookupStrings();
  }

  public boolean isCaseSensitive() {
    return myDelegate.isCaseSensitive();
  }
}
