package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.oracle.OracleElementTypes.Extra;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OraDdl2Parsing {
  private static boolean file_permissions_clause_9_0(PsiBuilder builder_, int level_) {
    // Each rule first passes through recursion_guard_. A false result fails the rule before any
    // marker is made or any token is consumed.
    if (!recursion_guard_(builder_, level_, "file_permissions_clause_9_0")) return false;
    return file_permissions_clause_9_0_0(builder_, level_ + 1);

  }

  // COMMA string
  private static boolean file_permissions_clause_9_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "file_permissions_clause_9_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The comma and the string form one unit. A comma with no string after it is rolled back, so
    // the comma is left for the caller.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // FLASHBACK ARCHIVE [flashback_archive_reference]
  //   | NO FLASHBACK ARCHIVE
  public static boolean flashback_archive_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_clause")) return false;
    // Cheap early exit when the next token is neither FLASHBACK nor NO. It returns false before
    // any marker or error section exists, but only when replaceVariants also returns true.
    // Otherwise parsing goes on to the alternatives.
    if (!nextTokenIs(builder_, ORA_FLASHBACK) && !nextTokenIs(builder_, ORA_NO)
        && replaceVariants(builder_, 2, "<flashback archive clause>")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Opens an error-recording section before the alternatives are tried. The exit call below runs
    // on both success and failure, so every return after this point must go through it to keep the
    // section paired.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<flashback archive clause>");
    result_ = flashback_archive_clause_0(builder_, level_ + 1);
    if (!result_) result_ = flashback_archive_clause_1(builder_, level_ + 1);
    // Only a successful match becomes an ORA_FLASHBACK_ARCHIVE_CLAUSE node. On failure the
    // rollback restores the builder position, so the caller sees no consumed tokens.
    if (result_) marker_.done(ORA_FLASHBACK_ARCHIVE_CLAUSE);
    else marker_.rollbackTo();
    // The final result is whatever exitErrorRecordingSection returns, not simply the result of the
    // alternatives.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // FLASHBACK ARCHIVE [flashback_archive_reference]
  private static boolean flashback_archive_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // FLASHBACK and ARCHIVE must appear together and in this order.
    result_ = consumeTokens(builder_, 0, ORA_FLASHBACK, ORA_ARCHIVE);
    result_ = result_ && flashback_archive_clause_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ flashback_archive_reference ]
  private static boolean flashback_archive_clause_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_clause_0_2")) return false;
    // The archive reference is optional. Its result is ignored, so "FLASHBACK ARCHIVE" with
    // nothing after it still matches.
    parseReference(builder_, level_ + 1, Extra.ORA_FLASHBACK_ARCHIVE_REFERENCE);
    return true;
  }

  // NO FLASHBACK ARCHIVE
  private static boolean flashback_archive_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All three keywords are required. A partial match such as "NO FLASHBACK" rolls back
    // completely.
    result_ = consumeTokens(builder_, 0, ORA_NO, ORA_FLASHBACK, ORA_ARCHIVE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // SET DEFAULT
  //   | (ADD | MODIFY) TABLESPACE tablespace_reference [flashback_archive_quota]
  //   | REMOVE TABLESPACE tablespace_reference
  //   | MODIFY RETENTION flashback_archive_retention
  //   | PURGE (ALL | BEFORE (SCN simple_expression | TIMESTAMP simple_expression))
  static boolean flashback_archive_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Ordered choice, where the first alternative that matches wins. Both option_1 and option_3
    // can start with MODIFY. If option_1 sees MODIFY but no TABLESPACE, it rolls back to its own
    // marker, so option_3 starts again at MODIFY. Any new alternative that shares a prefix must
    // also roll back on failure for this to keep working.
    result_ = flashback_archive_option_0(builder_, level_ + 1);
    if (!result_) result_ = flashback_archive_option_1(builder_, level_ + 1);
    if (!result_) result_ = flashback_archive_option_2(builder_, level_ + 1);
    if (!result_) result_ = flashback_archive_option_3(builder_, level_ + 1);
    if (!result_) result_ = flashback_archive_option_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET DEFAULT
  private static boolean flashback_archive_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SET, ORA_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ADD | MODIFY) TABLESPACE tablespace_reference [flashback_archive_quota]
  private static boolean flashback_archive_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = flashback_archive_option_1_0(builder_, level_ + 1);
    // After ADD or MODIFY, the TABLESPACE keyword and a tablespace reference are both required.
    // Only the quota at the end is optional.
    result_ = result_ && consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    result_ = result_ && flashback_archive_option_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ADD | MODIFY
  private static boolean flashback_archive_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_option_1_0")) return false;
    return flashback_archive_option_1_0_0(builder_, level_ + 1);
  }

  // ADD | MODIFY
  private static boolean flashback_archive_option_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_option_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ADD);
    if (!result_) result_ = consumeToken(builder_, ORA_MODIFY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [flashback_archive_quota]
  private static boolean flashback_archive_option_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_option_1_3")) return false;
    // The quota is optional. flashback_archive_quota returns false at once when QUOTA is not next,
    // and this wrapper still returns true.
    flashback_archive_quota(builder_, level_ + 1);
    return true;
  }

  // REMOVE TABLESPACE tablespace_reference
  private static boolean flashback_archive_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // REMOVE takes no quota. The rule ends at the tablespace reference.
    result_ = consumeTokens(builder_, 0, ORA_REMOVE, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MODIFY RETENTION flashback_archive_retention
  private static boolean flashback_archive_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_MODIFY, ORA_RETENTION);
    result_ = result_ && flashback_archive_retention(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PURGE (ALL | BEFORE (SCN simple_expression | TIMESTAMP simple_expression))
  private static boolean flashback_archive_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // PURGE must be followed by ALL or a BEFORE form. PURGE on its own fails.
    result_ = consumeToken(builder_, ORA_PURGE);
    result_ = result_ && flashback_archive_option_4_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ALL | BEFORE (SCN simple_expression | TIMESTAMP simple_expression))
  private static boolean flashback_archive_option_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_option_4_1")) return false;
    return flashback_archive_option_4_1_0(builder_, level_ + 1);
  }

  // ALL | BEFORE (SCN simple_expression | TIMESTAMP simple_expression)
  private static boolean flashback_archive_option_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_option_4_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ALL);
    if (!result_) result_ = flashback_archive_option_4_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // BEFORE (SCN simple_expression | TIMESTAMP simple_expression)
  private static boolean flashback_archive_option_4_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_option_4_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // BEFORE has to be followed by an SCN or TIMESTAMP expression. Otherwise the BEFORE token is
    // given back.
    result_ = consumeToken(builder_, ORA_BEFORE);
    result_ = result_ && flashback_archive_option_4_1_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (SCN simple_expression | TIMESTAMP simple_expression)
  private static boolean flashback_archive_option_4_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_option_4_1_0_1_1")) return false;
    return flashback_archive_option_4_1_0_1_1_0(builder_, level_ + 1);
  }

  // SCN simple_expression | TIMESTAMP simple_expression
  private static boolean flashback_archive_option_4_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_option_4_1_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = flashback_archive_option_4_1_0_1_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = flashback_archive_option_4_1_0_1_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SCN {simple_expression}
  private static boolean flashback_archive_option_4_1_0_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_option_4_1_0_1_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SCN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TIMESTAMP {simple_expression}
  private static boolean flashback_archive_option_4_1_0_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_option_4_1_0_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TIMESTAMP);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // QUOTA size_with_measure
  static boolean flashback_archive_quota(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_quota")) return false;
    // Rejects the input before creating a marker when QUOTA is not next, so a missing quota costs
    // one token check.
    if (!nextTokenIs(builder_, ORA_QUOTA)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_QUOTA);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // RETENTION number_literal (YEAR | MONTH | DAY)
  static boolean flashback_archive_retention(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_retention")) return false;
    // Same early exit, for RETENTION.
    if (!nextTokenIs(builder_, ORA_RETENTION)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_RETENTION);
    // The number must be followed by a unit, for example "RETENTION 1 YEAR". A number with no unit
    // fails and rolls back to before RETENTION.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && flashback_archive_retention_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (YEAR | MONTH | DAY)
  private static boolean flashback_archive_retention_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_retention_2")) return false;
    return flashback_archive_retention_2_0(builder_, level_ + 1);
  }

  // YEAR | MONTH | DAY
  private static boolean flashback_archive_retention_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flashback_archive_retention_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The unit is exactly one of YEAR, MONTH or DAY.
    result_ = consumeToken(builder_, ORA_YEAR);
    if (!result_) result_ = consumeToken(builder_, ORA_MONTH);
    if (!result_) result_ = consumeToken(builder_, ORA_DAY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // [STANDBY] DATABASE (recovery option)*
  static boolean full_database_recovery(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery")) return false;
    // The rule must start with DATABASE or STANDBY. A lone STANDBY that is not followed by
    // DATABASE still fails at the DATABASE step and rolls back.
    if (!nextTokenIs(builder_, ORA_DATABASE) && !nextTokenIs(builder_, ORA_STANDBY)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = full_database_recovery_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_DATABASE);
    result_ = result_ && full_database_recovery_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [STANDBY]
  private static boolean full_database_recovery_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_0")) return false;
    // STANDBY is optional. The consume result is ignored and the rule always reports success.
    consumeToken(builder_, ORA_STANDBY);
    return true;
  }

  // (recovery option)*
  private static boolean full_database_recovery_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2")) return false;
    // Zero or more recovery options. The loop remembers the offset before each pass. An option
    // that succeeds without consuming any token ends the loop through empty_element_parsed_guard_,
    // because it would otherwise repeat forever at the same position.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!full_database_recovery_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "full_database_recovery_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Always succeeds, so DATABASE with no following options is accepted. A failing option ends
    // the loop without failing the whole rule.
    return true;
  }

  // recovery option
  private static boolean full_database_recovery_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0")) return false;
    return full_database_recovery_2_0_0(builder_, level_ + 1);
  }

  // UNTIL (CANCEL | TIME simple_expression | CHANGE number | CONSISTENT)
  //   | full_database_recovery_2_0_0_1
  private static boolean full_database_recovery_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = full_database_recovery_2_0_0_0(builder_, level_ + 1);
    // The second form of a recovery option is tried only after the UNTIL form has failed and
    // rolled back.
    if (!result_) result_ = full_database_recovery_2_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNTIL (CANCEL | TIME simple_expression | CHANGE number | CONSISTENT)
  private static boolean full_database_recovery_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_UNTIL);
    result_ = result_ && full_database_recovery_2_0_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (CANCEL | TIME simple_expression | CHANGE number | CONSISTENT)
  private static boolean full_database_recovery_2_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0_1")) return false;
    return full_database_recovery_2_0_0_0_1_0(builder_, level_ + 1);
  }

  // CANCEL | TIME simple_expression | CHANGE number | CONSISTENT
  private static boolean full_database_recovery_2_0_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // CANCEL, TIME, CHANGE and CONSISTENT are tried in this order. Each one starts with a
    // different keyword, so at most one of them can match.
    result_ = consumeToken(builder_, ORA_CANCEL);
    if (!result_) result_ = full_database_recovery_2_0_0_0_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = full_database_recovery_2_0_0_0_1_0_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_CONSISTENT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TIME simple_expression
  private static boolean full_database_recovery_2_0_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TIME);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CHANGE number
  private static boolean full_database_recovery_2_0_0_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CHANGE);
    // CHANGE must be followed by a number. "CHANGE" alone fails, and the CHANGE token is given
    // back.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
