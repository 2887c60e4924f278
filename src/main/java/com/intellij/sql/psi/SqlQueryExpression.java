package com.intellij.sql.psi;

/** A query (SELECT ...); its type is the table of its select list. */
public interface SqlQueryExpression extends SqlExpression {
  SqlTableExpression getTableExpression();
}
