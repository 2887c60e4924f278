package com.intellij.persistence.database;

/**
 * How to reach a database over JDBC, and what it said it is when last connected.
 */
public interface DatabaseConnectionInfo {
  String getUrl();

  String getUsername();

  String getPassword();

  String getDriverClass();

  /**
   * Product name and version are what DbImplUtil guesses the dialect from.
   */
  String getDatabaseProductName();

  String getDatabaseProductVersion();
}
