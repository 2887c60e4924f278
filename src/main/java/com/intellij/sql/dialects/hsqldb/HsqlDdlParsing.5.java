package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class HsqlDdlParsing {

  /**
   * Accepts CYCLE or NO CYCLE. The two start with different tokens, so the order only decides
   * which is tried first.
   */
  private static boolean common_sequence_generator_option_4_0(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard. level_ grows by one per nested call, and the guard fails
    // the rule once nesting gets too deep.
    if (!recursion_guard_(builder_, level_, "common_sequence_generator_option_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_CYCLE);
    if (!result_) {
      result_ = common_sequence_generator_option_4_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      // On failure, nothing consumed by either alternative is left behind.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean common_sequence_generator_option_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "common_sequence_generator_option_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens must match; NO followed by anything else fails and is rolled back.
    result_ = consumeTokens(builder_, 0, HSQL_NO, HSQL_CYCLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // [constraint_check_time [NOT] DEFERRABLE [constraint_check_time]]
  public static boolean constraint_characteristic_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint characteristic clause>");
    constraint_characteristic_clause_0(builder_, level_ + 1);
    // This node is always closed and the method always returns true, so when nothing matches, the
    // tree gets an empty clause node at the current position.
    marker_.done(HSQL_CONSTRAINT_CHARACTERISTIC_CLAUSE);
    exitErrorRecordingSection(builder_, level_, true, false, "_SECTION_GENERAL_", null);
    return true;
  }

  // constraint_check_time [NOT] DEFERRABLE [constraint_check_time]
  private static boolean constraint_characteristic_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0")) return false;
    return constraint_characteristic_clause_0_0(builder_, level_ + 1);
  }

  // constraint_check_time [NOT] DEFERRABLE [constraint_check_time]
  private static boolean constraint_characteristic_clause_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The clause only matches when it opens with INITIALLY. DEFERRABLE on its own fails here, and
    // the whole clause is rolled back.
    result_ = constraint_check_time(builder_, level_ + 1);
    result_ = result_ && constraint_characteristic_clause_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean constraint_characteristic_clause_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0_0_1")) return false;
    return constraint_characteristic_clause_0_0_1_0(builder_, level_ + 1);
  }

  // [NOT] DEFERRABLE [constraint_check_time]
  private static boolean constraint_characteristic_clause_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = constraint_characteristic_clause_0_0_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_DEFERRABLE);
    result_ = result_ && constraint_characteristic_clause_0_0_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (NOT)?
  private static boolean constraint_characteristic_clause_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0_0_1_0_0")) return false;
    // The result is ignored: NOT is optional, and this step always succeeds.
    consumeToken(builder_, HSQL_NOT);
    return true;
  }

  // [constraint_check_time]
  private static boolean constraint_characteristic_clause_0_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0_0_1_0_2")) return false;
    // A failed check time rolls back only itself, so for "DEFERRABLE INITIALLY" the DEFERRABLE
    // still counts and INITIALLY is left unconsumed.
    constraint_check_time(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // INITIALLY (DEFERRED|IMMEDIATE)
  static boolean constraint_check_time(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_check_time")) return false;
    // Quick exit before any marker is made when the next token is not INITIALLY.
    if (!nextTokenIs(builder_, HSQL_INITIALLY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_INITIALLY);
    result_ = result_ && constraint_check_time_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (DEFERRED|IMMEDIATE)
  private static boolean constraint_check_time_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_check_time_1")) return false;
    return constraint_check_time_1_0(builder_, level_ + 1);
  }

  // DEFERRED|IMMEDIATE
  private static boolean constraint_check_time_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_check_time_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_DEFERRED);
    if (!result_) {
      result_ = consumeToken(builder_, HSQL_IMMEDIATE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // [CONSTRAINT constraint_name_condition constraint_reference]
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    // The result of constraint_name_0 is ignored, so this optional rule never fails.
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT constraint_name_condition constraint_reference
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_CONSTRAINT);
    // Pin point: once CONSTRAINT is consumed, the rule is committed. A bad name or reference then
    // records an error, the marker is dropped rather than rolled back, and the method still
    // returns true.
    pinned_ = result_;
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ +1, SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(CHECK | FOREIGN | NOT | NULL | PRIMARY | UNIQUE)
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead. The marker is always rolled back, so no token is consumed whatever the
    // result. It succeeds only when the next token is none of the six keywords, so in "CONSTRAINT
    // NOT NULL", NOT is not taken as a name.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // (CHECK | FOREIGN | NOT | NULL | PRIMARY | UNIQUE)
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    return constraint_name_condition_0_0(builder_, level_ + 1);
  }

  // CHECK | FOREIGN | NOT | NULL | PRIMARY | UNIQUE
  private static boolean constraint_name_condition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_CHECK);
    if (!result_) {
      result_ = consumeToken(builder_, HSQL_FOREIGN);
    }
    if (!result_) {
      result_ = consumeToken(builder_, HSQL_NOT);
    }
    if (!result_) {
      result_ = consumeToken(builder_, HSQL_NULL);
    }
    if (!result_) {
      result_ = consumeToken(builder_, HSQL_PRIMARY);
    }
    if (!result_) {
      result_ = consumeToken(builder_, HSQL_UNIQUE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE ALIAS function_reference FOR character_string
  public static boolean create_alias_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_alias_statement")) return false;
    // Quick exit before any marker is made when the statement does not start with CREATE.
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_ALIAS);
    result_ = result_ && parseReference(builder_, level_ +1, SQL_FUNCTION_REFERENCE);
    // The pin comes only after CREATE ALIAS and the function reference. A failure before that
    // rolls everything back and returns false.
    pinned_ = result_;
    // report_error_ records a missing FOR but does not stop the pinned parse.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_FOR));
    // result_ comes last in this chain, so the string is still parsed after a missing FOR. Only a
    // false pinned_ stops it.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the last completed node starts at this statement's offset and is of this statement's type
    // or a subtype, the marker is dropped so the same span is not wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), HSQL_CREATE_ALIAS_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Reached on success or after a pinned failure, so a partial statement still becomes a node
      // that carries the recorded errors.
      marker_.done(HSQL_CREATE_ALIAS_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE ASSERTION assertion_reference check_clause [constraint_characteristic_clause]
  public static boolean create_assertion_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_assertion_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_ASSERTION);
    result_ = result_ && parseReference(builder_, level_ +1, SQL_ASSERTION_REFERENCE);
    pinned_ = result_;
    // A missing check clause is reported, but because the rule is pinned, the trailing clause is
    // still tried and a node is still made.
    result_ = result_ && report_error_(builder_, check_clause(builder_, level_ + 1));
    result_ = pinned_ && create_assertion_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), HSQL_CREATE_ASSERTION_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_ASSERTION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [constraint_characteristic_clause]
  private static boolean create_assertion_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_assertion_statement_4")) return false;
    // constraint_characteristic_clause always returns true, so this optional part adds no failure
    // path.
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE CAST LPAREN type AS type RPAREN WITH specific_reference [AS ASSIGNMENT]
  public static boolean create_cast_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cast_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    // pinned_ is never set in this rule, so any missing part, such as the closing parenthesis,
    // rolls back the whole statement and returns false.
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_CAST);
    result_ = result_ && consumeToken(builder_, HSQL_LEFT_PAREN);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, HSQL_WITH);
    result_ = result_ && specific_ref_clause(builder_, level_ + 1);
    // The trailing AS ASSIGNMENT is optional; create_cast_statement_9 always returns true.
    result_ = result_ && create_cast_statement_9(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), HSQL_CREATE_CAST_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_CAST_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [AS ASSIGNMENT]
  private static boolean create_cast_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cast_statement_9")) return false;
    create_cast_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // AS ASSIGNMENT
  private static boolean create_cast_statement_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cast_statement_9_0")) return false;
    return create_cast_statement_9_0_0(builder_, level_ + 1);
  }

  // AS ASSIGNMENT
  private static boolean create_cast_statement_9_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cast_statement_9_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AS must be followed by ASSIGNMENT; AS alone is rolled back.
    result_ = consumeTokens(builder_, 0, HSQL_AS, HSQL_ASSIGNMENT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE CHARACTER SET charset_reference [AS] GET character_set_specification [collate_clause]
  public static boolean create_charset_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_charset_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_CHARACTER, HSQL_SET);
    result_ = result_ && parseReference(builder_, level_ +1, SQL_CHARSET_REFERENCE);
    pinned_ = result_;
    // [AS] always succeeds, so this step never records an error.
    result_ = result_ && report_error_(builder_, create_charset_statement_4(builder_, level_ + 1));
    // From here on, each part runs even if an earlier one failed, because pinned_ is tested first
    // and result_ last.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_GET)) && result_;
    result_ = pinned_ && report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_charset_statement_7(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), HSQL_CREATE_CHARSET_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_CHARSET_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [AS]
  private static boolean create_charset_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_charset_statement_4")) return false;
    consumeToken(builder_, HSQL_AS);
    return true;
  }

  // [collate_clause]
  private static boolean create_charset_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_charset_statement_7")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

}
