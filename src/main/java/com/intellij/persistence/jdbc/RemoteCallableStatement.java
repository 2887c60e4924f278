/*
 * Extends the remote prepared-statement interface with the JDBC callable-statement calls: reading
 * out parameters after execution and setting inputs by parameter name. Each value getter comes in
 * an int overload, addressing a parameter by its 1-based position, and a String overload,
 * addressing it by name. Out parameters must be registered with registerOutParameter before the
 * statement executes; reads follow, each optionally checked with wasNull. Array, Ref, Blob and
 * Clob values are returned as further remote interfaces, while scalar, text, date and byte values
 * come back as plain Java values.
 */
package com.intellij.persistence.jdbc;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

public interface RemoteCallableStatement extends RemotePreparedStatement {
  public Object getObject(int i) throws java.rmi.RemoteException, java.sql.SQLException;
  /**
   * The map overloads supply a SQL type name to Java class mapping used for structured or distinct
   * values in place of the connection's type map.
   */
  public Object getObject(int i, Map<String, Class<?>> map) throws java.rmi.RemoteException, java.sql.SQLException;
  public Object getObject(String text, Map<String, Class<?>> map) throws java.rmi.RemoteException, java.sql.SQLException;
  public Object getObject(String text) throws java.rmi.RemoteException, java.sql.SQLException;
  public boolean getBoolean(String text) throws java.rmi.RemoteException, java.sql.SQLException;
  /**
   * Primitive getters return 0 or false for SQL NULL, so only a following wasNull call
   * distinguishes NULL from a real zero.
   */
  public boolean getBoolean(int i) throws java.rmi.RemoteException, java.sql.SQLException;
  public byte getByte(String text) throws java.rmi.RemoteException, java.sql.SQLException;
  public byte getByte(int i) throws java.rmi.RemoteException, java.sql.SQLException;
  public short getShort(String text) throws java.rmi.RemoteException, java.sql.SQLException;
  public short getShort(int i) throws java.rmi.RemoteException, java.sql.SQLException;
  public int getInt(String text) throws java.rmi.RemoteException, java.sql.SQLException;
  public int getInt(int i) throws java.rmi.RemoteException, java.sql.SQLException;
  public long getLong(String text) throws java.rmi.RemoteException, java.sql.SQLException;
  public long getLong(int i) throws java.rmi.RemoteException, java.sql.SQLException;
  public float getFloat(String text) throws java.rmi.RemoteException, java.sql.SQLException;
  public float getFloat(int i) throws java.rmi.RemoteException, java.sql.SQLException;
  public double getDouble(int i) throws java.rmi.RemoteException, java.sql.SQLException;
  public double getDouble(String text) throws java.rmi.RemoteException, java.sql.SQLException;
  public byte[] getBytes(String text) throws java.rmi.RemoteException, java.sql.SQLException;
  public byte[] getBytes(int i) throws java.rmi.RemoteException, java.sql.SQLException;
  /**
   * Returns a RemoteArray handle instead of a java.sql.Array, so elements are fetched through that
   * interface.
   */
  public RemoteArray getArray(String text) throws java.rmi.RemoteException, java.sql.SQLException;
  public RemoteArray getArray(int i) throws java.rmi.RemoteException, java.sql.SQLException;
  /**
   * In these named setters the String argument is the parameter name as declared by the stored
   * procedure, not a position.
   */
  public void setBoolean(String text, boolean b) throws java.rmi.RemoteException, java.sql.SQLException;
  public void setByte(String text, byte b) throws java.rmi.RemoteException, java.sql.SQLException;
  public void setDouble(String text, double v) throws java.rmi.RemoteException, java.sql.SQLException;
  public void setFloat(String text, float v) throws java.rmi.RemoteException, java.sql.SQLException;
  public void setInt(String text, int i) throws java.rmi.RemoteException, java.sql.SQLException;
  public void setLong(String text, long l) throws java.rmi.RemoteException, java.sql.SQLException;
  public void setShort(String text, short i) throws java.rmi.RemoteException, java.sql.SQLException;
  /**
   * The Calendar overloads let the driver interpret the timestamp in that calendar's time zone
   * instead of the default one.
   */
  public void setTimestamp(String text, Timestamp timestamp, Calendar calendar) throws java.rmi.RemoteException, java.sql.SQLException;
  public void setTimestamp(String text, Timestamp timestamp) throws java.rmi.RemoteException, java.sql.SQLException;
  /**
   * Ref values likewise come back as RemoteRef handles, not java.sql.Ref.
   */
  public RemoteRef getRef(int i) throws java.rmi.RemoteException, java.sql.SQLException;
  public RemoteRef getRef(String text) throws java.rmi.RemoteException, java.sql.SQLException;
  public Date getDate(int i, Calendar calendar) throws java.rmi.RemoteException, java.sql.SQLException;
  public Date getDate(String text) throws java.rmi.RemoteException, java.sql.SQLException;
  public Date getDate(String text, Calendar calendar) throws java.rmi.RemoteException, java.sql.SQLException;
  public Date getDate(int i) throws java.rmi.RemoteException, java.sql.SQLException;
  public Time getTime(int i, Calendar calendar) throws java.rmi.RemoteException, java.sql.SQLException;
  public Time getTime(String text, Calendar calendar) throws java.rmi.RemoteException, java.sql.SQLException;
  public Time getTime(String text) throws java.rmi.RemoteException, java.sql.SQLException;
  public Time getTime(int i) throws java.rmi.RemoteException, java.sql.SQLException;
  public void setTime(String text, Time time) throws java.rmi.RemoteException, java.sql.SQLException;
  public void setTime(String text, Time time, Calendar calendar) throws java.rmi.RemoteException, java.sql.SQLException;
  public Timestamp getTimestamp(int i) throws java.rmi.RemoteException, java.sql.SQLException;
  public Timestamp getTimestamp(int i, Calendar calendar) throws java.rmi.RemoteException, java.sql.SQLException;
  public Timestamp getTimestamp(String text) throws java.rmi.RemoteException, java.sql.SQLException;
  public Timestamp getTimestamp(String text, Calendar calendar) throws java.rmi.RemoteException, java.sql.SQLException;
  /**
   * With four arguments the ints are a java.sql.Types target type and a scale; with three only the
   * target type.
   */
  public void setObject(String text, Object obj) throws java.rmi.RemoteException, java.sql.SQLException;
  public void setObject(String text, Object obj, int i, int i1) throws java.rmi.RemoteException, java.sql.SQLException;
  public void setObject(String text, Object obj, int i) throws java.rmi.RemoteException, java.sql.SQLException;
  public void setDate(String text, Date date, Calendar calendar) throws java.rmi.RemoteException, java.sql.SQLException;
  public void setDate(String text, Date date) throws java.rmi.RemoteException, java.sql.SQLException;
  public String getString(String text) throws java.rmi.RemoteException, java.sql.SQLException;
  public String getString(int i) throws java.rmi.RemoteException, java.sql.SQLException;
  public void setString(String text, String text1) throws java.rmi.RemoteException, java.sql.SQLException;
  public BigDecimal getBigDecimal(String text) throws java.rmi.RemoteException, java.sql.SQLException;
  public BigDecimal getBigDecimal(int columnIndex) throws java.rmi.RemoteException, java.sql.SQLException;
  /**
   * LOB values come back as RemoteBlob and RemoteClob, so content is read through those
   * interfaces' methods.
   */
  public RemoteBlob getBlob(String parameterName) throws java.rmi.RemoteException, java.sql.SQLException;
  public RemoteBlob getBlob(int i) throws java.rmi.RemoteException, java.sql.SQLException;
  public RemoteClob getClob(int i) throws java.rmi.RemoteException, java.sql.SQLException;
  public RemoteClob getClob(String text) throws java.rmi.RemoteException, java.sql.SQLException;
  /**
   * Reports whether the most recent out-parameter getter read SQL NULL, so it must be called right
   * after that getter.
   */
  public boolean wasNull() throws java.rmi.RemoteException, java.sql.SQLException;
  public void setBytes(String text, byte[] bytes) throws java.rmi.RemoteException, java.sql.SQLException;
  /**
   * Registers an out parameter's java.sql.Types code before execution; the String variant also
   * gives a user-defined or REF type name.
   */
  public void registerOutParameter(int i, int i1, String text) throws java.rmi.RemoteException, java.sql.SQLException;
  /**
   * Here the third int is the scale, relevant for NUMERIC and DECIMAL out parameters.
   */
  public void registerOutParameter(int i, int i1, int i2) throws java.rmi.RemoteException, java.sql.SQLException;
  public void registerOutParameter(String text, int i, int i1) throws java.rmi.RemoteException, java.sql.SQLException;
  public void registerOutParameter(String text, int i) throws java.rmi.RemoteException, java.sql.SQLException;
  public void registerOutParameter(String text, int i, String text1) throws java.rmi.RemoteException, java.sql.SQLException;
  public void registerOutParameter(int i, int i1) throws java.rmi.RemoteException, java.sql.SQLException;
  public void setBigDecimal(String text, BigDecimal bigDecimal) throws java.rmi.RemoteException, java.sql.SQLException;
  /**
   * Binds SQL NULL by name; the int is a java.sql.Types code and the String overload adds the
   * user-defined or REF type name.
   */
  public void setNull(String text, int i) throws java.rmi.RemoteException, java.sql.SQLException;
  public void setNull(String text, int i, String text1) throws java.rmi.RemoteException, java.sql.SQLException;
}
