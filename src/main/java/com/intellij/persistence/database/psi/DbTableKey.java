package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DatabaseTableKeyInfo;

/** A primary key or an index of a table. */
public interface DbTableKey extends DbElement, DatabaseTableKeyInfo {
  /**
   * The table this key belongs to.
   */
  DbTableElement getTable();
}
