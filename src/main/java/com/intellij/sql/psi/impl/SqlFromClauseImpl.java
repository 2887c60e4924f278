package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFromClause;

/** The FROM clause: its first expression is what a '*' of the query stands for. */
public class SqlFromClauseImpl extends SqlCompositeElement implements SqlFromClause {
  public SqlFromClauseImpl(ASTNode node) {
    super(node);
  }

  public SqlExpression getFromExpression() {
    // Null when the clause has no expression.
    return findChildByClass(SqlExpression.class);
  }
}
