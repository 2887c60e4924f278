/*
 * Two one-keyword choices: each consumes ON or OFF, or TRUE or FALSE, and returns false without
 * consuming anything when neither keyword comes next.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseOtherParsing {
  /* ********************************************************** */
  // ON | OFF
  public static boolean on_off(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "on_off")) return false;
    // ON is tried first and OFF only when ON is absent, so at most one token is read.
    boolean result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ON);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OFF);
    return result_;
  }

  /* ********************************************************** */
  // TRUE | FALSE
  public static boolean true_false(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "true_false")) return false;
    // Same order as on_off: TRUE first, then FALSE.
    boolean result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TRUE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FALSE);
    return result_;
  }
}
