/*
 * Server side of a remote JDBC connection. Each method calls the wrapped Connection inside a try
 * block and sends any exception through rethrowException. Results that are JDBC objects
 * (statements, metadata, savepoints) are wrapped in their remote class and passed to export. Plain
 * values, the type map and warnings wrapped by wrapSqlWarning go back directly. close ends the
 * object's use: it unexports those children, closes the driver connection, then calls
 * unreferenced.
 */
package com.intellij.persistence.jdbc.impl;

import com.intellij.persistence.jdbc.RemoteConnection;
import com.intellij.persistence.jdbc.RemoteCallableStatement;
import com.intellij.persistence.jdbc.RemoteDatabaseMetaData;
import com.intellij.persistence.jdbc.RemotePreparedStatement;
import com.intellij.persistence.jdbc.RemoteSavepoint;
import com.intellij.persistence.jdbc.RemoteStatement;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Savepoint;
import java.util.Map;

/**
 * Server-side wrapper that forwards each call to a java.sql.Connection. Statements, metadata and
 * savepoints are wrapped and exported as its children; closing it unexports them.
 */
public class RemoteConnectionImpl extends JdbcRemoteObject implements RemoteConnection {
  /**
   * The driver connection that every call lands on; this class holds no other state of its own.
   */
  private final Connection myDelegate;

  /**
   * Outside subclasses, instances come from wrap, which maps a null connection to null rather than
   * to a wrapper around null.
   */
  protected RemoteConnectionImpl(final Connection delegate) {
    myDelegate = delegate;
  }

  public static RemoteConnectionImpl wrap(final Connection delegate) {
    return delegate == null ? null : new RemoteConnectionImpl(delegate);
  }

  public String getCastToClassName() {
    // Tells the client side which JDBC interface this remote object stands for.
    return Connection.class.getName();
  }

  public void setReadOnly(boolean b) throws RemoteException, SQLException {
    try {
      myDelegate.setReadOnly(b);
    }
    catch (Exception e) {
      // rethrowException returns the exception to raise, and throwing its result means no failure
      // path leaves the method normally.
      throw rethrowException(e);
    }
  }

