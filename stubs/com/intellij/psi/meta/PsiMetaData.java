// Stand-in for the host IDE's PSI meta data: only the members this project calls.
package com.intellij.psi.meta;

import com.intellij.psi.PsiElement;

public interface PsiMetaData {
  PsiElement getDeclaration();

  default String getName(PsiElement context) {
    return getName();
  }

  String getName();

  void init(PsiElement element);

  default Object[] getDependences() {
    return new Object[0];
  }
}
