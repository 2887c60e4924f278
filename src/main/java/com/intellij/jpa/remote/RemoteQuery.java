package com.intellij.jpa.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A query of the JPA or Hibernate console. {@link #execute()} runs it and tells whether it gave a
 * result table ({@link #getQueryResult()}) or an update count ({@link #getUpdateCount()}).
 */
public interface RemoteQuery extends Remote {
  /**
   * Binds a named parameter, written :name in the query.
   */
  void setParameter(String name, Object value) throws RemoteException;

  /**
   * Binds a positional parameter by its number, written ?1 in the query.
   */
  void setParameter(int index, Object value) throws RemoteException;

  boolean execute() throws RemoteException;

  int getUpdateCount() throws RemoteException;

  RemoteQueryResult getQueryResult() throws RemoteException;

  void close() throws RemoteException;
}
