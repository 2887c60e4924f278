/*
 * Mirrors java.sql.Array as a remote-callable interface: every method can fail with
 * RemoteException for transport problems as well as SQLException from the database.
 */
package com.intellij.persistence.jdbc;

import com.intellij.execution.rmi.RemoteCastable;

import java.util.Map;

public interface RemoteArray extends RemoteCastable {
    /**
     * As in java.sql.Array, index counts from 1 and count limits how many elements are taken from
     * that position.
     */
    public Object getArray(long index, int count) throws java.rmi.RemoteException, java.sql.SQLException;
    public Object getArray() throws java.rmi.RemoteException, java.sql.SQLException;
    public Object getArray(Map<String, Class<?>> map) throws java.rmi.RemoteException, java.sql.SQLException;
    public Object getArray(long index, int count, Map<String, Class<?>> map) throws java.rmi.RemoteException, java.sql.SQLException;
    public int getBaseType() throws java.rmi.RemoteException, java.sql.SQLException;
    public String getBaseTypeName() throws java.rmi.RemoteException, java.sql.SQLException;
    /**
     * Result-set views come back as RemoteResultSet, another remote interface, rather than a
     * driver ResultSet.
     */
    public RemoteResultSet getResultSet(Map<String, Class<?>> map) throws java.rmi.RemoteException, java.sql.SQLException;
    public RemoteResultSet getResultSet(long index, int count) throws java.rmi.RemoteException, java.sql.SQLException;
    public RemoteResultSet getResultSet(long index, int count, Map<String, Class<?>> map) throws java.rmi.RemoteException, java.sql.SQLException;
    public RemoteResultSet getResultSet() throws java.rmi.RemoteException, java.sql.SQLException;
}
