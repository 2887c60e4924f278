/*
 * A schema node under a catalog, holding tables, packages and procedures.
 */
package com.intellij.persistence.database.psi;

import java.util.List;

public interface DbSchemaElement extends DbGroupElement {
  DbCatalogElement getDbParent();

  List<DbTableElement> getTables();

  List<DbModuleElement> getModules();
}
