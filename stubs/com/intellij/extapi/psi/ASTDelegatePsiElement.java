// Stand-in for the host IDE's PSI element over a syntax tree node: only the members this project calls.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

/** Parent, children and siblings are the PSI elements of the node's parent, children and siblings. */
public abstract class ASTDelegatePsiElement extends UserDataHolderBase implements PsiElement {
  public abstract ASTNode getNode();

  public PsiElement getParent() {
    ASTNode parent = getNode().getTreeParent();
    return parent == null ? null : parent.getPsi();
  }

  public PsiElement[] getChildren() {
    List<PsiElement> result = new ArrayList<PsiElement>();
    for (ASTNode child = getNode().getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child.getPsi() != null) result.add(child.getPsi());
    }
    return result.toArray(new PsiElement[result.size()]);
  }

  public PsiElement getFirstChild() {
    ASTNode child = getNode().getFirstChildNode();
    return child == null ? null : child.getPsi();
  }

  public PsiElement getNextSibling() {
    ASTNode next = getNode().getTreeNext();
    return next == null ? null : next.getPsi();
  }

  public PsiElement getPrevSibling() {
    ASTNode prev = getNode().getTreePrev();
    return prev == null ? null : prev.getPsi();
  }

  /**
   * Gives null when no file is above the node, unlike the IDE's element, which throws for an
   * element without a containing file; getProject and getLanguage then give null too.
   */
  public PsiFile getContainingFile() {
    PsiElement parent = getParent();
    return parent == null ? null : parent instanceof PsiFile ? (PsiFile)parent : parent.getContainingFile();
  }

  public Project getProject() {
    PsiFile file = getContainingFile();
    return file == null ? null : file.getProject();
  }

  public Language getLanguage() {
    PsiFile file = getContainingFile();
    return file == null ? null : file.getLanguage();
  }

  public String getText() {
    return getNode().getText();
  }

  public int getTextLength() {
    return getNode().getTextLength();
  }

  public TextRange getTextRange() {
    return getNode().getTextRange();
  }

  /** The offset of this element in its parent. */
  public int getStartOffsetInParent() {
    ASTNode parent = getNode().getTreeParent();
    return parent == null ? 0 : getNode().getStartOffset() - parent.getStartOffset();
  }

  /** The deepest element at the offset within this element's text. */
  public PsiElement findElementAt(int offset) {
    int absolute = getNode().getStartOffset() + offset;
    PsiElement found = null;
    for (ASTNode node = getNode(); node != null; ) {
      if (node.getPsi() != null) found = node.getPsi();
      ASTNode next = null;
      for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
        if (child.getStartOffset() <= absolute && absolute < child.getStartOffset() + child.getTextLength()) {
          next = child;
          break;
        }
      }
      node = next;
    }
    return found;
  }

  public String toString() {
    return getClass().getSimpleName() + "(" + getNode().getElementType() + ")";
  }
}
