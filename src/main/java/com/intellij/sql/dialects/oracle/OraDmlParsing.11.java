package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Grammar rules for PIVOT clauses, their pieces, and query expressions.
 */
public class OraDmlParsing {

  // PIVOT XML? '(' pivot_element ( ',' pivot_element )* pivot_for_clause pivot_in_clause ')'
  public static boolean pivot_clause(PsiBuilder builder_, int level_) {
    // Every rule fails at once when the guard rejects level_; each nested call passes level_ + 1
    // so the depth keeps growing down the call chain.
    if (!recursion_guard_(builder_, level_, "pivot_clause")) return false;
    if (!nextTokenIs(builder_, ORA_PIVOT)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    // PIVOT extends the node finished just before it, so that node is captured before any marker
    // is opened here.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // Without a usable preceding node there is nothing to extend, so the rule fails before
    // consuming anything.
    if (!invalid_left_marker_guard_(builder_, left_marker_, "pivot_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_PIVOT);
    // After PIVOT is consumed the rule is committed: later failures are reported and the marker is
    // completed rather than rolled back.
    pinned_ = result_; // pin = 1
    // Right after the pin, result_ equals pinned_, so this first piece can be guarded by result_
    // alone.
    result_ = result_ && report_error_(builder_, pivot_clause_1(builder_, level_ + 1));
    // The call sits before "&& result_" so it still runs after an earlier piece failed; parsing
    // goes on past the error instead of being skipped.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_for_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_in_clause(builder_, level_ + 1)) && result_;
    // A missing ')' only clears result_ here, without a report_error_ wrapper; the outcome goes to
    // exitErrorRecordingSection with the pin flag.
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If a node of this type, or one extending it, already starts at the same offset, wrapping it
    // again would nest two identical nodes, so the new marker is dropped.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_PIVOT_CLAUSE)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // Only reachable when PIVOT itself was missing; nothing was consumed, so the builder is
      // restored.
      marker_.rollbackTo();
    }
    else {
      // The pivot node is finished first so it ends up inside the widened node built next.
      marker_.done(ORA_PIVOT_CLAUSE);
      // The new node starts where the preceding node starts, keeps its type and now ends after the
      // pivot clause; for example a table reference followed by "PIVOT (...)" becomes one table
      // reference holding the pivot clause.
      left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
      // The older, narrower copy is removed so only the widened node remains.
      left_marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller even when pieces failed, so enclosing rules keep
    // parsing.
    return result_ || pinned_;
  }

  // XML?
  private static boolean pivot_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_clause_1")) return false;
    // XML is optional; the result is ignored and the piece always succeeds.
    consumeToken(builder_, ORA_XML);
    return true;
  }

  // ( ',' pivot_element )*
  private static boolean pivot_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_clause_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!pivot_clause_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without advancing the offset would loop forever; the guard is
      // told and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "pivot_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ( ',' pivot_element )
  private static boolean pivot_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_clause_4_0")) return false;
    return pivot_clause_4_0_0(builder_, level_ + 1);
  }

  // ',' pivot_element
  private static boolean pivot_clause_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_clause_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    // A comma not followed by a pivot element is rolled back, so a trailing comma stays unconsumed
    // for the caller to report.
    result_ = result_ && pivot_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // function_reference '(' simple_expression ')' as_alias_definition?
  static boolean pivot_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Produces no node of its own: the marker is only dropped or rolled back, so the pieces attach
    // straight to the enclosing pivot clause.
    result_ = parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && pivot_element_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // as_alias_definition?
  private static boolean pivot_element_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_element_4")) return false;
    // The alias is optional, so this always succeeds whether or not one was parsed.
    as_alias_definition(builder_, level_ + 1);
    return true;
  }

  // FOR ( column_short_reference | '(' column_list ')' )
  public static boolean pivot_for_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_for_clause")) return false;
    if (!nextTokenIs(builder_, ORA_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_FOR);
    // Pinned on FOR: once it is read the PIVOT_FOR_CLAUSE node is always completed, even with a
    // broken column part.
    pinned_ = result_; // pin = 1
    result_ = result_ && pivot_for_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_PIVOT_FOR_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_short_reference | '(' column_list ')'
  private static boolean pivot_for_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_for_clause_1")) return false;
    return pivot_for_clause_1_0(builder_, level_ + 1);
  }

