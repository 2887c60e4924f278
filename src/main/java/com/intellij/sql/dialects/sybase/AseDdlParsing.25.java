package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;

public class AseDdlParsing {

  // ',' ( MAX | values_expression )
  private static boolean range_partition_definition_5_0_0(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting depth; on deep recursion it returns false without
    // consuming input.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both the comma and the bound must match; otherwise the marker rolls back and the comma stays
    // unconsumed for the enclosing rule.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && range_partition_definition_5_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAX | values_expression
  private static boolean range_partition_definition_5_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_5_0_0_1")) return false;
    return range_partition_definition_5_0_0_1_0(builder_, level_ + 1);
  }

  // MAX | values_expression
  private static boolean range_partition_definition_5_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_5_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MAX is tried before a general values expression so the keyword wins over any expression
    // reading of it.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MAX);
    if (!result_) result_ = AseDmlParsing.values_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // with_compression_clause?
  private static boolean range_partition_definition_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_7")) return false;
    // Optional clause: the result is discarded and the wrapper always succeeds unless the
    // recursion guard fails.
    with_compression_clause(builder_, level_ + 1);
    return true;
  }

  // on_segment_clause?
  private static boolean range_partition_definition_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_8")) return false;
    // Optional clause: failure to match consumes nothing and still returns true.
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // LEFT_PAREN range_partition_definition range_partition_list_2 RIGHT_PAREN
  static boolean range_partition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_list")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, range_partition_definition(builder_, level_ + 1));
    // Once the opening parenthesis is pinned, the remaining elements are still attempted even if
    // an earlier one failed, so the parser keeps building the tree and reports errors instead of
    // backing out; result_ is and-ed last so each call still runs.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, range_partition_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    // Rollback happens only when nothing was pinned; a pinned but broken list keeps its consumed
    // tokens so error markers stay in place.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned tells callers the construct was recognised even if incomplete, so
    // alternatives above are not retried over the same tokens.
    return result_ || pinned_;
  }

  // range_partition_list_2_0*
  private static boolean range_partition_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_list_2")) return false;
    // The offset is tracked per iteration to detect a zero-width match of the repeated element.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!range_partition_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without advancing the offset, the loop would spin forever; the
      // guard reports the empty match and stops the repetition.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "range_partition_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero or more repetitions are valid, so an empty list still returns true.
    return true;
  }

  // ',' range_partition_definition
  private static boolean range_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_list_2_0")) return false;
    return range_partition_list_2_0_0(builder_, level_ + 1);
  }

  // ',' range_partition_definition
  private static boolean range_partition_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_;
    // After a comma is pinned, a missing definition is not rolled back; the comma stays consumed
    // and the method still reports success through pinned_.
    result_ = result_ && range_partition_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // RANGE column_list_as_ref_list range_partition_list
  static boolean range_partitions_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partitions_clause")) return false;
    // The cheap next-token check rejects the clause before any marker or error section is opened.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_RANGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RANGE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // range_partition_list is called even if the column list failed, because the RANGE keyword
    // already pinned this clause; errors are recorded rather than causing a rollback.
    result_ = pinned_ && range_partition_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // FROM ( PUBLIC | user_ref_list )
  static boolean revoke_from_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_from_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM);
    pinned_ = result_;
    result_ = result_ && revoke_from_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PUBLIC | user_ref_list
  private static boolean revoke_from_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_from_clause_1")) return false;
    return revoke_from_clause_1_0(builder_, level_ + 1);
  }

  // PUBLIC | user_ref_list
  private static boolean revoke_from_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_from_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PUBLIC is tried before the user list, so the keyword is never parsed as a user name.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PUBLIC);
    if (!result_) result_ = user_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // REVOKE revoke_statement_1 revoke_statement_2
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_REVOKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_REVOKE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, revoke_statement_1(builder_, level_ + 1));
    result_ = pinned_ && revoke_statement_2(builder_, level_ + 1) && result_;
    // The latest done marker is looked up only on success; on failure last_ stays null and the
    // branch below goes straight to rollback or done.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Drop the outer marker rather than closing it when the child parse already finished a node of
    // a type extending ASE_REVOKE_STATEMENT at this exact start offset, so the tree never gets two
    // nested revoke statement nodes over the same text.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_REVOKE_STATEMENT)) {
      marker_.drop();
    } else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(AseTypes.ASE_REVOKE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( GRANT OPTION FOR )?
  private static boolean revoke_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_1")) return false;
    // The result is ignored because the whole group is optional; this wrapper always returns true
    // unless the recursion guard trips.
    revoke_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // GRANT OPTION FOR
  private static boolean revoke_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The argument 1 pins after the first token, so once GRANT is seen, OPTION and FOR are
    // expected and their absence is reported as an error rather than letting the optional group
    // fail silently.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_GRANT, AseTypes.ASE_OPTION, AseTypes.ASE_FOR);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // revoke_statement_2_0_0 | revoke_statement_2_0_1 | revoke_statement_2_0_2 | revoke_statement_2_0_3 | default_permissions_clause
  private static boolean revoke_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2")) return false;
    return revoke_statement_2_0(builder_, level_ + 1);
  }

  // revoke_statement_2_0_0 | revoke_statement_2_0_1 | revoke_statement_2_0_2 | revoke_statement_2_0_3 | default_permissions_clause
  private static boolean revoke_statement_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins, so a branch that pins on an
    // early token hides later alternatives starting with the same token.
    result_ = revoke_statement_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement_2_0_1(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement_2_0_2(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement_2_0_3(builder_, level_ + 1);
    if (!result_) result_ = default_permissions_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALL PRIVILEGES? securable? revoke_from_clause CASCADE?
  private static boolean revoke_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinning on ALL means text starting with ALL is committed to this branch; the permission list
    // branch below is never tried for it.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, revoke_statement_2_0_0_1(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_statement_2_0_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_from_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && revoke_statement_2_0_0_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PRIVILEGES?
  private static boolean revoke_statement_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_0_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PRIVILEGES);
    return true;
  }

  // securable?
  private static boolean revoke_statement_2_0_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_0_2")) return false;
    securable(builder_, level_ + 1);
    return true;
  }

  // CASCADE?
  private static boolean revoke_statement_2_0_0_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_0_4")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CASCADE);
    return true;
  }

  // permission_list securable with_predicates_clause? revoke_from_clause CASCADE?
  private static boolean revoke_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This branch pins as soon as a permission list parses, so a missing securable or FROM clause
    // is reported here instead of falling through to the command list branch.
    result_ = permission_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, securable(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_statement_2_0_1_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_from_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && revoke_statement_2_0_1_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // with_predicates_clause?
  private static boolean revoke_statement_2_0_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_1_2")) return false;
    with_predicates_clause(builder_, level_ + 1);
    return true;
  }

  // CASCADE?
  private static boolean revoke_statement_2_0_1_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_1_4")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CASCADE);
    return true;
  }

  // command_list revoke_from_clause
  private static boolean revoke_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the command list, so a missing FROM clause is an error within this branch rather
    // than a cue to try ROLE.
    result_ = command_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && revoke_from_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ROLE role_ref_list FROM role_ref_list
  private static boolean revoke_statement_2_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROLE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, role_ref_list(builder_, level_ + 1));
    // FROM is consumed as a bare token here rather than through revoke_from_clause, because the
    // target is a role list, not users or PUBLIC.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM)) && result_;
    result_ = pinned_ && role_ref_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // role_option_0 | role_option_1 | role_option_2
  static boolean role_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // No alternative pins, so a failed option rolls back completely and leaves the tokens to the
    // caller.
    result_ = role_option_0(builder_, level_ + 1);
    if (!result_) result_ = role_option_1(builder_, level_ + 1);
    if (!result_) result_ = role_option_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PASSWD ( string | EXPIRATION NUMBER )
  private static boolean role_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PASSWD);
    result_ = result_ && role_option_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // string | EXPIRATION NUMBER
  private static boolean role_option_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0_1")) return false;
    return role_option_0_1_0(builder_, level_ + 1);
  }

  // string | EXPIRATION NUMBER
  private static boolean role_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A string password is tried first; only if no string follows does the EXPIRATION form get a
    // chance.
    result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = role_option_0_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EXPIRATION NUMBER
  private static boolean role_option_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXPIRATION);
    // EXPIRATION without a following number fails the whole alternative and rolls back, including
    // the keyword.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
