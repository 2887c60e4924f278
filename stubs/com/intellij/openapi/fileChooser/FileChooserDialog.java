// Stand-in for the host IDE's file chooser dialog: only the members this project calls.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public interface FileChooserDialog {
  VirtualFile[] choose(VirtualFile toSelect, Project project);
}
