/*
 * Maps a JDBC type code, together with a column's length and precision, to Java type names.
 * variants picks an ordered list for each type code, getJavaTypeVariants boxes the primitives
 * unless they are preferred, and getJavaType takes the first entry for a column. Each call builds
 * a fresh array, so boxing in place changes nothing shared.
 */
package com.intellij.persistence.util;

import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.psi.util.PsiTypesUtil;

import java.sql.Types;

/** Java types for JDBC column types. */
public class JdbcTypesUtil {
  private JdbcTypesUtil() {
  }

  public static String getJavaType(DatabaseColumnInfo column, boolean preferPrimitive) {
    // The first variant is the usual mapping, and every case yields at least one.
    return getJavaTypeVariants(column.getJdbcType(), preferPrimitive, column.getLength(), column.getPrecision())[0];
  }

  /**
   * The Java types a column of that JDBC type maps to, the usual one first; primitives become
   * their boxes unless preferred. For numbers, length is the digits and precision the fraction digits.
   */
  public static String[] getJavaTypeVariants(int jdbcType, boolean preferPrimitive, int length, int precision) {
    final String[] variants = variants(jdbcType, length, precision);
    if (!preferPrimitive) {
      // E.g. "int" becomes "java.lang.Integer", while names such as "java.math.BigDecimal" stay as
      // they are.
      for (int i = 0; i < variants.length; i++) variants[i] = PsiTypesUtil.boxIfPossible(variants[i]);
    }
    return variants;
  }

  private static String[] variants(int jdbcType, int length, int precision) {
    switch (jdbcType) {
      case Types.BIT:
      case Types.BOOLEAN:
        return new String[]{"boolean"};
      case Types.TINYINT:
        return new String[]{"byte", "short", "int"};
      case Types.SMALLINT:
        return new String[]{"short", "int"};
      case Types.INTEGER:
        return new String[]{"int", "long"};
      case Types.BIGINT:
        return new String[]{"long", "java.math.BigInteger"};
      case Types.REAL:
        return new String[]{"float", "double"};
      case Types.FLOAT:
      case Types.DOUBLE:
        return new String[]{"double", "java.math.BigDecimal"};
      case Types.NUMERIC:
      case Types.DECIMAL:
        // Fraction digits call for a decimal type; e.g. NUMERIC(10,2) gives BigDecimal first.
        if (precision > 0) return new String[]{"java.math.BigDecimal", "double"};
        // Up to 9 digits fit an int and up to 18 a long; e.g. NUMERIC(12) gives long, while a
        // length of 0 or of 19 and above falls through to BigInteger.
        if (length > 0 && length < 10) return new String[]{"int", "long", "java.math.BigDecimal"};
        if (length > 0 && length < 19) return new String[]{"long", "java.math.BigDecimal"};
        return new String[]{"java.math.BigInteger", "java.math.BigDecimal"};
      case Types.CHAR:
      case Types.NCHAR:
        // Only a CHAR of length 1 may map to char.
        return length == 1 ? new String[]{"char", "java.lang.String"} : new String[]{"java.lang.String"};
      case Types.DATE:
        return new String[]{"java.sql.Date", "java.util.Date", "java.util.Calendar"};
      case Types.TIME:
        return new String[]{"java.sql.Time", "java.util.Date", "java.util.Calendar"};
      case Types.TIMESTAMP:
        return new String[]{"java.sql.Timestamp", "java.util.Date", "java.util.Calendar"};
      case Types.BINARY:
      case Types.VARBINARY:
      case Types.LONGVARBINARY:
        return new String[]{"byte[]", "java.io.Serializable"};
      case Types.BLOB:
        return new String[]{"byte[]", "java.sql.Blob"};
      case Types.CLOB:
      case Types.NCLOB:
        return new String[]{"java.lang.String", "char[]", "java.sql.Clob"};
      default:
        // Any code not listed maps to String, except OTHER and JAVA_OBJECT, which map to Object.
        return new String[]{jdbcType == Types.OTHER || jdbcType == Types.JAVA_OBJECT ? "java.lang.Object" : "java.lang.String"};
    }
  }
}
