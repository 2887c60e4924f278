// Stand-in for the host IDE's syntax tree utilities: only the members this project calls.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;

public class TreeUtil {
  /** The first node of the type among the node and its next siblings. */
  public static ASTNode findSibling(ASTNode node, IElementType type) {
    for (ASTNode n = node; n != null; n = n.getTreeNext()) {
      if (n.getElementType() == type) return n;
    }
    return null;
  }
}
