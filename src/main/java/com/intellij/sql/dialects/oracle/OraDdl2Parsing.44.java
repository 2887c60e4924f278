package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdl2Parsing {

  // LPAR column_short_reference [(ENCRYPT encryption_spec?) | DECRYPT] RPAR
  static boolean modify_mv_column_clause_tail(PsiBuilder builder_, int level_) {
    // Each rule checks nesting depth first and passes level_ + 1 to its callees. Returning false
    // here happens before any token is consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_mv_column_clause_tail")) return false;
    // This is a cheap check on the first token before a marker is created. Input not starting with
    // "(" fails here without allocating or rolling back anything.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && modify_mv_column_clause_tail_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    // Any failure after the opening parenthesis rewinds to before it. For example, "(col ENCRYPT"
    // with no closing parenthesis consumes nothing and returns false.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [(ENCRYPT encryption_spec?) | DECRYPT]
  private static boolean modify_mv_column_clause_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_mv_column_clause_tail_2")) return false;
    // The result is ignored so the ENCRYPT/DECRYPT part stays optional. "(col)" alone is valid.
    modify_mv_column_clause_tail_2_0(builder_, level_ + 1);
    return true;
  }

  // (ENCRYPT encryption_spec?) | DECRYPT
  private static boolean modify_mv_column_clause_tail_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_mv_column_clause_tail_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = modify_mv_column_clause_tail_2_0_0(builder_, level_ + 1);
    // DECRYPT is tried only after the ENCRYPT branch failed. That branch rewinds its own marker,
    // so this call starts from the same token.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DECRYPT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ENCRYPT encryption_spec?
  private static boolean modify_mv_column_clause_tail_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_mv_column_clause_tail_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ENCRYPT);
    result_ = result_ && modify_mv_column_clause_tail_2_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // encryption_spec?
  private static boolean modify_mv_column_clause_tail_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_mv_column_clause_tail_2_0_0_1")) return false;
    // The result is discarded so ENCRYPT alone, with no encryption spec, is accepted.
    OraDdlParsing.encryption_spec(builder_, level_ + 1);
    return true;
  }

  /* ADD (range_subpartition_desc [dependent_tables_clause] [update_index_clauses]
          | hash_subpartition_by_quantity [dependent_tables_clause] [update_index_clauses] [parallel_clause]
          | list_subpartition_desc [dependent_tables_clause] [update_index_clauses])
     | COALESCE SUBPARTITION [update_index_clauses] [parallel_clause]
     | alter_mapping_table_clause
     | REBUILD? UNUSABLE LOCAL INDEXES
     | (ADD | DROP) VALUES LPAR simple_expression (COMMA simple_expression)* RPAR
     | partition_attributes */
  static boolean modify_partition_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first alternative that succeeds wins. The ADD branch is tried before "(ADD | DROP)
    // VALUES" and rewinds when no subpartition description follows, so "ADD VALUES (...)" still
    // reaches the later branch. Reordering changes which branch claims input that more than one
    // could match.
    result_ = modify_partition_tail_0(builder_, level_ + 1);
    if (!result_) result_ = modify_partition_tail_1(builder_, level_ + 1);
    if (!result_) result_ = alter_mapping_table_clause(builder_, level_ + 1);
    if (!result_) result_ = modify_partition_tail_3(builder_, level_ + 1);
    if (!result_) result_ = modify_partition_tail_4(builder_, level_ + 1);
    if (!result_) result_ = partition_attributes(builder_, level_ + 1);
    // On failure the marker rewinds every token consumed by the failed alternatives, so the caller
    // sees the input unchanged. On success the marker is dropped, which keeps the tokens but
    // creates no node of its own.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ADD (range_subpartition_desc [dependent_tables_clause] [update_index_clauses]
  //      | hash_subpartition_by_quantity [dependent_tables_clause] [update_index_clauses] [parallel_clause]
  //      | list_subpartition_desc [dependent_tables_clause] [update_index_clauses])
  private static boolean modify_partition_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ADD);
    result_ = result_ && modify_partition_tail_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // range_subpartition_desc [dependent_tables_clause] [update_index_clauses]
  //                                | hash_subpartition_by_quantity [dependent_tables_clause] [update_index_clauses] [parallel_clause]
  //                                | list_subpartition_desc [dependent_tables_clause] [update_index_clauses]
  private static boolean modify_partition_tail_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_0_1")) return false;
    // This is a pure pass-through for a single grouped alternative. It adds only a depth step and
    // relies on the callee to rewind on failure.
    return modify_partition_tail_0_1_0(builder_, level_ + 1);
  }

  // range_subpartition_desc [dependent_tables_clause] [update_index_clauses]
  //                                | hash_subpartition_by_quantity [dependent_tables_clause] [update_index_clauses] [parallel_clause]
  //                                | list_subpartition_desc [dependent_tables_clause] [update_index_clauses]
  private static boolean modify_partition_tail_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is a three-way choice between range, hash and list descriptions, where the first match
    // wins. Each branch rewinds its own tokens on failure, so the next branch starts at the same
    // place.
    result_ = modify_partition_tail_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = modify_partition_tail_0_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = modify_partition_tail_0_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // range_subpartition_desc [dependent_tables_clause] [update_index_clauses]
  private static boolean modify_partition_tail_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = range_subpartition_desc(builder_, level_ + 1);
    // The optional trailing clauses only extend a matched description. They never make the branch
    // fail, because their wrappers always return true.
    result_ = result_ && modify_partition_tail_0_1_0_0_1(builder_, level_ + 1);
    result_ = result_ && modify_partition_tail_0_1_0_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [dependent_tables_clause]
  private static boolean modify_partition_tail_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_0_1_0_0_1")) return false;
    // Absence is not a failure. This wrapper returns true whether or not a dependent tables clause
    // was parsed.
    dependent_tables_clause(builder_, level_ + 1);
    return true;
  }

  // [update_index_clauses]
  private static boolean modify_partition_tail_0_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_0_1_0_0_2")) return false;
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  // hash_subpartition_by_quantity [dependent_tables_clause] [update_index_clauses] [parallel_clause]
  private static boolean modify_partition_tail_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = hash_subpartition_by_quantity(builder_, level_ + 1);
    result_ = result_ && modify_partition_tail_0_1_0_1_1(builder_, level_ + 1);
    result_ = result_ && modify_partition_tail_0_1_0_1_2(builder_, level_ + 1);
    // Only the hash form accepts a trailing parallel clause. The range and list forms stop after
    // the update index clauses.
    result_ = result_ && modify_partition_tail_0_1_0_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [dependent_tables_clause]
  private static boolean modify_partition_tail_0_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_0_1_0_1_1")) return false;
    dependent_tables_clause(builder_, level_ + 1);
    return true;
  }

  // [update_index_clauses]
  private static boolean modify_partition_tail_0_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_0_1_0_1_2")) return false;
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  // [parallel_clause]
  private static boolean modify_partition_tail_0_1_0_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_0_1_0_1_3")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  // list_subpartition_desc [dependent_tables_clause] [update_index_clauses]
  private static boolean modify_partition_tail_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_0_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = list_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && modify_partition_tail_0_1_0_2_1(builder_, level_ + 1);
    result_ = result_ && modify_partition_tail_0_1_0_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [dependent_tables_clause]
  private static boolean modify_partition_tail_0_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_0_1_0_2_1")) return false;
    dependent_tables_clause(builder_, level_ + 1);
    return true;
  }

  // [update_index_clauses]
  private static boolean modify_partition_tail_0_1_0_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_0_1_0_2_2")) return false;
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  // COALESCE SUBPARTITION [update_index_clauses] [parallel_clause]
  private static boolean modify_partition_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // COALESCE must be followed directly by SUBPARTITION. If only COALESCE matches, the sequence
    // fails and the marker below rewinds it.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_COALESCE, OraTypes.ORA_SUBPARTITION);
    // Both trailing clauses are optional, so "COALESCE SUBPARTITION" by itself is a complete
    // match.
    result_ = result_ && modify_partition_tail_1_2(builder_, level_ + 1);
    result_ = result_ && modify_partition_tail_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [update_index_clauses]
  private static boolean modify_partition_tail_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_1_2")) return false;
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  // [parallel_clause]
  private static boolean modify_partition_tail_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_1_3")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  // REBUILD? UNUSABLE LOCAL INDEXES
  private static boolean modify_partition_tail_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = modify_partition_tail_3_0(builder_, level_ + 1);
    // UNUSABLE LOCAL INDEXES must appear in this order after the optional REBUILD. A partial match
    // fails the branch, and the marker rewinds any keywords already taken, REBUILD included.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_UNUSABLE, OraTypes.ORA_LOCAL, OraTypes.ORA_INDEXES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // REBUILD?
  private static boolean modify_partition_tail_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_3_0")) return false;
    // REBUILD is optional, so its absence is ignored and the method reports success without
    // consuming anything.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REBUILD);
    return true;
  }

  // (ADD | DROP) VALUES LPAR simple_expression (COMMA simple_expression)* RPAR
  private static boolean modify_partition_tail_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ADD or DROP is required and must be followed directly by VALUES and "(". Without VALUES this
    // branch rewinds, leaving later alternatives free to claim the keyword.
    result_ = modify_partition_tail_4_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VALUES);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // The first value is required, so an empty list "VALUES ()" fails the whole branch.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && modify_partition_tail_4_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ADD | DROP
  private static boolean modify_partition_tail_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_4_0")) return false;
    return modify_partition_tail_4_0_0(builder_, level_ + 1);
  }

  // ADD | DROP
  private static boolean modify_partition_tail_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ADD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DROP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA simple_expression)*
  private static boolean modify_partition_tail_4_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_4_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Each pass takes one ", expr" pair. For "VALUES (1, 2, 3)" the loop consumes ", 2" and ", 3",
    // then fails at RPAR, rewinds that attempt and exits. It always returns true, so a single
    // value with no commas is accepted.
    while (true) {
      if (!modify_partition_tail_4_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would make this loop spin forever, so
      // the guard reports the empty match and the loop stops. Removing this check risks a hang on
      // input the inner rule can match as empty.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "modify_partition_tail_4_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA simple_expression
  private static boolean modify_partition_tail_4_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_4_4_0")) return false;
    return modify_partition_tail_4_4_0_0(builder_, level_ + 1);
  }

  // COMMA simple_expression
  private static boolean modify_partition_tail_4_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_partition_tail_4_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* (FOR partition_extended_name) | deferred_segment_creation | segment_attribute_clause | table_compression
     | PCTTHRESHOLD number | key_compression | ADD add_overflow_clause_tail
     | OVERFLOW (segment_attribute_clause | allocate_extent_clause | shrink_clause | deallocate_unused_clause)*
     | modify_table_default_attrs_part_8 */
  static boolean modify_table_default_attrs_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_default_attrs_part")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is a nine-way choice where the first match wins. Alternatives that start with a fixed
    // keyword (FOR, PCTTHRESHOLD, ADD, OVERFLOW) can only claim input beginning with that keyword,
    // but the order still decides between the clauses parsed by other rules.
    result_ = modify_table_default_attrs_part_0(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.deferred_segment_creation(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.table_compression(builder_, level_ + 1);
    if (!result_) result_ = modify_table_default_attrs_part_4(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.key_compression(builder_, level_ + 1);
    if (!result_) result_ = modify_table_default_attrs_part_6(builder_, level_ + 1);
    if (!result_) result_ = modify_table_default_attrs_part_7(builder_, level_ + 1);
    if (!result_) result_ = modify_table_default_attrs_part_8(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOR partition_extended_name
  private static boolean modify_table_default_attrs_part_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_default_attrs_part_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR);
    // FOR alone fails this branch and is rewound, so the later alternatives see the FOR token
    // again.
    result_ = result_ && partition_extended_name(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PCTTHRESHOLD NUMBER
  private static boolean modify_table_default_attrs_part_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_default_attrs_part_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PCTTHRESHOLD);
    // PCTTHRESHOLD must be followed by a number. Otherwise the keyword is rewound and matching
    // continues with the next alternative.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ADD add_overflow_clause_tail
  private static boolean modify_table_default_attrs_part_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_default_attrs_part_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ADD);
    // ADD followed by anything other than an overflow clause tail rewinds here, so the ADD token
    // is offered to nothing else in this rule.
    result_ = result_ && add_overflow_clause_tail(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OVERFLOW (segment_attribute_clause | allocate_extent_clause | shrink_clause | deallocate_unused_clause)*
  private static boolean modify_table_default_attrs_part_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_default_attrs_part_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OVERFLOW);
    result_ = result_ && modify_table_default_attrs_part_7_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (segment_attribute_clause | allocate_extent_clause | shrink_clause | deallocate_unused_clause)*
  private static boolean modify_table_default_attrs_part_7_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_default_attrs_part_7_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero repetitions are allowed, so a bare OVERFLOW keyword is accepted. The loop stops on the
    // first pass that matches none of the four clauses or makes no progress.
    while (true) {
      if (!modify_table_default_attrs_part_7_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This is the same no-progress guard as the value list. Any of the four alternatives
      // matching empty input would otherwise loop without end.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "modify_table_default_attrs_part_7_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // segment_attribute_clause | allocate_extent_clause | shrink_clause | deallocate_unused_clause
  private static boolean modify_table_default_attrs_part_7_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_default_attrs_part_7_1_0")) return false;
    return modify_table_default_attrs_part_7_1_0_0(builder_, level_ + 1);
  }

  // segment_attribute_clause | allocate_extent_clause | shrink_clause | deallocate_unused_clause
  private static boolean modify_table_default_attrs_part_7_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_default_attrs_part_7_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is the first-match choice for each repetition. A segment attribute clause is tried
    // before the extent, shrink and deallocate clauses.
    result_ = OraDdlParsing.segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = shrink_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
