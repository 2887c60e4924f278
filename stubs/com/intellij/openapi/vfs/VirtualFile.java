// Stand-in for the host IDE's virtual file: only the members this project calls.
package com.intellij.openapi.vfs;

public abstract class VirtualFile {
  public abstract String getName();

  public abstract String getPath();

  public abstract boolean isDirectory();

  public abstract VirtualFile getParent();

  public abstract VirtualFile findFileByRelativePath(String relativePath);

  public abstract byte[] contentsToByteArray() throws java.io.IOException;

  public String toString() {
    return getPath();
  }
}
