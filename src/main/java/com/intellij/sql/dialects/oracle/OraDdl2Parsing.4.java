package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

// Generated grammar rules for Oracle DDL statements.
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDdl2Parsing {

  // COMMA identifier
  private static boolean alter_attribute_definition_1_2_0_0_2_0_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ stops descent when nesting gets too deep. Every rule here returns false in
    // that case.
    if (!recursion_guard_(builder_, level_, "alter_attribute_definition_1_2_0_0_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OraTypes.ORA_COMMA);
    // COMMA must be followed by an identifier; otherwise the comma is unread so the caller can use
    // it.
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // physical_attribute | SIZE size_with_measure | allocate_extent_clause |
  //                     deallocate_unused_clause | (CACHE | NOCACHE) | parallel_clause
  static boolean alter_cluster_property(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_cluster_property")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins. Reordering can change which rule
    // claims a shared leading token.
    result_ = OraDdlParsing.physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = alter_cluster_property_1(builder_, level_ + 1);
    if (!result_) result_ = allocate_extent_clause(builder_, level_ + 1);
    if (!result_) result_ = deallocate_unused_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_cluster_property_4(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.parallel_clause(builder_, level_ + 1);
    if (!result_) {
      // Rolling back restores the token position, so a failed partial match leaves nothing
      // consumed for the caller.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SIZE size_with_measure
  private static boolean alter_cluster_property_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_cluster_property_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OraTypes.ORA_SIZE);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (CACHE | NOCACHE)
  private static boolean alter_cluster_property_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_cluster_property_4")) return false;
    boolean result_ = false;
    result_ = alter_cluster_property_4_0(builder_, level_ + 1);
    return result_;
  }

  // CACHE | NOCACHE
  private static boolean alter_cluster_property_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_cluster_property_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OraTypes.ORA_CACHE);
    if (!result_) result_ = consumeToken(builder_, OraTypes.ORA_NOCACHE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALTER CLUSTER cluster_reference alter_cluster_property*
  public static boolean alter_cluster_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_cluster_statement")) return false;
    // Cheap look-ahead: without ALTER no marker or error section is opened at all.
    if (!nextTokenIs(builder_, OraTypes.ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_marker_offset_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The count argument matches the pin position, so both keywords must be present before the pin
    // takes effect.
    result_ = consumeTokens(builder_, 2, OraTypes.ORA_ALTER, OraTypes.ORA_CLUSTER);
    // Pin point: once ALTER CLUSTER is consumed the rule is committed. From here on, a failing
    // part is reported as an error instead of making the whole statement fail and roll back.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE));
    // pinned_ is checked first and result_ last, so the property list is still parsed after a
    // missing cluster reference. The parser recovers past the error rather than stopping at it.
    result_ = pinned_ && alter_cluster_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_marker_ = result_? builder_.getLatestDoneMarker() : null;
    // If a nested rule already closed a node at this same start offset whose type extends this
    // statement type, this marker is dropped. That avoids wrapping the node in a second, redundant
    // node.
    if (last_marker_ != null && last_marker_.getStartOffset() == start_marker_offset_ && OraGeneratedParser.type_extends_(last_marker_.getTokenType(), OraTypes.ORA_ALTER_CLUSTER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(OraTypes.ORA_ALTER_CLUSTER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to its caller even with errors, so the caller does not go
    // on to try other alternatives over the same tokens.
    return result_ || pinned_;
  }

  // alter_cluster_property*
  private static boolean alter_cluster_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_cluster_statement_3")) return false;
    int pos_ = builder_.getCurrentOffset();
    // Zero-progress guard. If an iteration consumes no tokens, the loop would spin forever on the
    // same offset, so it is reported and broken off.
    while (alter_cluster_property(builder_, level_ + 1)) {
      int next_pos_ = builder_.getCurrentOffset();
      if (pos_ == next_pos_) {
        empty_element_parsed_guard_(builder_, pos_, "alter_cluster_statement_3");
        break;
      }
      pos_ = next_pos_;
    }
    // Zero properties is valid, so this list never fails.
    return true;
  }

  // MODIFY (LIMIT number | ELEMENT TYPE data_type)
  static boolean alter_collection_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_collection_clauses")) return false;
    // A cheap check before the marker. Without a pin, a failure after MODIFY rolls the whole
    // clause back.
    if (!nextTokenIs(builder_, OraTypes.ORA_MODIFY)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OraTypes.ORA_MODIFY);
    result_ = result_ && alter_collection_clauses_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (LIMIT number | ELEMENT TYPE data_type)
  private static boolean alter_collection_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_collection_clauses_1")) return false;
    boolean result_ = false;
    result_ = alter_collection_clauses_1_0(builder_, level_ + 1);
    return result_;
  }

  // LIMIT number | ELEMENT TYPE data_type
  private static boolean alter_collection_clauses_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_collection_clauses_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_collection_clauses_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_collection_clauses_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LIMIT number
  private static boolean alter_collection_clauses_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_collection_clauses_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OraTypes.ORA_LIMIT);
    // LIMIT must be followed by a number; LIMIT alone is not accepted here.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ELEMENT TYPE data_type
  private static boolean alter_collection_clauses_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_collection_clauses_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, OraTypes.ORA_ELEMENT, OraTypes.ORA_TYPE);
    result_ = result_ && OraPlParsing.data_type(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALTER (DATABASE LINK) database_link_reference (CONNECT TO user_reference identified_by_clause dblink_authentication? | dblink_authentication)
  public static boolean alter_database_link_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_link_statement")) return false;
    if (!nextTokenIs(builder_, OraTypes.ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_marker_offset_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, OraTypes.ORA_ALTER);
    // The pin is the second element, the DATABASE LINK group. So ALTER followed by anything else
    // rolls back completely, leaving the tokens for other ALTER statement rules.
    result_ = result_ && alter_database_link_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // A missing link reference is recorded as an error. The trailing clause group is still
    // attempted because the rule is pinned.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE));
    result_ = pinned_ && alter_database_link_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_marker_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_marker_ != null && last_marker_.getStartOffset() == start_marker_offset_ && OraGeneratedParser.type_extends_(last_marker_.getTokenType(), OraTypes.ORA_ALTER_DATABASE_LINK_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(OraTypes.ORA_ALTER_DATABASE_LINK_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (DATABASE LINK)
  private static boolean alter_database_link_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_link_statement_1")) return false;
    boolean result_ = false;
    result_ = alter_database_link_statement_1_0(builder_, level_ + 1);
    return result_;
  }

  // DATABASE LINK
  private static boolean alter_database_link_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_link_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, OraTypes.ORA_DATABASE, OraTypes.ORA_LINK);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (CONNECT TO user_reference identified_by_clause dblink_authentication? | dblink_authentication)
  private static boolean alter_database_link_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_link_statement_3")) return false;
    boolean result_ = false;
    result_ = alter_database_link_statement_3_0(builder_, level_ + 1);
    return result_;
  }

  // CONNECT TO user_reference identified_by_clause dblink_authentication? | dblink_authentication
  private static boolean alter_database_link_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_link_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The CONNECT TO branch is tried first. If it fails partway, its own rollback returns to the
    // token after the reference, so dblink_authentication starts from that same spot.
    result_ = alter_database_link_statement_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = dblink_authentication(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CONNECT TO user_reference identified_by_clause dblink_authentication?
  private static boolean alter_database_link_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_link_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, OraTypes.ORA_CONNECT, OraTypes.ORA_TO);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    result_ = result_ && OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    // The trailing authentication is optional, so this step never makes the branch fail.
    result_ = result_ && alter_database_link_statement_3_0_0_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // dblink_authentication?
  private static boolean alter_database_link_statement_3_0_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_link_statement_3_0_0_4")) return false;
    // The result is ignored on purpose: an optional element succeeds whether or not it matched.
    dblink_authentication(builder_, level_ + 1);
    return true;
  }

  // ALTER DATABASE database_reference? (startup_clauses | recovery_clauses | database_file_clauses |
  //                         logfile_clauses | controlfile_clauses | standby_database_clauses | default_settings_clauses |
  //                          instance_clauses | security_clause)
  public static boolean alter_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement")) return false;
    if (!nextTokenIs(builder_, OraTypes.ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_marker_offset_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, OraTypes.ORA_ALTER, OraTypes.ORA_DATABASE);
    pinned_ = result_; // pin = 2
    // database_reference is optional and always returns true, so report_error_ never flags it.
    // result_ stays true here after the pin.
    result_ = result_ && report_error_(builder_, alter_database_statement_2(builder_, level_ + 1));
    result_ = pinned_ && alter_database_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_marker_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_marker_ != null && last_marker_.getStartOffset() == start_marker_offset_ && OraGeneratedParser.type_extends_(last_marker_.getTokenType(), OraTypes.ORA_ALTER_DATABASE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(OraTypes.ORA_ALTER_DATABASE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // database_reference?
  private static boolean alter_database_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement_2")) return false;
    // With no reference, parseReference consumes nothing and parsing continues with the clause
    // alternatives.
    parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_REFERENCE);
    return true;
  }

  // startup_clauses | recovery_clauses | database_file_clauses |
  //                         logfile_clauses | controlfile_clauses | standby_database_clauses | default_settings_clauses |
  //                          instance_clauses | security_clause
  private static boolean alter_database_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement_3")) return false;
    boolean result_ = false;
    result_ = alter_database_statement_3_0(builder_, level_ + 1);
    return result_;
  }

  // startup_clauses | recovery_clauses | database_file_clauses |
  //                         logfile_clauses | controlfile_clauses | standby_database_clauses | default_settings_clauses |
  //                          instance_clauses | security_clause
  private static boolean alter_database_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first matching clause family wins. Families whose leading tokens overlap depend on this
    // order.
    result_ = startup_clauses(builder_, level_ + 1);
    if (!result_) result_ = recovery_clauses(builder_, level_ + 1);
    if (!result_) result_ = database_file_clauses(builder_, level_ + 1);
    if (!result_) result_ = logfile_clauses(builder_, level_ + 1);
    if (!result_) result_ = controlfile_clauses(builder_, level_ + 1);
    if (!result_) result_ = standby_database_clauses(builder_, level_ + 1);
    if (!result_) result_ = default_settings_clauses(builder_, level_ + 1);
    if (!result_) result_ = instance_clauses(builder_, level_ + 1);
    if (!result_) result_ = security_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATAFILE string_or_number (COMMA string_or_number)* followed by one datafile alteration
  static boolean alter_datafile_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_datafile_clause")) return false;
    if (!nextTokenIs(builder_, OraTypes.ORA_DATAFILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, OraTypes.ORA_DATAFILE);
    // Pin = 1: DATAFILE alone commits the clause. Everything after it is reported as errors rather
    // than rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, string_or_number(builder_, level_ + 1));
    // Each later part runs only when pinned. result_ goes last so a failed file name does not skip
    // the rest of the parse.
    result_ = pinned_ && report_error_(builder_, alter_datafile_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_datafile_clause_3(builder_, level_ + 1) && result_;
    // This rule produces no node of its own. When it matched or was pinned the marker is just
    // dropped; only an unpinned failure rolls back.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA string_or_number)*
  private static boolean alter_datafile_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_datafile_clause_2")) return false;
    int pos_ = builder_.getCurrentOffset();
    // Each iteration consumes a COMMA and a name; the offset check stops the loop if an iteration
    // parsed nothing.
    while (alter_datafile_clause_2_0(builder_, level_ + 1)) {
      int next_pos_ = builder_.getCurrentOffset();
      if (pos_ == next_pos_) {
        empty_element_parsed_guard_(builder_, pos_, "alter_datafile_clause_2");
        break;
      }
      pos_ = next_pos_;
    }
    return true;
  }

  // COMMA string_or_number
  private static boolean alter_datafile_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_datafile_clause_2_0")) return false;
    boolean result_ = false;
    result_ = alter_datafile_clause_2_0_0(builder_, level_ + 1);
    return result_;
  }

  // COMMA string_or_number
  private static boolean alter_datafile_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_datafile_clause_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && string_or_number(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // one datafile alteration: ONLINE, OFFLINE with its options, autoextend_clause or another alternative
  private static boolean alter_datafile_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_datafile_clause_3")) return false;
    boolean result_ = false;
    result_ = alter_datafile_clause_3_0(builder_, level_ + 1);
    return result_;
  }

  // ONLINE, OFFLINE with its options, autoextend_clause or another alternative
  private static boolean alter_datafile_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_datafile_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ONLINE is a single token tried before OFFLINE and the other forms. Exactly one alteration is
    // expected after the file list.
    result_ = consumeToken(builder_, OraTypes.ORA_ONLINE);
    if (!result_) result_ = alter_datafile_clause_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = alter_datafile_clause_3_0_2(builder_, level_ + 1);
    if (!result_) result_ = autoextend_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_datafile_clause_3_0_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OFFLINE followed by an optional part
  private static boolean alter_datafile_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_datafile_clause_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OraTypes.ORA_OFFLINE);
    // The optional part always succeeds, so OFFLINE alone is a complete alteration.
    result_ = result_ && alter_datafile_clause_3_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // optional part after OFFLINE
  private static boolean alter_datafile_clause_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_datafile_clause_3_0_1_1")) return false;
    // The outcome of the optional part is ignored and true is returned, so a bare OFFLINE still
    // matches.
    alter_datafile_clause_3_0_1_1_0(builder_, level_ + 1);
    return true;
  }

}
