// Stand-in for the host IDE's file presentation: only the members this project calls.
package com.intellij.ide.presentation;

import com.intellij.openapi.util.IconLoader;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.Icon;

public class VirtualFilePresentation {
  /** The icon of the file's type. */
  public static Icon getIcon(VirtualFile file) {
    return IconLoader.getIcon("/fileTypes/" + file.getFileType().getName().toLowerCase() + ".png");
  }
}
