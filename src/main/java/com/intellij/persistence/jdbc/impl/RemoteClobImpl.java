/*
 * Exposes a java.sql.Clob to remote callers by forwarding each call to the wrapped driver Clob and
 * passing any exception to rethrowException. Positions are 1-based, as JDBC defines them.
 */
package com.intellij.persistence.jdbc.impl;

import com.intellij.persistence.jdbc.RemoteClob;

import java.rmi.RemoteException;
import java.sql.Clob;
import java.sql.SQLException;

public class RemoteClobImpl extends JdbcRemoteObject implements RemoteClob {
  private final Clob myDelegate;

  protected RemoteClobImpl(final Clob delegate) {
    myDelegate = delegate;
  }

  /**
   * A null Clob gives null instead of a wrapper.
   */
  public static RemoteClobImpl wrap(final Clob delegate) {
    return delegate == null ? null : new RemoteClobImpl(delegate);
  }

  public String getCastToClassName() {
    return Clob.class.getName();
  }

  public long length() throws RemoteException, SQLException {
    try {
      return myDelegate.length();
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  /**
   * This returns the 1-based start of the match, or -1 if there is none. For example, searching
   * for "world" from 1 in "hello world" gives 7.
   */
  public long position(final Clob clob, final long start) throws RemoteException, SQLException {
    try {
      return myDelegate.position(clob, start);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public long position(final String s, final long start) throws RemoteException, SQLException {
    try {
      return myDelegate.position(s, start);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  /**
   * This returns the number of characters written, starting at the 1-based index.
   */
  public int setString(final long index, final String value) throws RemoteException, SQLException {
    try {
      return myDelegate.setString(index, value);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public int setString(final long pos, final String s, final int offset, final int length) throws RemoteException, SQLException {
    try {
      return myDelegate.setString(pos, s, offset, length);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public void truncate(final long length) throws RemoteException, SQLException {
    try {
      myDelegate.truncate(length);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * pos is 1-based. For example, getSubString(1, 5) on "hello world" returns "hello".
   */
  public String getSubString(final long pos, final int length) throws RemoteException, SQLException {
    try {
      return myDelegate.getSubString(pos, length);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }
}
