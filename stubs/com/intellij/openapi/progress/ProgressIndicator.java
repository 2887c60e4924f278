// Stand-in for the host IDE's progress indicator: only the members this project calls.
package com.intellij.openapi.progress;

public interface ProgressIndicator {
  void cancel();

  boolean isCanceled();

  /** Throws ProcessCanceledException once the process is cancelled. */
  void checkCanceled();

  void setText(String text);

  String getText();

  void setText2(String text);

  String getText2();

  void setIndeterminate(boolean indeterminate);

  void setFraction(double fraction);
}
