// Stand-in for the host IDE's action callback (runs the done-actions once it is done): only the members this project calls.
package com.intellij.openapi.util;

import java.util.ArrayList;
import java.util.List;

public class ActionCallback {
  private final List<Runnable> myWhenDone = new ArrayList<Runnable>();
  private boolean myDone;

  public ActionCallback doWhenDone(Runnable runnable) {
    if (myDone) runnable.run(); else myWhenDone.add(runnable);
    return this;
  }

  public void setDone() {
    if (myDone) return;
    myDone = true;
    for (Runnable runnable : myWhenDone) runnable.run();
    myWhenDone.clear();
  }

  public boolean isDone() {
    return myDone;
  }
}
