// Stand-in for the host IDE's logger: only the members this project calls.
package com.intellij.openapi.diagnostic;

import java.util.logging.Level;

public class Logger {
  private final java.util.logging.Logger myLogger;

  private Logger(String category) {
    myLogger = java.util.logging.Logger.getLogger(category);
  }

  public static Logger getInstance(String category) {
    return new Logger(category);
  }

  public void info(Throwable t) {
    myLogger.log(Level.INFO, String.valueOf(t), t);
  }

  public void warn(Throwable t) {
    myLogger.log(Level.WARNING, String.valueOf(t), t);
  }

  public void error(String message) {
    myLogger.severe(message);
  }

  /**
   * Only logs, unlike the IDE, whose error fails the test in unit-test mode.
   */
  public void error(Throwable t) {
    myLogger.log(Level.SEVERE, String.valueOf(t), t);
  }

  public boolean assertTrue(boolean value) {
    if (!value) myLogger.severe("Assertion failed");
    return value;
  }

  public boolean assertTrue(boolean value, Object message) {
    if (!value) myLogger.severe("Assertion failed: " + message);
    return value;
  }
}
