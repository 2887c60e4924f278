package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;

/** An element of a SQL file's tree. */
public interface SqlElement extends PsiElement {
  /**
   * Each element calls the visitor method for its most specific kind. SqlCompositeElement calls
   * visitSqlElement.
   */
  void accept(SqlVisitor visitor);
}
