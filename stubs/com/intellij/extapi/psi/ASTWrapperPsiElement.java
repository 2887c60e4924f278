// Stand-in for the host IDE's PSI element of a composite node: only the members this project calls.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public class ASTWrapperPsiElement extends ASTDelegatePsiElement {
  private final ASTNode myNode;

  public ASTWrapperPsiElement(ASTNode node) {
    myNode = node;
  }

  public ASTNode getNode() {
    return myNode;
  }

  /** The PSI of the first child node of the type. */
  protected PsiElement findChildByType(IElementType type) {
    for (ASTNode child = myNode.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child.getElementType() == type) return child.getPsi();
    }
    return null;
  }

  protected <T> T findChildByClass(Class<T> aClass) {
    for (PsiElement child : getChildren()) {
      if (aClass.isInstance(child)) return aClass.cast(child);
    }
    return null;
  }
}
