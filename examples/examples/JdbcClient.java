package examples;

import com.intellij.persistence.jdbc.RemoteBlob;
import com.intellij.persistence.jdbc.RemoteClob;
import com.intellij.persistence.jdbc.RemoteConnection;
import com.intellij.persistence.jdbc.RemoteDriver;
import com.intellij.persistence.jdbc.RemoteResultSet;
import com.intellij.persistence.jdbc.RemoteResultSetMetaData;
import com.intellij.persistence.jdbc.RemoteStatement;

import java.rmi.registry.LocateRegistry;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Does the IDE's part against a running RemoteJdbcServer: reads the "Port/ID: port/name" line it
 * printed, looks up the driver, connects and runs each SQL argument, printing rows or the error.
 * Usage: JdbcClient "Port/ID: 40123/RemoteDriverImpl1b2c" jdbc:h2:mem:demo "SQL" ...
 */
public class JdbcClient {
  /**
   * One statement is made per SQL argument and closed in finally, so a failing statement never
   * stops the later ones. The connection is closed even when lookup succeeds but a later step
   * throws.
   */
  public static void main(String[] args) throws Exception {
    RemoteConnection connection = lookup(args[0]).connect(args[1], new Properties());
    try {
      for (int i = 2; i < args.length; i++) {
        System.out.println("> " + args[i]);
        RemoteStatement statement = connection.createStatement();
        try {
          if (statement.execute(args[i])) {
            print(statement.getResultSet());
          }
          else {
            System.out.println(statement.getUpdateCount() + " row(s)");
          }
        }
        catch (SQLException e) {
          System.out.println("SQLException: " + e.getMessage() + " [SQL state " + e.getSQLState() + "]");
        }
        finally {
          statement.close();
        }
      }
    }
    finally {
      connection.close();
    }
  }

  /** Finds the driver the server bound, from the line it printed (the prefix is optional). */
  public static RemoteDriver lookup(String portIdLine) throws Exception {
    // Text after the first ':' is split at '/'. For example, "Port/ID: 40123/name" gives port
    // 40123 and name "name". Without a ':', indexOf returns -1, so the whole line is used.
    String[] portId = portIdLine.substring(portIdLine.indexOf(':') + 1).trim().split("/");
    // The registry is always looked up on the loopback address, so the server must run on this
    // host.
    return (RemoteDriver)LocateRegistry.getRegistry(java.net.InetAddress.getLoopbackAddress().getHostAddress(), Integer.parseInt(portId[0])).lookup(portId[1]);
  }

  private static void print(RemoteResultSet rs) throws Exception {
    RemoteResultSetMetaData meta = rs.getMetaData();
    StringBuilder row = new StringBuilder();
    for (int c = 1; c <= meta.getColumnCount(); c++) {
      row.append(c > 1 ? " | " : "").append(meta.getColumnLabel(c));
    }
    System.out.println(row);
    while (rs.next()) {
      row.setLength(0);
      for (int c = 1; c <= meta.getColumnCount(); c++) {
        Object value = rs.getObject(c);
        // A CLOB is printed whole: getSubString is 1-based, and a length above Integer.MAX_VALUE
        // would not fit the int cast.
        if (value instanceof RemoteClob) value = ((RemoteClob)value).getSubString(1, (int)((RemoteClob)value).length());
        // A BLOB is printed only as its size.
        if (value instanceof RemoteBlob) value = ((RemoteBlob)value).length() + " bytes";
        row.append(c > 1 ? " | " : "").append(value);
      }
      System.out.println(row);
    }
  }
}
