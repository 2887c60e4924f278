package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.derby.DerbyTypes.*;

/**
 * Recursive-descent rules for Derby DDL column definitions and column constraints; every rule
 * takes the builder and a nesting level and returns whether it matched, leaving the builder
 * unmoved when it returns false without a pin.
 */
public class DerbyDdlParsing {

  /* ********************************************************** */
  // DERBY_LEFT_PAREN column_alias_definition (DERBY_COMMA column_alias_definition)* DERBY_RIGHT_PAREN
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard, which makes the rule fail instead of recursing without
    // bound once the nesting level gets too deep.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    // A cheap lookahead: without an opening parenthesis the rule fails at once, with no marker or
    // error section created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_LEFT_PAREN);
    // Once the opening parenthesis is consumed the rule is pinned, so from here on a missing
    // alias, comma group or closing parenthesis is reported as an error while the list still
    // counts as matched.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // Each step after the pin still runs when an earlier step failed, because the test is on
    // pinned_ rather than result_; this keeps parsing the remaining tokens for recovery, and the
    // trailing "&& result_" carries the earlier failure forward.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    // The marker is rolled back only when nothing was pinned; a pinned partial list keeps its
    // consumed tokens so later rules resume after them.
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned means callers treat a broken list as present and do not try other
    // alternatives over the same tokens.
    return result_ || pinned_;
  }

  // (DERBY_COMMA column_alias_definition)*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    // Zero or more repetitions; this loop always returns true, so an empty tail such as "(a)" is
    // accepted.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If a repetition reported success without advancing the offset, looping again would never
      // end; the guard records that case and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_alias_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // DERBY_COMMA column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    return column_alias_list_2_0_0(builder_, level_ + 1);
  }

  // DERBY_COMMA column_alias_definition
  private static boolean column_alias_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_COMMA);
    // The comma pins the group, so "(a, )" is kept as a comma followed by an error, not rolled
    // back to the comma.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // column_not_null_constraint_definition
  //   | check_constraint_definition
  //   | column_unique_constraint_definition
  //   | column_primary_key_definition
  //   | column_foreign_key_definition
  static boolean column_constraint(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first match wins; each one fails on its own
    // lookahead, so reordering only matters where two could match the same tokens.
    result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    // On no match the marker rollback restores the position, so a caller can try its next
    // alternative from the same token.
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // IDENTIFIER (column_option+ | type_element? column_option*)
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The "<column definition>" text is the name used in expected-token error messages for this
    // section.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    // A column needs a name and then either options alone or an optional type followed by options;
    // with "col INT" the second branch matches.
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && column_definition_1(builder_, level_ + 1);
    // Only a full match produces a DERBY_COLUMN_DEFINITION node; there is no pin, so any failure
    // rolls back everything, the identifier included.
    if (result_) {
      marker_.done(DERBY_COLUMN_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // column_option+ | type_element? column_option*
  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1")) return false;
    return column_definition_1_0(builder_, level_ + 1);
  }

  // column_option+ | type_element? column_option*
  private static boolean column_definition_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The options-only branch is tried first; when the column starts with a type it fails on the
    // type and the type branch is tried from the same token.
    result_ = column_definition_1_0_0(builder_, level_ + 1);
    // The second branch is made of optional parts and always succeeds, so after a name
    // column_definition_1 never fails, and a bare "col" is accepted.
    if (!result_) result_ = column_definition_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // column_option+
  private static boolean column_definition_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_option(builder_, level_ + 1);
    // Same as the zero-or-more loop, except that the first column_option must succeed before any
    // repetition.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_definition_1_0_0");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // type_element? column_option*
  private static boolean column_definition_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_definition_1_0_1_0(builder_, level_ + 1);
    result_ = result_ && column_definition_1_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // type_element?
  private static boolean column_definition_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_0_1_0")) return false;
    // The result of type_element is ignored because the type is optional; a missing type does not
    // stop the options that follow.
    type_element(builder_, level_ + 1);
    return true;
  }

  // column_option*
  private static boolean column_definition_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_0_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_definition_1_0_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // constraint_name foreign_key_references_clause
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    // Quick lookahead for the first token: unless the next token is CONSTRAINT or REFERENCES and
    // replaceVariants returns true, the rule fails early, naming this rule in completion variants.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_REFERENCES)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<column foreign key definition>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column foreign key definition>");
    // constraint_name appears as the first element here though REFERENCES is also allowed as the
    // first token, so that call must accept an absent name.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    if (result_) {
      marker_.done(DERBY_COLUMN_FOREIGN_KEY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // IDENTIFIER (column_option_limited+ | type_element? column_option_limited*)
  public static boolean column_limited_definition(PsiBuilder builder_, int level_) {
    // Same shape as column_definition but built on column_option_limited, so generated_column_spec
    // is not accepted; it still yields a DERBY_COLUMN_DEFINITION node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column limited definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && column_limited_definition_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(DERBY_COLUMN_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // column_option_limited+ | type_element? column_option_limited*
  private static boolean column_limited_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1")) return false;
    return column_limited_definition_1_0(builder_, level_ + 1);
  }

  // column_option_limited+ | type_element? column_option_limited*
  private static boolean column_limited_definition_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_limited_definition_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = column_limited_definition_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // column_option_limited+
  private static boolean column_limited_definition_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_option_limited(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!column_option_limited(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_limited_definition_1_0_0");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // type_element? column_option_limited*
  private static boolean column_limited_definition_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_limited_definition_1_0_1_0(builder_, level_ + 1);
    result_ = result_ && column_limited_definition_1_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // type_element?
  private static boolean column_limited_definition_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1_0_1_0")) return false;
    type_element(builder_, level_ + 1);
    return true;
  }

  // column_option_limited*
  private static boolean column_limited_definition_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1_0_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option_limited(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_limited_definition_1_0_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // constraint_name DERBY_NOT DERBY_NULL
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_NOT)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<column not null constraint definition>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column not null constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    // The NOT NULL pair is consumed together; the pin is set only after both tokens match, so this
    // rule is never pinned on a failure and a failure always rolls back.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, DERBY_NOT, DERBY_NULL);
    pinned_ = result_;
    // On success the marker is closed as the constraint node; the pinned branch is reached only
    // when result_ is already true.
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(DERBY_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // constraint_name DERBY_NULL
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_NULL)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<column nullable constraint definition>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column nullable constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DERBY_NULL);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(DERBY_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // generated_column_spec | column_option_limited
  static boolean column_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // generated_column_spec is tried before the limited options, so it takes the tokens first
    // whenever both alternatives could start the same way.
    result_ = generated_column_spec(builder_, level_ + 1);
    if (!result_) result_ = column_option_limited(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // column_constraint | DERBY_WITH? default_clause | generation_clause
  static boolean column_option_limited(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_limited")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_constraint(builder_, level_ + 1);
    // Tried after column_constraint so that constraint keywords are not taken as the start of a
    // default clause.
    if (!result_) result_ = column_option_limited_1(builder_, level_ + 1);
    if (!result_) result_ = generation_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // DERBY_WITH? default_clause
  private static boolean column_option_limited_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_limited_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional WITH always succeeds; when default_clause then fails the marker rollback gives
    // back a consumed WITH.
    result_ = column_option_limited_1_0(builder_, level_ + 1);
    result_ = result_ && default_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // DERBY_WITH?
  private static boolean column_option_limited_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_limited_1_0")) return false;
    // The result is ignored; a missing WITH is allowed and consumes nothing.
    SqlGeneratedParserUtil.consumeToken(builder_, DERBY_WITH);
    return true;
  }

  /* ********************************************************** */
  // constraint_name DERBY_PRIMARY DERBY_KEY
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_PRIMARY)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<column primary key definition>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column primary key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    // PRIMARY KEY is matched as a pair; "PRIMARY" alone fails and rolls back, including any
    // constraint name parsed before it.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, DERBY_PRIMARY, DERBY_KEY);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(DERBY_COLUMN_PRIMARY_KEY_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // constraint_name DERBY_UNIQUE
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_UNIQUE)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<column unique constraint definition>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column unique constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    // A single UNIQUE token completes the rule; the pin set after it has no effect beyond what the
    // success already gives.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DERBY_UNIQUE);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(DERBY_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
