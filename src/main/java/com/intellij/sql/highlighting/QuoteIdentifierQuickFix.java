package com.intellij.sql.highlighting;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.sql.dialects.SqlLanguageDialect;

/** Offers to write an identifier the dialect does not accept as it stands as a quoted (delimited) identifier. */
public class QuoteIdentifierQuickFix implements LocalQuickFix {
  /**
   * The dialect the identifier was checked against, as getDialect returns it.
   */
  private final SqlLanguageDialect myDialect;

  public QuoteIdentifierQuickFix(SqlLanguageDialect dialect) {
    myDialect = dialect;
  }

  public String getName() {
    return "Quote identifier";
  }

  public SqlLanguageDialect getDialect() {
    return myDialect;
  }
}
