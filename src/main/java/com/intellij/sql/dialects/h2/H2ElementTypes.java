package com.intellij.sql.dialects.h2;

import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;

/** The H2 file node type and the reference types only H2 has. */
public interface H2ElementTypes {
  /**
   * The file node bound to the H2 dialect. Touching it initializes H2Dialect.
   */
  SqlFileElementType H2_SQL_FILE = new SqlFileElementType("H2_SQL_FILE", H2Dialect.INSTANCE);

  interface Extra {
    SqlReferenceElementType H2_CONSTANT_REFERENCE = new SqlReferenceElementType("H2_CONSTANT_REFERENCE");
  }
}
