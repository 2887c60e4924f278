// Stand-in for the host IDE's inspection manager: only the members this project calls.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

/** Makes problem descriptors; the stand-in has no inspection view to show them in, so they keep nothing. */
public class InspectionManager {
  public ProblemDescriptor createProblemDescriptor(final PsiElement element, final String description, final LocalQuickFix fix,
                                                   final ProblemHighlightType highlightType, boolean onTheFly) {
    return new ProblemDescriptor() {
    };
  }
}
