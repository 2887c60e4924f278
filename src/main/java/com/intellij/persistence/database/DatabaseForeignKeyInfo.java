package com.intellij.persistence.database;

import org.jetbrains.annotations.Nullable;

public interface DatabaseForeignKeyInfo extends DatabaseTableKeyInfo {
  /** The referenced table, or null when it is not among the loaded tables. */
  @Nullable
  DatabaseTableLongInfo getRefTable();

  /**
   * The name is kept even when getRefTable finds no loaded table.
   */
  String getRefTableName();

  String[] getRefColumnNames();

  /** The referenced column that the key's i-th column points at, or null when it is not there. */
  default DatabaseColumnInfo getRefColumn(int i) {
    final DatabaseTableLongInfo refTable = getRefTable();
    // A missing referenced table gives null. An index past the ref column names throws.
    return refTable == null ? null : DbUtil.findColumn(refTable, getRefColumnNames()[i]);
  }
}
