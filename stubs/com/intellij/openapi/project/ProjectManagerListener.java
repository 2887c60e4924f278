// Stand-in for the host IDE's project manager listener: only the members this project calls.
package com.intellij.openapi.project;

public interface ProjectManagerListener {
  void projectOpened(Project project);

  void projectClosed(Project project);
}
