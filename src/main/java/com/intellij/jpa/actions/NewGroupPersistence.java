package com.intellij.jpa.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.model.manipulators.PersistenceAction;

/** The "New" group of persistence actions. */
public class NewGroupPersistence {
  /** An action that runs the persistence action, then the follow-up (e.g. refreshing a list). */
  public static AnAction createAnAction(Project project, final PersistenceAction action, final Runnable afterRunnable) {
    // The action text serves as both the name and the description.
    return new AnAction(action.getActionText(), action.getActionText(), null) {
      public void actionPerformed(AnActionEvent e) {
        action.run();
        // Optional. It runs only if action.run() returns normally; an exception skips it.
        if (afterRunnable != null) afterRunnable.run();
      }
    };
  }
}
