// Stand-in for the host IDE's action group: only the members this project calls.
package com.intellij.openapi.actionSystem;

public abstract class ActionGroup extends AnAction {
  public abstract AnAction[] getChildren();

  /** A group is opened, not performed. */
  public void actionPerformed(AnActionEvent e) {
  }
}
