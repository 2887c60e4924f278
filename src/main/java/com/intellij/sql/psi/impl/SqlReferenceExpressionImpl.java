/*
 * Models a possibly qualified name or star as a PSI node. The name part is the last child whose
 * text is not blank, and the qualifier is the first child when that is an SqlExpression other than
 * the name part. An inner reference object reads qualifier, name and range back from this node
 * each time it is asked, and renames by setting the identifier's name. Reference kind, resolve and
 * type are handed to that object.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.util.IncorrectOperationException;

/** A reference node: [qualifier '.'] identifier, or [qualifier '.'] '*'. */
public class SqlReferenceExpressionImpl extends SqlExpressionImpl implements SqlReferenceExpression {
  /**
   * Each method reads the enclosing node when called, so creating the reference during field
   * initialization sees the node's current children.
   */
  private final SqlReferenceImpl myReference = new SqlReferenceImpl(this) {
    public SqlExpression getQualifierExpression() {
      return SqlReferenceExpressionImpl.this.getQualifierExpression();
    }

    public String getReferenceName() {
      return getName();
    }

    public TextRange getRangeInElement() {
      PsiElement last = getLastChild();
      // The range runs from the start of the name part to the end of the node. For "t.col" it is
      // (2, 5). With no non-blank child it is the empty range at the end.
      int start = last == null ? getTextLength() : last.getTextRange().getStartOffset() - getTextRange().getStartOffset();
      return new TextRange(start, getTextLength());
    }

    public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
      SqlIdentifier identifier = getIdentifier();
      // A star or an empty node has no identifier, so it cannot be renamed and this throws.
      if (identifier == null) throw new IncorrectOperationException("No name to rename in " + getText());
      identifier.setName(newElementName);
      return SqlReferenceExpressionImpl.this;
    }
  };

  public SqlReferenceExpressionImpl(ASTNode node) {
    super(node);
  }

  /**
   * Children whose text trims to nothing are skipped, so trailing whitespace is never taken as the
   * name part. Returns null when every child is blank.
   */
  private PsiElement getLastChild() {
    PsiElement[] children = getChildren();
    for (int i = children.length - 1; i >= 0; i--) {
      if (!children[i].getText().trim().isEmpty()) return children[i];
    }
    return null;
  }

  public SqlReferenceImpl getReference() {
    return myReference;
  }

  /** The name part: the identifier after the last '.'; null for '*'. */
  public SqlIdentifier getIdentifier() {
    PsiElement last = getLastChild();
    return last instanceof SqlIdentifier ? (SqlIdentifier)last : null;
  }

  /**
   * Never null: the identifier's name, "*" for a star, otherwise the empty string.
   */
  public String getName() {
    SqlIdentifier identifier = getIdentifier();
    if (identifier != null) return identifier.getName();
    PsiElement last = getLastChild();
    return last != null && "*".equals(last.getText()) ? "*" : "";
  }

  public SqlElement setName(String name) throws IncorrectOperationException {
    // Goes through the reference's rename, so it throws in the same cases.
    myReference.handleElementRename(name);
    return this;
  }

  public SqlExpression getQualifierExpression() {
    PsiElement first = getFirstChild();
    // Comparing with the name part keeps a node whose only content is one expression from naming
    // that expression as its own qualifier.
    return first instanceof SqlExpression && first != getLastChild() ? (SqlExpression)first : null;
  }

  public SqlReferenceElementType getReferenceElementType() {
    return myReference.getReferenceElementType();
  }

  public PsiElement resolve() {
    return myReference.resolve();
  }

  public SqlType getSqlType() {
    return myReference.getSqlType();
  }
}
