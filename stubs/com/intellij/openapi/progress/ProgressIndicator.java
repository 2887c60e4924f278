// Stand-in for the host IDE's progress indicator: only the members this project calls.
package com.intellij.openapi.progress;

public interface ProgressIndicator {
  void cancel();

  boolean isCanceled();
}
