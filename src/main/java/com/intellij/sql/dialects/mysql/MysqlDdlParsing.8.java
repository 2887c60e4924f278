package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class MysqlDdlParsing {

  // (',' user_definition)*
  private static boolean create_user_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (create_user_statement_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would repeat forever, so the loop
      // reports it and stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_user_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always succeeds and leaves any unmatched tokens for the
    // caller.
    return true;
  }

  private static boolean create_user_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_3_0")) return false;
    return create_user_statement_3_0_0(builder_, level_ + 1);
  }

  // ',' user_definition
  private static boolean create_user_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The comma must come first. Without it this iteration fails and the list ends.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && user_definition(builder_, level_ + 1);
    // Rolling back means a trailing comma with no user_definition after it is not consumed, and
    // the loop stops there.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
  CREATE [OR REPLACE] view_definition_tail
  */
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    // Checking the first token before creating a marker lets non-CREATE input fail without marker
    // or error-section work.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false;
    // pinned_ is never set in this rule, so any failure after CREATE rolls back fully and the
    // method returns false.
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CREATE);
    result_ = result_ && or_replace_clause(builder_, level_ + 1);
    result_ = result_ && view_definition_tail(builder_, level_ + 1);
    // The latest done marker is only consulted on success. On failure last_ stays null and the
    // outcome depends on result_ and pinned_ alone.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If a nested rule already completed a node of this kind, or of a subtype, at the same start
    // offset, the marker is dropped instead of wrapping that node in a duplicate parent.
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_CREATE_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_CREATE_VIEW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DATABASE | SCHEMA
  static boolean database_schema(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_schema")) return false;
    // Fast exit when the next token is neither DATABASE nor SCHEMA, so no marker is created for
    // input that cannot match.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DATABASE) && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_SCHEMA)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DATABASE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SCHEMA);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
  create | drop | alter | grant | revoke | rename | set password
  */
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    // Alternatives are tried in this order and the first one returning true ends the chain. Moving
    // one earlier can hide a later one that starts with the same tokens.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_statement(builder_, level_ + 1);
    if (!result_) result_ = set_password_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // As in create_view_statement, an alternative that already produced a DDL-statement subtype at
    // this offset is kept as is rather than wrapped.
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DDL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(MysqlTypes.MYSQL_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

/*
  [DEFAULT] CHARACTER SET [=] charset_name
*/
  public static boolean default_charset_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<default charset option>");
    // Unlike default_collate_option, this rule has no leading-token check, so a marker and error
    // section are set up for every call.
    result_ = default_charset_option_0(builder_, level_ + 1);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlGeneratedParser.charset_ref(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_DEFAULT_CHARSET_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [DEFAULT] char_or_charset
  private static boolean default_charset_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option_0")) return false;
    return default_charset_option_0_0(builder_, level_ + 1);
  }

  // [DEFAULT] char_or_charset
  private static boolean default_charset_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = default_charset_option_0_0_0(builder_, level_ + 1);
    // char_or_charset is required after the optional DEFAULT. If it fails, the rollback also
    // undoes a DEFAULT already consumed.
    result_ = result_ && char_or_charset(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFAULT
  private static boolean default_charset_option_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option_0_0_0")) return false;
    // DEFAULT is optional here. The consume result is ignored and the method always returns true.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    return true;
  }

  /*
  DEFAULT expr
  */
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    // Once DEFAULT is consumed the rule is pinned. A missing or bad expression still yields a
    // completed node, and the method returns true, so callers do not backtrack over DEFAULT.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node type is MYSQL_DEFAULT_CONSTRAINT_DEFINITION, not a name taken from the rule.
      marker_.done(MysqlTypes.MYSQL_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  [DEFAULT] COLLATE [=] collation_name
  */
  public static boolean default_collate_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option")) return false;
    // replaceVariants runs only when neither COLLATE nor DEFAULT is next, because &&
    // short-circuits.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_COLLATE) && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DEFAULT)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<default collate option>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<default collate option>");
    result_ = default_collate_option_0(builder_, level_ + 1);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlGeneratedParser.collation_ref(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_DEFAULT_COLLATE_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [DEFAULT] COLLATE
  private static boolean default_collate_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option_0")) return false;
    return default_collate_option_0_0(builder_, level_ + 1);
  }

  // [DEFAULT] COLLATE
  private static boolean default_collate_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = default_collate_option_0_0_0(builder_, level_ + 1);
    // COLLATE is required. A lone DEFAULT not followed by COLLATE is rolled back, so it can be
    // read by other rules.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COLLATE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFAULT
  private static boolean default_collate_option_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option_0_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    return true;
  }

  /*
  	DEFINER = { user | CURRENT_USER }
  */
  public static boolean definer_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "definer_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DEFINER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFINER);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ));
    // pinned_ is tested before the user parse and result_ after it. This way the user is still
    // parsed when '=' was missing, and the missing '=' is reported without losing the rest of the
    // clause.
    result_ = pinned_ && definer_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_DEFINER_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean definer_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "definer_clause_2")) return false;
    return definer_clause_2_0(builder_, level_ + 1);
  }

  // CURRENT_USER | user
  private static boolean definer_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "definer_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CURRENT_USER is tried first. A user reference is parsed only when that keyword is absent.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CURRENT_USER);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
  [RESTRICT | CASCADE]
  */
  static boolean drop_behavior(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior")) return false;
    // The result is ignored because both RESTRICT and CASCADE are optional. An absent keyword
    // consumes nothing.
    drop_behavior_0(builder_, level_ + 1);
    return true;
  }

  private static boolean drop_behavior_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior_0")) return false;
    return drop_behavior_0_0(builder_, level_ + 1);
  }

  // RESTRICT | CASCADE
  private static boolean drop_behavior_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RESTRICT);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CASCADE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
  	DROP EVENT [IF EXISTS]
  	event_name
  */
  public static boolean drop_event_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_event_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The rule pins only after both DROP and EVENT match. A plain DROP followed by another keyword
    // rolls back, so other DROP statement rules can be tried from the same position.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_EVENT);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_event_statement_2(builder_, level_ + 1));
    // The reference is parsed whenever the statement is pinned, even if the IF EXISTS step
    // reported an error. result_ comes last so that call is never skipped.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_EVENT_REFERENCE) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_EVENT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_DROP_EVENT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [IF EXISTS]
  private static boolean drop_event_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_event_statement_2")) return false;
    // IF EXISTS is optional, so its result is ignored and this always returns true.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /*
  DROP FUNCTION [IF EXISTS] sp_name
  */
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_FUNCTION);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_function_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_FUNCTION_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_DROP_FUNCTION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [IF EXISTS]
  private static boolean drop_function_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /*
  DROP INDEX index_name ON tbl_name
  */
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // After the pin, a missing index name, ON or table name is each reported separately, and the
    // statement node is still completed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_INDEX);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // Each step after the pin is tried even when an earlier one failed. For example, "DROP INDEX
    // ON t" still yields a table reference, with the missing index name reported.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ON)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_DROP_INDEX_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