  // column_short_reference | '(' column_list ')'
  private static boolean pivot_for_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_for_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A single column reference is tried before the parenthesized list; each alternative restores
    // the position when it fails.
    result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = pivot_for_clause_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' column_list ')'
  private static boolean pivot_for_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_for_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IN '(' ( ANY ( ',' ANY )* | query_expression | pivot_in_expression ( ',' pivot_in_expression )* ) ')'
  public static boolean pivot_in_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause")) return false;
    if (!nextTokenIs(builder_, ORA_IN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_IN);
    pinned_ = result_; // pin = 1
    // Pinned on IN, so a missing '(' or list is reported while the PIVOT_IN_CLAUSE node is still
    // built.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, pivot_in_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_PIVOT_IN_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ANY ( ',' ANY )* | query_expression | pivot_in_expression ( ',' pivot_in_expression )*
  private static boolean pivot_in_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2")) return false;
    return pivot_in_clause_2_0(builder_, level_ + 1);
  }

  // ANY ( ',' ANY )* | query_expression | pivot_in_expression ( ',' pivot_in_expression )*
  private static boolean pivot_in_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ANY is tried first; since ANY can't begin a query or an expression list, the order only
    // affects speed.
    result_ = pivot_in_clause_2_0_0(builder_, level_ + 1);
    // A query is tried before the expression list, so "(SELECT ...)" becomes a query and not a
    // parenthesized expression.
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    // Last resort: one or more values or value tuples, each with an optional alias, for example
    // "10 AS a, (1, 2) AS b".
    if (!result_) result_ = pivot_in_clause_2_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ANY ( ',' ANY )*
  private static boolean pivot_in_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ANY);
    result_ = result_ && pivot_in_clause_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( ',' ANY )*
  private static boolean pivot_in_clause_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!pivot_in_clause_2_0_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "pivot_in_clause_2_0_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' ANY
  private static boolean pivot_in_clause_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_0_1_0")) return false;
    return pivot_in_clause_2_0_0_1_0_0(builder_, level_ + 1);
  }

  // ',' ANY
  private static boolean pivot_in_clause_2_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && consumeToken(builder_, ORA_ANY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // pivot_in_expression ( ',' pivot_in_expression )*
  private static boolean pivot_in_clause_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = pivot_in_expression(builder_, level_ + 1);
    result_ = result_ && pivot_in_clause_2_0_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( ',' pivot_in_expression )*
  private static boolean pivot_in_clause_2_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!pivot_in_clause_2_0_2_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "pivot_in_clause_2_0_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' pivot_in_expression
  private static boolean pivot_in_clause_2_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_2_1_0")) return false;
    return pivot_in_clause_2_0_2_1_0_0(builder_, level_ + 1);
  }

  // ',' pivot_in_expression
  private static boolean pivot_in_clause_2_0_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_clause_2_0_2_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && pivot_in_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( simple_expression | '(' simple_expression ( ',' simple_expression )* ')' ) as_alias_definition?
  static boolean pivot_in_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = pivot_in_expression_0(builder_, level_ + 1);
    result_ = result_ && pivot_in_expression_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // simple_expression | '(' simple_expression ( ',' simple_expression )* ')'
  private static boolean pivot_in_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_expression_0")) return false;
    return pivot_in_expression_0_0(builder_, level_ + 1);
  }

  // simple_expression | '(' simple_expression ( ',' simple_expression )* ')'
  private static boolean pivot_in_expression_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_expression_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) result_ = pivot_in_expression_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' simple_expression ( ',' simple_expression )* ')'
  private static boolean pivot_in_expression_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_expression_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && pivot_in_expression_0_0_1_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( ',' simple_expression )*
  private static boolean pivot_in_expression_0_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_expression_0_0_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!pivot_in_expression_0_0_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "pivot_in_expression_0_0_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ( ',' simple_expression )
  private static boolean pivot_in_expression_0_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_expression_0_0_1_2_0")) return false;
    return pivot_in_expression_0_0_1_2_0_0(builder_, level_ + 1);
  }

  // ',' simple_expression
  private static boolean pivot_in_expression_0_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_expression_0_0_1_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //as_alias_definition?
  private static boolean pivot_in_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pivot_in_expression_1")) return false;
    as_alias_definition(builder_, level_ + 1);
    return true;
  }

  // query_factor query_expression_1 inner_table_op_tail
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression")) return false;
    // Fails fast when the next token is neither '(' nor SELECT; "<query expression>" is given as
    // the expected item.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN) && !nextTokenIs(builder_, ORA_SELECT)
        && replaceVariants(builder_, 2, "<query expression>")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
    result_ = query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the tail already finished a query-expression node starting here, wrapping it again would
    // duplicate it, so the marker is dropped.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_QUERY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ORA_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    // Not pinned: a failed query expression is fully rolled back, which lets pivot_in_clause_2_0
    // try its next alternative from the same position.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

}
