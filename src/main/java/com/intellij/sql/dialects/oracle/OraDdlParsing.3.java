package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

/**
 * Each method matches one grammar rule at the builder's current token and returns true on a match.
 * level_ goes up by one for every nested call so that recursion_guard_ can stop runaway depth.
 * When the guard refuses, the rule fails without consuming anything. A rule that fails rolls its
 * marker back, so the builder stays where it started, unless the rule was pinned.
 */
public class OraDdlParsing {
  private static boolean column_nullable_constraint_definition_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition_2")) return false;
    // The result of constraint_state is ignored, which makes the clause optional. After the guard
    // passes, this always succeeds.
    constraint_state(builder_, level_ + 1);
    return true;
  }

  static boolean column_or_virtual_column(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_or_virtual_column")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins. A virtual column definition is
    // therefore preferred over a plain column definition when both could match.
    result_ = OraDdl2Parsing.virtual_column_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.column_definition(builder_, level_ + 1);
    // On success the marker is dropped rather than completed, so this rule adds no tree node of
    // its own.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_primary_key_definition::=
  //   [constraint_name] PRIMARY KEY [constraint_state]
  public static boolean column_primary_key_definition(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    // This early exit happens only when the next token is neither CONSTRAINT nor PRIMARY and
    // replaceVariants also returns true. Otherwise parsing goes on, so a missing keyword can still
    // produce an error node.
    if (!nextTokenIs(builder_, OraTypes.ORA_CONSTRAINT) && !nextTokenIs(builder_, OraTypes.ORA_PRIMARY) &&
        replaceVariants(builder_, 2, "<column primary key definition>")) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column primary key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, OraTypes.ORA_PRIMARY, OraTypes.ORA_KEY);
    // Once PRIMARY KEY has been consumed, the rule is committed. A failing constraint_state after
    // this point no longer undoes the keywords.
    pinned_ = result_;
    result_ = result_ && column_primary_key_definition_3(builder_, level_ + 1);
    // The marker is rolled back only if nothing matched and the rule is not pinned. A pinned
    // partial match is still closed as ORA_COLUMN_PRIMARY_KEY_DEFINITION so that error recovery
    // keeps the node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_COLUMN_PRIMARY_KEY_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true when pinned, even if the tail failed, so callers do not try other alternatives
    // over the consumed tokens.
    return result_ || pinned_;
  }

  private static boolean column_primary_key_definition_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_3")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  static boolean column_property(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_property")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = object_type_col_properties(builder_, level_ + 1);
    if (!result_) result_ = nested_table_definition(builder_, level_ + 1);
    // Matches (varray or LOB storage) followed by an optional parenthesised list of LOB
    // partitions. It is the third alternative, after object type properties and nested tables.
    if (!result_) result_ = column_property_2(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.xmltype_column_properties(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_property_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_property_2_0(builder_, level_ + 1);
    result_ = result_ && column_property_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_property_2_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_0")) return false;
    return column_property_2_0_0(builder_, level_ + 1);
  }

  private static boolean column_property_2_0_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = varray_col_properties(builder_, level_ + 1);
    if (!result_) result_ = lob_storage_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_property_2_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1")) return false;
    // The parenthesised partition list is optional. If it fails part way, for example "(" with no
    // valid partition, the rollback at 107 also gives back the "(".
    column_property_2_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean column_property_2_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && lob_partition_definition(builder_, level_ + 1);
    result_ = result_ && column_property_2_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_property_2_1_0_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1_0_2")) return false;
    // Matches zero or more ", lob_partition_definition" items and always succeeds.
    int offset_ = builder_.getCurrentOffset();
    while (column_property_2_1_0_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever. It is reported
      // through empty_element_parsed_guard_ and the loop ends.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_property_2_1_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean column_property_2_1_0_2_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1_0_2_0")) return false;
    return column_property_2_1_0_2_0_0(builder_, level_ + 1);
  }

  private static boolean column_property_2_1_0_2_0_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1_0_2_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // If the comma is present but no partition follows, the comma is rolled back too. The
    // enclosing ")" check then fails on it.
    result_ = consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && lob_partition_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_ref_constraint_definition::= {SCOPE IS table_reference| WITH ROWID}
  static boolean column_ref_constraint_definition(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_ref_constraint_definition")) return false;
    // Cheap lookahead: fails before creating a marker unless the next token is SCOPE or WITH.
    if (!nextTokenIs(builder_, OraTypes.ORA_SCOPE) && !nextTokenIs(builder_, OraTypes.ORA_WITH)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_ref_constraint_definition_0(builder_, level_ + 1);
    if (!result_) result_ = column_ref_constraint_definition_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_ref_constraint_definition_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_ref_constraint_definition_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, OraTypes.ORA_SCOPE, OraTypes.ORA_IS);
    // After SCOPE IS, the table name is parsed as a table reference element, not as a plain
    // identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_ref_constraint_definition_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_ref_constraint_definition_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Both WITH and ROWID must be present. WITH alone rolls back so that other rules can use it.
    result_ = consumeTokens(builder_, 0, OraTypes.ORA_WITH, OraTypes.ORA_ROWID);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_unique_constraint_definition::= [constraint_name] UNIQUE [constraint_state]
  public static boolean column_unique_constraint_definition(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, OraTypes.ORA_CONSTRAINT) && !nextTokenIs(builder_, OraTypes.ORA_UNIQUE) &&
        replaceVariants(builder_, 2, "<column unique constraint definition>")) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column unique constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_UNIQUE);
    pinned_ = result_; // pin = 2
    result_ = result_ && column_unique_constraint_definition_2(builder_, level_ + 1);
    // Same commit rule as the primary key form: after UNIQUE the node is always completed.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean column_unique_constraint_definition_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition_2")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  static boolean composite_hash_partitions(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_hash_partitions")) return false;
    if (!nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // All three keywords PARTITION BY HASH are required in sequence. If any one is missing, the
    // whole rule is rolled back.
    result_ = consumeTokens(builder_, 0, OraTypes.ORA_PARTITION, OraTypes.ORA_BY, OraTypes.ORA_HASH);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && subpartition_desc(builder_, level_ + 1);
    // Either explicit partitions or a partition count must follow. Explicit partitions are tried
    // first.
    result_ = result_ && composite_hash_partitions_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean composite_hash_partitions_5(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_hash_partitions_5")) return false;
    return composite_hash_partitions_5_0(builder_, level_ + 1);
  }

  private static boolean composite_hash_partitions_5_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_hash_partitions_5_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = individual_hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = hash_partitions_by_quantity(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // composite_list_partition_definition::= PARTITION [partiton_name] list_partition_desc
  public static boolean composite_list_partition_definition(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partition_definition")) return false;
    if (!nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OraTypes.ORA_PARTITION);
    result_ = result_ && composite_list_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && OraDdl2Parsing.list_partition_desc(builder_, level_ + 1);
    // Only a full match becomes an ORA_PARTITION_DEFINITION node. The partition name before the
    // description may be omitted.
    if (result_) marker_.done(OraTypes.ORA_PARTITION_DEFINITION);
    else marker_.rollbackTo();
    return result_;
  }

  private static boolean composite_list_partition_definition_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partition_definition_1")) return false;
    // The identifier is optional. Its result is ignored and this always succeeds.
    parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // composite_list_partitions::=
  //                       PARTITION BY LIST(column)
  //                       {subpartition_by_range|subpartition_by_hash|subpartition_by_list}
  //                       (composite_list_partition_definition [, composite_list_partition_definition]...)
  static boolean composite_list_partitions(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions")) return false;
    if (!nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, OraTypes.ORA_PARTITION, OraTypes.ORA_BY, OraTypes.ORA_LIST);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // LIST takes exactly one column reference in parentheses, unlike RANGE and HASH, which take a
    // column list.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    // Exactly one subpartition scheme is required: range, then hash, then list, tried in that
    // order.
    result_ = result_ && composite_list_partitions_6(builder_, level_ + 1);
    // The partition list needs at least one definition. For example, "(PARTITION p1 ..., PARTITION
    // p2 ...)" matches one definition here and the rest at 268. "()" fails and rolls back the
    // whole rule.
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && composite_list_partition_definition(builder_, level_ + 1);
    result_ = result_ && composite_list_partitions_9(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean composite_list_partitions_6(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions_6")) return false;
    return composite_list_partitions_6_0(builder_, level_ + 1);
  }

  private static boolean composite_list_partitions_6_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions_6_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = subpartition_by_range(builder_, level_ + 1);
    if (!result_) result_ = subpartition_by_hash(builder_, level_ + 1);
    if (!result_) result_ = subpartition_by_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean composite_list_partitions_9(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions_9")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same no-progress guard as the LOB partition loop: it stops when an iteration consumes
    // nothing.
    while (composite_list_partitions_9_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "composite_list_partitions_9");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean composite_list_partitions_9_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions_9_0")) return false;
    return composite_list_partitions_9_0_0(builder_, level_ + 1);
  }

  private static boolean composite_list_partitions_9_0_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions_9_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && composite_list_partition_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // composite_range_partition_definition::= PARTITION [partiton_name] range_partition_desc
  public static boolean composite_range_partition_definition(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partition_definition")) return false;
    if (!nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OraTypes.ORA_PARTITION);
    result_ = result_ && composite_range_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && OraDdl2Parsing.range_partition_desc(builder_, level_ + 1);
    if (result_) marker_.done(OraTypes.ORA_PARTITION_DEFINITION);
    else marker_.rollbackTo();
    return result_;
  }

  private static boolean composite_range_partition_definition_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partition_definition_1")) return false;
    parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // composite_range_partitions::=
  //                        PARTITION BY RANGE column_list [...] subpartition_desc
  //                        (composite_range_partition_definition [, composite_range_partition_definition]...)
  static boolean composite_range_partitions(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partitions")) return false;
    if (!nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, OraTypes.ORA_PARTITION, OraTypes.ORA_BY, OraTypes.ORA_RANGE);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    // This part is optional and always succeeds. It sits between the column list and the required
    // subpartition_desc.
    result_ = result_ && composite_range_partitions_4(builder_, level_ + 1);
    result_ = result_ && subpartition_desc(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // At least one range partition definition is required inside the parentheses. Further ones are
    // comma-separated.
    result_ = result_ && composite_range_partition_definition(builder_, level_ + 1);
    result_ = result_ && composite_range_partitions_8(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean composite_range_partitions_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partitions_4")) return false;
    composite_range_partitions_4_0(builder_, level_ + 1);
    return true;
  }

}
