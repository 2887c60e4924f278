/*
 * Serves as the base for RMI-exported JDBC wrappers, converting driver values and exceptions into
 * forms the remote side can receive. wrapIfNeeded exports Clob and Blob values as remote wrappers
 * and turns driver-specific Timestamp and Date subclasses into plain JDK instances. Most other
 * foreign objects are sent as strings. The exception methods rebuild SQLException and SQLWarning
 * chains from plain JDK classes, copying message, state, code and stack trace, and the rethrow
 * methods throw the result.
 */
package com.intellij.persistence.jdbc.impl;

import com.intellij.execution.rmi.RemoteObject;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Timestamp;
import java.util.Date;

import org.jetbrains.annotations.Nullable;

public class JdbcRemoteObject extends RemoteObject {

  public Object wrapIfNeeded(Object o) throws RemoteException {
    if (o == null) {
      return o;
    }
    if (o instanceof Clob) {
      return export2(RemoteClobImpl.wrap((Clob)o));
    }
    if (o instanceof Blob) {
      return export2(RemoteBlobImpl.wrap((Blob)o));
    }
    // Oracle types are converted through toJdbc. The result is kept only if its class is a JDK
    // class. Otherwise the value falls through to the toString rule below.
    if (o.getClass().getName().startsWith("oracle.sql")) {
      try {
        // Passing null as the parameter types looks up the no-argument toJdbc method. Any failure
        // during lookup or invocation is dropped.
        final Method method = o.getClass().getMethod("toJdbc", null);
        Object value = method.invoke(o);
        if (value != null && isJdkClass(value.getClass())) {
          return value;
        }
      }
      catch (Exception e) {
        e.getMessage();
      }
    }
    else if (o instanceof Timestamp && o.getClass() != Timestamp.class) {
      // Timestamp(long) keeps only milliseconds, so setNanos restores the rest. For example, nanos
      // 123456789 come back as 123000000 from the constructor and are then set back to 123456789.
      Timestamp copy = new Timestamp(((Timestamp)o).getTime());
      copy.setNanos(((Timestamp)o).getNanos());
      return copy;
    }
    else if (o instanceof Date && !isJdkClass(o.getClass())) {
      // java.sql.Date is loaded by a JDK loader and so is kept as is. Only foreign Date subclasses
      // become a plain java.util.Date with the same millisecond time.
      return new Date(((Date)o).getTime());
    }

    // Any other class that is no JDK class and lies outside com.intellij is sent as its string form.
    if (!isJdkClass(o.getClass()) && !o.getClass().getName().startsWith("com.intellij")) {
      return o.toString();
    }

    return o;
  }

  /** Loaded by the bootstrap or the platform loader (the latter holds java.sql since Java 9). */
  private static boolean isJdkClass(Class<?> aClass) {
    return aClass.getClassLoader() == null || aClass.getClassLoader() == ClassLoader.getPlatformClassLoader();
  }

  public Throwable wrapException(Throwable ex) {
    if (ex instanceof SQLException) {
      return wrapSqlException(((SQLException)ex));
    }
    else {
      return super.wrapException(ex);
    }
  }

  @Nullable
  private SQLException wrapSqlException(SQLException ex) {
    // Recurses along the next-exception chain, and null ends it. The cause goes through
    // wrapException, so nested SQLExceptions are rebuilt as well.
    if (ex == null) return null;
    // The copy is a plain SQLException, so the driver's subclass type is dropped while message,
    // state and error code are kept.
    final SQLException result = new SQLException(ex.getLocalizedMessage(), ex.getSQLState(), ex.getErrorCode());
    result.setNextException(wrapSqlException(ex.getNextException()));
    result.setStackTrace(ex.getStackTrace());
    result.initCause(wrapException(ex.getCause()));
    return result;
  }

  @Nullable
  public SQLWarning wrapSqlWarning(SQLWarning ex) {
    if (ex == null) return null;
    final SQLWarning result = new SQLWarning(ex.getLocalizedMessage(), ex.getSQLState(), ex.getErrorCode());
    result.setNextWarning(wrapSqlWarning(ex.getNextWarning()));
    result.setStackTrace(ex.getStackTrace());
    result.initCause(wrapException(ex.getCause()));
    return result;
  }

  /**
   * Always throws. SQLException passes as is, RuntimeException is thrown directly, and anything
   * else is wrapped in a RuntimeException. The return type lets callers write a throw statement.
   */
  public RuntimeException rethrowException(Throwable e) throws SQLException, RemoteException {
    Throwable wrap = wrapException(e);
    if (wrap instanceof SQLException) {
      throw (SQLException)wrap;
    }
    throw wrap instanceof RuntimeException ? (RuntimeException)wrap : new RuntimeException(wrap);
  }

  /**
   * Throws like rethrowException, except that a rebuilt SQLException is also wrapped, because it
   * is a checked exception.
   */
  public RuntimeException rethrowRuntimeException(Throwable e) throws RemoteException {
    Throwable wrap = wrapException(e);
    throw wrap instanceof RuntimeException ? (RuntimeException)wrap : new RuntimeException(wrap);
  }
}
