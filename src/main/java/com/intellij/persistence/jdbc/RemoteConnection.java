/*
 * Mirrors java.sql.Connection as a remote-callable interface. Statements, prepared and callable
 * statements, metadata and savepoints come back as further remote interfaces, so a client drives
 * the whole session through objects of this package, while warnings, the type map and simple
 * settings return as plain values. Every method declares both RemoteException and SQLException.
 */
package com.intellij.persistence.jdbc;

import com.intellij.execution.rmi.RemoteCastable;

import java.sql.SQLWarning;
import java.sql.Savepoint;
import java.util.Map;

public interface RemoteConnection extends RemoteCastable {
    public void setReadOnly(boolean b) throws java.rmi.RemoteException, java.sql.SQLException;
    public boolean isReadOnly()throws java.rmi.RemoteException, java.sql.SQLException;
    /**
     * Per java.sql.Connection, once closed isClosed reports true and most other calls raise
     * SQLException.
     */
    public void close()throws java.rmi.RemoteException, java.sql.SQLException;
    public boolean isClosed() throws java.rmi.RemoteException, java.sql.SQLException;
    public SQLWarning getWarnings() throws java.rmi.RemoteException, java.sql.SQLException;
    /**
     * commit and rollback apply only with auto-commit off; in auto-commit mode JDBC specifies an
     * SQLException.
     */
    public void commit()throws java.rmi.RemoteException, java.sql.SQLException;
    public void clearWarnings()throws java.rmi.RemoteException, java.sql.SQLException;
    public RemoteDatabaseMetaData getMetaData()throws java.rmi.RemoteException, java.sql.SQLException;
    /**
     * The ints follow java.sql.Connection: result-set type and concurrency, plus holdability in
     * the three-argument form.
     */
    public RemoteStatement createStatement(int i, int i1, int i2) throws java.rmi.RemoteException, java.sql.SQLException;
    public RemoteStatement createStatement(int i, int i1) throws java.rmi.RemoteException, java.sql.SQLException;
    public RemoteStatement createStatement() throws java.rmi.RemoteException, java.sql.SQLException;
    public boolean getAutoCommit() throws java.rmi.RemoteException, java.sql.SQLException;
    public String getCatalog()throws java.rmi.RemoteException, java.sql.SQLException;
    public int getHoldability()throws java.rmi.RemoteException, java.sql.SQLException;
    public int getTransactionIsolation() throws java.rmi.RemoteException, java.sql.SQLException;
    /**
     * Unlike setTypeMap, this returns a raw Map of SQL type names to Java classes.
     */
    public Map getTypeMap() throws java.rmi.RemoteException, java.sql.SQLException;
    public String nativeSQL(String text) throws java.rmi.RemoteException, java.sql.SQLException;
    public RemoteCallableStatement prepareCall(String text, int i, int i1, int i2) throws java.rmi.RemoteException, java.sql.SQLException;
    public RemoteCallableStatement prepareCall(String text, int i, int i1) throws java.rmi.RemoteException, java.sql.SQLException;
    public RemoteCallableStatement prepareCall(String text) throws java.rmi.RemoteException, java.sql.SQLException;
    public RemotePreparedStatement prepareStatement(String text, int i) throws java.rmi.RemoteException, java.sql.SQLException;
    public RemotePreparedStatement prepareStatement(String text, int[] ints) throws java.rmi.RemoteException, java.sql.SQLException;
    public RemotePreparedStatement prepareStatement(String text) throws java.rmi.RemoteException, java.sql.SQLException;
    public RemotePreparedStatement prepareStatement(String text, int i, int i1, int i2) throws java.rmi.RemoteException, java.sql.SQLException;
    public RemotePreparedStatement prepareStatement(String text, int i, int i1) throws java.rmi.RemoteException, java.sql.SQLException;
    public RemotePreparedStatement prepareStatement(String text, String[] strings) throws java.rmi.RemoteException, java.sql.SQLException;
    public void releaseSavepoint(Savepoint savepoint) throws java.rmi.RemoteException, java.sql.SQLException;
    public void rollback()throws java.rmi.RemoteException, java.sql.SQLException;
    /**
     * Undoes changes made after the given savepoint while keeping the transaction open;
     * auto-commit must be off.
     */
    public void rollback(Savepoint savepoint)throws java.rmi.RemoteException, java.sql.SQLException;
    public void setAutoCommit(boolean b)throws java.rmi.RemoteException, java.sql.SQLException;
    public void setCatalog(String text)throws java.rmi.RemoteException, java.sql.SQLException;
    public void setHoldability(int i)throws java.rmi.RemoteException, java.sql.SQLException;
    /**
     * Without a name this yields an unnamed savepoint; the String overload names it.
     */
    public RemoteSavepoint setSavepoint() throws java.rmi.RemoteException, java.sql.SQLException;
    public RemoteSavepoint setSavepoint(String text) throws java.rmi.RemoteException, java.sql.SQLException;
    /**
     * Takes one of the Connection.TRANSACTION_* constants; other values raise SQLException per
     * JDBC.
     */
    public void setTransactionIsolation(int i)throws java.rmi.RemoteException, java.sql.SQLException;
    public void setTypeMap(Map<String, Class<?>> map)throws java.rmi.RemoteException, java.sql.SQLException;
}
