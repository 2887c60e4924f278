package com.intellij.sql.psi;

import com.intellij.psi.tree.IElementType;

/** Two operands and an operator sign. */
public interface SqlBinaryExpression extends SqlExpression {
  SqlExpression getLOperand();

  SqlExpression getROperand();

  /**
   * The operator's token type, not its text.
   */
  IElementType getOpSign();
}
