// Stand-in for the host IDE's inspection problem: only the members this project calls.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

public interface ProblemDescriptor {
  /** The element the problem is about. */
  PsiElement getPsiElement();

  /** The fixes offered for the problem. */
  LocalQuickFix[] getFixes();
}
