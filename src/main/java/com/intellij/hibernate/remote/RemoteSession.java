/*
 * Remote view of a Hibernate session: it makes HQL, native SQL and named queries as RemoteQuery
 * objects, gives back its session factory, and is ended with close.
 */
package com.intellij.hibernate.remote;

import com.intellij.jpa.remote.RemoteQuery;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteSession extends Remote {
  RemoteSessionFactory getSessionFactory() throws RemoteException;

  RemoteQuery createQuery(String queryString) throws RemoteException;

  RemoteQuery createSQLQuery(String queryString, String[] returnAliases, Class[] returnClasses) throws RemoteException;

  RemoteQuery createSQLQuery(String queryString, String returnAlias, Class returnClass) throws RemoteException;

  RemoteQuery getNamedQuery(String queryName) throws RemoteException;

  void close() throws RemoteException;
}
