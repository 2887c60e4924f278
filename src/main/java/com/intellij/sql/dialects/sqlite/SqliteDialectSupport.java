/*
 * Hands out the SQLite dialect singleton, first reading the SQLite file element type so that its
 * interface is initialized.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.sql.dialects.SqlDialectSupport;
import com.intellij.sql.dialects.SqlLanguageDialect;

public class SqliteDialectSupport implements SqlDialectSupport {
  public SqliteDialectSupport() {
  }

  @Override
  public SqlLanguageDialect getLanguageDialect() {
    // The value is discarded; reading the field only forces SqliteElementTypes to initialize.
    SqliteElementTypes.SQLITE_SQL_FILE.getLanguage();
    return SqliteDialect.INSTANCE;
  }
}
