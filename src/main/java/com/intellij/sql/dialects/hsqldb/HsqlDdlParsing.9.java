package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/*
 * Grammar rules for the DROP statements (character set, collation, domain, index, role, routine,
 * schema, sequence), which share the same error-recording and rollback pattern.
 */
public class HsqlDdlParsing
{

  public static boolean drop_character_set_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_character_set_statement")) return false;
    // This cheap lookahead runs before any marker or error section exists, so the early return
    // leaves nothing open.
    if (!nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    // Offset of the DROP token, compared below with the start of the latest completed node.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_CHARACTER, HSQL_SET);
    pinned_ = result_;
    // Character set and role take no drop behavior, and their missing reference does not go
    // through report_error_, unlike collation or domain.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Only on full success: if a nested rule already completed a node of this statement type, or a
    // subtype, starting at start_, that node is kept and this marker is dropped, so the statement
    // is not wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_CHARACTER_SET_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // Rolled back only when DROP CHARACTER SET never matched. This restores the position so
      // another DROP rule can try the same tokens.
      marker_.rollbackTo();
    }
    else {
      // Once pinned, the node is completed even when the reference is missing, so the error stays
      // inside this statement.
      marker_.done(HSQL_DROP_CHARACTER_SET_STATEMENT);
    }
    // This must run on every path after enterErrorRecordingSection; its return value replaces
    // result_.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but broken statement still reports success. This stops callers from trying other
    // alternatives on input already claimed here.
    return result_ || pinned_;
  }

  public static boolean drop_collation_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_collation_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_COLLATION);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE));
    // pinned_ comes first and result_ last so that drop_behavior still runs after a bad collation
    // name and parsing continues past the error. Putting result_ first would short-circuit the
    // call.
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_COLLATION_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_COLLATION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean drop_domain_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_domain_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_DOMAIN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_DOMAIN_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_DOMAIN_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_INDEX);
    pinned_ = result_;
    // IF EXISTS may appear before or after the index name. Both helpers always return true, so
    // only the keywords and the name decide the result.
    result_ = result_ && report_error_(builder_, drop_index_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE)) && result_;
    result_ = pinned_ && drop_index_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_INDEX_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional IF EXISTS before the index name; it always succeeds.
   */
  private static boolean drop_index_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional IF EXISTS after the index name; it always succeeds.
   */
  private static boolean drop_index_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_4")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_ROLE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_ROLE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean drop_routine_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_routine_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Only DROP is consumed before the pin. A DROP followed by another object kind is therefore
    // rolled back for the other DROP rules.
    result_ = consumeToken(builder_, HSQL_DROP);
    result_ = result_ && drop_routine_statement_1(builder_, level_ + 1);
    // The pin is set after DROP [SPECIFIC] ROUTINE, not after DROP alone.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_ANY_CALLABLE_REFERENCE));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_ROUTINE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_ROUTINE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean drop_routine_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_routine_statement_1")) return false;
    return drop_routine_statement_1_0(builder_, level_ + 1);
  }

  /**
   * Matches [SPECIFIC] ROUTINE as one unit, consuming nothing on failure.
   */
  private static boolean drop_routine_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_routine_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = drop_routine_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_ROUTINE);
    // When ROUTINE is missing, an already consumed SPECIFIC is undone too.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean drop_routine_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_routine_statement_1_0_0")) return false;
    // SPECIFIC is optional; the result of consumeToken is ignored and the helper always succeeds.
    consumeToken(builder_, HSQL_SPECIFIC);
    return true;
  }

  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_SCHEMA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_schema_statement_2(builder_, level_ + 1));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_SCHEMA_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean drop_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement_2")) return false;
    return drop_schema_statement_2_0(builder_, level_ + 1);
  }

  /**
   * Either alternative must match; on failure nothing is consumed.
   */
  private static boolean drop_schema_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The IF EXISTS name form is tried before the name [IF EXISTS] form. A failed first attempt
    // rolls itself back, so the second starts at the same token.
    result_ = drop_schema_statement_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean drop_schema_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // IF EXISTS is mandatory in this alternative; without it the marker rolls back.
    result_ = if_exists_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean drop_schema_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    // The trailing IF EXISTS is optional, so a bare schema name matches here.
    result_ = result_ && drop_schema_statement_2_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean drop_schema_statement_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement_2_0_1_1")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_SEQUENCE);
    pinned_ = result_;
    // As with DROP INDEX, IF EXISTS is accepted before or after the sequence name.
    result_ = result_ && report_error_(builder_, drop_sequence_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, drop_sequence_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_SEQUENCE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_SEQUENCE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean drop_sequence_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean drop_sequence_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement_4")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

}
