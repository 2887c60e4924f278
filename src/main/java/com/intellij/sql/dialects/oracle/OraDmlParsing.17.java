package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDmlParsing {
  /* ********************************************************** */
  // NOWAIT | WAIT <numeric literal> | SKIP LOCKED
  private static boolean updatability_clause_3_0(PsiBuilder builder_, int level_) {
    // This guard fails the rule once nesting gets too deep, before any input is consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // NOWAIT is tried first, then WAIT with a number, then SKIP LOCKED. Each failed alternative
    // leaves the position unchanged.
    result_ = consumeToken(builder_, ORA_NOWAIT);
    if (!result_) result_ = updatability_clause_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = updatability_clause_3_0_2(builder_, level_ + 1);
    if (!result_) {
      // Every marker is closed exactly once: rolled back on failure, or dropped because this
      // grouping creates no node.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WAIT <numeric literal>
  private static boolean updatability_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_WAIT);
    // WAIT needs a number after it. Without one, the rollback gives back the WAIT token and the
    // alternative fails.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SKIP LOCKED
  private static boolean updatability_clause_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_3_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both SKIP and LOCKED must appear. SKIP alone is rolled back.
    result_ = consumeTokens(builder_, 0, ORA_SKIP, ORA_LOCKED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // dml_instruction_target update_set_clause
  //                        dml_where_clause?
  //                        returning_clause?
  //                        error_logging_clause?
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
    result_ = dml_instruction_target(builder_, level_ + 1);
    // Once the target matches, the rule is pinned. Later failures are reported as errors, but the
    // node is still completed and the method returns true.
    pinned_ = result_;
    // report_error_ records a missing or broken SET clause without undoing the matched target.
    result_ = result_ && report_error_(builder_, update_set_clause(builder_, level_ + 1));
    // The pinned_ && call && result_ order still runs the optional WHERE parse after an earlier
    // failure, so recovery continues once the target has matched.
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_3(builder_, level_ + 1)) && result_;
    // error_logging_clause is the last element, so no report_error_ wraps it. A failure here only
    // clears result_.
    result_ = pinned_ && update_dml_instruction_4(builder_, level_ + 1) && result_;
    // Rollback happens only when nothing was pinned. A pinned partial statement keeps its
    // ORA_DML_INSTRUCTION node so later parsing and highlighting can use it.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DML_INSTRUCTION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule counts as matched for the caller even when result_ is false, so callers do not
    // try other alternatives over consumed input.
    return result_ || pinned_;
  }

  // dml_where_clause?
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    // The optional clause's result is ignored. Its absence is not an error, and the method returns
    // true unless the recursion guard fails.
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // returning_clause?
  private static boolean update_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_3")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SET (ROW reference
  //     | VALUE '(' identifier ')' '=' expression
  //     | set_assignment (',' set_assignment)*)
  public static boolean update_set_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause")) return false;
    // This cheap look-ahead check rejects input without creating a marker or an error section.
    if (!nextTokenIs(builder_, ORA_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // SET pins the clause. After it, a bad assignment list is kept as an error inside
    // ORA_UPDATE_SET_CLAUSE rather than rolled back.
    result_ = consumeToken(builder_, ORA_SET);
    pinned_ = result_;
    result_ = result_ && update_set_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_UPDATE_SET_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ROW reference
  //  | VALUE '(' identifier ')' '=' expression
  //  | set_assignment (',' set_assignment)*)
  private static boolean update_set_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1")) return false;
    boolean result_ = false;
    result_ = update_set_clause_1_0(builder_, level_ + 1);
    return result_;
  }

  // ROW reference
  //  | VALUE '(' identifier ')' '=' expression
  //  | set_assignment (',' set_assignment)*
  private static boolean update_set_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins. The ROW and VALUE keyword forms
    // come before the general assignment list.
    result_ = update_set_clause_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = update_set_clause_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = update_set_clause_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ROW reference
  private static boolean update_set_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ROW);
    // The name after ROW is parsed as a record reference, not as a column.
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_RECORD_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // VALUE '(' identifier ')' '=' expression
  private static boolean update_set_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_VALUE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // set_assignment (',' set_assignment)*
  private static boolean update_set_clause_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = set_assignment(builder_, level_ + 1);
    // A single assignment with no following commas is valid, because the repetition always returns
    // true.
    result_ = result_ && update_set_clause_1_0_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' set_assignment)*
  private static boolean update_set_clause_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_0_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Each pass must move the offset. A pass that succeeds without consuming anything would loop
    // forever, so the guard is called and the loop stops. For example, "a = 1, b = 2" runs one
    // pass for ", b = 2", then stops at the next non-comma token.
    while (update_set_clause_1_0_2_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "update_set_clause_1_0_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' set_assignment
  private static boolean update_set_clause_1_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_0_2_1_0")) return false;
    return update_set_clause_1_0_2_1_0_0(builder_, level_ + 1);
  }

  // ',' set_assignment
  private static boolean update_set_clause_1_0_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_0_2_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A trailing comma without an assignment is rolled back. The comma is left for the caller, and
    // the list ends before it.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && set_assignment(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UPDATE update_dml_instruction
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!nextTokenIs(builder_, ORA_UPDATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_UPDATE);
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    pinned_ = result_;
    // The latest completed marker is checked only after a successful parse.
    LighterASTNode last_ = result_?builder_.getLatestDoneMarker():null;
    // If the inner parse already produced a node that starts at this same offset and whose type
    // extends ORA_UPDATE_STATEMENT, this marker is dropped. That avoids wrapping an update
    // statement in another update statement.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_UPDATE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_UPDATE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UPDATE | UPSERT ALL?
  static boolean update_upsert(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_upsert")) return false;
    // Either keyword must come next. Otherwise the method returns at once without marking.
    if (!nextTokenIs(builder_, ORA_UPDATE) && !nextTokenIs(builder_, ORA_UPSERT)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_UPDATE);
    if (!result_) result_ = update_upsert_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UPSERT ALL?
  private static boolean update_upsert_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_upsert_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_UPSERT);
    result_ = result_ && update_upsert_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL?
  private static boolean update_upsert_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_upsert_1_1")) return false;
    // ALL is optional, so UPSERT alone also succeeds.
    consumeToken(builder_, ORA_ALL);
    return true;
  }

  /* ********************************************************** */
  // USING column_list_as_ref_list
  public static boolean using_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_clause")) return false;
    if (!nextTokenIs(builder_, ORA_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_USING);
    pinned_ = result_;
    // After USING, a missing or bad column list is reported inside ORA_USING_CLAUSE instead of
    // undoing the USING token.
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_USING_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // VALUES row_constructor
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!nextTokenIs(builder_, ORA_VALUES)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_VALUES);
    result_ = result_ && row_constructor(builder_, level_ + 1);
    LighterASTNode last_ = result_?builder_.getLatestDoneMarker():null;
    // Same rule as in update_statement: an inner node of a type that extends
    // ORA_VALUES_EXPRESSION, starting at this offset, is not wrapped again.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_VALUES_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ORA_VALUES_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // WHERE expression
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!nextTokenIs(builder_, ORA_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // WHERE pins the clause, so a missing or broken condition still yields an ORA_WHERE_CLAUSE
    // node.
    result_ = consumeToken(builder_, ORA_WHERE);
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_WHERE_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WITH named_query_definition (',' named_query_definition)*
  public static boolean with_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_clause")) return false;
    if (!nextTokenIs(builder_, ORA_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_WITH);
    pinned_ = result_;
    // A failed first named query is reported, but the comma-separated rest is still parsed because
    // the clause is pinned.
    result_ = result_ && report_error_(builder_, named_query_definition(builder_, level_ + 1));
    result_ = pinned_ && with_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_WITH_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' named_query_definition)*
  private static boolean with_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (with_clause_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "with_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' named_query_definition
  private static boolean with_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_clause_2_0")) return false;
    return with_clause_2_0_0(builder_, level_ + 1);
  }

  // ',' named_query_definition
  private static boolean with_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_clause_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    // A comma not followed by a named query is rolled back and ends the list.
    result_ = result_ && named_query_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
