package com.intellij.persistence.database;

/**
 * A primary key, an index or (as DatabaseForeignKeyInfo) a foreign key: named columns of one table.
 */
public interface DatabaseTableKeyInfo {
  String getName();

  DatabaseTableLongInfo getTable();

  String[] getColumnNames();

  /**
   * getColumn's i must stay below this count.
   */
  int getColumnCount();

  /** The table's column of the i-th key column name, or null when the table has no such column. */
  DatabaseColumnInfo getColumn(int i);

  boolean isUnique();
}
