package com.intellij.jpa.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The remote view of an entity manager. Every call crosses RMI and may throw RemoteException.
 */
public interface RemoteEntityManager extends Remote {
  boolean isOpen() throws RemoteException;

  RemoteQuery createQuery(String query) throws RemoteException;

  /**
   * Looks a query up by its declared name rather than by its text.
   */
  RemoteQuery createNamedQuery(String name) throws RemoteException;

  RemoteEntityTransaction getTransaction() throws RemoteException;

  void close() throws RemoteException;

  /** The SQL the provider runs for the given query. */
  String generateSql(String query) throws RemoteException;

  /** The DDL script that creates the schema of the persistence unit. */
  String generateSchemaScript() throws RemoteException;
}
