/*
 * Returns HsqldbDialect.INSTANCE after reading HsqlElementTypes.HSQL_SQL_FILE, which triggers that
 * class's initialization; the returned language is ignored.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.sql.dialects.SqlDialectSupport;
import com.intellij.sql.dialects.SqlLanguageDialect;

public class HsqldbDialectSupport implements SqlDialectSupport {
  public HsqldbDialectSupport() {
  }

  @Override
  public SqlLanguageDialect getLanguageDialect() {
    HsqlElementTypes.HSQL_SQL_FILE.getLanguage();
    return HsqldbDialect.INSTANCE;
  }
}
