package com.intellij.persistence.database;

import org.jetbrains.annotations.Nullable;

public interface DatabaseForeignKeyInfo extends DatabaseTableKeyInfo {
  /** The referenced table, or null when it is not among the loaded tables. */
  @Nullable
  DatabaseTableLongInfo getRefTable();

  String getRefTableName();

  String[] getRefColumnNames();
}
