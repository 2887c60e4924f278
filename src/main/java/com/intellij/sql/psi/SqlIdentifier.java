package com.intellij.sql.psi;

import com.intellij.lang.ASTNode;

/** A name as written in SQL, plain or quoted. */
public interface SqlIdentifier extends SqlNameElement {
  ASTNode getNode();

  /**
   * This is the name SqlAliasImpl reports for an alias that holds this identifier.
   */
  String getName();

  boolean isSimpleIdentifier();
}
