/*
 * Exposes JDBC result set metadata as a remote object, answering each question about a result
 * column by forwarding it to the wrapped driver metadata. Every method except getColumnCount takes
 * a column number, and each forwarded call catches any Exception and passes it to
 * rethrowException, so driver failures surface the same way as in the statement wrappers.
 * Instances come from wrap, which the prepared statement uses when it returns its metadata.
 */
package com.intellij.persistence.jdbc.impl;

import com.intellij.persistence.jdbc.RemoteResultSetMetaData;
import org.jetbrains.annotations.Nullable;

import java.rmi.RemoteException;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class RemoteResultSetMetaDataImpl extends JdbcRemoteObject implements RemoteResultSetMetaData {

  /**
   * Holds the driver metadata for the lifetime of this wrapper; each call reads from it directly
   * and nothing is cached here.
   */
  private final ResultSetMetaData myDelegate;

  protected RemoteResultSetMetaDataImpl(final ResultSetMetaData delegate) {
    myDelegate = delegate;
  }

  /**
   * Maps a null from the driver to null, which matters because a driver may return no metadata for
   * a statement that has not run yet.
   */
  @Nullable
  public static RemoteResultSetMetaDataImpl wrap(@Nullable final ResultSetMetaData delegate) {
    return delegate == null ? null : new RemoteResultSetMetaDataImpl(delegate);
  }

  public String getCastToClassName() {
    return ResultSetMetaData.class.getName();
  }

  /**
   * Column numbers follow JDBC and start at 1, so the first selected column is 1; the number
   * reaches the driver without any range check here.
   */
  public boolean isReadOnly(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.isReadOnly(column);
    }
    catch (Exception e) {
      // Any driver failure, such as a column number past getColumnCount, goes to rethrowException
      // rather than escaping raw.
      rethrowException(e);
      // Only here so methods that return a value compile; it runs only if rethrowException returns
      // normally.
      throw new AssertionError();
    }
  }

  public String getCatalogName(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.getCatalogName(column);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public String getColumnClassName(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.getColumnClassName(column);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * The count sets the valid column range: with three columns, numbers 1 to 3 are valid for every
   * other method here.
   */
  public int getColumnCount() throws RemoteException, SQLException {
    try {
      return myDelegate.getColumnCount();
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public int getColumnDisplaySize(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.getColumnDisplaySize(column);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * The label is the name given with AS in the query when there is one, while getColumnName below
   * gives the underlying column name.
   */
  public String getColumnLabel(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.getColumnLabel(column);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public String getColumnName(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.getColumnName(column);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * Returns a java.sql.Types code, while getColumnTypeName gives the database's own name for the
   * type.
   */
  public int getColumnType(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.getColumnType(column);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public String getColumnTypeName(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.getColumnTypeName(column);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public int getPrecision(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.getPrecision(column);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public int getScale(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.getScale(column);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public String getSchemaName(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.getSchemaName(column);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public String getTableName(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.getTableName(column);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public boolean isAutoIncrement(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.isAutoIncrement(column);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public boolean isCaseSensitive(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.isCaseSensitive(column);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public boolean isCurrency(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.isCurrency(column);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public boolean isDefinitelyWritable(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.isDefinitelyWritable(column);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * Returns an int rather than a boolean because JDBC has three answers here: no nulls, nullable,
   * or nullability unknown.
   */
  public int isNullable(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.isNullable(column);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public boolean isSearchable(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.isSearchable(column);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public boolean isSigned(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.isSigned(column);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public boolean isWritable(final int column) throws RemoteException, SQLException {
    try {
      return myDelegate.isWritable(column);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }
}
