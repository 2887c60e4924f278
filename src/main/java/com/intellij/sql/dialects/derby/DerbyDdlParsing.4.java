package com.intellij.sql.dialects.derby;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class DerbyDdlParsing {
  /**
   * Optional wrapper: the CONSTRAINT clause may be absent, so this always returns true unless the
   * recursion guard trips; callers cannot use the result to learn whether a name was parsed.
   */
  static boolean constraint_name(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CONSTRAINT constraint_name_condition constraint_reference
  private static boolean constraint_name_0(final PsiBuilder builder_, final int level_) {
    // Once CONSTRAINT is consumed the rule is pinned: the marker is dropped and true is returned
    // even if the name or reference that follows is missing, so the error is recorded here instead
    // of backtracking to an outer alternative.
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_CONSTRAINT);
    pinned_ = result_; // pin = 1
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !constraint_name_condition_0
  static boolean constraint_name_condition(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: succeeds only when the next token is not one of the constraint keywords,
    // so in "CONSTRAINT PRIMARY KEY" the word PRIMARY is never taken as the constraint name.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    // Always rolled back, so this check never consumes input or leaves nodes, whether the inner
    // match succeeded or not.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /* ********************************************************** */
  // CHECK | FOREIGN | NOT | NULL | PRIMARY | REFERENCES | UNIQUE
  private static boolean constraint_name_condition_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    return constraint_name_condition_0_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // CHECK | FOREIGN | NOT | NULL | PRIMARY | REFERENCES | UNIQUE
  private static boolean constraint_name_condition_0_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_CHECK);
    if (!result_) result_ = consumeToken(builder_, DERBY_FOREIGN);
    if (!result_) result_ = consumeToken(builder_, DERBY_NOT);
    if (!result_) result_ = consumeToken(builder_, DERBY_NULL);
    if (!result_) result_ = consumeToken(builder_, DERBY_PRIMARY);
    if (!result_) result_ = consumeToken(builder_, DERBY_REFERENCES);
    if (!result_) result_ = consumeToken(builder_, DERBY_UNIQUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE UNIQUE? INDEX index_reference ON table_index_column_list
  public static boolean create_index_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Start offset is kept so that, after a successful parse, a completed node already covering
    // exactly this range can be reused instead of being wrapped a second time.
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DERBY_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    // Pinned only after CREATE, the optional UNIQUE, INDEX and the index name all matched, so a
    // bare "CREATE" still falls through to the other create_statement alternatives.
    pinned_ = result_; // pin = 3
    // A missing ON is reported as an error but does not stop parsing; the column list is still
    // attempted because the rule is already pinned.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_ON));
    // pinned_ comes first so the column list is parsed even when ON was missing; result_ is last
    // so a failed ON still makes the whole result false.
    result_ = pinned_ && DerbyGeneratedParser.table_index_column_list(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the last completed node starts at this offset and its type already extends the statement
    // type, the new marker is dropped so no redundant wrapper node is created.
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(DERBY_CREATE_INDEX_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UNIQUE?
  private static boolean create_index_statement_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    consumeToken(builder_, DERBY_UNIQUE);
    return true;
  }

  /* ********************************************************** */
  // CREATE ROLE role_reference
  public static boolean create_role_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_ROLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    // Pinned after the role name, which is the end of the rule, so pinned_ and result_ always
    // agree here.
    pinned_ = result_; // pin = 2
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(DERBY_CREATE_ROLE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE SCHEMA schema_name
  public static boolean create_schema_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_SCHEMA);
    // The schema name is optional, so "CREATE SCHEMA" alone is accepted; no pin is set and pinned_
    // stays false throughout.
    result_ = result_ && create_schema_statement_2(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(DERBY_CREATE_SCHEMA_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // schema_name
  private static boolean create_schema_statement_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_2")) return false;
    schema_name(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE SEQUENCE sequence_reference sequence_option*
  public static boolean create_sequence_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_SEQUENCE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    // Pinned after the sequence name; the options that follow are optional and never make the
    // parse fail.
    pinned_ = result_; // pin = 2
    result_ = result_ && create_sequence_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_SEQUENCE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(DERBY_CREATE_SEQUENCE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // sequence_option*
  private static boolean create_sequence_statement_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (create_sequence_statement_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An option that succeeds without consuming input would loop forever, so the guard records
      // it and stops the loop.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_sequence_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // sequence_option
  private static boolean create_sequence_statement_3_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = sequence_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // create_function_statement
  //   | create_index_statement
  //   | create_procedure_statement
  //   | create_role_statement
  //   | create_schema_statement
  //   | create_sequence_statement
  //   | create_synonym_statement
  //   | create_table_statement
  //   | create_trigger_statement
  //   | create_type_statement
  //   | create_view_statement
  public static boolean create_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = DerbyPlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = DerbyPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DERBY_CREATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE SYNONYM synonym_reference FOR table_reference
  public static boolean create_synonym_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_synonym_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_SYNONYM);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SYNONYM_REFERENCE);
    pinned_ = result_; // pin = 2
    // A missing FOR is reported as an error, and parsing still goes on to the table reference.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_FOR));
    // pinned_ first so the table reference is tried after a missing FOR; result_ last keeps that
    // earlier failure in the outcome.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_SYNONYM_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(DERBY_CREATE_SYNONYM_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // AS query_expression WITH NO DATA
  static boolean create_table_as_select_clause(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_select_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_AS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_AS);
    // Pinned on AS, so once AS is seen this clause claims the input and the table-element-list
    // alternative is not tried.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, DerbyDmlParsing.query_expression(builder_, level_ + 1));
    // WITH NO DATA is required; it is checked even if the query failed, and a missing part is
    // reported as an error rather than causing a rollback.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DERBY_WITH, DERBY_NO, DERBY_DATA)) && result_;
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE TABLE table_reference ( create_table_as_select_clause | table_element_list create_table_statement_3_0_1_1 )
  public static boolean create_table_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 2
    // After the table name is pinned, a missing body still yields a statement node with an error
    // rather than a rollback.
    result_ = result_ && create_table_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(DERBY_CREATE_TABLE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // create_table_as_select_clause | table_element_list create_table_statement_3_0_1_1
  private static boolean create_table_statement_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3")) return false;
    // create_table_as_select_clause | table_element_list create_table_statement_3_0_1_1
    return create_table_statement_3_0(builder_, level_ + 1);
  }

  // create_table_as_select_clause | table_element_list create_table_statement_3_0_1_1
  private static boolean create_table_statement_3_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The AS form is tried first, which is safe because it only matches when the next token is AS.
    result_ = create_table_as_select_clause(builder_, level_ + 1);
    // The column-definition form; it is only reached when the next token is not AS.
    if (!result_) result_ = create_table_statement_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_element_list create_table_statement_3_0_1_1
  private static boolean create_table_statement_3_0_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_element_list(builder_, level_ + 1);
    // Both the element list and the trailing part must match, otherwise everything consumed here
    // is rolled back.
    result_ = result_ && create_table_statement_3_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
