// Stand-in for the host IDE's run result: only the members this project calls.
package com.intellij.execution;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.actionSystem.AnAction;

public class DefaultExecutionResult implements ExecutionResult {
  private final ProcessHandler myProcessHandler;

  /**
   * The console and actions are dropped here.
   */
  public DefaultExecutionResult(ConsoleView console, ProcessHandler processHandler, AnAction[] actions) {
    myProcessHandler = processHandler;
  }

  public ProcessHandler getProcessHandler() {
    return myProcessHandler;
  }
}
