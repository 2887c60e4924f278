package com.intellij.jpa.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Entry point of the JPA console server: creates entity manager factories for persistence units.
 */
public interface JpaFacade extends Remote {
  /**
   * Opens a factory for the persistence unit with this name; each call is an RMI round trip.
   */
  RemoteEntityManagerFactory createEntityManagerFactory(String unitName) throws RemoteException;

  /** The persistence root the server was started with, or null. */
  String getPersistenceRoot() throws RemoteException;
}