  public boolean isReadOnly() throws RemoteException, SQLException {
    try {
      return myDelegate.isReadOnly();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public void close() throws RemoteException, SQLException {
    try {
      // Children are unexported before the driver connection closes, so statements, metadata and
      // savepoints handed out earlier are withdrawn first. If the driver's close fails,
      // unreferenced is skipped and the exception goes through rethrowException.
      unexportChildren();
      myDelegate.close();
      unreferenced();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean isClosed() throws RemoteException, SQLException {
    try {
      return myDelegate.isClosed();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public SQLWarning getWarnings() throws RemoteException, SQLException {
    try {
      // Warnings pass through wrapSqlWarning instead of export, so they travel back as a value
      // rather than as a remote handle.
      return wrapSqlWarning(myDelegate.getWarnings());
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public void commit() throws RemoteException, SQLException {
    try {
      myDelegate.commit();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public void clearWarnings() throws RemoteException, SQLException {
    try {
      myDelegate.clearWarnings();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public RemoteDatabaseMetaData getMetaData() throws RemoteException, SQLException {
    try {
      // Wrapped and exported like statements, so the metadata handle is also unexported on close.
      return export(RemoteDatabaseMetaDataImpl.wrap(myDelegate.getMetaData()));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * The three ints go in place to createStatement(int, int, int), which in JDBC means result set
   * type, concurrency and holdability. The two-int form takes type and concurrency.
   */
  public RemoteStatement createStatement(int i, int i1, int i2) throws RemoteException, SQLException {
    try {
      return export(RemoteStatementImpl.wrap(myDelegate.createStatement(i, i1, i2)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public RemoteStatement createStatement(int i, int i1) throws RemoteException, SQLException {
    try {
      return export(RemoteStatementImpl.wrap(myDelegate.createStatement(i, i1)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public RemoteStatement createStatement() throws RemoteException, SQLException {
    try {
      return export(RemoteStatementImpl.wrap(myDelegate.createStatement()));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean getAutoCommit() throws RemoteException, SQLException {
    try {
      return myDelegate.getAutoCommit();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public String getCatalog() throws RemoteException, SQLException {
    try {
      return myDelegate.getCatalog();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getHoldability() throws RemoteException, SQLException {
    try {
      return myDelegate.getHoldability();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getTransactionIsolation() throws RemoteException, SQLException {
    try {
      return myDelegate.getTransactionIsolation();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public Map getTypeMap() throws RemoteException, SQLException {
    try {
      // Returned as the driver's own map, not wrapped or exported, so it reaches the client as a
      // copy.
      return myDelegate.getTypeMap();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public String nativeSQL(String text) throws RemoteException, SQLException {
    try {
      // Only asks the driver to translate the SQL text into its native form; nothing is run.
      return myDelegate.nativeSQL(text);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public RemoteCallableStatement prepareCall(String text, int i, int i1, int i2) throws RemoteException, SQLException {
    try {
      // Same three-int JDBC order as createStatement; the callable statement is exported as a
      // child.
      return export(RemoteCallableStatementImpl.wrap(myDelegate.prepareCall(text, i, i1, i2)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public RemoteCallableStatement prepareCall(String text, int i, int i1) throws RemoteException, SQLException {
    try {
      return export(RemoteCallableStatementImpl.wrap(myDelegate.prepareCall(text, i, i1)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public RemoteCallableStatement prepareCall(String text) throws RemoteException, SQLException {
    try {
      return export(RemoteCallableStatementImpl.wrap(myDelegate.prepareCall(text)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public RemotePreparedStatement prepareStatement(String text, int i) throws RemoteException, SQLException {
    try {
      // The single int goes to prepareStatement(String, int), JDBC's flag for whether generated
      // keys are returned.
      return export(RemotePreparedStatementImpl.wrap(myDelegate.prepareStatement(text, i)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public RemotePreparedStatement prepareStatement(String text, int[] ints) throws RemoteException, SQLException {
    try {
      // The int array picks by index the columns whose generated keys are returned; the String[]
      // overload does the same by column name.
      return export(RemotePreparedStatementImpl.wrap(myDelegate.prepareStatement(text, ints)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public RemotePreparedStatement prepareStatement(String text) throws RemoteException, SQLException {
    try {
      return export(RemotePreparedStatementImpl.wrap(myDelegate.prepareStatement(text)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public RemotePreparedStatement prepareStatement(String text, int i, int i1, int i2) throws RemoteException, SQLException {
    try {
      // Result set type, concurrency and holdability, forwarded in that JDBC order.
      return export(RemotePreparedStatementImpl.wrap(myDelegate.prepareStatement(text, i, i1, i2)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public RemotePreparedStatement prepareStatement(String text, int i, int i1) throws RemoteException, SQLException {
    try {
      return export(RemotePreparedStatementImpl.wrap(myDelegate.prepareStatement(text, i, i1)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public RemotePreparedStatement prepareStatement(String text, String[] strings) throws RemoteException, SQLException {
    try {
      return export(RemotePreparedStatementImpl.wrap(myDelegate.prepareStatement(text, strings)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public void releaseSavepoint(Savepoint savepoint) throws RemoteException, SQLException {
    try {
      // Only the driver is told; the wrapper that setSavepoint exported stays exported until the
      // connection closes.
      myDelegate.releaseSavepoint(savepoint);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public void rollback() throws RemoteException, SQLException {
    try {
      // Rolls back the whole current transaction; the overload below undoes only the work after
      // the given savepoint.
      myDelegate.rollback();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public void rollback(Savepoint savepoint) throws RemoteException, SQLException {
    try {
      myDelegate.rollback(savepoint);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public void setAutoCommit(boolean b) throws RemoteException, SQLException {
    try {
      // Per JDBC, changing the mode during a transaction commits that transaction.
      myDelegate.setAutoCommit(b);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public void setCatalog(String text) throws RemoteException, SQLException {
    try {
      myDelegate.setCatalog(text);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public void setHoldability(int i) throws RemoteException, SQLException {
    try {
      myDelegate.setHoldability(i);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public RemoteSavepoint setSavepoint() throws RemoteException, SQLException {
    try {
      // Savepoints are exported like statements, so their wrappers are withdrawn when the
      // connection closes.
      return export(RemoteSavepointImpl.wrap(myDelegate.setSavepoint()));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public RemoteSavepoint setSavepoint(String text) throws RemoteException, SQLException {
    try {
      return export(RemoteSavepointImpl.wrap(myDelegate.setSavepoint(text)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public void setTransactionIsolation(int i) throws RemoteException, SQLException {
    try {
      myDelegate.setTransactionIsolation(i);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public void setTypeMap(Map<String, Class<?>> map) throws RemoteException, SQLException {
    try {
      // The map from SQL type names to classes is handed to the driver as received.
      myDelegate.setTypeMap(map);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }
}
