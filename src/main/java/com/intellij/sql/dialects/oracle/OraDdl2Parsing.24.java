package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * Each rule presets result_ to false and then overwrites it, and uses a uniform if/else shape.
 * These warnings would otherwise fire on nearly every method.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDdl2Parsing {
  /* ********************************************************** */
  // SEQUENCE number
  //        | CHANGE number
  //        | CURRENT NOSWITCH?
  //        | GROUP number
  //        | LOGFILE STRING (USING BACKUP CONTROLFILE)?
  //        | NEXT
  //        | ALL
  private static boolean archive_log_clause_3_0_0_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false when the nesting level gets too deep. That stops the parse
    // here instead of overflowing the stack; every nested call passes level_ + 1 so the guard can
    // count depth.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "archive_log_clause_3_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins. Each begins with a different
    // keyword, so reordering would not change results.
    result_ = archive_log_clause_3_0_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = archive_log_clause_3_0_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = archive_log_clause_3_0_0_0_2(builder_, level_ + 1);
    if (!result_) result_ = archive_log_clause_3_0_0_0_3(builder_, level_ + 1);
    if (!result_) result_ = archive_log_clause_3_0_0_0_4(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALL);
    // Rolling back restores the position to the first token of the group. A caller that tries
    // something else then starts from the same token.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SEQUENCE number
  private static boolean archive_log_clause_3_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "archive_log_clause_3_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SEQUENCE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CHANGE number
  private static boolean archive_log_clause_3_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "archive_log_clause_3_0_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CHANGE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CURRENT NOSWITCH?
  private static boolean archive_log_clause_3_0_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "archive_log_clause_3_0_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CURRENT);
    result_ = result_ && archive_log_clause_3_0_0_0_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOSWITCH?
  private static boolean archive_log_clause_3_0_0_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "archive_log_clause_3_0_0_0_2_1")) return false;
    // The NOSWITCH token is optional, so its absence is not a failure and nothing is rolled back.
    // This always returns true unless the recursion guard trips.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOSWITCH);
    return true;
  }

  // GROUP number
  private static boolean archive_log_clause_3_0_0_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "archive_log_clause_3_0_0_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_GROUP);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOGFILE STRING (USING BACKUP CONTROLFILE)?
  private static boolean archive_log_clause_3_0_0_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "archive_log_clause_3_0_0_0_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOGFILE);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    // The trailing group is optional; LOGFILE followed by a string is already a full match.
    result_ = result_ && archive_log_clause_3_0_0_0_4_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (USING BACKUP CONTROLFILE)?
  private static boolean archive_log_clause_3_0_0_0_4_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "archive_log_clause_3_0_0_0_4_2")) return false;
    // The inner rule rolls back its own partial match, so a partial USING BACKUP leaves the
    // position just after the string.
    archive_log_clause_3_0_0_0_4_2_0(builder_, level_ + 1);
    return true;
  }

  // USING BACKUP CONTROLFILE
  private static boolean archive_log_clause_3_0_0_0_4_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "archive_log_clause_3_0_0_0_4_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_USING, OraTypes.ORA_BACKUP,
        OraTypes.ORA_CONTROLFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (TO STRING)?
  private static boolean archive_log_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "archive_log_clause_3_0_1")) return false;
    // TO followed by a string is optional; if the string is missing, TO is given back as well.
    archive_log_clause_3_0_1_0(builder_, level_ + 1);
    return true;
  }

  // TO STRING
  private static boolean archive_log_clause_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "archive_log_clause_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // identifier
  static boolean asm_volume(PsiBuilder builder_, int level_) {
    // This is a single identifier with no marker or guard of its own; on failure the position is
    // left to consumeIdentifier.
    return SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // AUTOEXTEND (OFF | ON (NEXT size_with_measure)? maxsize_clause?)
  static boolean autoextend_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "autoextend_clause")) return false;
    // This cheap look-ahead returns false before any marker or error section is opened, so a
    // non-matching token costs nothing and records no error.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_AUTOEXTEND)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This pairs with exitErrorRecordingSection below. Both must run on every path past the
    // look-ahead, or the builder's section bookkeeping is left unbalanced.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AUTOEXTEND);
    // Pin = 1 means that once AUTOEXTEND is consumed the clause is committed. A later failure
    // inside the parentheses no longer undoes the keyword; it is left for the error section to
    // report.
    pinned_ = result_; // pin = 1
    result_ = result_ && autoextend_clause_1(builder_, level_ + 1);
    // The marker is rolled back only if nothing was pinned. A pinned but incomplete clause keeps
    // its consumed tokens, so the caller does not try another alternative over them.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // The section's verdict replaces result_; pinned_ is passed in so errors are recorded for a
    // committed but incomplete clause.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // This returns true even when the tail failed after the pin, so the enclosing rule carries on
    // past the reported error instead of backtracking.
    return result_ || pinned_;
  }

  // (OFF | ON (NEXT size_with_measure)? maxsize_clause?)
  private static boolean autoextend_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "autoextend_clause_1")) return false;
    // The parenthesised group adds no node of its own; it just delegates to the choice inside.
    return autoextend_clause_1_0(builder_, level_ + 1);
  }

  // OFF | ON (NEXT size_with_measure)? maxsize_clause?
  private static boolean autoextend_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "autoextend_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OFF is tried before the ON branch. Each starts with its own keyword, so the order does not
    // change which input matches.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OFF);
    if (!result_) result_ = autoextend_clause_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ON (NEXT size_with_measure)? maxsize_clause?
  private static boolean autoextend_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "autoextend_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON alone is a complete match, because both following parts are optional and always succeed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON);
    result_ = result_ && autoextend_clause_1_0_1_1(builder_, level_ + 1);
    result_ = result_ && autoextend_clause_1_0_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (NEXT size_with_measure)?
  private static boolean autoextend_clause_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "autoextend_clause_1_0_1_1")) return false;
    autoextend_clause_1_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // NEXT size_with_measure
  private static boolean autoextend_clause_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "autoextend_clause_1_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If NEXT is found but size_with_measure fails, this marker gives NEXT back. The optional
    // wrapper still succeeds, leaving NEXT unconsumed after ON.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NEXT);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // maxsize_clause?
  private static boolean autoextend_clause_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "autoextend_clause_1_0_1_2")) return false;
    // maxsize_clause is optional, so its outcome is ignored and this step always succeeds.
    maxsize_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CHECK DATAFILES (GLOBAL | LOCAL)?
  static boolean check_datafiles_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_datafiles_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CHECK)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 1 gives the pin position inside the token run, matching the pin = 1 recorded below.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_CHECK, OraTypes.ORA_DATAFILES);
    // pinned_ follows the whole two-token run, so a lone CHECK without DATAFILES is rolled back.
    // Another rule starting with CHECK can then still be tried at the same position.
    pinned_ = result_; // pin = 1
    result_ = result_ && check_datafiles_clause_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (GLOBAL | LOCAL)?
  private static boolean check_datafiles_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_datafiles_clause_2")) return false;
    check_datafiles_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // GLOBAL | LOCAL
  private static boolean check_datafiles_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_datafiles_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_GLOBAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOCAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // CHECK (REPAIR|NOREPAIR)?
  static boolean check_diskgroup_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_diskgroup_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CHECK)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CHECK);
    // Unlike check_datafiles_clause, this pins on CHECK alone, so any text after CHECK is
    // committed to this clause once it is entered.
    pinned_ = result_; // pin = 1
    result_ = result_ && check_diskgroup_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (REPAIR|NOREPAIR)?
  private static boolean check_diskgroup_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_diskgroup_clause_1")) return false;
    check_diskgroup_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // REPAIR|NOREPAIR
  private static boolean check_diskgroup_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_diskgroup_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REPAIR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOREPAIR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // CHECKPOINT (GLOBAL|LOCAL)?
  static boolean checkpoint_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "checkpoint_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CHECKPOINT)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CHECKPOINT);
    pinned_ = result_; // pin = 1
    result_ = result_ && checkpoint_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (GLOBAL|LOCAL)?
  private static boolean checkpoint_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "checkpoint_clause_1")) return false;
    checkpoint_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // GLOBAL|LOCAL
  private static boolean checkpoint_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "checkpoint_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_GLOBAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOCAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // COALESCE PARTITION parallel_clause?
  static boolean coalesce_index_partition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "coalesce_index_partition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_COALESCE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // There is no pin here. If PARTITION is missing after COALESCE, both tokens are rolled back so
    // the caller can try other COALESCE forms.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_COALESCE, OraTypes.ORA_PARTITION);
    result_ = result_ && coalesce_index_partition_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // parallel_clause?
  private static boolean coalesce_index_partition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "coalesce_index_partition_2")) return false;
    // The result is ignored because the clause is optional, so a missing parallel clause still
    // lets COALESCE PARTITION match.
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // PARTITION update_index_clauses? parallel_clause?
  static boolean coalesce_table_partition_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "coalesce_table_partition_tail")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Nothing is pinned after PARTITION. Any failure below restores the position so the caller can
    // try another alternative.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
    result_ = result_ && coalesce_table_partition_tail_1(builder_, level_ + 1);
    result_ = result_ && coalesce_table_partition_tail_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // update_index_clauses?
  private static boolean coalesce_table_partition_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "coalesce_table_partition_tail_1")) return false;
    // The index and parallel clauses are both optional and always succeed, so this rule fails only
    // when PARTITION itself is absent.
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  // parallel_clause?
  private static boolean coalesce_table_partition_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "coalesce_table_partition_tail_2")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SUBPARTITION subpartition_ref update_index_clauses? parallel_clause?
  static boolean coalesce_table_subpartition_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "coalesce_table_subpartition_tail")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SUBPARTITION);
    // subpartition_ref is required. Without it the whole tail, including SUBPARTITION, is rolled
    // back.
    result_ = result_ && OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    result_ = result_ && coalesce_table_subpartition_tail_2(builder_, level_ + 1);
    result_ = result_ && coalesce_table_subpartition_tail_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // update_index_clauses?
  private static boolean coalesce_table_subpartition_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "coalesce_table_subpartition_tail_2")) return false;
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  // parallel_clause?
  private static boolean coalesce_table_subpartition_tail_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "coalesce_table_subpartition_tail_3")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

}
