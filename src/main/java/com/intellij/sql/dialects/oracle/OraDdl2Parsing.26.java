package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Generated parser rules for Oracle DDL statements.
 */
public class OraDdl2Parsing {

  // compiler_parameter_name '=' simple_expression
  static boolean compiler_parameters_clause(PsiBuilder builder_, int level_) {
    // The guard returns false past the depth limit. It does so before any marker is made, so
    // nothing needs undoing.
    if (!recursion_guard_(builder_, level_, "compiler_parameters_clause")) return false;
    boolean result_;
    boolean pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = compiler_parameter_name(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_OP_EQ));
    // pinned_, not result_, gates this step, so the expression is still parsed after a missing '='
    // has been reported. Once the name has matched, recovery goes on through the rest of the
    // clause.
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    // The marker is rolled back only when nothing pinned. Once pinned, the consumed tokens and the
    // reported errors stay in the tree.
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    // This closes the section opened above. It is reached on every path after the enter call, so
    // the two stay paired.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // With pin = 1, any input that starts with a parameter name counts as a match, even if later
    // parts failed. The caller then does not try other alternatives at this position.
    return result_ || pinned_;
  }

  // controlfile_clauses_0 | controlfile_clauses_1
  static boolean controlfile_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "controlfile_clauses")) return false;
    // This is a quick exit before a marker is made. Both alternatives start with BACKUP or CREATE,
    // so any other token cannot match.
    if (!nextTokenIs(builder_, ORA_BACKUP) && !nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = controlfile_clauses_0(builder_, level_ + 1);
    // The second alternative is tried only after the first has failed. The first rolls back its
    // own marker, so both start at the same token.
    if (!result_) result_ = controlfile_clauses_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // create ("logical" | "physical")? standby controlfile as string reuse?
  private static boolean controlfile_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "controlfile_clauses_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && controlfile_clauses_0_1(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_STANDBY, ORA_CONTROLFILE, ORA_AS);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && controlfile_clauses_0_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // ("logical" | "physical")?
  private static boolean controlfile_clauses_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "controlfile_clauses_0_1")) return false;
    // The inner result is ignored, so a missing LOGICAL or PHYSICAL still leaves the sequence
    // matching.
    controlfile_clauses_0_1_0(builder_, level_ + 1);
    return true;
  }

  // "logical" | "physical"
  private static boolean controlfile_clauses_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "controlfile_clauses_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LOGICAL);
    if (!result_) result_ = consumeToken(builder_, ORA_PHYSICAL);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // reuse?
  private static boolean controlfile_clauses_0_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "controlfile_clauses_0_6")) return false;
    // The token is optional, so the rule returns true whether or not REUSE is present.
    consumeToken(builder_, ORA_REUSE);
    return true;
  }

  // backup controlfile to (string reuse? | trace_file_clause)
  private static boolean controlfile_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "controlfile_clauses_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_BACKUP, ORA_CONTROLFILE, ORA_TO);
    result_ = result_ && controlfile_clauses_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // (string reuse? | trace_file_clause)
  private static boolean controlfile_clauses_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "controlfile_clauses_1_3")) return false;
    return controlfile_clauses_1_3_0(builder_, level_ + 1);
  }

  // string reuse? | trace_file_clause
  private static boolean controlfile_clauses_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "controlfile_clauses_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A string followed by optional REUSE is tried before trace_file_clause. The string form wins
    // whenever a string is next.
    result_ = controlfile_clauses_1_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = trace_file_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // string reuse?
  private static boolean controlfile_clauses_1_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "controlfile_clauses_1_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseString(builder_, level_ + 1);
    result_ = result_ && controlfile_clauses_1_3_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // reuse?
  private static boolean controlfile_clauses_1_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "controlfile_clauses_1_3_0_0_1")) return false;
    consumeToken(builder_, ORA_REUSE);
    return true;
  }

  // convert to '(' (physical | snapshot) ')' standby
  static boolean convert_database_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "convert_database_clause")) return false;
    // This is a quick exit on the first token, before the error section is entered. Without
    // CONVERT, no error is recorded at this position.
    if (!nextTokenIs(builder_, ORA_CONVERT)) return false;
    boolean result_;
    boolean pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 1 here lines up with the rule's pin = 1. The unpinned sequences in this file pass 0.
    result_ = consumeTokens(builder_, 1, ORA_CONVERT, ORA_TO);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // Each step runs when pinned, whatever the earlier steps returned. So "convert to physical
    // standby" with no parentheses still reaches the keyword checks and reports each missing part.
    result_ = pinned_ && report_error_(builder_, convert_database_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_STANDBY) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (physical | snapshot)
  private static boolean convert_database_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "convert_database_clause_3")) return false;
    return convert_database_clause_3_0(builder_, level_ + 1);
  }

  // "physical" | "snapshot"
  private static boolean convert_database_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "convert_database_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PHYSICAL);
    if (!result_) result_ = consumeToken(builder_, ORA_SNAPSHOT);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // create datafile string_or_number (',' string_or_number)* (as (new | datafile_spec_list))?
  static boolean create_datafile_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_datafile_clause")) return false;
    // The rule cannot start without CREATE. Failing here keeps database_file_clauses free to try
    // its other alternatives.
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_;
    boolean pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ORA_CREATE, ORA_DATAFILE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, string_or_number(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_datafile_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_datafile_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' string_or_number)*
  private static boolean create_datafile_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_datafile_clause_3")) return false;

    // A zero-or-more list returns true even when no ", item" follows. A single datafile name is
    // therefore accepted.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_datafile_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without moving the offset, the loop would repeat forever. The
      // guard reports it and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_datafile_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' string_or_number)
  private static boolean create_datafile_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_datafile_clause_3_0")) return false;
    return create_datafile_clause_3_0_0(builder_, level_ + 1);
  }

  // ',' string_or_number
  private static boolean create_datafile_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_datafile_clause_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && string_or_number(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // (as (new | datafile_spec_list))?
  private static boolean create_datafile_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_datafile_clause_4")) return false;
    // The optional AS part is ignored when absent. The rule fails only if the recursion guard
    // trips.
    create_datafile_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // as (new | datafile_spec_list)
  private static boolean create_datafile_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_datafile_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AS);
    // If AS is followed by neither NEW nor a spec list, the whole AS part is rolled back and the
    // optional step matches nothing.
    result_ = result_ && create_datafile_clause_4_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // (new | datafile_spec_list)
  private static boolean create_datafile_clause_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_datafile_clause_4_0_1")) return false;
    return create_datafile_clause_4_0_1_0(builder_, level_ + 1);
  }

  // new | datafile_spec_list
  private static boolean create_datafile_clause_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_datafile_clause_4_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // NEW is checked as a single token first. Only otherwise is a full datafile_spec_list
    // attempted.
    result_ = consumeToken(builder_, ORA_NEW);
    if (!result_) result_ = OraDdlParsing.datafile_spec_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // database_file_clauses_0 | create_datafile_clause | alter_datafile_clause | alter_tempfile_clause
  static boolean database_file_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_file_clauses")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = database_file_clauses_0(builder_, level_ + 1);
    // The alternatives are tried in order and the first success wins. create_datafile_clause is
    // pinned on "create datafile", so after those two tokens it reports success and stops this
    // chain.
    if (!result_) result_ = create_datafile_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_datafile_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_tempfile_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // rename file string (',' string)* to string
  private static boolean database_file_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_file_clauses_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_RENAME, ORA_FILE);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && database_file_clauses_0_3(builder_, level_ + 1);
    // TO must follow the last listed name. Without it, this alternative rolls back and
    // create_datafile_clause is tried at the same position.
    result_ = result_ && consumeToken(builder_, ORA_TO);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // (',' string)*
  private static boolean database_file_clauses_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_file_clauses_0_3")) return false;

    // This loop stops when an item fails or consumes nothing. Any partial ", " is rolled back by
    // the item's own marker.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!database_file_clauses_0_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "database_file_clauses_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' string)
  private static boolean database_file_clauses_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_file_clauses_0_3_0")) return false;
    return database_file_clauses_0_3_0_0(builder_, level_ + 1);
  }

  // ',' string
  private static boolean database_file_clauses_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_file_clauses_0_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // one of five alternatives, tried in order: add ... | drop ... | three more variants
  static boolean datafile_tempfile_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = datafile_tempfile_clauses_0(builder_, level_ + 1);
    if (!result_) result_ = datafile_tempfile_clauses_1(builder_, level_ + 1);
    if (!result_) result_ = datafile_tempfile_clauses_2(builder_, level_ + 1);
    if (!result_) result_ = datafile_tempfile_clauses_3(builder_, level_ + 1);
    if (!result_) result_ = datafile_tempfile_clauses_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // add (datafile | tempfile) datafile_spec_list?
  private static boolean datafile_tempfile_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ADD);
    result_ = result_ && datafile_tempfile_clauses_0_1(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_clauses_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // (datafile | tempfile)
  private static boolean datafile_tempfile_clauses_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_0_1")) return false;
    return datafile_tempfile_clauses_0_1_0(builder_, level_ + 1);
  }

  // datafile | tempfile
  private static boolean datafile_tempfile_clauses_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DATAFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_TEMPFILE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // datafile_spec_list?
  private static boolean datafile_tempfile_clauses_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_0_2")) return false;
    // The result is discarded, so "add datafile" with no spec list is accepted.
    OraDdlParsing.datafile_spec_list(builder_, level_ + 1);
    return true;
  }

  // drop followed by datafile_tempfile_clauses_1_1 and datafile_tempfile_clauses_1_2
  private static boolean datafile_tempfile_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && datafile_tempfile_clauses_1_1(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_clauses_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /**
   * This group wrapper passes the inner result through unchanged. A failure here fails the whole
   * DROP alternative, which then rolls back to before DROP.
   */
  private static boolean datafile_tempfile_clauses_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_clauses_1_1")) return false;
    return datafile_tempfile_clauses_1_1_0(builder_, level_ + 1);
  }
}
