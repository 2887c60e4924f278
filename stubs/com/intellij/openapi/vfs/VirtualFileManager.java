// Stand-in for the host IDE's virtual file manager (file:// URLs on the local file system): only the members this project calls.
package com.intellij.openapi.vfs;

import java.io.File;

public class VirtualFileManager {
  private static final VirtualFileManager ourInstance = new VirtualFileManager();

  public static VirtualFileManager getInstance() {
    return ourInstance;
  }

  public VirtualFile findFileByUrl(String url) {
    return url.startsWith("file://") ? LocalFileSystem.getInstance().findFileByIoFile(new File(VfsUtil.urlToPath(url))) : null;
  }
}
