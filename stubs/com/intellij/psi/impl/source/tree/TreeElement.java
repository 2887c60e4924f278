// Stand-in for the host IDE's syntax tree node: only the members this project calls.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayList;
import java.util.List;

public class TreeElement implements ASTNode {
  private final IElementType myType;
  private final CharSequence myBuffer;
  private final int myStart;
  private int myEnd;
  private final String myErrorDescription;
  private TreeElement myParent;
  private final List<TreeElement> myChildren = new ArrayList<TreeElement>();
  private com.intellij.psi.PsiElement myPsi;

  public TreeElement(IElementType type, CharSequence buffer, int start, int end, String errorDescription) {
    myType = type;
    myBuffer = buffer;
    myStart = start;
    myEnd = end;
    myErrorDescription = errorDescription;
  }

  public void addChild(TreeElement child) {
    child.myParent = this;
    myChildren.add(child);
  }

  /**
   * This stub gives only what setPsi stored, so it is null before that call, whereas the IDE
   * builds a node's PSI element the first time it is asked for.
   */
  public com.intellij.psi.PsiElement getPsi() {
    return myPsi;
  }

  public void setPsi(com.intellij.psi.PsiElement psi) {
    myPsi = psi;
  }

  /** The message of an error element, null for other nodes. */
  public String getErrorDescription() {
    return myErrorDescription;
  }

  public IElementType getElementType() {
    return myType;
  }

  public String getText() {
    return myBuffer.subSequence(myStart, myEnd).toString();
  }

  public int getStartOffset() {
    return myStart;
  }

  public int getTextLength() {
    return myEnd - myStart;
  }

  public TextRange getTextRange() {
    return new TextRange(myStart, myEnd);
  }

  public ASTNode getTreeParent() {
    return myParent;
  }

  public ASTNode[] getChildren(TokenSet filter) {
    List<ASTNode> result = new ArrayList<ASTNode>();
    for (TreeElement child : myChildren) {
      if (filter == null || filter.contains(child.myType)) result.add(child);
    }
    return result.toArray(new ASTNode[result.size()]);
  }

  public ASTNode getFirstChildNode() {
    return myChildren.isEmpty() ? null : myChildren.get(0);
  }

  public ASTNode getTreeNext() {
    if (myParent == null) return null;
    int index = myParent.myChildren.indexOf(this);
    return index + 1 < myParent.myChildren.size() ? myParent.myChildren.get(index + 1) : null;
  }

  public String toString() {
    return myType + (myChildren.isEmpty() ? "('" + getText() + "')" : "");
  }
}
