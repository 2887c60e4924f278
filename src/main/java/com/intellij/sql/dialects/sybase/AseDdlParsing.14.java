package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDdlParsing {
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement")) return false;
    // This is a cheap look-ahead check on the first token. It avoids creating a marker and an
    // error section for input that cannot start this rule.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The error-recording section has to be entered before any token is consumed. It is closed by
    // the exitErrorRecordingSection call at the end, which decides the final result from `result_`
    // and `pinned_`.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                        SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The pin is set only after CREATE TABLE and the table reference both match. Before that point
    // a failure rolls the marker back, so another statement rule can try the same tokens.
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, table_element_list(builder_, level_ + 1));
    // Each step after the pin runs even when an earlier one failed, because `pinned_` is tested
    // first and `result_` comes last in the `&&`. Once CREATE TABLE and a name have matched, the
    // rest of the clauses are still tried and any errors are reported, instead of the whole
    // statement being abandoned.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_8(builder_, level_ + 1)) && result_;
    // The last step has no report_error_ wrapper. Its own failure is not reported here, and the
    // error-recording section exit at the end handles it.
    result_ = pinned_ && create_table_statement_9(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the latest finished node starts exactly where this statement started and its type extends
    // the statement type, it already covers this text. The marker is dropped so the same range is
    // not wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_CREATE_TABLE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when only pinned tells the caller these tokens belong to this statement.
    // Callers then do not try other alternatives on input that already matched CREATE TABLE and a
    // name.
    return result_ || pinned_;
  }

  // (LOCK (DATAROWS | DATAPAGES | ALLPAGES))?
  private static boolean create_table_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4")) return false;
    // The inner result is ignored on purpose. The LOCK clause is optional, and on a mismatch its
    // own marker has already rolled back, so no tokens are consumed.
    create_table_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // LOCK (DATAROWS | DATAPAGES | ALLPAGES)
  private static boolean create_table_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOCK);
    result_ = result_ && create_table_statement_4_0_1(builder_, level_ + 1);
    // If LOCK matches but no lock scheme follows, the rollback restores LOCK too. The optional
    // clause then leaves the input exactly as it found it.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DATAROWS | DATAPAGES | ALLPAGES
  private static boolean create_table_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4_0_1")) return false;
    return create_table_statement_4_0_1_0(builder_, level_ + 1);
  }

  // DATAROWS
  //   | DATAPAGES
  //   | ALLPAGES
  private static boolean create_table_statement_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in order and the first match wins. Each is a single keyword, so
    // the order does not change which one matches.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAROWS);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAPAGES);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALLPAGES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // with_options_clause?
  private static boolean create_table_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_5")) return false;
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, table_option_parser_);
    return true;
  }

  //on_segment_clause?
  private static boolean create_table_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_6")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  // partitioning_clause?
  private static boolean create_table_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_7")) return false;
    partitioning_clause(builder_, level_ + 1);
    return true;
  }

  // create_table_statement_8_0?
  private static boolean create_table_statement_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8")) return false;
    create_table_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // [EXTERNAL TABLE] AT pathname
  private static boolean create_table_statement_8_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This call always returns true because EXTERNAL TABLE is optional. Whether the whole clause
    // matches therefore depends only on AT and the pathname.
    result_ = create_table_statement_8_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT);
    result_ = result_ && pathname(builder_, level_ + 1);
    // If EXTERNAL TABLE was consumed but AT or the pathname is missing, this rollback undoes it as
    // well, so a partial clause consumes nothing.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( EXTERNAL TABLE )?
  private static boolean create_table_statement_8_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8_0_0")) return false;
    create_table_statement_8_0_0_0(builder_, level_ + 1);
    return true;
  }

  // EXTERNAL TABLE
  private static boolean create_table_statement_8_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_EXTERNAL, AseTypes.ASE_TABLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // create_table_statement_9_0?
  private static boolean create_table_statement_9(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_9")) return false;
    create_table_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // FOR LOAD
  private static boolean create_table_statement_9_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_LOAD);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * CREATE THREAD POOL reference with_options_clause
   */
  public static boolean create_thread_pool_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_thread_pool_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_THREAD, AseTypes.ASE_POOL);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_THREAD_POOL_REFERENCE);
    // This statement pins as soon as the pool name is parsed. After that, a missing or malformed
    // WITH option list is reported as an error inside the node rather than rolling back.
    pinned_ = result_; // pin = reference parser
    result_ = result_ && AseGeneratedParser.with_options_clause(builder_, level_ + 1, thread_pool_option_parser_);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_THREAD_POOL_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_CREATE_THREAD_POOL_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * CREATE TRIGGER reference ON reference
   *    { FOR | INSTEAD OF }
   *    dml_action [, dml_action]...
   *    AS trigger_body
   */
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_TRIGGER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    pinned_ = result_; // pin = 2
    // The ON keyword is chained with `result_ &&` rather than `pinned_ &&`. This is equivalent
    // here only because `result_` equals `pinned_` at this point.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_trigger_statement_5(builder_, level_ + 1)) && result_;
    // This parses the first dml_action, which is required. create_trigger_statement_7 then takes
    // any further actions, each preceded by a comma.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, dml_action(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS)) && result_;
    result_ = pinned_ && trigger_body(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_TRIGGER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_CREATE_TRIGGER_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // { FOR | INSTEAD OF }
  private static boolean create_trigger_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5")) return false;
    return create_trigger_statement_5_0(builder_, level_ + 1);
  }

  // FOR
  //   | INSTEAD OF
  private static boolean create_trigger_statement_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    // FOR is tried before INSTEAD OF. The two start with different keywords, so the order does not
    // change which one matches.
    if (!result_) result_ = create_trigger_statement_5_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INSTEAD OF
  private static boolean create_trigger_statement_5_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_INSTEAD, AseTypes.ASE_OF);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( , dml_action )*
  private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7")) return false;
    // The offset is tracked so the loop stops if an iteration succeeds without consuming any
    // input. Without this check, a zero-width match would loop forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_trigger_statement_7_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // The loop reaches this point only if an iteration succeeded but the offset did not move.
        // The guard records this case, and the loop then stops instead of repeating.
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_trigger_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    // This always returns true: zero extra actions is valid, and a failed ", dml_action" attempt
    // has already rolled itself back.
    return true;
  }

  // , dml_action
  private static boolean create_trigger_statement_7_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7_0")) return false;
    return create_trigger_statement_7_0_0(builder_, level_ + 1);
  }

  // , dml_action
  private static boolean create_trigger_statement_7_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && dml_action(builder_, level_ + 1);
    // A trailing comma with no action after it is rolled back here. The comma is then left for the
    // enclosing statement to report.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * CREATE VIEW reference [column_alias_list] AS query_expression [ WITH CHECK OPTION ]
   */
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_VIEW);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 2
    // The optional alias list is wrapped in report_error_ like the required steps. Because it
    // always returns true, it can never be the step that fails the statement.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_view_statement_3(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseDmlParsing.query_expression(builder_, level_ + 1)) && result_;
    // WITH CHECK OPTION is optional and always succeeds, so the view's result depends on AS and
    // the query expression.
    result_ = pinned_ && create_view_statement_6(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_CREATE_VIEW_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_alias_list?
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // create_view_statement_6_0?
  private static boolean create_view_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6")) return false;
    create_view_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // WITH CHECK OPTION
  private static boolean create_view_statement_6_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_CHECK, AseTypes.ASE_OPTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INMEMORY | TEMPORARY | GLOBAL | SYSTEM
  static boolean database_flag(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_flag")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only one flag is consumed per call. A caller that allows several flags has to call this
    // repeatedly.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INMEMORY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TEMPORARY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_GLOBAL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SYSTEM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * This tries the option forms in order and keeps the first that matches. A form whose tokens are
   * a prefix of a later form's tokens would hide that later form, so the order matters.
   */
  static boolean database_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = database_option_0(builder_, level_ + 1);
    if (!result_) result_ = database_option_1(builder_, level_ + 1);
    if (!result_) result_ = database_option_2(builder_, level_ + 1);
    if (!result_) result_ = database_option_3(builder_, level_ + 1);
    // The WITH option list is parsed with database_with_option as its element parser, passed in
    // through database_with_option_parser_.
    if (!result_) result_ = AseGeneratedParser.with_options_clause(builder_, level_ + 1, database_with_option_parser_);
    if (!result_) result_ = database_option_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * These parser objects let the shared with_options_clause rule parse a different element type
   * per statement. Each one adds one to the nesting level before delegating, so the recursion
   * guard still sees the depth.
   */
  static final GeneratedParserUtilBase.Parser database_with_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return database_with_option(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser table_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return table_option(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser thread_pool_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return thread_pool_option(builder_, level_ + 1);
    }
  };
}
