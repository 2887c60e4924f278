package com.intellij.sql.psi;

/** A reference to a database object by name. */
public interface SqlReferenceExpression extends SqlNameElement {
  SqlIdentifier getIdentifier();
}
