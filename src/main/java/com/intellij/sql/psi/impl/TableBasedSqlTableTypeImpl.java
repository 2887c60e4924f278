package com.intellij.sql.psi.impl;

import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;

import java.util.ArrayList;
import java.util.List;

/** The type of a table: its columns, typed by the dialect's name of their type, else by their JDBC type. */
public class TableBasedSqlTableTypeImpl extends SqlTableType {
  private final DatabaseTableLongInfo myTable;

  public TableBasedSqlTableTypeImpl(DatabaseTableLongInfo table) {
    // The columns are built by a static method before myTable is set, so they cannot depend on it.
    super(columns(table));
    myTable = table;
  }

  public DatabaseTableLongInfo getTable() {
    return myTable;
  }

  private static List<Column> columns(DatabaseTableLongInfo table) {
    List<Column> result = new ArrayList<Column>();
    for (DatabaseColumnInfo column : table.getColumns()) {
      SqlType type = SqlType.findByName(column.getSqlType());
      // A type name the lookup does not know (UNKNOWN) falls back to the JDBC type. Each column
      // keeps its column info as its element.
      result.add(new Column(column.getName(), type == SqlType.UNKNOWN ? SqlType.findByJdbcType(column.getJdbcType()) : type, column));
    }
    return result;
  }
}
