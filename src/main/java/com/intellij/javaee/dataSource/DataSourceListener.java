package com.intellij.javaee.dataSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.EventListener;

/**
 * Notified when the project's data sources are added, removed or changed.
 */
public interface DataSourceListener extends EventListener {
  void dataSourceAdded(@NotNull DataSource dataSource);

  void dataSourceRemoved(@NotNull DataSource dataSource);

  /** A null data source means any of them may have changed. */
  void dataSourceChanged(@Nullable DataSource dataSource);
}
