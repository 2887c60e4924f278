package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * The result_ = false initialisers are always overwritten before being read, and the if/else
 * chains are kept in one uniform shape, so these two inspections would fire throughout.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDdl2Parsing {

  // Ordered choice: the first alternative that matches wins and later ones are not tried.
  // Reordering can change which rule claims an ambiguous prefix.
  private static boolean rebuild_clause_2_0_0(PsiBuilder builder_, int level_) {
    // Each rule passes level_ + 1 to its children; recursion_guard_ uses this depth to stop
    // runaway nesting and fails the rule when the limit is hit.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = rebuild_clause_2_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.parameters_with_string(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ONLINE);
    if (!result_) result_ = OraDdlParsing.physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.key_compression(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.logging_clause(builder_, level_ + 1);
    // On failure the marker rewinds the builder to where it started, so a failed choice leaves no
    // consumed tokens; on success drop() keeps the tokens without adding a node.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean rebuild_clause_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_clause_2_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean records_per_block_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "records_per_block_clause")) return false;
    // Cheap lookahead lets the rule fail before any marker or error section is created when
    // neither MINIMIZE nor NOMINIMIZE is next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_MINIMIZE)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_NOMINIMIZE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = records_per_block_clause_0(builder_, level_ + 1);
    // Pinned after the first keyword, so a missing RECORDS_PER_BLOCK is reported as an error
    // instead of letting the caller backtrack.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RECORDS_PER_BLOCK);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean records_per_block_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "records_per_block_clause_0")) return false;
    return records_per_block_clause_0_0(builder_, level_ + 1);
  }

  private static boolean records_per_block_clause_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "records_per_block_clause_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MINIMIZE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOMINIMIZE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean recovery_clauses(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "recovery_clauses")) return false;
    return recovery_clauses_0(builder_, level_ + 1);
  }

  private static boolean recovery_clauses_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "recovery_clauses_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = general_recovery(builder_, level_ + 1);
    if (!result_) result_ = managed_standby_recovery(builder_, level_ + 1);
    if (!result_) result_ = recovery_clauses_0_2(builder_, level_ + 1);
    if (!result_) result_ = recovery_clauses_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recovery_clauses_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "recovery_clauses_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BEGIN BACKUP must appear as two consecutive tokens; if only BEGIN matches, the rollback
    // undoes it and END BACKUP is tried next.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_BEGIN, OraTypes.ORA_BACKUP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recovery_clauses_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "recovery_clauses_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_END, OraTypes.ORA_BACKUP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean redundancy_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "redundancy_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MIRROR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_HIGH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNPROTECTED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean register_logfile_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "register_logfile_clause")) return false;
    // Without REGISTER as the next token the rule fails at once, leaving the builder untouched.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_REGISTER)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REGISTER);
    pinned_ = result_;
    // At this point result_ equals pinned_, so using result_ here has the same effect as the
    // pinned_ form on the following lines.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraDdlParsing.or_replace(builder_, level_ + 1));
    // From here each step is still parsed after an earlier step failed, because result_ is checked
    // last. report_error_ records the miss and parsing carries on with LOGFILE and the rest
    // instead of abandoning the statement.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, register_logfile_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOGFILE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, register_logfile_clause_4(builder_, level_ + 1)) && result_;
    // The last optional part is not wrapped in report_error_, so a missing FOR part adds no error
    // of its own.
    result_ = pinned_ && register_logfile_clause_5(builder_, level_ + 1) && result_;
    // Once REGISTER is consumed the clause is pinned. Its tokens stay consumed even when later
    // parts fail, so callers never backtrack past a partly typed clause.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned clause reports success even if later parts failed, so an enclosing choice does not
    // try other alternatives over the same tokens.
    return result_ || pinned_;
  }

  private static boolean register_logfile_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "register_logfile_clause_2")) return false;
    // Optional part: the result is ignored so that PHYSICAL or LOGICAL may be absent; a failed
    // attempt has already rolled itself back.
    register_logfile_clause_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean register_logfile_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "register_logfile_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PHYSICAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOGICAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean register_logfile_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "register_logfile_clause_4")) return false;
    register_logfile_clause_4_0(builder_, level_ + 1);
    return true;
  }

  private static boolean register_logfile_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "register_logfile_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A first spec must parse before the comma list is tried. If it fails, the rollback leaves
    // LOGFILE with no specs, which the optional wrapper accepts.
    result_ = OraDdlParsing.redo_log_file_spec(builder_, level_ + 1);
    result_ = result_ && register_logfile_clause_4_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Zero or more ", redo_log_file_spec" items; it returns true even when none match.
  private static boolean register_logfile_clause_4_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "register_logfile_clause_4_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!register_logfile_clause_4_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Guards against an endless loop. If an item succeeds without advancing the offset, the loop
      // reports it and stops instead of repeating forever.
      if (offset_ == next_offset_) { SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "register_logfile_clause_4_0_1"); break; }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean register_logfile_clause_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "register_logfile_clause_4_0_1_0")) return false;
    return register_logfile_clause_4_0_1_0_0(builder_, level_ + 1);
  }

  private static boolean register_logfile_clause_4_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "register_logfile_clause_4_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && OraDdlParsing.redo_log_file_spec(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean register_logfile_clause_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "register_logfile_clause_5")) return false;
    register_logfile_clause_5_0(builder_, level_ + 1);
    return true;
  }

  private static boolean register_logfile_clause_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "register_logfile_clause_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    // The early token check keeps rename_to_clause from opening an error section when RENAME is
    // not next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RENAME)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ follows the combined result of consuming RENAME and TO, so a lone RENAME does not
    // pin the clause and is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_RENAME, OraTypes.ORA_TO);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // Unlike the drop() used elsewhere, done() builds an ORA_RENAME_TO_CLAUSE node. Because of the
    // pin this also happens when the identifier after RENAME TO is missing, leaving an incomplete
    // node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_RENAME_TO_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean replace_type_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "replace_type_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_REPLACE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REPLACE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, replace_type_clause_1(builder_, level_ + 1));
    // The later steps use the same pinned chaining as register_logfile_clause. A missing AS
    // OBJECT, parenthesis or prototype is reported, and the remaining steps are still attempted.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_AS, OraTypes.ORA_OBJECT)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraDdlParsing.procedure_prototype(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, replace_type_clause_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean replace_type_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "replace_type_clause_1")) return false;
    // invoker_rights_clause is optional, so its result is discarded and the step always succeeds.
    invoker_rights_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean replace_type_clause_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "replace_type_clause_6")) return false;
    replace_type_clause_6_0(builder_, level_ + 1);
    return true;
  }

  // The optional tail needs a leading comma and at least one element_spec; further ",
  // element_spec" items are taken by the loop in replace_type_clause_6_0_2.
  private static boolean replace_type_clause_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "replace_type_clause_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && OraDdlParsing.element_spec(builder_, level_ + 1);
    result_ = result_ && replace_type_clause_6_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean replace_type_clause_6_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "replace_type_clause_6_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!replace_type_clause_6_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same no-progress guard as the logfile list. A comma item that consumes nothing would
      // otherwise loop forever.
      if (offset_ == next_offset_) { SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "replace_type_clause_6_0_2"); break; }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean replace_type_clause_6_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "replace_type_clause_6_0_2_0")) return false;
    return replace_type_clause_6_0_2_0_0(builder_, level_ + 1);
  }

  private static boolean replace_type_clause_6_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "replace_type_clause_6_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && OraDdlParsing.element_spec(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Not pinned: if RESIZE is not followed by a valid target, RESIZE itself is rolled back and the
  // caller sees no match.
  static boolean resize_disk_clauses(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resize_disk_clauses")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RESIZE)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RESIZE);
    result_ = result_ && resize_disk_clauses_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean resize_disk_clauses_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resize_disk_clauses_1")) return false;
    return resize_disk_clauses_1_0(builder_, level_ + 1);
  }

  // The three resize targets are tried in order; only the first one that matches is kept.
  private static boolean resize_disk_clauses_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resize_disk_clauses_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = resize_disk_clauses_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = resize_disk_clauses_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = resize_disk_clauses_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean resize_disk_clauses_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALL);
    result_ = result_ && resize_disk_clauses_1_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // The part after ALL is optional, so RESIZE ALL on its own is accepted.
  private static boolean resize_disk_clauses_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resize_disk_clauses_1_0_0_1")) return false;
    resize_disk_clauses_1_0_0_1_0(builder_, level_ + 1);
    return true;
  }

}
