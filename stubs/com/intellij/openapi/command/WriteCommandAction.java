// Stand-in for the host IDE's write command action: only the members this project calls.
package com.intellij.openapi.command;

import com.intellij.openapi.application.RunResult;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public abstract class WriteCommandAction<T> {
  private final Project myProject;

  protected WriteCommandAction(Project project, PsiFile... files) {
    myProject = project;
  }

  protected abstract void run(RunResult<T> result) throws Throwable;

  /** Runs the command at once (the stand-in has no undo or write lock); a failure is kept in the result. */
  public RunResult<T> execute() {
    RunResult<T> result = new RunResult<T>();
    try {
      run(result);
    }
    catch (Throwable t) {
      result.setThrowable(t);
    }
    return result;
  }

  public abstract static class Simple<T> extends WriteCommandAction<T> {
    protected Simple(Project project, PsiFile... files) {
      super(project, files);
    }

    protected void run(RunResult<T> result) throws Throwable {
      run();
    }

    protected abstract void run() throws Throwable;
  }
}
