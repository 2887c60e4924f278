/*
 * Exposes a java.sql.CallableStatement to remote callers. Each method forwards to the wrapped
 * driver statement and hands any exception to rethrowException from the parent class. Scalars,
 * strings, byte arrays and java.sql date and time values come back as the driver returns them.
 * Array, Ref, Blob and Clob results are first wrapped in their Remote*Impl classes and then passed
 * to export, so the caller gets a remote interface instead of the driver object. The usual JDBC
 * order applies: register OUT parameters and bind inputs, run the statement, then read outputs,
 * calling wasNull right after the getter it refers to.
 */
package com.intellij.persistence.jdbc.impl;

import com.intellij.persistence.jdbc.RemoteArray;
import com.intellij.persistence.jdbc.RemoteBlob;
import com.intellij.persistence.jdbc.RemoteCallableStatement;
import com.intellij.persistence.jdbc.RemoteClob;
import com.intellij.persistence.jdbc.RemoteRef;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.sql.CallableStatement;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

public class RemoteCallableStatementImpl extends RemotePreparedStatementImpl implements RemoteCallableStatement {
  /**
   * This is the same object handed to super, kept here with the narrower CallableStatement type.
   * That lets the OUT-parameter getters and the named setters reach the driver without casts, and
   * both layers act on one driver statement.
   */
  private final CallableStatement myDelegate;

  /**
   * Protected, so outside code gets instances through wrap or through subclasses.
   */
  protected RemoteCallableStatementImpl(final CallableStatement delegate) {
    super(delegate);
    myDelegate = delegate;
  }

  /**
   * Turns a null statement into null instead of a wrapper, so a driver result can be passed
   * straight through. A non-null statement gets a fresh wrapper on every call, so wrapping the
   * same statement twice gives two distinct objects.
   */
  public static RemoteCallableStatementImpl wrap(final CallableStatement delegate) {
    return delegate == null ? null : new RemoteCallableStatementImpl(delegate);
  }

  /**
   * Reports the fully qualified name of java.sql.CallableStatement, in place of the value the
   * parent class supplies.
   */
  @Override
  public String getCastToClassName() {
    return CallableStatement.class.getName();
  }

  /**
   * JDBC parameter indexes start at 1. The object is returned as the driver builds it, and because
   * it is the return value of a remote method, RMI must be able to send its runtime type.
   */
  public Object getObject(final int parameterIndex) throws RemoteException, SQLException {
    try {
      return myDelegate.getObject(parameterIndex);
    } catch (final Exception e) {
      rethrowException(e);
    }
    // The compiler sees rethrowException as a call that may return, so a value-returning method
    // needs a statement after the try. The AssertionError fills that role and is thrown only if
    // rethrowException returns instead of throwing.
    throw new AssertionError();
  }

