package com.intellij.hibernate.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote handle on a Hibernate Configuration, filled by setProperty and addAnnotatedClass before
 * buildSessionFactory.
 */
public interface RemoteConfiguration extends Remote {
  void setProperty(String name, String value) throws RemoteException;

  /** Adds a mapped class by name; the server loads it from its own class path. */
  void addAnnotatedClass(String className) throws RemoteException;

  RemoteSessionFactory buildSessionFactory() throws RemoteException;

  /** Lays out SQL (or DDL when ddl is set) with the formatter of the provider version. */
  String formatSql(String sql, boolean ddl) throws RemoteException;
}
