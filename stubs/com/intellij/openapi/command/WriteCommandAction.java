// Stand-in for the host IDE's undoable write command: only the members this project calls.
package com.intellij.openapi.command;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.application.RunResult;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public abstract class WriteCommandAction<T> {

  protected WriteCommandAction(Project project, PsiFile... files) {
    this(project, null, files);
  }

  /**
   * Project, name and files are ignored, so no undoable command is recorded, unlike the IDE.
   */
  protected WriteCommandAction(Project project, String commandName, PsiFile... files) {
  }

  protected abstract void run(Result<T> result) throws Throwable;

  /**
   * Runs the command as a write action (the stand-in has no write lock). An unchecked failure is thrown on;
   * a checked one is kept in the result.
   */
  public RunResult<T> execute() {
    final RunResult<T> result = new RunResult<T>();
    ApplicationManager.getApplication().runWriteAction(new Runnable() {
      public void run() {
        try {
          WriteCommandAction.this.run(result);
        }
        catch (RuntimeException | Error e) {
          throw e;
        }
        catch (Throwable e) {
          result.setThrowable(e);
        }
      }
    });
    return result;
  }

  public abstract static class Simple<T> extends WriteCommandAction<T> {
    protected Simple(Project project, PsiFile... files) {
      super(project, files);
    }

    protected void run(Result<T> result) throws Throwable {
      run();
    }

    protected abstract void run() throws Throwable;
  }
}
