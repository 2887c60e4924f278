package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing {

  /* ********************************************************** */
  // partition_extended_name (update_index_clauses parallel_clause?)?
  //     | subpartition_extended_name (update_index_clauses parallel_clause?)?
  private static boolean alter_mview_instruction_9_1_0(PsiBuilder builder_, int level_) {
    // Every rule checks the nesting level first and fails without touching the builder when the
    // guard rejects it.
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_9_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Partition names are tried before subpartition names. The first one that matches wins, and
    // the second is tried only from the same starting position.
    result_ = alter_mview_instruction_9_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_9_1_0_1(builder_, level_ + 1);
    // Rolling back restores the token position, so a failed partition attempt cannot leave tokens
    // consumed. Dropping on success keeps the tokens but adds no tree node.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // partition_extended_name (update_index_clauses parallel_clause?)?
  private static boolean alter_mview_instruction_9_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_9_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = partition_extended_name(builder_, level_ + 1);
    result_ = result_ && alter_mview_instruction_9_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (update_index_clauses parallel_clause?)?
  private static boolean alter_mview_instruction_9_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_9_1_0_0_1")) return false;
    // Optional group: a failed attempt has already rolled back inside the callee, so the result is
    // ignored and true is always returned.
    alter_mview_instruction_9_1_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  // update_index_clauses parallel_clause?
  private static boolean alter_mview_instruction_9_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_9_1_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // update_index_clauses must match before an optional parallel_clause is looked for. If it
    // fails, this group consumes nothing.
    result_ = update_index_clauses(builder_, level_ + 1);
    result_ = result_ && alter_mview_instruction_9_1_0_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // parallel_clause?
  private static boolean alter_mview_instruction_9_1_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_9_1_0_0_1_0_1")) return false;
    // Optional: whether parallel_clause matched or not, this step succeeds.
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  // subpartition_extended_name (update_index_clauses parallel_clause?)?
  private static boolean alter_mview_instruction_9_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_9_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = subpartition_extended_name(builder_, level_ + 1);
    result_ = result_ && alter_mview_instruction_9_1_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (update_index_clauses parallel_clause?)?
  private static boolean alter_mview_instruction_9_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_9_1_0_1_1")) return false;
    // Same optional handling as the partition branch. Only the name before it differs.
    alter_mview_instruction_9_1_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // update_index_clauses parallel_clause?
  private static boolean alter_mview_instruction_9_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_9_1_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = update_index_clauses(builder_, level_ + 1);
    result_ = result_ && alter_mview_instruction_9_1_0_1_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // parallel_clause?
  private static boolean alter_mview_instruction_9_1_0_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_9_1_0_1_1_0_1")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SPLIT ( split_table_partition_tail | split_table_subpartition_tail )
  private static boolean alter_mview_instruction_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_12")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SPLIT alone is not enough: without a partition or subpartition tail, the marker rolls back
    // and SPLIT is left unconsumed.
    result_ = consumeToken(builder_, ORA_SPLIT);
    result_ = result_ && alter_mview_instruction_12_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // split_table_partition_tail | split_table_subpartition_tail
  private static boolean alter_mview_instruction_12_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_12_1")) return false;
    return alter_mview_instruction_12_1_0(builder_, level_ + 1);
  }

  // split_table_partition_tail | split_table_subpartition_tail
  private static boolean alter_mview_instruction_12_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_12_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The partition tail is tried first. The subpartition tail is tried only after it fails.
    result_ = split_table_partition_tail(builder_, level_ + 1);
    if (!result_) result_ = split_table_subpartition_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MERGE ( merge_table_partitions_tail | merge_table_subpartitions_tail )
  private static boolean alter_mview_instruction_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_13")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // MERGE has to be followed by one of the two tails, or the whole instruction is undone.
    result_ = consumeToken(builder_, ORA_MERGE);
    result_ = result_ && alter_mview_instruction_13_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // merge_table_partitions_tail | merge_table_subpartitions_tail
  private static boolean alter_mview_instruction_13_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_13_1")) return false;
    return alter_mview_instruction_13_1_0(builder_, level_ + 1);
  }

  // merge_table_partitions_tail | merge_table_subpartitions_tail
  private static boolean alter_mview_instruction_13_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_13_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The partitions tail has priority over the subpartitions tail.
    result_ = merge_table_partitions_tail(builder_, level_ + 1);
    if (!result_) result_ = merge_table_subpartitions_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // OVERFLOW ((segment_attribute_clause | allocate_extent_clause | shrink_clause | deallocate_unused_clause))*
  private static boolean alter_mview_instruction_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_21")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_OVERFLOW);
    result_ = result_ && alter_mview_instruction_21_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (segment_attribute_clause | allocate_extent_clause | shrink_clause | deallocate_unused_clause)*
  private static boolean alter_mview_instruction_21_1(PsiBuilder builder_, int level_) {
    // Zero or more repetitions. Each pass tries the four clause kinds in order and stops at the
    // first one that does not match.
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_21_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_mview_instruction_21_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An alternative that succeeds without consuming input would repeat forever. The offset
      // check records it through the guard and ends the loop.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_mview_instruction_21_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero iterations is valid: OVERFLOW alone satisfies the rule.
    return true;
  }

  // (segment_attribute_clause | allocate_extent_clause | shrink_clause | deallocate_unused_clause)
  private static boolean alter_mview_instruction_21_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_21_1_0")) return false;
    return alter_mview_instruction_21_1_0_0(builder_, level_ + 1);
  }

  // segment_attribute_clause | allocate_extent_clause | shrink_clause | deallocate_unused_clause
  private static boolean alter_mview_instruction_21_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_21_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first clause that matches is taken. This order decides which clause gets input that more
    // than one could accept.
    result_ = OraDdlParsing.segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = shrink_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MAPPING TABLE (allocate_extent_clause | deallocate_unused_clause)
  private static boolean alter_mview_instruction_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_22")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both MAPPING and TABLE are required. If either is missing, or no extent clause follows, the
    // marker rolls back to before MAPPING.
    result_ = consumeTokens(builder_, 0, ORA_MAPPING, ORA_TABLE);
    result_ = result_ && alter_mview_instruction_22_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // allocate_extent_clause | deallocate_unused_clause
  private static boolean alter_mview_instruction_22_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_22_2")) return false;
    return alter_mview_instruction_22_2_0(builder_, level_ + 1);
  }

  // allocate_extent_clause | deallocate_unused_clause
  private static boolean alter_mview_instruction_22_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_22_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // USING INDEX physical_attribute
  private static boolean alter_mview_instruction_24(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_24")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // USING INDEX has to be followed by a physical_attribute, or nothing is consumed.
    result_ = consumeTokens(builder_, 0, ORA_USING, ORA_INDEX);
    result_ = result_ && OraDdlParsing.physical_attribute(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // enable_disable QUERY REWRITE
  private static boolean alter_mview_instruction_26(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_26")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The enable or disable keyword comes first. QUERY REWRITE must then follow as a pair.
    result_ = OraDdlParsing.enable_disable(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_QUERY, ORA_REWRITE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CONSIDER FRESH
  private static boolean alter_mview_instruction_28(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_28")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The marker here only makes the two-token match all-or-nothing. No node type is assigned.
    result_ = consumeTokens(builder_, 0, ORA_CONSIDER, ORA_FRESH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // RENAME (partition_extended_name | subpartition_extended_name) TO identifier
  public static boolean alter_mview_rename_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_rename_clause")) return false;
    // Fast rejection before a marker or error section is opened, so a non-RENAME token costs no
    // builder work.
    if (!nextTokenIs(builder_, ORA_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_RENAME);
    // Pin on the first token: once RENAME is consumed the rule is committed, so later failures are
    // reported as errors instead of undoing the RENAME.
    pinned_ = result_; // pin = 1
    // Runs only if RENAME matched. report_error_ records a missing partition or subpartition name
    // but still lets parsing move on to TO.
    result_ = result_ && report_error_(builder_, alter_mview_rename_clause_1(builder_, level_ + 1));
    // TO is tried whenever the rule is pinned, even if the name before it failed, so a broken name
    // does not stop TO from being consumed.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_TO)) && result_;
    // The identifier is likewise tried whenever pinned, even if TO is missing. Overall success
    // still needs every earlier part to have matched.
    result_ = pinned_ && parseIdentifier(builder_, level_ + 1) && result_;
    // Rollback happens only when RENAME itself was absent. Once pinned, the node is always closed
    // as ORA_RENAME_TO_CLAUSE, even for incomplete input like "RENAME PARTITION p".
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_RENAME_TO_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller even with errors inside it, so the caller's
    // alternatives (e.g. alter_mvl_instruction) do not try anything else after RENAME.
    return result_ || pinned_;
  }

  // partition_extended_name | subpartition_extended_name
  private static boolean alter_mview_rename_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_rename_clause_1")) return false;
    return alter_mview_rename_clause_1_0(builder_, level_ + 1);
  }

  // partition_extended_name | subpartition_extended_name
  private static boolean alter_mview_rename_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_rename_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = partition_extended_name(builder_, level_ + 1);
    if (!result_) result_ = subpartition_extended_name(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // physical_attribute
  //                 | alter_mvl_instruction_1
  //                 | alter_mvl_instruction_2
  //                 | alter_mvl_instruction_3
  //                 | alter_mvl_instruction_4
  //                 | alter_mvl_instruction_5
  //                 | alter_mvl_instruction_6
  //                 | alter_mview_rename_clause
  //                 | truncate_partition_subpart
  //                 | alter_mvl_instruction_9
  //                 | alter_mvl_instruction_10
  //                 | exchange_partition_subpart
  //                 | parallel_clause
  //                 | logging_clause
  //                 | allocate_extent_clause
  //                 | shrink_clause
  //                 | move_mv_log_clause
  //                 | CACHE
  //                 | NOCACHE
  static boolean alter_mvl_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried top to bottom and the first match wins. physical_attribute comes
    // first and the bare CACHE and NOCACHE keywords come last.
    result_ = OraDdlParsing.physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = alter_mvl_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_mvl_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_mvl_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_mvl_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_mvl_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = alter_mvl_instruction_6(builder_, level_ + 1);
    // A pinned RENAME clause returns true even when incomplete, so no later alternative is tried
    // once RENAME was seen.
    if (!result_) result_ = alter_mview_rename_clause(builder_, level_ + 1);
    if (!result_) result_ = truncate_partition_subpart(builder_, level_ + 1);
    if (!result_) result_ = alter_mvl_instruction_9(builder_, level_ + 1);
    if (!result_) result_ = alter_mvl_instruction_10(builder_, level_ + 1);
    if (!result_) result_ = exchange_partition_subpart(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.logging_clause(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = shrink_clause(builder_, level_ + 1);
    if (!result_) result_ = move_mv_log_clause(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    // If nothing matched, the position goes back to where the instruction started. No node is ever
    // created here, even on success.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // SET
  //                     ( INTERVAL '(' expression ')'
  //                     | store_in_clause
  //                     | set_subpartition_template_tail
  //                     )
  private static boolean alter_mvl_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SET must be followed by INTERVAL, a store_in_clause or a subpartition template, or SET is
    // undone.
    result_ = consumeToken(builder_, ORA_SET);
    result_ = result_ && alter_mvl_instruction_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INTERVAL '(' expression ')'
  //                     | store_in_clause
  //                     | set_subpartition_template_tail
  private static boolean alter_mvl_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_1_1")) return false;
    return alter_mvl_instruction_1_1_0(builder_, level_ + 1);
  }

  // INTERVAL '(' expression ')'
  //                     | store_in_clause
  //                     | set_subpartition_template_tail
  private static boolean alter_mvl_instruction_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // INTERVAL (...) is tried first. store_in_clause and the template tail are tried only after it
    // has rolled back.
    result_ = alter_mvl_instruction_1_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.store_in_clause(builder_, level_ + 1);
    if (!result_) result_ = set_subpartition_template_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INTERVAL '(' expression ')'
  private static boolean alter_mvl_instruction_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_1_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All four parts are needed, e.g. "INTERVAL ( 1 )". A missing closing parenthesis undoes
    // INTERVAL and the opening parenthesis too.
    result_ = consumeToken(builder_, ORA_INTERVAL);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // Priority 0 accepts the widest expression, up to the closing parenthesis.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MODIFY alter_mvl_instruction_2_1_0
  private static boolean alter_mvl_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // MODIFY counts only when the alternative after it matches as well. Otherwise the marker rolls
    // back.
    result_ = consumeToken(builder_, ORA_MODIFY);
    result_ = result_ && alter_mvl_instruction_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_mvl_instruction_2_1_0
  private static boolean alter_mvl_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_2_1")) return false;
    return alter_mvl_instruction_2_1_0(builder_, level_ + 1);
  }

}
