package com.intellij.persistence.database;

import java.util.List;

/**
 * A source of database metadata: the tables and procedures it describes.
 */
public interface DataSourceInfo {
  String getName();

  String getUniqueId();

  /**
   * Tables in their full form, with columns, keys and indices.
   */
  List<? extends DatabaseTableLongInfo> getTables();

  List<? extends DatabaseProcedureInfo> getProcedures();
}
