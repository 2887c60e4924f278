package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Grammar-Kit style parser rules for MySQL DROP statements. Each public rule returns true once it
 * has matched its pinned prefix, even if later parts are missing. The node is then kept, with
 * errors reported inside it.
 */
public class MysqlDdlParsing {
  //drop_procedure_statement: MYSQL_DROP MYSQL_PROCEDURE if_exists_clause? sql_procedure_reference
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    // The depth guard runs first, so deeply nested input fails here before any marker is opened.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    // This is a cheap lookahead. Without a leading DROP, the rule fails without creating a marker
    // or an error section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path below reaches the matching exit call, so the enter and exit calls stay balanced.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_PROCEDURE);
    // Pin point: DROP PROCEDURE is matched. From here on, missing parts become reported errors,
    // and the whole input is no longer rolled back.
    pinned_ = result_; // pin = 2
    // report_error_ wraps the optional clause. Its helper always returns true, so result_ stays as
    // it was.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_procedure_statement_2(builder_, level_ + 1));
    // The reference is still parsed when result_ is already false, because pinned_ is checked
    // first. This lets recovery keep going after an earlier error.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE) && result_;
    // The latest done marker is looked at only on success.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // A child node that starts at the same offset and whose type already extends this statement
    // type is reused. Dropping this marker avoids wrapping that node twice.
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_PROCEDURE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_DROP_PROCEDURE_STATEMENT);
    // The returned value comes from this exit call. The method still reports true whenever the
    // prefix was pinned.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // True when pinned, even if the reference was missing. In drop_statement this stops later
    // alternatives from being tried.
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_procedure_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_procedure_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  //drop_schema_statement: MYSQL_DROP database_schema if_exists_clause? sql_schema_reference
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DROP);
    // Unlike the other rules, the second pinned element here is a sub-rule rather than a keyword.
    result_ = result_ && database_schema(builder_, level_ + 1);
    // The pin holds only if both DROP and database_schema matched.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_schema_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_DROP_SCHEMA_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_schema_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  //drop_server_statement: MYSQL_DROP MYSQL_SERVER if_exists_clause? mysql_server_reference
  public static boolean drop_server_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_server_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_SERVER);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_server_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_SERVER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_DROP_SERVER_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_server_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_server_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  //drop_statement: (drop_index_statement | drop_schema_statement | drop_table_statement | drop_trigger_statement | drop_view_statement | drop_event_statement | drop_procedure_statement |
  //  drop_function_statement | drop_server_statement | drop_user_statement)
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    // A failed alternative already rolls itself back, so this marker spans only the winning rule.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_event_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_function_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_server_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_user_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) marker_.done(MysqlTypes.MYSQL_DROP_STATEMENT);
    else marker_.rollbackTo();
    // This rule has no pin. If no alternative matched, everything is rolled back and false is
    // returned.
    return result_;
  }

  //drop_table_statement: MYSQL_DROP MYSQL_TEMPORARY? MYSQL_TABLE if_exists_clause? table_ref_list drop_behavior
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DROP);
    result_ = result_ && drop_table_statement_1(builder_, level_ + 1);
    // The pin holds after DROP, then an optional TEMPORARY, then TABLE.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_table_statement_2(builder_, level_ + 1));
    // A missing table list is reported, but drop_behavior is still attempted.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlOtherParsing.table_ref_list(builder_, level_ + 1)) && result_;
    // drop_behavior is not wrapped in report_error_. If it fails, result_ becomes false, but the
    // pinned node is still completed.
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_DROP_TABLE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MYSQL_TEMPORARY? MYSQL_TABLE
  private static boolean drop_table_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_1")) return false;
    return drop_table_statement_1_0(builder_, level_ + 1);
  }

  // MYSQL_TEMPORARY? MYSQL_TABLE
  private static boolean drop_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_1_0")) return false;
    boolean result_ = false;
    // If TEMPORARY is consumed but TABLE does not follow, the rollback also un-consumes TEMPORARY.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = drop_table_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TABLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MYSQL_TEMPORARY?
  private static boolean drop_table_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_1_0_0")) return false;
    // The token is optional, so its result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TEMPORARY);
    return true;
  }

  // if_exists_clause?
  private static boolean drop_table_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  //drop_trigger_statement: MYSQL_DROP MYSQL_TRIGGER if_exists_clause? sql_trigger_reference
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_trigger_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_TRIGGER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_DROP_TRIGGER_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  //drop_user_statement: MYSQL_DROP MYSQL_USER sql_user_reference (COMMA sql_user_reference)*
  public static boolean drop_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_USER);
    // The pin holds after DROP USER. A missing first user reference is then reported as an error,
    // not treated as a mismatch.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    // Zero or more further ", user" items follow. That helper always returns true, so it alone
    // never clears result_.
    result_ = pinned_ && drop_user_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_USER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_DROP_USER_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA sql_user_reference)*
  private static boolean drop_user_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The list may be empty. The loop ends at the first item that does not match.
    while (true) {
      if (!drop_user_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration matched without moving the offset, the guard reports it and the loop
      // stops. Without this, the loop would never end.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "drop_user_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA sql_user_reference
  private static boolean drop_user_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement_3_0")) return false;
    return drop_user_statement_3_0_0(builder_, level_ + 1);
  }

  // COMMA sql_user_reference
  private static boolean drop_user_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement_3_0_0")) return false;
    boolean result_ = false;
    // A comma with no reference after it is rolled back. The comma is left in place for the next
    // element of the enclosing rule.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //drop_view_statement: MYSQL_DROP MYSQL_VIEW if_exists_clause? sql_table_reference (COMMA sql_table_reference)* drop_behavior
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_view_statement_2(builder_, level_ + 1));
    // The first view reference is mandatory but reported, not fatal. Any further comma-separated
    // references are parsed next.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, drop_view_statement_4(builder_, level_ + 1)) && result_;
    // As in drop_table_statement, a failed drop_behavior still yields a completed, pinned node.
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_DROP_VIEW_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_view_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // (COMMA sql_table_reference)*
  private static boolean drop_view_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The same empty-iteration guard as the user list applies here.
    while (true) {
      if (!drop_view_statement_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "drop_view_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA sql_table_reference
  private static boolean drop_view_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_4_0")) return false;
    return drop_view_statement_4_0_0(builder_, level_ + 1);
  }

  // COMMA sql_table_reference
  private static boolean drop_view_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_4_0_0")) return false;
    boolean result_ = false;
    // A comma without a following table reference is rolled back. drop_behavior then sees that
    // comma.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
