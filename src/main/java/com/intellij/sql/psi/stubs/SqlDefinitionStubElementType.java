package com.intellij.sql.psi.stubs;

import com.intellij.sql.psi.SqlCompositeElementType;

/** The node type of a definition that an index could keep as a stub (name and place without the tree). */
public class SqlDefinitionStubElementType extends SqlCompositeElementType {
  /**
   * Adds nothing to the composite type; the class only marks which definitions can have a stub.
   */
  public SqlDefinitionStubElementType(String debugName) {
    super(debugName);
  }
}
