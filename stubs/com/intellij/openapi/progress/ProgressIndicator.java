// Stand-in for the host IDE's progress indicator: only the members this project calls.
package com.intellij.openapi.progress;

/** The defaults are those of an indicator that shows nothing and is never cancelled. */
public interface ProgressIndicator {
  default void cancel() {
  }

  default boolean isCanceled() {
    return false;
  }

  /** Throws ProcessCanceledException once the process is cancelled. */
  default void checkCanceled() {
    if (isCanceled()) throw new ProcessCanceledException();
  }

  default void start() {
  }

  default void stop() {
  }

  default void setText(String text) {
  }

  default String getText() {
    return null;
  }

  default void setText2(String text) {
  }

  default String getText2() {
    return null;
  }

  default void setIndeterminate(boolean indeterminate) {
  }

  default void setFraction(double fraction) {
  }
}
