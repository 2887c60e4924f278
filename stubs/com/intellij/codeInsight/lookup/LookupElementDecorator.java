// Stand-in for the host IDE's lookup element decorator: only the members this project calls.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertHandler;

import java.util.Set;

/**
 * The insert handler is dropped here, while the IDE's decorator calls it when the item is chosen.
 */
public class LookupElementDecorator<T extends LookupElement> extends LookupElement {
  private final T myDelegate;

  private LookupElementDecorator(T delegate, InsertHandler<? super LookupElementDecorator<T>> insertHandler) {
    myDelegate = delegate;
  }

  public static <T extends LookupElement> LookupElementDecorator<T> withInsertHandler(T element, InsertHandler<? super LookupElementDecorator<T>> insertHandler) {
    return new LookupElementDecorator<T>(element, insertHandler);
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
