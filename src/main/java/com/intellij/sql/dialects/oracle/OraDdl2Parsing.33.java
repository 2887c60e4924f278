package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Static recursive-descent rules for Oracle DROP clauses. Each rule returns true when it matches.
 * When an unpinned rule fails, it rewinds the builder to where it started, so the caller can try
 * another alternative from the same token.
 */
public class OraDdl2Parsing {

  /**
   * drop_columns_clause_variant ::= ( COLUMN column_short_reference | column_list_as_ref_list ) drop_columns_clause_variant_1
   */
  static boolean drop_columns_clause_variant(PsiBuilder builder_, int level_) {
    // Every nested call passes level_ + 1, so this guard can stop runaway nesting by returning
    // false.
    if (!recursion_guard_(builder_, level_, "drop_columns_clause_variant")) return false;
    // This is a cheap exit before any marker is made. The input must begin with COLUMN or a left
    // parenthesis, so the list form is only attempted after a left parenthesis.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN) && !nextTokenIs(builder_, ORA_COLUMN)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = drop_columns_clause_variant_0(builder_, level_ + 1);
    result_ = result_ && drop_columns_clause_variant_1(builder_, level_ + 1);
    // The trailing options always succeed, so a failure here comes only from the first part.
    // Rolling back discards whatever it consumed, such as COLUMN without a following reference.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // drop_columns_clause_variant_0_0
  private static boolean drop_columns_clause_variant_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_columns_clause_variant_0")) return false;
    return drop_columns_clause_variant_0_0(builder_, level_ + 1);
  }

