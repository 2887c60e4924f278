// Stand-in for the host IDE's object utilities: only the members this project calls.
package com.intellij.util;

public class ObjectUtils {
  public static <T> T notNull(T value, T defaultValue) {
    return value == null ? defaultValue : value;
  }
}
