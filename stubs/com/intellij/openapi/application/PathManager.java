// Stand-in for the host IDE's installation paths: only the members this project calls.
package com.intellij.openapi.application;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

public class PathManager {
  /** The class path root (directory or jar) the resource is loaded from. */
  public static String getResourceRoot(Class<?> context, String path) {
    URL url = context.getResource(path);
    if (url == null) return null;
    try {
      if ("jar".equals(url.getProtocol())) {
        String file = url.getFile();
        return new File(new URL(file.substring(0, file.indexOf("!/"))).toURI()).getPath();
      }
      File file = new File(url.toURI());
      for (int i = path.split("/").length - 1; i > 0; i--) file = file.getParentFile();
      return file.getPath();
    }
    catch (Exception e) {
      return null;
    }
  }

  /**
   * The working directory here; the IDE gives its own bin folder.
   */
  public static String getBinPath() {
    return System.getProperty("user.dir");
  }
}
