package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

@SuppressWarnings({"SimplifiableIfStatement", "UnnecessaryLocalVariable"})
public class OraDmlParsing {
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    // Every rule first checks the recursion guard and returns false when the guard refuses,
    // without creating a marker.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    return select_target_list_1_0_0(builder_, level_ + 1);
  }

  private static boolean select_target_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // The pin is set on the comma. After a comma, a missing select_target is reported as an error,
    // but the comma stays consumed and the call still returns true.
    pinned_ = result_;
    result_ = result_ && select_target(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The section exit can change the result, so its return value replaces result_. It has to run
    // after the marker is dropped or rolled back.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once pinned, this returns true even when result_ is false. Callers treat a partly parsed,
    // error-marked element as consumed input.
    return result_ || pinned_;
  }

  // column_list_as_ref_list OP_EQ LEFT_PAREN query_expression RIGHT_PAREN
  // | simple_expression OP_EQ simple_expression
  /* ********************************************************** */
  static boolean set_assignment(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_assignment_0(builder_, level_ + 1);
    // This is an ordered choice. set_assignment_0 pins as soon as column_list_as_ref_list matches
    // and then returns true even if the rest fails, so set_assignment_1 is tried only when
    // column_list_as_ref_list itself does not match.
    if (!result_) result_ = set_assignment_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_list_as_ref_list OP_EQ LEFT_PAREN query_expression RIGHT_PAREN
  private static boolean set_assignment_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    pinned_ = result_;
    // OP_EQ is required right after the pinned column list. A missing one is reported, and the
    // following steps still run.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ));
    // The remaining steps are written as pinned_ && step && result_. This ordering still runs
    // LEFT_PAREN, query_expression and RIGHT_PAREN after an earlier failure, so parsing can
    // recover. Moving result_ to the front would let one missing token skip everything after it.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, query_expression(builder_, level_ + 1)) && result_;
    // RIGHT_PAREN has no report_error_ wrapper. A missing closing parenthesis makes the rule fail
    // but is not reported here.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // simple_expression OP_EQ simple_expression
  private static boolean set_assignment_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The left side is parsed with level argument 1, while the right side at the next step and the
    // other expressions in this file use 0. The two calls are not interchangeable.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ));
    result_ = pinned_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // identifier
  /* ********************************************************** */
  public static boolean simple_column_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_column_alias_definition")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unlike the other sections in this file, this one is passed a name instead of null.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<simple column alias definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the inner rule already closed a node of this type, or one extending it, at the same start
    // offset, this marker is dropped. That keeps the tree from wrapping the same text in two
    // identical nodes.
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
         OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_SIMPLE_COLUMN_ALIAS_DEFINITION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(OraTypes.ORA_SIMPLE_COLUMN_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // select_clause table_expression?
  /* ********************************************************** */
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    // This rejects anything not starting with SELECT before any marker is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SELECT)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = select_clause(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // This is the same single-wrapping check: an existing ORA_SIMPLE_QUERY_EXPRESSION node
    // starting at start_ is reused instead of nested.
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
         OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_SIMPLE_QUERY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(OraTypes.ORA_SIMPLE_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // table_expression?
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    // The table_expression part is optional. Its result is ignored, so a bare select_clause is a
    // complete simple query.
    table_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FOR column_short_reference (IN LEFT_PAREN (expression (COMMA expression)* | query_expression) RIGHT_PAREN | (LIKE string)? FROM expression TO expression (INCREMENT | DECREMENT) expression)
  /* ********************************************************** */
  static boolean single_column_for_loop(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop")) return false;
    // Only input starting with FOR can match, so other input is rejected before a marker is
    // opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FOR)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR);
    // The loop column is parsed as a reference of type SQL_COLUMN_SHORT_REFERENCE.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && single_column_for_loop_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean single_column_for_loop_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2")) return false;
    return single_column_for_loop_2_0(builder_, level_ + 1);
  }

  private static boolean single_column_for_loop_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = single_column_for_loop_2_0_0(builder_, level_ + 1);
    // The IN form is tried first and the FROM ... TO range form second. Each alternative rolls
    // back fully on failure, so the second one starts from the token after the column reference.
    if (!result_) result_ = single_column_for_loop_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IN LEFT_PAREN (expression (COMMA expression)* | query_expression) RIGHT_PAREN
  private static boolean single_column_for_loop_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_0")) return false;
    boolean result_ = false;
    // Nothing is pinned here. Any missing token, including RIGHT_PAREN, discards the whole IN form
    // so the range form can be tried.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && single_column_for_loop_2_0_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // expression (COMMA expression)* | query_expression
  private static boolean single_column_for_loop_2_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_0_2")) return false;
    return single_column_for_loop_2_0_0_2_0(builder_, level_ + 1);
  }

  // expression (COMMA expression)* | query_expression
  private static boolean single_column_for_loop_2_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = single_column_for_loop_2_0_0_2_0_0(builder_, level_ + 1);
    // The expression list is tried before query_expression. Only if the list fails does the parser
    // fall back to a query.
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // expression (COMMA expression)*
  private static boolean single_column_for_loop_2_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && single_column_for_loop_2_0_0_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA expression)*
  private static boolean single_column_for_loop_2_0_0_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_0_2_0_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The loop repeats ", expression" until one fails. That failed attempt rolls itself back, so a
    // trailing comma is left unconsumed for the caller.
    while (true) {
      if (!single_column_for_loop_2_0_0_2_0_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without moving the offset, the loop would never end. The guard is
      // called and the loop stops. Example: offset_ 40 before and after an iteration means nothing
      // was consumed.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "single_column_for_loop_2_0_0_2_0_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so a single expression inside the parentheses is accepted.
    return true;
  }

  // COMMA expression
  private static boolean single_column_for_loop_2_0_0_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_0_2_0_0_1_0")) return false;
    return single_column_for_loop_2_0_0_2_0_0_1_0_0(builder_, level_ + 1);
  }

  // COMMA expression
  private static boolean single_column_for_loop_2_0_0_2_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_0_2_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (LIKE string)? FROM expression TO expression (INCREMENT | DECREMENT) expression
  private static boolean single_column_for_loop_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The LIKE string prefix is optional and always returns true, so the range form really begins
    // at FROM.
    result_ = single_column_for_loop_2_0_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FROM);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && single_column_for_loop_2_0_1_5(builder_, level_ + 1);
    // The step expression after INCREMENT or DECREMENT is required; without it the whole range
    // form rolls back.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (LIKE string)?
  private static boolean single_column_for_loop_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_1_0")) return false;
    // A LIKE without a following string rolls back, leaving LIKE unconsumed, so the range form
    // then fails at FROM.
    single_column_for_loop_2_0_1_0_0(builder_, level_ + 1);
    return true;
  }

  // LIKE string
  private static boolean single_column_for_loop_2_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LIKE);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean single_column_for_loop_2_0_1_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_1_5")) return false;
    return single_column_for_loop_2_0_1_5_0(builder_, level_ + 1);
  }

  // INCREMENT | DECREMENT
  private static boolean single_column_for_loop_2_0_1_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_column_for_loop_2_0_1_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INCREMENT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DECREMENT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // insert_into_clause (values_expression returning_clause? | query_expression) error_logging_clause?
  /* ********************************************************** */
  public static boolean single_table_insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_table_insert_dml_instruction")) return false;
    // Input that does not start with INTO is rejected without calling insert_into_clause.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_;
    // The report_error_ call records the failed alternative but does not stop parsing.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, single_table_insert_dml_instruction_1(builder_, level_ + 1));
    // error_logging_clause is always attempted after the pin, even when neither values_expression
    // nor query_expression matched.
    result_ = pinned_ && single_table_insert_dml_instruction_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Once INTO has pinned the rule, an ORA_DML_INSTRUCTION node is closed even when the later
      // parts fail. A partial insert still produces one node with errors inside it.
      marker_.done(OraTypes.ORA_DML_INSTRUCTION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // values_expression returning_clause? | query_expression
  private static boolean single_table_insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1")) return false;
    return single_table_insert_dml_instruction_1_0(builder_, level_ + 1);
  }

  // values_expression returning_clause? | query_expression
  private static boolean single_table_insert_dml_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = single_table_insert_dml_instruction_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // values_expression returning_clause?
  private static boolean single_table_insert_dml_instruction_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = values_expression(builder_, level_ + 1);
    result_ = result_ && single_table_insert_dml_instruction_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // returning_clause?
  private static boolean single_table_insert_dml_instruction_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1_0_0_1")) return false;
    // returning_clause is optional and is tried only after values_expression. A query_expression
    // insert never reaches it.
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean single_table_insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_2")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WITH, the constraint kind, then constraint_name
  /* ********************************************************** */
  public static boolean subquery_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subquery_constraint_definition")) return false;
    // Input that does not start with WITH is rejected before a marker or error section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WITH);
    result_ = result_ && subquery_constraint_definition_1(builder_, level_ + 1);
    // The pin is set only after both WITH and the part parsed by subquery_constraint_definition_1.
    // A lone WITH rolls back cleanly. Once both have matched, a missing constraint_name still
    // yields an ORA_SUBQUERY_CONSTRAINT_DEFINITION node with an error.
    pinned_ = result_;
    result_ = result_ && OraDdlParsing.constraint_name(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_SUBQUERY_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean subquery_constraint_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subquery_constraint_definition_1")) return false;
    return subquery_constraint_definition_1_0(builder_, level_ + 1);
  }

}
