package com.intellij.sql.dialects.oracle;

import com.intellij.sql.psi.impl.SqlKeywordTokenType;

/** Every Oracle keyword: the grammar's, the optional ones and the operator words. */
public interface OracleTokens extends OraTypes, OracleOptionalKeywords {
  /**
   * These sit outside OracleOptionalKeywords, yet OracleParserDefinition still finds them, since
   * it lists OracleTokens.
   */
  SqlKeywordTokenType ORA_PRIOR = new SqlKeywordTokenType("prior");
  SqlKeywordTokenType ORA_LIKEC = new SqlKeywordTokenType("likec");
  SqlKeywordTokenType ORA_LIKE2 = new SqlKeywordTokenType("like2");
  SqlKeywordTokenType ORA_LIKE4 = new SqlKeywordTokenType("like4");
}
