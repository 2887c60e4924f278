// Stand-in for the host IDE's processor: only the members this project calls.
package com.intellij.util;

public interface Processor<T> {
  boolean process(T t);
}
