// Stand-in for the host IDE's array factory: only the members this project calls.
package com.intellij.util;

public interface ArrayFactory<T> {
  T[] create(int count);
}
