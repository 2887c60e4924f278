package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

@SuppressWarnings({"DuplicateBooleanBooleanTest", "DuplicatedCode"})
public class OraDdlParsing {
  // Wraps the recovery rule as a Parser object so it can be passed to exitErrorRecordingSection.
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return OraGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  private static boolean substitutable_column_clause_0_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails once the nesting level is too deep, which stops runaway recursion on
    // pathological input.
    if (!recursion_guard_(builder_, level_, "substitutable_column_clause_0_0")) return false;
    // Optional token. The helper succeeds whether or not ELEMENT is present.
    consumeToken(builder_, ORA_ELEMENT);
    return true;
  }

  private static boolean substitutable_column_clause_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "substitutable_column_clause_0_3")) return false;
    consumeToken(builder_, ORA_TYPE);
    return true;
  }

  private static boolean substitutable_column_clause_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "substitutable_column_clause_0_5")) return false;
    consumeToken(builder_, ORA_ONLY);
    return true;
  }

  // NOT? SUBSTITUTABLE AT ALL LEVELS
  private static boolean substitutable_column_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "substitutable_column_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = substitutable_column_clause_1_0(builder_, level_ + 1);
    // With pin 0, all four keywords must follow in order. On a partial match the rollback also
    // undoes a consumed NOT.
    result_ = result_ && consumeTokens(builder_, 0, ORA_SUBSTITUTABLE, ORA_AT, ORA_ALL, ORA_LEVELS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT?
  private static boolean substitutable_column_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "substitutable_column_clause_1_0")) return false;
    // Optional NOT. This helper succeeds even when NOT is absent.
    consumeToken(builder_, ORA_NOT);
    return true;
  }

  // PARTITION BY SYSTEM
  //                   ( PARTITIONS (n) | reference_partition_definition (, reference_partition_definition)* )?
  static boolean system_partitioning(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_partitioning")) return false;
    // Cheap lookahead rejects the rule before a marker is created.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_SYSTEM);
    result_ = result_ && system_partitioning_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( PARTITIONS (n) | reference_partition_definition (, reference_partition_definition)* )?
  private static boolean system_partitioning_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_partitioning_3")) return false;
    // The tail is optional, so PARTITION BY SYSTEM on its own is accepted.
    system_partitioning_3_0(builder_, level_ + 1);
    return true;
  }

  // PARTITIONS (n) | reference_partition_definition (, reference_partition_definition)*
  private static boolean system_partitioning_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_partitioning_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = system_partitioning_3_0_0(builder_, level_ + 1);
    // PARTITIONS is tried first. Reference definitions are tried only if it fails.
    if (!result_) result_ = system_partitioning_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PARTITIONS (n)
  private static boolean system_partitioning_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_partitioning_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITIONS);
    // (n)
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // reference_partition_definition (, reference_partition_definition)*
  private static boolean system_partitioning_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_partitioning_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = reference_partition_definition(builder_, level_ + 1);
    result_ = result_ && system_partitioning_3_0_1_1(builder_, level_ + 1);
    // Rolls back the first definition too if the rest fails, leaving the builder where it started.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (, reference_partition_definition)*
  private static boolean system_partitioning_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_partitioning_3_0_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Stop if an iteration succeeded without moving the offset. Otherwise the loop would never
    // end. The guard reports the empty match.
    while (system_partitioning_3_0_1_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "system_partitioning_3_0_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // , reference_partition_definition
  private static boolean system_partitioning_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_partitioning_3_0_1_1_0")) return false;
    return system_partitioning_3_0_1_1_0_0(builder_, level_ + 1);
  }

  // , reference_partition_definition
  private static boolean system_partitioning_3_0_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "system_partitioning_3_0_1_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    // If a comma has no definition after it, the rollback restores the comma. The loop ends and
    // the comma is left for the caller.
    result_ = result_ && reference_partition_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }


  // nocompress
  // | compress (basic | for (oltp | ((query | archive) (low | high)))) ?
  static boolean table_compression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression")) return false;
    // Lookahead for either keyword avoids creating a marker when neither starts the clause.
    if (!nextTokenIs(builder_, ORA_COMPRESS) && !nextTokenIs(builder_, ORA_NOCOMPRESS)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // NOCOMPRESS is a single token, so it is tried before the longer COMPRESS branch.
    result_ = consumeToken(builder_, ORA_NOCOMPRESS);
    if (!result_) result_ = table_compression_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // compress (basic | for (oltp | ((query | archive) (low | high)))) ?
  private static boolean table_compression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMPRESS);
    // The trailing option always returns true, so a bare COMPRESS is accepted.
    result_ = result_ && table_compression_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (basic | for (oltp | ((query | archive) (low | high)))) ?
  private static boolean table_compression_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1")) return false;
    // The result is ignored, so COMPRESS followed by nothing recognised still succeeds.
    table_compression_1_1_0(builder_, level_ + 1);
    return true;
  }

  // basic | for (oltp | ((query | archive) (low | high)))
  private static boolean table_compression_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BASIC);
    if (!result_) result_ = table_compression_1_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // for (oltp | ((query | archive) (low | high)))
  private static boolean table_compression_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FOR);
    // FOR must be followed by OLTP, QUERY or ARCHIVE. Otherwise FOR is rolled back and the option
    // is treated as absent.
    result_ = result_ && table_compression_1_1_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // oltp | ((query | archive) (low | high))
  private static boolean table_compression_1_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1")) return false;
    return table_compression_1_1_0_1_1_0(builder_, level_ + 1);
  }

  // oltp | ((query | archive) (low | high))
  private static boolean table_compression_1_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_OLTP);
    if (!result_) result_ = table_compression_1_1_0_1_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (query | archive) (low | high)
  private static boolean table_compression_1_1_0_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_compression_1_1_0_1_1_0_1_0(builder_, level_ + 1);
    // This helper always returns true, so FOR QUERY or FOR ARCHIVE without LOW or HIGH is
    // accepted.
    result_ = result_ && table_compression_1_1_0_1_1_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (query | archive)
  private static boolean table_compression_1_1_0_1_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_0_1_0")) return false;
    return table_compression_1_1_0_1_1_0_1_0_0(builder_, level_ + 1);
  }

  // query | archive
  private static boolean table_compression_1_1_0_1_1_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_QUERY);
    if (!result_) result_ = consumeToken(builder_, ORA_ARCHIVE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (low | high)
  private static boolean table_compression_1_1_0_1_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_0_1_1")) return false;
    // The result is ignored, so the level keyword may be absent.
    table_compression_1_1_0_1_1_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // low | high
  private static boolean table_compression_1_1_0_1_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LOW);
    if (!result_) result_ = consumeToken(builder_, ORA_HIGH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }


  // check_constraint_definition
  // | unique_constraint_definition
  // | primary_key_definition
  // | foreign_key_definition
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Ordered choice. The first definition that matches is kept and the rest are not tried.
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_constraint
  // | out_of_line_ref_constraint
  static boolean table_constraint_ex(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint_ex")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_constraint(builder_, level_ + 1);
    // out_of_line_ref_constraint is reached only when none of the table_constraint forms match.
    if (!result_) result_ = out_of_line_ref_constraint(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_constraint_ex
  // | supplemental_logging_props
  // | column_or_virtual_column
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Errors raised inside the element are recorded in this section and closed by the recovery
    // step below.
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    // First success wins. Constraints are tried before supplemental logging and columns, so
    // reordering changes which rule claims the same leading tokens.
    result_ = table_constraint_ex(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.supplemental_logging_props(builder_, level_ + 1);
    if (!result_) result_ = column_or_virtual_column(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    // The recover parser limits how far tokens are skipped after a failed or partial element, so
    // one bad element does not abort the rest of the list.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  // LEFT_PAREN table_element (, table_element)* RIGHT_PAREN
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    // Lookahead rejects the list before a marker or error section is opened.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    // Once LEFT_PAREN is consumed the rule is pinned. Later failures are reported as errors, the
    // marker is dropped instead of rolled back, and the method still returns true.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    // The call sits before "&& result_" so the remaining elements are still parsed after an
    // earlier one fails, and the closing paren can still be matched.
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    // RIGHT_PAREN is still consumed when an earlier part failed, because pinned_ is checked first.
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (, table_element)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same zero-progress check as in the partitioning list. A succeeding iteration must consume
    // input.
    while (table_element_list_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_element_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // , table_element
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    return table_element_list_2_0_0(builder_, level_ + 1);
  }

  // , table_element
  private static boolean table_element_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && table_element(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // After a comma is consumed this returns true even if table_element failed. The caller's loop
    // keeps going, and the consumed comma guarantees the offset advanced.
    return result_ || pinned_;
  }


  // table_index_column_list
  //        ( bitmap_index_table_expression | index_properties? )
  static boolean table_index_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The column list is parsed by the shared generated parser.
    result_ = OraGeneratedParser.table_index_column_list(builder_, level_ + 1);
    // Pinned on the index column list. Anything after it that fails is reported as an error, but
    // the clause still counts as parsed.
    pinned_ = result_;
    result_ = result_ && table_index_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( bitmap_index_table_expression | index_properties? )
  private static boolean table_index_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_clause_1")) return false;
    return table_index_clause_1_0(builder_, level_ + 1);
  }

  // bitmap_index_table_expression | index_properties?
  private static boolean table_index_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = bitmap_index_table_expression(builder_, level_ + 1);
    // index_properties is optional, so this alternative always succeeds.
    // bitmap_index_table_expression must therefore be tried first.
    if (!result_) result_ = table_index_clause_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // index_properties?
  private static boolean table_index_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_clause_1_0_1")) return false;
    // The result is ignored. Missing index properties are allowed.
    index_properties(builder_, level_ + 1);
    return true;
  }
}
