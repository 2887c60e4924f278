// Stand-in for the host IDE's in-memory virtual file: only the members this project calls.
package com.intellij.testFramework;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

public class LightVirtualFile extends VirtualFile {
  private final String myName;
  private final FileType myFileType;

  /**
   * Content and stamp are dropped; the host IDE's file keeps them.
   */
  public LightVirtualFile(String name, FileType fileType, CharSequence content, long modificationStamp) {
    myName = name;
    myFileType = fileType;
  }

  public String getName() {
    return myName;
  }

  public FileType getFileType() {
    return myFileType;
  }
}
