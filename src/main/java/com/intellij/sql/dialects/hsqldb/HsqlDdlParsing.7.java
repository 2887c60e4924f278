package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parser rules for HSQLDB DDL statements. Each rule returns true on a match. A false return means
 * the rule consumed nothing: it either returned before marking or rolled back.
 */
public class HsqlDdlParsing {

  public static boolean create_table_like_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_LIKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_LIKE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // The pinned_ test comes first so that the trailing options are still parsed after a missing
    // table reference. Putting result_ first would short-circuit and skip them.
    result_ = pinned_ && create_table_like_clause_2(builder_, level_ + 1) && result_;
    // A clause counts as present once LIKE is consumed. After that a broken reference still yields
    // a node, plus an error, instead of a rollback.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_TABLE_LIKE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete clause reports success, so the caller does not try other
    // alternatives over tokens already claimed.
    return result_ || pinned_;
  }

  /**
   * Zero or more INCLUDING/EXCLUDING options, e.g. "INCLUDING DEFAULTS EXCLUDING IDENTITY" makes
   * two passes. Always returns true because the list is optional.
   */
  private static boolean create_table_like_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_table_like_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that matched without moving the offset would repeat forever, so it is
      // reported and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_table_like_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean create_table_like_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2_0")) return false;
    return create_table_like_clause_2_0_0(builder_, level_ + 1);
  }

  /**
   * Both the INCLUDING/EXCLUDING keyword and its target are required. For a lone "INCLUDING" the
   * rollback gives the keyword back and the option loop ends.
   */
  private static boolean create_table_like_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_like_clause_2_0_0_0(builder_, level_ + 1);
    result_ = result_ && create_table_like_clause_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_table_like_clause_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2_0_0_0")) return false;
    return create_table_like_clause_2_0_0_0_0(builder_, level_ + 1);
  }

  private static boolean create_table_like_clause_2_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_INCLUDING);
    if (!result_) result_ = consumeToken(builder_, HSQL_EXCLUDING);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_table_like_clause_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2_0_0_1")) return false;
    return create_table_like_clause_2_0_0_1_0(builder_, level_ + 1);
  }

  private static boolean create_table_like_clause_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_IDENTITY);
    if (!result_) result_ = consumeToken(builder_, HSQL_DEFAULTS);
    if (!result_) result_ = consumeToken(builder_, HSQL_GENERATED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    // Cheap token check before allocating a marker. Every CREATE statement shares this prefix, so
    // most callers fail here or at the second keyword.
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_CREATE);
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    result_ = result_ && create_table_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // The pin is placed after the table reference. Input such as CREATE VIEW fails before this
    // point and is rolled back, so other CREATE rules can match it. From here on the statement
    // node is always produced.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_table_statement_5(builder_, level_ + 1));
    // create_table_statement_6 runs even if the body failed, so table options after a malformed
    // body are still parsed and highlighted.
    result_ = pinned_ && create_table_statement_6(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If a nested rule already completed a node of this type, or a subtype, starting at the same
    // offset, this marker is dropped so the statement is not wrapped twice.
    if (last_ != null &&
      last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), HSQL_CREATE_TABLE_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional table kind. MEMORY or CACHED is tried first, then the TEMPORARY form. Failure here
   * leaves the input untouched.
   */
  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    create_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_statement_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_table_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_0")) return false;
    return create_table_statement_1_0_0_0(builder_, level_ + 1);
  }

  private static boolean create_table_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_MEMORY);
    if (!result_) result_ = consumeToken(builder_, HSQL_CACHED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_table_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_1")) return false;
    return create_table_statement_1_0_1_0(builder_, level_ + 1);
  }

  /**
   * TEMPORARY must be preceded by GLOBAL or LOCAL. If TEMPORARY is missing, the rollback also
   * returns the GLOBAL/LOCAL token.
   */
  private static boolean create_table_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_statement_1_0_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_TEMPORARY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_table_statement_1_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_1_0_0")) return false;
    return create_table_statement_1_0_1_0_0_0(builder_, level_ + 1);
  }

  private static boolean create_table_statement_1_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_GLOBAL);
    if (!result_) result_ = consumeToken(builder_, HSQL_LOCAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional TEXT keyword between the table kind and TABLE. A missing token is not an error.
   */
  private static boolean create_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2")) return false;
    consumeToken(builder_, HSQL_TEXT);
    return true;
  }

  private static boolean create_table_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_5")) return false;
    return create_table_statement_5_0(builder_, level_ + 1);
  }

  /**
   * The AS-subquery form is tried before the parenthesised element list, and the first match wins.
   * Each alternative that fails is expected to leave the input untouched.
   */
  private static boolean create_table_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_as_subquery(builder_, level_ + 1);
    if (!result_) result_ = table_element_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Table options are optional, and their result is ignored.
   */
  private static boolean create_table_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_6")) return false;
    table_option_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean create_translation_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_translation_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_TRANSLATION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRANSLATION_REFERENCE);
    // Pinned after CREATE TRANSLATION name. Every later part, in the order FOR charset TO charset
    // FROM source, is attempted and reported individually, even after an earlier failure.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_FOR));
    result_ = pinned_ && report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_FROM)) && result_;
    // The source is either a specific routine reference or another translation name, with the
    // routine form tried first.
    result_ = pinned_ && create_translation_statement_8(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
      last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), HSQL_CREATE_TRANSLATION_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_TRANSLATION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_translation_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_translation_statement_8")) return false;
    return create_translation_statement_8_0(builder_, level_ + 1);
  }

  /**
   * If specific_ref_clause fails, the same tokens are reparsed as a translation reference.
   */
  private static boolean create_translation_statement_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_translation_statement_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = specific_ref_clause(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_TRANSLATION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_TRIGGER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    // Pinned after CREATE TRIGGER name. A trigger with a broken timing or event clause still
    // becomes a trigger node, with errors on each missing part.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_trigger_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, trigger_on_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    // The body is parsed last without report_error_, so its own failure does not add a second
    // error at this level.
    result_ = pinned_ && trigger_body_statement(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
      last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), HSQL_CREATE_TRIGGER_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_TRIGGER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_3")) return false;
    return create_trigger_statement_3_0(builder_, level_ + 1);
  }

  /**
   * Trigger timing is BEFORE, AFTER or the two-token INSTEAD OF. If exactly one of these does not
   * match, the rule fails.
   */
  private static boolean create_trigger_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_BEFORE);
    if (!result_) result_ = consumeToken(builder_, HSQL_AFTER);
    if (!result_) result_ = create_trigger_statement_3_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * INSTEAD and OF must both be present. A lone INSTEAD is rolled back rather than consumed.
   */
  private static boolean create_trigger_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_3_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, HSQL_INSTEAD, HSQL_OF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4")) return false;
    return create_trigger_statement_4_0(builder_, level_ + 1);
  }
}
