package com.intellij.sql.psi;

import com.intellij.util.IncorrectOperationException;

/** The element that names a definition: a reference expression or a bare identifier. */
public interface SqlNameElement extends SqlElement {
  String getName();

  /**
   * Returns the element that is now in the tree, which can be a new one. Keep using the result,
   * not the receiver.
   */
  SqlElement setName(String name) throws IncorrectOperationException;
}
