// Stand-in for the host IDE's cached value: only the members this project calls.
package com.intellij.psi.util;

public interface CachedValue<T> {
  T getValue();
}
