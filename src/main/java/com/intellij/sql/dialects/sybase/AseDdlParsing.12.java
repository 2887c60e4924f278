package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parser rules for Sybase ASE DDL statements. Every rule method takes a nesting level, passes
 * level_ + 1 to its children, and returns false at once when recursion_guard_ rejects that level.
 */
public class AseDdlParsing {
  /**
   * Wraps index_option as a Parser object so with_options_clause can parse the option list of
   * CREATE INDEX with index-specific options.
   */
  static final GeneratedParserUtilBase.Parser index_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseDdlParsing.index_option(builder_, level_ + 1);
    }
  };

  /**
   * Optional EXTERNAL kind, then AT pathname. Either all of it is consumed or the marker rolls
   * back, so a partial match leaves the builder where it started.
   */
  private static boolean create_existing_table_statement_6_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_existing_table_statement_6_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT);
    result_ = result_ && pathname(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Always succeeds, because the EXTERNAL group is optional. When it is absent, AT must directly
   * follow the preceding part.
   */
  private static boolean create_existing_table_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0")) return false;
    create_existing_table_statement_6_0_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_existing_table_statement_6_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EXTERNAL has to be followed by one of the kind keywords. Otherwise the rollback also undoes
    // EXTERNAL, and the whole optional group counts as absent.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXTERNAL);
    result_ = result_ && create_existing_table_statement_6_0_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_existing_table_statement_6_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0_0_1")) return false;
    return create_existing_table_statement_6_0_0_0_1_0(builder_, level_ + 1);
  }

  /**
   * The kinds are tried in order and the first match wins. TRANSACTIONAL and NON_TRANSACTIONAL are
   * separate token types, so their order does not matter here.
   */
  private static boolean create_existing_table_statement_6_0_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROCEDURE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FILE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NON_TRANSACTIONAL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TRANSACTIONAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * The column delimiter clause is optional, so this rule succeeds even when nothing is consumed.
   */
  private static boolean create_existing_table_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_7")) return false;
    AseDmlParsing.column_delimiter_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE (UNIQUE? (CLUSTERED | NONCLUSTERED)? INDEX) index_reference
  //   ON table_index_column_list
  //   with_options_clause?
  //   on_segment_clause?
  //   index_partition_clause?
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    // The nextTokenIs check fails fast without creating a marker when the statement cannot start
    // here.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The error recording section is closed by exitErrorRecordingSection with the same section
    // name. Both calls have to stay paired on every path that gets past the early returns.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // Pin point: once CREATE, the index keyword group and the index reference have matched, the
    // statement is committed. Later failures are reported as errors instead of being backtracked,
    // so another CREATE rule is not tried.
    pinned_ = result_; // pin = 3
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON));
    // After the pin, each part is still parsed even if an earlier one failed, because pinned_
    // comes first in the && chain. report_error_ records the failure, and result_ keeps the
    // overall outcome.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.table_index_column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_index_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_index_statement_6(builder_, level_ + 1)) && result_;
    // No report_error_ here. The partition clause is optional and always returns true, so it never
    // adds an error.
    result_ = pinned_ && create_index_statement_7(builder_, level_ + 1) && result_;
    // If a nested rule already completed a marker of a compatible type at the same start offset,
    // that node is reused and this marker is dropped, so the same range is not wrapped twice.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_CREATE_INDEX_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned tells callers the input was claimed by this rule, even though it
    // held errors.
    return result_ || pinned_;
  }

  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    return create_index_statement_1_0(builder_, level_ + 1);
  }

  /**
   * UNIQUE and CLUSTERED/NONCLUSTERED are both optional, but INDEX is required. For example,
   * "CREATE UNIQUE TABLE" fails here and the marker restores the position to just after CREATE.
   */
  private static boolean create_index_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_index_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && create_index_statement_1_0_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INDEX);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_index_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0_0")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UNIQUE);
    return true;
  }

  private static boolean create_index_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0_1")) return false;
    create_index_statement_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_index_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CLUSTERED is tried before NONCLUSTERED. They are distinct tokens, so either order gives the
    // same result.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLUSTERED);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONCLUSTERED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * WITH options are optional. The result of with_options_clause is ignored, so this part always
   * succeeds.
   */
  private static boolean create_index_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_5")) return false;
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, index_option_parser_);
    return true;
  }

  private static boolean create_index_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_6")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean create_index_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_7")) return false;
    index_partition_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE LOGIN PROFILE login_profile_reference
  //   (AS DEFAULT)?
  //   (WITH (ATTRIBUTES FROM login_reference | login_profile_option*))?
  public static boolean create_login_profile_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement")) return false;
    // The guard on CREATE lets the many CREATE rules be tried in turn cheaply. The real decision
    // comes at the pin after the profile reference.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && create_login_profile_statement_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE);
    // Pinned after CREATE LOGIN PROFILE and the profile name. After that point, a bad AS DEFAULT
    // or WITH part becomes an error inside this statement.
    pinned_ = result_; // pin = 3
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_login_profile_statement_3(builder_, level_ + 1));
    result_ = pinned_ && create_login_profile_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_LOGIN_PROFILE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_CREATE_LOGIN_PROFILE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_login_profile_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_1")) return false;
    return create_login_profile_statement_1_0(builder_, level_ + 1);
  }

  /**
   * LOGIN and PROFILE are consumed together. With only LOGIN, this fails, so
   * create_login_statement can match instead.
   */
  private static boolean create_login_profile_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_LOGIN, AseTypes.ASE_PROFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_login_profile_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_3")) return false;
    create_login_profile_statement_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_login_profile_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AS must be followed by DEFAULT. A lone AS rolls back and is left for the following parts.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_AS, AseTypes.ASE_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_login_profile_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4")) return false;
    create_login_profile_statement_4_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_login_profile_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    result_ = result_ && create_login_profile_statement_4_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_login_profile_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1")) return false;
    return create_login_profile_statement_4_0_1_0(builder_, level_ + 1);
  }

  /**
   * ATTRIBUTES FROM is tried first. The second branch, login_profile_option*, always succeeds, so
   * "WITH" followed by nothing recognisable still matches with no options.
   */
  private static boolean create_login_profile_statement_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_login_profile_statement_4_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_login_profile_statement_4_0_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ATTRIBUTES FROM login_reference
  private static boolean create_login_profile_statement_4_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_ATTRIBUTES, AseTypes.ASE_FROM);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // login_profile_option*
  private static boolean create_login_profile_statement_4_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1_0_1")) return false;
    // Loop for zero or more options. It stops on the first failure, or when an option matched
    // without advancing the offset; empty_element_parsed_guard_ handles that case so an empty
    // match cannot loop forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!login_profile_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_login_profile_statement_4_0_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE LOGIN login_reference
  //   WITH ENCRYPTED? PASSWORD password
  //   login_option*
  public static boolean create_login_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE and LOGIN are consumed together. This rule is tried alongside
    // create_login_profile_statement, and for "CREATE LOGIN PROFILE x", PROFILE here would be
    // taken as the login reference if the order allows it.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_LOGIN);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE);
    // Pinned after the login name. WITH, the optional ENCRYPTED, PASSWORD and the password are
    // then each reported separately when they are missing.
    pinned_ = result_; // pin = 3
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_login_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PASSWORD))
           && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, password(builder_, level_ + 1)) && result_;
    // Trailing login options are optional and always succeed, so they add no error.
    result_ = pinned_ && create_login_statement_7(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_LOGIN_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_CREATE_LOGIN_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_login_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_statement_4")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ENCRYPTED);
    return true;
  }

  // login_option*
  private static boolean create_login_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_statement_7")) return false;
    // Same zero-or-more loop as the profile options: it ends on a failed option or when no input
    // was consumed.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!login_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_login_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE PROXY_TABLE table_reference ... AT pathname ...
  public static boolean create_proxy_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE PROXY_TABLE is matched as a single pair of tokens before the table reference. The pin
    // after the reference commits the statement.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_PROXY_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 3
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_proxy_table_statement_3(builder_, level_ + 1));
    // AT and the pathname are required after the pin. When they are missing, errors are reported,
    // but the statement node is still built.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT)) &&
              result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, pathname(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_proxy_table_statement_6(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_PROXY_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(AseTypes.ASE_CREATE_PROXY_TABLE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
