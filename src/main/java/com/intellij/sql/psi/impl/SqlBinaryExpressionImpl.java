/*
 * Types a binary expression from its parsed children. The operands are the SqlExpression children,
 * and the operator is the first non-blank child that is not an expression. The result type follows
 * from the operator's element type name.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlBinaryExpression;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlType;

import java.util.ArrayList;
import java.util.List;

/** left operator right; a comparison or logical operator gives BOOLEAN, others the left operand's type. */
public class SqlBinaryExpressionImpl extends SqlExpressionImpl implements SqlBinaryExpression {
  public SqlBinaryExpressionImpl(ASTNode node) {
    super(node);
  }

  private List<SqlExpression> getOperands() {
    List<SqlExpression> result = new ArrayList<SqlExpression>();
    for (PsiElement child : getChildren()) {
      if (child instanceof SqlExpression) result.add((SqlExpression)child);
    }
    return result;
  }

  public SqlExpression getLOperand() {
    List<SqlExpression> operands = getOperands();
    return operands.isEmpty() ? null : operands.get(0);
  }

  public SqlExpression getROperand() {
    List<SqlExpression> operands = getOperands();
    // The right operand is the last expression child. With a single expression child there is
    // none.
    return operands.size() < 2 ? null : operands.get(operands.size() - 1);
  }

  public IElementType getOpSign() {
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (!(child instanceof SqlExpression) && !child.getText().trim().isEmpty()) return child.getNode().getElementType();
    }
    return null;
  }

  public SqlType getSqlType() {
    IElementType sign = getOpSign();
    // With no operator the name is the empty string, which matches no comparison, so the left
    // operand's type is used. The match is on the element type's name in upper case, so a sign
    // printed as "and" gives AND and BOOLEAN.
    String op = sign == null ? "" : sign.toString().toUpperCase();
    if (op.matches("=|==|<>|!=|<|>|<=|>=|AND|OR|LIKE|IN|IS")) return SqlType.BOOLEAN;
    SqlExpression left = getLOperand();
    return left == null ? SqlType.UNKNOWN : left.getSqlType();
  }
}
