// Stand-in for the host IDE's incorrect operation exception: only the members this project calls.
package com.intellij.util;

public class IncorrectOperationException extends RuntimeException {
  public IncorrectOperationException() {
  }

  public IncorrectOperationException(String message) {
    super(message);
  }
}
