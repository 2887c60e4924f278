/*
 * Provides a remote facade over a java.sql.Array. Each method forwards to the delegate and passes
 * any exception to rethrowException, so the caller sees an SQLException or a RuntimeException.
 * Result sets are wrapped with RemoteResultSetImpl.wrap and exported, so the caller gets a remote
 * handle rather than the driver's object. Values from getArray are returned as the delegate
 * produced them, without going through wrapIfNeeded.
 */
package com.intellij.persistence.jdbc.impl;

import com.intellij.persistence.jdbc.RemoteArray;
import com.intellij.persistence.jdbc.RemoteResultSet;

import java.rmi.RemoteException;
import java.sql.Array;
import java.sql.SQLException;
import java.util.Map;

public class RemoteArrayImpl extends JdbcRemoteObject implements RemoteArray {

  private final Array myDelegate;

  /**
   * Protected constructor, so instances are created through wrap.
   */
  protected RemoteArrayImpl(final Array delegate) {
    myDelegate = delegate;
  }

  /**
   * A null array maps to null, so an absent value passes through without a wrapper.
   */
  public static RemoteArrayImpl wrap(final Array delegate) {
    return delegate == null ? null : new RemoteArrayImpl(delegate);
  }
  
  /**
   * Reports the name of java.sql.Array.
   */
  public String getCastToClassName() {
    return Array.class.getName();
  }

  /**
   * index and count are passed unchanged to the driver, which applies the JDBC 1-based indexing.
   */
  public Object getArray(final long index, final int count) throws RemoteException, SQLException {
    try {
      return myDelegate.getArray(index, count);
    }  catch (Exception e) {
      rethrowException(e);
      // rethrowException always throws, so this line is never reached. It only tells the compiler
      // that the method cannot fall through without a value.
      throw new AssertionError();
    }
  }

  public Object getArray() throws RemoteException, SQLException {
    try {
      return myDelegate.getArray();
    }  catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public Object getArray(final Map<String, Class<?>> map) throws RemoteException, SQLException {
    try {
      return myDelegate.getArray(map);
    }  catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public Object getArray(final long index, final int count, final Map<String, Class<?>> map) throws RemoteException, SQLException {
    try {
      return myDelegate.getArray(index, count, map);
    }  catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public int getBaseType() throws RemoteException, SQLException {
    try {
      return myDelegate.getBaseType();
    }  catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public String getBaseTypeName() throws RemoteException, SQLException {
    try {
      return myDelegate.getBaseTypeName();
    }  catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public RemoteResultSet getResultSet(final Map<String, Class<?>> map) throws RemoteException, SQLException {
    try {
      // Wraps and exports the driver's result set in one step. The cast assumes that export
      // returns the wrapper typed as RemoteResultSet.
      return (RemoteResultSet)export(RemoteResultSetImpl.wrap(myDelegate.getResultSet(map)));
    }  catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * Takes the same index and count as getArray, but the range comes back as a remote result set.
   */
  public RemoteResultSet getResultSet(final long index, final int count) throws RemoteException, SQLException {
    try {
      return (RemoteResultSet)export(RemoteResultSetImpl.wrap(myDelegate.getResultSet(index, count)));
    }  catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public RemoteResultSet getResultSet(final long index, final int count, final Map<String, Class<?>> map) throws RemoteException, SQLException {
    try {
      return (RemoteResultSet)export(RemoteResultSetImpl.wrap(myDelegate.getResultSet(index, count, map)));
    }  catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public RemoteResultSet getResultSet() throws RemoteException, SQLException {
    try {
      return (RemoteResultSet)export(RemoteResultSetImpl.wrap(myDelegate.getResultSet()));
    }  catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }
}
