package com.intellij.sql.psi;

/** The type of a SQL value or entity; UNKNOWN where it cannot be told. */
public class SqlType {
  public static final SqlType UNKNOWN = new SqlType("UNKNOWN");
  public static final SqlType INTEGER = new SqlType("INTEGER");

  private final String myName;

  protected SqlType(String name) {
    myName = name;
  }

  public String toString() {
    return myName;
  }
}
