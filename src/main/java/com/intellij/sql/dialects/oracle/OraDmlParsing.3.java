package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Oracle DML parsing rules: error logging clauses, explicit table expressions,
 * expression lists, flashback query clauses and from-alias rules.
 */
public class OraDmlParsing {

  private static boolean error_logging_clause_2_0(PsiBuilder builder_, int level_) {
    // Returns false once the nesting depth limit is reached; each nested call passes level_+1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INTO);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // A partial match, such as INTO without a table reference, is rolled back so no tokens are
    // consumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (
  //   simple_expression
  // )?
  private static boolean error_logging_clause_3(PsiBuilder builder_, int level_) {
    // The parenthesized expression is optional; this always succeeds whether or not it matched.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_3")) return false;
    error_logging_clause_3_0(builder_, level_+1);
    return true;
  }

  // (
  //   simple_expression
  // )
  private static boolean error_logging_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_+1, 0);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (reject limit limit_expr)?
  private static boolean error_logging_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_4")) return false;
    // The REJECT LIMIT part is optional; this always succeeds.
    error_logging_clause_4_0(builder_, level_+1);
    return true;
  }

  // reject limit limit_expr
  private static boolean error_logging_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // REJECT and LIMIT must appear together and in this order before the limit value.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_REJECT, ORA_LIMIT);
    result_ = result_ && error_logging_clause_4_0_2(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // limit_expr
  private static boolean error_logging_clause_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_4_0_2")) return false;
    return error_logging_clause_4_0_2_0(builder_, level_+1);
  }

  // number | unlimited
  private static boolean error_logging_clause_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "error_logging_clause_4_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The limit is a number, or the UNLIMITED keyword when no number is present.
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_+1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNLIMITED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // TABLE LPAREN collection_expression RPAREN '(+)'?
  public static boolean explicit_table_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explicit_table_expression")) return false;
    // Checks the first token without creating a marker, so the common mismatch costs nothing.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_TABLE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLE);
    // Pin point: after TABLE, the rule counts as matched and later failures are reported rather
    // than rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN));
    // The child parse runs before "&& result_" so that, once TABLE is pinned, the collection
    // expression is still attempted after a missing '(' and parsing can recover; with result_
    // first it would be skipped.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, collection_expression(builder_, level_+1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && explicit_table_expression_4(builder_, level_+1) && result_;
    // If a nested parse already closed a node of this type, or one extending it, at the same start
    // offset, our marker is dropped rather than wrapping that node a second time.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_EXPLICIT_TABLE_EXPRESSION)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Reached when parsing succeeded, or when it failed after TABLE was consumed; a pinned
      // partial parse still yields an ORA_EXPLICIT_TABLE_EXPRESSION node.
      marker_.done(ORA_EXPLICIT_TABLE_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once TABLE is consumed this returns true even if later parts failed, so callers do not try
    // other alternatives on the same tokens.
    return result_ || pinned_;
  }

  // '(+)'?
  private static boolean explicit_table_expression_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explicit_table_expression_4")) return false;
    // The optional "(+)" is matched by its text; a miss is ignored and the rule always succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, "(+)");
    return true;
  }

  /* ********************************************************** */
  // (list of expressions) | expression
  static boolean expression_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The parenthesized list is tried first; the plain expression is tried only when no '(' starts
    // the input.
    result_ = expression_list_0(builder_, level_+1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_+1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (list of expressions)
  private static boolean expression_list_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "expression_list_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, grouping_expression_list(builder_, level_+1));
    // After '(' is pinned, a missing ')' only makes the result false; no error is reported for it
    // here, and the marker is still dropped rather than rolled back.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true as soon as '(' was consumed, so expression_list never falls back to a plain
    // expression once a '(' is seen.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // versions between (scn | timestamp) (minvalue | expr) and (maxvalue | expr)
  //                       | as of (scn | timestamp) expr
  public static boolean flashback_query_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause")) return false;
    // Fast exit when the clause cannot start here; the expected-token variants are replaced by
    // "<flashback query clause>", and whether it exits also depends on replaceVariants' result.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_AS)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_VERSIONS)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<flashback query clause>")) return false;
    boolean result_ = false;
    // Extends the node completed just before this clause, usually a table reference; without a
    // completed node there is nothing to wrap.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "flashback_query_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<flashback query clause>");
    result_ = flashback_query_clause_0(builder_, level_+1);
    if (!result_) result_ = flashback_query_clause_1(builder_, level_+1);
    if (result_) {
      marker_.drop();
      // precede() opens a marker before the previous node, so that node becomes the first child of
      // ORA_TABLE_REFERENCING_EXPRESSION with the flashback tokens after it.
      left_marker_.precede().done(OraTypes.ORA_TABLE_REFERENCING_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    // Nothing here is pinned, so a failed attempt leaves no node and no consumed tokens.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // versions between (scn | timestamp) (minvalue | expr) and (maxvalue | expr)
  private static boolean flashback_query_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // VERSIONS BETWEEN is tried before AS OF; the two forms start with different tokens, so at
    // most one can match.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_VERSIONS, ORA_BETWEEN);
    result_ = result_ && flashback_query_clause_0_2(builder_, level_+1);
    result_ = result_ && flashback_query_clause_0_3(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_AND);
    result_ = result_ && flashback_query_clause_0_5(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // scn | timestamp
  private static boolean flashback_query_clause_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0_2")) return false;
    return flashback_query_clause_0_2_0(builder_, level_+1);
  }

  // scn | timestamp
  private static boolean flashback_query_clause_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SCN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TIMESTAMP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // minvalue | expr
  private static boolean flashback_query_clause_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0_3")) return false;
    return flashback_query_clause_0_3_0(builder_, level_+1);
  }

  private static boolean flashback_query_clause_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MINVALUE);
    // Priority 2, not the 0 used elsewhere, limits which operators the bound may absorb; the lower
    // bound must stop before the AND that separates it from the upper bound.
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_+1, 2);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // maxvalue | expr
  private static boolean flashback_query_clause_0_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0_5")) return false;
    return flashback_query_clause_0_5_0(builder_, level_+1);
  }

  private static boolean flashback_query_clause_0_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_0_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAXVALUE);
    // Same bounded priority as the lower bound, so both sides of BETWEEN ... AND parse alike.
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_+1, 2);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // as of (scn | timestamp) expr
  private static boolean flashback_query_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AS is followed directly by OF; an AS alone does not start this form.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_AS, ORA_OF);
    result_ = result_ && flashback_query_clause_1_2(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_+1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // scn | timestamp
  private static boolean flashback_query_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_1_2")) return false;
    return flashback_query_clause_1_2_0(builder_, level_+1);
  }

  // scn | timestamp
  private static boolean flashback_query_clause_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_query_clause_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SCN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TIMESTAMP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // lookahead: the next token is neither a reserved keyword nor a keyword that starts a following clause
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The NOT section keeps tokens tried inside the lookahead out of the expected-token error
    // messages.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: true only when none of the listed tokens follows. For "FROM t WHERE x",
    // WHERE stops "WHERE" being read as an alias; for "FROM t e", e qualifies.
    result_ = !from_alias_condition_0(builder_, level_+1);
    // Always rolls back, so this check never consumes tokens whether it passes or fails.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    return from_alias_condition_0_0(builder_, level_+1);
  }

  private static boolean from_alias_condition_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Reserved keywords are checked first; the keywords after it start a following clause, join or
    // set operator and must not be taken as an alias.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_+1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CONNECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CROSS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GROUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_HAVING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INNER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INTERSECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_JOIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOCATION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MINUS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MODEL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NATURAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARTITION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SAVE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_START);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WHERE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WITH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // from_alias_condition identifier
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // Without a valid completed node before the alias there is nothing to attach it to, so parsing
    // stops here.
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "from_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from alias definition>");
    // The alias identifier is parsed only after the lookahead passes, so clause keywords are never
    // swallowed as aliases.
    result_ = from_alias_condition(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_+1);
    if (result_) {
      marker_.drop();
      // Wraps the preceding node, so the aliased item becomes a child of
      // ORA_FROM_ALIAS_DEFINITION.
      left_marker_.precede().done(OraTypes.ORA_FROM_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

}
