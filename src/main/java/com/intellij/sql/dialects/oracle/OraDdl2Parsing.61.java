package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Oracle DDL grammar rules for trace file, truncate partition, undrop disk, and update index clauses.
 */
public class OraDdl2Parsing {


  /**
   * Optional part: always returns true. A failed inner match rolls itself back, so nothing is
   * consumed.
   */
  private static boolean trace_file_clause_1(PsiBuilder builder_, int level_) {
    // Every rule checks the recursion guard first and fails once nesting becomes too deep; passing
    // level_ + 1 to each sub-rule is what increases the depth.
    if (!recursion_guard_(builder_, level_, "trace_file_clause_1")) return false;
    trace_file_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // 'AS' STRING [ REUSE ]
  private static boolean trace_file_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trace_file_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AS);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && trace_file_clause_1_0_2(builder_, level_ + 1);
    // Rolling back the whole sequence returns AS to the stream when no string follows, so the
    // optional wrapper leaves the input unchanged.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ REUSE ]
  private static boolean trace_file_clause_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trace_file_clause_1_0_2")) return false;
    consumeToken(builder_, ORA_REUSE);
    return true;
  }

  /**
   * Optional part: always returns true, whether RESETLOGS, NORESETLOGS or neither is present.
   */
  private static boolean trace_file_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trace_file_clause_2")) return false;
    trace_file_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // RESETLOGS | NORESETLOGS
  private static boolean trace_file_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trace_file_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_RESETLOGS);
    if (!result_) result_ = consumeToken(builder_, ORA_NORESETLOGS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * <p>  Expression:
   *  <ul>
   *  <li>TRUNCATE ( partition_extended_name | subpartition_extended_name ) [ ( DROP [ ALL ] | REUSE ) STORAGE ] [ update_index_clauses [ parallel_clause ] ]</li>
   *  </ul>
   *  </p>
   */
  static boolean truncate_partition_subpart(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart")) return false;
    // Fast precheck: no marker is created unless the next token is TRUNCATE.
    if (!nextTokenIs(builder_, ORA_TRUNCATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TRUNCATE);
    result_ = result_ && truncate_partition_subpart_1(builder_, level_ + 1);
    result_ = result_ && truncate_partition_subpart_2(builder_, level_ + 1);
    result_ = result_ && truncate_partition_subpart_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean truncate_partition_subpart_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_1")) return false;
    return truncate_partition_subpart_1_0(builder_, level_ + 1);
  }

  // partition_extended_name | subpartition_extended_name
  private static boolean truncate_partition_subpart_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The partition name is tried first; the subpartition name is tried only after the partition
    // attempt has failed and rolled back.
    result_ = partition_extended_name(builder_, level_ + 1);
    if (!result_) result_ = subpartition_extended_name(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Optional storage clause: always returns true.
   */
  private static boolean truncate_partition_subpart_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_2")) return false;
    truncate_partition_subpart_2_0(builder_, level_ + 1);
    return true;
  }

  // ( DROP [ ALL ] | REUSE ) STORAGE
  private static boolean truncate_partition_subpart_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_partition_subpart_2_0_0(builder_, level_ + 1);
    // STORAGE is required after DROP [ALL] or REUSE. Without it the rollback also returns the DROP
    // or REUSE tokens to the stream.
    result_ = result_ && consumeToken(builder_, ORA_STORAGE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean truncate_partition_subpart_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_2_0_0")) return false;
    return truncate_partition_subpart_2_0_0_0(builder_, level_ + 1);
  }

  // DROP [ ALL ] | REUSE
  private static boolean truncate_partition_subpart_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_2_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_partition_subpart_2_0_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_REUSE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP [ ALL ]
  private static boolean truncate_partition_subpart_2_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_2_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL is optional, so DROP alone succeeds; REUSE is tried only when DROP is absent.
    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && truncate_partition_subpart_2_0_0_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ ALL ]
  private static boolean truncate_partition_subpart_2_0_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_2_0_0_0_0_1")) return false;
    consumeToken(builder_, ORA_ALL);
    return true;
  }

  /**
   * Optional index clause: always returns true.
   */
  private static boolean truncate_partition_subpart_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_3")) return false;
    truncate_partition_subpart_3_0(builder_, level_ + 1);
    return true;
  }

  // update_index_clauses [ parallel_clause ]
  private static boolean truncate_partition_subpart_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // parallel_clause is reached only after update_index_clauses has matched; it is never parsed
    // by itself here.
    result_ = update_index_clauses(builder_, level_ + 1);
    result_ = result_ && truncate_partition_subpart_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ parallel_clause ]
  private static boolean truncate_partition_subpart_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_partition_subpart_3_0_1")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <p>  Expression:
   *  <ul>
   *  <li>UNDROP DISKS</li>
   *  </ul>
   *  </p>
   */
  static boolean undrop_disk_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "undrop_disk_clause")) return false;
    if (!nextTokenIs(builder_, ORA_UNDROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The error-recording section opened here is closed unconditionally by
    // exitErrorRecordingSection below; any early return added between the two would leave it
    // unbalanced.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ORA_UNDROP, ORA_DISKS);
    pinned_ = result_; // pin = 1
    // Rollback happens only when nothing was matched; once UNDROP is consumed the rule is pinned,
    // so the marker is kept even if DISKS is missing.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning pinned_ makes a partly matched clause count as success, so a caller trying
    // alternatives stops here instead of trying the next one.
    return result_ || pinned_;
  }

  /**
   * <p>  Expression:
   *  <ul>
   *  <li>UPDATE INDEXES [ '(' update_all_indexes_element {',' update_all_indexes_element}* ')' ]</li>
   *  </ul>
   *  </p>
   */
  static boolean update_all_indexes_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_all_indexes_clause")) return false;
    if (!nextTokenIs(builder_, ORA_UPDATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the first token, so after UPDATE the clause is committed and a missing INDEXES
    // does not undo it.
    result_ = consumeTokens(builder_, 1, ORA_UPDATE, ORA_INDEXES);
    pinned_ = result_; // pin = 1
    // The parenthesized list is optional and its wrapper always returns true, so this step never
    // turns a pinned match into a failure.
    result_ = result_ && update_all_indexes_clause_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ '(' update_all_indexes_element {',' update_all_indexes_element}* ')' ]
  private static boolean update_all_indexes_clause_2(PsiBuilder builder_, int level_) {
    // Optional list: always returns true, so UPDATE INDEXES with no parentheses is accepted.
    if (!recursion_guard_(builder_, level_, "update_all_indexes_clause_2")) return false;
    update_all_indexes_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // '(' update_all_indexes_element {',' update_all_indexes_element}* ')'
  private static boolean update_all_indexes_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_all_indexes_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Needs at least one element between the parentheses. An empty or unclosed list rolls back to
    // before '(' rather than failing the clause.
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && update_all_indexes_element(builder_, level_ + 1);
    result_ = result_ && update_all_indexes_clause_2_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // {',' update_all_indexes_element}*
  private static boolean update_all_indexes_clause_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_all_indexes_clause_2_0_2")) return false;
    // Stops the repetition if an iteration succeeds without advancing the offset. Otherwise an
    // element that matches empty input would loop forever; the guard records that case.
    int offset_ = builder_.getCurrentOffset();
    while (update_all_indexes_clause_2_0_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "update_all_indexes_clause_2_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' update_all_indexes_element
  private static boolean update_all_indexes_clause_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_all_indexes_clause_2_0_2_0")) return false;
    return update_all_indexes_clause_2_0_2_0_0(builder_, level_ + 1);
  }

  private static boolean update_all_indexes_clause_2_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_all_indexes_clause_2_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A trailing comma with no element after it is rolled back and left unconsumed, so the
    // following ')' check fails.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && update_all_indexes_element(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * <p>  Expression:
   *  <ul>
   *  <li>index_reference '(' ( update_index_partition | update_index_subpartition ) ')'</li>
   *  </ul>
   *  </p>
   */
  static boolean update_all_indexes_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_all_indexes_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The index reference must be followed by a parenthesized partition or subpartition list; any
    // missing part rolls back the whole element, including the reference.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && update_all_indexes_element_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean update_all_indexes_element_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_all_indexes_element_2")) return false;
    return update_all_indexes_element_2_0(builder_, level_ + 1);
  }

  // update_index_partition | update_index_subpartition
  private static boolean update_all_indexes_element_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_all_indexes_element_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each alternative has its own first-token precheck (PARTITION or SUBPARTITION), so the failed
    // first attempt costs no marker.
    result_ = update_index_partition(builder_, level_ + 1);
    if (!result_) result_ = update_index_subpartition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * <p>  Expression:
   *  <ul>
   *  <li>( UPDATE | INVALIDATE ) GLOBAL INDEXES</li>
   *  </ul>
   *  </p>
   */
  static boolean update_global_index_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_global_index_clause")) return false;
    // Fast precheck: fail without creating a marker unless the next token is UPDATE or INVALIDATE,
    // the only tokens either alternative can start with.
    if (!nextTokenIs(builder_, ORA_INVALIDATE) && !nextTokenIs(builder_, ORA_UPDATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = update_global_index_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The -1 pin lets consumeTokens report each missing token, and report_error_ records an error
    // when GLOBAL INDEXES is not matched. Because the rule is already pinned after UPDATE or
    // INVALIDATE, the marker is still dropped.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_GLOBAL, ORA_INDEXES));
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean update_global_index_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_global_index_clause_0")) return false;
    return update_global_index_clause_0_0(builder_, level_ + 1);
  }

  // UPDATE | INVALIDATE
  private static boolean update_global_index_clause_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_global_index_clause_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_UPDATE);
    if (!result_) result_ = consumeToken(builder_, ORA_INVALIDATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * <p>  Expression:
   *  <ul>
   *  <li>update_global_index_clause | update_all_indexes_clause</li>
   *  </ul>
   *  </p>
   */
  static boolean update_index_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_clauses")) return false;
    // Same first-token precheck as the global clause, since both alternatives begin with UPDATE or
    // INVALIDATE.
    if (!nextTokenIs(builder_, ORA_INVALIDATE) && !nextTokenIs(builder_, ORA_UPDATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_global_index_clause(builder_, level_ + 1);
    if (!result_) result_ = update_all_indexes_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * <p>  Expression:
   *  <ul>
   *  <li>index_partition_description [ index_subpartition_clause ] { ',' index_partition_description [ index_subpartition_clause ] }*</li>
   *  </ul>
   *  </p>
   */
  static boolean update_index_partition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_partition")) return false;
    // Only input starting with PARTITION can match, whatever index_partition_description itself
    // would accept.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = index_partition_description(builder_, level_ + 1);
    result_ = result_ && update_index_partition_1(builder_, level_ + 1);
    result_ = result_ && update_index_partition_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ index_subpartition_clause ]
  private static boolean update_index_partition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_partition_1")) return false;
    OraDdlParsing.index_subpartition_clause(builder_, level_ + 1);
    return true;
  }

  // { ',' index_partition_description [ index_subpartition_clause ] }*
  private static boolean update_index_partition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_partition_2")) return false;
    // Same zero-progress guard as the other list loop: a successful iteration that consumes
    // nothing ends the loop.
    int offset_ = builder_.getCurrentOffset();
    while (update_index_partition_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "update_index_partition_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' index_partition_description [ index_subpartition_clause ]
  private static boolean update_index_partition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_partition_2_0")) return false;
    return update_index_partition_2_0_0(builder_, level_ + 1);
  }

  // ',' index_partition_description [ index_subpartition_clause ]
  private static boolean update_index_partition_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_partition_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma is accepted only if a partition description follows; otherwise the comma is rolled
    // back and the loop ends.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && index_partition_description(builder_, level_ + 1);
    result_ = result_ && update_index_partition_2_0_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ index_subpartition_clause ]
  private static boolean update_index_partition_2_0_0_2(PsiBuilder builder_, int level_) {
    // Optional subpartition clause for each later partition: always returns true.
    if (!recursion_guard_(builder_, level_, "update_index_partition_2_0_0_2")) return false;
    OraDdlParsing.index_subpartition_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <p>  Expression:
   *  <ul>
   *  <li>update_index_subpartition_element followed by the rest of the subpartition list</li>
   *  </ul>
   *  </p>
   */
  static boolean update_index_subpartition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_index_subpartition")) return false;
    // Only input starting with SUBPARTITION can match.
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_index_subpartition_element(builder_, level_ + 1);
    result_ = result_ && update_index_subpartition_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
