// Stand-in for the host IDE's quick fix of an inspection problem: only the members this project calls.
package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;

public interface LocalQuickFix {
  String getName();

  /** Called when the user picks the fix for the problem. */
  void applyFix(Project project, ProblemDescriptor descriptor);
}
