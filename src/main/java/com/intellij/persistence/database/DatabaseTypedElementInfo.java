package com.intellij.persistence.database;

/**
 * Something with an SQL type: a column, a parameter, a return value. Length is the JDBC column size,
 * precision the decimal digits.
 */
public interface DatabaseTypedElementInfo {
  String getName();

  String getSqlType();

  /**
   * A java.sql.Types constant. getSqlType gives the database's own type name.
   */
  int getJdbcType();

  int getLength();

  int getPrecision();
}
