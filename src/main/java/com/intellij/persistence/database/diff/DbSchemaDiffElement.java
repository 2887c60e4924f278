/*
 * Builds a schema's diff children anew on each call from its database children, keeping only
 * catalog, schema and table rows, all sharing this row's settings.
 */
package com.intellij.persistence.database.diff;

import com.intellij.ide.diff.DiffElement;
import com.intellij.persistence.database.psi.DbSchemaElement;

/**
 * Schema row: its tables are its children.
 */
public class DbSchemaDiffElement extends DbDiffElement<DbSchemaElement> {
  public DbSchemaDiffElement(DbSchemaElement element) {
    super(element);
  }

  @Override
  public DiffElement[] getChildren() {
    return DbDataSourceDiffElement.children(getValue().getDbChildren(), getSettings());
  }
}
