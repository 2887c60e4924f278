// Stand-in for the host IDE's XML PSI element (a node of the tree whose leaves hold the file's text): only the members this project calls.
package com.intellij.psi.impl.source.xml;

import com.intellij.openapi.util.UserDataHolderBase;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

public class XmlElementImpl extends UserDataHolderBase implements PsiElement {
  private final String myLeafText;
  XmlElementImpl myParent;
  final List<XmlElementImpl> myChildren = new ArrayList<XmlElementImpl>();

  /** A leaf holding a piece of the text. */
  public XmlElementImpl(String leafText) {
    myLeafText = leafText;
  }

  protected XmlElementImpl() {
    this(null);
  }

  public Project getProject() {
    PsiFile file = getContainingFile();
    return file == null ? null : file.getProject();
  }

  public Language getLanguage() {
    PsiFile file = getContainingFile();
    return file == null ? null : file.getLanguage();
  }

  public PsiElement getParent() {
    return myParent;
  }

  public PsiElement[] getChildren() {
    return myChildren.toArray(PsiElement.EMPTY_ARRAY);
  }

  public PsiElement getFirstChild() {
    return myChildren.isEmpty() ? null : myChildren.get(0);
  }

  public PsiFile getContainingFile() {
    for (XmlElementImpl e = this; e != null; e = e.myParent) {
      if (e instanceof PsiFile) return (PsiFile)e;
    }
    return null;
  }

  int getStartOffset() {
    if (myParent == null) return 0;
    int offset = myParent.getStartOffset();
    for (XmlElementImpl sibling : myParent.myChildren) {
      if (sibling == this) break;
      offset += sibling.getTextLength();
    }
    return offset;
  }

  int getTextLength() {
    if (myLeafText != null) return myLeafText.length();
    int length = 0;
    for (XmlElementImpl child : myChildren) length += child.getTextLength();
    return length;
  }

  public TextRange getTextRange() {
    int start = getStartOffset();
    return new TextRange(start, start + getTextLength());
  }

  public int getTextOffset() {
    return getStartOffset();
  }

  public String getText() {
    if (myLeafText != null) return myLeafText;
    StringBuilder builder = new StringBuilder();
    for (XmlElementImpl child : myChildren) builder.append(child.getText());
    return builder.toString();
  }

  /** Valid while it is still a node of a file's tree. */
  public boolean isValid() {
    XmlElementImpl e = this;
    for (; e.myParent != null; e = e.myParent) {
      if (!e.myParent.myChildren.contains(e)) return false;
    }
    return e instanceof PsiFile;
  }

  public PsiElement add(PsiElement element) {
    return insert(element, myChildren.size());
  }

  public PsiElement addBefore(PsiElement element, PsiElement anchor) {
    return insert(element, anchor == null ? 0 : myChildren.indexOf(anchor));
  }

  public PsiElement addAfter(PsiElement element, PsiElement anchor) {
    return insert(element, anchor == null ? myChildren.size() : myChildren.indexOf(anchor) + 1);
  }

  /** Moves the element (a free one, or one of another tree) to this node's children at the index. */
  protected XmlElementImpl insert(PsiElement element, int index) {
    XmlElementImpl e = (XmlElementImpl)element;
    if (e.myParent != null) e.myParent.myChildren.remove(e);
    e.myParent = this;
    myChildren.add(index, e);
    return e;
  }

  void addChild(XmlElementImpl child) {
    insert(child, myChildren.size());
  }

  /** The deepest node whose text holds the offset (relative to this node's start). */
  public PsiElement findElementAt(int offset) {
    for (XmlElementImpl child : myChildren) {
      int length = child.getTextLength();
      if (offset < length) return child.findElementAt(offset);
      offset -= length;
    }
    return myLeafText != null && offset < myLeafText.length() ? this : null;
  }

  public String toString() {
    return getClass().getSimpleName() + ":" + (myLeafText != null ? myLeafText : "");
  }
}
