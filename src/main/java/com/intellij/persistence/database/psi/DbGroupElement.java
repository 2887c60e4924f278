package com.intellij.persistence.database.psi;

import java.util.List;

/** An element that holds procedures: a schema or a package. */
public interface DbGroupElement extends DbElement {
  /**
   * The procedures held directly by this schema or package.
   */
  List<DbProcedureElement> getProcedures();
}
