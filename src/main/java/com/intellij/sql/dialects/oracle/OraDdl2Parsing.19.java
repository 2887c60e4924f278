package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE;

/*
 * Generated parser rules for Oracle ALTER TABLE instructions.
 */
public class OraDdl2Parsing {

  // KEEP | DROP
  private static boolean alter_table_instruction_24_1_0_1_2_0_0_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ makes the rule fail without consuming input when nesting gets too deep,
    // rather than overflowing the stack. Every nested call below passes level_+1 so the guard can
    // count depth.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0_1_2_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_KEEP);
    if (!result_) result_ = consumeToken(builder_, ORA_DROP);
    // On failure the marker rewinds the builder to where this rule began, so the caller's next
    // alternative sees the same tokens. On success drop() keeps the consumed tokens without
    // wrapping them in a node.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONSTRAINT REFERENCE [CASCADE]
  private static boolean alter_table_instruction_24_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CONSTRAINT);
    // The name right after CONSTRAINT is parsed as a SQL_CONSTRAINT_REFERENCE element. If it is
    // missing, CONSTRAINT is rewound as well.
    result_ = result_ && parseReference(builder_, level_+1, SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && alter_table_instruction_24_1_0_2_2(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [CASCADE]
  private static boolean alter_table_instruction_24_1_0_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0_2_2")) return false;
    // CASCADE is optional. The consumeToken result is discarded, so the rule succeeds with nothing
    // consumed when the token is absent, and fails only when the recursion guard trips.
    consumeToken(builder_, ORA_CASCADE);
    return true;
  }

  // SET alter_table_instruction_26_1
  private static boolean alter_table_instruction_26(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_26")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The SET keyword is given back if none of the three tails match.
    result_ = consumeToken(builder_, ORA_SET);
    result_ = result_ && alter_table_instruction_26_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // set_subpartition_template_tail
  //     | (INTERVAL LEFT_PAREN simple_expression RIGHT_PAREN)
  //     |  store_in_clause
  private static boolean alter_table_instruction_26_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_26_1")) return false;
    // This is a pass-through wrapper. The choice and its rollback live in 26_1_0.
    return alter_table_instruction_26_1_0(builder_, level_+1);
  }

  // set_subpartition_template_tail
  //     | (INTERVAL LEFT_PAREN simple_expression RIGHT_PAREN)
  //     |  store_in_clause
  private static boolean alter_table_instruction_26_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_26_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The subpartition template form is tried first, then INTERVAL, then store_in_clause. The
    // first success ends the choice.
    result_ = set_subpartition_template_tail(builder_, level_+1);
    if (!result_) result_ = alter_table_instruction_26_1_0_1(builder_, level_+1);
    if (!result_) result_ = OraDdlParsing.store_in_clause(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INTERVAL LEFT_PAREN simple_expression RIGHT_PAREN
  private static boolean alter_table_instruction_26_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_26_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INTERVAL);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // Any failure among the four parts, including a missing RIGHT_PAREN, rewinds to before
    // INTERVAL, and the next alternative is tried from there.
    result_ = result_ && parseSimpleExpression(builder_, level_+1, 0);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MOVE alter_table_instruction_27_1
  private static boolean alter_table_instruction_27(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_27")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The MOVE keyword is given back if neither the partition form, the SUBPARTITION form nor the
    // plain tail matches.
    result_ = consumeToken(builder_, ORA_MOVE);
    result_ = result_ && alter_table_instruction_27_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (partition_extended_name move_table_partition_tail)
  //     | (SUBPARTITION move_table_subpartition_tail)
  //     |  move_table_clause_tail
  private static boolean alter_table_instruction_27_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_27_1")) return false;
    return alter_table_instruction_27_1_0(builder_, level_+1);
  }

  // (partition_extended_name move_table_partition_tail)
  //     | (SUBPARTITION move_table_subpartition_tail)
  //     |  move_table_clause_tail
  private static boolean alter_table_instruction_27_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_27_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins, with no search for a longer
    // match. Reordering them changes which branch takes input that more than one of them can
    // match.
    result_ = alter_table_instruction_27_1_0_0(builder_, level_+1);
    if (!result_) result_ = alter_table_instruction_27_1_0_1(builder_, level_+1);
    if (!result_) result_ = move_table_clause_tail(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partition_extended_name move_table_partition_tail
  private static boolean alter_table_instruction_27_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_27_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The partition name must be followed by move_table_partition_tail. Otherwise both are rewound
    // so SUBPARTITION and the plain tail can be tried.
    result_ = partition_extended_name(builder_, level_+1);
    result_ = result_ && move_table_partition_tail(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SUBPARTITION move_table_subpartition_tail
  private static boolean alter_table_instruction_27_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_27_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SUBPARTITION);
    result_ = result_ && move_table_subpartition_tail(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COALESCE alter_table_instruction_28_1
  private static boolean alter_table_instruction_28(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_28")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // COALESCE is consumed first. The following tails are optional, so after this token the rule
    // fails only on the recursion guard.
    result_ = consumeToken(builder_, ORA_COALESCE);
    result_ = result_ && alter_table_instruction_28_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [coalesce_table_partition_tail | coalesce_table_subpartition_tail]
  private static boolean alter_table_instruction_28_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_28_1")) return false;
    // If neither tail is present, COALESCE on its own is accepted, because this optional wrapper
    // returns true whatever the inner choice did.
    alter_table_instruction_28_1_0(builder_, level_+1);
    return true;
  }

  // coalesce_table_partition_tail | coalesce_table_subpartition_tail
  private static boolean alter_table_instruction_28_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_28_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The partition tail is tried before the subpartition tail. A failure of both leaves the
    // builder where COALESCE ended.
    result_ = coalesce_table_partition_tail(builder_, level_+1);
    if (!result_) result_ = coalesce_table_subpartition_tail(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP partition_extended_name alter_table_instruction_29_2
  private static boolean alter_table_instruction_29(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_29")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Rules 29 and 30 both start with DROP. The marker is taken before this token, so a failed
    // partition name or tail gives DROP back and another rule can be tried from the same position.
    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && partition_extended_name(builder_, level_+1);
    result_ = result_ && alter_table_instruction_29_2(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [alter_table_instruction_29_2_0]
  private static boolean alter_table_instruction_29_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_29_2")) return false;
    // The optional group's result is ignored, so DROP plus a partition name with nothing after it
    // still succeeds. A partly matched group is rewound inside 29_2_0 and never left
    // half-consumed.
    alter_table_instruction_29_2_0(builder_, level_+1);
    return true;
  }

  // update_index_clauses parallel_clause?
  private static boolean alter_table_instruction_29_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_29_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // update_index_clauses is mandatory in this group. A parallel_clause without it fails the
    // group and is rolled back, not consumed here.
    result_ = update_index_clauses(builder_, level_+1);
    result_ = result_ && alter_table_instruction_29_2_0_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // parallel_clause?
  private static boolean alter_table_instruction_29_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_29_2_0_1")) return false;
    // parallel_clause is optional and its result is discarded, so update_index_clauses alone
    // completes the group.
    OraDdlParsing.parallel_clause(builder_, level_+1);
    return true;
  }

  // DROP subpartition_extended_name alter_table_instruction_30_2
  private static boolean alter_table_instruction_30(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_30")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // This rule shares the DROP prefix with rule 29. The rollback below returns the builder to
    // before DROP when subpartition_extended_name or the tail fails.
    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && subpartition_extended_name(builder_, level_+1);
    result_ = result_ && alter_table_instruction_30_2(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [alter_table_instruction_30_2_0]
  private static boolean alter_table_instruction_30_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_30_2")) return false;
    // The optional group's result is ignored here too, so a bare subpartition name completes the
    // DROP.
    alter_table_instruction_30_2_0(builder_, level_+1);
    return true;
  }

  // update_index_clauses parallel_clause?
  private static boolean alter_table_instruction_30_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_30_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // update_index_clauses is required before the optional parallel_clause, as in rule 29.
    result_ = update_index_clauses(builder_, level_+1);
    result_ = result_ && alter_table_instruction_30_2_0_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // parallel_clause?
  private static boolean alter_table_instruction_30_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_30_2_0_1")) return false;
    OraDdlParsing.parallel_clause(builder_, level_+1);
    return true;
  }

  // SPLIT alter_table_instruction_32_1
  private static boolean alter_table_instruction_32(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_32")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SPLIT is given back when neither split tail matches.
    result_ = consumeToken(builder_, ORA_SPLIT);
    result_ = result_ && alter_table_instruction_32_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // split_table_partition_tail
  //     | split_table_subpartition_tail
  private static boolean alter_table_instruction_32_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_32_1")) return false;
    return alter_table_instruction_32_1_0(builder_, level_+1);
  }

  // split_table_partition_tail
  //     | split_table_subpartition_tail
  private static boolean alter_table_instruction_32_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_32_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The partition form wins whenever both forms could match, because it is tried first.
    result_ = split_table_partition_tail(builder_, level_+1);
    if (!result_) result_ = split_table_subpartition_tail(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MERGE alter_table_instruction_33_1
  private static boolean alter_table_instruction_33(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_33")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MERGE);
    result_ = result_ && alter_table_instruction_33_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_table_instruction_33_1_0
  private static boolean alter_table_instruction_33_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_33_1")) return false;
    return alter_table_instruction_33_1_0(builder_, level_+1);
  }

  // merge_table_partitions_tail
  //     | merge_table_subpartitions_tail
  private static boolean alter_table_instruction_33_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_33_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The partitions form is tried before the subpartitions form, and the first one to succeed is
    // kept.
    result_ = merge_table_partitions_tail(builder_, level_+1);
    if (!result_) result_ = merge_table_subpartitions_tail(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // REJECT LIMIT alter_table_instruction_36_2
  private static boolean alter_table_instruction_36(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_36")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // With pin 0, consumeTokens needs both REJECT and LIMIT. If only REJECT matches, the rollback
    // below puts it back.
    result_ = consumeTokens(builder_, 0, ORA_REJECT, ORA_LIMIT);
    result_ = result_ && alter_table_instruction_36_2(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_table_instruction_36_2_0
  private static boolean alter_table_instruction_36_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_36_2")) return false;
    return alter_table_instruction_36_2_0(builder_, level_+1);
  }

  // UNLIMITED
  //     | Number
  private static boolean alter_table_instruction_36_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_36_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The UNLIMITED keyword is checked first, and otherwise a number is required. Anything else
    // fails the rule with nothing consumed, which in turn rewinds REJECT LIMIT in rule 36.
    result_ = consumeToken(builder_, ORA_UNLIMITED);
    if (!result_) result_ = parseNumber(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PROJECT COLUMN alter_table_instruction_37_2
  private static boolean alter_table_instruction_37(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_37")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PROJECT, ORA_COLUMN);
    result_ = result_ && alter_table_instruction_37_2(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_table_instruction_37_2_0
  private static boolean alter_table_instruction_37_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_37_2")) return false;
    return alter_table_instruction_37_2_0(builder_, level_+1);
  }

  // ALL
  //     | REFERENCED
  private static boolean alter_table_instruction_37_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_37_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Only ALL or REFERENCED may follow PROJECT COLUMN. Any other token fails rule 37 as a whole,
    // and PROJECT COLUMN is rolled back.
    result_ = consumeToken(builder_, ORA_ALL);
    if (!result_) result_ = consumeToken(builder_, ORA_REFERENCED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // enable_disable alter_table_instruction_38_1
  private static boolean alter_table_instruction_38(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_38")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // enable_disable must succeed before any of the three tails is attempted. A missing tail
    // rewinds it.
    result_ = OraDdlParsing.enable_disable(builder_, level_+1);
    result_ = result_ && alter_table_instruction_38_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_table_instruction_38_1_0
  private static boolean alter_table_instruction_38_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_38_1")) return false;
    return alter_table_instruction_38_1_0(builder_, level_+1);
  }

  // alter_table_instruction_38_1_0_0
  //     | alter_table_instruction_38_1_0_1
  //     | enable_disable_clause_tail
  private static boolean alter_table_instruction_38_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_38_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // TABLE LOCK and ALL TRIGGERS are tried before enable_disable_clause_tail. Since the first
    // success wins, this order decides which branch gets input that more than one can start with.
    result_ = alter_table_instruction_38_1_0_0(builder_, level_+1);
    if (!result_) result_ = alter_table_instruction_38_1_0_1(builder_, level_+1);
    if (!result_) result_ = enable_disable_clause_tail(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TABLE LOCK
  private static boolean alter_table_instruction_38_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_38_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both tokens must appear in this order. A lone TABLE is given back by the rollback, so the
    // later alternatives in 38_1_0 still see it.
    result_ = consumeTokens(builder_, 0, ORA_TABLE, ORA_LOCK);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALL TRIGGERS
  private static boolean alter_table_instruction_38_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_38_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A lone ALL is rewound here, so enable_disable_clause_tail can still be tried starting at
    // ALL.
    result_ = consumeTokens(builder_, 0, ORA_ALL, ORA_TRIGGERS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
