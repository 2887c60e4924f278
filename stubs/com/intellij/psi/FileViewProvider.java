// Stand-in for the host IDE's file view provider: only the members this project calls.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public interface FileViewProvider {
  PsiManager getManager();

  VirtualFile getVirtualFile();
}
