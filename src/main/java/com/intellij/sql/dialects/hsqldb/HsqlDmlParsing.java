/*
 * Recursive-descent rules that build HSQLDB query and data-change nodes on a PsiBuilder, each
 * taking the builder and a nesting level that every nested call raises by one. query_expression
 * and simple_query_expression call each other for parenthesized queries, set operators and derived
 * tables. data_change_statement serves INSERT, UPDATE and DELETE from one body, switching on the
 * keyword it is given. Each rule marks the builder before reading and then rolls back, drops or
 * completes that marker. Pinned rules complete their node once the leading keyword is read, so the
 * later parts still parse and the missing ones are reported inside it.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;

/**
 * HSQLDB queries: SELECT ... FROM ... WHERE ... GROUP BY ... HAVING, set operators, ORDER BY, LIMIT; and the
 * statements that change data: INSERT, UPDATE, DELETE.
 */
public class HsqlDmlParsing {

  /* ********************************************************** */
  // simple_query_expression ((UNION | EXCEPT | INTERSECT) [ALL | DISTINCT] simple_query_expression)* [order_by_clause] [limit_clause]
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression")) return false;
    // Remembered so that, after parsing, the latest completed node can be compared with where this
    // rule started.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    boolean result_ = simple_query_expression(builder_, level_ + 1);
    // The loop keeps result_ from the first operand: a missing operand after UNION, EXCEPT or
    // INTERSECT only goes to report_error_, and the set operator stays consumed.
    while (result_ && (consumeToken(builder_, HSQL_UNION) || consumeToken(builder_, HSQL_EXCEPT) ||
                       consumeToken(builder_, HSQL_INTERSECT))) {
      if (!consumeToken(builder_, HSQL_ALL)) consumeToken(builder_, HSQL_DISTINCT);
      report_error_(builder_, simple_query_expression(builder_, level_ + 1));
    }
    // ORDER BY and LIMIT are optional and their results are ignored; each returns false without
    // marking unless its own keyword is next.
    if (result_) order_by_clause(builder_, level_ + 1);
    if (result_) limit_clause(builder_, level_ + 1);
    // A lone simple query stands for itself; set operators or trailing clauses make a compound node.
    if (!result_) {
      marker_.rollbackTo();
    }
    else if (builder_.getLatestDoneMarker().getStartOffset() == start_) {
      marker_.drop();
    }
    else {
      marker_.done(HSQL_QUERY_EXPRESSION);
    }
    return result_;
  }

  /* ********************************************************** */
  // SELECT [ALL | DISTINCT] select_clause [from_clause] [where_clause] [group_by_clause] [having_clause]
  //   | '(' query_expression ')'
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    // Peeking without a marker makes input that starts with neither SELECT nor '(' fail at once.
    if (!nextTokenIs(builder_, HSQL_SELECT) && !nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
    // A '(' pins only if a whole query follows it; otherwise pinned_ and result_ are both false,
    // the marker rolls back and the '(' is left unconsumed.
    if (consumeToken(builder_, HSQL_LEFT_PAREN)) {
      result_ = query_expression(builder_, level_ + 1);
      pinned_ = result_;
      result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_RIGHT_PAREN));
    }
    else {
      // SELECT pins the node: the select list is then required, while the trailing clauses are
      // tried even if the select list failed, each doing nothing unless its keyword is next.
      result_ = consumeToken(builder_, HSQL_SELECT);
      pinned_ = result_;
      if (!consumeToken(builder_, HSQL_ALL)) consumeToken(builder_, HSQL_DISTINCT);
      result_ = result_ && report_error_(builder_, select_clause(builder_, level_ + 1));
      from_clause(builder_, level_ + 1);
      where_clause(builder_, level_ + 1);
      group_by_clause(builder_, level_ + 1);
      having_clause(builder_, level_ + 1);
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_QUERY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true once pinned, even with errors inside, so an alternative chain in a caller does
    // not try another rule over the same tokens.
    return result_ || pinned_;
  }

  // select_item (',' select_item)*
  private static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // At least one item is required; each later comma commits to another item, whose absence goes
    // to report_error_ while the clause is still completed.
    boolean result_ = select_item(builder_, level_ + 1);
    while (result_ && consumeToken(builder_, HSQL_COMMA)) {
      report_error_(builder_, select_item(builder_, level_ + 1));
    }
    if (result_) {
      marker_.done(HSQL_SELECT_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // '*' | expression [[AS] alias]
  private static boolean select_item(PsiBuilder builder_, int level_) {
    // A bare '*' is a whole item and takes no alias; any other item is an expression with an
    // optional alias.
    if (consumeToken(builder_, HSQL_OP_MUL)) return true;
    boolean result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (result_) opt_alias(builder_, level_ + 1);
    return result_;
  }

  // [AS] identifier
  private static boolean opt_alias(PsiBuilder builder_, int level_) {
    // After AS the identifier is required; without AS one is only tried and the rule succeeds
    // either way.
    if (consumeToken(builder_, HSQL_AS)) return report_error_(builder_, parseIdentifier(builder_, level_ + 1));
    parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // FROM table_item ((',' | join) table_item [ON expression])*
  private static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_FROM)) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    consumeToken(builder_, HSQL_FROM);
    // The result is whether the first table item parsed; the node is completed regardless once
    // FROM is read, and simple_query_expression ignores this result.
    boolean result_ = report_error_(builder_, table_item(builder_, level_ + 1));
    // Each pass consumes a comma or a JOIN keyword, so the loop always advances and ends at the
    // first token that starts neither.
    while (true) {
      if (consumeToken(builder_, HSQL_COMMA)) {
        report_error_(builder_, table_item(builder_, level_ + 1));
      }
      else if (!join_expression(builder_, level_ + 1)) {
        break;
      }
    }
    marker_.done(HSQL_FROM_CLAUSE);
    return result_;
  }

  // table_reference [[AS] alias] | '(' query_expression ')' [AS] alias; the derived table is a parenthesized expression, so that its alias names the query's columns
  private static boolean table_item(PsiBuilder builder_, int level_) {
    // The derived-table branch needs a full query after '('; if none follows, the rollback
    // restores the '(' and the item fails, so a parenthesized non-query is not a table item.
    if (nextTokenIs(builder_, HSQL_LEFT_PAREN)) {
      PsiBuilder.Marker marker_ = builder_.mark();
      consumeToken(builder_, HSQL_LEFT_PAREN);
      if (!query_expression(builder_, level_ + 1)) {
        marker_.rollbackTo();
        return false;
      }
      report_error_(builder_, consumeToken(builder_, HSQL_RIGHT_PAREN));
      marker_.done(SqlCompositeElementTypes.SQL_PARENTHESIZED_EXPRESSION);
    }
    else if (!parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) {
      return false;
    }
    // Without AS the alias step succeeds, so the item's result is that of its table part; with AS
    // it also needs the alias identifier.
    return opt_alias(builder_, level_ + 1);
  }

  // [INNER | LEFT [OUTER]] JOIN table_item ON expression
  private static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LEFT takes an optional OUTER, otherwise INNER is optional; neither is required, so a bare
    // JOIN also matches.
    if (consumeToken(builder_, HSQL_LEFT)) consumeToken(builder_, HSQL_OUTER);
    else consumeToken(builder_, HSQL_INNER);
    // Without JOIN the rollback gives back any LEFT, OUTER or INNER already read, and the loop in
    // from_clause ends.
    if (!consumeToken(builder_, HSQL_JOIN)) {
      marker_.rollbackTo();
      return false;
    }
    // The table, ON and condition are chained with &&, so parsing stops at the first missing one;
    // the join still counts as found because JOIN was read.
    report_error_(builder_, table_item(builder_, level_ + 1) && consumeToken(builder_, HSQL_ON) &&
                            parseSimpleExpression(builder_, level_ + 1, 0));
    marker_.done(HSQL_JOIN_EXPRESSION);
    return true;
  }

  private static boolean where_clause(PsiBuilder builder_, int level_) {
    return keyword_clause(builder_, level_, HSQL_WHERE_CLAUSE, false, HSQL_WHERE);
  }

  /**
   * Only GROUP BY takes a comma list; for WHERE and HAVING a comma ends the clause and is left
   * unconsumed.
   */
  private static boolean group_by_clause(PsiBuilder builder_, int level_) {
    return keyword_clause(builder_, level_, HSQL_GROUP_BY_CLAUSE, true, HSQL_GROUP, HSQL_BY);
  }

  private static boolean having_clause(PsiBuilder builder_, int level_) {
    return keyword_clause(builder_, level_, HSQL_HAVING_CLAUSE, false, HSQL_HAVING);
  }

  /** The keywords, pinned on the first, then an expression or (list) a comma list of them. */
  private static boolean keyword_clause(PsiBuilder builder_, int level_, IElementType type,
                                        boolean list, IElementType... keywords) {
    if (!recursion_guard_(builder_, level_, "keyword_clause")) return false;
    // keywords must hold at least one element because keywords[0] is read; every caller here
    // passes one or two.
    if (!nextTokenIs(builder_, keywords[0])) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Once the first keyword is seen the node is always completed and the rule returns true. If BY
    // is missing after GROUP, result_ is false and no expression is tried. For GROUP BY a, b the
    // loop reads b after the comma.
    boolean result_ = consumeTokens(builder_, 1, keywords);
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    while (list && result_ && consumeToken(builder_, HSQL_COMMA)) {
      report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    }
    marker_.done(type);
    return true;
  }

  /* ********************************************************** */
  // INSERT INTO table_opt_column_list insert_values
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement")) return false;
    // INSERT, UPDATE and DELETE differ only in node type, keyword and the second token, where null
    // means there is none.
    return data_change_statement(builder_, level_ + 1, HSQL_INSERT_STATEMENT, HSQL_INSERT, HSQL_INTO);
  }

  /* ********************************************************** */
  // UPDATE table_item SET assignment (',' assignment)* [where_clause]
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    return data_change_statement(builder_, level_ + 1, HSQL_UPDATE_STATEMENT, HSQL_UPDATE, null);
  }

  /* ********************************************************** */
  // DELETE FROM table_item [where_clause]
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    return data_change_statement(builder_, level_ + 1, HSQL_DELETE_STATEMENT, HSQL_DELETE, HSQL_FROM);
  }

  /** The three statements above, pinned on their keyword: a missing part is reported and the parts after it still parse. */
  private static boolean data_change_statement(PsiBuilder builder_, int level_, IElementType type, IElementType keyword,
                                               IElementType second) {
    if (!recursion_guard_(builder_, level_, "data_change_statement")) return false;
    // Returns false without marking unless this statement's keyword is next, so the alternative
    // chains in callers can move on.
    if (!nextTokenIs(builder_, keyword)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, keyword);
    pinned_ = result_; // pin = 1
    // A missing second keyword clears result_ but not pinned_, so the table part below is still
    // parsed.
    if (second != null) result_ = result_ && report_error_(builder_, consumeToken(builder_, second));
    if (keyword == HSQL_INSERT) {
      // Putting pinned_ before the part and result_ after it evaluates every part while pinned
      // even after result_ became false, so DELETE t WHERE x, which lacks FROM, still parses t and
      // the WHERE clause.
      result_ = pinned_ && report_error_(builder_, HsqlGeneratedParser.table_opt_column_list(builder_, level_ + 1)) && result_;
      result_ = pinned_ && insert_values(builder_, level_ + 1) && result_;
    }
    else {
      result_ = pinned_ && report_error_(builder_, table_item(builder_, level_ + 1)) && result_;
      // Only UPDATE reads SET and its assignments; DELETE goes straight from the table to the
      // optional WHERE.
      if (keyword == HSQL_UPDATE) {
        result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_SET)) && result_;
        result_ = pinned_ && report_error_(builder_, assignment(builder_, level_ + 1)) && result_;
        // Each comma commits to another assignment; a missing one clears result_, but the loop
        // continues while commas follow.
        while (pinned_ && consumeToken(builder_, HSQL_COMMA)) {
          result_ = report_error_(builder_, assignment(builder_, level_ + 1)) && result_;
        }
      }
      if (pinned_) where_clause(builder_, level_ + 1);
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(type);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // VALUES expression (',' expression)* | query_expression
  private static boolean insert_values(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_values")) return false;
    // Without VALUES the source must be a query, as in INSERT INTO t SELECT a FROM s; for INSERT
    // INTO t (a, b) VALUES (1, 2), (3, 4) the loop reads two expressions.
    if (!consumeToken(builder_, HSQL_VALUES)) return query_expression(builder_, level_ + 1);
    // Pinned on VALUES; a row of several columns is one parenthesized expression list.
    boolean result_ = report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    while (consumeToken(builder_, HSQL_COMMA)) report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    // The result is whether the first expression parsed; later ones only go to report_error_.
    return result_;
  }

  // column_reference '=' expression, pinned on the column
  private static boolean assignment(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "assignment")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This marker is dropped, never completed, so an assignment has no node of its own; the marker
    // serves only the rollback.
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The column side passes 1 as the last argument where the value side passes 0;
    // keyword_statement uses the same pair for SET.
    result_ = parseSimpleExpression(builder_, level_ + 1, 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_OP_EQ));
    // The value is parsed while pinned even if '=' was missing: with a 1 result_ turns false, yet
    // 1 is still read as the value.
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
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
  // ORDER BY expression [ASC | DESC] (',' expression [ASC | DESC])*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_ORDER)) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BY is expected after ORDER; if it is missing result_ is false and no expression is tried,
    // though the node is still completed and true returned.
    boolean result_ = consumeTokens(builder_, 1, HSQL_ORDER, HSQL_BY);
    do {
      result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
      // ASC or DESC is read only after a parsed expression; a comma then starts the next key, and
      // a failed expression ends the loop.
      if (result_ && !consumeToken(builder_, HSQL_ASC)) consumeToken(builder_, HSQL_DESC);
    }
    while (result_ && consumeToken(builder_, HSQL_COMMA));
    marker_.done(HSQL_ORDER_BY_CLAUSE);
    return true;
  }

  /* ********************************************************** */
  // LIMIT expression [OFFSET expression]
  public static boolean limit_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_LIMIT)) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    consumeToken(builder_, HSQL_LIMIT);
    // The result reflects only the LIMIT expression; a missing OFFSET expression goes to
    // report_error_ but does not change it.
    boolean result_ = report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    if (consumeToken(builder_, HSQL_OFFSET)) report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    marker_.done(HSQL_LIMIT_CLAUSE);
    return result_;
  }
}
