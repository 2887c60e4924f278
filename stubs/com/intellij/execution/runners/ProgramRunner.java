// Stand-in for the host IDE's program runner: only the members this project calls.
package com.intellij.execution.runners;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.openapi.extensions.ExtensionPointName;

public interface ProgramRunner {
  ExtensionPointName<ProgramRunner> PROGRAM_RUNNER_EP = ExtensionPointName.create("com.intellij.programRunner");

  boolean canRun(String executorId, RunProfile profile);

  void execute(Executor executor, ExecutionEnvironment environment) throws ExecutionException;
}
