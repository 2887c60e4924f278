// Stand-in for the host IDE's project manager (the open projects; listeners told of opening and closing): only the members this project calls.
package com.intellij.openapi.project;

import java.util.ArrayList;
import java.util.List;

public class ProjectManager {
  private static final ProjectManager ourInstance = new ProjectManager();
  private final List<Project> myOpenProjects = new ArrayList<Project>();
  private final List<ProjectManagerListener> myListeners = new ArrayList<ProjectManagerListener>();

  public static ProjectManager getInstance() {
    return ourInstance;
  }

  public synchronized Project[] getOpenProjects() {
    return myOpenProjects.toArray(new Project[0]);
  }

  public synchronized void addProjectManagerListener(ProjectManagerListener listener) {
    myListeners.add(listener);
  }

  public synchronized void openProject(Project project) {
    myOpenProjects.add(project);
    for (ProjectManagerListener listener : myListeners) listener.projectOpened(project);
  }

  public synchronized void closeProject(Project project) {
    if (!myOpenProjects.remove(project)) return;
    for (ProjectManagerListener listener : myListeners) listener.projectClosed(project);
  }
}
