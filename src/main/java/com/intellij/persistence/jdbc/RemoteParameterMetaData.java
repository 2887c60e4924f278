/*
 * Remote counterpart of java.sql.ParameterMetaData, describing the ? placeholders of a prepared
 * statement. param is 1-based, so valid values run from 1 to getParameterCount(). isNullable and
 * getParameterMode return int codes, not booleans.
 */
package com.intellij.persistence.jdbc;

import com.intellij.execution.rmi.RemoteCastable;

import java.rmi.RemoteException;
import java.sql.SQLException;

public interface RemoteParameterMetaData extends RemoteCastable {
  int getPrecision(int param) throws RemoteException, SQLException;

  int getScale(int param) throws RemoteException, SQLException;

  int isNullable(int param) throws RemoteException, SQLException;

  boolean isSigned(int param) throws RemoteException, SQLException;

  String getParameterClassName(int param) throws RemoteException, SQLException;

  int getParameterCount() throws RemoteException, SQLException;

  int getParameterMode(int param) throws RemoteException, SQLException;

  int getParameterType(int param) throws RemoteException, SQLException;

  String getParameterTypeName(int param) throws RemoteException, SQLException;
}
