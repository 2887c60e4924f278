/*
 * Declares a remote counterpart of java.sql.DatabaseMetaData. A client holding this handle asks
 * the far side about the connected database's capabilities, limits and catalog contents. Each
 * answer comes back either as a plain value or as another remote handle. Every method declares
 * RemoteException alongside SQLException, except the two driver-version getters, which declare
 * only RemoteException. Catalog queries return RemoteResultSet rather than java.sql.ResultSet, so
 * their rows are read through that remote interface, and getConnection likewise yields a
 * RemoteConnection.
 */
package com.intellij.persistence.jdbc;

import com.intellij.execution.rmi.RemoteCastable;

import java.rmi.RemoteException;
import java.sql.SQLException;

public interface RemoteDatabaseMetaData extends RemoteCastable{
  String getURL() throws RemoteException, SQLException;

  boolean isReadOnly() throws RemoteException, SQLException;

  /**
   * Arguments named ...Pattern follow JDBC search-pattern rules, where '%' matches any run of
   * characters and '_' matches exactly one. getSearchStringEscape gives the string that escapes
   * those characters when a name must match literally.
   */
  RemoteResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws RemoteException, SQLException;

  /**
   * Returns the connection that produced this metadata, typed as a RemoteConnection handle rather
   * than a java.sql.Connection.
   */
  RemoteConnection getConnection() throws RemoteException, SQLException;

  /**
   * Result is one of the java.sql.ResultSet holdability constants, HOLD_CURSORS_OVER_COMMIT or
   * CLOSE_CURSORS_AT_COMMIT, the same values supportsResultSetHoldability accepts.
   */
  int getResultSetHoldability() throws RemoteException, SQLException;

  boolean allProceduresAreCallable() throws RemoteException, SQLException;

  boolean allTablesAreSelectable() throws RemoteException, SQLException;

  boolean dataDefinitionCausesTransactionCommit() throws RemoteException, SQLException;

  boolean dataDefinitionIgnoredInTransactions() throws RemoteException, SQLException;

  /**
   * resultSetType takes a java.sql.ResultSet type constant such as TYPE_FORWARD_ONLY or
   * TYPE_SCROLL_INSENSITIVE. The same holds for the other ...AreDetected and ...AreVisible checks
   * below.
   */
  boolean deletesAreDetected(int resultSetType) throws RemoteException, SQLException;

  boolean doesMaxRowSizeIncludeBlobs() throws RemoteException, SQLException;

  /**
   * scope is one of the DatabaseMetaData bestRow constants (temporary, transaction or session
   * lifetime). nullable decides whether columns that may hold null can be part of the returned
   * identifier.
   */
  RemoteResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws RemoteException, SQLException;

  String getCatalogSeparator() throws RemoteException, SQLException;

  String getCatalogTerm() throws RemoteException, SQLException;

  RemoteResultSet getCatalogs() throws RemoteException, SQLException;

  RemoteResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws RemoteException, SQLException;

  RemoteResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws RemoteException, SQLException;

  /**
   * Lists foreign-key columns in the foreign table that refer to the primary or unique key of the
   * parent table. The three parent arguments and the three foreign arguments name each side
   * exactly, not as patterns.
   */
  RemoteResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws RemoteException, SQLException;

  /**
   * Major and minor versions come back as separate ints, so a product at 12.4 reports 12 here and
   * 4 from getDatabaseMinorVersion.
   */
  int getDatabaseMajorVersion() throws RemoteException, SQLException;

  int getDatabaseMinorVersion() throws RemoteException, SQLException;

  String getDatabaseProductName() throws RemoteException, SQLException;

  String getDatabaseProductVersion() throws RemoteException, SQLException;

  /**
   * Returns a java.sql.Connection TRANSACTION_* constant, the same kind of value that
   * supportsTransactionIsolationLevel accepts.
   */
  int getDefaultTransactionIsolation() throws RemoteException, SQLException;

  /**
   * Like the matching java.sql.DatabaseMetaData methods, the two driver-version getters declare no
   * SQLException, so a caller only handles the RemoteException here.
   */
  int getDriverMajorVersion() throws RemoteException;

  int getDriverMinorVersion() throws RemoteException;

  String getDriverName() throws RemoteException, SQLException;

  String getDriverVersion() throws RemoteException, SQLException;

  RemoteResultSet getExportedKeys(String catalog, String schema, String table) throws RemoteException, SQLException;

