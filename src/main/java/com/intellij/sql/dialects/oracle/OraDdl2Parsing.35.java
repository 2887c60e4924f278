package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Grammar rules for Oracle DDL fragments: session ending clauses, exceptions and exchange
 * partition clauses, extended attribute clauses, and external data properties. The rules
 * below also use these members of the class:
 *
 * private static boolean external_data_properties_3_0_2_0_1(PsiBuilder builder_, int level_)
 * private static boolean external_data_properties_6(PsiBuilder builder_, int level_)
 * private static boolean external_data_properties_8(PsiBuilder builder_, int level_)
 * static boolean opaque_format_spec(PsiBuilder builder_, int level_)
 * static boolean partition_extended_name(PsiBuilder builder_, int level_)
 * static boolean subpartition_extended_name(PsiBuilder builder_, int level_)
 * static boolean update_index_clauses(PsiBuilder builder_, int level_)
 */
public class OraDdl2Parsing {
  // DISCONNECT SESSION STRING [ POST_TRANSACTION ]
  private static boolean end_session_clauses_0_0_0(PsiBuilder builder_, int level_) {
    // The guard can end this rule with false when nesting is too deep. Every nested call passes
    // level_ + 1 so depth is tracked.
    if (!recursion_guard_(builder_, level_, "end_session_clauses_0_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0: both keywords are required and nothing is pinned, so a partial match is fully undone.
    result_ = consumeTokens(builder_, 0, ORA_DISCONNECT, ORA_SESSION);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && end_session_clauses_0_0_0_3(builder_, level_ + 1);
    // Failure anywhere rewinds to before DISCONNECT, so an alternative such as KILL SESSION can be
    // tried at the same position.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ POST_TRANSACTION ]
  private static boolean end_session_clauses_0_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "end_session_clauses_0_0_0_3")) return false;
    // Optional token; its absence still counts as success.
    consumeToken(builder_, ORA_POST_TRANSACTION);
    return true;
  }

