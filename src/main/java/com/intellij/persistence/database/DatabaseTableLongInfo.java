package com.intellij.persistence.database;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * A table with its columns, primary key, foreign keys and indices.
 */
public interface DatabaseTableLongInfo extends DatabaseTableInfo {
  String getRemarks();

  DataSourceInfo getDataSource();

  @NotNull
  List<? extends DatabaseColumnInfo> getColumns();

  /**
   * Null for a table without a primary key. The lists are never null but may be empty.
   */
  @Nullable
  DatabaseTableKeyInfo getPrimaryKey();

  @NotNull
  List<? extends DatabaseForeignKeyInfo> getForeignKeys();

  @NotNull
  List<? extends DatabaseTableKeyInfo> getIndices();
}
