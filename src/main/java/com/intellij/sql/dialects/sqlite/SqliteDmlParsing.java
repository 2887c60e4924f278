/*
 * Parses SQLite data-manipulation statements (SELECT with joins, compound queries and ORDER BY /
 * LIMIT tails, INSERT, UPDATE, DELETE) into a PSI tree by recursive descent over one shared
 * PsiBuilder. Each rule takes the builder and a nesting level, passes level + 1 to the rules it
 * calls, and returns a boolean; the rules share state only through the builder's position and
 * markers, so they must run strictly in sequence. A rule opens a marker, tries its parts, then
 * does one of three things: completes the marker as a typed node, drops it to keep only the
 * children, or rolls it back to undo what it consumed. Pinned rules commit once their leading part
 * matches and report success even when later parts fail, so callers stop trying alternatives.
 * Join, union, intersect and alias rules wrap the most recently completed node through precede(),
 * building a node around an operand that was already parsed.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlite.SqliteTypes.*;

/**
 * Contains only static members; every rule method has the signature (PsiBuilder, int level) and a
 * boolean result, which lets rules here call each other and rules in SqliteDdlParsing and
 * SqliteGeneratedParser without any object state.
 */
public class SqliteDmlParsing {
  /**
   * Logger registered under this class's fully qualified name as its category.
   */
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlite.SqliteDmlParsing");

