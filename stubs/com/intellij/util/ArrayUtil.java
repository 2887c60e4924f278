// Stand-in for the host IDE's array utilities: only the members this project calls.
package com.intellij.util;

public class ArrayUtil {
  public static String[] toStringArray(java.util.Collection<String> collection) {
    return collection.toArray(new String[collection.size()]);
  }

  public static final String[] EMPTY_STRING_ARRAY = new String[0];
  public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
}
