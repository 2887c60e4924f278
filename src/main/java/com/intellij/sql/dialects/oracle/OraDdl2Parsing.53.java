package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Each method parses one rule or sub-rule and returns whether it matched. A failed rule rolls its
 * marker back, so the next alternative starts at the same token. Every nested call passes level_ +
 * 1 so recursion_guard_ can stop runaway depth by returning false.
 */
public class OraDdl2Parsing {

  // COMMA revoke_topic
  private static boolean revoke_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement_2_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && revoke_topic(builder_, level_ + 1);
    // Rolling back on failure also un-consumes the COMMA, so a trailing comma with no revoke_topic
    // after it is left for the caller.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean revoke_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement_3")) return false;
    // on_object_clause is optional: its result is ignored and this always succeeds.
    on_object_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean revoke_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement_6")) return false;
    revoke_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // revoke_statement_6_0_0 | FORCE
  private static boolean revoke_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement_6_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CASCADE CONSTRAINTS is tried before FORCE. Either one is enough, and the whole group is
    // optional in revoke_statement_6.
    result_ = revoke_statement_6_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_FORCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CASCADE CONSTRAINTS
  private static boolean revoke_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement_6_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords must appear in this order. On a partial match, such as CASCADE alone, the
    // rollback restores CASCADE.
    result_ = consumeTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (ALL PRIVILEGES?) | system_privilege | object_privilege | role_reference
  static boolean revoke_topic(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_topic")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If the next token is ALL, the first alternative always succeeds because PRIVILEGES is
    // optional. The privilege and role alternatives therefore never see a leading ALL.
    result_ = revoke_topic_0(builder_, level_ + 1);
    if (!result_) result_ = OraOtherParsing.system_privilege(builder_, level_ + 1);
    if (!result_) result_ = OraOtherParsing.object_privilege(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALL revoke_topic_0_1
  private static boolean revoke_topic_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_topic_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ALL);
    result_ = result_ && revoke_topic_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PRIVILEGES?
  private static boolean revoke_topic_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_topic_0_1")) return false;
    // PRIVILEGES is optional, so this always succeeds once ALL has been consumed.
    consumeToken(builder_, ORA_PRIVILEGES);
    return true;
  }

