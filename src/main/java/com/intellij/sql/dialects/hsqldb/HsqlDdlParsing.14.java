package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;

/**
 * Parsing rules for parts of HSQLDB DDL: trigger variables, the trigger WHEN clause and column
 * types. Every rule first passes the depth check in recursion_guard_ and hands level_ + 1 to the
 * rules it calls. Each rule either closes or rolls back the marker it opened, so a failed branch
 * leaves the builder where it started.
 */
public class HsqlDdlParsing {
  private static boolean trigger_variable_definition_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_1_0")) return false;
    return trigger_variable_definition_1_0_0(builder_, level_ + 1);
  }

  private static boolean trigger_variable_definition_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RAW);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TABLE);
    // Nothing is consumed when both tokens fail, but the marker must still be closed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean trigger_variable_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_2")) return false;
    // AS is optional, so this rule always succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS);
    return true;
  }

  // WHEN LEFT_PAREN simple_expression RIGHT_PAREN
  public static boolean triggered_when_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "triggered_when_clause")) return false;
    // This cheap check rejects input before any marker or error section is opened, so a non-WHEN
    // token costs nothing.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_WHEN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_WHEN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN));
    // The pinned_ test comes before the parse and result_ comes after it, so the expression is
    // still parsed once WHEN is consumed, even if LEFT_PAREN was missing. Parsing goes on past the
    // gap instead of stopping at the first error.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    // RIGHT_PAREN is only tried while pinned_ holds, and any earlier failure still leaves result_
    // false.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    // Once WHEN is consumed, the node is closed even if the rest is incomplete, so a partial
    // clause still becomes HSQL_TRIGGERED_WHEN_CLAUSE.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_TRIGGERED_WHEN_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // This returns true whenever WHEN was consumed, so callers treat a broken clause as present
    // and do not try other branches.
    return result_ || pinned_;
  }

  // type_element_general array_type_element?
  static boolean type_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_element_general(builder_, level_ + 1);
    // type_element_1 always returns true, so success depends only on type_element_general.
    result_ = result_ && type_element_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      // This rule adds no node of its own. The array suffix ends up after the HSQL_TYPE_ELEMENT
      // node, not inside it.
      marker_.drop();
    }
    return result_;
  }

  // array_type_element?
  private static boolean type_element_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_1")) return false;
    // The result is ignored so that the array suffix stays optional. A failed attempt consumes
    // nothing that is kept.
    array_type_element(builder_, level_ + 1);
    return true;
  }

  // One of the column type forms (numeric, character, OTHER, DATE, ...), marked as HSQL_TYPE_ELEMENT
  public static boolean type_element_general(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type element general>");
    // The alternatives are tried in this order and the first success wins. A pinned branch returns
    // true as soon as its keyword is consumed, so a later branch is never tried after that.
    result_ = type_element_general_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_2(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_REAL);
    if (!result_) result_ = type_element_general_4(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_BOOLEAN);
    if (!result_) result_ = type_element_general_6(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_7(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_8(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_9(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_10(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_11(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_12(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_OTHER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DATE);
    if (!result_) result_ = type_element_general_15(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_16(builder_, level_ + 1);
    // Only a successful alternative produces HSQL_TYPE_ELEMENT. On failure, everything is rolled
    // back and false is returned.
    if (result_) {
      marker_.done(HSQL_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (NUMERIC | DECIMAL | DEC) scale_and_precision
  private static boolean type_element_general_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_general_0_0(builder_, level_ + 1);
    // Pin on the first part: once NUMERIC, DECIMAL or DEC is consumed, this branch counts as
    // matched even if scale_and_precision fails. The marker is kept and the rule returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_0_0")) return false;
    return type_element_general_0_0_0(builder_, level_ + 1);
  }

  private static boolean type_element_general_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NUMERIC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DECIMAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DEC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TINYINT | SMALLINT | INTEGER | INT | BIGINT | &(IDENTITY | GENERATED)
  private static boolean type_element_general_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1")) return false;
    return type_element_general_1_0(builder_, level_ + 1);
  }

  private static boolean type_element_general_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TINYINT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SMALLINT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_INTEGER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_INT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_BIGINT);
    // The lookahead is tried last, after every concrete integer keyword.
    if (!result_) result_ = type_element_general_1_0_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // &(IDENTITY | GENERATED), lookahead only: nothing is consumed
  private static boolean type_element_general_1_0_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1_0_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = type_element_general_1_0_5_0(builder_, level_ + 1);
    // The marker is always rolled back, even on success, so this lookahead never consumes input.
    // When IDENTITY or GENERATED comes next, the integer branch succeeds with no token consumed,
    // and type_element_general closes an HSQL_TYPE_ELEMENT that covers no tokens.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  private static boolean type_element_general_1_0_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1_0_5_0")) return false;
    return type_element_general_1_0_5_0_0(builder_, level_ + 1);
  }

  private static boolean type_element_general_1_0_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1_0_5_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_IDENTITY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_GENERATED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FLOAT scale_and_precision
  private static boolean type_element_general_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_2")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FLOAT);
    pinned_ = result_; // pin = 1
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DOUBLE PRECISION?
  private static boolean type_element_general_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_4")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DOUBLE);
    pinned_ = result_; // pin = 1
    // type_element_general_4_1 always succeeds, so DOUBLE alone is a complete match and the pin
    // only matters for the error section.
    result_ = result_ && type_element_general_4_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_4_1")) return false;
    // PRECISION is optional, and its absence is not an error.
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_PRECISION);
    return true;
  }

  // (CHARACTER | CHAR) (VARYING char_length_definition
  //   | LARGE OBJECT lob_length_definition?
  //   | char_length_definition?)
  private static boolean type_element_general_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_general_6_0(builder_, level_ + 1);
    // Once CHARACTER or CHAR is consumed, the branch is pinned. Because type_element_general_6_1
    // cannot fail, a CHAR type always completes here.
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_6_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_0")) return false;
    return type_element_general_6_0_0(builder_, level_ + 1);
  }

  private static boolean type_element_general_6_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CHARACTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CHAR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean type_element_general_6_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_1")) return false;
    return type_element_general_6_1_0(builder_, level_ + 1);
  }

  private static boolean type_element_general_6_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_element_general_6_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_6_1_0_1(builder_, level_ + 1);
    // The optional length has to come last: it always succeeds, so placing it earlier would stop
    // VARYING and LARGE OBJECT from ever being tried. As a result this choice never fails.
    if (!result_) result_ = type_element_general_6_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // VARYING char_length_definition
  private static boolean type_element_general_6_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_1_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_VARYING);
    // VARYING without a valid char_length_definition still returns true, because the pin keeps the
    // branch.
    pinned_ = result_; // pin = 1
    result_ = result_ && char_length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LARGE OBJECT lob_length_definition?
  private static boolean type_element_general_6_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_1_0_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ follows the result of consuming the LARGE OBJECT pair.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_LARGE, HSQL_OBJECT);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_6_1_0_1_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // lob_length_definition?
  private static boolean type_element_general_6_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_1_0_1_2")) return false;
    // The result is ignored, so LARGE OBJECT with no length is accepted.
    lob_length_definition(builder_, level_ + 1);
    return true;
  }

  // char_length_definition?
  private static boolean type_element_general_6_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_1_0_2")) return false;
    // The result is ignored, so a bare CHAR or CHARACTER is accepted.
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // (VARCHAR | LONGVARCHAR) char_length_definition?
  private static boolean type_element_general_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_7")) return false;
    return type_element_general_7_0(builder_, level_ + 1);
  }

  private static boolean type_element_general_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_7_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_general_7_0_0(builder_, level_ + 1);
    // Once VARCHAR or LONGVARCHAR is consumed, this branch is pinned. The length after it is
    // optional, so this rule never returns false after the keyword.
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_7_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_7_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_7_0_0")) return false;
    return type_element_general_7_0_0_0(builder_, level_ + 1);
  }

  private static boolean type_element_general_7_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_7_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_VARCHAR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LONGVARCHAR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // char_length_definition?
  private static boolean type_element_general_7_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_7_0_1")) return false;
    // The result is ignored, so VARCHAR without a length is accepted.
    char_length_definition(builder_, level_ + 1);
    return true;
  }

}
