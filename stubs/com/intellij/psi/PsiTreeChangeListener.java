// Stand-in for the host IDE's PSI change listener: only the members this project calls.
package com.intellij.psi;

public interface PsiTreeChangeListener {
  void childAdded(PsiTreeChangeEvent event);

  void childRemoved(PsiTreeChangeEvent event);

  void childReplaced(PsiTreeChangeEvent event);

  void childMoved(PsiTreeChangeEvent event);

  void childrenChanged(PsiTreeChangeEvent event);
}
