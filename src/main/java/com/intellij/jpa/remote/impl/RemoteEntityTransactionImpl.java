/*
 * Remote wrapper around one EntityTransaction. begin, commit, rollback, the rollback-only flag and
 * isActive are forwarded to the delegate, and any exception is sent through
 * rethrowRuntimeException.
 */
package com.intellij.jpa.remote.impl;

import com.intellij.jpa.remote.RemoteEntityTransaction;
import com.intellij.persistence.jdbc.impl.JdbcRemoteObject;

import java.rmi.RemoteException;

import javax.persistence.EntityTransaction;

public class RemoteEntityTransactionImpl extends JdbcRemoteObject implements RemoteEntityTransaction {

  /**
   * Holds no state of its own; every answer comes from this delegate.
   */
  private final EntityTransaction myDelegate;

  public RemoteEntityTransactionImpl(final EntityTransaction delegate) {
    myDelegate = delegate;
  }

  public static RemoteEntityTransactionImpl wrap(final EntityTransaction delegate) {
    return new RemoteEntityTransactionImpl(delegate);
  }

  public void begin() throws RemoteException {
    try {
      // Errors from the delegate, such as beginning a transaction that is already active, surface
      // through rethrowRuntimeException.
      myDelegate.begin();
    }
    catch (final Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public void commit() throws RemoteException {
    try {
      myDelegate.commit();
    }
    catch (final Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public void rollback() throws RemoteException {
    try {
      myDelegate.rollback();
    }
    catch (final Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public boolean getRollbackOnly() throws RemoteException {
    try {
      return myDelegate.getRollbackOnly();
    }
    catch (final Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public void setRollbackOnly() throws RemoteException {
    try {
      myDelegate.setRollbackOnly();
    }
    catch (final Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public boolean isActive() throws RemoteException {
    try {
      return myDelegate.isActive();
    }
    catch (final Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  @Override
  public void close() throws RemoteException {
    // Closing only calls the inherited unreferenced hook, so the delegate is neither committed nor
    // rolled back and an active transaction stays active.
    unreferenced();
  }
}
