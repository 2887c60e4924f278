// Stand-in for the host IDE's action callback: only the members this project calls.
package com.intellij.openapi.util;

import java.util.ArrayList;
import java.util.List;

/** Done or rejected once; runnables added before run then, those added after run at once. */
public class ActionCallback {
  private final List<Runnable> myDone = new ArrayList<Runnable>();
  private final List<Runnable> myRejected = new ArrayList<Runnable>();
  private Boolean myResult;

  public void setDone() {
    finish(true);
  }

  public void setRejected() {
    finish(false);
  }

  private void finish(boolean done) {
    List<Runnable> toRun;
    synchronized (this) {
      if (myResult != null) return;
      myResult = done;
      toRun = new ArrayList<Runnable>(done ? myDone : myRejected);
      myDone.clear();
      myRejected.clear();
    }
    for (Runnable runnable : toRun) runnable.run();
  }

  public ActionCallback doWhenDone(Runnable runnable) {
    return add(runnable, true, false);
  }

  public ActionCallback doWhenProcessed(Runnable runnable) {
    return add(runnable, true, true);
  }

  private ActionCallback add(Runnable runnable, boolean onDone, boolean onRejected) {
    boolean runNow;
    synchronized (this) {
      runNow = myResult != null && (myResult ? onDone : onRejected);
      if (myResult == null) {
        if (onDone) myDone.add(runnable);
        if (onRejected) myRejected.add(runnable);
      }
    }
    if (runNow) runnable.run();
    return this;
  }

  public static class Done extends ActionCallback {
    public Done() {
      setDone();
    }
  }

  public static class Rejected extends ActionCallback {
    public Rejected() {
      setRejected();
    }
  }
}
