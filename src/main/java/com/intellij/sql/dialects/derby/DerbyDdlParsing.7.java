package com.intellij.sql.dialects.derby;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent rules for Derby DDL. Each rule marks the builder position before trying; on
 * failure it rolls back so the caller can try another alternative. Each nested call passes level_
 * + 1, so recursion_guard_ can stop runaway depth.
 */
public class DerbyDdlParsing {

  // <simple expression>?
  private static boolean fetch_first_clause_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_2_0_1_0")) {
      return false;
    }
    SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    return true;
  }

  /* ********************************************************** */
  // <constraint_name> FOREIGN KEY <column_list_as_ref_list> <foreign_key_references_clause>
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) {
      return false;
    }
    // This is a cheap first-token check before any marker is made. The rule can start only with
    // CONSTRAINT or FOREIGN, because constraint_name may consume nothing. replaceVariants supplies
    // the expected-text message.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_CONSTRAINT)
     && !SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_FOREIGN)
     && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<foreign key definition>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<foreign key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, DerbyTypes.DERBY_FOREIGN, DerbyTypes.DERBY_KEY);
    // Once CONSTRAINT name and FOREIGN KEY are consumed the rule is committed. From here on,
    // missing parts are reported as errors and the node is still built, not rolled back.
    pinned_ = result_; // pin = 2
    // report_error_ records a problem but lets parsing go on. This way a broken column list still
    // allows the REFERENCES clause to be parsed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // pinned_ is tested first so the references clause is attempted even when the column list
    // failed. result_ is placed last so a failed column list cannot skip this call.
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    // Rollback happens only when nothing was pinned. A pinned but partial definition is kept as a
    // DERBY_FOREIGN_KEY_DEFINITION node, so the editor shows one error instead of losing the whole
    // clause.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DerbyTypes.DERBY_FOREIGN_KEY_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // This returns true for a pinned rule even on error, so enclosing rules do not try other
    // alternatives over text already claimed here.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // REFERENCES <table_opt_column_list> <foreign_key_references_clause_2>
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_REFERENCES)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_REFERENCES);
    // Pinning on REFERENCES alone means any text after that keyword is kept as this clause,
    // however malformed.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, DerbyGeneratedParser.table_opt_column_list(builder_, level_ + 1));
    result_ = pinned_ && foreign_key_references_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // The marker is dropped, not done: this clause adds no node of its own, and its children
      // attach to the enclosing foreign key definition.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // <foreign_key_references_clause_2_0>?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) {
      return false;
    }
    foreign_key_references_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // <action_rule_option> <foreign_key_references_clause_2_0_1>
  private static boolean foreign_key_references_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = action_rule_option(builder_, level_ + 1);
    // The second action rule is optional, but it is reached only after a first one parses. Input
    // with no action rule makes this sequence fail, and the optional wrapper above still succeeds.
    result_ = result_ && foreign_key_references_clause_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // <action_rule_option>?
  private static boolean foreign_key_references_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0_1")) {
      return false;
    }
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // GENERATED (ALWAYS | BY DEFAULT) AS IDENTITY <generated_column_spec_4>
  static boolean generated_column_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_GENERATED)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_GENERATED);
    result_ = result_ && generated_column_spec_1(builder_, level_ + 1);
    // Priority 0 means these tokens are not pinned. A bare GENERATED that is not followed by
    // ALWAYS/BY DEFAULT AS IDENTITY rolls back completely, which lets generation_clause try the
    // same GENERATED prefix.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_AS, DerbyTypes.DERBY_IDENTITY);
    result_ = result_ && generated_column_spec_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ALWAYS | BY DEFAULT
  private static boolean generated_column_spec_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_1")) {
      return false;
    }
    return generated_column_spec_1_0(builder_, level_ + 1);
  }

  // ALWAYS | BY DEFAULT
  private static boolean generated_column_spec_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ALWAYS);
    // ALWAYS is tried first, and BY DEFAULT only if it is absent. Both branches begin with
    // distinct tokens, so the order does not change what is accepted.
    if (!result_) {
      result_ = generated_column_spec_1_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // BY DEFAULT
  private static boolean generated_column_spec_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_1_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_BY, DerbyTypes.DERBY_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // <generated_column_spec_4_0>?
  private static boolean generated_column_spec_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_4")) {
      return false;
    }
    generated_column_spec_4_0(builder_, level_ + 1);
    return true;
  }

  // '(' START WITH <number> <generated_column_spec_4_0_4> ')'
  private static boolean generated_column_spec_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_4_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_START, DerbyTypes.DERBY_WITH);
    // The start value is mandatory inside the parentheses. "(START WITH)" without a number fails
    // the whole optional group and rolls back to before '('.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // The INCREMENT BY part may be left out, so "(START WITH 1)" and "(START WITH 1, INCREMENT BY
    // 5)" are both accepted.
    result_ = result_ && generated_column_spec_4_0_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // <generated_column_spec_4_0_4_0>?
  private static boolean generated_column_spec_4_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_4_0_4")) {
      return false;
    }
    generated_column_spec_4_0_4_0(builder_, level_ + 1);
    return true;
  }

  // ',' INCREMENT BY <number>
  private static boolean generated_column_spec_4_0_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_4_0_4_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_INCREMENT, DerbyTypes.DERBY_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // GENERATED ALWAYS AS '(' <simple expression> ')'
  static boolean generation_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generation_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_GENERATED)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The three keywords are consumed as a group with priority 1. After GENERATED ALWAYS AS
    // matches, the clause is pinned and a missing '(' , expression or ')' becomes an error rather
    // than a backtrack.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DerbyTypes.DERBY_GENERATED, DerbyTypes.DERBY_ALWAYS, DerbyTypes.DERBY_AS);
    pinned_ = result_; // pin = 1
    // When '(' is missing, result_ turns false, but the pin still forces the expression and ')' to
    // be attempted below.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LEFT_PAREN));
    // The expression is parsed at priority 0, meaning any operator precedence level is allowed
    // inside the parentheses.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // EXECUTE ON <grant_execute_2> <call_ref> <grant_execute_4>
  static boolean grant_execute(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_EXECUTE)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both EXECUTE and ON are required with no pin. "EXECUTE" alone fails this alternative and
    // leaves the input untouched for the caller.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_EXECUTE, DerbyTypes.DERBY_ON);
    result_ = result_ && grant_execute_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE);
    result_ = result_ && grant_execute_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // FUNCTION | PROCEDURE
  private static boolean grant_execute_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute_2")) {
      return false;
    }
    return grant_execute_2_0(builder_, level_ + 1);
  }

  // FUNCTION | PROCEDURE
  private static boolean grant_execute_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_FUNCTION);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_PROCEDURE);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // <parameter list>?
  private static boolean grant_execute_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute_4")) {
      return false;
    }
    // The parameter list is optional, so its result is ignored. The routine can be named with or
    // without a signature.
    DerbyPlParsing.parameter_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // GRANT <privilege_spec> TO <grantees>
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_GRANT)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    // The start offset is recorded to detect a child node that already spans the whole statement
    // from the same position.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_GRANT);
    result_ = result_ && privilege_spec(builder_, level_ + 1);
    // The statement is pinned only after GRANT and a complete privilege spec. "GRANT" followed by
    // an unknown privilege rolls back instead of producing a grant node with errors.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_TO));
    // The grantees rule is attempted even when TO is missing, so "GRANT SELECT ON t PUBLIC" still
    // gets its grantee parsed, and the missing TO is reported.
    result_ = pinned_ && grantees(builder_, level_ + 1) && result_;
    // Only a successful parse is checked for an inner node that starts at start_ and whose type
    // extends DERBY_GRANT_STATEMENT. In that case the outer marker is dropped, so the statement is
    // not wrapped twice.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DerbyTypes.DERBY_GRANT_STATEMENT)) {
      marker_.drop();
    } else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DerbyTypes.DERBY_GRANT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <table privileges> ON <grant_table_2> <table>
  static boolean grant_table(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_table")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_privileges(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ON);
    result_ = result_ && grant_table_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // TABLE?
  private static boolean grant_table_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_table_2")) {
      return false;
    }
    // An optional TABLE keyword: "ON TABLE t" and "ON t" are both accepted.
    SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_TABLE);
    return true;
  }

  /* ********************************************************** */
  // USAGE ON <grant_usage_2>
  static boolean grant_usage(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_usage")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_USAGE)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_USAGE, DerbyTypes.DERBY_ON);
    result_ = result_ && grant_usage_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // SEQUENCE <sequence ref> | TYPE <type>
  private static boolean grant_usage_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_usage_2")) {
      return false;
    }
    return grant_usage_2_0(builder_, level_ + 1);
  }

  // SEQUENCE <sequence ref> | TYPE <type>
  private static boolean grant_usage_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_usage_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SEQUENCE is tried before TYPE. Each alternative rolls back its own marker on failure, so the
    // second one starts from the same position.
    result_ = grant_usage_2_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = grant_usage_2_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // SEQUENCE <sequence ref>
  private static boolean grant_usage_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_usage_2_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_SEQUENCE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // TYPE <type>
  private static boolean grant_usage_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_usage_2_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_TYPE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PUBLIC | <role>
  static boolean grantee(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PUBLIC is taken as a keyword before trying a role reference. Because of this order, the word
    // is never parsed as a role name.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_PUBLIC);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // <grantee> <grantees_1>
  static boolean grantees(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // At least one grantee is required, and further ones are optional.
    result_ = grantee(builder_, level_ + 1);
    result_ = result_ && grantees_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // <grantees_1_0>*
  private static boolean grantees_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees_1")) {
      return false;
    }
    // The loop keeps track of the offset so that it can detect an iteration that succeeds without
    // consuming input.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grantees_1_0(builder_, level_ + 1)) {
        break;
      }
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration matched but did not advance, empty_element_parsed_guard_ reports it and
      // the loop stops. Without this, an element that can match empty input would loop forever.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grantees_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so this always returns true unless the recursion guard trips.
    return true;
  }

  // <grantees_1_0_0>
  private static boolean grantees_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees_1_0")) {
      return false;
    }
    return grantees_1_0_0(builder_, level_ + 1);
  }

}
