package com.intellij.javaee.dataSource;

import java.util.ArrayList;
import java.util.List;

/** Collects the errors met while reading data source metadata; the summary is empty when there were none. */
public class ErrorHandler {
  private final List<String> myErrors = new ArrayList<String>();

  /**
   * Synchronized so that errors can be added and the summary read from different threads.
   */
  public synchronized void addError(String message) {
    myErrors.add(message);
  }

  public synchronized String getSummary() {
    // Gives one error per line in the order they were added, and an empty string when there are
    // none.
    return String.join("\n", myErrors);
  }
}
