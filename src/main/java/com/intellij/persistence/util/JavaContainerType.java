package com.intellij.persistence.util;

import com.intellij.psi.util.PsiTypesUtil;

/** The collection kinds a to-many attribute may have. */
public enum JavaContainerType {
  COLLECTION("java.util.Collection"), SET("java.util.Set"), LIST("java.util.List"), MAP("java.util.Map");

  private final String myClassName;

  JavaContainerType(String className) {
    myClassName = className;
  }

  /** "java.util.Map<Long,Order>" with generics, else the raw "java.util.Map"; keys count only for maps. */
  public String getCollectionTypeText(boolean generics, String elementType, String keyType) {
    if (!generics) return myClassName;
    // Type arguments can't be primitive, so "int" becomes "java.lang.Integer".
    final String element = PsiTypesUtil.boxIfPossible(elementType);
    // No space follows the comma: "java.util.Map<java.lang.Long,Order>".
    return myClassName + "<" + (this == MAP ? PsiTypesUtil.boxIfPossible(keyType) + "," : "") + element + ">";
  }

  /** The kind of a type text such as "java.util.List<Order>", or null for no collection. */
  public static JavaContainerType fromTypeText(String text) {
    // The raw name before '<' must match exactly, so "java.util.ArrayList" or a simple "List"
    // gives null.
    final String raw = text.indexOf('<') < 0 ? text : text.substring(0, text.indexOf('<'));
    for (JavaContainerType type : values()) {
      if (type.myClassName.equals(raw)) return type;
    }
    return null;
  }
}
