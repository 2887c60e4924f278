package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

@SuppressWarnings({"SpellCheckingInspection"})
public class OraDmlParsing {
  private static boolean union_op_0_1(PsiBuilder builder_, int level_) {
    // Each nested call passes level_ + 1. The recursion guard uses this depth to stop runaway
    // nesting on deeply nested input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op_0_1")) return false;
    // ALL is optional, so the result of consumeToken is ignored and this returns true.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALL);
    return true;
  }

  // AS (expression | '(' expression (',' expression)* ')')
  static boolean unpivot_as_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_as_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_AS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    pinned_ = result_; // pin = 1
    result_ = result_ && unpivot_as_clause_1(builder_, level_ + 1);
    // The marker is only dropped, never done, so this rule adds no node of its own. Its tokens
    // belong to the enclosing node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once AS is consumed, this returns true even if what follows AS is broken. The enclosing
    // in-expression therefore keeps its column part instead of rolling back.
    return result_ || pinned_;
  }

  // expression | '(' expression (',' expression)* ')'
  private static boolean unpivot_as_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_as_clause_1")) return false;
    return unpivot_as_clause_1_0(builder_, level_ + 1);
  }

  private static boolean unpivot_as_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_as_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A plain expression is tried first. The parenthesized list is tried only when no expression
    // parses here.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) result_ = unpivot_as_clause_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' expression (',' expression)* ')'
  private static boolean unpivot_as_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_as_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && unpivot_as_clause_1_0_1_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' expression)*
  private static boolean unpivot_as_clause_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_as_clause_1_0_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Stops if an iteration succeeds without moving the offset, which would otherwise loop forever
    // on the same position.
    while (unpivot_as_clause_1_0_1_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "unpivot_as_clause_1_0_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' expression
  private static boolean unpivot_as_clause_1_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_as_clause_1_0_1_2_0")) return false;
    return unpivot_as_clause_1_0_1_2_0_0(builder_, level_ + 1);
  }

  private static boolean unpivot_as_clause_1_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_as_clause_1_0_1_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // UNPIVOT [ ( INCLUDE | EXCLUDE ) NULLS ] '(' ( column_short_reference | '(' column_list ')' ) pivot_for_clause unpivot_in_clause ')'
  public static boolean unpivot_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_clause")) return false;
    // This is a quick check of the next token before any marker or error section is opened. On a
    // mismatch nothing is consumed and no error is recorded.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_UNPIVOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    // The clause attaches to the node just completed before UNPIVOT. That node is re-wrapped below
    // so that it also covers this clause.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    // Without a usable node to the left, nothing is consumed and the rule fails.
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "unpivot_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNPIVOT);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, unpivot_clause_1(builder_, level_ + 1));
    // pinned_ is checked first and result_ last. After UNPIVOT, every later part is still
    // attempted even if an earlier one failed, so one bad part does not stop the rest from being
    // parsed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, unpivot_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, pivot_for_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, unpivot_in_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    // last_ is looked at only on full success. On a partial match the clause node is always built.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // An UNPIVOT_CLAUSE node (or a subtype) starting at the same offset already exists, so this
    // marker is dropped instead of nesting a second node around it.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_UNPIVOT_CLAUSE)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(OraTypes.ORA_UNPIVOT_CLAUSE);
      // This builds a new node of the left node's own type, spanning from the left node's start
      // through the end of this clause. The clause node becomes its last child.
      left_marker_.precede().done(((LighterASTNode) left_marker_).getTokenType());
      // Dropping the original left node lets its children move up into the wider copy, so the left
      // node is not nested twice.
      left_marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once UNPIVOT is consumed the rule reports success to its caller even if later parts failed.
    // The caller then keeps the partial clause and does not try other alternatives.
    return result_ || pinned_;
  }

  // [ ( INCLUDE | EXCLUDE ) NULLS ]
  private static boolean unpivot_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_clause_1")) return false;
    // The INCLUDE/EXCLUDE NULLS part is optional. A failed attempt rolls itself back and is not an
    // error.
    unpivot_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // ( INCLUDE | EXCLUDE ) NULLS
  private static boolean unpivot_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = unpivot_clause_1_0_0(builder_, level_ + 1);
    // INCLUDE or EXCLUDE alone is not kept. Without a following NULLS both tokens are rolled back.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NULLS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INCLUDE | EXCLUDE
  private static boolean unpivot_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_clause_1_0_0")) return false;
    return unpivot_clause_1_0_0_0(builder_, level_ + 1);
  }

  private static boolean unpivot_clause_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_clause_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INCLUDE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXCLUDE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_short_reference | '(' column_list ')'
  private static boolean unpivot_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_clause_3")) return false;
    return unpivot_clause_3_0(builder_, level_ + 1);
  }

  private static boolean unpivot_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A bare column reference is tried before the parenthesized column list.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = unpivot_clause_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' column_list ')'
  private static boolean unpivot_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_clause_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // IN '(' unpivot_in_expression (',' unpivot_in_expression)* ')'
  public static boolean unpivot_in_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_in_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_IN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IN);
    pinned_ = result_; // pin = 1
    // Each later step runs only while pinned_ holds. Its own failure is combined after the call,
    // so the list and closing parenthesis are still tried after an earlier error.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, unpivot_in_expression(builder_, level_ + 1)) && result_;
    // Zero extra entries is valid here. At least one unpivot_in_expression is required by the call
    // just above.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, unpivot_in_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    // A pinned but incomplete IN clause is still marked as UNPIVOT_IN_CLAUSE, so the error stays
    // inside that node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_UNPIVOT_IN_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' unpivot_in_expression)*
  private static boolean unpivot_in_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_in_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same guard as in the AS list: an iteration that consumes nothing ends the loop instead of
    // repeating forever.
    while (unpivot_in_clause_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "unpivot_in_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' unpivot_in_expression
  private static boolean unpivot_in_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_in_clause_3_0")) return false;
    return unpivot_in_clause_3_0_0(builder_, level_ + 1);
  }

  private static boolean unpivot_in_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_in_clause_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && unpivot_in_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( column_short_reference | '(' column_list ')' ) [ unpivot_as_clause ]
  static boolean unpivot_in_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_in_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = unpivot_in_expression_0(builder_, level_ + 1);
    result_ = result_ && unpivot_in_expression_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_short_reference | '(' column_list ')'
  private static boolean unpivot_in_expression_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_in_expression_0")) return false;
    return unpivot_in_expression_0_0(builder_, level_ + 1);
  }

  private static boolean unpivot_in_expression_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_in_expression_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = unpivot_in_expression_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' column_list ')'
  private static boolean unpivot_in_expression_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_in_expression_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ unpivot_as_clause ]
  private static boolean unpivot_in_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unpivot_in_expression_1")) return false;
    // The result is ignored. With no AS this consumes nothing, and after AS the pinned rule has
    // already reported any error inside itself.
    unpivot_as_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FOR UPDATE [ OF column_reference (',' column_reference)* ] followed by the optional updatability_clause_3 part
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // FOR and UPDATE are consumed together as one sequence. The 1 is the pin position passed to
    // consumeTokens, and pinned_ follows its result.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_FOR, OraTypes.ORA_UPDATE);
    pinned_ = result_; // pin = 1
    // The OF list is optional and always yields true. It is still wrapped in report_error_ like
    // the other pinned parts.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, updatability_clause_2(builder_, level_ + 1));
    // This always returns true once the recursion guard passes, so it does not change result_ on
    // its own.
    result_ = pinned_ && updatability_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_UPDATABILITY_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ OF column_reference (',' column_reference)* ]
  private static boolean updatability_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_2")) return false;
    // An OF without a valid first column reference is rolled back whole, leaving the clause as FOR
    // UPDATE alone.
    updatability_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // OF column_reference (',' column_reference)*
  private static boolean updatability_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OF);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    result_ = result_ && updatability_clause_2_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' column_reference)*
  private static boolean updatability_clause_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_2_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same empty-iteration guard: a comma-and-reference pass that does not advance the offset ends
    // the loop.
    while (updatability_clause_2_0_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "updatability_clause_2_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' column_reference
  private static boolean updatability_clause_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_2_0_2_0")) return false;
    return updatability_clause_2_0_2_0_0(builder_, level_ + 1);
  }

  private static boolean updatability_clause_2_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_2_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A trailing comma with no reference after it is rolled back. The comma then stays for
    // whatever parses next.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // optional: [ updatability_clause_3_0 ]
  private static boolean updatability_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_3")) return false;
    updatability_clause_3_0(builder_, level_ + 1);
    return true;
  }

}
