// Stand-in for the host IDE's undoable write command: only the members this project calls.
package com.intellij.openapi.command;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.project.Project;

public abstract class WriteCommandAction<T> {
  private final Project myProject;

  protected WriteCommandAction(Project project) {
    myProject = project;
  }

  public Project getProject() {
    return myProject;
  }

  protected abstract void run(Result<T> result) throws Throwable;

  public Result<T> execute() {
    final Result<T> result = new Result<T>();
    ApplicationManager.getApplication().runWriteAction(new Runnable() {
      public void run() {
        try {
          WriteCommandAction.this.run(result);
        }
        catch (RuntimeException | Error e) {
          throw e;
        }
        catch (Throwable e) {
          throw new RuntimeException(e);
        }
      }
    });
    return result;
  }
}
