// Stand-in for the host IDE's queued update: only the members this project calls.
package com.intellij.util.ui.update;

public abstract class Update implements Runnable {
  private final Object myIdentity;

  public Update(Object identity) {
    myIdentity = identity;
  }

  public Object getIdentity() {
    return myIdentity;
  }

  public boolean canEat(Update update) {
    return false;
  }
}
