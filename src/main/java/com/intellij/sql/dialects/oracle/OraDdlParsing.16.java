package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDdlParsing {
  static boolean database_logging_clauses(PsiBuilder builder_, int level_) {
    // Fails the rule once nesting depth passes the builder's limit, cutting off runaway recursion.
    if (!recursion_guard_(builder_, level_, "database_logging_clauses")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = logfile_clause(builder_, level_ + 1);
    if (!result_) result_ = database_logging_clauses_1(builder_, level_ + 1);
    if (!result_) result_ = database_logging_clauses_2(builder_, level_ + 1);
    if (!result_) result_ = database_logging_clauses_3(builder_, level_ + 1);
    if (!result_) result_ = database_logging_clauses_4(builder_, level_ + 1);
    if (!result_) result_ = database_logging_clauses_5(builder_, level_ + 1);
    // Alternatives are tried in order and each failed one rewinds itself, so every alternative
    // starts at the same token. The first that matches wins, so an alternative that is a prefix of
    // a later one would hide it.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXLOGFILES INTEGER
  private static boolean database_logging_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_logging_clauses_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXLOGFILES);
    // Short-circuit: the number is read only after the keyword matched, and a keyword without a
    // number rewinds the keyword too.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXLOGMEMBERS INTEGER
  private static boolean database_logging_clauses_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_logging_clauses_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXLOGMEMBERS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXLOGHISTORY INTEGER
  private static boolean database_logging_clauses_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_logging_clauses_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXLOGHISTORY);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ARCHIVELOG | NOARCHIVELOG)
  private static boolean database_logging_clauses_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_logging_clauses_4")) return false;
    // Only delegates to the parenthesised group; the group does the matching and rewinding.
    return database_logging_clauses_4_0(builder_, level_ + 1);
  }

  // ARCHIVELOG | NOARCHIVELOG
  private static boolean database_logging_clauses_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_logging_clauses_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ARCHIVELOG);
    if (!result_) result_ = consumeToken(builder_, ORA_NOARCHIVELOG);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FORCE LOGGING
  private static boolean database_logging_clauses_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_logging_clauses_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both tokens are required in sequence; FORCE alone fails and is rewound.
    result_ = consumeTokens(builder_, 0, ORA_FORCE, ORA_LOGGING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USER (SYSTEM | SYS) identified_by_clause
  //     | CONTROLFILE REUSE
  //     | MAXDATAFILES INTEGER
  //     | MAXINSTANCES INTEGER
  //     | CHARACTER SET charset_ref
  //     | NATIONAL CHARACTER SET charset_ref
  //     | SET DEFAULT (BIGFILE | SMALLFILE) TABLESPACE
  //     | database_logging_clauses
  //     | tablespace_clauses
  //     | set_time_zone_clause
  static boolean database_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = database_option_0(builder_, level_ + 1);
    if (!result_) result_ = database_option_1(builder_, level_ + 1);
    if (!result_) result_ = database_option_2(builder_, level_ + 1);
    if (!result_) result_ = database_option_3(builder_, level_ + 1);
    if (!result_) result_ = database_option_4(builder_, level_ + 1);
    if (!result_) result_ = database_option_5(builder_, level_ + 1);
    if (!result_) result_ = database_option_6(builder_, level_ + 1);
    if (!result_) result_ = database_logging_clauses(builder_, level_ + 1);
    if (!result_) result_ = tablespace_clauses(builder_, level_ + 1);
    if (!result_) result_ = set_time_zone_clause(builder_, level_ + 1);
    // Each failed alternative has rewound its own tokens, so a SET not followed by DEFAULT is
    // still there for the later alternatives.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USER (SYSTEM | SYS) identified_by_clause
  private static boolean database_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_USER);
    result_ = result_ && database_option_0_1(builder_, level_ + 1);
    // USER with SYS or SYSTEM but no identified_by_clause rewinds all of it, so the later
    // database_option alternatives see USER again.
    result_ = result_ && OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (SYSTEM | SYS)
  private static boolean database_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_0_1")) return false;
    // Only delegates; a failure here leaves USER consumed until database_option_0 rewinds it.
    return database_option_0_1_0(builder_, level_ + 1);
  }

  // SYSTEM | SYS
  private static boolean database_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SYSTEM);
    if (!result_) result_ = consumeToken(builder_, ORA_SYS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONTROLFILE REUSE
  private static boolean database_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_CONTROLFILE, ORA_REUSE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXDATAFILES INTEGER
  private static boolean database_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXDATAFILES);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXINSTANCES INTEGER
  private static boolean database_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXINSTANCES);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CHARACTER SET charset_ref
  private static boolean database_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_CHARACTER, ORA_SET);
    result_ = result_ && OraGeneratedParser.charset_ref(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NATIONAL CHARACTER SET charset_ref
  private static boolean database_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // NATIONAL leads here, so this alternative cannot be shadowed by CHARACTER SET in option 4;
    // their order does not matter.
    result_ = consumeTokens(builder_, 0, ORA_NATIONAL, ORA_CHARACTER, ORA_SET);
    result_ = result_ && OraGeneratedParser.charset_ref(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET DEFAULT (BIGFILE | SMALLFILE) TABLESPACE
  private static boolean database_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SET, ORA_DEFAULT);
    // SET DEFAULT must be followed by BIGFILE or SMALLFILE and then TABLESPACE; any gap rewinds
    // SET and DEFAULT together.
    result_ = result_ && database_option_6_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_TABLESPACE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (BIGFILE | SMALLFILE)
  private static boolean database_option_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_6_2")) return false;
    return database_option_6_2_0(builder_, level_ + 1);
  }

  // BIGFILE | SMALLFILE
  private static boolean database_option_6_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_6_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BIGFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_SMALLFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DATAFILE datafile_tempfile_spec (',' datafile_tempfile_spec)*
  static boolean datafile_spec_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_spec_clause")) return false;
    // Cheap lookahead: without DATAFILE next, fail before creating a marker or opening an error
    // section.
    if (!nextTokenIs(builder_, ORA_DATAFILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    // Must be paired with exitErrorRecordingSection below on every path; keep early returns out of
    // the span between them.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_DATAFILE);
    pinned_ = result_;
    result_ = result_ && datafile_spec_list(builder_, level_ + 1);
    // Rewind only when nothing was pinned; after DATAFILE the consumed tokens stay, so the error
    // is reported after the keyword rather than at it.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once DATAFILE is consumed the rule reports success even if the list after it failed, so
    // callers stop trying other alternatives; the partial tree stays and the error is recorded by
    // the section exit instead.
    return result_ || pinned_;
  }

  // datafile_tempfile_spec (',' datafile_tempfile_spec)*
  static boolean datafile_spec_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_spec_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = datafile_tempfile_spec(builder_, level_ + 1);
    // datafile_tempfile_spec has only optional parts, so it succeeds even when it consumes no
    // tokens, unless the recursion guard trips. The pin is therefore set in practice, and DATAFILE
    // followed by nothing usable still counts as a match.
    pinned_ = result_;
    result_ = result_ && datafile_spec_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' datafile_tempfile_spec)*
  private static boolean datafile_spec_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_spec_list_1")) return false;
    // Repeats "',' spec" until a pass fails. A pass that succeeds without moving the offset ends
    // the loop, so it cannot spin forever, and empty_element_parsed_guard_ reports that case.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!datafile_spec_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "datafile_spec_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so this always succeeds.
    return true;
  }

  // ',' datafile_tempfile_spec
  private static boolean datafile_spec_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_spec_list_1_0")) return false;
    return datafile_spec_list_1_0_0(builder_, level_ + 1);
  }

  // ',' datafile_tempfile_spec
  private static boolean datafile_spec_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_spec_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_COMMA);
    // The comma pins the element: a comma followed by a bad spec keeps the comma and reports an
    // error instead of silently ending the list. The offset still moves past the comma, so the
    // loop goes on and ends at the next pass without a comma.
    pinned_ = result_;
    result_ = result_ && datafile_tempfile_spec(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // STRING? (SIZE size_with_measure)? REUSE? autoextend_clause?
  static boolean datafile_tempfile_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_spec")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All four parts are optional and only accepted in this fixed order: file name string, SIZE
    // clause, REUSE, autoextend clause. REUSE written before SIZE ends the spec after REUSE, and
    // SIZE is left for the caller.
    result_ = datafile_tempfile_spec_0(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_spec_1(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_spec_2(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_spec_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // STRING?
  private static boolean datafile_tempfile_spec_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_spec_0")) return false;
    // Result ignored: a spec without a file name is allowed.
    parseString(builder_, level_ + 1);
    return true;
  }

  // (SIZE size_with_measure)?
  private static boolean datafile_tempfile_spec_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_spec_1")) return false;
    datafile_tempfile_spec_1_0(builder_, level_ + 1);
    return true;
  }

  // SIZE size_with_measure
  private static boolean datafile_tempfile_spec_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_spec_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SIZE);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    // SIZE without a valid size rewinds, leaving SIZE unconsumed for whatever follows the spec.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // REUSE?
  private static boolean datafile_tempfile_spec_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_spec_2")) return false;
    consumeToken(builder_, ORA_REUSE);
    return true;
  }

  // autoextend_clause?
  private static boolean datafile_tempfile_spec_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "datafile_tempfile_spec_3")) return false;
    OraDdl2Parsing.autoextend_clause(builder_, level_ + 1);
    return true;
  }

  // ALTER | ANALYZE | ASSOCIATE STATISTICS | AUDIT | COMMENT | CREATE | DISASSOCIATE STATISTICS | DROP | GRANT
  //     | NOAUDIT | RENAME | REVOKE | TRUNCATE | DDL
  static boolean ddl_event(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ddl_event")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ALTER);
    if (!result_) result_ = consumeToken(builder_, ORA_ANALYZE);
    // Two-word events: ASSOCIATE without STATISTICS is rewound before the single-token checks
    // below run.
    if (!result_) result_ = ddl_event_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_AUDIT);
    if (!result_) result_ = consumeToken(builder_, ORA_COMMENT);
    if (!result_) result_ = consumeToken(builder_, ORA_CREATE);
    // DISASSOCIATE is its own token, so DROP and the other single-token checks cannot match its
    // prefix.
    if (!result_) result_ = ddl_event_6(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_DROP);
    if (!result_) result_ = consumeToken(builder_, ORA_GRANT);
    if (!result_) result_ = consumeToken(builder_, ORA_NOAUDIT);
    if (!result_) result_ = consumeToken(builder_, ORA_RENAME);
    if (!result_) result_ = consumeToken(builder_, ORA_REVOKE);
    if (!result_) result_ = consumeToken(builder_, ORA_TRUNCATE);
    // Last resort after every specific event keyword has failed; nothing is consumed if this fails
    // too.
    if (!result_) result_ = consumeToken(builder_, ORA_DDL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASSOCIATE STATISTICS
  private static boolean ddl_event_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ddl_event_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_ASSOCIATE, ORA_STATISTICS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DISASSOCIATE STATISTICS
  private static boolean ddl_event_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ddl_event_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_DISASSOCIATE, ORA_STATISTICS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