  String getExtraNameCharacters() throws RemoteException, SQLException;

  /**
   * JDBC returns a single space from this call when the database does not support identifier
   * quoting, so a caller must not wrap names in it blindly.
   */
  String getIdentifierQuoteString() throws RemoteException, SQLException;

  RemoteResultSet getImportedKeys(String catalog, String schema, String table) throws RemoteException, SQLException;

  /**
   * When unique is true, only unique indexes are returned. When approximate is true, the result
   * may carry cached or estimated statistics instead of exact ones.
   */
  RemoteResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws RemoteException, SQLException;

  int getJDBCMajorVersion() throws RemoteException, SQLException;

  int getJDBCMinorVersion() throws RemoteException, SQLException;

  /**
   * For this limit and every getMax... limit below, JDBC uses 0 to mean no limit or an unknown
   * limit, so callers must not treat 0 as a real maximum.
   */
  int getMaxBinaryLiteralLength() throws RemoteException, SQLException;

  int getMaxCatalogNameLength() throws RemoteException, SQLException;

  int getMaxCharLiteralLength() throws RemoteException, SQLException;

  int getMaxColumnNameLength() throws RemoteException, SQLException;

  int getMaxColumnsInGroupBy() throws RemoteException, SQLException;

  int getMaxColumnsInIndex() throws RemoteException, SQLException;

  int getMaxColumnsInOrderBy() throws RemoteException, SQLException;

  int getMaxColumnsInSelect() throws RemoteException, SQLException;

  int getMaxColumnsInTable() throws RemoteException, SQLException;

  int getMaxConnections() throws RemoteException, SQLException;

  int getMaxCursorNameLength() throws RemoteException, SQLException;

  int getMaxIndexLength() throws RemoteException, SQLException;

  int getMaxProcedureNameLength() throws RemoteException, SQLException;

  int getMaxRowSize() throws RemoteException, SQLException;

  int getMaxSchemaNameLength() throws RemoteException, SQLException;

  int getMaxStatementLength() throws RemoteException, SQLException;

  int getMaxStatements() throws RemoteException, SQLException;

  int getMaxTableNameLength() throws RemoteException, SQLException;

  int getMaxTablesInSelect() throws RemoteException, SQLException;

  int getMaxUserNameLength() throws RemoteException, SQLException;

  /**
   * The four ...Functions getters each return one comma-separated string, for example
   * "ABS,CEILING,FLOOR", so a caller splits on commas to test for a single function.
   */
  String getNumericFunctions() throws RemoteException, SQLException;

  RemoteResultSet getPrimaryKeys(String catalog, String schema, String table) throws RemoteException, SQLException;

  RemoteResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws RemoteException, SQLException;

  String getProcedureTerm() throws RemoteException, SQLException;

  RemoteResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws RemoteException, SQLException;

  /**
   * Returns, comma-separated, the keywords this database uses that are not also SQL:2003 keywords.
   */
  String getSQLKeywords() throws RemoteException, SQLException;

  /**
   * Result is DatabaseMetaData.sqlStateXOpen or sqlStateSQL, telling which convention the
   * SQLException.getSQLState values follow.
   */
  int getSQLStateType() throws RemoteException, SQLException;

  String getSchemaTerm() throws RemoteException, SQLException;

  RemoteResultSet getSchemas() throws RemoteException, SQLException;

  /**
   * Escape string for the pattern arguments. With "\" as the escape, a table literally named A_B
   * is matched by passing A\_B, not A_B, which would also match AXB.
   */
  String getSearchStringEscape() throws RemoteException, SQLException;

  String getStringFunctions() throws RemoteException, SQLException;

  RemoteResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws RemoteException, SQLException;

  RemoteResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws RemoteException, SQLException;

  String getSystemFunctions() throws RemoteException, SQLException;

  RemoteResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws RemoteException, SQLException;

  RemoteResultSet getTableTypes() throws RemoteException, SQLException;

  /**
   * types holds table type names as reported by getTableTypes, for example TABLE or VIEW; passing
   * null returns tables of every type.
   */
  RemoteResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws RemoteException, SQLException;

  String getTimeDateFunctions() throws RemoteException, SQLException;

  RemoteResultSet getTypeInfo() throws RemoteException, SQLException;

  /**
   * types holds java.sql.Types codes such as STRUCT or DISTINCT; passing null asks for every kind
   * of user-defined type.
   */
  RemoteResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws RemoteException, SQLException;

