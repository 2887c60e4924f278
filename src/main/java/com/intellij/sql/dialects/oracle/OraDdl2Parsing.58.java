package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OraDdl2Parsing {
  // supplemental_log_grp_clause ::= group log_group_name '(' reference ( no log )? (',' reference ( no log )?)* ')' ALWAYS?
  static boolean supplemental_log_grp_clause(PsiBuilder builder_, int level_) {
    // level_ is the nesting depth; each nested call passes level_ + 1 so the guard can stop
    // runaway recursion.
    if (!recursion_guard_(builder_, level_, "supplemental_log_grp_clause")) return false;
    // Cheap lookahead. When the next token is not GROUP, no marker is created and no error is
    // recorded.
    if (!nextTokenIs(builder_, ORA_GROUP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path after this call must reach exitErrorRecordingSection below, so no early return
    // may be placed between the two.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_GROUP);
    // The clause is pinned once GROUP is consumed. From here on, a missing piece is reported as an
    // error but the clause still claims the input.
    pinned_ = result_;
    // The name is attempted only after GROUP matched. The lines below instead call the parser
    // first and test result_ afterwards, so each later piece is still tried after an earlier one
    // failed. Keep the call before "&& result_", or the later pieces are skipped and their errors
    // lost.
    result_ = result_ && report_error_(builder_, log_group_name(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, supplemental_log_grp_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, supplemental_log_grp_clause_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    // ALWAYS is optional and its method always returns true, so it is not wrapped in
    // report_error_.
    result_ = pinned_ && supplemental_log_grp_clause_7(builder_, level_ + 1) && result_;
    // Rollback happens only when GROUP itself was absent. Once pinned, the consumed tokens and
    // partial tree are kept even on error.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned means an alternation calling this never falls through to
    // supplemental_id_key_clause after a GROUP, even a malformed one.
    return result_ || pinned_;
  }

  // no log?
  private static boolean supplemental_log_grp_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_log_grp_clause_4")) return false;
    // The result is ignored because the group is optional. A half match such as NO without LOG has
    // already been rolled back.
    supplemental_log_grp_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // no log
  private static boolean supplemental_log_grp_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_log_grp_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means both NO and LOG are required. NO alone fails, and the marker restores it.
    result_ = consumeTokens(builder_, 0, ORA_NO, ORA_LOG);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' reference ( no log )?)*
  private static boolean supplemental_log_grp_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_log_grp_clause_5")) return false;
    // Each iteration must move the offset. An iteration that succeeds without consuming input
    // would loop forever, so the guard reports it and the loop stops.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (supplemental_log_grp_clause_5_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        // An iteration always consumes at least the comma, so this guard only fires if the rule is
        // changed to allow an empty element.
        if (offset_ == next_offset_) {
          empty_element_parsed_guard_(builder_, offset_, "supplemental_log_grp_clause_5");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // ',' reference ( no log )?
  private static boolean supplemental_log_grp_clause_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_log_grp_clause_5_0")) return false;
    return supplemental_log_grp_clause_5_0_0(builder_, level_ + 1);
  }

  // ',' reference ( no log )?
  private static boolean supplemental_log_grp_clause_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_log_grp_clause_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && supplemental_log_grp_clause_5_0_0_2(builder_, level_ + 1);
    // A comma without a following reference is rolled back here. The loop then ends with the comma
    // unconsumed, and the caller's right parenthesis check reports the error there.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // no log?
  private static boolean supplemental_log_grp_clause_5_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_log_grp_clause_5_0_0_2")) return false;
    supplemental_log_grp_clause_5_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  // no log
  private static boolean supplemental_log_grp_clause_5_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_log_grp_clause_5_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_NO, ORA_LOG);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALWAYS?
  private static boolean supplemental_log_grp_clause_7(PsiBuilder builder_, int level_) {
    // The token is optional and its absence is not an error.
    if (!recursion_guard_(builder_, level_, "supplemental_log_grp_clause_7")) return false;
    consumeToken(builder_, ORA_ALWAYS);
    return true;
  }

  /* ********************************************************** */
  // supplemental log ( supplemental_log_grp_clause | supplemental_id_key_clause )
  //
  static boolean supplemental_logging_props(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_logging_props")) return false;
    // This rule is not pinned. If SUPPLEMENTAL LOG or the body fails, the whole rule rolls back
    // and returns false. A body that starts with GROUP always succeeds, because that clause is
    // pinned.
    if (!nextTokenIs(builder_, ORA_SUPPLEMENTAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SUPPLEMENTAL, ORA_LOG);
    result_ = result_ && supplemental_logging_props_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // supplemental_log_grp_clause | supplemental_id_key_clause
  private static boolean supplemental_logging_props_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_logging_props_2")) return false;
    return supplemental_logging_props_2_0(builder_, level_ + 1);
  }

  // supplemental_log_grp_clause | supplemental_id_key_clause
  private static boolean supplemental_logging_props_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_logging_props_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = supplemental_log_grp_clause(builder_, level_ + 1);
    // The group clause is tried first. The identification key clause is reached only when the next
    // token is not GROUP, since a pinned group clause never returns false.
    if (!result_) result_ = supplemental_id_key_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // DATA FOR PROCEDURAL REPLICATION
  //
  static boolean supplemental_plsql_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_plsql_clause")) return false;
    if (!nextTokenIs(builder_, ORA_DATA)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 1 is passed, but pinned_ simply copies result_. A partial keyword run, such as DATA
    // without FOR, therefore rolls back and returns false.
    result_ = consumeTokens(builder_, 1, ORA_DATA, ORA_FOR, ORA_PROCEDURAL, ORA_REPLICATION);
    pinned_ = result_;
    // Because pinned_ equals result_, this reduces to rolling back on failure.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // add supplemental log ( supplemental_log_grp_clause | supplemental_id_key_clause )
  //                       (',' supplemental log ( supplemental_log_grp_clause | supplemental_id_key_clause ) )*
  //                     | drop supplemental log ( supplemental_id_key_clause | group log_group_name )
  //                       (',' supplemental log ( supplemental_id_key_clause | group log_group_name ) )*
  //
  static boolean supplemental_table_logging(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging")) return false;
    return supplemental_table_logging_0(builder_, level_ + 1);
  }

  // add supplemental log ( supplemental_log_grp_clause | supplemental_id_key_clause )
  //   (',' supplemental log ( supplemental_log_grp_clause | supplemental_id_key_clause ) )*
  // | drop supplemental log ( supplemental_id_key_clause | group log_group_name )
  //   (',' supplemental log ( supplemental_id_key_clause | group log_group_name ) )*
  private static boolean supplemental_table_logging_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging_0")) return false;
    // Lookahead covers both branches. Any other first token fails without creating a marker.
    if (!nextTokenIs(builder_, ORA_ADD) && !nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = supplemental_table_logging_0_0(builder_, level_ + 1);
    // The ADD branch is tried first. The DROP branch runs only after the ADD branch has rolled
    // back. The two are disjoint on their first token, so at most one can match.
    if (!result_) result_ = supplemental_table_logging_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // add supplemental log ( supplemental_log_grp_clause | supplemental_id_key_clause )
  //   (',' supplemental log ( supplemental_log_grp_clause | supplemental_id_key_clause ) )*
  private static boolean supplemental_table_logging_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_ADD, ORA_SUPPLEMENTAL, ORA_LOG);
    // The branch is not pinned. A failure after ADD SUPPLEMENTAL LOG rolls back the whole branch,
    // unless a pinned group clause inside it already returned true.
    result_ = result_ && supplemental_table_logging_0_0_3(builder_, level_ + 1);
    // Zero continuations is valid; this loop always returns true.
    result_ = result_ && supplemental_table_logging_0_0_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // supplemental_log_grp_clause | supplemental_id_key_clause
  private static boolean supplemental_table_logging_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging_0_0_3")) return false;
    return supplemental_table_logging_0_0_3_0(builder_, level_ + 1);
  }

  // supplemental_log_grp_clause | supplemental_id_key_clause
  private static boolean supplemental_table_logging_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging_0_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = supplemental_log_grp_clause(builder_, level_ + 1);
    if (!result_) result_ = supplemental_id_key_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' supplemental log ( supplemental_log_grp_clause | supplemental_id_key_clause ) )*
  private static boolean supplemental_table_logging_0_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging_0_0_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (supplemental_table_logging_0_0_4_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          empty_element_parsed_guard_(builder_, offset_, "supplemental_table_logging_0_0_4");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // ',' supplemental log ( supplemental_log_grp_clause | supplemental_id_key_clause )
  private static boolean supplemental_table_logging_0_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging_0_0_4_0")) return false;
    return supplemental_table_logging_0_0_4_0_0(builder_, level_ + 1);
  }

  // ',' supplemental log ( supplemental_log_grp_clause | supplemental_id_key_clause )
  private static boolean supplemental_table_logging_0_0_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging_0_0_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    // Every continuation must repeat SUPPLEMENTAL LOG after the comma. A bare comma fails, and the
    // loop stops with the comma restored.
    result_ = result_ && consumeTokens(builder_, 0, ORA_SUPPLEMENTAL, ORA_LOG);
    result_ = result_ && supplemental_table_logging_0_0_4_0_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // supplemental_log_grp_clause | supplemental_id_key_clause
  private static boolean supplemental_table_logging_0_0_4_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging_0_0_4_0_0_3")) return false;
    return supplemental_table_logging_0_0_4_0_0_3_0(builder_, level_ + 1);
  }

  // supplemental_log_grp_clause | supplemental_id_key_clause
  private static boolean supplemental_table_logging_0_0_4_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging_0_0_4_0_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = supplemental_log_grp_clause(builder_, level_ + 1);
    if (!result_) result_ = supplemental_id_key_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // drop supplemental log ( supplemental_id_key_clause | group log_group_name )
  //   (',' supplemental log ( supplemental_id_key_clause | group log_group_name ) )*
  private static boolean supplemental_table_logging_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The DROP form accepts a bare GROUP name with no column list, so it does not reuse
    // supplemental_log_grp_clause.
    result_ = consumeTokens(builder_, 0, ORA_DROP, ORA_SUPPLEMENTAL, ORA_LOG);
    result_ = result_ && supplemental_table_logging_0_1_3(builder_, level_ + 1);
    result_ = result_ && supplemental_table_logging_0_1_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // supplemental_id_key_clause | group log_group_name
  private static boolean supplemental_table_logging_0_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging_0_1_3")) return false;
    return supplemental_table_logging_0_1_3_0(builder_, level_ + 1);
  }

  // supplemental_id_key_clause | group log_group_name
  private static boolean supplemental_table_logging_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging_0_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The identification key clause is tried first. GROUP with a name is the fallback.
    result_ = supplemental_id_key_clause(builder_, level_ + 1);
    if (!result_) result_ = supplemental_table_logging_0_1_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // group log_group_name
  private static boolean supplemental_table_logging_0_1_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging_0_1_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_GROUP);
    // Unlike the pinned group clause, this pair is not pinned. GROUP without a name rolls back and
    // fails the alternation, which in turn fails the DROP branch.
    result_ = result_ && log_group_name(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' supplemental log ( supplemental_id_key_clause | group log_group_name ) )*
  private static boolean supplemental_table_logging_0_1_4(PsiBuilder builder_, int level_) {
    // The same rules as the ADD loop apply: zero items are valid, and an iteration that does not
    // consume input stops the loop.
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging_0_1_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (supplemental_table_logging_0_1_4_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          empty_element_parsed_guard_(builder_, offset_, "supplemental_table_logging_0_1_4");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // ',' supplemental log ( supplemental_id_key_clause | group log_group_name )
  private static boolean supplemental_table_logging_0_1_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging_0_1_4_0")) return false;
    return supplemental_table_logging_0_1_4_0_0(builder_, level_ + 1);
  }

  // ',' supplemental log ( supplemental_id_key_clause | group log_group_name )
  private static boolean supplemental_table_logging_0_1_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging_0_1_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma not followed by SUPPLEMENTAL LOG and a valid body is restored, and the loop ends.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && consumeTokens(builder_, 0, ORA_SUPPLEMENTAL, ORA_LOG);
    result_ = result_ && supplemental_table_logging_0_1_4_0_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // supplemental_id_key_clause | group log_group_name
  private static boolean supplemental_table_logging_0_1_4_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging_0_1_4_0_0_3")) return false;
    return supplemental_table_logging_0_1_4_0_0_3_0(builder_, level_ + 1);
  }

  // supplemental_id_key_clause | group log_group_name
  private static boolean supplemental_table_logging_0_1_4_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging_0_1_4_0_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = supplemental_id_key_clause(builder_, level_ + 1);
    if (!result_) result_ = supplemental_table_logging_0_1_4_0_0_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // group log_group_name
  private static boolean supplemental_table_logging_0_1_4_0_0_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "supplemental_table_logging_0_1_4_0_0_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_GROUP);
    result_ = result_ && log_group_name(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // SWITCH ALL LOGFILES TO BLOCKSIZE <number>
  //
  static boolean switch_logfile_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "switch_logfile_clause")) return false;
    // Lookahead avoids creating a marker when the next token is not SWITCH.
    if (!nextTokenIs(builder_, ORA_SWITCH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ is set only when all five keywords matched. Otherwise the rule rolls back and
    // returns false.
    result_ = consumeTokens(builder_, 1, ORA_SWITCH, ORA_ALL, ORA_LOGFILES, ORA_TO, ORA_BLOCKSIZE);
    pinned_ = result_;
    // The number is parsed after the pin. A missing number leaves result_ false but the rule still
    // returns true with the keywords kept.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // This always pairs with the enter call above. It receives both flags, so a pinned but
    // incomplete clause can be reported here.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
