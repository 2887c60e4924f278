package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parser rules for Oracle DDL: index default attributes, index partition and subpartition
 * modification, and LOB parameter and storage clauses.
 */
public class OraDdl2Parsing {
  // FOR PARTITION partition_reference
  private static boolean modify_index_default_attrs_2_0(PsiBuilder builder_, int level_) {
    // Every rule first checks nesting depth. If the guard refuses, the rule fails without touching
    // the input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_index_default_attrs_2_0")) return false;
    boolean result_ = false;
    // The marker lets a partial match, such as FOR without PARTITION, be rewound, so the caller
    // sees no tokens consumed and can try another alternative.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_FOR, OraTypes.ORA_PARTITION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // Dropping the marker keeps the consumed tokens but adds no tree node of its own.
      marker_.drop();
    }
    return result_;
  }

  // (physical_attribute | TABLESPACE (DEFAULT | tablespace_reference) | logging_clause)*
  private static boolean modify_index_default_attrs_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_index_default_attrs_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // This is zero or more attributes. Once past the recursion guard, the method always returns
    // true, even when no attribute matches.
    while (true) {
      if (!modify_index_default_attrs_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // A pass that succeeds without consuming anything would repeat forever at the same offset.
        // The guard reports it and the loop stops, keeping everything parsed so far.
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "modify_index_default_attrs_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * This wraps one repetition of the attribute group.
   */
  private static boolean modify_index_default_attrs_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_index_default_attrs_3_0")) return false;
    return modify_index_default_attrs_3_0_0(builder_, level_ + 1);
  }

  private static boolean modify_index_default_attrs_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_index_default_attrs_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is an ordered choice: the first alternative that matches wins and the rest are not
    // tried. Reordering can change which rule claims a shared leading token.
    result_ = OraDdlParsing.physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = modify_index_default_attrs_3_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.logging_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TABLESPACE (DEFAULT | tablespace_reference)
  private static boolean modify_index_default_attrs_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_index_default_attrs_3_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    result_ = result_ && modify_index_default_attrs_3_0_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * This wraps the choice that follows TABLESPACE.
   */
  private static boolean modify_index_default_attrs_3_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_index_default_attrs_3_0_0_1_1")) return false;
    return modify_index_default_attrs_3_0_0_1_1_0(builder_, level_ + 1);
  }

  private static boolean modify_index_default_attrs_3_0_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_index_default_attrs_3_0_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DEFAULT is tried first. Only when it is absent is a tablespace reference parsed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * This parses one partition modification: a parameter string, COALESCE, UPDATE BLOCK REFERENCES,
   * UNUSABLE, or a run of storage and attribute clauses, tried in that order.
   */
  static boolean modify_index_partition_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_index_partition_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.parameters_with_string(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COALESCE);
    if (!result_) result_ = modify_index_partition_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNUSABLE);
    if (!result_) result_ = modify_index_partition_instruction_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UPDATE BLOCK REFERENCES
  private static boolean modify_index_partition_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_index_partition_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three keywords are required. UPDATE alone fails and is rewound.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_UPDATE, OraTypes.ORA_BLOCK, OraTypes.ORA_REFERENCES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * This is one or more clauses. The first clause must match, unlike the starred lists elsewhere
   * in this class, which accept none.
   */
  private static boolean modify_index_partition_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_index_partition_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = modify_index_partition_instruction_4_0(builder_, level_ + 1);
    // The offset is taken after the first match, so the zero-progress check compares only the
    // later passes.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!modify_index_partition_instruction_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "modify_index_partition_instruction_4");
        break;
      }
      offset_ = next_offset_;
    }
    // The rule fails only when the first clause fails. A later miss just ends the loop and keeps
    // the earlier clauses.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean modify_index_partition_instruction_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_index_partition_instruction_4_0")) return false;
    return modify_index_partition_instruction_4_0_0(builder_, level_ + 1);
  }

  /**
   * This is an ordered choice among the clauses that may repeat after a partition reference.
   */
  private static boolean modify_index_partition_instruction_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_index_partition_instruction_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = deallocate_unused_clause(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.logging_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.key_compression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PARTITION partition_reference modify_index_partition_instruction
  static boolean modify_index_partition_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_index_partition_tail")) return false;
    // A cheap check on the leading keyword avoids creating a marker when the tail cannot start
    // here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    // A failure anywhere after PARTITION rewinds the whole tail, including the PARTITION keyword
    // itself.
    result_ = result_ && modify_index_partition_instruction(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SUBPARTITION subpartition_ref (UNUSABLE | allocate_extent_clause | deallocate_unused_clause)
  static boolean modify_index_subpartition_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_index_subpartition_tail")) return false;
    // The same early keyword check applies, here for SUBPARTITION.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SUBPARTITION);
    result_ = result_ && OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    result_ = result_ && modify_index_subpartition_tail_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (UNUSABLE | allocate_extent_clause | deallocate_unused_clause)
  private static boolean modify_index_subpartition_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_index_subpartition_tail_2")) return false;
    return modify_index_subpartition_tail_2_0(builder_, level_ + 1);
  }

  /**
   * Exactly one of these follows the subpartition reference. Unlike the partition form, there is
   * no repetition.
   */
  private static boolean modify_index_subpartition_tail_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_index_subpartition_tail_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNUSABLE);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   *    storage_clause
   *  | PCTVERSION integer                                             #modify_lob_parameter_1
   *  | FREEPOOLS integer                                              #modify_lob_parameter_2
   *  | REBUILD FREEPOOLS                                              #modify_lob_parameter_3
   *  | lob_retention_clause
   *  | lob_deduplicate_clause
   *  | lob_compression_clause
   *  | (ENCRYPT [encryption_spec] | DECRYPT)                          #modify_lob_parameter_7
   *  | (CACHE | (NOCACHE | CACHE READS) [logging_clause])             #modify_lob_parameter_8
   *  | allocate_extent_clause
   *  | shrink_clause
   *  | deallocate_unused_clause
   */
  static boolean modify_lob_parameter(PsiBuilder builder_, int level_) {
    // The twelve alternatives are tried in the order listed in the comment above, and the first
    // match wins. The storage clause gets the first chance.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_lob_parameter")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.storage_clause(builder_, level_ + 1);
    if (!result_) result_ = modify_lob_parameter_1(builder_, level_ + 1);
    if (!result_) result_ = modify_lob_parameter_2(builder_, level_ + 1);
    if (!result_) result_ = modify_lob_parameter_3(builder_, level_ + 1);
    if (!result_) result_ = lob_retention_clause(builder_, level_ + 1);
    if (!result_) result_ = lob_deduplicate_clause(builder_, level_ + 1);
    if (!result_) result_ = lob_compression_clause(builder_, level_ + 1);
    if (!result_) result_ = modify_lob_parameter_7(builder_, level_ + 1);
    if (!result_) result_ = modify_lob_parameter_8(builder_, level_ + 1);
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

  // PCTVERSION integer
  private static boolean modify_lob_parameter_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_lob_parameter_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PCTVERSION);
    // Without a number after PCTVERSION, the keyword is rewound too.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FREEPOOLS integer
  private static boolean modify_lob_parameter_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_lob_parameter_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FREEPOOLS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REBUILD FREEPOOLS
  private static boolean modify_lob_parameter_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_lob_parameter_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords are required. REBUILD alone fails and is rewound.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_REBUILD, OraTypes.ORA_FREEPOOLS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ENCRYPT [encryption_spec] | DECRYPT)
  private static boolean modify_lob_parameter_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_lob_parameter_7")) return false;
    return modify_lob_parameter_7_0(builder_, level_ + 1);
  }

  private static boolean modify_lob_parameter_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_lob_parameter_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ENCRYPT, with its optional spec, is tried before DECRYPT.
    result_ = modify_lob_parameter_7_0_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DECRYPT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean modify_lob_parameter_7_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_lob_parameter_7_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ENCRYPT);
    result_ = result_ && modify_lob_parameter_7_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean modify_lob_parameter_7_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_lob_parameter_7_0_0_1")) return false;
    // The spec is optional: its result is ignored, so a bare ENCRYPT is accepted.
    OraDdlParsing.encryption_spec(builder_, level_ + 1);
    return true;
  }

  // (CACHE | (NOCACHE | CACHE READS) [logging_clause])
  private static boolean modify_lob_parameter_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_lob_parameter_8")) return false;
    return modify_lob_parameter_8_0(builder_, level_ + 1);
  }

  private static boolean modify_lob_parameter_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_lob_parameter_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CACHE);
    if (!result_) result_ = modify_lob_parameter_8_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * This matches NOCACHE or CACHE READS, then an optional logging clause.
   */
  private static boolean modify_lob_parameter_8_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_lob_parameter_8_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = modify_lob_parameter_8_0_1_0(builder_, level_ + 1);
    result_ = result_ && modify_lob_parameter_8_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean modify_lob_parameter_8_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_lob_parameter_8_0_1_0")) return false;
    return modify_lob_parameter_8_0_1_0_0(builder_, level_ + 1);
  }

  private static boolean modify_lob_parameter_8_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_lob_parameter_8_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCACHE);
    if (!result_) result_ = modify_lob_parameter_8_0_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean modify_lob_parameter_8_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_lob_parameter_8_0_1_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CACHE, OraTypes.ORA_READS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean modify_lob_parameter_8_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_lob_parameter_8_0_1_1")) return false;
    // The logging clause is optional, so its absence still succeeds.
    OraDdlParsing.logging_clause(builder_, level_ + 1);
    return true;
  }

  /**
   *  LOB ( column_reference ) ( modify_lob_parameter* )
   */
  static boolean modify_lob_storage_clause_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_lob_storage_clause_tail")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LOB)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOB);
    // The column reference sits in its own parentheses, and the parameters follow in a second
    // pair, as in LOB (c) (PCTVERSION 10).
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // The parameter list may be empty, so LOB (c) () is accepted.
    result_ = result_ && modify_lob_storage_clause_tail_5(builder_, level_ + 1);
    // A missing closing parenthesis fails the whole tail and rewinds to before LOB.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // modify_lob_parameter*
  private static boolean modify_lob_storage_clause_tail_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_lob_storage_clause_tail_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Parsing stops at the first token that starts no parameter. The caller then expects the
      // closing parenthesis there.
      if (!modify_lob_parameter(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "modify_lob_storage_clause_tail_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }
}
