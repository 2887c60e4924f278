package com.intellij.sql.psi;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/** The type of a SQL value as far as it is known: UNKNOWN when nothing is known. */
public class SqlType {
  /**
   * This must be declared before the jdbc() constants. Static initializers run in order, and each
   * constant adds itself to this list.
   */
  private static final List<SqlType> ourJdbcTypes = new ArrayList<SqlType>();

  public static final SqlType UNKNOWN = new SqlType("UNKNOWN");
  /** A name the dialect reserves for an entity of its own (e.g. Derby's SESSION schema). */
  public static final SqlType REFERENCE = new SqlType("REFERENCE");
  /**
   * Names and aliases must be upper case with single spaces, because findByName normalizes to
   * that. Both lookups return the first match in declaration order.
   */
  public static final SqlType INTEGER = jdbc("INTEGER", Types.INTEGER, "INT", "INT4", "MEDIUMINT");
  public static final SqlType SMALLINT = jdbc("SMALLINT", Types.SMALLINT, "INT2", "TINYINT");
  public static final SqlType BIGINT = jdbc("BIGINT", Types.BIGINT, "INT8");
  public static final SqlType DECIMAL = jdbc("DECIMAL", Types.DECIMAL, "NUMERIC", "NUMBER", "DEC");
  public static final SqlType DOUBLE = jdbc("DOUBLE", Types.DOUBLE, "FLOAT", "FLOAT8", "DOUBLE PRECISION", "REAL");
  public static final SqlType VARCHAR = jdbc("VARCHAR", Types.VARCHAR, "VARCHAR2", "NVARCHAR", "TEXT", "CHARACTER VARYING", "VARCHAR_IGNORECASE");
  public static final SqlType CHAR = jdbc("CHAR", Types.CHAR, "CHARACTER", "NCHAR");
  public static final SqlType DATE = jdbc("DATE", Types.DATE);
  public static final SqlType TIME = jdbc("TIME", Types.TIME);
  public static final SqlType TIMESTAMP = jdbc("TIMESTAMP", Types.TIMESTAMP, "DATETIME");
  public static final SqlType BOOLEAN = jdbc("BOOLEAN", Types.BOOLEAN, "BOOL", "BIT");
  public static final SqlType CLOB = jdbc("CLOB", Types.CLOB, "LONGTEXT");
  public static final SqlType BLOB = jdbc("BLOB", Types.BLOB, "BYTEA", "LONGBLOB", "VARBINARY", "BINARY");

  private final String myName;
  /**
   * Stays OTHER for types not made by jdbc(), such as UNKNOWN and REFERENCE.
   */
  private int myJdbcType = Types.OTHER;
  private String[] myAliases = new String[0];

  protected SqlType(String name) {
    myName = name;
  }

  private static SqlType jdbc(String name, int jdbcType, String... aliases) {
    SqlType type = new SqlType(name);
    type.myJdbcType = jdbcType;
    type.myAliases = aliases;
    ourJdbcTypes.add(type);
    return type;
  }

  public int getJdbcType() {
    return myJdbcType;
  }

  /** The type of a java.sql.Types code; the character and number codes of one family share a type. */
  public static SqlType findByJdbcType(int jdbcType) {
    // Codes with no constant of their own are folded into one that has. Any other unlisted code,
    // e.g. Types.ARRAY, gives UNKNOWN.
    if (jdbcType == Types.NUMERIC) jdbcType = Types.DECIMAL;
    if (jdbcType == Types.FLOAT || jdbcType == Types.REAL) jdbcType = Types.DOUBLE;
    if (jdbcType == Types.LONGVARCHAR || jdbcType == Types.NVARCHAR) jdbcType = Types.VARCHAR;
    if (jdbcType == Types.TINYINT) jdbcType = Types.SMALLINT;
    for (SqlType type : ourJdbcTypes) {
      if (type.myJdbcType == jdbcType) return type;
    }
    return UNKNOWN;
  }

  /** The type a type name stands for ("varchar(20)" is VARCHAR), UNKNOWN for a name of no standard type. */
  public static SqlType findByName(String typeName) {
    if (typeName == null) return UNKNOWN;
    // Cuts everything from the first parenthesis, then collapses spaces and upper-cases. So "
    // double   precision(10) " becomes "DOUBLE PRECISION", which is DOUBLE, and "varchar(20)"
    // becomes VARCHAR.
    String name = typeName.replaceFirst("\\(.*", "").trim().replaceAll("\\s+", " ").toUpperCase();
    for (SqlType type : ourJdbcTypes) {
      if (type.myName.equals(name)) return type;
      for (String alias : type.myAliases) {
        if (alias.equals(name)) return type;
      }
    }
    return UNKNOWN;
  }

  public String toString() {
    return myName;
  }
}
