// Stand-in for the host IDE's PSI change event: only the members this project calls.
package com.intellij.psi;

public class PsiTreeChangeEvent {
  private final PsiFile myFile;
  private final PsiElement myChild;

  public PsiTreeChangeEvent(PsiFile file, PsiElement child) {
    myFile = file;
    myChild = child;
  }

  public PsiFile getFile() {
    return myFile;
  }

  public PsiElement getChild() {
    return myChild;
  }
}
