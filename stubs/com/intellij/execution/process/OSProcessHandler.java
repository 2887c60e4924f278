// Stand-in for the host IDE's OS process handler: only the members this project calls.
package com.intellij.execution.process;

public class OSProcessHandler extends ProcessHandler {
  private final Process myProcess;
  private final String myCommandLine;

  public OSProcessHandler(Process process, String commandLine) {
    myProcess = process;
    myCommandLine = commandLine;
  }

  public Process getProcess() {
    return myProcess;
  }

  public String getCommandLine() {
    return myCommandLine;
  }

  public void destroyProcess() {
    myProcess.destroy();
  }

  public boolean isProcessTerminated() {
    return !myProcess.isAlive();
  }
}
