/*
 * Wraps a Hibernate Session for remote use: each factory and query accessor calls the wrapped
 * session, wraps the result in RemoteSessionFactoryImpl or RemoteQueryImpl, and exports it. Every
 * method routes any exception through rethrowRuntimeException. Instances come from the static wrap
 * method, since the constructor is protected.
 */
package com.intellij.hibernate.console4.remote;

import com.intellij.hibernate.remote.RemoteSessionFactory;
import com.intellij.hibernate.remote.impl.BaseRemoteSession;
import com.intellij.hibernate.remote.impl.RemoteQueryImpl;
import com.intellij.jpa.remote.RemoteQuery;

import java.rmi.RemoteException;

import org.hibernate.Session;

public class RemoteSessionImpl extends BaseRemoteSession {
  public RemoteSessionFactory getSessionFactory() throws RemoteException {
    try {
      return (RemoteSessionFactory)export(RemoteSessionFactoryImpl.wrap(getDelegate().getSessionFactory()));
    }
    catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public static BaseRemoteSession wrap(final Session delegate) {
    return new RemoteSessionImpl(delegate);
  }

  protected RemoteSessionImpl(final Session delegate) {
    super(delegate);
  }

  public RemoteQuery createSQLQuery(String queryString, String[] returnAliases, Class[] returnClasses) throws RemoteException {
    try {
      // RemoteQueryImpl.wrap receives both the native query and the session that created it.
      return (RemoteQuery)export(RemoteQueryImpl.wrap(getDelegate().createSQLQuery(queryString), getDelegate()));
    }
    catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public RemoteQuery createSQLQuery(String queryString, String returnAlias, Class returnClass) throws RemoteException {
    try {
      return (RemoteQuery)export(RemoteQueryImpl.wrap(getDelegate().createSQLQuery(queryString), getDelegate()));
    }
    catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  /**
   * queryString goes to Session.createQuery, so Hibernate parses it as HQL rather than native SQL.
   */
  public RemoteQuery createQuery(String queryString) throws RemoteException {
    try {
      return (RemoteQuery)export(RemoteQueryImpl.wrap(getDelegate().createQuery(queryString), getDelegate()));
    }
    catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  /**
   * Looks up a query declared by name in the mapping metadata and exports it the same way as
   * createQuery.
   */
  public RemoteQuery getNamedQuery(final String queryName) throws RemoteException {
    try {
      return (RemoteQuery)export(RemoteQueryImpl.wrap(getDelegate().getNamedQuery(queryName), getDelegate()));
    }
    catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }
}
