// Stand-in for the host IDE's option to run a task in the background: only the members this project calls.
package com.intellij.openapi.progress;

public interface PerformInBackgroundOption {
  boolean shouldStartInBackground();
}
