package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeToken;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.empty_element_parsed_guard_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseSimpleExpression;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.recursion_guard_;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.index_org_table_clause_part;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.lob_storage_clause;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.logging_clause;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.parallel_clause;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.physical_attribute;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.scoped_table_ref_constraint;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.store_in_clause;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.table_compression;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_ADD;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_CACHE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_COALESCE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_COMMA;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_COMPILE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_DROP;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_INTERVAL;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_LEFT_PAREN;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_MODIFY;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_MOVE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_NOCACHE;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_RIGHT_PAREN;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_SET;
import static com.intellij.sql.dialects.oracle.OraTypes.ORA_SUBPARTITION;

/*
 * Recursive-descent rules for Oracle DDL, among them the ALTER MATERIALIZED VIEW instructions
 * and their nested clauses.
 */
public class OraDdl2Parsing {
  /**
   * Parses one ALTER MATERIALIZED VIEW instruction as an ordered choice: alternatives are tried
   * top to bottom and the first that matches wins. If none match, the builder is rewound to where
   * it started and false is returned, so the caller can try something else from the same token.
   */
  static boolean alter_mview_instruction(PsiBuilder builder_, int level_) {
    // When the guard refuses this depth, the rule fails before a marker is taken, so no input is
    // consumed.
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = physical_attribute(builder_, level_ + 1);
    // Order matters here. This MODIFY branch is tried before alternative 5, which also starts with
    // MODIFY. Any input both could accept is therefore read as a default-attributes, LOB-storage
    // or column modification, and alternative 5 sees only what this one rejects.
    if (!result_) result_ = alter_mview_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = table_compression(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_6(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_8(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_9(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_rename_clause(builder_, level_ + 1);
    if (!result_) result_ = truncate_partition_subpart(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_12(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_13(builder_, level_ + 1);
    if (!result_) result_ = exchange_partition_subpart(builder_, level_ + 1);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = shrink_clause(builder_, level_ + 1);
    // CACHE and NOCACHE are complete instructions made of a single keyword.
    if (!result_) result_ = consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    if (!result_) result_ = alter_mview_instruction_21(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_22(builder_, level_ + 1);
    if (!result_) result_ = index_org_table_clause_part(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_24(builder_, level_ + 1);
    if (!result_) result_ = alter_mv_refresh(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_26(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_COMPILE);
    if (!result_) result_ = alter_mview_instruction_28(builder_, level_ + 1);
    // Each alternative already rewinds on its own failure, so this rollback returns to the same
    // offset. On success, drop keeps the consumed tokens without wrapping them in a node of their
    // own.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_mview_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // MODIFY must be followed by one of the tails in alter_mview_instruction_1_1_0. If no tail
    // matches, the MODIFY token is given back, so alternative 5 can start from it.
    result_ = consumeToken(builder_, ORA_MODIFY);
    result_ = result_ && alter_mview_instruction_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Pure delegation that only adds one recursion level. The same holds for the other single-call
   * wrappers below.
   */
  private static boolean alter_mview_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_1_1")) return false;
    return alter_mview_instruction_1_1_0(builder_, level_ + 1);
  }

  /**
   * The tails are tried in this order. A prefix accepted by modify_table_default_attrs_tail is
   * never offered to the LOB or column tails.
   */
  private static boolean alter_mview_instruction_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = modify_table_default_attrs_tail(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_1_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = modify_mv_column_clause_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * A LOB-storage modification list. It is one tail, then zero or more ", MODIFY tail" items. An
   * example is "MODIFY <lob tail>, MODIFY <lob tail>", where the first MODIFY was already consumed
   * by alter_mview_instruction_1.
   */
  private static boolean alter_mview_instruction_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = modify_lob_storage_clause_tail(builder_, level_ + 1);
    result_ = result_ && alter_mview_instruction_1_1_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Zero-or-more repetition that always succeeds, because an empty list is valid after the first
   * element.
   */
  private static boolean alter_mview_instruction_1_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_1_1_0_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_mview_instruction_1_1_0_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An item that succeeds without advancing would make this loop spin forever. The guard
      // reports it and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_mview_instruction_1_1_0_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean alter_mview_instruction_1_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_1_1_0_1_1_0")) return false;
    return alter_mview_instruction_1_1_0_1_1_0_0(builder_, level_ + 1);
  }

  /**
   * All three parts are required. For ", X" where X is not MODIFY, the comma is rolled back, so
   * the loop ends and the comma stays for the enclosing rule.
   */
  private static boolean alter_mview_instruction_1_1_0_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_1_1_0_1_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && consumeToken(builder_, ORA_MODIFY);
    result_ = result_ && modify_lob_storage_clause_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * A comma-separated list of LOB storage clauses with no MODIFY keyword. It needs at least one
   * clause, and the following loop may add none.
   */
  private static boolean alter_mview_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_storage_clause(builder_, level_ + 1);
    result_ = result_ && alter_mview_instruction_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Same repetition rule as alter_mview_instruction_1_1_0_1_1: it always returns true and stops on
   * failure or when no input is consumed.
   */
  private static boolean alter_mview_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_3_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_mview_instruction_3_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_mview_instruction_3_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean alter_mview_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_3_1_0")) return false;
    return alter_mview_instruction_3_1_0_0(builder_, level_ + 1);
  }

  private static boolean alter_mview_instruction_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_3_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && lob_storage_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * SET followed by an interval, a STORE IN clause or a subpartition template. A bare SET fails
   * and is rolled back.
   */
  private static boolean alter_mview_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SET);
    result_ = result_ && alter_mview_instruction_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_mview_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_4_1")) return false;
    return alter_mview_instruction_4_1_0(builder_, level_ + 1);
  }

  /**
   * INTERVAL is tried first. Its failure leaves the offset unchanged, so store_in_clause starts at
   * the same token.
   */
  private static boolean alter_mview_instruction_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_4_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_mview_instruction_4_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = store_in_clause(builder_, level_ + 1);
    if (!result_) result_ = set_subpartition_template_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * INTERVAL, "(", an expression and ")" must all be present. Input such as "INTERVAL (" with no
   * closing parenthesis is rewound entirely rather than left half-consumed.
   */
  private static boolean alter_mview_instruction_4_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_4_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INTERVAL);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * This second MODIFY group is reached only when alternative 1 has rejected the input after
   * MODIFY.
   */
  private static boolean alter_mview_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MODIFY);
    result_ = result_ && alter_mview_instruction_5_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_mview_instruction_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_5_1")) return false;
    return alter_mview_instruction_5_1_0(builder_, level_ + 1);
  }

  private static boolean alter_mview_instruction_5_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_5_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The constraint form is tried before the partition and subpartition forms, so it takes
    // precedence on input both could start.
    result_ = scoped_table_ref_constraint(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_5_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_5_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Both the partition name and its tail are required. A name alone rewinds, which lets the
   * subpartition branch try the same tokens.
   */
  private static boolean alter_mview_instruction_5_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_5_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = partition_extended_name(builder_, level_ + 1);
    result_ = result_ && modify_partition_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_mview_instruction_5_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_5_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = subpartition_extended_name(builder_, level_ + 1);
    result_ = result_ && modify_table_subpartition_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * MOVE must be followed by a partition or subpartition form. Otherwise MOVE is returned to the
   * input.
   */
  private static boolean alter_mview_instruction_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MOVE);
    result_ = result_ && alter_mview_instruction_6_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_mview_instruction_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_6_1")) return false;
    return alter_mview_instruction_6_1_0(builder_, level_ + 1);
  }

  private static boolean alter_mview_instruction_6_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_6_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_mview_instruction_6_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_mview_instruction_6_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_mview_instruction_6_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_6_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = partition_extended_name(builder_, level_ + 1);
    result_ = result_ && move_table_partition_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * This branch consumes the SUBPARTITION keyword itself, whereas the partition branch starts
   * directly with partition_extended_name.
   */
  private static boolean alter_mview_instruction_6_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_6_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SUBPARTITION);
    result_ = result_ && move_table_subpartition_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_mview_instruction_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ADD);
    result_ = result_ && alter_mview_instruction_7_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_mview_instruction_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_7_1")) return false;
    return alter_mview_instruction_7_1_0(builder_, level_ + 1);
  }

  /**
   * The overflow tail is tried before a partition definition, so it wins where both could match.
   */
  private static boolean alter_mview_instruction_7_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_7_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = add_overflow_clause_tail(builder_, level_ + 1);
    if (!result_) result_ = table_partition_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_mview_instruction_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COALESCE);
    result_ = result_ && alter_mview_instruction_8_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * The tail is optional and this rule always returns true, so a bare COALESCE is accepted as a
   * whole instruction.
   */
  private static boolean alter_mview_instruction_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_8_1")) return false;
    alter_mview_instruction_8_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The partition tail is tried before the subpartition tail. On failure both are undone, so the
   * optional wrapper leaves no partial input behind.
   */
  private static boolean alter_mview_instruction_8_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_8_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = coalesce_table_partition_tail(builder_, level_ + 1);
    if (!result_) result_ = coalesce_table_subpartition_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * DROP must be followed by its tail. Otherwise DROP is rolled back and later alternatives start
   * from it.
   */
  private static boolean alter_mview_instruction_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && alter_mview_instruction_9_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_mview_instruction_9_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mview_instruction_9_1")) return false;
    return alter_mview_instruction_9_1_0(builder_, level_ + 1);
  }

}
