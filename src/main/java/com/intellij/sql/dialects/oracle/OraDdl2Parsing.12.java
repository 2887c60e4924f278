package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parsing rules for Oracle ALTER clauses. Each rule returns true when it matched and leaves the
 * builder after the consumed tokens. On failure it rolls the builder back to where it started, so
 * the caller can try its next alternative from the same position.
 */
public class OraDdl2Parsing {
  // modify_table_default_attrs_tail | alter_mvl_instruction_2_1_0_1 | alter_mvl_instruction_2_1_0_2
  private static boolean alter_mvl_instruction_2_1_0(PsiBuilder builder_, int level_) {
    // Each rule starts with this depth check and passes level_ + 1 to the rules it calls. Very
    // deep nesting makes a rule fail instead of recursing without bound.
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first one that succeeds wins; there is no
    // longest-match choice. Reordering them changes which reading is taken when more than one
    // could match.
    result_ = modify_table_default_attrs_tail(builder_, level_ + 1);
    if (!result_) result_ = alter_mvl_instruction_2_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = alter_mvl_instruction_2_1_0_2(builder_, level_ + 1);
    if (!result_) {
      // rollbackTo undoes every token consumed by a partly matched alternative. drop keeps the
      // consumed tokens without adding a tree node of its own.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // partition_extended_name modify_partition_tail
  private static boolean alter_mvl_instruction_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_2_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // partition_extended_name modify_partition_tail
    result_ = partition_extended_name(builder_, level_ + 1);
    // The tail runs only if the partition name matched. If the name matched but the tail did not,
    // the rollback below also gives back the name's tokens.
    result_ = result_ && modify_partition_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // subpartition_extended_name modify_table_subpartition_tail
  private static boolean alter_mvl_instruction_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_2_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // subpartition_extended_name modify_table_subpartition_tail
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

  // MOVE alter_mvl_instruction_3_1
  private static boolean alter_mvl_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // MOVE alter_mvl_instruction_3_1
    result_ = consumeToken(builder_, ORA_MOVE);
    result_ = result_ && alter_mvl_instruction_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_mvl_instruction_3_1_0
  private static boolean alter_mvl_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_3_1")) return false;
    // This is a pass-through that adds one nesting level and nothing else.
    return alter_mvl_instruction_3_1_0(builder_, level_ + 1);
  }

  // alter_mvl_instruction_3_1_0_0 | alter_mvl_instruction_3_1_0_1
  private static boolean alter_mvl_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_mvl_instruction_3_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_mvl_instruction_3_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // partition_extended_name move_table_partition_tail
  private static boolean alter_mvl_instruction_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_3_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // partition_extended_name move_table_partition_tail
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

  // SUBPARTITION move_table_subpartition_tail
  private static boolean alter_mvl_instruction_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_3_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SUBPARTITION move_table_subpartition_tail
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

  // ADD alter_mvl_instruction_4_1
  private static boolean alter_mvl_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ADD alter_mvl_instruction_4_1
    result_ = consumeToken(builder_, ORA_ADD);
    result_ = result_ && alter_mvl_instruction_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_mvl_instruction_4_1_0
  private static boolean alter_mvl_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_4_1")) return false;
    return alter_mvl_instruction_4_1_0(builder_, level_ + 1);
  }