  // drop_columns_clause_variant_0_0_0 | column_list_as_ref_list
  private static boolean drop_columns_clause_variant_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_columns_clause_variant_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = drop_columns_clause_variant_0_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    }
    // Each alternative rewinds on its own failure. That lets the list form start at the same token
    // the COLUMN form started at.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column short_reference
  private static boolean drop_columns_clause_variant_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_columns_clause_variant_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COLUMN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ drop_columns_clause_variant_1_0 ]
  private static boolean drop_columns_clause_variant_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_columns_clause_variant_1")) return false;
    // The clause is optional. Its result is ignored, so an empty tail still counts as a match.
    drop_columns_clause_variant_1_0(builder_, level_ + 1);
    return true;
  }

  // drop_columns_clause_variant_1_0_0*
  private static boolean drop_columns_clause_variant_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_columns_clause_variant_1_0")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Options repeat in any order and may repeat, as in CASCADE CONSTRAINTS INVALIDATE
      // INVALIDATE. The loop ends at the first token that fits neither option.
      if (!drop_columns_clause_variant_1_0_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This stops a loop that matched without moving. For example, if the offset stays at 40
      // after a successful iteration, looping again would never end, so the guard reports it and
      // the loop breaks.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_columns_clause_variant_1_0");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // drop_columns_clause_variant_1_0_0_0
  private static boolean drop_columns_clause_variant_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_columns_clause_variant_1_0_0")) return false;
    return drop_columns_clause_variant_1_0_0_0(builder_, level_ + 1);
  }

  // drop_columns_clause_variant_1_0_0_0_0 | INVALIDATE
  private static boolean drop_columns_clause_variant_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_columns_clause_variant_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = drop_columns_clause_variant_1_0_0_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = consumeToken(builder_, ORA_INVALIDATE);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CASCADE CONSTRAINTS
  private static boolean drop_columns_clause_variant_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_columns_clause_variant_1_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Pin 0 means both words are required. CASCADE alone fails and is rolled back.
    result_ = consumeTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * drop_disk_clause ::= DROP drop_disk_clause_1
   */
  static boolean drop_disk_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause")) return false;
    // Checking DROP first avoids entering the error-recording section for input that cannot match.
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    // Pinning starts once DROP is consumed. After that, a broken tail keeps its tokens and error
    // rather than being rolled back, and the rule still returns true, so the caller does not try
    // other alternatives.
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_DROP);
    pinned_ = result_;
    result_ = result_ && drop_disk_clause_1(builder_, level_ + 1);
    // Only a failure before DROP was consumed rewinds. In every other case the marker is dropped
    // and the partial parse stays in the tree.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // Recovery after a pinned failure happens on leaving this section. The value it returns
    // replaces result_.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_disk_clause_1_0
  private static boolean drop_disk_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1")) return false;
    return drop_disk_clause_1_0(builder_, level_ + 1);
  }

  // drop_disk_clause_1_0_0 | drop_disk_clause_1_0_1
  private static boolean drop_disk_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The single-disk form is tried first. If it fails, its own rollback returns to the token
    // after DROP, so the DISKS IN form reads that same input again.
    result_ = drop_disk_clause_1_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = drop_disk_clause_1_0_1(builder_, level_ + 1);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // drop_disk_clause_1_0_0_0 DISK disk_reference drop_disk_clause_1_0_0_3 drop_disk_clause_1_0_0_4
  private static boolean drop_disk_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // In this form QUORUM or REGULAR comes before DISK. In the DISKS IN form it comes after IN.
    result_ = drop_disk_clause_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_DISK);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DISK_REFERENCE);
    result_ = result_ && drop_disk_clause_1_0_0_3(builder_, level_ + 1);
    // Extra disks are zero or more items, each starting with a comma. A single disk with no list
    // still matches.
    result_ = result_ && drop_disk_clause_1_0_0_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ drop_disk_clause_1_0_0_0_0 ]
  private static boolean drop_disk_clause_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_0_0")) return false;
    drop_disk_clause_1_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  // QUORUM | REGULAR
  private static boolean drop_disk_clause_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_QUORUM);
    if (!result_) {
      result_ = consumeToken(builder_, ORA_REGULAR);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ drop_disk_clause_1_0_0_3_0 ]
  private static boolean drop_disk_clause_1_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_0_3")) return false;
    drop_disk_clause_1_0_0_3_0(builder_, level_ + 1);
    return true;
  }

  // FORCE | NOFORCE
  private static boolean drop_disk_clause_1_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FORCE);
    if (!result_) {
      result_ = consumeToken(builder_, ORA_NOFORCE);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // drop_disk_clause_1_0_0_4_0*
  private static boolean drop_disk_clause_1_0_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_0_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_disk_clause_1_0_0_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_disk_clause_1_0_0_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // drop_disk_clause_1_0_0_4_0_0
  private static boolean drop_disk_clause_1_0_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_0_4_0")) return false;
    return drop_disk_clause_1_0_0_4_0_0(builder_, level_ + 1);
  }

  // COMMA disk_reference drop_disk_clause_1_0_0_4_0_0_2
  private static boolean drop_disk_clause_1_0_0_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_0_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A comma with no disk reference after it rolls back the whole item. The loop then stops,
    // leaving the comma unconsumed.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DISK_REFERENCE);
    // FORCE or NOFORCE may be given separately for each listed disk.
    result_ = result_ && drop_disk_clause_1_0_0_4_0_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ drop_disk_clause_1_0_0_4_0_0_2_0 ]
  private static boolean drop_disk_clause_1_0_0_4_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_0_4_0_0_2")) return false;
    drop_disk_clause_1_0_0_4_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  // FORCE | NOFORCE
  private static boolean drop_disk_clause_1_0_0_4_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_0_4_0_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FORCE);
    if (!result_) {
      result_ = consumeToken(builder_, ORA_NOFORCE);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DISKS IN drop_disk_clause_1_0_1_2 FAILGROUP failgroup_reference drop_disk_clause_1_0_1_5 drop_disk_clause_1_0_1_6
  private static boolean drop_disk_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // DISKS and IN must both be present. If either is missing, this alternative fails and rewinds.
    result_ = consumeTokens(builder_, 0, ORA_DISKS, ORA_IN);
    result_ = result_ && drop_disk_clause_1_0_1_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_FAILGROUP);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_FAILGROUP_REFERENCE);
    result_ = result_ && drop_disk_clause_1_0_1_5(builder_, level_ + 1);
    // Extra failgroups follow the same comma-item pattern as extra disks, each with its own
    // optional FORCE or NOFORCE.
    result_ = result_ && drop_disk_clause_1_0_1_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ drop_disk_clause_1_0_1_2_0 ]
  private static boolean drop_disk_clause_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_1_2")) return false;
    drop_disk_clause_1_0_1_2_0(builder_, level_ + 1);
    return true;
  }

  // QUORUM | REGULAR
  private static boolean drop_disk_clause_1_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_QUORUM);
    if (!result_) {
      result_ = consumeToken(builder_, ORA_REGULAR);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ drop_disk_clause_1_0_1_5_0 ]
  private static boolean drop_disk_clause_1_0_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_1_5")) return false;
    drop_disk_clause_1_0_1_5_0(builder_, level_ + 1);
    return true;
  }

  // FORCE | NOFORCE
  private static boolean drop_disk_clause_1_0_1_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_1_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FORCE);
    if (!result_) {
      result_ = consumeToken(builder_, ORA_NOFORCE);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // drop_disk_clause_1_0_1_6_0*
  private static boolean drop_disk_clause_1_0_1_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_1_6")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_disk_clause_1_0_1_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_disk_clause_1_0_1_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // drop_disk_clause_1_0_1_6_0_0
  private static boolean drop_disk_clause_1_0_1_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_1_6_0")) return false;
    return drop_disk_clause_1_0_1_6_0_0(builder_, level_ + 1);
  }

  // COMMA failgroup_reference drop_disk_clause_1_0_1_6_0_0_2
  private static boolean drop_disk_clause_1_0_1_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_1_6_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_FAILGROUP_REFERENCE);
    result_ = result_ && drop_disk_clause_1_0_1_6_0_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ drop_disk_clause_1_0_1_6_0_0_2_0 ]
  private static boolean drop_disk_clause_1_0_1_6_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_1_6_0_0_2")) return false;
    drop_disk_clause_1_0_1_6_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  // FORCE | NOFORCE
  private static boolean drop_disk_clause_1_0_1_6_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_disk_clause_1_0_1_6_0_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FORCE);
    if (!result_) {
      result_ = consumeToken(builder_, ORA_NOFORCE);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * drop_diskgroup_file_clause ::= DROP FILE string drop_diskgroup_file_clause_3
   */
  static boolean drop_diskgroup_file_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_diskgroup_file_clause")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin is taken from this result. Once it holds, a missing string or a broken tail is
    // reported but the clause still counts as parsed.
    result_ = consumeTokens(builder_, 1, ORA_DROP, ORA_FILE);
    pinned_ = result_; // pin = 1
    // A missing string is recorded as an error here instead of ending the rule.
    result_ = result_ && report_error_(builder_, parseString(builder_, level_ + 1));
    // pinned_ is tested first and result_ last. That order makes the trailing repeat get parsed
    // even after the string failed, so tokens that follow are still consumed by this clause.
    result_ = pinned_ && drop_diskgroup_file_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // After the pin, this returns true even when parts were missing, matching the dropped marker
    // above.
    return result_ || pinned_;
  }

  // drop_diskgroup_file_clause_3_0*
  private static boolean drop_diskgroup_file_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_diskgroup_file_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_diskgroup_file_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Like the other repeats, this breaks if an iteration succeeds without advancing, which
      // prevents an endless loop.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_diskgroup_file_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // drop_diskgroup_file_clause_3_0_0
  private static boolean drop_diskgroup_file_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_diskgroup_file_clause_3_0")) return false;
    return drop_diskgroup_file_clause_3_0_0(builder_, level_ + 1);
  }

}
