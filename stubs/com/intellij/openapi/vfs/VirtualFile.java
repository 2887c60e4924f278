// Stand-in for the host IDE's virtual file: only the members this project calls.
package com.intellij.openapi.vfs;

import java.io.IOException;

public abstract class VirtualFile {
  public static final VirtualFile[] EMPTY_ARRAY = new VirtualFile[0];

  public abstract String getName();

  public abstract String getPath();

  public abstract boolean isDirectory();

  public abstract VirtualFile[] getChildren();

  public abstract byte[] contentsToByteArray() throws IOException;

  public abstract VirtualFile getParent();

  public abstract VirtualFile findFileByRelativePath(String relativePath);

  public String getExtension() {
    int dot = getName().lastIndexOf('.');
    return dot < 0 ? null : getName().substring(dot + 1);
  }

  public boolean equals(Object o) {
    return o instanceof VirtualFile && getPath().equals(((VirtualFile)o).getPath());
  }

  public int hashCode() {
    return getPath().hashCode();
  }

  public String toString() {
    return "file://" + getPath();
  }
}
