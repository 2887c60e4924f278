package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

// Parser rules for Oracle DDL fragments: table partition definitions and descriptions,
// partition lists, tablespace logging and state clauses, template names, timeout clauses
// and trace file clauses.
public class OraDdl2Parsing {
  public static boolean table_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partition_definition")) return false;
    // Cheap look-ahead: without PARTITION, fail before creating a marker.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITION);
    // Name, tail and dependent tables are all optional. Once PARTITION is consumed, this rule
    // fails only if a recursion guard refuses a sub-rule.
    result_ = result_ && table_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && table_partition_definition_2(builder_, level_ + 1);
    result_ = result_ && table_partition_definition_3(builder_, level_ + 1);
    if (result_) {
      // The element is created only on success. Otherwise the rollback below leaves no trace of
      // the attempt.
      marker_.done(ORA_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // <<parseIdentifier>>?
  private static boolean table_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partition_definition_1")) return false;
    parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // add_partition_clause_tail?
  private static boolean table_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partition_definition_2")) return false;
    add_partition_clause_tail(builder_, level_ + 1);
    return true;
  }

  // dependent_tables_clause?
  private static boolean table_partition_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partition_definition_3")) return false;
    dependent_tables_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table_partition_description_part*
  static boolean table_partition_description(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partition_description")) return false;
    // Zero parts is a valid description: this rule always returns true unless the recursion guard
    // refuses.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_partition_description_part(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A part that matched without consuming anything would repeat forever at the same offset.
      // The guard records that case and ends the loop.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_partition_description");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // deferred_segment_creation
  //   | segment_attribute_clause
  //   | table_compression
  //   | key_compression
  //   | (ORA_OVERFLOW segment_attribute_clause*)
  //   | lob_storage_clause
  //   | varray_col_properties
  //   | nested_table_definition
  static boolean table_partition_description_part(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partition_description_part")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.deferred_segment_creation(builder_, level_ + 1);
    // This is an ordered choice: the first alternative that matches wins. An earlier alternative
    // sharing a prefix with a later one hides the later one, so reordering changes which element
    // is built.
    if (!result_) result_ = OraDdlParsing.segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.table_compression(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.key_compression(builder_, level_ + 1);
    // OVERFLOW alone succeeds, because the attribute loop after it always returns true.
    if (!result_) result_ = table_partition_description_part_4(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.lob_storage_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.varray_col_properties(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.nested_table_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_OVERFLOW segment_attribute_clause*
  private static boolean table_partition_description_part_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partition_description_part_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_OVERFLOW);
    result_ = result_ && table_partition_description_part_4_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // segment_attribute_clause*
  private static boolean table_partition_description_part_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partition_description_part_4_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!OraDdlParsing.segment_attribute_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same zero-width stop as the other repetition loops. It also keeps a bare OVERFLOW from
      // looping.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_partition_description_part_4_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // table_reference ORA_LEFT_PAREN partition_spec table_partition_list_3 ORA_RIGHT_PAREN
  static boolean table_partition_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partition_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The table reference is the pin point: from here on the rule commits to this alternative.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // The `pinned_ &&` guard and the trailing `&& result_` make partition_spec run even after an
    // earlier step failed, so parsing goes on past a missing left paren. The earlier failure is
    // still kept in result_.
    result_ = pinned_ && report_error_(builder_, partition_spec(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, table_partition_list_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    // The marker is rolled back only when nothing was pinned. After the table reference matches,
    // whatever was consumed stays in the tree, errors included.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once the table reference is read, this reports success even if later parts failed. The
    // caller never backtracks over a half-written list; errors stay inside the recorded section
    // instead.
    return result_ || pinned_;
  }

  // table_partition_list_3_0*
  private static boolean table_partition_list_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partition_list_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_partition_list_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the comma loop if an element matched at zero width. Otherwise the unchanged offset
      // would spin without end.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_partition_list_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // table_partition_list_3_0_0
  private static boolean table_partition_list_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partition_list_3_0")) return false;
    return table_partition_list_3_0_0(builder_, level_ + 1);
  }

  // ORA_COMMA partition_spec
  private static boolean table_partition_list_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partition_list_3_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_COMMA);
    // A comma pins the element. A trailing comma with no partition_spec after it still counts as a
    // consumed element, so the enclosing loop keeps going rather than backing out the comma.
    pinned_ = result_;
    result_ = result_ && partition_spec(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // tablespace_logging_clauses_0   | logging_clause
  static boolean tablespace_logging_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_logging_clauses")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = tablespace_logging_clauses_0(builder_, level_ + 1);
    // The first alternative rolls back its own marker on failure, so logging_clause starts again
    // from the same token, including a leading NO.
    if (!result_) result_ = OraDdlParsing.logging_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // tablespace_logging_clauses_0_0 ORA_FORCE ORA_LOGGING
  private static boolean tablespace_logging_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_logging_clauses_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = tablespace_logging_clauses_0_0(builder_, level_ + 1);
    // FORCE LOGGING must both follow. If NO is followed by something else, the NO is given back as
    // well.
    result_ = result_ && consumeTokens(builder_, 0, ORA_FORCE, ORA_LOGGING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_NO?
  private static boolean tablespace_logging_clauses_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_logging_clauses_0_0")) return false;
    // NO is optional. This rule never fails unless the recursion guard does.
    consumeToken(builder_, ORA_NO);
    return true;
  }

  /* ********************************************************** */
  // tablespace_state_clauses_0
  static boolean tablespace_state_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_state_clauses")) return false;
    return tablespace_state_clauses_0(builder_, level_ + 1);
  }

  // tablespace_state_clauses_0_0   | tablespace_state_clauses_0_1   | tablespace_state_clauses_0_2
  private static boolean tablespace_state_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_state_clauses_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // TEMPORARY occurs both as an OFFLINE mode and as a standalone state. After OFFLINE it is
    // taken by the first branch; alone it reaches the third branch.
    result_ = tablespace_state_clauses_0_0(builder_, level_ + 1);
    if (!result_) result_ = tablespace_state_clauses_0_1(builder_, level_ + 1);
    if (!result_) result_ = tablespace_state_clauses_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // tablespace_state_clauses_0_0_0
  private static boolean tablespace_state_clauses_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_state_clauses_0_0")) return false;
    return tablespace_state_clauses_0_0_0(builder_, level_ + 1);
  }

  // (ORA_ONLINE | tablespace_state_clauses_0_0_0_1)
  private static boolean tablespace_state_clauses_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_state_clauses_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ONLINE);
    if (!result_) result_ = tablespace_state_clauses_0_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_OFFLINE tablespace_state_clauses_0_0_0_1_1
  private static boolean tablespace_state_clauses_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_state_clauses_0_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_OFFLINE);
    result_ = result_ && tablespace_state_clauses_0_0_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // tablespace_state_clauses_0_0_0_1_1_0?
  private static boolean tablespace_state_clauses_0_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_state_clauses_0_0_0_1_1")) return false;
    // The mode is optional, so a bare OFFLINE is a complete state clause.
    tablespace_state_clauses_0_0_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // (ORA_NORMAL | ORA_TEMPORARY | ORA_IMMEDIATE)
  private static boolean tablespace_state_clauses_0_0_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_state_clauses_0_0_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_NORMAL);
    if (!result_) result_ = consumeToken(builder_, ORA_TEMPORARY);
    if (!result_) result_ = consumeToken(builder_, ORA_IMMEDIATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_READ tablespace_state_clauses_0_1_1
  private static boolean tablespace_state_clauses_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_state_clauses_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_READ);
    // READ must be followed by ONLY or WRITE. A bare READ rolls back and fails the whole branch.
    result_ = result_ && tablespace_state_clauses_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_ONLY | ORA_WRITE
  private static boolean tablespace_state_clauses_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_state_clauses_0_1_1")) return false;
    return tablespace_state_clauses_0_1_1_0(builder_, level_ + 1);
  }

  // (ORA_ONLY | ORA_WRITE)
  private static boolean tablespace_state_clauses_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_state_clauses_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ONLY);
    if (!result_) result_ = consumeToken(builder_, ORA_WRITE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // tablespace_state_clauses_0_2_0
  private static boolean tablespace_state_clauses_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_state_clauses_0_2")) return false;
    return tablespace_state_clauses_0_2_0(builder_, level_ + 1);
  }

  // ORA_PERMANENT | ORA_TEMPORARY
  private static boolean tablespace_state_clauses_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_state_clauses_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PERMANENT);
    if (!result_) result_ = consumeToken(builder_, ORA_TEMPORARY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ORA_CONTROL | ORA_DATAFILE | ORA_ONLINELOG | ORA_ARCHIVELOG | ORA_TEMPFILE | ORA_BACKUPSET
  //   | ORA_PARAMETERFILE | ORA_DATAGUARDCONFIG | ORA_FLASHBACK | ORA_CHANGETRACKING | ORA_DUMPSET
  //   | ORA_XTRANSPORT | ORA_AUTOBACKUP
  static boolean template_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "template_name")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The alternatives are single distinct tokens, so their order does not change the result. At
    // most one token is ever consumed.
    result_ = consumeToken(builder_, ORA_CONTROL);
    if (!result_) result_ = consumeToken(builder_, ORA_DATAFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_ONLINELOG);
    if (!result_) result_ = consumeToken(builder_, ORA_ARCHIVELOG);
    if (!result_) result_ = consumeToken(builder_, ORA_TEMPFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_BACKUPSET);
    if (!result_) result_ = consumeToken(builder_, ORA_PARAMETERFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_DATAGUARDCONFIG);
    if (!result_) result_ = consumeToken(builder_, ORA_FLASHBACK);
    if (!result_) result_ = consumeToken(builder_, ORA_CHANGETRACKING);
    if (!result_) result_ = consumeToken(builder_, ORA_DUMPSET);
    if (!result_) result_ = consumeToken(builder_, ORA_XTRANSPORT);
    if (!result_) result_ = consumeToken(builder_, ORA_AUTOBACKUP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ORA_DROP ORA_AFTER number timeout_clause_3
  static boolean timeout_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "timeout_clause")) return false;
    // Without DROP, return false at once so no error-recording section is opened.
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 1 in consumeTokens. `pinned_` is set only when both DROP and AFTER were read, so a lone
    // DROP rolls back for other rules to try.
    result_ = consumeTokens(builder_, 1, ORA_DROP, ORA_AFTER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The unit suffix is tried even if the number was missing, so `DROP AFTER M` still parses the
    // suffix and flags only the number.
    result_ = pinned_ && timeout_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // timeout_clause_3_0
  private static boolean timeout_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "timeout_clause_3")) return false;
    return timeout_clause_3_0(builder_, level_ + 1);
  }

  // "M" | "H"
  private static boolean timeout_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "timeout_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The suffix is matched by token text, not token type, so only the exact texts "M" and "H" are
    // accepted here.
    result_ = consumeToken(builder_, "M");
    if (!result_) result_ = consumeToken(builder_, "H");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ORA_TRACE trace_file_clause_1 trace_file_clause_2
  static boolean trace_file_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trace_file_clause")) return false;
    // Without TRACE, return false before any marker or error section is created.
    if (!nextTokenIs(builder_, ORA_TRACE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_TRACE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, trace_file_clause_1(builder_, level_ + 1));
    // The second part runs even when the first failed under the TRACE pin, so both parts can
    // report errors in one pass.
    result_ = pinned_ && trace_file_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
