package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class MysqlDdlParsing {

  /**
   * Wraps a single identifier as a column alias definition. Every rule here first calls
   * recursion_guard_ and returns false before creating any marker when the guard refuses, so a
   * refused rule leaves the builder untouched.
   */
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the identifier parse already produced a node starting at this rule's start offset whose
    // type extends MYSQL_COLUMN_ALIAS_DEFINITION, the new marker is dropped instead of completed,
    // so the same text is not wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_COLUMN_ALIAS_DEFINITION)) {marker_.drop();}
    else if (result_) {marker_.done(MYSQL_COLUMN_ALIAS_DEFINITION);}
    else {marker_.rollbackTo();}
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // '(' column_alias_definition (',' column_alias_definition)* ')'
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so the repeated part and ')' are still attempted after
    // a failed first alias. Parsing keeps going past the error rather than stopping.
    result_ = pinned_ && report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    // The marker is only dropped, never completed, so the list adds no node of its own. Rollback
    // happens only when '(' itself was absent.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' column_alias_definition)*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that consumed nothing would repeat forever, so the loop stops and reports an
      // empty element at that offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_alias_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    return column_alias_list_2_0_0(builder_, level_ + 1);
  }

  // ',' column_alias_definition
  private static boolean column_alias_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma pins the pair. A trailing comma with no alias after it still returns true, which
    // keeps the surrounding loop going and leaves the missing alias as a reported error.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else  marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // FIRST | AFTER column_short_reference
  public static boolean column_anchor_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_anchor_clause")) return false;
    // replaceVariants is evaluated only when neither AFTER nor FIRST is next. The early exit
    // happens only if it also returns true.
    if (!nextTokenIs(builder_, MYSQL_AFTER) && !nextTokenIs(builder_, MYSQL_FIRST)
        && replaceVariants(builder_, 2, "<column anchor clause>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column anchor clause>");
    // FIRST is tried before the AFTER form. Both paths produce the same MYSQL_COLUMN_ANCHOR_CLAUSE
    // node.
    result_ = consumeToken(builder_, MYSQL_FIRST);
    if (!result_) result_ = column_anchor_clause_1(builder_, level_ + 1);
    if (result_) marker_.done(MYSQL_COLUMN_ANCHOR_CLAUSE);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AFTER column_short_reference
  private static boolean column_anchor_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_anchor_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_AFTER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // column_name_condition identifier type_element column_option*
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    result_ = column_name_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, type_element(builder_, level_ + 1));
    // Options are parsed even when type_element failed, because of the pinned_ guard. A broken
    // type does not discard the options that follow it.
    result_ = pinned_ && column_definition_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_COLUMN_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_option*
  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_definition_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // foreign_key_references_clause
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    // Requires REFERENCES as the next token. The node only wraps the references clause, and a
    // failed clause is rolled back, not pinned.
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!nextTokenIs(builder_, MYSQL_REFERENCES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = foreign_key_references_clause(builder_, level_ + 1);
    if (result_) marker_.done(MYSQL_COLUMN_FOREIGN_KEY_DEFINITION);
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // COLUMN_FORMAT (FIXED | DYNAMIC | DEFAULT)
  public static boolean column_format_clause(PsiBuilder builder_, int level_) {
    // Pinned on COLUMN_FORMAT. A following word other than FIXED, DYNAMIC or DEFAULT still yields
    // a completed MYSQL_COLUMN_FORMAT_CLAUSE node and a true result, with the error reported.
    if (!recursion_guard_(builder_, level_, "column_format_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_COLUMN_FORMAT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COLUMN_FORMAT);
    pinned_ = result_; // pin = 1
    result_ = result_ && column_format_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_COLUMN_FORMAT_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FIXED | DYNAMIC | DEFAULT
  private static boolean column_format_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_format_clause_1")) return false;
    return column_format_clause_1_0(builder_, level_ + 1);
  }

  // FIXED | DYNAMIC | DEFAULT
  private static boolean column_format_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_format_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_FIXED);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DYNAMIC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // !(CONSTRAINT|KEY|INDEX) constraint_name_condition
  static boolean column_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_name_condition_0(builder_, level_ + 1);
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !(CONSTRAINT|KEY|INDEX)
  private static boolean column_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_name_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !column_name_condition_0_0(builder_, level_ + 1);
    // Negative lookahead. The marker is always rolled back, so no tokens are consumed whatever the
    // outcome. Only the inverted match result is returned.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // CONSTRAINT|KEY|INDEX
  private static boolean column_name_condition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_name_condition_0_0")) return false;
    return column_name_condition_0_0_0(builder_, level_ + 1);
  }

  // CONSTRAINT|KEY|INDEX
  private static boolean column_name_condition_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_name_condition_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_CONSTRAINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_KEY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_INDEX);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // NOT NULL
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!nextTokenIs(builder_, MYSQL_NOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ mirrors result_. A failed NOT NULL is therefore rolled back like an unpinned rule
    // and leaves no node.
    result_ = consumeTokens(builder_, 2, MYSQL_NOT, MYSQL_NULL);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // NULL
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!nextTokenIs(builder_, MYSQL_NULL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ is never set here, so a failure always rolls back.
    result_ = consumeToken(builder_, MYSQL_NULL);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // AUTO_INCREMENT
  // | default_clause
  // | column_nullable_constraint_definition
  // | column_not_null_constraint_definition
  // | column_unique_constraint_definition
  // | column_primary_key_definition
  // | comment_clause
  // | column_format_clause
  // | column_foreign_key_definition
  // | extra_timestamp_option
  static boolean column_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_AUTO_INCREMENT);
    if (!result_) result_ = default_clause(builder_, level_ + 1);
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = comment_clause(builder_, level_ + 1);
    if (!result_) result_ = column_format_clause(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    if (!result_) result_ = extra_timestamp_option(builder_, level_ + 1);
    // No alternative matched. The rollback undoes any partial consumption, so column_definition_3
    // sees no progress and stops its loop.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (PRIMARY KEY) |KEY
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    // replaceVariants is evaluated only when neither KEY nor PRIMARY is next. The early exit
    // happens only if it also returns true.
    if (!nextTokenIs(builder_, MYSQL_KEY) && !nextTokenIs(builder_, MYSQL_PRIMARY)
        && replaceVariants(builder_, 2, "<column primary key definition>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column primary key definition>");
    // The two-token PRIMARY KEY is tried before a bare KEY. A PRIMARY not followed by KEY is
    // rolled back, and the KEY alternative then fails on PRIMARY.
    result_ = column_primary_key_definition_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_KEY);
    if (result_) marker_.done(MYSQL_COLUMN_PRIMARY_KEY_DEFINITION);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // PRIMARY KEY
  private static boolean column_primary_key_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The pin argument is 0 here and the marker is rolled back on failure.
    result_ = consumeTokens(builder_, 0, MYSQL_PRIMARY, MYSQL_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // UNIQUE KEY?
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, MYSQL_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_UNIQUE);
    result_ = result_ && column_unique_constraint_definition_1(builder_, level_ + 1);
    // The optional KEY always succeeds, so once UNIQUE is consumed the rule is pinned and always
    // completes its node. The guard above ensures UNIQUE is next.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // KEY?
  private static boolean column_unique_constraint_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition_1")) return false;
    consumeToken(builder_, MYSQL_KEY);
    return true;
  }

}
