package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdlParsing {

  /*
   * DROP OUTLINE outline
   */
  public static boolean drop_outline_statement(PsiBuilder builder_, int level_) {
    // Returns false without consuming anything once nesting gets too deep, so drop_statement goes
    // on to its next alternative.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_outline_statement")) return false;
    // Cheap check before a marker is created. Any input not starting with DROP is rejected here
    // with nothing to roll back.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The offset where this rule starts. It is used below to tell whether the latest finished node
    // covers exactly this statement.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path from here reaches the matching exit call before returning, so the section is
    // always closed. Keep it that way if an early return is ever added.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_OUTLINE);
    // From here on the statement counts as recognised. Even if the outline name is missing, the
    // marker is completed and the method returns true instead of rolling back.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_OUTLINE_REFERENCE);
    // The latest finished node is only looked at on success. A failed parse must never drop the
    // marker.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the node just finished already starts here and is of this statement type, or extends it,
    // the outer marker is dropped so the same statement is not wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_DROP_OUTLINE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // Rollback happens only when DROP OUTLINE itself did not match. This restores the input so
      // drop_statement can try its remaining alternatives.
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_DROP_OUTLINE_STATEMENT);
    }
    // The returned value replaces result_, so the section exit gets the final say on success.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete statement still returns true. This stops drop_statement from trying
    // later alternatives on input that already began with DROP OUTLINE.
    return result_ || pinned_;
  }

  /*
   * DROP PACKAGE [ BODY ] name
   */
  public static boolean drop_package_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_package_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_PACKAGE);
    pinned_ = result_;
    // The optional BODY step goes through report_error_, so a failure there is recorded without
    // skipping the name that follows.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_package_statement_2(builder_, level_ + 1));
    // pinned_ comes first and result_ last. Because of this order, the package name is still
    // parsed after an earlier step failed, as long as DROP PACKAGE was consumed.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_DROP_PACKAGE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_DROP_PACKAGE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ BODY ]
  private static boolean drop_package_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_package_statement_2")) return false;
    // Whether BODY is present does not matter. This step returns true either way, unless the
    // recursion guard trips.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BODY);
    return true;
  }

  /*
   * DROP PROCEDURE name
   */
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_PROCEDURE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_DROP_PROCEDURE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_DROP_PROCEDURE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
   * DROP PROFILE profile_name [ CASCADE ]
   */
  public static boolean drop_profile_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_profile_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_PROFILE);
    pinned_ = result_;
    // A missing profile name is reported, and parsing goes on to the optional CASCADE.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PROFILE_REFERENCE));
    // Same order as for packages: CASCADE is still tried after a missing name, because result_ is
    // checked last.
    result_ = pinned_ && drop_profile_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_DROP_PROFILE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_DROP_PROFILE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ CASCADE ]
  private static boolean drop_profile_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_profile_statement_3")) return false;
    // Optional keyword. The result is ignored and the step succeeds whether or not CASCADE
    // follows.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CASCADE);
    return true;
  }

  /*
   * DROP RESTORE POINT restore_point_name
   */
  public static boolean drop_restore_point_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_restore_point_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both keywords after DROP must be present for pinning. If only RESTORE follows DROP, result_
    // is false and the whole attempt is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_RESTORE, OraTypes.ORA_POINT);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_RESTORE_POINT_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_DROP_RESTORE_POINT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_DROP_RESTORE_POINT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
   * DROP ROLE role
   */
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_ROLE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_DROP_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_DROP_ROLE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
   * DROP ROLLBACK SEGMENT rollback_segment
   */
  public static boolean drop_rollback_segment_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_rollback_segment_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Same rule as for restore points: DROP ROLLBACK without SEGMENT is not pinned and is rolled
    // back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_ROLLBACK, OraTypes.ORA_SEGMENT);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_DROP_ROLLBACK_SEGMENT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_DROP_ROLLBACK_SEGMENT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
   * DROP SEQUENCE sequence_name
   */
  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_SEQUENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_DROP_SEQUENCE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_DROP_SEQUENCE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
   * Drop Statements:
   *    Cluster                 | Context
   *    Database Link           | Database
   *    Dimension               | Directory
   *    Disk Group              | Edition
   *    Flashback Archive       | Function
   *    Index Type              | Index
   *    Java                    | Library
   *    Materialized View Log   | Materialized View
   *    Operator                | Outline
   *    Package                 | Procedure
   *    Profile                 | Restore Point
   *    Role                    | Rollback Segment
   *    Sequence                | Synonym
   *    Tablespace              | Table
   *    Trigger                 | Type
   *    Type Body               | User
   *    View                    |
   */
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    // This rule has no pin. It either wraps the successful alternative or restores the input
    // completely.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order, and the first one that returns true is kept. Each
    // pinned alternative returns true once its leading keywords match, so an alternative whose
    // leading keywords form a prefix of a later one's would hide that later one.
    result_ = drop_cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_context_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_database_link_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_database_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_dimension_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_directory_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_diskgroup_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_edition_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_flashback_archive_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_function_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_indextype_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_java_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_library_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_materialized_view_log_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_materialized_view_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_operator_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_outline_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_package_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_profile_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_restore_point_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_rollback_segment_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_type_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_type_body_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_user_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the chosen alternative's node already extends the generic drop statement type, no extra
    // wrapper is added around it.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_DROP_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(OraTypes.ORA_DROP_STATEMENT);
    }
    else {
      // No alternative matched, so every token consumed by the failed attempts is given back.
      marker_.rollbackTo();
    }
    // Unlike the individual statements, this returns false on failure, because nothing here is
    // ever pinned.
    return result_;
  }

  /*
   * DROP [PUBLIC] SYNONYM [ schema . ]synonym [ FORCE ]
   */
  public static boolean drop_synonym_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_synonym_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The leading DROP is consumed on its own so that the optional PUBLIC can sit between it and
    // SYNONYM.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DROP);
    result_ = result_ && drop_synonym_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SYNONYM);
    // Pinning waits until SYNONYM itself is consumed. "DROP PUBLIC" followed by anything else is
    // rolled back, including the PUBLIC already taken.
    pinned_ = result_;
    // A missing synonym name is reported, and FORCE is still tried afterwards.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE));
    // result_ is placed last so a failed name does not short-circuit the FORCE step.
    result_ = pinned_ && drop_synonym_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_DROP_SYNONYM_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_DROP_SYNONYM_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [PUBLIC]
  private static boolean drop_synonym_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_synonym_statement_1")) return false;
    // PUBLIC is optional. This step always succeeds unless the recursion guard trips, so a missing
    // PUBLIC never fails the statement.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PUBLIC);
    return true;
  }

  // [ FORCE ]
  private static boolean drop_synonym_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_synonym_statement_4")) return false;
    // FORCE is optional, so a statement ending right after the synonym name is still complete.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
    return true;
  }

}
