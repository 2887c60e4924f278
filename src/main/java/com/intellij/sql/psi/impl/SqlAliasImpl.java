package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlType;
import com.intellij.util.IncorrectOperationException;

/**
 * An alias: a name written after what it names ("emp e", "d.name AS dn"). Either an alias definition node
 * holding the identifier, or a bare identifier node in that place.
 */
public class SqlAliasImpl extends SqlExpressionImpl implements SqlAsExpression {
  public SqlAliasImpl(ASTNode node) {
    super(node);
  }

  /**
   * The aliased expression: the first child of a definition that holds it (Oracle's "region r", with the expression
   * a table reference node wraps), else what stands before the alias (skipping AS).
   */
  public SqlExpression getExpression() {
    // A definition node holds the aliased expression as a child. A bare identifier has it as a
    // previous sibling.
    PsiElement first = getFirstChild();
    if (first instanceof SqlExpression) return (SqlExpression)first;
    if (first instanceof SqlCompositeElement && !(first instanceof SqlIdentifier)) {
      return (SqlExpression)PsiTreeUtil.getChildOfAnyType(first, SqlExpression.class);
    }
    // Walks backwards over whitespace, comments and AS. In "emp e", the walk from e passes the
    // space and finds emp.
    for (PsiElement prev = getPrevSibling(); prev != null; prev = prev.getPrevSibling()) {
      if (prev instanceof SqlExpression) return (SqlExpression)prev;
      String text = prev.getText().trim();
      // Any other non-blank token means nothing is aliased here, e.g. a comma before the name.
      if (!text.isEmpty() && !text.equalsIgnoreCase("as") && !text.startsWith("--") && !text.startsWith("/*")) return null;
    }
    return null;
  }

  public String getName() {
    SqlIdentifier identifier = findChildByClass(SqlIdentifier.class);
    if (identifier != null) return identifier.getName();
    // With no identifier child, the alias is the token itself. A string token gives getTokenText()
    // rather than its raw text.
    PsiElement token = getFirstChild();
    return token instanceof SqlStringTokenElement ? ((SqlStringTokenElement)token).getTokenText() : getText();
  }

  /** Renamed as a definition's name is: its identifier (this one, for a bare alias) is replaced by the new name's. */
  public PsiElement setName(String name) throws IncorrectOperationException {
    SqlIdentifier identifier = findChildByClass(SqlIdentifier.class);
    if (identifier != null) return identifier.setName(name);
    // For a bare alias, the whole node is replaced. The replacement is the identifier of a short
    // reference parsed from the new name in this file's dialect. The returned element is the new
    // one.
    return replace(SqlPsiElementFactory.createReferenceFromText(name, SqlImplUtil.getSqlLanguage(this), SqlCompositeElementTypes.SQL_SHORT_REFERENCE, this).getIdentifier());
  }

  public SqlType getSqlType() {
    SqlExpression expression = getExpression();
    // UNKNOWN when nothing is aliased or the expression has no known type.
    return expression == null ? SqlType.UNKNOWN : expression.getSqlType();
  }
}
