// Stand-in for the host IDE's virtual file utilities: only the members this project calls.
package com.intellij.openapi.vfs;

public class VfsUtil {
  private VfsUtil() {
  }

  public static String pathToUrl(String path) {
    return "file://" + path.replace('\\', '/');
  }
}
