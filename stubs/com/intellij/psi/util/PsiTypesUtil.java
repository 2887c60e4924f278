// Stand-in for the host IDE's Java type helpers: only the members this project calls.
package com.intellij.psi.util;

public class PsiTypesUtil {
  private static final String[][] PAIRS = {{"boolean", "java.lang.Boolean"}, {"byte", "java.lang.Byte"}, {"char", "java.lang.Character"},
    {"short", "java.lang.Short"}, {"int", "java.lang.Integer"}, {"long", "java.lang.Long"}, {"float", "java.lang.Float"},
    {"double", "java.lang.Double"}};

  public static String boxIfPossible(String type) {
    for (String[] pair : PAIRS) if (pair[0].equals(type)) return pair[1];
    return type;
  }

  public static String unboxIfPossible(String type) {
    for (String[] pair : PAIRS) if (pair[1].equals(type)) return pair[0];
    return type;
  }
}
