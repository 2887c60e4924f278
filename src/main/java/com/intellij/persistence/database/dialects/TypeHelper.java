package com.intellij.persistence.database.dialects;

import java.sql.Types;

/**
 * Maps a JDBC type code (with length, precision and scale) to a product's type name; null when it
 * has no name of its own for it.
 */
public abstract class TypeHelper {
  /**
   * Returns null when the code has no product name, so callers can fall back to the JDBC name.
   */
  public abstract String getTypeName(int code, int length, int precision, int scale);

  /** SQL Server's (and Sybase's, which shares the TDS types) names. */
  public static class SQLServerTypeHelper extends TypeHelper {
    @Override
    public String getTypeName(int code, int length, int precision, int scale) {
      switch (code) {
        case Types.BIT: case Types.BOOLEAN: return "bit";
        case Types.TINYINT: return "tinyint";
        case Types.SMALLINT: return "smallint";
        case Types.INTEGER: return "int";
        case Types.BIGINT: return "bigint";
        case Types.REAL: return "real";
        // FLOAT and DOUBLE both map to "float" with no precision written.
        case Types.FLOAT: case Types.DOUBLE: return "float";
        // Uses both precision and scale. For example precision 10 and scale 2 give
        // "decimal(10,2)".
        case Types.NUMERIC: case Types.DECIMAL: return "decimal(" + precision + "," + scale + ")";
        case Types.CHAR: return "char(" + length + ")";
        // The length is written as given. For example 50 gives "varchar(50)".
        case Types.VARCHAR: return "varchar(" + length + ")";
        case Types.NCHAR: return "nchar(" + length + ")";
        case Types.NVARCHAR: return "nvarchar(" + length + ")";
        case Types.LONGVARCHAR: case Types.CLOB: return "text";
        case Types.LONGNVARCHAR: case Types.NCLOB: return "ntext";
        case Types.BINARY: return "binary(" + length + ")";
        case Types.VARBINARY: return "varbinary(" + length + ")";
        case Types.LONGVARBINARY: case Types.BLOB: return "image";
        // All three JDBC date and time codes map to the single "datetime" type.
        case Types.DATE: case Types.TIME: case Types.TIMESTAMP: return "datetime";
        default: return null;
      }
    }
  }
}
