/*
 * Tabular data access that can also delete rows, update a single cell and insert rows in a named
 * table. Each operation takes a handler and an ActionCallback, and may return a Future or null.
 */
package com.intellij.persistence.run;

import com.intellij.openapi.util.ActionCallback;

import java.util.concurrent.Future;

import org.jetbrains.annotations.Nullable;

public interface EditableDataAccessor extends TabularDataAccessor {
  boolean isEditable();

  @Nullable
  Future<?> deleteData(String tableName, int[] rowsIndices, TabularDataHandler tabularDataHandler, ActionCallback actionCallback);

  @Nullable
  Future<?> updateData(String tableName, int rowIndex, int columnIndex, Object value, TabularDataHandler tabularDataHandler, ActionCallback actionCallback);

  @Nullable
  Future<?> insertData(String tableName, int rowIndex, Object[] values, TabularDataHandler tabularDataHandler, ActionCallback actionCallback);
}
