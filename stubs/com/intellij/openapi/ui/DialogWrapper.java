// Stand-in for the host IDE's dialog wrapper (a modal dialog with OK and Cancel): only the members this project calls.
package com.intellij.openapi.ui;

import com.intellij.openapi.help.HelpManager;
import com.intellij.openapi.project.Project;
import com.intellij.util.Consumer;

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
  private String myErrorText;
  private final JLabel myErrorLabel = new JLabel(" ");
  private final Action myOKAction = new AbstractAction("OK") {
    public void actionPerformed(java.awt.event.ActionEvent e) {
      if (validate()) doOKAction();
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

  private JComponent myNorthPanel;
  private static Consumer<DialogWrapper> ourTestHandler;

  /**
   * canBeParent is ignored here, whereas the host uses it when it creates the dialog's window.
   */
  protected DialogWrapper(Project project, boolean canBeParent) {
    myProject = project;
  }

  /**
   * The parent component is dropped, so the dialog gets no owner window, unlike the host, which
   * places the dialog over that parent.
   */
  protected DialogWrapper(java.awt.Component parent, boolean canBeParent) {
    this((Project)null, canBeParent);
  }

  /** While set, a dialog being shown is handed to this handler (a test or host driver answers it there) instead of being shown. */
  public static void setTestHandler(Consumer<DialogWrapper> handler) {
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

  /** Shows the dialog modally. Without a display nobody can answer it: it is cancelled. */
  public void show() {
    if (!postponeValidation()) validate();
    if (ourTestHandler != null) {
      ourTestHandler.consume(this);
      return;
    }
    if (GraphicsEnvironment.isHeadless()) {
      doCancelAction();
      return;
    }
    myDialog = new JDialog((java.awt.Frame)null, myTitle, true);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    for (Action action : createActions()) buttons.add(new JButton(action));
    myErrorLabel.setForeground(java.awt.Color.RED);
    JPanel south = new JPanel(new BorderLayout());
    south.add(myErrorLabel, BorderLayout.NORTH);
    south.add(buttons, BorderLayout.SOUTH);
    JPanel content = new JPanel(new BorderLayout(0, 8));
    content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    if (myNorthPanel != null) content.add(myNorthPanel, BorderLayout.NORTH);
    if (myCenterPanel != null) content.add(myCenterPanel, BorderLayout.CENTER);
    content.add(south, BorderLayout.SOUTH);
    myDialog.setContentPane(content);
    myDialog.pack();
    myDialog.setLocationRelativeTo(null);
    myDialog.setVisible(true);
  }

  /** Shows doValidate's message, if any; true when there is none. */
  private boolean validate() {
    ValidationInfo info = doValidate();
    if (info != null) setErrorText(info.message);
    return info == null;
  }

  protected ValidationInfo doValidate() {
    return null;
  }

  protected boolean postponeValidation() {
    return true;
  }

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

  public boolean isOKActionEnabled() {
    return myOKAction.isEnabled();
  }

  protected void doHelpAction() {
    HelpManager.getInstance().invokeHelp(getHelpId());
  }

  /** Key under which the host keeps the dialog's size and place; null for none. */
  protected String getDimensionServiceKey() {
    return null;
  }

  protected void setErrorText(String text) {
    myErrorText = text;
    myErrorLabel.setText(text == null ? " " : text);
  }

  public String getErrorText() {
    return myErrorText;
  }

  /**
   * This calls doOKAction directly and skips doValidate. Clicking the OK button here goes through
   * validate first, and the host's default button also validates before it closes.
   */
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

  public interface DoNotAskOption {
  }

  /** The panel the dialog shows. */
  public JComponent getContentPane() {
    return myCenterPanel;
  }

  protected void dispose() {
    if (myDialog != null) myDialog.dispose();
  }
}
