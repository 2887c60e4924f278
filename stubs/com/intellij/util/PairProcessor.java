// Stand-in for the host IDE's pair processor: only the members this project calls.
package com.intellij.util;

public interface PairProcessor<S, T> {
  boolean process(S s, T t);
}
