/*
 * Serves a Hibernate SessionFactory to remote callers. openSession opens a Session on the
 * delegate, wraps it with RemoteSessionImpl.wrap and passes it to export. close calls
 * unexportChildren and then closes the delegate factory. Any exception in either method goes to
 * rethrowRuntimeException, and what that returns is thrown.
 */
package com.intellij.hibernate.console4.remote;

import com.intellij.hibernate.remote.RemoteSession;
import com.intellij.hibernate.remote.RemoteSessionFactory;
import com.intellij.persistence.jdbc.impl.JdbcRemoteObject;

import java.rmi.RemoteException;

import org.hibernate.SessionFactory;

/**
 * Remote wrapper over a Hibernate 4 SessionFactory; each session is exported as its child.
 */
public class RemoteSessionFactoryImpl extends JdbcRemoteObject implements RemoteSessionFactory {
  private final SessionFactory myDelegate;

  protected RemoteSessionFactoryImpl(final SessionFactory delegate) {
    myDelegate = delegate;
  }

  public static RemoteSessionFactoryImpl wrap(final SessionFactory delegate) {
    return new RemoteSessionFactoryImpl(delegate);
  }

  public RemoteSession openSession() throws RemoteException {
    try {
      return export(RemoteSessionImpl.wrap(myDelegate.openSession()));
    }
    catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public void close() throws RemoteException {
    try {
      // Sessions handed out earlier are dealt with before the factory they came from is closed;
      // closing the delegate comes last.
      unexportChildren();
      myDelegate.close();
    }
    catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }
}
