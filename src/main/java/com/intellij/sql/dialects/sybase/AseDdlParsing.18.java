package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDdlParsing {

  // ',' rule reference
  private static boolean drop_rule_statement_3_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_rule_statement_3_0")) return false;
    return drop_rule_statement_3_0_0(builder_, level_ + 1);
  }

  private static boolean drop_rule_statement_3_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_rule_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP SERVICE service_reference
  public static boolean drop_service_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_service_statement")) return false;
    if(!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DROP, AseTypes.ASE_SERVICE);
    // With pin = 2, once both leading keywords match the statement is committed and no longer
    // backtracks.
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_SERVICE_REFERENCE);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the child already closed a node of this type starting at the same offset, drop the outer
    // marker so the tree gets no duplicate wrapper node.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_DROP_SERVICE_STATEMENT)) {
      marker_.drop();
    } else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(AseTypes.ASE_DROP_SERVICE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success even when the reference is missing, which stops
    // drop_statement from trying the remaining alternatives on the same text.
    return result_ || pinned_;
  }

  /**
   * general drop statement definition
   */
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    // A cheap check on the first token so none of the alternatives are tried unless the input
    // starts with DROP.
    if(!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DROP)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins; a pinned child returns true even
    // on a partial match, so order matters for shared prefixes.
    result_ = drop_database_statement(builder_, level_ + 1);
    if (!result_) {
      result_ = drop_default_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_encryption_key_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_function_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_index_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_login_profile_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_login_statement(builder_, level_ + 1);
    }
    // Login-profile must be tried before plain login: both start with DROP LOGIN, and the plain
    // login rule could take PROFILE as a name and claim the input first.
    if (!result_) {
      result_ = drop_procedure_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_role_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_rule_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_service_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_thread_pool_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_table_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_trigger_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = drop_view_statement(builder_, level_ + 1);
    }
    // A child that already produced a node extending ASE_DROP_STATEMENT at this offset is kept as
    // the only node; otherwise a generic drop-statement node wraps it.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_DROP_STATEMENT)) {
      marker_.drop();
    } else if (result_) {
      marker_.done(AseTypes.ASE_DROP_STATEMENT);
    } else {
      // Nothing matched, so the input is restored for the caller to try other statements.
      marker_.rollbackTo();
    }
    return result_;
  }

  // DROP TABLE table_reference [',' table_reference]...
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if(!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DROP, AseTypes.ASE_TABLE);
    pinned_ = result_; // pin = 2
    // report_error_ records a missing first reference as an error but parsing goes on, so the
    // comma list that follows can still be consumed.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The list is parsed whenever the statement is pinned, even after the first reference failed,
    // and only then is the earlier result folded in.
    result_ = pinned_ && drop_table_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_DROP_TABLE_STATEMENT)) {
      marker_.drop();
    } else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(AseTypes.ASE_DROP_TABLE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean drop_table_statement_3(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true) {
      if (!drop_table_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an item succeeded without consuming anything the loop would never end, so the guard
      // reports it and stops.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "drop_table_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero or more comma items are allowed, so this always returns true; trailing text is left for
    // the caller.
    return true;
  }

  private static boolean drop_table_statement_3_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_3_0")) return false;
    return drop_table_statement_3_0_0(builder_, level_ + 1);
  }

  private static boolean drop_table_statement_3_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A lone comma with no reference after it is rolled back, so "DROP TABLE t," leaves the comma
    // unconsumed instead of half-parsing an item.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP THREAD POOL thread_pool_reference
  public static boolean drop_thread_pool_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_thread_pool_statement")) return false;
    if(!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin is 2 of three tokens: after DROP THREAD the parse is committed, so a missing POOL is
    // reported as an error in this statement instead of falling through.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DROP, AseTypes.ASE_THREAD, AseTypes.ASE_POOL);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_THREAD_POOL_REFERENCE);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_DROP_THREAD_POOL_STATEMENT)) {
      marker_.drop();
    } else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(AseTypes.ASE_DROP_THREAD_POOL_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DROP TRIGGER trigger_reference [',' trigger_reference]...
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if(!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DROP, AseTypes.ASE_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE));
    // Same pattern as DROP TABLE: the trailing trigger list is attempted whenever DROP TRIGGER was
    // matched.
    result_ = pinned_ && drop_trigger_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_DROP_TRIGGER_STATEMENT)) {
      marker_.drop();
    } else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(AseTypes.ASE_DROP_TRIGGER_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean drop_trigger_statement_3(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true) {
      if (!drop_trigger_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "drop_trigger_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean drop_trigger_statement_3_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement_3_0")) return false;
    return drop_trigger_statement_3_0_0(builder_, level_ + 1);
  }

  private static boolean drop_trigger_statement_3_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP VIEW table_reference [',' table_reference]...
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if(!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DROP, AseTypes.ASE_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Views are parsed as table references, the same element type DROP TABLE uses.
    result_ = pinned_ && drop_view_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_DROP_VIEW_STATEMENT)) {
      marker_.drop();
    } else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(AseTypes.ASE_DROP_VIEW_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean drop_view_statement_3(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true) {
      if (!drop_view_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "drop_view_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean drop_view_statement_3_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_3_0")) return false;
    return drop_view_statement_3_0_0(builder_, level_ + 1);
  }

  private static boolean drop_view_statement_3_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AS DEFAULT | FOR AES | WITH encryption_key_with_option...
  static boolean encryption_key_option(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The three forms are tried in order; each rolls back on its own, so a failed AS or FOR
    // consumes nothing.
    result_ = encryption_key_option_0(builder_, level_ + 1);
    if (!result_) {
      result_ = encryption_key_option_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = encryption_key_option_2(builder_, level_ + 1);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AS DEFAULT
  private static boolean encryption_key_option_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means no pinning: both tokens must match or the whole alternative fails with no error
    // recorded.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_AS, AseTypes.ASE_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOR AES
  private static boolean encryption_key_option_1(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_AES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WITH [ encryption_key_with_option ]...
  private static boolean encryption_key_option_2(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    // WITH must be followed by the option list, which may be empty, so a bare WITH also matches.
    result_ = result_ && encryption_key_option_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ encryption_key_with_option ]...
  private static boolean encryption_key_option_2_1(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_option_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true) {
      // Options repeat in any order with no separator until one fails to match.
      if (!encryption_key_with_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "encryption_key_option_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    // An empty option list is accepted, so this never fails.
    return true;
  }

  // passwd_clause | MASTER KEY | KEYLENGTH number | further alternatives
  static boolean encryption_key_with_option(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // passwd_clause is tried first; the keyword alternatives after it are checked only when it
    // fails.
    result_ = passwd_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = encryption_key_with_option_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = encryption_key_with_option_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = encryption_key_with_option_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = encryption_key_with_option_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = encryption_key_with_option_5(builder_, level_ + 1);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MASTER KEY
  private static boolean encryption_key_with_option_1(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MASTER, AseTypes.ASE_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // KEYLENGTH number
  private static boolean encryption_key_with_option_2(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_KEYLENGTH);
    // KEYLENGTH without a number rolls back, leaving KEYLENGTH unconsumed for the caller.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
}
