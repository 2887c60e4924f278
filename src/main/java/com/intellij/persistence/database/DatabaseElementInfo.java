package com.intellij.persistence.database;

/**
 * A named database object with its place: catalog and schema (either may be null or empty).
 */
public interface DatabaseElementInfo {
  /**
   * DbUtil.getElementQualifiedName joins these, skipping null or empty parts.
   */
  String getName();

  String getSchema();

  String getCatalog();
}
