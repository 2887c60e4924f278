package com.intellij.persistence.jdbc;

import com.intellij.execution.rmi.RemoteCastable;

import java.rmi.RemoteException;
import java.sql.SQLException;

/**
 * Remote counterpart of java.sql.ResultSet, read forward row by row. Columns count from 1. Values
 * come back by value; blobs and clobs come back as remote handles.
 */
public interface RemoteResultSet extends RemoteCastable {
  /**
   * Moves to the next row. False once the rows run out.
   */
  boolean next() throws RemoteException, SQLException;

  /**
   * Unexports the handles this result set gave out, then closes it.
   */
  void close() throws RemoteException, SQLException;

  RemoteResultSetMetaData getMetaData() throws RemoteException, SQLException;

  /**
   * Columns count from 1. The value comes back by value, not as a handle.
   */
  Object getObject(int columnIndex) throws RemoteException, SQLException;

  String getString(int columnIndex) throws RemoteException, SQLException;

  RemoteBlob getBlob(int columnIndex) throws RemoteException, SQLException;

  RemoteClob getClob(int columnIndex) throws RemoteException, SQLException;

  /**
   * Refers to the column read most recently, so it must follow a get call.
   */
  boolean wasNull() throws RemoteException, SQLException;
}
