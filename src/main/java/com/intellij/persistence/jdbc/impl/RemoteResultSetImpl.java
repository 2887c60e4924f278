/*
 * Serves a result set to remote callers row by row. next moves the delegate's cursor, and the
 * getters read the current row. Objects that outlive a single call (metadata, blobs, clobs) are
 * exported as children of this object. close unexports them before it closes the delegate.
 */
package com.intellij.persistence.jdbc.impl;

import com.intellij.persistence.jdbc.RemoteBlob;
import com.intellij.persistence.jdbc.RemoteClob;
import com.intellij.persistence.jdbc.RemoteResultSet;
import com.intellij.persistence.jdbc.RemoteResultSetMetaData;

import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Server-side wrapper that forwards each call to a java.sql.ResultSet. Column values pass through
 * wrapIfNeeded; metadata, blobs and clobs are wrapped and exported as its children.
 */
public class RemoteResultSetImpl extends JdbcRemoteObject implements RemoteResultSet {
  private final ResultSet myDelegate;

  protected RemoteResultSetImpl(final ResultSet delegate) {
    myDelegate = delegate;
  }

  public static RemoteResultSetImpl wrap(final ResultSet delegate) {
    return delegate == null ? null : new RemoteResultSetImpl(delegate);
  }

  public String getCastToClassName() {
    return ResultSet.class.getName();
  }

  /**
   * Returns false once the rows run out; the getters read the row that the last true call moved
   * to.
   */
  public boolean next() throws RemoteException, SQLException {
    try {
      return myDelegate.next();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * If the delegate's close throws, unreferenced is not reached and the exception goes through
   * rethrowException.
   */
  public void close() throws RemoteException, SQLException {
    try {
      unexportChildren();
      myDelegate.close();
      unreferenced();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public RemoteResultSetMetaData getMetaData() throws RemoteException, SQLException {
    try {
      // A new wrapper is exported on every call; repeated calls do not reuse one.
      return export(RemoteResultSetMetaDataImpl.wrap(myDelegate.getMetaData()));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public Object getObject(final int columnIndex) throws RemoteException, SQLException {
    try {
      // Unlike getString, the column's object goes through wrapIfNeeded before it is returned.
      return wrapIfNeeded(myDelegate.getObject(columnIndex));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public String getString(final int columnIndex) throws RemoteException, SQLException {
    try {
      return myDelegate.getString(columnIndex);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public RemoteBlob getBlob(final int columnIndex) throws RemoteException, SQLException {
    try {
      // An SQL NULL column gives null from getBlob; wrap then yields null, and that null is what
      // export receives.
      return export(RemoteBlobImpl.wrap(myDelegate.getBlob(columnIndex)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public RemoteClob getClob(final int columnIndex) throws RemoteException, SQLException {
    try {
      return export(RemoteClobImpl.wrap(myDelegate.getClob(columnIndex)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Refers to the column read last on the delegate, so it must follow a getter call for the same
   * row.
   */
  public boolean wasNull() throws RemoteException, SQLException {
    try {
      return myDelegate.wasNull();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }
}
