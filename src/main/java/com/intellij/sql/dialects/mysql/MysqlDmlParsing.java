/*
 * Parses MySQL queries and the statements that change data, by recursive descent over a
 * PsiBuilder. Each rule takes the builder and a nesting level and opens a marker. It then either
 * completes the marker as a node, drops it so that its children join the parent's node, or rolls
 * it back. Most clauses are pinned on their first keyword: once that keyword is consumed, the rule
 * keeps its node and returns true even when the rest fails, and records an error instead of
 * backtracking. The Parser constants at the end let comma_list in MysqlGeneratedParser call the
 * rules of this class.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * MySQL queries: SELECT ... [INTO variables] FROM ... WHERE ... GROUP BY ... HAVING ..., unions, ORDER BY, LIMIT; and the statements
 * that change data: INSERT, UPDATE, DELETE.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class MysqlDmlParsing {

  /* ********************************************************** */
  // query_primary (UNION (ALL | DISTINCT)? query_primary)* order_by_clause? limit_clause?
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    // Each rule first asks recursion_guard_ whether level_ may go deeper; every nested call passes
    // level_ + 1.
    if (!recursion_guard_(builder_, level_, "query_expression")) return false;
    // A query must start with SELECT here; a leading '(' is not taken, and nothing is marked when
    // this check fails.
    if (!nextTokenIs(builder_, MYSQL_SELECT)) return false;
    boolean result_ = false;
    // One marker spans every union branch plus the trailing ORDER BY and LIMIT, so all of them
    // become children of one MYSQL_QUERY_EXPRESSION.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = query_primary(builder_, level_ + 1);
    // result_ is not updated inside the loop, so a broken branch is reported and the loop still
    // looks for another UNION. For SELECT a UNION x, the branch fails at x and an error is
    // recorded; x is not UNION, so the loop ends with result_ still true.
    while (result_ && consumeToken(builder_, MYSQL_UNION)) {
      // DISTINCT is tried only when ALL was not found, so at most one of the two is taken.
      if (!consumeToken(builder_, MYSQL_ALL)) consumeToken(builder_, MYSQL_DISTINCT);
      report_error_(builder_, query_primary(builder_, level_ + 1));
    }
    // ORDER BY and LIMIT come after the last branch, so they belong to the whole union rather than
    // to one branch.
    if (result_) clause_(builder_, level_ + 1, MYSQL_ORDER_BY_CLAUSE, MYSQL_ORDER, MYSQL_BY);
    if (result_) limit_clause(builder_, level_ + 1);
    if (result_) {
      marker_.done(MYSQL_QUERY_EXPRESSION);
    }
    else {
      // Reached only when the first query_primary fails. select_clause returns true once SELECT is
      // consumed, and SELECT was checked above, so only a stopped recursion guard leads here.
      marker_.rollbackTo();
    }
    return result_;
  }

  // select_clause (INTO variable (',' variable)*)? from_clause? where_clause? group_by_clause? having_clause?
  private static boolean query_primary(PsiBuilder builder_, int level_) {
    // This rule has no marker of its own, so the SELECT, FROM, WHERE, GROUP BY and HAVING nodes
    // become direct children of the enclosing query expression.
    if (!recursion_guard_(builder_, level_, "query_primary")) return false;
    if (!select_clause(builder_, level_ + 1)) return false;
    // INTO takes a comma list of variables. Once INTO is consumed, a missing list is reported, not
    // backtracked.
    if (consumeToken(builder_, MYSQL_INTO)) report_error_(builder_, MysqlGeneratedParser.comma_list(builder_, level_ + 1, variable_parser_));
    // Each optional clause returns false without consuming anything when its keyword is absent.
    // These calls fill in only what is there, in this fixed order, so a HAVING written before
    // WHERE is not picked up here.
    from_clause(builder_, level_ + 1);
    clause_(builder_, level_ + 1, MYSQL_WHERE_CLAUSE, MYSQL_WHERE);
    clause_(builder_, level_ + 1, MYSQL_GROUP_BY_CLAUSE, MYSQL_GROUP, MYSQL_BY);
    clause_(builder_, level_ + 1, MYSQL_HAVING_CLAUSE, MYSQL_HAVING);
    // True once a SELECT clause exists; any errors in the later clauses are recorded by those
    // clauses themselves.
    return true;
  }

  // SELECT (ALL | DISTINCT)? select_item (',' select_item)*
  private static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_SELECT);
    // From here on the clause is pinned. Even if no select item parses, the marker is done as
    // MYSQL_SELECT_CLAUSE, the error section records what was expected, and the method returns
    // true so that the query goes on to FROM.
    pinned_ = result_; // pin = 1
    if (!consumeToken(builder_, MYSQL_ALL)) consumeToken(builder_, MYSQL_DISTINCT);
    result_ = result_ && MysqlGeneratedParser.comma_list(builder_, level_ + 1, select_item_parser_);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_SELECT_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Pinned rules return result_ || pinned_. A failure before the pin gives false and is rolled
    // back; a failure after it gives true with a recorded error.
    return result_ || pinned_;
  }

  // expression (AS? column_alias_definition)?
  private static boolean select_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_item")) return false;
    // The expression is required; the alias is optional and its result is ignored.
    if (!parseSimpleExpression(builder_, level_ + 1, 0)) return false;
    alias_(builder_, level_ + 1, false);
    return true;
  }

  // (AS? identifier)?: a column alias, or a table alias as its own node
  private static boolean alias_(PsiBuilder builder_, int level_, boolean table_) {
    // table_ chooses the kind of alias: true for a table alias after a table primary, false for a
    // column alias after a select item.
    if (!recursion_guard_(builder_, level_, "alias_")) return false;
    boolean result_ = false;
    boolean as_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    as_ = consumeToken(builder_, MYSQL_AS);
    if (table_) {
      // The table alias gets its own MYSQL_TABLE_ALIAS_DEFINITION node around the identifier.
      // Dropping the marker on failure leaves no empty node.
      PsiBuilder.Marker alias_ = builder_.mark();
      result_ = parseIdentifier(builder_, level_ + 1);
      if (result_) alias_.done(MYSQL_TABLE_ALIAS_DEFINITION);
      else alias_.drop();
    }
    else {
      result_ = MysqlDdlParsing.column_alias_definition(builder_, level_ + 1);
    }
    // With neither AS nor a name, roll back whatever column_alias_definition may have taken and
    // report success, because the alias is simply absent.
    if (!result_ && !as_) {
      marker_.rollbackTo();
      return true;
    }
    // Reached when AS was consumed or a name parsed. If AS has no name after it, for example when
    // it is followed by FROM, the missing name is reported and AS stays consumed.
    report_error_(builder_, result_);
    marker_.drop();
    return true;
  }

  // FROM table_expression (',' table_expression)*
  private static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    // Pinned on FROM like select_clause: after FROM, the node is built even when no table
    // expression parses.
    if (!nextTokenIs(builder_, MYSQL_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_FROM);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, MysqlGeneratedParser.comma_list(builder_, level_ + 1, table_expression_parser_));
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_FROM_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // table_primary join_tail*, each join a node over what precedes it
  private static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    if (!table_primary(builder_, level_ + 1)) {
      marker_.rollbackTo();
      return false;
    }
    // Each successful join_tail closes the marker over everything parsed so far as
    // MYSQL_JOIN_EXPRESSION, and precede() opens a new marker before that node. For a JOIN b JOIN
    // c this gives JOIN_EXPRESSION(JOIN_EXPRESSION(a JOIN b) JOIN c), so joins nest to the left.
    while (join_tail(builder_, level_ + 1)) {
      marker_.done(MYSQL_JOIN_EXPRESSION);
      marker_ = marker_.precede();
    }
    // The last marker, still open, is dropped. With no join at all, the table primary's nodes stay
    // directly in the parent.
    marker_.drop();
    return true;
  }

  // (table_reference | '(' query_expression ')') (AS? table_alias)?
  private static boolean table_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary")) return false;
    // A plain table reference is tried first, then a parenthesized query; an alias may follow
    // either one.
    if (!parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE) && !derived_table_(builder_, level_ + 1)) return false;
    alias_(builder_, level_ + 1, true);
    return true;
  }

  // '(' query_expression ')', pinned on the query: a parenthesized expression, as a query in an expression is
  private static boolean derived_table_(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "derived_table_")) return false;
    if (builder_.getTokenType() != MYSQL_LEFT_PAREN) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    builder_.advanceLexer();
    // If no query follows the '(', it is given back so that the caller sees a clean failure;
    // query_expression needs SELECT, so (a) is not a derived table.
    if (!query_expression(builder_, level_ + 1)) {
      marker_.rollbackTo();
      return false;
    }
    // Once the query has parsed, a missing ')' is only reported, and the node is still completed.
    report_error_(builder_, consumeToken(builder_, MYSQL_RIGHT_PAREN));
    marker_.done(SQL_PARENTHESIZED_EXPRESSION);
    return true;
  }

  // (INNER | CROSS | (LEFT | RIGHT) OUTER?)? JOIN table_primary (ON expression | USING '(' column_list ')')?
  private static boolean join_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_tail")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The join words are INNER or CROSS alone, LEFT or RIGHT with an optional OUTER, or none at
    // all for a bare JOIN.
    if (!consumeToken(builder_, MYSQL_INNER) && !consumeToken(builder_, MYSQL_CROSS)) {
      if (consumeToken(builder_, MYSQL_LEFT) || consumeToken(builder_, MYSQL_RIGHT)) consumeToken(builder_, MYSQL_OUTER);
    }
    // The pin is on JOIN, not on the words before it. For t LEFT with no JOIN after it, result_
    // and pinned_ stay false, and the rollback below puts LEFT back into the input.
    result_ = consumeToken(builder_, MYSQL_JOIN);
    pinned_ = result_; // pin = JOIN
    result_ = result_ && report_error_(builder_, table_primary(builder_, level_ + 1));
    // ON and USING are tried only after JOIN, and at most one of them is taken. Neither is
    // required, so a join with no condition is accepted.
    if (pinned_ && consumeToken(builder_, MYSQL_ON)) {
      // report_error_ is evaluated before && result_, so the condition is still parsed when the
      // joined table failed.
      result_ = report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    }
    else if (pinned_ && consumeToken(builder_, MYSQL_USING)) {
      result_ = report_error_(builder_, MysqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1)) && result_;
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // True whenever JOIN was consumed, even with errors, so the join loop in table_expression
    // keeps going.
    return result_ || pinned_;
  }

  // keyword+ item (',' item)*: WHERE and HAVING take an expression, GROUP BY a list of them,
  // ORDER BY a list of order items
  private static boolean clause_(PsiBuilder builder_, int level_, IElementType type_, IElementType... keywords_) {
    if (!recursion_guard_(builder_, level_, "clause_")) return false;
    // Only the first keyword is checked up front, for example ORDER for ORDER BY; consumeTokens
    // takes the rest of the keywords.
    if (!nextTokenIs(builder_, keywords_[0])) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, keywords_);
    pinned_ = result_; // pin = 1
    // The node type picks the body by identity. Any type other than WHERE, HAVING and ORDER BY
    // gets a list of plain expressions, the same as GROUP BY.
    if (type_ == MYSQL_WHERE_CLAUSE || type_ == MYSQL_HAVING_CLAUSE) {
      result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    }
    else {
      Parser item_ = type_ == MYSQL_ORDER_BY_CLAUSE ? order_item_parser_ : expression_parser_;
      result_ = result_ && report_error_(builder_, MysqlGeneratedParser.comma_list(builder_, level_ + 1, item_));
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(type_);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LIMIT number ((',' | OFFSET) number)?
  private static boolean limit_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_LIMIT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_LIMIT);
    pinned_ = result_; // pin = 1
    // After LIMIT the first number is required, and its absence is reported; the node is built
    // either way.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // LIMIT 5, 10 and LIMIT 5 OFFSET 10 both leave two numbers in the node, in source order. The
    // tree does not mark which number is the offset, although MySQL skips 5 rows in the first form
    // and 10 in the second.
    if (pinned_ && (consumeToken(builder_, MYSQL_COMMA) || consumeToken(builder_, MYSQL_OFFSET))) {
      // The second number is checked and reported on its own, and && result_ keeps any earlier
      // failure.
      result_ = report_error_(builder_, parseNumber(builder_, level_ + 1)) && result_;
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_LIMIT_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // INSERT IGNORE? INTO? table_reference column_list_as_ref_list? insert_values (ON DUPLICATE KEY UPDATE assignment (',' assignment)*)?
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement")) return false;
    // The three public statement entries pass only their node type and keyword;
    // data_change_statement_ chooses the shape of each statement.
    return data_change_statement_(builder_, level_ + 1, MYSQL_INSERT_STATEMENT, MYSQL_INSERT);
  }

  /* ********************************************************** */
  // UPDATE IGNORE? table_expression (',' table_expression)* set_list where_clause? order_by_clause? limit_clause?
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    return data_change_statement_(builder_, level_ + 1, MYSQL_UPDATE_STATEMENT, MYSQL_UPDATE);
  }

  /* ********************************************************** */
  // DELETE IGNORE? FROM table_primary where_clause? order_by_clause? limit_clause?
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    return data_change_statement_(builder_, level_ + 1, MYSQL_DELETE_STATEMENT, MYSQL_DELETE);
  }

  // the three statements above, pinned on their keyword
  private static boolean data_change_statement_(PsiBuilder builder_, int level_, IElementType type_, IElementType keyword_) {
    if (!recursion_guard_(builder_, level_, "data_change_statement_")) return false;
    if (!nextTokenIs(builder_, keyword_)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, keyword_);
    pinned_ = result_; // pin = 1
    if (result_) consumeToken(builder_, MYSQL_IGNORE);
    // The branch is chosen by the identity of keyword_, so any keyword other than INSERT or UPDATE
    // gets the DELETE shape.
    if (keyword_ == MYSQL_INSERT) {
      if (result_) consumeToken(builder_, MYSQL_INTO);
      result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
      // The column list is optional, and it is tried only when the table reference has parsed.
      if (result_) MysqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
      // pinned_ is true here, and result_ comes last, so the values are parsed even when the table
      // reference failed.
      result_ = pinned_ && insert_values(builder_, level_ + 1) && result_;
      // ON DUPLICATE KEY UPDATE is read only after valid values. After ON, all three words and an
      // assignment list must follow; a failure is reported once, and ON stays consumed.
      if (result_ && consumeToken(builder_, MYSQL_ON)) {
        result_ = report_error_(builder_, consumeTokens(builder_, 0, MYSQL_DUPLICATE, MYSQL_KEY, MYSQL_UPDATE) &&
                                          MysqlGeneratedParser.comma_list(builder_, level_ + 1, MysqlPlParsing.assignment_parser_));
      }
    }
    else if (keyword_ == MYSQL_UPDATE) {
      // UPDATE takes a comma list of table expressions, so it accepts several tables and joins.
      result_ = result_ && report_error_(builder_, MysqlGeneratedParser.comma_list(builder_, level_ + 1, table_expression_parser_));
      // The SET list is parsed even when the tables failed, because of the same operand order as
      // the insert values.
      result_ = pinned_ && report_error_(builder_, set_list(builder_, level_ + 1)) && result_;
    }
    else {
      result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_FROM));
      // DELETE reads a single table primary: a reference or a derived table with an optional
      // alias, and no joins.
      result_ = pinned_ && report_error_(builder_, table_primary(builder_, level_ + 1)) && result_;
    }
    // WHERE, ORDER BY and LIMIT are read for UPDATE and DELETE only, and only when everything
    // before them parsed; otherwise the statement node ends here.
    if (result_ && keyword_ != MYSQL_INSERT) {
      clause_(builder_, level_ + 1, MYSQL_WHERE_CLAUSE, MYSQL_WHERE);
      clause_(builder_, level_ + 1, MYSQL_ORDER_BY_CLAUSE, MYSQL_ORDER, MYSQL_BY);
      limit_clause(builder_, level_ + 1);
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(type_);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (VALUES | VALUE) expression (',' expression)* | set_list | query_expression
  private static boolean insert_values(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_values")) return false;
    // Both VALUES and VALUE are accepted, and the rows are then read as a comma list of
    // expressions.
    if (consumeToken(builder_, MYSQL_VALUES) || consumeToken(builder_, MYSQL_VALUE)) {
      return report_error_(builder_, MysqlGeneratedParser.comma_list(builder_, level_ + 1, expression_parser_));
    }
    // Otherwise a SET list is tried, then a SELECT query. Each needs its own first keyword, so at
    // most one of them can match.
    return set_list(builder_, level_ + 1) || query_expression(builder_, level_ + 1);
  }

  // SET assignment (',' assignment)*
  private static boolean set_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_list")) return false;
    // SET is taken without a marker. After it, the method returns the list's result, so a broken
    // list makes the caller's result false while SET stays consumed.
    if (!consumeToken(builder_, MYSQL_SET)) return false;
    return report_error_(builder_, MysqlGeneratedParser.comma_list(builder_, level_ + 1, MysqlPlParsing.assignment_parser_));
  }

  // expression (ASC | DESC)?
  private static boolean order_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_item")) return false;
    if (!parseSimpleExpression(builder_, level_ + 1, 0)) return false;
    if (!consumeToken(builder_, MYSQL_ASC)) consumeToken(builder_, MYSQL_DESC);
    return true;
  }

  // These constants wrap the rules as Parser objects so that comma_list can call them; each adds
  // one to the level.
  static final Parser select_item_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return select_item(builder_, level_ + 1);
    }
  };
  static final Parser table_expression_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return table_expression(builder_, level_ + 1);
    }
  };
  // Variables after INTO are read by parseSimpleExpression with 1 as its last argument, while the
  // other expression items pass 0.
  static final Parser variable_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return parseSimpleExpression(builder_, level_ + 1, 1);
    }
  };
  static final Parser expression_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return parseSimpleExpression(builder_, level_ + 1, 0);
    }
  };
  static final Parser order_item_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return order_item(builder_, level_ + 1);
    }
  };
}
