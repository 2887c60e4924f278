/*
 * Adds a column's table, key, null, generation and write flags, remarks and default text to its
 * SQL type description.
 */
package com.intellij.persistence.database;

public interface DatabaseColumnInfo extends DatabaseTypedElementInfo {
  DatabaseColumnInfo[] EMPTY_ARRAY = new DatabaseColumnInfo[0];

  DatabaseTableLongInfo getTable();

  boolean isPrimary();

  boolean isForeign();

  boolean isNullable();

  boolean isAutoIncrement();

  boolean isInsertable();

  boolean isUpdatable();

  String getRemarks();

  String getDefault();
}
