package com.intellij.persistence.database;

/** A data source reached through a JDBC connection. */
public interface DatabaseConnectionInfo {
  String getUrl();

  String getUsername();
}
