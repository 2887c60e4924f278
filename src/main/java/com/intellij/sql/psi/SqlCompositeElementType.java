/*
 * A node type known only by its debug name and bound to no language.
 */
package com.intellij.sql.psi;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NonNls;

public class SqlCompositeElementType extends IElementType {
  public SqlCompositeElementType(@NonNls String debugName) {
    super(debugName, null);
  }
}
