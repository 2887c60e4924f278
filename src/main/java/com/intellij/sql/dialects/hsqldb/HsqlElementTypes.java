/*
 * Declares the file-level node type of HSQLDB SQL files, bound to HsqldbDialect.INSTANCE.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.sql.psi.stubs.SqlFileElementType;

public interface HsqlElementTypes {
  SqlFileElementType HSQL_SQL_FILE = new SqlFileElementType("HSQL_SQL_FILE", HsqldbDialect.INSTANCE);
}
