// Stand-in for the host IDE's file chooser entry point: only the members this project calls.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.vfs.VirtualFile;

import java.awt.Component;

public class FileChooser {
  /**
   * The parent component is ignored here; the IDE places the chooser over it.
   */
  public static VirtualFile[] chooseFiles(Component parent, FileChooserDescriptor descriptor) {
    return FileChooserFactory.getInstance().createFileChooser(descriptor, null).choose(null, null);
  }
}
