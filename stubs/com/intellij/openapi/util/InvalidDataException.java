// Stand-in for the host IDE's settings read failure: only the members this project calls.
package com.intellij.openapi.util;

public class InvalidDataException extends Exception {
  public InvalidDataException(String message) {
    super(message);
  }
}
