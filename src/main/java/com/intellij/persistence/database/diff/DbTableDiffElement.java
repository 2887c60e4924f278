/*
 * Wraps a table for the diff. When built as a container, each getChildren call creates one column
 * element per column, so the columns appear as child rows. Otherwise the table is a leaf.
 */
package com.intellij.persistence.database.diff;

import com.intellij.ide.diff.DiffElement;
import com.intellij.persistence.database.psi.DbColumnElement;
import com.intellij.persistence.database.psi.DbTableElement;

import java.util.List;

public class DbTableDiffElement extends DbDiffElement<DbTableElement> {
  private final boolean isContainer;

  public DbTableDiffElement(final DbTableElement element, boolean container) {
    super(element);
    isContainer = container;
  }

  @Override
  public DiffElement[] getChildren() {
    if (isContainer()) {
      List<? extends DbColumnElement> columns = getValue().getColumns();
      DbColumnDiffElement[] children = new DbColumnDiffElement[columns.size()];
      for (int i = 0; i < columns.size(); i++) {
        children[i] = new DbColumnDiffElement(columns.get(i));
        // Each child needs the parent's settings, or its flag lookups would fail.
        children[i].setSettings(getSettings());
      }
      return children;
    }
    else {
      return super.getChildren();
    }
  }

  @Override
  public boolean isContainer() {
    return isContainer;
  }
}
