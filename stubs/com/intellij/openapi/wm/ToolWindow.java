// Stand-in for the host IDE's tool window: only the members this project calls.
package com.intellij.openapi.wm;

public class ToolWindow {
  private boolean myAvailable;

  public boolean isAvailable() {
    return myAvailable;
  }

  public void setAvailable(boolean available, Runnable runnable) {
    myAvailable = available;
    if (runnable != null) runnable.run();
  }
}
