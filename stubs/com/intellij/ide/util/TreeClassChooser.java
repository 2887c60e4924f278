// Stand-in for the host IDE's class chooser: only the members this project calls.
package com.intellij.ide.util;

import com.intellij.psi.PsiClass;

public interface TreeClassChooser {
  void showDialog();

  PsiClass getSelected();
}
