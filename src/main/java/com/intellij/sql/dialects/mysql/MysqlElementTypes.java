package com.intellij.sql.dialects.mysql;

import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;

/** The root type of a MySQL file and the reference types only MySQL has. */
public interface MysqlElementTypes {
  /**
   * Built with MysqlDialect.INSTANCE, so reading this field initializes MysqlDialect first.
   */
  IFileElementType MYSQL_SQL_FILE = new SqlFileElementType("MYSQL_SQL_FILE", MysqlDialect.INSTANCE);

  /**
   * A nested interface initializes on its own, so these types are created only when one is first
   * read.
   */
  interface Extra {
    SqlReferenceElementType MYSQL_EVENT_REFERENCE = new SqlReferenceElementType("MYSQL_EVENT_REFERENCE");
    SqlReferenceElementType MYSQL_SERVER_REFERENCE = new SqlReferenceElementType("MYSQL_SERVER_REFERENCE");
  }
}
