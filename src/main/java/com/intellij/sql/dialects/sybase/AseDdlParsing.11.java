package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDdlParsing {
  // 'on' database_device_reference opt_size_clause (',' database_device_reference opt_size_clause)*
  private static boolean create_archive_database_statement_4_0(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once the nesting level passes the builder's limit, so
    // deeply nested input fails this rule instead of overflowing the stack.
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    result_ = result_ && create_archive_database_statement_4_0_3(builder_, level_ + 1);
    // A failure anywhere after 'on' rewinds to before 'on', so a partial device list is not kept.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' database_device_reference opt_size_clause)*
  private static boolean create_archive_database_statement_4_0_3(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0_3")) return false;
    // Loop guard for zero-width matches: if an iteration succeeds without moving the offset, the
    // loop would never end, so the guard reports it and the loop stops. The rule returns true even
    // with no repetitions, which makes the list optional.
    int offset_ = builder_.getCurrentOffset();
    while(true) {
      if(!create_archive_database_statement_4_0_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_archive_database_statement_4_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' database_device_reference opt_size_clause
  private static boolean create_archive_database_statement_4_0_3_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0_3_0")) return false;
    return create_archive_database_statement_4_0_3_0_0(builder_, level_ + 1);
  }

  // ',' database_device_reference opt_size_clause
  private static boolean create_archive_database_statement_4_0_3_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'create' create_database_statement_1 catalog_reference create_database_statement_3
  public static boolean create_database_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement")) return false;
    // A cheap first-token check stops the rule before any marker or error section is opened when
    // the input does not begin with 'create'.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && create_database_statement_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // The pin point: once 'create', the database flags, 'database' and the catalog reference have
    // matched, the statement is committed, and a failure in the trailing options still yields an
    // ASE_CREATE_DATABASE_STATEMENT node with an error instead of a rollback.
    pinned_ = result_;
    result_ = result_ && create_database_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Reuse rather than wrap: if the most recent completed node starts at this statement's offset
    // and its type extends ASE_CREATE_DATABASE_STATEMENT, a nested rule already produced the whole
    // node, so the outer marker is dropped to avoid wrapping a node in a second node of the same
    // kind.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_DATABASE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_DATABASE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned tells the caller this alternative owned the input even if it is
    // incomplete, which stops it from trying other 'create' statements over a partial parse.
    return result_ || pinned_;
  }

  // create_database_statement_1_0
  private static boolean create_database_statement_1(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_1")) return false;
    return create_database_statement_1_0(builder_, level_ + 1);
  }

  // create_database_statement_1_0_0 'database'
  private static boolean create_database_statement_1_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_database_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATABASE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // database_flag*
  private static boolean create_database_statement_1_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_1_0_0")) return false;
    // The same zero-width guard applies here; an empty flag list is allowed, so 'create database'
    // with no flags passes.
    int offset_ = builder_.getCurrentOffset();
    while(true) {
      if(!database_flag(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_database_statement_1_0_0");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // database_option*
  private static boolean create_database_statement_3(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_3")) return false;
    // An empty option list is allowed. The loop stops on the first option that fails or does not
    // advance.
    int offset_ = builder_.getCurrentOffset();
    while(true) {
      if(!database_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_database_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // 'create' 'default' default_reference 'as' simple_expression
  public static boolean create_default_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_default_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_DEFAULT);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DEFAULT_REFERENCE);
    pinned_ = result_;
    // report_error_ records a missing 'as' but does not stop the chain, because the statement is
    // already pinned on the default reference.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS));
    // Here pinned_ is tested first and result_ last so that simple_expression is still parsed
    // after a missing 'as' has been reported; with result_ first, one missing keyword would leave
    // the expression unparsed.
    result_ = pinned_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_DEFAULT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_DEFAULT_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'create' 'encryption' 'key' create_encryption_key_statement_3
  public static boolean create_encryption_key_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_ENCRYPTION, AseTypes.ASE_KEY);
    result_ = result_ && create_encryption_key_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_ENCRYPTION_KEY_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_ENCRYPTION_KEY_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // pinned_ is never set in this rule, so a failed key clause rolls back the whole statement,
    // including 'create encryption key'.
    return result_ || pinned_;
  }

  // create_encryption_key_statement_3_0
  private static boolean create_encryption_key_statement_3(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3")) return false;
    return create_encryption_key_statement_3_0(builder_, level_ + 1);
  }

  // create_encryption_key_statement_3_0_0
  // | create_encryption_key_statement_3_0_1
  // | create_encryption_key_statement_3_0_2
  private static boolean create_encryption_key_statement_3_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_encryption_key_statement_3_0_0(builder_, level_ + 1);
    // Alternatives are tried in order and the first match wins. The 'master' branch must come
    // before the generic key_reference branch, because that branch would also accept the same key
    // name with no lookahead check.
    if (!result_) result_ = create_encryption_key_statement_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = create_encryption_key_statement_3_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'dual'? &'master' key_reference ('for' 'aes')? with_passwd_clause
  private static boolean create_encryption_key_statement_3_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_encryption_key_statement_3_0_0_0(builder_, level_ + 1);
    result_ = result_ && create_encryption_key_statement_3_0_0_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && create_encryption_key_statement_3_0_0_3(builder_, level_ + 1);
    result_ = result_ && with_passwd_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'dual'?
  private static boolean create_encryption_key_statement_3_0_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_0_0")) return false;
    // The result is ignored on purpose: 'dual' is optional, so the step always succeeds whether or
    // not the token is there.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DUAL);
    return true;
  }

  // &('master')
  private static boolean create_encryption_key_statement_3_0_0_1(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The "_SECTION_AND_" section marks this as a predicate, so a failed peek does not leave a
    // parse error in the tree.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    // This matches by text rather than by token type, so it depends on how the lexer spells the
    // keyword.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "master");
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // ('for' 'aes')?
  private static boolean create_encryption_key_statement_3_0_0_3(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_0_3")) return false;
    // The result of the inner rule is discarded, so this optional group always succeeds. On a
    // partial match, for example 'for' with no 'aes', the inner marker rewinds past 'for'.
    create_encryption_key_statement_3_0_0_3_0(builder_, level_ + 1);
    return true;
  }

  // 'for' 'aes'
  private static boolean create_encryption_key_statement_3_0_0_3_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_AES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // &('syb_extpasswdkey' | 'syb_syscommkey') key_reference with_static_master_key?
  private static boolean create_encryption_key_statement_3_0_1(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_encryption_key_statement_3_0_1_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && create_encryption_key_statement_3_0_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // &('syb_extpasswdkey' | 'syb_syscommkey')
  private static boolean create_encryption_key_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_1_0")) return false;
    boolean result_ = false;
    // A lookahead with the same pattern as the 'master' branch. One of the two system key names
    // must come next, but the token is not consumed, because key_reference must read it.
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = create_encryption_key_statement_3_0_1_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // 'syb_extpasswdkey' | 'syb_syscommkey'
  private static boolean create_encryption_key_statement_3_0_1_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_1_0_0")) return false;
    return create_encryption_key_statement_3_0_1_0_0_0(builder_, level_ + 1);
  }

  // 'syb_extpasswdkey' | 'syb_syscommkey'
  private static boolean create_encryption_key_statement_3_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "syb_extpasswdkey");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "syb_syscommkey");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // with_static_master_key?
  private static boolean create_encryption_key_statement_3_0_1_2(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_1_2")) return false;
    // Optional clause: a missing static master key clause still gives success.
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // key_reference encryption_key_option*
  private static boolean create_encryption_key_statement_3_0_2(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && create_encryption_key_statement_3_0_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // encryption_key_option*
  private static boolean create_encryption_key_statement_3_0_2_1(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true) {
      if(!encryption_key_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_encryption_key_statement_3_0_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // 'create' 'existing' 'table' table_reference table_element_list
  // create_existing_table_statement_5 create_existing_table_statement_6 create_existing_table_statement_7
  public static boolean create_existing_table_statement(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_EXISTING, AseTypes.ASE_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // Each trailing part is wrapped in report_error_ and ANDed after pinned_, so a failure in the
    // element list still lets the 'on' clause and later parts be tried, and every failure is
    // reported at its own position.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, table_element_list(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_existing_table_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_existing_table_statement_6(builder_, level_ + 1)) && result_;
    // The last part is not wrapped in report_error_; its failure only clears result_, and the
    // pinned node is still completed below.
    result_ = pinned_ && create_existing_table_statement_7(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_EXISTING_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_EXISTING_TABLE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // create_existing_table_statement_5_0?
  private static boolean create_existing_table_statement_5(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_5")) return false;
    // Optional 'on' identifier. The inner rule rolls back on a bare 'on', so the outer rule never
    // fails here.
    create_existing_table_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // 'on' identifier
  private static boolean create_existing_table_statement_5_0(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    result_ = result_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // create_existing_table_statement_6_0?
  private static boolean create_existing_table_statement_6(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6")) return false;
    create_existing_table_statement_6_0(builder_, level_ + 1);
    return true;
  }
}
