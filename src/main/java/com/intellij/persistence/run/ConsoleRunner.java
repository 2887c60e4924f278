/*
 * Runs console configurations only with the default Run executor. It builds the profile's state
 * and has that state execute with this runner.
 */
package com.intellij.persistence.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;

/** Runs console configurations: their state opens the console in the IDE (see ConsoleRunConfiguration.getState). */
public class ConsoleRunner implements ProgramRunner {
  /**
   * Other executors, such as Debug, and other kinds of profile are refused.
   */
  public boolean canRun(String executorId, RunProfile profile) {
    return DefaultRunExecutor.EXECUTOR_ID.equals(executorId) && profile instanceof ConsoleRunConfiguration;
  }

  public void execute(Executor executor, ExecutionEnvironment environment) throws ExecutionException {
    // canRun has already limited this to ConsoleRunConfiguration profiles.
    environment.getRunProfile().getState(executor, environment).execute(executor, this);
  }
}
