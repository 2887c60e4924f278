package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDmlParsing {

  /**
   * Also wraps the preceding completed node, the table being sampled, into
   * ORA_TABLE_REFERENCING_EXPRESSION. Accepted form: SAMPLE [BLOCK] length [SEED length].
   */
  public static boolean sample_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sample_clause")) return false;
    // Cheap check before any marker is created; a clause that does not start with SAMPLE fails
    // without touching the builder.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_SAMPLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "sample_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SAMPLE);
    // Pinned once SAMPLE is consumed: from here a missing part is reported as an error instead of
    // undoing the clause, and the method still returns true.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, sample_clause_1(builder_, level_ + 1));
    // pinned_ comes first and result_ last so the parse call still runs after an earlier part
    // failed. This lets later parts be recovered; moving result_ to the front would skip them.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraDdlParsing.length_definition(builder_, level_ + 1)) && result_;
    // Not wrapped in report_error_ because sample_clause_3 always returns true; SEED is optional.
    result_ = pinned_ && sample_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else if (result_ || pinned_) {
      marker_.drop();
      left_marker_.precede().done(ORA_TABLE_REFERENCING_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * BLOCK is optional; success never depends on it.
   */
  private static boolean sample_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sample_clause_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_BLOCK);
    return true;
  }

  private static boolean sample_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sample_clause_3")) return false;
    sample_clause_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * SEED and its length must both be present, or neither is consumed.
   */
  private static boolean sample_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sample_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEED);
    result_ = result_ && OraDdlParsing.length_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Accepted form: SEARCH DEPTH|BREADTH FIRST BY expr [, expr]... SET column. Pinned on SEARCH,
   * with every later part checked even after an earlier one fails.
   */
  public static boolean search_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_SEARCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEARCH);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, search_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, ORA_FIRST, ORA_BY)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, search_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, search_clause_5(builder_, level_ + 1)) && result_;
    // The SET column is parsed as a short column reference, the same kind that starts each search
    // expression.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_SET)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else if (result_ || pinned_) marker_.done(ORA_SEARCH_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean search_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause_1")) return false;
    return search_clause_1_0(builder_, level_ + 1);
  }

  private static boolean search_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEPTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BREADTH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean search_clause_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero repetitions are fine; the method always returns true.
    while (true) {
      if (!search_clause_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever. The guard is told
      // about the empty match and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "search_clause_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean search_clause_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause_5_0")) return false;
    return search_clause_5_0_0(builder_, level_ + 1);
  }

  /**
   * Comma and expression succeed or fail together; a trailing comma is rolled back and ends the
   * repetition.
   */
  private static boolean search_clause_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && search_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * A column reference, then optional ASC or DESC, then optional NULLS FIRST or NULLS LAST. Only
   * the column reference is required.
   */
  static boolean search_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && search_expression_1(builder_, level_ + 1);
    result_ = result_ && search_expression_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean search_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_1")) return false;
    search_expression_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean search_expression_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ASC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DESC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean search_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_2")) return false;
    search_expression_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * NULLS without FIRST or LAST rolls back to before NULLS, so a stray NULLS is left for the
   * caller instead of being half consumed.
   */
  private static boolean search_expression_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NULLS);
    result_ = result_ && search_expression_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean search_expression_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_2_0_1")) return false;
    return search_expression_2_0_1_0(builder_, level_ + 1);
  }

  private static boolean search_expression_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LAST);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: succeeds only when the next token is neither a reserved keyword nor one
    // of the words listed in select_alias_condition_0_0. This keeps a following clause keyword, as
    // in "SELECT a FROM t", from being taken as an alias of a.
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    // Always rolled back, even on success, so the lookahead never consumes tokens or leaves nodes
    // behind.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    return select_alias_condition_0_0(builder_, level_ + 1);
  }

  private static boolean select_alias_condition_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Reserved keywords are tested first; the explicit tokens after it extend the stop set to
    // words that may not be reserved but still must not start an alias.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BULK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FROM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INTERSECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INTO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOCATION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MINUS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SAVE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WITH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Extends the expression just completed to the left: on success the alias node is opened before
   * that expression and covers both it and the optional AS plus identifier. Returns false without
   * consuming anything when there is no usable completed marker to the left.
   */
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "select_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens the new node before the expression's own marker, so the tree becomes alias
      // definition, then expression, then alias. Done only after the identifier has parsed, so a
      // failed alias leaves the expression untouched.
      left_marker_.precede().done(ORA_SELECT_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    // AS is optional, so "a b" and "a AS b" both define alias b.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_AS);
    return true;
  }

  /**
   * Accepted form: SELECT [DISTINCT|UNIQUE|ALL] target list. Pinned on SELECT, so a bad target
   * list still yields an ORA_SELECT_CLAUSE node with errors.
   */
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SELECT);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, select_clause_1(builder_, level_ + 1));
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else if (result_ || pinned_) marker_.done(ORA_SELECT_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1")) return false;
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean select_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DISTINCT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNIQUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select statement>");
    result_ = select_statement_0(builder_, level_ + 1);
    result_ = result_ && query_expression(builder_, level_ + 1);
    // Pinned only after the optional WITH clause and the query both parse, so a failed query rolls
    // back the WITH clause too.
    pinned_ = result_;
    // If query_expression already finished a node whose type extends ORA_SELECT_STATEMENT and
    // starts at this statement's first offset, that node is reused. Wrapping it again would give a
    // select statement nested directly in another.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_SELECT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_SELECT_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean select_statement_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_0")) return false;
    with_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * An expression with an optional alias. The alias call has to come right after the expression,
   * because it wraps the latest completed marker.
   */
  static boolean select_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * One select target followed by further items, without a node of its own; the targets attach
   * directly to the enclosing select clause. Pinned on the first target, so later errors do not
   * undo it.
   */
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same stop rule as in search_clause_5: the loop ends on the first failing or non-advancing
    // item, and zero extra items is accepted.
    while (true) {
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "select_target_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

}
