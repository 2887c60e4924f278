/*
 * Describes one database reached through the subclass's getConnection, caching its tables,
 * columns, keys, indices and procedures as read from JDBC DatabaseMetaData. getTables and
 * getProcedures load everything on first use, refreshMetaData rebuilds both lists from scratch,
 * and clearMetaData drops them so that the next getter reloads. A refresh opens one connection,
 * reads product and driver facts, lists every table, fills in details for the tables and
 * procedures a filter accepts, and closes the connection. An SQLException stops the refresh, keeps
 * what was read so far and is stored for the reporting refresh. The list getters and the public
 * refresh methods synchronize on the instance, so they never run during one another's reload.
 */
package com.intellij.javaee.dataSource;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo.SimplePrototype;
import com.intellij.persistence.database.TableType;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.*;

/**
 * A data source and the metadata read from it over JDBC: tables with columns and keys, procedures.
 * The metadata is read on first use and again on refreshMetaData.
 */
public abstract class DataSource implements DataSourceInfo {
  private String myName;
  protected String myUniqueId;
  /**
   * Null means not read yet; after any refresh it is a list, empty or partial if reading failed.
   */
  private List<DatabaseTableData> myTables;
  private List<DatabaseProcedureData> myProcedures;
  private String myProductName;
  private String myProductVersion;
  private boolean myCaseSensitive;
  private String myDriverName;
  private String myDriverVersion;
  private String myJdbcVersion;
  /**
   * Error of the latest refresh, null when it succeeded; reset at the start of each refresh.
   */
  private SQLException myLastError;

  protected DataSource(String name) {
    myName = name;
  }

  public abstract Connection getConnection() throws SQLException;

  public String getName() {
    return myName;
  }

  public void setName(String name) {
    myName = name;
  }

  public String getUniqueId() {
    return myUniqueId;
  }

  /**
   * The list returned is the live one; a later refresh replaces it with a new list rather than
   * changing it.
   */
  public synchronized List<DatabaseTableData> getTables() {
    if (myTables == null) refreshMetaData();
    return myTables;
  }

  public synchronized List<DatabaseProcedureData> getProcedures() {
    if (myProcedures == null) refreshMetaData();
    return myProcedures;
  }

  /**
   * Catalog and schema may be null and must match exactly, null with null; the name is compared
   * with equals, case included. Loads the metadata first if needed.
   */
  public DatabaseTableData findTable(String catalog, String schema, String name) {
    for (DatabaseTableData table : getTables()) {
      if (Comparing.equal(table.getCatalog(), catalog) && Comparing.equal(table.getSchema(), schema) && table.getName().equals(name)) return table;
    }
    return null;
  }

  public String getDatabaseProductName() {
    return myProductName;
  }

  public String getDatabaseProductVersion() {
    return myProductVersion;
  }

  public String getDriverName() {
    return myDriverName;
  }

  public String getDriverVersion() {
    return myDriverVersion;
  }

  public String getJDBCVersion() {
    return myJdbcVersion;
  }

  /** Whether the database keeps unquoted names in mixed case. */
  public boolean isCaseSensitive() {
    // Taken from supportsMixedCaseIdentifiers; false until the metadata has been read.
    return myCaseSensitive;
  }

  /** Reads the metadata again; when the database cannot be reached the data source is left empty and the error kept. */
  public synchronized void refreshMetaData() {
    // No indicator means no cancelling, and Condition.TRUE loads details of every table and
    // procedure.
    refreshMetaData(null, Condition.TRUE);
  }

  /** Forgets the metadata read so far; the next use reads it again. */
  public synchronized void clearMetaData() {
    myTables = null;
    myProcedures = null;
  }

  /**
   * Reads the metadata again, the details (columns, keys, parameters) only of the tables and procedures that
   * loadDetails accepts, until the indicator is cancelled. An error goes to the handler; returns whether there was none.
   */
  public synchronized boolean refreshMetaData(Project project, ProgressIndicator indicator, ErrorHandler handler, Condition<Object> loadDetails) {
    refreshMetaData(indicator, loadDetails);
    // Only the message of the error reaches the handler; the error itself stays stored.
    if (myLastError != null) handler.addError(myLastError.getMessage());
    return myLastError == null;
  }

