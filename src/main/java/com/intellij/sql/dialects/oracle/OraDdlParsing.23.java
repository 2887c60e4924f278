package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDdlParsing {
  // FUNCTION function_reference LEFT_PAREN procedure_prototype RIGHT_PAREN returns_clause is_as (call_spec | function_body)
  static boolean func_decl_in_type(PsiBuilder builder_, int level_) {
    // Every rule first checks nesting depth and fails without consuming anything once the guard
    // trips. This bounds recursion on deeply nested or self-referencing input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "func_decl_in_type")) return false;
    // Cheap first-token check before a marker is created. Input that cannot start with FUNCTION is
    // rejected without touching the builder state.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_FUNCTION)) return false;
    boolean result_ = false;
    // The marker records the start position. A failed rule rolls back to it, so the caller's next
    // alternative starts from the same token.
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FUNCTION);
    // Each step runs only if every earlier step matched. The first mismatch stops the chain, and
    // the rollback below undoes whatever was consumed.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && procedure_prototype(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    // This rule takes returns_clause from OraPlParsing, while function_spec takes the local
    // return_clause. The two headers accept different trailing clauses.
    result_ = result_ && OraPlParsing.returns_clause(builder_, level_ + 1);
    result_ = result_ && is_as(builder_, level_ + 1);
    result_ = result_ && func_decl_in_type_7(builder_, level_ + 1);
    if (!result_) {
      // On failure the tokens consumed so far are given back. A partial FUNCTION header therefore
      // leaves no trace in the tree.
      marker_.rollbackTo();
    }
    else {
      // On success the tokens stay consumed but no node is built here. The caller or the inner
      // references own the tree structure.
      marker_.drop();
    }
    return result_;
  }

  private static boolean func_decl_in_type_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "func_decl_in_type_7")) return false;
    return func_decl_in_type_7_0(builder_, level_ + 1);
  }

  // call_spec | function_body
  private static boolean func_decl_in_type_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "func_decl_in_type_7_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // This is an ordered choice. call_spec is tried first, and function_body is tried only if
    // call_spec rolled back completely.
    result_ = OraPlParsing.call_spec(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.function_body(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // FUNCTION function_reference LEFT_PAREN procedure_prototype RIGHT_PAREN return_clause
  static boolean function_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_spec")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_FUNCTION)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FUNCTION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && procedure_prototype(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && return_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // GLOBAL PARTITION BY global_partitioned_index_3
  static boolean global_partitioned_index(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_partitioned_index")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_GLOBAL)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // GLOBAL, PARTITION and BY must appear in this exact sequence. If any is missing, the whole
    // rule rolls back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_GLOBAL, ORA_PARTITION, ORA_BY);
    result_ = result_ && global_partitioned_index_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean global_partitioned_index_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_partitioned_index_3")) return false;
    return global_partitioned_index_3_0(builder_, level_ + 1);
  }

  // global_partitioned_index_3_0_0 | global_partitioned_index_3_0_1
  private static boolean global_partitioned_index_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_partitioned_index_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // RANGE and HASH start with different keywords, so at most one of these alternatives can match
    // a given input.
    result_ = global_partitioned_index_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = global_partitioned_index_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RANGE column_list_as_ref_list LEFT_PAREN index_partition_definition RIGHT_PAREN
  private static boolean global_partitioned_index_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_partitioned_index_3_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RANGE);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && index_partition_definition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // HASH column_list_as_ref_list global_partitioned_index_3_0_1_2
  private static boolean global_partitioned_index_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_partitioned_index_3_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_HASH);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && global_partitioned_index_3_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean global_partitioned_index_3_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_partitioned_index_3_0_1_2")) return false;
    return global_partitioned_index_3_0_1_2_0(builder_, level_ + 1);
  }

  // individual_hash_partitions | hash_partitions_by_quantity
  private static boolean global_partitioned_index_3_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_partitioned_index_3_0_1_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // The explicit partition list is tried before the PARTITIONS count form. Whichever matches
    // first wins.
    result_ = individual_hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = hash_partitions_by_quantity(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PARTITION BY HASH column_list_as_ref_list hash_partitions_4_0
  static boolean hash_partitions(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // This is the same HASH tail as in global_partitioned_index, reached here through PARTITION BY
    // HASH rather than GLOBAL PARTITION BY HASH.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_HASH);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && hash_partitions_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean hash_partitions_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_4")) return false;
    return hash_partitions_4_0(builder_, level_ + 1);
  }

  // individual_hash_partitions | hash_partitions_by_quantity
  private static boolean hash_partitions_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_4_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = individual_hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = hash_partitions_by_quantity(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PARTITIONS numeric_literal
  // store_in_clause?
  // (key_compression | table_compression)?
  // (OVERFLOW store_in_clause)?
  static boolean hash_partitions_by_quantity(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_by_quantity")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_PARTITIONS)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARTITIONS);
    // The partition count must be a number token. Anything else fails the whole rule and restores
    // the position before PARTITIONS.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && hash_partitions_by_quantity_2(builder_, level_ + 1);
    result_ = result_ && hash_partitions_by_quantity_3(builder_, level_ + 1);
    result_ = result_ && hash_partitions_by_quantity_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // store_in_clause?
  private static boolean hash_partitions_by_quantity_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_by_quantity_2")) return false;
    // This part is optional, so its result is ignored and true is always returned. A non-matching
    // store_in_clause has already restored its own position.
    OraDdlParsing.store_in_clause(builder_, level_ + 1);
    return true;
  }

  // (key_compression | table_compression)?
  private static boolean hash_partitions_by_quantity_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_by_quantity_3")) return false;
    hash_partitions_by_quantity_3_0(builder_, level_ + 1);
    return true;
  }

  // key_compression | table_compression
  private static boolean hash_partitions_by_quantity_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_by_quantity_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // key_compression is tried before table_compression. If both could match the same tokens,
    // key_compression takes them.
    result_ = key_compression(builder_, level_ + 1);
    if (!result_) result_ = table_compression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (OVERFLOW store_in_clause)?
  private static boolean hash_partitions_by_quantity_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_by_quantity_4")) return false;
    // This part is optional. An OVERFLOW with no valid store_in_clause after it is rolled back
    // inside hash_partitions_by_quantity_4_0, which leaves the OVERFLOW token for the caller.
    hash_partitions_by_quantity_4_0(builder_, level_ + 1);
    return true;
  }

  // OVERFLOW store_in_clause
  private static boolean hash_partitions_by_quantity_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_by_quantity_4_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OVERFLOW);
    result_ = result_ && store_in_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ANCILLARY TO operator_reference LEFT_PAREN type_element_list RIGHT_PAREN implementation_clause_0_6
  //                       | context_clause
  public static boolean implementation_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "implementation_clause")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Errors found while parsing the alternatives are collected under the "<implementation
    // clause>" label. The exit call below decides the final result and how those errors are
    // reported.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<implementation clause>");
    result_ = implementation_clause_0(builder_, level_ + 1);
    // The second alternative is an optional context_clause, so it returns true even when nothing
    // follows. Unless the recursion guard trips, this rule succeeds, possibly with an empty node.
    if (!result_) result_ = implementation_clause_1(builder_, level_ + 1);
    if (result_) {
      // A node of type ORA_IMPLEMENTATION_CLAUSE is built only on success. On failure no node is
      // built and the position is restored.
      marker_.done(ORA_IMPLEMENTATION_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    // The exit call can change the result, so its return value is what callers see, not result_ as
    // computed above.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ANCILLARY TO operator_reference LEFT_PAREN type_element_list RIGHT_PAREN implementation_clause_0_6
  private static boolean implementation_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "implementation_clause_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // ANCILLARY and TO must appear together and in this order.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_ANCILLARY, ORA_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && type_element_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && implementation_clause_0_6(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // implementation_clause_0_6_0*
  private static boolean implementation_clause_0_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "implementation_clause_0_6")) return false;
    // The loop tracks the offset so it can tell when an iteration matched without consuming input.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero repetitions are allowed. The first non-matching ", operator(...)" ends the loop, and
      // the rule still succeeds.
      if (!implementation_clause_0_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds but the offset does not move, looping again would repeat forever.
      // The guard is called and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "implementation_clause_0_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // implementation_clause_0_6_0_0
  private static boolean implementation_clause_0_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "implementation_clause_0_6_0")) return false;
    return implementation_clause_0_6_0_0(builder_, level_ + 1);
  }

  // COMMA operator_reference LEFT_PAREN type_element_list RIGHT_PAREN
  private static boolean implementation_clause_0_6_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "implementation_clause_0_6_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Each extra operator entry must start with a comma. Without one the entry fails, and the loop
    // above ends.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && type_element_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // context_clause?
  private static boolean implementation_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "implementation_clause_1")) return false;
    // This is optional. A missing or non-matching context_clause still counts as success.
    context_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // physical_attribute |
  //    logging_clause |
  //    ONLINE |
  //    ( TABLESPACE ( DEFAULT | tablespace_reference ) ) |
  //    key_compression |
  //    ( SORT | NOSORT ) |
  //    REVERSE |
  //    VISIBLE |
  //    INVISIBLE |
  //    parallel_clause
  static boolean index_attribute(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_attribute")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // This is an ordered choice over ten alternatives, and the first match wins. Moving an
    // alternative earlier can hide a later one that starts with the same tokens.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    // Single keywords like ONLINE, REVERSE, VISIBLE and INVISIBLE are each a complete attribute on
    // their own.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ONLINE);
    if (!result_) result_ = index_attribute_3(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) result_ = index_attribute_5(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REVERSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_VISIBLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INVISIBLE);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TABLESPACE ( DEFAULT | tablespace_reference )
  private static boolean index_attribute_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_attribute_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLESPACE);
    // TABLESPACE alone is not enough. Without DEFAULT or a tablespace name after it, the
    // TABLESPACE token is given back.
    result_ = result_ && index_attribute_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean index_attribute_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_attribute_3_1")) return false;
    return index_attribute_3_1_0(builder_, level_ + 1);
  }

  // DEFAULT | tablespace_reference
  private static boolean index_attribute_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_attribute_3_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // DEFAULT is tried before the tablespace reference, so the DEFAULT keyword is always taken as
    // DEFAULT here.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SORT | NOSORT
  private static boolean index_attribute_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_attribute_5")) return false;
    return index_attribute_5_0(builder_, level_ + 1);
  }

  // SORT | NOSORT
  private static boolean index_attribute_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_attribute_5_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // SORT and NOSORT are mutually exclusive. Exactly one of the two tokens is consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SORT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOSORT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // !index_from_alias_condition_0
  static boolean index_from_alias_condition(PsiBuilder builder_, int level_) {
    // This is a negative lookahead. It succeeds only when index_from_alias_condition_0 does not
    // match at the current position.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_from_alias_condition")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Errors from the inner attempt are recorded in a "not" section. A failed inner match is the
    // expected outcome, and the exit call decides what gets reported.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The inner result is inverted. A successful inner match makes this condition fail, and an
    // inner failure makes it succeed.
    result_ = !index_from_alias_condition_0(builder_, level_ + 1);
    // The position is always rolled back, whether the inner rule matched or not. This condition
    // never consumes tokens or builds nodes.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // index_from_alias_condition_0_0
  private static boolean index_from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_from_alias_condition_0")) return false;
    return index_from_alias_condition_0_0(builder_, level_ + 1);
  }

}
