/*
 * Holds a Hibernate Session for the remote session subclasses, which reach it through getDelegate
 * to build queries.
 */
package com.intellij.hibernate.remote.impl;

import com.intellij.hibernate.remote.RemoteSession;
import com.intellij.persistence.jdbc.impl.JdbcRemoteObject;

import java.rmi.RemoteException;

import org.hibernate.Session;

/**
 * Remote wrapper over a Session; the queries it makes are exported as its children.
 */
public abstract class BaseRemoteSession extends JdbcRemoteObject implements RemoteSession {
  private final Session myDelegate;

  protected BaseRemoteSession(final Session delegate) {
    myDelegate = delegate;
  }

  public Session getDelegate() {
    return myDelegate;
  }

  public void close() throws RemoteException {
    try {
      // Children are dealt with while the session they work on is still open; the session is
      // closed last, and any failure goes through rethrowRuntimeException.
      unexportChildren();
      myDelegate.close();
    }
    catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }
}
