package com.intellij.sql.psi;

import com.intellij.persistence.database.psi.DbElementType;

/** The kinds of things SQL names stand for, the database tree's kinds included. */
public interface SqlDbElementType {
  /**
   * These are the same instances as DbElementType's, so comparing with == against either agrees.
   */
  DbElementType ANY = DbElementType.ANY;
  DbElementType ANY_CALLABLE = DbElementType.ANY_CALLABLE;
  DbElementType FUNCTION = DbElementType.FUNCTION;
  DbElementType PARAMETER = DbElementType.PARAMETER;
  DbElementType VARIABLE = DbElementType.VARIABLE;
  DbElementType TYPE = DbElementType.TYPE;

  boolean isResolvable();
}
