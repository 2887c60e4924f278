package com.intellij.sql.psi;

/** A name as written: simple (folded by the dialect) or delimited (quoted, kept as written). */
public interface SqlIdentifier extends SqlNameElement {
  boolean isSimpleIdentifier();
}
