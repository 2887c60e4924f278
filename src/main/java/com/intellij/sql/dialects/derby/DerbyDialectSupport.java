/*
 * Hands the SQL support the shared Derby dialect; reading DerbyElementTypes.DERBY_SQL_FILE first
 * forces that class to initialize, and the language it returns is discarded.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.sql.dialects.SqlDialectSupport;
import com.intellij.sql.dialects.SqlLanguageDialect;

public class DerbyDialectSupport implements SqlDialectSupport {
  public DerbyDialectSupport() {
  }

  @Override
  public SqlLanguageDialect getLanguageDialect() {
    DerbyElementTypes.DERBY_SQL_FILE.getLanguage();
    return DerbyDialect.INSTANCE;
  }
}
