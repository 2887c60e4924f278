/*
 * Exposes a JDBC PreparedStatement as a remote object by forwarding each call to the wrapped
 * driver statement. Callers first bind parameters through the typed setters, then run the
 * statement with execute, executeQuery or executeUpdate, or queue the bound values with addBatch.
 * Results that are JDBC objects themselves (result sets and both kinds of metadata) are wrapped in
 * their own remote counterparts and passed through export before they are returned. Every
 * forwarded call catches any Exception and hands it to rethrowException, so failures reach the
 * caller through the shared superclass path rather than escaping raw.
 */
package com.intellij.persistence.jdbc.impl;

import com.intellij.persistence.jdbc.RemoteParameterMetaData;
import com.intellij.persistence.jdbc.RemotePreparedStatement;
import com.intellij.persistence.jdbc.RemoteResultSet;
import com.intellij.persistence.jdbc.RemoteResultSetMetaData;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class RemotePreparedStatementImpl extends RemoteStatementImpl implements RemotePreparedStatement {

  /**
   * The same object the superclass receives, kept here with its PreparedStatement type so the
   * parameter and execute calls need no cast.
   */
  private final PreparedStatement myDelegate;

  /**
   * Protected so that wrap is the usual way in; the delegate is given to the superclass too, which
   * keeps the plain Statement behaviour working on the same driver object.
   */
  protected RemotePreparedStatementImpl(final PreparedStatement delegate) {
    super(delegate);
    myDelegate = delegate;
  }

  /**
   * Returns null for a null statement instead of building a wrapper around nothing, so a caller
   * can wrap a driver result directly without checking it first.
   */
  @Nullable
  public static RemotePreparedStatementImpl wrap(@Nullable final PreparedStatement delegate) {
    return delegate == null ? null : new RemotePreparedStatementImpl(delegate);
  }

  /**
   * Reports the JDBC interface this wrapper stands for, here java.sql.PreparedStatement rather
   * than the plain Statement of the superclass.
   */
  public String getCastToClassName() {
    return PreparedStatement.class.getName();
  }

  /**
   * Parameter indexes follow JDBC and start at 1, so the first placeholder in the SQL text is
   * index 1; the index goes to the driver unchecked.
   */
  public void setBoolean(final int parameterIndex, final boolean value) throws RemoteException, SQLException {
    try {
      myDelegate.setBoolean(parameterIndex, value);
    }
    catch (Exception e) {
      // Each failure, whether SQLException or a runtime error from the driver, goes through the
      // one superclass routine so all methods report errors the same way.
      rethrowException(e);
      // The compiler treats rethrowException as an ordinary call, so this throw is what lets
      // methods with a return value compile; it runs only if that call returns normally.
      throw new AssertionError();
    }
  }

  public void setByte(final int parameterIndex, final byte value) throws RemoteException, SQLException {
    try {
      myDelegate.setByte(parameterIndex, value);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setDouble(final int parameterIndex, final double value) throws RemoteException, SQLException {
    try {
      myDelegate.setDouble(parameterIndex, value);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setFloat(final int parameterIndex, final float value) throws RemoteException, SQLException {
    try {
      myDelegate.setFloat(parameterIndex, value);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setInt(final int parameterIndex, final int value) throws RemoteException, SQLException {
    try {
      myDelegate.setInt(parameterIndex, value);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setLong(final int parameterIndex, final long value) throws RemoteException, SQLException {
    try {
      myDelegate.setLong(parameterIndex, value);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setShort(final int parameterIndex, final short value) throws RemoteException, SQLException {
    try {
      myDelegate.setShort(parameterIndex, value);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setTimestamp(final int parameterIndex, final Timestamp value) throws RemoteException, SQLException {
    try {
      myDelegate.setTimestamp(parameterIndex, value);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * The Calendar tells the driver which time zone to use when it builds the SQL value; the
   * two-argument overload above leaves that choice to the driver.
   */
  public void setTimestamp(final int parameterIndex, final Timestamp value, final Calendar cal) throws RemoteException, SQLException {
    try {
      myDelegate.setTimestamp(parameterIndex, value, cal);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setTime(final int parameterIndex, final Time value, final Calendar cal) throws RemoteException, SQLException {
    try {
      myDelegate.setTime(parameterIndex, value, cal);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setTime(final int parameterIndex, final Time value) throws RemoteException, SQLException {
    try {
      myDelegate.setTime(parameterIndex, value);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * Per JDBC the result is true when the statement produced a result set and false for an update
   * count or no result, and the value is passed back unchanged.
   */
  public boolean execute() throws RemoteException, SQLException {
    try {
      return myDelegate.execute();
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setObject(final int parameterIndex, final Object value) throws RemoteException, SQLException {
    try {
      myDelegate.setObject(parameterIndex, value);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * The extra int is the scale for decimal and numeric target types or the length for stream and
   * reader values, as JDBC defines it.
   */
  public void setObject(final int parameterIndex, final Object value, final int targetSqlType, final int scaleOrLength) throws RemoteException, SQLException {
    try {
      myDelegate.setObject(parameterIndex, value, targetSqlType, scaleOrLength);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * targetSqlType is a java.sql.Types code asking the driver to convert the value to that SQL type
   * before sending it.
   */
  public void setObject(final int parameterIndex, final Object value, final int targetSqlType) throws RemoteException, SQLException {
    try {
      myDelegate.setObject(parameterIndex, value, targetSqlType);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setDate(final int parameterIndex, final Date value, final Calendar cal) throws RemoteException, SQLException {
    try {
      myDelegate.setDate(parameterIndex, value, cal);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setDate(final int parameterIndex, final Date value) throws RemoteException, SQLException {
    try {
      myDelegate.setDate(parameterIndex, value);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setString(final int parameterIndex, final String value) throws RemoteException, SQLException {
    try {
      myDelegate.setString(parameterIndex, value);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * Describes the columns the statement will return; a null from the driver stays null, because
   * wrap turns it into null before export sees it.
   */
  public RemoteResultSetMetaData getMetaData() throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetMetaDataImpl.wrap(myDelegate.getMetaData()));
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setBytes(final int parameterIndex, final byte[] value) throws RemoteException, SQLException {
    try {
      myDelegate.setBytes(parameterIndex, value);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setBigDecimal(final int parameterIndex, final BigDecimal value) throws RemoteException, SQLException {
    try {
      myDelegate.setBigDecimal(parameterIndex, value);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * The type name lets the driver bind a null for user-defined or reference types, where the
   * numeric sqlType alone is not enough.
   */
  public void setNull(final int parameterIndex, final int sqlType, final String typeName) throws RemoteException, SQLException {
    try {
      myDelegate.setNull(parameterIndex, sqlType, typeName);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setNull(final int parameterIndex, final int sqlType) throws RemoteException, SQLException {
    try {
      myDelegate.setNull(parameterIndex, sqlType);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * Queues the values bound so far as one entry of the batch, so the setters must be called before
   * it for each row; the queued parameters stay bound until changed or cleared.
   */
  public void addBatch() throws RemoteException, SQLException {
    try {
      myDelegate.addBatch();
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * Drops all bound values at once; without it, values from the previous execution stay bound and
   * are reused.
   */
  public void clearParameters() throws RemoteException, SQLException {
    try {
      myDelegate.clearParameters();
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * The driver's result set is wrapped and exported, so the caller gets a remote handle rather
   * than the driver object itself.
   */
  public RemoteResultSet executeQuery() throws RemoteException, SQLException {
    try {
      return export(RemoteResultSetImpl.wrap(myDelegate.executeQuery()));
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * Returns the driver's row count for the statement as is.
   */
  public int executeUpdate() throws RemoteException, SQLException {
    try {
      return myDelegate.executeUpdate();
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * Wrapped and exported like the result set metadata, with a null from the driver passed on as
   * null.
   */
  public RemoteParameterMetaData getParameterMetaData() throws RemoteException, SQLException {
    try {
      return export(RemoteParameterMetaDataImpl.wrap(myDelegate.getParameterMetaData()));
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setArray(final int parameterIndex, final Array value) throws RemoteException, SQLException {
    try {
      myDelegate.setArray(parameterIndex, value);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * A FileBlob is handed to the driver as a binary stream of its own bytes; any other Blob, null
   * included since instanceof is false for null, goes to setBlob unchanged.
   */
  public void setBlob(final int parameterIndex, final Blob value) throws RemoteException, SQLException {
    try {
      if (value instanceof FileBlob) {
        // The long length is narrowed to int to match the three-argument setBinaryStream overload,
        // which takes its length as an int.
        myDelegate.setBinaryStream(parameterIndex, value.getBinaryStream(), (int)value.length());
      }
      else {
        myDelegate.setBlob(parameterIndex, value);
      }
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * Follows the setBlob rule for characters: a FileClob is sent as a character stream, and any
   * other Clob, including null, goes to setClob as given.
   */
  public void setClob(final int parameterIndex, final Clob value) throws RemoteException, SQLException {
    try {
      if (value instanceof FileClob) {
        // The stream and its length both come from the FileClob itself, and the length is narrowed
        // to int for this setCharacterStream overload.
        myDelegate.setCharacterStream(parameterIndex, value.getCharacterStream(), (int)value.length());
      }
      else {
        myDelegate.setClob(parameterIndex, value);
      }
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setRef(final int parameterIndex, final Ref value) throws RemoteException, SQLException {
    try {
      myDelegate.setRef(parameterIndex, value);
    }
    catch (Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }
}
