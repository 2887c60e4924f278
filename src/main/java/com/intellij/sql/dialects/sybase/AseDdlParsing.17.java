package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Parsers for the DROP statements of this dialect; each public method builds one statement node
 * from the grammar rule written above it, and every helper returns false without moving the
 * builder when it does not match.
 */
public class AseDdlParsing {

  /* ********************************************************** */
  // DROP INDEX index_reference (COMMA index_reference)*
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Passing 2 as the pin index means the statement is committed only after both DROP and INDEX
    // have been matched; a lone DROP still falls through to other DROP rules.
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_INDEX);
    pinned_ = result_;
    // report_error_ lets a missing index name be marked as an error while parsing goes on with the
    // optional list, instead of rolling back a statement that is already pinned.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // The pinned_ test comes first so that the list is tried after an error, and result_ last so
    // that an earlier failure still makes the result false.
    result_ = pinned_ && drop_index_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the latest completed node starts at this statement's own offset and already has this type
    // or a subtype, that node is kept and the outer marker is dropped, so the tree gets no
    // duplicate wrapper.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ASE_DROP_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // Nothing was pinned and the rule failed, so the marker is rolled back and the tokens are
      // left for another alternative, such as a different DROP statement that shares the same
      // first token.
      marker_.rollbackTo();
    }
    else {
      // Once pinned, the node is closed even when later parts failed, so a partial statement still
      // appears in the tree with its errors attached.
      marker_.done(ASE_DROP_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to its caller even when incomplete, so the caller does
    // not try other DROP forms on text that already committed to this one.
    return result_ || pinned_;
  }

  // (COMMA index_reference)*
  private static boolean drop_index_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_index_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds but consumes nothing, the loop would never end; the guard records
      // this case and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_index_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always returns true unless the recursion guard trips.
    return true;
  }

  // COMMA index_reference
  private static boolean drop_index_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_3_0")) return false;
    return drop_index_statement_3_0_0(builder_, level_ + 1);
  }

  // COMMA index_reference
  private static boolean drop_index_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // If the comma matches but the reference after it does not, the rollback restores the comma so
    // that a trailing comma is left for the caller.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // DROP LOGIN PROFILE login_profile_reference (COMMA login_profile_reference)* (WITH OVERRIDE)?
  public static boolean drop_login_profile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_DROP);
    // The statement pins only after LOGIN PROFILE is matched, so DROP LOGIN without PROFILE falls
    // back and can be parsed by drop_login_statement.
    result_ = result_ && drop_login_profile_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, drop_login_profile_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_login_profile_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ASE_DROP_LOGIN_PROFILE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_LOGIN_PROFILE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LOGIN PROFILE
  private static boolean drop_login_profile_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_1")) return false;
    return drop_login_profile_statement_1_0(builder_, level_ + 1);
  }

  // LOGIN PROFILE
  private static boolean drop_login_profile_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A pin index of 0 means both LOGIN and PROFILE must match; if only LOGIN is present, the
    // marker rolls the input back to it.
    result_ = consumeTokens(builder_, 0, ASE_LOGIN, ASE_PROFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA login_profile_reference)*
  private static boolean drop_login_profile_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_login_profile_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_login_profile_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA login_profile_reference
  private static boolean drop_login_profile_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_3_0")) return false;
    return drop_login_profile_statement_3_0_0(builder_, level_ + 1);
  }

  // COMMA login_profile_reference
  private static boolean drop_login_profile_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (WITH OVERRIDE)?
  private static boolean drop_login_profile_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_4")) return false;
    // The optional clause ignores its inner result, so a missing or partial WITH OVERRIDE never
    // fails the statement.
    drop_login_profile_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH OVERRIDE
  private static boolean drop_login_profile_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // WITH without a following OVERRIDE is rolled back entirely, leaving WITH for whatever comes
    // next.
    result_ = consumeTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // DROP LOGIN login_reference (COMMA login_reference)* (WITH OVERRIDE)?
  public static boolean drop_login_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP LOGIN pins after two tokens, so this rule must be tried after
    // drop_login_profile_statement. If it were tried first, DROP LOGIN PROFILE would be committed
    // here, and PROFILE would be taken as the start of the login name.
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_LOGIN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE));
    // report_error_ around the list lets a failure inside it be recorded, and the WITH OVERRIDE
    // clause is still attempted afterwards.
    result_ = pinned_ && report_error_(builder_, drop_login_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_login_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ASE_DROP_LOGIN_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_LOGIN_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA login_reference)*
  private static boolean drop_login_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_login_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_login_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA login_reference
  private static boolean drop_login_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement_3_0")) return false;
    return drop_login_statement_3_0_0(builder_, level_ + 1);
  }

  // COMMA login_reference
  private static boolean drop_login_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (WITH OVERRIDE)?
  private static boolean drop_login_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement_4")) return false;
    drop_login_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH OVERRIDE
  private static boolean drop_login_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // DROP (PROCEDURE|PROC) procedure_reference (COMMA procedure_reference)*
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_DROP);
    // Either PROCEDURE or PROC is accepted here through proc_or_procedure, and the statement pins
    // only after that keyword.
    result_ = result_ && proc_or_procedure(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));
    result_ = pinned_ && drop_procedure_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ASE_DROP_PROCEDURE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_PROCEDURE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA procedure_reference)*
  private static boolean drop_procedure_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_procedure_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_procedure_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA procedure_reference
  private static boolean drop_procedure_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement_3_0")) return false;
    return drop_procedure_statement_3_0_0(builder_, level_ + 1);
  }

  // COMMA procedure_reference
  private static boolean drop_procedure_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // DROP ROLE role_reference (WITH OVERRIDE)?
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_ROLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    // A role drop takes a single role name; only WITH OVERRIDE may follow, and there is no comma
    // list.
    result_ = pinned_ && drop_role_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ASE_DROP_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (WITH OVERRIDE)?
  private static boolean drop_role_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement_3")) return false;
    drop_role_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // WITH OVERRIDE
  private static boolean drop_role_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // DROP RULE rule_reference (COMMA rule_reference)*
  public static boolean drop_rule_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_rule_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_RULE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE));
    result_ = pinned_ && drop_rule_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ASE_DROP_RULE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_RULE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA rule_reference)*
  private static boolean drop_rule_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_rule_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each pass consumes one comma followed by one rule name, and the loop stops at the first
      // pass that fails.
      if (!drop_rule_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_rule_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

}
