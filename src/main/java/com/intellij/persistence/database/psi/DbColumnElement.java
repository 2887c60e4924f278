/*
 * A column node in the database tree, tied to its table.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DatabaseColumnInfo;

public interface DbColumnElement extends DbElement, DatabaseColumnInfo {
  DbTableElement getTable();
}
