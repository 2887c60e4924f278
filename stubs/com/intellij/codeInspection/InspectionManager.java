// Stand-in for the host IDE's inspection manager: only the members this project calls.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

/** Makes problem descriptors; the stand-in has no inspection view to show them in, so they keep only the element and the fix. */
public class InspectionManager {
  public ProblemDescriptor createProblemDescriptor(final PsiElement element, final String description, final LocalQuickFix fix,
                                                   final ProblemHighlightType highlightType, boolean onTheFly) {
    return new ProblemDescriptor() {
      public PsiElement getPsiElement() {
        return element;
      }

      public LocalQuickFix[] getFixes() {
        return new LocalQuickFix[]{fix};
      }
    };
  }
}
