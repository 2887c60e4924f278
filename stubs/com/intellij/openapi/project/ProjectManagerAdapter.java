// Stand-in for the host IDE's project manager listener adapter: only the members this project calls.
package com.intellij.openapi.project;

public abstract class ProjectManagerAdapter implements ProjectManagerListener {
  public void projectOpened(Project project) {
  }

  public void projectClosed(Project project) {
  }
}
