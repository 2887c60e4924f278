// Stand-in for the host IDE's consumer: only the members this project calls.
package com.intellij.util;

public interface Consumer<T> {
  void consume(T t);
}
