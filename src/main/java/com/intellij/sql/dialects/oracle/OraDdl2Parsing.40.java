package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing {
  private static boolean list_partition_desc_2_0_1_2_0_0(PsiBuilder builder_, int level_) {
    // Stops the descent when the nesting level exceeds the guard's limit, so deeply nested input
    // cannot overflow the stack.
    if (!recursion_guard_(builder_, level_, "list_partition_desc_2_0_1_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Comma followed by one subpartition description. If the description fails, the comma is
    // restored so the enclosing list stops cleanly before it.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && list_partition_desc_2_0_1_2_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean list_partition_desc_2_0_1_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_desc_2_0_1_2_0_0_1")) return false;
    return list_partition_desc_2_0_1_2_0_0_1_0(builder_, level_ + 1);
  }

  private static boolean list_partition_desc_2_0_1_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_desc_2_0_1_2_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first alternative that matches wins, in order range, list, then hash. Reordering can
    // change which rule claims shared input.
    result_ = range_subpartition_desc(builder_, level_ + 1);
    if (!result_) result_ = list_subpartition_desc(builder_, level_ + 1);
    if (!result_) result_ = individual_hash_subpartition_desc(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean list_subpartition_desc(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_subpartition_desc")) return false;
    boolean result_ = false;
    // Rejects early without creating a marker when the input cannot start with SUBPARTITION.
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    Marker marker_ = builder_.mark();
    result_ = subpartition_name(builder_, level_ + 1);
    result_ = result_ && list_values_clause(builder_, level_ + 1);
    result_ = result_ && list_subpartition_desc_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean list_subpartition_desc_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_subpartition_desc_2")) return false;
    // optional partitioning storage clause
    OraDdlParsing.partitioning_storage_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean list_values_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_values_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Cheap lookahead so non-matching input costs no marker or error section.
    if (!nextTokenIs(builder_, ORA_VALUES)) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_VALUES);
    // Once VALUES is consumed the clause is pinned. Later failures are still reported, but the
    // node is kept and the method returns true, so callers do not backtrack into another
    // alternative.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // result_ comes last so each remaining part is still parsed and its error recorded even after
    // an earlier part failed. For example, "VALUES 1, 2)" reports the missing "(" and still
    // consumes "1, 2)".
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && report_error_(builder_, list_values_clause_3(builder_, level_ + 1)) && result_;
    // The closing parenthesis is not passed through report_error_. A missing ")" only makes
    // result_ false, and the pin still keeps the node.
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    // Rolls back only when VALUES itself was absent. Any input past VALUES, however broken,
    // becomes an ORA_LIST_VALUES_CLAUSE node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_LIST_VALUES_CLAUSE);
    // Reports success whenever VALUES was consumed, whatever followed.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  private static boolean list_values_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_values_clause_3")) return false;
    // zero-or-more loop guard
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!list_values_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would repeat forever. The guard
      // records it and ends the loop. Each iteration here starts with a comma, so real iterations
      // always advance.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "list_values_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean list_values_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_values_clause_3_0")) return false;
    return list_values_clause_3_0_0(builder_, level_ + 1);
  }

  private static boolean list_values_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_values_clause_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * COMPRESS [HIGH | MEDIUM | LOW] or NOCOMPRESS. Only the keyword choice is checked here.
   */
  static boolean lob_compression_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_compression_clause")) return false;
    boolean result_ = false;
    if (!nextTokenIs(builder_, ORA_COMPRESS) &&
        !nextTokenIs(builder_, ORA_NOCOMPRESS)) return false;
    Marker marker_ = builder_.mark();
    result_ = lob_compression_clause_0(builder_, level_ + 1);
    // Reached when the next token is NOCOMPRESS, since the COMPRESS branch has rolled back.
    if (!result_) result_ = consumeToken(builder_, ORA_NOCOMPRESS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean lob_compression_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_compression_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMPRESS);
    result_ = result_ && lob_compression_clause_0_1(builder_, level_ + 1);
    // A rollback here hands COMPRESS back so the NOCOMPRESS alternative sees the original
    // position. In practice the optional level keeps this branch from failing once COMPRESS is
    // present.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean lob_compression_clause_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_compression_clause_0_1")) return false;
    // optional
    lob_compression_clause_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean lob_compression_clause_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_compression_clause_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_HIGH);
    if (!result_) result_ = consumeToken(builder_, ORA_MEDIUM);
    if (!result_) result_ = consumeToken(builder_, ORA_LOW);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Exactly one keyword, DEDUPLICATE or KEEP_DUPLICATES. No node is built.
   */
  static boolean lob_deduplicate_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_deduplicate_clause")) return false;
    boolean result_ = false;
    if (!nextTokenIs(builder_, ORA_DEDUPLICATE) &&
        !nextTokenIs(builder_, ORA_KEEP_DUPLICATES)) return false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DEDUPLICATE);
    if (!result_) result_ = consumeToken(builder_, ORA_KEEP_DUPLICATES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean lob_retention_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_retention_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    if (!nextTokenIs(builder_, ORA_RETENTION)) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_RETENTION);
    // Pinned after RETENTION. The tail is optional and always succeeds, so the clause never fails
    // past this point. The marker is dropped, so no node of its own is produced.
    pinned_ = result_;
    result_ = result_ && lob_retention_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  private static boolean lob_retention_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_retention_clause_1")) return false;
    // optional
    lob_retention_clause_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean lob_retention_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_retention_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // MAX | MIN number | AUTO | NONE, tried in that order.
    result_ = consumeToken(builder_, ORA_MAX);
    if (!result_) result_ = lob_retention_clause_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_AUTO);
    if (!result_) result_ = consumeToken(builder_, ORA_NONE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean lob_retention_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_retention_clause_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MIN);
    // MIN needs a number. Without one, the rollback returns MIN to the stream, AUTO and NONE are
    // tried next, and the optional wrapper still accepts RETENTION alone.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * log group name ::= identifier
   */
  static boolean log_group_name(PsiBuilder builder_, int level_) {
    // No recursion guard here. The identifier parse receives the incremented level.
    return parseIdentifier(builder_, level_ + 1);
  }

  static boolean logfile_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clauses")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins. The marker is only dropped, so
    // no wrapping node is produced for logfile clauses.
    result_ = logfile_clauses_0(builder_, level_ + 1);
    if (!result_) result_ = logfile_clauses_1(builder_, level_ + 1);
    if (!result_) result_ = logfile_clauses_2(builder_, level_ + 1);
    if (!result_) result_ = logfile_clauses_3(builder_, level_ + 1);
    if (!result_) result_ = add_logfile_clauses(builder_, level_ + 1);
    if (!result_) result_ = drop_logfile_clauses(builder_, level_ + 1);
    if (!result_) result_ = switch_logfile_clause(builder_, level_ + 1);
    if (!result_) result_ = supplemental_db_logging(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean logfile_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clauses_0")) return false;
    return logfile_clauses_0_0(builder_, level_ + 1);
  }

  private static boolean logfile_clauses_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clauses_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = logfile_clauses_0_0_0(builder_, level_ + 1);
    // ARCHIVELOG [MANUAL] or NOARCHIVELOG.
    if (!result_) result_ = consumeToken(builder_, ORA_NOARCHIVELOG);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean logfile_clauses_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clauses_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ARCHIVELOG);
    result_ = result_ && logfile_clauses_0_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean logfile_clauses_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clauses_0_0_0_1")) return false;
    // optional
    consumeToken(builder_, ORA_MANUAL);
    return true;
  }

  private static boolean logfile_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clauses_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = logfile_clauses_1_0(builder_, level_ + 1);
    // [NO] FORCE LOGGING. Both keywords are required. If they are absent, the rollback also gives
    // back an already consumed NO.
    result_ = result_ && consumeTokens(builder_, 0, ORA_FORCE, ORA_LOGGING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean logfile_clauses_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clauses_1_0")) return false;
    // optional
    consumeToken(builder_, ORA_NO);
    return true;
  }

  private static boolean logfile_clauses_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clauses_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // RENAME FILE 'a' [, 'b' ...] TO 'c'. At least one string is required before TO.
    result_ = consumeTokens(builder_, 0, ORA_RENAME, ORA_FILE);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && logfile_clauses_2_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_TO);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean logfile_clauses_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clauses_2_3")) return false;
    // zero-or-more loop guard
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!logfile_clauses_2_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "logfile_clauses_2_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean logfile_clauses_2_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clauses_2_3_0")) return false;
    return logfile_clauses_2_3_0_0(builder_, level_ + 1);
  }

  private static boolean logfile_clauses_2_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clauses_2_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean logfile_clauses_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clauses_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // CLEAR [UNARCHIVED] LOGFILE followed by one or more comma-separated descriptors. Any failed
    // step rolls back the whole clause, CLEAR included.
    result_ = consumeToken(builder_, ORA_CLEAR);
    result_ = result_ && logfile_clauses_3_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LOGFILE);
    result_ = result_ && logfile_descriptor(builder_, level_ + 1);
    result_ = result_ && logfile_clauses_3_4(builder_, level_ + 1);
    result_ = result_ && logfile_clauses_3_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean logfile_clauses_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clauses_3_1")) return false;
    // optional
    consumeToken(builder_, ORA_UNARCHIVED);
    return true;
  }

  private static boolean logfile_clauses_3_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clauses_3_4")) return false;
    // zero-or-more loop guard
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!logfile_clauses_3_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "logfile_clauses_3_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean logfile_clauses_3_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clauses_3_4_0")) return false;
    return logfile_clauses_3_4_0_0(builder_, level_ + 1);
  }

  private static boolean logfile_clauses_3_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logfile_clauses_3_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && logfile_descriptor(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
}
