// Stand-in for the host IDE's comparison helpers: only the members this project calls.
package com.intellij.openapi.util;

import java.util.Arrays;

public class Comparing {
  private Comparing() {
  }

  public static <T> boolean equal(T a, T b) {
    if (a == b) return true;
    if (a == null || b == null) return false;
    if (a instanceof Object[] && b instanceof Object[]) return Arrays.equals((Object[])a, (Object[])b);
    return a.equals(b);
  }

  public static boolean equal(String a, String b, boolean caseSensitive) {
    if (a == b) return true;
    if (a == null || b == null) return false;
    return caseSensitive ? a.equals(b) : a.equalsIgnoreCase(b);
  }

  public static boolean strEqual(String a, String b, boolean caseSensitive) {
    return equal(a == null ? "" : a, b == null ? "" : b, caseSensitive);
  }

  public static <T extends Comparable<T>> int compare(T a, T b) {
    if (a == b) return 0;
    if (a == null) return -1;
    if (b == null) return 1;
    return a.compareTo(b);
  }
}
