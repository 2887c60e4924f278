package com.intellij.sql.psi.impl;

import org.jetbrains.annotations.NonNls;

/**
 * A keyword token; toString() is the keyword's text, which the lexer's keyword map is keyed on.
 */
public class SqlKeywordTokenType extends SqlTokenType {
  public SqlKeywordTokenType(@NonNls String keyword) {
    // SqlPsiElementFactory.isAlias recognises an AS keyword by this type.
    super(keyword);
  }
}
