package com.intellij.sql.psi;

import com.intellij.persistence.database.DatabaseTableLongInfo;

/** CREATE VIEW: a table whose columns are the select list of its query. */
public interface SqlCreateViewStatement extends SqlCreateStatement, DatabaseTableLongInfo {
  /**
   * An empty array keeps the query's column names. Otherwise SqlTableType.alias renames the
   * columns position by position.
   */
  SqlColumnAliasDefinition[] getColumnAliases();

  SqlExpression getExpression();
}
