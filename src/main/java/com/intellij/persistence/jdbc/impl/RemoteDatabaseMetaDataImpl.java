/*
 * Lets a caller reach a JDBC DatabaseMetaData through the RemoteDatabaseMetaData interface by
 * forwarding each call to the single delegate in myDelegate, with the arguments passed unchanged.
 * Booleans, ints and strings come straight back from the delegate. Calls that yield a ResultSet or
 * the Connection first wrap that object in RemoteResultSetImpl or RemoteConnectionImpl, then pass
 * the wrapper to the inherited export, and return export's result. Each forwarding body catches
 * Exception and throws what rethrowException builds, except the two driver-version getters, which
 * use rethrowRuntimeException. The delegate is the only state, so calls need no particular order.
 */
package com.intellij.persistence.jdbc.impl;

import com.intellij.persistence.jdbc.RemoteDatabaseMetaData;
import com.intellij.persistence.jdbc.RemoteConnection;
import com.intellij.persistence.jdbc.RemoteResultSet;

import java.rmi.RemoteException;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * Server-side wrapper that forwards each call to a java.sql.DatabaseMetaData. Result sets and the
 * connection are wrapped and exported; failures go through rethrowException.
 */
public class RemoteDatabaseMetaDataImpl extends JdbcRemoteObject implements RemoteDatabaseMetaData {
  /**
   * The driver's metadata object that every forwarding method reads. It is final and assigned
   * once, so all calls on one instance reach the same delegate. When an instance is built through
   * wrap, this field is never null.
   */
  private final DatabaseMetaData myDelegate;

  /**
   * Stores the delegate with no null check of its own, because filtering out null is the job of
   * wrap. A subclass that calls this constructor directly must supply a usable delegate itself.
   */
  protected RemoteDatabaseMetaDataImpl(final DatabaseMetaData delegate) {
    myDelegate = delegate;
  }

  /**
   * Null-tolerant factory: wrap(null) returns null, and any other delegate gets a new wrapper. A
   * caller can therefore pass a driver value straight through without testing it first. Nothing is
   * cached, so wrapping the same delegate twice gives two distinct wrapper objects.
   */
  public static RemoteDatabaseMetaDataImpl wrap(final DatabaseMetaData delegate) {
    return delegate == null ? null : new RemoteDatabaseMetaDataImpl(delegate);
  }

  /**
   * Gives the fully qualified name of the JDBC interface this wrapper stands for. It reads a class
   * constant and never touches the delegate, so it needs no try block and declares no exceptions.
   */
  public String getCastToClassName() {
    return DatabaseMetaData.class.getName();
  }

  public String getURL() throws RemoteException, SQLException {
    // Every forwarding method below has this shape: call the delegate inside try, and catch
    // Exception, which covers checked SQLExceptions and unchecked runtime exceptions alike. Errors
    // are not Exceptions and so pass through without being caught.
    try {
      return myDelegate.getURL();
    }
    catch (Exception e) {
      // Writing throw in front of the helper call tells the compiler the catch block never falls
      // through, so no dummy return value is needed. For this to compile, the helper's result must
      // be a RemoteException, a SQLException or an unchecked type, because only those two checked
      // types are declared.
      throw rethrowException(e);
    }
  }

