// Stand-in for the host IDE's highlighting daemon (none runs here, so restart has nothing to redo): only the members this project calls.
package com.intellij.codeInsight.daemon;

import com.intellij.openapi.project.Project;

public class DaemonCodeAnalyzer {
  private static final DaemonCodeAnalyzer ourInstance = new DaemonCodeAnalyzer();

  public static DaemonCodeAnalyzer getInstance(Project project) {
    return ourInstance;
  }

  public void restart() {
  }
}
