// Stand-in for the host IDE's progress indicator: only the members this project calls.
package com.intellij.openapi.progress;

public interface ProgressIndicator {
  default void start() {
  }

  default void stop() {
  }

  default void setText(String text) {
  }

  default void setFraction(double fraction) {
  }

  default boolean isCanceled() {
    return false;
  }
}
