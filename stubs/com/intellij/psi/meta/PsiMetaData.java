// Stand-in for the host IDE's PSI meta data: only the members this project calls.
package com.intellij.psi.meta;

import com.intellij.psi.PsiElement;

public interface PsiMetaData {
  default PsiElement getDeclaration() {
    return null;
  }

  default String getName(PsiElement context) {
    return getName();
  }

  default String getName() {
    return null;
  }

  void init(PsiElement element);

  default Object[] getDependences() {
    return new Object[0];
  }
}
