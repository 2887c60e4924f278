package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

@SuppressWarnings({"UnusedAssignment", "unused"})
public class OraDmlParsing {
  // START WITH simple_expression CONNECT BY NOCYCLE? simple_expression (AND simple_expression)*
  private static boolean hierarchical_query_clause_1(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once nesting is too deep, so deeply nested input fails
    // this rule instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeTokens(builder_, 0, ORA_CONNECT, ORA_BY);
    result_ = result_ && hierarchical_query_clause_1_5(builder_, level_ + 1);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && hierarchical_query_clause_1_7(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOCYCLE?
  private static boolean hierarchical_query_clause_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_5")) return false;
    // NOCYCLE is optional; the result is ignored and the step always succeeds when the guard
    // passes.
    consumeToken(builder_, ORA_NOCYCLE);
    return true;
  }

  // (AND simple_expression)*
  private static boolean hierarchical_query_clause_1_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_7")) return false;
    // Each pass must move the offset forward. If an iteration succeeds without consuming input,
    // the guard reports it and the loop stops instead of spinning forever. Because AND is a
    // required token, a successful pass normally advances.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!hierarchical_query_clause_1_7_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "hierarchical_query_clause_1_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // AND simple_expression
  private static boolean hierarchical_query_clause_1_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_7_0")) return false;
    return hierarchical_query_clause_1_7_0_0(builder_, level_ + 1);
  }

