package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.column_list;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OraDmlParsing {
  // ',' simple_column_alias_definition
  private static boolean column_alias_list_2_0_0(PsiBuilder builder_, int level_) {
    // Returns false without consuming when nesting is too deep; every call below passes level_ + 1
    // so the depth keeps growing.
    if (!recursion_guard_(builder_, level_, "column_alias_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the comma. Once a comma is consumed, a missing alias is reported inside the list
    // instead of the comma being rolled back.
    result_ = consumeToken(builder_, ORA_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && simple_column_alias_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // After the comma is consumed this reports success even if the alias failed, so the enclosing
    // repetition keeps the consumed comma.
    return result_ || pinned_;
  }

  // from_table (',' from_table)*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    // If the only child already closed a join expression at this same start offset, it is reused
    // rather than wrapped a second time. With no comma part, this avoids nesting a join expression
    // inside another.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), ORA_JOIN_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ORA_JOIN_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    // Never pinned, so a failure here is a plain rollback and the caller may try another
    // alternative.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (',' from_table)*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    int pos_ = builder_.getCurrentOffset();
    // Zero or more repetitions. If an iteration succeeds without moving the offset, the guard
    // reports it and the loop stops, so it cannot spin forever.
    while (comma_join_expression_1_0(builder_, level_ + 1)) {
      int next_pos_ = builder_.getCurrentOffset();
      if (pos_ == next_pos_) {
        empty_element_parsed_guard_(builder_, pos_, "comma_join_expression_1");
        break;
      }
      pos_ = next_pos_;
    }
    // An empty repetition is valid, so this never fails past the recursion guard.
    return true;
  }

  // ',' from_table
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    return comma_join_expression_1_0_0(builder_, level_ + 1);
  }

  // ',' from_table
  private static boolean comma_join_expression_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && from_table(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CYCLE column_list SET column_short_reference TO simple_expression DEFAULT simple_expression
  public static boolean cycle_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cycle_clause")) return false;
    // A cheap lookahead: reject before creating a marker when the clause cannot start here.
    if (!nextTokenIs(builder_, ORA_CYCLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CYCLE);
    // Everything after CYCLE is committed. A bad tail becomes errors inside ORA_CYCLE_CLAUSE
    // instead of a rollback.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, column_list(builder_, level_ + 1));
    // Each later step runs even when an earlier one failed, because the call is evaluated before
    // "&& result_". Parsing therefore resynchronises on SET, TO and DEFAULT. report_error_ records
    // a failure for each missing part.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_SET)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_DEFAULT)) && result_;
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Once pinned, the node is completed even on a partial parse, so a half-typed clause still
      // shows up in the tree.
      marker_.done(ORA_CYCLE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // When pinned, this returns true even on error, so callers do not try other alternatives for
    // text that began with CYCLE.
    return result_ || pinned_;
  }

  /**
   *   delete_dml_instruction
   * ::= dml_instruction_target dml_where_clause? returning_clause? error_logging_clause?
   */
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<delete dml instruction>");
    result_ = dml_instruction_target(builder_, level_ + 1);
    // Pinned on the target, so DELETE FROM t with a broken WHERE still yields an
    // ORA_DML_INSTRUCTION node.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, delete_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1)) && result_;
    // The last optional part has no report_error_; it always succeeds, so it never adds an error.
    result_ = pinned_ && delete_dml_instruction_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    // Optional part: it always returns true whether or not a WHERE clause was found.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // returning_clause?
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_2")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_3")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * delete_statement ::= 'DELETE' 'FROM'? delete_dml_instruction
   */
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_DELETE);
    result_ = result_ && delete_statement_1(builder_, level_ + 1);
    // "pin = 2" counts DELETE and the optional FROM. Because FROM? always succeeds, the rule is
    // effectively committed right after DELETE.
    pinned_ = result_; // pin = 2
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Avoids wrapping a node of the same delete-statement kind that starts at this offset in a
    // second ORA_DELETE_STATEMENT.
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), ORA_DELETE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DELETE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'FROM'?
  private static boolean delete_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_1")) return false;
    consumeToken(builder_, ORA_FROM);
    return true;
  }

  /**
   * targets the dml instruction
   *  ::= (dml_table_expression_clause | ONLY '(' dml_table_expression_clause ')') index_from_alias_definition?
   */
  static boolean dml_instruction_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = dml_instruction_target_0(builder_, level_ + 1);
    // The optional alias always succeeds, so this fails only when neither target form matches.
    result_ = result_ && dml_instruction_target_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // dml_table_expression_clause | ONLY '(' dml_table_expression_clause ')'
  private static boolean dml_instruction_target_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_0")) return false;
    return dml_instruction_target_0_0(builder_, level_ + 1);
  }

  // dml_table_expression_clause | ONLY '(' dml_table_expression_clause ')'
  private static boolean dml_instruction_target_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = dml_table_expression_clause(builder_, level_ + 1);
    // A plain table expression is tried first. The ONLY '(' ... ')' form is tried only when it
    // fails.
    if (!result_) result_ = dml_instruction_target_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ONLY '(' dml_table_expression_clause ')'
  private static boolean dml_instruction_target_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ONLY);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && dml_table_expression_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // index_from_alias_definition?
  private static boolean dml_instruction_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_1")) return false;
    // Optional alias: its result is ignored.
    OraDdlParsing.index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // select_statement | insert_statement | update_statement | delete_statement | merge_statement | truncate_table_statement | truncate_cluster_statement | rename_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // The label names this rule in error messages when no alternative matches.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<dml statement>");
    // Ordered choice: the first statement kind that succeeds wins and later kinds are not tried. A
    // pinned alternative returns true even on error, which also ends the search.
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the chosen statement node is already of a kind extending ORA_DML_STATEMENT, it is kept as
    // is instead of being wrapped in another ORA_DML_STATEMENT.
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), ORA_DML_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ORA_DML_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * '(' query_expression subquery_constraint_definition? ')' | explicit_table_expression | table_reference partition_or_dblink_part?
   */

  static boolean dml_table_expression_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Order matters: a parenthesised query first, then an explicit table expression, then a table
    // reference. A failed alternative rolls back to the same position before the next one is
    // tried.
    result_ = dml_table_expression_clause_0(builder_, level_ + 1);
    if (!result_) result_ = explicit_table_expression(builder_, level_ + 1);
    if (!result_) result_ = dml_table_expression_clause_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' query_expression subquery_constraint_definition? ')'
  private static boolean dml_table_expression_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    // Always succeeds, so the closing parenthesis is checked right after the query or the optional
    // constraint.
    result_ = result_ && dml_table_expression_clause_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // subquery_constraint_definition?
  private static boolean dml_table_expression_clause_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_0_2")) return false;
    subquery_constraint_definition(builder_, level_ + 1);
    return true;
  }

  // table_reference partition_or_dblink_part?
  private static boolean dml_table_expression_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The reference is built as SQL_TABLE_REFERENCE so it can be resolved as a table name.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && dml_table_expression_clause_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // partition_or_dblink_part?
  private static boolean dml_table_expression_clause_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_2_1")) return false;
    partition_or_dblink_part(builder_, level_ + 1);
    return true;
  }

  /**
   *WHERE ( CURRENT OF cursor_reference | simple_expression)
   */
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    if (!nextTokenIs(builder_, ORA_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_WHERE);
    // Committed after WHERE. A missing or bad condition still produces ORA_WHERE_CLAUSE, with an
    // error inside it.
    pinned_ = result_; // pin = 1
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_WHERE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CURRENT OF cursor_reference | simple_expression
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    return dml_where_clause_1_0(builder_, level_ + 1);
  }

  // CURRENT OF cursor_reference | simple_expression
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // CURRENT OF is tried before the general expression. If it fails, its marker rolls back and
    // the expression starts from the same token.
    result_ = dml_where_clause_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CURRENT OF cursor_reference
  private static boolean dml_where_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The 0 gives no pin within this token pair, so CURRENT without OF fails cleanly and the
    // expression alternative gets its turn.
    result_ = consumeTokens(builder_, 0, ORA_CURRENT, ORA_OF);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * LOG ERRORS followed by further parts
   */
  public static boolean error_logging_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause")) return false;
    if (!nextTokenIs(builder_, ORA_LOG)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // With pin 1 the sequence is committed after LOG, so a LOG missing its ERRORS is reported here
    // instead of being rolled back.
    result_ = consumeTokens(builder_, 1, ORA_LOG, ORA_ERRORS);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, error_logging_clause_2(builder_, level_ + 1));
    // Later parts still run after an earlier failure because the call comes before "&& result_",
    // keeping the remaining tokens inside this clause.
    result_ = pinned_ && report_error_(builder_, error_logging_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && error_logging_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_ERROR_LOGGING_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // optional part following LOG ERRORS
  private static boolean error_logging_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause_2")) return false;
    error_logging_clause_2_0(builder_, level_ + 1);
    // Optional part: it always succeeds whatever the inner call returns.
    return true;
  }
}
