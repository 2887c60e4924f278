// Stand-in for the host IDE's computable: only the members this project calls.
package com.intellij.openapi.util;

public interface Computable<T> {
  T compute();
}
