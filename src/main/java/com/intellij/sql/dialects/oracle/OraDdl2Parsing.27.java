package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Hand-written style recursive-descent rules for Oracle datafile, tempfile and user proxy clauses.
 * Each method returns true only when its rule matched. A method that returns false leaves the
 * builder where it found it, so the caller can try another alternative from the same spot.
 */
public class OraDdl2Parsing {
  /* ********************************************************** */
  // 'DATAFILE' | 'TEMPFILE'
  private static boolean datafile_tempfile_clauses_1_1_0(PsiBuilder builder_, int level_) {
    // The guard fails the rule once the nesting level passes its limit. Nothing is consumed then,
    // and callers treat it like any other mismatch.
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DATAFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_TEMPFILE);
    // Rolling back on failure restores the token position and discards anything consumed so far.
    // Dropping on success keeps the tokens but adds no tree node of its own.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // string_or_number
  private static boolean datafile_tempfile_clauses_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = string_or_number(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'SHRINK' 'TEMPFILE' string_or_number ('KEEP' size_with_measure)?
  private static boolean datafile_tempfile_clauses_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The 0 means no pin. SHRINK and TEMPFILE must both match in order, or the whole rule is
    // rolled back.
    result_ = consumeTokens(builder_, 0, ORA_SHRINK, ORA_TEMPFILE);
    result_ = result_ && datafile_tempfile_clauses_2_2(builder_, level_ + 1);
    // This part always returns true, so a missing KEEP clause never fails SHRINK TEMPFILE.
    result_ = result_ && datafile_tempfile_clauses_2_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // string_or_number
  private static boolean datafile_tempfile_clauses_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = string_or_number(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('KEEP' size_with_measure) ?
  private static boolean datafile_tempfile_clauses_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_2_3")) return false;
    // The result is ignored because the group is optional. On a mismatch the inner rule has
    // already rolled back. For example, "KEEP" followed by something that is not a size leaves
    // KEEP unconsumed while this rule still succeeds.
    datafile_tempfile_clauses_2_3_0(builder_, level_ + 1);
    return true;
  }

  // 'KEEP' size_with_measure
  private static boolean datafile_tempfile_clauses_2_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_2_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_KEEP);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'RENAME' 'DATAFILE' string (',' string)* 'TO' string (',' string)*
  private static boolean datafile_tempfile_clauses_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Source and target lists are parsed independently and their lengths are never compared. Two
    // names before TO and one after still parse.
    result_ = consumeTokens(builder_, 0, ORA_RENAME, ORA_DATAFILE);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_clauses_3_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_TO);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_clauses_3_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' string)*
  private static boolean datafile_tempfile_clauses_3_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_3_3")) return false;
    // Zero-or-more loop: it stops at the first item that fails to match, and an empty list is
    // accepted.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!datafile_tempfile_clauses_3_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would repeat forever. The guard
      // reports it and the loop stops instead.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "datafile_tempfile_clauses_3_3");
        break;
      }
      // Remember the new position so the next iteration can be checked for progress in the same
      // way.
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' string
  private static boolean datafile_tempfile_clauses_3_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_3_3_0")) return false;
    return datafile_tempfile_clauses_3_3_0_0(builder_, level_ + 1);
  }

  // ',' string
  private static boolean datafile_tempfile_clauses_3_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_3_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A trailing comma with no string after it is rolled back, which ends the list and leaves the
    // comma for the caller.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' string)*
  private static boolean datafile_tempfile_clauses_3_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_3_6")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!datafile_tempfile_clauses_3_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "datafile_tempfile_clauses_3_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' string
  private static boolean datafile_tempfile_clauses_3_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_3_6_0")) return false;
    return datafile_tempfile_clauses_3_6_0_0(builder_, level_ + 1);
  }

  // ',' string
  private static boolean datafile_tempfile_clauses_3_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_3_6_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ('DATAFILE' | 'TEMPFILE') ('ONLINE' | 'OFFLINE')
  private static boolean datafile_tempfile_clauses_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Any of the four combinations is accepted: DATAFILE or TEMPFILE, each with ONLINE or OFFLINE.
    result_ = datafile_tempfile_clauses_4_0(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_clauses_4_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'DATAFILE' | 'TEMPFILE'
  private static boolean datafile_tempfile_clauses_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_4_0")) return false;
    return datafile_tempfile_clauses_4_0_0(builder_, level_ + 1);
  }

  // 'DATAFILE' | 'TEMPFILE'
  private static boolean datafile_tempfile_clauses_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DATAFILE);
    // A failed consumeToken moves nothing, so TEMPFILE is tried at the same position.
    if (!result_) result_ = consumeToken(builder_, ORA_TEMPFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'ONLINE' | 'OFFLINE'
  private static boolean datafile_tempfile_clauses_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_4_1")) return false;
    return datafile_tempfile_clauses_4_1_0(builder_, level_ + 1);
  }

  // 'ONLINE' | 'OFFLINE'
  private static boolean datafile_tempfile_clauses_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_4_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ONLINE);
    if (!result_) result_ = consumeToken(builder_, ORA_OFFLINE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ('WITH' ('ROLE' (role_reference (',' role_reference)* | 'ALL' 'EXCEPT' role_reference (',' role_reference)*) | 'NO' 'ROLES'))? ('AUTHENTICATION' 'REQUIRED')?
  static boolean db_user_proxy_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both parts are optional, so this rule succeeds even on input that starts with neither WITH
    // nor AUTHENTICATION, consuming nothing. It fails only when the recursion guard trips.
    result_ = db_user_proxy_clauses_0(builder_, level_ + 1);
    // Order is fixed: a WITH clause, if any, must come before AUTHENTICATION REQUIRED.
    result_ = result_ && db_user_proxy_clauses_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('WITH' ('ROLE' (role_reference (',' role_reference)* | 'ALL' 'EXCEPT' role_reference (',' role_reference)*) | 'NO' 'ROLES'))?
  private static boolean db_user_proxy_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0")) return false;
    // If WITH is followed by neither a ROLE clause nor NO ROLES, the WITH is rolled back and left
    // for the caller.
    db_user_proxy_clauses_0_0(builder_, level_ + 1);
    return true;
  }

  // 'WITH' ('ROLE' (role_reference (',' role_reference)* | 'ALL' 'EXCEPT' role_reference (',' role_reference)*) | 'NO' 'ROLES')
  private static boolean db_user_proxy_clauses_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_WITH);
    result_ = result_ && db_user_proxy_clauses_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'ROLE' (role_reference (',' role_reference)* | 'ALL' 'EXCEPT' role_reference (',' role_reference)*) | 'NO' 'ROLES'
  private static boolean db_user_proxy_clauses_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1")) return false;
    return db_user_proxy_clauses_0_0_1_0(builder_, level_ + 1);
  }

  // 'ROLE' (role_reference (',' role_reference)* | 'ALL' 'EXCEPT' role_reference (',' role_reference)*) | 'NO' 'ROLES'
  private static boolean db_user_proxy_clauses_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins. ROLE is tried before NO ROLES; the
    // two start with different tokens.
    result_ = db_user_proxy_clauses_0_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = db_user_proxy_clauses_0_0_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'ROLE' (role_reference (',' role_reference)* | 'ALL' 'EXCEPT' role_reference (',' role_reference)*)
  private static boolean db_user_proxy_clauses_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ROLE must be followed by either a role list or ALL EXCEPT with a list. Otherwise ROLE is
    // rolled back with the whole WITH group.
    result_ = consumeToken(builder_, ORA_ROLE);
    result_ = result_ && db_user_proxy_clauses_0_0_1_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // role_reference (',' role_reference)* | 'ALL' 'EXCEPT' role_reference (',' role_reference)*
  private static boolean db_user_proxy_clauses_0_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0_0_1")) return false;
    return db_user_proxy_clauses_0_0_1_0_0_1_0(builder_, level_ + 1);
  }

  // role_reference (',' role_reference)* | 'ALL' 'EXCEPT' role_reference (',' role_reference)*
  private static boolean db_user_proxy_clauses_0_0_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The plain role list is tried before ALL EXCEPT. If a role reference matches at this
    // position, the ALL EXCEPT branch is never tried, so this order matters.
    result_ = db_user_proxy_clauses_0_0_1_0_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = db_user_proxy_clauses_0_0_1_0_0_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // role_reference (',' role_reference)*
  private static boolean db_user_proxy_clauses_0_0_1_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // At least one role reference is required before the optional comma-separated tail.
    result_ = parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    result_ = result_ && db_user_proxy_clauses_0_0_1_0_0_1_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' role_reference)*
  private static boolean db_user_proxy_clauses_0_0_1_0_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0_0_1_0_0_1")) return false;
    // Same progress check as the other lists: the loop ends on the first failed item or on an
    // iteration that consumed nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!db_user_proxy_clauses_0_0_1_0_0_1_0_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "db_user_proxy_clauses_0_0_1_0_0_1_0_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' role_reference
  private static boolean db_user_proxy_clauses_0_0_1_0_0_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0_0_1_0_0_1_0")) return false;
    return db_user_proxy_clauses_0_0_1_0_0_1_0_0_1_0_0(builder_, level_ + 1);
  }

  // ',' role_reference
  private static boolean db_user_proxy_clauses_0_0_1_0_0_1_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0_0_1_0_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'ALL' 'EXCEPT' role_reference (',' role_reference)*
  private static boolean db_user_proxy_clauses_0_0_1_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ALL EXCEPT needs at least one role reference after it, so ALL EXCEPT alone fails this
    // branch.
    result_ = consumeTokens(builder_, 0, ORA_ALL, ORA_EXCEPT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    result_ = result_ && db_user_proxy_clauses_0_0_1_0_0_1_0_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' role_reference)*
  private static boolean db_user_proxy_clauses_0_0_1_0_0_1_0_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0_0_1_0_1_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!db_user_proxy_clauses_0_0_1_0_0_1_0_1_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "db_user_proxy_clauses_0_0_1_0_0_1_0_1_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' role_reference
  private static boolean db_user_proxy_clauses_0_0_1_0_0_1_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0_0_1_0_1_3_0")) return false;
    return db_user_proxy_clauses_0_0_1_0_0_1_0_1_3_0_0(builder_, level_ + 1);
  }

  // ',' role_reference
  private static boolean db_user_proxy_clauses_0_0_1_0_0_1_0_1_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0_0_1_0_1_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'NO' 'ROLES'
  private static boolean db_user_proxy_clauses_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_0_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both tokens are required. NO without ROLES fails the branch, and the enclosing WITH is
    // rolled back.
    result_ = consumeTokens(builder_, 0, ORA_NO, ORA_ROLES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ('AUTHENTICATION' 'REQUIRED')?
  private static boolean db_user_proxy_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_1")) return false;
    // The result is ignored because AUTHENTICATION REQUIRED is optional. AUTHENTICATION without
    // REQUIRED is rolled back and not consumed.
    db_user_proxy_clauses_1_0(builder_, level_ + 1);
    return true;
  }

  // 'AUTHENTICATION' 'REQUIRED'
  private static boolean db_user_proxy_clauses_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_user_proxy_clauses_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_AUTHENTICATION, ORA_REQUIRED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
