package com.intellij.sql.psi;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiNamedElement;

/** A named definition: a table, view, column, procedure, parameter ... */
public interface SqlDefinition extends SqlElement, PsiNamedElement {
  /**
   * The implementations shown find the name among the children, so this can be null.
   */
  SqlNameElement getNameElement();

  DbElementType getDefinitionType();
}
