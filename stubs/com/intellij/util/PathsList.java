// Stand-in for the host IDE's class path list: only the members this project calls.
package com.intellij.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PathsList {
  private final List<String> myPaths = new ArrayList<String>();

  public void add(String path) {
    if (path != null && !myPaths.contains(path)) myPaths.add(path);
  }

  public void addAll(Collection<String> paths) {
    for (String path : paths) add(path);
  }

  public void addFirst(String path) {
    myPaths.remove(path);
    myPaths.add(0, path);
  }

  public String getPathsString() {
    return String.join(File.pathSeparator, myPaths);
  }
}
