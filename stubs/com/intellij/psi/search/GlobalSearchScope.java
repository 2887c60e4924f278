// Stand-in for the host IDE's global search scope: only the members this project calls.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;

public class GlobalSearchScope extends SearchScope {
  private final Project myProject;

  private GlobalSearchScope(Project project) {
    myProject = project;
  }

  public static GlobalSearchScope allScope(Project project) {
    return new GlobalSearchScope(project);
  }

  public Project getProject() {
    return myProject;
  }

  public String toString() {
    return "All of " + myProject;
  }
}
