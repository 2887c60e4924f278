/*
 * Wraps a single column as a leaf diff entry with no children.
 */
package com.intellij.persistence.database.diff;

import com.intellij.persistence.database.psi.DbColumnElement;

public class DbColumnDiffElement extends DbDiffElement<DbColumnElement> {
  public DbColumnDiffElement(final DbColumnElement element) {
    super(element);
  }

  @Override
  public boolean isContainer() {
    return false;
  }
}
