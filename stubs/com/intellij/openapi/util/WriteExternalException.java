// Stand-in for the host IDE's settings write failure: only the members this project calls.
package com.intellij.openapi.util;

/**
 * Unchecked here; the IDE's exception is checked.
 */
public class WriteExternalException extends RuntimeException {
  public WriteExternalException(String message) {
    super(message);
  }
}
