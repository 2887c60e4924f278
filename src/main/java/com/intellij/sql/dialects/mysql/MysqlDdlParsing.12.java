package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class MysqlDdlParsing {
  private static boolean index_option_2(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check and passes level_ + 1 downward. Once the guard
    // reports the limit, the rule fails instead of recursing further.
    if (!recursion_guard_(builder_, level_, "index_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // WITH and PARSER must appear together.
    result_ = consumeTokens(builder_, 0, MYSQL_WITH, MYSQL_PARSER);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    // Rolls back when the identifier after WITH PARSER is missing, so none of the three tokens
    // stay consumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USING (BTREE|HASH)
  static boolean index_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_type")) return false;
    // This checks the lookahead before creating a marker, so input not starting with USING fails
    // cheaply.
    if (!nextTokenIs(builder_, MYSQL_USING)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_USING);
    result_ = result_ && index_type_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // BTREE|HASH
  private static boolean index_type_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_type_1")) return false;
    return index_type_1_0(builder_, level_ + 1);
  }

  // BTREE|HASH
  private static boolean index_type_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_type_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_BTREE);
    // BTREE is tried first, then HASH. Either one alone satisfies the rule.
    if (!result_) result_ = consumeToken(builder_, MYSQL_HASH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' number_literal ')'
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_definition")) return false;
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing number as an error at this position. The parse goes on, so
    // input like "()" still builds a node instead of being thrown away.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The closing paren is tried whenever '(' matched, even if the number failed. Recovery then
    // continues past ')'. Because result_ is checked last, a missing number still makes the
    // sequence fail without skipping the paren.
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    // Once '(' is consumed the rule is pinned, so the marker is kept even on a later failure. It
    // only rolls back when nothing was matched.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned partial match counts as success for the caller. For example, "(" with no number
    // still stops alternatives from retrying the same tokens.
    return result_ || pinned_;
  }

  // MATCH (FULL | PARTIAL | SIMPLE)
  public static boolean match_type_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "match_type_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_MATCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MATCH);
    pinned_ = result_; // pin = 1
    // With pin = 1, MATCH followed by an unknown word still completes the node below. The broken
    // clause appears in the tree with an error rather than vanishing.
    result_ = result_ && match_type_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_MATCH_TYPE_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FULL | PARTIAL | SIMPLE
  private static boolean match_type_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "match_type_clause_1")) return false;
    return match_type_clause_1_0(builder_, level_ + 1);
  }

  // FULL | PARTIAL | SIMPLE
  private static boolean match_type_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "match_type_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_FULL);
    if (!result_) result_ = consumeToken(builder_, MYSQL_PARTIAL);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SIMPLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXVALUE | simple_expression
  static boolean maxvalue_or_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "maxvalue_or_value")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The MAXVALUE keyword is checked before any expression is parsed. Reordering these would
    // change which branch handles MAXVALUE.
    result_ = consumeToken(builder_, MYSQL_MAXVALUE);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_reference (',' column_reference ref_list_without_parens_condition)*
  static boolean no_parens_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "no_parens_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first column reference is the pin. After it, a bad tail is reported but the list node is
    // not rolled back.
    result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && no_parens_column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' column_reference ref_list_without_parens_condition)*
  private static boolean no_parens_column_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "no_parens_column_list_1")) return false;
    // The offset is remembered so that an iteration which succeeds without consuming input ends
    // the loop. Without this, the loop would spin forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!no_parens_column_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Records a zero-length repetition before breaking out of the loop.
        empty_element_parsed_guard_(builder_, offset_, "no_parens_column_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // The repetition is optional, so zero extra columns is still a success.
    return true;
  }

  // ',' column_reference ref_list_without_parens_condition
  private static boolean no_parens_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "no_parens_column_list_1_0")) return false;
    return no_parens_column_list_1_0_0(builder_, level_ + 1);
  }

  // ',' column_reference ref_list_without_parens_condition
  private static boolean no_parens_column_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "no_parens_column_list_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && ref_list_without_parens_condition(builder_, level_ + 1);
    // A comma with no valid reference after it is fully undone. The comma is then left for the
    // enclosing rule.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ON COMPLETION NOT? PRESERVE
  public static boolean on_completion_preserve_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_completion_preserve_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, MYSQL_ON, MYSQL_COMPLETION);
    pinned_ = result_; // pin = 1
    // NOT is optional, so this check never fails on its own. report_error_ only matters if the
    // recursion guard trips.
    result_ = result_ && report_error_(builder_, on_completion_preserve_clause_2(builder_, level_ + 1));
    // PRESERVE is attempted even if the preceding part failed, in the same way as the closing
    // paren in length_definition.
    result_ = pinned_ && consumeToken(builder_, MYSQL_PRESERVE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_ON_COMPLETION_PRESERVE_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NOT?
  private static boolean on_completion_preserve_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_completion_preserve_clause_2")) return false;
    consumeToken(builder_, MYSQL_NOT);
    return true;
  }

  // ON SCHEDULE schedule_clause
  public static boolean on_schedule_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_schedule_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin covers the whole ON SCHEDULE pair, not ON alone. ON followed by another word rolls
    // back with no error, so the other ON-leading clauses can still try the same input.
    result_ = on_schedule_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // A failure here after ON SCHEDULE is pinned still returns true and keeps the node.
    result_ = result_ && schedule_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_ON_SCHEDULE_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ON SCHEDULE
  private static boolean on_schedule_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_schedule_clause_0")) return false;
    return on_schedule_clause_0_0(builder_, level_ + 1);
  }

  // ON SCHEDULE
  private static boolean on_schedule_clause_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_schedule_clause_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_ON, MYSQL_SCHEDULE);
    // This also undoes a lone ON that was consumed before SCHEDULE was missing.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (OR REPLACE)?
  static boolean or_replace_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "or_replace_clause")) return false;
    // The result is ignored because the clause is optional. An absent OR REPLACE still succeeds
    // without consuming anything.
    or_replace_clause_0(builder_, level_ + 1);
    return true;
  }

  // OR REPLACE
  private static boolean or_replace_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "or_replace_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both words are required. OR without REPLACE restores the input.
    result_ = consumeTokens(builder_, 0, MYSQL_OR, MYSQL_REPLACE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AUTO_INCREMENT eq_opt number_literal
  //     | AVG_ROW_LENGTH eq_opt number_literal
  //     | CHECKSUM eq_opt zero_one
  //     | COMMENT eq_opt string_literal
  //     | CONNECTION eq_opt string_literal
  //     | DATA DIRECTORY eq_opt string_literal
  //     | DELAY_KEY_WRITE eq_opt zero_one
  //     | INDEX DIRECTORY eq_opt string_literal
  //     | further table options
  public static boolean other_table_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // "<other table option>" is the name this section reports in error messages, instead of
    // listing every alternative token.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<other table option>");
    result_ = other_table_option_0(builder_, level_ + 1);
    // Alternatives are tried in order and the first match wins. Each alternative rolls back its
    // own partial input, so the next one starts from the same position.
    if (!result_) result_ = other_table_option_1(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_2(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_3(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_4(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_5(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_6(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_7(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_8(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_9(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_10(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_11(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_12(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_13(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_14(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_15(builder_, level_ + 1);
    if (result_) {
      marker_.done(MYSQL_OTHER_TABLE_OPTION);
    }
    else {
      // No alternative matched, so every token is restored.
      marker_.rollbackTo();
    }
    // Passing false for pinned means a failed option stays a failure. Nothing was consumed, so the
    // caller can try something else.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AUTO_INCREMENT eq_opt number_literal
  private static boolean other_table_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_AUTO_INCREMENT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AVG_ROW_LENGTH eq_opt number_literal
  private static boolean other_table_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_AVG_ROW_LENGTH);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CHECKSUM eq_opt zero_one
  private static boolean other_table_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_CHECKSUM);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlOtherParsing.zero_one(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COMMENT eq_opt string_literal
  private static boolean other_table_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMENT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONNECTION eq_opt string_literal
  private static boolean other_table_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_CONNECTION);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DATA DIRECTORY eq_opt string_literal
  private static boolean other_table_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The two words must both match. "DATA" followed by anything other than DIRECTORY is rolled
    // back, and the remaining alternatives start from DATA.
    result_ = consumeTokens(builder_, 0, MYSQL_DATA, MYSQL_DIRECTORY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DELAY_KEY_WRITE eq_opt zero_one
  private static boolean other_table_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_DELAY_KEY_WRITE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlOtherParsing.zero_one(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INDEX DIRECTORY eq_opt string_literal
  private static boolean other_table_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // INDEX alone is not enough. INDEX without DIRECTORY rolls back, so INDEX stays available to
    // other alternatives.
    result_ = consumeTokens(builder_, 0, MYSQL_INDEX, MYSQL_DIRECTORY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
