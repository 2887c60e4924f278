package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseDdlParsing {
  /**
   * ADD AUTO ACTIVATED ROLES needs every keyword plus a non-empty role list, or nothing is
   * consumed.
   */
  private static boolean alter_login_instruction_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_ADD, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_instruction_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DROP);
    result_ = result_ && alter_login_instruction_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1")) return false;
    return alter_login_instruction_2_1_0(builder_, level_ + 1);
  }

  private static boolean alter_login_instruction_2_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The AUTO ACTIVATED ROLES branch is tried first; on failure its marker rolls back, so the
    // login_option branch starts at the token after DROP.
    result_ = alter_login_instruction_2_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_login_instruction_2_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_instruction_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    result_ = result_ && alter_login_instruction_2_1_0_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_instruction_2_1_0_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_0_0_3")) return false;
    return alter_login_instruction_2_1_0_0_3_0(builder_, level_ + 1);
  }

  private static boolean alter_login_instruction_2_1_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_0_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ALL is tried before a role list, so the single token ALL is never parsed as a role name
    // here.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = role_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_instruction_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // At least one login_option is required; the loop then takes as many more as match, so one or
    // more options are accepted.
    result_ = login_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!login_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A repetition that matched without advancing the offset would loop forever; the guard
      // reports it and the loop stops, keeping what was already parsed.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_login_instruction_2_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_instruction_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All five parts are required in order; a failure at any point rolls back the whole WITH
    // PASSWORD clause.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_WITH, ASE_PASSWORD);
    result_ = result_ && password(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_MODIFY, ASE_PASSWORD);
    result_ = result_ && alter_login_instruction_3_5(builder_, level_ + 1);
    result_ = result_ && password(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * IMMEDIATELY is optional, so this always succeeds whether or not the token is present.
   */
  private static boolean alter_login_instruction_3_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_3_5")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_IMMEDIATELY);
    return true;
  }

  /**
   * The four alternatives are tried in order and the first that matches wins; each rolls back its
   * own tokens on failure, so the next starts at the same position.
   */
  static boolean alter_login_profile_instruction(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_login_profile_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_login_profile_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_login_profile_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_login_profile_instruction_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_profile_instruction_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_AS);
    result_ = result_ && alter_login_profile_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * NOT is optional; this always succeeds, so both AS DEFAULT and AS NOT DEFAULT are accepted.
   */
  private static boolean alter_login_profile_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_0_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_NOT);
    return true;
  }

  private static boolean alter_login_profile_instruction_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MODIFY);
    result_ = result_ && alter_login_profile_instruction_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_profile_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // One or more login_profile_option entries; the loop stops at the first non-matching token or
    // when an entry consumes nothing.
    result_ = login_profile_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!login_profile_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_login_profile_instruction_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_profile_instruction_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Same shape as the ADD form in alter_login_instruction: ADD AUTO ACTIVATED ROLES followed by
    // a required role list.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_ADD, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_profile_instruction_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DROP);
    result_ = result_ && alter_login_profile_instruction_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_profile_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1")) return false;
    return alter_login_profile_instruction_3_1_0(builder_, level_ + 1);
  }

  private static boolean alter_login_profile_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_login_profile_instruction_3_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_login_profile_instruction_3_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_profile_instruction_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    result_ = result_ && alter_login_profile_instruction_3_1_0_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_profile_instruction_3_1_0_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1_0_0_3")) return false;
    return alter_login_profile_instruction_3_1_0_0_3_0(builder_, level_ + 1);
  }

  private static boolean alter_login_profile_instruction_3_1_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1_0_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ALL is tried before a role list, so the single token ALL is never parsed as a role name
    // here.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = role_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_login_profile_instruction_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // One or more login_profile_option entries after DROP, with the same empty-match guard as the
    // MODIFY form.
    result_ = login_profile_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!login_profile_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_login_profile_instruction_3_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALTER LOGIN PROFILE login_profile_reference alter_login_profile_instruction
  public static boolean alter_login_profile_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_statement")) return false;
    // The quick check on ALTER rejects other statements before a marker or error section is
    // opened.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_ALTER)) return false;
    boolean result_ = false;;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ALTER);
    result_ = result_ && alter_login_profile_statement_1(builder_, level_ + 1);
    // From here on the statement counts as recognised: once ALTER LOGIN PROFILE is consumed, later
    // failures produce an error inside the node instead of a rollback, and the method still
    // returns true.
    pinned_ = result_; // pin = 2
    // A missing or malformed profile reference is reported as an error but does not stop parsing;
    // the instruction is still attempted because pinned_ is true.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_,
      AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE));
    // The instruction is parsed before result_ is checked, so that after a bad reference the rest
    // of the statement still gets a tree.
    result_ = pinned_ && alter_login_profile_instruction(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If a nested rule already finished a node of this type (or a subtype) at the same start
    // offset, wrapping it again would nest the statement in itself, so the outer marker is
    // dropped.
    if (last_ != null &&
      last_.getStartOffset() == start_ &&
      AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_ALTER_LOGIN_PROFILE_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_ALTER_LOGIN_PROFILE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success even with errors inside, which stops callers from trying
    // other alternatives on input that already began with ALTER LOGIN PROFILE.
    return result_ || pinned_;
  }

  private static boolean alter_login_profile_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_statement_1")) return false;
    return alter_login_profile_statement_1_0(builder_, level_ + 1);
  }

  // LOGIN PROFILE
  private static boolean alter_login_profile_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_LOGIN, ASE_PROFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALTER LOGIN login_reference alter_login_instruction
  public static boolean alter_login_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_statement")) return false;
    // The quick check on ALTER rejects other statements before a marker or error section is
    // opened.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_ALTER)) return false;
    boolean result_ = false;;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 2 passed here pins after the second token: once ALTER LOGIN is matched, the statement is
    // committed even if the rest fails.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_ALTER, ASE_LOGIN);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_,
      AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE));
    // As in alter_login_profile_statement, the instruction is parsed even after a bad login
    // reference, so the rest of the statement still gets a tree.
    result_ = pinned_ && alter_login_instruction(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
      last_.getStartOffset() == start_ &&
      AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_ALTER_LOGIN_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_ALTER_LOGIN_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever ALTER LOGIN was matched, so a broken tail shows as errors within this
    // statement instead of letting another rule claim it.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // one of six alternatives, tried in order
  static boolean alter_master_key_instruction(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_master_key_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_master_key_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ADD ENCRYPTION followed by one of two alternatives
  private static boolean alter_master_key_instruction_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_master_key_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_ADD, ASE_ENCRYPTION);
    result_ = result_ && alter_master_key_instruction_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_master_key_instruction_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2")) return false;
    return alter_master_key_instruction_0_2_0(builder_, level_ + 1);
  }

  private static boolean alter_master_key_instruction_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_master_key_instruction_0_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_0_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
