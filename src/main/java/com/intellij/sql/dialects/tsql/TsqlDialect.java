package com.intellij.sql.dialects.tsql;

import com.intellij.sql.dialects.SqlLanguageDialect;

/** Transact-SQL. It has no parser here: it is the dialect that reference checks compare with. */
public class TsqlDialect extends SqlLanguageDialect {
  /**
   * The only instance; the private constructor allows no other.
   */
  public static final TsqlDialect INSTANCE = new TsqlDialect();

  private TsqlDialect() {
    super("TSQL");
  }
}