  String getUserName() throws RemoteException, SQLException;

  RemoteResultSet getVersionColumns(String catalog, String schema, String table) throws RemoteException, SQLException;

  boolean insertsAreDetected(int resultSetType) throws RemoteException, SQLException;

  boolean isCatalogAtStart() throws RemoteException, SQLException;

  boolean locatorsUpdateCopy() throws RemoteException, SQLException;

  /**
   * Of the four nullsAreSorted... checks below, High and Low place nulls relative to other values,
   * so their position flips with sort direction. AtStart and AtEnd place nulls at one end
   * regardless of direction.
   */
  boolean nullPlusNonNullIsNull() throws RemoteException, SQLException;

  boolean nullsAreSortedAtEnd() throws RemoteException, SQLException;

  boolean nullsAreSortedAtStart() throws RemoteException, SQLException;

  boolean nullsAreSortedHigh() throws RemoteException, SQLException;

  boolean nullsAreSortedLow() throws RemoteException, SQLException;

  /**
   * The others... checks report whether changes committed by other transactions show up in an open
   * result set of the given type. The own... checks report the same for changes made through that
   * result set itself.
   */
  boolean othersDeletesAreVisible(int resultSetType) throws RemoteException, SQLException;

  boolean othersInsertsAreVisible(int resultSetType) throws RemoteException, SQLException;

  boolean othersUpdatesAreVisible(int resultSetType) throws RemoteException, SQLException;

  boolean ownDeletesAreVisible(int resultSetType) throws RemoteException, SQLException;

  boolean ownInsertsAreVisible(int resultSetType) throws RemoteException, SQLException;

  boolean ownUpdatesAreVisible(int resultSetType) throws RemoteException, SQLException;

  /**
   * These flags tell how the database stores unquoted and quoted identifiers, which matters when
   * passing names to the catalog queries above: a database that stores upper case finds a table
   * created as orders only under ORDERS.
   */
  boolean storesLowerCaseIdentifiers() throws RemoteException, SQLException;

  boolean storesLowerCaseQuotedIdentifiers() throws RemoteException, SQLException;

  boolean storesMixedCaseIdentifiers() throws RemoteException, SQLException;

  boolean storesMixedCaseQuotedIdentifiers() throws RemoteException, SQLException;

  boolean storesUpperCaseIdentifiers() throws RemoteException, SQLException;

  boolean storesUpperCaseQuotedIdentifiers() throws RemoteException, SQLException;

  boolean supportsANSI92EntryLevelSQL() throws RemoteException, SQLException;

  boolean supportsANSI92FullSQL() throws RemoteException, SQLException;

  boolean supportsANSI92IntermediateSQL() throws RemoteException, SQLException;

  boolean supportsAlterTableWithAddColumn() throws RemoteException, SQLException;

  boolean supportsAlterTableWithDropColumn() throws RemoteException, SQLException;

  boolean supportsBatchUpdates() throws RemoteException, SQLException;

  boolean supportsCatalogsInDataManipulation() throws RemoteException, SQLException;

  boolean supportsCatalogsInIndexDefinitions() throws RemoteException, SQLException;

  boolean supportsCatalogsInPrivilegeDefinitions() throws RemoteException, SQLException;

  boolean supportsCatalogsInProcedureCalls() throws RemoteException, SQLException;

  boolean supportsCatalogsInTableDefinitions() throws RemoteException, SQLException;

  boolean supportsColumnAliasing() throws RemoteException, SQLException;

  boolean supportsConvert() throws RemoteException, SQLException;

  /**
   * fromType and toType are java.sql.Types codes, so this asks about CONVERT between those two
   * specific types. The no-argument overload asks about CONVERT support in general.
   */
  boolean supportsConvert(int fromType, int toType) throws RemoteException, SQLException;

  boolean supportsCoreSQLGrammar() throws RemoteException, SQLException;

  boolean supportsCorrelatedSubqueries() throws RemoteException, SQLException;

  boolean supportsDataDefinitionAndDataManipulationTransactions() throws RemoteException, SQLException;

  boolean supportsDataManipulationTransactionsOnly() throws RemoteException, SQLException;

  boolean supportsDifferentTableCorrelationNames() throws RemoteException, SQLException;

  boolean supportsExpressionsInOrderBy() throws RemoteException, SQLException;

