package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * Parses the forms of MySQL ALTER TABLE instructions. Each rule method takes level_ as the nesting
 * depth. On a failure before its pin it rolls back and returns false, and once pinned it keeps the
 * consumed tokens and returns true.
 */
public class MysqlDdlParsing {
  // &(MYSQL_INDEX | MYSQL_KEY)
  private static boolean alter_table_instruction_3_1(PsiBuilder builder_, int level_) {
    // If recursion_guard_ rejects the depth, this returns false before any marker is made. Each
    // sub-call passes level_ + 1, so the depth grows with nesting.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) return false;
    boolean result_ = false;
    Marker pin_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = alter_table_instruction_3_1_0(builder_, level_ + 1);
    // Rolled back whether or not the match succeeded, so this lookahead consumes no tokens and
    // only reports whether MYSQL_INDEX or MYSQL_KEY comes next.
    pin_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // MYSQL_INDEX | MYSQL_KEY
  private static boolean alter_table_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0")) return false;
    return alter_table_instruction_3_1_0_0(builder_, level_ + 1);
  }

  // MYSQL_INDEX | MYSQL_KEY
  private static boolean alter_table_instruction_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_INDEX);
    if (!result_) result_ = consumeToken(builder_, MYSQL_KEY);
    // Restores the position so the caller sees no tokens consumed when neither keyword matches.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (MYSQL_ADD table_constraint)
  private static boolean alter_table_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ADD);
    result_ = result_ && table_constraint(builder_, level_ + 1);
    // The pin is on the last element, so pinned_ always equals result_ and the return value is
    // just result_.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MYSQL_ADD alter_table_instruction_5_1 alter_table_instruction_5_2
  private static boolean alter_table_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ADD);
    result_ = result_ && alter_table_instruction_5_1(builder_, level_ + 1);
    // alter_table_instruction_5_1 returns true whenever its guard passes, so the rule pins as soon
    // as MYSQL_ADD is consumed. From then on the marker is kept and the caller sees success even
    // if the column part fails.
    pinned_ = result_; // pin = 2
    result_ = result_ && alter_table_instruction_5_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [MYSQL_COLUMN]
  private static boolean alter_table_instruction_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_1")) return false;
    // The result of consumeToken is ignored, so the rule matches with or without MYSQL_COLUMN.
    consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // alter_table_instruction_5_2_0
  private static boolean alter_table_instruction_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2")) return false;
    return alter_table_instruction_5_2_0(builder_, level_ + 1);
  }

  // alter_table_instruction_5_2_0_0 | alter_table_instruction_5_2_0_1
  private static boolean alter_table_instruction_5_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A bare column_definition is tried first. Only when it fails, with its marker rolled back, is
    // the same input retried as a parenthesized list.
    result_ = alter_table_instruction_5_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_definition alter_table_instruction_5_2_0_0_1
  private static boolean alter_table_instruction_5_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = column_definition(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_5_2_0_0_1(builder_, level_ + 1);
    // The anchor clause is optional and succeeds whenever its guard passes, so this pins whenever
    // column_definition matches. The parenthesized alternative is tried only when
    // column_definition fails at the start.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [column_anchor_clause]
  private static boolean alter_table_instruction_5_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_0_1")) return false;
    // The result is ignored, so the rule matches with or without an anchor clause.
    column_anchor_clause(builder_, level_ + 1);
    return true;
  }

  // (MYSQL_LEFT_PAREN column_definition alter_table_instruction_5_2_0_1_2 MYSQL_RIGHT_PAREN)
  private static boolean alter_table_instruction_5_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && column_definition(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, alter_table_instruction_5_2_0_1_2(builder_, level_ + 1));
    // The token check comes before result_, so MYSQL_RIGHT_PAREN is still consumed after a failed
    // inner list once the rule is pinned, while the earlier failure stays in result_.
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_table_instruction_5_2_0_1_2_0*
  private static boolean alter_table_instruction_5_2_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_1_2")) return false;
    int pos_ = builder_.getCurrentOffset();
    while (alter_table_instruction_5_2_0_1_2_0(builder_, level_ + 1)) {
      int next_pos_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would repeat forever, so the guard
      // reports it and the loop stops. Zero iterations are allowed, so this returns true whenever
      // its recursion guard passes.
      if (pos_ == next_pos_) {
        empty_element_parsed_guard_(builder_, pos_, "alter_table_instruction_5_2_0_1_2");
        break;
      }
      pos_ = next_pos_;
    }
    return true;
  }

  // alter_table_instruction_5_2_0_1_2_0_0
  private static boolean alter_table_instruction_5_2_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_1_2_0")) return false;
    return alter_table_instruction_5_2_0_1_2_0_0(builder_, level_ + 1);
  }

  // (MYSQL_COMMA column_definition)
  private static boolean alter_table_instruction_5_2_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_1_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    // Without a column after the comma, the comma is rolled back and this returns false, which
    // ends the repetition in alter_table_instruction_5_2_0_1_2.
    result_ = result_ && column_definition(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (MYSQL_ALTER alter_table_instruction_6_1 column alter_table_instruction_6_3)
  private static boolean alter_table_instruction_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && alter_table_instruction_6_1(builder_, level_ + 1);
    // The optional MYSQL_COLUMN always succeeds past its guard, so the rule pins right after
    // MYSQL_ALTER.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // Runs even when the column reference failed, because only pinned_ is checked first. result_
    // is combined last, so the earlier failure is still kept.
    result_ = pinned_ && alter_table_instruction_6_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [MYSQL_COLUMN]
  private static boolean alter_table_instruction_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_1")) return false;
    consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // alter_table_instruction_6_3_0
  private static boolean alter_table_instruction_6_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_3")) return false;
    return alter_table_instruction_6_3_0(builder_, level_ + 1);
  }

  // alter_table_instruction_6_3_0_0 | alter_table_instruction_6_3_0_1
  private static boolean alter_table_instruction_6_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Once MYSQL_SET MYSQL_DEFAULT is consumed, the first alternative is pinned and returns true
    // even if the expression fails. MYSQL_DROP MYSQL_DEFAULT is therefore tried only when SET
    // DEFAULT is absent.
    result_ = alter_table_instruction_6_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_6_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (MYSQL_SET MYSQL_DEFAULT simple_expression)
  private static boolean alter_table_instruction_6_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_3_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_SET, MYSQL_DEFAULT);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (MYSQL_DROP MYSQL_DEFAULT)
  private static boolean alter_table_instruction_6_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_3_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_DROP, MYSQL_DEFAULT);
    // Both keywords are the whole rule, so a lone MYSQL_DROP is rolled back and the alternative
    // fails.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (MYSQL_CHANGE alter_table_instruction_7_1 column column_definition alter_table_instruction_7_4)
  private static boolean alter_table_instruction_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CHANGE);
    result_ = result_ && alter_table_instruction_7_1(builder_, level_ + 1);
    // The optional MYSQL_COLUMN always succeeds past its guard, so the rule pins right after
    // MYSQL_CHANGE.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // After the pin, each step runs regardless of earlier failures. In CHANGE COLUMN a ..., a is
    // parsed as SQL_COLUMN_SHORT_REFERENCE and the rest is handed to column_definition and the
    // optional anchor.
    result_ = pinned_ && report_error_(builder_, column_definition(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_table_instruction_7_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [MYSQL_COLUMN]
  private static boolean alter_table_instruction_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_7_1")) return false;
    consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // [column_anchor_clause]
  private static boolean alter_table_instruction_7_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_7_4")) return false;
    column_anchor_clause(builder_, level_ + 1);
    return true;
  }

  // (MYSQL_MODIFY alter_table_instruction_8_1 column_definition alter_table_instruction_8_3)
  private static boolean alter_table_instruction_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MODIFY);
    result_ = result_ && alter_table_instruction_8_1(builder_, level_ + 1);
    // The optional MYSQL_COLUMN always succeeds past its guard, so the rule pins right after
    // MYSQL_MODIFY, and column_definition failures are still reported with the marker kept.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, column_definition(builder_, level_ + 1));
    result_ = pinned_ && alter_table_instruction_8_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [MYSQL_COLUMN]
  private static boolean alter_table_instruction_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_8_1")) return false;
    consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // [column_anchor_clause]
  private static boolean alter_table_instruction_8_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_8_3")) return false;
    column_anchor_clause(builder_, level_ + 1);
    return true;
  }

  // (MYSQL_DISABLE MYSQL_KEYS)
  private static boolean alter_table_instruction_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_DISABLE, MYSQL_KEYS);
    // The two keywords are the whole rule, so pinned_ equals result_, and a lone MYSQL_DISABLE is
    // rolled back.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (MYSQL_ENABLE MYSQL_KEYS)
  private static boolean alter_table_instruction_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_ENABLE, MYSQL_KEYS);
    // The two keywords are the whole rule, so pinned_ equals result_, and a lone MYSQL_ENABLE is
    // rolled back.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (MYSQL_ORDER MYSQL_BY no_parens_column_list)
  private static boolean alter_table_instruction_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_ORDER, MYSQL_BY);
    // Pinned after MYSQL_ORDER MYSQL_BY, so a missing or broken column list still returns true
    // with the consumed tokens kept.
    pinned_ = result_; // pin = 2
    result_ = result_ && no_parens_column_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
