// Stand-in for the host IDE's user data key: only the members this project calls.
package com.intellij.openapi.util;

import org.jetbrains.annotations.NotNull;

public class Key<T> {
  private final String myName;

  public Key(@NotNull String name) {
    myName = name;
  }

  public static <T> Key<T> create(@NotNull String name) {
    return new Key<T>(name);
  }

  public String toString() {
    return myName;
  }
}
