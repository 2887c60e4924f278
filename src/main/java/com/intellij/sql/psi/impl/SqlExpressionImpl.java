/*
 * Gives an expression's SQL type: a node made of a single leaf token takes that token's type, and
 * otherwise the type of its one expression child is passed up.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;

/** An expression node: a literal's type follows its token, a parenthesized expression's its content. */
public class SqlExpressionImpl extends SqlCompositeElement implements SqlExpression {
  public SqlExpressionImpl(ASTNode node) {
    super(node);
  }

  public SqlType getSqlType() {
    ASTNode first = getNode().getFirstChildNode();
    // Only a lone childless child counts, e.g. a node holding just 42 gives INTEGER; other tokens
    // fall through to the child search.
    if (first != null && first == getNode().getLastChildNode() && first.getFirstChildNode() == null) {
      IElementType type = first.getElementType();
      if (type == SqlTokens.SQL_INTEGER) return SqlType.INTEGER;
      if (type == SqlTokens.SQL_FLOAT) return SqlType.DECIMAL;
      if (type == SqlTokens.SQL_STRING) return SqlType.VARCHAR;
    }
    SqlExpression inner = null;
    for (PsiElement child : getChildren()) {
      if (child instanceof SqlExpression) {
        // A second expression child, as in 'a + b', makes the type UNKNOWN, and so does having
        // none.
        if (inner != null) return SqlType.UNKNOWN;
        inner = (SqlExpression)child;
      }
    }
    return inner == null ? SqlType.UNKNOWN : inner.getSqlType();
  }
}
