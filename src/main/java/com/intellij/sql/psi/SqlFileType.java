package com.intellij.sql.psi;

import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.sql.dialects.generic.GenericDialect;

/** The type of SQL files (*.sql); their dialect comes from the project's dialect mappings. */
public class SqlFileType extends LanguageFileType {
  public static final SqlFileType INSTANCE = new SqlFileType();

  /**
   * Private, so INSTANCE is the only instance. The base language is GenericDialect.
   */
  private SqlFileType() {
    super("SQL", "sql", GenericDialect.INSTANCE);
  }
}
