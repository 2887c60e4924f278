// Stand-in for the host IDE's PSI element: only the members this project calls.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolder;

public interface PsiElement extends UserDataHolder {
  Project getProject();

  TextRange getTextRange();
}
