// Stand-in for the host IDE's PSI element of a token: only the members this project calls.
package com.intellij.psi.impl.source.tree;

import com.intellij.extapi.psi.ASTDelegatePsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/** A leaf of the tree is both its node and its PSI element. */
public class LeafPsiElement extends ASTDelegatePsiElement implements ASTNode {
  private final ASTNode myNode;

  public LeafPsiElement(ASTNode node) {
    myNode = node;
  }

  public ASTNode getNode() {
    return myNode;
  }

  public IElementType getElementType() {
    return myNode.getElementType();
  }

  public int getStartOffset() {
    return myNode.getStartOffset();
  }

  public ASTNode getTreeParent() {
    return myNode.getTreeParent();
  }

  public ASTNode[] getChildren(TokenSet filter) {
    return myNode.getChildren(filter);
  }

  public ASTNode getFirstChildNode() {
    return null;
  }

  public ASTNode getTreeNext() {
    return myNode.getTreeNext();
  }

  public PsiElement getPsi() {
    return this;
  }
}