  // AND simple_expression
  private static boolean hierarchical_query_clause_1_7_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_7_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AND);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Extends the node finished just before this call instead of starting a new one. A new node of
  // the same type is wrapped around it, so trailing ORDER BY and updatability clauses become part
  // of that node. The tail itself is optional: its result is ignored and the method returns true
  // whenever a left node exists.
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "inner_table_op_tail")) return false;
    inner_table_op_tail_0(builder_, level_ + 1);
    left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
    left_marker_.drop();
    return true;
  }

  // inner_table_op_tail_0_0
  //                     |inner_table_op_tail_0_1
  private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_) {
    // Accepts ORDER BY and the updatability clause in either order, each at most once. Examples
    // are "ORDER BY x", "ORDER BY x FOR UPDATE", "FOR UPDATE" and "FOR UPDATE ORDER BY x". Two
    // ORDER BY clauses are not accepted.
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = inner_table_op_tail_0_0(builder_, level_ + 1);
    if (!result_) result_ = inner_table_op_tail_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // order_by_clause updatability_clause?
  private static boolean inner_table_op_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = order_by_clause(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // updatability_clause?
  private static boolean inner_table_op_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_0_1")) return false;
    // Optional clause: failure is ignored so ORDER BY alone is enough.
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  // updatability_clause order_by_clause?
  private static boolean inner_table_op_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = updatability_clause(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // order_by_clause?
  private static boolean inner_table_op_tail_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_1_1")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // INTO insert_into_target
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    if (!nextTokenIs(builder_, ORA_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_INTO);
    // Pinned on INTO. Once INTO is consumed, a missing or broken target still returns true with
    // the marker kept, and the error is recorded instead of backtracking.
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // dml_table_expression_clause index_from_alias_definition? (!(LEFT_PAREN SELECT) column_list_as_long_ref_list)?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The "<insert into target>" text names the expected element in error messages raised inside
    // this section.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert into target>");
    result_ = dml_table_expression_clause(builder_, level_ + 1);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    result_ = result_ && insert_into_target_2(builder_, level_ + 1);
    if (result_) {
      // The table expression, optional alias and optional column list are grouped under one
      // ORA_TABLE_COLUMN_LIST node. If the table expression fails, everything is rolled back.
      marker_.done(ORA_TABLE_COLUMN_LIST);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // index_from_alias_definition?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    // Optional alias; its result is ignored, so a missing alias never fails the target.
    OraDdlParsing.index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // (!(LEFT_PAREN SELECT) column_list_as_long_ref_list)?
  private static boolean insert_into_target_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_2")) return false;
    insert_into_target_2_0(builder_, level_ + 1);
    return true;
  }

  // !(LEFT_PAREN SELECT) column_list_as_long_ref_list
  private static boolean insert_into_target_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = insert_into_target_2_0_0(builder_, level_ + 1);
    result_ = result_ && OraGeneratedParser.column_list_as_long_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !(LEFT_PAREN SELECT)
  private static boolean insert_into_target_2_0_0(PsiBuilder builder_, int level_) {
    // Negative lookahead: the marker is always rolled back, so no tokens are consumed. It succeeds
    // only when the input does not start with "(" SELECT. This keeps a parenthesised subquery from
    // being parsed as a column list.
    if (!recursion_guard_(builder_, level_, "insert_into_target_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !insert_into_target_2_0_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // LEFT_PAREN SELECT
  private static boolean insert_into_target_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_2_0_0_0")) return false;
    return insert_into_target_2_0_0_0_0(builder_, level_ + 1);
  }

  // LEFT_PAREN SELECT
  private static boolean insert_into_target_2_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_2_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_SELECT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // INSERT (single_table_insert_dml_instruction | multi_table_insert)
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!nextTokenIs(builder_, ORA_INSERT)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_INSERT);
    result_ = result_ && insert_statement_1(builder_, level_ + 1);
    // The pin is set only after both INSERT and the body succeed. A bare INSERT with no valid body
    // is therefore rolled back rather than kept as a partial statement.
    pinned_ = result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the alternative already finished a node whose type extends ORA_INSERT_STATEMENT at this
    // same start offset, the wrapper is dropped so the statement is not nested inside a second
    // one.
    if (last_ != null && last_.getStartOffset() == start_ &&
             OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_INSERT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_INSERT_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // single_table_insert_dml_instruction | multi_table_insert
  private static boolean insert_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement_1")) return false;
    return insert_statement_1_0(builder_, level_ + 1);
  }

  // single_table_insert_dml_instruction | multi_table_insert
  private static boolean insert_statement_1_0(PsiBuilder builder_, int level_) {
    // The single-table form is tried first. Only if it fails, and its tokens are rolled back, is
    // multi_table_insert attempted from the same position.
    if (!recursion_guard_(builder_, level_, "insert_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = single_table_insert_dml_instruction(builder_, level_ + 1);
    if (!result_) result_ = multi_table_insert(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // INTERSECT query_primary
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if (!nextTokenIs(builder_, ORA_INTERSECT)) return false;
    boolean result_ = false, pinned_ = false;
    // Requires an already finished left operand. Without one, the guard makes the rule fail before
    // anything is marked.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "intersect_expression")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = intersect_op(builder_, level_ + 1);
    // Pinned on INTERSECT. Once the keyword is seen, the left operand is wrapped in
    // ORA_INTERSECT_EXPRESSION even if query_primary fails, so the tree keeps the partial set
    // operation.
    pinned_ = result_; // pin = 1
    result_ = result_ && query_primary(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
      left_marker_.precede().done(ORA_INTERSECT_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // INTERSECT
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    return consumeToken(builder_, ORA_INTERSECT);
  }

  /* ********************************************************** */
  // INNER? JOIN
  static boolean join1_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join1_op")) return false;
    // Cheap first-token check before any marker is created. Since INNER is optional, both "JOIN"
    // and "INNER JOIN" match.
    if (!nextTokenIs(builder_, ORA_INNER) && !nextTokenIs(builder_, ORA_JOIN)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = join1_op_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_JOIN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INNER?
  private static boolean join1_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join1_op_0")) return false;
    consumeToken(builder_, ORA_INNER);
    return true;
  }

  /* ********************************************************** */
  // CROSS JOIN | NATURAL INNER JOIN
  static boolean join2_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op")) return false;
    // NATURAL must be followed by INNER here, so "NATURAL JOIN" does not match this rule and
    // "CROSS JOIN" does.
    if (!nextTokenIs(builder_, ORA_CROSS) && !nextTokenIs(builder_, ORA_NATURAL)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = join2_op_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_JOIN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CROSS | NATURAL INNER
  private static boolean join2_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0")) return false;
    return join2_op_0_0(builder_, level_ + 1);
  }

  // CROSS | NATURAL INNER
  private static boolean join2_op_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CROSS);
    if (!result_) result_ = join2_op_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NATURAL INNER
  private static boolean join2_op_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_NATURAL, ORA_INNER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // NATURAL? (FULL | LEFT | RIGHT) OUTER? JOIN
  static boolean join3_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = join3_op_0(builder_, level_ + 1);
    result_ = result_ && join3_op_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_JOIN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NATURAL?
  private static boolean join3_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op_0")) return false;
    consumeToken(builder_, ORA_NATURAL);
    return true;
  }

  // ((FULL | LEFT | RIGHT) OUTER?)?
  private static boolean join3_op_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op_1")) return false;
    join3_op_1_0(builder_, level_ + 1);
    return true;
  }

  // (FULL | LEFT | RIGHT) OUTER?
  private static boolean join3_op_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = join3_op_1_0_0(builder_, level_ + 1);
    result_ = result_ && join3_op_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FULL | LEFT | RIGHT
  private static boolean join3_op_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op_1_0_0")) return false;
    return join3_op_1_0_0_0(builder_, level_ + 1);
  }

  // FULL | LEFT | RIGHT
  private static boolean join3_op_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FULL);
    if (!result_) result_ = consumeToken(builder_, ORA_LEFT);
    if (!result_) result_ = consumeToken(builder_, ORA_RIGHT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OUTER?
  private static boolean join3_op_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op_1_0_1")) return false;
    consumeToken(builder_, ORA_OUTER);
    return true;
  }

}
