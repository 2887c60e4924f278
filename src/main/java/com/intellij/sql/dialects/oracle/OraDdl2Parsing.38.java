package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Hand-shaped recursive-descent rules for Oracle RECOVER and GRANT statements. Each numbered
 * helper parses one piece of the grammar shown in its comment. Every rule first checks the
 * recursion guard under its own name, and returns false without consuming anything when that check
 * fails.
 */
public class OraDdl2Parsing {

  // using backup controlfile
  private static boolean full_database_recovery_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three keywords or none: a partial "USING BACKUP" rolls back to before USING.
    result_ = consumeTokens(builder_, 0, ORA_USING, ORA_BACKUP, ORA_CONTROLFILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // recover [automatic] [from string]
  //     ((full_database_recovery|partial_database_recovery|logfile string) (test|allow number corruption|parallel_clause)*
  //      | continue [default] | cancel)
  static boolean general_recovery(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_recovery")) return false;
    // Cheap look-ahead before any marker is created: input not starting with RECOVER fails at
    // once.
    if (!nextTokenIs(builder_, ORA_RECOVER)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_RECOVER);
    result_ = result_ && general_recovery_1(builder_, level_ + 1);
    result_ = result_ && general_recovery_2(builder_, level_ + 1);
    result_ = result_ && general_recovery_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [automatic]
  private static boolean general_recovery_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_recovery_1")) return false;
    // Optional keyword: its result is ignored, so this always returns true.
    consumeToken(builder_, ORA_AUTOMATIC);
    return true;
  }

  // [from string]
  private static boolean general_recovery_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_recovery_2")) return false;
    general_recovery_2_0(builder_, level_ + 1);
    return true;
  }

