// Stand-in for the host IDE's virtual file: only the members this project calls.
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.ex.FileTypeManagerEx;
import com.intellij.openapi.util.UserDataHolderBase;

import java.io.IOException;

/** The defaults are those of a file that is no directory and has no parent. */
public abstract class VirtualFile extends UserDataHolderBase {
  public static final VirtualFile[] EMPTY_ARRAY = new VirtualFile[0];
  public static final String PROP_NAME = "name";

  public abstract String getName();

  public String getPath() {
    return getName();
  }

  /**
   * This stub always gives a file URL, whatever file system the file belongs to, unlike the
   * platform, which uses the file system's own protocol.
   */
  public String getUrl() {
    return "file://" + getPath();
  }

  public String getPresentableUrl() {
    return getPath();
  }

  public String getPresentableName() {
    return getName();
  }

  public boolean isDirectory() {
    return false;
  }

  public VirtualFile[] getChildren() {
    return EMPTY_ARRAY;
  }

  public byte[] contentsToByteArray() throws IOException {
    throw new IOException("No contents: " + getPath());
  }

  /**
   * This is always true in this stub, while the platform's files become invalid once they are
   * deleted.
   */
  public boolean isValid() {
    return true;
  }

  public VirtualFile getParent() {
    return null;
  }

  public VirtualFile findFileByRelativePath(String relativePath) {
    VirtualFile file = this;
    for (String name : relativePath.split("/")) {
      if (name.isEmpty()) continue;
      VirtualFile next = null;
      for (VirtualFile child : file.getChildren()) {
        if (child.getName().equals(name)) next = child;
      }
      if (next == null) return null;
      file = next;
    }
    return file;
  }

  public FileType getFileType() {
    return FileTypeManagerEx.getInstanceEx().getFileTypeByFile(this);
  }

  public String getExtension() {
    int dot = getName().lastIndexOf('.');
    return dot < 0 ? null : getName().substring(dot + 1);
  }

  /**
   * Files are equal by path in this stub, while the platform compares virtual files by identity.
   */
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
