/*
 * Metadata of a remote result set, one call per column property. Any call may fail with a
 * RemoteException from transport or an SQLException from the database side.
 */
package com.intellij.persistence.jdbc;

import com.intellij.execution.rmi.RemoteCastable;

import java.rmi.RemoteException;
import java.sql.SQLException;

/**
 * Remote counterpart of java.sql.ResultSetMetaData. Columns are numbered from 1 to getColumnCount.
 */
public interface RemoteResultSetMetaData extends RemoteCastable {
  boolean isReadOnly(int column) throws RemoteException, SQLException;

  String getCatalogName(int column) throws RemoteException, SQLException;

  String getColumnClassName(int column) throws RemoteException, SQLException;

  /**
   * Upper bound of the column numbers that every other method here accepts.
   */
  int getColumnCount() throws RemoteException, SQLException;

  int getColumnDisplaySize(int column) throws RemoteException, SQLException;

  /**
   * Follows JDBC: the label is the display title, which may differ from getColumnName when the
   * query gives an alias.
   */
  String getColumnLabel(int column) throws RemoteException, SQLException;

  String getColumnName(int column) throws RemoteException, SQLException;

  /**
   * A java.sql.Types constant; getColumnTypeName gives the database's own name for the type.
   */
  int getColumnType(int column) throws RemoteException, SQLException;

  String getColumnTypeName(int column) throws RemoteException, SQLException;

  int getPrecision(int column) throws RemoteException, SQLException;

  int getScale(int column) throws RemoteException, SQLException;

  String getSchemaName(int column) throws RemoteException, SQLException;

  String getTableName(int column) throws RemoteException, SQLException;

  boolean isAutoIncrement(int column) throws RemoteException, SQLException;

  boolean isCaseSensitive(int column) throws RemoteException, SQLException;

  boolean isCurrency(int column) throws RemoteException, SQLException;

  /**
   * Following JDBC, isReadOnly means not writable, isWritable means a write may succeed, and this
   * one means a write will succeed.
   */
  boolean isDefinitelyWritable(int column) throws RemoteException, SQLException;

  /**
   * Returns an int as in JDBC: columnNoNulls, columnNullable or columnNullableUnknown.
   */
  int isNullable(int column) throws RemoteException, SQLException;

  boolean isSearchable(int column) throws RemoteException, SQLException;

  boolean isSigned(int column) throws RemoteException, SQLException;

  boolean isWritable(int column) throws RemoteException, SQLException;
}
