// Stand-in for the host IDE's action separator: only the members this project calls.
package com.intellij.openapi.actionSystem;

public class Separator extends AnAction {
  public void actionPerformed(AnActionEvent e) {
  }
}
