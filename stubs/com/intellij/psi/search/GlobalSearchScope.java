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

  public String toString() {
    return "All of " + myProject;
  }

  private com.intellij.openapi.module.Module myModule;

  public static GlobalSearchScope moduleWithDependenciesScope(com.intellij.openapi.module.Module module) {
    GlobalSearchScope scope = new GlobalSearchScope(module.getProject());
    scope.myModule = module;
    return scope;
  }

  /** A module's scope holds that module's content; the project's scope every module's. */
  public boolean isSearchInModuleContent(com.intellij.openapi.module.Module module) {
    // Dependency modules give false here, unlike the host IDE's scope.
    return myModule == null || myModule == module;
  }
}
