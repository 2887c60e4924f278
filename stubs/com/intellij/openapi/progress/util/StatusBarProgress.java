// Stand-in for the host IDE's status bar progress: only the members this project calls.
package com.intellij.openapi.progress.util;

import com.intellij.openapi.progress.ProgressIndicator;

public class StatusBarProgress implements ProgressIndicator {
  private volatile boolean myCanceled;

  public void cancel() {
    myCanceled = true;
  }

  public boolean isCanceled() {
    return myCanceled;
  }
}
