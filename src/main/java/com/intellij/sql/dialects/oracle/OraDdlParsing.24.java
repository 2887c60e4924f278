package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parsing routines for Oracle index DDL clauses. Every method returns true on a match. On failure,
 * a method either returns before marking or rolls its marker back, so a failed call leaves the
 * builder where it started.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDdlParsing {
  private static boolean index_from_alias_condition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_from_alias_condition_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins. The reserved-keyword check is
    // tried before the listed tokens.
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_ELSE);
    if (!result_) result_ = consumeToken(builder_, ORA_LOG);
    if (!result_) result_ = consumeToken(builder_, ORA_ON);
    if (!result_) result_ = consumeToken(builder_, ORA_RETURN);
    if (!result_) result_ = consumeToken(builder_, ORA_RETURNING);
    if (!result_) result_ = consumeToken(builder_, ORA_SAVE);
    if (!result_) result_ = consumeToken(builder_, ORA_SELECT);
    if (!result_) result_ = consumeToken(builder_, ORA_SET);
    if (!result_) result_ = consumeToken(builder_, ORA_USING);
    if (!result_) result_ = consumeToken(builder_, ORA_VALUES);
    if (!result_) result_ = consumeToken(builder_, ORA_WHERE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean index_from_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_from_alias_definition")) return false;
    boolean result_ = false;
    // The rule wraps the node completed just before it. The guard rejects the call when there is
    // no usable earlier node to extend.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "index_from_alias_definition")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<index from alias definition>");
    result_ = index_from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens a marker in front of the earlier node, so that node becomes the first
      // child of ORA_INDEX_FROM_ALIAS_DEFINITION, followed by the condition keyword and the
      // identifier.
      left_marker_.precede().done(ORA_INDEX_FROM_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // The final result is whatever exitErrorRecordingSection returns, not the raw match result.
    // Error reporting for the section is settled there.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  static boolean index_org_overflow_part(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_org_overflow_part")) return false;
    // Cheap lookahead: the rule can only start with INCLUDING or OVERFLOW, so nothing is marked
    // otherwise. INCLUDING is optional, but OVERFLOW must still follow it. "INCLUDING c" with no
    // OVERFLOW rolls back completely.
    if (!nextTokenIs(builder_, ORA_INCLUDING) && !nextTokenIs(builder_, ORA_OVERFLOW)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = index_org_overflow_part_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_OVERFLOW);
    result_ = result_ && index_org_overflow_part_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ INCLUDING column_name ]?
  private static boolean index_org_overflow_part_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_org_overflow_part_0")) return false;
    index_org_overflow_part_0_0(builder_, level_ + 1);
    return true;
  }

  // INCLUDING column_name
  private static boolean index_org_overflow_part_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_org_overflow_part_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INCLUDING);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // segment_attribute_clause*
  private static boolean index_org_overflow_part_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_org_overflow_part_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The offset check stops the loop when a pass succeeds without consuming input. Without it, a
    // zero-width match would repeat forever. The guard call reports that case. Zero repetitions is
    // valid, so the method always returns true.
    while (segment_attribute_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "index_org_overflow_part_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // index_org_overflow_part | index_org_table_property+ index_org_overflow_part?
  static boolean index_org_table_clause_part(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_org_table_clause_part")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The overflow-only form is tried first. The second alternative needs at least one table
    // property and may also end with an overflow part.
    result_ = index_org_overflow_part(builder_, level_ + 1);
    if (!result_) result_ = index_org_table_clause_part_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // index_org_table_property+ index_org_overflow_part?
  private static boolean index_org_table_clause_part_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_org_table_clause_part_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = index_org_table_clause_part_1_0(builder_, level_ + 1);
    result_ = result_ && index_org_table_clause_part_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // index_org_table_property+
  private static boolean index_org_table_clause_part_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_org_table_clause_part_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // One or more: the first property is required. The loop runs only when that first property
    // matched, because result_ is checked first.
    result_ = index_org_table_property(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_ && index_org_table_property(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "index_org_table_clause_part_1_0");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // index_org_overflow_part?
  private static boolean index_org_table_clause_part_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_org_table_clause_part_1_1")) return false;
    // The optional result is ignored, so a missing overflow part never fails the enclosing
    // sequence.
    index_org_overflow_part(builder_, level_ + 1);
    return true;
  }

  // MAPPING TABLE | NOMAPPING | PCTTHRESHOLD integer | key_compression
  static boolean index_org_table_property(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_org_table_property")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = index_org_table_property_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NOMAPPING);
    if (!result_) result_ = index_org_table_property_2(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAPPING TABLE
  private static boolean index_org_table_property_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_org_table_property_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both keywords must appear, MAPPING then TABLE. A lone MAPPING does not match this
    // alternative.
    result_ = consumeTokens(builder_, 0, ORA_MAPPING, ORA_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PCTTHRESHOLD integer
  private static boolean index_org_table_property_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_org_table_property_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PCTTHRESHOLD);
    // PCTTHRESHOLD must be followed by a number. Otherwise the rollback also gives back the
    // keyword.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PARTITION [ partition_name ] VALUES LESS THAN ( expression (, expression)* ) segment_attribute_clause*
  public static boolean index_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_definition")) return false;
    // Lookahead on PARTITION avoids creating a marker for input that cannot match.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && index_partition_definition_1(builder_, level_ + 1);
    // VALUES, LESS and THAN must appear in this order before the parenthesised list.
    result_ = result_ && consumeTokens(builder_, 0, ORA_VALUES, ORA_LESS, ORA_THAN);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // At least one expression is required inside the parentheses. Further ones come from the comma
    // loop that follows.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && index_partition_definition_7(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && index_partition_definition_9(builder_, level_ + 1);
    if (result_) {
      // On success the node is typed ORA_PARTITION_DEFINITION.
      marker_.done(ORA_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // [ partition_name ]?
  private static boolean index_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_definition_1")) return false;
    // The partition name is optional, so its result is discarded.
    parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // (, expression)*
  private static boolean index_partition_definition_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_definition_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Each pass needs a comma followed by an expression. A trailing comma fails that pass, its
    // rollback returns the comma, and the loop ends there.
    while (index_partition_definition_7_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "index_partition_definition_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean index_partition_definition_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_definition_7_0")) return false;
    return index_partition_definition_7_0_0(builder_, level_ + 1);
  }

  // , expression
  private static boolean index_partition_definition_7_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_definition_7_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // segment_attribute_clause*
  private static boolean index_partition_definition_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_definition_9")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (segment_attribute_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "index_partition_definition_9");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // INDEXTYPE IS (domain_index_clause | xmlindex_clause_part)
  // | (global_partitioned_index | local_partitioned_index | index_attribute)+
  static boolean index_properties(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_properties")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The INDEXTYPE IS form is tried before the repeated list of partitioning clauses and
    // attributes.
    result_ = index_properties_0(builder_, level_ + 1);
    if (!result_) result_ = index_properties_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INDEXTYPE IS (domain_index_clause | xmlindex_clause_part)
  private static boolean index_properties_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_properties_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_INDEXTYPE, ORA_IS);
    result_ = result_ && index_properties_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // domain_index_clause | xmlindex_clause_part
  private static boolean index_properties_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_properties_0_2")) return false;
    return index_properties_0_2_0(builder_, level_ + 1);
  }

  private static boolean index_properties_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_properties_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The domain index clause is tried before the XML index part. Whichever matches first is kept.
    result_ = domain_index_clause(builder_, level_ + 1);
    if (!result_) result_ = xmlindex_clause_part(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (global_partitioned_index | local_partitioned_index | index_attribute)+
  private static boolean index_properties_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_properties_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = index_properties_1_0(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // Requires at least one global partitioned, local partitioned or attribute clause. Further
    // ones repeat in any order until none matches.
    while (result_ && index_properties_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "index_properties_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // global_partitioned_index | local_partitioned_index | index_attribute
  private static boolean index_properties_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_properties_1_0")) return false;
    return index_properties_1_0_0(builder_, level_ + 1);
  }

  private static boolean index_properties_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_properties_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Order matters: global partitioning is tried first, then local, then the general attribute.
    result_ = global_partitioned_index(builder_, level_ + 1);
    if (!result_) result_ = local_partitioned_index(builder_, level_ + 1);
    if (!result_) result_ = index_attribute(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // store_in_clause | ( SUBPARTITION ... )
  public static boolean index_subpartition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_subpartition_clause")) return false;
    return index_subpartition_clause_0(builder_, level_ + 1);
  }

  // store_in_clause | ( SUBPARTITION ... )
  private static boolean index_subpartition_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_subpartition_clause_0")) return false;
    // This early exit happens only when the next token is neither a left parenthesis nor STORE.
    // replaceVariants is evaluated only in that case, and its result decides whether to return
    // false without marking.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN) && !nextTokenIs(builder_, ORA_STORE) && replaceVariants(builder_, 2, "<index subpartition clause>"))
      return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Must be paired with the exitErrorRecordingSection call below on every path past this point,
    // using the same section name.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<index subpartition clause>");
    result_ = store_in_clause(builder_, level_ + 1);
    if (!result_) result_ = index_subpartition_clause_0_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(ORA_INDEX_SUBPARTITION_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ( SUBPARTITION [ subpartition_ref ] [ TABLESPACE tablespace_name ] ... )
  private static boolean index_subpartition_clause_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_subpartition_clause_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Only the parentheses and the SUBPARTITION keyword are required here. The optional parts in
    // between still succeed when absent.
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_SUBPARTITION);
    result_ = result_ && index_subpartition_clause_0_1_2(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_0_1_3(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_0_1_4(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_0_1_5(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_0_1_6(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ subpartition_ref ]?
  private static boolean index_subpartition_clause_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_subpartition_clause_0_1_2")) return false;
    // The reference is optional, so its result is discarded.
    OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    return true;
  }

  // [ TABLESPACE tablespace_name ]?
  private static boolean index_subpartition_clause_0_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_subpartition_clause_0_1_3")) return false;
    // The optional TABLESPACE part always reports success to the enclosing sequence.
    index_subpartition_clause_0_1_3_0(builder_, level_ + 1);
    return true;
  }

  // TABLESPACE tablespace_name
  private static boolean index_subpartition_clause_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_subpartition_clause_0_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    // TABLESPACE must be followed by a tablespace reference. Otherwise the keyword is rolled back
    // and the optional part counts as absent.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
