package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseDdlParsing {

  /* ********************************************************** */
  // CREATE (DATABASE|DEFAULT|PROCEDURE|RULE|TABLE|VIEW|ENCRYPTION KEY)
  private static boolean command_0(PsiBuilder builder_, int level_) {
    // Every rule guards its depth first. Past the limit it fails at once and leaves the builder
    // untouched.
    if (!recursion_guard_(builder_, level_, "command_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_CREATE);
    pinned_ = result_;
    result_ = result_ && command_0_1(builder_, level_ + 1);
    // Once CREATE is consumed the rule is pinned. A missing or wrong keyword after it leaves the
    // partial parse and its error in place rather than rolling back, so another alternative cannot
    // reclaim the CREATE.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even when its tail failed, so callers treat a malformed
    // "CREATE ..." as this rule's statement.
    return result_ || pinned_;
  }

  // DATABASE|DEFAULT|PROCEDURE|RULE|TABLE|VIEW|ENCRYPTION KEY
  private static boolean command_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_0_1")) return false;
    return command_0_1_0(builder_, level_ + 1);
  }

  // DATABASE|DEFAULT|PROCEDURE|RULE|TABLE|VIEW|ENCRYPTION KEY
  private static boolean command_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Keywords are tried in order. The first token that matches wins, and the ENCRYPTION KEY pair
    // comes last because it needs two tokens.
    result_ = consumeToken(builder_, ASE_DATABASE);
    if (!result_) result_ = consumeToken(builder_, ASE_DEFAULT);
    if (!result_) result_ = consumeToken(builder_, ASE_PROCEDURE);
    if (!result_) result_ = consumeToken(builder_, ASE_RULE);
    if (!result_) result_ = consumeToken(builder_, ASE_TABLE);
    if (!result_) result_ = consumeToken(builder_, ASE_VIEW);
    if (!result_) result_ = command_0_1_0_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ENCRYPTION KEY
  private static boolean command_0_1_0_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_0_1_0_6")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin argument of 1 pins on ENCRYPTION alone. "CREATE ENCRYPTION" followed by a token
    // other than KEY is therefore still claimed here, with an error for the missing KEY.
    result_ = consumeTokens(builder_, 1, ASE_ENCRYPTION, ASE_KEY);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SET (PROXY|TRACING|SESSION AUTHORIZATION)
  private static boolean command_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_SET);
    // The rule pins on SET, so an unknown word after SET is reported here and not handed to other
    // SET rules.
    pinned_ = result_;
    result_ = result_ && command_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PROXY|TRACING|SESSION AUTHORIZATION
  private static boolean command_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_1_1")) return false;
    return command_1_1_0(builder_, level_ + 1);
  }

  // PROXY|TRACING|SESSION AUTHORIZATION
  private static boolean command_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_PROXY);
    if (!result_) result_ = consumeToken(builder_, ASE_TRACING);
    if (!result_) result_ = command_1_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SESSION AUTHORIZATION
  private static boolean command_1_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_1_1_0_2")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // "SESSION" alone pins, the same way as the ENCRYPTION KEY pair.
    result_ = consumeTokens(builder_, 1, ASE_SESSION, ASE_AUTHORIZATION);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DBCC dbcc_command dbcc_command_target_option?
  private static boolean command_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_2")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_DBCC);
    pinned_ = result_;
    // A failed dbcc_command is recorded as an error, but parsing goes on because DBCC already
    // pinned the rule.
    result_ = result_ && report_error_(builder_, dbcc_command(builder_, level_ + 1));
    // pinned_ is tested before result_, so the optional target option is still parsed after a
    // broken dbcc_command. This lets recovery continue past the error. Swapping the operands would
    // skip it.
    result_ = pinned_ && command_2_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // dbcc_command_target_option?
  private static boolean command_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_2_2")) return false;
    // The result is ignored because the target option is optional. The rule succeeds whether or
    // not anything was consumed.
    dbcc_command_target_option(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // command (',' command)*
  static boolean command_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The list pins on its first command, so a trailing "," with nothing valid after it becomes an
    // error inside the list.
    result_ = command(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && command_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' command)*
  private static boolean command_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_list_1")) return false;
    // The loop records the offset before each item so it can detect an item that matched without
    // consuming input.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!command_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful item that did not move the offset would repeat forever. The guard reports it
      // and leaves the loop, so an empty match ends the list.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "command_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this part always succeeds.
    return true;
  }

  // ',' command
  private static boolean command_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_list_1_0")) return false;
    return command_list_1_0_0(builder_, level_ + 1);
  }

  // ',' command
  private static boolean command_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_list_1_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma pins each item. "a, <garbage>" keeps the comma and reports the missing command
    // instead of ending the list before the comma.
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && command(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (COMPUTE | AS) expression computed_column_option*
  static boolean computed_column_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_clause")) return false;
    // This is a cheap look at the next token: only AS or COMPUTE can start the clause, so nothing
    // is marked otherwise.
    if (!nextTokenIs(builder_, ASE_AS) && !nextTokenIs(builder_, ASE_COMPUTE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = computed_column_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    // The expression is parsed with priority 0, the loosest level, so the whole expression after
    // COMPUTE or AS belongs to the column.
    result_ = result_ && report_error_(builder_,
      parseSimpleExpression(builder_, level_ + 1, 0));
    // The options loop still runs after a bad expression so that trailing MATERIALIZED or NOT
    // tokens are consumed rather than left dangling.
    result_ = pinned_ && computed_column_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // COMPUTE | AS
  private static boolean computed_column_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_clause_0")) return false;
    return computed_column_clause_0_0(builder_, level_ + 1);
  }

  // COMPUTE | AS
  private static boolean computed_column_clause_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_clause_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMPUTE);
    if (!result_) result_ = consumeToken(builder_, ASE_AS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // computed_column_option*
  private static boolean computed_column_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!computed_column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "computed_column_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // MATERIALIZED | NOT (COMPRESSED | MATERIALIZED)
  static boolean computed_column_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_option")) return false;
    // Only MATERIALIZED or NOT can start an option. Anything else fails here without creating a
    // marker.
    if (!nextTokenIs(builder_, ASE_MATERIALIZED) && !nextTokenIs(builder_, ASE_NOT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_MATERIALIZED);
    if (!result_) result_ = computed_column_option_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT (COMPRESSED | MATERIALIZED)
  private static boolean computed_column_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_NOT);
    // A bare NOT not followed by COMPRESSED or MATERIALIZED is rolled back completely. It is not
    // pinned, so the NOT stays available to the caller.
    result_ = result_ && computed_column_option_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COMPRESSED | MATERIALIZED
  private static boolean computed_column_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_option_1_1")) return false;
    return computed_column_option_1_1_0(builder_, level_ + 1);
  }

  // COMPRESSED | MATERIALIZED
  private static boolean computed_column_option_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_option_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMPRESSED);
    if (!result_) result_ = consumeToken(builder_, ASE_MATERIALIZED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (CONSTRAINT constraint_name_condition constraint_reference)?
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    // CONSTRAINT ... is optional. This always returns true, even when constraint_name_0 reported a
    // pinned error.
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT constraint_name_condition constraint_reference
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_CONSTRAINT);
    pinned_ = result_;
    // The name must not be one of the constraint-kind keywords. Without this check, "CONSTRAINT
    // PRIMARY KEY" would read PRIMARY as the constraint's name.
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    // The reference is only attempted when the lookahead passed. After CONSTRAINT the rule is
    // pinned, so a missing name is reported but the keyword stays consumed.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(
  //                                   CHECK
  //                                                                 | FOREIGN
  //                                                                 | PRIMARY
  //                                                                 | REFERENCES
  //                                                                 | UNIQUE
  //                                                           )
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // This is a negative lookahead. It succeeds when none of the keywords follow.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    // The marker is rolled back unconditionally, so this check never consumes tokens, whatever the
    // result.
    marker_.rollbackTo();
    // The pinned flag is false, so a failed check is never treated as a pinned success.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // CHECK
  //                                                                 | FOREIGN
  //                                                                 | PRIMARY
  //                                                                 | REFERENCES
  //                                                                 | UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    return constraint_name_condition_0_0(builder_, level_ + 1);
  }

  // CHECK
  //                                                                 | FOREIGN
  //                                                                 | PRIMARY
  //                                                                 | REFERENCES
  //                                                                 | UNIQUE
  private static boolean constraint_name_condition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The set checked here decides which words cannot be taken as constraint names. Adding a
    // keyword to it forbids that word as a name.
    result_ = consumeToken(builder_, ASE_CHECK);
    if (!result_) result_ = consumeToken(builder_, ASE_FOREIGN);
    if (!result_) result_ = consumeToken(builder_, ASE_PRIMARY);
    if (!result_) result_ = consumeToken(builder_, ASE_REFERENCES);
    if (!result_) result_ = consumeToken(builder_, ASE_UNIQUE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // CREATE ARCHIVE DATABASE catalog_reference create_archive_database_statement_4_0?
  //       WITH SCRATCH_DATABASE '=' catalog_reference
  public static boolean create_archive_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_archive_database_statement")) return false;
    // The rule fails fast unless the next token is CREATE, before any marker or error section is
    // opened.
    if (!nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    // The start offset is kept to spot a node that a nested rule already completed at the same
    // position.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The three keywords are matched without pinning, so "CREATE DATABASE" or "CREATE TABLE" rolls
    // back cleanly for other rules.
    result_ = consumeTokens(builder_, 0, ASE_CREATE, ASE_ARCHIVE, ASE_DATABASE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // The pin sits after the catalog reference, the fourth element. From that point on, any
    // failure is kept as an error inside this statement.
    pinned_ = result_; // pin = 4
    result_ = result_ && report_error_(builder_, create_archive_database_statement_4(builder_, level_ + 1));
    // Each later step runs only when pinned and is reported independently. One missing piece, such
    // as WITH, does not stop the following steps from being tried.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, ASE_WITH, ASE_SCRATCH_DATABASE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE) && result_;
    // The latest finished node is only looked up on full success.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If a node of this type, or one extending it, already starts at the same offset, the outer
    // marker is dropped. This avoids wrapping the statement twice.
    if (last_ != null &&
      last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), ASE_CREATE_ARCHIVE_DATABASE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_CREATE_ARCHIVE_DATABASE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // create_archive_database_statement_4_0?
  private static boolean create_archive_database_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_archive_database_statement_4")) return false;
    // The part it calls is optional, so its result is ignored and this always succeeds.
    create_archive_database_statement_4_0(builder_, level_ + 1);
    return true;
  }

}
