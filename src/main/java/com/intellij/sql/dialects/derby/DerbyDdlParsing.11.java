package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;

/*
 * This file is an excerpt of a larger class. It holds the last group of generated
 * parser rules for Derby DDL: data type elements, the unique constraint definition,
 * and a parser adapter for comma, parenthesis and semicolon recovery.
 *
 * Members used here but declared elsewhere in the class:
 *   static boolean constraint_name(PsiBuilder builder_, int level_)
 *   static boolean length_definition(PsiBuilder builder_, int level_)
 *   static boolean scale_and_precision(PsiBuilder builder_, int level_)
 *   static boolean type_element_char(PsiBuilder builder_, int level_)
 */
public class DerbyDdlParsing {
  // '(' number ('K'|'M'|'G')? ')'
  private static boolean type_element_general_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_1_1_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    // parseNumber runs only if '(' matched; after a pin, later steps still run through "pinned_
    // &&" so recovery can consume as much of the parenthesised size as is present.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The suffix rule always returns true, so this step only fails through report_error_ when it
    // is not pinned; the trailing "&& result_" keeps an earlier number failure from being lost.
    result_ = pinned_ && report_error_(builder_, type_element_general_1_1_0_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    // Once '(' is consumed the rule is pinned, so a missing number or ')' still keeps the consumed
    // tokens and returns true; report_error_ records the gap instead of backtracking.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned tells the caller the alternative was chosen, even with errors, so
    // sibling alternatives are not tried on the same input.
    return result_ || pinned_;
  }

