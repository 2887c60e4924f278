package com.intellij.sql.dialects.generic;

import com.intellij.sql.dialects.SqlLanguageDialect;

/** The generic SQL dialect: no grammar, the defaults of SqlLanguageDialect. */
public class GenericDialect extends SqlLanguageDialect {
  /**
   * The only instance, since the constructor is private.
   */
  public static final GenericDialect INSTANCE = new GenericDialect();

  private GenericDialect() {
    super(GenericDialectSupport.GENERIC_DIALECT_ID);
  }

  public String getDisplayName() {
    return "Generic SQL";
  }
}
