// Stand-in for the host IDE's PSI element: only the members this project calls.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.psi.scope.PsiScopeProcessor;
import org.jetbrains.annotations.NotNull;

public interface PsiElement extends UserDataHolder {
  PsiElement[] EMPTY_ARRAY = new PsiElement[0];

  Project getProject();

  PsiElement getParent();

  @NotNull
  PsiElement[] getChildren();

  PsiFile getContainingFile();

  String getText();

  boolean isValid();

  void accept(@NotNull PsiElementVisitor visitor);

  void acceptChildren(@NotNull PsiElementVisitor visitor);

  boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place);
}
