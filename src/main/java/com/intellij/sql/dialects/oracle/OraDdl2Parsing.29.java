package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.dialects.oracle.OracleElementTypes.Extra;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parser functions for Oracle DDL rules; each follows the grammar line in the comment above it.
 * Every nested call passes level_ + 1 so recursion_guard_ can stop runaway depth by returning
 * false.
 */
public class OraDdl2Parsing {

  // DEPENDENT TABLES LEFT_PAREN table_partition_list (COMMA table_partition_list)* RIGHT_PAREN
  static boolean dependent_tables_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dependent_tables_clause")) return false;
    // A cheap look-ahead: if the next token is not DEPENDENT, it returns false before a marker or
    // error section is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_DEPENDENT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path from here reaches the matching exitErrorRecordingSection below; an early return
    // between the two would leave the section open.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The second argument is the pin count passed to consumeTokens: 1 here, 0 for CHILD OF below.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, ORA_DEPENDENT, ORA_TABLES);
    // pin = 1: matching the first element commits this rule, and later failures are reported
    // instead of backtracked.
    pinned_ = result_; // pin = 1
    // LEFT_PAREN is tried only if the keywords matched; after that, pinned_ rather than result_
    // gates the later parts.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN));
    // The order pinned_ && call && result_ makes table_partition_list run even after an earlier
    // part failed, so parsing goes on past the error while result_ stays false.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, table_partition_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, dependent_tables_clause_4(builder_, level_ + 1)) && result_;
    // RIGHT_PAREN is not wrapped in report_error_, unlike the middle parts; a missing parenthesis
    // only leaves result_ false for exitErrorRecordingSection.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    // Pinned path: once DEPENDENT TABLES matched, the marker is dropped rather than rolled back
    // even when a later part failed, so the consumed tokens and the reported errors stay in the
    // tree.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // drop, not done: this clause makes no node of its own, and its children attach to the
      // caller's node.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true whenever pinned tells the caller the clause was recognised even if it is
    // incomplete, so the caller does not try other alternatives over the consumed keywords.
    return result_ || pinned_;
  }

  // (COMMA table_partition_list)*
  private static boolean dependent_tables_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dependent_tables_clause_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!dependent_tables_clause_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would repeat forever; the guard
      // reports it and stops the loop.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "dependent_tables_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    // Always true, because zero repetitions is a valid match for a starred group.
    return true;
  }

  // COMMA table_partition_list
  private static boolean dependent_tables_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dependent_tables_clause_4_0")) return false;
    // Pass-through wrapper: it only adds a recursion check and a nesting level before the
    // comma-and-list sequence.
    return dependent_tables_clause_4_0_0(builder_, level_ + 1);
  }

  // COMMA table_partition_list
  private static boolean dependent_tables_clause_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dependent_tables_clause_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && table_partition_list(builder_, level_ + 1);
    // A comma without a following table_partition_list is rolled back, so the loop stops before
    // the comma and RIGHT_PAREN handling sees it.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ATTRIBUTE level_reference DETERMINES (
  //        column_short_reference
  //      | LEFT_PAREN column_short_reference (COMMA column_short_reference)* RIGHT_PAREN
  // )
  public static boolean dimension_attribute_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_attribute_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ATTRIBUTE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ATTRIBUTE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Extra.ORA_LEVEL_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_DETERMINES);
    result_ = result_ && dimension_attribute_definition_3(builder_, level_ + 1);
    // Not pinned: any failed part rolls back everything from ATTRIBUTE, and the method returns
    // false with no node.
    if (result_) {
      marker_.done(ORA_DIMENSION_ATTRIBUTE_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // column_short_reference
  //      | LEFT_PAREN column_short_reference (COMMA column_short_reference)* RIGHT_PAREN
  private static boolean dimension_attribute_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_attribute_definition_3")) return false;
    return dimension_attribute_definition_3_0(builder_, level_ + 1);
  }

  // column_short_reference
  //      | LEFT_PAREN column_short_reference (COMMA column_short_reference)* RIGHT_PAREN
  private static boolean dimension_attribute_definition_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_attribute_definition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // The bare reference is tried first; the marker puts the parenthesised list back at the same
    // start position if that fails.
    if (!result_) result_ = dimension_attribute_definition_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LEFT_PAREN column_short_reference (COMMA column_short_reference)* RIGHT_PAREN
  private static boolean dimension_attribute_definition_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_attribute_definition_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && dimension_attribute_definition_3_0_1_2(builder_, level_ + 1);
    // The list must close with RIGHT_PAREN; without it the whole alternative fails and
    // dimension_attribute_definition_3_0 fails too.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA column_short_reference)*
  private static boolean dimension_attribute_definition_3_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_attribute_definition_3_0_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!dimension_attribute_definition_3_0_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "dimension_attribute_definition_3_0_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA column_short_reference
  private static boolean dimension_attribute_definition_3_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_attribute_definition_3_0_1_2_0")) return false;
    return dimension_attribute_definition_3_0_1_2_0_0(builder_, level_ + 1);
  }

  // COMMA column_short_reference
  private static boolean dimension_attribute_definition_3_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_attribute_definition_3_0_1_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // HIERARCHY hierarchy_reference LEFT_PAREN level_reference
  //      (CHILD OF level_reference)* dimension_join_clause* RIGHT_PAREN
  public static boolean dimension_hierarchy_definition(PsiBuilder builder_, int level_) {
    // The whole hierarchy is all-or-nothing; a missing RIGHT_PAREN rolls back the level references
    // and join clauses already parsed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_hierarchy_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_HIERARCHY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_HIERARCHY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Extra.ORA_HIERARCHY_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Extra.ORA_LEVEL_REFERENCE);
    // CHILD OF chains come before join clauses; a CHILD OF after a JOIN KEY clause stops the join
    // loop and then fails the RIGHT_PAREN check.
    result_ = result_ && dimension_hierarchy_definition_4(builder_, level_ + 1);
    result_ = result_ && dimension_hierarchy_definition_5(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (result_) {
      marker_.done(ORA_DIMENSION_HIERARCHY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (CHILD OF level_reference)*
  private static boolean dimension_hierarchy_definition_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_hierarchy_definition_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!dimension_hierarchy_definition_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "dimension_hierarchy_definition_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // CHILD OF level_reference
  private static boolean dimension_hierarchy_definition_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_hierarchy_definition_4_0")) return false;
    return dimension_hierarchy_definition_4_0_0(builder_, level_ + 1);
  }

  // CHILD OF level_reference
  private static boolean dimension_hierarchy_definition_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_hierarchy_definition_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0: CHILD must be followed by OF, and the marker rolls back a lone CHILD so the
    // repetition loop ends cleanly.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CHILD, ORA_OF);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Extra.ORA_LEVEL_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // dimension_join_clause*
  private static boolean dimension_hierarchy_definition_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_hierarchy_definition_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // The loop calls the public pinned rule directly, so each JOIN KEY clause becomes its own
      // ORA_DIMENSION_JOIN_CLAUSE node.
      if (!dimension_join_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "dimension_hierarchy_definition_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // JOIN KEY (column_short_reference | LEFT_PAREN column_short_reference (COMMA column_short_reference)* RIGHT_PAREN) REFERENCES level_reference
  public static boolean dimension_join_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_join_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_JOIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, ORA_JOIN, ORA_KEY);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, dimension_join_clause_2(builder_, level_ + 1));
    // REFERENCES and the level reference are still attempted after a failed key list, so one error
    // does not hide the rest of the clause.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_REFERENCES)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Extra.ORA_LEVEL_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Unlike dependent_tables_clause, a pinned but incomplete join clause still gets an
      // ORA_DIMENSION_JOIN_CLAUSE node, so partial input is kept as one element.
      marker_.done(ORA_DIMENSION_JOIN_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // true when pinned, so the dimension_join_clause* loop in a hierarchy keeps going after a
    // broken JOIN KEY clause; the hierarchy can still roll back later if its RIGHT_PAREN is
    // missing.
    return result_ || pinned_;
  }

  // column_short_reference | LEFT_PAREN column_short_reference (COMMA column_short_reference)* RIGHT_PAREN
  private static boolean dimension_join_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_join_clause_2")) return false;
    return dimension_join_clause_2_0(builder_, level_ + 1);
  }

  // column_short_reference | LEFT_PAREN column_short_reference (COMMA column_short_reference)* RIGHT_PAREN
  private static boolean dimension_join_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_join_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = dimension_join_clause_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LEFT_PAREN column_short_reference (COMMA column_short_reference)* RIGHT_PAREN
  private static boolean dimension_join_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_join_clause_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && dimension_join_clause_2_0_1_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA column_short_reference)*
  private static boolean dimension_join_clause_2_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_join_clause_2_0_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!dimension_join_clause_2_0_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "dimension_join_clause_2_0_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA column_short_reference
  private static boolean dimension_join_clause_2_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_join_clause_2_0_1_2_0")) return false;
    return dimension_join_clause_2_0_1_2_0_0(builder_, level_ + 1);
  }

  // COMMA column_short_reference
  private static boolean dimension_join_clause_2_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_join_clause_2_0_1_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LEVEL level_reference
  //        IS (
  //              column_reference
  //              | LEFT_PAREN column_reference (COMMA column_reference)* RIGHT_PAREN
  //      )
  public static boolean dimension_level_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_level_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEVEL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEVEL);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Extra.ORA_LEVEL_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_IS);
    result_ = result_ && dimension_level_definition_3(builder_, level_ + 1);
    // Only a complete LEVEL ... IS definition makes an ORA_DIMENSION_LEVEL_DEFINITION node;
    // otherwise the input is restored for other rules.
    if (result_) {
      marker_.done(ORA_DIMENSION_LEVEL_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // column_reference
  //              | LEFT_PAREN column_reference (COMMA column_reference)* RIGHT_PAREN
  private static boolean dimension_level_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_level_definition_3")) return false;
    return dimension_level_definition_3_0(builder_, level_ + 1);
  }

  // column_reference
  //              | LEFT_PAREN column_reference (COMMA column_reference)* RIGHT_PAREN
  private static boolean dimension_level_definition_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_level_definition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Level columns are parsed as SQL_COLUMN_REFERENCE, not the SQL_COLUMN_SHORT_REFERENCE used by
    // the attribute and join clauses.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (!result_) result_ = dimension_level_definition_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LEFT_PAREN column_reference (COMMA column_reference)* RIGHT_PAREN
  private static boolean dimension_level_definition_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_level_definition_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    result_ = result_ && dimension_level_definition_3_0_1_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA column_reference)*
  private static boolean dimension_level_definition_3_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_level_definition_3_0_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!dimension_level_definition_3_0_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "dimension_level_definition_3_0_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA column_reference
  private static boolean dimension_level_definition_3_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_level_definition_3_0_1_2_0")) return false;
    return dimension_level_definition_3_0_1_2_0_0(builder_, level_ + 1);
  }

  // COMMA column_reference
  private static boolean dimension_level_definition_3_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_level_definition_3_0_1_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
