/*
 * Returns the shared H2 dialect after touching H2ElementTypes.H2_SQL_FILE, which initializes that
 * class; the language it yields is ignored.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.sql.dialects.SqlDialectSupport;
import com.intellij.sql.dialects.SqlLanguageDialect;

public class H2DialectSupport implements SqlDialectSupport {
  public H2DialectSupport() {
  }

  @Override
  public SqlLanguageDialect getLanguageDialect() {
    H2ElementTypes.H2_SQL_FILE.getLanguage();
    return H2Dialect.INSTANCE;
  }
}
