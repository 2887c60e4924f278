// Stand-in for the host IDE's array utilities: only the members this project calls.
package com.intellij.util;

public class ArrayUtil {
  public static String[] toStringArray(java.util.Collection<String> collection) {
    return collection.toArray(new String[collection.size()]);
  }

  public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
  public static final String[] EMPTY_STRING_ARRAY = new String[0];
  public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

  /** The array without the first element equal to the given one (the same array when none is). */
  public static <T> T[] remove(T[] array, T element) {
    int index = java.util.Arrays.asList(array).indexOf(element);
    if (index < 0) return array;
    T[] result = java.util.Arrays.copyOf(array, array.length - 1);
    System.arraycopy(array, index + 1, result, index, array.length - index - 1);
    return result;
  }
}
