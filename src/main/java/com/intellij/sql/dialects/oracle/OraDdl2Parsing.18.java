package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing {

  /**
   * Ordered choice: the first alternative that succeeds wins, so moving one can change which rule
   * claims a given input. The parenthesised list (_8) is tried before bare modify_col_properties.
   * A "(" therefore starts a list instead of being left for the last alternative.
   */
  private static boolean alter_table_instruction_22_1_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once level_ gets too deep, so runaway nesting fails this rule
    // instead of overflowing the stack. Every nested call passes level_ + 1.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_22_1_0")) return false;
    boolean result_ = false;
    // Each alternative restarts from this mark. On failure rollbackTo rewinds everything consumed,
    // and on success drop keeps the tokens without adding a tree node.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_22_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = modify_collection_retrieval_tail(builder_, level_ + 1);
    if (!result_) result_ = modify_lob_storage_clause_tail(builder_, level_ + 1);
    if (!result_) result_ = modify_col_substitutable(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_22_1_0_4(builder_, level_ + 1);
    if (!result_) result_ = modify_table_default_attrs_tail(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_22_1_0_6(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_22_1_0_7(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_22_1_0_8(builder_, level_ + 1);
    if (!result_) result_ = modify_col_properties(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (CONSTRAINT name | PRIMARY KEY | UNIQUE column_list_as_ref_list) constraint_state?
  private static boolean alter_table_instruction_22_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_22_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_22_1_0_0_0(builder_, level_ + 1);
    // The head is required, but the constraint_state after it is optional, so "PRIMARY KEY" alone
    // matches.
    result_ = result_ && alter_table_instruction_22_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_table_instruction_22_1_0_0_0_0
  private static boolean alter_table_instruction_22_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_22_1_0_0_0")) return false;
    return alter_table_instruction_22_1_0_0_0_0(builder_, level_ + 1);
  }

  private static boolean alter_table_instruction_22_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_22_1_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_22_1_0_0_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_22_1_0_0_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_22_1_0_0_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CONSTRAINT constraint_reference
  private static boolean alter_table_instruction_22_1_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_22_1_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CONSTRAINT);
    // The name is parsed as a constraint reference element, not a plain identifier.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PRIMARY KEY
  private static boolean alter_table_instruction_22_1_0_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_22_1_0_0_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords must appear in order. "PRIMARY" without "KEY" fails, and the marker rewinds to
    // before "PRIMARY".
    result_ = consumeTokens(builder_, 0, ORA_PRIMARY, ORA_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UNIQUE column_list_as_ref_list
  private static boolean alter_table_instruction_22_1_0_0_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_22_1_0_0_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_UNIQUE);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // constraint_state?
  private static boolean alter_table_instruction_22_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_22_1_0_0_1")) return false;
    // The result is ignored, so an absent constraint_state still counts as a match. This step
    // fails only through the recursion guard.
    OraDdlParsing.constraint_state(builder_, level_ + 1);
    return true;
  }

  /**
   * VARRAY column "(" parameters ")". The parentheses are required but the parameter list may be
   * empty, so "VARRAY c ()" matches.
   */
  private static boolean alter_table_instruction_22_1_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_22_1_0_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_VARRAY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && alter_table_instruction_22_1_0_4_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // modify_lob_parameter*
  private static boolean alter_table_instruction_22_1_0_4_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_22_1_0_4_3")) return false;
    // Zero or more parameters. This method always returns true once past the guard, so an empty
    // list is a match.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!modify_lob_parameter(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A parameter that succeeds without consuming input would repeat forever. The offset check
      // ends the loop, and empty_element_parsed_guard_ reports the spot.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_22_1_0_4_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Partition name followed by its tail. Both must match or nothing is consumed, and the next
   * alternative starts from the same token.
   */
  private static boolean alter_table_instruction_22_1_0_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_22_1_0_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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

  /**
   * Same shape as _6 but for subpartitions. It is tried after _6, so input that _6 accepts never
   * reaches here.
   */
  private static boolean alter_table_instruction_22_1_0_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_22_1_0_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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
   * "(" one modify_col_properties, then zero or more ", modify_col_properties", then ")". At least
   * one entry is needed, so "()" fails and the choice moves on.
   */
  private static boolean alter_table_instruction_22_1_0_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_22_1_0_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && modify_col_properties(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_22_1_0_8_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_table_instruction_22_1_0_8_2_0*
  private static boolean alter_table_instruction_22_1_0_8_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_22_1_0_8_2")) return false;
    // Same empty-progress guard as the parameter loop above. It stops if an element matches
    // without advancing the offset.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_table_instruction_22_1_0_8_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_22_1_0_8_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // alter_table_instruction_22_1_0_8_2_0_0
  private static boolean alter_table_instruction_22_1_0_8_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_22_1_0_8_2_0")) return false;
    return alter_table_instruction_22_1_0_8_2_0_0(builder_, level_ + 1);
  }

  private static boolean alter_table_instruction_22_1_0_8_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_22_1_0_8_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A trailing comma before ")" fails this element and the comma is rewound. The list then sees
    // "," where ")" is expected, and the whole parenthesised alternative fails.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && modify_col_properties(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET UNUSED drop_columns_clause_variant
  private static boolean alter_table_instruction_23(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_23")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords are required in order. This form and the DROP form in _24 both end in
    // drop_columns_clause_variant.
    result_ = consumeTokens(builder_, 0, ORA_SET, ORA_UNUSED);
    result_ = result_ && drop_columns_clause_variant(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP alter_table_instruction_24_1
  private static boolean alter_table_instruction_24(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Nothing after DROP is optional as a whole: one of the forms in _24_1_0 must match or DROP
    // itself is rewound.
    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && alter_table_instruction_24_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_table_instruction_24_1_0
  private static boolean alter_table_instruction_24_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1")) return false;
    return alter_table_instruction_24_1_0(builder_, level_ + 1);
  }

  /**
   * The DROP forms are tried in order and the first success wins.
   */
  private static boolean alter_table_instruction_24_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_24_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_24_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_24_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (UNUSED COLUMNS | COLUMNS CONTINUE | drop_columns_clause_variant) (CHECKPOINT number)?
  private static boolean alter_table_instruction_24_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_24_1_0_0_0(builder_, level_ + 1);
    // The trailing CHECKPOINT clause is optional. For example, "COLUMNS CONTINUE CHECKPOINT 250"
    // matches with 250 as the number.
    result_ = result_ && alter_table_instruction_24_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_table_instruction_24_1_0_0_0_0
  private static boolean alter_table_instruction_24_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0_0_0")) return false;
    return alter_table_instruction_24_1_0_0_0_0(builder_, level_ + 1);
  }

  private static boolean alter_table_instruction_24_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // With the two keyword pairs first, "UNUSED COLUMNS" and "COLUMNS CONTINUE" are matched as
    // such before drop_columns_clause_variant is tried.
    result_ = alter_table_instruction_24_1_0_0_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_24_1_0_0_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = drop_columns_clause_variant(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'UNUSED' 'COLUMNS'
  private static boolean alter_table_instruction_24_1_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_UNUSED, ORA_COLUMNS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //ORA_COLUMNS 'CONTINUE'
  private static boolean alter_table_instruction_24_1_0_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0_0_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_COLUMNS, ORA_CONTINUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //(ORA_CHECKPOINT number)?
  private static boolean alter_table_instruction_24_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0_0_1")) return false;
    // The result is ignored. "CHECKPOINT" with no number rolls back to just before CHECKPOINT and
    // leaves it unconsumed for the caller, and this still returns true.
    alter_table_instruction_24_1_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_table_instruction_24_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CHECKPOINT);
    // CHECKPOINT alone is not enough: a number must follow or the pair is rewound.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ORA_PRIMARY ORA_KEY | ORA_UNIQUE column_list_as_ref_list) ORA_CASCADE? (... ORA_INDEX)?
  private static boolean alter_table_instruction_24_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only the key part is required. CASCADE and the clause ending in INDEX are both optional, so
    // "DROP PRIMARY KEY" alone matches.
    result_ = alter_table_instruction_24_1_0_1_0(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_24_1_0_1_1(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_24_1_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_table_instruction_24_1_0_1_0_0
  private static boolean alter_table_instruction_24_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0_1_0")) return false;
    return alter_table_instruction_24_1_0_1_0_0(builder_, level_ + 1);
  }

  private static boolean alter_table_instruction_24_1_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PRIMARY KEY is tried before UNIQUE. Each branch rewinds on its own, so a failed branch
    // leaves the position unchanged for the next.
    result_ = alter_table_instruction_24_1_0_1_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_24_1_0_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_table_instruction_24_1_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PRIMARY, ORA_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_table_instruction_24_1_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0_1_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_UNIQUE);
    // UNIQUE needs its column list. UNIQUE with no list fails and is rewound, and the whole key
    // part then fails.
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORA_CASCADE?
  private static boolean alter_table_instruction_24_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0_1_1")) return false;
    // Optional. The result is ignored, so a missing CASCADE never fails the rule.
    consumeToken(builder_, ORA_CASCADE);
    return true;
  }

  // alter_table_instruction_24_1_0_1_2_0?
  private static boolean alter_table_instruction_24_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0_1_2")) return false;
    // Optional. If the inner clause fails it rewinds fully, and this still returns true.
    alter_table_instruction_24_1_0_1_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_table_instruction_24_1_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_24_1_0_1_2_0_0(builder_, level_ + 1);
    // INDEX must follow the preceding part. If it is missing, both are rewound and the optional
    // wrapper above still reports success.
    result_ = result_ && consumeToken(builder_, ORA_INDEX);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_table_instruction_24_1_0_1_2_0_0_0
  private static boolean alter_table_instruction_24_1_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_24_1_0_1_2_0_0")) return false;
    return alter_table_instruction_24_1_0_1_2_0_0_0(builder_, level_ + 1);
  }

}
