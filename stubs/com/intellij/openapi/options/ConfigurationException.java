// Stand-in for the host IDE's settings error: only the members this project calls.
package com.intellij.openapi.options;

public class ConfigurationException extends Exception {
  public ConfigurationException(String message) {
    super(message);
  }
}