  boolean supportsExtendedSQLGrammar() throws RemoteException, SQLException;

  boolean supportsFullOuterJoins() throws RemoteException, SQLException;

  boolean supportsGetGeneratedKeys() throws RemoteException, SQLException;

  boolean supportsGroupBy() throws RemoteException, SQLException;

  boolean supportsGroupByBeyondSelect() throws RemoteException, SQLException;

  boolean supportsGroupByUnrelated() throws RemoteException, SQLException;

  boolean supportsIntegrityEnhancementFacility() throws RemoteException, SQLException;

  boolean supportsLikeEscapeClause() throws RemoteException, SQLException;

  boolean supportsLimitedOuterJoins() throws RemoteException, SQLException;

  boolean supportsMinimumSQLGrammar() throws RemoteException, SQLException;

  boolean supportsMixedCaseIdentifiers() throws RemoteException, SQLException;

  boolean supportsMixedCaseQuotedIdentifiers() throws RemoteException, SQLException;

  boolean supportsMultipleOpenResults() throws RemoteException, SQLException;

  boolean supportsMultipleResultSets() throws RemoteException, SQLException;

  boolean supportsMultipleTransactions() throws RemoteException, SQLException;

  boolean supportsNamedParameters() throws RemoteException, SQLException;

  boolean supportsNonNullableColumns() throws RemoteException, SQLException;

  boolean supportsOpenCursorsAcrossCommit() throws RemoteException, SQLException;

  boolean supportsOpenCursorsAcrossRollback() throws RemoteException, SQLException;

  boolean supportsOpenStatementsAcrossCommit() throws RemoteException, SQLException;

  boolean supportsOpenStatementsAcrossRollback() throws RemoteException, SQLException;

  boolean supportsOrderByUnrelated() throws RemoteException, SQLException;

  boolean supportsOuterJoins() throws RemoteException, SQLException;

  boolean supportsPositionedDelete() throws RemoteException, SQLException;

  boolean supportsPositionedUpdate() throws RemoteException, SQLException;

  /**
   * Checks a pairing of a ResultSet type with a ResultSet concurrency constant, for example
   * TYPE_SCROLL_SENSITIVE with CONCUR_UPDATABLE.
   */
  boolean supportsResultSetConcurrency(int resultSetType, int concurrency) throws RemoteException, SQLException;

  boolean supportsResultSetHoldability(int holdability) throws RemoteException, SQLException;

  boolean supportsResultSetType(int resultSetType) throws RemoteException, SQLException;

  boolean supportsSavepoints() throws RemoteException, SQLException;

  boolean supportsSchemasInDataManipulation() throws RemoteException, SQLException;

  boolean supportsSchemasInIndexDefinitions() throws RemoteException, SQLException;

  boolean supportsSchemasInPrivilegeDefinitions() throws RemoteException, SQLException;

  boolean supportsSchemasInProcedureCalls() throws RemoteException, SQLException;

  boolean supportsSchemasInTableDefinitions() throws RemoteException, SQLException;

  boolean supportsSelectForUpdate() throws RemoteException, SQLException;

  boolean supportsStatementPooling() throws RemoteException, SQLException;

  boolean supportsStoredProcedures() throws RemoteException, SQLException;

  boolean supportsSubqueriesInComparisons() throws RemoteException, SQLException;

  boolean supportsSubqueriesInExists() throws RemoteException, SQLException;

  boolean supportsSubqueriesInIns() throws RemoteException, SQLException;

  boolean supportsSubqueriesInQuantifieds() throws RemoteException, SQLException;

  boolean supportsTableCorrelationNames() throws RemoteException, SQLException;

  /**
   * level is a java.sql.Connection TRANSACTION_* constant such as TRANSACTION_SERIALIZABLE.
   */
  boolean supportsTransactionIsolationLevel(int level) throws RemoteException, SQLException;

  boolean supportsTransactions() throws RemoteException, SQLException;

  boolean supportsUnion() throws RemoteException, SQLException;

  boolean supportsUnionAll() throws RemoteException, SQLException;

  boolean updatesAreDetected(int resultSetType) throws RemoteException, SQLException;

  boolean usesLocalFilePerTable() throws RemoteException, SQLException;

  /**
   * usesLocalFiles reports whether tables are stored in local files; usesLocalFilePerTable narrows
   * that to one file per table.
   */
  boolean usesLocalFiles() throws RemoteException, SQLException;
}
