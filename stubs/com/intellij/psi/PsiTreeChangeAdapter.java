// Stand-in for the host IDE's PSI change listener: only the members this project calls.
package com.intellij.psi;

public abstract class PsiTreeChangeAdapter implements PsiTreeChangeListener {
  public void childAdded(PsiTreeChangeEvent event) {
  }

  public void childRemoved(PsiTreeChangeEvent event) {
  }

  public void childReplaced(PsiTreeChangeEvent event) {
  }

  public void childMoved(PsiTreeChangeEvent event) {
  }

  public void childrenChanged(PsiTreeChangeEvent event) {
  }
}
