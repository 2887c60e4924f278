/*
 * Holds the file element type that ties SQLite files to the SQLite dialect singleton.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.sql.psi.stubs.SqlFileElementType;

public interface SqliteElementTypes {
  SqlFileElementType SQLITE_SQL_FILE = new SqlFileElementType("SQLITE_SQL_FILE", SqliteDialect.INSTANCE);
}
