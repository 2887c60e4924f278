/*
 * Instantiates the JDBC driver class named by the first argument, wraps it with RemoteDriverImpl
 * and passes it to start.
 */
package com.intellij.persistence.database.console;

import com.intellij.execution.rmi.RemoteServer;
import com.intellij.persistence.jdbc.impl.RemoteDriverImpl;

import java.sql.Driver;

public class RemoteJdbcServer extends RemoteServer {

  public static void main(String[] args) throws Exception {
    final Driver driver = (Driver) Class.forName(args[0]).newInstance();
    start(RemoteDriverImpl.wrap(driver));
  }
}
