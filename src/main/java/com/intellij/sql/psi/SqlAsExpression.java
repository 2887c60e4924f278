package com.intellij.sql.psi;

import com.intellij.psi.PsiNamedElement;

/** An alias: the expression it names (a table in FROM, a value in the select list). */
public interface SqlAsExpression extends SqlExpression, PsiNamedElement {
  /**
   * The aliased expression, not the alias; the name comes through PsiNamedElement.
   */
  SqlExpression getExpression();
}
