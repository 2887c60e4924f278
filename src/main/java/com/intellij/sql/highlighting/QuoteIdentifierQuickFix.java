package com.intellij.sql.highlighting;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.sql.dialects.SqlLanguageDialect;

/** Offered with an identifier the dialect does not accept unquoted: it puts the name in quotes. */
public class QuoteIdentifierQuickFix implements LocalQuickFix {
  private final SqlLanguageDialect myDialect;

  public QuoteIdentifierQuickFix(SqlLanguageDialect dialect) {
    myDialect = dialect;
  }
}
