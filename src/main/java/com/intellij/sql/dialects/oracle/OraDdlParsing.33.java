package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Rules for Oracle DDL fragments. Each rule first calls recursion_guard_ with a depth one deeper
 * than its caller's, and fails if the guard refuses. A rule that fails rolls its marker back, so
 * the builder stays where it started. Optional and repeated parts return true even when they
 * consume nothing.
 */
public class OraDdlParsing {
  // UNUSABLE ?
  private static boolean on_list_partitioned_table_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_list_partitioned_table_4")) return false;
    // The result is ignored because UNUSABLE is optional. This step only fails when the recursion
    // guard refuses.
    consumeToken(builder_, ORA_UNUSABLE);
    return true;
  }

  // ( COMMA PARTITION partition_reference ? ( key_compression | segment_attribute_clause ) * UNUSABLE ? ) *
  private static boolean on_list_partitioned_table_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_list_partitioned_table_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!on_list_partitioned_table_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would repeat forever, so the loop
      // stops here and the guard reports the element that matched empty input.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "on_list_partitioned_table_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ( COMMA PARTITION partition_reference ? ( key_compression | segment_attribute_clause ) * UNUSABLE ? )
  private static boolean on_list_partitioned_table_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_list_partitioned_table_5_0")) return false;
    return on_list_partitioned_table_5_0_0(builder_, level_ + 1);
  }

  // COMMA PARTITION partition_reference ? ( key_compression | segment_attribute_clause ) * UNUSABLE ?
  private static boolean on_list_partitioned_table_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_list_partitioned_table_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && on_list_partitioned_table_5_0_0_2(builder_, level_ + 1);
    result_ = result_ && on_list_partitioned_table_5_0_0_3(builder_, level_ + 1);
    result_ = result_ && on_list_partitioned_table_5_0_0_4(builder_, level_ + 1);
    // A comma not followed by PARTITION is rolled back here. The comma goes back to the stream,
    // the enclosing loop ends, and the caller still sees it.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partition_reference ?
  private static boolean on_list_partitioned_table_5_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_list_partitioned_table_5_0_0_2")) return false;
    // The parseReference result is ignored, so a missing partition name still lets the clause go
    // on to its attributes.
    parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    return true;
  }

  // ( key_compression | segment_attribute_clause ) *
  private static boolean on_list_partitioned_table_5_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_list_partitioned_table_5_0_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!on_list_partitioned_table_5_0_0_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "on_list_partitioned_table_5_0_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ( key_compression | segment_attribute_clause )
  private static boolean on_list_partitioned_table_5_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_list_partitioned_table_5_0_0_3_0")) return false;
    return on_list_partitioned_table_5_0_0_3_0_0(builder_, level_ + 1);
  }

  // key_compression | segment_attribute_clause
  private static boolean on_list_partitioned_table_5_0_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_list_partitioned_table_5_0_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // key_compression is tried first. The order only changes the result when both alternatives can
    // match the same tokens.
    result_ = key_compression(builder_, level_ + 1);
    if (!result_) result_ = segment_attribute_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNUSABLE ?
  private static boolean on_list_partitioned_table_5_0_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_list_partitioned_table_5_0_0_4")) return false;
    consumeToken(builder_, ORA_UNUSABLE);
    return true;
  }

  /* ********************************************************** */
  // LEFT_PAREN PARTITION partition_reference ? ( segment_attribute_clause | key_compression ) * UNUSABLE ?
  //   ( COMMA PARTITION partition_reference ? ( segment_attribute_clause | key_compression ) * UNUSABLE ? ) * RIGHT_PAREN
  static boolean on_range_partitioned_table(PsiBuilder builder_, int level_) {
    // The first partition takes no comma, and each later one must start with COMMA PARTITION.
    if (!recursion_guard_(builder_, level_, "on_range_partitioned_table")) return false;
    // Rejects early, before a marker is taken, so input without a leading LEFT_PAREN is not
    // touched.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && on_range_partitioned_table_2(builder_, level_ + 1);
    result_ = result_ && on_range_partitioned_table_3(builder_, level_ + 1);
    result_ = result_ && on_range_partitioned_table_4(builder_, level_ + 1);
    result_ = result_ && on_range_partitioned_table_5(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    // A missing RIGHT_PAREN, or any other failed step, undoes the whole list, including partitions
    // that already matched.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partition_reference ?
  private static boolean on_range_partitioned_table_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_range_partitioned_table_2")) return false;
    parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    return true;
  }

  // ( segment_attribute_clause | key_compression ) *
  private static boolean on_range_partitioned_table_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_range_partitioned_table_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!on_range_partitioned_table_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "on_range_partitioned_table_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ( segment_attribute_clause | key_compression )
  private static boolean on_range_partitioned_table_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_range_partitioned_table_3_0")) return false;
    return on_range_partitioned_table_3_0_0(builder_, level_ + 1);
  }

  // segment_attribute_clause | key_compression
  private static boolean on_range_partitioned_table_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_range_partitioned_table_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is an ordered choice, with segment_attribute_clause tried before key_compression. That
    // is the reverse of the list-partitioned loop. When both could match, the first one wins.
    result_ = segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNUSABLE ?
  private static boolean on_range_partitioned_table_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_range_partitioned_table_4")) return false;
    consumeToken(builder_, ORA_UNUSABLE);
    return true;
  }

  // ( COMMA PARTITION partition_reference ? ( segment_attribute_clause | key_compression ) * UNUSABLE ? ) *
  private static boolean on_range_partitioned_table_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_range_partitioned_table_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!on_range_partitioned_table_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops a non-advancing iteration here as well, so an element matching empty input cannot
      // loop forever.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "on_range_partitioned_table_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ( COMMA PARTITION partition_reference ? ( segment_attribute_clause | key_compression ) * UNUSABLE ? )
  private static boolean on_range_partitioned_table_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_range_partitioned_table_5_0")) return false;
    return on_range_partitioned_table_5_0_0(builder_, level_ + 1);
  }

  // COMMA PARTITION partition_reference ? ( segment_attribute_clause | key_compression ) * UNUSABLE ?
  private static boolean on_range_partitioned_table_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_range_partitioned_table_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && on_range_partitioned_table_5_0_0_2(builder_, level_ + 1);
    result_ = result_ && on_range_partitioned_table_5_0_0_3(builder_, level_ + 1);
    result_ = result_ && on_range_partitioned_table_5_0_0_4(builder_, level_ + 1);
    // As in the list variant, a trailing comma without PARTITION is put back and ends the
    // repetition.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partition_reference ?
  private static boolean on_range_partitioned_table_5_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_range_partitioned_table_5_0_0_2")) return false;
    parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    return true;
  }

  // ( segment_attribute_clause | key_compression ) *
  private static boolean on_range_partitioned_table_5_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_range_partitioned_table_5_0_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!on_range_partitioned_table_5_0_0_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "on_range_partitioned_table_5_0_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ( segment_attribute_clause | key_compression )
  private static boolean on_range_partitioned_table_5_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_range_partitioned_table_5_0_0_3_0")) return false;
    return on_range_partitioned_table_5_0_0_3_0_0(builder_, level_ + 1);
  }

  // segment_attribute_clause | key_compression
  private static boolean on_range_partitioned_table_5_0_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_range_partitioned_table_5_0_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNUSABLE ?
  private static boolean on_range_partitioned_table_5_0_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_range_partitioned_table_5_0_0_4")) return false;
    consumeToken(builder_, ORA_UNUSABLE);
    return true;
  }

  /* ********************************************************** */
  // LEFT_PAREN type_element_list RIGHT_PAREN RETURN type_element_opt_length implementation_clause ? using_function_clause
  static boolean operator_binding(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_binding")) return false;
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && type_element_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_RETURN);
    result_ = result_ && type_element_opt_length(builder_, level_ + 1);
    // implementation_clause may be absent, but using_function_clause must match, or the binding
    // rolls back to before LEFT_PAREN.
    result_ = result_ && operator_binding_5(builder_, level_ + 1);
    result_ = result_ && using_function_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // implementation_clause ?
  private static boolean operator_binding_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "operator_binding_5")) return false;
    implementation_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // [ OR ( REPLACE | UPDATE ) ]
  static boolean or_replace(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "or_replace")) return false;
    // Always returns true. When OR is followed by neither REPLACE nor UPDATE, the inner rollback
    // leaves OR unconsumed for the caller.
    or_replace_0(builder_, level_ + 1);
    return true;
  }

  // OR ( REPLACE | UPDATE )
  private static boolean or_replace_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "or_replace_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_OR);
    result_ = result_ && or_replace_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( REPLACE | UPDATE )
  private static boolean or_replace_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "or_replace_0_1")) return false;
    return or_replace_0_1_0(builder_, level_ + 1);
  }

  // REPLACE | UPDATE
  private static boolean or_replace_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "or_replace_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_REPLACE);
    if (!result_) result_ = consumeToken(builder_, ORA_UPDATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // scope_for_clause | ref_constraint_definition | ref_foreign_key_definition
  static boolean out_of_line_ref_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "out_of_line_ref_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = scope_for_clause(builder_, level_ + 1);
    if (!result_) result_ = ref_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = ref_foreign_key_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // NOPARALLEL | PARALLEL NUMBER ?
  static boolean parallel_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parallel_clause")) return false;
    // Both leading keywords are checked before marking, so any other token fails without side
    // effects.
    if (!nextTokenIs(builder_, ORA_NOPARALLEL) && !nextTokenIs(builder_, ORA_PARALLEL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NOPARALLEL is tried first, and PARALLEL falls through to PARALLEL NUMBER?. For example,
    // "PARALLEL 4" consumes two tokens and a bare "PARALLEL" consumes one.
    result_ = consumeToken(builder_, ORA_NOPARALLEL);
    if (!result_) result_ = parallel_clause_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PARALLEL NUMBER ?
  private static boolean parallel_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parallel_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARALLEL);
    result_ = result_ && parallel_clause_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NUMBER ?
  private static boolean parallel_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parallel_clause_1_1")) return false;
    // NUMBER is optional, so the parseNumber result does not decide success.
    parseNumber(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // PARAMETERS LEFT_PAREN STRING RIGHT_PAREN
  static boolean parameters_with_string(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parameters_with_string")) return false;
    if (!nextTokenIs(builder_, ORA_PARAMETERS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARAMETERS);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // The argument must parse as a string. Anything else rolls the rule back to before PARAMETERS.
    result_ = result_ && parseString(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // PARTITION partition_reference parameters_with_string ?
  static boolean partition_with_parameters(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_with_parameters")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITION);
    // Unlike the partition lists above, the reference is required here, so PARTITION on its own
    // fails the rule.
    result_ = result_ && parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    result_ = result_ && partition_with_parameters_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // parameters_with_string ?
  private static boolean partition_with_parameters_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_with_parameters_2")) return false;
    // parameters_with_string rejects early unless PARAMETERS comes next, so when it is absent
    // nothing is consumed.
    parameters_with_string(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // partitioning_storage_option +
  static boolean partitioning_storage_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partitioning_storage_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partitioning_storage_option(builder_, level_ + 1);
    // The offset is read after the first, mandatory option, so each later iteration is compared
    // against where the previous option ended.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // If the first option failed, the loop never runs and the whole clause fails. At least one
      // option is required: with zero options the clause rolls back, with three it consumes all
      // three.
      if (!result_ || !partitioning_storage_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "partitioning_storage_clause");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
