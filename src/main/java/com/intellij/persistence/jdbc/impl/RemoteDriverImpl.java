/*
 * Serves a JDBC driver to remote callers by forwarding each call to the wrapped Driver. connect is
 * the entry point for the rest of the remote JDBC objects: the connection it opens is wrapped in a
 * RemoteConnectionImpl and exported before being returned. Calls that declare SQLException send
 * their failures through rethrowException. getMajorVersion, getMinorVersion and jdbcCompliant
 * declare only RemoteException, so they use rethrowRuntimeException instead.
 */
package com.intellij.persistence.jdbc.impl;

import com.intellij.persistence.jdbc.RemoteDriver;
import com.intellij.persistence.jdbc.RemoteConnection;

import java.rmi.RemoteException;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Server-side wrapper that serves a java.sql.Driver: the object the remote JDBC server binds.
 * Connections are wrapped and exported; property infos go back as SerializableDriverPropertyInfo.
 */
public class RemoteDriverImpl extends JdbcRemoteObject implements RemoteDriver {
  private final Driver myDelegate;

  /**
   * Protected, so callers outside the package and its subclasses go through wrap.
   */
  protected RemoteDriverImpl(final Driver delegate) {
    myDelegate = delegate;
  }

  /**
   * A null driver gives null rather than a wrapper around null.
   */
  public static RemoteDriverImpl wrap(final Driver delegate) {
    return delegate == null ? null : new RemoteDriverImpl(delegate);
  }

  /**
   * Names java.sql.Driver, the interface this wrapper stands for.
   */
  public String getCastToClassName() {
    return Driver.class.getName();
  }

  public RemoteConnection connect(String url, Properties info) throws RemoteException, SQLException {
    try {
      // A JDBC driver returns null from connect for a URL it does not handle; wrap then yields
      // null, and that null is what export receives.
      return export(RemoteConnectionImpl.wrap(myDelegate.connect(url, info)));
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean acceptsURL(String url) throws RemoteException, SQLException {
    try {
      return myDelegate.acceptsURL(url);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getMajorVersion() throws RemoteException {
    try {
      return myDelegate.getMajorVersion();
    }
    catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public int getMinorVersion() throws RemoteException {
    try {
      return myDelegate.getMinorVersion();
    }
    catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws RemoteException, SQLException {
    try {
      final DriverPropertyInfo[] infos = myDelegate.getPropertyInfo(url, info);
      // The result has the same length and order as the delegate's array, so an empty array stays
      // empty.
      final DriverPropertyInfo[] result = new DriverPropertyInfo[infos.length];
      for (int i = 0; i < infos.length; i++) {
        result[i] = new SerializableDriverPropertyInfo(infos[i]);
      }
      return result;
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean jdbcCompliant() throws RemoteException {
    try {
      return myDelegate.jdbcCompliant();
    }
    catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }
}
