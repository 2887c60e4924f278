// Stand-in for the host IDE's action group: only the members this project calls.
package com.intellij.openapi.actionSystem;

public abstract class ActionGroup extends AnAction {
  public abstract AnAction[] getChildren();

  /** A group does nothing itself: its children do. */
  public void actionPerformed(AnActionEvent e) {
  }
}
