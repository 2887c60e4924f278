// Stand-in for the host IDE's module implementation: only the members this project calls.
package com.intellij.openapi.module.impl;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;

public class ModuleImpl implements Module {
  private final String myName;
  private final Project myProject;

  public ModuleImpl(String name, Project project) {
    myName = name;
    myProject = project;
  }

  public String getName() {
    return myName;
  }

  public Project getProject() {
    return myProject;
  }
}
