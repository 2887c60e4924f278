package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DataSourceInfo;

import java.util.List;

/** A data source in the tree; it is also the info of the data source it shows. */
public interface DbDataSourceElement extends DbElement, DataSourceInfo {
  /**
   * One shared empty array for callers that have no data sources to return.
   */
  DbDataSourceElement[] EMPTY_ARRAY = new DbDataSourceElement[0];

  /**
   * The data source's own id, which can differ from its display name.
   */
  String getUniqueId();

  List<DbCatalogElement> getCatalogs();

  List<DbSchemaElement> getSchemas();

  List<DbTableElement> getTables();

  /** The table of that name, schema and catalog (null and "" alike), or null. */
  DbTableElement findTable(String name, String schema, String catalog);

  List<DbModuleElement> getModules();

  List<DbProcedureElement> getProcedures();

  /** Forgets the elements built so far; the next call builds them again from the delegate. */
  void clearCaches();
}
