/*
 * Remote handle to an entity transaction on the console server: begin it, then commit or roll
 * back, with rollback-only marking, an activity check and close.
 */
package com.intellij.jpa.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteEntityTransaction extends Remote {
  void begin() throws RemoteException;

  void commit() throws RemoteException;

  void rollback() throws RemoteException;

  boolean getRollbackOnly() throws RemoteException;

  void setRollbackOnly() throws RemoteException;

  boolean isActive() throws RemoteException;

  void close() throws RemoteException;
}
