// Stand-in for the host IDE's recursion guard: only the members this project calls.
package com.intellij.openapi.util;

public interface RecursionGuard {
  /** Computes the value, or gives null when the key is already being computed on this thread. */
  <T> T doPreventingRecursion(Object key, boolean memoize, Computable<T> computation);
}
