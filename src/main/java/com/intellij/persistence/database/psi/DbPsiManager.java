package com.intellij.persistence.database.psi;

import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Provides data source elements and the add / edit / remove operations on them.
 */
public interface DbPsiManager {
  /**
   * The data sources this manager provides.
   */
  List<DbDataSourceElement> getDataSources();

  /** Adds a new data source, or a copy of the selected one; null when the user cancels. */
  @Nullable
  DbDataSourceElement addDataSource(@Nullable DbDataSourceElement selectedElement);

  void editDataSource(DbDataSourceElement element);

  /**
   * Removes the data source from this manager.
   */
  void removeDataSource(DbDataSourceElement element);
}
