/*
 * Parses H2 SELECT statements into PSI nodes through PsiBuilder in the style of
 * SqlGeneratedParserUtil: each rule checks recursion_guard_, marks the builder, and then rolls
 * back, drops the marker, or finishes it as a node. select_statement drives the rest, calling the
 * optional FROM, WHERE, GROUP BY, HAVING, ORDER BY and LIMIT clauses in that fixed order, or
 * recursing after a set operator. A rule is pinned once its leading token is consumed; from then
 * on it returns true even if the rest fails, keeping the partial node and leaving the error to
 * exitErrorRecordingSection. The Parser constants at the end adapt private rules to the shared
 * list and clause helpers.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2GeneratedParser.type_extends_;
import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

@SuppressWarnings({"UnnecessaryLocalVariable", "SimplifiableIfStatement", "RedundantIfStatement"})
public class H2DmlParsing {

  /* ********************************************************** */
  // SAMPLE_SIZE number, pinned on SAMPLE_SIZE
  public static boolean sample_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sample_clause")) return false;
    if (!nextTokenIs(builder_, H2_SAMPLE_SIZE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The marker is only dropped or rolled back, never done, so SAMPLE_SIZE and its number become
    // children of whatever node encloses this clause.
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_SAMPLE_SIZE);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // Once SAMPLE_SIZE is consumed, a missing number does not undo the keyword; the rule still
    // returns true through pinned_.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SELECT [ DISTINCT | ALL ] select_item ( ',' select_item )*
  //   [ from_clause ] [ where_clause ] [ group_by_clause ] [ having_clause ]
  //   ( set_operator select_statement | [ order_by_clause ] [ limit_clause ] )
  // pinned on SELECT
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement")) return false;
    if (!nextTokenIs(builder_, H2_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // start_ records where this statement begins, so the check after parsing can tell whether a
    // finished statement node already starts at this same offset.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_SELECT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, select_statement_1(builder_, level_ + 1));
    // Each later part runs under pinned_ even when an earlier part failed, so after SELECT the
    // item list and clauses are still tried, and result_ only records whether all of them
    // succeeded.
    result_ = pinned_ && report_error_(builder_, select_item(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, select_statement_3(builder_, level_ + 1)) && result_;
    // select_statement_4 takes everything after the select list, including any query after a set
    // operator.
    result_ = pinned_ && select_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the latest finished node starts at start_ and type_extends_ pairs its type with
    // H2_SELECT_STATEMENT, the marker is dropped so that node is not wrapped in a second statement
    // node with the same start.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), H2_SELECT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_SELECT_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ DISTINCT | ALL ]
  private static boolean select_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_1")) return false;
    // DISTINCT is tried first and ALL only when DISTINCT is absent; neither is required, so past
    // the guard the rule always returns true.
    if (!consumeToken(builder_, H2_DISTINCT)) consumeToken(builder_, H2_ALL);
    return true;
  }

  // ( ',' select_item )*
  private static boolean select_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_3")) return false;
    return comma_list_tail(builder_, level_ + 1, SELECT_ITEM_PARSER_);
  }

  // [ from_clause ] [ where_clause ] [ group_by_clause ] [ having_clause ]
  //   ( set_operator select_statement | [ order_by_clause ] [ limit_clause ] ), the query after a set operator a node of its own
  private static boolean select_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_4")) return false;
    // Each clause fails without consuming anything when its leading keyword is absent, so the
    // results are ignored and every clause is optional; this call order is the only order
    // accepted, WHERE before GROUP BY before HAVING.
    from_clause(builder_, level_ + 1);
    where_clause(builder_, level_ + 1);
    group_by_clause(builder_, level_ + 1);
    having_clause(builder_, level_ + 1);
    // After a set operator the rest is a nested select_statement node that takes any ORDER BY and
    // LIMIT itself: in SELECT a FROM t UNION SELECT b FROM u ORDER BY 1, the ORDER BY falls inside
    // the second query's node and this statement stops there.
    if (set_operator(builder_)) return report_error_(builder_, select_statement(builder_, level_ + 1));
    order_by_clause(builder_, level_ + 1);
    limit_clause(builder_, level_ + 1);
    return true;
  }

  // UNION [ ALL ] | EXCEPT | INTERSECT | MINUS
  private static boolean set_operator(PsiBuilder builder_) {
    // UNION alone or UNION ALL; the operator tokens get no node of their own and sit directly in
    // the enclosing select node.
    if (consumeToken(builder_, H2_UNION)) {
      consumeToken(builder_, H2_ALL);
      return true;
    }
    // Short-circuit evaluation takes at most one operator token.
    return consumeToken(builder_, H2_EXCEPT) || consumeToken(builder_, H2_INTERSECT) || consumeToken(builder_, H2_MINUS);
  }

  // expression [ alias ]
  private static boolean select_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_item")) return false;
    boolean result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    // The alias is tried only after an expression and its result is ignored, so an item without
    // one still succeeds; a bare identifier right after the expression becomes the alias, as b in
    // SELECT a b.
    if (result_) alias(builder_, level_ + 1);
    return result_;
  }

  // AS identifier | identifier
  private static boolean alias(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alias")) return false;
    // AS is not rolled back when no identifier follows it; the identifier's failure goes to
    // report_error_ instead.
    if (consumeToken(builder_, H2_AS)) return report_error_(builder_, parseIdentifier(builder_, level_ + 1));
    return parseIdentifier(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // FROM table_item ( ',' table_item | join_expression )*, pinned on FROM
  static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    if (!nextTokenIs(builder_, H2_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_FROM);
    pinned_ = result_;
    // The first table item is required after FROM, but its failure is only reported because the
    // rule is already pinned.
    result_ = result_ && report_error_(builder_, table_item(builder_, level_ + 1));
    // The tail runs whenever FROM was taken, even after a failed first item, so later joins and
    // comma items are still parsed into the clause.
    result_ = pinned_ && from_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_FROM_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( ',' table_item | join_expression )*
  private static boolean from_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Comma items and joins mix in any order, as in FROM a, b JOIN c ON x, d; the loop ends at
      // the first token that starts neither.
      if (!comma_item(builder_, level_ + 1, TABLE_ITEM_PARSER_) && !join_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would repeat forever, so the guard
      // reports it and the loop breaks.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "from_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ( table_reference | '(' select_statement ')' ) [ alias ]
  private static boolean table_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_item")) return false;
    // A table reference is tried first; a parenthesized query is tried only when no reference
    // parses.
    boolean result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE) || derived_table(builder_, level_ + 1);
    if (result_) alias(builder_, level_ + 1);
    return result_;
  }

  // '(' select_statement ')', pinned on the query: a parenthesized expression, as a query in an expression is
  private static boolean derived_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "derived_table")) return false;
    // Only '(' can start a derived table; anything else fails before a marker is made.
    if (builder_.getTokenType() != H2_LEFT_PAREN) return false;
    Marker marker_ = builder_.mark();
    builder_.advanceLexer();
    // When no query follows '(', the rollback also undoes the '(' so the parenthesis is left for
    // other rules and the method returns false.
    if (!select_statement(builder_, level_ + 1)) {
      marker_.rollbackTo();
      return false;
    }
    // Once the query has parsed, a missing ')' is reported but the node is still finished and true
    // is returned.
    report_error_(builder_, consumeToken(builder_, H2_RIGHT_PAREN));
    marker_.done(SQL_PARENTHESIZED_EXPRESSION);
    return true;
  }

  // [ INNER | CROSS | ( LEFT | RIGHT ) [ OUTER ] ] JOIN table_item [ ON expression ], pinned on JOIN
  static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // There is no nextTokenIs check because INNER, CROSS, LEFT or RIGHT may precede JOIN; those
    // modifiers are consumed before JOIN is known, and the rule pins only on JOIN itself.
    join_expression_0(builder_, level_ + 1);
    result_ = consumeToken(builder_, H2_JOIN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_item(builder_, level_ + 1));
    result_ = pinned_ && join_expression_3(builder_, level_ + 1) && result_;
    // If JOIN does not follow, the rollback also returns any modifier tokens, so the input is left
    // as it was and the caller's loop ends.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_JOIN_EXPRESSION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ INNER | CROSS | ( LEFT | RIGHT ) [ OUTER ] ]
  private static boolean join_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_0")) return false;
    // INNER or CROSS ends the modifiers at once; after LEFT or RIGHT an OUTER may follow, as in
    // LEFT OUTER JOIN.
    if (consumeToken(builder_, H2_INNER) || consumeToken(builder_, H2_CROSS)) return true;
    if (consumeToken(builder_, H2_LEFT) || consumeToken(builder_, H2_RIGHT)) consumeToken(builder_, H2_OUTER);
    return true;
  }

  // [ ON expression ], pinned on ON
  private static boolean join_expression_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_3")) return false;
    // After ON the expression's own result is returned, so a missing condition makes the join's
    // result_ false, though the join stays pinned and keeps its node.
    if (consumeToken(builder_, H2_ON)) return parseSimpleExpression(builder_, level_ + 1, 0);
    return true;
  }

  /* ********************************************************** */
  // WHERE expression, pinned on WHERE
  static boolean where_clause(PsiBuilder builder_, int level_) {
    // Each clause passes its own rule name as frame_, so recursion_guard_ names the clause rather
    // than keyword_clause.
    return keyword_clause(builder_, level_ + 1, "where_clause", H2_WHERE, null, H2_WHERE_CLAUSE, EXPRESSION_PARSER_);
  }

  // GROUP BY expression ( ',' expression )*, pinned on GROUP BY
  static boolean group_by_clause(PsiBuilder builder_, int level_) {
    return keyword_clause(builder_, level_ + 1, "group_by_clause", H2_GROUP, H2_BY, H2_GROUP_BY_CLAUSE, EXPRESSION_LIST_PARSER_);
  }

  // HAVING expression, pinned on HAVING
  static boolean having_clause(PsiBuilder builder_, int level_) {
    return keyword_clause(builder_, level_ + 1, "having_clause", H2_HAVING, null, H2_HAVING_CLAUSE, EXPRESSION_PARSER_);
  }

  // ORDER BY order_item ( ',' order_item )*, pinned on ORDER BY
  static boolean order_by_clause(PsiBuilder builder_, int level_) {
    return keyword_clause(builder_, level_ + 1, "order_by_clause", H2_ORDER, H2_BY, H2_ORDER_BY_CLAUSE, ORDER_ITEM_LIST_PARSER_);
  }

  // LIMIT expression [ OFFSET expression ], pinned on LIMIT
  static boolean limit_clause(PsiBuilder builder_, int level_) {
    // LIMIT_PARSER_ carries the optional OFFSET part, so OFFSET lies inside the H2_LIMIT_CLAUSE
    // node.
    return keyword_clause(builder_, level_ + 1, "limit_clause", H2_LIMIT, null, H2_LIMIT_CLAUSE, LIMIT_PARSER_);
  }

  // first [ second ] body, a node of the given type, pinned once the keywords are taken
  private static boolean keyword_clause(PsiBuilder builder_, int level_, String frame_, IElementType first_, IElementType second_,
                                        IElementType type_, Parser body_) {
    if (!recursion_guard_(builder_, level_, frame_)) return false;
    // When the first keyword is absent, the clause fails at once with no marker, which is what
    // lets select_statement_4 call every clause without checking first.
    if (!nextTokenIs(builder_, first_)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // With no second keyword only first_ is consumed; otherwise consumeTokens takes the pair, as
    // GROUP BY or ORDER BY.
    result_ = second_ == null ? consumeToken(builder_, first_) : consumeTokens(builder_, 1, first_, second_);
    // Pinning follows from taking the keywords, so after them a failing body still leaves a node
    // of type_ and the rule returns true.
    pinned_ = result_;
    result_ = result_ && body_.parse(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(type_);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // expression [ ASC | DESC ]
  private static boolean order_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_item")) return false;
    boolean result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    // ASC is tried before DESC; at most one is taken, and only after an expression parsed.
    if (result_ && !consumeToken(builder_, H2_ASC)) consumeToken(builder_, H2_DESC);
    return result_;
  }

  // ( ',' item )*
  private static boolean comma_list_tail(PsiBuilder builder_, int level_, Parser item_) {
    if (!recursion_guard_(builder_, level_, "comma_list_tail")) return false;
    // The same loop with an offset guard as in from_clause_2, but for any item parser; zero
    // repetitions still count as success.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!comma_item(builder_, level_ + 1, item_)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "comma_list_tail");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' item, pinned on ','
  private static boolean comma_item(PsiBuilder builder_, int level_, Parser item_) {
    if (!recursion_guard_(builder_, level_, "comma_item")) return false;
    if (!nextTokenIs(builder_, H2_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_COMMA);
    pinned_ = result_;
    // Once the comma is consumed the rule is pinned, so a missing item, as in SELECT a, FROM t,
    // still returns true and the list loop then looks for another comma.
    result_ = result_ && item_.parse(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Adapters that hand private rules to comma_list_tail and keyword_clause, each adding one level.
  private static final Parser SELECT_ITEM_PARSER_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return select_item(builder_, level_ + 1);
    }
  };
  private static final Parser TABLE_ITEM_PARSER_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return table_item(builder_, level_ + 1);
    }
  };
  private static final Parser EXPRESSION_PARSER_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return parseSimpleExpression(builder_, level_ + 1, 0);
    }
  };
  private static final Parser EXPRESSION_LIST_PARSER_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return parseSimpleExpression(builder_, level_ + 1, 4);
    }
  };
  private static final Parser ORDER_ITEM_PARSER_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return order_item(builder_, level_ + 1);
    }
  };
  private static final Parser ORDER_ITEM_LIST_PARSER_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      // The first order item is required and the comma tail runs only after it succeeds, so ORDER
      // BY a DESC, b parses as two items.
      return order_item(builder_, level_ + 1) && comma_list_tail(builder_, level_ + 1, ORDER_ITEM_PARSER_);
    }
  };
  private static final Parser LIMIT_PARSER_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      boolean result_ = parseSimpleExpression(builder_, level_ + 1, 0);
      // OFFSET is looked for only after the LIMIT expression parsed; a missing expression after
      // OFFSET is passed to report_error_ while the result stays true, as in LIMIT 10 OFFSET 5.
      if (result_ && consumeToken(builder_, H2_OFFSET)) report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
      return result_;
    }
  };
}
