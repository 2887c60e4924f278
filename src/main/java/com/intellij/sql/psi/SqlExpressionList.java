package com.intellij.sql.psi;

/** A list of expressions, e.g. the arguments of a call. */
public interface SqlExpressionList extends SqlExpression {
}
