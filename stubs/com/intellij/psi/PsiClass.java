// Stand-in for the host IDE's Java class element: only the members this project calls.
package com.intellij.psi;

public interface PsiClass {
  String getQualifiedName();

  boolean isInheritor(PsiClass baseClass, boolean checkDeep);
}
