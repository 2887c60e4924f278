// Stand-in for the host IDE's application: only the members this project calls.
package com.intellij.openapi.application;

import com.intellij.openapi.util.Computable;

import java.util.concurrent.Future;

public interface Application {
  void invokeLater(Runnable runnable);

  void invokeLater(Runnable runnable, ModalityState state);

  /** Runs later unless the condition says by then that it has expired. */
  void invokeLater(Runnable runnable, ModalityState state, com.intellij.openapi.util.Condition expired);

  <T> T runReadAction(Computable<T> computation);

  void runReadAction(Runnable action);

  void runWriteAction(Runnable action);

  boolean isDispatchThread();

  boolean isUnitTestMode();

  boolean isHeadlessEnvironment();

  ModalityState getCurrentModalityState();

  Future<?> executeOnPooledThread(Runnable action);

  <T> T getComponent(Class<T> interfaceClass);
}
