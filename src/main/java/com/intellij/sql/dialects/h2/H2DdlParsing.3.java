package com.intellij.sql.dialects.h2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class H2DdlParsing {
  // TRUE | FALSE
  private static boolean alter_user_admin_statement_3_0_1_1_0(PsiBuilder builder_, int level_) {
    // Every rule first checks recursion depth via level_ and fails rather than overflowing the
    // stack on deeply nested input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_TRUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FALSE);
    // On failure the marker restores the builder to where this rule began, so the caller sees no
    // tokens consumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // SET (PASSWORD string | salt_hash_clause)
  private static boolean alter_user_admin_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SET);
    result_ = result_ && alter_user_admin_statement_3_0_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PASSWORD string | salt_hash_clause
  private static boolean alter_user_admin_statement_3_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_0_2_1")) return false;
    return alter_user_admin_statement_3_0_2_1_0(builder_, level_ + 1);
  }

  // PASSWORD string | salt_hash_clause
  private static boolean alter_user_admin_statement_3_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_0_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_user_admin_statement_3_0_2_1_0_0(builder_, level_ + 1);
    // The PASSWORD form is tried first. salt_hash_clause is tried only when that sequence fails
    // and has rolled back.
    if (!result_) result_ = salt_hash_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PASSWORD string
  private static boolean alter_user_admin_statement_3_0_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_0_2_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_PASSWORD);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALTER VIEW table_reference RECOMPILE
  public static boolean alter_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_statement")) return false;
    // This quick check on the first token fails before any marker or error section is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_ALTER, H2Types.H2_VIEW);
    // Pinning on ALTER VIEW means the node is always completed and true is returned from here on.
    // The caller will not backtrack into other alternatives even if the rest fails.
    pinned_ = result_;
    // report_error_ records a missing or bad table reference as an error at this position. Its
    // result still feeds result_, so the statement is marked incomplete.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Because pinned_ is checked first, RECOMPILE is still consumed after a failed table reference
    // once ALTER VIEW matched. Parsing continues past the error instead of abandoning the
    // statement.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_RECOMPILE) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the last completed node starts at this statement's start offset and its type already
    // extends ALTER_VIEW_STATEMENT, the marker is dropped rather than done, so the same range is
    // not wrapped in a second node of the same kind.
    if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2Types.H2_ALTER_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_ALTER_VIEW_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ANALYZE sample_clause?
  public static boolean analyze_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_ANALYZE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ANALYZE);
    result_ = result_ && analyze_statement_1(builder_, level_ + 1);
    // analyze_statement_1 always returns true, so pinned_ ends up equal to whether ANALYZE was
    // consumed. Any input starting with ANALYZE yields an ANALYZE_STATEMENT node.
    pinned_ = result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2Types.H2_ANALYZE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_ANALYZE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // sample_clause?
  private static boolean analyze_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_1")) return false;
    // The clause is optional, so its result is ignored and this method always succeeds. A missing
    // sample clause consumes nothing.
    H2DmlParsing.sample_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // AUTHORIZATION user_reference
  public static boolean authorization_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "authorization_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AUTHORIZATION);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_AUTHORIZATION_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CASCADE | RESTRICT
  static boolean cascade_restrict(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cascade_restrict")) return false;
    // Fails without creating a marker unless CASCADE or RESTRICT is the next token.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CASCADE) && !SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_RESTRICT)
    ) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CASCADE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_RESTRICT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // constraint_name CHECK simple_expression
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // Only when neither CHECK nor CONSTRAINT is next is the expected-token hint replaced with
    // "<check constraint definition>". The early return also depends on that call's result.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CHECK) && !SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CONSTRAINT)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<check constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<check constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CHECK);
    // The pin is on CHECK. A CHECK with a missing or invalid expression still yields a
    // CHECK_CONSTRAINT_DEFINITION node rather than rolling back.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_CHECK_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }


  /* ********************************************************** */
  // CHECK | NOCHECK
  static boolean check_nocheck(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_nocheck")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CHECK) && !SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_NOCHECK)
    ) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CHECK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NOCHECK);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // identifier
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2Types.H2_COLUMN_ALIAS_DEFINITION)) {
      marker_.drop();
    }
    else if (result_) marker_.done(H2Types.H2_COLUMN_ALIAS_DEFINITION);
    else marker_.rollbackTo();
    // This rule never pins, so a failed identifier rolls back fully and returns false.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN column_alias_definition column_alias_list_2 RIGHT_PAREN
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // Evaluated even after a bad first alias, as long as the opening parenthesis was consumed, so
    // the remaining aliases and the closing parenthesis can still be matched.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_alias_list_2_0*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero matches is valid; the loop stops at the first item that does not match.
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that consumed nothing would repeat forever. The guard reports it and ends the
      // loop.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_alias_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (COMMA column_alias_definition)
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    return column_alias_list_2_0_0(builder_, level_ + 1);
  }

  // COMMA column_alias_definition
  private static boolean column_alias_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMA);
    // Pinning on the comma makes a trailing comma (for example "(a, )") report a missing alias yet
    // still count as matched. The loop then tries the next item.
    pinned_ = result_;
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CHECK simple_expression
  public static boolean column_check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_check_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CHECK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CHECK);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // pinned_ is set after the expression, so it equals result_. A CHECK without a valid
    // expression rolls back completely and produces no node.
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_COLUMN_CHECK_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !reservedKeyword identifier type_element column_option*
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    result_ = column_definition_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // The pin sits after the identifier. A non-reserved name alone is enough to produce a
    // COLUMN_DEFINITION node, with a missing type reported as an error.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1));
    // column_definition_3 always returns true, so the outcome rests on the name and the type.
    // Options are still parsed after a bad type because pinned_ is checked first.
    result_ = pinned_ && column_definition_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_COLUMN_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !reservedKeyword
  private static boolean column_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The NOT section makes errors raised during the negated check be handled as the inverse of a
    // normal match.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Lookahead only: the marker is always rolled back, so no tokens are consumed. Parsing may
    // continue only when the next token is not a reserved keyword, which keeps such keywords from
    // being read as a column name.
    result_ = !SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // column_option*
  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_3")) return false;
    // Same guard as in the alias list: stop when a column_option succeeds without advancing, so
    // the loop cannot run forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_definition_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // NOT NULL
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_NOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_NOT, H2Types.H2_NULL);
    // pinned_ equals result_ here, so NOT without a following NULL is rolled back and left for
    // other rules.
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
