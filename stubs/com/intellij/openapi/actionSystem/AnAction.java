// Stand-in for the host IDE's action: only the members this project calls.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

public abstract class AnAction {
  private final Presentation myTemplatePresentation = new Presentation();

  public AnAction() {
  }

  public AnAction(String text, String description, Icon icon) {
    myTemplatePresentation.setText(text, false);
    myTemplatePresentation.setIcon(icon);
  }

  public Presentation getTemplatePresentation() {
    return myTemplatePresentation;
  }

  public abstract void actionPerformed(AnActionEvent e);
}
