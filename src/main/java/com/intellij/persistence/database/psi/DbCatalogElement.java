/*
 * A catalog node in the database tree, listing its schemas.
 */
package com.intellij.persistence.database.psi;

import java.util.List;

public interface DbCatalogElement extends DbElement {
  List<DbSchemaElement> getSchemas();
}
