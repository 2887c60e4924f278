package com.intellij.sql.dialects.hsqldb;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;

public class HsqlDdlParsing {

  /**
   * Zero or more ", alias" items. This always succeeds unless the recursion guard trips.
   */
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    // Fails when the nesting level is too deep. Every call below passes level_ + 1 for this check.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration matched but consumed nothing, the loop would never end; it stops here and
      // reports the empty match at this offset.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_alias_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    return column_alias_list_2_0_0(builder_, level_ + 1);
  }

  private static boolean column_alias_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COMMA);
    // Once the comma is consumed this repetition is committed. A missing alias does not roll back
    // the comma, and the method still returns true, so the surrounding loop keeps going.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean column_check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_check_constraint_definition")) return false;
    // Fails without creating a marker when the next token cannot start this rule. replaceVariants
    // is reached only when neither expected token is next, and its result decides whether to bail
    // out.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CHECK)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CONSTRAINT)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<column check constraint definition>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column check constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    // The pin is the check clause, which is the last part, so pinned_ always equals result_ here.
    // A named constraint with no CHECK after it is rolled back entirely.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_COLUMN_CHECK_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * A single column constraint; the alternatives are tried in the listed order.
   */
  static boolean column_constraint(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    // Each alternative rolls back by itself unless it got past its pin. So a shared prefix like
    // "CONSTRAINT x" is re-read by the next alternative when, say, NULL does not follow it. Once
    // one alternative passes its pin, it reports success even if it is incomplete, and later
    // alternatives are not tried.
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Column name, optional type, optional default or identity, constraints, optional collation.
   */
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // Pinned on the column name. After the name is read, the node is always completed, even if
    // later parts report errors.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_definition_1(builder_, level_ + 1));
    // The sub-parser call sits before "&& result_", so it still runs after an earlier part failed
    // and every part gets a chance to consume tokens and report. Swapping the operands would skip
    // the remaining parts after the first failure.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_definition_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_definition_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && column_definition_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_COLUMN_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1")) return false;
    // The type is optional; the result of type_element is ignored.
    type_element(builder_, level_ + 1);
    return true;
  }

  private static boolean column_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_2")) return false;
    // At most one of DEFAULT, IDENTITY or a generated clause is read, and none is also accepted.
    column_definition_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean column_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_2_0")) return false;
    return column_definition_2_0_0(builder_, level_ + 1);
  }

  private static boolean column_definition_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = default_clause(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_IDENTITY);
    if (!result_) result_ = generated_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero or more column constraints, in any order and with repeats allowed.
      if (!column_constraint(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_definition_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean column_definition_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_4")) return false;
    // The COLLATE clause is optional; its result is ignored.
    collate_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_FOREIGN)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<column foreign key definition>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column foreign key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_FOREIGN, HSQL_KEY);
    // Pinned after FOREIGN KEY: from here a broken references clause still yields the node and a
    // true result, instead of rolling back.
    pinned_ = result_; // pin = 2
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_COLUMN_FOREIGN_KEY_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_NOT)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<column not null constraint definition>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column not null constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_NOT, HSQL_NULL);
    // With NOT NULL as the final part, pinned_ equals result_. The rule either matches completely
    // or rolls back.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_NULL)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<column nullable constraint definition>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column nullable constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NULL);
    // The pin is the final NULL token, so a constraint name not followed by NULL is rolled back.
    // That lets column_not_null_constraint_definition try the same prefix next.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_PRIMARY)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<column primary key definition>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column primary key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_PRIMARY, HSQL_KEY);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_COLUMN_PRIMARY_KEY_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * One sequence option per call, with no pin. On failure the marker is rolled back and
   * exitErrorRecordingSection receives false for pinned. Each option below rolls back its own
   * partial input, so every alternative starts at the same position.
   */
  public static boolean common_sequence_generator_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<common sequence generator option>");
    result_ = common_sequence_generator_option_0(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_1(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_2(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_3(builder_, level_ + 1);
    if (!result_) result_ = common_sequence_generator_option_4(builder_, level_ + 1);
    if (result_) {
      marker_.done(HSQL_COMMON_SEQUENCE_GENERATOR_OPTION);
    }
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean common_sequence_generator_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // START alone, or START WITH without a number, is rolled back so that the next alternative
    // sees the original tokens.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_START, HSQL_WITH);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean common_sequence_generator_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INCREMENT BY needs a number; otherwise the tokens are rolled back as a whole.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_INCREMENT, HSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean common_sequence_generator_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_2")) return false;
    return common_sequence_generator_option_2_0(builder_, level_ + 1);
  }

  private static boolean common_sequence_generator_option_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = common_sequence_generator_option_2_0_0(builder_, level_ + 1);
    // MAXVALUE n and NO MAXVALUE start with different tokens, so their order does not change which
    // one matches.
    if (!result_) result_ = common_sequence_generator_option_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean common_sequence_generator_option_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_MAXVALUE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean common_sequence_generator_option_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_NO, HSQL_MAXVALUE);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean common_sequence_generator_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_3")) return false;
    return common_sequence_generator_option_3_0(builder_, level_ + 1);
  }

  private static boolean common_sequence_generator_option_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = common_sequence_generator_option_3_0_0(builder_, level_ + 1);
    // MINVALUE n and NO MINVALUE start with different tokens, so their order does not change which
    // one matches.
    if (!result_) result_ = common_sequence_generator_option_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean common_sequence_generator_option_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_MINVALUE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean common_sequence_generator_option_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_NO, HSQL_MINVALUE);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean common_sequence_generator_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_4")) return false;
    return common_sequence_generator_option_4_0(builder_, level_ + 1);
  }

}
