package com.intellij.sql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.util.IncorrectOperationException;

/** The PSI element of a composite node of a SQL tree. */
public class SqlCompositeElement extends ASTWrapperPsiElement implements SqlElement {
  public SqlCompositeElement(ASTNode node) {
    super(node);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlElement(this);
  }

  /** A keyword type matches a dialect's keyword of the same text (each dialect has its own AS, FROM ...). */
  protected PsiElement findChildByType(IElementType type) {
    for (ASTNode child = getNode().getFirstChildNode(); child != null; child = child.getTreeNext()) {
      IElementType childType = child.getElementType();
      if (childType == type || type instanceof SqlKeywordTokenType && childType instanceof SqlKeywordTokenType &&
                               type.toString().equalsIgnoreCase(childType.toString())) {
        return child.getPsi();
      }
    }
    return null;
  }

  /** What a child reference of no kind of its own (SQL_REFERENCE) stands for here: anything. */
  public DbElementType getExpectedReferenceTargetType(SqlElement referenceElement) {
    return SqlDbElementType.ANY;
  }

  /** Declarations the element brings in besides its children; none by default. */
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    return true;
  }

  public boolean processDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    // Children are not offered to the processor here; only the implicit declarations are.
    return processImplicitContextDeclarations(processor, state, lastParent, place);
  }

  /** An element of a tree that the file has since replaced (its text parsed again) is no longer valid. */
  public boolean isValid() {
    ASTNode root = getNode();
    while (root.getTreeParent() != null) root = root.getTreeParent();
    return root.getPsi() != null && root.getPsi().getNode() == root;
  }

  /** The file's text of this element becomes the new element's text (the file is parsed again); an invalid element refuses. */
  public PsiElement replace(PsiElement newElement) throws IncorrectOperationException {
    if (!isValid()) throw new IncorrectOperationException("The element is no longer valid: " + getText());
    // The file is parsed again, so this element and its neighbours become invalid; use the
    // returned element.
    return ((SqlFileImpl)getContainingFile()).replaceText(getTextRange().getStartOffset(), getTextRange().getEndOffset(),
                                                          newElement.getText(), newElement.getNode().getElementType());
  }
}
