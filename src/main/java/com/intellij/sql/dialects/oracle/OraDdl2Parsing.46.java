package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdl2Parsing {

  /**
   * Parses MOVE followed by any number of segment attribute clauses and an optional parallel
   * clause. Once MOVE is consumed the rule is pinned, so it reports success even if later parts
   * fail, and errors are recorded at that position rather than rolling back.
   */
  static boolean move_mv_log_clause(PsiBuilder builder_, int level_) {
    // Each rule passes level_ + 1 to its sub-rules so recursion_guard_ can stop runaway nesting.
    // When the guard trips, the rule fails without consuming anything.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_mv_log_clause")) return false;
    // Fails fast without creating a marker when the next token cannot start this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_MOVE)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MOVE);
    pinned_ = result_;
    // move_mv_log_clause_1 always returns true unless its recursion guard trips, so report_error_
    // only sees a failure in that case.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, move_mv_log_clause_1(builder_, level_ + 1));
    // pinned_ comes first so the tail is parsed only after MOVE. result_ comes last so the
    // parallel clause is still attempted after an earlier error.
    result_ = pinned_ && move_mv_log_clause_2(builder_, level_ + 1) && result_;
    // Rollback happens only when MOVE itself was not consumed. After the pin, consumed tokens stay
    // in the tree even on error.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever MOVE was consumed, so callers do not try alternatives after a partial
    // MOVE clause.
    return result_ || pinned_;
  }

  private static boolean move_mv_log_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_mv_log_clause_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!OraDdlParsing.segment_attribute_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // The sub-rule succeeded without consuming anything. Looping again would never end, so the
      // guard reports an empty match and the loop stops. Zero iterations still counts as success.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "move_mv_log_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean move_mv_log_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_mv_log_clause_2")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Every part is optional, so this sequence matches empty input and fails only when a recursion
   * guard trips. The order is fixed: ONLINE, segment attributes, compression, index-organized
   * part, LOB/varray properties, parallel.
   */
  static boolean move_table_clause_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_clause_tail")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = move_table_clause_tail_0(builder_, level_ + 1);
    result_ = result_ && move_table_clause_tail_1(builder_, level_ + 1);
    result_ = result_ && move_table_clause_tail_2(builder_, level_ + 1);
    result_ = result_ && move_table_clause_tail_3(builder_, level_ + 1);
    result_ = result_ && move_table_clause_tail_4(builder_, level_ + 1);
    result_ = result_ && move_table_clause_tail_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean move_table_clause_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_clause_tail_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ONLINE);
    return true;
  }

  private static boolean move_table_clause_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_clause_tail_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!OraDdlParsing.segment_attribute_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "move_table_clause_tail_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean move_table_clause_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_clause_tail_2")) return false;
    OraDdlParsing.table_compression(builder_, level_ + 1);
    return true;
  }

  private static boolean move_table_clause_tail_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_clause_tail_3")) return false;
    OraDdlParsing.index_org_table_clause_part(builder_, level_ + 1);
    return true;
  }

  private static boolean move_table_clause_tail_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_clause_tail_4")) return false;
    move_table_clause_tail_4_0(builder_, level_ + 1);
    return true;
  }

  private static boolean move_table_clause_tail_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_clause_tail_4_0")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!move_table_clause_tail_4_0_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "move_table_clause_tail_4_0");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean move_table_clause_tail_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_clause_tail_4_0_0")) return false;
    return move_table_clause_tail_4_0_0_0(builder_, level_ + 1);
  }

  private static boolean move_table_clause_tail_4_0_0_0(PsiBuilder builder_, int level_) {
    // LOB storage is tried before varray column properties, and the first that matches wins. The
    // marker undoes any tokens a failed attempt consumed before the next one is tried.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_clause_tail_4_0_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.lob_storage_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.varray_col_properties(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean move_table_clause_tail_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_clause_tail_5")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }
  /**
   * All four parts are optional, so this succeeds on empty input unless a recursion guard trips.
   */
  static boolean move_table_partition_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_partition_tail")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = move_table_partition_tail_0(builder_, level_ + 1);
    result_ = result_ && move_table_partition_tail_1(builder_, level_ + 1);
    result_ = result_ && move_table_partition_tail_2(builder_, level_ + 1);
    result_ = result_ && move_table_partition_tail_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean move_table_partition_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_partition_tail_0")) return false;
    move_table_partition_tail_0_0(builder_, level_ + 1);
    return true;
  }

  /**
   * MAPPING TABLE must appear as a pair. If only MAPPING is present, the rollback leaves it
   * unconsumed and the optional wrapper still succeeds.
   */
  private static boolean move_table_partition_tail_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_partition_tail_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_MAPPING, OraTypes.ORA_TABLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean move_table_partition_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_partition_tail_1")) return false;
    table_partition_description(builder_, level_ + 1);
    return true;
  }

  private static boolean move_table_partition_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_partition_tail_2")) return false;
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  private static boolean move_table_partition_tail_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_partition_tail_3")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }
  /**
   * Unlike the other tails, this one needs a subpartition description first. Only SUBPARTITION or
   * SUBPARTITIONS can start it, and this check avoids creating a marker otherwise.
   */
  static boolean move_table_subpartition_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_subpartition_tail")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SUBPARTITION) && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SUBPARTITIONS)) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = move_table_subpartition_tail_0(builder_, level_ + 1);
    result_ = result_ && move_table_subpartition_tail_1(builder_, level_ + 1);
    result_ = result_ && move_table_subpartition_tail_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean move_table_subpartition_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_subpartition_tail_0")) return false;
    return move_table_subpartition_tail_0_0(builder_, level_ + 1);
  }

  private static boolean move_table_subpartition_tail_0_0(PsiBuilder builder_, int level_) {
    // A range or list description is tried before hash-by-quantity, and the first match wins.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_subpartition_tail_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = range_or_list_subpartition_desc(builder_, level_ + 1);
    if (!result_) result_ = hash_subpartition_by_quantity(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean move_table_subpartition_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_subpartition_tail_1")) return false;
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  private static boolean move_table_subpartition_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "move_table_subpartition_tail_2")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Parses XMLSCHEMAS ( spec {, spec} ). Nothing is pinned, so any failure, including a missing
   * closing parenthesis, rolls back to before XMLSCHEMAS.
   */
  static boolean multiple_xmlschema_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multiple_xmlschema_spec")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_XMLSCHEMAS)) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_XMLSCHEMAS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && single_xmlschema_spec(builder_, level_ + 1);
    result_ = result_ && multiple_xmlschema_spec_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean multiple_xmlschema_spec_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multiple_xmlschema_spec_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!multiple_xmlschema_spec_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "multiple_xmlschema_spec_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean multiple_xmlschema_spec_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multiple_xmlschema_spec_3_0")) return false;
    return multiple_xmlschema_spec_3_0_0(builder_, level_ + 1);
  }

  /**
   * A comma is consumed only together with a following spec. With a trailing comma before ')',
   * this pair rolls back, the comma stays, and the closing parenthesis check in the caller fails.
   */
  private static boolean multiple_xmlschema_spec_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multiple_xmlschema_spec_3_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && single_xmlschema_spec(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
  /**
   * Parses ADD instruction {, instruction} followed by an optional new values clause. At least one
   * instruction is required, and any failure rolls back to before ADD.
   */
  static boolean mv_log_augmentation(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_augmentation")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ADD)) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ADD);
    result_ = result_ && mv_log_augmentation_1(builder_, level_ + 1);
    result_ = result_ && mv_log_augmentation_2(builder_, level_ + 1);
    result_ = result_ && mv_log_augmentation_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean mv_log_augmentation_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_augmentation_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = add_mv_log_instruction(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean mv_log_augmentation_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_augmentation_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!mv_log_augmentation_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "mv_log_augmentation_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean mv_log_augmentation_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_augmentation_2_0")) return false;
    return mv_log_augmentation_2_0_0(builder_, level_ + 1);
  }

  /**
   * The comma and the next instruction are taken together. A comma with no instruction after it is
   * left unconsumed.
   */
  private static boolean mv_log_augmentation_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_augmentation_2_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && add_mv_log_instruction(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean mv_log_augmentation_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_augmentation_3")) return false;
    OraDdlParsing.new_values_clause(builder_, level_ + 1);
    return true;
  }
  /**
   * Parses PARTITION name followed by any number of segment attribute clauses. A
   * PARTITION_DEFINITION node is built only on success, and a missing identifier rolls back the
   * PARTITION keyword.
   */
  public static boolean nested_table_partition_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_partition_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && nested_table_partition_definition_2(builder_, level_ + 1);
    if (result_) marker_.done(OraTypes.ORA_PARTITION_DEFINITION);
    else marker_.rollbackTo();
    return result_;
  }

  private static boolean nested_table_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_partition_definition_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!OraDdlParsing.segment_attribute_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "nested_table_partition_definition_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }
  /**
   * Alternatives are tried in this order: table constraint, supplemental logging, then column
   * reference with properties. A table constraint that matches therefore hides the later readings
   * of the same tokens.
   */
  static boolean object_properties(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_properties")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.table_constraint_ex(builder_, level_ + 1);
    if (!result_) result_ = supplemental_logging_props(builder_, level_ + 1);
    if (!result_) result_ = object_properties_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * A column reference followed by zero or more column properties. The bare reference alone is
   * enough to succeed.
   */
  private static boolean object_properties_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_properties_2")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && object_properties_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean object_properties_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_properties_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!object_properties_column_property(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "object_properties_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }
  /**
   * A default definition is tried before a column constraint, and the first match wins. The loop
   * in object_properties_2_1 repeats this rule until neither matches.
   */
  static boolean object_properties_column_property(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_properties_column_property")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.default_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.column_constraint_ex(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
}
