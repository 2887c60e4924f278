// Stand-in for the host IDE's file chooser descriptor: only the members this project calls.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;

public class FileChooserDescriptor {
  private final boolean myChooseFiles;
  private final boolean myChooseFolders;
  private final List<VirtualFile> myRoots = new ArrayList<VirtualFile>();

  public FileChooserDescriptor(boolean chooseFiles, boolean chooseFolders, boolean chooseJars, boolean chooseJarsAsFiles,
                               boolean chooseJarContents, boolean chooseMultiple) {
    myChooseFiles = chooseFiles;
    myChooseFolders = chooseFolders;
  }

  public boolean isChooseFiles() {
    return myChooseFiles;
  }

  public boolean isChooseFolders() {
    return myChooseFolders;
  }

  public void setRoots(List<VirtualFile> roots) {
    myRoots.clear();
    myRoots.addAll(roots);
  }

  public void setRoots(VirtualFile... roots) {
    setRoots(java.util.Arrays.asList(roots));
  }

  /**
   * The title, file system roots and tree root flags are dropped in this stub, while the IDE's
   * descriptor keeps them for its dialog.
   */
  public void setTitle(String title) {
  }

  /** Hidden files only when asked for; files only when files can be chosen. */
  public boolean isFileVisible(VirtualFile file, boolean showHiddenFiles) {
    return (showHiddenFiles || !file.getName().startsWith(".")) && (file.isDirectory() || myChooseFiles);
  }

  public List<VirtualFile> getRoots() {
    return myRoots;
  }

  public void setShowFileSystemRoots(boolean show) {
  }

  public void setIsTreeRootVisible(boolean visible) {
  }
}
