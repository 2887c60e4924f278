// Stand-in for the host IDE's injected-language utilities (this stand-in has no injection: a file is its own top-level file): only the members this project calls.
package com.intellij.psi.impl.source.tree.injected;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class InjectedLanguageUtil {
  public static PsiFile getTopLevelFile(PsiElement element) {
    return element instanceof PsiFile ? (PsiFile)element : element.getContainingFile();
  }
}
