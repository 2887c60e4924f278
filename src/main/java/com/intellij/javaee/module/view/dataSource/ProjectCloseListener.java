package com.intellij.javaee.module.view.dataSource;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.project.ProjectManagerListener;
import com.intellij.openapi.ui.Messages;

/**
 * Watches for the project being closed while a connection is open: on the user's word it cancels the
 * task and holds the close back until the task has stopped.
 */
class ProjectCloseListener implements ProjectManagerListener {
  private final Project myProject;
  private final ProgressIndicator myIndicator;
  private final String myTitle;
  private final String myMessage;
  /**
   * Volatile because it is set from the close request and read when the task finishes, possibly on
   * another thread.
   */
  private volatile boolean myCloseRequested;

  ProjectCloseListener(Project project, ProgressIndicator indicator, String title, String message) {
    myProject = project;
    myIndicator = indicator;
    myTitle = title;
    myMessage = message;
  }

  public boolean canCloseProject(Project project) {
    // Other projects, and this one once its task is cancelled, may close without asking.
    if (project != myProject || myIndicator.isCanceled()) return true;
    // Any answer but yes keeps the project open and the task running.
    if (Messages.showYesNoDialog(project, myMessage, myTitle, Messages.getWarningIcon()) != Messages.YES) return false;
    myCloseRequested = true;
    myIndicator.cancel();
    // The close is refused for now; scheduleProjectCloseIfRequested repeats it, and the check
    // above then lets it through because the indicator stays cancelled.
    return false;
  }

  /** Closes the project once the cancelled task is over, if a close was asked for while it ran. */
  void scheduleProjectCloseIfRequested() {
    if (!myCloseRequested) return;
    ApplicationManager.getApplication().invokeLater(new Runnable() {
      public void run() {
        // The project may have been closed or disposed before this runs.
        if (!myProject.isDisposed()) ProjectManager.getInstance().closeProject(myProject);
      }
    });
  }
}
