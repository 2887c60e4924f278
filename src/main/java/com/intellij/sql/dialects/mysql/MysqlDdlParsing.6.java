package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * Recursive-descent parsing of MySQL DDL statements over a PsiBuilder. Each method returns true
 * when its rule matched or pinned, and rolls the builder back on an unpinned failure so the caller
 * can try another alternative.
 */
@SuppressWarnings({
  "UnnecessaryLocalVariable",
  "UnusedAssignment",
})
public class MysqlDdlParsing {
  // 'COMMENT' '='? string. Pins on COMMENT, so a COMMENT keyword with no string still yields a
  // comment clause node with an error.
  public static boolean comment_clause(PsiBuilder builder_, int level_) {
    // Returns false once nesting exceeds the guard's limit, so deeply nested input fails instead
    // of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "comment_clause")) {
      return false;
    }
    // Cheap check for the first token before a marker is allocated or an error section is entered.
    if (!nextTokenIs(builder_, MYSQL_COMMENT)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMENT);
    pinned_ = result_; // pin = 1
    // The optional '=' cannot fail, so report_error_ only matters if the recursion guard trips.
    result_ = result_ && report_error_(builder_, eq_opt(builder_, level_ + 1));
    // The string is required. When it is missing the clause is still completed, because it was
    // pinned on COMMENT.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_COMMENT_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* package */ static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) {
      return false;
    }
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // 'CONSTRAINT' [constraint_name_condition constraint_reference]
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CONSTRAINT);
    // Pinned on CONSTRAINT alone, so a following constraint keyword without a name is accepted.
    pinned_ = result_; // pin = 1
    result_ = result_ && constraint_name_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Drops rather than completing, so the CONSTRAINT prefix adds no node of its own to the
      // tree.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [constraint_name_condition constraint_reference]
  private static boolean constraint_name_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0_1")) {
      return false;
    }
    constraint_name_0_1_0(builder_, level_ + 1);
    return true;
  }

  // constraint_name_condition constraint_reference
  private static boolean constraint_name_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Without this guard, "CONSTRAINT PRIMARY KEY" would read PRIMARY as the constraint name. Here
    // the name part is skipped and the keyword is left for the caller.
    result_ = constraint_name_condition(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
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
  // !(constraint_name_condition_0)
  /* package */ static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    // Rollback is unconditional because a lookahead must leave the builder where it was, whether
    // or not the inner rule matched.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // constraint_name_condition_0_0
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) {
      return false;
    }
    return constraint_name_condition_0_0(builder_, level_ + 1);
  }

  // 'CHECK' | 'FOREIGN' | 'PRIMARY' | 'UNIQUE'
  private static boolean constraint_name_condition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_CHECK);
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_FOREIGN);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_PRIMARY);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_UNIQUE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'CREATE' definer_clause? 'EVENT' if_not_exists_clause? event_reference on_schedule_clause on_completion_preserve_clause? enable_disable_event_clause? comment_clause? 'DO' pl_statement
  public static boolean create_event_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement")) {
      return false;
    }
    // Every CREATE alternative shares this first token. The full prefix up to the pin decides
    // which statement wins.
    if (!nextTokenIs(builder_, MYSQL_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CREATE);
    result_ = result_ && create_event_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_EVENT);
    result_ = result_ && create_event_statement_3(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_EVENT_REFERENCE);
    // Pins after the event reference. CREATE ... EVENT without a reference therefore rolls back
    // and lets another CREATE alternative try. From here on the node is always built and missing
    // parts are reported as errors.
    pinned_ = result_; // pin = 5
    result_ = result_ && report_error_(builder_, on_schedule_clause(builder_, level_ + 1));
    // Pinned steps put the sub-rule before "&& result_", so each remaining element is still parsed
    // after an earlier one failed. This keeps error recovery going instead of stopping at the
    // first gap.
    result_ = pinned_ && report_error_(builder_, create_event_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_event_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_event_statement_8(builder_, level_ + 1)) && result_;
    // DO is required before the event body. If it is missing, the body is still attempted.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_DO)) && result_;
    result_ = pinned_ && MysqlPlParsing.pl_statement(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Drops this marker when an inner rule has already completed a node of a type extending this
    // statement at the same start offset, so the statement is not wrapped twice in the same node
    // type.
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_CREATE_EVENT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CREATE_EVENT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned failure is still reported as a match, so callers keep the partial node rather than
    // backtracking over consumed tokens.
    return result_ || pinned_;
  }

  // definer_clause?
  private static boolean create_event_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_1")) {
      return false;
    }
    definer_clause(builder_, level_ + 1);
    return true;
  }

  // if_not_exists_clause?
  private static boolean create_event_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_3")) {
      return false;
    }
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // on_completion_preserve_clause?
  private static boolean create_event_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_6")) {
      return false;
    }
    on_completion_preserve_clause(builder_, level_ + 1);
    return true;
  }

  // enable_disable_event_clause?
  private static boolean create_event_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_7")) {
      return false;
    }
    enable_disable_event_clause(builder_, level_ + 1);
    return true;
  }

  // comment_clause?
  private static boolean create_event_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_8")) {
      return false;
    }
    comment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'CREATE' ['UNIQUE' | 'FULLTEXT' | 'SPATIAL'] 'INDEX' index_reference index_type? 'ON' table_index_column_list index_option*
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement")) {
      return false;
    }
    if (!nextTokenIs(builder_, MYSQL_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // Pins after the index reference, so "CREATE UNIQUE INDEX" without a name rolls back entirely,
    // including the optional keyword.
    pinned_ = result_; // pin = 4
    result_ = result_ && report_error_(builder_, create_index_statement_4(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_ON)) && result_;
    result_ = pinned_ && report_error_(builder_, MysqlGeneratedParser.table_index_column_list(builder_, level_ + 1)) && result_;
    // Last element, so it carries no report_error_. Its loop returns true unless the recursion
    // guard trips.
    result_ = pinned_ && create_index_statement_7(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_CREATE_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CREATE_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [create_index_statement_1_0]
  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1")) {
      return false;
    }
    create_index_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // 'UNIQUE' | 'FULLTEXT' | 'SPATIAL'
  private static boolean create_index_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_UNIQUE);
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_FULLTEXT);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_SPATIAL);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // index_type?
  private static boolean create_index_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_4")) {
      return false;
    }
    index_type(builder_, level_ + 1);
    return true;
  }

  // index_option*
  private static boolean create_index_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_7")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!index_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Stops the loop when index_option succeeds without advancing, which would otherwise
        // repeat forever at the same offset.
        empty_element_parsed_guard_(builder_, offset_, "create_index_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // default_charset_option | default_collate_option
  /* package */ static boolean create_schema_specification(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_specification")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = default_charset_option(builder_, level_ + 1);
    if (!result_) {
      result_ = default_collate_option(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'CREATE' database_schema if_not_exists_clause? schema_reference create_schema_specification*
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) {
      return false;
    }
    if (!nextTokenIs(builder_, MYSQL_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CREATE);
    result_ = result_ && database_schema(builder_, level_ + 1);
    result_ = result_ && create_schema_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    // Pins after the schema reference. Specifications are optional, so a bare "CREATE SCHEMA name"
    // completes successfully.
    pinned_ = result_; // pin = 4
    result_ = result_ && create_schema_statement_4(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_CREATE_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CREATE_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_not_exists_clause?
  private static boolean create_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_2")) {
      return false;
    }
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // create_schema_specification*
  private static boolean create_schema_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_4")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_schema_specification(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Same zero-progress stop as the index option loop. Charset and collate options may repeat
        // in any order.
        empty_element_parsed_guard_(builder_, offset_, "create_schema_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // 'CREATE' 'SERVER' server_reference 'FOREIGN' 'DATA' 'WRAPPER' ('mysql' | string_literal) 'OPTIONS' '(' server_option create_server_statement_10 ')'
  public static boolean create_server_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_server_statement")) {
      return false;
    }
    if (!nextTokenIs(builder_, MYSQL_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE and SERVER are consumed as a sequence. Both must match before the server reference is
    // tried.
    result_ = consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_SERVER);
    result_ = result_ && parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE);
    pinned_ = result_; // pin = 3
    // With the server reference pinned, a missing FOREIGN DATA WRAPPER is reported while parsing
    // continues at the wrapper name.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, MYSQL_FOREIGN, MYSQL_DATA, MYSQL_WRAPPER));
    result_ = pinned_ && report_error_(builder_, create_server_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_OPTIONS)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_LEFT_PAREN)) && result_;
    // At least one server option is required. Further options come from
    // create_server_statement_10.
    result_ = pinned_ && report_error_(builder_, server_option(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_server_statement_10(builder_, level_ + 1)) && result_;
    // The closing parenthesis is the last element and is not wrapped in report_error_. Its failure
    // only clears result_.
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_CREATE_SERVER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CREATE_SERVER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'mysql' | string_literal
  private static boolean create_server_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_server_statement_6")) {
      return false;
    }
    return create_server_statement_6_0(builder_, level_ + 1);
  }

  // 'mysql' | string_literal
  private static boolean create_server_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_server_statement_6_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'mysql' is matched by token text rather than by an element type, so an identifier spelled
    // that way is accepted as the wrapper name.
    result_ = consumeToken(builder_, "mysql");
    if (!result_) {
      result_ = parseString(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
