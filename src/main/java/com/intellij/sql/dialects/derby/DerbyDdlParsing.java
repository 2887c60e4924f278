package com.intellij.sql.dialects.derby;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.derby.DerbyTypes.*;

/**
 * Recursive-descent parser for Derby DDL. Every rule takes a nesting level, checks it with
 * recursion_guard_ first, and hands level_ + 1 to its subrules. A rule that returns false must
 * leave the builder where it found it, which is why each failed attempt rolls back its marker.
 */
public class DerbyDdlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.derby.DerbyDdlParsing");

  // DERBY_ON (DERBY_DELETE (DERBY_CASCADE | DERBY_SET DERBY_NULL | DERBY_RESTRICT | DERBY_NO DERBY_ACTION) | DERBY_UPDATE (DERBY_RESTRICT | DERBY_NO DERBY_ACTION))
  public static boolean action_rule_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option")) return false;
    // The ON check runs before a marker is made. Without ON the rule fails with no side effects.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_ON);
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    if (result_) {
      // A DERBY_ACTION_RULE_OPTION node is created only when the whole clause matched. A partial
      // match such as "ON DELETE" alone is rolled back entirely, because nothing in this rule
      // pins.
      marker_.done(DERBY_ACTION_RULE_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // DERBY_DELETE (DERBY_CASCADE | DERBY_SET DERBY_NULL | DERBY_RESTRICT | DERBY_NO DERBY_ACTION) | DERBY_UPDATE (DERBY_RESTRICT | DERBY_NO DERBY_ACTION)
  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1")) return false;
    return action_rule_option_1_0(builder_, level_ + 1);
  }

  // DERBY_DELETE (DERBY_CASCADE | DERBY_SET DERBY_NULL | DERBY_RESTRICT | DERBY_NO DERBY_ACTION) | DERBY_UPDATE (DERBY_RESTRICT | DERBY_NO DERBY_ACTION)
  private static boolean action_rule_option_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = action_rule_option_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = action_rule_option_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_DELETE (DERBY_CASCADE | DERBY_SET DERBY_NULL | DERBY_RESTRICT | DERBY_NO DERBY_ACTION)
  private static boolean action_rule_option_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_DELETE);
    result_ = result_ && action_rule_option_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_CASCADE | DERBY_SET DERBY_NULL | DERBY_RESTRICT | DERBY_NO DERBY_ACTION
  private static boolean action_rule_option_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_0_0_1")) return false;
    return action_rule_option_1_0_0_1_0(builder_, level_ + 1);
  }

  // DERBY_CASCADE | DERBY_SET DERBY_NULL | DERBY_RESTRICT | DERBY_NO DERBY_ACTION
  private static boolean action_rule_option_1_0_0_1_0(PsiBuilder builder_, int level_) {
    // The alternatives start with distinct tokens, so only one can match. A failed two-token
    // branch such as SET without NULL rolls back its own marker before the next branch is tried.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_CASCADE);
    if (!result_) result_ = action_rule_option_1_0_0_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_RESTRICT);
    if (!result_) result_ = action_rule_option_1_0_0_1_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_SET DERBY_NULL
  private static boolean action_rule_option_1_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_0_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The 0 means no pin. Both tokens must be present or the branch consumes nothing.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_SET, DERBY_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_NO DERBY_ACTION
  private static boolean action_rule_option_1_0_0_1_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_0_0_1_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_NO, DERBY_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_UPDATE (DERBY_RESTRICT | DERBY_NO DERBY_ACTION)
  private static boolean action_rule_option_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_UPDATE);
    result_ = result_ && action_rule_option_1_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_RESTRICT | DERBY_NO DERBY_ACTION
  private static boolean action_rule_option_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_0_1_1")) return false;
    return action_rule_option_1_0_1_1_0(builder_, level_ + 1);
  }

  // DERBY_RESTRICT | DERBY_NO DERBY_ACTION
  private static boolean action_rule_option_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_RESTRICT);
    if (!result_) result_ = action_rule_option_1_0_1_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_NO DERBY_ACTION
  private static boolean action_rule_option_1_0_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_0_1_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_NO, DERBY_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Ordered choice of column changes, tried in sequence with the first match winning. Because
   * pinned alternatives report success once their leading keyword matches, order matters: SET is
   * tried before the bare nullable, not-null and default forms.
   */
  static boolean alter_column_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_column_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_1(builder_, level_ + 1);
    // The nullable and not-null constraint forms are tried after SET so that a SET prefix is
    // always claimed by alternative 0.
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = default_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_column_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_SET);
    // Once SET is consumed the rule is pinned. A bad tail after SET is then kept as a partial node
    // with an error, not rolled back, so the sibling alternatives in alter_column_instruction are
    // not tried.
    pinned_ = result_;
    result_ = result_ && alter_column_instruction_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned means the caller sees success despite the error. Error recovery
    // happens here, not by backtracking.
    return result_ || pinned_;
  }

  private static boolean alter_column_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_0_1")) return false;
    return alter_column_instruction_0_1_0(builder_, level_ + 1);
  }

  /**
   * Only SET DATA TYPE, SET INCREMENT BY and SET DEFAULT-style clauses can follow SET. A failed
   * attempt rolls back just this group, while SET itself stays consumed by the pinned parent.
   */
  private static boolean alter_column_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_column_instruction_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_0_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = default_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_column_instruction_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_0_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 1 passed to consumeTokens pins after the first token. Once DATA matches, a missing TYPE
    // is reported as an error rather than making the whole alternative fail.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DERBY_DATA, DERBY_TYPE);
    pinned_ = result_;
    result_ = result_ && alter_column_instruction_0_1_0_0_2(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // This may return true with an incomplete type when DATA matched but the lookahead or
    // type_element failed. The caller alter_column_instruction_0_1_0 then stops trying INCREMENT
    // BY and DEFAULT.
    return result_ || pinned_;
  }

  // &DERBY_VARCHAR: lookahead only, the token is not consumed
  private static boolean alter_column_instruction_0_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_0_1_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_VARCHAR);
    // The marker is always rolled back, matched or not, so the VARCHAR token stays in the stream
    // for type_element to consume. This is a pure lookahead: SET DATA TYPE is accepted here only
    // when the type starts with VARCHAR.
    marker_.rollbackTo();
    // Pinned is passed as false on purpose. A failed lookahead must report a plain mismatch, not
    // an error inside this section.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  private static boolean alter_column_instruction_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_0_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This pins on INCREMENT, so "INCREMENT" without BY or without a number still counts as this
    // alternative, with an error.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DERBY_INCREMENT, DERBY_BY);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean alter_column_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This pins on RESTART. A missing WITH or number becomes an error inside this node and is not
    // treated as a mismatch.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DERBY_RESTART, DERBY_WITH);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean alter_column_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This pins on WITH alone. Since alter_column_instruction_4 comes before default_clause in the
    // choice, "WITH" followed by anything goes through here, and default_clause only gets input
    // that does not start with WITH.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_WITH);
    pinned_ = result_;
    result_ = result_ && default_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean alter_column_instruction_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both tokens are the whole rule. Pinning after DROP means "DROP" followed by something other
    // than DEFAULT is reported here and not passed on to later alternatives.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DERBY_DROP, DERBY_DEFAULT);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement")) return false;
    // Only ALTER can start this rule, so anything else fails at once without touching the builder.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_ALTER)) return false;
    boolean result_ = false;
    // Nothing in this rule ever sets pinned_. So it fails cleanly whenever alter_table_statement
    // fails, even though the first token was ALTER.
    boolean pinned_ = false;
    int startOffset_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = alter_table_statement(builder_, level_ + 1);
    // getLatestDoneMarker is read only on success. On failure there is no node of this rule's own
    // to compare against.
    LighterASTNode ast_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If alter_table_statement already closed a node that starts at the same offset and whose type
    // extends DERBY_ALTER_STATEMENT, the outer marker is dropped rather than wrapping it again.
    // Dropping it avoids nesting two alter-statement nodes over the same text.
    if (ast_ != null && ast_.getStartOffset() == startOffset_ && DerbyGeneratedParser.type_extends_(ast_.getTokenType(), DERBY_ALTER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_ALTER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean alter_table_drop_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause")) return false;
    // Cheap first-token check that avoids creating a marker when the input cannot start this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This pins on DROP. Once DROP is seen, an unknown drop target becomes an error under this
    // clause and does not send the caller on to other alternatives.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_DROP);
    pinned_ = result_;
    result_ = result_ && alter_table_drop_item(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_table_drop_item_0 | alter_table_drop_item_1 | alter_table_drop_item_2 | alter_table_drop_item_3 | alter_table_drop_item_4 | alter_table_drop_item_5
  static boolean alter_table_drop_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_drop_item_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_item_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_item_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_item_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_item_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_item_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_PRIMARY DERBY_KEY
  private static boolean alter_table_drop_item_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unpinned, so "PRIMARY" without KEY fails this branch with the input left unchanged.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_PRIMARY, DERBY_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_FOREIGN DERBY_KEY constraint_reference
  private static boolean alter_table_drop_item_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_FOREIGN, DERBY_KEY);
    // The referenced constraint name is required. Without it the whole FOREIGN KEY branch rolls
    // back and the remaining alternatives are tried from the same position.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
