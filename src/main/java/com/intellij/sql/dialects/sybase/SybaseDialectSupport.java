/*
 * Supplies the Sybase dialect singleton, first loading AseElementTypes so the ASE file node type
 * exists.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.sql.dialects.SqlDialectSupport;
import com.intellij.sql.dialects.SqlLanguageDialect;

public class SybaseDialectSupport implements SqlDialectSupport {
  public SybaseDialectSupport() {
  }

  @Override
  public SqlLanguageDialect getLanguageDialect() {
    AseElementTypes.ASE_SQL_FILE.getLanguage();
    return SybaseDialect.INSTANCE;
  }
}
