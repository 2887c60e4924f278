package com.intellij.sql.highlighting;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.dialects.GenericDialect;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.util.ObjectUtils;

/** Offers to write an identifier the dialect does not accept as it stands as a quoted (delimited) identifier. */
public class QuoteIdentifierQuickFix implements LocalQuickFix {
  private final SqlLanguageDialect myDialect;

  public QuoteIdentifierQuickFix(SqlLanguageDialect dialect) {
    myDialect = dialect;
  }

  public String getName() {
    return "Quote identifier";
  }

  /** Writes the problem's identifier again as the delimited form of its name. */
  public void applyFix(Project project, ProblemDescriptor descriptor) {
    SqlIdentifier identifier = (SqlIdentifier)descriptor.getPsiElement();
    identifier.setName(ObjectUtils.notNull(DbImplUtil.guessDatabaseDialect(myDialect), GenericDialect.INSTANCE).quoteIdentifier(identifier.getName(), true));
  }

  public SqlLanguageDialect getDialect() {
    return myDialect;
  }
}
