/*
 * Mirrors java.sql.Clob for remote calls, each method declaring both RemoteException and
 * SQLException.
 */
package com.intellij.persistence.jdbc;

import com.intellij.execution.rmi.RemoteCastable;

import java.sql.Clob;

public interface RemoteClob extends RemoteCastable {
    public long length()throws java.rmi.RemoteException, java.sql.SQLException;
    public long position(Clob clob, long l) throws java.rmi.RemoteException, java.sql.SQLException;
    /**
     * Per java.sql.Clob, positions count characters from 1 and a missing pattern yields -1.
     */
    public long position(String text, long l) throws java.rmi.RemoteException, java.sql.SQLException;
    public int setString(long l, String text) throws java.rmi.RemoteException, java.sql.SQLException;
    /**
     * The two ints select the offset into the given string and how many characters to write.
     */
    public int setString(long l, String text, int i, int i1) throws java.rmi.RemoteException, java.sql.SQLException;
    public void truncate(long l) throws java.rmi.RemoteException, java.sql.SQLException;
    public String getSubString(long l, int i) throws java.rmi.RemoteException, java.sql.SQLException;
}
