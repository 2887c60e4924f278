package com.intellij.persistence.util;

/** A Java type as the persistence model sees it: the collection kind, if any, and the element type. */
public class JavaTypeInfo {
  public final JavaContainerType containerType;
  /**
   * For a container, its element type; for a map, the value type.
   */
  public final String baseType;

  public JavaTypeInfo(JavaContainerType containerType, String baseType) {
    this.containerType = containerType;
    this.baseType = baseType;
  }
}
