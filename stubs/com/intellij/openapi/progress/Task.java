// Stand-in for the host IDE's progress task (run by ProgressManager; onSuccess/onCancel afterwards): only the members this project calls.
package com.intellij.openapi.progress;

import com.intellij.openapi.project.Project;

public abstract class Task {
  private final Project myProject;

  /**
   * The title is dropped here; the platform's Task keeps it and returns it from getTitle.
   */
  protected Task(Project project, String title) {
    myProject = project;
  }

  public Project getProject() {
    return myProject;
  }

  public abstract void run(ProgressIndicator indicator);

  public void onSuccess() {
  }

  public void onCancel() {
  }

  public abstract static class Backgroundable extends Task {
    public Backgroundable(Project project, String title, boolean canBeCancelled, PerformInBackgroundOption backgroundOption) {
      super(project, title);
    }

    public Backgroundable(Project project, String title, boolean canBeCancelled) {
      super(project, title);
    }
  }

  public abstract static class Modal extends Task {
    public Modal(Project project, String title, boolean canBeCancelled) {
      super(project, title);
    }
  }
}
