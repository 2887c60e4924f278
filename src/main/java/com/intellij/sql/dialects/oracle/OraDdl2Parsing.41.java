package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing {

  /**
   * Optional wrapper: it returns true even when the inner sequence is absent, so the caller keeps
   * going. It returns false only when the recursion guard refuses this level.
   */
  private static boolean logfile_clauses_3_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clauses_3_5")) return false;
    logfile_clauses_3_5_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Matches UNRECOVERABLE DATAFILE as a whole or not at all. With pin 0, a lone UNRECOVERABLE is
   * rolled back and leaves no tokens consumed.
   */
  private static boolean logfile_clauses_3_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clauses_3_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, OraTypes.ORA_UNRECOVERABLE, OraTypes.ORA_DATAFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (group NUMBER) | ('(' string (',' string)* ')') | string
  static boolean logfile_descriptor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_descriptor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = logfile_descriptor_0(builder_, level_ + 1);
    if (!result_) result_ = logfile_descriptor_1(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ora_group  NUMBER
  private static boolean logfile_descriptor_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_descriptor_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OraTypes.ORA_GROUP);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' string (',' string)* ')'
  private static boolean logfile_descriptor_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_descriptor_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && logfile_descriptor_1_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' string)*
  private static boolean logfile_descriptor_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_descriptor_1_2")) return false;
    // The offset is taken before the first pass so every pass can be checked for progress.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!logfile_descriptor_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If a pass succeeded without moving the offset, the guard is reported and the loop stops.
      // Without this check, a match that consumes nothing would repeat forever.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "logfile_descriptor_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' string)
  private static boolean logfile_descriptor_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_descriptor_1_2_0")) return false;
    return logfile_descriptor_1_2_0_0(builder_, level_ + 1);
  }

  // ',' string
  private static boolean logfile_descriptor_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_descriptor_1_2_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // recover (managed standby database ... | to logical standby ...)
  static boolean managed_standby_recovery(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery")) return false;
    if (!nextTokenIs(builder_, ORA_RECOVER)) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_RECOVER);
    result_ = result_ && managed_standby_recovery_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean managed_standby_recovery_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1")) return false;
    return managed_standby_recovery_1_0(builder_, level_ + 1);
  }

  // managed standby database ... | to logical standby ...
  private static boolean managed_standby_recovery_1_0(PsiBuilder builder_, int level_) {
    // The two forms start with different keywords, MANAGED and TO, so at most one of them can
    // match here.
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = managed_standby_recovery_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = managed_standby_recovery_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // managed standby database (option+ | finish | cancel)?
  private static boolean managed_standby_recovery_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_MANAGED, ORA_STANDBY, ORA_DATABASE);
    result_ = result_ && managed_standby_recovery_1_0_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (option+ | finish | cancel)?
  private static boolean managed_standby_recovery_1_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_0_3")) return false;
    managed_standby_recovery_1_0_0_3_0(builder_, level_ + 1);
    return true;
  }

  // option+ | finish | cancel
  private static boolean managed_standby_recovery_1_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = managed_standby_recovery_1_0_0_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_FINISH);
    if (!result_) result_ = consumeToken(builder_, OraTypes.ORA_CANCEL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // option+
  private static boolean managed_standby_recovery_1_0_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_0_3_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = managed_standby_recovery_1_0_0_3_0_0_0(builder_, level_ + 1);
    // The offset is taken after the first required match, so the progress check below compares
    // against what that match consumed.
    int offset_ = builder_.getCurrentOffset(); // closure
    while (result_) {
      if (!managed_standby_recovery_1_0_0_3_0_0_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A repeat that consumed nothing ends the loop after reporting it, instead of spinning in
      // place.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "managed_standby_recovery_1_0_0_3_0_0");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // option
  private static boolean managed_standby_recovery_1_0_0_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_0_3_0_0_0")) return false;
    return managed_standby_recovery_1_0_0_3_0_0_0_0(builder_, level_ + 1);
  }

  // using current logfile
  // disconnect [from session]
  // nodelay
  // until (change n | consistent)
  private static boolean managed_standby_recovery_1_0_0_3_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_0_3_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = managed_standby_recovery_1_0_0_3_0_0_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = managed_standby_recovery_1_0_0_3_0_0_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, OraTypes.ORA_NODELAY);
    if (!result_) result_ = managed_standby_recovery_1_0_0_3_0_0_0_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // using current logfile
  private static boolean managed_standby_recovery_1_0_0_3_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_0_3_0_0_0_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_USING, ORA_CURRENT, ORA_LOGFILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // disconnect [from session]
  private static boolean managed_standby_recovery_1_0_0_3_0_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_0_3_0_0_0_0_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OraTypes.ORA_DISCONNECT);
    result_ = result_ && managed_standby_recovery_1_0_0_3_0_0_0_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // from session?
  private static boolean managed_standby_recovery_1_0_0_3_0_0_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_0_3_0_0_0_0_1_1")) return false;
    managed_standby_recovery_1_0_0_3_0_0_0_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // from session
  private static boolean managed_standby_recovery_1_0_0_3_0_0_0_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_0_3_0_0_0_0_1_1_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_FROM, ORA_SESSION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // until (change n | consistent)
  private static boolean managed_standby_recovery_1_0_0_3_0_0_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_0_3_0_0_0_0_3")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_UNTIL);
    result_ = result_ && managed_standby_recovery_1_0_0_3_0_0_0_0_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CONSISTENT|(CHANGE NUMBER)
  private static boolean managed_standby_recovery_1_0_0_3_0_0_0_0_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_0_3_0_0_0_0_3_1")) return false;
    return managed_standby_recovery_1_0_0_3_0_0_0_0_3_1_0(builder_, level_ + 1);
  }

  /**
   * CHANGE NUMBER is tried first, then CONSISTENT. The two start with different tokens, so
   * swapping the order would not change which one matches.
   */
  private static boolean managed_standby_recovery_1_0_0_3_0_0_0_0_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_0_3_0_0_0_0_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = managed_standby_recovery_1_0_0_3_0_0_0_0_3_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_CONSISTENT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHANGE NUMBER
  private static boolean managed_standby_recovery_1_0_0_3_0_0_0_0_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_0_3_0_0_0_0_3_1_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CHANGE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // to logical standby (database_reference | keep identity)
  private static boolean managed_standby_recovery_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_TO, ORA_LOGICAL, ORA_STANDBY);
    result_ = result_ && managed_standby_recovery_1_0_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // database_reference | keep identity
  private static boolean managed_standby_recovery_1_0_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_1_3")) return false;
    return managed_standby_recovery_1_0_1_3_0(builder_, level_ + 1);
  }

  // database_reference | keep identity
  private static boolean managed_standby_recovery_1_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_REFERENCE);
    if (!result_) result_ = managed_standby_recovery_1_0_1_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // keep identity
  private static boolean managed_standby_recovery_1_0_1_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_standby_recovery_1_0_1_3_0_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_KEEP, ORA_IDENTITY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // set standby database to maximize (protection | availability | performance)
  static boolean maximize_standby_db_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "maximize_standby_db_clause")) return false;
    if (!nextTokenIs(builder_, ORA_SET)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin argument 1: after the prefix has matched up to the pin, the result is pinned. If the
    // mode keyword after MAXIMIZE is then missing or unrecognised, the marker is kept and the
    // method still returns true. Callers therefore see a committed clause with an error and do not
    // backtrack to another alternative.
    result_ = consumeTokens(builder_, 1, ORA_SET, ORA_STANDBY, ORA_DATABASE, ORA_TO, ORA_MAXIMIZE);
    pinned_ = result_; // pin = 1
    result_ = result_ && maximize_standby_db_clause_5(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The error section is exited on every path, including failure, so it stays balanced with the
    // enter call above.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // protection|availability|performance
  private static boolean maximize_standby_db_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "maximize_standby_db_clause_5")) return false;
    return maximize_standby_db_clause_5_0(builder_, level_ + 1);
  }

  private static boolean maximize_standby_db_clause_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "maximize_standby_db_clause_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PROTECTION);
    if (!result_) result_ = consumeToken(builder_, ORA_AVAILABILITY);
    if (!result_) result_ = consumeToken(builder_, ORA_PERFORMANCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // maxsize followed by its size specification
  static boolean maxsize_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "maxsize_clause")) return false;
    if (!nextTokenIs(builder_, ORA_MAXSIZE)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_MAXSIZE);
    pinned_ = result_; // pin = 1
    result_ = result_ && maxsize_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean maxsize_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "maxsize_clause_1")) return false;
    return maxsize_clause_1_0(builder_, level_ + 1);
  }
}
