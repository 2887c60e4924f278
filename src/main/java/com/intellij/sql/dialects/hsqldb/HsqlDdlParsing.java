package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CATALOG_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.dialects.hsqldb.HsqlGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeToken;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeTokens;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseReference;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.recursion_guard_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.report_error_;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TRANSLATION_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE;
import static com.intellij.sql.dialects.hsqldb.HsqlGeneratedParser.column_list;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ROLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE;

/**
 * Holds every DDL rule as a static method and keeps no per-parse state, so each call depends only
 * on the PsiBuilder passed in and the level counter. Every nested call passes level + 1, which
 * lets recursion_guard_ stop a rule once nesting grows too deep.
 */
public class HsqlDdlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.hsqldb.HsqlDdlParsing");

  /**
   * Matches ON (UPDATE | DELETE) followed by one referential action (CASCADE, SET NULL, SET
   * DEFAULT, RESTRICT or NO ACTION) and closes it as HSQL_ACTION_RULE_OPTION. Nothing is pinned,
   * so any missing part rolls the builder back to before ON and returns false;
   * foreign_key_definition relies on that to treat the option as absent.
   */
  public static boolean action_rule_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option")) {
      return false;
    }
    // nextTokenIs only peeks, so when ON is absent the rule returns before creating a marker or
    // consuming anything.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ON)) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ON);
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    result_ = result_ && action_rule_option_2(builder_, level_ + 1);
    // Only a complete option becomes a node. For 'ON UPDATE CASCADE' all three steps succeed and
    // the node covers three tokens. For 'ON UPDATE' followed by a comma, the action step fails and
    // rollbackTo puts ON and UPDATE back.
    if (result_) {
      marker_.done(HSQL_ACTION_RULE_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * Single-step wrapper around the UPDATE or DELETE choice; it adds a recursion guard check and
   * one level, nothing else.
   */
  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1")) {
      return false;
    }
    return action_rule_option_1_0(builder_, level_ + 1);
  }

  /**
   * Takes UPDATE first, else DELETE. Either keyword alone satisfies the choice. The marker is
   * dropped on success, so no node is made and the keyword becomes a direct child of
   * HSQL_ACTION_RULE_OPTION.
   */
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

  /**
   * Wrapper around the action choice, adding only a guard and one level.
   */
  private static boolean action_rule_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_2")) {
      return false;
    }
    return action_rule_option_2_0(builder_, level_ + 1);
  }

  /**
   * Tries the five actions in fixed order. SET NULL and SET DEFAULT are separate two-keyword
   * branches, so for 'SET DEFAULT' the SET NULL branch consumes SET, fails on NULL and rolls SET
   * back before the SET DEFAULT branch reads it again.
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

  /**
   * Both SET and NULL are required (pin 0). If NULL is absent, the marker returns SET to the input
   * so the SET DEFAULT branch can use it.
   */
  private static boolean action_rule_option_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_2_0_1")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_SET, HSQL_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Same shape as the SET NULL branch with DEFAULT as the second keyword. It runs only after SET
   * NULL has failed and rolled back.
   */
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

  /**
   * NO ACTION is tried last and needs both keywords, so NO followed by anything else leaves the
   * action unmatched and action_rule_option fails.
   */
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
   * Recognises ALTER CATALOG name followed by a rename clause and closes it as
   * HSQL_ALTER_CATALOG_STATEMENT. It is one of the ALTER alternatives tried by alter_statement, so
   * when the second keyword is not CATALOG it must fail without consuming anything. For example,
   * 'ALTER TABLE t ...' fails at CATALOG, rolls back, and the next alternative reads ALTER again.
   */
  public static boolean alter_catalog_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_catalog_statement")) {
      return false;
    }
    // Peek only: without ALTER the rule returns before creating a marker or an error frame, so
    // non-ALTER input is rejected cheaply.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ALTER)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    // Offset of ALTER, kept for the wrapper check after parsing.
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Opens an error frame that the exit call below must close. There is no return between the
    // two, so every path reaches the exit.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // consumeTokens with a pin of 2 over two keywords needs both ALTER and CATALOG. pinned_ is
    // then copied from the result, so the rule commits only when both matched.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_ALTER, HSQL_CATALOG);
    pinned_ = result_;
    // report_error_ records an error when the catalog name is missing but passes the false result
    // on unchanged, so result_ stays false for the rest of the method.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
                                                              SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE));
    // Gated on pinned_ rather than result_, and evaluated before '&& result_', so the rename
    // clause is still parsed after a broken name. Its tokens end up in this node instead of
    // spilling into whatever follows.
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    // getLatestDoneMarker is the node closed most recently. If it starts at this rule's own start
    // offset and type_extends_ says its type already extends HSQL_ALTER_CATALOG_STATEMENT, the
    // outer marker is dropped, so the same text does not get two nested nodes of that kind.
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
    // exitErrorRecordingSection closes the frame opened above and receives both the result and the
    // pin flag; its return value replaces result_.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true once pinned, even when result_ is false, which tells alter_statement to stop
    // trying other ALTER forms.
    return result_ || pinned_;
  }

  /**
   * ALTER COLUMN clause inside ALTER TABLE, closed as HSQL_ALTER_COLUMN_CLAUSE. Unlike the
   * statement rules it does not compare with the latest done node; once pinned, it always wraps
   * its tokens in its own node. In 'ALTER TABLE t ALTER COLUMN c SET NOT NULL', this rule takes
   * everything from the second ALTER onward, and alter_column_instruction handles 'SET NOT NULL'.
   */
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
    // A pin of 1 commits after ALTER alone. With 'ALTER c ...', the missing COLUMN is reported,
    // the sequence still counts as matched, pinned_ becomes true and the clause is kept.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_ALTER, HSQL_COLUMN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
                                                              SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE));
    // The instruction is tried even after a missing column name. The trailing '&& result_' keeps
    // the overall result false in that case.
    result_ = pinned_ && alter_column_instruction(builder_, level_ + 1) && result_;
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
   * Chooses one change for the column, in this order: RENAME TO; one or more RESTART WITH or SET
   * INCREMENT BY steps; a GENERATED clause; DROP GENERATED; a SET form; and finally a full
   * column_definition as the catch-all that redefines the column. Each branch that fails restores
   * the builder, so every branch starts from the same token.
   */
  static boolean alter_column_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_column_instruction_1(builder_, level_ + 1);
    }
    if (!result_) {
      // generated_clause pins on GENERATED, so once that keyword is seen the choice is settled
      // even if the rest of the clause is broken.
      result_ = generated_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_column_instruction_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_column_instruction_4(builder_, level_ + 1);
    }
    if (!result_) {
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
   * One or more RESTART WITH or SET INCREMENT BY steps, in any order. For 'RESTART WITH 100 SET
   * INCREMENT BY 5', the first attempt reads RESTART WITH 100 and one loop pass reads the SET
   * step. The next attempt then fails and the loop ends with result_ still true.
   */
  private static boolean alter_column_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first step is mandatory. If it fails, result_ stays false, the loop never runs and the
    // marker rolls back.
    result_ = alter_column_instruction_1_0(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // result_ is tested first, so the loop continues only after the first step matched.
    while (result_ && alter_column_instruction_1_0(builder_, level_ + 1)) {
      final int next_offset_ = builder_.getCurrentOffset();
      // A step that succeeded without moving the offset would repeat forever, so
      // empty_element_parsed_guard_ is called and the loop stops.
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

  /**
   * RESTART WITH n is tried first, then SET INCREMENT BY n. Each branch restores its own tokens on
   * failure, so the second sees the same first token.
   */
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

  /**
   * RESTART WITH followed by a number. consumeTokens with pin 0 needs both keywords, and if
   * parseNumber then fails, the marker gives RESTART and WITH back.
   */
  private static boolean alter_column_instruction_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_1_0_0_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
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

  /**
   * SET INCREMENT BY n, all required. SET followed by anything other than INCREMENT fails here and
   * leaves SET for the later SET branch of alter_column_instruction.
   */
  private static boolean alter_column_instruction_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_1_0_0_1")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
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

  /**
   * DROP GENERATED as two required keywords. DROP followed by anything else is restored so the
   * later branches can try it.
   */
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

  /**
   * SET followed by DEFAULT expr, [NOT] NULL or DATA TYPE type. SET is kept only if one of those
   * follows; otherwise the marker returns it and column_definition gets a turn.
   */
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

  /**
   * Tries DEFAULT, then [NOT] NULL, then DATA TYPE. Each branch restores the builder when it
   * fails, so each sees the token right after SET.
   */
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

  /**
   * DEFAULT needs a simple expression after it. Unlike default_clause, this makes no node and does
   * not pin, so 'SET DEFAULT' with no expression fails as a whole.
   */
  private static boolean alter_column_instruction_4_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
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

  /**
   * [NOT] NULL. The NOT helper always returns true, so success rests on NULL: 'NULL' and 'NOT
   * NULL' both pass, while a lone 'NOT' is undone by the marker.
   */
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

  /**
   * Consumes NOT if present and returns true either way, which makes it optional.
   */
  private static boolean alter_column_instruction_4_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4_1_0_1_0")) {
      return false;
    }
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NOT);
    return true;
  }

  /**
   * DATA TYPE followed by a full type_element, so array suffixes such as ARRAY[10] are accepted
   * too.
   */
  private static boolean alter_column_instruction_4_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4_1_0_2")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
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
   * ALTER CONSTRAINT name RENAME TO new, closed as HSQL_ALTER_CONSTRAINT_STATEMENT. It works like
   * the ALTER CATALOG rule: it commits after both keywords, reports a missing name but still
   * parses the rename clause, and skips the wrapper when the latest done node at the same offset
   * already has a matching type.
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
   * The four domain changes, tried in order: SET DEFAULT expr, DROP DEFAULT, ADD check constraint,
   * DROP CONSTRAINT name. None of them pin, so 'DROP CONSTRAINT' first fails the DROP DEFAULT
   * branch, whose marker puts DROP back, and is then matched by the last branch. No node is made
   * here; the tokens go under the domain statement.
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

  /**
   * SET DEFAULT with a required expression. If the expression is missing, both SET and DEFAULT are
   * returned.
   */
  private static boolean alter_domain_action_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_action_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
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

  /**
   * DROP DEFAULT. The rollback on failure matters because the DROP CONSTRAINT branch needs to
   * re-read DROP.
   */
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

  /**
   * ADD followed by a check constraint. domain_constraint_definition forwards to
   * check_constraint_definition, which commits once its CHECK clause has started, so after 'ADD
   * CHECK' this branch does not fail.
   */
  private static boolean alter_domain_action_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_domain_action_2")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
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

  // ALTER DOMAIN domain_name (rename_to_clause | alter_domain_action)
  public static boolean alter_domain_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_domain_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, HsqlTypes.HSQL_ALTER)) return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // ALTER and DOMAIN must both match before the statement commits. Until then a mismatch rolls
    // back and alter_statement moves on.
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_DOMAIN);
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE));
    // The rename-or-action choice runs even after a missing domain name, because it is gated on p
    // rather than r.
    r = p && alter_domain_statement_3(b, l + 1) && r;
    // As in the other statement rules, no extra node is made when the last finished node starts at
    // c and its type already extends HSQL_ALTER_DOMAIN_STATEMENT.
    LighterASTNode latest = r ? b.getLatestDoneMarker() : null;
    if (latest != null && latest.getStartOffset() == c &&
        HsqlGeneratedParser.type_extends_(latest.getTokenType(), HsqlTypes.HSQL_ALTER_DOMAIN_STATEMENT)) m.drop();
    else if (!r && !p) m.rollbackTo();
    else m.done(HsqlTypes.HSQL_ALTER_DOMAIN_STATEMENT);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // rename_to_clause | alter_domain_action
  private static boolean alter_domain_statement_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_domain_statement_3")) return false;
    return alter_domain_statement_3_0(b, l + 1);
  }

  // rename_to_clause | alter_domain_action
  private static boolean alter_domain_statement_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_domain_statement_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // RENAME is tried first. rename_to_clause returns false at once unless RENAME is next, so
    // other input goes straight to alter_domain_action.
    r = rename_to_clause(b, l + 1);
    if (!r) r = alter_domain_action(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DROP CONSTRAINT constraint_name
  private static boolean alter_domain_action_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_domain_action_3")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, HsqlTypes.HSQL_DROP, HsqlTypes.HSQL_CONSTRAINT);
    // Unpinned: without a constraint name after DROP CONSTRAINT, the marker restores both keywords
    // and alter_domain_action fails.
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DROP ([ COLUMN ] column_name | CONSTRAINT constraint_name)
  public static boolean alter_drop_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_drop_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, HsqlTypes.HSQL_DROP)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // DROP alone pins the clause. From here on the rule returns true and closes
    // HSQL_ALTER_DROP_CLAUSE.
    r = SqlGeneratedParserUtil.consumeToken(b, HsqlTypes.HSQL_DROP);
    p = r;
    r = r && alter_drop_clause_1(b, l + 1);
    // With p set, the node is closed even when neither a column nor a constraint name followed, so
    // 'ALTER TABLE t DROP' yields an incomplete drop clause node rather than a failure.
    if (!r && !p) m.rollbackTo();
    else m.done(HsqlTypes.HSQL_ALTER_DROP_CLAUSE);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [ COLUMN ] column_name | CONSTRAINT constraint_name
  private static boolean alter_drop_clause_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_drop_clause_1")) return false;
    return alter_drop_clause_1_0(b, l + 1);
  }

  // [ COLUMN ] column_name | CONSTRAINT constraint_name
  private static boolean alter_drop_clause_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_drop_clause_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The column form is tried first. If it fails, its marker restores the position so the
    // CONSTRAINT form starts from the same token.
    r = alter_drop_clause_1_0_0(b, l + 1);
    if (!r) r = alter_drop_clause_1_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [ COLUMN ] column_name
  private static boolean alter_drop_clause_1_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_drop_clause_1_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // [COLUMN] name. The optional keyword helper always succeeds, so success depends on the column
    // reference.
    r = alter_drop_clause_1_0_0_0(b, l + 1);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [ COLUMN ]
  private static boolean alter_drop_clause_1_0_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_drop_clause_1_0_0_0")) return false;
    // Consumes COLUMN when present and succeeds either way.
    SqlGeneratedParserUtil.consumeToken(b, HsqlTypes.HSQL_COLUMN);
    return true;
  }

  // CONSTRAINT constraint_name
  private static boolean alter_drop_clause_1_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_drop_clause_1_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // CONSTRAINT and a constraint reference, both required. Nothing pins, so a missing name rolls
    // back CONSTRAINT too and the whole choice fails.
    r = SqlGeneratedParserUtil.consumeToken(b, HsqlTypes.HSQL_CONSTRAINT);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ALTER INDEX index_name rename_to_clause
  public static boolean alter_index_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, HsqlTypes.HSQL_ALTER)) return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // ALTER and INDEX must both match before committing. A mismatch rolls back so alter_statement
    // can try the remaining forms.
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_INDEX);
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    r = p && rename_to_clause(b, l + 1) && r;
    LighterASTNode latest = r ? b.getLatestDoneMarker() : null;
    if (latest != null && latest.getStartOffset() == c &&
        HsqlGeneratedParser.type_extends_(latest.getTokenType(), HsqlTypes.HSQL_ALTER_INDEX_STATEMENT)) m.drop();
    else if (!r && !p) m.rollbackTo();
    else m.done(HsqlTypes.HSQL_ALTER_INDEX_STATEMENT);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ALTER [ SPECIFIC ] ROUTINE routine_name rename_to_clause
  public static boolean alter_routine_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_routine_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, HsqlTypes.HSQL_ALTER)) return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // ALTER is consumed on its own here, and the pin is taken only after alter_routine_statement_1
    // also matches. So 'ALTER SPECIFIC' without ROUTINE fails and the marker returns both tokens.
    r = SqlGeneratedParserUtil.consumeToken(b, HsqlTypes.HSQL_ALTER);
    r = r && alter_routine_statement_1(b, l + 1);
    p = r;
    // The routine name is read as SQL_ANY_CALLABLE_REFERENCE. A missing name is reported, and the
    // rename clause is still attempted.
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE));
    r = p && rename_to_clause(b, l + 1) && r;
    LighterASTNode latest = r ? b.getLatestDoneMarker() : null;
    if (latest != null && latest.getStartOffset() == c &&
        HsqlGeneratedParser.type_extends_(latest.getTokenType(), HsqlTypes.HSQL_ALTER_ROUTINE_STATEMENT)) m.drop();
    else if (!r && !p) m.rollbackTo();
    else m.done(HsqlTypes.HSQL_ALTER_ROUTINE_STATEMENT);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [ SPECIFIC ] ROUTINE
  private static boolean alter_routine_statement_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_routine_statement_1")) return false;
    return alter_routine_statement_1_0(b, l + 1);
  }

  // [ SPECIFIC ] ROUTINE
  private static boolean alter_routine_statement_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_routine_statement_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Optional SPECIFIC, then ROUTINE. The first step never fails, so ROUTINE alone decides; if it
    // is absent, the marker undoes a consumed SPECIFIC.
    r = alter_routine_statement_1_0_0(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, HsqlTypes.HSQL_ROUTINE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [ SPECIFIC ]
  private static boolean alter_routine_statement_1_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_routine_statement_1_0_0")) return false;
    // Consumes SPECIFIC when present and returns true either way.
    SqlGeneratedParserUtil.consumeToken(b, HsqlTypes.HSQL_SPECIFIC);
    return true;
  }

  // ALTER SCHEMA <schema_name> rename_to_clause
  public static boolean alter_schema_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_schema_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, HsqlTypes.HSQL_ALTER)) return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Commits after ALTER SCHEMA. The schema name and the rename clause are then parsed, with gaps
    // reported instead of failing.
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_SCHEMA);
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE));
    r = p && rename_to_clause(b, l + 1) && r;
    LighterASTNode latest = r ? b.getLatestDoneMarker() : null;
    if (latest != null && latest.getStartOffset() == c &&
        HsqlGeneratedParser.type_extends_(latest.getTokenType(), HsqlTypes.HSQL_ALTER_SCHEMA_STATEMENT)) m.drop();
    else if (!r && !p) m.rollbackTo();
    else m.done(HsqlTypes.HSQL_ALTER_SCHEMA_STATEMENT);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ALTER SEQUENCE sequence_name RESTART WITH nextvalue
  public static boolean alter_sequence_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_sequence_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, HsqlTypes.HSQL_ALTER)) return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Commits after ALTER SEQUENCE, the first keyword pair alter_statement checks.
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_SEQUENCE);
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    // consumeTokens with pin -1 reports an error for a missing keyword instead of failing
    // silently, and report_error_ keeps the false result. The number below is still attempted
    // either way, because it is gated on p.
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeTokens(b, -1, HsqlTypes.HSQL_RESTART, HsqlTypes.HSQL_WITH)) && r;
    // parseNumber must succeed for r to be true. 'ALTER SEQUENCE s RESTART WITH 50' keeps r true
    // throughout. With the number missing, r turns false, but p keeps the statement and the return
    // value true.
    r = p && SqlGeneratedParserUtil.parseNumber(b, l + 1) && r;
    LighterASTNode latest = r ? b.getLatestDoneMarker() : null;
    if (latest != null && latest.getStartOffset() == c &&
        HsqlGeneratedParser.type_extends_(latest.getTokenType(), HsqlTypes.HSQL_ALTER_SEQUENCE_STATEMENT)) m.drop();
    else if (!r && !p) m.rollbackTo();
    else m.done(HsqlTypes.HSQL_ALTER_SEQUENCE_STATEMENT);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // alter_sequence_statement | alter_catalog_statement | alter_schema_statement
  // | alter_domain_statement | alter_type_statement | alter_constraint_statement
  // | alter_routine_statement | alter_table_statement | alter_user_statement
  // | alter_index_statement
  public static boolean alter_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, HsqlTypes.HSQL_ALTER)) return false;
    boolean r = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    // Each alternative checks ALTER itself and commits after its own second keyword. A failed
    // alternative leaves the builder untouched, so the next one re-reads ALTER. The first
    // alternative whose keywords match claims the statement, even if the rest of it is broken.
    r = alter_sequence_statement(b, l + 1);
    if (!r) r = alter_catalog_statement(b, l + 1);
    if (!r) r = alter_schema_statement(b, l + 1);
    if (!r) r = alter_domain_statement(b, l + 1);
    if (!r) r = alter_type_statement(b, l + 1);
    if (!r) r = alter_constraint_statement(b, l + 1);
    if (!r) r = alter_routine_statement(b, l + 1);
    if (!r) r = alter_table_statement(b, l + 1);
    if (!r) r = alter_user_statement(b, l + 1);
    if (!r) r = alter_index_statement(b, l + 1);
    // When the chosen statement's node starts at c and its type extends HSQL_ALTER_STATEMENT, that
    // node stands alone. Otherwise a generic HSQL_ALTER_STATEMENT node is wrapped around it.
    LighterASTNode latest = r ? b.getLatestDoneMarker() : null;
    if (latest != null && latest.getStartOffset() == c &&
        HsqlGeneratedParser.type_extends_(latest.getTokenType(), HsqlTypes.HSQL_ALTER_STATEMENT)) m.drop();
    else if (r) m.done(HsqlTypes.HSQL_ALTER_STATEMENT);
    else m.rollbackTo();
    // Unlike the statement rules, this dispatcher has no pin. It rolls back and returns false when
    // no ALTER form matched.
    return r;
  }

  // ADD (...) | alter_column_clause | alter_drop_clause | rename_to_clause
  public static boolean alter_table_instruction(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The frame is named '<alter table instruction>', the label that error reporting uses for this
    // rule.
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<alter table instruction>");
    // ADD is tried first, then ALTER COLUMN, DROP and RENAME TO. The last three each peek at their
    // own first keyword and return false at once when it is absent.
    r = alter_table_instruction_0(b, l + 1);
    if (!r) r = alter_column_clause(b, l + 1);
    if (!r) r = alter_drop_clause(b, l + 1);
    if (!r) r = rename_to_clause(b, l + 1);
    // Any matched form is wrapped as HSQL_ALTER_TABLE_INSTRUCTION; on failure the marker restores
    // the builder.
    if (r) m.done(HsqlTypes.HSQL_ALTER_TABLE_INSTRUCTION);
    else m.rollbackTo();
    // The pin flag is false here because the choice itself never commits; commitment happens
    // inside the chosen form.
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // ADD (table_constraint | column definition)
  private static boolean alter_table_instruction_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // ADD is not pinned. If neither a table constraint nor a column definition follows, ADD is
    // handed back and the instruction fails.
    r = SqlGeneratedParserUtil.consumeToken(b, HsqlTypes.HSQL_ADD);
    r = r && alter_table_instruction_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (table_constraint | column definition)
  private static boolean alter_table_instruction_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0_1")) return false;
    return alter_table_instruction_0_1_0(b, l + 1);
  }

  // table_constraint | column definition
  private static boolean alter_table_instruction_0_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // table_constraint runs first. Each of its four rules returns at once unless CONSTRAINT or its
    // own keyword is next, so an ordinary column name falls through to the column form.
    r = table_constraint(b, l + 1);
    if (!r) r = alter_table_instruction_0_1_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // column definition with its leading and trailing parts
  private static boolean alter_table_instruction_0_1_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0_1_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The optional COLUMN and BEFORE parts always succeed, so this sequence matches exactly when
    // column_definition does. For 'ADD COLUMN c INT BEFORE d', it takes COLUMN, then the
    // definition 'c INT', then the BEFORE clause.
    r = alter_table_instruction_0_1_0_1_0(b, l + 1);
    r = r && column_definition(b, l + 1);
    r = r && alter_table_instruction_0_1_0_1_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * Optional COLUMN keyword; never fails.
   */
  private static boolean alter_table_instruction_0_1_0_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0_1_0")) return false;
    consumeToken(builder_, HSQL_COLUMN);
    return true;
  }

  /**
   * Optional BEFORE clause. The result of before_column_clause is ignored, so a missing clause is
   * not an error.
   */
  private static boolean alter_table_instruction_0_1_0_1_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0_1_2")) return false;
    before_column_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ALTER TABLE <sql.table ref> <alter table instruction>
  public static boolean alter_table_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final int start_ = builder_.getCurrentOffset();final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // ALTER and TABLE must both match before the statement commits. Until then a mismatch rolls
    // back for the next ALTER alternative.
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_TABLE);
    pinned_ = result_;
    // A missing table name is reported; result_ turns false, but the instruction below still runs.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // Gated on pinned_, so a bad table name does not stop the instruction from being parsed into
    // this node.
    result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
    // Same wrapper rule as the other statements. The outer marker is dropped when the latest
    // finished node at start_ already has a type extending HSQL_ALTER_TABLE_STATEMENT. Otherwise
    // the node is closed, or rolled back if nothing was committed.
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_ALTER_TABLE_STATEMENT)) {
          marker_.drop();
        }
        else if (!result_ && !pinned_) marker_.rollbackTo();
        else {
          marker_.done(HSQL_ALTER_TABLE_STATEMENT);
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER TYPE <sql.type ref> <rename to clause>
  public static boolean alter_type_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final int start_ = builder_.getCurrentOffset();final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Commits after ALTER TYPE. The type name, read as SQL_TYPE_REFERENCE, and the rename clause
    // follow, with gaps reported rather than failing.
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_TYPE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_ALTER_TYPE_STATEMENT)) {
          marker_.drop();
        }
        else if (!result_ && !pinned_) marker_.rollbackTo();
        else {
          marker_.done(HSQL_ALTER_TYPE_STATEMENT);
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER USER <sql.user ref> (set password clause | set initial schema clause)
  public static boolean alter_user_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final int start_ = builder_.getCurrentOffset();final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Commits after ALTER USER. The user name and one of the two SET clauses then follow.
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_USER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_USER_REFERENCE));
    // The SET clause choice runs even after a missing user name, because it is gated on pinned_.
    result_ = pinned_ && alter_user_statement_3(builder_, level_ + 1) && result_;
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_ALTER_USER_STATEMENT)) {
          marker_.drop();
        }
        else if (!result_ && !pinned_) marker_.rollbackTo();
        else {
          marker_.done(HSQL_ALTER_USER_STATEMENT);
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Thin wrapper that returns false only when neither SET clause matched.
   */
  private static boolean alter_user_statement_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3")) return false;
    if (!alter_user_statement_3_0(builder_, level_ + 1)) return false;
    return true;
  }

  // set password clause | set initial schema clause
  private static boolean alter_user_statement_3_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // set_password_clause is tried first; set_initial_schema_clause runs only when the first
    // returns false.
    result_ = set_password_clause(builder_, level_ + 1);
    if (!result_) result_ = set_initial_schema_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // '[' <number> ']'
  static boolean array_cardinality(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "array_cardinality")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // The brackets are matched by their token text rather than by an element type. All three parts
    // are required, and a missing number or ']' rolls back the '['.
    result_ = consumeToken(builder_, "[");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, "]");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ARRAY [<array cardinality>]
  public static boolean array_type_element(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "array_type_element")) return false;
    if (!nextTokenIs(builder_, HSQL_ARRAY)) return false;
    boolean result_ = false;
    // The base type must already be finished. getLatestDoneMarker returns the most recently closed
    // node, normally the one type_element_general made just before this call, and
    // invalid_left_marker_guard_ stops the rule when no such node exists.
    final Marker left_marker_ = (Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "array_type_element")) return false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_ARRAY);
    result_ = result_ && array_type_element_1(builder_, level_ + 1);
    // On success the temporary marker is dropped, and precede() opens a new marker just before the
    // base type node; closing it after ARRAY wraps both in a new HSQL_TYPE_ELEMENT. For example,
    // 'INTEGER ARRAY[5]' gives an outer type element holding the INTEGER type element plus ARRAY [
    // 5 ].
    if (result_) {
          marker_.drop();
          left_marker_.precede().done(HSQL_TYPE_ELEMENT);
        }
        else {
          marker_.rollbackTo();
        }
    return result_;
  }

  // [<array cardinality>]
  private static boolean array_type_element_1(final PsiBuilder builder_, final int level_) {
    // Optional cardinality. array_cardinality restores position if it only partly matches, and
    // this helper succeeds either way, so a bare ARRAY is accepted.
    if (!recursion_guard_(builder_, level_, "array_type_element_1")) return false;
    array_cardinality(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // AUTHORIZATION <sql.role ref>
  public static boolean authorization_clause(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "authorization_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // AUTHORIZATION pins the clause; a missing role reference after it is reported rather than
    // failing.
    result_ = consumeToken(builder_, HSQL_AUTHORIZATION);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
          // Closed as HSQL_AUTHORIZATION_CLAUSE whenever pinned, so create_schema_statement gets
          // the node as soon as AUTHORIZATION appears.
          marker_.done(HSQL_AUTHORIZATION_CLAUSE);
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // BEFORE <sql.column ref>
  public static boolean before_column_clause(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "before_column_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_BEFORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // BEFORE pins, and HSQL_BEFORE_COLUMN_CLAUSE is closed even if the column name is missing.
    // ALTER TABLE ... ADD reaches this after the column definition.
    result_ = consumeToken(builder_, HSQL_BEFORE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
          marker_.done(HSQL_BEFORE_COLUMN_CLAUSE);
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' <number> char length definition_2 ')'
  static boolean char_length_definition(final PsiBuilder builder_, final int level_) {
    // Length of a character type, such as '(20 CHARACTERS)' or '(20)'. It is pinned on '(', so a
    // broken length still counts as matched. The marker is dropped, so the tokens become part of
    // the enclosing type element node.
    if (!recursion_guard_(builder_, level_, "char_length_definition")) return false;
    if (!nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, char_length_definition_2(builder_, level_ + 1)) && result_;
    // The closing parenthesis is required for a true result_, but after the pin the rule returns
    // true anyway, so 'VARCHAR(10' is still accepted as a VARCHAR type rather than failing.
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
          marker_.drop();
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // char length definition_2_0?
  private static boolean char_length_definition_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "char_length_definition_2")) return false;
    char_length_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // CHARACTERS | OCTETS
  private static boolean char_length_definition_2_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "char_length_definition_2_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_CHARACTERS);
    if (!result_) result_ = consumeToken(builder_, HSQL_OCTETS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // <string>
  static boolean character_set_specification(final PsiBuilder builder_, final int level_) {
    // Accepts one string literal through parseString, adding one level; it has no guard or marker
    // of its own. Callers use it wherever a character set is given as a string.
    return parseString(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // CHECK '(' <simple expression> ')'
  static boolean check_clause(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "check_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_CHECK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CHECK pins the clause. The parenthesised expression follows, with each missing piece
    // reported. The marker is dropped below, so these tokens belong to the constraint node the
    // caller closes.
    result_ = consumeToken(builder_, HSQL_CHECK);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
          marker_.drop();
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <constraint name> <check clause> [<constraint characteristic clause>]
  public static boolean check_constraint_definition(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // Peek for CHECK or CONSTRAINT. When neither is next and replaceVariants returns true, the
    // rule exits at once; replaceVariants replaces the hints just recorded by the two peeks with
    // the display name '<check constraint definition>'.
    if (!nextTokenIs(builder_, HSQL_CHECK) && !nextTokenIs(builder_, HSQL_CONSTRAINT) && replaceVariants(builder_, 2, "<check constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<check constraint definition>");
    // constraint_name always returns true, so whether this definition commits depends on
    // check_clause. check_clause is itself pinned on CHECK, so the keyword CHECK alone is enough
    // to pin this rule.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    // For 'CONSTRAINT pk PRIMARY KEY (a)', constraint_name takes 'CONSTRAINT pk', check_clause
    // fails, and pinned_ stays false. The marker then restores both tokens for the next
    // table_constraint alternative.
    pinned_ = result_;
    result_ = result_ && check_constraint_definition_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
          // Once pinned, the definition is closed as HSQL_CHECK_CONSTRAINT_DEFINITION whether or
          // not the characteristic clause matched.
          marker_.done(HSQL_CHECK_CONSTRAINT_DEFINITION);
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint characteristic clause?
  private static boolean check_constraint_definition_2(final PsiBuilder builder_, final int level_) {
    // constraint_characteristic_clause always returns true, and so does this helper.
    if (!recursion_guard_(builder_, level_, "check_constraint_definition_2")) return false;
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // COLLATE <sql.collation ref>
  public static boolean collate_clause(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "collate_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_COLLATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // COLLATE pins; a missing collation reference is then recorded, and HSQL_COLLATE_CLAUSE is
    // closed either way.
    result_ = consumeToken(builder_, HSQL_COLLATE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
          marker_.done(HSQL_COLLATE_CLAUSE);
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <identifier>
  public static boolean column_alias_definition(final PsiBuilder builder_, final int level_) {
    // Wraps one identifier as HSQL_COLUMN_ALIAS_DEFINITION, with '<column alias definition>' as
    // the frame name for error reporting.
    if (!recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    final int start_ = builder_.getCurrentOffset();final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    // If parseIdentifier itself closed a node at start_ whose type extends
    // HSQL_COLUMN_ALIAS_DEFINITION, that node is kept alone instead of being wrapped again.
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_COLUMN_ALIAS_DEFINITION)) {
          marker_.drop();
        }
        else if (result_) marker_.done(HSQL_COLUMN_ALIAS_DEFINITION);
        else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // '(' <column alias definition> column alias list_2 ')'
  static boolean column_alias_list(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // '(' pins the list, so later gaps are reported but the rule still returns true. The marker is
    // dropped below, so the aliases land directly in the caller's node.
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    // A missing first alias is reported; the ', alias' loop and ')' are still attempted.
    result_ = result_ && report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
          marker_.drop();
        }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Zero or more ', alias' repetitions; always returns true. For '(a, b, c)' the loop runs twice
   * and stops at ')'.
   */
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A pass that succeeded without advancing is caught here: the guard is called and the loop
      // stops instead of spinning.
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

  /**
   * A comma pins one repetition. With '(a, )', the comma is consumed, the alias is missing and the
   * repetition still returns true. The next pass then fails at ')', so the loop ends normally.
   */
  private static boolean column_alias_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Inline column CHECK with an optional name and no characteristic clause, closed as
   * HSQL_COLUMN_CHECK_CONSTRAINT_DEFINITION. It uses the same peek and pin pattern as
   * check_constraint_definition: CHECK or CONSTRAINT must be next, and the pin falls once
   * check_clause has matched.
   */
  public static boolean column_check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_check_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CHECK)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CONSTRAINT)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<column check constraint definition>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column check constraint definition>");
    // Always true. A consumed 'CONSTRAINT name' that is not followed by CHECK is rolled back by
    // the marker, since pinned_ stays false.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_COLUMN_CHECK_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * One column constraint, tried in order: NULL, NOT NULL, CHECK, PRIMARY KEY, FOREIGN KEY. Each
   * accepts an optional CONSTRAINT name first, and each branch that fails before its pin rolls
   * those tokens back. For example, 'CONSTRAINT pk PRIMARY KEY' fails the NULL, NOT NULL and CHECK
   * branches in turn and is matched by column_primary_key_definition.
   */
  static boolean column_constraint(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every branch peeks before doing any work. Input that starts with none of CONSTRAINT, NULL,
    // NOT, CHECK, PRIMARY or FOREIGN ends the choice cheaply, which also ends column_definition's
    // constraint loop.
    result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * One column: a name, an optional type, an optional DEFAULT, IDENTITY or GENERATED part, any
   * number of column constraints, and an optional COLLATE, closed as HSQL_COLUMN_DEFINITION. For
   * 'id INTEGER GENERATED BY DEFAULT AS IDENTITY NOT NULL PRIMARY KEY', it reads 'id', then
   * INTEGER, then the generated clause, then two constraints in the loop.
   */
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    // The identifier pins the rule, so once a name is read this is committed to being a column
    // definition. table_element tries this rule last.
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The four later helpers always return true unless the recursion guard stops them, so normally
    // result_ stays true once the name matched and the report_error_ wrappers pass true through.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_definition_1(builder_, level_ + 1));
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

  /**
   * Optional type. When IDENTITY or GENERATED follows the name directly, type_element_general
   * still succeeds through its lookahead branch and closes an HSQL_TYPE_ELEMENT covering no
   * tokens.
   */
  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1")) return false;
    type_element(builder_, level_ + 1);
    return true;
  }

  private static boolean column_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_2")) return false;
    column_definition_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean column_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_2_0")) return false;
    return column_definition_2_0_0(builder_, level_ + 1);
  }

  /**
   * DEFAULT expr, the IDENTITY keyword, or a GENERATED clause, at most one of them. default_clause
   * and generated_clause each pin on their keyword.
   */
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

  /**
   * Zero or more column constraints. The loop stops at the first token none of them accepts, or if
   * a pass does not advance.
   */
  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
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

  /**
   * Optional COLLATE; its result is ignored.
   */
  private static boolean column_definition_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_4")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Inline [CONSTRAINT name] FOREIGN KEY REFERENCES ..., closed as
   * HSQL_COLUMN_FOREIGN_KEY_DEFINITION. A pin of 1 on FOREIGN KEY means FOREIGN alone commits and
   * a missing KEY is reported. The references clause is then required for a true result_, but not
   * for the return value.
   */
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
    pinned_ = result_; // pin = 2
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_COLUMN_FOREIGN_KEY_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * [CONSTRAINT name] NOT NULL. A pin of 1 commits on NOT alone, so NOT followed by another word
   * is kept here with NULL reported missing, and the remaining constraint branches are not tried.
   */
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
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * [CONSTRAINT name] NULL. NULL is a single token, so the pin simply means the constraint
   * matched.
   */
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
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * [CONSTRAINT name] PRIMARY KEY, closed as HSQL_COLUMN_PRIMARY_KEY_DEFINITION. As with FOREIGN
   * KEY, PRIMARY alone commits through the pin of 1.
   */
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
   * One option shared by sequences and identity columns: START WITH n, INCREMENT BY n, MAXVALUE n
   * or NO MAXVALUE, MINVALUE n or NO MINVALUE, CYCLE or NO CYCLE, closed as
   * HSQL_COMMON_SEQUENCE_GENERATOR_OPTION. No branch pins, so partial input rolls back. For
   * example, 'NO CYCLE' is first tried as NO MAXVALUE, which consumes NO, fails and restores it;
   * NO MINVALUE does the same; then CYCLE fails, and NO CYCLE matches.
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
    // A node is made only on success. The pin flag passed to exit is false because no branch
    // commits.
    if (result_) {
      marker_.done(HSQL_COMMON_SEQUENCE_GENERATOR_OPTION);
    }
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * START WITH and a number, all required.
   */
  private static boolean common_sequence_generator_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_START, HSQL_WITH);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * INCREMENT BY and a number, all required; reached only after the START WITH branch has rolled
   * back.
   */
  private static boolean common_sequence_generator_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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

  /**
   * MAXVALUE n is tried before NO MAXVALUE. The two start with different keywords, so only one can
   * get past its first token.
   */
  private static boolean common_sequence_generator_option_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = common_sequence_generator_option_2_0_0(builder_, level_ + 1);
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

  /**
   * MINVALUE n first, then NO MINVALUE, mirroring the MAXVALUE pair.
   */
  private static boolean common_sequence_generator_option_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "common_sequence_generator_option_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = common_sequence_generator_option_3_0_0(builder_, level_ + 1);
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

  /**
   * CYCLE first. If it is absent, NO CYCLE is tried, and its marker restores NO when CYCLE does
   * not follow.
   */
  private static boolean common_sequence_generator_option_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "common_sequence_generator_option_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_CYCLE);
    if (!result_) {
      result_ = common_sequence_generator_option_4_0_1(builder_, level_ + 1);
    }
    if (!result_) {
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
    // Always returns true and always closes an HSQL_CONSTRAINT_CHARACTERISTIC_CLAUSE node, whether
    // or not the inner sequence matched. The sequence must start with INITIALLY: 'INITIALLY
    // DEFERRED NOT DEFERRABLE' is taken whole, while 'NOT DEFERRABLE' without INITIALLY is left
    // unconsumed.
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint characteristic clause>");
    constraint_characteristic_clause_0(builder_, level_ + 1);
    marker_.done(HSQL_CONSTRAINT_CHARACTERISTIC_CLAUSE);
    // The frame is closed with a fixed true result and no pin, matching the unconditional return
    // below.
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
    // A check time is required first. Only then is [NOT] DEFERRABLE [check time] tried, and
    // failure of either part restores the builder.
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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
    // DEFERRABLE is the only required keyword here; NOT before it and a second check time after it
    // are optional. After 'INITIALLY IMMEDIATE', the text 'DEFERRABLE INITIALLY DEFERRED' consumes
    // three more tokens.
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
    // Optional NOT; never fails.
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0_0_1_0_0")) return false;
    consumeToken(builder_, HSQL_NOT);
    return true;
  }

  // [constraint_check_time]
  private static boolean constraint_characteristic_clause_0_0_1_0_2(PsiBuilder builder_, int level_) {
    // Optional trailing check time; never fails.
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0_0_1_0_2")) return false;
    constraint_check_time(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // INITIALLY (DEFERRED|IMMEDIATE)
  static boolean constraint_check_time(PsiBuilder builder_, int level_) {
    // INITIALLY followed by DEFERRED or IMMEDIATE, both required. The marker is dropped on
    // success, so no node of its own is made.
    if (!recursion_guard_(builder_, level_, "constraint_check_time")) return false;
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
    // DEFERRED first, else IMMEDIATE.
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
    // Always true: the CONSTRAINT prefix is optional and the helper's result is ignored. Callers
    // therefore cannot tell from the return value whether a name was present.
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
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
    // CONSTRAINT pins the name. Once it is consumed, the helper returns true even if the name
    // check or the reference fails, and the error is recorded in its frame.
    result_ = consumeToken(builder_, HSQL_CONSTRAINT);
    pinned_ = result_;
    // Refuses to read a constraint keyword as the name. For 'CONSTRAINT NOT NULL', the condition
    // sees NOT and returns false, so parseReference is skipped, CONSTRAINT stays consumed, and NOT
    // NULL is left for the caller's next step.
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ +1, SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // Dropped rather than done, so the name tokens become children of the constraint node the
      // caller closes.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(CHECK | FOREIGN | NOT | NULL | PRIMARY | UNIQUE)
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    // Negative lookahead that never consumes. It tries the keyword list inside a _SECTION_NOT_
    // frame, always rolls back, and returns the opposite of the list's result.
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    // Unconditional rollback: anything the list consumed is given back, and only the boolean
    // survives.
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
    // Any one of CHECK, FOREIGN, NOT, NULL, PRIMARY or UNIQUE counts as a match. Each is a single
    // distinct token, so the order does not change the outcome.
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
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // consumeTokens with pin 0 needs both CREATE and ALIAS. A mismatch fails quietly, so
    // create_statement can try the next CREATE form.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_ALIAS);
    result_ = result_ && parseReference(builder_, level_ +1, SQL_FUNCTION_REFERENCE);
    // The pin comes after the function name, so 'CREATE ALIAS' with no name still rolls back.
    // After the name, a missing FOR or string is reported and the statement is kept.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_FOR));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), HSQL_CREATE_ALIAS_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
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
    // CREATE ASSERTION and the assertion name are all required before the pin.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_ASSERTION);
    result_ = result_ && parseReference(builder_, level_ +1, SQL_ASSERTION_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, check_clause(builder_, level_ + 1));
    // Optional characteristic clause. It is attempted even after a broken CHECK clause, because it
    // is gated on pinned_.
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
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE CAST LPAREN type AS type RPAREN WITH specific_reference [AS ASSIGNMENT]
  public static boolean create_cast_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cast_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Nothing in this rule pins, so every part through the specific clause is required, and any
    // gap rolls the whole statement back and returns false; create_statement then tries the
    // following forms. 'CREATE CAST (INTEGER AS VARCHAR(10)) WITH SPECIFIC FUNCTION f AS
    // ASSIGNMENT' matches in full.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_CAST);
    result_ = result_ && consumeToken(builder_, HSQL_LEFT_PAREN);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, HSQL_WITH);
    // specific_ref_clause itself pins on SPECIFIC, so once SPECIFIC is read this step returns true
    // even if the routine kind or name is missing.
    result_ = result_ && specific_ref_clause(builder_, level_ + 1);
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
    // Optional AS ASSIGNMENT; the helper's marker restores AS when ASSIGNMENT does not follow.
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
    // CREATE, CHARACTER and SET are all required with pin 0, so 'CREATE CHARACTER' followed by
    // anything else falls through to the next CREATE form.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_CHARACTER, HSQL_SET);
    result_ = result_ && parseReference(builder_, level_ +1, SQL_CHARSET_REFERENCE);
    pinned_ = result_;
    // After the pin come [AS] GET string [COLLATE ...]. Each piece is gated on pinned_, so a
    // missing GET does not stop the string and collation from being read.
    result_ = result_ && report_error_(builder_, create_charset_statement_4(builder_, level_ + 1));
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

  /**
   * CREATE COLLATION name FOR string FROM collation [NO PAD | PAD SPACE], closed as
   * HSQL_CREATE_COLLATION_STATEMENT. It commits after the new name, and later gaps are reported
   * while the statement is kept.
   */
  public static boolean create_collation_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_COLLATION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FOR));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FROM)) && result_;
    // The source collation after FROM is read with the same SQL_COLLATION_REFERENCE type as the
    // new name.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE)) && result_;
    result_ = pinned_ && create_collation_statement_7(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_COLLATION_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_COLLATION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional pad attribute; always true.
   */
  private static boolean create_collation_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_7")) return false;
    create_collation_statement_7_0(builder_, level_ + 1);
    return true;
  }

  /**
   * NO PAD first, then PAD SPACE. They start with different keywords, so only one can get past its
   * first token.
   */
  private static boolean create_collation_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_collation_statement_7_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_collation_statement_7_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_collation_statement_7_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_7_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_NO, HSQL_PAD);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_collation_statement_7_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_7_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_PAD, HSQL_SPACE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * CREATE DOMAIN name [AS] type [DEFAULT expr] followed by a check constraint, closed as
   * HSQL_CREATE_DOMAIN_STATEMENT. It commits after the domain name, and the type and default gaps
   * are reported without stopping the parse.
   */
  public static boolean create_domain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_DOMAIN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_3(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_5(builder_, level_ + 1)) && result_;
    // The check constraint is not wrapped in report_error_; it is gated on pinned_ and joined with
    // result_ like the other parts.
    result_ = pinned_ && domain_constraint_definition(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_DOMAIN_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_DOMAIN_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional AS; never fails.
   */
  private static boolean create_domain_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS);
    return true;
  }

  /**
   * Optional DEFAULT clause; default_clause pins on DEFAULT.
   */
  private static boolean create_domain_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_5")) return false;
    default_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * CREATE [UNIQUE] INDEX name ON table and columns, closed as HSQL_CREATE_INDEX_STATEMENT. The
   * table and column part is delegated to table_index_column_list in HsqlGeneratedParser. 'CREATE
   * UNIQUE INDEX ix ON t (a)' commits after 'ix'.
   */
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CREATE);
    // The optional UNIQUE sits between CREATE and INDEX, so CREATE is consumed alone here rather
    // than together with INDEX in one consumeTokens call.
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_INDEX);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ON));
    result_ = pinned_ && HsqlGeneratedParser.table_index_column_list(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_INDEX_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_UNIQUE);
    return true;
  }

  /**
   * CREATE ROLE name and nothing more. pinned_ is set only after the whole sequence, so it equals
   * result_, and the rule either matches fully or rolls back.
   */
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_ROLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    pinned_ = result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_ROLE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * CREATE SCHEMA name [AUTHORIZATION role] followed by the schema's element statements, closed as
   * HSQL_CREATE_SCHEMA_STATEMENT.
   */
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_SCHEMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_schema_statement_3(builder_, level_ + 1));
    // schema_body reads CREATE or GRANT statements. create_statement includes this rule, so a
    // CREATE SCHEMA inside the body recurses through the same method at a higher level.
    result_ = pinned_ && schema_body(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_SCHEMA_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_schema_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_3")) return false;
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * CREATE SEQUENCE name followed by any number of options, closed as
   * HSQL_CREATE_SEQUENCE_STATEMENT. The option loop always succeeds, so once the name is read the
   * statement returns true.
   */
  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_SEQUENCE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && create_sequence_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_SEQUENCE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_SEQUENCE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Zero or more sequence_generator_option calls. 'START WITH 1 INCREMENT BY 1 NO CYCLE' runs
   * three passes and stops at the next token.
   */
  private static boolean create_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_sequence_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (sequence_generator_option(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_sequence_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Tries each CREATE form in turn. Each form here needs CREATE plus its own object keyword before
   * committing, so a form that does not match hands CREATE back and the next one re-reads it.
   * CREATE PROCEDURE and CREATE FUNCTION come from HsqlPlParsing and are tried last.
   */
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_alias_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = create_cast_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_statement(builder_, level_ + 1);
    if (!result_) result_ = create_charset_statement(builder_, level_ + 1);
    if (!result_) result_ = create_collation_statement(builder_, level_ + 1);
    if (!result_) result_ = create_translation_statement(builder_, level_ + 1);
    if (!result_) result_ = create_assertion_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = HsqlPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = HsqlPlParsing.create_function_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // A node from the chosen form that starts at start_ and whose type extends
    // HSQL_CREATE_STATEMENT stands alone. Otherwise it gets a generic HSQL_CREATE_STATEMENT
    // wrapper.
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(HSQL_CREATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * [(aliases)] AS query [WITH [NO] DATA] after CREATE TABLE name, with nothing pinned. For '(id
   * INT, name VARCHAR(10))', the alias list is read and pinned on '(', but AS does not follow.
   * This rule's marker then rolls the builder back to '(' and create_table_statement tries
   * table_element_list from there.
   */
  static boolean create_table_as_subquery(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery")) return false;
    // Peek: only '(' or AS can begin this form.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_LEFT_PAREN) && !SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_AS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_table_as_subquery_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS);
    // The query itself is read by HsqlDmlParsing.query_expression.
    result_ = result_ && HsqlDmlParsing.query_expression(builder_, level_ + 1);
    result_ = result_ && create_table_as_subquery_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_table_as_subquery_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery_0")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  private static boolean create_table_as_subquery_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery_3")) return false;
    create_table_as_subquery_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * WITH [NO] DATA is optional as a group. WITH followed by anything but [NO] DATA is returned to
   * the input.
   */
  private static boolean create_table_as_subquery_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_WITH);
    result_ = result_ && create_table_as_subquery_3_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DATA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional NO; never fails.
   */
  private static boolean create_table_as_subquery_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_subquery_3_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NO);
    return true;
  }

  /**
   * LIKE table followed by any number of INCLUDING or EXCLUDING options, closed as
   * HSQL_CREATE_TABLE_LIKE_CLAUSE. LIKE pins the clause. 'LIKE src INCLUDING DEFAULTS EXCLUDING
   * IDENTITY' reads the reference and two option pairs.
   */
  public static boolean create_table_like_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_LIKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_LIKE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // The option loop is gated on pinned_ and always returns true, so result_ here depends only on
    // the table reference.
    result_ = pinned_ && create_table_like_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_TABLE_LIKE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Zero or more option pairs, stopping at the first token that is not INCLUDING or EXCLUDING.
   */
  private static boolean create_table_like_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_table_like_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_table_like_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean create_table_like_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2_0")) return false;
    return create_table_like_clause_2_0_0(builder_, level_ + 1);
  }

  /**
   * A pair needs both words. 'INCLUDING' followed by anything else is restored, which ends the
   * loop.
   */
  private static boolean create_table_like_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_like_clause_2_0_0_0(builder_, level_ + 1);
    result_ = result_ && create_table_like_clause_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_table_like_clause_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2_0_0_0")) return false;
    return create_table_like_clause_2_0_0_0_0(builder_, level_ + 1);
  }

  private static boolean create_table_like_clause_2_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2_0_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_INCLUDING);
    if (!result_) result_ = consumeToken(builder_, HSQL_EXCLUDING);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_table_like_clause_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2_0_0_1")) return false;
    return create_table_like_clause_2_0_0_1_0(builder_, level_ + 1);
  }

  /**
   * IDENTITY, DEFAULTS or GENERATED, one token each.
   */
  private static boolean create_table_like_clause_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_IDENTITY);
    if (!result_) result_ = consumeToken(builder_, HSQL_DEFAULTS);
    if (!result_) result_ = consumeToken(builder_, HSQL_GENERATED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * CREATE [MEMORY | CACHED | GLOBAL TEMPORARY | LOCAL TEMPORARY] [TEXT] TABLE name, then an AS
   * query or an element list, then an optional ON COMMIT clause; closed as
   * HSQL_CREATE_TABLE_STATEMENT. 'CREATE GLOBAL TEMPORARY TABLE t (a INT) ON COMMIT PRESERVE ROWS'
   * matches in full.
   */
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_CREATE);
    // The two modifier helpers always succeed, so the parts required before the pin are CREATE,
    // TABLE and the table name.
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    result_ = result_ && create_table_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // Commits only after the table name. 'CREATE TABLE' with no name rolls back, and the remaining
    // CREATE forms are tried.
    pinned_ = result_;
    // Body: either the AS-subquery form or a parenthesised element list. A missing body is
    // reported, and the ON COMMIT clause is still tried.
    result_ = result_ && report_error_(builder_, create_table_statement_5(builder_, level_ + 1));
    result_ = pinned_ && create_table_statement_6(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
      last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), HSQL_CREATE_TABLE_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    create_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * MEMORY or CACHED first, then GLOBAL or LOCAL TEMPORARY; at most one modifier is taken.
   */
  private static boolean create_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_statement_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_table_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_0")) return false;
    return create_table_statement_1_0_0_0(builder_, level_ + 1);
  }

  private static boolean create_table_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_MEMORY);
    if (!result_) result_ = consumeToken(builder_, HSQL_CACHED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_table_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_1")) return false;
    return create_table_statement_1_0_1_0(builder_, level_ + 1);
  }

  /**
   * GLOBAL or LOCAL must be followed by TEMPORARY; otherwise the marker returns the first word.
   */
  private static boolean create_table_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_statement_1_0_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_TEMPORARY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_table_statement_1_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_1_0_0")) return false;
    return create_table_statement_1_0_1_0_0_0(builder_, level_ + 1);
  }

  private static boolean create_table_statement_1_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_GLOBAL);
    if (!result_) result_ = consumeToken(builder_, HSQL_LOCAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional TEXT; never fails.
   */
  private static boolean create_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2")) return false;
    consumeToken(builder_, HSQL_TEXT);
    return true;
  }

  private static boolean create_table_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_5")) return false;
    return create_table_statement_5_0(builder_, level_ + 1);
  }

  /**
   * The subquery form goes first. It rolls itself back when AS does not follow, so a '(' that
   * starts an element list is re-read by table_element_list.
   */
  private static boolean create_table_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_as_subquery(builder_, level_ + 1);
    if (!result_) result_ = table_element_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional ON COMMIT clause; its result is ignored.
   */
  private static boolean create_table_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_6")) return false;
    table_option_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * CREATE TRANSLATION name FOR string TO string FROM source, closed as
   * HSQL_CREATE_TRANSLATION_STATEMENT. It commits after the name, and each later gap is reported
   * while parsing continues.
   */
  public static boolean create_translation_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_translation_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_TRANSLATION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRANSLATION_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_FOR));
    result_ = pinned_ && report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_FROM)) && result_;
    // The source after FROM must be present for a true result_: either a specific routine clause
    // or another translation reference.
    result_ = pinned_ && create_translation_statement_8(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
      last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), HSQL_CREATE_TRANSLATION_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_TRANSLATION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_translation_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_translation_statement_8")) return false;
    return create_translation_statement_8_0(builder_, level_ + 1);
  }

  /**
   * specific_ref_clause is tried first. It peeks for SPECIFIC, so any other token goes to
   * parseReference.
   */
  private static boolean create_translation_statement_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_translation_statement_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = specific_ref_clause(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_TRANSLATION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * CREATE TRIGGER name, timing, event, ON table, then optional BEFORE other-trigger, REFERENCING,
   * FOR EACH and WHEN parts, and finally the body; closed as HSQL_CREATE_TRIGGER_STATEMENT.
   * 'CREATE TRIGGER tr AFTER UPDATE OF a ON t REFERENCING NEW ROW AS n FOR EACH ROW CALL <string>'
   * uses every part except the second BEFORE and WHEN.
   */
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_TRIGGER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    // Commits after the trigger name. From here on each part is gated on pinned_, so one bad piece
    // does not stop the rest from being read.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_trigger_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_4(builder_, level_ + 1)) && result_;
    // trigger_on_clause pins on ON and drops its marker, so the table reference sits directly in
    // the trigger node.
    result_ = pinned_ && report_error_(builder_, trigger_on_clause(builder_, level_ + 1)) && result_;
    // This second BEFORE, after ON table, names another trigger. The timing BEFORE was consumed
    // earlier by create_trigger_statement_3.
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    // The body is the only part here not wrapped in report_error_; it decides whether result_ ends
    // true.
    result_ = pinned_ && trigger_body_statement(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
      last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), HSQL_CREATE_TRIGGER_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_TRIGGER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_3")) return false;
    return create_trigger_statement_3_0(builder_, level_ + 1);
  }

  /**
   * BEFORE, AFTER or INSTEAD OF; exactly one is required.
   */
  private static boolean create_trigger_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_BEFORE);
    if (!result_) result_ = consumeToken(builder_, HSQL_AFTER);
    if (!result_) result_ = create_trigger_statement_3_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * INSTEAD OF as two required keywords.
   */
  private static boolean create_trigger_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_3_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, HSQL_INSTEAD, HSQL_OF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4")) return false;
    return create_trigger_statement_4_0(builder_, level_ + 1);
  }
  /**
   * INSERT, DELETE, or UPDATE with an optional column list.
   */
  private static boolean create_trigger_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_INSERT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DELETE);
    if (!result_) result_ = create_trigger_statement_4_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * UPDATE, then an optional OF column list. The helper always succeeds, so UPDATE alone is
   * enough.
   */
  private static boolean create_trigger_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_UPDATE);
    result_ = result_ && create_trigger_statement_4_0_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_trigger_statement_4_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0_2_1")) return false;
    create_trigger_statement_4_0_2_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_trigger_statement_4_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0_2_1_0")) return false;
    return create_trigger_statement_4_0_2_1_0_0(builder_, level_ + 1);
  }

  /**
   * OF followed by column_list from HsqlGeneratedParser. Both are required; otherwise OF is
   * restored.
   */
  private static boolean create_trigger_statement_4_0_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0_2_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_OF);
    result_ = result_ && HsqlGeneratedParser.column_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional BEFORE-trigger clause; its result is ignored.
   */
  private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_6")) return false;
    trigger_before_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional REFERENCING clause; its result is ignored.
   */
  private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7")) return false;
    trigger_referencing_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean create_trigger_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8")) return false;
    create_trigger_statement_8_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_trigger_statement_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8_0")) return false;
    return create_trigger_statement_8_0_0(builder_, level_ + 1);
  }

  /**
   * FOR EACH followed by ROW or STATEMENT. All three are needed, or the marker restores FOR and
   * EACH.
   */
  private static boolean create_trigger_statement_8_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_FOR, HSQL_EACH);
    result_ = result_ && create_trigger_statement_8_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_trigger_statement_8_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8_0_0_2")) return false;
    return create_trigger_statement_8_0_0_2_0(builder_, level_ + 1);
  }

  /**
   * ROW, or the STATEMENT keyword token.
   */
  private static boolean create_trigger_statement_8_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ROW);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_STATEMENT_TOKEN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional WHEN condition; its result is ignored.
   */
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    triggered_when_clause(builder_, level_ + 1);
    return true;
  }

  // type ddl
  public static boolean create_type_statement(PsiBuilder builder_, int level_) {
    // CREATE TYPE name AS type, closed as HSQL_CREATE_TYPE_STATEMENT. It commits after the name; a
    // missing AS is reported and the type is still parsed. The closing branch tests result_ ||
    // pinned_, which gives the same outcome as the other statements' form.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_TYPE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS));
    result_ = pinned_ && type_element(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if ( last_ != null && last_.getStartOffset() == start_ &&
    HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_TYPE_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(HSQL_CREATE_TYPE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // user ddl
  public static boolean create_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE USER name PASSWORD string [ADMIN], committing after the user name and closed as
    // HSQL_CREATE_USER_STATEMENT.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_USER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_PASSWORD));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    // Optional ADMIN. It always succeeds, so result_ depends on PASSWORD and the string.
    result_ = pinned_ && create_user_statement_5(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if ( last_ != null && last_.getStartOffset() == start_ &&
    HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_USER_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(HSQL_CREATE_USER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_user_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_5")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ADMIN);
    return true;
  }

  // view ddl
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE VIEW name [(aliases)] AS query [ORDER BY] [LIMIT], committing after the name. The
    // view name is read as SQL_TABLE_REFERENCE.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CREATE, HSQL_VIEW);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_view_statement_3(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS)) && result_;
    // The query is read by HsqlDmlParsing.simple_query_expression; ORDER BY and LIMIT are then
    // read by the two helpers below.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, HsqlDmlParsing.simple_query_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_view_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_view_statement_7(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if ( last_ != null && last_.getStartOffset() == start_ &&
    HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_VIEW_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(HSQL_CREATE_VIEW_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional alias list, which pins on '(' inside; its result is ignored here.
   */
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional ORDER BY from HsqlDmlParsing; never fails.
   */
  private static boolean create_view_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6")) return false;
    HsqlDmlParsing.order_by_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional LIMIT from HsqlDmlParsing; never fails.
   */
  private static boolean create_view_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_7")) return false;
    HsqlDmlParsing.limit_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Top DDL choice: CREATE, DROP, ALTER, GRANT or REVOKE. Each alternative first peeks at its own
   * keyword, so for a given statement at most one gets past that check. The frame is named '<ddl
   * statement>' for error reporting.
   */
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    // If the chosen statement's node begins at start_ and its type extends HSQL_DDL_STATEMENT, no
    // extra node is made; otherwise the result is wrapped as HSQL_DDL_STATEMENT. When nothing
    // matched, the builder is rolled back and false returned.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if ( last_ != null && last_.getStartOffset() == start_ &&
    HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DDL_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(HSQL_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * DEFAULT followed by a simple expression, closed as HSQL_DEFAULT_CONSTRAINT_DEFINITION. DEFAULT
   * pins, so column_definition settles on this branch as soon as DEFAULT is seen.
   */
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DEFAULT);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Forwards to check_constraint_definition without a guard or marker of its own, so a domain
   * constraint is parsed exactly like a table CHECK constraint.
   */
  static boolean domain_constraint_definition(PsiBuilder builder_, int level_) {
    return check_constraint_definition(builder_, level_ + 1);
  }

  /**
   * DROP ASSERTION name [RESTRICT | CASCADE], closed as HSQL_DROP_ASSERTION_STATEMENT; commits
   * after both keywords.
   */
  public static boolean drop_assertion_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_assertion_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_ASSERTION);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ASSERTION_REFERENCE));
    // drop_behavior always returns true, so once pinned, result_ reflects only whether the name
    // was found.
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if ( last_ != null && last_.getStartOffset() == start_ &&
    HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_ASSERTION_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(HSQL_DROP_ASSERTION_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional RESTRICT or CASCADE; always returns true.
   */
  static boolean drop_behavior(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior")) return false;
    drop_behavior_0(builder_, level_ + 1);
    return true;
  }

  /**
   * RESTRICT first, then CASCADE; one token each.
   */
  private static boolean drop_behavior_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RESTRICT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CASCADE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // cast ddl
  // DROP CAST <left paren> <source data type> AS <target data type> <right paren>
  // <drop behavior>
  public static boolean drop_cast_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_cast_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Commits after DROP CAST. Then '(' source AS target ')' and the drop behaviour follow, with
    // each gap reported.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_CAST);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN))
              && result_;
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if ( last_ != null && last_.getStartOffset() == start_ &&
    HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_CAST_STATEMENT)
    ) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(HSQL_DROP_CAST_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * DROP CHARACTER SET name, closed as HSQL_DROP_CHARACTER_SET_STATEMENT. Unlike most DROP rules
   * here, it reads no drop behaviour.
   */
  public static boolean drop_character_set_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_character_set_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // consumeTokens with pin 2 over three keywords: once DROP and CHARACTER match, the sequence
    // counts as matched, and a missing SET is reported instead of failing.
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_CHARACTER, HSQL_SET);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_CHARACTER_SET_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_CHARACTER_SET_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * DROP COLLATION name [RESTRICT | CASCADE]; commits after both keywords.
   */
  public static boolean drop_collation_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_collation_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_COLLATION);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_COLLATION_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_COLLATION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * DROP DOMAIN name [RESTRICT | CASCADE]; same pattern as DROP COLLATION.
   */
  public static boolean drop_domain_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_domain_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_DOMAIN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_DOMAIN_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_DOMAIN_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * DROP INDEX with IF EXISTS accepted before or after the index name; closed as
   * HSQL_DROP_INDEX_STATEMENT.
   */
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_INDEX);
    pinned_ = result_;
    // Optional IF EXISTS before the name. if_exists_clause pins on IF, so IF without EXISTS is
    // reported but kept.
    result_ = result_ && report_error_(builder_, drop_index_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE)) && result_;
    result_ = pinned_ && drop_index_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_INDEX_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional leading IF EXISTS; never fails.
   */
  private static boolean drop_index_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional trailing IF EXISTS; never fails.
   */
  private static boolean drop_index_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_4")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * DROP ROLE name. It pins after the two keywords and stops after the name, with no drop
   * behaviour.
   */
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_ROLE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_ROLE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * DROP [SPECIFIC] ROUTINE name [RESTRICT | CASCADE], closed as HSQL_DROP_ROUTINE_STATEMENT.
   */
  public static boolean drop_routine_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_routine_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_DROP);
    result_ = result_ && drop_routine_statement_1(builder_, level_ + 1);
    // The pin waits for ROUTINE, so 'DROP SPECIFIC' followed by something else rolls back both
    // tokens.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_ANY_CALLABLE_REFERENCE));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_ROUTINE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_ROUTINE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean drop_routine_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_routine_statement_1")) return false;
    return drop_routine_statement_1_0(builder_, level_ + 1);
  }

  /**
   * Optional SPECIFIC, then a required ROUTINE.
   */
  private static boolean drop_routine_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_routine_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = drop_routine_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_ROUTINE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean drop_routine_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_routine_statement_1_0_0")) return false;
    consumeToken(builder_, HSQL_SPECIFIC);
    return true;
  }

  /**
   * DROP SCHEMA, then either 'IF EXISTS name' or 'name [IF EXISTS]', then the drop behaviour.
   */
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_SCHEMA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_schema_statement_2(builder_, level_ + 1));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_SCHEMA_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean drop_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement_2")) return false;
    return drop_schema_statement_2_0(builder_, level_ + 1);
  }

  /**
   * The leading-IF form is tried first. if_exists_clause returns false when IF is not next, so
   * that branch fails cleanly and the name-first form runs.
   */
  private static boolean drop_schema_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = drop_schema_statement_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * IF EXISTS then the schema name, both required here; a missing name restores the IF EXISTS
   * tokens.
   */
  private static boolean drop_schema_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = if_exists_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Schema name first, with an optional IF EXISTS after it.
   */
  private static boolean drop_schema_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    result_ = result_ && drop_schema_statement_2_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean drop_schema_statement_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement_2_0_1_1")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * DROP SEQUENCE with IF EXISTS allowed before or after the name, then the drop behaviour.
   */
  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_DROP, HSQL_SEQUENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, drop_sequence_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, drop_sequence_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_SEQUENCE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_SEQUENCE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional leading IF EXISTS; never fails.
   */
  private static boolean drop_sequence_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional trailing IF EXISTS; never fails.
   */
  private static boolean drop_sequence_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement_4")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }
  /* ********************************************************** */
  // drop_index_statement
  //   | drop_role_statement
  //   | drop_sequence_statement
  //   | drop_schema_statement
  //   | drop_domain_statement
  //   | drop_cast_statement
  //   | drop_character_set_statement
  //   | drop_collation_statement
  //   | drop_routine_statement
  //   | drop_translation_statement
  //   | drop_assertion_statement
  //   | drop_table_statement
  //   | drop_trigger_statement
  //   | drop_view_statement
  public static boolean drop_statement(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = drop_index_statement(builder_, level_ + 1);
    // Order matters. The pinned alternatives below return true once their leading keywords are
    // consumed, even if the rest is broken. Any alternative that accepts the same leading keywords
    // as an earlier one is then never reached. drop_translation_statement, for example, must not
    // match DROP COLLATION, as it runs after drop_collation_statement.
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_cast_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_character_set_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_collation_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_routine_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_translation_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_assertion_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    // The chosen DROP statement's node stands alone when it starts at start_ and its type extends
    // HSQL_DROP_STATEMENT; otherwise it gets an HSQL_DROP_STATEMENT wrapper. With no match, the
    // builder is rolled back.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_&& HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(HSQL_DROP_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // DROP TABLE sql_table_reference [ if_exists_clause ] drop_behavior
  public static boolean drop_table_statement(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both DROP and TABLE are needed before the statement commits.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, drop_table_statement_3(builder_, level_+1)) && result_;
    // drop_behavior always returns true, so once pinned, result_ is true exactly when the table
    // reference was found.
    result_ = pinned_ && drop_behavior(builder_, level_+1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_&& HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_TABLE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ if_exists_clause ]
  private static boolean drop_table_statement_3(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_3")) return false;
    if_exists_clause(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // DROP TRANSLATION sql_translation_reference
  public static boolean drop_translation_statement(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_translation_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins after DROP TRANSLATION. There is no optional tail, so a missing reference just leaves the
    // pinned node incomplete.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_TRANSLATION);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_+1, SQL_TRANSLATION_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_&& HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_TRANSLATION_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_TRANSLATION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP TRIGGER sql_trigger_reference
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_TRIGGER);
    pinned_ = result_; // pin = 2
    // Only the trigger name follows; there is no drop behaviour or IF EXISTS for triggers here.
    result_ = result_ && parseReference(builder_, level_+1, SQL_TRIGGER_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_&& HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_TRIGGER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_TRIGGER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP VIEW sql_table_reference [ if_exists_clause ] drop_behavior
  public static boolean drop_view_statement(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, drop_view_statement_3(builder_, level_+1)) && result_;
    // As in DROP TABLE, drop_behavior never fails, so result_ tracks only the view reference.
    result_ = pinned_ && drop_behavior(builder_, level_+1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_&& HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_DROP_VIEW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ if_exists_clause ]
  private static boolean drop_view_statement_3(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_3")) return false;
    if_exists_clause(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // constraint_name
  //   FOREIGN KEY left_paren column_list right_paren
  //   foreign_key_references_clause
  //   [ match_type_clause ]
  //   [ action_rule_option [ action_rule_option ] ]
  //   [ constraint_characteristic_clause ]
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // Peek for CONSTRAINT or FOREIGN. When neither is next, the rule exits if replaceVariants
    // returns true, after the two token hints have been replaced with '<foreign key definition>'.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CONSTRAINT) && !SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_FOREIGN)) {
      if (SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<foreign key definition>")) return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<foreign key definition>");
    result_ = constraint_name(builder_, level_+1);
    // A pin of 1 means FOREIGN alone commits the pair, and a missing KEY is reported. 'CONSTRAINT
    // fk FOREIGN KEY (a) REFERENCES p (id) ON DELETE CASCADE' pins here, then reads the column
    // list, the references clause and one action.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_FOREIGN, HSQL_KEY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, HsqlGeneratedParser.column_list(builder_, level_+1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_RIGHT_PAREN)) && result_;
    // The references clause pins on REFERENCES and drops its marker, so the target table lands in
    // this node.
    result_ = pinned_ && report_error_(builder_, foreign_key_references_clause(builder_, level_+1)) && result_;
    result_ = pinned_ && report_error_(builder_, foreign_key_definition_7(builder_, level_+1)) && result_;
    result_ = pinned_ && report_error_(builder_, foreign_key_definition_8(builder_, level_+1)) && result_;
    // The last optional part is not wrapped in report_error_. Like the others it is gated on
    // pinned_, so even a broken column list lets it run.
    result_ = pinned_ && foreign_key_definition_9(builder_, level_+1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_FOREIGN_KEY_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ match_type_clause ]
  private static boolean foreign_key_definition_7(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_7")) return false;
    match_type_clause(builder_, level_+1);
    return true;
  }

  // [ action_rule_option [ action_rule_option ] ]
  private static boolean foreign_key_definition_8(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "foreign_key_definition_8")) return false;
    foreign_key_definition_8_0(builder_, level_+1);
    return true;
  }

  // action_rule_option [ action_rule_option ]
  private static boolean foreign_key_definition_8_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "foreign_key_definition_8_0")) return false;
    return foreign_key_definition_8_0_0(builder_, level_+1);
  }

  // action_rule_option [ action_rule_option ]
  private static boolean foreign_key_definition_8_0_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "foreign_key_definition_8_0_0")) return false;
    boolean result_ = false;
    // Up to two ON ... actions. The first is required within this group and the second is
    // optional, so 'ON DELETE CASCADE ON UPDATE SET NULL' consumes both, and a single 'ON DELETE
    // CASCADE' is also accepted.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = action_rule_option(builder_, level_+1);
    result_ = result_ && foreign_key_definition_8_0_0_1(builder_, level_+1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ action_rule_option ]
  private static boolean foreign_key_definition_8_0_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "foreign_key_definition_8_0_0_1")) return false;
    action_rule_option(builder_, level_+1);
    return true;
  }

  // [ constraint_characteristic_clause ]
  private static boolean foreign_key_definition_9(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_9")) return false;
    constraint_characteristic_clause(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // REFERENCES <table opt column list>
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_REFERENCES)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_REFERENCES);
    pinned_ = result_; // pin = 1
    result_ = result_ && HsqlGeneratedParser.table_opt_column_list(builder_, level_+1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Dropped rather than done: REFERENCES and the table and column list become children of the
      // enclosing foreign key node.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // GENERATED
  // ( ALWAYS | BY DEFAULT )
  // AS
  // generated_clause_3
  static boolean generated_clause(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "generated_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_GENERATED)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // GENERATED pins the clause. The ALWAYS or BY DEFAULT choice and AS are then reported if
    // missing.
    result_ = consumeToken(builder_, HSQL_GENERATED);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, generated_clause_1(builder_, level_+1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_AS)) && result_;
    // The form after AS must match for result_ to be true, but the pinned clause returns true
    // regardless. 'GENERATED ALWAYS AS IDENTITY (START WITH 1)' takes the IDENTITY form with one
    // option.
    result_ = pinned_ && generated_clause_3(builder_, level_+1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Dropped, not done: the clause has no node of its own, and its tokens join the column
      // definition or column instruction that called it.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean generated_clause_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "generated_clause_1")) return false;
    return generated_clause_1_0(builder_, level_+1);
  }

  private static boolean generated_clause_1_0(PsiBuilder builder_, int level_)
  {
    // ALWAYS first, then BY DEFAULT as a required pair.
    if (!recursion_guard_(builder_, level_, "generated_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_ALWAYS);
    if (!result_) result_ = generated_clause_1_0_1(builder_, level_+1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean generated_clause_1_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "generated_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, HSQL_BY, HSQL_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean generated_clause_3(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "generated_clause_3")) return false;
    return generated_clause_3_0(builder_, level_+1);
  }

  private static boolean generated_clause_3_0(PsiBuilder builder_, int level_)
  {
    // After AS: IDENTITY with optional options, SEQUENCE name, or a parenthesised expression,
    // tried in that order.
    if (!recursion_guard_(builder_, level_, "generated_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = generated_clause_3_0_0(builder_, level_+1);
    if (!result_) result_ = generated_clause_3_0_1(builder_, level_+1);
    if (!result_) result_ = generated_clause_3_0_2(builder_, level_+1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (IDENTITY generated_clause_3_0_0_1? )
  private static boolean generated_clause_3_0_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "generated_clause_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_IDENTITY);
    result_ = result_ && generated_clause_3_0_0_1(builder_, level_+1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // generated_clause_3_0_0_1_0?
  private static boolean generated_clause_3_0_0_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "generated_clause_3_0_0_1")) return false;
    generated_clause_3_0_0_1_0(builder_, level_+1);
    return true;
  }

  // (LEFT_PAREN generated_clause_3_0_0_1_0_1 RIGHT_PAREN)
  private static boolean generated_clause_3_0_0_1_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "generated_clause_3_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    result_ = result_ && generated_clause_3_0_0_1_0_1(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, HSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean generated_clause_3_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_0_0_1_0_1")) return false;
    // Zero or more common options inside the parentheses, so an empty '()' is accepted.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!common_sequence_generator_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "generated_clause_3_0_0_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * SEQUENCE and a sequence reference, both required.
   */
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

  /**
   * '(' simple expression ')', all required; a partial match restores the '('.
   */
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

  /**
   * One or more role names separated by commas. The first role pins, and the marker is dropped so
   * the names sit directly in the GRANT node.
   */
  static boolean grant_role_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_role_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && grant_role_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Zero or more ', role' repetitions; always true.
   */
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

  /**
   * The comma pins one repetition, so a trailing comma with no role is reported but does not fail
   * the list.
   */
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

  /**
   * GRANT in two shapes: privileges ON target TO role, or role list TO role. Neither shape pins,
   * so when the first fails, its marker hands GRANT back and the second re-reads it. 'GRANT admin
   * TO u' fails the first shape at 'admin', which is not a privilege, and matches the second.
   */
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_GRANT)) return false;
    boolean result_ = false;
    int start = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grant_statement_0(builder_, level_ + 1);
    if (!result_) result_ = grant_statement_1(builder_, level_ + 1);
    // Same wrapper check as the other dispatchers: a node starting at start whose type extends
    // HSQL_GRANT_STATEMENT is kept alone; otherwise the match is wrapped as HSQL_GRANT_STATEMENT.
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

  /**
   * Every step is required. privilege_list pins internally, but a missing ON or TO still fails
   * this sequence and rolls it back.
   */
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

  /**
   * GRANT, role list, TO and a role; all required.
   */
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

  /**
   * ON followed by a table or CLASS string, closed as HSQL_GRANT_TARGET_CLAUSE. ON pins, so a
   * missing target is kept as an incomplete clause.
   */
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

  private static boolean grant_target_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_target_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A table reference is tried first; CLASS string is tried only when that fails.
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

  /**
   * IF EXISTS, with no node of its own. A pin of 1 means IF alone commits; a missing EXISTS is
   * reported and the rule still returns true.
   */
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

  /**
   * Interval fields: SECOND(p [, s]), or a YEAR..MINUTE field with an optional length and an
   * optional TO field. 'DAY(2) TO SECOND(3)' fails the SECOND branch at DAY, then matches the
   * second branch with both lengths.
   */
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

  /**
   * SECOND must be followed by a parenthesised precision in this branch, and every part is
   * required.
   */
  private static boolean interval_qualifier_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SECOND);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && interval_qualifier_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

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

  /**
   * A time field, an optional length and an optional TO part; the two optional helpers always
   * succeed.
   */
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

  /**
   * TO and an end field are both required; the end length is optional.
   */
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

  /**
   * The end field may be a YEAR..MINUTE field or SECOND. time_field does not include SECOND, so
   * SECOND is accepted separately here.
   */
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

  /**
   * '(' number ')', pinned on '('. The marker is dropped, so the tokens join the type they follow.
   */
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // The closing parenthesis decides result_, though after the pin the rule returns true either
    // way.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Large-object length: '(' number [suffix] ')', pinned on '(' and dropped into the enclosing
   * type like length_definition.
   */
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

  /**
   * Callback object wrapping schema_element, so schema_body can hand it to parseAsTree; it passes
   * level + 1 as a direct call would.
   */
  static final GeneratedParserUtilBase.Parser schema_element_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return schema_element(builder_, level_ + 1);
    }
  };

  /**
   * The suffix letter is matched by token text, in upper or lower case; there are six text
   * alternatives, one token each.
   */
  private static boolean lob_length_definition_2_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "lob_length_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "K");
    if(!result_) result_ = consumeToken(builder_, "k");
    if(!result_) result_ = consumeToken(builder_, "M");
    if(!result_) result_ = consumeToken(builder_, "m");
    if(!result_) result_ = consumeToken(builder_, "G");
    if(!result_) result_ = consumeToken(builder_, "g");
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

