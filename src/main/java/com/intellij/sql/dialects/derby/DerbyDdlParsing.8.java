package com.intellij.sql.dialects.derby;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ROLE_REFERENCE;

/**
 * Parser rules for Derby SQL: grantees, ORDER BY, OFFSET and REFERENCING
 * clauses, primary keys, privileges, roles, REVOKE statements and row-limit
 * keywords.
 */
@SuppressWarnings({ "SimplifiableIfStatement", "UnusedAssignment" })
public class DerbyDdlParsing {

  /* ********************************************************** */
  // COMMA grantee
  private static boolean grantees_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantees_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Comma and grantee must both match; on failure the comma is rolled back, so a trailing comma
    // ends the grantee list without being consumed.
    result_ = consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && grantee(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN number RIGHT_PAREN
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_definition")) return false;
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The closing paren is tried whenever LEFT_PAREN was consumed, even if the number failed, so
    // "(" followed by ")" still consumes both tokens and reports only the missing number.
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned tells callers the rule claimed its tokens, even if they contained
    // errors, so alternatives are not retried.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // OFFSET simple_expression row_rows
  static boolean offset_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "offset_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_OFFSET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_OFFSET);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    // row_rows runs even when the offset expression failed, so "OFFSET ROWS" still consumes ROWS
    // and reports one error for the expression.
    result_ = pinned_ && row_rows(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ORDER BY order_expression (COMMA order_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DERBY_ORDER, DERBY_BY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, order_expression(builder_, level_ + 1));
    // The comma-separated tail always returns true, so the clause fails only on a missing first
    // order expression; a trailing comma is rolled back and left unconsumed.
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node is completed even when the clause failed after ORDER BY, because the pin keeps
      // partial input as a DERBY_ORDER_BY_CLAUSE with errors.
      marker_.done(DERBY_ORDER_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Stops when an iteration consumed no text; otherwise a rule that matches empty input would
    // loop forever, and the guard reports that case.
    while (order_by_clause_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "order_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    return order_by_clause_3_0_0(builder_, level_ + 1);
  }

  private static boolean order_by_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // simple_expression (ASC | DESC)? (NULLS (FIRST | LAST))?
  static boolean order_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ASC | DESC)?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1")) return false;
    // The optional ASC or DESC part ignores its result, so a missing direction never fails the
    // order expression.
    order_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // (ASC | DESC)
  private static boolean order_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1_0")) return false;
    return order_expression_1_0_0(builder_, level_ + 1);
  }

  // ASC | DESC
  private static boolean order_expression_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_ASC);
    if (!result_) result_ = consumeToken(builder_, DERBY_DESC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (NULLS (FIRST | LAST))?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2")) return false;
    // NULLS without FIRST or LAST rolls back inside the inner rule, leaving NULLS unconsumed while
    // this optional part still succeeds.
    order_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // (NULLS (FIRST | LAST))
  private static boolean order_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0")) return false;
    return order_expression_2_0_0(builder_, level_ + 1);
  }

