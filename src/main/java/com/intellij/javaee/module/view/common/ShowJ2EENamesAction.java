package com.intellij.javaee.module.view.common;

import com.intellij.javaee.J2EEBundle;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;

/** Tells where the J2EE names (prefixes and suffixes of generated classes) are set, then lets the caller read them again. */
public abstract class ShowJ2EENamesAction {
  public ShowJ2EENamesAction(Project project) {
  }

  /**
   * Called once the user has been told where the names are set.
   */
  protected abstract void codeStyleSettingsChanged();

  public void actionPerformed(AnActionEvent e) {
    Messages.showInfoMessage(J2EEBundle.message("message.j2ee.names.are.set.in.code.style"), J2EEBundle.message("title.j2ee.names"));
    // Runs after the modal message is closed, so the caller reads the settings the user may have
    // changed.
    codeStyleSettingsChanged();
  }
}
