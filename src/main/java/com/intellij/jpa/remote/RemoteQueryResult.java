package com.intellij.jpa.remote;

import com.intellij.jpa.remote.impl.QueryResult;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The result table of a query, read row by row like a result set.
 */
public interface RemoteQueryResult extends Remote {
  /**
   * Column descriptions for the page of pageSize rows beginning at start.
   */
  QueryResult.Column[] getColumnInfos(int start, int pageSize, String[] expectedColumns) throws RemoteException;

  /**
   * Moves to the next row and returns false when no rows are left, as with a result set.
   */
  boolean next() throws RemoteException;

  /** column is 1-based. */
  Object getObject(int column) throws RemoteException;

  int getSize() throws RemoteException;
}
