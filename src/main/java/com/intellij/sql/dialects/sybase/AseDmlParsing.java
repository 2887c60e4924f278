/*
 * Parses Sybase ASE queries and INSERT, UPDATE and DELETE statements into a PsiBuilder tree. Every
 * rule opens with a recursion guard and passes level_ + 1 to whatever it calls. Most clauses go
 * through keyword_clause, which reads a keyword-led comma list. The Parser constants at the end
 * wrap item rules so that list helpers can call them. Pinned rules work inside an error-recording
 * section: once the pin token is consumed, a missing later part is reported, the parts after it
 * are still parsed, and the rule returns true. Rules that fail before their pin roll back their
 * marker, so the builder is left where it started.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Queries: SELECT ... FROM ... WHERE ... GROUP BY ... HAVING, joined by UNION, with ORDER BY; and the statements
 * that change data: INSERT, UPDATE, DELETE.
 */
public class AseDmlParsing {
  /* ********************************************************** */
  // 'column' 'delimiter' string
  public static boolean column_delimiter_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_delimiter_clause")) return false;
    boolean result_ = false;
    // One marker covers all three pieces, so a failure anywhere rewinds the whole clause: "column"
    // followed by anything but "delimiter" leaves the builder back at "column".
    PsiBuilder.Marker marker_ = builder_.mark();
    // COLUMN and DELIMITER are no keywords of the lexer: they are matched by their text.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "column");
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, "delimiter");
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PLAN string
  public static boolean plan_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "plan_clause")) return false;
    // No clause type is passed, so keyword_clause drops its marker and PLAN with its strings sits
    // directly in the parent node.
    return keyword_clause(builder_, level_ + 1, ASE_PLAN, null, string_parser_, null);
  }

  /* ********************************************************** */
  // simple_query_expression (UNION ALL? simple_query_expression)* order_by_clause?
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression")) return false;
    // Returns before marking when SELECT is absent, so no marker is made and no token is consumed.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_SELECT)) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    if (!simple_query_expression(builder_, level_ + 1)) {
      marker_.rollbackTo();
      return false;
    }
    boolean compound_ = false;
    // Each UNION is consumed before the next SELECT is parsed. A failed branch is only reported
    // and the loop goes on, so "SELECT a UNION" still returns true with an error on the missing
    // query.
    while (AseGeneratedParserUtil.consumeToken(builder_, ASE_UNION)) {
      compound_ = true;
      AseGeneratedParserUtil.consumeToken(builder_, ASE_ALL);
      AseGeneratedParserUtil.report_error_(builder_, simple_query_expression(builder_, level_ + 1));
    }
    // keyword_clause returns false when ORDER is absent, so compound_ changes only if there is an
    // ORDER BY. For "SELECT a ORDER BY a", compound_ becomes true and the query node wraps the
    // simple query node.
    compound_ |= keyword_clause(builder_, level_ + 1, ASE_ORDER, ASE_BY, order_item_parser_, ASE_ORDER_BY_CLAUSE);
    // A lone SELECT stays a simple query node; UNION or ORDER BY makes a query expression of it.
    if (compound_) {
      marker_.done(ASE_QUERY_EXPRESSION);
    }
    else {
      marker_.drop();
    }
    // Once the first SELECT has parsed, the rule succeeds; errors in later branches have already
    // been reported.
    return true;
  }

  /* ********************************************************** */
  // select_clause (INTO table_reference)? from_clause? where_clause? group_by_clause? having_clause?
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_SELECT)) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pinned on SELECT: the clauses that follow are all optional.
    keyword_clause(builder_, level_ + 1, ASE_SELECT, null, select_item_parser_, ASE_SELECT_CLAUSE);
    // INTO is optional, but once it is consumed a table reference must follow; a missing one is
    // reported without failing the query.
    if (AseGeneratedParserUtil.consumeToken(builder_, ASE_INTO)) {
      AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    }
    // The clauses are tried only in this fixed order. A WHERE placed before FROM leaves the FROM
    // for the caller.
    keyword_clause(builder_, level_ + 1, ASE_FROM, null, table_item_parser_, ASE_FROM_CLAUSE);
    where_clause(builder_, level_ + 1);
    keyword_clause(builder_, level_ + 1, ASE_GROUP, ASE_BY, expression_parser_, ASE_GROUP_BY_CLAUSE);
    keyword_clause(builder_, level_ + 1, ASE_HAVING, null, expression_parser_, ASE_HAVING_CLAUSE);
    marker_.done(ASE_SIMPLE_QUERY_EXPRESSION);
    return true;
  }

  /* ********************************************************** */
  // INSERT INTO? table_opt_column_list (VALUES '(' expression (',' expression)* ')' | query_expression)
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement")) return false;
    // INSERT, UPDATE and DELETE differ only in the keyword and node type they pass to the shared
    // body below.
    return data_change_statement(builder_, level_ + 1, ASE_INSERT, ASE_INSERT_STATEMENT);
  }

  /* ********************************************************** */
  // UPDATE table_reference SET assignment (',' assignment)* from_clause? where_clause?
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement")) return false;
    return data_change_statement(builder_, level_ + 1, ASE_UPDATE, ASE_UPDATE_STATEMENT);
  }

  /* ********************************************************** */
  // DELETE FROM? table_reference from_clause? where_clause?
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement")) return false;
    return data_change_statement(builder_, level_ + 1, ASE_DELETE, ASE_DELETE_STATEMENT);
  }

  /** The three statements above, pinned on their keyword: a missing part is reported and the parts after it still parse. */
  private static boolean data_change_statement(PsiBuilder builder_, int level_, IElementType keyword, IElementType type) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "data_change_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, keyword)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path that gets past the early return reaches the matching exit below, so the section
    // is always closed.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, keyword);
    pinned_ = result_; // pin = 1
    if (keyword == ASE_INSERT) {
      // INTO is optional and is looked at only when INSERT was consumed.
      if (result_) AseGeneratedParserUtil.consumeToken(builder_, ASE_INTO);
      result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.table_opt_column_list(builder_, level_ + 1));
      // pinned_ comes first and result_ last, so insert_values still runs after a failed table
      // list. For "INSERT INTO VALUES (1)", the missing table is reported and the VALUES list is
      // parsed anyway.
      result_ = pinned_ && insert_values(builder_, level_ + 1) && result_;
    }
    else {
      // Only DELETE takes an optional FROM before its table; for UPDATE the table follows the
      // keyword directly.
      if (result_ && keyword == ASE_DELETE) AseGeneratedParserUtil.consumeToken(builder_, ASE_FROM);
      result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
      if (keyword == ASE_UPDATE) {
        // UPDATE requires SET. A missing SET is reported through report_error_, and FROM and WHERE
        // are still attempted after it.
        result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, keyword_clause(builder_, level_ + 1, ASE_SET, null, assignment_parser_, null)) && result_;
      }
      // For UPDATE and DELETE, FROM and WHERE are optional and are read only once the statement
      // keyword is pinned.
      if (pinned_) keyword_clause(builder_, level_ + 1, ASE_FROM, null, table_item_parser_, ASE_FROM_CLAUSE);
      if (pinned_) where_clause(builder_, level_ + 1);
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The statement node is built even when a part is missing, so the error sits inside a node
      // of the given type.
      marker_.done(type);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once pinned, the statement always counts as parsed, so the caller does not retry it as some
    // other statement.
    return result_ || pinned_;
  }

  // VALUES '(' expression (',' expression)* ')' | query_expression
  private static boolean insert_values(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_values")) return false;
    // Without VALUES the source must be a query, and query_expression requires SELECT. If neither
    // is present this returns false, which the pinned statement reports.
    if (!AseGeneratedParserUtil.consumeToken(builder_, ASE_VALUES)) return query_expression(builder_, level_ + 1);
    // The parentheses hold a comma list of expressions; a malformed list is reported here.
    return AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.paren_list(builder_, level_ + 1, expression_parser_));
  }

  // column_reference '=' expression, pinned on the column
  private static boolean assignment(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "assignment")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The left side is parsed with the argument 1 and the right side with 0, as
    // parseSimpleExpression takes them. Once the left side has parsed, the assignment is pinned.
    result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 1);
    pinned_ = result_; // pin = 1
    // A missing '=' is reported, and the right side is still parsed because of the pinned_-first
    // ordering on the next line.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ));
    result_ = pinned_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // No node of its own is made: the column and the expression go straight into the enclosing
      // SET list.
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // expression: one bound of a VALUES list
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "values_expression")) return false;
    return AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
  }

  /* ********************************************************** */
  // WHERE expression
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "where_clause")) return false;
    return keyword_clause(builder_, level_ + 1, ASE_WHERE, null, expression_parser_, ASE_WHERE_CLAUSE);
  }

  /**
   * keyword [keyword2] item (',' item)*, pinned on the first keyword; a clause node when a type is given.
   */
  private static boolean keyword_clause(PsiBuilder builder_, int level_, IElementType keyword, IElementType keyword2,
                                        GeneratedParserUtilBase.Parser item, IElementType type) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "keyword_clause")) return false;
    // When the keyword is absent, this returns false before making a marker or entering a section.
    // Callers rely on that false for optional clauses, as query_expression does with compound_.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, keyword)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, keyword);
    pinned_ = result_; // pin = 1
    // keyword2 is the BY of GROUP BY and ORDER BY. If it is missing, the error is reported and the
    // item list is still parsed.
    if (keyword2 != null) result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, keyword2));
    // Only a SELECT clause takes a quantifier, as in "SELECT DISTINCT TOP 10 a".
    if (keyword == ASE_SELECT) select_quantifier(builder_, level_ + 1);
    // comma_list runs whenever the first keyword is pinned, even when keyword2 failed, because
    // pinned_ is tested first.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.comma_list(builder_, level_ + 1, item)) && result_;
    // A null type leaves the keyword and items directly in the parent node, as SET and PLAN need.
    if (type != null) {
      marker_.done(type);
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ALL | DISTINCT] [TOP number]; TOP is no keyword of the lexer, and a TOP with no number after it is a name
  private static void select_quantifier(PsiBuilder builder_, int level_) {
    // At most one of ALL and DISTINCT is taken, and ALL is tried first.
    if (!AseGeneratedParserUtil.consumeToken(builder_, ASE_ALL)) AseGeneratedParserUtil.consumeToken(builder_, ASE_DISTINCT);
    PsiBuilder.Marker marker_ = builder_.mark();
    // For "SELECT top FROM t", "top" is consumed, parseNumber fails and the rollback hands "top"
    // back to select_item as a name. For "SELECT TOP 5 a", both tokens stay consumed.
    if (AseGeneratedParserUtil.consumeToken(builder_, "top") && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1)) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
  }

  // expression [[AS] alias]
  static boolean select_item(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_item")) return false;
    // An item must start with an expression; the alias after it is optional, so the item succeeds
    // whether or not one follows.
    if (!AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) return false;
    alias(builder_, level_ + 1);
    return true;
  }

  // table_primary join_tail*, each join a node over what precedes it: a JOIN b JOIN c nests as ((a JOIN b) JOIN c)
  static boolean table_item(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_item")) return false;
    // The marker starts before the first table. Each done closes a join node over everything
    // parsed so far. precede then opens a new marker at the same start, so the next join encloses
    // the previous node.
    PsiBuilder.Marker marker_ = builder_.mark();
    if (!table_primary(builder_, level_ + 1)) {
      marker_.rollbackTo();
      return false;
    }
    while (join_tail(builder_, level_ + 1)) {
      marker_.done(ASE_JOIN_EXPRESSION);
      marker_ = marker_.precede();
    }
    // The last marker never closes a join, so it is dropped; with no join at all, the table's own
    // nodes go straight into the list.
    marker_.drop();
    return true;
  }

  // (table_reference | '(' query_expression ')') [[AS] alias]; a join keyword after the table is no alias
  private static boolean table_primary(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary")) return false;
    // A plain table reference is tried first, and a parenthesized query only when no reference
    // parses.
    if (!AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) &&
        !derived_table(builder_, level_ + 1)) {
      return false;
    }
    // Keeps JOIN, INNER, LEFT and RIGHT from being read as the alias of the table before them, so
    // join_tail can see them.
    if (!JOIN_START_.contains(builder_.getTokenType())) alias(builder_, level_ + 1);
    return true;
  }

  /**
   * The tokens a join can begin with. OUTER is not listed because it only follows LEFT or RIGHT.
   */
  private static final TokenSet JOIN_START_ = TokenSet.create(ASE_JOIN, ASE_INNER, ASE_LEFT, ASE_RIGHT);

  // '(' query_expression ')', pinned on the query: a parenthesized expression, as a query in an expression is
  private static boolean derived_table(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "derived_table")) return false;
    if (builder_.getTokenType() != ASE_LEFT_PAREN) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The '(' is skipped directly, because the type check above has already matched it.
    builder_.advanceLexer();
    // Only a query may follow the '('. Any other content is rolled back with the parenthesis,
    // leaving the table primary unmatched.
    if (!query_expression(builder_, level_ + 1)) {
      marker_.rollbackTo();
      return false;
    }
    // A missing ')' is reported, but the node is still closed so the query stays inside it.
    AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN));
    marker_.done(SqlCompositeElementTypes.SQL_PARENTHESIZED_EXPRESSION);
    return true;
  }

  // (INNER | (LEFT | RIGHT) OUTER?)? JOIN table_primary ON expression
  private static boolean join_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "join_tail")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Short-circuiting means LEFT and RIGHT are tried only when INNER is absent, and OUTER is
    // taken only after LEFT or RIGHT.
    if (!AseGeneratedParserUtil.consumeToken(builder_, ASE_INNER) &&
        (AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT) || AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT))) {
      AseGeneratedParserUtil.consumeToken(builder_, ASE_OUTER);
    }
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_JOIN);
    // The pin is the JOIN token. "LEFT x" without JOIN rolls back and returns false, which ends
    // table_item's loop.
    pinned_ = result_; // pin = JOIN
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, table_primary(builder_, level_ + 1));
    // ON and its condition are required once JOIN is seen. Each is reported if missing and still
    // attempted in order.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_ON)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // No node is made here; table_item wraps the join together with the table before it.
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (AS identifier | identifier)?
  private static boolean alias(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alias")) return false;
    if (AseGeneratedParserUtil.consumeToken(builder_, ASE_AS)) {
      // After AS a name is required, and its absence is reported.
      return AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1));
    }
    // Only names that are no reserved words: FROM, WHERE, UNION ... end the item instead.
    AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // expression (ASC | DESC)?
  static boolean order_item(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "order_item")) return false;
    if (!AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) return false;
    // At most one direction is taken, and ASC is tried first.
    if (!AseGeneratedParserUtil.consumeToken(builder_, ASE_ASC)) AseGeneratedParserUtil.consumeToken(builder_, ASE_DESC);
    return true;
  }

  /**
   * These stateless constants let comma_list and paren_list parse their items through one shared
   * instance each. Each adds one nesting level before calling its rule.
   */
  static final GeneratedParserUtilBase.Parser assignment_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return assignment(builder_, level_ + 1);
    }
  };
  /**
   * Serves the WHERE, GROUP BY and HAVING lists and the VALUES list of INSERT.
   */
  static final GeneratedParserUtilBase.Parser expression_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    }
  };
  static final GeneratedParserUtilBase.Parser order_item_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return order_item(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser select_item_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return select_item(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser string_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    }
  };
  /**
   * Lets FROM take a comma list of tables, each of which may carry its own chain of joins.
   */
  static final GeneratedParserUtilBase.Parser table_item_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return table_item(builder_, level_ + 1);
    }
  };
}
