// Stand-in for the host IDE's action: only the members this project calls.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

public abstract class AnAction {
  private final Presentation myPresentation = new Presentation();

  public AnAction() {
  }

  public AnAction(String text) {
    this(text, null, null);
  }

  public AnAction(String text, String description, Icon icon) {
    myPresentation.setText(text, false);
    myPresentation.setDescription(description);
    myPresentation.setIcon(icon);
  }

  public abstract void actionPerformed(AnActionEvent e);

  public void update(AnActionEvent e) {
  }

  public final Presentation getTemplatePresentation() {
    return myPresentation;
  }

  public String toString() {
    return String.valueOf(myPresentation.getText());
  }
}
