package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeToken;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeTokens;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.empty_element_parsed_guard_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.enterErrorRecordingSection;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.exitErrorRecordingSection;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.nextTokenIs;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseReference;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseSimpleExpression;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.recursion_guard_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.report_error_;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parsing rules for Oracle DDL statements. A rule that does not match returns false and rewinds
 * its tokens. Statement rules that have passed their pin point still return true.
 */
public class OraDdlParsing {

  /* ********************************************************** */
  // CREATE PROFILE profile_reference profile_options
  public static boolean create_profile_statement(PsiBuilder builder_, int level_) {
    // level_ grows by one on each nested call, and the guard ends the rule with false when nesting
    // gets too deep.
    if (!recursion_guard_(builder_, level_, "create_profile_statement")) return false;
    // A cheap first-token check runs before any marker or error section is created.
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This is the offset of CREATE, compared with the start of the latest done marker below.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // This is closed by the exit call below. No early return may be placed between the two, or the
    // section is left open.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_PROFILE);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PROFILE_REFERENCE);
    // The pin point is the profile reference: CREATE PROFILE and a name commit the parser to this
    // rule.
    pinned_ = result_;
    result_ = result_ && profile_options(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the last finished node starts at this statement's first offset and its type already
    // extends the statement type, that node already covers the statement, so the outer marker is
    // dropped rather than wrapping it twice.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ORA_CREATE_PROFILE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // The rule failed before the pin point, so every consumed token is rewound and the caller
      // can try another statement rule from the same offset.
      marker_.rollbackTo();
    }
    else {
      // This is reached on success or on failure after the pin. In the failure case the partial
      // statement is still closed as a node, so its errors stay inside it.
      marker_.done(ORA_CREATE_PROFILE_STATEMENT);
    }
    // The returned result already reflects pinned_, so the final return still uses both flags.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once pinned, the rule reports success even when the tail failed, so callers do not backtrack
    // over a statement whose name was already read.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE RESTORE POINT restore_point_reference [AS OF ( TIMESTAMP | SCN ) expr]
  //     [PRESERVE | GUARANTEE FLASHBACK DATABASE]
  public static boolean create_restore_point_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_RESTORE, ORA_POINT);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_RESTORE_POINT_REFERENCE);
    pinned_ = result_;
    // report_error_ records a failure of the AS OF part without stopping the statement. That part
    // returns false only when the depth guard trips.
    result_ = result_ && report_error_(builder_, create_restore_point_statement_4(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so the PRESERVE/GUARANTEE part is still parsed
    // after an earlier failure and recovery can move past a broken AS OF clause.
    result_ = pinned_ && create_restore_point_statement_5(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ORA_CREATE_RESTORE_POINT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_CREATE_RESTORE_POINT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [AS OF ( TIMESTAMP | SCN ) expr]
  private static boolean create_restore_point_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement_4")) return false;
    // The result is ignored because the clause is optional. Its own marker rewinds any partial
    // match.
    create_restore_point_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // AS OF ( TIMESTAMP | SCN ) expr
  private static boolean create_restore_point_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement_4_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_AS, ORA_OF);
    result_ = result_ && create_restore_point_statement_4_0_2(builder_, level_ + 1);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    // A partial match such as AS OF SCN with no expression rewinds to before AS, so the statement
    // sees no clause at all.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TIMESTAMP|SCN
  private static boolean create_restore_point_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement_4_0_2")) return false;
    boolean result_;
    result_ = create_restore_point_statement_4_0_2_0(builder_, level_ + 1);
    return result_;
  }

  // TIMESTAMP
  //    | SCN
  private static boolean create_restore_point_statement_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement_4_0_2_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    // TIMESTAMP and SCN are distinct single tokens, so at most one of them can match.
    result_ = consumeToken(builder_, ORA_TIMESTAMP);
    if (!result_) {
      result_ = consumeToken(builder_, ORA_SCN);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [PRESERVE | GUARANTEE FLASHBACK DATABASE]
  private static boolean create_restore_point_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement_5")) return false;
    create_restore_point_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // PRESERVE | GUARANTEE FLASHBACK DATABASE
  private static boolean create_restore_point_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement_5_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PRESERVE);
    if (!result_) {
      // The three-token form is tried only when PRESERVE is absent.
      result_ = create_restore_point_statement_5_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // GUARANTEE FLASHBACK DATABASE
  private static boolean create_restore_point_statement_5_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement_5_0_1")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    // All three tokens are required. GUARANTEE FLASHBACK alone rewinds.
    result_ = consumeTokens(builder_, 0, ORA_GUARANTEE, ORA_FLASHBACK, ORA_DATABASE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE ROLE role_reference [ NOT IDENTIFIED | IDENTIFIED ( BY password | EXTERNALLY | GLOBALLY | USING package_reference ) ]
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_ROLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    // The pin is set after the role reference, so CREATE ROLE r with a malformed IDENTIFIED part
    // still yields a role statement node.
    pinned_ = result_;
    result_ = result_ && create_role_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ORA_CREATE_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_CREATE_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ NOT IDENTIFIED | IDENTIFIED ( BY password | EXTERNALLY | GLOBALLY | USING package_reference ) ]
  private static boolean create_role_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3")) return false;
    // The result is ignored because the IDENTIFIED part is optional.
    create_role_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // NOT IDENTIFIED | IDENTIFIED ( BY password | EXTERNALLY | GLOBALLY | USING package_reference )
  private static boolean create_role_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    // The two branches start with different tokens, NOT and IDENTIFIED, so their order does not
    // change which one matches.
    result_ = create_role_statement_3_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = create_role_statement_3_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT IDENTIFIED
  private static boolean create_role_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    // NOT without IDENTIFIED rewinds and leaves NOT for the caller.
    result_ = consumeTokens(builder_, 0, ORA_NOT, ORA_IDENTIFIED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IDENTIFIED ( BY password | EXTERNALLY | GLOBALLY | USING package_reference )
  private static boolean create_role_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_1")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_IDENTIFIED);
    // IDENTIFIED must be followed by one of the four forms. Otherwise the keyword is rewound too.
    result_ = result_ && create_role_statement_3_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( BY password | EXTERNALLY | GLOBALLY | USING package_reference )
  private static boolean create_role_statement_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_1_1")) return false;
    return create_role_statement_3_0_1_1_0(builder_, level_ + 1);
  }

  // BY password | EXTERNALLY | GLOBALLY | USING package_reference
  private static boolean create_role_statement_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_1_1_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    // BY and USING need a following operand. EXTERNALLY and GLOBALLY are single tokens.
    result_ = create_role_statement_3_0_1_1_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = create_role_statement_3_0_1_1_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ORA_EXTERNALLY);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ORA_GLOBALLY);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BY password
  private static boolean create_role_statement_3_0_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_1_1_0_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BY);
    // The password value is parsed by the shared rule in OraOtherParsing.
    result_ = result_ && OraOtherParsing.password_value(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USING package_reference
  private static boolean create_role_statement_3_0_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_1_1_0_1")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_USING);
    // USING takes a package reference, not a plain name.
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE [PUBLIC] ROLLBACK SEGMENT rollback_segment_reference [ TABLESPACE tablespace_reference | storage_clause ]...
  public static boolean create_rollback_segment_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rollback_segment_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    // PUBLIC sits between CREATE and ROLLBACK and is optional. This call returns false only when
    // the depth guard trips.
    result_ = result_ && create_rollback_segment_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_ROLLBACK, ORA_SEGMENT);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE);
    // The pin comes after the segment reference, once CREATE [PUBLIC] ROLLBACK SEGMENT and a name
    // are read.
    pinned_ = result_;
    result_ = result_ && create_rollback_segment_statement_5(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ORA_CREATE_ROLLBACK_SEGMENT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_CREATE_ROLLBACK_SEGMENT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [PUBLIC]
  private static boolean create_rollback_segment_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rollback_segment_statement_1")) return false;
    consumeToken(builder_, ORA_PUBLIC);
    return true;
  }

  // [ TABLESPACE tablespace_reference | storage_clause ]...
  private static boolean create_rollback_segment_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rollback_segment_statement_5")) return false;
    // Zero options is valid, so the result is ignored.
    create_rollback_segment_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // [ TABLESPACE tablespace_reference | storage_clause ]...
  private static boolean create_rollback_segment_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rollback_segment_statement_5_0")) return false;
    // Each pass parses one TABLESPACE or storage option. With TABLESPACE ts followed by a storage
    // clause the loop runs twice and stops at the first token that starts neither.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_rollback_segment_statement_5_0_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an option matched but consumed nothing, the guard records it and the loop stops instead
      // of spinning forever at the same offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_rollback_segment_statement_5_0");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ( TABLESPACE tablespace_reference | storage_clause )
  private static boolean create_rollback_segment_statement_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rollback_segment_statement_5_0_0")) return false;
    return create_rollback_segment_statement_5_0_0_0(builder_, level_ + 1);
  }

  // TABLESPACE tablespace_reference | storage_clause
  private static boolean create_rollback_segment_statement_5_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rollback_segment_statement_5_0_0_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    // TABLESPACE is tried first. Storage_clause is parsed only when that branch fails and has
    // rewound.
    result_ = create_rollback_segment_statement_5_0_0_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = storage_clause(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TABLESPACE tablespace_reference
  private static boolean create_rollback_segment_statement_5_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rollback_segment_statement_5_0_0_0_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    // TABLESPACE without a reference rewinds the keyword, so the loop ends there.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE SCHEMA AUTHORIZATION schema_reference, followed by any number of inner statements
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // All three keywords are required before the schema reference.
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_SCHEMA, ORA_AUTHORIZATION);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    // The pin comes after the schema reference. A failure in the inner statements still produces a
    // schema statement node.
    pinned_ = result_;
    result_ = result_ && create_schema_statement_4(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ORA_CREATE_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_CREATE_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // any number of inner statements
  private static boolean create_schema_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // The loop ends at the first position where no inner statement matches. Zero inner
      // statements still succeed.
      if (!create_schema_statement_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An inner statement that matched without consuming input stops the loop here to avoid an
      // endless repeat.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_schema_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // one inner statement
  private static boolean create_schema_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_4_0")) return false;
    return create_schema_statement_4_0_0(builder_, level_ + 1);
  }

}
