package com.intellij.javaee.dataSource;

import com.intellij.persistence.database.DatabaseTypedElementInfo;

import java.sql.JDBCType;
import java.sql.Types;

public class SQLUtil {
  /** The java.sql.Types constant named like the type (size and case ignored, "INT" as INTEGER), Types.NULL if none. */
  public static int guessJdbcTypeByName(String typeName) {
    if (typeName == null) return java.sql.Types.NULL;
    // Drops everything from the first "(" and turns spaces into underscores. For example,
    // "decimal(10, 2)" becomes "DECIMAL", and "double precision" becomes "DOUBLE_PRECISION", which
    // matches no constant.
    String name = typeName.replaceAll("\\(.*", "").trim().toUpperCase().replace(' ', '_');
    if (name.equals("INT")) name = "INTEGER";
    try {
      // Reads the public static constant by reflection; the receiver is null because the field is
      // static.
      return java.sql.Types.class.getField(name).getInt(null);
    }
    catch (ReflectiveOperationException e) {
      // Any name that is not a field of Types ends here.
      return java.sql.Types.NULL;
    }
  }

  private SQLUtil() {
  }

  public static String getJdbcTypeName(DatabaseTypedElementInfo element) {
    return getJdbcTypeName(element, true);
  }

  /**
   * The element's SQL type name (the JDBC name of its type code when it has none), with the length
   * (and scale) of sized types when asked: "VARCHAR(100)", "DECIMAL(10,2)".
   */
  public static String getJdbcTypeName(DatabaseTypedElementInfo element, boolean withSize) {
    String name = element.getSqlType();
    if (name == null || name.length() == 0) {
      try {
        // JDBCType.valueOf throws IllegalArgumentException for a code it doesn't know, so such
        // codes fall back to OTHER.
        name = JDBCType.valueOf(element.getJdbcType()).getName();
      }
      catch (IllegalArgumentException e) {
        name = JDBCType.OTHER.getName();
      }
    }
    // No size is added when the name already has one, such as "VARCHAR(100)" from the database, so
    // it is never doubled. A length of 0 or less also adds none.
    if (!withSize || element.getLength() <= 0 || name.indexOf('(') >= 0) return name;
    switch (element.getJdbcType()) {
      case Types.CHAR: case Types.VARCHAR: case Types.NCHAR: case Types.NVARCHAR: case Types.BINARY: case Types.VARBINARY:
        return name + "(" + element.getLength() + ")";
      case Types.NUMERIC: case Types.DECIMAL:
        // The length comes first, then the precision field as the second number. For example, 10
        // and 2 give "DECIMAL(10,2)".
        return name + "(" + element.getLength() + "," + element.getPrecision() + ")";
      default:
        return name;
    }
  }
}
