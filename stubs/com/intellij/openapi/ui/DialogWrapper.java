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

  private JComponent myNorthPanel;
  private static java.util.function.Consumer<DialogWrapper> ourTestHandler;

  protected DialogWrapper(Project project, boolean canBeParent) {
    myProject = project;
  }

  protected DialogWrapper(java.awt.Component parent, boolean canBeParent) {
    this((Project)null, canBeParent);
  }

  /** While set, a dialog being shown is handed to this handler (a test or host driver answers it there) instead of being shown. */
  public static void setTestHandler(java.util.function.Consumer<DialogWrapper> handler) {
    ourTestHandler = handler;
  }

  public Project getProject() {
    return myProject;
  }

  protected void init() {
    myCenterPanel = createCenterPanel();
    myNorthPanel = createNorthPanel();
  }

  protected JComponent createNorthPanel() {
    return null;
  }

  protected Action[] createActions() {
    return new Action[]{getOKAction(), getCancelAction()};
  }

  protected Action getOKAction() {
    return new AbstractAction("OK") {
      public void actionPerformed(java.awt.event.ActionEvent e) {
        doOKAction();
      }
    };
  }

  protected Action getCancelAction() {
    return new AbstractAction("Cancel") {
      public void actionPerformed(java.awt.event.ActionEvent e) {
        doCancelAction();
      }
    };
  }

  /** Shows the help topic's id: the stand-in has no help viewer. */
  protected Action getHelpAction() {
    return new AbstractAction("Help") {
      public void actionPerformed(java.awt.event.ActionEvent e) {
        JOptionPane.showMessageDialog(myDialog, "Help topic: " + getHelpId());
      }
    };
  }

  protected String getHelpId() {
    return null;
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
    if (ourTestHandler != null) {
      ourTestHandler.accept(this);
      return;
    }
    if (GraphicsEnvironment.isHeadless()) {
      if (ApplicationManager.getApplication().isUnitTestMode()) doOKAction(); else doCancelAction();
      return;
    }
    myDialog = new JDialog((java.awt.Frame)null, myTitle, true);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    Action[] actions = createActions();
    JButton ok = null;
    for (Action action : actions) {
      JButton button = new JButton(action);
      if (ok == null) ok = button;
      buttons.add(button);
    }
    JPanel content = new JPanel(new BorderLayout(0, 8));
    content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    if (myNorthPanel != null) content.add(myNorthPanel, BorderLayout.NORTH);
    if (myCenterPanel != null) content.add(myCenterPanel, BorderLayout.CENTER);
    content.add(buttons, BorderLayout.SOUTH);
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
    if (myDialog != null) myDialog.dispose();
  }

  public int getExitCode() {
    return myExitCode;
  }

  public boolean isOK() {
    return myExitCode == OK_EXIT_CODE;
  }
}
