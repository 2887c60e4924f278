// Stand-in for the host IDE's wrapper of a local file that may not exist yet: only the members this project calls.
package com.intellij.openapi.vfs;

import java.io.File;

public class VirtualFileWrapper {
  private final File myFile;

  public VirtualFileWrapper(File file) {
    myFile = file;
  }

  public File getFile() {
    return myFile;
  }

  public boolean exists() {
    return myFile.exists();
  }
}
