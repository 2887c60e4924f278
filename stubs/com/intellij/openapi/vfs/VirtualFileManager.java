// Stand-in for the host IDE's virtual file manager (file:// URLs on the local file system; other file systems registered as "virtualFileSystem"): only the members this project calls.
package com.intellij.openapi.vfs;

import com.intellij.openapi.extensions.ExtensionPointName;

import java.io.File;

public class VirtualFileManager {
  private static final ExtensionPointName<VirtualFileSystem> EP_NAME = ExtensionPointName.create("com.intellij.virtualFileSystem");
  private static final VirtualFileManager ourInstance = new VirtualFileManager();

  public static VirtualFileManager getInstance() {
    return ourInstance;
  }

  public VirtualFileSystem getFileSystem(String protocol) {
    for (VirtualFileSystem fileSystem : EP_NAME.getExtensions()) {
      if (fileSystem.getProtocol().equals(protocol)) return fileSystem;
    }
    return null;
  }

  public VirtualFile findFileByUrl(String url) {
    return url.startsWith("file://") ? LocalFileSystem.getInstance().findFileByIoFile(new File(VfsUtil.urlToPath(url))) : null;
  }
}
