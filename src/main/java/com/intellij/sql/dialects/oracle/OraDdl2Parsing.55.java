package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Recursive-descent rules for Oracle split-partition DDL. Each rule takes the builder and the
 * nesting level and returns whether it matched. A rule that fails restores the builder position
 * through its marker, so callers can try other alternatives. The comment above each method is the
 * grammar fragment it matches.
 */
public class OraDdl2Parsing {
  // split_index_partition_8_0?
  private static boolean split_index_partition_8(PsiBuilder builder_, int level_) {
    // When recursion_guard_ refuses this level, the wrapper fails before touching the builder,
    // unlike its usual unconditional success.
    if (!recursion_guard_(builder_, level_, "split_index_partition_8")) return false;
    // The result is ignored because the INTO clause is optional; on a mismatch its own rollback
    // leaves the input untouched.
    split_index_partition_8_0(builder_, level_ + 1);
    return true;
  }

  // 'INTO' '(' index_partition_description ',' index_partition_description ')'
  private static boolean split_index_partition_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_index_partition_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INTO);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // Exactly two descriptions separated by one comma are required. A third description makes the
    // closing parenthesis check fail, and the whole INTO clause is undone.
    result_ = result_ && index_partition_description(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    result_ = result_ && index_partition_description(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    // If a later step fails after earlier tokens were consumed, the rollback puts the builder back
    // before 'INTO'. That lets the optional wrapper report success with nothing consumed. On
    // success, drop keeps the tokens but builds no node of its own.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // split_index_partition_6_0_0
  private static boolean split_index_partition_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_index_partition_6_0")) return false;
    return split_index_partition_6_0_0(builder_, level_ + 1);
  }

  // ',' simpleExpression
  private static boolean split_index_partition_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_index_partition_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Helper for a leading comma plus expression. A comma not followed by an expression is rolled
    // back, so the comma stays for the caller.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // parallel_clause?
  private static boolean split_index_partition_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_index_partition_9")) return false;
    // parallel_clause is defined in OraDdlParsing. Its result is dropped because the clause may be
    // absent.
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  // 'NESTED' 'TABLE' column_short_reference 'INTO' '(' nested_table_partition_definition ',' nested_table_partition_definition split_nested_table_part? ')' split_nested_table_part?
  static boolean split_nested_table_part(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_nested_table_part")) return false;
    // This lookahead fails the rule at once, with no marker, when NESTED is not next; the optional
    // wrappers depend on this to stay cheap.
    if (!nextTokenIs(builder_, ORA_NESTED)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NESTED was already confirmed above; TABLE must follow it directly or the whole part is
    // rolled back.
    result_ = consumeTokens(builder_, 0, ORA_NESTED, ORA_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_INTO);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && nested_table_partition_definition(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    result_ = result_ && nested_table_partition_definition(builder_, level_ + 1);
    // split_nested_table_part recurses through this wrapper inside the parentheses, and through
    // the one at the closing parenthesis after them. Each level consumes "NESTED TABLE name INTO
    // (" before recursing, and recursion_guard_ bounds the depth.
    result_ = result_ && split_nested_table_part_8(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && split_nested_table_part_10(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // split_nested_table_part?
  private static boolean split_nested_table_part_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_nested_table_part_8")) return false;
    split_nested_table_part(builder_, level_ + 1);
    return true;
  }

  // split_nested_table_part?
  private static boolean split_nested_table_part_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_nested_table_part_10")) return false;
    split_nested_table_part(builder_, level_ + 1);
    return true;
  }

  // partition_extended_name split_table_partition_tail_1 split_table_partition_tail_2 split_table_partition_tail_3 split_table_partition_tail_4 split_table_partition_tail_5
  static boolean split_table_partition_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail")) return false;
    // The rule starts only at PARTITION. After partition_extended_name, the five parts are tried
    // in a fixed order, and only the first of them can fail.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_extended_name(builder_, level_ + 1);
    result_ = result_ && split_table_partition_tail_1(builder_, level_ + 1);
    result_ = result_ && split_table_partition_tail_2(builder_, level_ + 1);
    result_ = result_ && split_table_partition_tail_3(builder_, level_ + 1);
    result_ = result_ && split_table_partition_tail_4(builder_, level_ + 1);
    result_ = result_ && split_table_partition_tail_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // split_table_partition_tail_1_0
  private static boolean split_table_partition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1")) return false;
    // Unlike the other parts of the tail, this one is required: the split point must be given
    // either as AT (...) or as VALUES (...).
    return split_table_partition_tail_1_0(builder_, level_ + 1);
  }

  // split_table_partition_tail_1_0_0 | split_table_partition_tail_1_0_1
  private static boolean split_table_partition_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AT is tried first. If it fails it has already rolled itself back, so VALUES starts from the
    // same token. The two branches begin with different keywords, so at most one of them can
    // match.
    result_ = split_table_partition_tail_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = split_table_partition_tail_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'AT' '(' simpleExpression split_table_partition_tail_1_0_0_3 ')' split_table_partition_tail_1_0_0_5
  private static boolean split_table_partition_tail_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AT);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && split_table_partition_tail_1_0_0_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    // The trailing INTO part is optional here. After AT it takes two range_partition_desc entries,
    // while the VALUES branch takes two list_partition_desc entries. Apart from the keyword, this
    // is the only difference between the branches.
    result_ = result_ && split_table_partition_tail_1_0_0_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // split_table_partition_tail_1_0_0_3_0*
  private static boolean split_table_partition_tail_1_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1_0_0_3")) return false;
    // Zero or more ", expression" items. For "AT (1, 2, 3)" the first expression is 1, this loop
    // takes ", 2" and then ", 3", and it ends when the next token is ')'. It always returns true,
    // so a single value with no commas is accepted.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!split_table_partition_tail_1_0_0_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A repetition that succeeds without moving the offset would loop forever; the guard reports
      // the empty match and the loop stops, keeping the items already matched.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "split_table_partition_tail_1_0_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // split_table_partition_tail_1_0_0_3_0_0
  private static boolean split_table_partition_tail_1_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1_0_0_3_0")) return false;
    return split_table_partition_tail_1_0_0_3_0_0(builder_, level_ + 1);
  }

  // ',' simpleExpression
  private static boolean split_table_partition_tail_1_0_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1_0_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // split_table_partition_tail_1_0_0_5_0?
  private static boolean split_table_partition_tail_1_0_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1_0_0_5")) return false;
    split_table_partition_tail_1_0_0_5_0(builder_, level_ + 1);
    return true;
  }

  // 'INTO' '(' range_partition_desc ',' range_partition_desc ')'
  private static boolean split_table_partition_tail_1_0_0_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1_0_0_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INTO);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && range_partition_desc(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    result_ = result_ && range_partition_desc(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'VALUES' '(' simpleExpression split_table_partition_tail_1_0_1_3 ')' split_table_partition_tail_1_0_1_5
  private static boolean split_table_partition_tail_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_VALUES);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && split_table_partition_tail_1_0_1_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && split_table_partition_tail_1_0_1_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // split_table_partition_tail_1_0_1_3_0*
  private static boolean split_table_partition_tail_1_0_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1_0_1_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!split_table_partition_tail_1_0_1_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "split_table_partition_tail_1_0_1_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // split_table_partition_tail_1_0_1_3_0_0
  private static boolean split_table_partition_tail_1_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1_0_1_3_0")) return false;
    return split_table_partition_tail_1_0_1_3_0_0(builder_, level_ + 1);
  }

  // ',' simpleExpression
  private static boolean split_table_partition_tail_1_0_1_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1_0_1_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // split_table_partition_tail_1_0_1_5_0?
  private static boolean split_table_partition_tail_1_0_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1_0_1_5")) return false;
    split_table_partition_tail_1_0_1_5_0(builder_, level_ + 1);
    return true;
  }

  // 'INTO' '(' list_partition_desc ',' list_partition_desc ')'
  private static boolean split_table_partition_tail_1_0_1_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_1_0_1_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INTO);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && list_partition_desc(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    result_ = result_ && list_partition_desc(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // split_nested_table_part?
  private static boolean split_table_partition_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_2")) return false;
    // Parts 2 to 5 of the tail are optional and return true whatever the inner rule did, so an
    // absent clause consumes nothing and the sequence goes on.
    split_nested_table_part(builder_, level_ + 1);
    return true;
  }

  // dependent_tables_clause?
  private static boolean split_table_partition_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_3")) return false;
    dependent_tables_clause(builder_, level_ + 1);
    return true;
  }

  // update_index_clauses?
  private static boolean split_table_partition_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_4")) return false;
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  // parallel_clause?
  private static boolean split_table_partition_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_partition_tail_5")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  // subpartition_extended_name split_table_subpartition_tail_1 split_table_subpartition_tail_2 split_table_subpartition_tail_3 split_table_subpartition_tail_4
  static boolean split_table_subpartition_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_subpartition_tail")) return false;
    // This mirrors split_table_partition_tail but starts at SUBPARTITION and has four parts
    // instead of five.
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = subpartition_extended_name(builder_, level_ + 1);
    result_ = result_ && split_table_subpartition_tail_1(builder_, level_ + 1);
    result_ = result_ && split_table_subpartition_tail_2(builder_, level_ + 1);
    result_ = result_ && split_table_subpartition_tail_3(builder_, level_ + 1);
    result_ = result_ && split_table_subpartition_tail_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // split_table_subpartition_tail_1_0
  private static boolean split_table_subpartition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_subpartition_tail_1")) return false;
    return split_table_subpartition_tail_1_0(builder_, level_ + 1);
  }

  // split_table_subpartition_tail_1_0_0 | split_table_subpartition_tail_1_0_1
  private static boolean split_table_subpartition_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_subpartition_tail_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The same AT-then-VALUES choice as for partitions. The outer marker only matters if both
    // branches fail, and each branch has already restored the position by then.
    result_ = split_table_subpartition_tail_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = split_table_subpartition_tail_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'AT' '(' simpleExpression split_table_subpartition_tail_1_0_0_3 ')' split_table_subpartition_tail_1_0_0_5
  private static boolean split_table_subpartition_tail_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_subpartition_tail_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AT);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && split_table_subpartition_tail_1_0_0_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    // The INTO part after the subpartition AT values is optional, so the wrapper always succeeds.
    result_ = result_ && split_table_subpartition_tail_1_0_0_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // split_table_subpartition_tail_1_0_0_3_0*
  private static boolean split_table_subpartition_tail_1_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_subpartition_tail_1_0_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!split_table_subpartition_tail_1_0_0_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "split_table_subpartition_tail_1_0_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // split_table_subpartition_tail_1_0_0_3_0_0
  private static boolean split_table_subpartition_tail_1_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_subpartition_tail_1_0_0_3_0")) return false;
    return split_table_subpartition_tail_1_0_0_3_0_0(builder_, level_ + 1);
  }

  // ',' simpleExpression
  private static boolean split_table_subpartition_tail_1_0_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_subpartition_tail_1_0_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // split_table_subpartition_tail_1_0_0_5_0?
  private static boolean split_table_subpartition_tail_1_0_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_table_subpartition_tail_1_0_0_5")) return false;
    split_table_subpartition_tail_1_0_0_5_0(builder_, level_ + 1);
    return true;
  }

}
