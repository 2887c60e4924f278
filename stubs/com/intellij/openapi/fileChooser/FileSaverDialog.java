// Stand-in for the host IDE's save dialog: only the members this project calls.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileWrapper;

public interface FileSaverDialog {
  /** The file the user chose to save to (starting in the base directory), or null when cancelled. */
  VirtualFileWrapper save(VirtualFile baseDir, String fileName);
}
