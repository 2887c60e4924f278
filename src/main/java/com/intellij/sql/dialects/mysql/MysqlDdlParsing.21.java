package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

public class MysqlDdlParsing {
  // LEFT_PAREN ("2" | "4") RIGHT_PAREN
  private static boolean type_element_11_1_0(PsiBuilder builder_, int level_) {
    // Depth guard: past the limit this rule fails without consuming anything, which stops runaway
    // recursion on malformed input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    // Pins on the opening parenthesis. From here on the rule counts as matched even if the digit
    // or the closing parenthesis is missing, so the partial tree is kept and errors are reported
    // instead of backtracking.
    pinned_ = result_;
    // report_error_ records a failure of the digit but lets parsing go on, so the closing
    // parenthesis is still tried after a bad or missing digit.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_11_1_0_1(builder_, level_ + 1));
    // pinned_ comes first so the closing parenthesis is only looked for after an opening one.
    // result_ comes last so the token is still consumed when the digit failed.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    // The marker is rolled back only when nothing was pinned. Once pinned, the consumed tokens
    // stay even on failure.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    // Returns true whenever pinned, so callers treat "(" followed by junk as this alternative and
    // do not try others.
    return result_ || pinned_;
  }

  // ("2" | "4")
  private static boolean type_element_11_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1_0_1")) return false;
    return type_element_11_1_0_1_0(builder_, level_ + 1);
  }

  // "2"
  //                                   | "4"
  private static boolean type_element_11_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Matched by token text rather than token type, so only the literal 2 or 4 is accepted here.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "2");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "4");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // type_element_char (BINARY | BYTE)? charset_clause? collate_clause?
  private static boolean type_element_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_char(builder_, level_ + 1);
    // Pins on the character type itself. A bad BINARY/BYTE or charset part after it is reported,
    // but the rule does not fall back.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_12_1(builder_, level_ + 1));
    // Each optional part is attempted even when an earlier one failed, because result_ is and-ed
    // last.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_12_2(builder_, level_ + 1)) && result_;
    // The last step has no report_error_ wrapper. As an optional it always returns true, so only
    // the depth guard could make it fail.
    result_ = pinned_ && type_element_12_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (BINARY | BYTE)?
  private static boolean type_element_12_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_1")) return false;
    // The optional keyword's result is ignored, so this step always succeeds and consumes at most
    // one token.
    type_element_12_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_12_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_1_0")) return false;
    return type_element_12_1_0_0(builder_, level_ + 1);
  }

  // BINARY | BYTE
  private static boolean type_element_12_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BINARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BYTE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // charset_clause?
  private static boolean type_element_12_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_2")) return false;
    // Optional clause: any match is kept, and a miss consumes nothing, so the step always returns
    // true.
    charset_clause(builder_, level_ + 1);
    return true;
  }

  // collate_clause?
  private static boolean type_element_12_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_3")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // BINARY length_definition?
  private static boolean type_element_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BINARY);
    // Pins on BINARY, so a bare BINARY with no length is still a complete match.
    pinned_ = result_;
    result_ = result_ && type_element_13_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_13_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_13_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // VARBINARY length_definition
  private static boolean type_element_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_VARBINARY);
    // Pins on VARBINARY. A missing length_definition is then an error inside this rule rather than
    // a reason to try other types.
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BLOB length_definition?
  private static boolean type_element_18(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_18")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BLOB);
    pinned_ = result_;
    result_ = result_ && type_element_18_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_18_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_18_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // general_type_element_char | NCHAR (VARYING)? length_definition? | (ENUM | SET) simple_expression
  static boolean type_element_char(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tried first, so any prefix it shares with NCHAR or ENUM/SET is claimed here.
    result_ = general_type_element_char(builder_, level_ + 1);
    if (!result_) result_ = type_element_char_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_char_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NCHAR (VARYING)? length_definition?
  private static boolean type_element_char_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_NCHAR);
    // Pins on NCHAR, so NCHAR with neither VARYING nor a length is valid.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_char_1_1(builder_, level_ + 1));
    result_ = pinned_ && type_element_char_1_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (VARYING)?
  private static boolean type_element_char_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_VARYING);
    return true;
  }

  // length_definition?
  private static boolean type_element_char_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // (ENUM | SET) simple_expression
  private static boolean type_element_char_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_char_2_0(builder_, level_ + 1);
    // Pins on the ENUM or SET keyword. A missing value list is then reported as an error of this
    // rule, not a fallback.
    pinned_ = result_;
    // The numeric argument is passed through unchanged to the expression parser.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 3);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ENUM | SET
  private static boolean type_element_char_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_2_0")) return false;
    return type_element_char_2_0_0(builder_, level_ + 1);
  }

  // ENUM | SET
  private static boolean type_element_char_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ENUM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SET);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (CHARACTER|CHAR) (VARYING)? length_definition? | VARCHAR length_definition | TINYTEXT | MEDIUMTEXT | LONGTEXT | LONG | TEXT length_definition?
  static boolean type_element_national(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CHARACTER/CHAR with optional parts is tried before VARCHAR. Each alternative starts with a
    // distinct keyword token.
    result_ = type_element_national_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_national_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TINYTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MEDIUMTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LONGTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LONG);
    if (!result_) result_ = type_element_national_6(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (CHARACTER|CHAR) (VARYING)? length_definition?
  private static boolean type_element_national_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_national_0_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_national_0_1(builder_, level_ + 1));
    result_ = pinned_ && type_element_national_0_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (CHARACTER|CHAR)
  private static boolean type_element_national_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_0")) return false;
    return type_element_national_0_0_0(builder_, level_ + 1);
  }

  // CHARACTER|CHAR
  private static boolean type_element_national_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CHARACTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CHAR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (VARYING)?
  private static boolean type_element_national_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_VARYING);
    return true;
  }

  // length_definition?
  private static boolean type_element_national_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // VARCHAR length_definition
  private static boolean type_element_national_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_VARCHAR);
    pinned_ = result_;
    // Unlike CHAR, VARCHAR requires a length. It is pinned on VARCHAR, so VARCHAR alone gives an
    // error rather than a non-match.
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TEXT length_definition?
  private static boolean type_element_national_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TEXT);
    pinned_ = result_;
    result_ = result_ && type_element_national_6_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_national_6_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_6_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // constraint_name UNIQUE !(FULLTEXT | SPATIAL) index_definition
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // Quick lookahead exit. The rule is skipped without creating a marker when the next token is
    // neither CONSTRAINT nor UNIQUE. UNIQUE is admitted here, so a definition that starts straight
    // with UNIQUE passes this check.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CONSTRAINT) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_UNIQUE) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<unique constraint definition>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The label given here names the expected construct in error messages produced while this
    // section is open.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
                                                      "<unique constraint definition>");
    // No pin yet. If the constraint name parses but UNIQUE does not follow, the whole attempt is
    // rolled back so other definitions can be tried.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_UNIQUE);
    // Pins only after both the name and UNIQUE, so CONSTRAINT x followed by some other keyword is
    // not claimed by this rule.
    pinned_ = result_;
    // When FULLTEXT or SPATIAL follows UNIQUE, this check fails and index_definition is never
    // called. Being pinned, the node is still built and the rule still returns true.
    result_ = result_ && unique_constraint_definition_2(builder_, level_ + 1);
    result_ = result_ && index_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Unlike the helper rules, a match or a pinned partial match is closed as a
      // UNIQUE_CONSTRAINT_DEFINITION node rather than dropped.
      marker_.done(MYSQL_UNIQUE_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !(FULLTEXT | SPATIAL)
  private static boolean unique_constraint_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: succeeds exactly when neither FULLTEXT nor SPATIAL comes next.
    result_ = !unique_constraint_definition_2_0(builder_, level_ + 1);
    // Always rolled back, so this check never consumes input whatever the outcome.
    marker_.rollbackTo();
    // Passes pinned as false, so the section never counts as pinned.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false,
                                                               "_SECTION_NOT_", null);
    return result_;
  }

  // FULLTEXT | SPATIAL
  private static boolean unique_constraint_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition_2_0")) return false;
    return unique_constraint_definition_2_0_0(builder_, level_ + 1);
  }

  // FULLTEXT | SPATIAL
  private static boolean unique_constraint_definition_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FULLTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SPATIAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