  private void refreshMetaData(ProgressIndicator indicator, Condition<Object> loadDetails) {
    // New lists are made before connecting, so a failed connection leaves both lists empty rather
    // than null, and the getters then don't try again by themselves.
    myTables = new ArrayList<DatabaseTableData>();
    myProcedures = new ArrayList<DatabaseProcedureData>();
    myLastError = null;
    try {
      final Connection connection = getConnection();
      try {
        final DatabaseMetaData md = connection.getMetaData();
        myProductName = md.getDatabaseProductName();
        myProductVersion = md.getDatabaseProductVersion();
        myCaseSensitive = md.supportsMixedCaseIdentifiers();
        myDriverName = md.getDriverName();
        myDriverVersion = md.getDriverVersion();
        // A driver reporting JDBC 4.1 gives "4.1".
        myJdbcVersion = md.getJDBCMajorVersion() + "." + md.getJDBCMinorVersion();
        // Null catalog and schema don't narrow the search, "%" matches every name, and null types
        // ask for every table type.
        final ResultSet rs = md.getTables(null, null, "%", null);
        try {
          while (rs.next()) {
            myTables.add(new DatabaseTableData(this, rs.getString("TABLE_CAT"), rs.getString("TABLE_SCHEM"), rs.getString("TABLE_NAME"),
                                               TableType.fromJdbc(rs.getString("TABLE_TYPE")), rs.getString("REMARKS")));
          }
        }
        finally {
          rs.close();
        }
        for (DatabaseTableData table : myTables) {
          // Cancelling leaves later tables without details and skips procedures; no error is
          // recorded, so the refresh still reports success.
          if (indicator != null && indicator.isCanceled()) return;
          if (loadDetails.value(table)) loadTable(md, table);
        }
        // Procedures are read over the same connection, after all table details.
        loadProcedures(md, loadDetails);
      }
      finally {
        // The connection is closed even when reading fails; the error is still caught below.
        connection.close();
      }
    }
    catch (SQLException e) {
      myLastError = e;
    }
  }

  private static void loadTable(DatabaseMetaData md, DatabaseTableData table) throws SQLException {
    final String cat = table.getCatalog(), schema = table.getSchema(), name = table.getName();
    ResultSet rs = md.getColumns(cat, schema, name, "%");
    try {
      while (rs.next()) {
        // Only columnNoNulls makes a column non-nullable, so columnNullableUnknown counts as
        // nullable; IS_AUTOINCREMENT must be exactly "YES", so an empty or missing value means no
        // auto-increment.
        table.myColumns.add(new DatabaseTableFieldData(table, rs.getString("COLUMN_NAME"), rs.getInt("DATA_TYPE"), rs.getString("TYPE_NAME"),
                                                       rs.getInt("COLUMN_SIZE"), rs.getInt("DECIMAL_DIGITS"),
                                                       rs.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls, rs.getString("COLUMN_DEF"),
                                                       "YES".equals(rs.getString("IS_AUTOINCREMENT")), rs.getString("REMARKS")));
      }
    }
    finally {
      rs.close();
    }
    // Sorted by KEY_SEQ, so a key the driver lists as (b seq 2, a seq 1) is stored as [a, b].
    final TreeMap<Integer, String> pkColumns = new TreeMap<Integer, String>();
    String pkName = null;
    rs = md.getPrimaryKeys(cat, schema, name);
    try {
      while (rs.next()) {
        pkColumns.put(rs.getInt("KEY_SEQ"), rs.getString("COLUMN_NAME"));
        // All rows of a table's primary key carry the same PK_NAME, so keeping the last one is
        // enough.
        pkName = rs.getString("PK_NAME");
      }
    }
    finally {
      rs.close();
    }
    if (!pkColumns.isEmpty()) {
      table.myPrimaryKey = new DatabaseTableKey(table, pkName, pkColumns.values().toArray(new String[0]), true);
      // A column counts as primary when its name is any of the key's columns; |= keeps a flag
      // already set.
      for (DatabaseTableFieldData column : table.myColumns) column.myPrimary |= pkColumns.containsValue(column.getName());
    }
    // Rows are grouped by key name plus referenced table in the driver's order, so two unnamed
    // keys to different tables stay apart, as "null\nORDERS" and "null\nUSERS".
    final Map<String, List<String[]>> fks = new LinkedHashMap<String, List<String[]>>();
    rs = md.getImportedKeys(cat, schema, name);
    try {
      while (rs.next()) {
        final String key = rs.getString("FK_NAME") + "\n" + rs.getString("PKTABLE_NAME");
        if (!fks.containsKey(key)) fks.put(key, new ArrayList<String[]>());
        // Each row holds the local column, referenced column, referenced catalog, schema and
        // table, and key name, at indices 0 to 5.
        fks.get(key).add(new String[]{rs.getString("FKCOLUMN_NAME"), rs.getString("PKCOLUMN_NAME"), rs.getString("PKTABLE_CAT"),
          rs.getString("PKTABLE_SCHEM"), rs.getString("PKTABLE_NAME"), rs.getString("FK_NAME")});
      }
    }
    finally {
      rs.close();
    }
    for (List<String[]> rows : fks.values()) {
      // Local and referenced columns are paired by position in row order, which JDBC gives by
      // KEY_SEQ.
      final String[] columns = new String[rows.size()], refColumns = new String[rows.size()];
      for (int i = 0; i < rows.size(); i++) {
        columns[i] = rows.get(i)[0];
        refColumns[i] = rows.get(i)[1];
      }
      // The first row supplies the referenced catalog, schema, table and key name for the whole
      // group.
      final String[] first = rows.get(0);
      table.myForeignKeys.add(new DatabaseTableKey.Foreign(table, first[5], columns, first[2], first[3], first[4], refColumns));
      // A column is marked foreign when it is in any of the table's foreign keys; earlier marks
      // are kept.
      for (DatabaseTableFieldData column : table.myColumns) column.myForeign |= DatabaseTableKey.containsColumn(column.getName(), columns);
    }
    final Map<String, List<String>> indexColumns = new LinkedHashMap<String, List<String>>();
    final Set<String> unique = new HashSet<String>();
    // unique=false asks for every index, and approximate=true lets the driver answer from cached
    // statistics.
    rs = md.getIndexInfo(cat, schema, name, false, true);
    try {
      while (rs.next()) {
        final String indexName = rs.getString("INDEX_NAME");
        // Statistics rows and rows without an index name describe no index and are skipped.
        if (indexName == null || rs.getShort("TYPE") == DatabaseMetaData.tableIndexStatistic) continue;
        if (!indexColumns.containsKey(indexName)) indexColumns.put(indexName, new ArrayList<String>());
        indexColumns.get(indexName).add(rs.getString("COLUMN_NAME"));
        // An index is unique when its rows report NON_UNIQUE as false.
        if (!rs.getBoolean("NON_UNIQUE")) unique.add(indexName);
      }
    }
    finally {
      rs.close();
    }
    for (Map.Entry<String, List<String>> entry : indexColumns.entrySet()) {
      // Indices keep the order the driver first listed them in, each with its columns in row
      // order.
      table.myIndices.add(new DatabaseTableKey(table, entry.getKey(), entry.getValue().toArray(new String[0]), unique.contains(entry.getKey())));
    }
  }

