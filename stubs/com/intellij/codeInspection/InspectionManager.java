// Stand-in for the host IDE's inspection manager: only the members this project calls.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

/** Makes problem descriptors: the element, the message, the fix and how to highlight it. */
public class InspectionManager {
  public ProblemDescriptor createProblemDescriptor(final PsiElement element, final String description, final LocalQuickFix fix,
                                                   final ProblemHighlightType highlightType, boolean onTheFly) {
    return new ProblemDescriptor() {
      public PsiElement getPsiElement() {
        return element;
      }

      public String getDescriptionTemplate() {
        return description;
      }

      public ProblemHighlightType getHighlightType() {
        return highlightType;
      }

      public LocalQuickFix[] getFixes() {
        return fix == null ? new LocalQuickFix[0] : new LocalQuickFix[]{fix};
      }
    };
  }
}
