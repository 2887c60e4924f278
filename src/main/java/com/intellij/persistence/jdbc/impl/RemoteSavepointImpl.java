/*
 * Exposes a JDBC Savepoint as a remote object by forwarding its id and name queries to the wrapped
 * driver savepoint, and routing any failure through rethrowException. A null savepoint from the
 * driver gives no wrapper at all.
 */
package com.intellij.persistence.jdbc.impl;

import com.intellij.persistence.jdbc.RemoteSavepoint;
import org.jetbrains.annotations.Nullable;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.sql.Savepoint;

public class RemoteSavepointImpl extends JdbcRemoteObject implements RemoteSavepoint {

  private final Savepoint myDelegate;

  protected RemoteSavepointImpl(final Savepoint delegate) {
    myDelegate = delegate;
  }

  @Nullable
  public static RemoteSavepointImpl wrap(@Nullable final Savepoint delegate) {
    return delegate == null ? null : new RemoteSavepointImpl(delegate);
  }

  public String getCastToClassName() {
    return Savepoint.class.getName();
  }

  /**
   * Per JDBC a named savepoint has no numeric id, so the driver fails here for one, and that
   * failure goes through rethrowException.
   */
  public int getSavepointId() throws RemoteException, SQLException {
    try {
      return myDelegate.getSavepointId();
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * The counterpart of getSavepointId: the driver fails here for an unnamed savepoint, which has
   * only a numeric id.
   */
  public String getSavepointName() throws RemoteException, SQLException {
    try {
      return myDelegate.getSavepointName();
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }
}
