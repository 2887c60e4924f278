package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;

/**
 * Parsing routines for HSQLDB DDL statements.
 */
public class HsqlDdlParsing {

  public static boolean create_collation_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement")) return false;
    // Checking the first token before creating a marker makes a non-CREATE input fail without any
    // marker work.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The offset is recorded before mark(). Line 33 compares it with the start of the latest
    // completed node.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_COLLATION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    // The statement is pinned once CREATE COLLATION and its name are parsed. From here on, a
    // missing part is reported as an error, but the statement still gets a node and the method
    // still returns true.
    pinned_ = result_;
    // The first step after the pin can use "result_ &&" because result_ equals pinned_ at this
    // point.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FOR));
    // The sub-parse comes before "&& result_", so it runs even after an earlier part failed. Later
    // parts are still consumed for recovery, and the failure is still carried in result_.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FROM)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE)) && result_;
    result_ = pinned_ && create_collation_statement_7(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // The most recent completed node may start at this statement's start offset and already have
    // this type, or one that extends it. In that case the marker is dropped so the same node is
    // not wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_COLLATION_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_COLLATION_STATEMENT);
    }
    // Every path after the enter call must reach this exit. That is why there is no early return
    // between the two.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned stops create_statement from trying later alternatives. For
    // example, "CREATE COLLATION c" with FOR missing stays a collation statement with an error.
    return result_ || pinned_;
  }

  /**
   * This is the optional pad attribute, NO PAD or PAD SPACE. It always returns true, so its
   * absence is not an error.
   */
  private static boolean create_collation_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_7")) return false;
    create_collation_statement_7_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_collation_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_collation_statement_7_0_0(builder_, level_ + 1);
    // PAD SPACE is tried only when NO PAD did not match. Each alternative rolls back its own
    // tokens on failure.
    if (!result_) result_ = create_collation_statement_7_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_collation_statement_7_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_7_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_NO, HSQL_PAD);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_collation_statement_7_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_7_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_PAD, HSQL_SPACE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean create_domain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_DOMAIN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    pinned_ = result_;
    // AS before the data type is optional, so "CREATE DOMAIN d INTEGER" and "CREATE DOMAIN d AS
    // INTEGER" both parse.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_3(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && domain_constraint_definition(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_DOMAIN_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_DOMAIN_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_domain_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS);
    return true;
  }

  private static boolean create_domain_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_5")) return false;
    // The default clause is optional, and its result is ignored.
    default_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CREATE);
    // UNIQUE is optional, so both "CREATE INDEX" and "CREATE UNIQUE INDEX" reach the INDEX token.
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_INDEX);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // The pin falls after the index name. A statement missing ON or the column list still becomes
    // an index statement with an error.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ON));
    // The column list is the final required part. A failure here leaves result_ false, but the pin
    // keeps the node.
    result_ = pinned_ && HsqlGeneratedParser.table_index_column_list(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_INDEX_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_UNIQUE);
    return true;
  }

  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_ROLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    // Nothing follows the role name, so result_ and pinned_ are always equal here. The statement
    // either fully matches or rolls back.
    pinned_ = result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_ROLE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_SCHEMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_schema_statement_3(builder_, level_ + 1));
    result_ = pinned_ && schema_body(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_SCHEMA_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_schema_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_3")) return false;
    // The authorization clause is optional. The schema body is still required after it.
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_SEQUENCE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    pinned_ = result_;
    // The option list may be empty and always returns true. The sequence statement's result
    // depends only on CREATE SEQUENCE and the name.
    result_ = result_ && create_sequence_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_SEQUENCE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_SEQUENCE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The loop repeats while an option parses and consumes input.
    while (sequence_generator_option(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An option that succeeds without moving the offset would loop forever. The guard is invoked
      // and the loop stops instead.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_sequence_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * The alternatives are tried in order, and the first to return true wins. Each one starts with
   * CREATE and rolls back on an unpinned failure, so the next one sees CREATE again. Because a
   * sub-statement returns true once pinned, the order decides which one claims a malformed
   * statement.
   */
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_alias_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = create_cast_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_statement(builder_, level_ + 1);
    if (!result_) result_ = create_charset_statement(builder_, level_ + 1);
    if (!result_) result_ = create_collation_statement(builder_, level_ + 1);
    if (!result_) result_ = create_translation_statement(builder_, level_ + 1);
    if (!result_) result_ = create_assertion_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = HsqlPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = HsqlPlParsing.create_function_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(HSQL_CREATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * This parses "[(column aliases)] AS query [WITH [NO] DATA]". For example, "(a, b) AS SELECT x,
   * y FROM t WITH NO DATA" matches. Input must start with "(" or AS.
   */
  static boolean create_table_as_subquery(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_LEFT_PAREN) && !SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_AS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The column alias list is optional and always returns true. Without it, AS must be the next
    // token.
    result_ = create_table_as_subquery_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS);
    result_ = result_ && HsqlDmlParsing.query_expression(builder_, level_ + 1);
    result_ = result_ && create_table_as_subquery_3(builder_, level_ + 1);
    // There is no pin, so any failure rolls back all consumed tokens and returns false.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_table_as_subquery_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery_0")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  private static boolean create_table_as_subquery_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery_3")) return false;
    create_table_as_subquery_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * WITH must be followed by DATA, with an optional NO between them. If DATA is missing, the
   * rollback restores WITH for the caller, and the optional tail still counts as absent.
   */
  private static boolean create_table_as_subquery_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_WITH);
    result_ = result_ && create_table_as_subquery_3_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DATA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_table_as_subquery_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery_3_0_1")) return false;
    // NO is optional, so both WITH DATA and WITH NO DATA are accepted.
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NO);
    return true;
  }

}
