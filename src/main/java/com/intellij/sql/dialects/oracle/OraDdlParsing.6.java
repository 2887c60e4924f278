package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdlParsing {
  /*
    create_controlfile_statement ::= CREATE CONTROLFILE (REUSE)? (SET)? DATABASE database_name (logfile_clause)? (RESETLOGS | NORESETLOGS) (datafile_spec_clause)? (controlfile_options*) (character_set_clause)?
  */

  public static boolean create_controlfile_statement(PsiBuilder builder_, int level_) {
    // The recursion guard returns false when nesting is too deep, which fails this rule without
    // consuming input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement")) return false;
    // Checking the first token early avoids creating a marker and an error section for input that
    // cannot start this statement.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CREATE, OraTypes.ORA_CONTROLFILE);
    result_ = result_ && create_controlfile_statement_2(builder_, level_ + 1);
    result_ = result_ && create_controlfile_statement_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DATABASE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_REFERENCE);
    // Once the database name has parsed, the statement is committed: later parts that fail are
    // reported as errors, but the node is kept and never rolled back.
    pinned_ = result_; // pin = 6
    // The first part after the pin chains on result_, which equals pinned_ here. Because the
    // optional logfile clause returns true unless the recursion guard trips, report_error_
    // normally has nothing to report.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_controlfile_statement_6(builder_, level_ + 1));
    // The call comes before "&& result_" so this part is still parsed after an earlier part
    // failed. That lets the rest of the statement be recovered instead of left as raw tokens.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_controlfile_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_controlfile_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_controlfile_statement_9(builder_, level_ + 1)) && result_;
    // The character set clause is optional and its wrapper only returns false when the recursion
    // guard trips, so no report_error_ is needed here.
    result_ = pinned_ && create_controlfile_statement_10(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If a completed node of this type, or one extending it, already starts at the same offset,
    // this marker is dropped. Closing it as well would wrap that node in a duplicate.
    if (last_ != null && last_.getStartOffset() == start_ &&
        OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_CREATE_CONTROLFILE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // Rollback happens only when nothing was pinned, for example when CREATE is followed by
      // something other than CONTROLFILE. That leaves the tokens free for other statement rules.
      marker_.rollbackTo();
    }
    else {
      // This is reached on success and also on a pinned failure, so a half-written statement still
      // gets its node and its errors are shown inside it.
      marker_.done(OraTypes.ORA_CREATE_CONTROLFILE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever pinned, so the caller treats the input as consumed even when parts
    // were missing.
    return result_ || pinned_;
  }

  // (REUSE)?
  private static boolean create_controlfile_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_2")) return false;
    // The optional keyword's result is ignored, so this returns true unless the recursion guard
    // trips.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REUSE);
    return true;
  }

  // (SET)?
  private static boolean create_controlfile_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SET);
    return true;
  }

  // (logfile_clause)?
  private static boolean create_controlfile_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_6")) return false;
    // The clause is optional, so its result is ignored and absence is not an error.
    logfile_clause(builder_, level_ + 1);
    return true;
  }

  // (RESETLOGS | NORESETLOGS)
  private static boolean create_controlfile_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_7")) return false;
    // This is the only required choice after the pin. Its failure is reported by the caller, and
    // parsing then goes on with the datafile and option parts.
    return create_controlfile_statement_7_0(builder_, level_ + 1);
  }

  // RESETLOGS | NORESETLOGS
  private static boolean create_controlfile_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RESETLOGS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NORESETLOGS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (datafile_spec_clause)?
  private static boolean create_controlfile_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_8")) return false;
    // The datafile clause is optional, so its result is ignored.
    datafile_spec_clause(builder_, level_ + 1);
    return true;
  }

  // (controlfile_options*)
  private static boolean create_controlfile_statement_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9")) return false;
    int pos_ = builder_.getCurrentOffset();
    // Options may come in any order and repeat. The loop ends at the first token that starts no
    // option.
    while (create_controlfile_statement_9_0(builder_, level_ + 1)) {
      int next_pos_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would loop forever. The guard
      // records it and the loop stops.
      if (pos_ == next_pos_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, pos_, "create_controlfile_statement_9");
        break;
      }
      pos_ = next_pos_;
    }
    return true;
  }

  // controlfile_options
  private static boolean create_controlfile_statement_9_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0")) return false;
    return create_controlfile_statement_9_0_0(builder_, level_ + 1);
  }

  // MAXLOGFILES numericliteral | MAXLOGMEMBERS numericliteral | MAXLOGHISTORY numericliteral | MAXDATAFILES numericliteral | MAXINSTANCES numericliteral | (ARCHIVELOG | NOARCHIVELOG) | FORCE LOGGING
  private static boolean create_controlfile_statement_9_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_0")) return false;
    boolean result_ = false;
    // Alternatives are tried in order and the first match wins. Each one rolls back its own
    // partial input, so a failed keyword never blocks the next alternative.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_controlfile_statement_9_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_controlfile_statement_9_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = create_controlfile_statement_9_0_0_2(builder_, level_ + 1);
    if (!result_) result_ = create_controlfile_statement_9_0_0_3(builder_, level_ + 1);
    if (!result_) result_ = create_controlfile_statement_9_0_0_4(builder_, level_ + 1);
    if (!result_) result_ = create_controlfile_statement_9_0_0_5(builder_, level_ + 1);
    if (!result_) result_ = create_controlfile_statement_9_0_0_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXLOGFILES numericliteral
  private static boolean create_controlfile_statement_9_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MAXLOGFILES);
    // The number is required. Input like "MAXLOGFILES" with no number rolls back the keyword, so
    // this option fails and the option loop ends there.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXLOGMEMBERS numericliteral
  private static boolean create_controlfile_statement_9_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MAXLOGMEMBERS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXLOGHISTORY numericliteral
  private static boolean create_controlfile_statement_9_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MAXLOGHISTORY);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXDATAFILES numericliteral
  private static boolean create_controlfile_statement_9_0_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MAXDATAFILES);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXINSTANCES numericliteral
  private static boolean create_controlfile_statement_9_0_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_0_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MAXINSTANCES);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ARCHIVELOG | NOARCHIVELOG)
  private static boolean create_controlfile_statement_9_0_0_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_0_5")) return false;
    return create_controlfile_statement_9_0_0_5_0(builder_, level_ + 1);
  }

  // ARCHIVELOG | NOARCHIVELOG
  private static boolean create_controlfile_statement_9_0_0_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_0_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ARCHIVELOG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOARCHIVELOG);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FORCE LOGGING
  private static boolean create_controlfile_statement_9_0_0_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_0_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both FORCE and LOGGING must be present. FORCE on its own matches nothing and is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_FORCE, OraTypes.ORA_LOGGING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (character_set_clause)?
  private static boolean create_controlfile_statement_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_10")) return false;
    character_set_clause(builder_, level_ + 1);
    return true;
  }

  // CREATE (SHARED)? (PUBLIC)? DATABASE LINK database_link (authentication)* (USING STRING)?
  public static boolean create_database_link_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    // SHARED and PUBLIC are optional but must appear in this order. PUBLIC SHARED fails at
    // DATABASE LINK and is rolled back, since nothing is pinned yet.
    result_ = result_ && create_database_link_statement_1(builder_, level_ + 1);
    result_ = result_ && create_database_link_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_DATABASE, OraTypes.ORA_LINK);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    // The statement is committed after the link name. Authentication and USING parts that fail are
    // reported, but the node is kept.
    pinned_ = result_; // pin = 6
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_database_link_statement_6(builder_, level_ + 1));
    // The USING part is parsed even if authentication reported an error, because the call comes
    // before "&& result_".
    result_ = pinned_ && create_database_link_statement_7(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_CREATE_DATABASE_LINK_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_CREATE_DATABASE_LINK_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (SHARED)?
  private static boolean create_database_link_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SHARED);
    return true;
  }

  // (PUBLIC)?
  private static boolean create_database_link_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PUBLIC);
    return true;
  }

  // (authentication)*
  private static boolean create_database_link_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6")) return false;
    int pos_ = builder_.getCurrentOffset();
    // Authentication clauses may repeat. The empty-progress guard below stops a match that
    // consumed nothing.
    while (create_database_link_statement_6_0(builder_, level_ + 1)) {
      int next_pos_ = builder_.getCurrentOffset();
      if (pos_ == next_pos_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, pos_, "create_database_link_statement_6");
        break;
      }
      pos_ = next_pos_;
    }
    return true;
  }

  // authentication
  private static boolean create_database_link_statement_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0")) return false;
    return create_database_link_statement_6_0_0(builder_, level_ + 1);
  }

  // (CONNECT TO ...) | dblink_authentication
  private static boolean create_database_link_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CONNECT TO is tried first. dblink_authentication is attempted only after the CONNECT TO
    // branch has rolled back completely.
    result_ = create_database_link_statement_6_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.dblink_authentication(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONNECT TO (CURRENT_USER | user identified_by_clause (dblink_authentication)?)
  private static boolean create_database_link_statement_6_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CONNECT, OraTypes.ORA_TO);
    result_ = result_ && create_database_link_statement_6_0_0_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (CURRENT_USER | user identified_by_clause (dblink_authentication)?)
  private static boolean create_database_link_statement_6_0_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0_0_2")) return false;
    return create_database_link_statement_6_0_0_0_2_0(builder_, level_ + 1);
  }

  // CURRENT_USER | user identified_by_clause (dblink_authentication)?
  private static boolean create_database_link_statement_6_0_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CURRENT_USER is checked before the user form. Otherwise it would be parsed as a user
    // reference followed by a missing identified_by_clause.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CURRENT_USER);
    if (!result_) result_ = create_database_link_statement_6_0_0_0_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // user identified_by_clause (dblink_authentication)?
  private static boolean create_database_link_statement_6_0_0_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0_0_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The user reference and identified_by_clause are both required. If either one fails, the
    // whole CONNECT TO branch rolls back to before CONNECT.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    result_ = result_ && OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    result_ = result_ && create_database_link_statement_6_0_0_0_2_0_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (dblink_authentication)?
  private static boolean create_database_link_statement_6_0_0_0_2_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0_0_2_0_1_2")) return false;
    // The trailing authentication is optional and its result is ignored. Any later authentication
    // clauses are still picked up by the outer loop.
    OraDdl2Parsing.dblink_authentication(builder_, level_ + 1);
    return true;
  }

  // (USING STRING)?
  private static boolean create_database_link_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_7")) return false;
    create_database_link_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // USING STRING
  private static boolean create_database_link_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_USING);
    // USING must be followed by a string. Otherwise USING is rolled back and left unconsumed, and
    // the optional part counts as absent.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
