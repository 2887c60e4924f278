package com.intellij.sql.dialects.oracle;

import com.intellij.sql.psi.impl.SqlKeywordTokenType;

/** Oracle keywords the grammar does not name but the dialect knows: never reserved. */
public interface OracleOptionalKeywords {
  /**
   * OracleTokens extends this interface, so this constant is also reachable through OracleTokens.
   */
  SqlKeywordTokenType ORA_MULTISET = new SqlKeywordTokenType("multiset");
}
