package com.intellij.sql.dialects.oracle;

/** Names Oracle resolves as pseudocolumns where a column is expected. */
public enum OraclePseudocolumnKeywords {
  COLUMN("rownum", "level", "ora_rowscn", "connect_by_isleaf", "connect_by_iscycle");

  /**
   * Holds the array passed in, not a copy; writing to it changes COLUMN everywhere.
   */
  public final String[] NAMES;

  OraclePseudocolumnKeywords(String... names) {
    NAMES = names;
  }
}
