// Stand-in for the host IDE's write command action: only the members this project calls.
package com.intellij.openapi.command;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public abstract class WriteCommandAction<T> {
  private final Project myProject;
  private final String myCommandName;

  protected WriteCommandAction(Project project, String commandName, PsiFile... files) {
    myProject = project;
    myCommandName = commandName;
  }

  protected abstract void run(Result<T> result) throws Throwable;

  public String getCommandName() {
    return myCommandName;
  }

  /** Runs the command as a write action; a failure comes back as a RuntimeException. */
  public Result<T> execute() {
    final Result<T> result = new Result<T>();
    ApplicationManager.getApplication().runWriteAction(() -> {
      try {
        run(result);
      }
      catch (RuntimeException e) {
        throw e;
      }
      catch (Throwable e) {
        throw new RuntimeException(e);
      }
    });
    return result;
  }
}
