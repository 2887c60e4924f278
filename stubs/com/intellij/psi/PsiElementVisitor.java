// Stand-in for the host IDE's PSI element visitor: only the members this project calls.
package com.intellij.psi;

public abstract class PsiElementVisitor {
  public void visitElement(PsiElement element) {
  }
}
