// Stand-in for the host IDE's progress manager (background tasks on a pooled thread, modal ones in place; outcome on the event thread): only the members this project calls.
package com.intellij.openapi.progress;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.progress.util.StatusBarProgress;

public class ProgressManager {
  private static final ProgressManager INSTANCE = new ProgressManager();

  public static ProgressManager getInstance() {
    return INSTANCE;
  }

  public void run(final Task task) {
    final ProgressIndicator indicator = new StatusBarProgress();
    final Runnable process = new Runnable() {
      public void run() {
        try {
          task.run(indicator);
        }
        catch (RuntimeException e) {
          // A failing task ends in onCancel here, not in the host's onThrowable.
          indicator.cancel();
          throw e;
        }
        finally {
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            public void run() {
              if (indicator.isCanceled()) task.onCancel(); else task.onSuccess();
            }
          });
        }
      }
    };
    if (task instanceof Task.Backgroundable) {
      ApplicationManager.getApplication().executeOnPooledThread(process);
    }
    else {
      process.run();
    }
  }
}