// MATCH (FULL|PARTIAL|SIMPLE)
  public static boolean match_type_clause(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "match_type_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_MATCH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // MATCH pins. The match kind is then required for result_, and HSQL_MATCH_TYPE_CLAUSE is
    // closed either way.
    result_ = consumeToken(builder_, HSQL_MATCH);
    pinned_ = result_;
    result_ = result_ && match_type_clause_1(builder_, level_ + 1);
    if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_MATCH_TYPE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (FULL|PARTIAL|SIMPLE)
  private static boolean match_type_clause_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "match_type_clause_1")) return false;
    return match_type_clause_1_0(builder_, level_ + 1);
  }

  // FULL|PARTIAL|SIMPLE
  private static boolean match_type_clause_1_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "match_type_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_FULL);
    if(!result_) result_ = consumeToken(builder_, HSQL_PARTIAL);
    if(!result_) result_ = consumeToken(builder_, HSQL_SIMPLE);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // constraint_name PRIMARY KEY LEFT_PAREN column_list RIGHT_PAREN
  //     constraint_characteristic_clause?
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    if(!nextTokenIs(builder_, HSQL_CONSTRAINT) && !nextTokenIs(builder_, HSQL_PRIMARY)
        && replaceVariants(builder_, 2, "<primary key definition>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<primary key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, HSQL_PRIMARY, HSQL_KEY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && primary_key_definition_6(builder_, level_ + 1) && result_;
    if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_PRIMARY_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_characteristic_clause?
  private static boolean primary_key_definition_6(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "primary_key_definition_6")) return false;
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SELECT | DELETE | INSERT | UPDATE | ALL
  static boolean privilege(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_SELECT);
    if(!result_) result_ = consumeToken(builder_, HSQL_DELETE);
    if(!result_) result_ = consumeToken(builder_, HSQL_INSERT);
    if(!result_) result_ = consumeToken(builder_, HSQL_UPDATE);
    if(!result_) result_ = consumeToken(builder_, HSQL_ALL);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // privilege (COMMA privilege)*
  static boolean privilege_list(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "privilege_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = privilege(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && privilege_list_1(builder_, level_ + 1);
    if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA privilege)*
  private static boolean privilege_list_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "privilege_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true) {
      if(!privilege_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "privilege_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (COMMA privilege)
  private static boolean privilege_list_1_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "privilege_list_1_0")) return false;
    return privilege_list_1_0_0(builder_, level_ + 1);
  }

  // COMMA privilege
  private static boolean privilege_list_1_0_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "privilege_list_1_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && privilege(builder_, level_ + 1);
    if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // RENAME TO identifier
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_RENAME)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, HSQL_RENAME, HSQL_TO);
    pinned_ = result_;
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_RENAME_TO_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // REVOKE privilege_list grant_target_clause FROM role_reference
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if(!nextTokenIs(builder_, HSQL_REVOKE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_REVOKE);
    result_ = result_ && privilege_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, grant_target_clause(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_FROM)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if(last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), HSQL_REVOKE_STATEMENT)) {
      marker_.drop();
    }
    else if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_REVOKE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (LEFT_PAREN number (COMMA number)? RIGHT_PAREN)?
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    scale_and_precision_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN number (COMMA number)? RIGHT_PAREN
  private static boolean scale_and_precision_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "scale_and_precision_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, scale_and_precision_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA number)?
  private static boolean scale_and_precision_0_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "scale_and_precision_0_2")) return false;
    scale_and_precision_0_2_0(builder_, level_ + 1);
    return true;
  }

  // (COMMA number)
  private static boolean scale_and_precision_0_2_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "scale_and_precision_0_2_0")) return false;
    return scale_and_precision_0_2_0_0(builder_, level_ + 1);
  }

  // COMMA number
  private static boolean scale_and_precision_0_2_0_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "scale_and_precision_0_2_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // schema_element+
  static boolean schema_body(PsiBuilder builder_, int level_) {
    return parseAsTree(builder_, level_ + 1, schema_element_parser_);
  }

  /* ********************************************************** */
  // create_statement | grant_statement
  static boolean schema_element(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "schema_element")) return false;
    if(!nextTokenIs(builder_, HSQL_CREATE) && !nextTokenIs(builder_, HSQL_GRANT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_statement(builder_, level_ + 1);
    if(!result_) result_ = grant_statement(builder_, level_ + 1);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // AS type_element | common_sequence_generator_option
  public static boolean sequence_generator_option(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "sequence_generator_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<sequence generator option>");
    result_ = sequence_generator_option_0(builder_, level_ + 1);
    if(!result_) result_ = common_sequence_generator_option(builder_, level_ + 1);
    if(result_) {
      marker_.done(HSQL_SEQUENCE_GENERATOR_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS type_element
  private static boolean sequence_generator_option_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "sequence_generator_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    if(!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // SET INITIAL SCHEMA schema_reference
  public static boolean set_initial_schema_clause(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "set_initial_schema_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, HSQL_SET, HSQL_INITIAL, HSQL_SCHEMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_SET_INITIAL_SCHEMA_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SET PASSWORD string
  public static boolean set_password_clause(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "set_password_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, HSQL_SET, HSQL_PASSWORD);
    pinned_ = result_;
    result_ = result_ && parseString(builder_, level_ + 1);
    if(!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_SET_PASSWORD_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser()
  {
    @Override
    public boolean parse(PsiBuilder builder_, int level_)
    {
      return HsqlGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  public static boolean specific_ref_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "specific_ref_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_SPECIFIC)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_SPECIFIC);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, specific_ref_clause_1(builder_, level_ + 1));
    result_ = pinned_ && parseIdentifier(builder_, level_ + 1) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_SPECIFIC_REF_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  private static boolean specific_ref_clause_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "specific_ref_clause_1")) return false;
    boolean result_ = false;
    result_ = specific_ref_clause_1_0(builder_, level_ + 1);
    return result_;
  }

  private static boolean specific_ref_clause_1_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "specific_ref_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_ROUTINE);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_FUNCTION);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_PROCEDURE);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  // check_constraint_definition | unique_constraint_definition | primary_key_definition |
  //                              foreign_key_definition
  static boolean table_constraint(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = check_constraint_definition(builder_, level_ + 1);
    if(!result_)
    {
      result_ = unique_constraint_definition(builder_, level_ + 1);
    }
    if(!result_)
    {
      result_ = primary_key_definition(builder_, level_ + 1);
    }
    if(!result_)
    {
      result_ = foreign_key_definition(builder_, level_ + 1);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  // table_constraint | create_table_like_clause | column_definition
  static boolean table_element(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    result_ = table_constraint(builder_, level_ + 1);
    if(!result_)
    {
      result_ = create_table_like_clause(builder_, level_ + 1);
    }
    if(!result_)
    {
      result_ = column_definition(builder_, level_ + 1);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  // '(' table_element (',' table_element)* ')'
  static boolean table_element_list(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_element_list")) return false;
    if(!nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  private static boolean table_element_list_2(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true)
    {
      if(!table_element_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_)
      {
        empty_element_parsed_guard_(builder_, offset_, "table_element_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false;
    result_ = table_element_list_2_0_0(builder_, level_ + 1);
    return result_;
  }

  private static boolean table_element_list_2_0_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_element_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && table_element(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  static boolean table_option_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_option_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, HSQL_ON, HSQL_COMMIT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_option_clause_2(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, HSQL_ROWS) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  private static boolean table_option_clause_2(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_option_clause_2")) return false;
    boolean result_ = false;
    result_ = table_option_clause_2_0(builder_, level_ + 1);
    return result_;
  }

  private static boolean table_option_clause_2_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_option_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_DELETE);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_PRESERVE);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  static boolean time_field(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "time_field")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_YEAR);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_MONTH);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_DAY);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_HOUR);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_MINUTE);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  public static boolean trigger_before_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_before_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_BEFORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_BEFORE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_TRIGGER_BEFORE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  // ([QUEUE number] [NOWAIT] CALL string) | pl_statement
  static boolean trigger_body_statement(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_body_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = trigger_body_statement_0(builder_, level_ + 1);
    if(!result_)
    {
      result_ = HsqlPlParsing.pl_statement(builder_, level_ + 1);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  // [QUEUE number] [NOWAIT] CALL string
  private static boolean trigger_body_statement_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_body_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = trigger_body_statement_0_0(builder_, level_ + 1);
    result_ = result_ && trigger_body_statement_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_CALL);
    result_ = result_ && parseString(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  // [QUEUE number]
  private static boolean trigger_body_statement_0_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_body_statement_0_0")) return false;
    trigger_body_statement_0_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean trigger_body_statement_0_0_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_body_statement_0_0_0")) return false;
    boolean result_ = false;
    result_ = trigger_body_statement_0_0_0_0(builder_, level_ + 1);
    return result_;
  }

  private static boolean trigger_body_statement_0_0_0_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_body_statement_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_QUEUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  // NOWAIT?
  private static boolean trigger_body_statement_0_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_body_statement_0_1")) return false;
    consumeToken(builder_, HSQL_NOWAIT);
    return true;
  }

  static boolean trigger_on_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_on_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_ON);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  public static boolean trigger_referencing_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_referencing_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_REFERENCING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_REFERENCING);
    pinned_ = result_;
    result_ = result_ && trigger_referencing_clause_1(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_TRIGGER_REFERENCING_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  private static boolean trigger_referencing_clause_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_referencing_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = trigger_variable_definition(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while(true)
    {
      if(!result_) break;
      if(!trigger_variable_definition(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_)
      {
        empty_element_parsed_guard_(builder_, offset_, "trigger_referencing_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  public static boolean trigger_variable_definition(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_variable_definition")) return false;
    if(!nextTokenIs(builder_, HSQL_NEW) && !nextTokenIs(builder_, HSQL_OLD) && replaceVariants(builder_, 2, "<trigger variable definition>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<trigger variable definition>");
    result_ = trigger_variable_definition_0(builder_, level_ + 1);
    result_ = result_ && trigger_variable_definition_1(builder_, level_ + 1);
    result_ = result_ && trigger_variable_definition_2(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if(result_)
    {
      marker_.done(HSQL_VARIABLE_DEFINITION);
    }
    else
    {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean trigger_variable_definition_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_variable_definition_0")) return false;
    boolean result_ = false;
    result_ = trigger_variable_definition_0_0(builder_, level_ + 1);
    return result_;
  }

  private static boolean trigger_variable_definition_0_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_variable_definition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_OLD);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_NEW);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  // optional trigger_variable_definition_1_0
  private static boolean trigger_variable_definition_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_variable_definition_1")) return false;
    trigger_variable_definition_1_0(builder_, level_ + 1);
    return true;
  }
  private static boolean trigger_variable_definition_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_1_0")) return false;
    return trigger_variable_definition_1_0_0(builder_, level_ + 1);
  }

  private static boolean trigger_variable_definition_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ROW);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TABLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean trigger_variable_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS);
    return true;
  }

  // WHEN LEFT_PAREN simple_expression RIGHT_PAREN
  public static boolean triggered_when_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "triggered_when_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_WHEN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_WHEN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(HSQL_TRIGGERED_WHEN_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // type_element_general array_type_element?
  static boolean type_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_element_general(builder_, level_ + 1);
    result_ = result_ && type_element_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // array_type_element?
  private static boolean type_element_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_1")) return false;
    array_type_element(builder_, level_ + 1);
    return true;
  }

  // One of the column type forms (numeric, character, OTHER, DATE, ...), marked as HSQL_TYPE_ELEMENT
  public static boolean type_element_general(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type element general>");
    result_ = type_element_general_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_2(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_REAL);
    if (!result_) result_ = type_element_general_4(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_BOOLEAN);
    if (!result_) result_ = type_element_general_6(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_7(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_8(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_9(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_10(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_11(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_12(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_OTHER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DATE);
    if (!result_) result_ = type_element_general_15(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_16(builder_, level_ + 1);
    if (result_) {
      marker_.done(HSQL_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (NUMERIC | DECIMAL | DEC) scale_and_precision
  private static boolean type_element_general_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_general_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_0_0")) return false;
    return type_element_general_0_0_0(builder_, level_ + 1);
  }

  private static boolean type_element_general_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NUMERIC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DECIMAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DEC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TINYINT | SMALLINT | INTEGER | INT | BIGINT | &(IDENTITY | GENERATED)
  private static boolean type_element_general_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1")) return false;
    return type_element_general_1_0(builder_, level_ + 1);
  }

  private static boolean type_element_general_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TINYINT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SMALLINT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_INTEGER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_INT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_BIGINT);
    if (!result_) result_ = type_element_general_1_0_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // &(IDENTITY | GENERATED), lookahead only: nothing is consumed
  private static boolean type_element_general_1_0_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1_0_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = type_element_general_1_0_5_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  private static boolean type_element_general_1_0_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1_0_5_0")) return false;
    return type_element_general_1_0_5_0_0(builder_, level_ + 1);
  }

  private static boolean type_element_general_1_0_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1_0_5_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_IDENTITY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_GENERATED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FLOAT scale_and_precision
  private static boolean type_element_general_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_2")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FLOAT);
    pinned_ = result_; // pin = 1
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DOUBLE PRECISION?
  private static boolean type_element_general_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_4")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DOUBLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_4_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_4_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_PRECISION);
    return true;
  }

  // (CHARACTER | CHAR) (VARYING char_length_definition
  //   | LARGE OBJECT lob_length_definition?
  //   | char_length_definition?)
  private static boolean type_element_general_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_general_6_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_6_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_0")) return false;
    return type_element_general_6_0_0(builder_, level_ + 1);
  }

  private static boolean type_element_general_6_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CHARACTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CHAR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean type_element_general_6_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_1")) return false;
    return type_element_general_6_1_0(builder_, level_ + 1);
  }

  private static boolean type_element_general_6_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_element_general_6_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_6_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_6_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // VARYING char_length_definition
  private static boolean type_element_general_6_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_1_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_VARYING);
    pinned_ = result_; // pin = 1
    result_ = result_ && char_length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LARGE OBJECT lob_length_definition?
  private static boolean type_element_general_6_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_1_0_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_LARGE, HSQL_OBJECT);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_6_1_0_1_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // lob_length_definition?
  private static boolean type_element_general_6_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_1_0_1_2")) return false;
    lob_length_definition(builder_, level_ + 1);
    return true;
  }

  // char_length_definition?
  private static boolean type_element_general_6_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_1_0_2")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // (VARCHAR | LONGVARCHAR) char_length_definition?
  private static boolean type_element_general_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_7")) return false;
    return type_element_general_7_0(builder_, level_ + 1);
  }

  private static boolean type_element_general_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_7_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_general_7_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_7_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_7_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_7_0_0")) return false;
    return type_element_general_7_0_0_0(builder_, level_ + 1);
  }

  private static boolean type_element_general_7_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_7_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_VARCHAR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LONGVARCHAR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // char_length_definition?
  private static boolean type_element_general_7_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_7_0_1")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // HSQL_CLOB lob_length_definition?
  private static boolean type_element_general_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_CLOB);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_8_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // lob_length_definition?
  private static boolean type_element_general_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_8_1")) return false;
    lob_length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (HSQL_BINARY | HSQL_VARBINARY) (HSQL_VARYING length_definition | HSQL_LARGE HSQL_OBJECT lob_length_definition? | length_definition?)
  private static boolean type_element_general_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9")) return false;
    return type_element_general_9_0(builder_, level_ + 1);
  }

  // (HSQL_BINARY | HSQL_VARBINARY) (HSQL_VARYING length_definition | HSQL_LARGE HSQL_OBJECT lob_length_definition? | length_definition?)
  private static boolean type_element_general_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_general_9_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_9_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // HSQL_BINARY | HSQL_VARBINARY
  private static boolean type_element_general_9_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0_0")) return false;
    return type_element_general_9_0_0_0(builder_, level_ + 1);
  }

  // HSQL_BINARY | HSQL_VARBINARY
  private static boolean type_element_general_9_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_BINARY);
    if (!result_) result_ = consumeToken(builder_, HSQL_VARBINARY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // HSQL_VARYING length_definition | HSQL_LARGE HSQL_OBJECT lob_length_definition? | length_definition?
  private static boolean type_element_general_9_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0_1")) return false;
    return type_element_general_9_0_1_0(builder_, level_ + 1);
  }

  // HSQL_VARYING length_definition | HSQL_LARGE HSQL_OBJECT lob_length_definition? | length_definition?
  private static boolean type_element_general_9_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = type_element_general_9_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_9_0_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_9_0_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // HSQL_VARYING length_definition
  private static boolean type_element_general_9_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_VARYING);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // HSQL_LARGE HSQL_OBJECT lob_length_definition?
  private static boolean type_element_general_9_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, HSQL_LARGE, HSQL_OBJECT);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_9_0_1_0_1_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // lob_length_definition?
  private static boolean type_element_general_9_0_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0_1_0_1_2")) return false;
    lob_length_definition(builder_, level_ + 1);
    return true;
  }

  // length_definition?
  private static boolean type_element_general_9_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0_1_0_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // HSQL_LONGVARBINARY length_definition?
  private static boolean type_element_general_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_LONGVARBINARY);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_10_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_general_10_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_10_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // HSQL_BLOB lob_length_definition
  private static boolean type_element_general_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_BLOB);
    pinned_ = result_; // pin = 1
    result_ = result_ && lob_length_definition(builder_, level_ + 1);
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
  // HSQL_BIT (HSQL_VARYING length_definition | length_definition?)
  private static boolean type_element_general_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_BIT);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_12_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // HSQL_VARYING length_definition | length_definition?
  private static boolean type_element_general_12_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_12_1")) return false;
    return type_element_general_12_1_0(builder_, level_ + 1);
  }

  // HSQL_VARYING length_definition | length_definition?
  private static boolean type_element_general_12_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_12_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = type_element_general_12_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_12_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // HSQL_VARYING length_definition
  private static boolean type_element_general_12_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_12_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_VARYING);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_general_12_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_12_1_0_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (HSQL_TIMESTAMP | HSQL_TIME) length_definition? ((HSQL_WITHOUT | HSQL_WITH) HSQL_TIME HSQL_ZONE)?
  private static boolean type_element_general_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_general_15_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, type_element_general_15_1(builder_, level_ + 1));
    result_ = pinned_ && type_element_general_15_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // HSQL_TIMESTAMP | HSQL_TIME
  private static boolean type_element_general_15_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_0")) return false;
    return type_element_general_15_0_0(builder_, level_ + 1);
  }

  // HSQL_TIMESTAMP | HSQL_TIME
  private static boolean type_element_general_15_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_TIMESTAMP);
    if (!result_) result_ = consumeToken(builder_, HSQL_TIME);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition?
  private static boolean type_element_general_15_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // ((HSQL_WITHOUT | HSQL_WITH) HSQL_TIME HSQL_ZONE)?
  private static boolean type_element_general_15_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_2")) return false;
    type_element_general_15_2_0(builder_, level_ + 1);
    return true;
  }

  // (HSQL_WITHOUT | HSQL_WITH) HSQL_TIME HSQL_ZONE
  private static boolean type_element_general_15_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_2_0")) return false;
    return type_element_general_15_2_0_0(builder_, level_ + 1);
  }

  // (HSQL_WITHOUT | HSQL_WITH) HSQL_TIME HSQL_ZONE
  private static boolean type_element_general_15_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_general_15_2_0_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, HSQL_TIME, HSQL_ZONE));
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // HSQL_WITHOUT | HSQL_WITH
  private static boolean type_element_general_15_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_2_0_0_0")) return false;
    return type_element_general_15_2_0_0_0_0(builder_, level_ + 1);
  }

  // HSQL_WITHOUT | HSQL_WITH
  private static boolean type_element_general_15_2_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_2_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_WITHOUT);
    if (!result_) result_ = consumeToken(builder_, HSQL_WITH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // HSQL_INTERVAL interval_qualifier
  private static boolean type_element_general_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_16")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_INTERVAL);
    pinned_ = result_; // pin = 1
    result_ = result_ && interval_qualifier(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_name HSQL_UNIQUE '(' column_list ')' constraint_characteristic_clause?
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, HSQL_CONSTRAINT) && !nextTokenIs(builder_, HSQL_UNIQUE)
        && replaceVariants(builder_, 2, "<unique constraint definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<unique constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_UNIQUE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, HsqlGeneratedParser.column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && unique_constraint_definition_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_UNIQUE_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_characteristic_clause?
  private static boolean unique_constraint_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition_5")) return false;
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }
}
