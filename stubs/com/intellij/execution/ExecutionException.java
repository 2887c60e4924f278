// Stand-in for the host IDE's execution failure: only the members this project calls.
package com.intellij.execution;

public class ExecutionException extends Exception {
  public ExecutionException(String message) {
    super(message);
  }

  public ExecutionException(Throwable cause) {
    super(cause.getMessage(), cause);
  }
}
