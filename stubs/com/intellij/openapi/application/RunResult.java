// Stand-in for the host IDE's result of a command run: only the members this project calls.
package com.intellij.openapi.application;

import com.intellij.openapi.diagnostic.Logger;

public class RunResult<T> extends Result<T> {
  private Throwable myThrowable;

  public void setThrowable(Throwable throwable) {
    myThrowable = throwable;
  }

  public RunResult<T> logException(Logger logger) {
    if (myThrowable != null) logger.error(myThrowable);
    return this;
  }
}
