package com.intellij.sql.psi;

/** The select list of a query. */
public interface SqlSelectClause extends SqlElement {
}
