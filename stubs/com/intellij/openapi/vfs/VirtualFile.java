// Stand-in for the host IDE's virtual file: only the members this project calls.
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.util.UserDataHolderBase;

public abstract class VirtualFile extends UserDataHolderBase {
  public abstract String getName();

  public abstract FileType getFileType();
}
