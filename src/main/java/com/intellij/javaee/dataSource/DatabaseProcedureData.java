/*
 * Holds the catalog, schema, name and remarks of one stored routine, fixed at construction, plus a
 * list of prototypes that starts empty and is package-visible so code of this package can add to
 * it.
 */
package com.intellij.javaee.dataSource;

import com.intellij.persistence.database.DatabaseProcedureInfo;

import java.util.ArrayList;
import java.util.List;

/** A procedure or function of a data source as JDBC metadata describes it, one prototype per overload. */
public class DatabaseProcedureData implements DatabaseProcedureInfo {
  private final String myCatalog;
  private final String mySchema;
  private final String myName;
  private final String myRemarks;
  final List<SimplePrototype<DatabaseTableFieldData, DatabaseTableFieldData>> myPrototypes =
    new ArrayList<SimplePrototype<DatabaseTableFieldData, DatabaseTableFieldData>>();

  public DatabaseProcedureData(String catalog, String schema, String name, String remarks) {
    myCatalog = catalog;
    mySchema = schema;
    myName = name;
    myRemarks = remarks;
  }

  public String getName() {
    return myName;
  }

  public String getSchema() {
    return mySchema;
  }

  public String getCatalog() {
    return myCatalog;
  }

  /**
   * Returns null on every call, so a routine read this way never reports a package.
   */
  public String getPackage() {
    return null;
  }

  public String getRemarks() {
    return myRemarks;
  }

  /**
   * Returns the field's own list rather than a copy, so callers see and change the same
   * prototypes.
   */
  public List<SimplePrototype<DatabaseTableFieldData, DatabaseTableFieldData>> getPrototypes() {
    return myPrototypes;
  }
}
