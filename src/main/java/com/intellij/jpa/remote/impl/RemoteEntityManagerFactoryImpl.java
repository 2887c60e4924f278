/*
 * Remote wrapper around one JPA EntityManagerFactory that forwards each call to the delegate and
 * sends any exception through rethrowRuntimeException. Entity managers it creates are wrapped with
 * this factory's unit name and exported before they are returned.
 */
package com.intellij.jpa.remote.impl;

import com.intellij.jpa.remote.RemoteEntityManager;
import com.intellij.jpa.remote.RemoteEntityManagerFactory;
import com.intellij.persistence.jdbc.impl.JdbcRemoteObject;

import java.rmi.RemoteException;

import javax.persistence.EntityManagerFactory;

public class RemoteEntityManagerFactoryImpl extends JdbcRemoteObject implements RemoteEntityManagerFactory {
  /**
   * Passed on to every entity manager created here, where it feeds schema script generation.
   */
  private final String myUnitName;
  private final EntityManagerFactory myDelegate;

  public RemoteEntityManagerFactoryImpl(final String unitName, final EntityManagerFactory delegate) {
    myUnitName = unitName;
    myDelegate = delegate;
  }

  public boolean isOpen() throws RemoteException {
    try {
      return myDelegate.isOpen();
    }
    catch (final Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public RemoteEntityManager createEntityManager() throws RemoteException {
    try {
      return export(RemoteEntityManagerImpl.wrap(myUnitName, myDelegate.createEntityManager()));
    }
    catch (final Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public void close() throws RemoteException {
    try {
      // Children are unexported first, while the factory is still open; if closing the delegate
      // then fails, the children are already gone.
      unexportChildren();
      myDelegate.close();
    }
    catch (final Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public static RemoteEntityManagerFactory wrap(final String unitName, final EntityManagerFactory delegate) {
    return new RemoteEntityManagerFactoryImpl(unitName, delegate);
  }
}
