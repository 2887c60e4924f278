/*
 * Recursive-descent parsing of Derby queries and data-change statements over a PsiBuilder; every
 * function checks its nesting level with recursion_guard_ and passes level_ + 1 to the functions
 * it calls. A function opens a marker and consumes tokens, then completes the marker as a node,
 * drops it so its tokens stay in the enclosing node, or rolls it back so the caller can try
 * another form. Once a pinned token is consumed, the function keeps what it parsed and returns
 * true, handing later failures to report_error_. query_expression and query_primary_1 call each
 * other for parenthesized queries, and the three data-change entry points share
 * data_change_statement.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlTokens.SQL_OP_EQ;

/**
 * Derby queries: SELECT ... FROM ... WHERE ... GROUP BY ... HAVING, set operations, ORDER BY, OFFSET, FETCH;
 * and the statements that change data: INSERT, UPDATE, DELETE.
 */
public class DerbyDmlParsing {

  /* ********************************************************** */
  // query_primary (set_operator query_primary)* order_by_clause? offset_clause? fetch_first_clause?
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression")) return false;
    // The query can start only with '(' or SELECT. Only when neither is next is replaceVariants
    // called with the expected-text label, and the function fails when that call returns true.
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN) && !nextTokenIs(builder_, DERBY_SELECT)
        && replaceVariants(builder_, 2, "<query expression>")) return false;
    boolean result_ = false;
    // The start offset is used at the end to tell whether the last completed node begins exactly
    // where this query begins.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
    result_ = query_primary(builder_, level_ + 1);
    // query_expression_1 returns false only when its recursion guard fails, so success here mostly
    // rests on the first query_primary.
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    // The trailing clauses are tried only after a first operand has parsed, and their results are
    // ignored, so each one is optional.
    if (result_) {
      DerbyDdlParsing.order_by_clause(builder_, level_ + 1);
      DerbyDdlParsing.offset_clause(builder_, level_ + 1);
      DerbyDdlParsing.fetch_first_clause(builder_, level_ + 1);
    }
    // A plain SELECT is already a query expression node: it is not wrapped again. Set operations
    // and trailing clauses get a node over the whole query.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // For "SELECT a FROM t", simple_query's node starts at start_ and is the latest done marker,
    // so it is not wrapped. For "SELECT a FROM t UNION SELECT b FROM u", or "(SELECT a FROM t)",
    // the latest node starts later, so a new DERBY_QUERY_EXPRESSION covers the whole text.
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_QUERY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DERBY_QUERY_EXPRESSION);
    }
    else {
      // A failed first operand leaves no tokens consumed, so a caller can try another alternative.
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (set_operator query_primary)*
  private static boolean query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // The loop ends when an iteration fails or when it consumes nothing. The offset check keeps
      // the loop from spinning on an empty match.
      if (!query_expression_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "query_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero set operations is valid, so once the guard has passed the result is true.
    return true;
  }

  // (UNION | INTERSECT | EXCEPT) (ALL | DISTINCT)? query_primary
  private static boolean query_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The three operators are tried in order and at most one is consumed.
    result_ = consumeToken(builder_, DERBY_UNION);
    if (!result_) result_ = consumeToken(builder_, DERBY_INTERSECT);
    if (!result_) result_ = consumeToken(builder_, DERBY_EXCEPT);
    // Pinned on the operator: a missing right-hand query is reported there.
    pinned_ = result_; // pin = 1
    // ALL is tried first, and DISTINCT only when ALL is absent. Both are optional.
    if (result_ && !consumeToken(builder_, DERBY_ALL)) consumeToken(builder_, DERBY_DISTINCT);
    result_ = result_ && query_primary(builder_, level_ + 1);
    // The marker is rolled back only when no operator was found. After "UNION" with nothing after
    // it, the operator stays consumed and the function reports true, ending the caller's loop only
    // when the offset stops moving.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // simple_query | '(' query_expression ')'
  static boolean query_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_primary")) return false;
    // simple_query fails at once unless SELECT is next. The parenthesized form is then tried with
    // a null type, so its parentheses get no node of their own.
    if (simple_query(builder_, level_ + 1)) return true;
    return query_primary_1(builder_, level_ + 1, null);
  }

  // '(' query_expression ')'; a derived table passes SQL_PARENTHESIZED_EXPRESSION, so that its alias names the query's columns
  private static boolean query_primary_1(PsiBuilder builder_, int level_, IElementType type) {
    if (!recursion_guard_(builder_, level_, "query_primary_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    // Pinned only after both '(' and a query have parsed. "(1)" in a FROM list rolls back
    // entirely, while "(SELECT a FROM t" keeps its tokens and has only the missing ')' reported.
    pinned_ = result_; // pin = 2
    result_ = result_ && consumeToken(builder_, DERBY_RIGHT_PAREN);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else if (type == null) {
      marker_.drop();
    }
    else {
      marker_.done(type);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // select_clause from_clause where_clause? group_by_clause? having_clause?
  static boolean simple_query(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query")) return false;
    if (!nextTokenIs(builder_, DERBY_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = select_clause(builder_, level_ + 1);
    // select_clause returns true once SELECT is next and its guard passes, so the statement is
    // pinned from its first token.
    pinned_ = result_; // pin = 1
    // Derby has no SELECT without FROM: a missing FROM is reported, the clauses after it are still parsed.
    result_ = result_ && report_error_(builder_, from_clause(builder_, level_ + 1));
    // Because result_ sits on the right of each &&, every optional clause is still attempted after
    // an earlier failure. The order is fixed: a HAVING written before WHERE is not consumed here.
    result_ = pinned_ && clause(builder_, level_ + 1, DERBY_WHERE, null, DERBY_WHERE_CLAUSE) && result_;
    result_ = pinned_ && clause(builder_, level_ + 1, DERBY_GROUP, DERBY_BY, DERBY_GROUP_BY_CLAUSE) && result_;
    result_ = pinned_ && clause(builder_, level_ + 1, DERBY_HAVING, null, DERBY_HAVING_CLAUSE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // This node type is the one query_expression's final check looks for, to avoid wrapping a
      // plain SELECT twice.
      marker_.done(DERBY_QUERY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional clause: "keyword [second] expression" (WHERE, HAVING), or with a second keyword an
   * expression list (GROUP BY). Pinned on its keywords, so a missing expression is reported inside
   * the clause node. Always true.
   */
  private static boolean clause(PsiBuilder builder_, int level_, IElementType keyword, IElementType second, IElementType type) {
    if (!recursion_guard_(builder_, level_, "clause")) return false;
    // When the keyword is absent, nothing is consumed and true is returned, which makes the clause
    // optional.
    if (!nextTokenIs(builder_, keyword)) return true;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // GROUP BY consumes both keywords through consumeTokens with 1; WHERE and HAVING consume their
    // single keyword.
    result_ = second == null ? consumeToken(builder_, keyword) : consumeTokens(builder_, 1, keyword, second);
    // The level passed to parseSimpleExpression is 4 when there is a second keyword (GROUP BY) and
    // 0 otherwise.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, second == null ? 0 : 4);
    // The node is completed even when the expression fails, so "WHERE" followed by nothing still
    // gives a WHERE clause node.
    marker_.done(type);
    exitErrorRecordingSection(builder_, level_, result_, true, "_SECTION_GENERAL_", null);
    return true;
  }

  /* ********************************************************** */
  // SELECT (ALL | DISTINCT)? select_item (',' select_item)*
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_SELECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_SELECT);
    // Pinned on SELECT: a broken select list still gives a select clause node.
    if (!consumeToken(builder_, DERBY_ALL)) consumeToken(builder_, DERBY_DISTINCT);
    result_ = report_error_(builder_, select_item(builder_, level_ + 1)) && result_;
    // The tail is parsed even when the first item failed, so "SELECT , a FROM t" still takes a as
    // an item.
    result_ = list_tail(builder_, level_ + 1, select_item_parser_) && result_;
    marker_.done(DERBY_SELECT_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, true, "_SECTION_GENERAL_", null);
    return true;
  }

  // simple_expression (AS? column_alias_definition)?
  static boolean select_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_item")) return false;
    // Only a missing expression fails an item; the alias is optional and its result is ignored.
    if (!parseSimpleExpression(builder_, level_ + 1, 0)) return false;
    alias(builder_, level_ + 1, false);
    return true;
  }

  /**
   * (AS? alias)?: a column alias definition, or with table a table alias definition. Without AS the
   * alias is a name that is no reserved keyword and not OFFSET (which would start the offset clause).
   */
  private static boolean alias(PsiBuilder builder_, int level_, boolean table) {
    if (!recursion_guard_(builder_, level_, "alias")) return false;
    boolean as_ = consumeToken(builder_, DERBY_AS);
    // Without AS, "SELECT a FROM t OFFSET 5 ROWS" leaves OFFSET for the offset clause. After AS
    // the check is skipped, so OFFSET is parsed as an alias. When this returns false, nothing has
    // been consumed.
    if (!as_ && builder_.getTokenType() == DERBY_OFFSET) return false;
    // After AS a missing column alias is reported; without AS a failed attempt is just a false
    // result.
    if (!table) return as_ ? report_error_(builder_, DerbyDdlParsing.column_alias_definition(builder_, level_ + 1)) : DerbyDdlParsing.column_alias_definition(builder_, level_ + 1);
    PsiBuilder.Marker marker_ = builder_.mark();
    // A table alias is a single identifier wrapped in its own DERBY_TABLE_ALIAS_DEFINITION node.
    if (parseIdentifier(builder_, level_ + 1)) {
      marker_.done(DERBY_TABLE_ALIAS_DEFINITION);
      return true;
    }
    marker_.drop();
    // With no identifier, the result is false without AS, and a reported failure with AS.
    return as_ && report_error_(builder_, false);
  }

  /* ********************************************************** */
  // FROM table_item (',' table_item)*
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_FROM)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_FROM);
    // Pinned on FROM.
    result_ = report_error_(builder_, table_item(builder_, level_ + 1)) && result_;
    result_ = list_tail(builder_, level_ + 1, table_item_parser_) && result_;
    marker_.done(DERBY_FROM_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, true, "_SECTION_GENERAL_", null);
    return true;
  }

  // table_primary join_tail*
  static boolean table_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_item")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Rolling back here leaves the FROM list's tail to report the missing item.
    if (!table_primary(builder_, level_ + 1)) {
      marker_.rollbackTo();
      return false;
    }
    // Each join wraps what is joined so far: a JOIN b JOIN c nests as ((a JOIN b) JOIN c).
    while (join_tail(builder_, level_ + 1)) {
      marker_.done(DERBY_JOIN_EXPRESSION);
      marker_ = marker_.precede();
    }
    marker_.drop();
    return true;
  }

  // (INNER | (LEFT | RIGHT) OUTER?)? JOIN table_primary ON simple_expression
  private static boolean join_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_tail")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Plain JOIN, INNER JOIN, and LEFT or RIGHT with optional OUTER are accepted. In "t LEFT" with
    // no JOIN, nothing is pinned and the rollback returns LEFT to the stream, ending the join
    // loop.
    if (!consumeToken(builder_, DERBY_INNER) && (consumeToken(builder_, DERBY_LEFT) || consumeToken(builder_, DERBY_RIGHT))) {
      consumeToken(builder_, DERBY_OUTER);
    }
    result_ = consumeToken(builder_, DERBY_JOIN);
    // Pinned on JOIN: the joined table and its ON condition are reported when missing.
    pinned_ = result_; // pin = 2
    // Each later part runs whenever JOIN was consumed, even after an earlier part failed, because
    // pinned_ is tested first and result_ last.
    result_ = result_ && report_error_(builder_, table_primary(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DERBY_ON)) && result_;
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete join still counts as a join, so table_item wraps it in a join node.
    return result_ || pinned_;
  }

  // (table_reference | '(' query_expression ')') (AS? table_alias_definition)?
  static boolean table_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary")) return false;
    // A plain table reference is tried first. Otherwise a parenthesized query is wrapped as
    // SQL_PARENTHESIZED_EXPRESSION, as a derived table. Any alias then follows.
    if (!parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE) && !query_primary_1(builder_, level_ + 1, SQL_PARENTHESIZED_EXPRESSION)) return false;
    alias(builder_, level_ + 1, true);
    return true;
  }

  /* ********************************************************** */
  // INSERT INTO table_opt_column_list insert_values
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    // The wrappers add no guard of their own; data_change_statement checks the level one deeper.
    return data_change_statement(builder_, level_ + 1, DERBY_INSERT, DERBY_INTO, DERBY_INSERT_STATEMENT);
  }

  /* ********************************************************** */
  // UPDATE table_primary SET assignment (',' assignment)* where_clause?
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    return data_change_statement(builder_, level_ + 1, DERBY_UPDATE, null, DERBY_UPDATE_STATEMENT);
  }

  /* ********************************************************** */
  // DELETE FROM table_primary where_clause?
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    return data_change_statement(builder_, level_ + 1, DERBY_DELETE, DERBY_FROM, DERBY_DELETE_STATEMENT);
  }

  /** The three statements above, pinned on their keyword: a missing part is reported and the parts after it still parse. */
  private static boolean data_change_statement(PsiBuilder builder_, int level_, IElementType keyword, IElementType second, IElementType type) {
    if (!recursion_guard_(builder_, level_, "data_change_statement")) return false;
    // Checking the keyword before marking lets a caller try another statement without any
    // rollback.
    if (!nextTokenIs(builder_, keyword)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, keyword);
    pinned_ = result_; // pin = 1
    // INTO or FROM is required right after the first keyword; a missing one is reported and
    // parsing goes on.
    if (second != null) result_ = result_ && report_error_(builder_, consumeToken(builder_, second));
    // The keyword is one of the constants passed by the three wrappers, so an identity comparison
    // picks the branch.
    if (keyword == DERBY_INSERT) {
      result_ = pinned_ && report_error_(builder_, DerbyGeneratedParser.table_opt_column_list(builder_, level_ + 1)) && result_;
      // insert_values reports its own failures, so its result is only added to result_.
      result_ = pinned_ && insert_values(builder_, level_ + 1) && result_;
    }
    else {
      // UPDATE and DELETE take a table_primary, so a table alias is accepted here as well.
      result_ = pinned_ && report_error_(builder_, table_primary(builder_, level_ + 1)) && result_;
      if (keyword == DERBY_UPDATE) {
        result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DERBY_SET)) && result_;
        // SET needs at least one assignment, and further ones follow after commas.
        result_ = pinned_ && report_error_(builder_, assignment(builder_, level_ + 1)) && result_;
        result_ = pinned_ && list_tail(builder_, level_ + 1, assignment_parser_) && result_;
      }
      // Only UPDATE and DELETE accept a WHERE clause; INSERT never reaches this line.
      result_ = pinned_ && clause(builder_, level_ + 1, DERBY_WHERE, null, DERBY_WHERE_CLAUSE) && result_;
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Once the keyword is consumed, the statement node is completed even when later parts are
      // missing.
      marker_.done(type);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // VALUES expression (',' expression)* | query_expression
  private static boolean insert_values(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_values")) return false;
    // Without VALUES the rows must come from a query, as in "INSERT INTO t SELECT * FROM u". A
    // failure there is returned rather than reported here.
    if (!consumeToken(builder_, DERBY_VALUES)) return query_expression(builder_, level_ + 1);
    // Pinned on VALUES; a row of several columns is one parenthesized expression list.
    boolean result_ = report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    return list_tail(builder_, level_ + 1, expression_parser_) && result_;
  }

  // column_reference '=' expression, pinned on the column
  private static boolean assignment(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "assignment")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The target is parsed with level 1 and pins the assignment, so a missing '=' or value is
    // reported within it.
    result_ = parseSimpleExpression(builder_, level_ + 1, 1);
    pinned_ = result_; // pin = 1
    // '=' is matched as the shared SQL_OP_EQ token, not as a Derby-specific one.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQL_OP_EQ));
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

  /** (',' item)*, each pinned on its comma: "a, , b" reports the missing item and goes on. */
  private static boolean list_tail(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser item) {
    if (!recursion_guard_(builder_, level_, "list_tail")) return false;
    boolean result_ = true;
    // The tail keeps reading items while commas follow. With no comma it returns true; once any
    // item fails it returns false, but it still goes on to later items.
    while (consumeToken(builder_, DERBY_COMMA)) {
      result_ = report_error_(builder_, item.parse(builder_, level_ + 1)) && result_;
    }
    return result_;
  }

  /**
   * These Parser objects let list_tail call the item parsers, and each adds one nesting level
   * before delegating.
   */
  static final GeneratedParserUtilBase.Parser select_item_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return select_item(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser table_item_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return table_item(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser assignment_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return assignment(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser expression_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      // A single value expression at level 0, the same form insert_values uses for its first row.
      return parseSimpleExpression(builder_, level_ + 1, 0);
    }
  };
}
