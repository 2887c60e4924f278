// Stand-in for the host IDE's array utilities: only the members this project calls.
package com.intellij.util;

public class ArrayUtil {
  public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
  public static final String[] EMPTY_STRING_ARRAY = new String[0];
}
