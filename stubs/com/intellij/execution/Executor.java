// Stand-in for the host IDE's executor (run, debug ...): only the members this project calls.
package com.intellij.execution;

public abstract class Executor {
  public abstract String getId();
}
