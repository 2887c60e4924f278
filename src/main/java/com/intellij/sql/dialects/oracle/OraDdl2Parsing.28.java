package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parser rules for Oracle DDL clauses such as database link authentication,
 * deallocation, default settings and dependent-object handling.
 */
public class OraDdl2Parsing {

  /**
   * Accepts only the full AUTHENTICATED BY user IDENTIFIED BY sequence. If any part fails, the
   * marker rolls back, so the caller sees no tokens consumed and can try another clause.
   */
  static boolean dblink_authentication(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dblink_authentication")) return false;
    // This cheap look-ahead rejects other input before a marker is created. It must stay in step
    // with the first token consumed below.
    if (!nextTokenIs(builder_, ORA_AUTHENTICATED)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_AUTHENTICATED, ORA_BY);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    result_ = result_ && OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * This is the only rule in this class that pins. Once DEALLOCATE UNUSED is consumed, the marker
   * is kept and the method reports success even if the tail is malformed. The error-recording
   * section then reports the problem, so callers do not backtrack into other alternatives.
   */
  static boolean deallocate_unused_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deallocate_unused_clause")) return false;
    if (!nextTokenIs(builder_, ORA_DEALLOCATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin argument is 1 here, where every other call in this class passes 0. That difference
    // is what lets pinned_ be set after the leading tokens.
    result_ = consumeTokens(builder_, 1, ORA_DEALLOCATE, ORA_UNUSED);
    pinned_ = result_;
    result_ = result_ && deallocate_unused_clause_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning pinned_ as well means that, past DEALLOCATE UNUSED, this rule never yields false
    // to its caller.
    return result_ || pinned_;
  }

  // ('KEEP' size_with_measure) ?
  private static boolean deallocate_unused_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deallocate_unused_clause_2")) return false;
    // The KEEP part is optional, so its result is ignored. A KEEP without a valid size is rolled
    // back and left unconsumed.
    deallocate_unused_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // 'KEEP' size_with_measure
  private static boolean deallocate_unused_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deallocate_unused_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_KEEP);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * This is an ordered choice: the first alternative that matches wins and the rest are not tried.
   * Each failed alternative rolls back its own tokens, so the next one starts from the same
   * position.
   */
  static boolean default_settings_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_settings_clauses")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = default_settings_clauses_0(builder_, level_ + 1);
    if (!result_) result_ = default_settings_clauses_1(builder_, level_ + 1);
    // This alternative and the one before both start with DEFAULT. They are told apart by the
    // second token (TABLESPACE versus TEMPORARY), so swapping them still parses the same input.
    if (!result_) result_ = default_settings_clauses_2(builder_, level_ + 1);
    if (!result_) result_ = default_settings_clauses_3(builder_, level_ + 1);
    if (!result_) result_ = default_settings_clauses_4(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.flashback_mode_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.set_time_zone_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'SET' 'DEFAULT' ('BIGFILE' | 'SMALLFILE') 'TABLESPACE'
  private static boolean default_settings_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_settings_clauses_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A SET DEFAULT with neither BIGFILE nor SMALLFILE fails here as a whole. Nothing stays
    // consumed, so later alternatives such as the time zone clause still get to see SET.
    result_ = consumeTokens(builder_, 0, ORA_SET, ORA_DEFAULT);
    result_ = result_ && default_settings_clauses_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_TABLESPACE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('BIGFILE' | 'SMALLFILE')
  private static boolean default_settings_clauses_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_settings_clauses_0_2")) return false;
    return default_settings_clauses_0_2_0(builder_, level_ + 1);
  }

  // 'BIGFILE' | 'SMALLFILE'
  private static boolean default_settings_clauses_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_settings_clauses_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BIGFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_SMALLFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'DEFAULT' 'TABLESPACE' tablespace_ref
  private static boolean default_settings_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_settings_clauses_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_DEFAULT, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'DEFAULT' 'TEMPORARY' 'TABLESPACE' default_settings_clauses_2_3
  private static boolean default_settings_clauses_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_settings_clauses_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_DEFAULT, ORA_TEMPORARY, ORA_TABLESPACE);
    result_ = result_ && default_settings_clauses_2_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // tablespace_ref | tablespace_group_name
  private static boolean default_settings_clauses_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_settings_clauses_2_3")) return false;
    return default_settings_clauses_2_3_0(builder_, level_ + 1);
  }

  // tablespace_ref | tablespace_group_name
  private static boolean default_settings_clauses_2_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_settings_clauses_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    // A tablespace reference is tried first. A group name is tried only when that fails.
    if (!result_) result_ = OraDdlParsing.tablespace_group_name(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'RENAME' 'GLOBAL_NAME' 'TO' database_ref '.' IDENTIFIER ('.' IDENTIFIER)*
  private static boolean default_settings_clauses_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_settings_clauses_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The new global name needs at least one dotted part after the database reference. For
    // example, "RENAME GLOBAL_NAME TO db.a" matches, while "RENAME GLOBAL_NAME TO db" fails and
    // rolls back.
    result_ = consumeTokens(builder_, 0, ORA_RENAME, ORA_GLOBAL_NAME, ORA_TO);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_DOT);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && default_settings_clauses_3_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('.' IDENTIFIER)*
  private static boolean default_settings_clauses_3_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_settings_clauses_3_6")) return false;
    // The loop takes "." IDENTIFIER pairs until one fails. For "db.a.b.c", the call above takes
    // ".a" and this loop takes ".b" and ".c".
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!default_settings_clauses_3_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This stops the loop if an iteration reports success without advancing, which would
      // otherwise repeat forever at the same offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "default_settings_clauses_3_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // '.' IDENTIFIER
  private static boolean default_settings_clauses_3_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_settings_clauses_3_6_0")) return false;
    return default_settings_clauses_3_6_0_0(builder_, level_ + 1);
  }

  // '.' IDENTIFIER
  private static boolean default_settings_clauses_3_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_settings_clauses_3_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DOT);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('ENABLE' 'BLOCK' 'CHANGE' 'TRACKING' ... | 'DISABLE' 'BLOCK' 'CHANGE' 'TRACKING')
  private static boolean default_settings_clauses_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_settings_clauses_4")) return false;
    return default_settings_clauses_4_0(builder_, level_ + 1);
  }

  // 'ENABLE' 'BLOCK' 'CHANGE' 'TRACKING' ... | 'DISABLE' 'BLOCK' 'CHANGE' 'TRACKING'
  private static boolean default_settings_clauses_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_settings_clauses_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = default_settings_clauses_4_0_0(builder_, level_ + 1);
    if (!result_) result_ = default_settings_clauses_4_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'ENABLE' 'BLOCK' 'CHANGE' 'TRACKING' default_settings_clauses_4_0_0_4
  private static boolean default_settings_clauses_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_settings_clauses_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_ENABLE, ORA_BLOCK, ORA_CHANGE, ORA_TRACKING);
    // The USING FILE part is optional. If its string is missing, it rolls back and ENABLE BLOCK
    // CHANGE TRACKING alone still succeeds, leaving USING FILE for the caller.
    result_ = result_ && default_settings_clauses_4_0_0_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('USING' 'FILE' <<string>> 'REUSE' ?) ?
  private static boolean default_settings_clauses_4_0_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_settings_clauses_4_0_0_4")) return false;
    default_settings_clauses_4_0_0_4_0(builder_, level_ + 1);
    return true;
  }

  // 'USING' 'FILE' <<string>> 'REUSE' ?
  private static boolean default_settings_clauses_4_0_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_settings_clauses_4_0_0_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_USING, ORA_FILE);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && default_settings_clauses_4_0_0_4_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'REUSE' ?
  private static boolean default_settings_clauses_4_0_0_4_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_settings_clauses_4_0_0_4_0_3")) return false;
    // REUSE is optional, so a missing REUSE never fails the USING FILE part.
    consumeToken(builder_, ORA_REUSE);
    return true;
  }

  // 'DISABLE' 'BLOCK' 'CHANGE' 'TRACKING'
  private static boolean default_settings_clauses_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_settings_clauses_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_DISABLE, ORA_BLOCK, ORA_CHANGE, ORA_TRACKING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'INVALIDATE' | 'CASCADE' dependent_handling_clause_1_1 dependent_handling_clause_1_2
  static boolean dependent_handling_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dependent_handling_clause")) return false;
    // Both alternatives are checked here so input starting with neither keyword is rejected before
    // any marker is made.
    if (!(nextTokenIs(builder_, ORA_CASCADE) || nextTokenIs(builder_, ORA_INVALIDATE))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INVALIDATE);
    // Both trailing parts of the CASCADE branch are optional, so a bare CASCADE is a complete
    // match.
    if (!result_) result_ = dependent_handling_clause_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'CASCADE' dependent_handling_clause_1_1 dependent_handling_clause_1_2
  private static boolean dependent_handling_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dependent_handling_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CASCADE);
    result_ = result_ && dependent_handling_clause_1_1(builder_, level_ + 1);
    result_ = result_ && dependent_handling_clause_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // dependent_handling_clause_1_1_0 ?
  private static boolean dependent_handling_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dependent_handling_clause_1_1")) return false;
    dependent_handling_clause_1_1_0(builder_, level_ + 1);
    return true;
  }

  // dependent_handling_clause_1_1_0_0
  private static boolean dependent_handling_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dependent_handling_clause_1_1_0")) return false;
    return dependent_handling_clause_1_1_0_0(builder_, level_ + 1);
  }

  // 'CONVERT' 'TO' 'SUBSTITUTABLE' | 'NOT' ? 'INCLUDING' 'TABLE' 'DATA'
  private static boolean dependent_handling_clause_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dependent_handling_clause_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = dependent_handling_clause_1_1_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = dependent_handling_clause_1_1_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'CONVERT' 'TO' 'SUBSTITUTABLE'
  private static boolean dependent_handling_clause_1_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dependent_handling_clause_1_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_CONVERT, ORA_TO, ORA_SUBSTITUTABLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'NOT' ? 'INCLUDING' 'TABLE' 'DATA'
  private static boolean dependent_handling_clause_1_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dependent_handling_clause_1_1_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This always succeeds. If NOT is consumed but INCLUDING TABLE DATA does not follow, the
    // rollback below also gives NOT back.
    result_ = dependent_handling_clause_1_1_0_0_1_0(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_INCLUDING, ORA_TABLE, ORA_DATA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'NOT' ?
  private static boolean dependent_handling_clause_1_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dependent_handling_clause_1_1_0_0_1_0")) return false;
    consumeToken(builder_, ORA_NOT);
    return true;
  }

  // dependent_handling_clause_1_2_0 ?
  private static boolean dependent_handling_clause_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dependent_handling_clause_1_2")) return false;
    // The result is ignored because this part is optional. A FORCE without an exceptions clause
    // after it is rolled back and left unconsumed, and CASCADE still succeeds.
    dependent_handling_clause_1_2_0(builder_, level_ + 1);
    return true;
  }

  // 'FORCE' ? exceptions_clause
  private static boolean dependent_handling_clause_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dependent_handling_clause_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = dependent_handling_clause_1_2_0_0(builder_, level_ + 1);
    // FORCE is accepted only together with an exceptions clause. This rule never takes FORCE on
    // its own.
    result_ = result_ && exceptions_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'FORCE' ?
  private static boolean dependent_handling_clause_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dependent_handling_clause_1_2_0_0")) return false;
    consumeToken(builder_, ORA_FORCE);
    return true;
  }

}
