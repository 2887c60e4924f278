package com.intellij.sql.psi;

import com.intellij.persistence.database.psi.DbElementType;

/** Element kinds SQL adds to those of the database tree. */
public interface SqlDbElementType {
  /** A procedure or a function, where a call could mean either. */
  DbElementType ANY_CALLABLE = DbElementType.ANY_CALLABLE;
}
