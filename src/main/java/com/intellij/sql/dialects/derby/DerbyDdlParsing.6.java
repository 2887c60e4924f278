package com.intellij.sql.dialects.derby;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class DerbyDdlParsing {
  /* ********************************************************** */
  // DROP PROCEDURE procedure_reference
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_PROCEDURE);
    // Once DROP and PROCEDURE are both consumed the rule is pinned: any later failure still yields
    // a DERBY_DROP_PROCEDURE_STATEMENT node with an error, not a rollback.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // A node already completed at this same start offset whose type extends the statement type is
    // kept as is, so the statement is not wrapped twice; the outer marker is dropped instead.
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_PROCEDURE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // Only an unpinned failure rewinds; this happens when the second keyword is not PROCEDURE,
      // letting drop_statement try the next alternative from the same DROP token.
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_PROCEDURE_STATEMENT);
    }
    // Returns true if the statement was pinned after DROP SCHEMA, even when the reference or
    // RESTRICT is missing, so callers see a partial statement as matched and do not try other
    // alternatives.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Pinned counts as success for the caller, so a malformed DROP PROCEDURE stops the search in
    // drop_statement.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP ROLE role_reference
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_ROLE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP SCHEMA schema_reference RESTRICT
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_SCHEMA);
    pinned_ = result_;
    // report_error_ records a missing schema reference as an error without stopping the rule,
    // since the keywords were pinned.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE));
    // RESTRICT is still attempted after a failed schema reference because the statement is pinned;
    // result_ is kept last so the token is consumed even when the reference already failed,
    // letting the parser resync on it.
    result_ = pinned_ && consumeToken(builder_, DERBY_RESTRICT) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP SEQUENCE sequence_reference RESTRICT
  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_SEQUENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE));
    result_ = pinned_ && consumeToken(builder_, DERBY_RESTRICT) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_SEQUENCE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_SEQUENCE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // drop_function_statement | drop_index_statement | drop_procedure_statement | drop_role_statement
  //                                  | drop_schema_statement | drop_sequence_statement | drop_synonym_statement | drop_table_statement
  //                                  | drop_trigger_statement | drop_type_statement | drop_view_statement
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    // Unlike the single statements, this choice has no pin or error section: it either matches one
    // alternative or rewinds completely.
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first one returning true wins. Each sub-rule returns
    // true once its two leading keywords are matched, so the second keyword alone selects the
    // branch and the order only matters for rules sharing it.
    result_ = drop_function_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_type_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // A child rule that already produced a node extending DERBY_DROP_STATEMENT at the same offset
    // is reused rather than nested in another drop-statement node.
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DERBY_DROP_STATEMENT);
    }
    else {
      // No alternative matched, so no tokens are consumed and the caller sees false.
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // DROP SYNONYM synonym_reference
  public static boolean drop_synonym_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_synonym_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_SYNONYM);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SYNONYM_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_SYNONYM_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_SYNONYM_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP TABLE table_reference
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_TABLE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP TRIGGER trigger_reference
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_TRIGGER);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_TRIGGER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_TRIGGER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP TYPE type_reference RESTRICT
  public static boolean drop_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_TYPE);
    pinned_ = result_;
    // A missing type reference is reported but parsing continues to RESTRICT, as in
    // drop_schema_statement.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
    result_ = pinned_ && consumeToken(builder_, DERBY_RESTRICT) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_TYPE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_TYPE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP VIEW table_reference
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_VIEW);
    pinned_ = result_;
    // A view is dropped through a table reference; no separate view reference element type is used
    // here.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_VIEW_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // FETCH (FIRST | NEXT) (rows_only | fetch_first_clause_2_0_1_0 rows_only)
  static boolean fetch_first_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_first_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_FETCH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_FETCH);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, fetch_first_clause_1(builder_, level_ + 1));
    // After FETCH the clause is pinned, so the row-count tail is parsed even if FIRST/NEXT was
    // missing, and the clause counts as matched for the caller.
    result_ = pinned_ && fetch_first_clause_2(builder_, level_ + 1) && result_;
    // This rule creates no node of its own: on success its marker is only dropped, leaving the
    // consumed tokens and child nodes in the parent.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (FIRST | NEXT)
  private static boolean fetch_first_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_first_clause_1")) return false;
    return fetch_first_clause_1_0(builder_, level_ + 1);
  }

  // FIRST | NEXT
  private static boolean fetch_first_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_first_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FIRST is tried before NEXT; the two are interchangeable, and neither produces a node.
    result_ = consumeToken(builder_, DERBY_FIRST);
    if (!result_) result_ = consumeToken(builder_, DERBY_NEXT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (rows_only | fetch_first_clause_2_0_1_0 rows_only)
  private static boolean fetch_first_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_first_clause_2")) return false;
    return fetch_first_clause_2_0(builder_, level_ + 1);
  }

  // rows_only | fetch_first_clause_2_0_1_0 rows_only
  private static boolean fetch_first_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_first_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The bare rows_only form is tried first; if it fails, the fallback reparses from the same
    // position with a leading count before rows_only.
    result_ = rows_only(builder_, level_ + 1);
    if (!result_) result_ = fetch_first_clause_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // fetch_first_clause_2_0_1_0 rows_only
  private static boolean fetch_first_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_first_clause_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both parts must match, otherwise the rollback below restores the position so
    // fetch_first_clause_2_0 can report failure without partial consumption.
    result_ = fetch_first_clause_2_0_1_0(builder_, level_ + 1);
    result_ = result_ && rows_only(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
