package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeToken;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeTokens;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.empty_element_parsed_guard_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.enterErrorRecordingSection;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.exitErrorRecordingSection;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.recursion_guard_;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.column_property;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.enable_disable;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.encryption_spec;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.index_org_table_clause_part;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.logging_clause;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.parallel_clause;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.physical_attribute;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.segment_attribute_clause;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.table_compression;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

// Rules for the many optional clauses of an ALTER TABLE instruction and their nested
// alternatives. Each rule tries its alternatives in turn and rolls back on failure.

public class OraDdl2Parsing {

  /**
   * Parses one ALTER TABLE instruction. On success it produces an ORA_ALTER_TABLE_INSTRUCTION node
   * covering the tokens consumed; on failure the builder is back where it started.
   */
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    // Fails without consuming input when the guard rejects this depth. Every child call passes
    // level_ + 1, so the depth grows along each path.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // This must be paired with exitErrorRecordingSection on every path. No return sits between the
    // two calls, so any early exit added here would leave the section open.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter table instruction>");
    // The alternatives are tried in the order written, and the first one that returns true wins;
    // later ones are not tried. Reordering can change the tree built when two alternatives can
    // start with the same tokens.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    if (!result_) result_ = table_compression(builder_, level_ + 1);
    if (!result_) result_ = supplemental_table_logging(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    if (!result_) result_ = alter_table_instruction_8(builder_, level_ + 1);
    if (!result_) result_ = upgrade_table_clause(builder_, level_ + 1);
    if (!result_) result_ = records_per_block_clause(builder_, level_ + 1);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_12(builder_, level_ + 1);
    if (!result_) result_ = flashback_archive_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_14(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_15(builder_, level_ + 1);
    if (!result_) result_ = index_org_table_clause_part(builder_, level_ + 1);
    if (!result_) result_ = alter_xmlschema_clause(builder_, level_ + 1);
    if (!result_) result_ = shrink_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_19(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_20(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_21(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_22(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_23(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_24(builder_, level_ + 1);
    if (!result_) result_ = alter_table_rename_instruction(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_26(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_27(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_28(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_29(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_30(builder_, level_ + 1);
    if (!result_) result_ = truncate_partition_subpart(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_32(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_33(builder_, level_ + 1);
    if (!result_) result_ = exchange_partition_subpart(builder_, level_ + 1);
    if (!result_) result_ = external_data_properties(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_36(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_37(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_38(builder_, level_ + 1);
    if (result_) {
      marker_.done(ORA_ALTER_TABLE_INSTRUCTION);
    }
    else {
      // Rewinds to where this instruction began so the caller can try something else. Nothing is
      // consumed and no ALTER_TABLE_INSTRUCTION node is left behind.
      marker_.rollbackTo();
    }
    // The value returned comes from exitErrorRecordingSection, not straight from result_, so
    // callers see its verdict. It runs on both paths, after the marker has already been completed
    // or rolled back.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // RESULT_CACHE LEFT_PAREN MODE (DEFAULT | FORCE) RIGHT_PAREN
  private static boolean alter_table_instruction_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_RESULT_CACHE);
    // The && chain stops consuming at the first mismatch. For example, "RESULT_CACHE ( MODE )"
    // fails at the missing DEFAULT or FORCE, and the rollback rewinds to before RESULT_CACHE so
    // alter_table_instruction can try its later alternatives.
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_MODE);
    result_ = result_ && alter_table_instruction_8_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // On success the consumed tokens stay, but drop adds no node of its own; they become part of
      // the enclosing ALTER_TABLE_INSTRUCTION.
      marker_.drop();
    }
    return result_;
  }

  // DEFAULT | FORCE
  private static boolean alter_table_instruction_8_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_8_3")) return false;
    return alter_table_instruction_8_3_0(builder_, level_ + 1);
  }

  // DEFAULT | FORCE
  private static boolean alter_table_instruction_8_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_8_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DEFAULT);
    if (!result_) result_ = consumeToken(builder_, ORA_FORCE);
    // If neither DEFAULT nor FORCE matched, nothing was consumed, so this rollback only discards
    // the marker.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // enable_disable ROW MOVEMENT
  private static boolean alter_table_instruction_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_12")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = enable_disable(builder_, level_ + 1);
    // ROW and MOVEMENT must both follow. If enable_disable matched but they do not, the rollback
    // also undoes enable_disable.
    result_ = result_ && consumeTokens(builder_, 0, ORA_ROW, ORA_MOVEMENT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OVERFLOW alter_table_instruction_14_1
  private static boolean alter_table_instruction_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_14")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_OVERFLOW);
    // Always true once OVERFLOW matched, since alter_table_instruction_14_1 accepts zero clauses,
    // so a bare OVERFLOW is a complete instruction.
    result_ = result_ && alter_table_instruction_14_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_table_instruction_14_1_0*
  private static boolean alter_table_instruction_14_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_14_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_table_instruction_14_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop when an element succeeded without consuming anything; otherwise it would
      // repeat forever at the same offset. For example, if the offset is 40 both before and after
      // a successful element, the guard is reported once and the loop ends.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_14_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so this always succeeds, even at end of input.
    return true;
  }

  // alter_table_instruction_14_1_0_0
  private static boolean alter_table_instruction_14_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_14_1_0")) return false;
    return alter_table_instruction_14_1_0_0(builder_, level_ + 1);
  }

  // segment_attribute_clause | allocate_extent_clause | shrink_clause | deallocate_unused_clause
  private static boolean alter_table_instruction_14_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_14_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Exactly one of the four clauses per repetition, tried in this order; the caller's loop
    // allows any number of them in any order.
    result_ = segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = shrink_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAPPING TABLE alter_table_instruction_15_2
  private static boolean alter_table_instruction_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_15")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // MAPPING TABLE requires exactly one allocate or deallocate clause after it; without one, the
    // two tokens are given back.
    result_ = consumeTokens(builder_, 0, ORA_MAPPING, ORA_TABLE);
    result_ = result_ && alter_table_instruction_15_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_table_instruction_15_2_0
  private static boolean alter_table_instruction_15_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_15_2")) return false;
    return alter_table_instruction_15_2_0(builder_, level_ + 1);
  }

  // allocate_extent_clause | deallocate_unused_clause
  private static boolean alter_table_instruction_15_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_15_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // READ alter_table_instruction_19_1
  private static boolean alter_table_instruction_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_19")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_READ);
    // READ must be followed by ONLY or WRITE. A lone READ is rolled back and does not match here.
    result_ = result_ && alter_table_instruction_19_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_table_instruction_19_1_0
  private static boolean alter_table_instruction_19_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_19_1")) return false;
    return alter_table_instruction_19_1_0(builder_, level_ + 1);
  }

  // ONLY | WRITE
  private static boolean alter_table_instruction_19_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_19_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ONLY);
    if (!result_) result_ = consumeToken(builder_, ORA_WRITE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REKEY alter_table_instruction_20_1
  private static boolean alter_table_instruction_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_20")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_REKEY);
    result_ = result_ && alter_table_instruction_20_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // encryption_spec
  private static boolean alter_table_instruction_20_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_20_1")) return false;
    // The result is ignored because the spec is optional, so a bare REKEY succeeds.
    encryption_spec(builder_, level_ + 1);
    return true;
  }

  // ADD alter_table_instruction_21_1 alter_table_instruction_21_2 alter_table_instruction_21_3
  private static boolean alter_table_instruction_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_21")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Each of the three parts after ADD must return true. Only the first can fail once ADD
    // matched, because the other two accept empty input.
    result_ = consumeToken(builder_, ORA_ADD);
    result_ = result_ && alter_table_instruction_21_1(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_21_2(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_21_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_table_instruction_21_1_0
  private static boolean alter_table_instruction_21_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_21_1")) return false;
    return alter_table_instruction_21_1_0(builder_, level_ + 1);
  }

  // alter_table_instruction_21_1_0_0 | alter_table_add_element
  private static boolean alter_table_instruction_21_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_21_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The parenthesised list is tried first. If it fails, its own rollback returns to the token
    // after ADD so the single unparenthesised element can be tried from the same place.
    result_ = alter_table_instruction_21_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_add_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LEFT_PAREN alter_table_add_element alter_table_instruction_21_1_0_0_2 RIGHT_PAREN
  private static boolean alter_table_instruction_21_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_21_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && alter_table_add_element(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_21_1_0_0_2(builder_, level_ + 1);
    // With a trailing comma, as in "(a, b,)", the comma loop leaves the last comma unconsumed,
    // this token check fails on it, and the whole parenthesised form is rolled back.
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_table_instruction_21_1_0_0_2_0*
  private static boolean alter_table_instruction_21_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_21_1_0_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_table_instruction_21_1_0_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_21_1_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // alter_table_instruction_21_1_0_0_2_0_0
  private static boolean alter_table_instruction_21_1_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_21_1_0_0_2_0")) return false;
    return alter_table_instruction_21_1_0_0_2_0_0(builder_, level_ + 1);
  }

  // COMMA alter_table_add_element
  private static boolean alter_table_instruction_21_1_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_21_1_0_0_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && alter_table_add_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_property*
  private static boolean alter_table_instruction_21_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_21_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero or more column properties after the added elements. No properties leaves the offset
      // unchanged, and the rule still succeeds.
      if (!column_property(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_21_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // alter_table_instruction_21_3_0?
  private static boolean alter_table_instruction_21_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_21_3")) return false;
    // The result is ignored because the storage list is optional; ADD with no storage clause still
    // succeeds.
    alter_table_instruction_21_3_0(builder_, level_ + 1);
    return true;
  }

  // out_of_line_part_storage alter_table_instruction_21_3_0_1
  private static boolean alter_table_instruction_21_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_21_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first storage entry has no leading comma; each later one must be preceded by a COMMA.
    result_ = out_of_line_part_storage(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_21_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_table_instruction_21_3_0_1_0*
  private static boolean alter_table_instruction_21_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_21_3_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // A comma not followed by out_of_line_part_storage is rolled back inside the element rule.
      // The loop then ends with that comma still unconsumed, and this rule still returns true.
      if (!alter_table_instruction_21_3_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_21_3_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // alter_table_instruction_21_3_0_1_0_0
  private static boolean alter_table_instruction_21_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_21_3_0_1_0")) return false;
    return alter_table_instruction_21_3_0_1_0_0(builder_, level_ + 1);
  }

  // COMMA out_of_line_part_storage
  private static boolean alter_table_instruction_21_3_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_21_3_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && out_of_line_part_storage(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MODIFY alter_table_instruction_22_1
  private static boolean alter_table_instruction_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_22")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MODIFY);
    // MODIFY must be followed by what alter_table_instruction_22_1 accepts; otherwise MODIFY
    // itself is rolled back.
    result_ = result_ && alter_table_instruction_22_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_table_instruction_22_1_0
  private static boolean alter_table_instruction_22_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_22_1")) return false;
    return alter_table_instruction_22_1_0(builder_, level_ + 1);
  }

}
