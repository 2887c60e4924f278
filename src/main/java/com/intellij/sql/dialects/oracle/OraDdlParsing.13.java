package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.type_extends_;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDdlParsing {


  // create_table_statement | create_view_statement | grant_statement
  private static boolean create_schema_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The alternatives are tried in order. create_table_statement pins after its table reference,
    // and from then on the view and grant alternatives are no longer reached.
    result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.grant_statement(builder_, level_ + 1);
    // Rolling back restores the position to before the first alternative, so the caller sees no
    // consumed input on failure.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // create sequence sequence_reference sequence_option*
  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement")) return false;
    if (!nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, OraTypes.ORA_CREATE, OraTypes.ORA_SEQUENCE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    // The statement commits once the sequence reference is parsed. From here on this method
    // returns true even if the options fail, so the caller never tries another alternative for
    // this text.
    pinned_ = result_; // pin = 3
    result_ = result_ && create_sequence_statement_3(builder_, level_ + 1);
    // Wrap only when the latest completed node does not already start here with a type that
    // type_extends_ accepts for ORA_CREATE_SEQUENCE_STATEMENT. Otherwise the same statement would
    // be nested inside a second node of its own kind.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), OraTypes.ORA_CREATE_SEQUENCE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(OraTypes.ORA_CREATE_SEQUENCE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // This must run on every path after enterErrorRecordingSection, which is why nothing after
    // line 43 returns early.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // sequence_option*
  private static boolean create_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!sequence_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An option that succeeds without consuming input would loop forever. The guard reports it
      // and stops the repetition.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_sequence_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero options is valid, so this never fails.
    return true;
  }

  /* ********************************************************** */
  // create spfile (= value)? from (pfile (= value)? | memory)
  public static boolean create_spfile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement")) return false;
    if (!nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, OraTypes.ORA_CREATE, OraTypes.ORA_SPFILE);
    // The optional "= value" comes before FROM. A missing value leaves the position unchanged.
    result_ = result_ && create_spfile_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_FROM);
    result_ = result_ && create_spfile_statement_4(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), OraTypes.ORA_CREATE_SPFILE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(OraTypes.ORA_CREATE_SPFILE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (= value)?
  private static boolean create_spfile_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement_2")) return false;
    // The result is ignored on purpose: the clause is optional, so this always succeeds.
    create_spfile_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // = value
  private static boolean create_spfile_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OraTypes.ORA_OP_EQ);
    // '=' without a following string fails the whole clause, and the rollback also un-consumes the
    // '='.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // pfile (= value)? | memory
  private static boolean create_spfile_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement_4")) return false;
    return create_spfile_statement_4_0(builder_, level_ + 1);
  }

  // pfile (= value)? | memory
  private static boolean create_spfile_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_spfile_statement_4_0_0(builder_, level_ + 1);
    // MEMORY is tried only when no PFILE clause matched.
    if (!result_) result_ = consumeToken(builder_, OraTypes.ORA_MEMORY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // pfile (= value)?
  private static boolean create_spfile_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OraTypes.ORA_PFILE);
    result_ = result_ && create_spfile_statement_4_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (= value)?
  private static boolean create_spfile_statement_4_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement_4_0_0_1")) return false;
    create_spfile_statement_4_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  // = value
  private static boolean create_spfile_statement_4_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement_4_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OraTypes.ORA_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // create_cluster_statement | create_context_statement | create_controlfile_statement | create_database_link_statement
  //                         | create_database_statement | nodef_create_database_statement | create_dimension_statement | create_directory_statement
  //                         | create_diskgroup_statement | create_edition_statement | create_flashback_archive_statement
  //                         | create_function_statement | create_index_statement | create_indextype_statement | create_java_statement
  //                         | create_library_statement | nodef_create_materialized_view_log_statement | create_materialized_view_statement
  //                         | create_operator_statement | create_outline_statement | create_package_statement | create_pfile_statement | create_procedure_statement
  //                         | create_profile_statement | create_restore_point_statement | create_role_statement | create_rollback_segment_statement | create_schema_statement
  //                         | create_sequence_statement | create_spfile_statement | create_synonym_statement | create_table_statement | create_tablespace_statement | create_trigger_statement
  //                         | create_type_statement | create_type_body_statement | create_user_statement | create_view_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    // This is a cheap lookahead. Every alternative below starts with CREATE, so nothing is marked
    // when that token is absent.
    if (!nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // This is an ordered choice and the first alternative that returns true wins. Pinned
    // alternatives return true on a partial match, so moving one earlier can hide every later one
    // for input it pins on.
    result_ = create_cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = create_context_statement(builder_, level_ + 1);
    if (!result_) result_ = create_controlfile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_link_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_statement(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_dimension_statement(builder_, level_ + 1);
    if (!result_) result_ = create_directory_statement(builder_, level_ + 1);
    if (!result_) result_ = create_diskgroup_statement(builder_, level_ + 1);
    if (!result_) result_ = create_edition_statement(builder_, level_ + 1);
    if (!result_) result_ = create_flashback_archive_statement(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_indextype_statement(builder_, level_ + 1);
    if (!result_) result_ = create_java_statement(builder_, level_ + 1);
    if (!result_) result_ = create_library_statement(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_materialized_view_log_statement(builder_, level_ + 1);
    if (!result_) result_ = create_materialized_view_statement(builder_, level_ + 1);
    if (!result_) result_ = create_operator_statement(builder_, level_ + 1);
    if (!result_) result_ = create_outline_statement(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.create_package_statement(builder_, level_ + 1);
    if (!result_) result_ = create_pfile_statement(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = create_profile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_restore_point_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_rollback_segment_statement(builder_, level_ + 1);
    // create_schema_statement is tried before create_sequence, create_table and create_view. Its
    // inner choice can claim a table or view statement first.
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_spfile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_body_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), OraTypes.ORA_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(OraTypes.ORA_CREATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // Unlike the pinned statements, this never reports success without a match, because it has no
    // pin.
    return result_;
  }

  /* ********************************************************** */
  // create or_replace public? synonym synonym_reference for reference ('@' database_link_reference)?
  public static boolean create_synonym_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_synonym_statement")) return false;
    if (!nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, OraTypes.ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && create_synonym_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, OraTypes.ORA_SYNONYM);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
    // The statement commits after the synonym name. The FOR clause and target are then parsed with
    // error reporting instead of causing a rollback.
    pinned_ = result_; // pin = 5
    // Because pinned_ equals result_ at this point, FOR is attempted only when everything before
    // it matched.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, OraTypes.ORA_FOR));
    // pinned_ comes first and result_ last, so the target reference is still parsed after a
    // missing FOR. This keeps later input inside this statement for recovery.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE)) && result_;
    // The database link suffix always returns true, so it never turns a success into a failure.
    result_ = pinned_ && create_synonym_statement_7(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), OraTypes.ORA_CREATE_SYNONYM_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(OraTypes.ORA_CREATE_SYNONYM_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // public?
  private static boolean create_synonym_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_synonym_statement_2")) return false;
    consumeToken(builder_, OraTypes.ORA_PUBLIC);
    return true;
  }

  // ('@' database_link_reference)?
  private static boolean create_synonym_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_synonym_statement_7")) return false;
    create_synonym_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // '@' database_link_reference
  private static boolean create_synonym_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_synonym_statement_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // '@' is matched by its text rather than by a token type.
    result_ = consumeToken(builder_, "@");
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (create table | create global temporary table) table_reference (xmltype_table | object_table | relational_table) create_table_statement_3_0*
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // "create table" and "create global temporary table" both begin with CREATE. The first
    // alternative rolls back fully on failure, so the second starts again from CREATE.
    result_ = create_table_statement_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The pin comes after the table reference. "create table" followed by a name is enough to make
    // this method return true.
    pinned_ = result_; // pin = 2
    // report_error_ records a missing table body as an error instead of failing the statement.
    result_ = result_ && report_error_(builder_, create_table_statement_2(builder_, level_ + 1));
    // Trailing clauses are still parsed when the body failed, as long as the statement is pinned.
    // This keeps them inside the statement node.
    result_ = pinned_ && create_table_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), OraTypes.ORA_CREATE_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(OraTypes.ORA_CREATE_TABLE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // create table | create global temporary table
  private static boolean create_table_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_0")) return false;
    return create_table_statement_0_0(builder_, level_ + 1);
  }

  // create table | create global temporary table
  private static boolean create_table_statement_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The plain "create table" form is tried first. With "create global temporary table" it fails
    // on GLOBAL and rolls back.
    result_ = create_table_statement_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // create table
  private static boolean create_table_statement_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, OraTypes.ORA_CREATE, OraTypes.ORA_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // create global temporary table
  private static boolean create_table_statement_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, OraTypes.ORA_CREATE, OraTypes.ORA_GLOBAL, OraTypes.ORA_TEMPORARY, OraTypes.ORA_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // xmltype_table | object_table | relational_table
  private static boolean create_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2")) return false;
    return create_table_statement_2_0(builder_, level_ + 1);
  }

  // xmltype_table | object_table | relational_table
  private static boolean create_table_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The order is xmltype_table, object_table, then relational_table. The first one that returns
    // true decides the node kind.
    result_ = xmltype_table(builder_, level_ + 1);
    if (!result_) result_ = object_table(builder_, level_ + 1);
    if (!result_) result_ = relational_table(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // create_table_statement_3_0*
  private static boolean create_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_table_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This stops the repetition when a clause succeeds without consuming input. Without it the
      // loop would never end.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_table_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero trailing clauses is valid, so this always returns true.
    return true;
  }

  // create_table_statement_3_0_0
  private static boolean create_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3_0")) return false;
    return create_table_statement_3_0_0(builder_, level_ + 1);
  }

}