  // from_table (',' from_table)*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    // Every rule opens with this check: when recursion_guard_ returns false the rule fails before
    // marking or consuming anything.
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression")) {
      return false;
    }
    boolean result_ = false;
    // start_ is the offset where this rule begins; the test after parsing compares it with the
    // start of the latest completed node.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The error-recording section opened here is closed by the exitErrorRecordingSection call at
    // the end, whose return value becomes the rule's result; the label names this rule inside that
    // section.
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // When the last completed node starts at start_ and type_extends_ counts its type as a join
    // expression, that node stands alone and this marker is dropped. Example: for "a, b" the last
    // node is b's, which starts after start_, so a SQLITE_JOIN_EXPRESSION is completed around both
    // tables; for a lone "a JOIN b" the last node is the join beginning at a, and type_extends_
    // decides whether a wrapper is added.
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_JOIN_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQLITE_JOIN_EXPRESSION);
    }
    else {
      // On failure the marker rewinds the builder to start_, discarding any table already
      // consumed.
      marker_.rollbackTo();
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (',' from_table)*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1")) {
      return false;
    }
    // Zero-or-more loop: each pass tries one more comma and table, and the first failing pass ends
    // the loop with success. Example: for ", b, c" two passes consume ", b" and ", c", the third
    // fails at the end, and true is returned with both consumed.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!comma_join_expression_1_0(builder_, level_ + 1)) {
        return true;
      }
      int next_offset_ = builder_.getCurrentOffset();
      // A pass that succeeds without moving the offset would repeat forever, so
      // empty_element_parsed_guard_ is called and the loop ends.
      if (offset_ == next_offset_) {
        SqliteGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "comma_join_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' from_table)
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1_0")) {
      return false;
    }
    return comma_join_expression_1_0_0(builder_, level_ + 1);
  }

  // ',' from_table
  private static boolean comma_join_expression_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Comma and table must both match or the marker rewinds; in "a," the trailing comma with no
    // table after it is rolled back, so the loop above stops with the comma unconsumed.
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_COMMA);
    result_ = result_ && from_table(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'DEFAULT' 'VALUES'
  public static boolean default_values_clause(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "default_values_clause")) {
      return false;
    }
    // Checking the next token before opening a marker lets the rule fail cheaply when it cannot
    // start here.
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_DEFAULT)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqliteGeneratedParserUtil.consumeTokens(builder_, 1, SQLITE_DEFAULT, SQLITE_VALUES);
    // pinned_ is copied from result_ right after both keywords, so committing and succeeding
    // coincide: "DEFAULT VALUES" completes a SQLITE_DEFAULT_VALUES_CLAUSE node, anything else
    // rolls the marker back.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_DEFAULT_VALUES_CLAUSE);
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // delete_from_clause where_clause? (order_by_clause limit_clause?)?
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction")) {
      return false;
    }
    // The DELETE keyword is consumed by delete_statement before this rule runs, so the instruction
    // itself must start at FROM.
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_FROM)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = delete_from_clause(builder_, level_ + 1);
    // Once the FROM clause matched the rule is pinned. The following lines test pinned_ first and
    // result_ last, so WHERE and the ORDER BY group are still parsed after an earlier part failed,
    // the marker is completed instead of rolled back, and the rule returns true.
    pinned_ = result_;
    result_ = result_ && SqliteGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && delete_dml_instruction_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // SQLITE_DML_INSTRUCTION is also the node type that insert and update instructions complete;
      // the enclosing statement node carries the statement kind.
      marker_.done(SQLITE_DML_INSTRUCTION);
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true once pinned tells callers not to backtrack over these tokens and try another
    // alternative, even on incomplete input.
    return result_ || pinned_;
  }

  // where_clause?
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_1")) {
      return false;
    }
    // Optional part: the where_clause result is ignored and true is returned, so a missing WHERE
    // leaves the position unchanged and the instruction goes on.
    where_clause(builder_, level_ + 1);
    return true;
  }

  // (order_by_clause limit_clause?)?
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_2")) {
      return false;
    }
    // LIMIT is reachable here only behind ORDER BY; a LIMIT right after the WHERE clause is not
    // read by this rule.
    delete_dml_instruction_2_0(builder_, level_ + 1);
    return true;
  }

  // order_by_clause limit_clause?
  private static boolean delete_dml_instruction_2_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // order_by_clause is pinned on ORDER BY, so once those two keywords are present this group
    // succeeds even if the ordering list after them is broken; without ORDER the marker rewinds
    // and the group is skipped.
    result_ = order_by_clause(builder_, level_ + 1);
    result_ = result_ && delete_dml_instruction_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // limit_clause?
  private static boolean delete_dml_instruction_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_2_0_1")) {
      return false;
    }
    limit_clause(builder_, level_ + 1);
    return true;
  }

  // 'FROM' table_reference indexed_by_clause?
  public static boolean delete_from_clause(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_from_clause")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_FROM)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // FROM pins the clause: when the table reference fails, a SQLITE_DELETE_FROM_CLAUSE holding
    // only FROM is still completed and the rule returns true.
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_FROM);
    pinned_ = result_;
    // The table name goes straight to parseReference as an SQL_TABLE_REFERENCE, without the
    // SQLITE_TABLE_REFERENCE wrapper that table_reference may add.
    result_ = result_ && SqliteGeneratedParserUtil.report_error_(builder_, SqliteGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The optional INDEXED BY / NOT INDEXED part is tried even after the reference failed, because
    // pinned_ is tested before result_.
    result_ = pinned_ && delete_from_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_DELETE_FROM_CLAUSE);
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // indexed_by_clause?
  private static boolean delete_from_clause_2(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_from_clause_2")) {
      return false;
    }
    indexed_by_clause(builder_, level_ + 1);
    return true;
  }

  /*
  ********************************************************
  * DELETE
  ********************************************************
  * */
  // 'DELETE' delete_dml_instruction
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_DELETE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_DELETE);
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    // The pin is taken only after both DELETE and the instruction matched, so pinned_ equals
    // result_: DELETE not followed by FROM fails the instruction's token check and the whole
    // statement is rolled back.
    pinned_ = result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // The last completed node is the instruction, which starts after the DELETE token rather than
    // at start_, so in that case a SQLITE_DELETE_STATEMENT node encloses the keyword and the
    // instruction.
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_DELETE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(SQLITE_DELETE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  ********************************************************
  * DML
  ********************************************************
  * */
  // select_statement
  //                     | insert_statement
  //                     | update_statement
  //                     | delete_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement")) {
      return false;
    }
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<dml statement>");
    // Alternatives run in this order and the first success wins; each statement rule checks its
    // leading token before doing real work. Example: "REPLACE INTO t VALUES (1)" is not taken by
    // select_statement, which needs '(' or SELECT, and insert_statement accepts it through its
    // REPLACE branch.
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // When the chosen statement's node starts at start_ and type_extends_ counts its type as a
    // kind of SQLITE_DML_STATEMENT, it is kept alone; otherwise a SQLITE_DML_STATEMENT node is
    // completed around it.
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_DML_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQLITE_DML_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // Nothing pins this rule, so false is passed as pinned and a failure leaves the builder
    // rewound for the caller.
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // 'OR' ('ROLLBACK' | 'ABORT' | 'REPLACE' | 'FAIL' | 'IGNORE')
  public static boolean fallback_clause(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "fallback_clause")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_OR)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // OR pins the clause: "INSERT OR" followed by none of the five keywords still completes a
    // SQLITE_FALLBACK_CLAUSE holding just OR and returns true.
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_OR);
    pinned_ = result_;
    result_ = result_ && fallback_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_FALLBACK_CLAUSE);
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (fallback_clause_1_0)
  private static boolean fallback_clause_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "fallback_clause_1")) {
      return false;
    }
    return fallback_clause_1_0(builder_, level_ + 1);
  }

  // 'ROLLBACK' | 'ABORT' | 'REPLACE' | 'FAIL' | 'IGNORE'
  private static boolean fallback_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "fallback_clause_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // consumeToken advances only on a match, so the chain stops at the first keyword present; with
    // none present the marker rewinds and false is returned.
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_ROLLBACK);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_ABORT);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_REPLACE);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_FAIL);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_IGNORE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !(from_alias_condition_0)
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition")) {
      return false;
    }
    boolean result_ = false;
    // Negative lookahead: the alternatives are parsed only as a test. rollbackTo always runs, so
    // this rule consumes nothing; result_ is the negation of the test, passed through the exit
    // call of a _SECTION_NOT_ section. Example: in "t WHERE x" the test matches WHERE, so the
    // predicate fails and WHERE is not taken as an alias of t.
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !from_alias_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // (from_alias_condition_0_0)
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0")) {
      return false;
    }
    return from_alias_condition_0_0(builder_, level_ + 1);
  }

  // reservedKeywordCondition | 'CROSS' | 'EXCEPT' | 'GROUP' | 'INNER' | 'INTERSECT' | 'JOIN' | 'LEFT' | 'LIMIT' | 'NATURAL' | 'ON' | 'ORDER' | 'UNION' | 'USING' | 'WHERE'
  private static boolean from_alias_condition_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // reservedKeywordCondition is asked first and the listed keywords follow it, so in "t LEFT
    // JOIN u" or "t ON x" the word after the table is not read as an alias.
    result_ = SqliteGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_CROSS);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_EXCEPT);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_GROUP);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_INNER);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_INTERSECT);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_JOIN);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_LEFT);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_LIMIT);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_NATURAL);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_ON);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_ORDER);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_UNION);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_USING);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_WHERE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
  ********************************************************
  * Joins
  ********************************************************
  * */
  // '(' query_expression ')' ('AS')? !(from_alias_condition) identifier
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_LEFT_PAREN)) {
      return false;
    }
    // No pin: every part must match. Example: "(SELECT 1) x" completes a
    // SQLITE_FROM_ALIAS_DEFINITION, while "(SELECT 1)" without an alias rolls back whole and
    // table_factor then retries the same tokens with parenthesized_join_expression.
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_RIGHT_PAREN);
    result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
    // The lookahead right before the identifier stops a clause keyword after ")" or AS, such as
    // WHERE, from being read as the alias.
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqliteGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the last completed node starts at start_ and type_extends_ counts it as a
    // SQLITE_FROM_ALIAS_DEFINITION, it stands alone; otherwise a new node of that type encloses
    // the parenthesized query and its alias.
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_FROM_ALIAS_DEFINITION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQLITE_FROM_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // ('AS')?
  private static boolean from_alias_definition_3(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition_3")) {
      return false;
    }
    SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_AS);
    return true;
  }

  // 'FROM' comma_join_expression
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "from_clause")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_FROM)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // FROM pins the clause: "SELECT a FROM" with no table still completes a SQLITE_FROM_CLAUSE
    // holding only FROM, and the rule returns true.
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_FROM);
    pinned_ = result_;
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_FROM_CLAUSE);
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'AS'? !(from_alias_condition) identifier
  public static boolean from_simple_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "from_simple_alias_definition")) {
      return false;
    }
    boolean result_ = false;
    // left_marker_ is the most recently completed node, which in table_factor_2 is the table
    // reference just parsed; it is cast to a marker so a new node can later be opened in front of
    // it.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // When invalid_left_marker_guard_ returns false the rule fails before opening its own marker.
    if (!SqliteGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "from_simple_alias_definition")) {
      return false;
    }
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from simple alias definition>");
    result_ = from_simple_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqliteGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // On success this rule's own marker is dropped and precede() opens a marker just before the
    // left node; done() then closes it at the current position. Example: for "t AS u" the table
    // reference t and "AS u" end up inside one SQLITE_FROM_SIMPLE_ALIAS_DEFINITION node.
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(SQLITE_FROM_SIMPLE_ALIAS_DEFINITION);
    }
    else {
      // On failure only this rule's marker rewinds; the left node keeps its shape.
      marker_.rollbackTo();
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // 'AS'?
  private static boolean from_simple_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "from_simple_alias_definition_0")) {
      return false;
    }
    SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_AS);
    return true;
  }

  // table_factor join_expression*
  static boolean from_table(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // table_factor supplies the first operand; the join loop then wraps the latest completed node
    // each time a join follows, so every join takes everything before it in this from_table as its
    // left side.
    result_ = table_factor(builder_, level_ + 1);
    result_ = result_ && from_table_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // join_expression*
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_1")) {
      return false;
    }
    // Same zero-or-more loop as comma_join_expression_1: it stops with success at the first
    // non-join and guards against passes that consume nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!join_expression(builder_, level_ + 1)) {
        return true;
      }
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqliteGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "from_table_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /*
  ********************************************************
  * SELECTS
  ********************************************************
  * */
  // 'GROUP' 'BY' simple_expression (',' simple_expression)*
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_GROUP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // GROUP BY pins the clause; the comma list after it is parsed even when the first expression
    // failed, since pinned_ is tested before result_.
    result_ = SqliteGeneratedParserUtil.consumeTokens(builder_, 1, SQLITE_GROUP, SQLITE_BY);
    pinned_ = result_;
    result_ = result_ && SqliteGeneratedParserUtil.report_error_(builder_, SqliteGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && group_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_GROUP_BY_CLAUSE);
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' simple_expression)*
  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!group_by_clause_3_0(builder_, level_ + 1)) {
        return true;
      }
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqliteGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "group_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (group_by_clause_3_0_0)
  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3_0")) {
      return false;
    }
    return group_by_clause_3_0_0(builder_, level_ + 1);
  }

  // ',' simple_expression
  private static boolean group_by_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unpinned: a comma with no expression after it rewinds, ending the loop before the comma.
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_COMMA);
    result_ = result_ && SqliteGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'HAVING' simple_expression
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_HAVING)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // HAVING pins the clause; table_expression only calls this rule after a GROUP BY has matched,
    // so a HAVING without GROUP BY is not parsed there.
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_HAVING);
    pinned_ = result_;
    result_ = result_ && SqliteGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_HAVING_CLAUSE);
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'NOT' 'INDEXED' | 'INDEXED' 'BY' index_reference
  public static boolean indexed_by_clause(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "indexed_by_clause")) {
      return false;
    }
    // Token pre-check: replaceVariants is called only when neither INDEXED nor NOT is next, and
    // the rule leaves early only if it returns true; when it returns false, parsing continues and
    // the alternatives below do the rejecting.
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_INDEXED) && !SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_NOT)
        && SqliteGeneratedParserUtil.replaceVariants(builder_, 2, "<indexed by clause>")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<indexed by clause>");
    // NOT INDEXED is tried first, then INDEXED BY with an index name. Neither is pinned, so
    // "INDEXED" without BY fails both, the marker rewinds to INDEXED and the optional callers
    // simply go on.
    result_ = indexed_by_clause_0(builder_, level_ + 1);
    if (!result_) result_ = indexed_by_clause_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(SQLITE_INDEXED_BY_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // 'NOT' 'INDEXED'
  private static boolean indexed_by_clause_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "indexed_by_clause_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqliteGeneratedParserUtil.consumeTokens(builder_, 0, SQLITE_NOT, SQLITE_INDEXED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'INDEXED' 'BY' index_reference
  private static boolean indexed_by_clause_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "indexed_by_clause_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqliteGeneratedParserUtil.consumeTokens(builder_, 0, SQLITE_INDEXED, SQLITE_BY);
    // The index name is parsed by parseReference as an SQL_INDEX_REFERENCE node.
    result_ = result_ && SqliteGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (order_by_clause limit_clause? | limit_clause order_by_clause?)?, wrapping the preceding node
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail")) {
      return false;
    }
    // The left node is the latest completed one: the last query factor, or the union node that the
    // loop in query_expression just built.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqliteGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "inner_table_op_tail")) {
      return false;
    }
    // The ORDER BY / LIMIT tail is optional, so its result is ignored.
    inner_table_op_tail_0(builder_, level_ + 1);
    // precede() opens a marker just before the left node, and done() with the left node's own type
    // closes it at the current position, so the new node covers the operand plus any tail.
    // Example: in "SELECT a FROM t UNION SELECT b ORDER BY 1" the union node is rebuilt to include
    // ORDER BY 1, so the ordering sits over the whole union.
    left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
    // Dropping the original left marker leaves only the new, wider node of the same type.
    left_marker_.drop();
    // The rule reports success whenever its guards pass, so query_expression does not fail because
    // of its tail.
    return true;
  }

  // (inner_table_op_tail_0_0 | inner_table_op_tail_0_1)
  private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ORDER BY-first is tried before LIMIT-first, so both "ORDER BY x LIMIT 1" and "LIMIT 1 ORDER
    // BY x" are accepted; with neither present the marker rewinds.
    result_ = inner_table_op_tail_0_0(builder_, level_ + 1);
    if (!result_) result_ = inner_table_op_tail_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // order_by_clause limit_clause?
  private static boolean inner_table_op_tail_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = order_by_clause(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // limit_clause?
  private static boolean inner_table_op_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_0_0_1")) {
      return false;
    }
    limit_clause(builder_, level_ + 1);
    return true;
  }

  // limit_clause order_by_clause?
  private static boolean inner_table_op_tail_0_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = limit_clause(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // order_by_clause?
  private static boolean inner_table_op_tail_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_0_1_1")) {
      return false;
    }
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  /*
  ********************************************************
  * INSERT
  ********************************************************
  * */
  // into_clause (default_values_clause | values_expression | simple_query_expression)
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_INTO)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // into_clause is pinned on INTO and so succeeds once INTO is consumed; this rule pins right
    // after it. A missing row source, as in a bare "INSERT INTO t", still completes
    // SQLITE_DML_INSTRUCTION and returns true.
    result_ = into_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && insert_dml_instruction_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_DML_INSTRUCTION);
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // insert_dml_instruction_1_0
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1")) {
      return false;
    }
    return insert_dml_instruction_1_0(builder_, level_ + 1);
  }

  // default_values_clause | values_expression | simple_query_expression
  private static boolean insert_dml_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each alternative checks its own leading keyword (DEFAULT, VALUES, SELECT), so the order sets
    // only which is tried first; the query alternative is a single select clause with its table
    // expression, and no parentheses or UNION are tried here.
    result_ = default_values_clause(builder_, level_ + 1);
    if (!result_) result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('REPLACE' | 'INSERT' fallback_clause?) insert_dml_instruction
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement")) {
      return false;
    }
    // Token pre-check as in indexed_by_clause: the rule leaves early only when neither INSERT nor
    // REPLACE is next and replaceVariants returns true.
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_INSERT) && !SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_REPLACE)
        && SqliteGeneratedParserUtil.replaceVariants(builder_, 2, "<insert statement>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert statement>");
    // The pin is taken only after the verb and the instruction both matched, so pinned_ equals
    // result_; INSERT not followed by INTO fails the instruction's token check and the whole
    // statement rolls back.
    result_ = insert_statement_0(builder_, level_ + 1);
    result_ = result_ && insert_dml_instruction(builder_, level_ + 1);
    pinned_ = result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // The instruction node begins after the verb, not at start_, so in that case a
    // SQLITE_INSERT_STATEMENT node encloses verb and instruction.
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_INSERT_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(SQLITE_INSERT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // insert_statement_0_0
  private static boolean insert_statement_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_0")) {
      return false;
    }
    return insert_statement_0_0(builder_, level_ + 1);
  }

  // 'REPLACE' | insert_statement_0_0_1
  private static boolean insert_statement_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A bare REPLACE is tried before INSERT, and the OR fallback can only follow INSERT. Example:
    // "INSERT OR IGNORE INTO t ..." consumes INSERT here and fallback_clause takes OR IGNORE.
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_REPLACE);
    if (!result_) result_ = insert_statement_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'INSERT' insert_statement_0_0_1_1
  private static boolean insert_statement_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_0_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_INSERT);
    result_ = result_ && insert_statement_0_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // fallback_clause?
  private static boolean insert_statement_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_0_0_1_1")) {
      return false;
    }
    fallback_clause(builder_, level_ + 1);
    return true;
  }

  /*
  ********************************************************
  * Select expressions
  ********************************************************
  * */
  // 'INTERSECT' query_primary
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_expression")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_INTERSECT)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    // The left node is the query primary just completed, or the intersect node built by the
    // previous pass of the loop in query_factor.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqliteGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "intersect_expression")) {
      return false;
    }
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // INTERSECT pins the rule, so "A INTERSECT" with no query after it still builds the node and
    // returns true.
    result_ = intersect_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && query_primary(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Wrapping through precede() makes each new node enclose the previous one: "A INTERSECT B
      // INTERSECT C" becomes an intersect of (A INTERSECT B) with C.
      marker_.drop();
      left_marker_.precede().done(SQLITE_INTERSECT_EXPRESSION);
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'INTERSECT'
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    // No guard call and no marker: one token is consumed or not, and intersect_expression has
    // already checked that INTERSECT is next.
    return SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_INTERSECT);
  }

  // 'INTO' table_opt_column_list
  static boolean into_clause(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_INTO)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_INTO);
    pinned_ = result_;
    // table_opt_column_list comes from SqliteGeneratedParser; since INTO pinned the rule, its
    // failure still returns true.
    result_ = result_ && SqliteGeneratedParser.table_opt_column_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The marker is dropped, not completed, so INTO and the table list become direct children of
      // the DML instruction node.
      marker_.drop();
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'ON' simple_expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "join_condition_clause")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_ON)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // ON pins the clause, so "JOIN u ON" with no condition still completes a
    // SQLITE_JOIN_CONDITION_CLAUSE and returns true.
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_ON);
    pinned_ = result_;
    result_ = result_ && SqliteGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_JOIN_CONDITION_CLAUSE);
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // join_op from_table (join_condition_clause | using_clause)?
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    // The left operand is the latest completed node: the table factor, or the join node built by
    // the previous pass of the loop in from_table_1.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqliteGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "join_expression")) {
      return false;
    }
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<join expression>");
    // join_op pins the rule. The right side is a whole from_table, which runs its own join loop
    // before this node closes, and ON or USING is tried after it even if it failed.
    result_ = join_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqliteGeneratedParserUtil.report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && join_expression_2(builder_, level_ + 1) && result_;
    // A failed join_op leaves pinned_ false, so the marker rewinds, nothing is consumed and the
    // loop in from_table_1 ends.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Nesting example: "a JOIN b ON x JOIN c ON y" gives a join of (a JOIN b ON x) with c,
      // because b's own loop stops at ON; "a JOIN b JOIN c" gives a JOIN (b JOIN c), because b's
      // loop takes the second join before this node closes.
      marker_.drop();
      left_marker_.precede().done(SQLITE_JOIN_EXPRESSION);
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (join_condition_clause | using_clause)?
  private static boolean join_expression_2(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_2")) {
      return false;
    }
    join_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // join_condition_clause | using_clause
  private static boolean join_expression_2_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON is tried before USING; each is gated by its own keyword, and when neither is present the
    // marker rewinds.
    result_ = join_condition_clause(builder_, level_ + 1);
    if (!result_) result_ = using_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // join_op_0 join_op_1 'JOIN'
  static boolean join_op(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NATURAL and the kind words are optional but JOIN is required. Example: "NATURAL LEFT OUTER
    // JOIN" consumes four tokens; "LEFT" without JOIN makes join_op fail and the rollback returns
    // the position to before LEFT.
    result_ = join_op_0(builder_, level_ + 1);
    result_ = result_ && join_op_1(builder_, level_ + 1);
    result_ = result_ && SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_JOIN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'NATURAL'?
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0")) {
      return false;
    }
    SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_NATURAL);
    return true;
  }

  // (join_op_1_0)?
  private static boolean join_op_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_1")) {
      return false;
    }
    join_op_1_0(builder_, level_ + 1);
    return true;
  }

  // 'CROSS' | 'INNER' | join_op_1_0_2
  private static boolean join_op_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_CROSS);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_INNER);
    if (!result_) result_ = join_op_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'LEFT' join_op_1_0_2_1
  private static boolean join_op_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_1_0_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_LEFT);
    result_ = result_ && join_op_1_0_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'OUTER'?
  private static boolean join_op_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_1_0_2_1")) {
      return false;
    }
    SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_OUTER);
    return true;
  }

  /*
  ********************************************************
  * SELECT
  ********************************************************
  * */
  // 'LIMIT' simple_expression (('OFFSET' | ',') simple_expression)?
  public static boolean limit_clause(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "limit_clause")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_LIMIT)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // LIMIT pins the clause. Examples: "LIMIT 10 OFFSET 5" and "LIMIT 5, 10" each take a second
    // expression after OFFSET or the comma; the second part is tried even when the first
    // expression failed.
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_LIMIT);
    pinned_ = result_;
    result_ = result_ && SqliteGeneratedParserUtil.report_error_(builder_, SqliteGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && limit_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_LIMIT_CLAUSE);
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // limit_clause_2_0?
  private static boolean limit_clause_2(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "limit_clause_2")) {
      return false;
    }
    limit_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // limit_clause_2_0_0
  private static boolean limit_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "limit_clause_2_0")) {
      return false;
    }
    return limit_clause_2_0_0(builder_, level_ + 1);
  }

  // limit_clause_2_0_0_0 simple_expression
  private static boolean limit_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "limit_clause_2_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unpinned: OFFSET or a comma with no expression after it rewinds, leaving that token for
    // whatever follows.
    result_ = limit_clause_2_0_0_0(builder_, level_ + 1);
    result_ = result_ && SqliteGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // limit_clause_2_0_0_0_0
  private static boolean limit_clause_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "limit_clause_2_0_0_0")) {
      return false;
    }
    return limit_clause_2_0_0_0_0(builder_, level_ + 1);
  }

  // 'OFFSET' | ','
  private static boolean limit_clause_2_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "limit_clause_2_0_0_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_OFFSET);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_COMMA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'ORDER' 'BY' order_expression (',' order_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_ORDER)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // ORDER BY pins the clause; further comma-separated order expressions are parsed even when the
    // first one failed.
    result_ = SqliteGeneratedParserUtil.consumeTokens(builder_, 1, SQLITE_ORDER, SQLITE_BY);
    pinned_ = result_;
    result_ = result_ && SqliteGeneratedParserUtil.report_error_(builder_, order_expression(builder_, level_ + 1));
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_ORDER_BY_CLAUSE);
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!order_by_clause_3_0(builder_, level_ + 1)) {
        return true;
      }
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqliteGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "order_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (order_by_clause_3_0_0)
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3_0")) {
      return false;
    }
    return order_by_clause_3_0_0(builder_, level_ + 1);
  }

  // ',' order_expression
  private static boolean order_by_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma without an order expression after it rewinds, so the loop stops before the comma.
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // simple_expression collate_clause? asc_desc_clause?
  static boolean order_expression(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Expression first, then the optional COLLATE and direction rules from SqliteDdlParsing in
    // that fixed order, with their results ignored. Example: "name COLLATE NOCASE DESC" fits this
    // order, while in "name DESC COLLATE NOCASE" the COLLATE part is left unread by this rule.
    result_ = SqliteGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // collate_clause?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_1")) {
      return false;
    }
    SqliteDdlParsing.collate_clause(builder_, level_ + 1);
    return true;
  }

  // asc_desc_clause?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_2")) {
      return false;
    }
    SqliteDdlParsing.asc_desc_clause(builder_, level_ + 1);
    return true;
  }

  // '(' (query_expression | join_expression) ')'
  public static boolean parenthesized_join_expression(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_join_expression")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_LEFT_PAREN)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // '(' pins the rule and the closing ')' is still looked for after the inner part failed. The
    // inner node begins after '(' rather than at start_, so it is wrapped as
    // SQLITE_PARENTHESIZED_JOIN_EXPRESSION.
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqliteGeneratedParserUtil.report_error_(builder_, parenthesized_join_expression_1(builder_, level_ + 1));
    result_ = pinned_ && SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_PARENTHESIZED_JOIN_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(SQLITE_PARENTHESIZED_JOIN_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // parenthesized_join_expression_1_0
  private static boolean parenthesized_join_expression_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_join_expression_1")) {
      return false;
    }
    return parenthesized_join_expression_1_0(builder_, level_ + 1);
  }

  // query_expression | join_expression
  private static boolean parenthesized_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_join_expression_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A query inside the parentheses is tried first; join_expression is the fallback and takes its
    // left operand from the latest completed node.
    result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = join_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' query_expression ')'
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_query_expression")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_LEFT_PAREN)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // '(' pins the rule and ')' is still consumed after a failed inner query, so parentheses
    // around a broken query still complete a SQLITE_PARENTHESIZED_QUERY_EXPRESSION.
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqliteGeneratedParserUtil.report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_PARENTHESIZED_QUERY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(SQLITE_PARENTHESIZED_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // query_factor union_expression* inner_table_op_tail
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression")) {
      return false;
    }
    // Token pre-check: the rule leaves early only if neither '(' nor SELECT is next and
    // replaceVariants returns true.
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_LEFT_PAREN) && !SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_SELECT)
        && SqliteGeneratedParserUtil.replaceVariants(builder_, 2, "<query expression>")) {
      return false;
    }
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
    // A factor, then UNION/EXCEPT parts, then the ORDER BY / LIMIT tail; the tail is parsed last
    // because it wraps the node the union loop completed last. Example: "SELECT 1 UNION SELECT 2
    // LIMIT 1" puts LIMIT 1 inside the rebuilt union node.
    result_ = query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the final node starts at start_ and type_extends_ counts it as a SQLITE_QUERY_EXPRESSION,
    // it is kept alone; otherwise a query-expression node encloses it.
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_QUERY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQLITE_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (union_expression)*
  private static boolean query_expression_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_1")) {
      return false;
    }
    // Each pass wraps the node built by the one before, so "A UNION B EXCEPT C" becomes (A UNION
    // B) EXCEPT C; passes that consume nothing are stopped by the guard below.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!union_expression(builder_, level_ + 1)) {
        return true;
      }
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqliteGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "query_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // query_primary intersect_expression*
  static boolean query_factor(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor")) {
      return false;
    }
    // Plain token pre-check: false unless '(' or SELECT is next.
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_LEFT_PAREN) && !SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_SELECT)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INTERSECT parts are taken inside a factor and UNION/EXCEPT between factors, so INTERSECT
    // binds tighter: "A UNION B INTERSECT C" unions A with (B INTERSECT C).
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_factor_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // intersect_expression*
  private static boolean query_factor_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor_1")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!intersect_expression(builder_, level_ + 1)) {
        return true;
      }
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqliteGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "query_factor_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // parenthesized_query_expression | simple_query_expression
  static boolean query_primary(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "query_primary")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_LEFT_PAREN) && !SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_SELECT)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The parenthesized form is tried before a bare SELECT; each checks its own leading token.
    result_ = parenthesized_query_expression(builder_, level_ + 1);
    if (!result_) result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // simple expression at priority 3, otherwise at priority 0
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Priority 3 is tried first and priority 0 only when it fails; both numbers go to
    // parseSimpleExpression unchanged.
    result_ = SqliteGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 3);
    if (!result_) result_ = SqliteGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !(select_alias_condition_0)
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead like from_alias_condition: nothing is consumed, and result_ is true only
    // when none of the listed words is next. Unlike that list it includes FROM, so in "SELECT a
    // FROM t" the FROM is not read as an alias of a.
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // (select_alias_condition_0_0)
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0")) {
      return false;
    }
    return select_alias_condition_0_0(builder_, level_ + 1);
  }

  // reservedKeywordCondition | 'EXCEPT' | 'FROM' | 'GROUP' | 'INTERSECT' | 'LIMIT' | 'ORDER' | 'UNION' | 'WHERE'
  private static boolean select_alias_condition_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqliteGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_EXCEPT);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_FROM);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_GROUP);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_INTERSECT);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_LIMIT);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_ORDER);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_UNION);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_WHERE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'AS'? !(select_alias_condition) identifier
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition")) {
      return false;
    }
    boolean result_ = false;
    // The left node is the select target expression just completed by select_target.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqliteGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "select_alias_definition")) {
      return false;
    }
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select alias definition>");
    // AS is optional, then the lookahead, then the identifier; all must hold or the marker
    // rewinds. Example: "a AS x" and "a x" both become a SQLITE_SELECT_ALIAS_DEFINITION enclosing
    // the expression a and its alias.
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqliteGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(SQLITE_SELECT_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // 'AS'?
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition_0")) {
      return false;
    }
    SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_AS);
    return true;
  }

  // 'SELECT' ('ALL' | 'DISTINCT')? select_target_list
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_SELECT)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // SELECT pins the clause; ALL or DISTINCT is optional, and the target list is parsed even when
    // an earlier part failed. Example: "SELECT DISTINCT a, b" yields one SQLITE_SELECT_CLAUSE
    // holding both targets.
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_SELECT);
    pinned_ = result_;
    result_ = result_ && SqliteGeneratedParserUtil.report_error_(builder_, select_clause_1(builder_, level_ + 1));
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_SELECT_CLAUSE);
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('ALL' | 'DISTINCT')?
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1")) {
      return false;
    }
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // select_clause_1_0_0
  private static boolean select_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1_0")) {
      return false;
    }
    return select_clause_1_0_0(builder_, level_ + 1);
  }

  // 'ALL' | 'DISTINCT'
  private static boolean select_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_ALL);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_DISTINCT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // query_expression
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_LEFT_PAREN) && !SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_SELECT)
        && SqliteGeneratedParserUtil.replaceVariants(builder_, 2, "<select statement>")) {
      return false;
    }
    boolean result_ = false;
    // pinned_ is never set, so it stays false and the outcome rests on result_ alone.
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select statement>");
    result_ = query_expression(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // A query node starting at start_ that type_extends_ counts as a select statement stands
    // alone; otherwise a SQLITE_SELECT_STATEMENT encloses it.
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_SELECT_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(SQLITE_SELECT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // simple_expression select_alias_definition?
  static boolean select_target(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The expression comes first because the optional alias rule wraps the node it leaves as the
    // latest completed one.
    result_ = SqliteGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_1")) {
      return false;
    }
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  // select_target (',' select_target)*
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first target pins the list, so a later broken target still lets the list return true.
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' select_target)*
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!select_target_list_1_0(builder_, level_ + 1)) {
        return true;
      }
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqliteGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "select_target_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (select_target_list_1_0_0)
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1_0")) {
      return false;
    }
    return select_target_list_1_0_0(builder_, level_ + 1);
  }

  // ',' select_target
  private static boolean select_target_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma pins each later target: in "SELECT a, FROM t" the comma stays consumed although no
    // target follows, where the unpinned comma lists elsewhere in this class would roll it back.
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_COMMA);
    pinned_ = result_;
    result_ = result_ && select_target(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // update_set_clause (',' update_set_clause)*
  static boolean set_clause_list(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause_list")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first assignment pins the list, so a broken later assignment does not undo the earlier
    // ones.
    result_ = update_set_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && set_clause_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' update_set_clause)*
  private static boolean set_clause_list_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause_list_1")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!set_clause_list_1_0(builder_, level_ + 1)) {
        return true;
      }
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqliteGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_clause_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (set_clause_list_1_0_0)
  private static boolean set_clause_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause_list_1_0")) {
      return false;
    }
    return set_clause_list_1_0_0(builder_, level_ + 1);
  }

  // ',' update_set_clause
  private static boolean set_clause_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause_list_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // As with select targets the comma pins: "SET a = 1," keeps the trailing comma and returns
    // true, and the loop stops at its next pass.
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_COMMA);
    pinned_ = result_;
    result_ = result_ && update_set_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // select_clause table_expression
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_SELECT)) {
      return false;
    }
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // table_expression succeeds whenever its guards pass, since all its parts are optional, so
    // "SELECT 1" with no FROM completes here.
    result_ = select_clause(builder_, level_ + 1);
    result_ = result_ && table_expression(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // The last completed node starts after the select clause, not at start_, so in that case a
    // SQLITE_SIMPLE_QUERY_EXPRESSION node encloses the select clause and the table expression.
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_SIMPLE_QUERY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQLITE_SIMPLE_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // from_clause? where_clause? (group_by_clause having_clause?)?
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression")) {
      return false;
    }
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table expression>");
    // All three parts are optional wrappers, so result_ stays true; with no clause present the
    // last completed node is the select clause, which starts before start_, and an empty
    // SQLITE_TABLE_EXPRESSION node is completed.
    result_ = table_expression_0(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_TABLE_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQLITE_TABLE_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // from_clause?
  private static boolean table_expression_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_0")) {
      return false;
    }
    from_clause(builder_, level_ + 1);
    return true;
  }

  // where_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_1")) {
      return false;
    }
    where_clause(builder_, level_ + 1);
    return true;
  }

  // (group_by_clause having_clause?)?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_2")) {
      return false;
    }
    table_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // table_expression_2_0_0
  private static boolean table_expression_2_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_2_0")) {
      return false;
    }
    return table_expression_2_0_0(builder_, level_ + 1);
  }

  // group_by_clause having_clause?
  private static boolean table_expression_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_2_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // HAVING is tried only after GROUP BY has matched.
    result_ = group_by_clause(builder_, level_ + 1);
    result_ = result_ && table_expression_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // having_clause?
  private static boolean table_expression_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_2_0_0_1")) {
      return false;
    }
    having_clause(builder_, level_ + 1);
    return true;
  }

  // from_alias_definition | parenthesized_join_expression | table_factor_2
  static boolean table_factor(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both parenthesized forms come first, then a plain table. Example: "(SELECT 1) x" is taken by
    // from_alias_definition, "(SELECT 1)" falls to parenthesized_join_expression, and "t" reaches
    // table_factor_2.
    result_ = from_alias_definition(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_join_expression(builder_, level_ + 1);
    if (!result_) result_ = table_factor_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_reference from_simple_alias_definition? indexed_by_clause?
  private static boolean table_factor_2(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Example: in "t AS u INDEXED BY i" the alias rule wraps the table reference into
    // SQLITE_FROM_SIMPLE_ALIAS_DEFINITION, and the INDEXED BY clause follows as its own node.
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && table_factor_2_1(builder_, level_ + 1);
    result_ = result_ && table_factor_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // from_simple_alias_definition?
  private static boolean table_factor_2_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor_2_1")) {
      return false;
    }
    from_simple_alias_definition(builder_, level_ + 1);
    return true;
  }

  // indexed_by_clause?
  private static boolean table_factor_2_2(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor_2_2")) {
      return false;
    }
    indexed_by_clause(builder_, level_ + 1);
    return true;
  }

  // table reference
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "table_reference")) {
      return false;
    }
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table reference>");
    // parseReference builds an SQL_TABLE_REFERENCE node; if it starts at start_ and type_extends_
    // counts it as a SQLITE_TABLE_REFERENCE it stands alone, otherwise it is wrapped in one.
    result_ = SqliteGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_TABLE_REFERENCE)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQLITE_TABLE_REFERENCE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // union_op query_factor
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "union_expression")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_EXCEPT) && !SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_UNION)
        && SqliteGeneratedParserUtil.replaceVariants(builder_, 2, "<union expression>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    // The left node is the latest completed one: the first query factor, or the union node built
    // by the previous pass.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqliteGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "union_expression")) {
      return false;
    }
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<union expression>");
    // UNION or EXCEPT pins the rule; "A UNION" with no factor after it still wraps A in a
    // SQLITE_UNION_EXPRESSION and returns true.
    result_ = union_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && query_factor(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // precede() places the new node's start at the left node's start, so it spans the left
      // operand, the operator and the right factor, including any INTERSECT parts inside that
      // factor.
      marker_.drop();
      left_marker_.precede().done(SQLITE_UNION_EXPRESSION);
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'UNION' 'ALL'? | 'EXCEPT'
  static boolean union_op(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_EXCEPT) && !SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_UNION)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UNION with optional ALL is tried before EXCEPT; the pre-check above already ensured one of
    // the two is next.
    result_ = union_op_0(builder_, level_ + 1);
    if (!result_) result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_EXCEPT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'UNION' union_op_0_1
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_UNION);
    result_ = result_ && union_op_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'ALL'?
  private static boolean union_op_0_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op_0_1")) {
      return false;
    }
    SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_ALL);
    return true;
  }

  // table_reference indexed_by_clause? 'SET' set_clause_list where_clause?
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction")) {
      return false;
    }
    // There is no token pre-check: the rule starts at the table name, which update_statement
    // reaches after UPDATE and any OR clause.
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
    // The table reference pins the rule and is parsed by parseReference directly, without the
    // SQLITE_TABLE_REFERENCE wrapper.
    result_ = SqliteGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqliteGeneratedParserUtil.report_error_(builder_, update_dml_instruction_1(builder_, level_ + 1));
    // Each later step tests pinned_ first, so SET, the assignments and WHERE are all still
    // attempted after a failure. Example: "UPDATE t a = 1" misses SET, yet set_clause_list still
    // parses "a = 1" and the node is completed.
    result_ = pinned_ && SqliteGeneratedParserUtil.report_error_(builder_, SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_SET)) && result_;
    result_ = pinned_ && SqliteGeneratedParserUtil.report_error_(builder_, set_clause_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && update_dml_instruction_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_DML_INSTRUCTION);
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // indexed_by_clause?
  private static boolean update_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_1")) {
      return false;
    }
    indexed_by_clause(builder_, level_ + 1);
    return true;
  }

  // where_clause?
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_4")) {
      return false;
    }
    where_clause(builder_, level_ + 1);
    return true;
  }

  /*
  ********************************************************
  * UPDATE
  ********************************************************
  * */
  // simple expression (priority 1) '=' simple_expression
  public static boolean update_set_clause(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update set clause>");
    // The target is parsed at priority 1 and pins the clause; the value after '=' at priority 0.
    // Example: "a = b + 1" gives target a and value b + 1; in "a b" the '=' is missing but the
    // value is still parsed from b.
    result_ = SqliteGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 1);
    pinned_ = result_;
    result_ = result_ && SqliteGeneratedParserUtil.report_error_(builder_, SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_OP_EQ));
    result_ = pinned_ && SqliteGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_UPDATE_SET_CLAUSE);
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'UPDATE' fallback_clause? update_dml_instruction
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_UPDATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // UPDATE is followed by an optional OR clause whose wrapper always succeeds past its guard, so
    // the pin is in effect right after UPDATE, unlike DELETE and INSERT where it needs the whole
    // instruction. Example: "UPDATE OR REPLACE t SET a = 1".
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_UPDATE);
    result_ = result_ && update_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // The instruction node starts after UPDATE, not at start_, so in that case a
    // SQLITE_UPDATE_STATEMENT node encloses keyword, OR clause and instruction.
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_UPDATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(SQLITE_UPDATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // fallback_clause?
  private static boolean update_statement_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement_1")) {
      return false;
    }
    fallback_clause(builder_, level_ + 1);
    return true;
  }

  // 'USING' column_list_as_ref_list
  public static boolean using_clause(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "using_clause")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_USING)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // USING pins the clause; the column list is parsed by
    // SqliteGeneratedParser.column_list_as_ref_list.
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_USING);
    pinned_ = result_;
    result_ = result_ && SqliteGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_USING_CLAUSE);
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'VALUES' row_constructor
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "values_expression")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_VALUES)) {
      return false;
    }
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Not pinned: VALUES without a row constructor rewinds, after which insert_dml_instruction_1_0
    // tries simple_query_expression, whose SELECT check fails.
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_VALUES);
    result_ = result_ && row_constructor(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // The row constructor's node begins after VALUES, not at start_, so a SQLITE_VALUES_EXPRESSION
    // node encloses the keyword and the row.
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_VALUES_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQLITE_VALUES_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /*
  ********************************************************
  * WHERE
  ********************************************************
  * */
  // 'WHERE' simple_expression
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "where_clause")) {
      return false;
    }
    if (!SqliteGeneratedParserUtil.nextTokenIs(builder_, SQLITE_WHERE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqliteGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // WHERE pins the clause: a WHERE with a failing condition still completes a
    // SQLITE_WHERE_CLAUSE and returns true, so optional callers do not rewind past it.
    result_ = SqliteGeneratedParserUtil.consumeToken(builder_, SQLITE_WHERE);
    pinned_ = result_;
    result_ = result_ && SqliteGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_WHERE_CLAUSE);
    }
    result_ = SqliteGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
