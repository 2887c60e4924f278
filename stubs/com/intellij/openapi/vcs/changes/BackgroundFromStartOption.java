// Stand-in for the host IDE's "in the background from the start" option: only the members this project calls.
package com.intellij.openapi.vcs.changes;

import com.intellij.openapi.progress.PerformInBackgroundOption;

public class BackgroundFromStartOption implements PerformInBackgroundOption {
  private static final BackgroundFromStartOption INSTANCE = new BackgroundFromStartOption();

  public static PerformInBackgroundOption getInstance() {
    return INSTANCE;
  }

  public boolean shouldStartInBackground() {
    return true;
  }
}
