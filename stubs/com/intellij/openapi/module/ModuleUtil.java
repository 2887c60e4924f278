// Stand-in for the host IDE's module utilities: only the members this project calls.
package com.intellij.openapi.module;

import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class ModuleUtil {
  private ModuleUtil() {
  }

  /** The module one of whose content roots holds the element's file. */
  public static Module findModuleForPsiElement(PsiElement element) {
    PsiFile file = element.getContainingFile();
    VirtualFile vFile = file == null ? null : file.getVirtualFile();
    if (vFile == null) return null;
    for (Module module : ModuleManager.getInstance(element.getProject()).getModules()) {
      for (VirtualFile root : ModuleRootManager.getInstance(module).getContentRoots()) {
        if (vFile.getPath().startsWith(root.getPath() + "/")) return module;
      }
    }
    return null;
  }
}
