// Stand-in for the host IDE's OS process handler: only the members this project calls.
package com.intellij.execution.process;

public class OSProcessHandler extends ProcessHandler {
  private final Process myProcess;

  public OSProcessHandler(Process process, String commandLine) {
    myProcess = process;
  }

  public Process getProcess() {
    return myProcess;
  }

  public void destroyProcess() {
    myProcess.destroy();
  }
}
