/*
 * Exposes a JDBC Ref as a remote object by forwarding each call to the wrapped driver reference.
 * Reading and writing the referenced value and asking for its SQL base type all go through the
 * same catch and rethrowException path used by the other wrappers.
 */
package com.intellij.persistence.jdbc.impl;

import com.intellij.persistence.jdbc.RemoteRef;
import org.jetbrains.annotations.Nullable;

import java.rmi.RemoteException;
import java.sql.Ref;
import java.sql.SQLException;
import java.util.Map;

public class RemoteRefImpl extends JdbcRemoteObject implements RemoteRef {

  private final Ref myDelegate;

  protected RemoteRefImpl(final Ref delegate) {
    myDelegate = delegate;
  }

  /**
   * Returns null for a null driver reference, so the wrapper is never built around nothing.
   */
  @Nullable
  public static RemoteRefImpl wrap(@Nullable final Ref delegate) {
    return delegate == null ? null : new RemoteRefImpl(delegate);
  }

  public String getCastToClassName() {
    return Ref.class.getName();
  }

  /**
   * The map sends SQL user-defined type names to the Java classes that should hold them; the
   * no-argument form below uses the connection's own map.
   */
  public Object getObject(final Map<String,Class<?>> map) throws RemoteException, SQLException {
    try {
      return myDelegate.getObject(map);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public Object getObject() throws RemoteException, SQLException {
    try {
      return myDelegate.getObject();
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setObject(final Object value) throws RemoteException, SQLException {
    try {
      myDelegate.setObject(value);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public String getBaseTypeName() throws RemoteException, SQLException {
    try {
      return myDelegate.getBaseTypeName();
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }
}
