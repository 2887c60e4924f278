package com.intellij.javaee.ui;

import com.intellij.openapi.Disposable;

/** A UI piece with nothing to free unless a subclass says otherwise. */
public abstract class DisposableComponent implements Disposable {
  /**
   * Does nothing here, so repeated calls have no effect unless overridden.
   */
  public void dispose() {
  }
}
