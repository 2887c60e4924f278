/*
 * Remote counterpart of java.sql.Ref, a reference to an SQL structured value. getObject fetches
 * the referenced value, optionally mapping SQL type names to Java classes, and setObject replaces
 * it.
 */
package com.intellij.persistence.jdbc;

import com.intellij.execution.rmi.RemoteCastable;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Map;

public interface RemoteRef  extends RemoteCastable {

  Object getObject(Map<String, Class<?>> map) throws RemoteException, SQLException;

  Object getObject() throws RemoteException, SQLException;

  void setObject(Object value) throws RemoteException, SQLException;

  String getBaseTypeName() throws RemoteException, SQLException;
}
