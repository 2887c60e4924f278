package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.oracle.OracleElementTypes.Extra;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Hand-written recursive-descent rules for Oracle ALTER statements on outlines, packages,
 * procedures, profiles, resource cost and roles. Each rule takes the builder and a nesting level_,
 * and passes level_ + 1 to every sub-rule so recursion_guard_ sees the depth.
 */
public class OraDdl2Parsing {

  /**
   * ALTER OUTLINE
   * : ALTER OUTLINE (PUBLIC | PRIVATE)? reference alter_outline_instruction*
   * ;
   */
  public static boolean alter_outline_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_outline_statement")) {
      return false;
    }
    // A cheap check on the first token returns false before any marker or error section is
    // created, so a non-ALTER input costs nothing.
    if (!nextTokenIs(builder_, ORA_ALTER)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_OUTLINE);
    // pinned_ takes the keyword match result. Once it is true, the marker is always closed as this
    // statement type and the method returns true even if later parts fail. A broken statement is
    // then kept with its errors, and a caller trying ALTER alternatives in turn does not move on
    // to the next one.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, alter_outline_statement_2(builder_, level_ + 1));
    // pinned_ && part && result_ evaluates the part before the earlier result. Each later part is
    // still parsed and reported after an earlier one failed, instead of being skipped.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, Extra.ORA_OUTLINE_REFERENCE)) && result_;
    result_ = pinned_ && alter_outline_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the latest finished node starts at this statement's offset and its type already extends
    // the statement type, the outer marker is dropped. This avoids wrapping a node in another node
    // of the same kind.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ORA_ALTER_OUTLINE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_ALTER_OUTLINE_STATEMENT);
    }
    // The error section is closed with both flags, and its result is returned together with
    // pinned_. A pinned statement therefore reports success even with errors inside.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * (PUBLIC | PRIVATE)?
   */
  private static boolean alter_outline_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_outline_statement_2")) {
      return false;
    }
    // The optional group ignores the inner result and always succeeds. A missing PUBLIC or PRIVATE
    // is not an error.
    alter_outline_statement_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * PUBLIC | PRIVATE
   */
  private static boolean alter_outline_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_outline_statement_2_0")) {
      return false;
    }
    boolean result_ = false;
    // The marker is rolled back when neither keyword matches, so a failed alternative consumes
    // nothing.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PUBLIC);
    if (!result_) {
      result_ = consumeToken(builder_, ORA_PRIVATE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * alter_outline_instruction*
   */
  private static boolean alter_outline_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_outline_statement_4")) {
      return false;
    }
    // The loop stops when an iteration succeeds without advancing the offset. Without this, a rule
    // matching empty input would spin forever. empty_element_parsed_guard_ is called in that case.
    int offset_ = builder_.getCurrentOffset();
    while (alter_outline_instruction(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_outline_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero instructions is valid, so the repetition always succeeds unless the recursion guard
    // rejects it.
    return true;
  }

  /**
   * ALTER PACKAGE
   * : ALTER PACKAGE reference COMPILE DEBUG? (PACKAGE | SPECIFICATION | BODY) compiler_parameters_clause* (REUSE SETTINGS)?
   * ;
   */
  public static boolean alter_package_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_statement")) {
      return false;
    }
    if (!nextTokenIs(builder_, ORA_ALTER)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_PACKAGE);
    pinned_ = result_; // pin = 2
    // The reference is parsed only when both keywords matched. At this point that is the same
    // condition as pinned_.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Extra.ORA_PACKAGE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_COMPILE)) && result_;
    // DEBUG is optional, but its wrapper still goes through report_error_ like the required parts.
    result_ = pinned_ && report_error_(builder_, alter_package_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, alter_package_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, alter_package_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_package_statement_7(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ORA_ALTER_PACKAGE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_ALTER_PACKAGE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * DEBUG?
   */
  private static boolean alter_package_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_statement_4")) {
      return false;
    }
    consumeToken(builder_, ORA_DEBUG);
    return true;
  }

  /**
   * (PACKAGE | SPECIFICATION | BODY)
   */
  private static boolean alter_package_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_statement_5")) {
      return false;
    }
    return alter_package_statement_5_0(builder_, level_ + 1);
  }

  /**
   * PACKAGE | SPECIFICATION | BODY
   */
  private static boolean alter_package_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_statement_5_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in order PACKAGE, SPECIFICATION, BODY. The first one that matches
    // wins.
    result_ = consumeToken(builder_, ORA_PACKAGE);
    if (!result_) {
      result_ = consumeToken(builder_, ORA_SPECIFICATION);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ORA_BODY);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * compiler_parameters_clause*
   */
  private static boolean alter_package_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_statement_6")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (compiler_parameters_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_package_statement_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * (REUSE SETTINGS)?
   */
  private static boolean alter_package_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_statement_7")) {
      return false;
    }
    alter_package_statement_7_0(builder_, level_ + 1);
    return true;
  }

  /**
   * REUSE SETTINGS
   */
  private static boolean alter_package_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_statement_7_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means both REUSE and SETTINGS must match. On a partial match the rollback below
    // returns to before REUSE.
    result_ = consumeTokens(builder_, 0, ORA_REUSE, ORA_SETTINGS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * ALTER PROCEDURE
   * : ALTER PROCEDURE reference COMPILE DEBUG? compiler_parameters_clause* (REUSE SETTINGS)?
   * ;
   */
  public static boolean alter_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_statement")) {
      return false;
    }
    if (!nextTokenIs(builder_, ORA_ALTER)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The procedure reference uses the shared SQL element type, while packages, outlines and
    // profiles use the Oracle-specific Extra types.
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_PROCEDURE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_COMPILE)) && result_;
    result_ = pinned_ && report_error_(builder_, alter_procedure_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, alter_procedure_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_procedure_statement_6(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ORA_ALTER_PROCEDURE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_ALTER_PROCEDURE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * DEBUG?
   */
  private static boolean alter_procedure_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_statement_4")) {
      return false;
    }
    consumeToken(builder_, ORA_DEBUG);
    return true;
  }

  /**
   * compiler_parameters_clause*
   */
  private static boolean alter_procedure_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_statement_5")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (compiler_parameters_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_procedure_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * (REUSE SETTINGS)?
   */
  private static boolean alter_procedure_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_statement_6")) {
      return false;
    }
    alter_procedure_statement_6_0(builder_, level_ + 1);
    return true;
  }

  /**
   * REUSE SETTINGS
   */
  private static boolean alter_procedure_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_statement_6_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_REUSE, ORA_SETTINGS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * ALTER PROFILE
   * : ALTER PROFILE reference profile_options
   * ;
   */
  public static boolean alter_profile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_profile_statement")) {
      return false;
    }
    if (!nextTokenIs(builder_, ORA_ALTER)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_PROFILE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Extra.ORA_PROFILE_REFERENCE));
    // The profile options come from OraDdlParsing and are the last part. They are not wrapped in
    // report_error_ here.
    result_ = pinned_ && OraDdlParsing.profile_options(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ORA_ALTER_PROFILE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_ALTER_PROFILE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * ALTER RESOURCE COST
   * : ALTER RESOURCE COST alter_resource_instruction*
   * ;
   */
  public static boolean alter_resource_cost_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_resource_cost_statement")) {
      return false;
    }
    if (!nextTokenIs(builder_, ORA_ALTER)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Three keywords are matched with the same pin value, 2, as the two-keyword statements.
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_RESOURCE, ORA_COST);
    pinned_ = result_; // pin = 2
    // The instruction loop always returns true past the guard, so after the keywords this
    // statement fails only if the recursion guard rejects it.
    result_ = result_ && alter_resource_cost_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ORA_ALTER_RESOURCE_COST_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_ALTER_RESOURCE_COST_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * alter_resource_instruction*
   */
  private static boolean alter_resource_cost_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_resource_cost_statement_3")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (alter_resource_instruction(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_resource_cost_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * alter_resource_instruction
   * : (CPU_PER_SESSION | CONNECT_TIME | LOGICAL_READS_PER_SESSION | PRIVATE_SGA) NUMBER
   * ;
   */
  static boolean alter_resource_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_resource_instruction")) {
      return false;
    }
    boolean result_ = false;
    // The keyword and the NUMBER form one unit. A keyword without a following number is rolled
    // back, which ends the repetition in the caller with that keyword left unconsumed.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_resource_instruction_0(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * CPU_PER_SESSION | CONNECT_TIME | LOGICAL_READS_PER_SESSION | PRIVATE_SGA
   */
  private static boolean alter_resource_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_resource_instruction_0")) {
      return false;
    }
    return alter_resource_instruction_0_0(builder_, level_ + 1);
  }

  /**
   * CPU_PER_SESSION | CONNECT_TIME | LOGICAL_READS_PER_SESSION | PRIVATE_SGA
   */
  private static boolean alter_resource_instruction_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_resource_instruction_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keywords are tried in order CPU_PER_SESSION, CONNECT_TIME, LOGICAL_READS_PER_SESSION,
    // PRIVATE_SGA. The marker only restores the position when none of them matches.
    result_ = consumeToken(builder_, ORA_CPU_PER_SESSION);
    if (!result_) {
      result_ = consumeToken(builder_, ORA_CONNECT_TIME);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ORA_LOGICAL_READS_PER_SESSION);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ORA_PRIVATE_SGA);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * ALTER ROLE
   * : ALTER ROLE reference (NOT IDENTIFIED | alter_role_statement_3_0_1)
   * ;
   */
  public static boolean alter_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_statement")) {
      return false;
    }
    if (!nextTokenIs(builder_, ORA_ALTER)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_ROLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    // The role tail is not passed through report_error_, but it is still the last pinned part. A
    // failure here leaves the statement marked done with result_ false.
    result_ = pinned_ && alter_role_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ORA_ALTER_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_ALTER_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * (NOT IDENTIFIED | alter_role_statement_3_0_1)
   */
  private static boolean alter_role_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_statement_3")) {
      return false;
    }
    return alter_role_statement_3_0(builder_, level_ + 1);
  }

  /**
   * NOT IDENTIFIED | alter_role_statement_3_0_1
   */
  private static boolean alter_role_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_statement_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NOT IDENTIFIED is tried before alter_role_statement_3_0_1. Its own rollback guarantees that
    // a lone NOT is not consumed before the second alternative runs.
    result_ = alter_role_statement_3_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_role_statement_3_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * NOT IDENTIFIED
   */
  private static boolean alter_role_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_statement_3_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both NOT and IDENTIFIED must match. Pin 0 gives no partial acceptance.
    result_ = consumeTokens(builder_, 0, ORA_NOT, ORA_IDENTIFIED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
