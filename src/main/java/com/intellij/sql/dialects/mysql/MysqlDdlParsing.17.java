package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Static parse rules for MySQL DDL fragments. Each takes the builder and the current nesting level
 * and passes level_ + 1 to nested rules. An unpinned rule that returns false leaves the builder
 * position unchanged.
 */
public class MysqlDdlParsing {
  // (COMMA user_reference)*
  private static boolean revoke_statement_5(PsiBuilder builder_, int level_) {
    // A failed depth check makes the rule fail without consuming input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_5")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    // Zero repetitions is a valid match, so this method returns true even when nothing follows. ",
    // a, b" consumes both pairs.
    while (revoke_statement_5_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // If an element succeeds without advancing the offset, the loop would never end. The guard
      // records the zero-width match and stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "revoke_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (COMMA user_reference)
  private static boolean revoke_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_5_0")) {
      return false;
    }
    return revoke_statement_5_0_0(builder_, level_ + 1);
  }

  // COMMA user_reference
  private static boolean revoke_statement_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_5_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      // A trailing "," with no user reference is rolled back. The comma stays for the caller, and
      // the enclosing loop stops.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LEFT_PAREN number (COMMA number)? RIGHT_PAREN
  static boolean scale_and_opt_precision(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    // The rule pins on LEFT_PAREN. From here on the marker is dropped, not rolled back, and the
    // method returns true even if the rest is incomplete. Errors are reported instead of
    // backtracking.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // The sub-parse sits before "&& result_" so it still runs after the number has failed. Once
    // the paren is pinned, every remaining part is attempted and reported. Moving result_ first
    // would short-circuit and skip them.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, scale_and_opt_precision_2(builder_, level_ + 1)) && result_;
    // This also runs whenever pinned_ is set, so an input like "(10" still has its closing paren
    // looked for after a missing or bad number.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // This is true for a partial match once the paren was consumed, so callers cannot use it to
    // try another alternative. For example, "(10" yields true with an error recorded.
    return result_ || pinned_;
  }

