// Stand-in for the host IDE's action callback (an outcome set once: done or rejected): only the members this project calls.
package com.intellij.openapi.util;

public class ActionCallback {
  private Boolean myDone;

  public synchronized void setDone() {
    if (myDone == null) myDone = true;
  }

  public synchronized void setRejected() {
    if (myDone == null) myDone = false;
  }

  public synchronized boolean isProcessed() {
    return myDone != null;
  }

  public synchronized boolean isRejected() {
    return Boolean.FALSE.equals(myDone);
  }
}
