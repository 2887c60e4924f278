package com.intellij.sql.database;

import com.intellij.persistence.database.psi.DbDataSourceElement;

/** A data source described by SQL files (DDL) rather than by a connection. */
public abstract class SqlDataSource {
  /** The data source whose settings (default schemas ...) this one shares; null when it stands alone. */
  public abstract DbDataSourceElement getParentDataSource();
}
