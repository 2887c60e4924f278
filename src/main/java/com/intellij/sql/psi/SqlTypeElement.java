package com.intellij.sql.psi;

/** A data type as written: INT, VARCHAR(20) ... */
public interface SqlTypeElement extends SqlElement {
  /**
   * The SqlType the written name stands for, as opposed to the text getSqlType gives.
   */
  SqlType findSqlType();

  /** The type's text as written. */
  String getSqlType();

  int getJdbcType();

  int getLength();

  int getPrecision();
}
