package com.intellij.sql.dialects.h2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2Types.*;

/**
 * Parsing routines for H2 CREATE statements. Each method takes the builder and a nesting depth,
 * and passes depth plus one to every rule it calls so that recursion_guard_ can stop runaway
 * nesting. A false return means the rule did not match at the current token.
 */
public class H2DdlParsing {

  //(',' string)?
  private static boolean create_linked_table_statement_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_16")) return false;
    create_linked_table_statement_16_0(builder_, level_ + 1);
    return true;
  }

  //',' string
  private static boolean create_linked_table_statement_16_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_16_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    // A comma with no string after it is given back, so the caller sees the comma as unconsumed.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //((H2_EMIT H2_UPDATES) | H2_READONLY)?
  private static boolean create_linked_table_statement_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_18")) return false;
    create_linked_table_statement_18_0(builder_, level_ + 1);
    return true;
  }

  //(H2_EMIT H2_UPDATES) | H2_READONLY
  private static boolean create_linked_table_statement_18_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_18_0")) return false;
    return create_linked_table_statement_18_0_0(builder_, level_ + 1);
  }

  //(H2_EMIT H2_UPDATES) | H2_READONLY
  private static boolean create_linked_table_statement_18_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_18_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // EMIT UPDATES is tried before READONLY. If UPDATES is missing, the inner rollback returns
    // EMIT, so READONLY is tested from the original position.
    result_ = create_linked_table_statement_18_0_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = consumeToken(builder_, H2_READONLY);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //H2_EMIT H2_UPDATES
  private static boolean create_linked_table_statement_18_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_linked_table_statement_18_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both keywords are required. A lone EMIT is rolled back.
    result_ = consumeTokens(builder_, 0, H2_EMIT, H2_UPDATES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //create_role_statement: H2_CREATE H2_ROLE if_not_exists? role_reference
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The start offset lets the completed-node check recognise a child node that begins at the
    // same place as this statement.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // The error-recording section collects errors from the pinned part of the statement until
    // exitErrorRecordingSection.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_ROLE);
    result_ = result_ && create_role_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    pinned_ = result_;
    // Any matched child may already have completed a node that starts where this statement starts
    // and whose type extends the statement type. In that case the outer marker is dropped rather
    // than wrapping that node in a second one.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
                H2GeneratedParser.type_extends_(last_.getTokenType(), H2_CREATE_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_CREATE_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //if_not_exists?
  private static boolean create_role_statement_2(PsiBuilder builder_, int level_) {
    // The IF NOT EXISTS clause is optional, so the result of if_not_exists is discarded.
    if (!recursion_guard_(builder_, level_, "create_role_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  //create_schema_statement: H2_CREATE H2_SCHEMA if_not_exists? schema_reference authorization_clause?
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_SCHEMA);
    result_ = result_ && create_schema_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    pinned_ = result_;
    result_ = result_ && create_schema_statement_4(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
                H2GeneratedParser.type_extends_(last_.getTokenType(), H2_CREATE_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_CREATE_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //if_not_exists?
  private static boolean create_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  //authorization_clause?
  private static boolean create_schema_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_4")) return false;
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  //create_sequence_statement: H2_CREATE H2_SEQUENCE if_not_exists? sequence_reference (H2_START H2_WITH number)? increment_by_clause? (H2_CACHE number)?
  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_SEQUENCE);
    result_ = result_ && create_sequence_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    // Pinning after the sequence reference means that input like "CREATE SEQUENCE s START WITH"
    // still builds the statement node and reports an error, rather than letting create_statement
    // try later alternatives.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_sequence_statement_4(builder_, level_ + 1));
    // The order of the operands matters. With pinned_ first and result_ last, each later clause is
    // still attempted after an earlier one has failed. The optional wrappers return false only
    // when the recursion guard refuses.
    result_ = pinned_ && report_error_(builder_, create_sequence_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_sequence_statement_6(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
                H2GeneratedParser.type_extends_(last_.getTokenType(), H2_CREATE_SEQUENCE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_CREATE_SEQUENCE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //if_not_exists?
  private static boolean create_sequence_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  //(H2_START H2_WITH number)?
  private static boolean create_sequence_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_4")) return false;
    create_sequence_statement_4_0(builder_, level_ + 1);
    return true;
  }

  //H2_START H2_WITH number
  private static boolean create_sequence_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_4_0")) return false;
    return create_sequence_statement_4_0_0(builder_, level_ + 1);
  }

  //H2_START H2_WITH number
  private static boolean create_sequence_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, H2_START, H2_WITH);
    // START WITH must be followed by a number. Otherwise all three tokens are returned to the
    // input, and the optional wrapper still reports success.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //increment_by_clause?
  private static boolean create_sequence_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_5")) return false;
    increment_by_clause(builder_, level_ + 1);
    return true;
  }

  //(H2_CACHE number)?
  private static boolean create_sequence_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_6")) return false;
    create_sequence_statement_6_0(builder_, level_ + 1);
    return true;
  }

  //H2_CACHE number
  private static boolean create_sequence_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_6_0")) return false;
    return create_sequence_statement_6_0_0(builder_, level_ + 1);
  }

  //H2_CACHE number
  private static boolean create_sequence_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_6_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_CACHE);
    // CACHE without a number is rolled back.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //create_statement:
  //  | create_aggregate_statement
  //  | create_alias_statement
  //  | create_constant_statement
  //  | create_domain_statement
  //  | create_index_statement
  //  | create_linked_table_statement
  //  | create_role_statement
  //  | create_schema_statement
  //  | create_sequence_statement
  //  | create_table_statement
  //  | create_trigger_statement
  //  | create_user_statement
  //  | create_view_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    // All alternatives begin with CREATE, so this check rejects other input before a marker is
    // opened.
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    // The alternatives are tried in the listed order, and the first one that returns true wins. A
    // pinned alternative returns true even with errors inside it, so the alternatives after it are
    // not tried.
    Marker marker_ = builder_.mark();
    result_ = create_aggregate_statement(builder_, level_ + 1);
    if (!result_) result_ = create_alias_statement(builder_, level_ + 1);
    if (!result_) result_ = create_constant_statement(builder_, level_ + 1);
    if (!result_) result_ = create_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_linked_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    // A node is only wrapped in H2_CREATE_STATEMENT when no alternative has already produced a
    // node of a type extending it at the same start offset.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
                H2GeneratedParser.type_extends_(last_.getTokenType(), H2_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(H2_CREATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  //H2_AS select_statement, pinned on H2_AS
  static boolean create_table_as_select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_select_clause")) return false;
    if (!nextTokenIs(builder_, H2_AS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_AS);
    // Pinned right after AS. A missing or broken select still returns true and reports an error,
    // rather than giving the AS keyword back to the caller.
    pinned_ = result_;
    result_ = result_ && H2DmlParsing.select_statement(builder_, level_ + 1);
    // No node type is given to this clause. On success the marker is dropped, and its tokens
    // belong to the enclosing node.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //create_table_statement: H2_CREATE (H2_CACHED | H2_MEMORY)? (H2_TEMP | ... H2_TEMPORARY)? H2_TABLE ... table_reference ..., pinned after table_reference
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_CREATE);
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    result_ = result_ && create_table_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_TABLE);
    result_ = result_ && create_table_statement_4(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The pin comes only after the table reference. A bare "CREATE TABLE" with no name rolls back
    // completely, and create_statement goes on to its remaining alternatives.
    pinned_ = result_;
    // Once pinned, the later clauses are still tried and errors are recorded, even if an earlier
    // clause failed.
    result_ = result_ && report_error_(builder_, create_table_statement_6(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_table_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_table_statement_8(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
                H2GeneratedParser.type_extends_(last_.getTokenType(), H2_CREATE_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_CREATE_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //(H2_CACHED | H2_MEMORY)?
  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    create_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  //H2_CACHED | H2_MEMORY
  private static boolean create_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0")) return false;
    return create_table_statement_1_0_0(builder_, level_ + 1);
  }

  //H2_CACHED
  //  |
  //  H2_MEMORY
  private static boolean create_table_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // CACHED is tried first. The two keywords are alternatives, so at most one of them is
    // consumed.
    result_ = consumeToken(builder_, H2_CACHED);
    if (!result_) {
      result_ = consumeToken(builder_, H2_MEMORY);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //(H2_TEMP | ... H2_TEMPORARY)?
  private static boolean create_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2")) return false;
    create_table_statement_2_0(builder_, level_ + 1);
    return true;
  }

  //H2_TEMP | ... H2_TEMPORARY
  private static boolean create_table_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2_0")) return false;
    return create_table_statement_2_0_0(builder_, level_ + 1);
  }

  //H2_TEMP | ... H2_TEMPORARY
  private static boolean create_table_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // TEMP is tried before the TEMPORARY form. The TEMPORARY form needs its leading element and
    // TEMPORARY together.
    result_ = consumeToken(builder_, H2_TEMP);
    if (!result_) {
      result_ = create_table_statement_2_0_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //... H2_TEMPORARY
  private static boolean create_table_statement_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_statement_2_0_0_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_TEMPORARY);
    // If only the leading element matched, it is given back, so a lone prefix without TEMPORARY
    // consumes nothing.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
