/*
 * Holds one table's identity (owning data source, catalog, schema, name, type and remarks), fixed
 * at construction. Its columns, foreign keys, indices and primary key live in package-visible
 * fields that start empty, with the primary key null, and are filled in afterwards. The getters
 * hand out those same lists. Foreign keys built on this table reach their referenced table through
 * getDataSource.
 */
package com.intellij.javaee.dataSource;

import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.TableType;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/** A table of a data source as JDBC metadata describes it. */
public class DatabaseTableData implements DatabaseTableLongInfo {
  private final DataSource myDataSource;
  private final String myCatalog;
  private final String mySchema;
  private final String myName;
  private final TableType myType;
  private final String myRemarks;
  /**
   * The list starts empty, and getColumns returns this same list in the order its entries were
   * added.
   */
  final List<DatabaseTableFieldData> myColumns = new ArrayList<DatabaseTableFieldData>();
  final List<DatabaseTableKey.Foreign> myForeignKeys = new ArrayList<DatabaseTableKey.Foreign>();
  final List<DatabaseTableKey> myIndices = new ArrayList<DatabaseTableKey>();
  /**
   * Stays null until it is assigned, so getPrimaryKey returns null for a table that has no primary
   * key.
   */
  DatabaseTableKey myPrimaryKey;

  public DatabaseTableData(DataSource dataSource, String catalog, String schema, String name, TableType type, String remarks) {
    myDataSource = dataSource;
    myCatalog = catalog;
    mySchema = schema;
    myName = name;
    myType = type;
    myRemarks = remarks;
  }

  public DataSource getDataSource() {
    return myDataSource;
  }

  public String getName() {
    return myName;
  }

  public String getSchema() {
    return mySchema;
  }

  public String getCatalog() {
    return myCatalog;
  }

  @NotNull
  public TableType getTableType() {
    return myType;
  }

  public String getRemarks() {
    return myRemarks;
  }

  @NotNull
  public List<DatabaseTableFieldData> getColumns() {
    return myColumns;
  }

  public DatabaseTableKey getPrimaryKey() {
    return myPrimaryKey;
  }

  @NotNull
  public List<DatabaseTableKey.Foreign> getForeignKeys() {
    return myForeignKeys;
  }

  @NotNull
  public List<DatabaseTableKey> getIndices() {
    return myIndices;
  }
}
