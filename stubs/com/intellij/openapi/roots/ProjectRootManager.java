// Stand-in for the host IDE's project root manager: only the members this project calls.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Key;

/** The project SDK; none until one is set. */
public class ProjectRootManager {
  private static final Key<ProjectRootManager> KEY = Key.create("ProjectRootManager");
  private Sdk myProjectSdk;

  public static synchronized ProjectRootManager getInstance(Project project) {
    ProjectRootManager manager = project.getUserData(KEY);
    if (manager == null) project.putUserData(KEY, manager = new ProjectRootManager());
    return manager;
  }

  public Sdk getProjectSdk() {
    return myProjectSdk;
  }

  public void setProjectSdk(Sdk sdk) {
    myProjectSdk = sdk;
  }
}
