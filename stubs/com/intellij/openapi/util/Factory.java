// Stand-in for the host IDE's factory: only the members this project calls.
package com.intellij.openapi.util;

public interface Factory<T> {
  T create();
}
