// Stand-in for the host IDE's inspection problem: only the members this project calls.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

public interface ProblemDescriptor {
  PsiElement getPsiElement();

  String getDescriptionTemplate();

  ProblemHighlightType getHighlightType();

  LocalQuickFix[] getFixes();
}
