package com.intellij.sql.psi;

/** The type of a SQL value or entity; UNKNOWN where it cannot be told. */
public class SqlType {
  public static final SqlType UNKNOWN = new SqlType("UNKNOWN");
  public static final SqlType INTEGER = new SqlType("INTEGER");
  /** A name the dialect reserves for an entity of its own (e.g. Derby's SESSION schema). */
  public static final SqlType REFERENCE = new SqlType("REFERENCE");

  private final String myName;

  protected SqlType(String name) {
    myName = name;
  }

  public String toString() {
    return myName;
  }
}
