package com.intellij.sql.psi;

/** A SQL element that defines a named object. */
public interface SqlDefinition extends SqlElement {
  String getName();

  SqlNameElement getNameElement();
}
