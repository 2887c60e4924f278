package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDdlParsing {
  /**
   * One shared stateless instance. Each call passes in the builder and level, so it can be reused
   * across parses.
   */
  static final GeneratedParserUtilBase.Parser alter_thread_pool_statement_4_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return alter_thread_pool_statement_4_0(builder_, level_ + 1);
    }
  };

  static boolean alter_table_partition_instruction(PsiBuilder builder_, int level_) {
    // The recursion guard caps nesting depth and fails the rule rather than overflowing the stack.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_partition_instruction")) return false;
    // This cheap lookahead skips marker creation when the next token cannot start the rule.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PARTITION);
    // PARTITION must be followed by a number. Otherwise the keyword is un-consumed and the rule
    // fails.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both ALTER and TABLE must match before the statement counts as pinned.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_ALTER, AseTypes.ASE_TABLE);
    pinned_ = result_; // pin = 2
    // report_error_ records a missing table reference without stopping the parse. The result then
    // turns false, but parsing goes on.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The instruction list is parsed whenever the head was pinned, even if the table reference
    // failed. The "&& result_" at the end keeps an earlier failure from being hidden by a later
    // success.
    result_ = pinned_ && alter_table_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the last completed node starts at this statement's offset and its type extends the
    // statement type, the marker is dropped. This keeps the same span from being wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_ALTER_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_ALTER_TABLE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true once pinned stops callers from trying other alternatives over this input,
    // even when the statement body failed.
    return result_ || pinned_;
  }

  private static boolean alter_table_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // Requires one or more instructions. Further ones are taken greedily until one fails.
    while (result_ && alter_table_instruction(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An instruction that succeeds without moving the offset would loop forever, so the guard
      // reports it and the loop stops.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_table_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean alter_target_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_target_clause_0(builder_, level_ + 1);
    // The alternatives are tried in order and the first match wins. Each one rolls back its own
    // tokens on failure, so the next starts at the same position.
    if (!result_) result_ = alter_target_clause_1(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_2(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_3(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_4(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_5(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_6(builder_, level_ + 1);
    // Rolls back only when none of the seven alternatives matched.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_target_clause_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VIEW);
    // Each target kind pairs a keyword with its own reference element type. A keyword with no
    // valid reference makes that alternative fail.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_target_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROCEDURE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_target_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FUNCTION);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_target_clause_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DEFAULT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_target_clause_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RULE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_target_clause_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TYPE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_target_clause_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean alter_thread_pool_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_thread_pool_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ copies the whole result of consumeTokens, so the statement counts as committed only
    // when that call succeeds.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_ALTER, AseTypes.ASE_THREAD, AseTypes.ASE_POOL);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_THREAD_POOL_REFERENCE));
    // The options clause is parsed through the shared static parser instance, which adds one
    // nesting level for each option.
    result_ = pinned_ && AseGeneratedParser.with_options_clause(builder_, level_ + 1, alter_thread_pool_statement_4_0_parser_) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_ALTER_THREAD_POOL_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Reached when the statement succeeded, or when it failed after the pin. Both cases produce
      // an ASE_ALTER_THREAD_POOL_STATEMENT node.
      marker_.done(AseTypes.ASE_ALTER_THREAD_POOL_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean alter_thread_pool_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_thread_pool_statement_4_0")) return false;
    return alter_thread_pool_statement_4_0_0(builder_, level_ + 1);
  }

  private static boolean alter_thread_pool_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_thread_pool_statement_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_thread_pool_statement_4_0_0_0(builder_, level_ + 1);
    // When the POOL NAME form fails, the same position is retried as a generic thread pool option.
    if (!result_) result_ = thread_pool_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_thread_pool_statement_4_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_thread_pool_statement_4_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A pin argument of 0 passed to consumeTokens. The result still needs every token, then "="
    // and a string, or the whole option rolls back.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_POOL, AseTypes.ASE_NAME);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean as_predicate_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "as_predicate_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_AS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    // The marker is dropped rather than done, so AS and the identifier attach directly to the
    // enclosing node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean authorization_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "authorization_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AUTHORIZATION);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // A lone AUTHORIZATION with no user reference is still kept, since the keyword pins the
    // clause.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean check_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "check_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CHECK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHECK);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN));
    // The expression is attempted even when the left paren is missing, so a mistyped paren still
    // yields a parsed expression and a reported error.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    // Because of "&& result_", a missing left paren keeps the clause failed even if the closing
    // paren is found.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // Bail out early only when the next token is neither CHECK nor CONSTRAINT and replaceVariants
    // returns true. Otherwise parsing goes on, so a CHECK without a CONSTRAINT name can still
    // match.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CHECK) && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CONSTRAINT) &&
        AseGeneratedParserUtil.replaceVariants(builder_, 2, "<check constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<check constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    // The pin is set only after the name and the CHECK clause both succeed. A failure in either of
    // them rolls back the whole definition.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_CHECK_CONSTRAINT_DEFINITION);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Reuse an identifier node of a compatible type that starts here instead of wrapping it again
    // in an alias node.
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_COLUMN_ALIAS_DEFINITION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(AseTypes.ASE_COLUMN_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // Passes false for pinned, so a failed alias is never committed. The failure reaches the
    // caller, which reports it through report_error_.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // The first alias is mandatory after the left paren. The remaining aliases come from
    // column_alias_list_2.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // The tail is parsed even if the first alias failed, as long as the paren pinned the list.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more repetitions. The loop stops at the first failure or when no input was consumed.
    while (column_alias_list_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_alias_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Always succeeds, because an empty tail is valid.
    return true;
  }

  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    return column_alias_list_2_0_0(builder_, level_ + 1);
  }

}
