package com.intellij.sql.psi;

/** The type of a table-valued entity; EMPTY_TABLE has no columns (e.g. Oracle's DUAL as a reference target). */
public class SqlTableType extends SqlType {
  public static final SqlTableType EMPTY_TABLE = new SqlTableType("EMPTY_TABLE");

  protected SqlTableType(String name) {
    super(name);
  }
}