  // (COMMA number)?
  private static boolean scale_and_opt_precision_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision_2")) {
      return false;
    }
    // The optional group's outcome is ignored, so this always matches. A lone comma is rolled back
    // by the inner rule and left unconsumed.
    scale_and_opt_precision_2_0(builder_, level_ + 1);
    return true;
  }

  // (COMMA number)
  private static boolean scale_and_opt_precision_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      // A comma without a following number is restored here, so "(10,)" leaves the comma for the
      // closing-paren check, which then fails.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LEFT_PAREN number COMMA number RIGHT_PAREN
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // The comma is required here, unlike in scale_and_opt_precision. "(10)" therefore pins and
    // reports an error, while "(10,2)" succeeds.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1)) && result_;
    // This follows the same pinned ordering as scale_and_opt_precision: each remaining step runs
    // before result_ is combined, so all errors after the paren are reported.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // AT simple_expression plus_interval*
  //       | EVERY schedule_interval (STARTS simple_expression plus_interval*)? (ENDS simple_expression plus_interval*)?
  public static boolean schedule_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause")) {
      return false;
    }
    // replaceVariants is reached only when the next token is neither AT nor EVERY. The method
    // gives up early only if that call returns true.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_AT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_EVERY)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<schedule clause>")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<schedule clause>");
    result_ = schedule_clause_0(builder_, level_ + 1);
    // This is an ordered choice. The two alternatives begin with different tokens, so at most one
    // can get past its first step.
    if (!result_) result_ = schedule_clause_1(builder_, level_ + 1);
    if (result_) {
      // This is the only method here that completes a node. Every other rule drops its marker, so
      // its tokens attach to the enclosing node.
      marker_.done(MysqlTypes.MYSQL_SCHEDULE_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    // This rule has no pin. A failed match has already been rolled back, and false is returned.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AT simple_expression plus_interval*
  private static boolean schedule_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AT);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // plus_interval* always succeeds, so a match needs only AT and an expression.
    result_ = result_ && schedule_clause_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // plus_interval*
  private static boolean schedule_clause_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_0_2")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (plus_interval(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "schedule_clause_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // EVERY schedule_interval (STARTS simple_expression plus_interval*)? (ENDS simple_expression plus_interval*)?
  private static boolean schedule_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_EVERY);
    result_ = result_ && schedule_interval(builder_, level_ + 1);
    // Both optional parts always succeed, so "EVERY 1 DAY" alone is a complete match.
    result_ = result_ && schedule_clause_1_2(builder_, level_ + 1);
    result_ = result_ && schedule_clause_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (STARTS simple_expression plus_interval*)?
  private static boolean schedule_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_2")) {
      return false;
    }
    // For example, "STARTS" with no expression after it is rolled back. This method still returns
    // true, and the STARTS token is left for whatever follows.
    schedule_clause_1_2_0(builder_, level_ + 1);
    return true;
  }

  // STARTS simple_expression plus_interval*
  private static boolean schedule_clause_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_STARTS);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && schedule_clause_1_2_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // plus_interval*
  private static boolean schedule_clause_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_2_0_2")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (plus_interval(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "schedule_clause_1_2_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (ENDS simple_expression plus_interval*)?
  private static boolean schedule_clause_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_3")) {
      return false;
    }
    // A partial ENDS group is rolled back in the same way as STARTS. ENDS may appear without
    // STARTS.
    schedule_clause_1_3_0(builder_, level_ + 1);
    return true;
  }

  // ENDS simple_expression plus_interval*
  private static boolean schedule_clause_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ENDS);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && schedule_clause_1_3_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // plus_interval*
  private static boolean schedule_clause_1_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_3_0_2")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (plus_interval(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "schedule_clause_1_3_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // number (YEAR_MONTH | QUARTER | MONTH | ... | MINUTE)
  static boolean schedule_interval(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_interval")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // Both parts are needed: for "1" with no unit, the number is restored and the rule fails.
    result_ = result_ && schedule_interval_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (YEAR_MONTH | QUARTER | MONTH | DAY_HOUR | HOUR_MINUTE | MINUTE_SECOND | WEEK | SECOND | YEAR | DAY_MINUTE | DAY_SECOND | DAY | HOUR_SECOND | HOUR | MINUTE)
  private static boolean schedule_interval_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_interval_1")) {
      return false;
    }
    return schedule_interval_1_0(builder_, level_ + 1);
  }

  // YEAR_MONTH | QUARTER | MONTH | DAY_HOUR | HOUR_MINUTE | MINUTE_SECOND | WEEK | SECOND | YEAR | DAY_MINUTE | DAY_SECOND | DAY | HOUR_SECOND | HOUR | MINUTE
  private static boolean schedule_interval_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_interval_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each alternative consumes one token of its own type, so at most one can match. For example,
    // YEAR and YEAR_MONTH are separate tokens, and reordering does not change the result.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_YEAR_MONTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_QUARTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MONTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DAY_HOUR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HOUR_MINUTE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MINUTE_SECOND);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_WEEK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SECOND);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_YEAR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DAY_MINUTE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DAY_SECOND);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DAY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HOUR_SECOND);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HOUR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MINUTE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // HOST const_string
  //       | DATABASE const_string
  //       | USER const_string
  //       | PASSWORD const_string
  //       | SOCKET const_string
  //       | OWNER const_string
  //       | PORT const_number
  static boolean server_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every alternative rolls back on failure, so each attempt starts from the same position. For
    // "HOST 5", HOST is consumed, the string fails, HOST is restored, and the remaining options
    // fail too.
    result_ = server_option_0(builder_, level_ + 1);
    if (!result_) result_ = server_option_1(builder_, level_ + 1);
    if (!result_) result_ = server_option_2(builder_, level_ + 1);
    if (!result_) result_ = server_option_3(builder_, level_ + 1);
    if (!result_) result_ = server_option_4(builder_, level_ + 1);
    if (!result_) result_ = server_option_5(builder_, level_ + 1);
    // PORT is the only option that takes a number rather than a string.
    if (!result_) result_ = server_option_6(builder_, level_ + 1);
    if (!result_) {
      // No option matched, so nothing is consumed and no node is produced.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // HOST const_string
  private static boolean server_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HOST);
    // The keyword alone is not enough; without the string the whole option is undone.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATABASE const_string
  private static boolean server_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DATABASE);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USER const_string
  private static boolean server_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_USER);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PASSWORD const_string
  private static boolean server_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PASSWORD);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SOCKET const_string
  private static boolean server_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_4")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SOCKET);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OWNER const_string
  private static boolean server_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_5")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OWNER);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PORT const_number
  private static boolean server_option_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_6")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PORT);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
