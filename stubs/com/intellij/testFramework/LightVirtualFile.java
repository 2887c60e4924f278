// Stand-in for the host IDE's in-memory virtual file: only the members this project calls.
package com.intellij.testFramework;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

public class LightVirtualFile extends VirtualFile {
  private final String myName;
  private final FileType myFileType;
  private CharSequence myContent;
  private final long myModificationStamp;

  public LightVirtualFile(String name, FileType fileType, CharSequence content, long modificationStamp) {
    myName = name;
    myFileType = fileType;
    myContent = content;
    myModificationStamp = modificationStamp;
  }

  public String getName() {
    return myName;
  }

  public FileType getFileType() {
    return myFileType;
  }
}
