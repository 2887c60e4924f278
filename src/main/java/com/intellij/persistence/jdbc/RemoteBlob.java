/*
 * Mirrors java.sql.Blob for remote calls, each method declaring both RemoteException and
 * SQLException.
 */
package com.intellij.persistence.jdbc;

import com.intellij.execution.rmi.RemoteCastable;

import java.sql.Blob;

public interface RemoteBlob extends RemoteCastable {
    /**
     * As in java.sql.Blob, long positions count bytes from 1.
     */
    public byte[] getBytes(long l, int i) throws java.rmi.RemoteException, java.sql.SQLException;
    public long length() throws java.rmi.RemoteException, java.sql.SQLException;
    /**
     * Searches from the given position and, per java.sql.Blob, yields -1 when the pattern is
     * absent.
     */
    public long position(Blob blob, long l) throws java.rmi.RemoteException, java.sql.SQLException;
    public long position(byte[] bytes, long l) throws java.rmi.RemoteException, java.sql.SQLException;
    public int setBytes(long l, byte[] bytes, int i, int i1) throws java.rmi.RemoteException, java.sql.SQLException;
    public int setBytes(long l, byte[] bytes) throws java.rmi.RemoteException, java.sql.SQLException;
    public void truncate(long l) throws java.rmi.RemoteException, java.sql.SQLException;
}
