// Stand-in for the host IDE's PSI manager (one per project): only the members this project calls.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

public class PsiManager {
  private static final Key<PsiManager> KEY = Key.create("PsiManager");
  private final Project myProject;

  private PsiManager(Project project) {
    myProject = project;
  }

  public static synchronized PsiManager getInstance(Project project) {
    PsiManager manager = project.getUserData(KEY);
    if (manager == null) project.putUserData(KEY, manager = new PsiManager(project));
    return manager;
  }

  public Project getProject() {
    return myProject;
  }

  /** Nothing is cached by this stand-in. */
  public void dropResolveCaches() {
  }
}
