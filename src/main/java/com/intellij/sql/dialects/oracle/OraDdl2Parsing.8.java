package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent rules for Oracle DDL statements. Each rule takes the builder and a nesting
 * level and returns whether it matched. A rule that fails before its pin point rolls back so the
 * caller can try another alternative at the same offset.
 */
public class OraDdl2Parsing {

  /**
   * ALTER JAVA {  SOURCE | CLASS } object_name
   * [ RESOLVER ( ( string [,] { schema | - } ) ... ) ]
   * { { COMPILE  | RESOLVE }
   *   | invoker_rights_clause }
   *
   */
  public static boolean alter_java_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement")) return false;
    // This is a cheap check on the first token before any marker or error section is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path after this call reaches the matching exitErrorRecordingSection below. No early
    // return may be added between the two calls.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_ALTER, OraTypes.ORA_JAVA);
    // Past this point the statement is committed: later failures are reported as errors, the
    // marker is still completed, and the method returns true through pinned_.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_java_statement_2(builder_, level_ + 1));
    // The order pinned_ && X && result_ still calls X after an earlier part has failed. Parsing
    // then continues past a missing piece instead of stopping at the first error.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraPlParsing.object_name(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_java_statement_4(builder_, level_ + 1)) && result_;
    // The last element is not wrapped in report_error_. Its failure only lowers result_, which is
    // passed to exitErrorRecordingSection.
    result_ = pinned_ && alter_java_statement_5(builder_, level_ + 1) && result_;
    // The latest completed marker is looked up only on success; a failed parse always gets its own
    // node or is rolled back.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // A node of this type, or one extending it, may already have been completed at the same start
    // offset. Dropping the marker then avoids wrapping the statement twice.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_ALTER_JAVA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // Rollback happens only when nothing was pinned, so ALTER followed by some other keyword
      // leaves the input untouched for other ALTER rules.
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_ALTER_JAVA_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // This returns true for a pinned but incomplete statement, so callers treat it as consumed.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SOURCE | CLASS
  private static boolean alter_java_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_2")) return false;
    return alter_java_statement_2_0(builder_, level_ + 1);
  }

  // SOURCE | CLASS
  private static boolean alter_java_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SOURCE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CLASS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (RESOLVER LEFT_PAREN (LEFT_PAREN string [COMMA] (schema_reference | '-') RIGHT_PAREN)* RIGHT_PAREN)?
  private static boolean alter_java_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_4")) return false;
    // The RESOLVER clause is optional: a failed attempt rolls back inside and this rule still
    // returns true.
    alter_java_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // RESOLVER LEFT_PAREN (LEFT_PAREN string [COMMA] (schema_reference | '-') RIGHT_PAREN)* RIGHT_PAREN
  private static boolean alter_java_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RESOLVER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && alter_java_statement_4_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (LEFT_PAREN string [COMMA] (schema_reference | '-') RIGHT_PAREN)*
  private static boolean alter_java_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_4_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_java_statement_4_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeded without advancing the offset, the loop would never end. The
      // guard reports it and stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_java_statement_4_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    // The repetition allows zero entries, so RESOLVER () is accepted.
    return true;
  }

  // LEFT_PAREN string [COMMA] (schema_reference | '-') RIGHT_PAREN
  private static boolean alter_java_statement_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_4_0_2_0")) return false;
    return alter_java_statement_4_0_2_0_0(builder_, level_ + 1);
  }

  // LEFT_PAREN string [COMMA] (schema_reference | '-') RIGHT_PAREN
  private static boolean alter_java_statement_4_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_4_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && alter_java_statement_4_0_2_0_0_2(builder_, level_ + 1);
    result_ = result_ && alter_java_statement_4_0_2_0_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [COMMA]
  private static boolean alter_java_statement_4_0_2_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_4_0_2_0_0_2")) return false;
    // The comma between the string and the schema is optional, so both ("x", s) and ("x" s) match.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    return true;
  }

  // schema_reference | '-'
  private static boolean alter_java_statement_4_0_2_0_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_4_0_2_0_0_3")) return false;
    return alter_java_statement_4_0_2_0_0_3_0(builder_, level_ + 1);
  }

  // schema_reference | '-'
  private static boolean alter_java_statement_4_0_2_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_4_0_2_0_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A schema name is tried first. The dash is the alternative used when no schema is given.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    // The dash is matched by its text rather than by a token type.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "-");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ( COMPILE  | RESOLVE ) | invoker_rights_clause
  private static boolean alter_java_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_5")) return false;
    return alter_java_statement_5_0(builder_, level_ + 1);
  }

  // ( COMPILE  | RESOLVE ) | invoker_rights_clause
  private static boolean alter_java_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_java_statement_5_0_0(builder_, level_ + 1);
    // COMPILE or RESOLVE is tried first, and invoker_rights_clause is the fallback when neither
    // keyword is present.
    if (!result_) result_ = invoker_rights_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( COMPILE  | RESOLVE )
  private static boolean alter_java_statement_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_5_0_0")) return false;
    return alter_java_statement_5_0_0_0(builder_, level_ + 1);
  }

  // COMPILE  | RESOLVE
  private static boolean alter_java_statement_5_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_5_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMPILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RESOLVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * ALTER LIBRARY library_name COMPILE [compiler_parameters_clause]* [REUSE SETTINGS]
   *
   */
  public static boolean alter_library_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_library_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_ALTER, OraTypes.ORA_LIBRARY);
    pinned_ = result_; // pin = 2
    // The library name is parsed as a reference of ORA_LIBRARY_REFERENCE type, not as a plain
    // identifier.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_LIBRARY_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMPILE)) && result_;
    // alter_library_statement_4 returns true whenever the recursion guard passes, so this
    // report_error_ does not flag a missing compiler_parameters_clause.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_library_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_library_statement_5(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_ALTER_LIBRARY_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_ALTER_LIBRARY_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // compiler_parameters_clause*
  private static boolean alter_library_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_library_statement_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero or more compiler_parameters_clause entries are accepted. The loop ends at the first
      // one that does not match.
      if (!compiler_parameters_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_library_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // [REUSE SETTINGS]
  private static boolean alter_library_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_library_statement_5")) return false;
    // The result is ignored because REUSE SETTINGS is optional.
    alter_library_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // REUSE SETTINGS
  private static boolean alter_library_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_library_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both words are required; REUSE alone rolls back and leaves REUSE unconsumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_REUSE, OraTypes.ORA_SETTINGS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MAPPING TABLE (allocate_extent_clause | deallocate_unused_clause)
  static boolean alter_mapping_table_clause(PsiBuilder builder_, int level_) {
    // This rule creates no node of its own. Its tokens become part of the enclosing node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mapping_table_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_MAPPING)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_MAPPING, OraTypes.ORA_TABLE);
    // pinned_ comes from the whole keyword run, so a MAPPING TABLE prefix commits the clause even
    // if neither extent clause follows.
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_mapping_table_clause_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The marker is dropped rather than completed, even when pinned with a failed body, so no
      // MAPPING TABLE element appears in the tree.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // allocate_extent_clause | deallocate_unused_clause
  private static boolean alter_mapping_table_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mapping_table_clause_2")) return false;
    return alter_mapping_table_clause_2_0(builder_, level_ + 1);
  }

  // allocate_extent_clause | deallocate_unused_clause
  private static boolean alter_mapping_table_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_mapping_table_clause_2_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // allocate_extent_clause is tried before deallocate_unused_clause.
    result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * ALTER MATERIALIZED VIEW LOG [FORCE]
   *        ON table
   *        [alter_mvl_instruction]
   *        [mv_log_augmentation]
   *        [mv_log_purge_clause]
   *
   */
  public static boolean alter_materialized_view_log_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_log_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALTER);
    // The pin covers ALTER plus the full MATERIALIZED VIEW LOG run. ALTER MATERIALIZED VIEW
    // without LOG fails unpinned and rolls back, leaving the input for another rule.
    result_ = result_ && alter_materialized_view_log_statement_1(builder_, level_ + 1);
    // After this point the FORCE, ON, table and optional clauses are all attempted even when one
    // of them is missing.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_materialized_view_log_statement_2(builder_, level_ + 1));
    // ON and the table reference are the only required parts after the pin. The remaining clauses
    // are optional wrappers that return true.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_materialized_view_log_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_materialized_view_log_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_materialized_view_log_statement_7(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_ALTER_MATERIALIZED_VIEW_LOG_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_ALTER_MATERIALIZED_VIEW_LOG_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // MATERIALIZED VIEW LOG
  private static boolean alter_materialized_view_log_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_log_statement_1")) return false;
    return alter_materialized_view_log_statement_1_0(builder_, level_ + 1);
  }

  // MATERIALIZED VIEW LOG
  private static boolean alter_materialized_view_log_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_log_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_MATERIALIZED, OraTypes.ORA_VIEW, OraTypes.ORA_LOG);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // [FORCE]
  private static boolean alter_materialized_view_log_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_log_statement_2")) return false;
    // FORCE is optional; the consume result is intentionally unused.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
    return true;
  }

  /* ********************************************************** */
  // [alter_mvl_instruction]
  private static boolean alter_materialized_view_log_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_log_statement_5")) return false;
    alter_mvl_instruction(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // [mv_log_augmentation]
  private static boolean alter_materialized_view_log_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_log_statement_6")) return false;
    mv_log_augmentation(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // [mv_log_purge_clause]
  private static boolean alter_materialized_view_log_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_log_statement_7")) return false;
    // The purge clause rule comes from OraDdlParsing and is optional here.
    OraDdlParsing.mv_log_purge_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ALTER MATERIALIZED VIEW table_reference, followed by the view's alteration clauses
  public static boolean alter_materialized_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The keyword run is ALTER MATERIALIZED VIEW, without LOG. The rule parses the view's
    // alteration clauses after the table reference.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_ALTER, OraTypes.ORA_MATERIALIZED, OraTypes.ORA_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // alter_materialized_view_statement_4 is called even when the table reference failed, as long
    // as the keywords pinned the statement.
    result_ = pinned_ && alter_materialized_view_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // As in the other ALTER rules, an equal-offset node of an extending type is kept as is, and no
    // second node is completed.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_ALTER_MATERIALIZED_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OraTypes.ORA_ALTER_MATERIALIZED_VIEW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
