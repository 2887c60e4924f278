// Stand-in for the host IDE's cached value provider: only the members this project calls.
package com.intellij.psi.util;

public interface CachedValueProvider<T> {
  Result<T> compute();

  class Result<T> {
    private final T myValue;

    /**
     * Dependencies are ignored, unlike the host IDE.
     */
    public Result(T value, Object... dependencies) {
      myValue = value;
    }

    public static <T> Result<T> create(T value, Object... dependencies) {
      return new Result<T>(value, dependencies);
    }

    public T getValue() {
      return myValue;
    }
  }
}
