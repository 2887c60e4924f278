package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.hsqldb.HsqlGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

@SuppressWarnings({"ALL"})
public class HsqlDdlParsing {

  // Zero or more sequence generator options. It always returns true, so an empty list is accepted.
  private static boolean generated_clause_3_0_0_1_0_1(PsiBuilder builder_, int level_) {
    // Every rule first checks nesting depth, so deep or cyclic input fails here instead of
    // overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_0_0_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!common_sequence_generator_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A repetition that matched but consumed nothing would loop forever. The guard reports it
      // and stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "generated_clause_3_0_0_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // SEQUENCE must be followed by a sequence reference. Otherwise SEQUENCE is given back to the
  // caller.
  private static boolean generated_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SEQUENCE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // A parenthesised expression parsed at priority 0. A missing ')' undoes the whole group.
  private static boolean generated_clause_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // One role reference followed by any number of ", role" items. Once the first reference matches,
  // the rule is pinned: it returns true and keeps its tokens even if a later item fails.
  static boolean grant_role_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_role_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Entering and exiting the error section must stay paired on every path. The exit call can
    // change the final result.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && grant_role_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean grant_role_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_role_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grant_role_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grant_role_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean grant_role_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_role_list_1_0")) return false;
    return grant_role_list_1_0_0(builder_, level_ + 1);
  }

  // The comma pins the item, so a trailing comma with no role still counts as consumed and is
  // reported rather than rolled back.
  private static boolean grant_role_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_role_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    // Quick exit before any marker is made when the statement cannot start here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_GRANT)) return false;
    boolean result_ = false;
    int start = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grant_statement_0(builder_, level_ + 1);
    // The role-list form is tried only after the privilege form fails, and that failure has
    // already rolled back to the GRANT token. For example, "GRANT r TO u" fails the first form and
    // is reparsed by the second.
    if (!result_) result_ = grant_statement_1(builder_, level_ + 1);
    // If the winning alternative already closed a node at this same start offset whose type
    // extends HSQL_GRANT_STATEMENT, that node is kept as is and no second wrapper is made around
    // it.
    LighterASTNode last = result_ ? builder_.getLatestDoneMarker() : null;
    if (last != null &&
      last.getStartOffset() == start && type_extends_(last.getTokenType(), HSQL_GRANT_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(HSQL_GRANT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // Form: GRANT privileges ON target TO role. Any failing step rolls back to before GRANT.
  private static boolean grant_statement_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_GRANT);
    result_ = result_ && privilege_list(builder_, level_ + 1);
    result_ = result_ && grant_target_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Form: GRANT role, role... TO role.
  private static boolean grant_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_GRANT);
    result_ = result_ && grant_role_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // After ON is consumed, a node is always closed as HSQL_GRANT_TARGET_CLAUSE, even when no target
  // follows, so the error sits inside that node.
  public static boolean grant_target_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_target_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ON);
    pinned_ = result_;
    result_ = result_ && grant_target_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_GRANT_TARGET_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean grant_target_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_target_clause_1")) return false;
    return grant_target_clause_1_0(builder_, level_ + 1);
  }

  // A table reference is tried first. Only if it fails is CLASS followed by a string literal
  // tried.
  private static boolean grant_target_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_target_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) result_ = grant_target_clause_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean grant_target_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_target_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CLASS);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Needs both IF and EXISTS. pinned_ only mirrors the result, so a bare IF is rolled back.
  static boolean if_exists_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_IF, HSQL_EXISTS);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SECOND(p[, s]) is tried before the general form, so a SECOND followed by '(' with a number is
  // taken by the first branch.
  static boolean interval_qualifier(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = interval_qualifier_0(builder_, level_ + 1);
    if (!result_) result_ = interval_qualifier_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean interval_qualifier_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SECOND);
    // '(' and a number are required here. The ", scale" part is optional.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && interval_qualifier_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Optional wrappers like this one always return true, whatever the inner rule did.
  private static boolean interval_qualifier_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_0_3")) return false;
    interval_qualifier_0_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean interval_qualifier_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // A time field with an optional length, then an optional "TO end-field [length]".
  private static boolean interval_qualifier_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = time_field(builder_, level_ + 1);
    result_ = result_ && interval_qualifier_1_1(builder_, level_ + 1);
    result_ = result_ && interval_qualifier_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean interval_qualifier_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean interval_qualifier_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2")) return false;
    interval_qualifier_1_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean interval_qualifier_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2_0")) return false;
    return interval_qualifier_1_2_0_0(builder_, level_ + 1);
  }

  private static boolean interval_qualifier_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TO);
    result_ = result_ && interval_qualifier_1_2_0_0_1(builder_, level_ + 1);
    result_ = result_ && interval_qualifier_1_2_0_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean interval_qualifier_1_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2_0_0_1")) return false;
    return interval_qualifier_1_2_0_0_1_0(builder_, level_ + 1);
  }

  // SECOND is accepted as the end field here as well as any time_field.
  private static boolean interval_qualifier_1_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = time_field(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SECOND);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean interval_qualifier_1_2_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2_0_0_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // Only entered on '('. From then on the rule is pinned and always reports success to its caller.
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    // report_error_ records a missing number without stopping the rule, since '(' already pinned
    // it.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // ')' is tried even when the number failed, because result_ is checked last. That lets "("
    // followed by ")" still consume the closing paren while the missing number is reported.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean lob_length_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_length_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // The optional tail only returns false if its recursion guard trips, so it never fails on its
    // own; the same closing-paren order as in length_definition follows.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, lob_length_definition_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean lob_length_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_length_definition_2")) return false;
    lob_length_definition_2_0(builder_, level_ + 1);
    return true;
  }

}
