package com.intellij.hibernate.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Entry point of the Hibernate console server.
 */
public interface HibernateFacade extends Remote {
  /** A new configuration: with annotated classes when isAnnoModel is set, else a plain one. */
  RemoteConfiguration createConfiguration(boolean isAnnoModel) throws RemoteException;
}
