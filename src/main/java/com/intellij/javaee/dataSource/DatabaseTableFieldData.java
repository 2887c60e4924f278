/*
 * Holds the metadata of one column or routine parameter. The constructor fixes the name, JDBC type
 * code, SQL type name, length, precision, nullability, default and remarks. The primary and
 * foreign flags are package-visible, start false and are set afterwards.
 */
package com.intellij.javaee.dataSource;

import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseParameterInfo;

/**
 * A column of a table as JDBC metadata describes it; also serves for procedure parameters and
 * return values, which have no table.
 */
public class DatabaseTableFieldData implements DatabaseColumnInfo, DatabaseParameterInfo {
  private final DatabaseTableData myTable;
  private final String myName;
  private final int myJdbcType;
  private final String mySqlType;
  private final int myLength;
  private final int myPrecision;
  private final boolean myNullable;
  private final String myDefault;
  private final boolean myAutoIncrement;
  private final String myRemarks;
  /**
   * Neither flag has a setter, so both stay false unless code of this package writes the fields
   * directly; isPrimary and isForeign read them.
   */
  boolean myPrimary;
  boolean myForeign;

  /**
   * Stores every value exactly as given, with no checks or conversions.
   */
  public DatabaseTableFieldData(DatabaseTableData table, String name, int jdbcType, String sqlType, int length, int precision,
                                boolean nullable, String defaultValue, boolean autoIncrement, String remarks) {
    myTable = table;
    myName = name;
    myJdbcType = jdbcType;
    mySqlType = sqlType;
    myLength = length;
    myPrecision = precision;
    myNullable = nullable;
    myDefault = defaultValue;
    myAutoIncrement = autoIncrement;
    myRemarks = remarks;
  }

  public DatabaseTableData getTable() {
    return myTable;
  }

  public String getName() {
    return myName;
  }

  public String getSqlType() {
    return mySqlType;
  }

  public int getJdbcType() {
    return myJdbcType;
  }

  public int getLength() {
    return myLength;
  }

  public int getPrecision() {
    return myPrecision;
  }

  public boolean isPrimary() {
    return myPrimary;
  }

  public boolean isForeign() {
    return myForeign;
  }

  public boolean isNullable() {
    return myNullable;
  }

  public boolean isAutoIncrement() {
    return myAutoIncrement;
  }

  /**
   * Reports true for every column, whatever its key or auto-increment flags; isUpdatable does the
   * same.
   */
  public boolean isInsertable() {
    return true;
  }

  public boolean isUpdatable() {
    return true;
  }

  public String getRemarks() {
    return myRemarks;
  }

  public String getDefault() {
    return myDefault;
  }
}
