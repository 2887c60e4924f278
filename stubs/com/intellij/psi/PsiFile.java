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
  /** The file this one is a copy of (completion works on a copy); the file itself otherwise. */
  default PsiFile getOriginalFile() {
    return this;
  }

  /**
   * The original is not kept in this stub, so getOriginalFile still returns this file.
   */
  default void setOriginalFile(PsiFile original) {
  }

  /** Ties a file the host built from a virtual file's text to that file. */
  default void setVirtualFile(VirtualFile file) {
  }

  /** The reference of the leaf at the offset or of the nearest element above it that has one. */
  default PsiReference findReferenceAt(int offset) {
    for (PsiElement element = findElementAt(offset); element != null && element != this; element = element.getParent()) {
      PsiReference reference = element.getReference();
      if (reference != null) return reference;
    }
    return null;
  }
}
