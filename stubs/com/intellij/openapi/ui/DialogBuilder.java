// Stand-in for the host IDE's dialog builder: only the members this project calls.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import javax.swing.JComponent;

/** A DialogWrapper around the given centre panel. */
public class DialogBuilder {
  private final Project myProject;
  private JComponent myCenterPanel;
  private String myTitle;

  public DialogBuilder(Project project) {
    myProject = project;
  }

  /**
   * Empty here: the dialog always has OK and Cancel.
   */
  public void addOkAction() {
  }

  public void addCancelAction() {
  }

  public void setCenterPanel(JComponent centerPanel) {
    myCenterPanel = centerPanel;
  }

  public void setTitle(String title) {
    myTitle = title;
  }

  public int show() {
    DialogWrapper dialog = new DialogWrapper(myProject, true) {
      {
        init();
      }

      protected JComponent createCenterPanel() {
        return myCenterPanel;
      }
    };
    dialog.setTitle(myTitle);
    dialog.show();
    return dialog.getExitCode();
  }
}
