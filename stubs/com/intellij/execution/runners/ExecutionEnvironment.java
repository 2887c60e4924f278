// Stand-in for the host IDE's execution environment: only the members this project calls.
package com.intellij.execution.runners;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.openapi.project.Project;

public class ExecutionEnvironment {
  private final RunProfile myRunProfile;

  /**
   * The project is dropped in this stub. The IDE's environment keeps it and returns it from
   * getProject.
   */
  public ExecutionEnvironment(RunProfile runProfile, Project project) {
    myRunProfile = runProfile;
  }

  public RunProfile getRunProfile() {
    return myRunProfile;
  }
}
