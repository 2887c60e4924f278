package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OraDdl2Parsing {

  // ORA_COMMA STRING
  private static boolean drop_diskgroup_file_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_diskgroup_file_clause_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    // The comma and the string are matched together. A bare comma is rolled back, so a caller can
    // still see it.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_DROP ORA_PARTITION partition_reference
  static boolean drop_index_partition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_partition")) return false;
    // This fast exit on the first token avoids creating and rolling back a marker when the input
    // cannot start this rule.
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DROP and PARTITION must both match. A lone DROP fails the rule and is rolled back.
    result_ = consumeTokens(builder_, 0, ORA_DROP, ORA_PARTITION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_DROP ORA_STANDBY? ORA_LOGFILE drop_logfile_clauses_3
  static boolean drop_logfile_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_logfile_clauses")) return false;
    // The first token must be DROP. STANDBY is optional and LOGFILE is mandatory after it.
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DROP);
    // STANDBY is optional: this step consumes it if it is present and always succeeds.
    result_ = result_ && drop_logfile_clauses_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LOGFILE);
    result_ = result_ && drop_logfile_clauses_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_STANDBY?
  private static boolean drop_logfile_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_logfile_clauses_1")) return false;
    // The token is consumed only when it is present, and its absence is not an error.
    consumeToken(builder_, ORA_STANDBY);
    return true;
  }

  // drop_logfile_clauses_3_0
  private static boolean drop_logfile_clauses_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_logfile_clauses_3")) return false;
    // A failing recursion guard returns false, and the caller then treats the rule as not matched.
    return drop_logfile_clauses_3_0(builder_, level_ + 1);
  }

  // drop_logfile_clauses_3_0_0 | drop_logfile_clauses_3_0_1
  private static boolean drop_logfile_clauses_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_logfile_clauses_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = drop_logfile_clauses_3_0_0(builder_, level_ + 1);
    // This is an ordered choice. The logfile descriptor list is tried first, and MEMBER 'file' is
    // tried only if that fails. Because each failed branch rolls back, the second branch starts at
    // the same offset as the first.
    if (!result_) result_ = drop_logfile_clauses_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (logfile_descriptor (drop_logfile_clauses_3_0_0_1)*)
  private static boolean drop_logfile_clauses_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_logfile_clauses_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // At least one logfile descriptor is required. Only the following ", descriptor" repetitions
    // may be absent.
    result_ = logfile_descriptor(builder_, level_ + 1);
    result_ = result_ && drop_logfile_clauses_3_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (drop_logfile_clauses_3_0_0_1_0)*
  private static boolean drop_logfile_clauses_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_logfile_clauses_3_0_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_logfile_clauses_3_0_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would repeat forever, so the loop
      // reports it through the guard and stops. Zero matches still returns true, so the list may
      // be empty.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_logfile_clauses_3_0_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // drop_logfile_clauses_3_0_0_1_0_0
  private static boolean drop_logfile_clauses_3_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_logfile_clauses_3_0_0_1_0")) return false;
    return drop_logfile_clauses_3_0_0_1_0_0(builder_, level_ + 1);
  }

  // ORA_COMMA logfile_descriptor
  private static boolean drop_logfile_clauses_3_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_logfile_clauses_3_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    // If the comma is not followed by a descriptor, the comma is rolled back too. The list then
    // ends before it, and the comma is left for the caller.
    result_ = result_ && logfile_descriptor(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_MEMBER STRING (drop_logfile_clauses_3_0_1_2_0)*
  private static boolean drop_logfile_clauses_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_logfile_clauses_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // After MEMBER, at least one string is required. Further strings must each be preceded by a
    // comma.
    result_ = consumeToken(builder_, ORA_MEMBER);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && drop_logfile_clauses_3_0_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (drop_logfile_clauses_3_0_1_2_0)*
  private static boolean drop_logfile_clauses_3_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_logfile_clauses_3_0_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_logfile_clauses_3_0_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same progress check as the descriptor list: a successful ", STRING" match that consumes
      // nothing ends the loop instead of spinning.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_logfile_clauses_3_0_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // drop_logfile_clauses_3_0_1_2_0_0
  private static boolean drop_logfile_clauses_3_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_logfile_clauses_3_0_1_2_0")) return false;
    return drop_logfile_clauses_3_0_1_2_0_0(builder_, level_ + 1);
  }

  // ORA_COMMA STRING
  private static boolean drop_logfile_clauses_3_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_logfile_clauses_3_0_1_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    // A comma with no string after it is undone as a unit, which ends the member list at the
    // previous string.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ORA_VALIDATE | ORA_NOVALIDATE)? (ORA_UNIQUE column_list_as_ref_list | ORA_PRIMARY ORA_KEY | ORA_CONSTRAINT constraint_reference) using_index_clause? exceptions_clause? ORA_CASCADE? ((ORA_KEEP | ORA_DROP) ORA_INDEX)?
  static boolean enable_disable_clause_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_clause_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The steps run in grammar order, and every step except the constraint target always returns
    // true. So the tail fails only when none of UNIQUE, PRIMARY KEY or CONSTRAINT is found after
    // the optional VALIDATE/NOVALIDATE. In that case the whole tail is rolled back.
    result_ = enable_disable_clause_tail_0(builder_, level_ + 1);
    result_ = result_ && enable_disable_clause_tail_1(builder_, level_ + 1);
    result_ = result_ && enable_disable_clause_tail_2(builder_, level_ + 1);
    result_ = result_ && enable_disable_clause_tail_3(builder_, level_ + 1);
    result_ = result_ && enable_disable_clause_tail_4(builder_, level_ + 1);
    result_ = result_ && enable_disable_clause_tail_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ORA_VALIDATE | ORA_NOVALIDATE)?
  private static boolean enable_disable_clause_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_clause_tail_0")) return false;
    // The result is ignored on purpose, because the keyword is optional. A miss has already rolled
    // back, and the tail continues at the same position.
    enable_disable_clause_tail_0_0(builder_, level_ + 1);
    return true;
  }

  // ORA_VALIDATE | ORA_NOVALIDATE
  private static boolean enable_disable_clause_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_clause_tail_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_VALIDATE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOVALIDATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ORA_UNIQUE column_list_as_ref_list | ORA_PRIMARY ORA_KEY | ORA_CONSTRAINT constraint_reference)
  private static boolean enable_disable_clause_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_clause_tail_1")) return false;
    return enable_disable_clause_tail_1_0(builder_, level_ + 1);
  }

  // ORA_UNIQUE column_list_as_ref_list | ORA_PRIMARY ORA_KEY | ORA_CONSTRAINT constraint_reference
  private static boolean enable_disable_clause_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_clause_tail_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order, and the first to match wins. Each alternative starts with a
    // distinct keyword, so at most one can consume its leading token.
    result_ = enable_disable_clause_tail_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = enable_disable_clause_tail_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = enable_disable_clause_tail_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_UNIQUE column_list_as_ref_list
  private static boolean enable_disable_clause_tail_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_clause_tail_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_UNIQUE);
    // UNIQUE must be followed by a column list. Otherwise this alternative fails and the other two
    // are tried from the original offset.
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_PRIMARY ORA_KEY
  private static boolean enable_disable_clause_tail_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_clause_tail_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PRIMARY without KEY fails and is rolled back, so the next alternative starts at PRIMARY
    // again.
    result_ = consumeTokens(builder_, 0, ORA_PRIMARY, ORA_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_CONSTRAINT constraint_reference
  private static boolean enable_disable_clause_tail_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_clause_tail_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CONSTRAINT);
    // The constraint name is parsed as a reference element, so it is resolved rather than treated
    // as a declaration.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // using_index_clause?
  private static boolean enable_disable_clause_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_clause_tail_2")) return false;
    // The clause is optional. A partial match is expected to roll itself back, and the result is
    // ignored so the tail goes on.
    using_index_clause(builder_, level_ + 1);
    return true;
  }

  // exceptions_clause?
  private static boolean enable_disable_clause_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_clause_tail_3")) return false;
    // The exceptions clause is optional, and a miss leaves the position unchanged.
    exceptions_clause(builder_, level_ + 1);
    return true;
  }

  // ORA_CASCADE?
  private static boolean enable_disable_clause_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_clause_tail_4")) return false;
    // CASCADE is optional. It is tried after the exceptions clause, so that order must match the
    // input order.
    consumeToken(builder_, ORA_CASCADE);
    return true;
  }

  // ((ORA_KEEP | ORA_DROP) ORA_INDEX)?
  private static boolean enable_disable_clause_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_clause_tail_5")) return false;
    enable_disable_clause_tail_5_0(builder_, level_ + 1);
    return true;
  }

  // (ORA_KEEP | ORA_DROP) ORA_INDEX
  private static boolean enable_disable_clause_tail_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_clause_tail_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both the KEEP/DROP keyword and INDEX must match. Otherwise the whole optional group is
    // undone and the tail still succeeds without it.
    result_ = enable_disable_clause_tail_5_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_INDEX);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_KEEP | ORA_DROP
  private static boolean enable_disable_clause_tail_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_clause_tail_5_0_0")) return false;
    return enable_disable_clause_tail_5_0_0_0(builder_, level_ + 1);
  }

  // ORA_KEEP | ORA_DROP
  private static boolean enable_disable_clause_tail_5_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_clause_tail_5_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_KEEP);
    // DROP is accepted here only as part of "DROP INDEX". If INDEX does not follow, the enclosing
    // marker rolls back, which leaves DROP unconsumed for whatever parses next.
    if (!result_) result_ = consumeToken(builder_, ORA_DROP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // enable_disable ORA_VOLUME (asm_volume (ORA_COMMA asm_volume)* | ORA_ALL)
  static boolean enable_disable_volume(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_volume")) return false;
    // This cheap look-ahead rejects input that cannot start an ENABLE or DISABLE before any marker
    // is created. The keyword itself is then consumed by enable_disable.
    if (!nextTokenIs(builder_, ORA_DISABLE) && !nextTokenIs(builder_, ORA_ENABLE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.enable_disable(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_VOLUME);
    // After VOLUME, either a comma-separated list of at least one volume or ALL is required.
    // Without one, the whole statement part is rolled back.
    result_ = result_ && enable_disable_volume_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // asm_volume (ORA_COMMA asm_volume)* | ORA_ALL
  private static boolean enable_disable_volume_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_volume_2")) return false;
    return enable_disable_volume_2_0(builder_, level_ + 1);
  }

  // asm_volume (ORA_COMMA asm_volume)* | ORA_ALL
  private static boolean enable_disable_volume_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_volume_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = enable_disable_volume_2_0_0(builder_, level_ + 1);
    // ALL is tried only after the volume list fails. A volume name always takes priority.
    if (!result_) result_ = consumeToken(builder_, ORA_ALL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // asm_volume (ORA_COMMA asm_volume)*
  private static boolean enable_disable_volume_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_volume_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = asm_volume(builder_, level_ + 1);
    result_ = result_ && enable_disable_volume_2_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ORA_COMMA asm_volume)*
  private static boolean enable_disable_volume_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_volume_2_0_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!enable_disable_volume_2_0_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the ", asm_volume" loop when a match leaves the offset unchanged. A trailing comma
      // with no volume after it fails the inner sequence and is rolled back, so the comma stays
      // unconsumed.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "enable_disable_volume_2_0_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ORA_COMMA asm_volume
  private static boolean enable_disable_volume_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_volume_2_0_0_1_0")) return false;
    return enable_disable_volume_2_0_0_1_0_0(builder_, level_ + 1);
  }

  // ORA_COMMA asm_volume
  private static boolean enable_disable_volume_2_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_volume_2_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && asm_volume(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // end_session_clauses_0_0 end_session_clauses_1
  static boolean end_session_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "end_session_clauses")) return false;
    // Only DISCONNECT or KILL can begin this clause. Any other first token fails here without
    // allocating a marker.
    if (!nextTokenIs(builder_, ORA_DISCONNECT) && !nextTokenIs(builder_, ORA_KILL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both parts are required in sequence. A failure in either one restores the position to before
    // DISCONNECT or KILL.
    result_ = end_session_clauses_0(builder_, level_ + 1);
    result_ = result_ && end_session_clauses_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // end_session_clauses_0_0
  private static boolean end_session_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "end_session_clauses_0")) return false;
    return end_session_clauses_0_0(builder_, level_ + 1);
  }

  // end_session_clauses_0_0_0 | end_session_clauses_0_0_1
  private static boolean end_session_clauses_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "end_session_clauses_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = end_session_clauses_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = end_session_clauses_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
