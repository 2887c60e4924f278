// Stand-in for the host IDE's message boxes (option panes; without a display the text goes to stderr): only the members this project calls.
package com.intellij.openapi.ui;

import java.awt.Component;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import com.intellij.openapi.project.Project;
import java.awt.GraphicsEnvironment;

public class Messages {
  public static final int OK = 0;
  public static final int YES = 0;
  public static final int NO = 1;
  private static TestDialog ourTestDialog;
  private static TestInputDialog ourTestInputDialog;

  public static TestDialog setTestDialog(TestDialog dialog) {
    TestDialog old = ourTestDialog;
    ourTestDialog = dialog;
    return old;
  }

  public static TestInputDialog setTestInputDialog(TestInputDialog dialog) {
    TestInputDialog old = ourTestInputDialog;
    ourTestInputDialog = dialog;
    return old;
  }

  private static void show(String message, String title, int type) {
    if (ourTestDialog != null) {
      ourTestDialog.show(message);
    }
    else if (GraphicsEnvironment.isHeadless()) {
      System.err.println(title + ": " + message);
    }
    else {
      JOptionPane.showMessageDialog(null, message, title, type);
    }
  }

  public static void showErrorDialog(String message, String title) {
    show(message, title, JOptionPane.ERROR_MESSAGE);
  }

  public static void showInfoMessage(String message, String title) {
    show(message, title, JOptionPane.INFORMATION_MESSAGE);
  }

  public static String showInputDialog(String message, String title, Icon icon, String initialValue) {
    if (ourTestInputDialog != null) return ourTestInputDialog.show(message);
    if (GraphicsEnvironment.isHeadless()) return null;
    return (String)JOptionPane.showInputDialog(null, message, title, JOptionPane.QUESTION_MESSAGE, icon, null, initialValue);
  }

  public static int showYesNoDialog(String message, String title, Icon icon) {
    return showYesNoDialog((Component)null, message, title, icon);
  }

  public static Icon getInformationIcon() {
    return UIManager.getIcon("OptionPane.informationIcon");
  }

  public static Icon getWarningIcon() {
    return UIManager.getIcon("OptionPane.warningIcon");
  }

  public static Icon getErrorIcon() {
    return UIManager.getIcon("OptionPane.errorIcon");
  }

  public static void showMessageDialog(Project project, String message, String title, Icon icon) {
    // The project and icon are ignored, so every message shows with the information type, unlike
    // the host, which shows the given icon.
    show(message, title, JOptionPane.INFORMATION_MESSAGE);
  }

  /** Returns the index of the chosen option; without a display, the default one. */
  public static int showIdeaMessageDialog(Project project, String message, String title, String[] options, int defaultOptionIndex,
                                          Icon icon, DialogWrapper.DoNotAskOption doNotAskOption) {
    if (ourTestDialog != null) return ourTestDialog.show(message);
    if (GraphicsEnvironment.isHeadless()) {
      System.err.println(title + ": " + message);
      return defaultOptionIndex;
    }
    // doNotAskOption is ignored, so no "do not ask again" check box is shown, unlike the host.
    return JOptionPane.showOptionDialog(null, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, icon, options,
                                        options[defaultOptionIndex]);
  }

  public static int showYesNoDialog(Project project, String message, String title, Icon icon) {
    return showYesNoDialog((Component)null, message, title, icon);
  }

  public static Icon getQuestionIcon() {
    return UIManager.getIcon("OptionPane.questionIcon");
  }

  /** Yes is 0 (OK), No is 1; without a display the test dialog answers, else No. */
  /** YES or NO; without a display (and no test dialog) nobody can say yes. */
  public static int showYesNoDialog(Component parent, String message, String title, Icon icon) {
    if (ourTestDialog != null) return ourTestDialog.show(message);
    if (GraphicsEnvironment.isHeadless()) return NO;
    return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, icon) == JOptionPane.YES_OPTION ? YES : NO;
  }
}
