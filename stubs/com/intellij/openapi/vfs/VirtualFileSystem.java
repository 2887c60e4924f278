// Stand-in for the host IDE's virtual file system: only the members this project calls.
package com.intellij.openapi.vfs;

public abstract class VirtualFileSystem {
  public abstract String getProtocol();

  public abstract VirtualFile findFileByPath(String path);

  public String extractPresentableUrl(String path) {
    return path.replace('/', java.io.File.separatorChar);
  }
}