  /** Procedures with one prototype per specific name: the return column gives the return type, in/out columns the parameters. */
  private void loadProcedures(DatabaseMetaData md, Condition<Object> loadDetails) throws SQLException {
    // All catalogs and schemas, every procedure name.
    ResultSet rs = md.getProcedures(null, null, "%");
    try {
      // Drivers can return one row per overload; the catalog, schema and name triple keeps the
      // first row and drops the rest, since overloads are told apart below by SPECIFIC_NAME.
      final Set<List<String>> seen = new HashSet<List<String>>();
      while (rs.next()) {
        final String cat = rs.getString("PROCEDURE_CAT"), schema = rs.getString("PROCEDURE_SCHEM"), name = rs.getString("PROCEDURE_NAME");
        if (!seen.add(Arrays.asList(cat, schema, name))) continue;
        myProcedures.add(new DatabaseProcedureData(cat, schema, name,
                                                   rs.getString("REMARKS")));
      }
    }
    finally {
      rs.close();
    }
    for (DatabaseProcedureData procedure : myProcedures) {
      // A procedure the filter rejects gets no prototypes added.
      if (!loadDetails.value(procedure)) continue;
      final Map<String, DatabaseTableFieldData> returns = new HashMap<String, DatabaseTableFieldData>();
      // Keyed by SPECIFIC_NAME in row order, so each overload gets one prototype, in the order its
      // first column appeared.
      final Map<String, List<DatabaseTableFieldData>> parameters = new LinkedHashMap<String, List<DatabaseTableFieldData>>();
      rs = md.getProcedureColumns(procedure.getCatalog(), procedure.getSchema(), procedure.getName(), "%");
      try {
        while (rs.next()) {
          final String specificName = rs.getString("SPECIFIC_NAME");
          // Making the entry before looking at the kind means an overload with only a return
          // column still gets a prototype, with no parameters.
          if (!parameters.containsKey(specificName)) parameters.put(specificName, new ArrayList<DatabaseTableFieldData>());
          final int kind = rs.getInt("COLUMN_TYPE");
          // The column has no owning table, is nullable, has no default and no auto-increment;
          // LENGTH and SCALE give its size and digits.
          final DatabaseTableFieldData column = new DatabaseTableFieldData(null, rs.getString("COLUMN_NAME"), rs.getInt("DATA_TYPE"),
                                                                           rs.getString("TYPE_NAME"), rs.getInt("LENGTH"), rs.getInt("SCALE"),
                                                                           true, null, false, rs.getString("REMARKS"));
          // A return column sets the return type and result-set columns are dropped; in, out,
          // inout and unknown kinds all become parameters.
          if (kind == DatabaseMetaData.procedureColumnReturn) returns.put(specificName, column);
          else if (kind != DatabaseMetaData.procedureColumnResult) parameters.get(specificName).add(column);
        }
      }
      finally {
        rs.close();
      }
      for (Map.Entry<String, List<DatabaseTableFieldData>> entry : parameters.entrySet()) {
        // returns.get gives null for an overload that has no return column.
        procedure.myPrototypes.add(SimplePrototype.create(returns.get(entry.getKey()), entry.getValue()));
      }
    }
  }
}
