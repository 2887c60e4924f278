package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sybase.AseElementTypes.Extra.ASE_LOGIN_REFERENCE;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseOtherParsing.true_false;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CATALOG_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_USER_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class AseDdlParsing {

  // Optional AUTHENTICATE WITH clause of a login option. Both keywords and one mechanism must
  // match, otherwise the marker rolls back and no tokens are consumed, so the caller can try
  // another alternative.
  private static boolean login_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_AUTHENTICATE, ASE_WITH);
    result_ = result_ && login_option_7_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean login_option_7_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_7_2")) return false;
    return login_option_7_2_0(builder_, level_ + 1);
  }

  // Same mechanism choice as login_profile_option_2_2_0. Alternatives are tried in order and the
  // first token that matches wins; keep the two lists in step when adding a mechanism.
  private static boolean login_option_7_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_7_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ASE);
    if (!result_) result_ = consumeToken(builder_, ASE_LDAP);
    if (!result_) result_ = consumeToken(builder_, ASE_PAM);
    if (!result_) result_ = consumeToken(builder_, ASE_KERBEROS);
    if (!result_) result_ = consumeToken(builder_, ASE_ANY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EXEMPT INACTIVE LOCK followed by a boolean value. A partial match such as EXEMPT INACTIVE
  // without the value rolls back completely.
  private static boolean login_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_EXEMPT, ASE_INACTIVE, ASE_LOCK);
    result_ = result_ && true_false(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // login_profile_option_0 | login_profile_option_1 | login_profile_option_2
  //                             | login_profile_option_3 | login_profile_option_4 | login_profile_option_5
  static boolean login_profile_option(PsiBuilder builder_, int level_) {
    // Ordered choice. The first alternative that succeeds is kept, so an option whose prefix is
    // shared with a later one must come later or be longer. On total failure the builder is left
    // where it started.
    if (!recursion_guard_(builder_, level_, "login_profile_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = login_profile_option_0(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_1(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_2(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_3(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_4(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT (DATABASE CATALOG_REFERENCE | LANGUAGE IDENTIFIER)
  private static boolean login_profile_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // DEFAULT alone is not accepted; it rolls back unless DATABASE or LANGUAGE follows.
    result_ = consumeToken(builder_, ASE_DEFAULT);
    result_ = result_ && login_profile_option_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean login_profile_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1")) return false;
    return login_profile_option_0_1_0(builder_, level_ + 1);
  }

  private static boolean login_profile_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = login_profile_option_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_0_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean login_profile_option_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DATABASE);
    // The catalog name is wrapped as a reference node so it can be resolved, not consumed as a
    // bare identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean login_profile_option_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LANGUAGE);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOGIN SCRIPT STRING_LITERAL
  private static boolean login_profile_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_LOGIN, ASE_SCRIPT);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AUTHENTICATE WITH login_profile_option_2_2
  private static boolean login_profile_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_AUTHENTICATE, ASE_WITH);
    result_ = result_ && login_profile_option_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // login_profile_option_2_2_0
  private static boolean login_profile_option_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_2_2")) return false;
    return login_profile_option_2_2_0(builder_, level_ + 1);
  }

  // ASE | LDAP | PAM | KERBEROS | ANY
  private static boolean login_profile_option_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ASE);
    if (!result_) result_ = consumeToken(builder_, ASE_LDAP);
    if (!result_) result_ = consumeToken(builder_, ASE_PAM);
    if (!result_) result_ = consumeToken(builder_, ASE_KERBEROS);
    if (!result_) result_ = consumeToken(builder_, ASE_ANY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TRACK LASTLOGIN true_false
  private static boolean login_profile_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_TRACK, ASE_LASTLOGIN);
    result_ = result_ && true_false(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // STALE PERIOD NUMBER login_profile_option_4_3
  private static boolean login_profile_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The number is mandatory, but the unit letter after it is optional: "STALE PERIOD 30" and
    // "STALE PERIOD 30 d" both parse.
    result_ = consumeTokens(builder_, 0, ASE_STALE, ASE_PERIOD);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && login_profile_option_4_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // login_profile_option_4_3_0?
  private static boolean login_profile_option_4_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_4_3")) return false;
    // The result is ignored on purpose. An absent unit still counts as success, and the inner rule
    // has already rolled back anything it consumed.
    login_profile_option_4_3_0(builder_, level_ + 1);
    return true;
  }

  // "d" | "D" | "w" | "W" | "m" | "M" | "y" | "Y"
  private static boolean login_profile_option_4_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_4_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "d");
    if (!result_) result_ = consumeToken(builder_, "D");
    if (!result_) result_ = consumeToken(builder_, "w");
    if (!result_) result_ = consumeToken(builder_, "W");
    if (!result_) result_ = consumeToken(builder_, "m");
    if (!result_) result_ = consumeToken(builder_, "M");
    if (!result_) result_ = consumeToken(builder_, "y");
    if (!result_) result_ = consumeToken(builder_, "Y");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PROFILE ID NUMBER
  private static boolean login_profile_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_PROFILE, ASE_ID);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // OWNER <<p>> modify_owner_clause_1 <<p>> modify_owner_clause_2
  static boolean modify_owner_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_owner_clause")) return false;
    // Cheap check before creating a marker. Without OWNER the clause fails immediately and touches
    // nothing.
    if (!nextTokenIs(builder_, ASE_OWNER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_OWNER);
    // Once OWNER is consumed the clause is pinned. From then on it reports errors but never rolls
    // back, so a malformed owner still yields a partial clause instead of letting the caller try
    // something else.
    pinned_ = result_;
    // report_error_ records a missing owner as an error but keeps parsing, so the optional
    // PRESERVE PERMISSIONS tail is still attempted.
    result_ = result_ && report_error_(builder_, modify_owner_clause_1(builder_, level_ + 1));
    // The tail runs only when pinned. Because it always succeeds, the final result reflects the
    // owner part.
    result_ = pinned_ && modify_owner_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever OWNER was seen, even if the rest failed, so callers treat the clause
    // as present.
    return result_ || pinned_;
  }

  // modify_owner_clause_1_0
  private static boolean modify_owner_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_owner_clause_1")) return false;
    return modify_owner_clause_1_0(builder_, level_ + 1);
  }

  // modify_owner_clause_1_0_0 | USER_REFERENCE
  private static boolean modify_owner_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_owner_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The LOGINAME ONLY form is tried before a plain user reference. Otherwise LOGINAME could be
    // taken as a user name and ONLY would be left over.
    result_ = modify_owner_clause_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOGINAME ONLY LOGIN_REFERENCE
  private static boolean modify_owner_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_owner_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_LOGINAME, ASE_ONLY);
    result_ = result_ && parseReference(builder_, level_ + 1, ASE_LOGIN_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // modify_owner_clause_2_0?
  private static boolean modify_owner_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_owner_clause_2")) return false;
    // Optional PRESERVE PERMISSIONS; its absence is not an error.
    modify_owner_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // PRESERVE PERMISSIONS
  private static boolean modify_owner_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "modify_owner_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_PRESERVE, ASE_PERMISSIONS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // CREATE PLAN STRING_LITERAL STRING_LITERAL nodef_create_plan_statement_4 nodef_create_plan_statement_5
  public static boolean nodef_create_plan_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_plan_statement")) return false;
    if (!nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    // The start offset is recorded so that a node of this type already completed at the same
    // position can be detected below and not wrapped twice.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The priority 2 passed with CREATE PLAN makes the statement pinned once both keywords match.
    // Later parts are error-reported instead of causing a rollback.
    result_ = consumeTokens(builder_, 2, ASE_CREATE, ASE_PLAN);
    pinned_ = result_;
    // Two string literals are required in sequence. Each missing one produces an error while
    // parsing continues, so both gaps can be reported.
    result_ = result_ && report_error_(builder_, parseString(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, nodef_create_plan_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && nodef_create_plan_statement_5(builder_, level_ + 1) && result_;
    // The latest done marker is checked only on success. If a subrule already completed a node of
    // this type (or a subtype) starting here, the outer marker is dropped to avoid a redundant
    // wrapper.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), ASE_NODEF_CREATE_PLAN_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_NODEF_CREATE_PLAN_STATEMENT);
    // Leaves the error-recording section with the pin state, so recovery can skip ahead after a
    // pinned but broken statement.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // nodef_create_plan_statement_4_0?
  private static boolean nodef_create_plan_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_plan_statement_4")) return false;
    // Optional INTO clause; success is unconditional.
    nodef_create_plan_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // INTO IDENTIFIER
  private static boolean nodef_create_plan_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_plan_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_INTO);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // nodef_create_plan_statement_5_0?
  private static boolean nodef_create_plan_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_plan_statement_5")) return false;
    // Optional AND SET clause; success is unconditional.
    nodef_create_plan_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // AND SET SqlVariableReference
  private static boolean nodef_create_plan_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_plan_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_AND, ASE_SET);
    // The target is parsed as a variable reference, so it can be resolved like other variable
    // uses.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ON <<p>> IDENTIFIER
  static boolean on_segment_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_segment_clause")) return false;
    // Without ON the clause is absent and fails without creating a marker.
    if (!nextTokenIs(builder_, ASE_ON)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_ON);
    // Pinned after ON, so "ON" with no segment name is reported as an error and the clause still
    // counts as present.
    pinned_ = result_;
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
