// Stand-in for the host IDE's module implementation: only the members this project calls.
package com.intellij.openapi.module.impl;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;

public class ModuleImpl extends UserDataHolderBase implements Module {
  private final String myName;
  private final Project myProject;

  public ModuleImpl(String name, Project project) {
    myName = name;
    myProject = project;
  }

  public Project getProject() {
    return myProject;
  }

  public String getName() {
    return myName;
  }

  /** A stand-in module lives as long as its project. */
  public boolean isDisposed() {
    return myProject.isDisposed();
  }
}
