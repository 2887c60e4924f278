package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeToken;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeTokens;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseReference;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.recursion_guard_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.report_error_;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TRANSLATION_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE;

/**
 * Static rule methods for HSQLDB DDL statements. Each rule takes the builder and its nesting
 * depth, and passes level_ + 1 to every sub-rule so recursion_guard_ can stop runaway nesting by
 * returning false.
 */
@SuppressWarnings({"RedundantIfStatement", "SimplifiableIfStatement", "SpellCheckingInspection"})
public class HsqlDdlParsing {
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
    // The whole drop_statement is the same as the grammar comment above: an ordered choice in
    // which the first alternative that returns true wins.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    // Every alternative starts with DROP, so any other token ends the rule here before a marker is
    // opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = drop_index_statement(builder_, level_ + 1);
    // Order matters. The pinned alternatives below return true once their leading keywords are
    // consumed, even if the rest is broken. Any alternative that accepts the same leading keywords
    // as an earlier one is then never reached. drop_translation_statement, for example, matches
    // DROP COLLATION and runs after drop_collation_statement.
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
    // Only a successful parse can leave a node worth checking.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the chosen alternative already finished a node at this same offset whose type extends
    // HSQL_DROP_STATEMENT, the wrapper is dropped. This avoids a drop statement nested directly in
    // another drop statement node.
    if (last_ != null && last_.getStartOffset() == start_&& HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_DROP_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(HSQL_DROP_STATEMENT);
    }
    else {
      // No alternative matched, so the builder rewinds to start_ and the caller can try something
      // else.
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
    // The statement pins once both DROP and TABLE are consumed. From then on, failures are
    // reported inside this node instead of rolling back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_TABLE);
    pinned_ = result_; // pin = 2
    // A missing table reference is reported but does not stop parsing. The later steps still run
    // because they test pinned_, not result_.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_TABLE_REFERENCE));
    // The sub-rule call comes before "&& result_" so it still runs after an earlier failure.
    // Swapping the operands would skip the rest of the statement on the first error.
    result_ = pinned_ && report_error_(builder_, drop_table_statement_3(builder_, level_+1)) && result_;
    // drop_behavior is required by the grammar. Unlike the earlier parts, its failure is not
    // wrapped in report_error_.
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
    // The error section decides the final result from both result_ and pinned_.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to the caller even when incomplete. This keeps
    // drop_statement from trying later alternatives.
    return result_ || pinned_;
  }

  // [ if_exists_clause ]
  private static boolean drop_table_statement_3(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_3")) return false;
    // The optional clause's result is ignored, so this always returns true unless the recursion
    // guard fails.
    if_exists_clause(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // DROP COLLATION sql_translation_reference
  public static boolean drop_translation_statement(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_translation_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins after DROP COLLATION. There is no optional tail, so a missing reference just leaves the
    // pinned node incomplete.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_COLLATION);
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
    // Pins after DROP TRIGGER, with the same handling as the translation rule.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_TRIGGER);
    pinned_ = result_; // pin = 2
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
    // Same steps and recovery as drop_table_statement; only the second keyword and the node type
    // differ.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, drop_view_statement_3(builder_, level_+1)) && result_;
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
    // The fast path applies when the next token is neither CONSTRAINT nor FOREIGN. There the
    // expected-token set is replaced by the single label "<foreign key definition>", and the rule
    // returns false early if replaceVariants says so. Otherwise the full attempt below still runs.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CONSTRAINT) && !SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_FOREIGN)) {
      if (SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<foreign key definition>")) return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<foreign key definition>");
    result_ = constraint_name(builder_, level_+1);
    // The definition pins only after constraint_name and the whole FOREIGN KEY sequence succeed.
    // Before that point, failure rolls everything back.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_FOREIGN, HSQL_KEY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN));
    // Each remaining part runs even after an earlier part fails, so one broken piece does not hide
    // errors in the later ones.
    result_ = pinned_ && report_error_(builder_, HsqlGeneratedParser.column_list(builder_, level_+1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, foreign_key_references_clause(builder_, level_+1)) && result_;
    result_ = pinned_ && report_error_(builder_, foreign_key_definition_7(builder_, level_+1)) && result_;
    result_ = pinned_ && report_error_(builder_, foreign_key_definition_8(builder_, level_+1)) && result_;
    result_ = pinned_ && foreign_key_definition_9(builder_, level_+1) && result_;
    // There is no same-offset check here, so a pinned definition is always completed as
    // HSQL_FOREIGN_KEY_DEFINITION.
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
    // At most two action rules are accepted. The first is required within this group and the
    // second is optional. A third is left unconsumed for the caller.
    if (!recursion_guard_(builder_, level_, "foreign_key_definition_8_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = action_rule_option(builder_, level_+1);
    result_ = result_ && foreign_key_definition_8_0_0_1(builder_, level_+1);
    // If the first action rule is absent, the group rewinds and the optional wrapper above still
    // returns true.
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
    // This rule creates no node of its own. On success the marker is dropped, and REFERENCES plus
    // the table list belong to the enclosing node.
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_REFERENCES);
    // After REFERENCES is consumed, the clause returns true even if table_opt_column_list fails,
    // so the foreign key parse continues.
    pinned_ = result_; // pin = 1
    result_ = result_ && HsqlGeneratedParser.table_opt_column_list(builder_, level_+1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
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
    // Like the references clause, this rule creates no node; its tokens attach to the caller's
    // node.
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_GENERATED);
    pinned_ = result_; // pin = 1
    // GENERATED pins the clause. A wrong or missing ALWAYS / BY DEFAULT or AS is reported, and
    // parsing continues.
    result_ = result_ && report_error_(builder_, generated_clause_1(builder_, level_+1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_AS)) && result_;
    result_ = pinned_ && generated_clause_3(builder_, level_+1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( ALWAYS | BY DEFAULT )
  private static boolean generated_clause_1(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "generated_clause_1")) return false;
    return generated_clause_1_0(builder_, level_+1);
  }

  private static boolean generated_clause_1_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "generated_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALWAYS is tried first. BY DEFAULT is tried only if ALWAYS is absent.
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
    // BY without DEFAULT fails the whole pair, and the rollback below returns BY to the stream.
    result_ = consumeTokens(builder_, 0, HSQL_BY, HSQL_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // The value after AS is one of the alternatives in generated_clause_3_0.
  private static boolean generated_clause_3(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "generated_clause_3")) return false;
    return generated_clause_3_0(builder_, level_+1);
  }

  private static boolean generated_clause_3_0(PsiBuilder builder_, int level_)
  {
    if (!recursion_guard_(builder_, level_, "generated_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tried in order. The first alternative that matches wins, and nothing is consumed if none
    // does.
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
    // The parenthesised part is optional, so a bare IDENTITY succeeds.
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
    // A missing right paren rewinds to before the left paren. IDENTITY then still succeeds alone,
    // and "(" is left for the caller.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
