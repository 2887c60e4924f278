// Stand-in for the host IDE's file view provider (the PSI trees of one file): only the members this project calls.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;

public interface FileViewProvider {
  PsiManager getManager();

  VirtualFile getVirtualFile();

  Language getBaseLanguage();

  PsiFile getPsi(Language language);

  PsiElement findElementAt(int offset, Language language);
}
