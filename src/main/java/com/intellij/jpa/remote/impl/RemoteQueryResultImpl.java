/*
 * Exposes a local QueryResult over RMI. Navigation, size and column metadata are forwarded to the
 * delegate, and its exceptions are converted by rethrowRuntimeException. Children exported through
 * export2 are tracked as weak references, so that advancing with next unexports those belonging to
 * the previous row.
 */
package com.intellij.jpa.remote.impl;

import com.intellij.execution.rmi.RemoteObject;
import com.intellij.jpa.remote.RemoteQueryResult;
import com.intellij.persistence.jdbc.impl.JdbcRemoteObject;
import com.intellij.util.containers.ContainerUtil;

import java.lang.ref.WeakReference;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteQueryResultImpl extends JdbcRemoteObject implements RemoteQueryResult {
  private final QueryResult myDelegate;

  protected RemoteQueryResultImpl(QueryResult delegate) {
    myDelegate = delegate;
  }


  public static RemoteQueryResultImpl wrap(QueryResult delegate) {
    return new RemoteQueryResultImpl(delegate);
  }

  /**
   * Weak references to children exported by export2 since the last call to next.
   */
  private final CopyOnWriteArrayList<WeakReference<RemoteObject>> myExportedResults = ContainerUtil.createEmptyCOWList();

  // Unexports the objects handed out for the current row.
  private void dropExportedResults() throws RemoteException {
    unexportChildren(myExportedResults);
    myExportedResults.clear();
  }

  public <T extends Remote> T export2(T child) throws RemoteException {
    if (child == null) return null;

    // The cast requires each child to be a JdbcRemoteObject. The child is recorded before
    // super.export runs.
    myExportedResults.add(((JdbcRemoteObject) child).getWeakRef());

    return super.export(child);
  }

  @Override
  public void unexportChildren() throws RemoteException {
    // The list is cleared so that a later next does not unexport these children a second time.
    myExportedResults.clear();
    super.unexportChildren();
  }

  @Override
  public Object getObject(int index) throws RemoteException {
    try {
      return wrapIfNeeded(myDelegate.getObject(index));
    } catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  @Override
  public boolean next() throws RemoteException {
    try {
      // The previous row's exports are released before the move, even if the delegate then reports
      // no further row.
      dropExportedResults();
      return myDelegate.next();
    } catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  @Override
  public int getSize() throws RemoteException {
    try {
      return myDelegate.getSize();
    } catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  @Override
  public QueryResult.Column[] getColumnInfos(int start, int pageSize, String[] expectedColumns) throws RemoteException {
    try {
      return myDelegate.getColumnInfos(start, pageSize, expectedColumns);
    } catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }
}
