/*
 * Visit methods form a fallback chain: by default each one passes the element to the next more
 * general method, ending at visitElement.
 */
package com.intellij.sql.psi;

import com.intellij.psi.PsiElementVisitor;

/** Visits SQL elements; each method falls back to the more general one. */
public class SqlVisitor extends PsiElementVisitor {
  public void visitSqlElement(SqlElement element) {
    visitElement(element);
  }

  public void visitSqlDefinition(SqlDefinition definition) {
    visitSqlElement(definition);
  }

  public void visitSqlCreateStatement(SqlCreateStatement statement) {
    visitSqlDefinition(statement);
  }

  /**
   * Overriding only visitSqlDefinition still reaches views through this chain.
   */
  public void visitSqlCreateViewStatement(SqlCreateViewStatement statement) {
    visitSqlCreateStatement(statement);
  }

  public void visitSqlIdentifier(SqlIdentifier identifier) {
    visitSqlElement(identifier);
  }
}
