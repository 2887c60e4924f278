package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Recursive-descent rules for Oracle DDL, written against PsiBuilder. Every rule returns true only
 * when it matched. On a plain failure its marker is rolled back, so the caller sees no tokens
 * consumed. Pinned rules are the exception, described at create_library_statement.
 */
public class OraDdlParsing {
  // (ORA_USING (ORA_BFILE ORA_LEFT_PAREN directory_reference COMMA string ORA_RIGHT_PAREN | (ORA_CLOB | ORA_BLOB | ORA_BFILE) query_expression | key_for_BLOB)) | ORA_AS string
  private static boolean create_java_statement_8_0(PsiBuilder builder_, int level_) {
    // Fails without consuming input once the nesting level exceeds the guard's limit.
    if (!recursion_guard_(builder_, level_, "create_java_statement_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_java_statement_8_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_java_statement_8_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_USING (ORA_BFILE ORA_LEFT_PAREN directory_reference COMMA string ORA_RIGHT_PAREN | (ORA_CLOB | ORA_BLOB | ORA_BFILE) query_expression | key_for_BLOB)
  private static boolean create_java_statement_8_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_java_statement_8_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // USING is required before any of the three source forms. Without it the group fails and the
    // AS form is tried next.
    result_ = consumeToken(builder_, ORA_USING);
    result_ = result_ && create_java_statement_8_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_BFILE ORA_LEFT_PAREN directory_reference COMMA string ORA_RIGHT_PAREN | (ORA_CLOB | ORA_BLOB | ORA_BFILE) query_expression | key_for_BLOB
  private static boolean create_java_statement_8_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_java_statement_8_0_0_1")) return false;
    return create_java_statement_8_0_0_1_0(builder_, level_ + 1);
  }

  // ORA_BFILE ORA_LEFT_PAREN directory_reference COMMA string ORA_RIGHT_PAREN | (ORA_CLOB | ORA_BLOB | ORA_BFILE) query_expression | key_for_BLOB
  private static boolean create_java_statement_8_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_java_statement_8_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // First match wins. The BFILE directory form must stay ahead of the LOB form, which also
    // begins with ORA_BFILE. Each failed alternative rolls back internally, so the next one starts
    // at the same token.
    result_ = create_java_statement_8_0_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_java_statement_8_0_0_1_0_1(builder_, level_ + 1);
    // A String argument selects the consumeToken overload that matches by token text rather than
    // by element type.
    if (!result_) result_ = consumeToken(builder_, "key_for_BLOB");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_BFILE ORA_LEFT_PAREN directory_reference COMMA string ORA_RIGHT_PAREN
  private static boolean create_java_statement_8_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_java_statement_8_0_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BFILE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // The directory name is parsed as a reference with the directory element type, not as a plain
    // identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ORA_CLOB | ORA_BLOB | ORA_BFILE) query_expression
  private static boolean create_java_statement_8_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_java_statement_8_0_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_java_statement_8_0_0_1_0_1_0(builder_, level_ + 1);
    // The LOB keyword alone is not enough: a query must follow, or this alternative rolls back
    // together with its keyword.
    result_ = result_ && OraDmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_CLOB | ORA_BLOB | ORA_BFILE
  private static boolean create_java_statement_8_0_0_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_java_statement_8_0_0_1_0_1_0")) return false;
    return create_java_statement_8_0_0_1_0_1_0_0(builder_, level_ + 1);
  }

  // ORA_CLOB | ORA_BLOB | ORA_BFILE
  private static boolean create_java_statement_8_0_0_1_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_java_statement_8_0_0_1_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Exactly one of the three LOB keywords is consumed. If none matches, nothing is consumed.
    result_ = consumeToken(builder_, ORA_CLOB);
    if (!result_) result_ = consumeToken(builder_, ORA_BLOB);
    if (!result_) result_ = consumeToken(builder_, ORA_BFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_AS string
  private static boolean create_java_statement_8_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_java_statement_8_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // AS must be followed by a string literal. Otherwise nothing from this alternative is kept.
    result_ = consumeToken(builder_, ORA_AS);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ORA_CREATE or_replace ORA_LIBRARY library_reference is_as string (ORA_AGENT string)?
  public static boolean create_library_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_library_statement")) return false;
    // Cheap look-ahead that rejects anything not starting with CREATE before a marker or an error
    // section is opened.
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    // Start offset, compared with the latest done marker to detect a node already built at this
    // position.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LIBRARY);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_LIBRARY_REFERENCE);
    // Pin point. Once CREATE [OR REPLACE] LIBRARY and the name are consumed, later failures no
    // longer roll back. The node is closed with errors instead.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, is_as(builder_, level_ + 1));
    // result_ sits last in the conjunction, so once pinned the string is still parsed even after
    // is_as failed. The parser keeps consuming the rest of the statement, and report_error_
    // records what was missing.
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_library_statement_6(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // A done marker that starts at this same offset and whose type already extends the statement
    // type means a nested rule has built the node. Dropping our marker then avoids wrapping the
    // same range in a second node of the same kind.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_CREATE_LIBRARY_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(ORA_CREATE_LIBRARY_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // The error section is left on every path, including rollback, so enter and exit stay paired.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete statement still counts as success for the caller. This stops a
    // sibling alternative from re-parsing the same CREATE text.
    return result_ || pinned_;
  }

  // (ORA_AGENT string)?
  private static boolean create_library_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_library_statement_6")) return false;
    // Optional group: the inner result is ignored and the rule always succeeds. A partial "AGENT"
    // without a string is rolled back by the inner rule.
    create_library_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // ORA_AGENT string
  private static boolean create_library_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_library_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AGENT);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ORA_CREATE ORA_MATERIALIZED ORA_VIEW table_reference (ORA_LEFT_PAREN materialized_view_element (COMMA materialized_view_element)* ORA_RIGHT_PAREN)? (ORA_OF type_element)? (ORA_LEFT_PAREN scoped_table_ref_constraint ORA_RIGHT_PAREN)? (ORA_ON ORA_PREBUILT ORA_TABLE (with_without ORA_REDUCED ORA_PRECISION)? | (physical_property | materialized_view_property)*) ... ORA_AS query_expression
  public static boolean create_materialized_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // All three keywords must match in sequence. If any is missing, nothing is pinned and the
    // marker is rolled back at the end.
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_MATERIALIZED, ORA_VIEW);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pin point for the materialized view. From here on, a missing clause is reported and parsing
    // continues through ORA_AS and the query.
    pinned_ = result_;
    // Clauses 4 through 11 are tried in grammar order with the pinned pattern. Each call still
    // runs after an earlier clause failed, because result_ is evaluated last.
    result_ = result_ && report_error_(builder_, create_materialized_view_statement_4(builder_, level_ + 1));                // 4
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_5(builder_, level_ + 1)) && result_;    // 5
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_6(builder_, level_ + 1)) && result_;    // 6
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_7(builder_, level_ + 1)) && result_;    // 7
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_8(builder_, level_ + 1)) && result_;    // 8
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_9(builder_, level_ + 1)) && result_;    // 9
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_10(builder_, level_ + 1)) && result_;   // 10
    result_ = pinned_ && report_error_(builder_, create_materialized_view_statement_11(builder_, level_ + 1)) && result_;   // 11
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_AS)) && result_;                                // ORA_AS
    // The defining query is required. No report_error_ wraps this call, but it still cannot undo
    // the pin.
    result_ = pinned_ && OraDmlParsing.query_expression(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Same guard as in create_library_statement: no duplicate node when a nested rule already
    // produced one of this type at start_.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_CREATE_MATERIALIZED_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(ORA_CREATE_MATERIALIZED_VIEW_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ORA_LEFT_PAREN materialized_view_element (COMMA materialized_view_element)* ORA_RIGHT_PAREN)?
  private static boolean create_materialized_view_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_4")) return false;
    // Optional column list. A malformed list, for example one missing its closing paren, is rolled
    // back whole rather than reported.
    create_materialized_view_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // ORA_LEFT_PAREN materialized_view_element (COMMA materialized_view_element)* ORA_RIGHT_PAREN
  private static boolean create_materialized_view_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && materialized_view_element(builder_, level_ + 1);
    result_ = result_ && create_materialized_view_statement_4_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA materialized_view_element)*
  private static boolean create_materialized_view_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_4_0_2")) return false;
    // Progress guard for the repetition. If an iteration succeeds without advancing the offset,
    // the guard reports it and the loop stops. This avoids looping forever on an element that
    // matches empty input.
    int offset_ = builder_.getCurrentOffset();
    while (create_materialized_view_statement_4_0_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Equal offsets mean the last element consumed nothing. Looping again would never terminate.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_materialized_view_statement_4_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA materialized_view_element
  private static boolean create_materialized_view_statement_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_4_0_2_0")) return false;
    return create_materialized_view_statement_4_0_2_0_0(builder_, level_ + 1);
  }

  // COMMA materialized_view_element
  private static boolean create_materialized_view_statement_4_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_4_0_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && materialized_view_element(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (ORA_OF type_element)?
  private static boolean create_materialized_view_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_5")) return false;
    // Optional OF type clause. A dangling OF without a type is rolled back, not reported.
    create_materialized_view_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // ORA_OF type_element
  private static boolean create_materialized_view_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_OF);
    result_ = result_ && type_element(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (ORA_LEFT_PAREN scoped_table_ref_constraint ORA_RIGHT_PAREN)?
  private static boolean create_materialized_view_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_6")) return false;
    // Optional parenthesized scope constraint. An incomplete one rolls back as a unit.
    create_materialized_view_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // ORA_LEFT_PAREN scoped_table_ref_constraint ORA_RIGHT_PAREN
  private static boolean create_materialized_view_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && scoped_table_ref_constraint(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (ORA_ON ORA_PREBUILT ORA_TABLE (with_without ORA_REDUCED ORA_PRECISION)?) | (physical_property | materialized_view_property)*
  private static boolean create_materialized_view_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7")) return false;
    return create_materialized_view_statement_7_0(builder_, level_ + 1);
  }

  // (ORA_ON ORA_PREBUILT ORA_TABLE (with_without ORA_REDUCED ORA_PRECISION)?) | (physical_property | materialized_view_property)*
  private static boolean create_materialized_view_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_materialized_view_statement_7_0_0(builder_, level_ + 1);
    // The second alternative is a zero-or-more loop that always returns true. This rule therefore
    // never fails, and the prebuilt-table form is only tried first.
    if (!result_) result_ = create_materialized_view_statement_7_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORA_ON ORA_PREBUILT ORA_TABLE (with_without ORA_REDUCED ORA_PRECISION)?
  private static boolean create_materialized_view_statement_7_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_ON, ORA_PREBUILT, ORA_TABLE);
    result_ = result_ && create_materialized_view_statement_7_0_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (with_without ORA_REDUCED ORA_PRECISION)?
  private static boolean create_materialized_view_statement_7_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0_0_3")) return false;
    // Optional WITH/WITHOUT REDUCED PRECISION suffix. When it is absent or incomplete, the
    // prebuilt-table clause still succeeds.
    create_materialized_view_statement_7_0_0_3_0(builder_, level_ + 1);
    return true;
  }

  // with_without ORA_REDUCED ORA_PRECISION
  private static boolean create_materialized_view_statement_7_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_materialized_view_statement_7_0_0_3_0_0(builder_, level_ + 1);
    // REDUCED and PRECISION must both follow with_without, or the whole suffix rolls back.
    result_ = result_ && consumeTokens(builder_, 0, ORA_REDUCED, ORA_PRECISION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // with_without
  private static boolean create_materialized_view_statement_7_0_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0_0_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = with_without(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (physical_property | materialized_view_property)*
  private static boolean create_materialized_view_statement_7_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0_1")) return false;
    // Same zero-progress guard as the column list. If a property parses empty, the loop stops
    // instead of spinning.
    int offset_ = builder_.getCurrentOffset();
    while (create_materialized_view_statement_7_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_materialized_view_statement_7_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // physical_property | materialized_view_property
  private static boolean create_materialized_view_statement_7_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0_1_0")) return false;
    return create_materialized_view_statement_7_0_1_0_0(builder_, level_ + 1);
  }

  // physical_property | materialized_view_property
  private static boolean create_materialized_view_statement_7_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = physical_property(builder_, level_ + 1);
    if (!result_) result_ = materialized_view_property(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
