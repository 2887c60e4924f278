// Stand-in for the host IDE's OS process handler: only the members this project calls.
package com.intellij.execution.process;

public class OSProcessHandler extends ProcessHandler {
  private final Process myProcess;

  /** The process ends with the IDE at the latest, as the host's child processes do. */
  public OSProcessHandler(final Process process, String commandLine) {
    myProcess = process;
    Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
      public void run() {
        process.destroy();
      }
    }));
  }

  public Process getProcess() {
    return myProcess;
  }

  public void destroyProcess() {
    myProcess.destroy();
  }
}
