package com.intellij.sql.psi;

import com.intellij.sql.psi.impl.SqlKeywordTokenType;

/** Keywords every dialect shares. */
public interface SqlCommonKeywords {
  /**
   * SqlCompositeElement.findChildByType matches keyword types by text ignoring case, so this one
   * AS token type also finds each dialect's own AS.
   */
  SqlKeywordTokenType SQL_AS = SqlTokens.SQL_AS;
}
