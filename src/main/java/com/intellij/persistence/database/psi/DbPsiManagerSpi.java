/*
 * Extension contract for database PSI managers. DbPsiFacadeImpl loads every registered
 * implementation through EP_NAME and merges their data sources.
 */
package com.intellij.persistence.database.psi;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.persistence.database.dialects.DatabaseDialect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DbPsiManagerSpi extends DbPsiManager {
  ExtensionPointName<DbPsiManagerSpi> EP_NAME = ExtensionPointName.create("com.intellij.persistence.database.dbPsiManager");

  boolean isDataSourceElementValid(@NotNull DbDataSourceElement dataSource);

  /**
   * The dialect may be null for a given data source.
   */
  @Nullable
  DatabaseDialect getDatabaseDialect(@NotNull DbDataSourceElement dataSource);
}
