package com.intellij.persistence.jdbc;

import com.intellij.execution.rmi.RemoteCastable;

import java.rmi.RemoteException;
import java.sql.SQLException;

/**
 * Remote counterpart of java.sql.Savepoint: an unnamed savepoint has only an id, a named one only
 * a name.
 */
public interface RemoteSavepoint extends RemoteCastable {
  /**
   * Under JDBC this throws SQLException for a named savepoint, and getSavepointName throws for an
   * unnamed one.
   */
  int getSavepointId() throws RemoteException, SQLException;

  String getSavepointName() throws RemoteException, SQLException;
}
