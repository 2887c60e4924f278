/*
 * Lists the SQL brace pairs: parentheses are marked structural, square brackets are not.
 */
package com.intellij.sql.psi.impl.support;

import com.intellij.lang.BracePair;
import com.intellij.sql.psi.SqlTokens;

public class SqlPairedBraceMatcher {
  public static final BracePair[] PAIRS = {
    new BracePair(SqlTokens.SQL_LEFT_PAREN, SqlTokens.SQL_RIGHT_PAREN, true),
    new BracePair(SqlTokens.SQL_LEFT_BRACKET, SqlTokens.SQL_RIGHT_BRACKET, false)
  };
}
