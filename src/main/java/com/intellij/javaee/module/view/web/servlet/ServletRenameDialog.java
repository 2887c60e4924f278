/*
 * Shows a text field prefilled with the servlet's current name; on OK the trimmed text becomes the
 * servlet's new name, written inside a write command on the servlet's project.
 */
package com.intellij.javaee.module.view.web.servlet;

import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.model.xml.web.Servlet;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JTextField;

/** Asks for a new servlet name. */
public class ServletRenameDialog extends DialogWrapper {
  private final Servlet myServlet;
  private final JTextField myName = new JTextField(20);

  public ServletRenameDialog(Servlet servlet) {
    super(servlet.getManager().getProject(), true);
    myServlet = servlet;
    setTitle(J2EEBundle.message("dialog.title.rename.servlet"));
    myName.setText(servlet.getServletName().getStringValue());
    init();
  }

  protected JComponent createCenterPanel() {
    return myName;
  }

  protected void doOKAction() {
    final String name = myName.getText().trim();
    // A blank name keeps the dialog open and writes nothing.
    if (name.length() == 0) return;
    // The dialog closes first; the rename then runs as a WriteCommandAction, so the model changes
    // under a write action as one command.
    super.doOKAction();
    new WriteCommandAction(myServlet.getManager().getProject()) {
      protected void run(Result result) {
        myServlet.getServletName().setValue(name);
      }
    }.execute();
  }
}
