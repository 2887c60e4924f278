// Stand-in for the host IDE's project manager (closing asks the listeners first): only the members this project calls.
package com.intellij.openapi.project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProjectManager {
  private static final ProjectManager INSTANCE = new ProjectManager();
  private final List<ProjectManagerListener> myListeners = new CopyOnWriteArrayList<ProjectManagerListener>();

  public static ProjectManager getInstance() {
    return INSTANCE;
  }

  public void addProjectManagerListener(ProjectManagerListener listener) {
    myListeners.add(listener);
  }

  public void removeProjectManagerListener(ProjectManagerListener listener) {
    myListeners.remove(listener);
  }

  /** Closes (disposes) the project unless a listener vetoes it. */
  public boolean closeProject(Project project) {
    for (ProjectManagerListener listener : myListeners) {
      if (!listener.canCloseProject(project)) return false;
    }
    project.dispose();
    return true;
  }
}
