/*
 * Remote wrapper around one JPA EntityManager. Open checks, query creation, transactions and close
 * are forwarded to the delegate, and queries and transactions come back wrapped and exported.
 * generateSql and generateSchemaScript instead run a Groovy helper script picked by the delegate's
 * class name. They call its sql or ddl method with the manager and either the query text or the
 * unit name.
 */
package com.intellij.jpa.remote.impl;

import com.intellij.jpa.remote.RemoteEntityManager;
import com.intellij.jpa.remote.RemoteEntityTransaction;
import com.intellij.jpa.remote.RemoteQuery;
import com.intellij.persistence.jdbc.impl.JdbcRemoteObject;

import groovy.lang.GroovyClassLoader;
import groovy.lang.GroovyCodeSource;
import groovy.lang.GroovyObject;

import java.net.URL;
import java.rmi.RemoteException;

import javax.persistence.EntityManager;

public class RemoteEntityManagerImpl extends JdbcRemoteObject implements RemoteEntityManager {
  private final String myUnitName;
  private final EntityManager myDelegate;

  public RemoteEntityManagerImpl(final String unitName, final EntityManager delegate) {
    myUnitName = unitName;
    myDelegate = delegate;
  }

  public static RemoteEntityManagerImpl wrap(final String unitName, final EntityManager delegate) {
    return new RemoteEntityManagerImpl(unitName, delegate);
  }

  public boolean isOpen() throws RemoteException {
    try {
      return myDelegate.isOpen();
    }
    catch (final Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public RemoteQuery createQuery(final String s) throws RemoteException {
    try {
      // The query wrapper also receives the manager, which it uses for transactions around updates
      // and result fetches.
      return export(RemoteQueryImpl.wrap(myDelegate.createQuery(s), myDelegate));
    }
    catch (final Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public RemoteQuery createNamedQuery(final String s) throws RemoteException {
    try {
      return export(RemoteQueryImpl.wrap(myDelegate.createNamedQuery(s), myDelegate));
    }
    catch (final Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public RemoteEntityTransaction getTransaction() throws RemoteException {
    try {
      return export(RemoteEntityTransactionImpl.wrap(myDelegate.getTransaction()));
    }
    catch (final Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public void close() throws RemoteException {
    try {
      unexportChildren();
      myDelegate.close();
    }
    catch (final Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public String generateSql(final String s) throws RemoteException {
    // String.valueOf turns a null helper result into the text null.
    return String.valueOf(invokeHelper("sql", myDelegate, s));
  }

  public String generateSchemaScript() throws RemoteException {
    return String.valueOf(invokeHelper("ddl", myDelegate, myUnitName));
  }

  /**
   * Holder whose single Groovy class loader, parented on this class's loader, is created when
   * invokeHelper first touches it and is then shared by every manager.
   */
  static class Ext {
    static final GroovyClassLoader ourGroovyLoader = new GroovyClassLoader(Ext.class.getClassLoader());
  }

  private Object invokeHelper(final String method, Object... args) throws RemoteException {
    try {
      final String managerClassName = myDelegate.getClass().getName();
      final String name = getHelperScriptName(managerClassName);
      // The name is relative, so the script is looked up in this class's package.
      final URL resource = getClass().getResource(name);
      if (resource == null) {
        // This exception is caught just below and goes through rethrowRuntimeException like any
        // other failure.
        throw new UnsupportedOperationException(managerClassName + " is not supported");
      }
      final GroovyCodeSource codeSource = new GroovyCodeSource(resource);
      codeSource.setCachable(true);
      // A new script instance is made on each call; the cachable source lets the loader reuse the
      // parsed class.
      return ((GroovyObject)Ext.ourGroovyLoader.parseClass(codeSource).newInstance()).invokeMethod(method, args);
    }
    catch (final Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  /**
   * Keeps the class name up to its third dot and appends .script: a.b.c.D gives a.b.c.script,
   * while a name with fewer than three dots, such as a.B, is kept whole as a.B.script.
   */
  private static String getHelperScriptName(final String name) {
    int idx = name.indexOf('.');
    idx = idx < 0 ? idx : name.indexOf('.', idx + 1);
    idx = idx < 0 ? idx : name.indexOf('.', idx + 1);
    final String scriptName = idx < 0 ? name : name.substring(0, idx);
    return scriptName + ".script";
  }
}
