package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlSelectClause;

/** The select list node of dialects that have one. */
public class SqlSelectClauseImpl extends SqlCompositeElement implements SqlSelectClause {
  /**
   * This node adds no behaviour of its own. SqlQueryExpressionImpl finds it by its interface and
   * reads its children as the select list.
   */
  public SqlSelectClauseImpl(ASTNode node) {
    super(node);
  }
}