  // alter_mvl_instruction_4_1_0_0 | table_partition_definition
  private static boolean alter_mvl_instruction_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_4_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_mvl_instruction_4_1_0_0(builder_, level_ + 1);
    // The parenthesized column form is tried first. If '(' matches but the column or ')' does not,
    // its rollback returns to the '(' so table_partition_definition can start from the same token.
    if (!result_) result_ = table_partition_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' column_short_reference ')'
  private static boolean alter_mvl_instruction_4_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_4_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // '(' column_short_reference ')'
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    // The column is parsed as a short column reference rather than a plain identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COALESCE alter_mvl_instruction_5_1
  private static boolean alter_mvl_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // COALESCE alter_mvl_instruction_5_1
    result_ = consumeToken(builder_, ORA_COALESCE);
    result_ = result_ && alter_mvl_instruction_5_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_mvl_instruction_5_1_0
  private static boolean alter_mvl_instruction_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_5_1")) return false;
    return alter_mvl_instruction_5_1_0(builder_, level_ + 1);
  }

  // coalesce_table_partition_tail | coalesce_table_subpartition_tail
  private static boolean alter_mvl_instruction_5_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_5_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = coalesce_table_partition_tail(builder_, level_ + 1);
    // A subpartition tail is tried only when the partition tail fails. For input both could
    // accept, the partition reading is the one kept.
    if (!result_) result_ = coalesce_table_subpartition_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP alter_mvl_instruction_6_1
  private static boolean alter_mvl_instruction_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // DROP alter_mvl_instruction_6_1
    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && alter_mvl_instruction_6_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_mvl_instruction_6_1_0
  private static boolean alter_mvl_instruction_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_6_1")) return false;
    return alter_mvl_instruction_6_1_0(builder_, level_ + 1);
  }

  // alter_mvl_instruction_6_1_0_0 | alter_mvl_instruction_6_1_0_1
  private static boolean alter_mvl_instruction_6_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_6_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_mvl_instruction_6_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_mvl_instruction_6_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // partition_extended_name alter_mvl_instruction_6_1_0_0_1
  private static boolean alter_mvl_instruction_6_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_6_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // partition_extended_name alter_mvl_instruction_6_1_0_0_1
    result_ = partition_extended_name(builder_, level_ + 1);
    result_ = result_ && alter_mvl_instruction_6_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_mvl_instruction_6_1_0_0_1_0?
  private static boolean alter_mvl_instruction_6_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_6_1_0_0_1")) return false;
    // This part is optional. The result is ignored and the rule always succeeds. On a failed match
    // the inner rule has already rolled back, so nothing is consumed.
    alter_mvl_instruction_6_1_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  // update_index_clauses alter_mvl_instruction_6_1_0_0_1_0_1
  private static boolean alter_mvl_instruction_6_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_6_1_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // update_index_clauses alter_mvl_instruction_6_1_0_0_1_0_1
    result_ = update_index_clauses(builder_, level_ + 1);
    // The parallel clause can only follow update_index_clauses. Without the index clauses, this
    // whole optional group matches nothing.
    result_ = result_ && alter_mvl_instruction_6_1_0_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // parallel_clause?
  private static boolean alter_mvl_instruction_6_1_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_6_1_0_0_1_0_1")) return false;
    // The parallel clause is optional, so its result does not affect success.
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  // subpartition_extended_name alter_mvl_instruction_6_1_0_1_1
  private static boolean alter_mvl_instruction_6_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_6_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // subpartition_extended_name alter_mvl_instruction_6_1_0_1_1
    result_ = subpartition_extended_name(builder_, level_ + 1);
    result_ = result_ && alter_mvl_instruction_6_1_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_mvl_instruction_6_1_0_1_1_0?
  private static boolean alter_mvl_instruction_6_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_6_1_0_1_1")) return false;
    alter_mvl_instruction_6_1_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // update_index_clauses alter_mvl_instruction_6_1_0_1_1_0_1
  private static boolean alter_mvl_instruction_6_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_6_1_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // update_index_clauses alter_mvl_instruction_6_1_0_1_1_0_1
    result_ = update_index_clauses(builder_, level_ + 1);
    result_ = result_ && alter_mvl_instruction_6_1_0_1_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // parallel_clause?
  private static boolean alter_mvl_instruction_6_1_0_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_6_1_0_1_1_0_1")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  // SPLIT alter_mvl_instruction_9_1
  private static boolean alter_mvl_instruction_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SPLIT alter_mvl_instruction_9_1
    result_ = consumeToken(builder_, ORA_SPLIT);
    result_ = result_ && alter_mvl_instruction_9_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_mvl_instruction_9_1_0
  private static boolean alter_mvl_instruction_9_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_9_1")) return false;
    return alter_mvl_instruction_9_1_0(builder_, level_ + 1);
  }

  // split_table_partition_tail | split_table_subpartition_tail
  private static boolean alter_mvl_instruction_9_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_9_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = split_table_partition_tail(builder_, level_ + 1);
    if (!result_) result_ = split_table_subpartition_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MERGE alter_mvl_instruction_10_1
  private static boolean alter_mvl_instruction_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_10")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // MERGE alter_mvl_instruction_10_1
    result_ = consumeToken(builder_, ORA_MERGE);
    result_ = result_ && alter_mvl_instruction_10_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_mvl_instruction_10_1_0
  private static boolean alter_mvl_instruction_10_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_10_1")) return false;
    return alter_mvl_instruction_10_1_0(builder_, level_ + 1);
  }

  // merge_table_partitions_tail | merge_table_subpartitions_tail
  private static boolean alter_mvl_instruction_10_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_mvl_instruction_10_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = merge_table_partitions_tail(builder_, level_ + 1);
    if (!result_) result_ = merge_table_subpartitions_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // add_binding_clause
  //                                                   | drop_binding_clause
  //                                                   | COMPILE
  static boolean alter_operator_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_operator_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = add_binding_clause(builder_, level_ + 1);
    if (!result_) result_ = drop_binding_clause(builder_, level_ + 1);
    // COMPILE is a bare keyword, tried only after both binding clauses fail.
    if (!result_) result_ = consumeToken(builder_, ORA_COMPILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ALTER OPERATOR operator
  //                                                   alter_operator_instruction
  public static boolean alter_operator_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_operator_statement")) return false;
    // A cheap look at the first token rejects non-ALTER input before any marker or error section
    // is created.
    if (!nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The start offset is recorded before the marker is opened so the check below can tell whether
    // the last completed node begins exactly here.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // ALTER OPERATOR operator
    //                                                   alter_operator_instruction
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_OPERATOR);
    // From here on the rule is pinned. It always returns true and always completes its node, even
    // if later parts fail. This keeps a half-typed statement as a single ALTER OPERATOR statement
    // node.
    pinned_ = result_;
    // The operator reference is parsed as a reference element, so it resolves like other operator
    // references. A failure here is reported at this position, but it does not undo the pin.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE));
    // The instruction is parsed whenever ALTER OPERATOR matched, even if the operator reference
    // failed. Putting result_ last keeps a bad reference from skipping the instruction, so the
    // rest of the statement is still parsed after the error.
    result_ = pinned_ && alter_operator_instruction(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the last completed node starts at this statement's offset and is already of this
    // statement's type or a subtype, this marker is dropped rather than done. This keeps the same
    // range from being wrapped in a second statement node.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_ALTER_OPERATOR_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // Roll back only when nothing matched before the pin. Once ALTER OPERATOR is consumed, the
      // tokens stay and the node is completed.
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_ALTER_OPERATOR_STATEMENT);
    }
    // This pairs with the enterErrorRecordingSection call above. No return may come between the
    // two, or the section would be left open.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even when parsing failed after the pin. The caller then does
    // not retry other alternatives over the ALTER OPERATOR text this rule already claimed.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // REBUILD | rename_to_clause | alter_outline_instruction_2 | enable_disable
  static boolean alter_outline_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_outline_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // REBUILD is a single keyword and is checked before the multi-token forms. enable_disable is
    // tried last.
    result_ = consumeToken(builder_, ORA_REBUILD);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_outline_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.enable_disable(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHANGE CATEGORY TO category_name
  private static boolean alter_outline_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_outline_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // CHANGE CATEGORY TO category_name
    result_ = consumeTokens(builder_, 0, ORA_CHANGE, ORA_CATEGORY, ORA_TO);
    result_ = result_ && OraPlParsing.category_name(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
