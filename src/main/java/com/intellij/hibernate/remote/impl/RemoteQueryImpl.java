/*
 * Runs one Hibernate query for a remote caller in two steps: execute decides from the query text
 * whether it reads or writes, and then getUpdateCount or getQueryResult gives the outcome. A
 * reading query is not run by execute; its rows are listed later by the result object, after the
 * session is cleared. A writing query runs at once in a new transaction, committed on success and
 * rolled back on failure.
 */
package com.intellij.hibernate.remote.impl;

import com.intellij.jpa.remote.RemoteQuery;
import com.intellij.jpa.remote.RemoteQueryResult;
import com.intellij.jpa.remote.impl.QueryResultImpl;
import com.intellij.jpa.remote.impl.RemoteQueryResultImpl;
import com.intellij.persistence.jdbc.impl.JdbcRemoteObject;

import java.rmi.RemoteException;
import java.util.List;
import java.util.regex.Pattern;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Remote wrapper over a Hibernate query (HQL or native SQL). A query that starts with select, from,
 * with, values or a parenthesis gives a result table; any other runs as an update in a transaction of its own.
 */
public class RemoteQueryImpl extends JdbcRemoteObject implements RemoteQuery {
  /**
   * Leading whitespace is skipped, case is ignored and DOTALL lets the rest span lines. The word
   * boundary keeps longer words out: "  SELECT x FROM t" and "(select 1)" match, while "update t
   * set a = 1" and "selectx" do not.
   */
  private static final Pattern SELECT = Pattern.compile("\\s*(\\(|(select|from|with|values)\\b).*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
  private final Query myDelegate;
  private final Session mySession;
  private int myUpdateCount;
  private boolean myResultFlag;

  public RemoteQueryImpl(final Query delegate, final Session session) {
    myDelegate = delegate;
    mySession = session;
  }

  public static RemoteQueryImpl wrap(final Query query, final Session session) {
    return new RemoteQueryImpl(query, session);
  }

  public void setParameter(final String name, final Object value) throws RemoteException {
    try {
      myDelegate.setParameter(name, value);
    }
    catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public void setParameter(final int index, final Object value) throws RemoteException {
    try {
      myDelegate.setParameter(index, value);
    }
    catch (Exception e) {
      throw rethrowRuntimeException(e);
    }
  }

  public boolean execute() throws RemoteException {
    // Reset so that a read following an earlier update reports 0, not the old count.
    myUpdateCount = 0;
    myResultFlag = SELECT.matcher(myDelegate.getQueryString()).matches();
    if (myResultFlag) return true;
    final Transaction tx = mySession.beginTransaction();
    try {
      myUpdateCount = myDelegate.executeUpdate();
      tx.commit();
      return false;
    }
    catch (Exception e) {
      // Rolled back before rethrowing, so the failed update is not committed.
      tx.rollback();
      throw rethrowRuntimeException(e);
    }
  }

  public int getUpdateCount() throws RemoteException {
    return myUpdateCount;
  }

  public RemoteQueryResult getQueryResult() throws RemoteException {
    // Also null before any execute, since the flag starts false.
    if (!myResultFlag) return null;
    return export(RemoteQueryResultImpl.wrap(new QueryResultImpl() {
      protected List<Object> getResultList() {
        // Entities are reloaded rather than served from earlier queries of the session.
        mySession.clear();
        return myDelegate.list();
      }
    }));
  }

  public void close() throws RemoteException {
    unreferenced();
  }
}
