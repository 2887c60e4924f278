/*
 * Remote counterpart of java.sql.PreparedStatement, adding to RemoteStatement typed setters for
 * the statement's ? parameters and parameterless execute methods. A caller binds each parameter by
 * its 1-based index, then runs execute, executeQuery or executeUpdate. Bound values stay in place
 * across executions until they are overwritten or cleared by clearParameters. Queries and metadata
 * come back as remote handles, RemoteResultSet, RemoteResultSetMetaData and
 * RemoteParameterMetaData, instead of java.sql types.
 */
package com.intellij.persistence.jdbc;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public interface RemotePreparedStatement extends RemoteStatement {

  void setBoolean(int parameterIndex, boolean x) throws RemoteException, SQLException;

  void setByte(int parameterIndex, byte x) throws RemoteException, SQLException;

  void setDouble(int parameterIndex, double x) throws RemoteException, SQLException;

  void setFloat(int parameterIndex, float x) throws RemoteException, SQLException;

  void setInt(int parameterIndex, int x) throws RemoteException, SQLException;

  void setLong(int parameterIndex, long x) throws RemoteException, SQLException;

  void setShort(int parameterIndex, short x) throws RemoteException, SQLException;

  /**
   * The Calendar overloads of setTimestamp, setTime and setDate let the driver build the stored
   * value in that calendar's time zone instead of the JVM default.
   */
  void setTimestamp(int parameterIndex, Timestamp x) throws RemoteException, SQLException;

  void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws RemoteException, SQLException;

  void setTime(int parameterIndex, Time x, Calendar cal) throws RemoteException, SQLException;

  void setTime(int parameterIndex, Time x) throws RemoteException, SQLException;

  boolean execute() throws RemoteException, SQLException;

  void setObject(int parameterIndex, Object x) throws RemoteException, SQLException;

  /**
   * targetSqlType is a java.sql.Types code. For DECIMAL and NUMERIC, scaleOrLength is the number
   * of digits after the decimal point; for stream or reader values, it is the length.
   */
  void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws RemoteException, SQLException;

  void setObject(int parameterIndex, Object x, int targetSqlType) throws RemoteException, SQLException;

  void setDate(int parameterIndex, Date x, Calendar cal) throws RemoteException, SQLException;

  void setDate(int parameterIndex, Date x) throws RemoteException, SQLException;

  void setString(int parameterIndex, String x) throws RemoteException, SQLException;

  RemoteResultSetMetaData getMetaData() throws RemoteException, SQLException;

  void setBytes(int parameterIndex, byte[] x) throws RemoteException, SQLException;

  void setBigDecimal(int parameterIndex, BigDecimal x) throws RemoteException, SQLException;

  /**
   * setNull needs the SQL type even for a null value. The typeName overload names the type for
   * user-defined or REF parameters.
   */
  void setNull(int parameterIndex, int sqlType, String typeName) throws RemoteException, SQLException;

  void setNull(int parameterIndex, int sqlType) throws RemoteException, SQLException;

  /**
   * Stores the currently bound parameters as one batch entry, so parameters are set again before
   * each further call.
   */
  void addBatch() throws RemoteException, SQLException;

  void clearParameters() throws RemoteException, SQLException;

  RemoteResultSet executeQuery() throws RemoteException, SQLException;

  /**
   * Returns the row count for INSERT, UPDATE or DELETE, or 0 for statements that return nothing.
   */
  int executeUpdate() throws RemoteException, SQLException;

  RemoteParameterMetaData getParameterMetaData() throws RemoteException, SQLException;

  void setArray(int parameterIndex, Array x) throws RemoteException, SQLException;

  void setBlob(int parameterIndex, Blob x) throws RemoteException, SQLException;

  void setClob(int parameterIndex, Clob x) throws RemoteException, SQLException;

  void setRef(int parameterIndex, Ref x) throws RemoteException, SQLException;
}
