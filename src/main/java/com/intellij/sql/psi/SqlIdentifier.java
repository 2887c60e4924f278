package com.intellij.sql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;

/** A name as written in SQL, plain or quoted. */
public interface SqlIdentifier extends SqlNameElement {
  ASTNode getNode();

  String getName();

  boolean isSimpleIdentifier();

  TextRange getNameRangeInElement();
}
