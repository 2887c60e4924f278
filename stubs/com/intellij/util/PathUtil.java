// Stand-in for the host IDE's path utilities: only the members this project calls.
package com.intellij.util;

import com.intellij.openapi.application.PathManager;

import java.io.File;

public class PathUtil {
  public static String getJarPathForClass(Class<?> aClass) {
    String root = PathManager.getResourceRoot(aClass, "/" + aClass.getName().replace('.', '/') + ".class");
    return root == null ? null : new File(root).getAbsolutePath();
  }

  /** "file:///a/b.jar", "jar:///a/b.jar!/" -> "/a/b.jar" */
  public static String toPresentableUrl(String url) {
    String path = url.replaceFirst("^[a-z]+://", "");
    if (path.endsWith("!/")) path = path.substring(0, path.length() - 2);
    return path.replace('/', File.separatorChar);
  }
}
