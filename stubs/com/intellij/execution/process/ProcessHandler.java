// Stand-in for the host IDE's process handler: only the members this project calls.
package com.intellij.execution.process;

public abstract class ProcessHandler {
  public abstract void destroyProcess();
}
