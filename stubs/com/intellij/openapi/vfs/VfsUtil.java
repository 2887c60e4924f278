// Stand-in for the host IDE's virtual file utilities: only the members this project calls.
package com.intellij.openapi.vfs;

public class VfsUtil {
  private VfsUtil() {
  }

  /** The path part of a URL: what follows "protocol://". */
  public static String urlToPath(String url) {
    int index = url == null ? -1 : url.indexOf("://");
    return index < 0 ? url : url.substring(index + 3);
  }

  public static String pathToUrl(String path) {
    return "file://" + path.replace('\\', '/');
  }
}