  /**
   * The flag comes back from the driver as is. A driver that cannot answer throws, and that
   * failure is routed through rethrowException like every other.
   */
  public boolean isReadOnly() throws RemoteException, SQLException {
    try {
      return myDelegate.isReadOnly();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Result-set path: the driver's ResultSet goes to RemoteResultSetImpl.wrap, the wrapper goes to
   * export, and export's return value is what the caller receives. Wrapping must come before
   * export, so that export handles the RemoteResultSet wrapper and not the raw driver object. The
   * pattern arguments reach the driver unchanged, so % and _ matching follow the driver's own
   * rules.
   */
  public RemoteResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws RemoteException, SQLException {
    try {
      // If the driver throws, the wrap and export steps are never reached, and the exception goes
      // to the catch block.
      return export(RemoteResultSetImpl.wrap(myDelegate.getAttributes(catalog, schemaPattern, typeNamePattern, attributeNamePattern)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Takes the same wrap-then-export path as the result-set methods, but through
   * RemoteConnectionImpl. A caller who walks from metadata back to the connection therefore gets a
   * RemoteConnection, not the driver's Connection.
   */
  public RemoteConnection getConnection() throws RemoteException, SQLException {
    try {
      return export(RemoteConnectionImpl.wrap(myDelegate.getConnection()));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Returns the driver's int untouched. By JDBC it is ResultSet.HOLD_CURSORS_OVER_COMMIT or
   * ResultSet.CLOSE_CURSORS_AT_COMMIT, and no mapping happens here.
   */
  public int getResultSetHoldability() throws RemoteException, SQLException {
    try {
      return myDelegate.getResultSetHoldability();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * A plain boolean forward: the delegate's answer is returned unchanged, and nothing is computed
   * or cached on this side.
   */
  public boolean allProceduresAreCallable() throws RemoteException, SQLException {
    try {
      return myDelegate.allProceduresAreCallable();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean allTablesAreSelectable() throws RemoteException, SQLException {
    try {
      return myDelegate.allTablesAreSelectable();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Pairs with dataDefinitionIgnoredInTransactions just below. Each asks the delegate separately,
   * so the two answers come from two independent driver calls.
   */
  public boolean dataDefinitionCausesTransactionCommit() throws RemoteException, SQLException {
    try {
      return myDelegate.dataDefinitionCausesTransactionCommit();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean dataDefinitionIgnoredInTransactions() throws RemoteException, SQLException {
    try {
      return myDelegate.dataDefinitionIgnoredInTransactions();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The resultSetType code, such as ResultSet.TYPE_SCROLL_INSENSITIVE, is forwarded untouched. An
   * unknown code is left for the driver to reject, and that rejection then goes through
   * rethrowException.
   */
  public boolean deletesAreDetected(int resultSetType) throws RemoteException, SQLException {
    try {
      return myDelegate.deletesAreDetected(resultSetType);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Forwards the driver's answer on whether the getMaxRowSize limit counts LONGVARCHAR and
   * LONGVARBINARY data.
   */
  public boolean doesMaxRowSizeIncludeBlobs() throws RemoteException, SQLException {
    try {
      return myDelegate.doesMaxRowSizeIncludeBlobs();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The scope must be one of DatabaseMetaData.bestRowTemporary, bestRowTransaction or
   * bestRowSession. The nullable flag decides whether nullable columns may appear. Both are passed
   * through unchecked, and the rows come back by the usual wrap and export path.
   */
  public RemoteResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getBestRowIdentifier(catalog, schema, table, scope, nullable)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The separator is returned exactly as the driver reports it, including null. A caller that
   * builds qualified names from it must cope with whatever the driver gives.
   */
  public String getCatalogSeparator() throws RemoteException, SQLException {
    try {
      return myDelegate.getCatalogSeparator();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Like getSchemaTerm and getProcedureTerm, this passes on the vendor's own word for the concept
   * without translating it.
   */
  public String getCatalogTerm() throws RemoteException, SQLException {
    try {
      return myDelegate.getCatalogTerm();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * A query with no arguments, but the result still goes through wrap and export, so the caller
   * gets a RemoteResultSet like every other metadata query.
   */
  public RemoteResultSet getCatalogs() throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getCatalogs()));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Under JDBC, catalog, schema and table are exact names here, and only columnNamePattern is a
   * pattern. They are passed in this order, so mixing them up silently queries a different object.
   */
  public RemoteResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getColumnPrivileges(catalog, schema, table, columnNamePattern)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * This is the column listing most callers use. Each pattern argument goes straight to the
   * driver, so a null catalog or schema keeps its JDBC meaning of not narrowing the search.
   */
  public RemoteResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The first three arguments name the table whose key is referenced, and the last three name the
   * table holding the foreign key. Swapping the two triples asks for the reverse relationship.
   */
  public RemoteResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getCrossReference(parentCatalog, parentSchema, parentTable, foreignCatalog, foreignSchema, foreignTable)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Major and minor database versions come from two separate driver calls. A caller that needs
   * both makes two remote round trips.
   */
  public int getDatabaseMajorVersion() throws RemoteException, SQLException {
    try {
      return myDelegate.getDatabaseMajorVersion();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getDatabaseMinorVersion() throws RemoteException, SQLException {
    try {
      return myDelegate.getDatabaseMinorVersion();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Returns the product name string unchanged.
   */
  public String getDatabaseProductName() throws RemoteException, SQLException {
    try {
      return myDelegate.getDatabaseProductName();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public String getDatabaseProductVersion() throws RemoteException, SQLException {
    try {
      return myDelegate.getDatabaseProductVersion();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The int is one of the Connection.TRANSACTION_* constants, such as TRANSACTION_READ_COMMITTED,
   * and is returned without translation.
   */
  public int getDefaultTransactionIsolation() throws RemoteException, SQLException {
    try {
      return myDelegate.getDefaultTransactionIsolation();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Declares only RemoteException, because JDBC's getDriverMajorVersion throws no SQLException.
   * The catch therefore uses rethrowRuntimeException, whose result must be unchecked or a
   * RemoteException for the throw to compile.
   */
  public int getDriverMajorVersion() throws RemoteException {
    try {
      return myDelegate.getDriverMajorVersion();
    }
    catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  /**
   * Same exception handling as getDriverMajorVersion: SQLException is not declared, so the runtime
   * variant of the rethrow helper is used.
   */
  public int getDriverMinorVersion() throws RemoteException {
    try {
      return myDelegate.getDriverMinorVersion();
    }
    catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  /**
   * Unlike the two int driver-version getters, this string getter declares SQLException and so
   * uses the ordinary rethrowException.
   */
  public String getDriverName() throws RemoteException, SQLException {
    try {
      return myDelegate.getDriverName();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public String getDriverVersion() throws RemoteException, SQLException {
    try {
      return myDelegate.getDriverVersion();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Exported keys are the foreign keys in other tables that reference this table's primary key.
   * getImportedKeys below answers the opposite direction for the same three arguments.
   */
  public RemoteResultSet getExportedKeys(String catalog, String schema, String table) throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getExportedKeys(catalog, schema, table)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Returns the characters the database allows in unquoted identifiers beyond letters, digits and
   * underscore, as the driver's raw string.
   */
  public String getExtraNameCharacters() throws RemoteException, SQLException {
    try {
      return myDelegate.getExtraNameCharacters();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Callers quoting identifiers rely on this string, and it is passed through unaltered from the
   * driver.
   */
  public String getIdentifierQuoteString() throws RemoteException, SQLException {
    try {
      return myDelegate.getIdentifierQuoteString();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Imported keys are this table's foreign keys and the primary keys they point to, returned by
   * the same wrap and export path.
   */
  public RemoteResultSet getImportedKeys(String catalog, String schema, String table) throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getImportedKeys(catalog, schema, table)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * If unique is true, only unique indexes are listed. If approximate is true, the driver may
   * answer from cached statistics. Both flags reach the driver as given.
   */
  public RemoteResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getIndexInfo(catalog, schema, table, unique, approximate)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Reports the JDBC spec level the driver implements, which is separate from the driver's own
   * version numbers above.
   */
  public int getJDBCMajorVersion() throws RemoteException, SQLException {
    try {
      return myDelegate.getJDBCMajorVersion();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getJDBCMinorVersion() throws RemoteException, SQLException {
    try {
      return myDelegate.getJDBCMinorVersion();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * This and the getMax methods that follow return the driver's limit as is. By JDBC, 0 means no
   * limit or unknown, and that value is not interpreted here.
   */
  public int getMaxBinaryLiteralLength() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxBinaryLiteralLength();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getMaxCatalogNameLength() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxCatalogNameLength();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getMaxCharLiteralLength() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxCharLiteralLength();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * A 0 from the driver reaches the caller unchanged, so a caller that checks name length must
   * treat 0 as no known limit rather than as zero characters allowed.
   */
  public int getMaxColumnNameLength() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxColumnNameLength();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getMaxColumnsInGroupBy() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxColumnsInGroupBy();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getMaxColumnsInIndex() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxColumnsInIndex();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getMaxColumnsInOrderBy() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxColumnsInOrderBy();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getMaxColumnsInSelect() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxColumnsInSelect();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getMaxColumnsInTable() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxColumnsInTable();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The connection limit is reported as the driver states it; no value is computed or enforced on
   * this side.
   */
  public int getMaxConnections() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxConnections();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getMaxCursorNameLength() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxCursorNameLength();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getMaxIndexLength() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxIndexLength();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getMaxProcedureNameLength() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxProcedureNameLength();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Read together with doesMaxRowSizeIncludeBlobs to know whether large-object data counts toward
   * this size.
   */
  public int getMaxRowSize() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxRowSize();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getMaxSchemaNameLength() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxSchemaNameLength();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Returns the maximum SQL statement length in characters, 0 if unlimited or unknown.
   */
  public int getMaxStatementLength() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxStatementLength();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getMaxStatements() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxStatements();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getMaxTableNameLength() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxTableNameLength();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The table limit for a SELECT is forwarded without adjustment.
   */
  public int getMaxTablesInSelect() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxTablesInSelect();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getMaxUserNameLength() throws RemoteException, SQLException {
    try {
      return myDelegate.getMaxUserNameLength();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * By JDBC this is a comma-separated list of Open Group CLI function names, delivered as one
   * string for the caller to split.
   */
  public String getNumericFunctions() throws RemoteException, SQLException {
    try {
      return myDelegate.getNumericFunctions();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The rows describe the primary key columns of one exactly named table, exported like every
   * other result set.
   */
  public RemoteResultSet getPrimaryKeys(String catalog, String schema, String table) throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getPrimaryKeys(catalog, schema, table)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Uses three pattern arguments and an exact catalog, forwarded in this order, so the driver
   * matches procedure and column names against the patterns.
   */
  public RemoteResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getProcedureColumns(catalog, schemaPattern, procedureNamePattern, columnNamePattern)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public String getProcedureTerm() throws RemoteException, SQLException {
    try {
      return myDelegate.getProcedureTerm();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Lists procedures matching the patterns. Reading their parameters is a separate call to
   * getProcedureColumns.
   */
  public RemoteResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getProcedures(catalog, schemaPattern, procedureNamePattern)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Returns the database's comma-separated keywords beyond SQL:2003, unchanged.
   */
  public String getSQLKeywords() throws RemoteException, SQLException {
    try {
      return myDelegate.getSQLKeywords();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Returns DatabaseMetaData.sqlStateXOpen or sqlStateSQL, telling the caller how to read
   * SQLException.getSQLState values.
   */
  public int getSQLStateType() throws RemoteException, SQLException {
    try {
      return myDelegate.getSQLStateType();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public String getSchemaTerm() throws RemoteException, SQLException {
    try {
      return myDelegate.getSchemaTerm();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The no-argument schemas query. The two-argument JDBC overload is not forwarded by this class.
   */
  public RemoteResultSet getSchemas() throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getSchemas()));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * This is the escape a caller must put before a literal % or _ in the pattern arguments of
   * getColumns, getTables and the other pattern queries.
   */
  public String getSearchStringEscape() throws RemoteException, SQLException {
    try {
      return myDelegate.getSearchStringEscape();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public String getStringFunctions() throws RemoteException, SQLException {
    try {
      return myDelegate.getStringFunctions();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Returns table hierarchy rows for SQL:1999 typed tables. Drivers without that feature usually
   * return an empty result or throw, and either outcome passes through.
   */
  public RemoteResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getSuperTables(catalog, schemaPattern, tableNamePattern)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Works like getSuperTables, but for user-defined types, and uses the same wrap and export path.
   */
  public RemoteResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getSuperTypes(catalog, schemaPattern, typeNamePattern)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public String getSystemFunctions() throws RemoteException, SQLException {
    try {
      return myDelegate.getSystemFunctions();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Unlike getColumnPrivileges, both the schema and the table arguments here are patterns.
   */
  public RemoteResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getTablePrivileges(catalog, schemaPattern, tableNamePattern)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The table types listed here are the values a caller can place in the types array of getTables.
   */
  public RemoteResultSet getTableTypes() throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getTableTypes()));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The types array goes to the driver as is. By JDBC, null means all table types, and an empty
   * array matches none.
   */
  public RemoteResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getTables(catalog, schemaPattern, tableNamePattern, types)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public String getTimeDateFunctions() throws RemoteException, SQLException {
    try {
      return myDelegate.getTimeDateFunctions();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Returns one row for each SQL type the database supports, through the same export path.
   */
  public RemoteResultSet getTypeInfo() throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getTypeInfo()));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The types array holds java.sql.Types codes such as STRUCT or DISTINCT, and null means all
   * user-defined types. It is forwarded without being checked.
   */
  public RemoteResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getUDTs(catalog, schemaPattern, typeNamePattern, types)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Returns the user name the driver reports for this connection.
   */
  public String getUserName() throws RemoteException, SQLException {
    try {
      return myDelegate.getUserName();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Returns the columns updated automatically when a row changes, for one exactly named table.
   */
  public RemoteResultSet getVersionColumns(String catalog, String schema, String table) throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.getVersionColumns(catalog, schema, table)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * This and updatesAreDetected take a result-set type and report whether rowInserted or
   * rowUpdated can see the change for that type.
   */
  public boolean insertsAreDetected(int resultSetType) throws RemoteException, SQLException {
    try {
      return myDelegate.insertsAreDetected(resultSetType);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Tells whether the catalog comes first in a qualified name. Together with getCatalogSeparator,
   * it fixes how a caller assembles full names.
   */
  public boolean isCatalogAtStart() throws RemoteException, SQLException {
    try {
      return myDelegate.isCatalogAtStart();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean locatorsUpdateCopy() throws RemoteException, SQLException {
    try {
      return myDelegate.locatorsUpdateCopy();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The answer describes SQL semantics, namely whether NULL concatenated with a non-null value
   * gives NULL, and is returned unchanged.
   */
  public boolean nullPlusNonNullIsNull() throws RemoteException, SQLException {
    try {
      return myDelegate.nullPlusNonNullIsNull();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The four null-sorting flags are independent driver calls. No check is made here that they
   * agree with each other.
   */
  public boolean nullsAreSortedAtEnd() throws RemoteException, SQLException {
    try {
      return myDelegate.nullsAreSortedAtEnd();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean nullsAreSortedAtStart() throws RemoteException, SQLException {
    try {
      return myDelegate.nullsAreSortedAtStart();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean nullsAreSortedHigh() throws RemoteException, SQLException {
    try {
      return myDelegate.nullsAreSortedHigh();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean nullsAreSortedLow() throws RemoteException, SQLException {
    try {
      return myDelegate.nullsAreSortedLow();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The others* methods ask about changes made by other transactions, and the own* methods ask
   * about the result set's own changes. Each takes a resultSetType code passed straight through.
   */
  public boolean othersDeletesAreVisible(int resultSetType) throws RemoteException, SQLException {
    try {
      return myDelegate.othersDeletesAreVisible(resultSetType);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean othersInsertsAreVisible(int resultSetType) throws RemoteException, SQLException {
    try {
      return myDelegate.othersInsertsAreVisible(resultSetType);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean othersUpdatesAreVisible(int resultSetType) throws RemoteException, SQLException {
    try {
      return myDelegate.othersUpdatesAreVisible(resultSetType);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Mirrors othersDeletesAreVisible, but for the result set's own deletions.
   */
  public boolean ownDeletesAreVisible(int resultSetType) throws RemoteException, SQLException {
    try {
      return myDelegate.ownDeletesAreVisible(resultSetType);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean ownInsertsAreVisible(int resultSetType) throws RemoteException, SQLException {
    try {
      return myDelegate.ownInsertsAreVisible(resultSetType);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean ownUpdatesAreVisible(int resultSetType) throws RemoteException, SQLException {
    try {
      return myDelegate.ownUpdatesAreVisible(resultSetType);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The stores* flags describe how unquoted and quoted identifiers are folded. A caller that
   * normalizes names should read the flag matching its quoting.
   */
  public boolean storesLowerCaseIdentifiers() throws RemoteException, SQLException {
    try {
      return myDelegate.storesLowerCaseIdentifiers();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean storesLowerCaseQuotedIdentifiers() throws RemoteException, SQLException {
    try {
      return myDelegate.storesLowerCaseQuotedIdentifiers();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean storesMixedCaseIdentifiers() throws RemoteException, SQLException {
    try {
      return myDelegate.storesMixedCaseIdentifiers();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The quoted-identifier variant is forwarded on its own call, so it can differ from
   * storesMixedCaseIdentifiers.
   */
  public boolean storesMixedCaseQuotedIdentifiers() throws RemoteException, SQLException {
    try {
      return myDelegate.storesMixedCaseQuotedIdentifiers();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean storesUpperCaseIdentifiers() throws RemoteException, SQLException {
    try {
      return myDelegate.storesUpperCaseIdentifiers();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean storesUpperCaseQuotedIdentifiers() throws RemoteException, SQLException {
    try {
      return myDelegate.storesUpperCaseQuotedIdentifiers();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The three ANSI92 levels come from three separate driver calls, and nothing here derives one
   * level from another.
   */
  public boolean supportsANSI92EntryLevelSQL() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsANSI92EntryLevelSQL();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsANSI92FullSQL() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsANSI92FullSQL();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsANSI92IntermediateSQL() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsANSI92IntermediateSQL();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Each supports* method from here on is a one-call boolean forward. Any failure follows the
   * shared catch-and-rethrow path.
   */
  public boolean supportsAlterTableWithAddColumn() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsAlterTableWithAddColumn();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsAlterTableWithDropColumn() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsAlterTableWithDropColumn();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsBatchUpdates() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsBatchUpdates();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsCatalogsInDataManipulation() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsCatalogsInDataManipulation();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsCatalogsInIndexDefinitions() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsCatalogsInIndexDefinitions();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsCatalogsInPrivilegeDefinitions() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsCatalogsInPrivilegeDefinitions();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsCatalogsInProcedureCalls() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsCatalogsInProcedureCalls();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsCatalogsInTableDefinitions() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsCatalogsInTableDefinitions();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsColumnAliasing() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsColumnAliasing();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The no-argument form asks about CONVERT in general, and the overload below asks about one pair
   * of types.
   */
  public boolean supportsConvert() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsConvert();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * fromType and toType are java.sql.Types codes, for example Types.INTEGER to Types.VARCHAR, and
   * are passed in that order.
   */
  public boolean supportsConvert(int fromType, int toType) throws RemoteException, SQLException {
    try {
      return myDelegate.supportsConvert(fromType, toType);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsCoreSQLGrammar() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsCoreSQLGrammar();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsCorrelatedSubqueries() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsCorrelatedSubqueries();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Read together with supportsDataManipulationTransactionsOnly to learn whether DDL may appear
   * inside a transaction.
   */
  public boolean supportsDataDefinitionAndDataManipulationTransactions() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsDataDefinitionAndDataManipulationTransactions();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsDataManipulationTransactionsOnly() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsDataManipulationTransactionsOnly();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsDifferentTableCorrelationNames() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsDifferentTableCorrelationNames();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsExpressionsInOrderBy() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsExpressionsInOrderBy();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsExtendedSQLGrammar() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsExtendedSQLGrammar();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsFullOuterJoins() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsFullOuterJoins();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Callers check this flag before requesting generated keys from a statement, and the value comes
   * straight from the driver.
   */
  public boolean supportsGetGeneratedKeys() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsGetGeneratedKeys();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsGroupBy() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsGroupBy();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsGroupByBeyondSelect() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsGroupByBeyondSelect();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsGroupByUnrelated() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsGroupByUnrelated();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsIntegrityEnhancementFacility() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsIntegrityEnhancementFacility();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Relevant to pattern queries that use the escape from getSearchStringEscape.
   */
  public boolean supportsLikeEscapeClause() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsLikeEscapeClause();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsLimitedOuterJoins() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsLimitedOuterJoins();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsMinimumSQLGrammar() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsMinimumSQLGrammar();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsMixedCaseIdentifiers() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsMixedCaseIdentifiers();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsMixedCaseQuotedIdentifiers() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsMixedCaseQuotedIdentifiers();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Multiple open results from one statement are a separate capability from
   * supportsMultipleResultSets, and each is its own driver call.
   */
  public boolean supportsMultipleOpenResults() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsMultipleOpenResults();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsMultipleResultSets() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsMultipleResultSets();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsMultipleTransactions() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsMultipleTransactions();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsNamedParameters() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsNamedParameters();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsNonNullableColumns() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsNonNullableColumns();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The four supportsOpen* methods describe cursor and statement survival across commit and
   * rollback. They are independent calls.
   */
  public boolean supportsOpenCursorsAcrossCommit() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsOpenCursorsAcrossCommit();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsOpenCursorsAcrossRollback() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsOpenCursorsAcrossRollback();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsOpenStatementsAcrossCommit() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsOpenStatementsAcrossCommit();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsOpenStatementsAcrossRollback() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsOpenStatementsAcrossRollback();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsOrderByUnrelated() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsOrderByUnrelated();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsOuterJoins() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsOuterJoins();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsPositionedDelete() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsPositionedDelete();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsPositionedUpdate() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsPositionedUpdate();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Both ints are ResultSet constants, a type such as TYPE_FORWARD_ONLY and a concurrency such as
   * CONCUR_READ_ONLY. The driver judges the pair.
   */
  public boolean supportsResultSetConcurrency(int resultSetType, int concurrency) throws RemoteException, SQLException {
    try {
      return myDelegate.supportsResultSetConcurrency(resultSetType, concurrency);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The holdability code uses the same constants that getResultSetHoldability returns.
   */
  public boolean supportsResultSetHoldability(int holdability) throws RemoteException, SQLException {
    try {
      return myDelegate.supportsResultSetHoldability(holdability);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Forwards a ResultSet type code as given and returns the driver's verdict.
   */
  public boolean supportsResultSetType(int resultSetType) throws RemoteException, SQLException {
    try {
      return myDelegate.supportsResultSetType(resultSetType);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsSavepoints() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsSavepoints();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The supportsSchemas* group parallels the supportsCatalogs* group above, one driver call per
   * context.
   */
  public boolean supportsSchemasInDataManipulation() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsSchemasInDataManipulation();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsSchemasInIndexDefinitions() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsSchemasInIndexDefinitions();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsSchemasInPrivilegeDefinitions() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsSchemasInPrivilegeDefinitions();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsSchemasInProcedureCalls() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsSchemasInProcedureCalls();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsSchemasInTableDefinitions() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsSchemasInTableDefinitions();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsSelectForUpdate() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsSelectForUpdate();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * A plain forward of the statement-pooling flag.
   */
  public boolean supportsStatementPooling() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsStatementPooling();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsStoredProcedures() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsStoredProcedures();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The four subquery flags cover comparisons, EXISTS, IN and quantified predicates, each asked of
   * the driver separately.
   */
  public boolean supportsSubqueriesInComparisons() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsSubqueriesInComparisons();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsSubqueriesInExists() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsSubqueriesInExists();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsSubqueriesInIns() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsSubqueriesInIns();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsSubqueriesInQuantifieds() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsSubqueriesInQuantifieds();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsTableCorrelationNames() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsTableCorrelationNames();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The level is a Connection.TRANSACTION_* constant passed unchanged, for example
   * TRANSACTION_SERIALIZABLE.
   */
  public boolean supportsTransactionIsolationLevel(int level) throws RemoteException, SQLException {
    try {
      return myDelegate.supportsTransactionIsolationLevel(level);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * When this reports false, the driver commits each statement by itself, and the isolation
   * answers above then matter little.
   */
  public boolean supportsTransactions() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsTransactions();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * UNION and UNION ALL support are reported by two separate driver calls.
   */
  public boolean supportsUnion() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsUnion();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean supportsUnionAll() throws RemoteException, SQLException {
    try {
      return myDelegate.supportsUnionAll();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Takes the same resultSetType argument as deletesAreDetected and insertsAreDetected.
   */
  public boolean updatesAreDetected(int resultSetType) throws RemoteException, SQLException {
    try {
      return myDelegate.updatesAreDetected(resultSetType);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Forwarded like usesLocalFiles below; the two flags can differ, since one asks about a file per
   * table.
   */
  public boolean usesLocalFilePerTable() throws RemoteException, SQLException {
    try {
      return myDelegate.usesLocalFilePerTable();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Last of the forwards, with the same try and rethrowException handling as the rest.
   */
  public boolean usesLocalFiles() throws RemoteException, SQLException {
    try {
      return myDelegate.usesLocalFiles();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }
}
