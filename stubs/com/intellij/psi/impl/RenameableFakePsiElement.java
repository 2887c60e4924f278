// Stand-in for the host IDE's fake (non-source) PSI element: only the members this project calls.
package com.intellij.psi.impl;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.*;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.util.IncorrectOperationException;
import org.jetbrains.annotations.NotNull;

import javax.swing.Icon;

public abstract class RenameableFakePsiElement extends UserDataHolderBase implements PsiNamedElement {
  private final PsiFile myFile;

  protected RenameableFakePsiElement(PsiFile containingFile) {
    myFile = containingFile;
  }

  public PsiFile getContainingFile() {
    return myFile;
  }

  public Project getProject() {
    return myFile.getProject();
  }

  public abstract Icon getIcon();

  public String getLocationString() {
    return null;
  }

  public String getText() {
    return null;
  }

  @NotNull
  public PsiElement[] getChildren() {
    return PsiElement.EMPTY_ARRAY;
  }

  public boolean isValid() {
    return myFile == null || myFile.isValid();
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    visitor.visitElement(this);
  }

  public void acceptChildren(@NotNull PsiElementVisitor visitor) {
  }

  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
    return true;
  }

  public PsiElement setName(@NotNull String name) throws IncorrectOperationException {
    throw new IncorrectOperationException("Cannot rename " + getName());
  }
}
