// Stand-in for the host IDE's PSI element: only the members this project calls.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.util.IncorrectOperationException;
import org.jetbrains.annotations.NotNull;

import javax.swing.Icon;

/** The defaults are those of an element that is not part of a file's tree and cannot be edited. */
public interface PsiElement extends UserDataHolder {
  PsiElement[] EMPTY_ARRAY = new PsiElement[0];

  default Project getProject() {
    PsiFile file = getContainingFile();
    // This gives null for an element without a file, while the platform's getProject never gives
    // null.
    return file == null || file == this ? null : file.getProject();
  }

  default Language getLanguage() {
    return null;
  }

  default PsiElement getParent() {
    return null;
  }

  default PsiElement[] getChildren() {
    return EMPTY_ARRAY;
  }

  default PsiElement getFirstChild() {
    PsiElement[] children = getChildren();
    return children.length == 0 ? null : children[0];
  }

  default PsiFile getContainingFile() {
    PsiElement parent = getParent();
    return parent == null ? null : parent instanceof PsiFile ? (PsiFile)parent : parent.getContainingFile();
  }

  default TextRange getTextRange() {
    return null;
  }

  default int getTextOffset() {
    TextRange range = getTextRange();
    return range == null ? -1 : range.getStartOffset();
  }

  /** The leaf at the offset in this element's text; an element with no tree has none. */
  default PsiElement findElementAt(int offset) {
    return null;
  }

  default String getText() {
    return null;
  }

  default boolean isValid() {
    return true;
  }

  default void accept(@NotNull PsiElementVisitor visitor) {
    visitor.visitElement(this);
  }

  default void acceptChildren(@NotNull PsiElementVisitor visitor) {
    for (PsiElement child : getChildren()) child.accept(visitor);
  }

  default boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent,
                                      @NotNull PsiElement place) {
    return true;
  }

  default Icon getIcon(int flags) {
    return null;
  }

  default PsiElement add(PsiElement element) throws IncorrectOperationException {
    throw new IncorrectOperationException("Cannot add to " + this);
  }

  default PsiElement addBefore(PsiElement element, PsiElement anchor) throws IncorrectOperationException {
    throw new IncorrectOperationException("Cannot add to " + this);
  }

  default PsiElement addAfter(PsiElement element, PsiElement anchor) throws IncorrectOperationException {
    throw new IncorrectOperationException("Cannot add to " + this);
  }
  default com.intellij.lang.ASTNode getNode() {
    return null;
  }

  default PsiElement getNextSibling() {
    return null;
  }

  default PsiElement getPrevSibling() {
    return null;
  }

  /** The element this one is resolved in: its parent, unless the element says otherwise. */
  default PsiElement getContext() {
    return getParent();
  }

  default PsiReference getReference() {
    return null;
  }

  default PsiManager getManager() {
    Project project = getProject();
    return project == null ? null : PsiManager.getInstance(project);
  }

  default PsiElement replace(PsiElement newElement) throws IncorrectOperationException {
    throw new IncorrectOperationException("Cannot replace " + this);
  }
}