  /**
   * The driver uses the map to turn SQL user-defined types into the given Java classes. The map
   * arrives as an RMI argument, so it is a copy of the caller's map.
   */
  public Object getObject(final int parameterIndex, final Map<String,Class<?>> map) throws RemoteException, SQLException {
    try {
      return myDelegate.getObject(parameterIndex, map);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public Object getObject(final String parameterName, final Map<String,Class<?>> map) throws RemoteException, SQLException {
    try {
      return myDelegate.getObject(parameterName, map);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  /**
   * Looks the parameter up by its declared name instead of its position. An unknown name surfaces
   * as the driver's SQLException, routed through rethrowException.
   */
  public Object getObject(final String parameterName) throws RemoteException, SQLException {
    try {
      return myDelegate.getObject(parameterName);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  /**
   * Per JDBC, a SQL NULL is read as false here, so only a following wasNull call tells NULL apart
   * from a real false.
   */
  public boolean getBoolean(final String parameterName) throws RemoteException, SQLException {
    try {
      return myDelegate.getBoolean(parameterName);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public boolean getBoolean(final int parameterIndex) throws RemoteException, SQLException {
    try {
      return myDelegate.getBoolean(parameterIndex);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public byte getByte(final String parameterName) throws RemoteException, SQLException {
    try {
      return myDelegate.getByte(parameterName);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public byte getByte(final int parameterIndex) throws RemoteException, SQLException {
    try {
      return myDelegate.getByte(parameterIndex);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public short getShort(final String parameterName) throws RemoteException, SQLException {
    try {
      return myDelegate.getShort(parameterName);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public short getShort(final int parameterIndex) throws RemoteException, SQLException {
    try {
      return myDelegate.getShort(parameterIndex);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  /**
   * A SQL NULL OUT value reads as 0, just like a stored 0. For example, both give getInt equal to
   * 0, and wasNull returns true only for the NULL case.
   */
  public int getInt(final String parameterName) throws RemoteException, SQLException {
    try {
      return myDelegate.getInt(parameterName);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public int getInt(final int parameterIndex) throws RemoteException, SQLException {
    try {
      return myDelegate.getInt(parameterIndex);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public long getLong(final String parameterName) throws RemoteException, SQLException {
    try {
      return myDelegate.getLong(parameterName);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public long getLong(final int parameterIndex) throws RemoteException, SQLException {
    try {
      return myDelegate.getLong(parameterIndex);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public float getFloat(final String parameterName) throws RemoteException, SQLException {
    try {
      return myDelegate.getFloat(parameterName);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public float getFloat(final int parameterIndex) throws RemoteException, SQLException {
    try {
      return myDelegate.getFloat(parameterIndex);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  /**
   * Like the other numeric getters, this returns 0 for SQL NULL, so a genuine 0.0 and a missing
   * value look the same without wasNull.
   */
  public double getDouble(final int parameterIndex) throws RemoteException, SQLException {
    try {
      return myDelegate.getDouble(parameterIndex);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public double getDouble(final String parameterName) throws RemoteException, SQLException {
    try {
      return myDelegate.getDouble(parameterName);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  /**
   * Unlike the primitive getters, this returns null for SQL NULL. The array is serialized back to
   * the caller, so changing the returned copy does not touch the driver's value.
   */
  public byte[] getBytes(final String parameterName) throws RemoteException, SQLException {
    try {
      return myDelegate.getBytes(parameterName);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public byte[] getBytes(final int parameterIndex) throws RemoteException, SQLException {
    try {
      return myDelegate.getBytes(parameterIndex);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public RemoteArray getArray(final String parameterName) throws RemoteException, SQLException {
    try {
      // The driver's Array is wrapped and passed to export, and the result is cast to RemoteArray.
      // A failing export or a ClassCastException from the cast is also an Exception, so it goes
      // through rethrowException just like a driver error.
      return (RemoteArray) export(RemoteArrayImpl.wrap(myDelegate.getArray(parameterName)));
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  /**
   * This is the index form of the named lookup above. Wrapping, export and the cast work the same
   * way.
   */
  public RemoteArray getArray(final int parameterIndex) throws RemoteException, SQLException {
    try {
      return (RemoteArray) export(RemoteArrayImpl.wrap(myDelegate.getArray(parameterIndex)));
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  /**
   * This and the following named setters bind by parameter name instead of position. The driver
   * resolves the name against the procedure's parameters.
   */
  public void setBoolean(final String parameterName, final boolean value) throws RemoteException, SQLException {
    try {
      myDelegate.setBoolean(parameterName, value);
    } catch (final Exception e) {
      rethrowException(e);
      // In a void method, this throw is not needed for compilation. It makes sure the method never
      // ends quietly as if the call had worked, even if rethrowException returns.
      throw new AssertionError();
    }
  }

  public void setByte(final String parameterName, final byte value) throws RemoteException, SQLException {
    try {
      myDelegate.setByte(parameterName, value);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setDouble(final String parameterName, final double value) throws RemoteException, SQLException {
    try {
      myDelegate.setDouble(parameterName, value);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setFloat(final String parameterName, final float value) throws RemoteException, SQLException {
    try {
      myDelegate.setFloat(parameterName, value);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setInt(final String parameterName, final int value) throws RemoteException, SQLException {
    try {
      myDelegate.setInt(parameterName, value);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setLong(final String parameterName, final long value) throws RemoteException, SQLException {
    try {
      myDelegate.setLong(parameterName, value);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setShort(final String parameterName, final short value) throws RemoteException, SQLException {
    try {
      myDelegate.setShort(parameterName, value);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * The driver uses the calendar's time zone to build the value sent to the database. The overload
   * without a calendar uses the driver's default zone.
   */
  public void setTimestamp(final String parameterName, final Timestamp value, final Calendar calendar) throws RemoteException, SQLException {
    try {
      myDelegate.setTimestamp(parameterName, value, calendar);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setTimestamp(final String parameterName, final Timestamp timestamp) throws RemoteException, SQLException {
    try {
      myDelegate.setTimestamp(parameterName, timestamp);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * The Ref goes through RemoteRefImpl.wrap and export, so the caller gets a remote handle and not
   * the driver's Ref.
   */
  public RemoteRef getRef(final int parameterIndex) throws RemoteException, SQLException {
    try {
      return (RemoteRef) export(RemoteRefImpl.wrap(myDelegate.getRef(parameterIndex)));
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public RemoteRef getRef(final String parameterName) throws RemoteException, SQLException {
    try {
      return (RemoteRef) export(RemoteRefImpl.wrap(myDelegate.getRef(parameterName)));
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  /**
   * The calendar supplies the time zone the driver uses to interpret the stored date. Without it,
   * the default zone applies, as in the single-argument overloads.
   */
  public Date getDate(final int parameterIndex, final Calendar calendar) throws RemoteException, SQLException {
    try {
      return myDelegate.getDate(parameterIndex, calendar);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public Date getDate(final String parameterName) throws RemoteException, SQLException {
    try {
      return myDelegate.getDate(parameterName);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public Date getDate(final String parameterName, final Calendar calendar) throws RemoteException, SQLException {
    try {
      return myDelegate.getDate(parameterName, calendar);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public Date getDate(final int parameterIndex) throws RemoteException, SQLException {
    try {
      return myDelegate.getDate(parameterIndex);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  /**
   * This works like getDate with a calendar: the calendar's time zone shapes how the driver builds
   * the returned Time.
   */
  public Time getTime(final int parameterIndex, final Calendar calendar) throws RemoteException, SQLException {
    try {
      return myDelegate.getTime(parameterIndex, calendar);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public Time getTime(final String parameterName, final Calendar calendar) throws RemoteException, SQLException {
    try {
      return myDelegate.getTime(parameterName, calendar);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public Time getTime(final String parameterName) throws RemoteException, SQLException {
    try {
      return myDelegate.getTime(parameterName);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public Time getTime(final int parameterIndex) throws RemoteException, SQLException {
    try {
      return myDelegate.getTime(parameterIndex);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  /**
   * Binds a java.sql.Time by name. Passing a calendar selects the time zone, as in the overload
   * below.
   */
  public void setTime(final String parameterName, final Time time) throws RemoteException, SQLException {
    try {
      myDelegate.setTime(parameterName, time);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setTime(final String parameterName, final Time time, final Calendar calendar) throws RemoteException, SQLException {
    try {
      myDelegate.setTime(parameterName, time, calendar);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * This returns null for SQL NULL, as every object-typed getter here does, so wasNull is not
   * needed to detect a missing value.
   */
  public Timestamp getTimestamp(final int parameterIndex) throws RemoteException, SQLException {
    try {
      return myDelegate.getTimestamp(parameterIndex);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public Timestamp getTimestamp(final int parameterIndex, final Calendar calendar) throws RemoteException, SQLException {
    try {
      return myDelegate.getTimestamp(parameterIndex, calendar);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public Timestamp getTimestamp(final String parameterName) throws RemoteException, SQLException {
    try {
      return myDelegate.getTimestamp(parameterName);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  /**
   * s is the parameter name, the same role that parameterName plays in the other overloads.
   */
  public Timestamp getTimestamp(final String s, final Calendar calendar) throws RemoteException, SQLException {
    try {
      return myDelegate.getTimestamp(s, calendar);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  /**
   * The driver picks the SQL type from the Java type of value. The value reaches this method as an
   * RMI argument, so the caller can only pass types RMI can send.
   */
  public void setObject(final String parameterName, final Object value) throws RemoteException, SQLException {
    try {
      myDelegate.setObject(parameterName, value);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * targetType is a java.sql.Types code. scale is the number of digits after the decimal point for
   * DECIMAL and NUMERIC, for example 2 to keep two decimal places, and JDBC ignores it for other
   * types.
   */
  public void setObject(final String parameterName, final Object value, final int targetType, final int scale) throws RemoteException, SQLException {
    try {
      myDelegate.setObject(parameterName, value, targetType, scale);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setObject(final String parameterName, final Object value, final int targetType) throws RemoteException, SQLException {
    try {
      myDelegate.setObject(parameterName, value, targetType);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * The calendar's time zone controls how the driver converts the date before sending it.
   */
  public void setDate(final String parameterName, final Date date, final Calendar calendar) throws RemoteException, SQLException {
    try {
      myDelegate.setDate(parameterName, date, calendar);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void setDate(final String parameterName, final Date date) throws RemoteException, SQLException {
    try {
      myDelegate.setDate(parameterName, date);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * This returns null for SQL NULL. The driver converts non-character OUT values to their string
   * form.
   */
  public String getString(final String parameterName) throws RemoteException, SQLException {
    try {
      return myDelegate.getString(parameterName);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public String getString(final int parameterIndex) throws RemoteException, SQLException {
    try {
      return myDelegate.getString(parameterIndex);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public void setString(final String parameterName, final String value) throws RemoteException, SQLException {
    try {
      myDelegate.setString(parameterName, value);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public BigDecimal getBigDecimal(final String parameterName) throws RemoteException, SQLException {
    try {
      return myDelegate.getBigDecimal(parameterName);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public BigDecimal getBigDecimal(final int parameterIndex) throws RemoteException, SQLException {
    try {
      return myDelegate.getBigDecimal(parameterIndex);
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  /**
   * The Blob is wrapped by RemoteBlobImpl and exported, so the large value stays on the driver
   * side and the caller works with it through RemoteBlob calls.
   */
  public RemoteBlob getBlob(final String parameterName) throws RemoteException, SQLException {
    try {
      return (RemoteBlob) export(RemoteBlobImpl.wrap(myDelegate.getBlob(parameterName)));
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public RemoteBlob getBlob(final int parameterIndex) throws RemoteException, SQLException {
    try {
      return (RemoteBlob) export(RemoteBlobImpl.wrap(myDelegate.getBlob(parameterIndex)));
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  /**
   * RemoteClobImpl.wrap turns a null Clob from the driver into null, and that null is what gets
   * passed to export.
   */
  public RemoteClob getClob(final int parameterIndex) throws RemoteException, SQLException {
    try {
      return (RemoteClob) export(RemoteClobImpl.wrap(myDelegate.getClob(parameterIndex)));
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public RemoteClob getClob(final String parameterName) throws RemoteException, SQLException {
    try {
      return (RemoteClob) export(RemoteClobImpl.wrap(myDelegate.getClob(parameterName)));
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  /**
   * Per JDBC, this reports on the last OUT parameter read through this statement. It is only
   * meaningful directly after that getter, before any other getter is called.
   */
  public boolean wasNull() throws RemoteException, SQLException {
    try {
      return myDelegate.wasNull();
    } catch (final Exception e) {
      rethrowException(e);
    }
    throw new AssertionError();
  }

  public void setBytes(final String parameterName, final byte[] value) throws RemoteException, SQLException {
    try {
      myDelegate.setBytes(parameterName, value);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * The typeName form is for user-defined and REF OUT parameters, where the SQL type code alone
   * does not name the type.
   */
  public void registerOutParameter(final int parameterIndex, final int sqlType, final String typeName) throws RemoteException, SQLException {
    try {
      myDelegate.registerOutParameter(parameterIndex, sqlType, typeName);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * scale sets how many digits after the decimal point the driver keeps for a NUMERIC or DECIMAL
   * OUT value.
   */
  public void registerOutParameter(final int parameterIndex, final int sqlType, final int scale) throws RemoteException, SQLException {
    try {
      myDelegate.registerOutParameter(parameterIndex, sqlType, scale);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void registerOutParameter(final String parameterName, final int sqlType, final int scale) throws RemoteException, SQLException {
    try {
      myDelegate.registerOutParameter(parameterName, sqlType, scale);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * OUT parameters must be registered before the statement runs, otherwise the driver has no
   * declared type when the value is read.
   */
  public void registerOutParameter(final String parameterName, final int sqlType) throws RemoteException, SQLException {
    try {
      myDelegate.registerOutParameter(parameterName, sqlType);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void registerOutParameter(final String parameterName, final int sqlType, final String typeName) throws RemoteException, SQLException {
    try {
      myDelegate.registerOutParameter(parameterName, sqlType, typeName);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  public void registerOutParameter(final int parameterIndex, final int sqlType) throws RemoteException, SQLException {
    try {
      myDelegate.registerOutParameter(parameterIndex, sqlType);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * A null value is passed through to the driver, and JDBC treats it as SQL NULL for this
   * parameter.
   */
  public void setBigDecimal(final String parameterName, final BigDecimal value) throws RemoteException, SQLException {
    try {
      myDelegate.setBigDecimal(parameterName, value);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * sqlType is a java.sql.Types code telling the driver which kind of NULL to send.
   */
  public void setNull(final String parameterName, final int sqlType) throws RemoteException, SQLException {
    try {
      myDelegate.setNull(parameterName, sqlType);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }

  /**
   * typeName names the user-defined or REF type when the NULL is for such a parameter.
   */
  public void setNull(final String parameterName, final int sqlType, final String typeName) throws RemoteException, SQLException {
    try {
      myDelegate.setNull(parameterName, sqlType, typeName);
    } catch (final Exception e) {
      rethrowException(e);
      throw new AssertionError();
    }
  }
}
