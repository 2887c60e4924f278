package com.intellij.sql.psi;

/** What a query reads, its FROM clause and the conditions. */
public interface SqlTableExpression extends SqlElement {
  SqlFromClause getFromClause();
}
