package com.intellij.persistence.database.console;

import com.intellij.persistence.jdbc.RemoteBlob;
import com.intellij.persistence.jdbc.RemoteClob;
import com.intellij.persistence.run.TabularDataHandler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.util.Locale;

/** Turns the values a remote result set hands out into text; LOBs arrive as remote handles. */
public class ExternalObjectConverter {
  public String objectToString(Object value, TabularDataHandler.Column column) {
    // A LobInfo shows the text it captured while its result was open.
    if (value instanceof LobInfo) return ((LobInfo)value).text;
    // This gives plain digits with no exponent: 1E+3 prints as "1000".
    if (value instanceof BigDecimal) return ((BigDecimal)value).toPlainString();
    if (value instanceof byte[]) {
      StringBuilder hex = new StringBuilder();
      // Bytes become upper-case hex, two digits each: {10, -1} gives "0AFF".
      for (byte b : (byte[])value) hex.append(String.format("%02X", b & 0xFF));
      return hex.toString();
    }
    // Null stays null rather than becoming "null".
    return value == null ? null : String.valueOf(value);
  }

  /** A remote CLOB or BLOB handle as the JDBC interface it stands for: each call goes to the handle's method of that name. */
  public static Object toJdbcLob(final Object value) {
    // Values other than the remote handles are returned unchanged.
    Class<?> type = value instanceof RemoteClob ? Clob.class : value instanceof RemoteBlob ? Blob.class : null;
    if (type == null) return value;
    return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
          // The handle needs a public method with the same name and parameter types. Without one,
          // NoSuchMethodException reaches the caller wrapped in UndeclaredThrowableException.
          return value.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(value, args);
        }
        catch (InvocationTargetException e) {
          // This unwraps the exception, so the caller sees the handle's own exception, such as
          // SQLException.
          throw e.getCause();
        }
      }
    });
  }

  /** What a result table keeps of a LOB value, read while its result is open: the length (-1 when unreadable) and the text shown. */
  public static class LobInfo {
    public final long length;
    public final String text;

    public LobInfo(long length, String text) {
      this.length = length;
      this.text = text;
    }

    /** The LobInfo of a CLOB (its text) or a BLOB ("<n bytes>"); other values as they are. */
    public static Object of(Object value) {
      try {
        if (value instanceof Clob) {
          Clob clob = (Clob)value;
          // JDBC positions start at 1, so this reads the whole text.
          return new LobInfo(clob.length(), clob.getSubString(1, (int)clob.length()));
        }
        if (value instanceof Blob) {
          return new LobInfo(((Blob)value).length(), "<" + ((Blob)value).length() + " bytes>");
        }
      }
      catch (Exception e) {
        // Any failure, of the length or the read, gives length -1 and the message in angle
        // brackets.
        return new LobInfo(-1, "<" + e.getMessage() + ">");
      }
      return value;
    }
  }

  /** A length for people: 512, 20.0K, 1.5M. */
  public static String getLengthString(long length) {
    if (length < 1024) return String.valueOf(length);
    // For example, 20480 gives "20.0K" and 1572864 gives "1.5M". Locale.ROOT keeps the dot as the
    // decimal separator.
    return length < 1024 * 1024 ? String.format(Locale.ROOT, "%.1fK", length / 1024.0) : String.format(Locale.ROOT, "%.1fM", length / 1048576.0);
  }

  /** Releases the LOB's resources; a failure to do so is ignored. */
  public static void freeLob(Object lob) {
    try {
      if (lob instanceof Clob) ((Clob)lob).free();
      if (lob instanceof Blob) ((Blob)lob).free();
    }
    catch (Throwable ignore) {
    }
  }
}
