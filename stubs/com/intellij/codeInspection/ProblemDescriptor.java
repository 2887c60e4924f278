// Stand-in for the host IDE's problem found in an element: only the members this project calls.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

/** A problem at an element: its message, its fixes and how it is highlighted. */
public class ProblemDescriptor {
  private final PsiElement myElement;
  private final String myDescription;
  private final LocalQuickFix[] myFixes;
  private final ProblemHighlightType myHighlightType;

  public ProblemDescriptor(PsiElement element, String description, LocalQuickFix[] fixes, ProblemHighlightType highlightType) {
    myElement = element;
    myDescription = description;
    myFixes = fixes;
    myHighlightType = highlightType;
  }
}
