// Stand-in for the host IDE's project manager (the open projects; listeners told of opening, asked before closing): only the members this project calls.
package com.intellij.openapi.project;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProjectManager {
  private static final ProjectManager INSTANCE = new ProjectManager();
  private final List<Project> myOpenProjects = new ArrayList<Project>();
  private final List<ProjectManagerListener> myListeners = new CopyOnWriteArrayList<ProjectManagerListener>();

  public static ProjectManager getInstance() {
    return INSTANCE;
  }

  public synchronized Project[] getOpenProjects() {
    return myOpenProjects.toArray(new Project[0]);
  }

  public void addProjectManagerListener(ProjectManagerListener listener) {
    myListeners.add(listener);
  }

  public void removeProjectManagerListener(ProjectManagerListener listener) {
    myListeners.remove(listener);
  }

  public void openProject(Project project) {
    synchronized (this) {
      myOpenProjects.add(project);
    }
    for (ProjectManagerListener listener : myListeners) listener.projectOpened(project);
  }

  /** Closes (disposes) the project unless a listener vetoes it. */
  public boolean closeProject(Project project) {
    for (ProjectManagerListener listener : myListeners) {
      if (!listener.canCloseProject(project)) return false;
    }
    synchronized (this) {
      myOpenProjects.remove(project);
    }
    for (ProjectManagerListener listener : myListeners) listener.projectClosed(project);
    project.dispose();
    return true;
  }
}
