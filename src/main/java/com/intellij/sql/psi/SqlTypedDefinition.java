package com.intellij.sql.psi;

/** A definition with a type element (column, parameter, variable). */
public interface SqlTypedDefinition extends SqlDefinition {
  /**
   * May be null; SqlColumnDefinitionImpl checks for that.
   */
  SqlTypeElement getTypeElement();
}