  // NULLS (FIRST | LAST)
  private static boolean order_expression_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_NULLS);
    result_ = result_ && order_expression_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FIRST | LAST
  private static boolean order_expression_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0_0_1")) return false;
    return order_expression_2_0_0_1_0(builder_, level_ + 1);
  }

  private static boolean order_expression_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_FIRST);
    if (!result_) result_ = consumeToken(builder_, DERBY_LAST);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // constraint_name PRIMARY KEY column_list_as_ref_list
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    if (!nextTokenIs(builder_, DERBY_CONSTRAINT) && !nextTokenIs(builder_, DERBY_PRIMARY)
        && replaceVariants(builder_, 2, "<primary key definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<primary key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, DERBY_PRIMARY, DERBY_KEY);
    // The pin is set only after both constraint_name and PRIMARY KEY succeed, so a failure before
    // that point rolls back; a missing column list after PRIMARY KEY still produces a
    // DERBY_PRIMARY_KEY_DEFINITION node and an error.
    pinned_ = result_;
    result_ = result_ && DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_PRIMARY_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // grant_table | grant_execute | grant_usage | role_list
  static boolean privilege_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_spec")) return false;
    boolean result_ = false;
    // Alternatives are tried in this order and the first match wins, so role_list, which accepts
    // any role reference, is tried last.
    Marker marker_ = builder_.mark();
    result_ = grant_table(builder_, level_ + 1);
    if (!result_) result_ = grant_execute(builder_, level_ + 1);
    if (!result_) result_ = grant_usage(builder_, level_ + 1);
    if (!result_) result_ = role_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // REFERENCING trigger_variable_definition+
  static boolean referencing_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referencing_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_REFERENCING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_REFERENCING);
    pinned_ = result_;
    result_ = result_ && referencing_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // trigger_variable_definition+
  private static boolean referencing_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referencing_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = trigger_variable_definition(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // The loop runs only if the first definition matched, so at least one
    // trigger_variable_definition is required and the rest are optional.
    while (result_ && trigger_variable_definition(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "referencing_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    // With no definition at all, only this inner marker rolls back; the enclosing REFERENCING
    // clause is already pinned and reports the error.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // REVOKE privilege_spec FROM grantees (RESTRICT?)
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_REVOKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_REVOKE);
    result_ = result_ && privilege_spec(builder_, level_ + 1);
    // Pinned only after REVOKE and privilege_spec both match; from then on a missing FROM or
    // grantee list is reported as an error and the statement node is still built, not rolled back.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_FROM));
    // report_error_ records a failure but lets parsing continue, so the later parts still run
    // after a missing FROM; the final result stays false.
    result_ = pinned_ && report_error_(builder_, grantees(builder_, level_ + 1)) && result_;
    result_ = pinned_ && revoke_statement_4(builder_, level_ + 1) && result_;
    // The latest done marker is read only on success, to see whether a nested rule already closed
    // a node of a type extending DERBY_REVOKE_STATEMENT at this same start offset.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker(): null;
    // When such a node already covers this start offset, the outer marker is dropped instead of
    // done, so the tree does not get two nested REVOKE statement nodes.
    if (last_ == null || last_.getStartOffset() != start_ ||
        !DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_REVOKE_STATEMENT)) {
      if (!result_ && !pinned_) {
        marker_.rollbackTo();
      }
      else {
        marker_.done(DERBY_REVOKE_STATEMENT);
      }
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RESTRICT?
  private static boolean revoke_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement_4")) return false;
    // RESTRICT is optional; the result of consumeToken is ignored and this rule always succeeds.
    consumeToken(builder_, DERBY_RESTRICT);
    return true;
  }

  /* ********************************************************** */
  // sql_role_reference (COMMA sql_role_reference)*
  static boolean role_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // A role list is pinned by its first reference, so once one role name matches, errors in the
    // rest are reported rather than making privilege_spec fail.
    result_ = parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && role_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA sql_role_reference)*
  private static boolean role_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (role_list_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "role_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA sql_role_reference
  private static boolean role_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_list_1_0")) return false;
    return role_list_1_0_0(builder_, level_ + 1);
  }

  private static boolean role_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_COMMA);
    // Pinned on the comma, so "a," reports a missing role reference after the comma instead of
    // dropping the comma silently.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ROWS | ROW
  static boolean row_rows(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_rows")) return false;
    // Quick pre-check so the markers are created only when ROW or ROWS is next; ROWS is tried
    // first below, but the order does not matter because they are distinct tokens.
    if (!nextTokenIs(builder_, DERBY_ROW) && !nextTokenIs(builder_, DERBY_ROWS)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_ROWS);
    if (!result_) result_ = consumeToken(builder_, DERBY_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // row_rows ONLY
  static boolean rows_only(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rows_only")) return false;
    // Same pre-check as row_rows; ONLY must follow, or the whole rule rolls back so that ROW or
    // ROWS stays unconsumed for another rule.
    if (!nextTokenIs(builder_, DERBY_ROW) && !nextTokenIs(builder_, DERBY_ROWS)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = row_rows(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DERBY_ONLY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
