// Stand-in for the host IDE's dialog validation result: only the members this project calls.
package com.intellij.openapi.ui;

public class ValidationInfo {
  public final String message;

  public ValidationInfo(String message) {
    this.message = message;
  }
}
