package com.intellij.sql.psi;

/** An expression; its type is what the dialect and the resolved names tell. */
public interface SqlExpression extends SqlElement {
  /**
   * The implementations shown return UNKNOWN rather than null when nothing is known.
   */
  SqlType getSqlType();
}
