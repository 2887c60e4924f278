// Stand-in for the host IDE's progress indicator: only the members this project calls.
package com.intellij.openapi.progress;

public interface ProgressIndicator {
  /** An indicator that is not told otherwise is never cancelled. */
  default void cancel() {
  }

  default boolean isCanceled() {
    return false;
  }
  default void start() {
  }

  default void stop() {
  }

  default void setText(String text) {
  }

  default void setFraction(double fraction) {
  }
}
