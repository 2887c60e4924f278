/*
 * Returns MysqlDialect.INSTANCE after reading MysqlElementTypes.MYSQL_SQL_FILE, which initializes
 * that class; the language it yields is discarded.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.sql.dialects.SqlDialectSupport;
import com.intellij.sql.dialects.SqlLanguageDialect;

public class MysqlDialectSupport implements SqlDialectSupport {
  public MysqlDialectSupport() {
  }

  @Override
  public SqlLanguageDialect getLanguageDialect() {
    MysqlElementTypes.MYSQL_SQL_FILE.getLanguage();
    return MysqlDialect.INSTANCE;
  }
}
