package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {
  // NEXT expression
  private static boolean mv_log_purge_part2_0(PsiBuilder builder_, int level_) {
    // Past the recursion limit the rule fails without consuming input.
    if (!recursion_guard_(builder_, level_, "mv_log_purge_part2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_NEXT);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      // Rolling back restores the token position, so a partial NEXT match consumes nothing and the
      // caller can try another alternative.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REPEAT INTERVAL expression
  private static boolean mv_log_purge_part2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mv_log_purge_part2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_REPEAT, ORA_INTERVAL);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      // Failure after REPEAT INTERVAL but before the expression rewinds both keywords as well.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NESTED TABLE nested_table_target_clause (LOCAL | GLOBAL)? STORE AS Table_reference ('(' ... ')')? (RETURN AS (LOCATOR | VALUE))?
  public static boolean nested_table_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition")) return false;
    // Peeking at the next token exits cheaply before any marker is created when the input cannot
    // start this rule.
    if (!nextTokenIs(builder_, ORA_NESTED)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_NESTED, ORA_TABLE);
    result_ = result_ && nested_table_target_clause(builder_, level_ + 1);
    result_ = result_ && nested_table_definition_3(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_STORE, ORA_AS);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The parenthesized property list is optional, and an empty pair of parentheses is accepted
    // since the inner list allows zero items.
    result_ = result_ && nested_table_definition_7(builder_, level_ + 1);
    result_ = result_ && nested_table_definition_8(builder_, level_ + 1);
    if (result_) {
      marker_.done(ORA_NESTED_TABLE_DEFINITION);
    }
    else {
      // This rule has no pin, so any failing step discards the whole NESTED TABLE attempt.
      marker_.rollbackTo();
    }
    return result_;
  }

  // (nested_table_definition_3_0)?
  private static boolean nested_table_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_3")) return false;
    // The optional part's result is ignored. Its own marker already rolled back on failure, so the
    // caller continues from the same position.
    nested_table_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // (LOCAL | GLOBAL)
  private static boolean nested_table_definition_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LOCAL);
    if (!result_) result_ = consumeToken(builder_, ORA_GLOBAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (nested_table_definition_7_0)?
  private static boolean nested_table_definition_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_7")) return false;
    nested_table_definition_7_0(builder_, level_ + 1);
    return true;
  }

  // '(' nested_table_definition_7_0_1 ')'
  private static boolean nested_table_definition_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && nested_table_definition_7_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // nested_table_definition_7_0_1_0*
  private static boolean nested_table_definition_7_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_7_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The loop stops when an iteration consumes no text. Otherwise a zero-width match would repeat
    // forever. The guard records that case before breaking.
    while (nested_table_definition_7_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "nested_table_definition_7_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // nested_table_definition_7_0_1_0_0
  private static boolean nested_table_definition_7_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_7_0_1_0")) return false;
    return nested_table_definition_7_0_1_0_0(builder_, level_ + 1);
  }

  // '(' object_properties ')' | physical_property | column_property
  private static boolean nested_table_definition_7_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_7_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = nested_table_definition_7_0_1_0_0_0(builder_, level_ + 1);
    // Alternatives are tried in order: the parenthesized object properties first, then physical
    // and column properties. The first match is kept.
    if (!result_) result_ = physical_property(builder_, level_ + 1);
    if (!result_) result_ = column_property(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' object_properties ')'
  private static boolean nested_table_definition_7_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_7_0_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraDdl2Parsing.object_properties(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (nested_table_definition_8_0)?
  private static boolean nested_table_definition_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_8")) return false;
    // RETURN AS is optional. If it is absent, nothing is consumed and parsing continues.
    nested_table_definition_8_0(builder_, level_ + 1);
    return true;
  }

  // RETURN AS nested_table_definition_8_0_2
  private static boolean nested_table_definition_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_RETURN, ORA_AS);
    result_ = result_ && nested_table_definition_8_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // nested_table_definition_8_0_2_0
  private static boolean nested_table_definition_8_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_8_0_2")) return false;
    return nested_table_definition_8_0_2_0(builder_, level_ + 1);
  }

  // LOCATOR | VALUE
  private static boolean nested_table_definition_8_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_definition_8_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LOCATOR);
    if (!result_) result_ = consumeToken(builder_, ORA_VALUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // nested_table_target_clause_0 substitutable_column_clause?
  public static boolean nested_table_target_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_target_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<nested table target clause>");
    result_ = nested_table_target_clause_0(builder_, level_ + 1);
    // Matching the target (COLUMN_VALUE or a column reference) pins the clause. After that, a
    // failure in the optional part still completes the node and returns true.
    pinned_ = result_;
    result_ = result_ && nested_table_target_clause_1(builder_, level_ + 1);
    // A marker is rolled back only when nothing was pinned. A pinned partial match is still closed
    // as a node so errors attach to it.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_NESTED_TABLE_TARGET_CLAUSE);
    }
    // The error section exit may change the outcome, so result_ is reassigned from its return
    // value. The method still returns true whenever pinned.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // nested_table_target_clause_0_0
  private static boolean nested_table_target_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_target_clause_0")) return false;
    return nested_table_target_clause_0_0(builder_, level_ + 1);
  }

  // COLUMN_VALUE | Column_reference
  private static boolean nested_table_target_clause_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_target_clause_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COLUMN_VALUE);
    // COLUMN_VALUE is tried before a column reference, and the first alternative that succeeds
    // wins.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // substitutable_column_clause?
  private static boolean nested_table_target_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_target_clause_1")) return false;
    substitutable_column_clause(builder_, level_ + 1);
    return true;
  }

  // (INCLUDING | EXCLUDING) NEW VALUES
  static boolean new_values_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "new_values_clause")) return false;
    // Only INCLUDING or EXCLUDING can begin this clause, so other tokens fail before a marker or
    // error section is opened.
    if (!nextTokenIs(builder_, ORA_EXCLUDING) && !nextTokenIs(builder_, ORA_INCLUDING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = new_values_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    // After the leading keyword pins the clause, a missing NEW VALUES is reported as an error
    // rather than rolling back the keyword.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_NEW, ORA_VALUES));
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // No node of its own is made. The tokens stay in the caller's node.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // new_values_clause_0_0
  private static boolean new_values_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "new_values_clause_0")) return false;
    return new_values_clause_0_0(builder_, level_ + 1);
  }

  // INCLUDING | EXCLUDING
  private static boolean new_values_clause_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "new_values_clause_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INCLUDING);
    if (!result_) result_ = consumeToken(builder_, ORA_EXCLUDING);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CREATE DATABASE database_option*
  public static boolean nodef_create_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_database_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The start offset is recorded before marking so the completed-child check can compare
    // positions.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_CREATE, ORA_DATABASE);
    // The pin follows the CREATE DATABASE keywords. Once pinned, the statement node is kept and
    // true is returned even if the options fail.
    pinned_ = result_;
    result_ = result_ && nodef_create_database_statement_2(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // A completed child node may already start at this statement's offset with a type that extends
    // this one. If so, the outer marker is dropped rather than done, so the same text is not
    // wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_NODEF_CREATE_DATABASE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_NODEF_CREATE_DATABASE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // database_option*
  private static boolean nodef_create_database_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_database_statement_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The same zero-width stop applies to database options. Zero options is accepted, so this
    // always returns true.
    while (database_option(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "nodef_create_database_statement_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // CREATE MATERIALIZED VIEW LOG ON Table_reference nodef_create_materialized_view_log_statement_3 ... nodef_create_materialized_view_log_statement_7
  public static boolean nodef_create_materialized_view_log_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && nodef_create_materialized_view_log_statement_1(builder_, level_ + 1);
    // The pin is set only after the full MATERIALIZED VIEW LOG ON sequence. A CREATE followed by
    // anything else still rolls back, so other CREATE statements can try the same tokens.
    pinned_ = result_;
    // After the pin, a missing table reference is reported but does not stop parsing of the
    // remaining clauses.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Once pinned, every later clause is still attempted even if an earlier one failed. result_
    // sits last in the && chain so a prior failure cannot skip the call. This lets the parser keep
    // consuming the statement and reporting each missing part instead of abandoning it.
    result_ = pinned_ && report_error_(builder_, nodef_create_materialized_view_log_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, nodef_create_materialized_view_log_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, nodef_create_materialized_view_log_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, nodef_create_materialized_view_log_statement_6(builder_, level_ + 1)) && result_;
    // This last clause is not wrapped in report_error_, so its failure only makes result_ false
    // and is not reported here as an error.
    result_ = pinned_ && nodef_create_materialized_view_log_statement_7(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_NODEF_CREATE_MATERIALIZED_VIEW_LOG_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_NODEF_CREATE_MATERIALIZED_VIEW_LOG_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // nodef_create_materialized_view_log_statement_1_0
  private static boolean nodef_create_materialized_view_log_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_1")) return false;
    return nodef_create_materialized_view_log_statement_1_0(builder_, level_ + 1);
  }

  // MATERIALIZED VIEW LOG ON
  private static boolean nodef_create_materialized_view_log_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_MATERIALIZED, ORA_VIEW, ORA_LOG, ORA_ON);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // nodef_create_materialized_view_log_statement_3_0*
  private static boolean nodef_create_materialized_view_log_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero-width iterations end the loop here too, and an empty list still succeeds.
    while (nodef_create_materialized_view_log_statement_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "nodef_create_materialized_view_log_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // nodef_create_materialized_view_log_statement_3_0_0
  private static boolean nodef_create_materialized_view_log_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3_0")) return false;
    return nodef_create_materialized_view_log_statement_3_0_0(builder_, level_ + 1);
  }

  // physical_attribute |nodef_create_materialized_view_log_statement_3_0_0_1| logging_clause | nodef_create_materialized_view_log_statement_3_0_0_3
  private static boolean nodef_create_materialized_view_log_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first of the four alternatives that matches ends the choice, so their order decides
    // which one claims shared leading tokens.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_materialized_view_log_statement_3_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_materialized_view_log_statement_3_0_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
