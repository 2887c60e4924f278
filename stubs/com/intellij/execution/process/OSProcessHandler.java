// Stand-in for the host IDE's OS process handler: only the members this project calls.
package com.intellij.execution.process;

public class OSProcessHandler extends ProcessHandler {
  private final Process myProcess;
  private final String myCommandLine;

  /** The process ends with the IDE at the latest, as the host's child processes do. */
  public OSProcessHandler(Process process, String commandLine) {
    myProcess = process;
    myCommandLine = commandLine;
    Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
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
