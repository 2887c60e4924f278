// Stand-in for the host IDE's PSI file: only the members this project calls.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.Icon;

public interface PsiFile extends PsiElement {
  String getName();

  VirtualFile getVirtualFile();

  String getText();

  Icon getIcon(int flags);
}
