/*
 * Describes a key of a table by the table, a name, an ordered array of column names and a unique
 * flag. A column is resolved to its metadata only when asked for, by name, through
 * DbUtil.findColumn. The Foreign subclass is never unique. It adds the catalog, schema, name and
 * columns of the referenced table, and finds that table only when asked, through the data source
 * of its own table.
 */
package com.intellij.javaee.dataSource;

import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbUtil;

/**
 * A primary key or an index of a table as JDBC metadata (or a CREATE TABLE statement) describes it; Foreign is a
 * foreign key.
 */
public class DatabaseTableKey implements DatabaseTableKeyInfo {
  private final DatabaseTableLongInfo myTable;
  private final String myName;
  private final String[] myColumnNames;
  private final boolean myUnique;

  public DatabaseTableKey(DatabaseTableLongInfo table, String name, String[] columnNames, boolean unique) {
    myTable = table;
    myName = name;
    myColumnNames = columnNames;
    myUnique = unique;
  }

  /** Whether the name is among the key's column names, ignoring case. */
  public static boolean containsColumn(String name, String[] columnNames) {
    for (String columnName : columnNames) {
      if (columnName.equalsIgnoreCase(name)) return true;
    }
    return false;
  }

  public String getName() {
    return myName;
  }

  public DatabaseTableLongInfo getTable() {
    return myTable;
  }

  public String[] getColumnNames() {
    return myColumnNames;
  }

  public int getColumnCount() {
    return myColumnNames.length;
  }

  /**
   * i is a position in the column-name array, from 0 to getColumnCount() - 1, and each call does a
   * fresh DbUtil.findColumn lookup.
   */
  public DatabaseColumnInfo getColumn(int i) {
    return DbUtil.findColumn(myTable, myColumnNames[i]);
  }

  public boolean isUnique() {
    return myUnique;
  }

  public static class Foreign extends DatabaseTableKey implements DatabaseForeignKeyInfo {
    private final String myRefCatalog;
    private final String myRefSchema;
    private final String myRefTableName;
    private final String[] myRefColumnNames;

    public Foreign(DatabaseTableLongInfo table, String name, String[] columnNames, String refCatalog, String refSchema, String refTableName,
                   String[] refColumnNames) {
      super(table, name, columnNames, false);
      myRefCatalog = refCatalog;
      myRefSchema = refSchema;
      myRefTableName = refTableName;
      myRefColumnNames = refColumnNames;
    }

    /** The referenced table among the data source's tables. */
    public DatabaseTableLongInfo getRefTable() {
      // Works only when this key's table is a DatabaseTableData, since the cast is needed to reach
      // the data source.
      return ((DatabaseTableData)getTable()).getDataSource().findTable(myRefCatalog, myRefSchema, myRefTableName);
    }

    public String getRefTableName() {
      return myRefTableName;
    }

    public String[] getRefColumnNames() {
      return myRefColumnNames;
    }
  }
}
