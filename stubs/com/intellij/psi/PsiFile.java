// Stand-in for the host IDE's PSI file: only the members this project calls.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFile extends PsiElement {
  PsiFile[] EMPTY_ARRAY = new PsiFile[0];

  String getName();

  VirtualFile getVirtualFile();

  FileViewProvider getViewProvider();

  FileType getFileType();

  long getModificationStamp();
}
