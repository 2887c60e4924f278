/*
 * Remote factory of RemoteSession objects, with a close that ends the factory.
 */
package com.intellij.hibernate.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteSessionFactory extends Remote {
  RemoteSession openSession() throws RemoteException;

  void close() throws RemoteException;
}
