package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDmlParsing {

  /* ********************************************************** */
  // '(' QueryExpression ')'
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    // Each rule first checks nesting depth and fails when it is too deep.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    // Fails early without creating a marker when '(' is not next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // After '(' the rule is pinned: it no longer backtracks, and it reports true even when the
    // inner query fails.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, query_expression(builder_, level_ + 1));
    // The pin is tested before result_ so that ')' is still consumed after a failed inner query,
    // which keeps recovery aligned with the closing paren.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Drops the new marker when the latest finished node starts at the same offset and already has
    // a type extending ORA_PARENTHESIZED_QUERY_EXPRESSION, so that node is not wrapped a second
    // time in an identical node.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_PARENTHESIZED_QUERY_EXPRESSION)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // This also runs for a pinned but failed parse, so the partial node stays in the tree with
      // its errors.
      marker_.done(OraTypes.ORA_PARENTHESIZED_QUERY_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned failure still counts as a match, so callers do not try other alternatives for input
    // that starts with '('.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' (QueryExpression SubqueryConstraintDefinition? | FromTable) ')'
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // Pinned on '(' exactly as in parenthesized_query_expression, so a broken body is reported
    // here rather than retried elsewhere.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_PARENTHESIZED_TABLE_EXPRESSION)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_PARENTHESIZED_TABLE_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    return parenthesized_table_expression_1_0(builder_, level_ + 1);
  }

  // QueryExpression SubqueryConstraintDefinition? | FromTable
  private static boolean parenthesized_table_expression_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parenthesized_table_expression_1_0_0(builder_, level_ + 1);
    // FromTable is tried only after the query branch has failed and rolled back, so input both
    // could match always parses as a query.
    if (!result_) result_ = from_table(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // QueryExpression SubqueryConstraintDefinition?
  private static boolean parenthesized_table_expression_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && parenthesized_table_expression_1_0_0_1(builder_, level_ + 1);
    // pinned_ is never set in this method, so any failure rolls back everything, including a query
    // that had already matched.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SubqueryConstraintDefinition?
  private static boolean parenthesized_table_expression_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_0_0_1")) return false;
    // The constraint definition is optional, so its result is ignored and the method always
    // succeeds.
    subquery_constraint_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // PARTITION ( FOR '(' Expr (',' Expr)* ')' | '(' PartitionRef ')' ) |
  //   SUBPARTITION ( FOR '(' Expr (',' Expr)* ')' | '(' SubpartitionRef ')' )
  public static boolean partition_extension_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause")) return false;
    // When neither PARTITION nor SUBPARTITION is next, the early return depends on what
    // replaceVariants returns; the call also hands it "<partition extension clause>" as the
    // expected text.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SUBPARTITION)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<partition extension clause>")) return false;
    boolean result_ = false;
    // This rule extends the node finished just before it, so that node is taken as the left
    // operand; the cast assumes the latest finished node is a Marker.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    // Without a usable left node there is nothing to wrap, so the rule fails before marking.
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "partition_extension_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<partition extension clause>");
    result_ = partition_extension_clause_0(builder_, level_ + 1);
    // SUBPARTITION is tried only after the PARTITION branch has rolled back.
    if (!result_) result_ = partition_extension_clause_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens a node before the previously finished left node, so "t PARTITION (p1)"
      // becomes one ORA_TABLE_REFERENCING_EXPRESSION whose first child is the node for t.
      left_marker_.precede().done(OraTypes.ORA_TABLE_REFERENCING_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    // Not pinned, so a failed clause leaves no node and no consumed tokens.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // PARTITION ( FOR '(' Expr (',' Expr)* ')' | '(' PartitionRef ')' )
  private static boolean partition_extension_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
    result_ = result_ && partition_extension_clause_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_extension_clause_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0_1")) return false;
    return partition_extension_clause_0_1_0(builder_, level_ + 1);
  }

  // FOR '(' Expr (',' Expr)* ')' | '(' PartitionRef ')'
  private static boolean partition_extension_clause_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_extension_clause_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = partition_extension_clause_0_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOR '(' Expr (',' Expr)* ')'
  private static boolean partition_extension_clause_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // FOR requires at least one expression before the optional comma-separated list.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && partition_extension_clause_0_1_0_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' Expr)*
  private static boolean partition_extension_clause_0_1_0_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0_1_0_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Repeats ", Expr" until it fails. "FOR (1, 2, 3)" runs this loop twice after the first
    // expression.
    while (partition_extension_clause_0_1_0_0_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that consumed nothing would repeat forever, so the guard records it and the
      // loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partition_extension_clause_0_1_0_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so a single expression inside FOR ( ) is accepted.
    return true;
  }

  private static boolean partition_extension_clause_0_1_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0_1_0_0_3_0")) return false;
    return partition_extension_clause_0_1_0_0_3_0_0(builder_, level_ + 1);
  }

  // ',' Expr
  private static boolean partition_extension_clause_0_1_0_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0_1_0_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' PartitionRef ')'
  private static boolean partition_extension_clause_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // A partition name is parsed as a reference of type SQL_PARTITION_REFERENCE; the subpartition
    // branch calls subpartition_ref instead.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SUBPARTITION ( FOR '(' Expr (',' Expr)* ')' | '(' SubpartitionRef ')' )
  private static boolean partition_extension_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SUBPARTITION);
    result_ = result_ && partition_extension_clause_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_extension_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1_1")) return false;
    return partition_extension_clause_1_1_0(builder_, level_ + 1);
  }

  // FOR '(' Expr (',' Expr)* ')' | '(' SubpartitionRef ')'
  private static boolean partition_extension_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_extension_clause_1_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = partition_extension_clause_1_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOR '(' Expr (',' Expr)* ')'
  private static boolean partition_extension_clause_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && partition_extension_clause_1_1_0_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' Expr)*
  private static boolean partition_extension_clause_1_1_0_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1_1_0_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same loop as for PARTITION, including the stop when an iteration consumes nothing.
    while (partition_extension_clause_1_1_0_0_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partition_extension_clause_1_1_0_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean partition_extension_clause_1_1_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1_1_0_0_3_0")) return false;
    return partition_extension_clause_1_1_0_0_3_0_0(builder_, level_ + 1);
  }

  // ',' Expr
  private static boolean partition_extension_clause_1_1_0_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1_1_0_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' SubpartitionRef ')'
  private static boolean partition_extension_clause_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // PartitionExtensionClause | ('@' DbLinkRef)
  static boolean partition_or_dblink_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_or_dblink_part")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_extension_clause(builder_, level_ + 1);
    // The partition clause is tried before '@', so a database link is parsed only when no
    // PARTITION or SUBPARTITION keyword follows.
    if (!result_) result_ = partition_or_dblink_part_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '@' DbLinkRef
  private static boolean partition_or_dblink_part_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_or_dblink_part_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // '@' is matched by its text, not by a token type.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "@");
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // !(ReservedKeyword | FOR)
  static boolean pivot_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: true only when the next token is neither a reserved keyword nor FOR.
    result_ = !pivot_alias_condition_0(builder_, level_ + 1);
    // Always rolls back, so the check consumes nothing whether it passes or fails.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean pivot_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_alias_condition_0")) return false;
    return pivot_alias_condition_0_0(builder_, level_ + 1);
  }

  // ReservedKeyword | FOR
  private static boolean pivot_alias_condition_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_alias_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
