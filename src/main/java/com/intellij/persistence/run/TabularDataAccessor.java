package com.intellij.persistence.run;

import com.intellij.openapi.util.ActionCallback;

import java.util.concurrent.Future;

/** Runs a query and hands its rows, from the given row (the first is 1) on, to a handler. */
public interface TabularDataAccessor {
  /**
   * firstRow counts from 1, as Row.rowNum does; callers wait on the callback.
   */
  Future<?> loadData(String query, int firstRow, boolean forceReload, TabularDataHandler handler, ActionCallback callback);

  OutputHandler getOutputHandler();
}
