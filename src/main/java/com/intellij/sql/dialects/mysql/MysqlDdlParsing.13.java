package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * Static rule functions for DDL clauses. Each takes the builder and the current nesting depth and
 * returns whether it matched. A rule that returns false leaves the token position where it found
 * it, so callers can try the next alternative.
 */
public class MysqlDdlParsing {

  private static boolean other_table_option_8(PsiBuilder builder_, int level_) {
    // The guard checks the nesting depth. When it refuses, the rule fails before opening a marker,
    // so nothing is consumed.
    if (!recursion_guard_(builder_, level_, "other_table_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_INSERT_METHOD);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && other_table_option_8_2(builder_, level_ + 1);
    // rollbackTo undoes every token taken since mark(). drop keeps them but adds no node of its
    // own, so the caller's node owns these tokens.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * This wrapper only adds a guarded depth step around its single alternative group.
   */
  private static boolean other_table_option_8_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_8_2")) return false;
    return other_table_option_8_2_0(builder_, level_ + 1);
  }

  private static boolean other_table_option_8_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_8_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_NO);
    // Alternatives are tried in this order and the first match wins. Exactly one of NO, FIRST or
    // LAST is taken.
    if (!result_) result_ = consumeToken(builder_, MYSQL_FIRST);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LAST);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Options 9 to 11 differ only in the leading keyword. Each needs a number after the keyword and
   * the optional eq_opt part, so "MAX_ROWS=" with no number fails and is rolled back.
   */
  private static boolean other_table_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_KEY_BLOCK_SIZE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean other_table_option_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_MAX_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean other_table_option_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_MIN_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean other_table_option_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_PACK_KEYS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && other_table_option_12_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean other_table_option_12_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_12_2")) return false;
    return other_table_option_12_2_0(builder_, level_ + 1);
  }

  private static boolean other_table_option_12_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_12_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_DEFAULT);
    // DEFAULT is checked before MysqlOtherParsing.zero_one, so the keyword form wins when both
    // could apply.
    if (!result_) result_ = MysqlOtherParsing.zero_one(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean other_table_option_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_PASSWORD);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // Only a string value is accepted after PASSWORD. A bare identifier fails the option.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean other_table_option_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_ROW_FORMAT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && other_table_option_14_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean other_table_option_14_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_14_2")) return false;
    return other_table_option_14_2_0(builder_, level_ + 1);
  }

  private static boolean other_table_option_14_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_14_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_DEFAULT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DYNAMIC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_FIXED);
    if (!result_) result_ = consumeToken(builder_, MYSQL_COMPRESSED);
    if (!result_) result_ = consumeToken(builder_, MYSQL_REDUNDANT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_COMPACT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * The table list must be inside parentheses. "UNION = t1" without them does not match.
   */
  private static boolean other_table_option_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_UNION);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlOtherParsing.table_ref_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean partition_by_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<partition by option>");
    // HASH is tried before KEY, and both may start with LINEAR. For "LINEAR KEY (a)", the HASH
    // branch takes LINEAR, fails at KEY and rolls back, so the KEY branch sees LINEAR again. Any
    // new branch that shares a prefix must also roll back fully on failure.
    result_ = partition_by_option_0(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_1(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_2(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_3(builder_, level_ + 1);
    // Only a full match of one branch wraps the consumed tokens in a MYSQL_PARTITION_BY_OPTION
    // node. On failure the builder goes back to where this rule began.
    if (result_) {
      marker_.done(MYSQL_PARTITION_BY_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    // The returned value is whatever exitErrorRecordingSection gives back, not the plain result of
    // the four branches. The section must be exited on both the success and the failure path.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // LINEAR? HASH LEFT_PAREN expression RIGHT_PAREN
  private static boolean partition_by_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_by_option_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_HASH);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_by_option_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_0_0")) return false;
    // The outcome is ignored on purpose. LINEAR is optional, so this step always succeeds, with or
    // without the keyword.
    consumeToken(builder_, MYSQL_LINEAR);
    return true;
  }

  // LINEAR? KEY LEFT_PAREN column_list? RIGHT_PAREN
  private static boolean partition_by_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_by_option_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_KEY);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && partition_by_option_1_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_by_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_1_0")) return false;
    consumeToken(builder_, MYSQL_LINEAR);
    return true;
  }

  // column_list?
  private static boolean partition_by_option_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_1_3")) return false;
    // The list may be empty, so "KEY ()" parses. A failed column_list is not an error here.
    MysqlGeneratedParser.column_list(builder_, level_ + 1);
    return true;
  }

  // RANGE ((LEFT_PAREN expression RIGHT_PAREN) | (COLUMNS LEFT_PAREN column_list RIGHT_PAREN))
  private static boolean partition_by_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_RANGE);
    result_ = result_ && partition_by_option_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_by_option_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_2_1")) return false;
    return partition_by_option_2_1_0(builder_, level_ + 1);
  }

  //  (LEFT_PAREN expression RIGHT_PAREN) | (COLUMNS LEFT_PAREN column_list RIGHT_PAREN)
  private static boolean partition_by_option_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The two branches start with different tokens, LEFT_PAREN or COLUMNS, so at most one of them
    // can match.
    result_ = partition_by_option_2_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_2_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_by_option_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_2_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_by_option_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_2_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COLUMNS);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_by_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_LIST);
    result_ = result_ && partition_by_option_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_by_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_3_1")) return false;
    return partition_by_option_3_1_0(builder_, level_ + 1);
  }

  //  (LEFT_PAREN expression RIGHT_PAREN) | (COLUMNS LEFT_PAREN column_list RIGHT_PAREN)
  private static boolean partition_by_option_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LIST accepts exactly the same two forms as RANGE. A change to one is not picked up by the
    // other.
    result_ = partition_by_option_3_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_3_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_by_option_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_3_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_by_option_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_3_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COLUMNS);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PARTITION identifier (VALUES ...)? partition_parameters ...
  public static boolean partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition")) return false;
    // This cheap look-ahead rejects any input not starting with PARTITION before a marker is
    // opened, so a mismatch creates no marker at all.
    if (!nextTokenIs(builder_, MYSQL_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_PARTITION);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    // Steps run strictly in this order. The && chain stops at the first failure, so later parsers
    // are never called once one has failed.
    result_ = result_ && partition_definition_2(builder_, level_ + 1);
    result_ = result_ && partition_parameters(builder_, level_ + 1);
    result_ = result_ && partition_definition_4(builder_, level_ + 1);
    // The MYSQL_PARTITION_DEFINITION node is created only when every step matched. A failure in
    // any later step also undoes the PARTITION keyword and the identifier.
    if (result_) {
      marker_.done(MYSQL_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // optional VALUES clause
  private static boolean partition_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition_2")) return false;
    // The result is ignored, so a bad VALUES clause does not fail the partition. The branch rolls
    // back to before VALUES and parsing goes on at that same token with partition_parameters.
    partition_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // VALUES ...
  private static boolean partition_definition_2_0(PsiBuilder builder_, int level_) {
    // VALUES alone, with nothing valid after it, does not match. The keyword is then given back to
    // the caller.
    if (!recursion_guard_(builder_, level_, "partition_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_VALUES);
    result_ = result_ && partition_definition_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
