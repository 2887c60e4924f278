package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Recursive-descent parsing of Oracle DDL clauses on a PsiBuilder. Each method returns true on a
 * match and false otherwise. It passes level_ + 1 to every callee so recursion_guard_ can cut off
 * deep nesting. On failure it leaves the builder where it found it, so a caller can try the next
 * alternative from the same token.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDdl2Parsing {

  // (COMMA string REUSE?)*
  private static boolean add_logfile_clauses_3_0_1_3(PsiBuilder builder_, int level_) {
    // When the guard rejects the depth, the rule reports no match without touching the builder. An
    // enclosing optional or repeat then treats the element as absent.
    if (!recursion_guard_(builder_, level_, "add_logfile_clauses_3_0_1_3")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    // Zero repetitions counts as success. The loop stops at the first comma that is not followed
    // by a string, and that failed attempt has already been rolled back.
    while (add_logfile_clauses_3_0_1_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An element that matched without moving the offset would repeat forever. The guard reports
      // it and the loop stops instead.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "add_logfile_clauses_3_0_1_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (COMMA string REUSE?)
  private static boolean add_logfile_clauses_3_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_logfile_clauses_3_0_1_3_0")) {
      return false;
    }
    return add_logfile_clauses_3_0_1_3_0_0(builder_, level_ + 1);
  }

  // COMMA string REUSE?
  private static boolean add_logfile_clauses_3_0_1_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_logfile_clauses_3_0_1_3_0_0")) {
      return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && add_logfile_clauses_3_0_1_3_0_0_2(builder_, level_ + 1);
    // Rolling back gives back a consumed comma when no string follows it, so a trailing comma is
    // left for the enclosing rule. Dropping keeps the consumed tokens without creating a tree
    // node.
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // REUSE?
  private static boolean add_logfile_clauses_3_0_1_3_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_logfile_clauses_3_0_1_3_0_0_2")) {
      return false;
    }
    // The result is ignored because REUSE may be absent, so both ", 'a'" and ", 'a' REUSE" match.
    consumeToken(builder_, ORA_REUSE);
    return true;
  }

  // (COMMA logfile_descriptor)*
  private static boolean add_logfile_clauses_3_0_1_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_logfile_clauses_3_0_1_6")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    // Same termination rule as the string list above: stop on the first failed element, or on an
    // element that consumed nothing.
    while (add_logfile_clauses_3_0_1_6_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "add_logfile_clauses_3_0_1_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (COMMA logfile_descriptor)
  private static boolean add_logfile_clauses_3_0_1_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_logfile_clauses_3_0_1_6_0")) {
      return false;
    }
    return add_logfile_clauses_3_0_1_6_0_0(builder_, level_ + 1);
  }

  // COMMA logfile_descriptor
  private static boolean add_logfile_clauses_3_0_1_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_logfile_clauses_3_0_1_6_0_0")) {
      return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && logfile_descriptor(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  /* ********************************************************** */
  // (ORA_OBJECT ID | ORA_PRIMARY KEY | ORA_ROWID | ORA_SEQUENCE)? column_list_as_ref_list
  static boolean add_mv_log_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_mv_log_instruction")) {
      return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The keyword prefix is optional, so this reduces to just the column list when none of the
    // four keywords is present. The marker gives back a consumed keyword if the column list then
    // fails.
    result_ = add_mv_log_instruction_0(builder_, level_ + 1);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ORA_OBJECT ID | ORA_PRIMARY KEY | ORA_ROWID | ORA_SEQUENCE)?
  private static boolean add_mv_log_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_mv_log_instruction_0")) {
      return false;
    }
    // The result is discarded. A failed keyword choice has rolled itself back, so the column list
    // is parsed from the original token.
    add_mv_log_instruction_0_0(builder_, level_ + 1);
    return true;
  }

  // ORA_OBJECT ID | ORA_PRIMARY KEY | ORA_ROWID | ORA_SEQUENCE
  private static boolean add_mv_log_instruction_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_mv_log_instruction_0_0")) {
      return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The alternatives begin with different tokens, so their order does not change which one
    // matches.
    result_ = add_mv_log_instruction_0_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = add_mv_log_instruction_0_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ORA_ROWID);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ORA_SEQUENCE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORA_OBJECT ID
  private static boolean add_mv_log_instruction_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_mv_log_instruction_0_0_0")) {
      return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // With pin 0 there is no partial success: both tokens must follow in order. The marker gives
    // back OBJECT when ID does not come next.
    result_ = consumeTokens(builder_, 0, ORA_OBJECT, ORA_ID);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // ORA_PRIMARY KEY
  private static boolean add_mv_log_instruction_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_mv_log_instruction_0_0_1")) {
      return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PRIMARY, ORA_KEY);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  /* ********************************************************** */
  // 'OVERFLOW' segment_attribute_clause* ('(' 'PARTITION' segment_attribute_clause* (COMMA 'PARTITION' segment_attribute_clause* )* ')')?
  static boolean add_overflow_clause_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_overflow_clause_tail")) {
      return false;
    }
    // This lookahead is cheap: without OVERFLOW the rule fails before any marker is created.
    if (!nextTokenIs(builder_, ORA_OVERFLOW)) {
      return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_OVERFLOW);
    result_ = result_ && add_overflow_clause_tail_1(builder_, level_ + 1);
    result_ = result_ && add_overflow_clause_tail_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // segment_attribute_clause*
  private static boolean add_overflow_clause_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_overflow_clause_tail_1")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (OraDdlParsing.segment_attribute_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "add_overflow_clause_tail_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ('(' 'PARTITION' segment_attribute_clause* (COMMA 'PARTITION' segment_attribute_clause* )* ')')?
  private static boolean add_overflow_clause_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_overflow_clause_tail_2")) {
      return false;
    }
    // If '(' is consumed but the partition list or ')' then fails, the inner rule rolls back to
    // before '(' and this optional still succeeds. So OVERFLOW followed only by its segment
    // attributes matches.
    add_overflow_clause_tail_2_0(builder_, level_ + 1);
    return true;
  }

  // '(' 'PARTITION' segment_attribute_clause* (COMMA 'PARTITION' segment_attribute_clause* )* ')'
  private static boolean add_overflow_clause_tail_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_overflow_clause_tail_2_0")) {
      return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first partition entry and every later one both need the PARTITION keyword; only the
    // later ones are preceded by a comma. For example "( PARTITION , PARTITION )" matches with two
    // empty attribute lists.
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && add_overflow_clause_tail_2_0_2(builder_, level_ + 1);
    result_ = result_ && add_overflow_clause_tail_2_0_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // segment_attribute_clause*
  private static boolean add_overflow_clause_tail_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_overflow_clause_tail_2_0_2")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (OraDdlParsing.segment_attribute_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "add_overflow_clause_tail_2_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (COMMA 'PARTITION' segment_attribute_clause* )*
  private static boolean add_overflow_clause_tail_2_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_overflow_clause_tail_2_0_3")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    // This is the same termination rule as the other repeats, written with explicit breaks.
    while (true) {
      if (!add_overflow_clause_tail_2_0_3_0(builder_, level_ + 1)) {
        break;
      }
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "add_overflow_clause_tail_2_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (COMMA 'PARTITION' segment_attribute_clause* )
  private static boolean add_overflow_clause_tail_2_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_overflow_clause_tail_2_0_3_0")) {
      return false;
    }
    return add_overflow_clause_tail_2_0_3_0_0(builder_, level_ + 1);
  }

  // COMMA 'PARTITION' segment_attribute_clause*
  private static boolean add_overflow_clause_tail_2_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_overflow_clause_tail_2_0_3_0_0")) {
      return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && add_overflow_clause_tail_2_0_3_0_0_2(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // segment_attribute_clause*
  private static boolean add_overflow_clause_tail_2_0_3_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_overflow_clause_tail_2_0_3_0_0_2")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (OraDdlParsing.segment_attribute_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "add_overflow_clause_tail_2_0_3_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // range_values_clause table_partition_description? ('(' (range_or_list_subpartition_desc | hash_subpartition_by_quantity) ')')? update_index_clauses? |
  //             list_values_clause table_partition_description? (range_or_list_subpartition_desc | hash_subpartition_by_quantity)? update_index_clauses? |
  //             partitioning_storage_clause? update_index_clauses? parallel_clause? |
  //             add_partition_clause_tail_3
  static boolean add_partition_clause_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail")) {
      return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // This is an ordered choice: the first alternative that matches wins and later ones are not
    // tried. Range values are tried before list values. The all-optional alternative comes after
    // both because it matches even when it consumes nothing.
    result_ = add_partition_clause_tail_0(builder_, level_ + 1);
    if (!result_) {
      result_ = add_partition_clause_tail_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = add_partition_clause_tail_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = add_partition_clause_tail_3(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // range_values_clause table_partition_description? ('(' (range_or_list_subpartition_desc | hash_subpartition_by_quantity) ')')? update_index_clauses?
  private static boolean add_partition_clause_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_0")) {
      return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // range_values_clause is required. If it fails, the whole alternative rolls back and the
    // list-values alternative starts from the same token.
    result_ = range_values_clause(builder_, level_ + 1);
    result_ = result_ && add_partition_clause_tail_0_1(builder_, level_ + 1);
    result_ = result_ && add_partition_clause_tail_0_2(builder_, level_ + 1);
    result_ = result_ && add_partition_clause_tail_0_3(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // table_partition_description?
  private static boolean add_partition_clause_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_0_1")) {
      return false;
    }
    table_partition_description(builder_, level_ + 1);
    return true;
  }

  // ('(' (range_or_list_subpartition_desc | hash_subpartition_by_quantity) ')')?
  private static boolean add_partition_clause_tail_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_0_2")) {
      return false;
    }
    // Here the subpartition description must be wrapped in parentheses, whereas the list-values
    // alternative accepts it bare.
    add_partition_clause_tail_0_2_0(builder_, level_ + 1);
    return true;
  }

  // '(' (range_or_list_subpartition_desc | hash_subpartition_by_quantity) ')'
  private static boolean add_partition_clause_tail_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_0_2_0")) {
      return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A '(' that turns out not to open a subpartition description is given back, so
    // update_index_clauses starts from the same token.
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && add_partition_clause_tail_0_2_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // (range_or_list_subpartition_desc | hash_subpartition_by_quantity)
  private static boolean add_partition_clause_tail_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_0_2_0_1")) {
      return false;
    }
    return add_partition_clause_tail_0_2_0_1_0(builder_, level_ + 1);
  }

  // range_or_list_subpartition_desc | hash_subpartition_by_quantity
  private static boolean add_partition_clause_tail_0_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_0_2_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // range_or_list_subpartition_desc is tried first, and hash_subpartition_by_quantity is tried
    // only if it fails.
    result_ = range_or_list_subpartition_desc(builder_, level_ + 1);
    if (!result_) {
      result_ = hash_subpartition_by_quantity(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // update_index_clauses?
  private static boolean add_partition_clause_tail_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_0_3")) {
      return false;
    }
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  // list_values_clause table_partition_description? (range_or_list_subpartition_desc | hash_subpartition_by_quantity)? update_index_clauses?
  private static boolean add_partition_clause_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_1")) {
      return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // list_values_clause is required. If it fails, the marker gives back everything this
    // alternative consumed before the next alternative is tried.
    result_ = list_values_clause(builder_, level_ + 1);
    result_ = result_ && add_partition_clause_tail_1_1(builder_, level_ + 1);
    result_ = result_ && add_partition_clause_tail_1_2(builder_, level_ + 1);
    result_ = result_ && add_partition_clause_tail_1_3(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // table_partition_description?
  private static boolean add_partition_clause_tail_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_1_1")) {
      return false;
    }
    table_partition_description(builder_, level_ + 1);
    return true;
  }

  // (range_or_list_subpartition_desc | hash_subpartition_by_quantity)?
  private static boolean add_partition_clause_tail_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_1_2")) {
      return false;
    }
    add_partition_clause_tail_1_2_0(builder_, level_ + 1);
    return true;
  }

  // range_or_list_subpartition_desc | hash_subpartition_by_quantity
  private static boolean add_partition_clause_tail_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_1_2_0")) {
      return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // As in the range alternative, the range-or-list description has priority over the hash
    // quantity form, but here no parentheses surround it.
    result_ = range_or_list_subpartition_desc(builder_, level_ + 1);
    if (!result_) {
      result_ = hash_subpartition_by_quantity(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // update_index_clauses?
  private static boolean add_partition_clause_tail_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_1_3")) {
      return false;
    }
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  // partitioning_storage_clause? update_index_clauses? parallel_clause?
  private static boolean add_partition_clause_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_2")) {
      return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Every part is optional, so this alternative succeeds whenever the recursion guards pass,
    // even with no tokens consumed. Callers can therefore see a match that did not advance the
    // builder.
    result_ = add_partition_clause_tail_2_0(builder_, level_ + 1);
    result_ = result_ && add_partition_clause_tail_2_1(builder_, level_ + 1);
    result_ = result_ && add_partition_clause_tail_2_2(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // partitioning_storage_clause?
  private static boolean add_partition_clause_tail_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_2_0")) {
      return false;
    }
    OraDdlParsing.partitioning_storage_clause(builder_, level_ + 1);
    return true;
  }

  // update_index_clauses?
  private static boolean add_partition_clause_tail_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_2_1")) {
      return false;
    }
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  // parallel_clause?
  private static boolean add_partition_clause_tail_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_2_2")) {
      return false;
    }
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean add_partition_clause_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_3")) {
      return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The three parts must match in sequence, and any failure rolls the whole alternative back to
    // its starting token.
    result_ = add_partition_clause_tail_3_0(builder_, level_ + 1);
    result_ = result_ && add_partition_clause_tail_3_1(builder_, level_ + 1);
    result_ = result_ && add_partition_clause_tail_3_2(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // add_partition_clause_tail_3_0_0?
  private static boolean add_partition_clause_tail_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_partition_clause_tail_3_0")) {
      return false;
    }
    // The result is discarded because the part is optional, so this always succeeds once the guard
    // passes.
    add_partition_clause_tail_3_0_0(builder_, level_ + 1);
    return true;
  }

}
