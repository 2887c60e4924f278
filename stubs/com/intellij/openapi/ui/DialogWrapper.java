// Stand-in for the host IDE's dialog wrapper (a modal dialog with OK and Cancel): only the members this project calls.
package com.intellij.openapi.ui;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;

import javax.swing.*;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;
  private final Project myProject;
  private String myTitle;
  private JComponent myCenterPanel;
  private JDialog myDialog;
  private int myExitCode = CANCEL_EXIT_CODE;

  protected DialogWrapper(Project project, boolean canBeParent) {
    myProject = project;
  }

  public Project getProject() {
    return myProject;
  }

  protected void init() {
    myCenterPanel = createCenterPanel();
  }

  protected abstract JComponent createCenterPanel();

  public JComponent getPreferredFocusedComponent() {
    return null;
  }

  public void setTitle(String title) {
    myTitle = title;
  }

  public String getTitle() {
    return myTitle;
  }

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
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    JButton ok = null;
    for (Action action : createActions()) {
      JButton button = new JButton(action);
      if (ok == null) ok = button;
      buttons.add(button);
    }
    final JLabel error = new JLabel();
    error.setForeground(java.awt.Color.RED);
    JPanel south = new JPanel(new BorderLayout());
    south.add(error, BorderLayout.WEST);
    south.add(buttons, BorderLayout.EAST);
    JPanel content = new JPanel(new BorderLayout(0, 8));
    content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    content.add(myCenterPanel, BorderLayout.CENTER);
    content.add(south, BorderLayout.SOUTH);
    // The host validates while the dialog is open: the error shows and OK waits for valid input.
    myValidation = new Timer(500, e -> {
      ValidationInfo info = doValidate();
      error.setText(info == null ? "" : info.message);
      myOKAction.setEnabled(info == null);
    });
    myValidation.start();
    myDialog.setContentPane(content);
    myDialog.getRootPane().setDefaultButton(ok);
    myDialog.pack();
    myDialog.setLocationRelativeTo(null);
    myDialog.setVisible(true);
  }

  public void clickDefaultButton() {
    doOKAction();
  }

  protected void doOKAction() {
    close(OK_EXIT_CODE);
  }

  public void doCancelAction() {
    close(CANCEL_EXIT_CODE);
  }

  public void close(int exitCode) {
    myExitCode = exitCode;
    if (myValidation != null) myValidation.stop();
    if (myDialog != null) myDialog.dispose();
    dispose();
  }

  public int getExitCode() {
    return myExitCode;
  }

  public boolean isOK() {
    return myExitCode == OK_EXIT_CODE;
  }

  private Timer myValidation;
  private final Action myOKAction = new AbstractAction("OK") {
    public void actionPerformed(java.awt.event.ActionEvent e) {
      doOKAction();
    }
  };
  private final Action myCancelAction = new AbstractAction("Cancel") {
    public void actionPerformed(java.awt.event.ActionEvent e) {
      doCancelAction();
    }
  };
  private final Action myHelpAction = new AbstractAction("Help") {
    public void actionPerformed(java.awt.event.ActionEvent e) {
      doHelpAction();
    }
  };

  protected Action[] createActions() {
    return new Action[]{getOKAction(), getCancelAction()};
  }

  protected Action getOKAction() {
    return myOKAction;
  }

  protected Action getCancelAction() {
    return myCancelAction;
  }

  protected Action getHelpAction() {
    return myHelpAction;
  }

  protected void doHelpAction() {
  }

  /** The problem with the input, or null when OK may be pressed. */
  protected ValidationInfo doValidate() {
    return null;
  }

  protected String getDimensionServiceKey() {
    return null;
  }

  /** The panel the dialog shows. */
  public JComponent getContentPane() {
    return myCenterPanel;
  }

  protected void dispose() {
  }
}
