// Stand-in for the host IDE's reference from a PSI element to its target: only the members this project calls.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;

public interface PsiReference {
  PsiElement getElement();

  /** The range of the reference's text within its element. */
  TextRange getRangeInElement();

  PsiElement resolve();

  String getCanonicalText();

  PsiElement handleElementRename(String newElementName) throws IncorrectOperationException;

  PsiElement bindToElement(PsiElement element) throws IncorrectOperationException;

  boolean isReferenceTo(PsiElement element);

  Object[] getVariants();

  boolean isSoft();
}
