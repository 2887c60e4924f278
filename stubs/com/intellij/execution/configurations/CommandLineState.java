// Stand-in for the host IDE's command line run state: only the members this project calls.
package com.intellij.execution.configurations;

import com.intellij.execution.DefaultExecutionResult;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.openapi.actionSystem.AnAction;

public abstract class CommandLineState implements RunProfileState {
  protected CommandLineState(ExecutionEnvironment environment) {
  }

  protected abstract OSProcessHandler startProcess() throws ExecutionException;

  public ExecutionResult execute(Executor executor, ProgramRunner runner) throws ExecutionException {
    ProcessHandler handler = startProcess();
    // No console is made or passed here, unlike the IDE, which attaches a console to the started
    // process.
    return new DefaultExecutionResult(null, handler, AnAction.EMPTY_ARRAY);
  }
}
