/*
 * Remote counterpart of java.sql.Driver. connect opens a database session and returns it as a
 * RemoteConnection, while acceptsURL and getPropertyInfo let a caller test a URL and learn which
 * connection properties it needs before connecting.
 */
package com.intellij.persistence.jdbc;

import com.intellij.execution.rmi.RemoteCastable;

import java.rmi.RemoteException;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

public interface RemoteDriver extends RemoteCastable {
  RemoteConnection connect (String url, Properties info) throws RemoteException, SQLException;
  boolean acceptsURL(String url) throws RemoteException, SQLException;
  int getMajorVersion() throws RemoteException;
  int getMinorVersion() throws RemoteException;
  DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws RemoteException, SQLException;
  boolean jdbcCompliant() throws RemoteException;
}
