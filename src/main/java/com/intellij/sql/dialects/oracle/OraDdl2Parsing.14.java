package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/*
 * Parser rules for Oracle DDL statements such as ALTER ROLE, ALTER ROLLBACK SEGMENT,
 * ALTER SEQUENCE and ALTER SESSION SET.
 */
public class OraDdl2Parsing {

  private static boolean alter_role_statement_3_0_1(PsiBuilder builder_, int level_) {
    // level_ grows by one on each nested call. The guard returns false to stop parsing when
    // nesting runs too deep.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IDENTIFIED);
    result_ = result_ && alter_role_statement_3_0_1_1(builder_, level_ + 1);
    // IDENTIFIED is rolled back unless one of its forms follows, so a bare IDENTIFIED is not
    // consumed by this branch.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_role_statement_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_statement_3_0_1_1")) return false;
    return alter_role_statement_3_0_1_1_0(builder_, level_ + 1);
  }

  private static boolean alter_role_statement_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_statement_3_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_role_statement_3_0_1_1_0_0(builder_, level_ + 1);
    // Each alternative rolls back its own tokens on failure. A failed "BY password" therefore
    // leaves the input at BY, and USING, EXTERNALLY and GLOBALLY are tried from the same place.
    if (!result_) result_ = alter_role_statement_3_0_1_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXTERNALLY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_GLOBALLY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_role_statement_3_0_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_statement_3_0_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BY);
    // BY without a following password value fails the whole alternative, and BY is given back.
    result_ = result_ && OraOtherParsing.password_value(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_role_statement_3_0_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_statement_3_0_1_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_USING);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean alter_rollback_segment_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_rollback_segment_statement")) return false;
    // The lookahead check avoids creating a marker and error section for input that cannot start
    // this statement.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_ALTER, OraTypes.ORA_ROLLBACK, OraTypes.ORA_SEGMENT);
    // From here on the statement is committed. Later failures become reported errors, not a failed
    // match.
    pinned_ = result_; // pin = 1
    // The reference result goes through report_error_ so a missing or bad name is reported at this
    // position.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE));
    // The tail is parsed even when the reference failed, because result_ comes last in the chain.
    // Once pinned, a missing segment name is reported and ONLINE, OFFLINE, storage or SHRINK after
    // it are still parsed, not skipped.
    result_ = pinned_ && alter_rollback_segment_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the latest finished node starts at this statement's offset and its type extends the
    // statement type, a nested rule has already built that node. The marker is dropped so the same
    // span is not wrapped in a second statement node.
    if (last_ != null && last_.getStartOffset() == start_
      && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_ALTER_ROLLBACK_SEGMENT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // Rollback happens only when nothing matched and the keywords were not pinned. The input
      // then returns to ALTER so another ALTER rule can try the same tokens.
      marker_.rollbackTo();
    }
    else {
      // A pinned but incomplete statement still gets a statement node, so the error stays inside
      // one ALTER ROLLBACK SEGMENT element.
      marker_.done(OraTypes.ORA_ALTER_ROLLBACK_SEGMENT_STATEMENT);
    }
    // The section must be exited on every path, including rollback, to pair with the enter call.
    // Its return value replaces result_.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // After the keywords are pinned the rule reports success even when later parts failed, so
    // callers do not backtrack and retry other alternatives over it.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // alter_rollback_segment_statement_4_0
  private static boolean alter_rollback_segment_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_rollback_segment_statement_4")) return false;
    return alter_rollback_segment_statement_4_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // 'ONLINE' | 'OFFLINE' | storage_clause | alter_rollback_segment_statement_4_0_3
  private static boolean alter_rollback_segment_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_rollback_segment_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ONLINE and OFFLINE are single keywords. The storage clause and SHRINK are tried only when
    // neither is present.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ONLINE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OFFLINE);
    if (!result_) result_ = OraDdlParsing.storage_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_rollback_segment_statement_4_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'SHRINK' alter_rollback_segment_statement_4_0_3_1
  private static boolean alter_rollback_segment_statement_4_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_rollback_segment_statement_4_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SHRINK);
    result_ = result_ && alter_rollback_segment_statement_4_0_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // alter_rollback_segment_statement_4_0_3_1_0?
  private static boolean alter_rollback_segment_statement_4_0_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_rollback_segment_statement_4_0_3_1")) return false;
    // The result is ignored because TO size is optional, so a bare SHRINK is accepted. A failed TO
    // rolls back to before TO.
    alter_rollback_segment_statement_4_0_3_1_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'TO' size_with_measure
  private static boolean alter_rollback_segment_statement_4_0_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_rollback_segment_statement_4_0_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TO);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'INCREMENT' 'BY' SQL_INT
  //  | ('MAXVALUE' SQL_INT | 'NOMAXVALUE')
  //  | ('MINVALUE' SQL_INT | 'NOMINVALUE')
  //  | ('CYCLE' | 'NOCYCLE')
  //  | ('CACHE' SQL_INT | 'NOCACHE')
  //  | ('ORDER' | 'NOORDER')
  static boolean alter_sequence_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_sequence_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_instruction_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'INCREMENT' 'BY' SQL_INT
  private static boolean alter_sequence_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INCREMENT and BY must both match, and a number must follow. Any shortfall rolls back to
    // before INCREMENT.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_INCREMENT, OraTypes.ORA_BY);
    // SQL_INT is read through parseNumber; anything else after INCREMENT BY fails this option.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ('MAXVALUE' SQL_INT | 'NOMAXVALUE')
  private static boolean alter_sequence_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_1")) return false;
    return alter_sequence_instruction_1_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // 'MAXVALUE' SQL_INT
  //  | 'NOMAXVALUE'
  private static boolean alter_sequence_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_sequence_instruction_1_0_0(builder_, level_ + 1);
    // MAXVALUE without a number rolls back inside the nested rule, so NOMAXVALUE is then tried at
    // the same token.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOMAXVALUE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'MAXVALUE' SQL_INT
  private static boolean alter_sequence_instruction_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MAXVALUE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ('MINVALUE' SQL_INT | 'NOMINVALUE')
  private static boolean alter_sequence_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_2")) return false;
    return alter_sequence_instruction_2_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // 'MINVALUE' SQL_INT
  //  | 'NOMINVALUE'
  private static boolean alter_sequence_instruction_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_sequence_instruction_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOMINVALUE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'MINVALUE' SQL_INT
  private static boolean alter_sequence_instruction_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MINVALUE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ('CYCLE' | 'NOCYCLE')
  private static boolean alter_sequence_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_3")) return false;
    return alter_sequence_instruction_3_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // 'CYCLE'
  //  | 'NOCYCLE'
  private static boolean alter_sequence_instruction_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CYCLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCYCLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ('CACHE' SQL_INT | 'NOCACHE')
  private static boolean alter_sequence_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_4")) return false;
    return alter_sequence_instruction_4_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // 'CACHE' SQL_INT
  //  | 'NOCACHE'
  private static boolean alter_sequence_instruction_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_sequence_instruction_4_0_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCACHE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'CACHE' SQL_INT
  private static boolean alter_sequence_instruction_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CACHE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ('ORDER' | 'NOORDER')
  private static boolean alter_sequence_instruction_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_5")) return false;
    return alter_sequence_instruction_5_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // 'ORDER'
  //  | 'NOORDER'
  private static boolean alter_sequence_instruction_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_instruction_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORDER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOORDER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'ALTER' 'SEQUENCE' sequence_reference alter_sequence_instruction*
  public static boolean alter_sequence_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement")) return false;
    // This is the same early exit on a non-ALTER token as in the other statement rules.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_ALTER, OraTypes.ORA_SEQUENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    // As in the rollback segment rule, putting result_ last means the option list is still parsed
    // after a missing sequence name. For example, "ALTER SEQUENCE CACHE 20" reports the name and
    // still reads CACHE 20.
    result_ = pinned_ && alter_sequence_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // This skips wrapping when a nested rule already finished a node at the same start offset
    // whose type extends the sequence statement type.
    if (last_ != null && last_.getStartOffset() == start_
      && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_ALTER_SEQUENCE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // Rollback is kept for the case where ALTER SEQUENCE itself did not match, so other ALTER
      // rules still see the input untouched.
      marker_.rollbackTo();
    }
    else {
      // A pinned statement with errors is still closed as a sequence statement node rather than
      // discarded.
      marker_.done(OraTypes.ORA_ALTER_SEQUENCE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement always counts as consumed, even if exitErrorRecordingSection returned
    // false.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // alter_sequence_instruction*
  private static boolean alter_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Instructions are read one per pass in any order until one fails. Nothing checks whether an
    // option repeats, so "CACHE 10 CACHE 20" reads as two instructions.
    while (true) {
      if (!alter_sequence_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();

      // An instruction that succeeds without moving the offset would repeat forever. The guard
      // records it and the loop ends.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_sequence_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero instructions are allowed, so "ALTER SEQUENCE s" alone succeeds.
    return true;
  }

  /* ********************************************************** */
  // 'SET' alter_session_set_clause_1
  static boolean alter_session_set_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_set_clause")) return false;
    // A cheap lookahead check returns false before any marker or error section is created when the
    // next token is not SET.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_session_set_clause_1(builder_, level_ + 1);
    // Once SET is consumed, a missing or bad clause after it keeps SET and the rule still
    // succeeds. The marker is only dropped, never done, so this clause builds no node of its own
    // and its tokens belong to the caller's node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // alter_session_set_clause_1_0
  private static boolean alter_session_set_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_set_clause_1")) return false;
    return alter_session_set_clause_1_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // 'EDITION' '=' edition_reference
  //  | alter_session_set_clause_1_0_1
  private static boolean alter_session_set_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_set_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_session_set_clause_1_0_0(builder_, level_ + 1);
    // The EDITION form is tried first. If EDITION or '=' or the edition reference is missing, it
    // rolls back fully before the other form is tried.
    if (!result_) result_ = alter_session_set_clause_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'EDITION' '=' edition_reference
  private static boolean alter_session_set_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_set_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EDITION);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_EDITION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
}
