// Stand-in for the host IDE's PSI element: only the members this project calls.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;

public interface PsiElement {
  PsiElement[] EMPTY_ARRAY = new PsiElement[0];

  Project getProject();

  Language getLanguage();

  PsiElement getParent();

  PsiElement[] getChildren();

  PsiElement getFirstChild();

  PsiFile getContainingFile();

  TextRange getTextRange();

  int getTextOffset();

  String getText();

  boolean isValid();

  PsiElement add(PsiElement element) throws IncorrectOperationException;

  PsiElement addBefore(PsiElement element, PsiElement anchor) throws IncorrectOperationException;

  PsiElement addAfter(PsiElement element, PsiElement anchor) throws IncorrectOperationException;
}
