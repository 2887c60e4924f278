// Stand-in for the host IDE's project manager listener: only the members this project calls.
package com.intellij.openapi.project;

public interface ProjectManagerListener {
  default void projectOpened(Project project) {
  }

  default boolean canCloseProject(Project project) {
    return true;
  }

  default void projectClosed(Project project) {
  }
}
