package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

// Parser rules for MySQL DDL fragments: user definitions and identification, user specification lists,
// value lists, view algorithm options and view definition tails, plus two recovery parsers.
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class MysqlDdlParsing {

  // UPGRADE DATA DIRECTORY NAME
  public static boolean upgrade_data_directory_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "upgrade_data_directory_option")) return false;
    // Cheap check on the first token before creating a marker. Any other token fails without
    // touching the builder.
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_UPGRADE)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All four keywords must follow in order. On any mismatch the marker rolls back, so no partial
    // consumption remains.
    result_ = consumeTokens(builder_, 0, MysqlTypes.MYSQL_UPGRADE, MysqlTypes.MYSQL_DATA, MysqlTypes.MYSQL_DIRECTORY, MysqlTypes.MYSQL_NAME);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_UPGRADE_DATA_DIRECTORY_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // user_specification
  public static boolean user_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The "<user definition>" label is what error messages name when no user specification is
    // found here.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<user definition>");
    result_ = user_specification(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_USER_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // pinned is false for this rule, so a failed user_specification returns false after the
    // section records the expectation.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // IDENTIFIED (BY PASSWORD? string | WITH identifier (AS string)?)
  public static boolean user_identified_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_identified_clause")) return false;
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_IDENTIFIED)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_IDENTIFIED);
    // Pinned on IDENTIFIED, so a bare "IDENTIFIED" with no BY or WITH still produces a
    // MYSQL_USER_IDENTIFIED_CLAUSE node with an error, instead of being rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && user_identified_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_USER_IDENTIFIED_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned keeps callers from backtracking over the consumed IDENTIFIED
    // token.
    return result_ || pinned_;
  }

  // BY PASSWORD? string | WITH identifier (AS string)?
  private static boolean user_identified_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_identified_clause_1")) return false;
    boolean result_ = false;
    result_ = user_identified_clause_1_0(builder_, level_ + 1);
    return result_;
  }

  // BY PASSWORD? string | WITH identifier (AS string)?
  private static boolean user_identified_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_identified_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = user_identified_clause_1_0_0(builder_, level_ + 1);
    // BY is tried first, then WITH. The two start with different keywords, so at most one branch
    // can match.
    if (!result_) result_ = user_identified_clause_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BY PASSWORD? string
  private static boolean user_identified_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_identified_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_BY);
    // PASSWORD is optional, so "BY 'x'" and "BY PASSWORD 'x'" both reach parseString.
    result_ = result_ && user_identified_clause_1_0_0_1(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PASSWORD?
  private static boolean user_identified_clause_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_identified_clause_1_0_0_1")) return false;
    consumeToken(builder_, MysqlTypes.MYSQL_PASSWORD);
    return true;
  }

  // WITH identifier (AS string)?
  private static boolean user_identified_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_identified_clause_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_WITH);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    // The AS clause is optional and its wrapper always returns true. "WITH plugin" alone is
    // complete.
    result_ = result_ && user_identified_clause_1_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (AS string)?
  private static boolean user_identified_clause_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_identified_clause_1_0_1_2")) return false;
    user_identified_clause_1_0_1_2_0(builder_, level_ + 1);
    return true;
  }

  // AS string
  private static boolean user_identified_clause_1_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_identified_clause_1_0_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_AS);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // user_reference user_identified_clause?
  static boolean user_specification(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_specification")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A user specification needs a user reference. The identified clause after it is optional.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    result_ = result_ && user_specification_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // user_identified_clause?
  private static boolean user_specification_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_specification_1")) return false;
    // The result is ignored: no IDENTIFIED clause is fine, and a pinned partial clause has already
    // reported its own error.
    user_identified_clause(builder_, level_ + 1);
    return true;
  }

  // user_specification (',' user_specification)*
  static boolean user_specification_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_specification_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = user_specification(builder_, level_ + 1);
    // Pinned on the first user specification. Later list failures are kept and reported, and the
    // rule still returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && user_specification_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // drop rather than done: this rule builds no node of its own, so its children attach
      // directly to the caller's node.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' user_specification)*
  private static boolean user_specification_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_specification_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!user_specification_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without consuming input, the loop would never end. The guard
      // reports it and stops. A matched comma always advances the offset, so this only triggers on
      // an empty match.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "user_specification_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' user_specification)
  private static boolean user_specification_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_specification_list_1_0")) return false;
    boolean result_ = false;
    result_ = user_specification_list_1_0_0(builder_, level_ + 1);
    return result_;
  }

  // ',' user_specification
  private static boolean user_specification_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_specification_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    // Pinned on the comma, so "a, " followed by a bad user keeps the comma and reports the missing
    // user. The list loop then goes on rather than dropping the trailing part.
    pinned_ = result_; // pin = ','
    result_ = result_ && user_specification(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // '(' maxvalue_or_value (',' maxvalue_or_value)* ')'
  static boolean value_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_list")) return false;
    // Checks for '(' up front so a missing list fails before any marker or error section is
    // opened.
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // The first value is required, and a failure there is reported while parsing continues.
    result_ = result_ && report_error_(builder_, maxvalue_or_value(builder_, level_ + 1));
    // From here each step is guarded by pinned_ rather than result_, so the remaining values and
    // the closing paren are still parsed after a bad element. report_error_ records the failure
    // and parsing continues. Example: "(1, , 3)" still consumes "3" and ")".
    result_ = pinned_ && report_error_(builder_, value_list_2(builder_, level_ + 1)) && result_;
    // A missing ')' leaves result_ false, but since the rule is pinned the consumed tokens are
    // kept and the caller still gets true.
    result_ = pinned_ && consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' maxvalue_or_value)*
  private static boolean value_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!value_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same no-progress guard as in user_specification_list_1: stop if an iteration succeeded
      // without moving the offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "value_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' maxvalue_or_value)
  private static boolean value_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_list_2_0")) return false;
    boolean result_ = false;
    result_ = value_list_2_0_0(builder_, level_ + 1);
    return result_;
  }

  // ',' maxvalue_or_value
  private static boolean value_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    pinned_ = result_; // pin = ','
    result_ = result_ && maxvalue_or_value(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALGORITHM '=' (UNDEFINED | MERGE | TEMPTABLE)
  public static boolean view_algorithm_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_algorithm_option")) return false;
    // Checks for ALGORITHM first so the option can be skipped cheaply when absent.
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_ALGORITHM)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_ALGORITHM);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    result_ = result_ && view_algorithm_option_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_VIEW_ALGORITHM_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (UNDEFINED | MERGE | TEMPTABLE)
  private static boolean view_algorithm_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_algorithm_option_2")) return false;
    boolean result_ = false;
    result_ = view_algorithm_option_2_0(builder_, level_ + 1);
    return result_;
  }

  // UNDEFINED | MERGE | TEMPTABLE
  private static boolean view_algorithm_option_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_algorithm_option_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Exactly one of the three keywords must follow '='. Anything else rolls back the whole
    // option.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_UNDEFINED);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_MERGE);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_TEMPTABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // view_algorithm_option? definer_clause? sql_security_clause? VIEW table_reference column_alias_list? AS query_expression (WITH (CASCADED | LOCAL)? CHECK OPTION)?
  static boolean view_definition_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_definition_tail")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // These three leading clauses are optional and always return true. Their order before VIEW is
    // fixed.
    result_ = view_definition_tail_0(builder_, level_ + 1);
    result_ = result_ && view_definition_tail_1(builder_, level_ + 1);
    result_ = result_ && view_definition_tail_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_VIEW);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pin after the fifth element (the table reference). If anything up to and including VIEW plus
    // the table name fails, the whole tail rolls back and returns false. Past this point the tail
    // commits and errors are reported in place.
    pinned_ = result_; // pin = 5
    // Once pinned, a missing AS or query expression is reported as an error rather than undoing
    // the tail.
    result_ = result_ && report_error_(builder_, view_definition_tail_5(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MysqlTypes.MYSQL_AS)) && result_;
    result_ = pinned_ && report_error_(builder_, MysqlDmlParsing.query_expression(builder_, level_ + 1)) && result_;
    // view_definition_tail_8 always returns true, so it needs no report_error_ wrapper. It only
    // fails here when pinned_ is false, and pinned_ is true on this path.
    result_ = pinned_ && view_definition_tail_8(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // view_algorithm_option?
  private static boolean view_definition_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_definition_tail_0")) return false;
    view_algorithm_option(builder_, level_ + 1);
    return true;
  }

  // definer_clause?
  private static boolean view_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_definition_tail_1")) return false;
    definer_clause(builder_, level_ + 1);
    return true;
  }

  // sql_security_clause?
  private static boolean view_definition_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_definition_tail_2")) return false;
    sql_security_clause(builder_, level_ + 1);
    return true;
  }

  // column_alias_list?
  private static boolean view_definition_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_definition_tail_5")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // (WITH (CASCADED | LOCAL)? CHECK OPTION)?
  private static boolean view_definition_tail_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_definition_tail_8")) return false;
    view_definition_tail_8_0(builder_, level_ + 1);
    return true;
  }

  // WITH (CASCADED | LOCAL)? CHECK OPTION
  private static boolean view_definition_tail_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_definition_tail_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_WITH);
    result_ = result_ && view_definition_tail_8_0_1(builder_, level_ + 1);
    // CHECK and OPTION must both follow. Otherwise the whole WITH ... clause rolls back, and the
    // tail continues without it.
    result_ = result_ && consumeTokens(builder_, 0, MysqlTypes.MYSQL_CHECK, MysqlTypes.MYSQL_OPTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (CASCADED | LOCAL)?
  private static boolean view_definition_tail_8_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_definition_tail_8_0_1")) return false;
    view_definition_tail_8_0_1_0(builder_, level_ + 1);
    return true;
  }

  // CASCADED | LOCAL
  private static boolean view_definition_tail_8_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_definition_tail_8_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_CASCADED);
    // CASCADED is tried before LOCAL. Neither is required, so "WITH CHECK OPTION" also matches.
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_LOCAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Recovery parser passed to error handling elsewhere. It delegates to MysqlGeneratedParser one
  // level deeper.
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return MysqlGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };
  // Same as above, but delegates to the recovery rule that stops on commas and semicolons only.
  static final GeneratedParserUtilBase.Parser comma_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return MysqlGeneratedParser.comma_semicolon_recover(builder_, level_ + 1);
    }
  };
}
