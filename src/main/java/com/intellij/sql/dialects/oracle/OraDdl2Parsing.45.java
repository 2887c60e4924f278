package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Each method parses one grammar piece and returns whether it matched. A method that fails rewinds
 * the builder to where it started, so the caller can try another alternative. The level_ argument
 * grows by one per nested call, and recursion_guard_ uses it to bound depth.
 */
public class OraDdl2Parsing {

  /* ********************************************************** */
  // (LOB '(' column_name ')' | VARRAY column_name) '(' lob_parameter* ')'
  private static boolean modify_table_default_attrs_part_8(PsiBuilder builder_, int level_) {
    // In this table-default form the LOB column must be in parentheses. The subpartition form
    // below takes a bare column name after LOB.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_default_attrs_part_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = modify_table_default_attrs_part_8_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && modify_table_default_attrs_part_8_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    // Rewinding here also undoes the LOB or VARRAY head when only the parenthesised parameter list
    // fails.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOB '(' column_name ')' | VARRAY column_name
  private static boolean modify_table_default_attrs_part_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_default_attrs_part_8_0")) return false;
    return modify_table_default_attrs_part_8_0_0(builder_, level_ + 1);
  }

  // LOB '(' column_name ')' | VARRAY column_name
  private static boolean modify_table_default_attrs_part_8_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_default_attrs_part_8_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = modify_table_default_attrs_part_8_0_0_0(builder_, level_ + 1);
    // The alternatives are tried in order, and the first match wins. The two start with different
    // keywords, so at most one can match.
    if (!result_) result_ = modify_table_default_attrs_part_8_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOB '(' column_name ')'
  private static boolean modify_table_default_attrs_part_8_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_default_attrs_part_8_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOB);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // VARRAY column_name
  private static boolean modify_table_default_attrs_part_8_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_default_attrs_part_8_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VARRAY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // lob_parameter*
  private static boolean modify_table_default_attrs_part_8_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_default_attrs_part_8_2")) return false;
    // Zero parameters is allowed, so "LOB (c) ()" still matches. The offset check stops the loop
    // if an item succeeds without consuming input, which would otherwise repeat forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!OraDdlParsing.lob_parameter(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // An item matched while the offset stayed put. This records that, and the loop stops.
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "modify_table_default_attrs_part_8_2");
        break;
      }
      offset_ = next_offset_;
    }
    // A star repetition never fails; it consumes as many items as match.
    return true;
  }

  /* ********************************************************** */
  // DEFAULT ATTRIBUTES modify_table_default_attrs_part*
  static boolean modify_table_default_attrs_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_default_attrs_tail")) return false;
    // Cheap look-ahead so no marker is created when the clause cannot start here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DEFAULT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means both DEFAULT and ATTRIBUTES are required. A lone DEFAULT fails, and the marker
    // rolls it back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_DEFAULT, OraTypes.ORA_ATTRIBUTES);
    result_ = result_ && modify_table_default_attrs_tail_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // modify_table_default_attrs_part*
  private static boolean modify_table_default_attrs_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_default_attrs_tail_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero parts are accepted, so "DEFAULT ATTRIBUTES" with nothing after it still matches.
      if (!modify_table_default_attrs_part(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "modify_table_default_attrs_tail_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // allocate_extent_clause
  //                  | deallocate_unused_clause
  //                  | shrink_clause
  //                  | modify_table_subpartition_tail_3
  //                  | modify_table_subpartition_tail_4
  //                  | modify_table_subpartition_tail_5
  static boolean modify_table_subpartition_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_subpartition_tail")) return false;
    boolean result_ = false;
    // A single marker covers all six alternatives. If none matches, the builder returns to the
    // start of the tail. Each alternative also rolls back its own partial input before the next
    // one is tried.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    if (!result_) result_ = shrink_clause(builder_, level_ + 1);
    if (!result_) result_ = modify_table_subpartition_tail_3(builder_, level_ + 1);
    if (!result_) result_ = modify_table_subpartition_tail_4(builder_, level_ + 1);
    if (!result_) result_ = modify_table_subpartition_tail_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ((LOB column_name | VARRAY column_name) '(' modify_lob_parameter* ')')+
  private static boolean modify_table_subpartition_tail_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_subpartition_tail_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is a one-or-more repetition. The first group is required; the loop only gathers further
    // groups. For example, "LOB a (...) VARRAY b (...)" matches the first group here and the
    // second in the loop.
    result_ = modify_table_subpartition_tail_3_0(builder_, level_ + 1);
    // The offset is taken after the first group, so the no-progress check compares each loop pass
    // only with input already consumed.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // If the required first group failed, the loop is skipped, and the marker below rolls back.
      if (!result_) break;
      if (!modify_table_subpartition_tail_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "modify_table_subpartition_tail_3");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (LOB column_name | VARRAY column_name) '(' modify_lob_parameter* ')'
  private static boolean modify_table_subpartition_tail_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_subpartition_tail_3_0")) return false;
    return modify_table_subpartition_tail_3_0_0(builder_, level_ + 1);
  }

  // (LOB column_name | VARRAY column_name) '(' modify_lob_parameter* ')'
  private static boolean modify_table_subpartition_tail_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_subpartition_tail_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = modify_table_subpartition_tail_3_0_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && modify_table_subpartition_tail_3_0_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOB column_name | VARRAY column_name
  private static boolean modify_table_subpartition_tail_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_subpartition_tail_3_0_0_0")) return false;
    return modify_table_subpartition_tail_3_0_0_0_0(builder_, level_ + 1);
  }

  // LOB column_name | VARRAY column_name
  private static boolean modify_table_subpartition_tail_3_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_subpartition_tail_3_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = modify_table_subpartition_tail_3_0_0_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = modify_table_subpartition_tail_3_0_0_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOB column_name
  private static boolean modify_table_subpartition_tail_3_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_subpartition_tail_3_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOB);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // VARRAY column_name
  private static boolean modify_table_subpartition_tail_3_0_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_subpartition_tail_3_0_0_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VARRAY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // modify_lob_parameter*
  private static boolean modify_table_subpartition_tail_3_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_subpartition_tail_3_0_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!modify_lob_parameter(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "modify_table_subpartition_tail_3_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // [REBUILD] UNUSABLE LOCAL INDEXES
  private static boolean modify_table_subpartition_tail_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_subpartition_tail_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = modify_table_subpartition_tail_4_0(builder_, level_ + 1);
    // Pin 0 means UNUSABLE, LOCAL and INDEXES must all follow. If they do not, the rollback also
    // undoes a REBUILD that was already consumed.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_UNUSABLE, OraTypes.ORA_LOCAL, OraTypes.ORA_INDEXES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [REBUILD]
  private static boolean modify_table_subpartition_tail_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_subpartition_tail_4_0")) return false;
    // The result is ignored on purpose: a missing REBUILD is not a failure.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REBUILD);
    return true;
  }

  // (ADD|DROP) VALUES ( expr (, expr)* )
  private static boolean modify_table_subpartition_tail_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_subpartition_tail_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = modify_table_subpartition_tail_5_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VALUES);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // At least one expression is required, so "ADD VALUES ()" fails. In "DROP VALUES (1, 2, 3)", 1
    // is parsed here and ", 2" and ", 3" by the loop below.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && modify_table_subpartition_tail_5_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ADD|DROP
  private static boolean modify_table_subpartition_tail_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_subpartition_tail_5_0")) return false;
    return modify_table_subpartition_tail_5_0_0(builder_, level_ + 1);
  }

  // ADD|DROP
  private static boolean modify_table_subpartition_tail_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_subpartition_tail_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ADD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DROP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (, expr)*
  private static boolean modify_table_subpartition_tail_5_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_subpartition_tail_5_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!modify_table_subpartition_tail_5_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "modify_table_subpartition_tail_5_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // , expr
  private static boolean modify_table_subpartition_tail_5_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_subpartition_tail_5_4_0")) return false;
    return modify_table_subpartition_tail_5_4_0_0(builder_, level_ + 1);
  }

  // , expr
  private static boolean modify_table_subpartition_tail_5_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_table_subpartition_tail_5_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma with no expression after it is rolled back. The comma then stays for the
    // closing-paren check, which fails.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // MODIFY VOLUME asm_volume [ATTRIBUTE disk_region_clause_part] [MOUNTPATH STRING] [USAGE STRING]
  static boolean modify_volume_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_volume_clause")) return false;
    // Look-ahead on MODIFY, so no marker or error section is opened when the clause cannot start
    // here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_MODIFY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Errors from the pinned parts below are recorded inside this section.
    // exitErrorRecordingSection closes it and decides the final result.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ takes the result of consuming the leading MODIFY VOLUME. From then on, later
    // failures are reported in place instead of making the whole clause fail.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_MODIFY, OraTypes.ORA_VOLUME);
    // Once pinned, the clause is committed: other alternatives will not be tried for this input.
    pinned_ = result_; // pin = 1
    // A missing volume name is reported as an error but does not stop parsing. It only makes
    // result_ false.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, asm_volume(builder_, level_ + 1));
    // The call comes before "&& result_" so it still runs after an earlier failure. Swapping the
    // order would skip the optional parts whenever the volume name failed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, modify_volume_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, modify_volume_clause_4(builder_, level_ + 1)) && result_;
    // The last part is optional and always returns true, so it is not wrapped in report_error_.
    result_ = pinned_ && modify_volume_clause_5(builder_, level_ + 1) && result_;
    // After the clause is pinned, the marker is kept even on failure, so tokens already consumed
    // stay in the tree. Rollback happens only if MODIFY VOLUME itself did not match.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // result_ may change here, because the section exit takes both result_ and pinned_ into
    // account.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned clause reports success to its caller even when parts were missing. This keeps the
    // caller from retrying the same input as something else.
    return result_ || pinned_;
  }

  // (ATTRIBUTE disk_region_clause_part)?
  private static boolean modify_volume_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_volume_clause_3")) return false;
    // The result is ignored, so a missing or incomplete ATTRIBUTE part is rolled back and not
    // treated as an error.
    modify_volume_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // ATTRIBUTE disk_region_clause_part
  private static boolean modify_volume_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_volume_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ATTRIBUTE);
    result_ = result_ && disk_region_clause_part(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (MOUNTPATH STRING)?
  private static boolean modify_volume_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_volume_clause_4")) return false;
    // The result is ignored, so MOUNTPATH without a string is rolled back and left to whatever
    // follows.
    modify_volume_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // MOUNTPATH STRING
  private static boolean modify_volume_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_volume_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MOUNTPATH);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (USAGE STRING)?
  private static boolean modify_volume_clause_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_volume_clause_5")) return false;
    // The result is ignored, so the clause still matches when USAGE is absent.
    modify_volume_clause_5_0(builder_, level_ + 1);
    return true;
  }

  // USAGE STRING
  private static boolean modify_volume_clause_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_volume_clause_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_USAGE);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
