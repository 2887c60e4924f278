// Stand-in for the host IDE's pair consumer: only the members this project calls.
package com.intellij.util;

public interface PairConsumer<S, T> {
  void consume(S s, T t);
}
