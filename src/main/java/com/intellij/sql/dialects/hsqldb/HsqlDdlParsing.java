package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CATALOG_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE;

public class HsqlDdlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.hsqldb.HsqlDdlParsing");

  /**
   * Parses ON UPDATE or ON DELETE followed by one referential action. HSQL_ACTION_RULE_OPTION is
   * built only on a full match; otherwise every token, including ON, is rewound.
   */
  public static boolean action_rule_option(PsiBuilder builder_, int level_) {
    // Fails the rule once level_ passes the guard's nesting limit. Each nested call passes level_
    // + 1, so deep or cyclic descent stops here.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option")) {
      return false;
    }
    // A cheap lookahead before any marker is created. When the next token is not ON, the rule
    // fails without touching the builder.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ON)) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ON);
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    result_ = result_ && action_rule_option_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(HSQL_ACTION_RULE_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1")) {
      return false;
    }
    return action_rule_option_1_0(builder_, level_ + 1);
  }

  private static boolean action_rule_option_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_UPDATE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DELETE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean action_rule_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_2")) {
      return false;
    }
    return action_rule_option_2_0(builder_, level_ + 1);
  }

  /**
   * The actions are CASCADE, SET NULL, SET DEFAULT, RESTRICT and NO ACTION. SET NULL is tried
   * before SET DEFAULT, and each two-token form rewinds on a partial match, so SET is never left
   * consumed on its own.
   */
  private static boolean action_rule_option_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_2_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CASCADE);
    if (!result_) {
      result_ = action_rule_option_2_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = action_rule_option_2_0_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RESTRICT);
    }
    if (!result_) {
      result_ = action_rule_option_2_0_4(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean action_rule_option_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_2_0_1")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens must be present; SET alone rewinds.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_SET, HSQL_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean action_rule_option_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_2_0_2")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_SET, HSQL_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean action_rule_option_2_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_2_0_4")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_NO, HSQL_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Parses ALTER CATALOG name followed by a rename clause.
   */
  public static boolean alter_catalog_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_catalog_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ALTER)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Once these keywords are consumed the rule is pinned and reports success to its caller even
    // if the rest fails.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_ALTER, HSQL_CATALOG);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
                                                              SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE));
    // pinned_ is checked first and result_ last, so once ALTER CATALOG is consumed the rename
    // clause is still parsed even if the catalog reference failed. Parsing then continues past a
    // bad name instead of abandoning the statement.
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    // The latest done marker is only looked at on a full match. If a node of this type or a
    // subtype already starts at this statement's offset, the outer marker is dropped so the same
    // node is not wrapped twice.
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_ALTER_CATALOG_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_CATALOG_STATEMENT);
    }
    // The section must be exited on every path with the same name it was entered with. The
    // returned value replaces result_.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned tells the caller that this rule owns the input, even if it parsed
    // with errors.
    return result_ || pinned_;
  }

  public static boolean alter_column_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ALTER)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_ALTER, HSQL_COLUMN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
                                                              SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE));
    // Same ordering as the catalog statement: the instruction is still tried after a failed column
    // reference, as long as ALTER COLUMN was consumed.
    result_ = pinned_ && alter_column_instruction(builder_, level_ + 1) && result_;
    // There is no check here for an existing node of the same type. A pinned clause is always
    // closed as HSQL_ALTER_COLUMN_CLAUSE.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_COLUMN_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Alternatives are tried in order and the first match wins. Each failed alternative rewinds its
   * own tokens, and if all fail nothing is consumed.
   */
  static boolean alter_column_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) {
      // This is tried before alternative 4, and both can start with SET. A failed SET INCREMENT BY
      // rewinds to before SET, so the SET DEFAULT, NULL and DATA TYPE forms still see it.
      result_ = alter_column_instruction_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = generated_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_column_instruction_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_column_instruction_4(builder_, level_ + 1);
    }
    if (!result_) {
      // The bare column definition is the last fallback, reached only when no keyword-led form
      // matched.
      result_ = column_definition(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Accepts one or more RESTART WITH n / SET INCREMENT BY n items in any order. The loop runs only
   * if the first item matched.
   */
  private static boolean alter_column_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_column_instruction_1_0(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_ && alter_column_instruction_1_0(builder_, level_ + 1)) {
      final int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would repeat forever. The guard
      // records the empty match and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_column_instruction_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_column_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_1_0")) {
      return false;
    }
    return alter_column_instruction_1_0_0(builder_, level_ + 1);
  }

  private static boolean alter_column_instruction_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_column_instruction_1_0_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_column_instruction_1_0_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_column_instruction_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_1_0_0_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // RESTART WITH must be followed by a number. Without one, both keywords are rewound.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_RESTART, HSQL_WITH);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_column_instruction_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_1_0_0_1")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // All three keywords and a number must follow, or the whole item rewinds.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_SET, HSQL_INCREMENT, HSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_column_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_3")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_DROP, HSQL_GENERATED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_column_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SET);
    result_ = result_ && alter_column_instruction_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_column_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4_1")) {
      return false;
    }
    return alter_column_instruction_4_1_0(builder_, level_ + 1);
  }

  private static boolean alter_column_instruction_4_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4_1_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_column_instruction_4_1_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_column_instruction_4_1_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_column_instruction_4_1_0_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_column_instruction_4_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // DEFAULT must be followed by an expression. If the expression fails, DEFAULT is rewound too,
    // and the next alternative starts from the same token.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DEFAULT);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_column_instruction_4_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4_1_0_1")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_column_instruction_4_1_0_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_column_instruction_4_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4_1_0_1_0")) {
      return false;
    }
    // NOT is optional: its result is ignored and true is always returned, so both SET NULL and SET
    // NOT NULL match.
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NOT);
    return true;
  }

  private static boolean alter_column_instruction_4_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4_1_0_2")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // DATA TYPE must be followed by a type element, or both keywords are rewound.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_DATA, HSQL_TYPE);
    result_ = result_ && type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Same shape as the catalog statement, with a constraint reference in place of the catalog
   * reference.
   */
  public static boolean alter_constraint_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_constraint_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ALTER)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_ALTER, HSQL_CONSTRAINT);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE));
    // The rename clause is attempted after a failed constraint reference, as long as ALTER
    // CONSTRAINT was consumed.
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_ALTER_CONSTRAINT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_CONSTRAINT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * A domain change is one of several forms tried in order: SET DEFAULT with an expression, DROP
   * DEFAULT, ADD with a domain constraint, then the last alternative. No node is built here; only
   * the tokens are consumed.
   */
  static boolean alter_domain_action(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_action")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_domain_action_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_domain_action_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_domain_action_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_domain_action_3(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_domain_action_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_action_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Unlike the referential action, SET DEFAULT here requires an expression after it.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_SET, HSQL_DEFAULT);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_domain_action_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_action_1")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_DROP, HSQL_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_domain_action_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_action_2")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // ADD alone is rewound if no domain constraint definition follows.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ADD);
    result_ = result_ && domain_constraint_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
