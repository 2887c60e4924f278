// Stand-in for the host IDE's syntax tree node: only the members this project calls.
package com.intellij.lang;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.annotations.Nullable;

public interface ASTNode {
  IElementType getElementType();

  String getText();

  int getStartOffset();

  int getTextLength();

  TextRange getTextRange();

  @Nullable
  ASTNode getTreeParent();

  /** The children whose type is in the filter, or all children for a null filter. */
  ASTNode[] getChildren(@Nullable TokenSet filter);

  @Nullable
  ASTNode getFirstChildNode();

  @Nullable
  ASTNode getTreeNext();
  /** The PSI element over this node, once a PSI file has been built over the tree. */
  default com.intellij.psi.PsiElement getPsi() {
    // Null unless overridden; the IDE's nodes give their PSI element.
    return null;
  }

  @Nullable
  default ASTNode getLastChildNode() {
    ASTNode[] children = getChildren(null);
    return children.length == 0 ? null : children[children.length - 1];
  }

  @Nullable
  default ASTNode getTreePrev() {
    ASTNode parent = getTreeParent();
    if (parent == null) return null;
    ASTNode prev = null;
    for (ASTNode child = parent.getFirstChildNode(); child != null && child != this; child = child.getTreeNext()) prev = child;
    return prev;
  }
}
