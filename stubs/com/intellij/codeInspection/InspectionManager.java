// Stand-in for the host IDE's inspection manager: only the members this project calls.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

public class InspectionManager {
  public ProblemDescriptor createProblemDescriptor(PsiElement element, String description, LocalQuickFix fix,
                                                   ProblemHighlightType highlightType, boolean onTheFly) {
    return new ProblemDescriptor(element, description, fix == null ? new LocalQuickFix[0] : new LocalQuickFix[]{fix}, highlightType);
  }
}