  // KILL SESSION STRING
  private static boolean end_session_clauses_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "end_session_clauses_0_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_KILL, ORA_SESSION);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ IMMEDIATE ]
  private static boolean end_session_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "end_session_clauses_1")) return false;
    consumeToken(builder_, ORA_IMMEDIATE);
    return true;
  }

  /*
  exceptions_clause:
      EXCEPTIONS INTO [ schema. ]table
  */
  public static boolean exceptions_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exceptions_clause")) return false;
    // A cheap lookahead that fails before any marker or error section is opened. Optional callers
    // such as exchange_partition_subpart_7 therefore leave no trace when EXCEPTIONS is absent.
    if (!nextTokenIs(builder_, ORA_EXCEPTIONS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ORA_EXCEPTIONS, ORA_INTO);
    // Pinned once EXCHANGE INTO is consumed: from here on the marker is completed as
    // ORA_EXCEPTIONS_CLAUSE and the method returns true even when the table reference is missing,
    // so the caller never rolls back these keywords.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(OraTypes.ORA_EXCEPTIONS_CLAUSE);
    }
    // The section opened above must be closed on every path, including the rollback path. The
    // pinned flag is passed along so errors are kept for the pinned case.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete clause still reports success. For example, "EXCEPTIONS INTO"
    // followed by no table keeps both tokens and returns true.
    return result_ || pinned_;
  }

  /*
  exchange_partition_subpart:
      EXCHANGE { partition_extended_name | subpartition_extended_name }
      WITH TABLE [ schema. ]table
      [ { INCLUDING | EXCLUDING } INDEXES ]
      [ { WITH | WITHOUT } VALIDATION ]
      [ exceptions_clause ]
      [ update_index_clauses [ parallel_clause ] ]
  */
  static boolean exchange_partition_subpart(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exchange_partition_subpart")) return false;
    if (!nextTokenIs(builder_, ORA_EXCHANGE)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_EXCHANGE);
    result_ = result_ && exchange_partition_subpart_1(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_WITH, ORA_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && exchange_partition_subpart_5(builder_, level_ + 1);
    result_ = result_ && exchange_partition_subpart_6(builder_, level_ + 1);
    result_ = result_ && exchange_partition_subpart_7(builder_, level_ + 1);
    result_ = result_ && exchange_partition_subpart_8(builder_, level_ + 1);
    // Any missing required part (name, WITH TABLE or the table reference) rewinds to before
    // EXCHANGE. On success the marker is dropped, so the tokens join the caller's node.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // { partition_extended_name | subpartition_extended_name }
  private static boolean exchange_partition_subpart_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exchange_partition_subpart_1")) return false;
    return exchange_partition_subpart_1_0(builder_, level_ + 1);
  }

  // partition_extended_name | subpartition_extended_name
  private static boolean exchange_partition_subpart_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exchange_partition_subpart_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_extended_name(builder_, level_ + 1);
    // partition_extended_name has priority. The subpartition form is tried only when it fails.
    if (!result_) result_ = subpartition_extended_name(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ { INCLUDING | EXCLUDING } INDEXES ]
  private static boolean exchange_partition_subpart_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exchange_partition_subpart_5")) return false;
    // The group is optional: the result is ignored and this step always succeeds.
    exchange_partition_subpart_5_0(builder_, level_ + 1);
    return true;
  }

  // { INCLUDING | EXCLUDING } INDEXES
  private static boolean exchange_partition_subpart_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exchange_partition_subpart_5_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = exchange_partition_subpart_5_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_INDEXES);
    // Rolling back here un-consumes a lone INCLUDING or EXCLUDING not followed by INDEXES, so
    // later optional parts start from the same position.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INCLUDING | EXCLUDING
  private static boolean exchange_partition_subpart_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exchange_partition_subpart_5_0_0")) return false;
    return exchange_partition_subpart_5_0_0_0(builder_, level_ + 1);
  }

  // INCLUDING | EXCLUDING
  private static boolean exchange_partition_subpart_5_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exchange_partition_subpart_5_0_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INCLUDING);
    if (!result_) result_ = consumeToken(builder_, ORA_EXCLUDING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ { WITH | WITHOUT } VALIDATION ]
  private static boolean exchange_partition_subpart_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exchange_partition_subpart_6")) return false;
    exchange_partition_subpart_6_0(builder_, level_ + 1);
    return true;
  }

  // { WITH | WITHOUT } VALIDATION
  private static boolean exchange_partition_subpart_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exchange_partition_subpart_6_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = exchange_partition_subpart_6_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_VALIDATION);
    // WITH or WITHOUT without VALIDATION is rewound, leaving WITH for any later rule.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WITH | WITHOUT
  private static boolean exchange_partition_subpart_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exchange_partition_subpart_6_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.with_without(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ exceptions_clause ]
  private static boolean exchange_partition_subpart_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exchange_partition_subpart_7")) return false;
    // The result is ignored. Absence or a pinned partial clause both leave this optional step
    // true.
    exceptions_clause(builder_, level_ + 1);
    return true;
  }

  // [ update_index_clauses [ parallel_clause ] ]
  private static boolean exchange_partition_subpart_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exchange_partition_subpart_8")) return false;
    exchange_partition_subpart_8_0(builder_, level_ + 1);
    return true;
  }

  // update_index_clauses [ parallel_clause ]
  private static boolean exchange_partition_subpart_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exchange_partition_subpart_8_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_index_clauses(builder_, level_ + 1);
    // parallel_clause is attempted only after update_index_clauses has matched. It is never taken
    // on its own.
    result_ = result_ && exchange_partition_subpart_8_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ parallel_clause ]
  private static boolean exchange_partition_subpart_8_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exchange_partition_subpart_8_0_1")) return false;
    // Optional; the result is ignored.
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * extended_attribute_clause : ATTRIBUTE dimenstion_attribute_ref (level_attribute_association)*
   */
  public static boolean extended_attribute_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extended_attribute_clause")) return false;
    if (!nextTokenIs(builder_, ORA_ATTRIBUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_ATTRIBUTE);
    pinned_ = result_; // pin = 1
    // A missing dimension reference is reported as an error here instead of ending the rule,
    // because the clause is already pinned on ATTRIBUTE.
    result_ = result_ && report_error_(builder_, OraGeneratedParser.dimenstion_attribute_ref(builder_, level_ + 1));
    // The loop runs whenever ATTRIBUTE was consumed, even if the dimension reference failed, so
    // LEVEL associations after a bad reference still get parsed. result_ comes last so a false
    // reference result cannot short-circuit the loop. The loop itself returns true, so the
    // combined result equals the reference result.
    result_ = pinned_ && extended_attribute_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(OraTypes.ORA_EXTENDED_ATTRIBUTE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (level_attribute_association)*
  private static boolean extended_attribute_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extended_attribute_clause_2")) return false;
    // The offset is taken before the first iteration so the first association can already be
    // checked for progress.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!extended_attribute_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without advancing would loop forever. For example, an offset of
      // 40 before and after the call stops the loop and is flagged by the guard.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "extended_attribute_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // level_attribute_association
  private static boolean extended_attribute_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extended_attribute_clause_2_0")) return false;
    return extended_attribute_clause_2_0_0(builder_, level_ + 1);
  }

  // LEVEL level_ref DETERMINES column_ref_or_list
  private static boolean extended_attribute_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extended_attribute_clause_2_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEVEL);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_LEVEL_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_DETERMINES);
    result_ = result_ && extended_attribute_clause_2_0_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_ref_or_list
  private static boolean extended_attribute_clause_2_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extended_attribute_clause_2_0_0_3")) return false;
    return extended_attribute_clause_2_0_0_3_0(builder_, level_ + 1);
  }

  // column_ref | ( column_ref (,column_ref )* )
  private static boolean extended_attribute_clause_2_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extended_attribute_clause_2_0_0_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // A single column reference is tried first. The parenthesized list, as in "(a, b)", is used
    // only when that fails.
    if (!result_) result_ = extended_attribute_clause_2_0_0_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( column_ref (,column_ref )* )
  private static boolean extended_attribute_clause_2_0_0_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extended_attribute_clause_2_0_0_3_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && extended_attribute_clause_2_0_0_3_0_1_2(builder_, level_ + 1);
    // A list missing its closing parenthesis is rewound entirely, making the whole column
    // alternative fail.
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (,column_ref )*
  private static boolean extended_attribute_clause_2_0_0_3_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extended_attribute_clause_2_0_0_3_0_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!extended_attribute_clause_2_0_0_3_0_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same zero-progress stop as the attribute loop: the comma list ends if an iteration
      // consumes nothing.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "extended_attribute_clause_2_0_0_3_0_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ,column_ref
  private static boolean extended_attribute_clause_2_0_0_3_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extended_attribute_clause_2_0_0_3_0_1_2_0")) return false;
    return extended_attribute_clause_2_0_0_3_0_1_2_0_0(builder_, level_ + 1);
  }

  // ,column_ref
  private static boolean extended_attribute_clause_2_0_0_3_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extended_attribute_clause_2_0_0_3_0_1_2_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  external_data_properties :
      DEFAULT DIRECTORY directory_ref
      [ ACCESS PARAMETERS ( ( opaque_format_spec ) | ... ) ]
      LOCATION ( external_data_properties_6 STRING external_data_properties_8 )
  */
  static boolean external_data_properties(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_data_properties")) return false;
    // Fails before marking unless the next token is DEFAULT.
    if (!nextTokenIs(builder_, ORA_DEFAULT)) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0: DEFAULT DIRECTORY must appear together, with no partial acceptance.
    result_ = consumeTokens(builder_, 0, ORA_DEFAULT, ORA_DIRECTORY);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE);
    // The optional part is always true. If ACCESS PARAMETERS is present but its body fails, only
    // that part is rolled back. LOCATION then meets ACCESS and the whole rule fails.
    result_ = result_ && external_data_properties_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LOCATION);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && external_data_properties_6(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && external_data_properties_8(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    // Nothing is pinned here, so any missing piece, even the closing parenthesis, discards
    // everything back to DEFAULT. The marker is dropped, so no node of its own is produced.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ ACCESS PARAMETERS external_data_properties_3_0_2 ]
  private static boolean external_data_properties_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_data_properties_3")) return false;
    external_data_properties_3_0(builder_, level_ + 1);
    return true;
  }

  // ACCESS PARAMETERS external_data_properties_3_0_2
  private static boolean external_data_properties_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_data_properties_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // ACCESS PARAMETERS without a valid body is undone as a whole.
    result_ = consumeTokens(builder_, 0, ORA_ACCESS, ORA_PARAMETERS);
    result_ = result_ && external_data_properties_3_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( opaque_format_spec ) | external_data_properties_3_0_2_0_1
  private static boolean external_data_properties_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_data_properties_3_0_2")) return false;
    return external_data_properties_3_0_2_0(builder_, level_ + 1);
  }

  // ( opaque_format_spec ) | external_data_properties_3_0_2_0_1
  private static boolean external_data_properties_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_data_properties_3_0_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = external_data_properties_3_0_2_0_0(builder_, level_ + 1);
    // The parenthesized opaque_format_spec is tried first. The other form is only the fallback.
    if (!result_) result_ = external_data_properties_3_0_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( opaque_format_spec )
  private static boolean external_data_properties_3_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_data_properties_3_0_2_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && opaque_format_spec(builder_, level_ + 1);
    // The closing parenthesis is required. Without it the opening one is rewound too.
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
