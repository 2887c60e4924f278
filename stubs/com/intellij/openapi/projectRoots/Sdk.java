// Stand-in for the host IDE's SDK: only the members this project calls.
package com.intellij.openapi.projectRoots;

import com.intellij.openapi.vfs.VirtualFile;

public interface Sdk {
  String getName();

  String getHomePath();

  VirtualFile getHomeDirectory();
}
