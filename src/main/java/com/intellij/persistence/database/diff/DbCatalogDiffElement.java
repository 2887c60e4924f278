/*
 * Builds a catalog's diff children anew on each call from its database children, keeping only
 * catalog, schema and table rows, all sharing this row's settings.
 */
package com.intellij.persistence.database.diff;

import com.intellij.ide.diff.DiffElement;
import com.intellij.persistence.database.psi.DbCatalogElement;

/**
 * Catalog row: its schemas are its children.
 */
public class DbCatalogDiffElement extends DbDiffElement<DbCatalogElement> {
  public DbCatalogDiffElement(DbCatalogElement element) {
    super(element);
  }

  @Override
  public DiffElement[] getChildren() {
    return DbDataSourceDiffElement.children(getValue().getDbChildren(), getSettings());
  }
}
