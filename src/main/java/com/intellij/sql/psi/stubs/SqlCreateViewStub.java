package com.intellij.sql.psi.stubs;

import com.intellij.sql.psi.SqlCreateViewStatement;
import com.intellij.sql.psi.SqlExpression;

/** The stub of a CREATE VIEW: its name and its query. */
public class SqlCreateViewStub extends SqlNamedElementStub<SqlCreateViewStatement> {
  /**
   * The view's query is kept as a tree element next to the name held by the base stub.
   */
  private final SqlExpression myExpression;

  public SqlCreateViewStub(String name, SqlDefinitionStubElementType stubType, SqlExpression expression) {
    super(name, stubType);
    myExpression = expression;
  }

  public SqlExpression getExpression() {
    return myExpression;
  }
}
