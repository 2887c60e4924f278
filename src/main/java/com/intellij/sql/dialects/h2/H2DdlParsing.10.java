package com.intellij.sql.dialects.h2;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2Types.*;

/**
 * Grammar rules for H2 DDL clauses.
 */
public class H2DdlParsing {

  /**
   * Parses INCREMENT BY followed by a number. This rule builds no node of its own; its tokens stay
   * in the caller's node.
   */
  static boolean increment_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "increment_by_clause")) return false;
    // Checking the first token before creating a marker lets a non-matching input fail at once,
    // with nothing consumed or marked.
    if (!nextTokenIs(builder_, H2_INCREMENT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, H2_INCREMENT, H2_BY);
    // Once INCREMENT BY has matched, the rule is pinned. A missing number is then recorded as an
    // error instead of rejecting the clause.
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // Tokens are rolled back only when the keywords themselves did not match. A pinned but
    // incomplete clause keeps what it consumed.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned clause reports success even when incomplete, so the caller does not go on to try
    // other alternatives over these tokens.
    return result_ || pinned_;
  }

  /**
   * Parses a parenthesised number, for example "(255)".
   */
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_definition")) return false;
    if (!nextTokenIs(builder_, H2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_LEFT_PAREN);
    pinned_ = result_;
    // report_error_ records a missing number but lets parsing continue, so the closing parenthesis
    // is still looked for.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The right parenthesis is tried whenever "(" matched, even if the number failed, so "()"
    // still consumes both parentheses. The result is true only if all three parts matched.
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Parses an object kind keyword followed by a reference of the matching kind. Each alternative
   * begins with its own keyword, so at most one of them can match a given start. A failed
   * alternative rolls back, so the next one starts from the same token.
   */
  static boolean object_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = object_target_0(builder_, level_ + 1);
    if (!result_) result_ = object_target_1(builder_, level_ + 1);
    if (!result_) result_ = object_target_2(builder_, level_ + 1);
    if (!result_) result_ = object_target_3(builder_, level_ + 1);
    if (!result_) result_ = object_target_4(builder_, level_ + 1);
    if (!result_) result_ = object_target_5(builder_, level_ + 1);
    if (!result_) result_ = object_target_6(builder_, level_ + 1);
    if (!result_) result_ = object_target_7(builder_, level_ + 1);
    if (!result_) result_ = object_target_8(builder_, level_ + 1);
    if (!result_) result_ = object_target_9(builder_, level_ + 1);
    if (!result_) result_ = object_target_10(builder_, level_ + 1);
    if (!result_) result_ = object_target_11(builder_, level_ + 1);
    if (!result_) result_ = object_target_12(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean object_target_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_COLUMN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean object_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * VIEW resolves to a table reference, the same as TABLE.
   */
  private static boolean object_target_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_VIEW);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean object_target_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_CONSTANT);
    // CONSTANT uses an H2-specific reference type instead of a shared SQL one.
    result_ = result_ && parseReference(builder_, level_ + 1, H2ElementTypes.Extra.H2_CONSTANT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean object_target_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_CONSTRAINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean object_target_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_ALIAS);
    // ALIAS resolves to a synonym reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean object_target_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean object_target_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_ROLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean object_target_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean object_target_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_SEQUENCE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean object_target_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_TRIGGER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean object_target_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_USER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean object_target_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_DOMAIN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * OR REPLACE must appear as a pair. When REPLACE is missing, the rollback leaves OR unconsumed
   * for the caller. This rule is not pinned, so it never reports an error itself.
   */
  static boolean or_replace(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "or_replace")) return false;
    if (!nextTokenIs(builder_, H2_OR)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, H2_OR, H2_REPLACE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Parses PRIMARY KEY [HASH] followed by a column list. Unlike the other clauses here, it wraps
   * its tokens in an H2_PRIMARY_KEY_DEFINITION node, and it also does so when pinned but
   * incomplete.
   */
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    if (!nextTokenIs(builder_, H2_PRIMARY)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, H2_PRIMARY, H2_KEY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, primary_key_definition_2(builder_, level_ + 1));
    // The column list is tried whenever PRIMARY KEY matched. A missing list leaves the node in
    // place, with an error recorded.
    result_ = pinned_ && H2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_PRIMARY_KEY_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * HASH is optional, so this always succeeds whether or not the token is present.
   */
  private static boolean primary_key_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition_2")) return false;
    consumeToken(builder_, H2_HASH);
    return true;
  }

  /**
   * Accepts CASCADE, RESTRICT, NO ACTION, or SET followed by a value. The alternatives are tried
   * in that order, and the first match wins.
   */
  static boolean referential_action(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referential_action")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_CASCADE);
    if (!result_) result_ = consumeToken(builder_, H2_RESTRICT);
    if (!result_) result_ = referential_action_2(builder_, level_ + 1);
    if (!result_) result_ = referential_action_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean referential_action_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referential_action_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NO ACTION is matched only as a pair. A lone NO is rolled back.
    result_ = consumeTokens(builder_, 0, H2_NO, H2_ACTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean referential_action_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referential_action_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_SET);
    result_ = result_ && referential_action_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean referential_action_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referential_action_3_1")) return false;
    return referential_action_3_1_0(builder_, level_ + 1);
  }

  /**
   * An expression is tried first. NULL is consumed as a keyword only when expression parsing fails
   * on it.
   */
  private static boolean referential_action_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referential_action_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) result_ = consumeToken(builder_, H2_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Parses RENAME TO followed by a new name, and wraps it in an H2_RENAME_TO_CLAUSE node. It is
   * pinned after RENAME TO, so a missing identifier is recorded as an error.
   */
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    if (!nextTokenIs(builder_, H2_RENAME)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, H2_RENAME, H2_TO);
    pinned_ = result_;
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2_RENAME_TO_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Parses RESTART WITH followed by a number. It is pinned after both keywords in the same way as
   * increment_by_clause.
   */
  static boolean restart_with_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restart_with_clause")) return false;
    if (!nextTokenIs(builder_, H2_RESTART)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, H2_RESTART, H2_WITH);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
