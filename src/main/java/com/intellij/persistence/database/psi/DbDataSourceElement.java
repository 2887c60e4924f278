package com.intellij.persistence.database.psi;

import java.util.List;

public interface DbDataSourceElement extends DbElement {
  DbDataSourceElement[] EMPTY_ARRAY = new DbDataSourceElement[0];

  String getUniqueId();

  List<DbCatalogElement> getCatalogs();

  List<DbSchemaElement> getSchemas();

  List<DbTableElement> getTables();

  List<DbModuleElement> getModules();

  List<DbProcedureElement> getProcedures();

  /** Forgets the elements built so far; the next call builds them again from the delegate. */
  void clearCaches();
}
