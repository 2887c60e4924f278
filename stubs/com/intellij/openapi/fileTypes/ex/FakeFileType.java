// Stand-in for the host IDE's fake file type (claims files by isMyFileType, not by name): only the members this project calls.
package com.intellij.openapi.fileTypes.ex;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class FakeFileType implements FileType {
  public abstract boolean isMyFileType(VirtualFile file);

  public String getDefaultExtension() {
    return "";
  }
}
