/*
 * Parses Derby DDL and a few shared clauses into a PsiBuilder marker tree by recursive descent.
 * ddl_statement tries create, drop, alter, grant and revoke statements in turn, and each of those
 * tries its sub-rules in a fixed order until one matches. Every method takes the shared builder
 * and a nesting level, passes recursion_guard_, opens a marker, and ends it in one of three ways:
 * done makes a typed node, drop keeps the tokens without a node, and rollbackTo gives back
 * everything consumed. Pinned rules keep their partial node once a leading keyword has matched,
 * and they report later gaps through report_error_ and the error-recording sections instead of
 * backtracking. Type elements, constraints, column definitions and sequence options are shared by
 * several statements, and some rules call into DerbyGeneratedParser, DerbyDmlParsing and
 * DerbyPlParsing.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.report_error_;
import static com.intellij.sql.dialects.derby.DerbyGeneratedParser.type_extends_;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ROLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TYPE_REFERENCE;

public class DerbyDdlParsing {
  /**
   * Shared logger, created under the fully qualified name of this class.
   */
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.derby.DerbyDdlParsing");

  // DERBY_ON (DERBY_DELETE (DERBY_CASCADE | DERBY_SET DERBY_NULL | DERBY_RESTRICT | DERBY_NO DERBY_ACTION) | DERBY_UPDATE (DERBY_RESTRICT | DERBY_NO DERBY_ACTION))
  public static boolean action_rule_option(PsiBuilder builder_, int level_) {
    // Every rule first asks recursion_guard_ whether the nesting depth is still acceptable, and
    // fails without touching the builder when it is not; level_ grows by one on each nested call,
    // which is what the guard measures.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option")) return false;
    // Cheap lookahead: when ON is not the next token the rule fails before any marker exists, so
    // there is nothing to undo and no node is attempted.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_ON)) return false;
    boolean result_ = false;
    // The marker records the position before ON, so a failure anywhere in the rest of the rule can
    // rewind the builder to this point.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_ON);
    // ON alone is not enough, because a DELETE or UPDATE action must follow; if it does not, the
    // whole attempt is rolled back and ON is left for the caller.
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    if (result_) {
      // Only a complete match becomes a DERBY_ACTION_RULE_OPTION node; for example, ON DELETE SET
      // NULL yields one node that spans all four tokens.
      marker_.done(DERBY_ACTION_RULE_OPTION);
    }
    else {
      // rollbackTo removes the marker and returns every token consumed since mark(), ON included.
      marker_.rollbackTo();
    }
    return result_;
  }

  // DERBY_DELETE (DERBY_CASCADE | DERBY_SET DERBY_NULL | DERBY_RESTRICT | DERBY_NO DERBY_ACTION) | DERBY_UPDATE (DERBY_RESTRICT | DERBY_NO DERBY_ACTION)
  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    // Pass-through wrapper that adds one guard level around the DELETE-or-UPDATE group; it
    // consumes nothing itself.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1")) return false;
    return action_rule_option_1_0(builder_, level_ + 1);
  }

  // DERBY_DELETE (DERBY_CASCADE | DERBY_SET DERBY_NULL | DERBY_RESTRICT | DERBY_NO DERBY_ACTION) | DERBY_UPDATE (DERBY_RESTRICT | DERBY_NO DERBY_ACTION)
  private static boolean action_rule_option_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_0")) return false;
    boolean result_ = false;
    // This marker begins after ON, so a rollback here rewinds only the action part, and
    // action_rule_option then discards ON as well.
    PsiBuilder.Marker marker_ = builder_.mark();
    // The DELETE branch is tried first and the UPDATE branch second; their first tokens differ, so
    // at most one branch can succeed on a given input.
    result_ = action_rule_option_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = action_rule_option_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // drop removes the marker but keeps the consumed tokens, so a matching branch adds no node
      // of its own under the option node.
      marker_.drop();
    }
    return result_;
  }

  // DERBY_DELETE (DERBY_CASCADE | DERBY_SET DERBY_NULL | DERBY_RESTRICT | DERBY_NO DERBY_ACTION)
  private static boolean action_rule_option_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_0_0")) return false;
    boolean result_ = false;
    // Both the DELETE keyword and one of its four actions are required; otherwise the marker is
    // rolled back so DELETE is not left consumed.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_DELETE);
    // If DELETE matched but the action did not, as in ON DELETE FOO, the rollback below returns
    // DELETE and the chain moves on to the UPDATE branch, which then fails too.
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
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_0_0_1_0")) return false;
    boolean result_ = false;
    // The four DELETE actions are tried in the order CASCADE, SET NULL, RESTRICT, NO ACTION; each
    // begins with a different token, so the order does not change which one matches.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_CASCADE);
    // SET NULL is a two-token action and lives in its own method so that a lone SET can be rolled
    // back on its own.
    if (!result_) result_ = action_rule_option_1_0_0_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_RESTRICT);
    // NO ACTION is also two tokens and is the last choice; if it fails too, the marker returns the
    // builder to just after DELETE.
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
    // consumeTokens is given pin 0 and needs SET and then NULL; if only SET matches, the rollback
    // below gives SET back.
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
    // The same two-token pattern for NO ACTION; on partial input such as NO CASCADE, the marker
    // returns NO to the caller.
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
    // This marker starts at UPDATE, so a failure gives UPDATE back before action_rule_option_1_0
    // reports the overall failure.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_UPDATE);
    // UPDATE accepts only RESTRICT or NO ACTION, a narrower set than DELETE; ON UPDATE CASCADE
    // fails here and ON is rolled back by action_rule_option.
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
    // Pass-through wrapper adding a guard level around the RESTRICT-or-NO ACTION choice for
    // UPDATE.
    return action_rule_option_1_0_1_1_0(builder_, level_ + 1);
  }

  // DERBY_RESTRICT | DERBY_NO DERBY_ACTION
  private static boolean action_rule_option_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // RESTRICT is a single token and is tried before the two-token NO ACTION; the two do not share
    // a first token.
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
    // Requires NO followed by ACTION; a lone NO is undone by the rollback below.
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
   * Chooses the first of seven column changes that matches: SET followed by more, RESTART WITH n,
   * NULL, NOT NULL, WITH DEFAULT, DROP DEFAULT, or a bare DEFAULT clause. Several branches are
   * pinned on their leading keyword and report success even when what follows is wrong, which ends
   * the chain at that branch. No node is made here; the nodes come from the sub-rules or from the
   * caller.
   */
  static boolean alter_column_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The SET branch comes first; it pins on SET, so SET followed by anything unexpected stays in
    // this branch with an error instead of falling through to the rest.
    result_ = alter_column_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_1(builder_, level_ + 1);
    // NULL is tried before NOT NULL; the two open with different keywords after the optional
    // constraint name, so both forms can be reached.
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    // WITH DEFAULT pins on WITH, while the bare DEFAULT form at the end of the chain is reached
    // only when no WITH is present.
    if (!result_) result_ = alter_column_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_5(builder_, level_ + 1);
    // A plain DEFAULT expression is the last fallback; SET DEFAULT goes through the SET branch
    // instead, because SET is read first.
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
    // SET followed by DATA TYPE, INCREMENT BY or DEFAULT; SET is the pin point for this
    // alternative.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Opens an error-recording section that exitErrorRecordingSection closes below; both calls use
    // the same section name, and every path through the method reaches the exit call.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_SET);
    // From here on a consumed SET commits the branch: for example, SET FOO keeps SET consumed with
    // an error recorded instead of trying RESTART or WITH.
    pinned_ = result_;
    result_ = result_ && alter_column_instruction_0_1(builder_, level_ + 1);
    // The marker is rolled back only when SET itself was missing; after SET, the partial result is
    // kept so that its error is shown in place.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The exit call receives both the result and the pinned state, and its return value replaces
    // result_; the method then reports success if either one is true.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean alter_column_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_0_1")) return false;
    // Pass-through wrapper that adds a guard level around the three things SET can introduce.
    return alter_column_instruction_0_1_0(builder_, level_ + 1);
  }

  private static boolean alter_column_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DATA TYPE is tried first, then INCREMENT BY, then DEFAULT; each begins with a different
    // keyword.
    result_ = alter_column_instruction_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_column_instruction_0_1_0_1(builder_, level_ + 1);
    // default_clause creates its own DERBY_DEFAULT_CONSTRAINT_DEFINITION node, so SET DEFAULT 0
    // leaves that node under whatever node the caller builds.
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
    // consumeTokens gets pin 1 for DATA TYPE, and its result becomes pinned_; the VARCHAR
    // lookahead and the type must follow.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DERBY_DATA, DERBY_TYPE);
    pinned_ = result_;
    // The lookahead accepts only VARCHAR next: SET DATA TYPE VARCHAR(20) passes, while SET DATA
    // TYPE INTEGER is already pinned and is therefore kept with an error rather than undone.
    result_ = result_ && alter_column_instruction_0_1_0_0_2(builder_, level_ + 1);
    // type_element then reads the VARCHAR type that the lookahead has confirmed but not consumed.
    result_ = result_ && type_element(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // &DERBY_VARCHAR: lookahead only, the token is not consumed
  private static boolean alter_column_instruction_0_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_0_1_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The _SECTION_AND_ label tells the error-tracking helper that this is a positive predicate
    // section, and the pinned flag passed on exit is always false.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_VARCHAR);
    // The rollback runs unconditionally, so whether VARCHAR matched or not, the builder leaves
    // this method at the position where it entered.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  private static boolean alter_column_instruction_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_column_instruction_0_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // INCREMENT BY, with pin 1, then one number; for example, SET INCREMENT BY 5. A missing number
    // is reported but does not undo the two keywords once pinned.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DERBY_INCREMENT, DERBY_BY);
    pinned_ = result_;
    // parseNumber accepts the step value; a non-number leaves result_ false while pinned_ keeps
    // the branch as matched.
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
    // RESTART WITH, with pin 1, followed by a number, as in RESTART WITH 100; the same pinned
    // error handling as the INCREMENT BY form applies.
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
    // WITH pins this branch, so WITH followed by something other than DEFAULT is kept with an
    // error instead of being tried as another column change.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_WITH);
    pinned_ = result_;
    // default_clause itself pins on DEFAULT, so in WITH DEFAULT <bad> the error is reported inside
    // the nested rule as well.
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
    // DROP DEFAULT is the whole rule; with nothing after the two tokens, pinned_ and result_ both
    // come from this one call.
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
    // Wraps alter_table_statement, the only ALTER form handled here; pinned_ stays false
    // throughout, so a failing child always leads to rollback.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement")) return false;
    // Without ALTER as the next token the rule fails immediately, before any section or marker is
    // opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The start offset is saved so the code below can tell whether the child's node begins exactly
    // where this rule began.
    int startOffset_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = alter_table_statement(builder_, level_ + 1);
    // getLatestDoneMarker is queried only when the child succeeded, because a failed child may
    // have left an unrelated earlier node as the latest one.
    LighterASTNode ast_ = result_ ? builder_.getLatestDoneMarker() : null;
    // When the child's node starts at the same offset and type_extends_ says its type extends
    // DERBY_ALTER_STATEMENT, the outer marker is dropped so the tree holds one node rather than
    // two nested ones.
    if (ast_ != null && ast_.getStartOffset() == startOffset_ && DerbyGeneratedParser.type_extends_(ast_.getTokenType(), DERBY_ALTER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Otherwise the outer marker becomes a DERBY_ALTER_STATEMENT node around the child.
      marker_.done(DERBY_ALTER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean alter_table_drop_clause(PsiBuilder builder_, int level_) {
    // DROP pins this clause; the thing being dropped must follow.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause")) return false;
    // Fails fast without DROP, so alter_table_instruction can move on to its next form at no cost.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_DROP);
    pinned_ = result_;
    // After DROP, one of six drop targets is required; if none matches, the clause is still kept
    // because DROP pinned it.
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
    // Tries the six drop targets in a fixed order: PRIMARY KEY, FOREIGN KEY, UNIQUE, CHECK,
    // CONSTRAINT, then a column. The column form is last; its COLUMN keyword is optional, so it is
    // the only alternative that can begin with a plain name.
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
    // PRIMARY KEY takes no name after it, unlike the other constraint forms.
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
    // FOREIGN KEY must be followed by a constraint name, which parseReference records as an
    // SQL_CONSTRAINT_REFERENCE.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_FOREIGN, DERBY_KEY);
    // If the name is missing, the rollback below also returns FOREIGN KEY, and the next
    // alternative is tried from DROP's end.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_table_drop_item_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_2"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UNIQUE followed by a constraint name; the name is required, and both are undone when it is
    // absent.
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
    // CHECK followed by the name of the check constraint to drop.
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
    // The generic CONSTRAINT form names any constraint by reference, whatever its kind.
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
    // Optional COLUMN keyword; its helper always returns true, so this step never fails.
    result_ = alter_table_drop_item_5_0(builder_, level_ + 1);
    // The column name is required and is recorded as an SQL_COLUMN_SHORT_REFERENCE; for example,
    // DROP COLUMN c CASCADE and DROP c both reach this point.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Optional CASCADE or RESTRICT after the column; its helper always returns true.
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
    // Optional keyword: tries COLUMN and ignores the result, so the rule returns true whether or
    // not COLUMN was present.
    SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COLUMN);
    return true;
  }

  private static boolean alter_table_drop_item_5_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_5_2"))
      return false;
    // The outcome of the CASCADE-or-RESTRICT attempt is ignored; any rollback happens inside that
    // helper.
    alter_table_drop_item_5_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_table_drop_item_5_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_item_5_2_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CASCADE is tried first, then RESTRICT; the rollback below handles the case where neither is
    // present.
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
    // Recursion check for the table-level instruction that follows ALTER TABLE name; a false
    // result ends the rule with no marker opened.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Opens an error section labelled <alter table instruction>, which lets the helper name this
    // rule when none of the four forms match.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter table instruction>");
    // ADD is tried first, then DROP, then ALTER [COLUMN], then LOCKSIZE; each opens with its own
    // keyword.
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_)
      result_ = alter_table_drop_clause(builder_, level_ + 1);
    if (!result_)
      result_ = alter_table_instruction_2(builder_, level_ + 1);
    if (!result_)
      result_ = alter_table_instruction_3(builder_, level_ + 1);
    // Any matching form is wrapped in one DERBY_ALTER_TABLE_INSTRUCTION node; nothing is kept when
    // all four fail.
    if (result_)
      marker_.done(DerbyTypes.DERBY_ALTER_TABLE_INSTRUCTION);
    else
      marker_.rollbackTo();
    // No pin exists at this level, so false is always passed as the pinned flag.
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
    // ADD pins this form; after ADD, either a table constraint or COLUMN with a column definition
    // must follow.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0"))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // On a successful ADD, pinned_ becomes true, and the branch is kept even if the rest is wrong.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ADD);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    // Rollback only when ADD itself was absent, so alter_table_instruction can still try DROP,
    // ALTER and LOCKSIZE.
    if (!result_ && !pinned_)
      marker_.rollbackTo();
    else
      marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  //     table_constraint
  //     | COLUMN column_limited_definition
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    // Pass-through wrapper adding one guard level around the choice between a constraint and
    // COLUMN.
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
    // A table constraint is tried first; the COLUMN keyword is required in the other branch, so
    // ADD c INT without COLUMN is taken by neither.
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
    // COLUMN pins the column branch; column_limited_definition must follow.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0_1"))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COLUMN);
    pinned_ = result_;
    // column_limited_definition builds a DERBY_COLUMN_DEFINITION node, but its options exclude
    // generated_column_spec.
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
    // ALTER pins this form; after it come an optional COLUMN, a column name and one column change.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2"))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ALTER);
    pinned_ = result_;
    // Wrapping the optional COLUMN helper in report_error_ never reports anything, because that
    // helper always returns true.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_table_instruction_2_1(builder_, level_ + 1));
    // Each later part is guarded by pinned_ rather than result_, so it still runs after an earlier
    // gap; a missing column name is reported and the column change is still attempted at the same
    // position.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && result_;
    // alter_column_instruction is not wrapped in report_error_; its own sections record its
    // errors.
    result_ = pinned_ && alter_column_instruction(builder_, level_ + 1) && result_;
    // Rollback happens only when ALTER was absent, never after ALTER has pinned the form.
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
    // COLUMN is optional here; the method returns true regardless, so ALTER c SET DEFAULT 0 and
    // ALTER COLUMN c SET DEFAULT 0 both parse.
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
    // LOCKSIZE pins this form; ROW or TABLE must follow.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3"))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LOCKSIZE);
    pinned_ = result_;
    // LOCKSIZE followed by anything else is kept with an error, because pinned_ is already true.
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
    // Pass-through wrapper adding a guard level around the ROW-or-TABLE choice.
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
    // ROW is tried before TABLE; either single token completes the LOCKSIZE form.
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
    // Recursion check for the ALTER TABLE statement; failing it returns false before any marker is
    // opened.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement"))
      return false;
    // Fails fast without ALTER as the next token.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_ALTER))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The start offset is kept for the check that avoids wrapping a same-position node twice.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // consumeTokens gets pin 2 for ALTER TABLE, and its result becomes pinned_; the table name and
    // the instruction follow.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DerbyTypes.DERBY_ALTER, DerbyTypes.DERBY_TABLE);
    pinned_ = result_;
    // A missing table name is reported but does not stop the instruction from being parsed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // alter_table_instruction runs whenever the statement is pinned, even after a missing name.
    result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
    // The latest done node is examined only after full success; pinned but incomplete input skips
    // the drop check and is marked done below.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // A child node of a type that extends DERBY_ALTER_TABLE_STATEMENT, starting at the same
    // offset, replaces this one; otherwise this marker gets the statement type.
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
    // Array size suffix: the bracket tokens are matched by their text, with a number in between;
    // all three are required.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_cardinality"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // consumeToken with a string compares token text, so the bracket is matched without a
    // dedicated token type.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "[");
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // Without the closing bracket the whole suffix is rolled back, including '[' and the number.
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
    // This rule extends the node that was completed just before it, instead of starting a new node
    // at the current position.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_type_element"))
      return false;
    // Fails fast unless ARRAY is next, which keeps the left-marker lookup below off the common
    // path.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_ARRAY))
      return false;
    boolean result_ = false;
    // The most recently completed marker, normally the base type element, is taken as the left
    // part and cast to a Marker.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // invalid_left_marker_guard_ ends the rule when that left marker is not usable.
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "array_type_element"))
      return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ARRAY);
    // The bracketed size is optional; ARRAY alone is accepted.
    result_ = result_ && array_type_element_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens a new marker in front of the earlier node, and done closes it after ARRAY;
      // INTEGER ARRAY[3] thus becomes one DERBY_TYPE_ELEMENT holding the INTEGER type element and
      // the suffix.
      left_marker_.precede().done(DerbyTypes.DERBY_TYPE_ELEMENT);
    }
    else
      marker_.rollbackTo();
    return result_;
  }

  private static boolean array_type_element_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_type_element_1"))
      return false;
    // The cardinality result is ignored; a partial bracket is rolled back inside
    // array_cardinality.
    array_cardinality(builder_, level_ + 1);
    return true;
  }

  /**
   * AUTHORIZATION user_reference
   */
  public static boolean authorization_clause(PsiBuilder builder_, int level_) {
    // Recursion check for AUTHORIZATION followed by a user reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "authorization_clause"))
      return false;
    // Fails fast unless AUTHORIZATION is next; schema_name relies on this to try its second
    // alternative cheaply.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_AUTHORIZATION))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_AUTHORIZATION);
    pinned_ = result_;
    // The user name becomes an SQL_USER_REFERENCE; if it is missing, the pin still keeps the node.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // Unlike most pinned helpers, this one closes its marker as a DERBY_AUTHORIZATION_CLAUSE node
    // whenever AUTHORIZATION was read.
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
    // Recursion check for an optionally named CHECK constraint.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition"))
      return false;
    // Early exit when neither CHECK nor CONSTRAINT is next; replaceVariants is evaluated only in
    // that case, and its result decides whether the rule returns here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_CHECK)
                && !SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_CONSTRAINT)
                && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<check constraint definition>"))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<check constraint definition>");
    // constraint_name always succeeds, consuming CONSTRAINT name when present and nothing
    // otherwise.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_CHECK);
    // The pin is taken after CHECK, not after the name, so CONSTRAINT c UNIQUE fails here with
    // pinned_ false, and the rollback frees the tokens for the next constraint rule.
    pinned_ = result_;
    // The opening parenthesis and the expression are each reported when missing, and parsing of
    // the later parts continues.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    // The closing parenthesis is checked last; after the pin the node is completed either way.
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
    // Recursion check for one alias name in a view's column list.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition"))
      return false;
    boolean result_ = false;
    // The start offset feeds the check below that avoids wrapping an identifier node that already
    // has a compatible type.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The label <column alias definition> names this rule in the error section when no identifier
    // is present.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If parseIdentifier already produced a node whose type extends DERBY_COLUMN_ALIAS_DEFINITION
    // at this offset, the outer marker is dropped; otherwise the identifier is wrapped in that
    // node type.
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

  /* ********************************************************** */
  // DERBY_LEFT_PAREN column_alias_definition (DERBY_COMMA column_alias_definition)* DERBY_RIGHT_PAREN
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    // Recursion check for the parenthesized, comma-separated alias list used by CREATE VIEW.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    // Fails fast unless '(' is next, which also lets the optional wrapper in create_view_statement
    // skip it cheaply.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // The first alias is reported if missing, and parsing continues to the repeated part and the
    // closing parenthesis.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    // The closing parenthesis is checked last; once '(' has pinned the list, a missing ')' leaves
    // it kept with an error.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    // No node is made for the list itself; the alias nodes and the tokens stay in the caller's
    // node.
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (DERBY_COMMA column_alias_definition)*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    // Recursion check for the zero-or-more loop of comma-alias pairs that follows the first alias.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    // The offset before each iteration is kept so an iteration that succeeds without consuming
    // anything can be detected.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // The loop ends at the first iteration that fails, which is normally the first token that is
      // not a comma.
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would repeat forever;
      // empty_element_parsed_guard_ records the problem, and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_alias_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // DERBY_COMMA column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    // Pass-through wrapper adding one guard level around a single comma-alias pair.
    return column_alias_list_2_0_0(builder_, level_ + 1);
  }

  // DERBY_COMMA column_alias_definition
  private static boolean column_alias_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma pins the pair, so once a comma is read the iteration counts as a success even when
    // the alias after it is missing.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_COMMA);
    pinned_ = result_; // pin = 1
    // A missing alias leaves result_ false but the pin keeps the comma consumed; the loop then
    // advances and stops on the next non-comma token.
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // column_not_null_constraint_definition
  //   | check_constraint_definition
  //   | column_unique_constraint_definition
  //   | column_primary_key_definition
  //   | column_foreign_key_definition
  static boolean column_constraint(PsiBuilder builder_, int level_) {
    // Recursion check for the column-level constraint choice.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All five forms may open with the same optional CONSTRAINT name, and each rolls back when its
    // own keyword does not follow; CONSTRAINT c PRIMARY KEY is attempted and undone by three rules
    // before the fourth matches.
    result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    // The REFERENCES form comes last; it has no pin, so an incomplete REFERENCES clause rolls back
    // to the state before this rule started.
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // IDENTIFIER (column_option+ | type_element? column_option*)
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    // Recursion check for a full column definition inside CREATE TABLE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The label <column definition> names this rule in the error section when neither an
    // identifier nor its tail fits.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // The identifier is the column name; the type and options follow in the tail helper.
    result_ = result_ && column_definition_1(builder_, level_ + 1);
    if (result_) {
      // A DERBY_COLUMN_DEFINITION node is produced only on success; there is no pin, so failures
      // roll back completely.
      marker_.done(DERBY_COLUMN_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // column_option+ | type_element? column_option*
  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1")) return false;
    // Pass-through wrapper around the choice between options only and an optional type with
    // options.
    return column_definition_1_0(builder_, level_ + 1);
  }

  // column_option+ | type_element? column_option*
  private static boolean column_definition_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The branch with at least one option is tried first; when the text after the name is a type,
    // that branch fails and rolls back, and the second branch reads the type.
    result_ = column_definition_1_0_0(builder_, level_ + 1);
    // The second branch can match nothing, so a bare identifier is a complete column definition;
    // for example, in CREATE TABLE t (a), the a alone is accepted.
    if (!result_) result_ = column_definition_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // column_option+
  private static boolean column_definition_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first option is required; without it this branch fails and the caller tries the
    // type-first branch.
    result_ = column_option(builder_, level_ + 1);
    // The offset after the first option starts the no-progress check for the loop of further
    // options.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      // Further options are optional; the loop stops at the first one that does not parse.
      if (!column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop when an option succeeded without consuming any input.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_definition_1_0_0");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // type_element? column_option*
  private static boolean column_definition_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional type never fails, so the result of this branch depends only on the helpers'
    // recursion guards.
    result_ = column_definition_1_0_1_0(builder_, level_ + 1);
    result_ = result_ && column_definition_1_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // type_element?
  private static boolean column_definition_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_0_1_0")) return false;
    // The type's result is ignored; type_element rolls back its own partial input.
    type_element(builder_, level_ + 1);
    return true;
  }

  // column_option*
  private static boolean column_definition_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_0_1_1")) return false;
    // Zero or more column options after the optional type, with the usual no-progress guard.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // The loop ends at the first token that no column option accepts.
      if (!column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_definition_1_0_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // constraint_name foreign_key_references_clause
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    // Recursion check for a column-level REFERENCES constraint with an optional name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    // Early exit when neither CONSTRAINT nor REFERENCES is next; replaceVariants is consulted only
    // in that case.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_REFERENCES)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<column foreign key definition>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column foreign key definition>");
    // The optional name is read first; constraint_name consumes nothing when CONSTRAINT is absent.
    result_ = constraint_name(builder_, level_ + 1);
    // The REFERENCES clause has its own pin, so once REFERENCES is read this rule succeeds and is
    // completed as a node.
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    // The node type here is DERBY_COLUMN_FOREIGN_KEY_DEFINITION, distinct from the table-level
    // DERBY_FOREIGN_KEY_DEFINITION.
    if (result_) {
      marker_.done(DERBY_COLUMN_FOREIGN_KEY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // IDENTIFIER (column_option_limited+ | type_element? column_option_limited*)
  public static boolean column_limited_definition(PsiBuilder builder_, int level_) {
    // Recursion check for the column definition used after ADD COLUMN; it mirrors
    // column_definition but uses the limited option set.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column limited definition>");
    // The identifier is required; when it is missing, everything is rolled back and no node is
    // made.
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // The limited options allow constraints, [WITH] DEFAULT and GENERATED ALWAYS AS (expr), but
    // not GENERATED ... AS IDENTITY.
    result_ = result_ && column_limited_definition_1(builder_, level_ + 1);
    if (result_) {
      // The same DERBY_COLUMN_DEFINITION node type as column_definition is produced, so later
      // consumers see one node kind for both paths.
      marker_.done(DERBY_COLUMN_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // column_option_limited+ | type_element? column_option_limited*
  private static boolean column_limited_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1")) return false;
    // Pass-through wrapper around the choice between limited options only and a type with limited
    // options.
    return column_limited_definition_1_0(builder_, level_ + 1);
  }

  // column_option_limited+ | type_element? column_option_limited*
  private static boolean column_limited_definition_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Options-only is tried first, as in column_definition; the type-first branch can match
    // nothing and therefore always succeeds.
    result_ = column_limited_definition_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = column_limited_definition_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // column_option_limited+
  private static boolean column_limited_definition_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first limited option is required in this branch.
    result_ = column_option_limited(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // Further limited options are read until one fails or none of them consumes input.
    while (result_) {
      if (!column_option_limited(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Guards the loop against a successful option that consumed no input.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_limited_definition_1_0_0");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // type_element? column_option_limited*
  private static boolean column_limited_definition_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional type comes first, then any number of limited options.
    result_ = column_limited_definition_1_0_1_0(builder_, level_ + 1);
    result_ = result_ && column_limited_definition_1_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // type_element?
  private static boolean column_limited_definition_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1_0_1_0")) return false;
    // The type result is ignored, so the method always reports success.
    type_element(builder_, level_ + 1);
    return true;
  }

  // column_option_limited*
  private static boolean column_limited_definition_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_definition_1_0_1_1")) return false;
    // Zero or more limited options after the type, with the usual offset check.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // The loop ends at the first token that is not a limited option.
      if (!column_option_limited(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_limited_definition_1_0_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // constraint_name DERBY_NOT DERBY_NULL
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    // Recursion check for an optionally named NOT NULL column constraint.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    // Early exit when neither CONSTRAINT nor NOT is next; replaceVariants decides the return in
    // that case.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_NOT)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<column not null constraint definition>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column not null constraint definition>");
    // The constraint name is optional and always succeeds, so only the keyword pair below decides
    // the outcome.
    result_ = constraint_name(builder_, level_ + 1);
    // consumeTokens gets pin 1 for NOT NULL; NOT followed by another token fails this rule unless
    // the helper commits after NOT.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, DERBY_NOT, DERBY_NULL);
    // Nothing follows the pin, so pinned_ simply mirrors result_, and the node is never left
    // partial.
    pinned_ = result_;
    // A DERBY_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION node is made on success; otherwise the name
    // and keywords are all given back.
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(DERBY_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // constraint_name DERBY_NULL
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    // Recursion check for an optionally named NULL column constraint, the nullable counterpart of
    // NOT NULL.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    // Early exit when neither CONSTRAINT nor NULL is next; replaceVariants decides the return in
    // that case.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_NULL)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<column nullable constraint definition>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column nullable constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    // A single NULL token after the optional name; NOT NULL is not matched here, because NOT is
    // not NULL.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DERBY_NULL);
    // As with NOT NULL, pinned_ equals result_, because nothing follows NULL.
    pinned_ = result_;
    // The node type DERBY_COLUMN_NULLABLE_CONSTRAINT_DEFINITION is made on success; otherwise the
    // whole attempt is rolled back.
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(DERBY_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // generated_column_spec | column_option_limited
  static boolean column_option(PsiBuilder builder_, int level_) {
    // Recursion check for one column option in a full column definition.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // generated_column_spec must come first: generation_clause pins on GENERATED ALWAYS AS, so on
    // GENERATED ALWAYS AS IDENTITY it would claim the tokens and report a missing '(' instead.
    result_ = generated_column_spec(builder_, level_ + 1);
    // Falls back to the limited options when the GENERATED ... AS IDENTITY form does not fully
    // match; that form has no pin and therefore leaves nothing behind.
    if (!result_) result_ = column_option_limited(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // column_constraint | DERBY_WITH? default_clause | generation_clause
  static boolean column_option_limited(PsiBuilder builder_, int level_) {
    // Recursion check for one limited column option.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_limited")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Constraints are tried first, then [WITH] DEFAULT, then the GENERATED ALWAYS AS (expr)
    // clause.
    result_ = column_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_option_limited_1(builder_, level_ + 1);
    // generation_clause is pinned on its three leading keywords, so GENERATED ALWAYS AS followed
    // by anything else ends the option chain with an error.
    if (!result_) result_ = generation_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // DERBY_WITH? default_clause
  private static boolean column_option_limited_1(PsiBuilder builder_, int level_) {
    // Recursion check for DEFAULT with an optional leading WITH.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_limited_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional WITH always succeeds; WITH is consumed when present.
    result_ = column_option_limited_1_0(builder_, level_ + 1);
    // If DEFAULT does not follow, the rollback below also returns WITH, so WITH alone never forms
    // an option.
    result_ = result_ && default_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // DERBY_WITH?
  private static boolean column_option_limited_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_limited_1_0")) return false;
    // The result is ignored, and the method always returns true, making WITH optional.
    SqlGeneratedParserUtil.consumeToken(builder_, DERBY_WITH);
    return true;
  }

  /* ********************************************************** */
  // constraint_name DERBY_PRIMARY DERBY_KEY
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    // Recursion check for an optionally named PRIMARY KEY column constraint.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    // Early exit when neither CONSTRAINT nor PRIMARY is next; replaceVariants decides the return
    // in that case.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_PRIMARY)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<column primary key definition>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column primary key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    // consumeTokens gets pin 1 for PRIMARY KEY; the column-level form takes no column list, unlike
    // primary_key_definition.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, DERBY_PRIMARY, DERBY_KEY);
    // No part follows the pin, so pinned_ equals result_.
    pinned_ = result_;
    // A DERBY_COLUMN_PRIMARY_KEY_DEFINITION node is made on success; otherwise the optional name
    // is given back with the keywords.
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(DERBY_COLUMN_PRIMARY_KEY_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // constraint_name DERBY_UNIQUE
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    // Recursion check for an optionally named UNIQUE column constraint.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    // Early exit when neither CONSTRAINT nor UNIQUE is next; replaceVariants decides the return in
    // that case.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_UNIQUE)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<column unique constraint definition>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column unique constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    // UNIQUE alone completes the column form; the table form in unique_constraint_definition also
    // requires a column list.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DERBY_UNIQUE);
    // As in the other column constraints, pinned_ equals result_, because nothing follows UNIQUE.
    pinned_ = result_;
    // On success the marker becomes a DERBY_COLUMN_UNIQUE_CONSTRAINT_DEFINITION node.
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(DERBY_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  /**
   * Optional CONSTRAINT name prefix shared by every constraint rule; it always returns true, so
   * callers decide success from the keyword that follows it.
   */
  static boolean constraint_name(final PsiBuilder builder_, final int level_) {
    // Recursion check; only a failed guard makes this rule return false.
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    // The result of the named form is ignored; if it pinned on CONSTRAINT but failed later, its
    // tokens stay consumed and its error is kept.
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CONSTRAINT constraint_name_condition constraint_reference
  private static boolean constraint_name_0(final PsiBuilder builder_, final int level_) {
    // Recursion check for CONSTRAINT followed by a name.
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CONSTRAINT pins this sub-rule, so CONSTRAINT without a valid name still keeps the keyword
    // consumed and reports an error.
    result_ = consumeToken(builder_, DERBY_CONSTRAINT);
    pinned_ = result_; // pin = 1
    // The negative predicate rejects a constraint keyword in the name position; for example, in
    // CONSTRAINT UNIQUE the predicate fails, no name is parsed, and UNIQUE stays for the caller.
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    // The name is recorded as an SQL_CONSTRAINT_REFERENCE.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    // The marker is dropped when the rule succeeded or pinned, so the name adds no node beyond the
    // reference itself.
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !constraint_name_condition_0
  static boolean constraint_name_condition(final PsiBuilder builder_, final int level_) {
    // Recursion check for the negative lookahead that guards the constraint name.
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The _SECTION_NOT_ label marks this as a negative predicate section for the error-tracking
    // helper.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The keyword list is tried and its result inverted: the predicate succeeds only when none of
    // the seven keywords is next.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    // The unconditional rollback ensures the predicate never consumes tokens, whatever the inner
    // match did.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /* ********************************************************** */
  // CHECK | FOREIGN | NOT | NULL | PRIMARY | REFERENCES | UNIQUE
  private static boolean constraint_name_condition_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    // Pass-through wrapper adding a guard level around the seven-keyword choice.
    return constraint_name_condition_0_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // CHECK | FOREIGN | NOT | NULL | PRIMARY | REFERENCES | UNIQUE
  private static boolean constraint_name_condition_0_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Seven single-token alternatives are tried in turn; the first match ends the chain, and the
    // rollback below undoes nothing on success.
    result_ = consumeToken(builder_, DERBY_CHECK);
    if (!result_) result_ = consumeToken(builder_, DERBY_FOREIGN);
    if (!result_) result_ = consumeToken(builder_, DERBY_NOT);
    if (!result_) result_ = consumeToken(builder_, DERBY_NULL);
    if (!result_) result_ = consumeToken(builder_, DERBY_PRIMARY);
    if (!result_) result_ = consumeToken(builder_, DERBY_REFERENCES);
    if (!result_) result_ = consumeToken(builder_, DERBY_UNIQUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE UNIQUE? INDEX index_reference ON table_index_column_list
  public static boolean create_index_statement(final PsiBuilder builder_, final int level_) {
    // Recursion check for CREATE [UNIQUE] INDEX name ON table (columns).
    if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
    // Fails fast without CREATE, so create_statement can try its alternatives cheaply.
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_CREATE);
    // UNIQUE is optional and its helper always returns true.
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DERBY_INDEX);
    // The index name becomes an SQL_INDEX_REFERENCE.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    // The pin is taken only after CREATE, optional UNIQUE, INDEX and the name have all matched;
    // CREATE INDEX without a name therefore rolls back, and create_statement goes on to the other
    // CREATE forms.
    pinned_ = result_; // pin = 3
    // A missing ON is reported, and the column list is still parsed.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_ON));
    // table_index_column_list is called whenever the statement is pinned, even after a missing ON.
    result_ = pinned_ && DerbyGeneratedParser.table_index_column_list(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // A node of a type that extends DERBY_CREATE_INDEX_STATEMENT, produced at this start offset,
    // is kept in place of this marker.
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      // A partial statement after the pin is still completed as a node, so its errors are shown
      // inside it.
      marker_.done(DERBY_CREATE_INDEX_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UNIQUE?
  private static boolean create_index_statement_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    // UNIQUE is optional; the result is ignored, and the method always returns true.
    consumeToken(builder_, DERBY_UNIQUE);
    return true;
  }

  /* ********************************************************** */
  // CREATE ROLE role_reference
  public static boolean create_role_statement(final PsiBuilder builder_, final int level_) {
    // Recursion check for CREATE ROLE name.
    if (!recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // consumeTokens gets pin 0 for CREATE ROLE; if ROLE does not follow CREATE, the whole attempt
    // is rolled back below.
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_ROLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    // Nothing follows the role name, so pinned_ equals result_ here.
    pinned_ = result_; // pin = 2
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // The usual same-offset check, so a compatible child node is not wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(DERBY_CREATE_ROLE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE SCHEMA schema_name
  public static boolean create_schema_statement(final PsiBuilder builder_, final int level_) {
    // Recursion check for CREATE SCHEMA with an optional name and authorization.
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both CREATE and SCHEMA are required; nothing pins this rule, and pinned_ stays false.
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_SCHEMA);
    // The schema part helper always returns true, so CREATE SCHEMA alone yields a complete
    // DERBY_CREATE_SCHEMA_STATEMENT node.
    result_ = result_ && create_schema_statement_2(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // As in the other statements, a compatible node already built at the same offset is kept
    // instead of being wrapped again.
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(DERBY_CREATE_SCHEMA_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // schema_name
  private static boolean create_schema_statement_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_2")) return false;
    // The schema_name result is ignored; schema_name rolls back its own partial input.
    schema_name(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE SEQUENCE sequence_reference sequence_option*
  public static boolean create_sequence_statement(final PsiBuilder builder_, final int level_) {
    // Recursion check for CREATE SEQUENCE name followed by options.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE SEQUENCE is matched with pin 0; a different second keyword rolls the attempt back.
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_SEQUENCE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    // The pin is taken after the sequence name; from there on, the statement is kept even if an
    // option is malformed.
    pinned_ = result_; // pin = 2
    // The option loop always returns true, so after a name the statement is complete with zero or
    // more options.
    result_ = result_ && create_sequence_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Avoids a double node when a compatible child already starts at this offset.
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_SEQUENCE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(DERBY_CREATE_SEQUENCE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // sequence_option*
  private static boolean create_sequence_statement_3(final PsiBuilder builder_, final int level_) {
    // Recursion check for the zero-or-more loop of sequence options.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Options are read until one fails; for example, START WITH 1 INCREMENT BY 2 NO CYCLE produces
    // three DERBY_SEQUENCE_OPTION nodes.
    while (create_sequence_statement_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without consuming anything stops the loop.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_sequence_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // sequence_option
  private static boolean create_sequence_statement_3_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each iteration parses exactly one sequence option; a failure leaves the builder where the
    // iteration began.
    result_ = sequence_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // create_function_statement
  //   | create_index_statement
  //   | create_procedure_statement
  //   | create_role_statement
  //   | create_schema_statement
  //   | create_sequence_statement
  //   | create_synonym_statement
  //   | create_table_statement
  //   | create_trigger_statement
  //   | create_type_statement
  //   | create_view_statement
  public static boolean create_statement(final PsiBuilder builder_, final int level_) {
    // Recursion check for the CREATE dispatcher over eleven statement forms.
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    // Fails fast without CREATE, so ddl_statement can move on to DROP, ALTER, GRANT and REVOKE.
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Forms are tried in a fixed order, and the second keyword usually decides the match; the
    // function and procedure forms are delegated to DerbyPlParsing.
    result_ = DerbyPlParsing.create_function_statement(builder_, level_ + 1);
    // Each alternative here pins only after its distinguishing keyword and name, so a non-matching
    // form rolls back and does not block the later ones.
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = DerbyPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // When the chosen alternative produced a node whose type extends DERBY_CREATE_STATEMENT at
    // this offset, that node stands alone; otherwise it is wrapped in DERBY_CREATE_STATEMENT.
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DERBY_CREATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE SYNONYM synonym_reference FOR table_reference
  public static boolean create_synonym_statement(final PsiBuilder builder_, final int level_) {
    // Recursion check for CREATE SYNONYM name FOR table.
    if (!recursion_guard_(builder_, level_, "create_synonym_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE SYNONYM is matched with pin 0, then the synonym name as an SQL_SYNONYM_REFERENCE.
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_SYNONYM);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SYNONYM_REFERENCE);
    // The pin is taken after the synonym name; FOR and the target table follow.
    pinned_ = result_; // pin = 2
    // A missing FOR is reported, and the table reference is still attempted.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_FOR));
    // The target name is read as an SQL_TABLE_REFERENCE whenever the statement is pinned.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_SYNONYM_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(DERBY_CREATE_SYNONYM_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // AS query_expression WITH NO DATA
  static boolean create_table_as_select_clause(final PsiBuilder builder_, final int level_) {
    // Recursion check for the AS query WITH NO DATA form of CREATE TABLE.
    if (!recursion_guard_(builder_, level_, "create_table_as_select_clause")) return false;
    // Fails fast without AS, which lets create_table_statement_3_0 fall through to the
    // parenthesized form cheaply.
    if (!nextTokenIs(builder_, DERBY_AS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // AS pins the clause, so AS followed by a bad query is kept with an error.
    result_ = consumeToken(builder_, DERBY_AS);
    pinned_ = result_; // pin = 1
    // query_expression comes from DerbyDmlParsing; a failure is reported, and the trailing
    // keywords are still checked.
    result_ = result_ && report_error_(builder_, DerbyDmlParsing.query_expression(builder_, level_ + 1));
    // WITH NO DATA is passed to consumeTokens with a pin of -1; a gap there is reported, and the
    // clause is still kept because AS pinned it.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DERBY_WITH, DERBY_NO, DERBY_DATA)) && result_;
    // No node is made here; the clause belongs to the enclosing CREATE TABLE node.
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE TABLE table_reference ( create_table_as_select_clause | table_element_list create_table_statement_3_0_1_1 )
  public static boolean create_table_statement(final PsiBuilder builder_, final int level_) {
    // Recursion check for CREATE TABLE with either an AS query or an element list.
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE TABLE is matched with pin 0; CREATE followed by another keyword rolls back here.
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, DERBY_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // The pin is taken after the table name, so CREATE TABLE t followed by junk is still kept as a
    // statement with an error.
    pinned_ = result_; // pin = 2
    // The body must be either the AS form or a parenthesized element list; a failure leaves
    // result_ false while pinned_ keeps the node.
    result_ = result_ && create_table_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // A node of a type that extends DERBY_CREATE_TABLE_STATEMENT at the same offset replaces this
    // marker.
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(DERBY_CREATE_TABLE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // create_table_as_select_clause | table_element_list create_table_statement_3_0_1_1
  private static boolean create_table_statement_3(final PsiBuilder builder_, final int level_) {
    // Pass-through wrapper adding a guard level around the two body forms.
    if (!recursion_guard_(builder_, level_, "create_table_statement_3")) return false;
    // create_table_as_select_clause | table_element_list create_table_statement_3_0_1_1
    return create_table_statement_3_0(builder_, level_ + 1);
  }

  // create_table_as_select_clause | table_element_list create_table_statement_3_0_1_1
  private static boolean create_table_statement_3_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The AS form is tried first; it needs AS as the next token, while the element list needs '(',
    // so the two cannot both apply.
    result_ = create_table_as_select_clause(builder_, level_ + 1);
    // Falls back to the element list followed by an optional AS clause.
    if (!result_) result_ = create_table_statement_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_element_list create_table_statement_3_0_1_1
  private static boolean create_table_statement_3_0_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The parenthesized element list is required in this branch.
    result_ = table_element_list(builder_, level_ + 1);
    // The optional AS clause after the list always succeeds; CREATE TABLE t (a INT) AS ... WITH NO
    // DATA is therefore accepted as well.
    result_ = result_ && create_table_statement_3_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  // create_table_as_select_clause?
  private static boolean create_table_statement_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_1_1")) return false;
    // The clause result is ignored, so the method always reports success.
    create_table_as_select_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DERBY_CREATE DERBY_TRIGGER compound_identifier (DERBY_NO DERBY_CASCADE DERBY_BEFORE|DERBY_AFTER) (DERBY_INSERT|DERBY_DELETE|DERBY_UPDATE (DERBY_OF column_list )?) DERBY_ON compound_identifier referencing_clause? (DERBY_FOR DERBY_EACH (DERBY_ROW|DERBY_STATEMENT_TOKEN))? (DERBY_MODE DERBY_DB2SQL)? statement
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    // Recursion check for CREATE TRIGGER with timing, event, table, and optional clauses, followed
    // by the triggered statement.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    // Fails fast without CREATE.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE TRIGGER is matched with pin 0, followed by the trigger name as an
    // SQL_TRIGGER_REFERENCE.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_CREATE, DERBY_TRIGGER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    // The pin is taken after the trigger name; every later part is then attempted even when an
    // earlier one fails.
    pinned_ = result_;
    // The timing part must be AFTER or NO CASCADE BEFORE; a gap is reported, and parsing
    // continues.
    result_ = result_ && report_error_(builder_, create_trigger_statement_3(builder_, level_ + 1));
    // The event must be INSERT, DELETE or UPDATE [OF columns]; it is guarded by pinned_ so it runs
    // even after a bad timing part.
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DERBY_ON)) && result_;
    // The table the trigger is on becomes an SQL_TABLE_REFERENCE.
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    // The optional REFERENCING, FOR EACH and MODE DB2SQL parts always succeed, so their
    // report_error_ wrappers never add errors.
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    // The triggered statement is parsed by DerbyGeneratedParser.statement; it is the only required
    // part after the optional clauses.
    result_ = pinned_ && DerbyGeneratedParser.statement(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // The same-offset check avoids wrapping a compatible child node in a second trigger node.
    if (last_ != null && last_.getStartOffset() == start_ &&
      DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_TRIGGER_STATEMENT))  {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The trigger node is kept on success or once pinned, so an incomplete trigger still appears
      // as one node.
      marker_.done(DERBY_CREATE_TRIGGER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (DERBY_NO DERBY_CASCADE DERBY_BEFORE|DERBY_AFTER)
  private static boolean create_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_3")) return false;
    // Pass-through wrapper adding a guard level around the timing choice.
    return create_trigger_statement_3_0(builder_, level_ + 1);
  }

  // DERBY_NO DERBY_CASCADE DERBY_BEFORE|DERBY_AFTER
  private static boolean create_trigger_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AFTER is tried first; the BEFORE timing must be written as NO CASCADE BEFORE, and a bare
    // BEFORE matches neither branch.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_AFTER);
    if (!result_) {
      // Reached only when AFTER did not match.
      result_ = create_trigger_statement_3_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_NO DERBY_CASCADE DERBY_BEFORE
  private static boolean create_trigger_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three tokens must follow one another; a partial NO CASCADE is given back by the rollback
    // below.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_NO, DERBY_CASCADE, DERBY_BEFORE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (DERBY_INSERT|DERBY_DELETE|DERBY_UPDATE (DERBY_OF column_list )?)
  private static boolean create_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4")) return false;
    // Pass-through wrapper adding a guard level around the event choice.
    return create_trigger_statement_4_0(builder_, level_ + 1);
  }

  // DERBY_INSERT|DERBY_DELETE|DERBY_UPDATE (DERBY_OF column_list )?
  private static boolean create_trigger_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INSERT and DELETE are single tokens tried before UPDATE, which can take an optional column
    // list.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_INSERT);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_DELETE);
    }
    if (!result_) {
      // UPDATE is the last choice because it has a tail; it begins with a different token, so the
      // order does not affect matching.
      result_ = create_trigger_statement_4_0_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_UPDATE (DERBY_OF column_list )?
  private static boolean create_trigger_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_UPDATE);
    // The OF column list is optional, so UPDATE alone completes the event.
    result_ = result_ && create_trigger_statement_4_0_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (DERBY_OF column_list )?
  private static boolean create_trigger_statement_4_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0_2_1")) return false;
    // The result is ignored, and the method always returns true, making OF column_list optional.
    create_trigger_statement_4_0_2_1_0(builder_, level_ + 1);
    return true;
  }

  // DERBY_OF column_list
  private static boolean create_trigger_statement_4_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_4_0_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OF must be followed by a column list from DerbyGeneratedParser; if the list fails, OF is
    // given back as well.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_OF);
    result_ = result_ && DerbyGeneratedParser.column_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // referencing_clause?
  private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7")) return false;
    // The REFERENCING result is ignored; referencing_clause pins on REFERENCING, so its errors
    // still appear.
    referencing_clause(builder_, level_ + 1);
    return true;
  }

  // (DERBY_FOR DERBY_EACH (DERBY_ROW|DERBY_STATEMENT_TOKEN))?
  private static boolean create_trigger_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8")) return false;
    // The result of FOR EACH is ignored, so the clause is optional.
    create_trigger_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // DERBY_FOR DERBY_EACH (DERBY_ROW|DERBY_STATEMENT_TOKEN)
  private static boolean create_trigger_statement_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR EACH is matched with pin 0, and ROW or STATEMENT must follow; otherwise both tokens are
    // given back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_FOR, DERBY_EACH);
    result_ = result_ && create_trigger_statement_8_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_ROW|DERBY_STATEMENT_TOKEN
  private static boolean create_trigger_statement_8_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8_0_2")) return false;
    // Pass-through wrapper adding a guard level around the ROW-or-STATEMENT choice.
    return create_trigger_statement_8_0_2_0(builder_, level_ + 1);
  }

  // DERBY_ROW|DERBY_STATEMENT_TOKEN
  private static boolean create_trigger_statement_8_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_8_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ROW is tried first; the second choice is the DERBY_STATEMENT_TOKEN keyword.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_ROW);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_STATEMENT_TOKEN);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (DERBY_MODE DERBY_DB2SQL)?
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    // The MODE DB2SQL part is optional; its result is ignored.
    create_trigger_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // DERBY_MODE DERBY_DB2SQL
  private static boolean create_trigger_statement_9_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both MODE and DB2SQL are required when MODE is present; MODE alone is given back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_MODE, DERBY_DB2SQL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // DERBY_CREATE DERBY_TYPE compound_identifier DERBY_EXTERNAL DERBY_NAME string DERBY_LANGUAGE DERBY_JAVA
  public static boolean create_type_statement(PsiBuilder builder_, int level_) {
    // Recursion check for CREATE TYPE name EXTERNAL NAME string LANGUAGE JAVA.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_type_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE TYPE is matched with pin 0, followed by the type name as an SQL_TYPE_REFERENCE.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_CREATE, DERBY_TYPE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    // The pin is taken after the type name; the three remaining parts are each attempted and
    // reported on their own.
    pinned_ = result_;
    // EXTERNAL NAME is passed with a pin of -1; a gap is reported, and the string is still parsed.
    result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DERBY_EXTERNAL, DERBY_NAME));
    // The string literal, read by parseString, is the external class name; it runs whenever
    // pinned_ is true.
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    // LANGUAGE JAVA is the required closing pair, checked even after earlier gaps.
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DERBY_LANGUAGE, DERBY_JAVA)) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // A compatible child node at the same offset is kept instead of being wrapped again.
    if (last_ != null && last_.getStartOffset() == start_ &&
      DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_TYPE_STATEMENT))  {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_CREATE_TYPE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DERBY_CREATE DERBY_VIEW compound_identifier column_alias_list? DERBY_AS query_expression
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    // Recursion check for CREATE VIEW name [(aliases)] AS query.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE VIEW is matched with pin 0; the view name is recorded as an SQL_TABLE_REFERENCE, not
    // as a separate view reference.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_CREATE, DERBY_VIEW);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The pin is taken after the view name; the alias list, AS and the query follow.
    pinned_ = result_;
    // The alias list is optional, so its report_error_ wrapper never reports anything.
    result_ = result_ && report_error_(builder_, create_view_statement_3(builder_, level_ + 1));
    // A missing AS is reported, and the query is still parsed.
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DERBY_AS)) && result_;
    // The query comes from DerbyDmlParsing and is the last required part.
    result_ = pinned_ && DerbyDmlParsing.query_expression(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // A compatible child node at the same offset replaces this marker instead of being wrapped.
    if (last_ != null && last_.getStartOffset() == start_ &&
      DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_CREATE_VIEW_STATEMENT))  {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_CREATE_VIEW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_alias_list?
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    // The result is ignored; column_alias_list fails fast unless '(' is next.
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // create_statement | drop_statement | alter_statement | grant_statement | revoke_statement
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    // Recursion check for the top-level DDL dispatcher.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The label <ddl statement> names this rule in the error section when no statement kind fits.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    // CREATE, DROP, ALTER, GRANT and REVOKE are tried in order; each needs its own first keyword,
    // so at most one can match.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) {
      result_ = drop_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = grant_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = revoke_statement(builder_, level_ + 1);
    }
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the chosen statement already produced a node whose type extends DERBY_DDL_STATEMENT at
    // this offset, no extra wrapper is made.
    if (last_ != null && last_.getStartOffset() == start_ &&
      DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_DDL_STATEMENT))  {
      marker_.drop();
    }
    else if (result_) {
      // Otherwise the statement is wrapped in a DERBY_DDL_STATEMENT node.
      marker_.done(DERBY_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // No pin exists at this level, so false is passed as the pinned flag.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // DERBY_DEFAULT simple_expression
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    // Recursion check for DEFAULT followed by an expression.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_clause")) return false;
    // Fails fast without DEFAULT, so callers that try this as one alternative among several pay
    // nothing when it does not apply.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DEFAULT pins the rule; DEFAULT followed by a non-expression still returns true and keeps a
    // node, which ends the caller's search among alternatives.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_DEFAULT);
    pinned_ = result_; // pin = 1
    // parseSimpleExpression is called with a priority of 0 to read the default value, as in
    // DEFAULT 0 or DEFAULT CURRENT_DATE.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node type is DERBY_DEFAULT_CONSTRAINT_DEFINITION, made on success or once pinned.
      marker_.done(DERBY_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DERBY_DROP DERBY_FUNCTION compound_identifier
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    // Recursion check for DROP FUNCTION name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // consumeTokens gets pin 2 for DROP FUNCTION, and pinned_ takes its result; DROP followed by
    // another kind rolls back so drop_statement can try the next form.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DERBY_DROP, DERBY_FUNCTION);
    pinned_ = result_; // pin = 2
    // The function name becomes an SQL_FUNCTION_REFERENCE; if it is missing, the node is still
    // kept after the pin.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // The same-offset type check avoids a second node around a compatible child.
    if (last_ != null && last_.getStartOffset() == start_ &&
      DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_DROP_FUNCTION_STATEMENT))  {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_FUNCTION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DERBY_DROP DERBY_INDEX compound_identifier
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    // Recursion check for DROP INDEX name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP INDEX uses the same pin pattern as DROP FUNCTION; a match commits the statement.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DERBY_DROP, DERBY_INDEX);
    pinned_ = result_; // pin = 2
    // The index name becomes an SQL_INDEX_REFERENCE.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_DROP_INDEX_STATEMENT))  {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_INDEX_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  /* ********************************************************** */
  // DROP PROCEDURE procedure_reference
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    // Recursion check for DROP PROCEDURE name.
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP PROCEDURE pins after both keywords; the procedure name follows as an
    // SQL_PROCEDURE_REFERENCE.
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_PROCEDURE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // This call to type_extends_ uses the static import, which resolves to
    // DerbyGeneratedParser.type_extends_ as in the other statements.
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_PROCEDURE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_PROCEDURE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP ROLE role_reference
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    // Recursion check for DROP ROLE name.
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP ROLE pins after both keywords, and the role name follows as an SQL_ROLE_REFERENCE.
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_ROLE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_ROLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP SCHEMA schema_reference RESTRICT
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    // Recursion check for DROP SCHEMA name RESTRICT.
    if (!recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP SCHEMA pins after both keywords.
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_SCHEMA);
    pinned_ = result_;
    // A missing schema name is reported, and RESTRICT is still checked.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE));
    // RESTRICT is required for this statement; without it result_ is false, while the pin keeps
    // the node.
    result_ = pinned_ && consumeToken(builder_, DERBY_RESTRICT) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP SEQUENCE sequence_reference RESTRICT
  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    // Recursion check for DROP SEQUENCE name RESTRICT.
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP SEQUENCE pins after both keywords.
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_SEQUENCE);
    pinned_ = result_;
    // The sequence name is reported if missing, and RESTRICT is still required afterwards.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE));
    // Like DROP SCHEMA and DROP TYPE, this statement requires the trailing RESTRICT.
    result_ = pinned_ && consumeToken(builder_, DERBY_RESTRICT) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_SEQUENCE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_SEQUENCE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // drop_function_statement | drop_index_statement | drop_procedure_statement | drop_role_statement
  //                                  | drop_schema_statement | drop_sequence_statement | drop_synonym_statement | drop_table_statement
  //                                  | drop_trigger_statement | drop_type_statement | drop_view_statement
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    // Recursion check for the DROP dispatcher over eleven object kinds.
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    // Fails fast without DROP, so ddl_statement can move on to ALTER, GRANT and REVOKE.
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each alternative pins only after DROP and its own kind keyword, so a mismatch in the second
    // keyword rolls back and the next kind is tried; once, for example, DROP TABLE has matched, no
    // later kind is attempted.
    result_ = drop_function_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_type_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // A compatible node produced by the chosen alternative at this offset is kept instead of being
    // wrapped in DERBY_DROP_STATEMENT.
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DERBY_DROP_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // DROP SYNONYM synonym_reference
  public static boolean drop_synonym_statement(PsiBuilder builder_, int level_) {
    // Recursion check for DROP SYNONYM name.
    if (!recursion_guard_(builder_, level_, "drop_synonym_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP SYNONYM pins after both keywords, followed by the synonym name.
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_SYNONYM);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SYNONYM_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_SYNONYM_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_SYNONYM_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP TABLE table_reference
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    // Recursion check for DROP TABLE name.
    if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP TABLE pins after both keywords; no RESTRICT or CASCADE is read after the name.
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_TABLE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP TRIGGER trigger_reference
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    // Recursion check for DROP TRIGGER name.
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP TRIGGER pins after both keywords, followed by an SQL_TRIGGER_REFERENCE.
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_TRIGGER);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_TRIGGER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_TRIGGER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP TYPE type_reference RESTRICT
  public static boolean drop_type_statement(PsiBuilder builder_, int level_) {
    // Recursion check for DROP TYPE name RESTRICT.
    if (!recursion_guard_(builder_, level_, "drop_type_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP TYPE pins after both keywords.
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_TYPE);
    pinned_ = result_;
    // A missing type name is reported, and RESTRICT is still checked.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
    // RESTRICT is required for DROP TYPE, as for DROP SCHEMA and DROP SEQUENCE.
    result_ = pinned_ && consumeToken(builder_, DERBY_RESTRICT) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_TYPE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_TYPE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP VIEW table_reference
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    // Recursion check for DROP VIEW name.
    if (!recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP VIEW pins after both keywords; the view name is read as an SQL_TABLE_REFERENCE,
    // matching CREATE VIEW.
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_VIEW);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), DERBY_DROP_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_DROP_VIEW_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // FETCH (FIRST | NEXT) (rows_only | fetch_first_clause_2_0_1_0 rows_only)
  static boolean fetch_first_clause(PsiBuilder builder_, int level_) {
    // Recursion check for the FETCH FIRST/NEXT row-limit clause.
    if (!recursion_guard_(builder_, level_, "fetch_first_clause")) return false;
    // Fails fast without FETCH.
    if (!nextTokenIs(builder_, DERBY_FETCH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // FETCH pins the clause, so FETCH followed by anything unexpected is kept with an error.
    result_ = consumeToken(builder_, DERBY_FETCH);
    pinned_ = result_;
    // FIRST or NEXT is reported if missing, and the row part is still attempted.
    result_ = result_ && report_error_(builder_, fetch_first_clause_1(builder_, level_ + 1));
    // The row part runs whenever FETCH pinned the clause; no node is made here.
    result_ = pinned_ && fetch_first_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (FIRST | NEXT)
  private static boolean fetch_first_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_first_clause_1")) return false;
    // Pass-through wrapper adding a guard level around FIRST or NEXT.
    return fetch_first_clause_1_0(builder_, level_ + 1);
  }

  // FIRST | NEXT
  private static boolean fetch_first_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_first_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FIRST and NEXT are interchangeable here; either single token satisfies the rule.
    result_ = consumeToken(builder_, DERBY_FIRST);
    if (!result_) result_ = consumeToken(builder_, DERBY_NEXT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (rows_only | fetch_first_clause_2_0_1_0 rows_only)
  private static boolean fetch_first_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_first_clause_2")) return false;
    // Pass-through wrapper adding a guard level around the two row-count forms.
    return fetch_first_clause_2_0(builder_, level_ + 1);
  }

  // rows_only | fetch_first_clause_2_0_1_0 rows_only
  private static boolean fetch_first_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_first_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ROW(S) ONLY without a count is tried first; for FETCH NEXT 10 ROWS ONLY it fails on 10, and
    // the second branch reads 10 as an expression.
    result_ = rows_only(builder_, level_ + 1);
    if (!result_) result_ = fetch_first_clause_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // fetch_first_clause_2_0_1_0 rows_only
  private static boolean fetch_first_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_first_clause_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The count expression is optional in this branch; its helper always returns true.
    result_ = fetch_first_clause_2_0_1_0(builder_, level_ + 1);
    // ROW or ROWS followed by ONLY must come after the optional count.
    result_ = result_ && rows_only(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <simple expression>?
  private static boolean fetch_first_clause_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_2_0_1_0")) {
      return false;
    }
    // The expression result is ignored, so a missing count still lets rows_only be tried.
    SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    return true;
  }

  /* ********************************************************** */
  // <constraint_name> FOREIGN KEY <column_list_as_ref_list> <foreign_key_references_clause>
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    // Recursion check for the table-level FOREIGN KEY constraint with an optional name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) {
      return false;
    }
    // Early exit when neither CONSTRAINT nor FOREIGN is next; replaceVariants decides the return
    // in that case.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_CONSTRAINT)
     && !SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_FOREIGN)
     && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<foreign key definition>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<foreign key definition>");
    // The optional constraint name is read first and always succeeds.
    result_ = constraint_name(builder_, level_ + 1);
    // consumeTokens gets pin 1 for FOREIGN KEY, and its result becomes the pin for the rest of the
    // rule.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, DerbyTypes.DERBY_FOREIGN, DerbyTypes.DERBY_KEY);
    pinned_ = result_; // pin = 2
    // The local column list is reported if missing, and REFERENCES is still parsed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // The REFERENCES clause runs whenever FOREIGN KEY pinned the rule.
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // A DERBY_FOREIGN_KEY_DEFINITION node is made on success or once pinned; the column-level
      // form uses a different node type.
      marker_.done(DerbyTypes.DERBY_FOREIGN_KEY_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // REFERENCES <table_opt_column_list> <foreign_key_references_clause_2>
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    // Recursion check for REFERENCES table [(columns)] [actions].
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) {
      return false;
    }
    // Fails fast unless REFERENCES is next; column_foreign_key_definition and
    // foreign_key_definition both depend on this.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_REFERENCES)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // REFERENCES pins the clause, so a missing target table is reported without undoing
    // REFERENCES.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_REFERENCES);
    pinned_ = result_; // pin = 1
    // table_opt_column_list from DerbyGeneratedParser reads the target table and its optional
    // columns.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, DerbyGeneratedParser.table_opt_column_list(builder_, level_ + 1));
    // The action rules are optional; their helper always returns true.
    result_ = pinned_ && foreign_key_references_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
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
    // The result is ignored, so the actions are optional.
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
    // At most two action rules are read, one required here and one optional after it; for example,
    // ON DELETE CASCADE ON UPDATE RESTRICT.
    result_ = action_rule_option(builder_, level_ + 1);
    // If the first action fails, nothing is consumed, because action_rule_option rolls back its
    // own ON.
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
    // The second action is optional; its result is ignored.
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // GENERATED (ALWAYS | BY DEFAULT) AS IDENTITY <generated_column_spec_4>
  static boolean generated_column_spec(PsiBuilder builder_, int level_) {
    // Recursion check for an identity column: GENERATED ALWAYS or BY DEFAULT AS IDENTITY with
    // optional settings.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec")) {
      return false;
    }
    // Fails fast without GENERATED.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_GENERATED)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // There is no pin, so any mismatch rolls back all of GENERATED; this lets column_option fall
    // through to generation_clause for GENERATED ALWAYS AS (expr).
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_GENERATED);
    result_ = result_ && generated_column_spec_1(builder_, level_ + 1);
    // AS IDENTITY is required right after ALWAYS or BY DEFAULT.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_AS, DerbyTypes.DERBY_IDENTITY);
    // The parenthesized START WITH and INCREMENT BY settings are optional.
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
    // Pass-through wrapper adding a guard level around ALWAYS or BY DEFAULT.
    return generated_column_spec_1_0(builder_, level_ + 1);
  }

  // ALWAYS | BY DEFAULT
  private static boolean generated_column_spec_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALWAYS is a single token and is tried before the two-token BY DEFAULT.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ALWAYS);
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
    // BY and DEFAULT must both appear; BY alone is given back.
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
    // The result is ignored, making the settings optional.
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
    // '(' START WITH number, an optional INCREMENT BY part, and ')' are all required once this
    // branch is taken, and any gap rolls the whole group back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_START, DerbyTypes.DERBY_WITH);
    // The start value is read by parseNumber; for example, (START WITH 1, INCREMENT BY 1).
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // The INCREMENT BY part is optional; its helper always returns true.
    result_ = result_ && generated_column_spec_4_0_4(builder_, level_ + 1);
    // Without the closing parenthesis the whole settings group is rolled back, and the identity
    // spec still succeeds without it.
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
    // The result is ignored, so the comma-INCREMENT part is optional.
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
    // The comma, INCREMENT BY and a number are all required; a lone comma is given back.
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
    // Recursion check for a computed column: GENERATED ALWAYS AS (expression).
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generation_clause")) {
      return false;
    }
    // Fails fast without GENERATED.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_GENERATED)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // consumeTokens gets pin 1 for the three leading keywords; once they match, pinned_ commits
    // the clause.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DerbyTypes.DERBY_GENERATED, DerbyTypes.DERBY_ALWAYS, DerbyTypes.DERBY_AS);
    pinned_ = result_; // pin = 1
    // A missing '(' is reported, and the expression is still parsed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LEFT_PAREN));
    // The expression is reported if missing, and the closing parenthesis is still checked.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    // The closing parenthesis is required but, after the pin, its absence only records an error.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // No node is made here; the tokens belong to the column definition node.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // EXECUTE ON <grant_execute_2> <call_ref> <grant_execute_4>
  static boolean grant_execute(PsiBuilder builder_, int level_) {
    // Recursion check for EXECUTE ON FUNCTION or PROCEDURE name [parameters].
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute")) {
      return false;
    }
    // Fails fast without EXECUTE, so privilege_spec can try the other privilege forms cheaply.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_EXECUTE)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // There is no pin: if anything after EXECUTE ON fails, the whole grant form is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_EXECUTE, DerbyTypes.DERBY_ON);
    result_ = result_ && grant_execute_2(builder_, level_ + 1);
    // The routine name is read as an SQL_ANY_CALLABLE_REFERENCE, whether the keyword was FUNCTION
    // or PROCEDURE.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE);
    // The parameter list is optional and comes from DerbyPlParsing.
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
    // Pass-through wrapper adding a guard level around FUNCTION or PROCEDURE.
    return grant_execute_2_0(builder_, level_ + 1);
  }

  // FUNCTION | PROCEDURE
  private static boolean grant_execute_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FUNCTION is tried first, then PROCEDURE.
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
    // The parameter list result is ignored, so the method always returns true.
    DerbyPlParsing.parameter_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // GRANT <privilege_spec> TO <grantees>
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    // Recursion check for GRANT privileges TO grantees.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) {
      return false;
    }
    // Fails fast without GRANT.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_GRANT)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_GRANT);
    // privilege_spec must match before the statement pins; GRANT followed by an unknown privilege
    // rolls back completely.
    result_ = result_ && privilege_spec(builder_, level_ + 1);
    // The pin is taken after the privilege part, so later gaps in TO or the grantees are reported
    // while the statement node is kept.
    pinned_ = result_; // pin = 2
    // A missing TO is reported, and the grantee list is still parsed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_TO));
    result_ = pinned_ && grantees(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // A compatible child node at this offset replaces the wrapper.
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
    // Recursion check for table privileges ON [TABLE] name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_table")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // table_privileges comes first; because it is tried before grant_execute, grant_usage and
    // role_list, a table privilege keyword is never read as a role name.
    result_ = table_privileges(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ON);
    // TABLE is optional between ON and the name.
    result_ = result_ && grant_table_2(builder_, level_ + 1);
    // The table name becomes an SQL_TABLE_REFERENCE; without it, all of the privilege tokens are
    // rolled back.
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
    // TABLE is optional; the result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_TABLE);
    return true;
  }

  /* ********************************************************** */
  // USAGE ON <grant_usage_2>
  static boolean grant_usage(PsiBuilder builder_, int level_) {
    // Recursion check for USAGE ON SEQUENCE name or USAGE ON TYPE name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_usage")) {
      return false;
    }
    // Fails fast without USAGE.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_USAGE)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // USAGE ON is matched with pin 0; the object kind and its name must follow.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_USAGE, DerbyTypes.DERBY_ON);
    // If neither SEQUENCE nor TYPE fits, USAGE ON is rolled back as well.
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
    // Pass-through wrapper adding a guard level around the SEQUENCE-or-TYPE choice.
    return grant_usage_2_0(builder_, level_ + 1);
  }

  // SEQUENCE <sequence ref> | TYPE <type>
  private static boolean grant_usage_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_usage_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SEQUENCE is tried first, then TYPE; each branch needs its own keyword.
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
    // The sequence name becomes an SQL_SEQUENCE_REFERENCE; without it, SEQUENCE is given back.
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
    // The type name becomes an SQL_TYPE_REFERENCE; without it, TYPE is given back.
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
    // Recursion check for one grantee: PUBLIC or a role name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PUBLIC is tried before the role reference, so it is read as the keyword and not as a role
    // named PUBLIC.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_PUBLIC);
    if (!result_) {
      // Any other name becomes an SQL_ROLE_REFERENCE.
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
    // Recursion check for a comma-separated list of grantees.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first grantee is required; without it the list fails and nothing is consumed.
    result_ = grantee(builder_, level_ + 1);
    // Further grantees are optional; that helper always returns true.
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
    // Recursion check for the zero-or-more loop of comma-grantee pairs.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees_1")) {
      return false;
    }
    // Offset tracking for the no-progress check of the loop.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // The loop ends at the first pair that fails, normally at a token that is not a comma.
      if (!grantees_1_0(builder_, level_ + 1)) {
        break;
      }
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop when a pair succeeded without consuming input.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grantees_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // <grantees_1_0_0>
  private static boolean grantees_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees_1_0")) {
      return false;
    }
    // Pass-through wrapper adding a guard level around one comma-grantee pair.
    return grantees_1_0_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // COMMA grantee
  private static boolean grantees_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantees_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // There is no pin: a trailing comma without a grantee is given back, and the loop ends before
    // it.
    result_ = consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && grantee(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN number RIGHT_PAREN
  static boolean length_definition(PsiBuilder builder_, int level_) {
    // Recursion check for '(' number ')', used for type lengths such as VARCHAR(20).
    if (!recursion_guard_(builder_, level_, "length_definition")) return false;
    // Fails fast unless '(' is next, so optional uses such as FLOAT and CHAR without a length skip
    // this cheaply.
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // '(' pins the length, so '(' followed by a non-number is kept with an error.
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    // A missing number is reported, and the closing parenthesis is still checked.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The closing parenthesis is required; after the pin, its absence only records an error.
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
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
  // OFFSET simple_expression row_rows
  static boolean offset_clause(PsiBuilder builder_, int level_) {
    // Recursion check for OFFSET expression ROW or ROWS.
    if (!recursion_guard_(builder_, level_, "offset_clause")) return false;
    // Fails fast without OFFSET.
    if (!nextTokenIs(builder_, DERBY_OFFSET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // OFFSET pins the clause; the count expression and the ROW or ROWS keyword follow.
    result_ = consumeToken(builder_, DERBY_OFFSET);
    pinned_ = result_;
    // The count is reported if missing, and the ROW or ROWS keyword is still checked; for example,
    // OFFSET 10 ROWS.
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    // row_rows is required, and it runs whenever OFFSET pinned the clause.
    result_ = pinned_ && row_rows(builder_, level_ + 1) && result_;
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
  // ORDER BY order_expression (COMMA order_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    // Recursion check for ORDER BY with one or more ordering expressions.
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    // Fails fast without ORDER.
    if (!nextTokenIs(builder_, DERBY_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // consumeTokens gets pin 1 for ORDER BY, and its result becomes pinned_.
    result_ = consumeTokens(builder_, 1, DERBY_ORDER, DERBY_BY);
    pinned_ = result_;
    // The first ordering expression is reported if missing, and the comma-separated rest is still
    // attempted.
    result_ = result_ && report_error_(builder_, order_expression(builder_, level_ + 1));
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Unlike the other clause helpers in this class, this one builds a DERBY_ORDER_BY_CLAUSE
      // node, made on success or once pinned.
      marker_.done(DERBY_ORDER_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    // Recursion check for the zero-or-more loop of comma-expression pairs.
    if (!recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Pairs are read until one fails, usually at the first token that is not a comma.
    while (order_by_clause_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop when a pair succeeded without consuming input.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "order_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    // Pass-through wrapper adding a guard level around one comma-expression pair.
    return order_by_clause_3_0_0(builder_, level_ + 1);
  }

  private static boolean order_by_clause_3_0_0(PsiBuilder builder_, int level_) {
    // Recursion check for one comma followed by an ordering expression.
    if (!recursion_guard_(builder_, level_, "order_by_clause_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_COMMA);
    // There is no pin: a comma without an expression is given back, so a trailing comma ends the
    // list.
    result_ = result_ && order_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // simple_expression (ASC | DESC)? (NULLS (FIRST | LAST))?
  static boolean order_expression(PsiBuilder builder_, int level_) {
    // Recursion check for one ordering item.
    if (!recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The expression is required and read with priority 0; for example, a DESC NULLS LAST has a as
    // the expression.
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    // The direction and the null placement are both optional, and their helpers always return
    // true.
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ASC | DESC)?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1")) return false;
    // The direction result is ignored, so ASC or DESC is optional.
    order_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // (ASC | DESC)
  private static boolean order_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1_0")) return false;
    // Pass-through wrapper adding a guard level around ASC or DESC.
    return order_expression_1_0_0(builder_, level_ + 1);
  }

  // ASC | DESC
  private static boolean order_expression_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ASC is tried first, then DESC.
    result_ = consumeToken(builder_, DERBY_ASC);
    if (!result_) result_ = consumeToken(builder_, DERBY_DESC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (NULLS (FIRST | LAST))?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2")) return false;
    // The null-placement result is ignored, so NULLS FIRST or LAST is optional.
    order_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // (NULLS (FIRST | LAST))
  private static boolean order_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0")) return false;
    // Pass-through wrapper adding a guard level around the NULLS part.
    return order_expression_2_0_0(builder_, level_ + 1);
  }

  // NULLS (FIRST | LAST)
  private static boolean order_expression_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // NULLS must be followed by FIRST or LAST; a lone NULLS is given back by the rollback below.
    result_ = consumeToken(builder_, DERBY_NULLS);
    result_ = result_ && order_expression_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FIRST | LAST
  private static boolean order_expression_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0_0_1")) return false;
    // Pass-through wrapper adding a guard level around FIRST or LAST.
    return order_expression_2_0_0_1_0(builder_, level_ + 1);
  }

  private static boolean order_expression_2_0_0_1_0(PsiBuilder builder_, int level_) {
    // Recursion check for FIRST or LAST after NULLS.
    if (!recursion_guard_(builder_, level_, "order_expression_2_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // FIRST is tried before LAST; either one completes the placement.
    result_ = consumeToken(builder_, DERBY_FIRST);
    if (!result_) result_ = consumeToken(builder_, DERBY_LAST);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // constraint_name PRIMARY KEY column_list_as_ref_list
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    // Recursion check for the table-level PRIMARY KEY constraint with a column list.
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // Early exit when neither CONSTRAINT nor PRIMARY is next; replaceVariants decides the return
    // in that case.
    if (!nextTokenIs(builder_, DERBY_CONSTRAINT) && !nextTokenIs(builder_, DERBY_PRIMARY)
        && replaceVariants(builder_, 2, "<primary key definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<primary key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    // consumeTokens gets pin 1 for PRIMARY KEY, and its result becomes pinned_.
    result_ = result_ && consumeTokens(builder_, 1, DERBY_PRIMARY, DERBY_KEY);
    pinned_ = result_;
    // The column list is required, but after the pin its absence leaves the node in place with an
    // error.
    result_ = result_ && DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node type DERBY_PRIMARY_KEY_DEFINITION differs from the column-level
      // DERBY_COLUMN_PRIMARY_KEY_DEFINITION.
      marker_.done(DERBY_PRIMARY_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // grant_table | grant_execute | grant_usage | role_list
  static boolean privilege_spec(PsiBuilder builder_, int level_) {
    // Recursion check for the privilege part shared by GRANT and REVOKE.
    if (!recursion_guard_(builder_, level_, "privilege_spec")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Table privileges, EXECUTE, USAGE and role names are tried in that order; the role list is
    // last and accepts any name, so it serves as the fallback.
    result_ = grant_table(builder_, level_ + 1);
    if (!result_) result_ = grant_execute(builder_, level_ + 1);
    if (!result_) result_ = grant_usage(builder_, level_ + 1);
    // role_list pins on its first role reference, so a name here ends the search even if the list
    // is malformed.
    if (!result_) result_ = role_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // REFERENCING trigger_variable_definition+
  static boolean referencing_clause(PsiBuilder builder_, int level_) {
    // Recursion check for REFERENCING followed by one or more transition variables.
    if (!recursion_guard_(builder_, level_, "referencing_clause")) return false;
    // Fails fast without REFERENCING, which keeps the optional clause in CREATE TRIGGER cheap to
    // skip.
    if (!nextTokenIs(builder_, DERBY_REFERENCING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // REFERENCING pins the clause; at least one variable definition must follow.
    result_ = consumeToken(builder_, DERBY_REFERENCING);
    pinned_ = result_;
    // With no valid definition after REFERENCING, result_ is false, but the pin keeps the keyword
    // consumed.
    result_ = result_ && referencing_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // trigger_variable_definition+
  private static boolean referencing_clause_1(PsiBuilder builder_, int level_) {
    // Recursion check for the one-or-more loop of trigger variable definitions.
    if (!recursion_guard_(builder_, level_, "referencing_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first definition is required; for example, REFERENCING OLD AS o NEW AS n yields two
    // DERBY_VARIABLE_DEFINITION nodes.
    result_ = trigger_variable_definition(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // The loop runs only while the first definition succeeded and each further one parses.
    while (result_ && trigger_variable_definition(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop when a definition succeeded without consuming input.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "referencing_clause_1");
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

  /* ********************************************************** */
  // REVOKE privilege_spec FROM grantees (RESTRICT?)
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    // Recursion check for REVOKE privileges FROM grantees [RESTRICT].
    if (!recursion_guard_(builder_, level_, "revoke_statement")) return false;
    // Fails fast without REVOKE.
    if (!nextTokenIs(builder_, DERBY_REVOKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_REVOKE);
    // privilege_spec must match before the statement pins, as in GRANT.
    result_ = result_ && privilege_spec(builder_, level_ + 1);
    pinned_ = result_;
    // A missing FROM is reported, and the grantee list is still parsed.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_FROM));
    result_ = pinned_ && report_error_(builder_, grantees(builder_, level_ + 1)) && result_;
    // RESTRICT is optional; its helper always returns true.
    result_ = pinned_ && revoke_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker(): null;
    // The same-offset check is written in negated form: when no compatible child node exists, the
    // marker is rolled back or completed; otherwise it is dropped.
    if (last_ == null || last_.getStartOffset() != start_ ||
        !DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_REVOKE_STATEMENT)) {
      if (!result_ && !pinned_) {
        marker_.rollbackTo();
      }
      else {
        marker_.done(DERBY_REVOKE_STATEMENT);
      }
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RESTRICT?
  private static boolean revoke_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement_4")) return false;
    // RESTRICT is optional; the result is ignored.
    consumeToken(builder_, DERBY_RESTRICT);
    return true;
  }

  /* ********************************************************** */
  // sql_role_reference (COMMA sql_role_reference)*
  static boolean role_list(PsiBuilder builder_, int level_) {
    // Recursion check for a comma-separated list of role names, the role-granting form of
    // privileges.
    if (!recursion_guard_(builder_, level_, "role_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first role reference pins the list, so a name followed by a malformed continuation is
    // kept with an error.
    result_ = parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    pinned_ = result_;
    // More roles are optional; that helper always returns true.
    result_ = result_ && role_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA sql_role_reference)*
  private static boolean role_list_1(PsiBuilder builder_, int level_) {
    // Recursion check for the zero-or-more loop of comma-role pairs.
    if (!recursion_guard_(builder_, level_, "role_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Pairs are read until one fails.
    while (role_list_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop when a pair succeeded without consuming input.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "role_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA sql_role_reference
  private static boolean role_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_list_1_0")) return false;
    // Pass-through wrapper adding a guard level around one comma-role pair.
    return role_list_1_0_0(builder_, level_ + 1);
  }

  private static boolean role_list_1_0_0(PsiBuilder builder_, int level_) {
    // Recursion check for one comma followed by a role name.
    if (!recursion_guard_(builder_, level_, "role_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Unlike the grantee list, the comma pins this pair, so a trailing comma without a name is
    // kept with an error.
    result_ = consumeToken(builder_, DERBY_COMMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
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
  // ROWS | ROW
  static boolean row_rows(PsiBuilder builder_, int level_) {
    // Recursion check for the ROW or ROWS keyword.
    if (!recursion_guard_(builder_, level_, "row_rows")) return false;
    // Fails fast unless ROW or ROWS is next.
    if (!nextTokenIs(builder_, DERBY_ROW) && !nextTokenIs(builder_, DERBY_ROWS)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ROWS is tried first, then ROW; either single token satisfies the rule.
    result_ = consumeToken(builder_, DERBY_ROWS);
    if (!result_) result_ = consumeToken(builder_, DERBY_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // row_rows ONLY
  static boolean rows_only(PsiBuilder builder_, int level_) {
    // Recursion check for ROW or ROWS followed by ONLY, the end of a FETCH clause.
    if (!recursion_guard_(builder_, level_, "rows_only")) return false;
    // Fails fast unless ROW or ROWS is next, so the count branch of fetch_first_clause is reached
    // quickly when a number comes first.
    if (!nextTokenIs(builder_, DERBY_ROW) && !nextTokenIs(builder_, DERBY_ROWS)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = row_rows(builder_, level_ + 1);
    // ONLY is required; without it, the ROW or ROWS token is given back.
    result_ = result_ && consumeToken(builder_, DERBY_ONLY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  /**
   * Recovery parser passed to the error section of table_element; it calls
   * DerbyGeneratedParser.comma_paren_semicolon_recover one level deeper.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return DerbyGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  }
  ;

  /**
   * Type name fallback: DerbyGeneratedParser.not_reserved_keyword must succeed before a user type
   * reference is read.
   */
  static boolean safe_type_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "safe_type_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If not_reserved_keyword fails, no type reference is attempted, and nothing is consumed.
    result_ = DerbyGeneratedParser.not_reserved_keyword(builder_, level_ + 1);
    // The type name becomes an SQL_TYPE_REFERENCE; any failure rolls back both steps together.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional precision and scale: DECIMAL, DECIMAL(10) and DECIMAL(10,2) are all accepted, because
   * this wrapper always returns true.
   */
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    // The inner result is ignored; the inner rule is pinned on '(', so its errors still show.
    scale_and_precision_inner(builder_, level_ + 1);
    return true;
  }

  /**
   * Recursion check for '(' precision [',' scale] ')'.
   */
  static boolean scale_and_precision_inner(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_inner")) return false;
    // Fails fast unless '(' is next, so the bare type form costs nothing.
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // '(' pins the group; a number, the optional scale and ')' follow.
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    // A missing precision is reported, and the scale and ')' are still attempted.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The comma and scale are optional, so that report_error_ wrapper never reports.
    result_ = pinned_ && report_error_(builder_, scale_and_precision_inner_2(builder_, level_ + 1)) && result_;
    // The closing parenthesis is required; after the pin, its absence only records an error.
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (DERBY_COMMA parseNumber)?
  private static boolean scale_and_precision_inner_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_inner_2")) return false;
    // The result is ignored, making the scale optional.
    scale_and_precision_inner_2_0(builder_, level_ + 1);
    return true;
  }

  // DERBY_COMMA parseNumber
  private static boolean scale_and_precision_inner_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_inner_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma must be followed by a number; a lone comma is given back.
    result_ = consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Recursion check for the part after CREATE SCHEMA.
   */
  static boolean schema_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The AUTHORIZATION-only form is tried first; for example, CREATE SCHEMA AUTHORIZATION u.
    result_ = authorization_clause(builder_, level_ + 1);
    // Otherwise a schema name with an optional AUTHORIZATION clause; for example, CREATE SCHEMA s
    // AUTHORIZATION u.
    if (!result_) result_ = schema_name_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // schema reference authorization_clause?
  private static boolean schema_name_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The schema name becomes an SQL_SCHEMA_REFERENCE.
    result_ = parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    // The AUTHORIZATION clause after the name is optional; its helper always returns true.
    result_ = result_ && schema_name_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // authorization_clause?
  private static boolean schema_name_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name_1_1")) return false;
    // The result is ignored; authorization_clause fails fast without AUTHORIZATION.
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Recursion check for one sequence option, wrapped in its own DERBY_SEQUENCE_OPTION node.
   */
  public static boolean sequence_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The label <sequence option> names this rule in the error section when no option fits.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<sequence option>");
    // Nine options are tried in order. NO MAXVALUE, NO MINVALUE and NO CYCLE all start with NO and
    // rely on rollback; for NO CYCLE, two NO forms read NO and give it back, the CYCLE form fails
    // on NO, and the last form matches.
    result_ = sequence_option_0(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_1(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_2(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_3(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_4(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_5(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_6(builder_, level_ + 1);
    // CYCLE is a single token and is matched directly, without a helper method.
    if (!result_) result_ = consumeToken(builder_, DERBY_CYCLE);
    if (!result_) result_ = sequence_option_8(builder_, level_ + 1);
    // Each successful option becomes one node; failure rolls back, and create_sequence_statement_3
    // ends its loop.
    if (result_) {
      marker_.done(DERBY_SEQUENCE_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    // No pin exists at this level, so false is passed as the pinned flag.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // DERBY_AS type_element
  private static boolean sequence_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AS followed by a data type, as in AS BIGINT; both are required.
    result_ = consumeToken(builder_, DERBY_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_START DERBY_WITH parseNumber
  private static boolean sequence_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // START WITH is matched with pin 0, followed by a number.
    result_ = consumeTokens(builder_, 0, DERBY_START, DERBY_WITH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_INCREMENT DERBY_BY parseNumber
  private static boolean sequence_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INCREMENT BY is matched with pin 0, followed by a number.
    result_ = consumeTokens(builder_, 0, DERBY_INCREMENT, DERBY_BY);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_MAXVALUE parseNumber
  private static boolean sequence_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MAXVALUE must be followed by a number; the NO MAXVALUE form is a separate option.
    result_ = consumeToken(builder_, DERBY_MAXVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_NO DERBY_MAXVALUE
  private static boolean sequence_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NO MAXVALUE: both tokens are required, and a lone NO is given back.
    result_ = consumeTokens(builder_, 0, DERBY_NO, DERBY_MAXVALUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_MINVALUE parseNumber
  private static boolean sequence_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MINVALUE must be followed by a number.
    result_ = consumeToken(builder_, DERBY_MINVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_NO DERBY_MINVALUE
  private static boolean sequence_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NO MINVALUE: both tokens are required, and a lone NO is given back.
    result_ = consumeTokens(builder_, 0, DERBY_NO, DERBY_MINVALUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_NO DERBY_CYCLE
  private static boolean sequence_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NO CYCLE, the last option tried.
    result_ = consumeTokens(builder_, 0, DERBY_NO, DERBY_CYCLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Recursion check for the four table-level constraint forms, which all allow an optional
   * CONSTRAINT name.
   */
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CHECK, UNIQUE, PRIMARY KEY and FOREIGN KEY are tried in order; the non-matching ones give
    // back the shared constraint name through their own rollback.
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Recursion check for one entry inside CREATE TABLE's parentheses.
   */
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The _SECTION_RECOVER_ label marks this section as one with recovery; the recovery parser is
    // supplied when the section is closed.
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    // Constraints are tried first, because column_definition needs only an identifier and accepts
    // it with nothing after it.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // comma_paren_semicolon_recover_parser_ is passed on exit, so recovery after a broken element
    // is decided by DerbyGeneratedParser.comma_paren_semicolon_recover.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  /**
   * Recursion check for the parenthesized list of table elements.
   */
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    // Fails fast unless '(' is next, so create_table_statement_3_0 can tell the list form from the
    // AS form.
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // '(' pins the list; the first element, the further elements and ')' follow.
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    // The first element is reported if missing, and the rest of the list is still attempted.
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    // The closing parenthesis is required; after the pin, its absence only records an error.
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (table_element_list_2_0)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    // Recursion check for the zero-or-more loop of comma-element pairs.
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Pairs are read until one fails, normally at ')'.
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop when a pair succeeded without consuming input.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_element_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // table_element_list_2_0_0
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    // Pass-through wrapper adding a guard level around one comma-element pair.
    return table_element_list_2_0_0(builder_, level_ + 1);
  }

  // DERBY_COMMA table_element
  private static boolean table_element_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma pins the pair, so a comma followed by a bad element still counts as progress, and
    // the loop goes on.
    result_ = consumeToken(builder_, DERBY_COMMA);
    pinned_ = result_;
    // The element is parsed inside its recovery section, which decides how far to skip on failure.
    result_ = result_ && table_element(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Recursion check for one table privilege keyword, with an optional column list where allowed.
   */
  static boolean table_privilege(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DELETE, INSERT, REFERENCES, SELECT, TRIGGER and UPDATE are tried in that order; only
    // REFERENCES, SELECT and UPDATE take a column list.
    result_ = consumeToken(builder_, DERBY_DELETE);
    if (!result_) result_ = consumeToken(builder_, DERBY_INSERT);
    if (!result_) result_ = table_privilege_2(builder_, level_ + 1);
    if (!result_) result_ = table_privilege_3(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DERBY_TRIGGER);
    if (!result_) result_ = table_privilege_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_REFERENCES table_privilege_2_1
  private static boolean table_privilege_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // REFERENCES followed by an optional column list.
    result_ = consumeToken(builder_, DERBY_REFERENCES);
    result_ = result_ && table_privilege_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean table_privilege_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_2_1")) return false;
    // The column list result is ignored, so the list is optional.
    DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // DERBY_SELECT table_privilege_3_1
  private static boolean table_privilege_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SELECT followed by an optional column list, as in SELECT (a, b).
    result_ = consumeToken(builder_, DERBY_SELECT);
    result_ = result_ && table_privilege_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean table_privilege_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_3_1")) return false;
    // The column list result is ignored, so the list is optional.
    DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // DERBY_UPDATE table_privilege_5_1
  private static boolean table_privilege_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UPDATE followed by an optional column list.
    result_ = consumeToken(builder_, DERBY_UPDATE);
    result_ = result_ && table_privilege_5_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean table_privilege_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_5_1")) return false;
    // The column list result is ignored, so the list is optional.
    DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /**
   * Recursion check for ALL PRIVILEGES or a comma-separated list of privileges.
   */
  static boolean table_privileges(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privileges")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL PRIVILEGES is tried first; ALL is not a table_privilege keyword, so the list form cannot
    // match it.
    result_ = table_privileges_0(builder_, level_ + 1);
    if (!result_) result_ = table_privileges_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_ALL DERBY_PRIVILEGES
  private static boolean table_privileges_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privileges_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL and PRIVILEGES must both appear; ALL alone is given back.
    result_ = consumeTokens(builder_, 0, DERBY_ALL, DERBY_PRIVILEGES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  // table_privilege ('COMMA' table_privilege)*
  private static boolean table_privileges_1(PsiBuilder builder_, int level_) {
    // Recursion check for a first privilege followed by comma-privilege pairs.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_privileges_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first privilege is required; for example, SELECT, UPDATE (c) gives two privileges.
    result_ = table_privilege(builder_, level_ + 1);
    // Further privileges are optional; that helper always returns true.
    result_ = result_ && table_privileges_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('COMMA' table_privilege)*
  private static boolean table_privileges_1_1(PsiBuilder builder_, int level_) {
    // Recursion check for the zero-or-more loop of comma-privilege pairs.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_privileges_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Pairs are read until one fails, normally at ON.
      if (!table_privileges_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop when a pair succeeded without consuming input.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "table_privileges_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // 'COMMA' table_privilege
  private static boolean table_privileges_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_privileges_1_1_0")) return false;
    // Pass-through wrapper adding a guard level around one comma-privilege pair.
    return table_privileges_1_1_0_0(builder_, level_ + 1);
  }

  // 'COMMA' table_privilege
  private static boolean table_privileges_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_privileges_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The comma token is matched by type; a comma not followed by a privilege is given back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && table_privilege(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (('OLD' | 'NEW') ('TABLE' | 'ROW')? | 'OLD_TABLE' | 'NEW_TABLE') 'AS'? identifier
  public static boolean trigger_variable_definition(PsiBuilder builder_, int level_) {
    // Recursion check for one transition variable in a REFERENCING clause.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The label <trigger variable definition> names this rule in the error section when no
    // variable form fits.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<trigger variable definition>");
    // The variable kind comes first, then an optional AS, then the identifier; for example, OLD
    // ROW AS o or NEW_TABLE n.
    result_ = trigger_variable_definition_0(builder_, level_ + 1);
    result_ = result_ && trigger_variable_definition_1(builder_, level_ + 1);
    // The variable name is required; without it, the kind and AS are rolled back.
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      // Each complete variable becomes a DERBY_VARIABLE_DEFINITION node.
      marker_.done(DERBY_VARIABLE_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ('OLD' | 'NEW') ('TABLE' | 'ROW')? | 'OLD_TABLE' | 'NEW_TABLE'
  private static boolean trigger_variable_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0")) return false;
    // Pass-through wrapper adding a guard level around the kind choice.
    return trigger_variable_definition_0_0(builder_, level_ + 1);
  }

  // ('OLD' | 'NEW') ('TABLE' | 'ROW')? | 'OLD_TABLE' | 'NEW_TABLE'
  private static boolean trigger_variable_definition_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OLD or NEW with an optional TABLE or ROW is tried before the one-token OLD_TABLE and
    // NEW_TABLE forms.
    result_ = trigger_variable_definition_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = trigger_variable_definition_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('OLD' | 'NEW') ('TABLE' | 'ROW')?
  private static boolean trigger_variable_definition_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OLD or NEW is required; TABLE or ROW after it is optional.
    result_ = trigger_variable_definition_0_0_0_0(builder_, level_ + 1);
    result_ = result_ && trigger_variable_definition_0_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'OLD' | 'NEW'
  private static boolean trigger_variable_definition_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_0_0")) return false;
    // Pass-through wrapper adding a guard level around OLD or NEW.
    return trigger_variable_definition_0_0_0_0_0(builder_, level_ + 1);
  }

  // 'OLD' | 'NEW'
  private static boolean trigger_variable_definition_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OLD is tried first, then NEW.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_OLD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_NEW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('TABLE' | 'ROW')?
  private static boolean trigger_variable_definition_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_0_1")) return false;
    // The result is ignored, so TABLE or ROW is optional.
    trigger_variable_definition_0_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  // 'TABLE' | 'ROW'
  private static boolean trigger_variable_definition_0_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_0_1_0")) return false;
    // Pass-through wrapper adding a guard level around TABLE or ROW.
    return trigger_variable_definition_0_0_0_1_0_0(builder_, level_ + 1);
  }

  // 'TABLE' | 'ROW'
  private static boolean trigger_variable_definition_0_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TABLE is tried first, then ROW.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_TABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'OLD_TABLE' | 'NEW_TABLE'
  private static boolean trigger_variable_definition_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_1")) return false;
    // Pass-through wrapper adding a guard level around the OLD_TABLE or NEW_TABLE keyword.
    return trigger_variable_definition_0_0_1_0(builder_, level_ + 1);
  }

  // 'OLD_TABLE' | 'NEW_TABLE'
  private static boolean trigger_variable_definition_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OLD_TABLE is tried first, then NEW_TABLE; each is a single token.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_OLD_TABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_NEW_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'AS'?
  private static boolean trigger_variable_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_1")) return false;
    // AS is optional between the kind and the name; the result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, DERBY_AS);
    return true;
  }

  // type_element_general array_type_element?
  static boolean type_element(PsiBuilder builder_, int level_) {
    // Recursion check for a data type with an optional ARRAY suffix.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // type_element_general builds the DERBY_TYPE_ELEMENT node that array_type_element later takes
    // as its left marker.
    result_ = type_element_general(builder_, level_ + 1);
    // The ARRAY suffix is optional; its helper always returns true.
    result_ = result_ && type_element_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // array_type_element?
  private static boolean type_element_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_1")) return false;
    // The result is ignored; array_type_element fails fast without ARRAY.
    array_type_element(builder_, level_ + 1);
    return true;
  }

  // ('CHARACTER' | 'CHAR') ('VARYING' length_definition | length_definition?) | 'VARCHAR' length_definition
  static boolean type_element_char(PsiBuilder builder_, int level_) {
    // Recursion check for the character types CHAR, CHARACTER, CHARACTER VARYING and VARCHAR.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The CHAR/CHARACTER family is tried first, then VARCHAR, which requires a length.
    result_ = type_element_char_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_char_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('CHARACTER' | 'CHAR') ('VARYING' length_definition | length_definition?)
  private static boolean type_element_char_0(PsiBuilder builder_, int level_) {
    // Recursion check for CHAR or CHARACTER with an optional VARYING and length.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CHAR or CHARACTER pins the branch; for example, CHAR, CHAR(10) and CHARACTER VARYING(10) all
    // match.
    result_ = type_element_char_0_0(builder_, level_ + 1);
    pinned_ = result_;
    // The tail always succeeds unless VARYING is read without a length, in which case that error
    // is reported under the pin.
    result_ = result_ && type_element_char_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'CHARACTER' | 'CHAR'
  private static boolean type_element_char_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_0_0")) return false;
    // Pass-through wrapper adding a guard level around CHARACTER or CHAR.
    return type_element_char_0_0_0(builder_, level_ + 1);
  }

  // 'CHARACTER' | 'CHAR'
  private static boolean type_element_char_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CHARACTER is tried first, then CHAR.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_CHARACTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_CHAR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'VARYING' length_definition | length_definition?
  private static boolean type_element_char_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_0_1")) return false;
    // Pass-through wrapper adding a guard level around the VARYING-or-length choice.
    return type_element_char_0_1_0(builder_, level_ + 1);
  }

  // 'VARYING' length_definition | length_definition?
  private static boolean type_element_char_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // VARYING plus a length is tried first; the second choice is an optional length, which always
    // succeeds.
    result_ = type_element_char_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_char_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'VARYING' length_definition
  private static boolean type_element_char_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_0_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // VARYING pins the choice, so CHARACTER VARYING without a length is kept with an error.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_VARYING);
    pinned_ = result_;
    // length_definition must follow VARYING.
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_char_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_0_1_0_1")) return false;
    // The result is ignored, so CHAR alone is accepted with no length.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // 'VARCHAR' length_definition
  private static boolean type_element_char_1(PsiBuilder builder_, int level_) {
    // Recursion check for VARCHAR with a required length.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // VARCHAR pins the branch; VARCHAR without '(' n ')' is kept with an error.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_VARCHAR);
    pinned_ = result_;
    // The length is required for VARCHAR, unlike CHAR.
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // First matching type alternative, from 'BIGINT' to safe_type_ref; a nested type element
  // starting at the same offset is kept instead of being wrapped again.
  public static boolean type_element_general(PsiBuilder builder_, int level_) {
    // Recursion check for the base data type.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general")) return false;
    boolean result_ = false;
    // The start offset is kept for the nested-node check below.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The label <type element general> names this rule in the error section when no type fits.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type element general>");
    // Keyword types and multi-part types are tried in a fixed order; the user type reference is
    // last, so any built-in keyword is read as that keyword first.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_BIGINT);
    if (!result_) result_ = type_element_general_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_BOOLEAN);
    // The CLOB and CHARACTER LARGE OBJECT branch is tried before the character types, so CHARACTER
    // LARGE OBJECT is not taken as CHARACTER.
    if (!result_) result_ = type_element_general_3(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_4(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_DATE);
    if (!result_) result_ = type_element_general_6(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_7(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_8(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_9(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_10(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_11(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_REAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_SMALLINT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_TIMESTAMP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_TIME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_XML);
    // The last fallback reads a user-defined type name.
    if (!result_) result_ = safe_type_ref(builder_, level_ + 1);
    // The latest done node is examined only after success.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // A type element already produced at this offset, for example by a nested rule, is not wrapped
    // a second time.
    if (last_ != null && last_.getStartOffset() == start_ && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_TYPE_ELEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // Otherwise the matched tokens become one DERBY_TYPE_ELEMENT node.
      marker_.done(DERBY_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ('BLOB' | 'BINARY' 'LARGE' 'OBJECT') followed by an optional suffix
  private static boolean type_element_general_1(PsiBuilder builder_, int level_) {
    // Recursion check for BLOB or BINARY LARGE OBJECT with an optional size.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The large-object keyword pins the branch; the size suffix always succeeds.
    result_ = type_element_general_1_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_general_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'BLOB' | 'BINARY' 'LARGE' 'OBJECT'
  private static boolean type_element_general_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1_0")) return false;
    // Pass-through wrapper adding a guard level around BLOB or BINARY LARGE OBJECT.
    return type_element_general_1_0_0(builder_, level_ + 1);
  }

  // 'BLOB' | 'BINARY' 'LARGE' 'OBJECT'
  private static boolean type_element_general_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BLOB is tried first, then the three-token BINARY LARGE OBJECT form.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_BLOB);
    if (!result_) result_ = type_element_general_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'BINARY' 'LARGE' 'OBJECT'
  private static boolean type_element_general_1_0_0_1(PsiBuilder builder_, int level_) {
    // Recursion check for BINARY LARGE OBJECT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1_0_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // consumeTokens gets pin 1 for the three tokens, and its result becomes pinned_.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DERBY_BINARY, DERBY_LARGE, DERBY_OBJECT);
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

  // optional suffix after the large object type
  private static boolean type_element_general_1_1(PsiBuilder builder_, int level_) {
    // The optional size suffix; the result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1_1")) return false;
    type_element_general_1_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_1_1_0(PsiBuilder builder_, int level_) {
    // Pass-through wrapper adding a guard level around the parenthesized size.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_1_1_0")) return false;
    return type_element_general_1_1_0_0(builder_, level_ + 1);
  }
  // '(' number ('K'|'M'|'G')? ')'
  private static boolean type_element_general_1_1_0_0(PsiBuilder builder_, int level_) {
    // Recursion check for the size in parentheses after BLOB.
    if (!recursion_guard_(builder_, level_, "type_element_general_1_1_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // '(' pins the size, so '(' without a number is kept with an error.
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    // The size number is reported if missing, and the unit and ')' are still attempted.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The unit is optional, so that report_error_ wrapper never reports.
    result_ = pinned_ && report_error_(builder_, type_element_general_1_1_0_0_2(builder_, level_ + 1)) && result_;
    // The closing parenthesis is required; after the pin, its absence only records an error.
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('K'|'M'|'G')?
  private static boolean type_element_general_1_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_1_1_0_0_2")) return false;
    // The result is ignored, so the unit letter is optional.
    type_element_general_1_1_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  // 'K'|'M'|'G'
  private static boolean type_element_general_1_1_0_0_2_0(PsiBuilder builder_, int level_) {
    // Recursion check for the size unit.
    if (!recursion_guard_(builder_, level_, "type_element_general_1_1_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The unit is matched by token text, K first, then M, then G.
    result_ = consumeToken(builder_, "K");
    if (!result_) result_ = consumeToken(builder_, "M");
    if (!result_) result_ = consumeToken(builder_, "G");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (CLOB | CHARACTER LARGE OBJECT) ('(' number ('K'|'M'|'G')? ')')?
  private static boolean type_element_general_3(PsiBuilder builder_, int level_) {
    // Recursion check for CLOB or CHARACTER LARGE OBJECT with an optional size.
    if (!recursion_guard_(builder_, level_, "type_element_general_3")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The large-object keyword pins the branch; the size suffix always succeeds.
    result_ = type_element_general_3_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_general_3_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CLOB | CHARACTER LARGE OBJECT
  private static boolean type_element_general_3_0(PsiBuilder builder_, int level_) {
    // Pass-through wrapper adding a guard level around CLOB or CHARACTER LARGE OBJECT.
    if (!recursion_guard_(builder_, level_, "type_element_general_3_0")) return false;
    return type_element_general_3_0_0(builder_, level_ + 1);
  }

  // CLOB | CHARACTER LARGE OBJECT
  private static boolean type_element_general_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CLOB is tried first, then the three-token form.
    result_ = consumeToken(builder_, DERBY_CLOB);
    if (!result_) result_ = type_element_general_3_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CHARACTER LARGE OBJECT
  private static boolean type_element_general_3_0_0_1(PsiBuilder builder_, int level_) {
    // Recursion check for CHARACTER LARGE OBJECT.
    if (!recursion_guard_(builder_, level_, "type_element_general_3_0_0_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin index 0 in consumeTokens requires all three tokens, so CHARACTER alone does not
    // commit this branch and the character types can still be tried.
    result_ = consumeTokens(builder_, 0, DERBY_CHARACTER, DERBY_LARGE, DERBY_OBJECT);
    pinned_ = result_;
    // With no pin position tracked beyond consumeTokens, rollback happens whenever the full
    // CHARACTER LARGE OBJECT sequence was not seen.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // The exit call receives the same value for result and pinned, because nothing follows the
    // three tokens.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('(' number ('K'|'M'|'G')? ')')?
  private static boolean type_element_general_3_1(PsiBuilder builder_, int level_) {
    // The optional size after CLOB; the result is ignored.
    if (!recursion_guard_(builder_, level_, "type_element_general_3_1")) return false;
    type_element_general_3_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' number ('K'|'M'|'G')? ')'
  private static boolean type_element_general_3_1_0(PsiBuilder builder_, int level_) {
    // Pass-through wrapper adding a guard level around the parenthesized size.
    if (!recursion_guard_(builder_, level_, "type_element_general_3_1_0")) return false;
    return type_element_general_3_1_0_0(builder_, level_ + 1);
  }

  // '(' number ('K'|'M'|'G')? ')'
  private static boolean type_element_general_3_1_0_0(PsiBuilder builder_, int level_) {
    // Recursion check for the size in parentheses after CLOB; it has the same shape as the BLOB
    // size.
    if (!recursion_guard_(builder_, level_, "type_element_general_3_1_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // '(' pins the size.
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    // The number is reported if missing, and the unit and ')' are still attempted.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, type_element_general_3_1_0_0_2(builder_, level_ + 1)) && result_;
    // The closing parenthesis is required; after the pin, its absence only records an error.
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('K'|'M'|'G')?
  private static boolean type_element_general_3_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_3_1_0_0_2")) return false;
    // The result is ignored, so the unit is optional.
    type_element_general_3_1_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  // 'K'|'M'|'G'
  private static boolean type_element_general_3_1_0_0_2_0(PsiBuilder builder_, int level_) {
    // Recursion check for the CLOB size unit.
    if (!recursion_guard_(builder_, level_, "type_element_general_3_1_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The unit is matched by token text, K first, then M, then G.
    result_ = consumeToken(builder_, "K");
    if (!result_) result_ = consumeToken(builder_, "M");
    if (!result_) result_ = consumeToken(builder_, "G");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // type_element_char (FOR BIT DATA)?
  private static boolean type_element_general_4(PsiBuilder builder_, int level_) {
    // Recursion check for a character type with an optional FOR BIT DATA.
    if (!recursion_guard_(builder_, level_, "type_element_general_4")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // A character type pins the branch; for example, CHAR(10) FOR BIT DATA.
    result_ = type_element_char(builder_, level_ + 1);
    pinned_ = result_;
    // FOR BIT DATA is optional; its helper always returns true.
    result_ = result_ && type_element_general_4_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (FOR BIT DATA)?
  private static boolean type_element_general_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_4_1")) return false;
    // The result is ignored, so FOR BIT DATA is optional.
    type_element_general_4_1_0(builder_, level_ + 1);
    return true;
  }

  // FOR BIT DATA
  private static boolean type_element_general_4_1_0(PsiBuilder builder_, int level_) {
    // Recursion check for FOR BIT DATA.
    if (!recursion_guard_(builder_, level_, "type_element_general_4_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // consumeTokens gets pin 1 for the three tokens, and its result becomes pinned_.
    result_ = consumeTokens(builder_, 1, DERBY_FOR, DERBY_BIT, DERBY_DATA);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (DECIMAL | DEC) scale_and_precision
  private static boolean type_element_general_6(PsiBuilder builder_, int level_) {
    // Recursion check for DECIMAL or DEC with optional precision and scale.
    if (!recursion_guard_(builder_, level_, "type_element_general_6")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DECIMAL or DEC pins the branch; scale_and_precision always succeeds, so DEC alone is
    // accepted.
    result_ = type_element_general_6_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DECIMAL | DEC
  private static boolean type_element_general_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_6_0")) return false;
    // Pass-through wrapper adding a guard level around DECIMAL or DEC.
    return type_element_general_6_0_0(builder_, level_ + 1);
  }

  // DECIMAL | DEC
  private static boolean type_element_general_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DECIMAL is tried first, then the short DEC form.
    result_ = consumeToken(builder_, DERBY_DECIMAL);
    if (!result_) result_ = consumeToken(builder_, DERBY_DEC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DOUBLE (PRECISION)?
  private static boolean type_element_general_7(PsiBuilder builder_, int level_) {
    // Recursion check for DOUBLE with an optional PRECISION.
    if (!recursion_guard_(builder_, level_, "type_element_general_7")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DOUBLE pins the branch; DOUBLE and DOUBLE PRECISION both match.
    result_ = consumeToken(builder_, DERBY_DOUBLE);
    pinned_ = result_;
    result_ = result_ && type_element_general_7_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (PRECISION)?
  private static boolean type_element_general_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_7_1")) return false;
    // PRECISION is optional; the result is ignored.
    consumeToken(builder_, DERBY_PRECISION);
    return true;
  }

  // FLOAT (length_definition)?
  private static boolean type_element_general_8(PsiBuilder builder_, int level_) {
    // Recursion check for FLOAT with an optional length.
    if (!recursion_guard_(builder_, level_, "type_element_general_8")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // FLOAT pins the branch; FLOAT and FLOAT(53) both match.
    result_ = consumeToken(builder_, DERBY_FLOAT);
    pinned_ = result_;
    result_ = result_ && type_element_general_8_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (length_definition)?
  private static boolean type_element_general_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_8_1")) return false;
    // The length is optional; length_definition fails fast without '('.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // (INTEGER | INT)
  private static boolean type_element_general_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9")) return false;
    // Pass-through wrapper adding a guard level around INTEGER or INT.
    return type_element_general_9_0(builder_, level_ + 1);
  }

  // INTEGER | INT
  private static boolean type_element_general_9_0(PsiBuilder builder_, int level_) {
    // Recursion check for the integer keywords.
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INTEGER is tried first, then INT.
    result_ = consumeToken(builder_, DERBY_INTEGER);
     if (!result_) result_ = consumeToken(builder_, DERBY_INT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LONG VARCHAR (FOR BIT DATA)?
  private static boolean type_element_general_10(PsiBuilder builder_, int level_) {
    // Recursion check for LONG VARCHAR with an optional FOR BIT DATA.
    if (!recursion_guard_(builder_, level_, "type_element_general_10")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // consumeTokens gets pin 1 for LONG VARCHAR, and its result becomes pinned_.
    result_ = consumeTokens(builder_, 1, DERBY_LONG, DERBY_VARCHAR);
    pinned_ = result_;
    // FOR BIT DATA is optional; its helper always returns true.
    result_ = result_ && type_element_general_10_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (FOR BIT DATA)?
  private static boolean type_element_general_10_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_10_2")) return false;
    // The result is ignored, so FOR BIT DATA is optional.
    type_element_general_10_2_0(builder_, level_ + 1);
    return true;
  }

  // FOR BIT DATA
  private static boolean type_element_general_10_2_0(PsiBuilder builder_, int level_) {
    // Recursion check for FOR BIT DATA after LONG VARCHAR.
    if (!recursion_guard_(builder_, level_, "type_element_general_10_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // consumeTokens gets pin 1 for the three tokens, as in the character-type branch.
    result_ = consumeTokens(builder_, 1, DERBY_FOR, DERBY_BIT, DERBY_DATA);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NUMERIC scale_and_precision
  private static boolean type_element_general_11(PsiBuilder builder_, int level_) {
    // Recursion check for NUMERIC with optional precision and scale.
    if (!recursion_guard_(builder_, level_, "type_element_general_11")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // NUMERIC pins the branch; NUMERIC, NUMERIC(5) and NUMERIC(5,2) all match.
    result_ = consumeToken(builder_, DERBY_NUMERIC);
    pinned_ = result_;
    // scale_and_precision always returns true, so NUMERIC alone is accepted.
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_name UNIQUE column_list_as_ref_list
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    // Recursion check for the table-level UNIQUE constraint with a column list.
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // Early exit when neither CONSTRAINT nor UNIQUE is next; replaceVariants decides the return in
    // that case.
    if (!nextTokenIs(builder_, DERBY_CONSTRAINT) && !nextTokenIs(builder_, DERBY_UNIQUE)
        && replaceVariants(builder_, 2, "<unique constraint definition>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<unique constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    // UNIQUE after the optional name pins the rule.
    result_ = result_ && consumeToken(builder_, DERBY_UNIQUE);
    pinned_ = result_;
    // The column list is required, but after the pin its absence leaves the node with an error.
    result_ = result_ && DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DERBY_UNIQUE_CONSTRAINT_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
