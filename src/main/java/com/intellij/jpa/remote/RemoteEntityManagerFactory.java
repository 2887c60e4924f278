/*
 * Remote handle to an entity manager factory on the console server: checks that it is open,
 * creates entity managers and closes it.
 */
package com.intellij.jpa.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteEntityManagerFactory extends Remote {
  boolean isOpen() throws RemoteException;

  RemoteEntityManager createEntityManager() throws RemoteException;

  void close() throws RemoteException;
}
