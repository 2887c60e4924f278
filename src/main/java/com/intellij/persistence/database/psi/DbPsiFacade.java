package com.intellij.persistence.database.psi;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;

/** The project's database model; cached values that depend on the model name it as a dependency. */
public abstract class DbPsiFacade {
  public static DbPsiFacade getInstance(Project project) {
    return ServiceManager.getService(project, DbPsiFacade.class);
  }
}
