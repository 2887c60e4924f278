/*
 * Passes remote configuration calls to a Hibernate Configuration: properties are set on it as
 * given, annotated classes are loaded by name, and SQL formatting goes to whatever Formatter the
 * subclass returns from getFormatter. Exceptions from the delegate are passed to
 * rethrowRuntimeException and the result is thrown.
 */
package com.intellij.hibernate.remote.impl;

import com.intellij.hibernate.remote.RemoteConfiguration;
import com.intellij.persistence.jdbc.impl.JdbcRemoteObject;

import java.rmi.RemoteException;

import org.hibernate.cfg.Configuration;

/**
 * Remote wrapper over a Configuration; building the session factory is left to each provider
 * version.
 */
public abstract class RemoteConfigurationImpl extends JdbcRemoteObject implements RemoteConfiguration {
  private final Configuration myDelegate;

  public RemoteConfigurationImpl(final Configuration delegate) {
    myDelegate = delegate;
  }

  public Configuration getDelegate() {
    return myDelegate;
  }

  protected abstract BaseHibernateFacade.Formatter getFormatter();

  public void setProperty(final String name, final String value) throws RemoteException {
    try {
      myDelegate.setProperty(name, value);
    }
    catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public void addAnnotatedClass(final String className) throws RemoteException {
    try {
      // The class is loaded and initialized with the calling thread's context class loader; an
      // unknown name makes Class.forName throw ClassNotFoundException, which is rethrown like any
      // other failure.
      myDelegate.addAnnotatedClass(Class.forName(className, true, Thread.currentThread().getContextClassLoader()));
    }
    catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public String formatSql(final String sql, final boolean ddl) throws RemoteException {
    // getFormatter is asked again on each call, and nothing here catches what the formatter
    // throws.
    return ddl ? getFormatter().formatDDL(sql) : getFormatter().formatSQL(sql);
  }
}
