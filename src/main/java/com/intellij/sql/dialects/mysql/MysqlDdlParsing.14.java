package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parser rules for MySQL partition definitions and partition maintenance instructions.
 */
public class MysqlDdlParsing {
  private static boolean partition_definition_2_0_1(PsiBuilder builder_, int level_) {
    // When the depth guard refuses, the rule fails before marking or consuming anything. The
    // caller then treats it like any other non-match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1")) return false;
    // Each wrapper adds one to the depth so the guard counts every rule on the way down.
    return partition_definition_2_0_1_0(builder_, level_ + 1);
  }

  /**
   * LESS THAN is tried before IN. Both start with different keywords, so at most one can match. On
   * failure the marker rewinds to the start, leaving the token stream as it was.
   */
  private static boolean partition_definition_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1_0")) return false;
    boolean result_ = false;
    // Marker taken before any consumption so that rollbackTo can restore the exact start position.
    // On success it is dropped, which keeps the consumed tokens without adding a tree node.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_definition_2_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = partition_definition_2_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * LESS and THAN must be adjacent and in this order. Then MAXVALUE or a value list must follow,
   * or the whole form rewinds.
   */
  private static boolean partition_definition_2_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MYSQL_LESS MYSQL_THAN partition_definition_2_0_1_0_0_2
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_LESS, MysqlTypes.MYSQL_THAN);
    result_ = result_ && partition_definition_2_0_1_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_MAXVALUE | value_list
  private static boolean partition_definition_2_0_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1_0_0_2")) return false;
    return partition_definition_2_0_1_0_0_2_0(builder_, level_ + 1);
  }

  private static boolean partition_definition_2_0_1_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MAXVALUE is tried as a single token before value_list. If neither matches, the rollback
    // below leaves the stream as it was.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAXVALUE);
    if (!result_) result_ = value_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_IN value_list
  private static boolean partition_definition_2_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_IN);
    result_ = result_ && value_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional subpartition block, so this always returns true once past the guard. A failed attempt
   * has already rolled itself back. For "(s0, )" the comma pass fails and rewinds, RIGHT_PAREN is
   * then missing, and the whole block is undone. The caller sees "(" as the next token.
   */
  private static boolean partition_definition_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_4")) return false;
    partition_definition_4_0(builder_, level_ + 1);
    return true;
  }

  // MYSQL_LEFT_PAREN subpartition_definition partition_definition_4_0_2 MYSQL_RIGHT_PAREN
  private static boolean partition_definition_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && subpartition_definition(builder_, level_ + 1);
    result_ = result_ && partition_definition_4_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Zero or more ", subpartition_definition" pairs. For "(s0, s1, s2)" the first subpartition is
   * parsed by the caller and this loop makes two passes. If a pass succeeds without moving the
   * offset, the loop stops and the empty-element guard reports the rule, instead of looping
   * forever.
   */
  private static boolean partition_definition_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_4_0_2")) return false;
    // The offset recorded before each pass is what the progress check compares against.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_definition_4_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partition_definition_4_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean partition_definition_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_4_0_2_0")) return false;
    return partition_definition_4_0_2_0_0(builder_, level_ + 1);
  }

  // MYSQL_COMMA subpartition_definition
  private static boolean partition_definition_4_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_4_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && subpartition_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MYSQL_ADD MYSQL_PARTITION MYSQL_LEFT_PAREN partition_definition partition_instruction_0_4 MYSQL_RIGHT_PAREN
  //   | MYSQL_DROP MYSQL_PARTITION partition_ref_list
  //   | MYSQL_TRUNCATE MYSQL_PARTITION all_or_partition_ref_list
  //   | MYSQL_COALESCE MYSQL_PARTITION number
  //   | MYSQL_REORGANIZE MYSQL_PARTITION simple_partition_ref_list MYSQL_INTO MYSQL_LEFT_PAREN partition_definition partition_instruction_4_6 MYSQL_RIGHT_PAREN
  //   | MYSQL_EXCHANGE MYSQL_PARTITION partition_reference MYSQL_WITH MYSQL_TABLE table_reference
  //   | MYSQL_ANALYZE MYSQL_PARTITION all_or_partition_ref_list
  //   | MYSQL_CHECK MYSQL_PARTITION all_or_partition_ref_list
  //   | MYSQL_OPTIMIZE MYSQL_PARTITION all_or_partition_ref_list
  //   | MYSQL_REBUILD MYSQL_PARTITION all_or_partition_ref_list
  //   | MYSQL_REPAIR MYSQL_PARTITION all_or_partition_ref_list
  //   | MYSQL_REMOVE MYSQL_PARTITIONING
  static boolean partition_instruction(PsiBuilder builder_, int level_) {
    // Ordered choice over twelve alternatives. Each starts with a different keyword, so at most
    // one can get past its first token and reordering does not change which one matches. Each
    // alternative rewinds on failure, so every attempt starts at the same token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_6(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_8(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_9(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_10(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_11(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_ADD MYSQL_PARTITION MYSQL_LEFT_PAREN partition_definition partition_instruction_0_4 MYSQL_RIGHT_PAREN
  private static boolean partition_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords must appear in this order, and a parenthesised list of at least one
    // partition_definition must follow. A trailing comma or a missing RIGHT_PAREN fails the whole
    // ADD form and rewinds to ADD.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ADD, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    result_ = result_ && partition_instruction_0_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Same loop as the subpartition list: zero or more ", partition_definition" pairs after the
   * first definition. The offset comparison is what stops a pass that consumed nothing.
   */
  private static boolean partition_instruction_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_0_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_instruction_0_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partition_instruction_0_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean partition_instruction_0_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_0_4_0")) return false;
    return partition_instruction_0_4_0_0(builder_, level_ + 1);
  }

  // MYSQL_COMMA partition_definition
  private static boolean partition_instruction_0_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_0_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_DROP MYSQL_PARTITION partition_ref_list
  private static boolean partition_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DROP takes partition_ref_list rather than all_or_partition_ref_list, unlike TRUNCATE,
    // ANALYZE, CHECK, OPTIMIZE, REBUILD and REPAIR. Input valid only for the all_or variant is not
    // accepted here.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_TRUNCATE MYSQL_PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_TRUNCATE, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_COALESCE MYSQL_PARTITION number
  private static boolean partition_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_COALESCE, MysqlTypes.MYSQL_PARTITION);
    // The operand is a single number parsed by parseNumber. Anything else fails this alternative
    // and rewinds to COALESCE.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_REORGANIZE MYSQL_PARTITION simple_partition_ref_list MYSQL_INTO MYSQL_LEFT_PAREN partition_definition partition_instruction_4_6 MYSQL_RIGHT_PAREN
  private static boolean partition_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Source partitions come from simple_partition_ref_list. The new layout must follow INTO in
    // parentheses with at least one partition_definition. Any missing piece rewinds the whole
    // REORGANIZE form.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_REORGANIZE, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && simple_partition_ref_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INTO);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    result_ = result_ && partition_instruction_4_6(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Zero or more ", partition_definition" pairs inside REORGANIZE ... INTO ( ... ). It is guarded
   * against zero-progress passes like the other loops.
   */
  private static boolean partition_instruction_4_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_4_6")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_instruction_4_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partition_instruction_4_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean partition_instruction_4_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_4_6_0")) return false;
    return partition_instruction_4_6_0_0(builder_, level_ + 1);
  }

  // MYSQL_COMMA partition_definition
  private static boolean partition_instruction_4_6_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_4_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_EXCHANGE MYSQL_PARTITION partition_reference MYSQL_WITH MYSQL_TABLE table_reference
  private static boolean partition_instruction_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_EXCHANGE, MysqlTypes.MYSQL_PARTITION);
    // The element type passed picks the reference kind. The partition name and the table name are
    // parsed as separate reference kinds, joined by the fixed WITH TABLE pair.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_WITH, MysqlTypes.MYSQL_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_ANALYZE MYSQL_PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ANALYZE, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_CHECK MYSQL_PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_CHECK, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_OPTIMIZE MYSQL_PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_OPTIMIZE, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_REBUILD MYSQL_PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_REBUILD, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_REPAIR MYSQL_PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_REPAIR, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_REMOVE MYSQL_PARTITIONING
  private static boolean partition_instruction_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Two fixed keywords with no operand. This form has no optional or repeated part.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_REMOVE, MysqlTypes.MYSQL_PARTITIONING);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // engine_option? comment_clause? partition_parameters_2_0? partition_parameters_3 partition_parameters_4 partition_parameters_5
  static boolean partition_parameters(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Parts 0 to 2 return true whenever their depth guard passes, because each wraps an optional
    // rule. Only parts 3 to 5 can otherwise make this sequence fail. An input with no engine,
    // comment or part-2 clause still reaches part 3 at the same offset.
    result_ = partition_parameters_0(builder_, level_ + 1);
    result_ = result_ && partition_parameters_1(builder_, level_ + 1);
    result_ = result_ && partition_parameters_2(builder_, level_ + 1);
    result_ = result_ && partition_parameters_3(builder_, level_ + 1);
    result_ = result_ && partition_parameters_4(builder_, level_ + 1);
    result_ = result_ && partition_parameters_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // engine_option?
  private static boolean partition_parameters_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_0")) return false;
    engine_option(builder_, level_ + 1);
    return true;
  }

  // comment_clause?
  private static boolean partition_parameters_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_1")) return false;
    comment_clause(builder_, level_ + 1);
    return true;
  }

  // partition_parameters_2_0?
  private static boolean partition_parameters_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_2")) return false;
    partition_parameters_2_0(builder_, level_ + 1);
    return true;
  }

}
