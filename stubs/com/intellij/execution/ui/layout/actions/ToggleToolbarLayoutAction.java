// Stand-in for the host IDE's layout toolbar toggle: only the members this project calls.
package com.intellij.execution.ui.layout.actions;

import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ToggleToolbarLayoutAction {
  public static RunnerLayoutUi getRunnerUi(AnActionEvent e) {
    return (RunnerLayoutUi)e.getDataContext().getData(RunnerLayoutUi.DATA_KEY);
  }
}
