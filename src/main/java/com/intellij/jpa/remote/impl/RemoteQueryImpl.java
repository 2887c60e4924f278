/*
 * Remote wrapper around one JPA Query and the EntityManager that created it. execute first tries
 * the query as an update and records the update count, setting a flag when the query turns out to
 * be a select. getQueryResult then exposes the rows of that select as an exported QueryResultImpl.
 */
package com.intellij.jpa.remote.impl;

import com.intellij.jpa.remote.RemoteQuery;
import com.intellij.jpa.remote.RemoteQueryResult;
import com.intellij.persistence.jdbc.impl.JdbcRemoteObject;

import java.rmi.RemoteException;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.Query;
import javax.persistence.TransactionRequiredException;

public class RemoteQueryImpl extends JdbcRemoteObject implements RemoteQuery {
  private final Query myDelegate;
  private final EntityManager myManager;
  /**
   * Rows changed by the last execute; 0 for a select or before any execute.
   */
  private int myUpdateCount;
  /**
   * True when the last execute found a select rather than an update.
   */
  private boolean myResultFlag;

  public RemoteQueryImpl(final Query delegate, final EntityManager manager) {
    myDelegate = delegate;
    myManager = manager;
  }

  public static RemoteQueryImpl wrap(final Query query, final EntityManager manager) {
    return new RemoteQueryImpl(query, manager);
  }

  public void setParameter(final String name, final Object object) throws RemoteException {
    try {
      myDelegate.setParameter(name, object);
    }
    catch (final Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public void setParameter(final int index, final Object object) throws RemoteException {
    try {
      myDelegate.setParameter(index, object);
    }
    catch (final Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public boolean execute() throws RemoteException {
    try {
      myUpdateCount = 0;
      try {
        try {
          myUpdateCount = myDelegate.executeUpdate();
        }
        catch (TransactionRequiredException ignored) {
          EntityTransaction tx = myManager.getTransaction();
          tx.begin();
          try {
            myUpdateCount = myDelegate.executeUpdate();
          }
          finally {
            tx.commit();
          }
        }
        myResultFlag = false;
      }
      catch (IllegalStateException ignored) {
        myResultFlag = true;
      }
      return myResultFlag;
    }
    catch (final Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public int getUpdateCount() throws RemoteException {
    return myUpdateCount;
  }

  public RemoteQueryResult getQueryResult() throws RemoteException {
    if (!myResultFlag) {
      // Null after an update, or when execute has not been called.
      return null;
    }
    try {
      final boolean openJPA = isOpenJPAStuff(myManager.getClass());
      return export(RemoteQueryResultImpl.wrap(new QueryResultImpl() {
        protected List<Object> getResultList() {
          // Clearing detaches entities loaded earlier, so the fetch does not hand back those
          // instances.
          myManager.clear();

          final EntityTransaction tx = myManager.getTransaction();
          tx.begin();
          try {
            return myDelegate.getResultList();
          }
          finally {
            try {
              // A failed commit is ignored, since the rows have already been read.
              tx.commit();
            }
            catch (final Exception e) {
              // ignore
            }
          }
        }

        @Override
        protected boolean shouldSkip(final Class<?> type, final String fieldName) {
          // For managers from the org.apache.openjpa package, classes from that package and the
          // pcDetachedState field are kept out of the row walk.
          return openJPA && (isOpenJPAStuff(type) || "pcDetachedState".equals(fieldName));
        }
      }));
    }
    catch (final RemoteException e) {
      throw rethrowRuntimeException(e);
    }
  }

  private static boolean isOpenJPAStuff(final Class<?> aClass) {
    return aClass.getName().startsWith("org.apache.openjpa.");
  }

  @Override
  public void close() throws RemoteException {
    unreferenced();
  }
}