  // ('K'|'M'|'G')?
  private static boolean type_element_general_1_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_1_1_0_0_2")) return false;
    // The result is ignored because the K/M/G suffix is optional; a failed attempt has already
    // rolled back its own marker.
    type_element_general_1_1_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  // 'K'|'M'|'G'
  private static boolean type_element_general_1_1_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_1_1_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The unit suffix is matched by raw token text rather than a typed element, so K, M and G are
    // accepted wherever the lexer yields those exact texts.
    result_ = consumeToken(builder_, "K");
    if (!result_) result_ = consumeToken(builder_, "M");
    if (!result_) result_ = consumeToken(builder_, "G");
    // On no match the marker rolls back so the optional wrapper leaves the builder where it
    // started.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (CLOB | CHARACTER LARGE OBJECT) ('(' number ('K'|'M'|'G')? ')')?
  private static boolean type_element_general_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_general_3_0(builder_, level_ + 1);
    // Pinning on the CLOB keyword means an unreadable size after it is reported as an error inside
    // this type rather than making the whole type fail.
    pinned_ = result_;
    result_ = result_ && type_element_general_3_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CLOB | CHARACTER LARGE OBJECT
  private static boolean type_element_general_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_0")) return false;
    return type_element_general_3_0_0(builder_, level_ + 1);
  }

  // CLOB | CHARACTER LARGE OBJECT
  private static boolean type_element_general_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_CLOB);
    // The multi-word spelling is tried only after the single CLOB keyword fails, so CLOB always
    // wins when it is the next token.
    if (!result_) result_ = type_element_general_3_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CHARACTER LARGE OBJECT
  private static boolean type_element_general_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_0_0_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin index 1 in consumeTokens lets CHARACTER alone commit this branch; a missing LARGE or
    // OBJECT is then reported instead of backtracking.
    result_ = consumeTokens(builder_, 1, DERBY_CHARACTER, DERBY_LARGE, DERBY_OBJECT);
    pinned_ = result_;
    // With no pin position tracked beyond consumeTokens, rollback happens only when not even
    // CHARACTER was seen.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('(' number ('K'|'M'|'G')? ')')?
  private static boolean type_element_general_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_1")) return false;
    // The optional size is attempted and its result discarded, so CLOB without parentheses is a
    // complete type.
    type_element_general_3_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' number ('K'|'M'|'G')? ')'
  private static boolean type_element_general_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_1_0")) return false;
    return type_element_general_3_1_0_0(builder_, level_ + 1);
  }

  // '(' number ('K'|'M'|'G')? ')'
  private static boolean type_element_general_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_1_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, type_element_general_3_1_0_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('K'|'M'|'G')?
  private static boolean type_element_general_3_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_1_0_0_2")) return false;
    type_element_general_3_1_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  // 'K'|'M'|'G'
  private static boolean type_element_general_3_1_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_1_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "K");
    if (!result_) result_ = consumeToken(builder_, "M");
    if (!result_) result_ = consumeToken(builder_, "G");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // type_element_char (FOR BIT DATA)?
  private static boolean type_element_general_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_4")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_char(builder_, level_ + 1);
    // Committing after the character type means a broken FOR BIT DATA tail is reported here rather
    // than reparsed as another type.
    pinned_ = result_;
    result_ = result_ && type_element_general_4_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (FOR BIT DATA)?
  private static boolean type_element_general_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_4_1")) return false;
    type_element_general_4_1_0(builder_, level_ + 1);
    return true;
  }

  // FOR BIT DATA
  private static boolean type_element_general_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_4_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // FOR alone pins this sequence; FOR followed by something other than BIT DATA yields an error,
    // not a silent skip.
    result_ = consumeTokens(builder_, 1, DERBY_FOR, DERBY_BIT, DERBY_DATA);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (DECIMAL | DEC) scale_and_precision
  private static boolean type_element_general_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_6")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_general_6_0(builder_, level_ + 1);
    // DECIMAL or DEC commits the rule, so scale_and_precision is required and its failure is
    // reported rather than letting another type alternative claim the keyword.
    pinned_ = result_;
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DECIMAL | DEC
  private static boolean type_element_general_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_6_0")) return false;
    return type_element_general_6_0_0(builder_, level_ + 1);
  }

  // DECIMAL | DEC
  private static boolean type_element_general_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_DECIMAL);
    // DECIMAL is tried before DEC; both are separate tokens, so the order only matters for which
    // one is reported as expected.
    if (!result_) result_ = consumeToken(builder_, DERBY_DEC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DOUBLE (PRECISION)?
  private static boolean type_element_general_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_7")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_DOUBLE);
    pinned_ = result_;
    result_ = result_ && type_element_general_7_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (PRECISION)?
  private static boolean type_element_general_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_7_1")) return false;
    // PRECISION is optional, so the result of consumeToken is ignored and DOUBLE on its own is
    // complete.
    consumeToken(builder_, DERBY_PRECISION);
    return true;
  }

  // FLOAT (length_definition)?
  private static boolean type_element_general_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_8")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_FLOAT);
    pinned_ = result_;
    result_ = result_ && type_element_general_8_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (length_definition)?
  private static boolean type_element_general_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_8_1")) return false;
    // length_definition is optional; its failure leaves FLOAT as a complete type.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // (INTEGER | INT)
  private static boolean type_element_general_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9")) return false;
    return type_element_general_9_0(builder_, level_ + 1);
  }

  // INTEGER | INT
  private static boolean type_element_general_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_INTEGER);
     if (!result_) result_ = consumeToken(builder_, DERBY_INT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LONG VARCHAR (FOR BIT DATA)?
  private static boolean type_element_general_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_10")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin index 1 commits on LONG, so LONG not followed by VARCHAR is an error within this
    // rule.
    result_ = consumeTokens(builder_, 1, DERBY_LONG, DERBY_VARCHAR);
    pinned_ = result_;
    result_ = result_ && type_element_general_10_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (FOR BIT DATA)?
  private static boolean type_element_general_10_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_10_2")) return false;
    type_element_general_10_2_0(builder_, level_ + 1);
    return true;
  }

  // FOR BIT DATA
  private static boolean type_element_general_10_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_10_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DERBY_FOR, DERBY_BIT, DERBY_DATA);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NUMERIC scale_and_precision
  private static boolean type_element_general_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_11")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_NUMERIC);
    pinned_ = result_;
    // Unlike FLOAT's length, scale_and_precision is mandatory after NUMERIC and is checked only
    // once the keyword has pinned the rule.
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_name UNIQUE column_list_as_ref_list
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // Quick exit when the next token cannot start this rule; replaceVariants records the rule name
    // for completion and error messages before returning false.
    if (!nextTokenIs(builder_, DERBY_CONSTRAINT) && !nextTokenIs(builder_, DERBY_UNIQUE)
        && replaceVariants(builder_, 2, "<unique constraint definition>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<unique constraint definition>");
    // constraint_name is parsed first and must succeed for UNIQUE to be tried; the pin is set only
    // after UNIQUE, so a failure before it rolls back completely.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DERBY_UNIQUE);
    pinned_ = result_;
    // After UNIQUE pins, a bad or missing column list still produces a
    // DERBY_UNIQUE_CONSTRAINT_DEFINITION node, with the error recorded inside it.
    result_ = result_ && DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DERBY_UNIQUE_CONSTRAINT_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Shared recovery parser passed as an object so error recovery can skip ahead to a comma,
   * parenthesis or semicolon; it adds one level for the recursion guard.
   */
  final static GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return DerbyGeneratedParser.comma_paren_semicolon_recover(builder_, level_+1);
    }
  };
}
