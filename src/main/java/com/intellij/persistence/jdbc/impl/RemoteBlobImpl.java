/*
 * Provides a remote facade over a java.sql.Blob, created by wrap and exported by
 * JdbcRemoteObject.wrapIfNeeded. Each method forwards to the delegate and sends any exception
 * through rethrowException, so the caller sees a rebuilt SQLException or a RuntimeException.
 */
package com.intellij.persistence.jdbc.impl;

import com.intellij.persistence.jdbc.RemoteBlob;

import java.rmi.RemoteException;
import java.sql.Blob;
import java.sql.SQLException;

public class RemoteBlobImpl extends JdbcRemoteObject implements RemoteBlob {
  private final Blob myDelegate;

  protected RemoteBlobImpl(final Blob delegate) {
    myDelegate = delegate;
  }

  /**
   * A null blob maps to null, so no wrapper is made for an absent value.
   */
  public static RemoteBlobImpl wrap(final Blob delegate) {
    return delegate == null ? null : new RemoteBlobImpl(delegate);
  }
  
  public String getCastToClassName() {
    return Blob.class.getName();
  }

  /**
   * pos is 1-based as in JDBC, and the delegate's array is returned as the call's result.
   */
  public byte[] getBytes(final long pos, final int length) throws RemoteException, SQLException {
    try {
      return myDelegate.getBytes(pos, length);
    }  catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public long length() throws RemoteException, SQLException {
    try {
      return myDelegate.length();
    }  catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * The pattern is handed to the delegate exactly as it was received by this method.
   */
  public long position(final Blob pattern, final long start) throws RemoteException, SQLException {
    try {
      return myDelegate.position(pattern, start);
    }  catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public long position(final byte[] pattern, final long start) throws RemoteException, SQLException {
    try {
      return myDelegate.position(pattern, start);
    }  catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * offset and len select the part of bytes to write at pos, and the delegate's count of written
   * bytes is returned.
   */
  public int setBytes(final long pos, final byte[] bytes, final int offset, final int len) throws RemoteException, SQLException {
    try {
      return myDelegate.setBytes(pos, bytes, offset, len);
    }  catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public int setBytes(final long pos, final byte[] bytes) throws RemoteException, SQLException {
    try {
      return myDelegate.setBytes(pos, bytes);
    }  catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * truncate returns nothing. The AssertionError after rethrowException only satisfies the
   * compiler.
   */
  public void truncate(final long len) throws RemoteException, SQLException {
    try {
      myDelegate.truncate(len);
    }  catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

}
