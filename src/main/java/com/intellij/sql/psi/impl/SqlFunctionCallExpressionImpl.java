/*
 * Resolves a function call to the dialect's function definition by its upper-cased name, while the
 * call's own type is always reported as UNKNOWN.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlType;

/** name(arguments): the dialect's function of that name (names are kept upper case). */
public class SqlFunctionCallExpressionImpl extends SqlExpressionImpl implements SqlFunctionCallExpression {
  public SqlFunctionCallExpressionImpl(ASTNode node) {
    super(node);
  }

  public SqlFunctionDefinition getFunctionDefinition() {
    SqlReferenceExpression name = findChildByClass(SqlReferenceExpression.class);
    // The name comes from the reference child when there is one, else from the first child's text,
    // and is an empty string for a node with no children.
    String text = name != null ? name.getName() : getFirstChild() == null ? "" : getFirstChild().getText();
    // Upper-casing makes 'count' and 'COUNT' find the same entry.
    return SqlImplUtil.getSqlLanguage(this).getSupportedFunctions().get(text.toUpperCase());
  }

  public SqlType getSqlType() {
    return SqlType.UNKNOWN;
  }

  public static class ArgumentList extends SqlExpressionImpl implements SqlExpressionList {
    public ArgumentList(ASTNode node) {
      super(node);
    }
  }
}
