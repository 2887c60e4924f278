// Stand-in for the host IDE's PSI meta data: only the members this project calls.
package com.intellij.psi.meta;

import com.intellij.psi.PsiElement;

public interface PsiMetaData {
  void init(PsiElement element);
}
