/*
 * Serves a statement's parameter metadata to remote callers, one forwarding method per
 * ParameterMetaData query. Every result is a primitive or a String, so unlike the result set and
 * driver wrappers it exports nothing. Parameter indexes go to the delegate unchanged and are
 * numbered from 1, as in JDBC.
 */
package com.intellij.persistence.jdbc.impl;

import com.intellij.persistence.jdbc.RemoteParameterMetaData;

import java.rmi.RemoteException;
import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * Server-side wrapper that forwards each call to a java.sql.ParameterMetaData; failures go through
 * rethrowException.
 */
public class RemoteParameterMetaDataImpl extends JdbcRemoteObject implements RemoteParameterMetaData {
  private final ParameterMetaData myDelegate;

  protected RemoteParameterMetaDataImpl(final ParameterMetaData delegate) {
    myDelegate = delegate;
  }

  /**
   * A null delegate gives null, so a driver without parameter metadata reports none.
   */
  public static RemoteParameterMetaDataImpl wrap(final ParameterMetaData delegate) {
    return delegate == null ? null : new RemoteParameterMetaDataImpl(delegate);
  }

  /**
   * Names java.sql.ParameterMetaData, the interface this wrapper stands for.
   */
  public String getCastToClassName() {
    return ParameterMetaData.class.getName();
  }

  public int getPrecision(int param) throws RemoteException, SQLException {
    try {
      return myDelegate.getPrecision(param);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public int getScale(int param) throws RemoteException, SQLException {
    try {
      return myDelegate.getScale(param);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Gives one of ParameterMetaData's constants parameterNoNulls, parameterNullable or
   * parameterNullableUnknown.
   */
  public int isNullable(int param) throws RemoteException, SQLException {
    try {
      return myDelegate.isNullable(param);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public boolean isSigned(int param) throws RemoteException, SQLException {
    try {
      return myDelegate.isSigned(param);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Gives the fully qualified Java class name used for values of this parameter.
   */
  public String getParameterClassName(int param) throws RemoteException, SQLException {
    try {
      return myDelegate.getParameterClassName(param);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Parameters run from 1 to this count, which bounds the param argument of the other methods.
   */
  public int getParameterCount() throws RemoteException, SQLException {
    try {
      return myDelegate.getParameterCount();
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Gives one of ParameterMetaData's parameterMode constants (in, out, in-out or unknown).
   */
  public int getParameterMode(int param) throws RemoteException, SQLException {
    try {
      return myDelegate.getParameterMode(param);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  /**
   * Gives the java.sql.Types code of the parameter, while getParameterTypeName gives the
   * database's own name for it.
   */
  public int getParameterType(int param) throws RemoteException, SQLException {
    try {
      return myDelegate.getParameterType(param);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }

  public String getParameterTypeName(int param) throws RemoteException, SQLException {
    try {
      return myDelegate.getParameterTypeName(param);
    }
    catch (Exception e) {
      throw rethrowException(e);
    }
  }
}
