// Stand-in for the host IDE's light (non-physical) PSI file: only the members this project calls.
package com.intellij.extapi.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.*;
import com.intellij.psi.scope.PsiScopeProcessor;
import org.jetbrains.annotations.NotNull;

public abstract class LightPsiFileBase extends UserDataHolderBase implements PsiFile {
  private final FileViewProvider myViewProvider;
  private final Language myLanguage;

  protected LightPsiFileBase(FileViewProvider viewProvider, Language language) {
    myViewProvider = viewProvider;
    myLanguage = language;
  }

  public String getName() {
    return myViewProvider.getVirtualFile().getName();
  }

  public FileViewProvider getViewProvider() {
    return myViewProvider;
  }

  public Language getLanguage() {
    return myLanguage;
  }

  public Project getProject() {
    return myViewProvider.getManager().getProject();
  }

  public PsiFile getContainingFile() {
    return this;
  }

  public PsiElement getParent() {
    return null;
  }

  /**
   * Always empty here, whereas the IDE's light file gives the text of its view provider's
   * contents.
   */
  public String getText() {
    return "";
  }

  public long getModificationStamp() {
    return 0;
  }

  public boolean isValid() {
    return !getProject().isDisposed();
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    visitor.visitElement(this);
  }

  public void acceptChildren(@NotNull PsiElementVisitor visitor) {
    for (PsiElement child : getChildren()) child.accept(visitor);
  }

  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
    return true;
  }
}
