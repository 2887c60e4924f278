package com.intellij.sql.psi;

/** A JDBC escape call, {call p(?)}. */
public interface JdbcProcedureCall extends SqlElement {
}
