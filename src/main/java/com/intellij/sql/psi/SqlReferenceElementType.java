package com.intellij.sql.psi;

import org.jetbrains.annotations.NonNls;

/**
 * The type of a reference node; SqlGeneratedParserUtil.parseReference builds a node of the type it is given.
 */
public class SqlReferenceElementType extends SqlCompositeElementType {
  public SqlReferenceElementType(@NonNls String debugName) {
    super(debugName);
  }
}
