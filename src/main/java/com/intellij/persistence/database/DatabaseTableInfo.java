/*
 * Adds the table's kind, declared never null, to a named element's catalog and schema.
 */
package com.intellij.persistence.database;

import org.jetbrains.annotations.NotNull;

public interface DatabaseTableInfo extends DatabaseElementInfo {
  @NotNull
  TableType getTableType();
}
