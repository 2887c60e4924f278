package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

// Parser routines for procedure specs, profile options, range and reference partitions, redo log file specs and
// referential constraints.
public class OraDdlParsing {

  private static boolean procedure_prototype_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "procedure_prototype_2")) return false;
    int offset = builder.getCurrentOffset();
    while (true) {
      if (!procedure_prototype_2_0(builder, level+1)) break;
      int next_offset = builder.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever, so it ends the
      // repetition here. Zero iterations still count as success.
      if (offset == next_offset) {
        empty_element_parsed_guard_(builder, offset, "procedure_prototype_2");
        break;
      }
      offset = next_offset;
    }
    return true;
  }

  private static boolean procedure_prototype_2_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "procedure_prototype_2_0")) return false;
    return procedure_prototype_2_0_0(builder, level+1);
  }

  /**
   * One extra parameter is ", identifier data_type". Rolling back on failure returns the comma to
   * the stream, so a trailing comma is left for the closing-paren check in procedure_spec to
   * reject.
   */
  private static boolean procedure_prototype_2_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "procedure_prototype_2_0_0")) return false;
    boolean result = false;
    Marker marker = builder.mark();
    result = consumeToken(builder, ORA_COMMA);
    result = result && parseIdentifier(builder, level+1);
    result = result && OraPlParsing.data_type(builder, level + 1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /**
   * The whole spec is one unit: if the closing paren or anything before it fails, every consumed
   * token is restored.
   */
  static boolean procedure_spec(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "procedure_spec")) return false;
    if (!nextTokenIs(builder, ORA_PROCEDURE)) return false;
    boolean result = false;
    Marker marker = builder.mark();
    result = consumeToken(builder, ORA_PROCEDURE);
    result = result && parseReference(builder, level+1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    result = result && consumeToken(builder, ORA_LEFT_PAREN);
    result = result && procedure_prototype(builder, level+1);
    result = result && consumeToken(builder, ORA_RIGHT_PAREN);
    result = result && procedure_spec_5(builder, level+1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /**
   * The IS/AS call spec is optional. Its own rollback ensures a failed attempt consumes nothing,
   * and this always returns true.
   */
  private static boolean procedure_spec_5(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "procedure_spec_5")) return false;
    procedure_spec_5_0(builder, level+1);
    return true;
  }

  private static boolean procedure_spec_5_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "procedure_spec_5_0")) return false;
    boolean result = false;
    Marker marker = builder.mark();
    result = is_as(builder, level + 1);
    result = result && OraPlParsing.call_spec(builder, level + 1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  static boolean profile_options(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "profile_options")) return false;
    if (!nextTokenIs(builder, ORA_LIMIT)) return false;
    boolean result = false;
    Marker marker = builder.mark();
    result = consumeToken(builder, ORA_LIMIT);
    // LIMIT followed by zero parameters is accepted, because profile_options_1 never fails past
    // its recursion guard.
    result = result && profile_options_1(builder, level+1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  private static boolean profile_options_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "profile_options_1")) return false;
    int offset = builder.getCurrentOffset();
    while (true) {
      if (!profile_options_1_0(builder, level+1)) break;
      int next_offset = builder.getCurrentOffset();
      if (offset == next_offset) {
        empty_element_parsed_guard_(builder, offset, "profile_options_1");
        break;
      }
      offset = next_offset;
    }
    return true;
  }

  private static boolean profile_options_1_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "profile_options_1_0")) return false;
    return profile_options_1_0_0(builder, level+1);
  }

  private static boolean profile_options_1_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "profile_options_1_0_0")) return false;
    boolean result = false;
    Marker marker = builder.mark();
    // Resource parameters are tried before password parameters. Whichever matches first wins, so
    // the order matters where both could accept the same start.
    result = OraDdl2Parsing.resource_parameters(builder, level + 1);
    if (!result) result = OraDdl2Parsing.password_parameters(builder, level + 1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  public static boolean range_partition_definition(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "range_partition_definition")) return false;
    if (!nextTokenIs(builder, ORA_PARTITION)) return false;
    boolean result = false;
    Marker marker = builder.mark();
    result = consumeToken(builder, ORA_PARTITION);
    result = result && range_partition_definition_1(builder, level+1);
    result = result && OraDdl2Parsing.range_values_clause(builder, level + 1);
    result = result && OraDdl2Parsing.table_partition_description(builder, level + 1);
    // The ORA_PARTITION_DEFINITION node is built only when values clause and description both
    // succeed. The partition name before them is optional.
    if (result) marker.done(OraTypes.ORA_PARTITION_DEFINITION);
    else marker.rollbackTo();
    return result;
  }

  private static boolean range_partition_definition_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "range_partition_definition_1")) return false;
    parseIdentifier(builder, level + 1);
    return true;
  }

  static boolean range_partitions(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "range_partitions")) return false;
    if (!nextTokenIs(builder, ORA_PARTITION)) return false;
    boolean result = false;
    Marker marker = builder.mark();
    // PARTITION, BY and RANGE must appear in that order. The cheap nextTokenIs check above rejects
    // other input before any marker is created.
    result = consumeTokens(builder, 0, ORA_PARTITION, ORA_BY, ORA_RANGE);
    result = result && OraGeneratedParser.column_list_as_ref_list(builder, level+1);
    result = result && range_partitions_4(builder, level+1);
    // At least one definition is required inside the parentheses. Further ones are taken by
    // range_partitions_7 as comma-prefixed repeats.
    result = result && consumeToken(builder, ORA_LEFT_PAREN);
    result = result && range_partition_definition(builder, level + 1);
    result = result && range_partitions_7(builder, level+1);
    result = result && consumeToken(builder, ORA_RIGHT_PAREN);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  private static boolean range_partitions_4(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "range_partitions_4")) return false;
    range_partitions_4_0(builder, level+1);
    return true;
  }

  /**
   * The optional interval clause is "INTERVAL expression", with an optional store-in clause after
   * it. A failure anywhere rolls back the INTERVAL keyword too.
   */
  private static boolean range_partitions_4_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "range_partitions_4_0")) return false;
    boolean result = false;
    Marker marker = builder.mark();
    result = consumeToken(builder, ORA_INTERVAL);
    result = result && parseSimpleExpression(builder, level + 1, 0);
    result = result && range_partitions_4_0_2(builder, level+1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  private static boolean range_partitions_4_0_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "range_partitions_4_0_2")) return false;
    store_in_clause(builder, level + 1);
    return true;
  }

  private static boolean range_partitions_7(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "range_partitions_7")) return false;
    int offset = builder.getCurrentOffset();
    while (true) {
      if (!range_partitions_7_0(builder, level+1)) break;
      int next_offset = builder.getCurrentOffset();
      if (offset == next_offset) {
        empty_element_parsed_guard_(builder, offset, "range_partitions_7");
        break;
      }
      offset = next_offset;
    }
    return true;
  }

  private static boolean range_partitions_7_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "range_partitions_7_0")) return false;
    return range_partitions_7_0_0(builder, level+1);
  }

  /**
   * A comma not followed by a full definition is put back, so the closing-paren check then fails
   * the whole range_partitions rule.
   */
  private static boolean range_partitions_7_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "range_partitions_7_0_0")) return false;
    boolean result = false;
    Marker marker = builder.mark();
    result = consumeToken(builder, ORA_COMMA);
    result = result && range_partition_definition(builder, level+1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /**
   * The spec is a string, then any number of ", string", then optional SIZE, then optional REUSE.
   * Only the first string is mandatory.
   */
  static boolean redo_log_file_spec(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "redo_log_file_spec")) return false;
    boolean result = false;
    Marker marker = builder.mark();
    result = parseString(builder, level+1);
    result = result && redo_log_file_spec_1(builder, level+1);
    result = result && redo_log_file_spec_2(builder, level+1);
    result = result && redo_log_file_spec_3(builder, level+1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  private static boolean redo_log_file_spec_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "redo_log_file_spec_1")) return false;
    int offset = builder.getCurrentOffset();
    while (true) {
      if (!redo_log_file_spec_1_0(builder, level+1)) break;
      int next_offset = builder.getCurrentOffset();
      if (offset == next_offset) {
        empty_element_parsed_guard_(builder, offset, "redo_log_file_spec_1");
        break;
      }
      offset = next_offset;
    }
    return true;
  }

  private static boolean redo_log_file_spec_1_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "redo_log_file_spec_1_0")) return false;
    return redo_log_file_spec_1_0_0(builder, level+1);
  }

  private static boolean redo_log_file_spec_1_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "redo_log_file_spec_1_0_0")) return false;
    boolean result = false;
    Marker marker = builder.mark();
    result = consumeToken(builder, ORA_COMMA);
    result = result && parseString(builder, level + 1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  private static boolean redo_log_file_spec_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "redo_log_file_spec_2")) return false;
    redo_log_file_spec_2_0(builder, level+1);
    return true;
  }

  /**
   * SIZE without a valid size value is rolled back entirely, so the keyword is not consumed on its
   * own.
   */
  private static boolean redo_log_file_spec_2_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "redo_log_file_spec_2_0")) return false;
    boolean result = false;
    Marker marker = builder.mark();
    result = consumeToken(builder, ORA_SIZE);
    result = result && OraDdl2Parsing.size_with_measure(builder, level + 1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  private static boolean redo_log_file_spec_3(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "redo_log_file_spec_3")) return false;
    consumeToken(builder, ORA_REUSE);
    return true;
  }

  static boolean ref_constraint_definition(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "ref_constraint_definition")) return false;
    if (!nextTokenIs(builder, ORA_REF)) return false;
    boolean result = false;
    boolean pinned = false;
    Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeToken(builder, ORA_REF);
    result = result && consumeToken(builder, ORA_LEFT_PAREN);
    // The rule pins after "REF (": from here on, failures are reported and the consumed tokens are
    // kept rather than rolled back.
    pinned = result;
    result = result && report_error_(builder, parseReference(builder, level+1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // Java evaluates report_error_ before "&& result", so once pinned, a missing right paren is
    // still reported even when the column reference already failed.
    result = pinned && report_error_(builder, consumeToken(builder, ORA_RIGHT_PAREN)) && result;
    result = pinned && report_error_(builder, consumeTokens(builder, -1, ORA_WITH, ORA_ROWID)) && result;
    // Rollback happens only before the pin point. After it, the marker is dropped so the tokens
    // stay consumed alongside the reported errors.
    if (!result && !pinned) marker.rollbackTo();
    else marker.drop();
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    // Once REF and the left paren are consumed, this returns true even on later errors, so callers
    // keep this partial constraint instead of backtracking into other alternatives.
    return result || pinned;
  }

  public static boolean ref_foreign_key_definition(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "ref_foreign_key_definition")) return false;
    // The early exit needs the next token to be neither CONSTRAINT nor FOREIGN and replaceVariants
    // to return true. Because of "&&", replaceVariants runs only when both token checks fail.
    if (!nextTokenIs(builder, ORA_CONSTRAINT) && !nextTokenIs(builder, ORA_FOREIGN) && replaceVariants(builder, 2, "<ref foreign key definition>")) return false;
    boolean result = false;
    Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", "<ref foreign key definition>");
    result = constraint_name(builder, level+1);
    result = result && consumeTokens(builder, 0, ORA_FOREIGN, ORA_KEY);
    result = result && consumeToken(builder, ORA_LEFT_PAREN);
    result = result && parseReference(builder, level+1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result = result && consumeToken(builder, ORA_RIGHT_PAREN);
    result = result && references_clause(builder, level+1);
    result = result && ref_foreign_key_definition_7(builder, level+1);
    // The ORA_FOREIGN_KEY_DEFINITION node is created only when every part matched. Any failure
    // rolls back to the start with nothing consumed.
    if (result) marker.done(OraTypes.ORA_FOREIGN_KEY_DEFINITION);
    else marker.rollbackTo();
    result = exitErrorRecordingSection(builder, level, result, false, "_SECTION_GENERAL_", null);
    return result;
  }

  private static boolean ref_foreign_key_definition_7(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "ref_foreign_key_definition_7")) return false;
    constraint_state(builder, level + 1);
    return true;
  }

  /**
   * Both the name and the description are optional, so a bare PARTITION keyword already yields a
   * complete definition node.
   */
  public static boolean reference_partition_definition(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "reference_partition_definition")) return false;
    if (!nextTokenIs(builder, ORA_PARTITION)) return false;
    boolean result = false;
    Marker marker = builder.mark();
    result = consumeToken(builder, ORA_PARTITION);
    result = result && reference_partition_definition_1(builder, level+1);
    result = result && reference_partition_definition_2(builder, level+1);
    if (result) marker.done(OraTypes.ORA_PARTITION_DEFINITION);
    else marker.rollbackTo();
    return result;
  }

  private static boolean reference_partition_definition_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "reference_partition_definition_1")) return false;
    parseIdentifier(builder, level + 1);
    return true;
  }

  private static boolean reference_partition_definition_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "reference_partition_definition_2")) return false;
    OraDdl2Parsing.table_partition_description(builder, level+1);
    return true;
  }

  static boolean reference_partitioning(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "reference_partitioning")) return false;
    if (!nextTokenIs(builder, ORA_PARTITION)) return false;
    boolean result = false;
    Marker marker = builder.mark();
    // PARTITION BY REFERENCE must be followed by a parenthesised constraint reference. The
    // trailing part parsed by reference_partitioning_6 is optional.
    result = consumeTokens(builder, 0, ORA_PARTITION, ORA_BY, ORA_REFERENCE);
    result = result && consumeToken(builder, ORA_LEFT_PAREN);
    result = result && parseReference(builder, level+1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    result = result && consumeToken(builder, ORA_RIGHT_PAREN);
    result = result && reference_partitioning_6(builder, level+1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  private static boolean reference_partitioning_6(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "reference_partitioning_6")) return false;
    reference_partitioning_6_0(builder, level+1);
    return true;
  }

}