  // from string
  private static boolean general_recovery_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_recovery_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "FROM" without a string rolls back here, leaving FROM unconsumed. The following required
    // target then has to match starting at FROM.
    result_ = consumeToken(builder_, ORA_FROM);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (recovery target with options) | continue [default] | cancel
  private static boolean general_recovery_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_recovery_3")) return false;
    boolean result_ = false;
    result_ = general_recovery_3_0(builder_, level_ + 1);
    return result_;
  }

  // (recovery target with options) | continue [default] | cancel
  private static boolean general_recovery_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_recovery_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = general_recovery_3_0_0(builder_, level_ + 1);
    // Ordered choice: the first alternative that succeeds wins. Each failed alternative has rolled
    // back its own tokens before the next is tried.
    if (!result_) result_ = general_recovery_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_CANCEL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (full_database_recovery|partial_database_recovery|logfile string) (test|allow number corruption|parallel_clause)*
  private static boolean general_recovery_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_recovery_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = general_recovery_3_0_0_0(builder_, level_ + 1);
    result_ = result_ && general_recovery_3_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // full_database_recovery|partial_database_recovery|logfile string
  private static boolean general_recovery_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_recovery_3_0_0_0")) return false;
    boolean result_ = false;
    result_ = general_recovery_3_0_0_0_0(builder_, level_ + 1);
    return result_;
  }

  // full_database_recovery|partial_database_recovery|logfile string
  private static boolean general_recovery_3_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_recovery_3_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Whole-database recovery is tried before partial recovery, and "logfile string" is tried
    // last.
    result_ = full_database_recovery(builder_, level_ + 1);
    if (!result_) result_ = partial_database_recovery(builder_, level_ + 1);
    if (!result_) result_ = general_recovery_3_0_0_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // logfile 's'
  private static boolean general_recovery_3_0_0_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_recovery_3_0_0_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LOGFILE);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (test|allow number corruption|parallel_clause)*
  private static boolean general_recovery_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_recovery_3_0_0_1")) return false;
    // Zero repetitions are allowed, so this wrapper always returns true.
    general_recovery_3_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  // (test|allow number corruption|parallel_clause)*
  private static boolean general_recovery_3_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_recovery_3_0_0_1_0")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!general_recovery_3_0_0_1_0_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // The loop stops if an item succeeds without moving the offset. For example, staying at
      // offset 42 triggers the empty-element guard once instead of looping forever.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "general_recovery_3_0_0_1_0");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // test|allow number corruption|parallel_clause
  private static boolean general_recovery_3_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_recovery_3_0_0_1_0_0")) return false;
    boolean result_ = false;
    result_ = general_recovery_3_0_0_1_0_0_0(builder_, level_ + 1);
    return result_;
  }

  // test|allow number corruption|parallel_clause
  private static boolean general_recovery_3_0_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_recovery_3_0_0_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TEST);
    if (!result_) result_ = general_recovery_3_0_0_1_0_0_0_1(builder_, level_ + 1);
    // The parallel clause is tried only after TEST and the ALLOW form have failed.
    if (!result_) result_ = OraDdlParsing.parallel_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // allow number corruption
  private static boolean general_recovery_3_0_0_1_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_recovery_3_0_0_1_0_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALLOW, a number and CORRUPTION must all be present. "ALLOW 3" alone rolls back to before
    // ALLOW, which ends the option loop at that point.
    result_ = consumeToken(builder_, ORA_ALLOW);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_CORRUPTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // continue [default]
  private static boolean general_recovery_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_recovery_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CONTINUE may be followed by an optional DEFAULT. The helper always succeeds, so plain
    // CONTINUE is accepted.
    result_ = consumeToken(builder_, ORA_CONTINUE);
    result_ = result_ && general_recovery_3_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [default]
  private static boolean general_recovery_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_recovery_3_0_1_1")) return false;
    // Optional DEFAULT: its result is ignored, so this always returns true.
    consumeToken(builder_, ORA_DEFAULT);
    return true;
  }

  // grant grant_topic (, grant_topic)* [on_object_clause] to grantee_clause (with (hierarchy|grant|admin) option)*
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement")) return false;
    // Look-ahead on GRANT avoids creating a marker and an error section for other statements.
    if (!nextTokenIs(builder_, ORA_GRANT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_GRANT);
    result_ = result_ && grant_topic(builder_, level_ + 1);
    // The statement is pinned after the first topic. From here on, failures are reported as errors
    // in place instead of backtracking out of the statement.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, grant_statement_2(builder_, level_ + 1));
    // pinned_ comes first and result_ comes last. This lets each later part still be parsed and
    // reported after an earlier part has failed.
    result_ = pinned_ && report_error_(builder_, grant_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, grantee_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && grant_statement_6(builder_, level_ + 1) && result_;
    // If the last finished node starts where this statement started and its type already extends
    // ORA_GRANT_STATEMENT, this marker is dropped. That stops the same text from being wrapped
    // twice in a grant statement node.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_GRANT_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(ORA_GRANT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to the caller even when result_ is false, so callers do
    // not try other statement kinds on the same text.
    return result_ || pinned_;
  }

  // (, grant_topic)*
  private static boolean grant_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grant_statement_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same no-progress check as the other repetition loops: a successful but empty iteration
      // ends the loop.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "grant_statement_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ,<<grant_topic>>
  private static boolean grant_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_2_0")) return false;
    boolean result_ = false;
    result_ = grant_statement_2_0_0(builder_, level_ + 1);
    return result_;
  }

  // ,<<grant_topic>>
  private static boolean grant_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each extra topic must be introduced by a comma. A trailing comma with no topic rolls back to
    // before the comma and ends the list.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && grant_topic(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [<<on_object_clause>>]
  private static boolean grant_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_3")) return false;
    // The ON clause is optional: its result is ignored, and this step always succeeds.
    on_object_clause(builder_, level_ + 1);
    return true;
  }

  // (with (hierarchy|grant|admin) option)*
  private static boolean grant_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_6")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grant_statement_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // The no-progress check ends the loop if an option clause matches without consuming text.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "grant_statement_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // with (hierarchy|grant|admin) option
  private static boolean grant_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_6_0")) return false;
    boolean result_ = false;
    result_ = grant_statement_6_0_0(builder_, level_ + 1);
    return result_;
  }

  // with (hierarchy|grant|admin) option
  private static boolean grant_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_WITH);
    result_ = result_ && grant_statement_6_0_0_1(builder_, level_ + 1);
    // WITH must be followed by one of the three keywords and then OPTION. Otherwise the whole
    // clause rolls back and the repetition stops.
    result_ = result_ && consumeToken(builder_, ORA_OPTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (hierarchy|grant|admin)
  private static boolean grant_statement_6_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_6_0_0_1")) return false;
    boolean result_ = false;
    result_ = grant_statement_6_0_0_1_0(builder_, level_ + 1);
    return result_;
  }

  // hierarchy|grant|admin
  private static boolean grant_statement_6_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_6_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_HIERARCHY);
    // GRANT is reused here as the middle word of WITH GRANT OPTION. It is read as a keyword inside
    // this clause, not as a new statement.
    if (!result_) result_ = consumeToken(builder_, ORA_GRANT);
    if (!result_) result_ = consumeToken(builder_, ORA_ADMIN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // system_privilege | (all [privileges] | object_privilege) [column list] | role reference
  static boolean grant_topic(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_topic")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order. A system privilege is checked before ALL/object privileges,
    // and a role reference is tried only when both fail.
    result_ = OraOtherParsing.system_privilege(builder_, level_ + 1);
    if (!result_) result_ = grant_topic_1(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (all [privileges] | object_privilege) [column list]
  private static boolean grant_topic_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_topic_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grant_topic_1_0(builder_, level_ + 1);
    // The column list is optional, so this step never fails once the privilege part has matched.
    result_ = result_ && grant_topic_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // all [privileges] | object_privilege
  private static boolean grant_topic_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_topic_1_0")) return false;
    boolean result_ = false;
    result_ = grant_topic_1_0_0(builder_, level_ + 1);
    return result_;
  }

  // all [privileges] | object_privilege
  private static boolean grant_topic_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_topic_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grant_topic_1_0_0_0(builder_, level_ + 1);
    // Object privileges are tried only when the ALL form fails to start.
    if (!result_) result_ = OraOtherParsing.object_privilege(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // all [privileges]
  private static boolean grant_topic_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_topic_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ALL);
    // PRIVILEGES after ALL is optional, so a bare ALL is accepted.
    result_ = result_ && grant_topic_1_0_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [privileges]
  private static boolean grant_topic_1_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_topic_1_0_0_0_1")) return false;
    consumeToken(builder_, ORA_PRIVILEGES);
    return true;
  }

  // [column list]
  private static boolean grant_topic_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_topic_1_1")) return false;
    OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // <<grantee_clause_0>> <<grantee_clause_1>>
  public static boolean grantee_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The "<grantee clause>" string is passed to the error section as its display name. The outer
    // grant section passes null instead.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<grantee clause>");
    result_ = grantee_clause_0(builder_, level_ + 1);
    // Pin at the first element. Once a grantee is recognised, the clause node is finished even if
    // grantee_clause_1 fails, and the method returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && grantee_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_GRANTEE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // public | <<grantee_clause_0_0_1>> | role reference
  private static boolean grantee_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_clause_0")) return false;
    boolean result_ = false;
    result_ = grantee_clause_0_0(builder_, level_ + 1);
    return result_;
  }

  // public | <<grantee_clause_0_0_1>> | role reference
  private static boolean grantee_clause_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee_clause_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PUBLIC is tried first, then grantee_clause_0_0_1, and a role reference last.
    result_ = consumeToken(builder_, ORA_PUBLIC);
    if (!result_) result_ = grantee_clause_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
