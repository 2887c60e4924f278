// Stand-in for the host IDE's PSI element of a token: only the members this project calls.
package com.intellij.psi.impl.source.tree;

import com.intellij.extapi.psi.ASTDelegatePsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;

public class LeafPsiElement extends ASTDelegatePsiElement {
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
}