  /* ********************************************************** */
  // (START ROLLING MIGRATION TO STRING_LITERAL) | (STOP ROLLING MIGRATION)
  static boolean rolling_migration_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rolling_migration_clauses")) return false;
    // This is a cheap look-ahead, so that no marker is created unless the next token is START or
    // STOP.
    if (!nextTokenIs(builder_, ORA_START) && !nextTokenIs(builder_, ORA_STOP)) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = rolling_migration_clauses_0(builder_, level_ + 1);
    if (!result_) result_ = rolling_migration_clauses_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // START ROLLING MIGRATION TO STRING_LITERAL
  private static boolean rolling_migration_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rolling_migration_clauses_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The four keywords must appear in sequence, followed by a string literal. A missing literal
    // fails the whole branch and rolls back to START.
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_ROLLING, ORA_MIGRATION, ORA_TO);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // STOP ROLLING MIGRATION
  private static boolean rolling_migration_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rolling_migration_clauses_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_STOP, ORA_ROLLING, ORA_MIGRATION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // GUARD (ALL | STANDBY | NONE)
  static boolean security_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_clause")) return false;
    // Returns false without consuming anything when GUARD is absent, so callers can try other
    // clauses.
    if (!nextTokenIs(builder_, ORA_GUARD)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_GUARD);
    // Once GUARD is consumed the rule is pinned. A bad or missing ALL/STANDBY/NONE is recorded as
    // an error instead of rolling back, and the method still returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && security_clause_1(builder_, level_ + 1);
    // The marker is rolled back only when nothing was pinned. After GUARD the consumed tokens stay
    // even if the value is wrong.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // exitErrorRecordingSection gets both flags, so error reporting can tell a clean miss from a
    // pinned partial match.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ALL | STANDBY | NONE
  private static boolean security_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_clause_1")) return false;
    boolean result_;
    result_ = security_clause_1_0(builder_, level_ + 1);
    return result_;
  }

  // ALL | STANDBY | NONE
  private static boolean security_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_clause_1_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ALL);
    if (!result_) result_ = consumeToken(builder_, ORA_STANDBY);
    if (!result_) result_ = consumeToken(builder_, ORA_NONE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (enable_disable RESTRICTED SESSION)
  //   | (SET ENCRYPTION WALLET OPEN identified_by_clause)
  //   | (SET ENCRYPTION WALLET CLOSE identified_by_clause?)
  //   | set_encryption_key
  static boolean security_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_clauses")) return false;
    return security_clauses_0(builder_, level_ + 1);
  }

  // security_clauses_0_0 | security_clauses_0_1 | security_clauses_0_2 | set_encryption_key
  private static boolean security_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_clauses_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = security_clauses_0_0(builder_, level_ + 1);
    // OPEN and CLOSE share the prefix SET ENCRYPTION WALLET. A failed OPEN branch rolls back to
    // SET, so the CLOSE branch re-reads the prefix from the start.
    if (!result_) result_ = security_clauses_0_1(builder_, level_ + 1);
    if (!result_) result_ = security_clauses_0_2(builder_, level_ + 1);
    // set_encryption_key also begins with SET. It is tried last, after both WALLET forms have
    // rolled back.
    if (!result_) result_ = set_encryption_key(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // enable_disable RESTRICTED SESSION
  private static boolean security_clauses_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_clauses_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.enable_disable(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_RESTRICTED, ORA_SESSION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET ENCRYPTION WALLET OPEN identified_by_clause
  private static boolean security_clauses_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_clauses_0_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SET, ORA_ENCRYPTION, ORA_WALLET, ORA_OPEN);
    result_ = result_ && OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET ENCRYPTION WALLET CLOSE identified_by_clause?
  private static boolean security_clauses_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_clauses_0_2")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SET, ORA_ENCRYPTION, ORA_WALLET, ORA_CLOSE);
    // The identified_by_clause after CLOSE is optional, so SET ENCRYPTION WALLET CLOSE alone is
    // accepted.
    result_ = result_ && security_clauses_0_2_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // identified_by_clause?
  private static boolean security_clauses_0_2_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_clauses_0_2_4")) return false;
    OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SET ENCRYPTION KEY set_encryption_key_3
  static boolean set_encryption_key(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_encryption_key")) return false;
    // This look-ahead rejects anything but SET before any marker is made.
    if (!nextTokenIs(builder_, ORA_SET)) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SET, ORA_ENCRYPTION, ORA_KEY);
    result_ = result_ && set_encryption_key_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // set_encryption_key_3_0
  private static boolean set_encryption_key_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_encryption_key_3")) return false;
    boolean result_;
    result_ = set_encryption_key_3_0(builder_, level_ + 1);
    return result_;
  }

  // set_encryption_key_3_0_0 | set_encryption_key_3_0_1
  private static boolean set_encryption_key_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_encryption_key_3_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in order, and the first match wins.
    result_ = set_encryption_key_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = set_encryption_key_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // STRING_LITERAL? identified_by_clause
  private static boolean set_encryption_key_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_encryption_key_3_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_encryption_key_3_0_0_0(builder_, level_ + 1);
    result_ = result_ && OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // STRING_LITERAL?
  private static boolean set_encryption_key_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_encryption_key_3_0_0_0")) return false;
    // The string literal is optional. This succeeds whether or not parseString matches.
    parseString(builder_, level_ + 1);
    return true;
  }

  // identified_by_clause set_encryption_key_3_0_1_1
  private static boolean set_encryption_key_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_encryption_key_3_0_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    result_ = result_ && set_encryption_key_3_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // set_encryption_key_3_0_1_1_0?
  private static boolean set_encryption_key_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_encryption_key_3_0_1_1")) return false;
    // The MIGRATE USING tail is optional, so this always succeeds.
    set_encryption_key_3_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // MIGRATE USING STRING_LITERAL
  private static boolean set_encryption_key_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_encryption_key_3_0_1_1_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords are needed, followed by a string literal. On any failure the rollback restores
    // MIGRATE.
    result_ = consumeTokens(builder_, 0, ORA_MIGRATE, ORA_USING);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // system_parameter_name OP_EQ simple_expression set_parameter_clause_3 set_parameter_clause_4 set_parameter_clause_5 set_parameter_clause_6
  static boolean set_parameter_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = system_parameter_name(builder_, level_ + 1);
    // The rule is pinned once a parameter name is parsed. After that it never rolls back and
    // always returns true, recording errors for the parts that are missing.
    pinned_ = result_; // pin = 1
    // A missing OP_EQ is reported but does not stop parsing. The later parts still run because
    // pinned_ is true.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_OP_EQ));
    // The call is made before result_ is checked. This way the expression and the following parts
    // are parsed even when an earlier part failed, and only the overall result turns false.
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && report_error_(builder_, set_parameter_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, set_parameter_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, set_parameter_clause_5(builder_, level_ + 1)) && result_;
    // This last part has no report_error_, so no error is raised for it. It always succeeds in any
    // case, because it is optional.
    result_ = pinned_ && set_parameter_clause_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA simple_expression)*
  private static boolean set_parameter_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_3")) return false;
    // The loop stops on the first failed COMMA simple_expression. It also stops if an iteration
    // consumed nothing, which would otherwise loop forever. For example, if the offset is 40
    // before and after a match, the guard reports it and exits.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!set_parameter_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "set_parameter_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so this always succeeds.
    return true;
  }

  // COMMA simple_expression
  private static boolean set_parameter_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_3_0")) return false;
    return set_parameter_clause_3_0_0(builder_, level_ + 1);
  }

  // COMMA simple_expression
  private static boolean set_parameter_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_3_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // set_parameter_clause_4_0?
  private static boolean set_parameter_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_4")) return false;
    set_parameter_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // COMMENT OP_EQ STRING_LITERAL
  private static boolean set_parameter_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_4_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // COMMENT, OP_EQ and a string literal must all match. Otherwise everything from COMMENT is
    // rolled back and the clause is treated as absent.
    result_ = consumeToken(builder_, ORA_COMMENT);
    result_ = result_ && consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFERRED?
  private static boolean set_parameter_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_5")) return false;
    // DEFERRED is optional, and the result is ignored.
    consumeToken(builder_, ORA_DEFERRED);
    return true;
  }

  // set_parameter_clause_6_0?
  private static boolean set_parameter_clause_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_6")) return false;
    set_parameter_clause_6_0(builder_, level_ + 1);
    return true;
  }

  // set_parameter_clause_6_0_0*
  private static boolean set_parameter_clause_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_6_0")) return false;
    // Same zero-progress guard as set_parameter_clause_3. Repetition ends when an element fails or
    // consumes no tokens.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!set_parameter_clause_6_0_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "set_parameter_clause_6_0");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // set_parameter_clause_6_0_0_0
  private static boolean set_parameter_clause_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_6_0_0")) return false;
    return set_parameter_clause_6_0_0_0(builder_, level_ + 1);
  }

}
