// Stand-in for the host IDE's PSI file: only the members this project calls.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFile extends PsiElement {
  VirtualFile getVirtualFile();

  FileViewProvider getViewProvider();

  FileType getFileType();

  long getModificationStamp();
}
