// Stand-in for the host IDE's dialog wrapper: only the members this project calls.
package com.intellij.openapi.ui;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;

import javax.swing.*;
import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  private final Project myProject;
  private String myTitle = "";
  private int myExitCode = CANCEL_EXIT_CODE;
  private JDialog myDialog;

  protected DialogWrapper(Project project, boolean canBeParent) {
    myProject = project;
  }

  protected void init() {
  }

  public void setTitle(String title) {
    myTitle = title;
  }

  protected abstract JComponent createCenterPanel();

  /**
   * Shows the dialog modally. Without a display nobody can answer it: in unit-test mode it is
   * confirmed as it stands, otherwise cancelled.
   */
  public void show() {
    if (GraphicsEnvironment.isHeadless()) {
      if (ApplicationManager.getApplication().isUnitTestMode()) doOKAction(); else doCancelAction();
      return;
    }
    myDialog = new JDialog((java.awt.Frame)null, myTitle, true);
    JPanel buttons = new JPanel();
    JButton ok = new JButton("OK");
    ok.addActionListener(e -> doOKAction());
    JButton cancel = new JButton("Cancel");
    cancel.addActionListener(e -> doCancelAction());
    buttons.add(ok);
    buttons.add(cancel);
    myDialog.getContentPane().add(createCenterPanel(), BorderLayout.CENTER);
    myDialog.getContentPane().add(buttons, BorderLayout.SOUTH);
    myDialog.pack();
    myDialog.setVisible(true);
  }

  protected void doOKAction() {
    close(OK_EXIT_CODE);
  }

  public void doCancelAction() {
    close(CANCEL_EXIT_CODE);
  }

  public void close(int exitCode) {
    myExitCode = exitCode;
    if (myDialog != null) myDialog.dispose();
  }

  public int getExitCode() {
    return myExitCode;
  }

  public boolean isOK() {
    return myExitCode == OK_EXIT_CODE;
  }
}
