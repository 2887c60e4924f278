package com.intellij.sql.dialects.derby;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class DerbyDdlParsing {

  private static boolean alter_table_drop_item_2(PsiBuilder builder_, int level_) {
    // Each rule first checks the nesting depth, returning false when the guard refuses so deeply
    // nested input cannot overflow the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_2"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Keyword and constraint reference must both match; otherwise the rollback restores the
    // position so the next drop alternative can try from the same token.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_UNIQUE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  private static boolean alter_table_drop_item_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_3"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_CHECK);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  private static boolean alter_table_drop_item_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_4"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_CONSTRAINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  private static boolean alter_table_drop_item_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_5"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Always succeeds, since COLUMN is optional; the column reference is what decides whether this
    // alternative matches.
    result_ = alter_table_drop_item_5_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && alter_table_drop_item_5_2(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  private static boolean alter_table_drop_item_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_5_0"))
      return false;
    // COLUMN is optional in DROP [COLUMN] name; its result is ignored so this step always
    // succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COLUMN);
    return true;
  }

  private static boolean alter_table_drop_item_5_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_5_2"))
      return false;
    // The trailing CASCADE or RESTRICT is optional, so a missing one does not fail the column
    // drop.
    alter_table_drop_item_5_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_table_drop_item_5_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_5_2_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly one of CASCADE or RESTRICT; on neither, the marker rolls back and no token is
    // consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_CASCADE);
    if (!result_)
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RESTRICT);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  /**
   * alter table instruction
   */
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter table instruction>");
    // Alternatives are tried in order ADD, DROP, ALTER, LOCKSIZE; the first that returns true
    // wins, and pinned ones return true even when incomplete, so order matters.
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_)
      result_ = alter_table_drop_clause(builder_, level_ + 1);
    if (!result_)
      result_ = alter_table_instruction_2(builder_, level_ + 1);
    if (!result_)
      result_ = alter_table_instruction_3(builder_, level_ + 1);
    if (result_)
      marker_.done(DerbyTypes.DERBY_ALTER_TABLE_INSTRUCTION);
    else
      marker_.rollbackTo();
    // The result is passed through exitErrorRecordingSection with pinned false, letting the
    // "<alter table instruction>" expectation be reported when no alternative matched.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // ADD
  //   (
  //     table_constraint
  //     | COLUMN column_limited_definition
  //   )
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0"))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ADD);
    // Once ADD is consumed the rule is pinned: the marker is kept and true is returned even if the
    // body fails, so the drop and LOCKSIZE alternatives are never tried after ADD.
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_)
      marker_.rollbackTo();
    else
      marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true for a pinned partial parse, so callers treat "ADD" followed by garbage as this
    // instruction with an error, not as no match.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  //     table_constraint
  //     | COLUMN column_limited_definition
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1"))
      return false;
    return alter_table_instruction_0_1_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  //     table_constraint
  //     | COLUMN column_limited_definition
  private static boolean alter_table_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A table constraint is tried before "COLUMN definition"; the first that succeeds wins.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_)
      result_ = alter_table_instruction_0_1_0_1(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  private static boolean alter_table_instruction_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0_1"))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // COLUMN pins this branch, so after "ADD COLUMN" a bad definition is reported as an error
    // instead of being retried as a table constraint.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COLUMN);
    pinned_ = result_;
    result_ = result_ && column_limited_definition(builder_, level_ + 1);
    if (!result_ && !pinned_)
      marker_.rollbackTo();
    else
      marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER COLUMN? column_short_reference
  // alter_column_instruction
  private static boolean alter_table_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2"))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ALTER);
    pinned_ = result_;
    // ALTER alone pins this branch: from here on a failure is reported as an error rather than
    // letting alter_table_instruction try the LOCKSIZE alternative.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_table_instruction_2_1(builder_, level_ + 1));
    // Evaluated whenever ALTER was consumed, even if the optional COLUMN step failed;
    // report_error_ records a missing column reference and parsing goes on to
    // alter_column_instruction.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && alter_column_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_)
      marker_.rollbackTo();
    else
      marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean alter_table_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1"))
      return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COLUMN);
    return true;
  }

  /* ********************************************************** */
  // LOCKSIZE
  //      (
  //            ROW
  //          | TABLE
  //      )
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3"))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // LOCKSIZE pins the rule; a missing ROW or TABLE becomes a reported error, not a non-match.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LOCKSIZE);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_3_1(builder_, level_ + 1);
    if (!result_ && !pinned_)
      marker_.rollbackTo();
    else
      marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  //      (
  //            ROW
  //          | TABLE
  //      )
  private static boolean alter_table_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1"))
      return false;
    return alter_table_instruction_3_1_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  //            ROW
  //          | TABLE
  private static boolean alter_table_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only ROW or TABLE is accepted; anything else rolls back to the token after LOCKSIZE.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ROW);
    if (!result_)
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_TABLE);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  /**
   * ALTER TABLE table_reference alter_table_instruction
   */
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement"))
      return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_ALTER))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Remembered so a node that already starts here and extends DERBY_ALTER_TABLE_STATEMENT can be
    // reused instead of wrapped in a second node of the same kind.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DerbyTypes.DERBY_ALTER, DerbyTypes.DERBY_TABLE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Runs even after a missing table reference once ALTER TABLE is pinned, so the instruction
    // still parses; the && result_ at the end keeps any earlier failure in the overall result.
    result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the latest done marker began at this offset and its type extends the statement type, the
    // outer marker is dropped so no duplicate wrapper node is made; otherwise a pinned partial
    // match is still closed as a statement so error recovery keeps the tree.
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DerbyTypes.DERBY_ALTER_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_)
      marker_.rollbackTo();
    else
      marker_.done(DerbyTypes.DERBY_ALTER_TABLE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '[' number ']'
  static boolean array_cardinality(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_cardinality"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Brackets are matched by text, not token type; all three parts must be present or the marker
    // rolls back and nothing is consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "[");
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "]");
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  /**
   * ARRAY array_cardinality?
   */
  public static boolean array_type_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_type_element"))
      return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_ARRAY))
      return false;
    boolean result_ = false;
    // This rule is left-recursive: it wraps the type node that was just completed, so a done
    // marker must already exist before ARRAY; the guard rejects the call otherwise.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "array_type_element"))
      return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ARRAY);
    result_ = result_ && array_type_element_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens a new node before the earlier type node, making e.g. "INT ARRAY[3]" one
      // DERBY_TYPE_ELEMENT containing the base type.
      left_marker_.precede().done(DerbyTypes.DERBY_TYPE_ELEMENT);
    }
    else
      marker_.rollbackTo();
    return result_;
  }

  private static boolean array_type_element_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_type_element_1"))
      return false;
    // Cardinality is optional; its result is ignored so "ARRAY" without brackets still succeeds.
    array_cardinality(builder_, level_ + 1);
    return true;
  }

  /**
   * AUTHORIZATION user_reference
   */
  public static boolean authorization_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "authorization_clause"))
      return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_AUTHORIZATION))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_AUTHORIZATION);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_ && !pinned_)
      marker_.rollbackTo();
    else
      marker_.done(DerbyTypes.DERBY_AUTHORIZATION_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * constraint_name CHECK (expr)
   */
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition"))
      return false;
    // Quick exit when the next token can start neither a CHECK nor a named constraint;
    // replaceVariants records the expected-item hint for the error message.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_CHECK)
                && !SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_CONSTRAINT)
                && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<check constraint definition>"))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<check constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_CHECK);
    // Pinning happens only after CHECK, so a constraint name followed by something else rolls back
    // fully and lets other constraint rules try.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LEFT_PAREN));
    // Parsed even if the opening parenthesis was missing, so the expression still gets a tree;
    // every missing piece is reported but the node is still completed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_)
      marker_.rollbackTo();
    else
      marker_.done(DerbyTypes.DERBY_CHECK_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * IDENTIFIER
   */
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition"))
      return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the identifier already produced a node at this offset whose type extends the alias
    // definition, it is reused and no wrapper is added.
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DerbyTypes.DERBY_COLUMN_ALIAS_DEFINITION)) {
      marker_.drop();
    }
    else if (result_)
      marker_.done(DerbyTypes.DERBY_COLUMN_ALIAS_DEFINITION);
    else
      marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

}
