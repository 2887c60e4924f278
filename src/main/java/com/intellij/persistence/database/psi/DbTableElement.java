/*
 * A table node under a schema that also exposes its table info. It offers columns, primary key,
 * foreign keys, indices and a lookup of a column by name.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DatabaseTableLongInfo;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface DbTableElement extends DbElement, DatabaseTableLongInfo {
  DbSchemaElement getDbParent();

  @NotNull
  List<? extends DbColumnElement> getColumns();

  DbTableKey getPrimaryKey();

  @NotNull
  List<? extends DbForeignKey> getForeignKeys();

  @NotNull
  List<? extends DbTableKey> getIndices();

  DbColumnElement findColumn(String name);
}
