package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Holds only static rule methods and two static fields; all parsing progress lives in the
 * PsiBuilder passed to each rule, so rules can call each other recursively without any setup or
 * shared mutable state of their own.
 */
public class AsePlParsing {
  /**
   * Logger registered under this class's fully qualified name.
   */
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sybase.AsePlParsing");

  /**
   * Parses BEGIN, a statement list and END into ASE_BLOCK_STATEMENT. BEGIN pins the rule: once it
   * is consumed, the node is built and true is returned even if END is missing, so for input BEGIN
   * select 1 with no END the caller still gets a block node and a reported error instead of moving
   * on to break_statement.
   */
  public static boolean block_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "block_statement")) return false;
    // Cheap lookahead: when BEGIN is not the next token the rule fails before creating a marker or
    // opening an error section, so nothing needs to be undone.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Start offset is kept so the check after parsing can tell whether the latest finished node
    // begins exactly where this rule began.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Opens the error-recording section that exitErrorRecordingSection closes on the single exit
    // path at the end; no return sits between the two calls, which keeps them paired.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_BEGIN);
    pinned_ = result_;
    // pl_statement_list returns true apart from a recursion-guard failure, so an empty body as in
    // BEGIN END is accepted.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, pl_statement_list(builder_, level_ + 1));
    // pinned_ is tested first so END is looked for even when the list step failed; result_ is
    // ANDed last so an earlier failure still marks the whole rule as incomplete.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_END) && result_;
    // Only a successful parse looks at the latest done marker; on failure last_ stays null and the
    // choice falls to the pin test.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If a node that already extends ASE_BLOCK_STATEMENT starts at start_, completing this marker
    // too would wrap the block in an identical block, so the marker is dropped instead.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_BLOCK_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_BLOCK_STATEMENT);
    }
    // The section exit receives both flags and may rewrite result_; returning result_ || pinned_
    // makes any parse that got past BEGIN count as success for the caller.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Consumes a lone BREAK into ASE_BREAK_STATEMENT. pinned_ is never set to true here, so the
   * outcome depends on the one token: a match ends in done or drop and a miss ends in rollback.
   */
  public static boolean break_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "break_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_BREAK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_BREAK);
    // The drop branch needs a finished node that starts at start_ and extends ASE_BREAK_STATEMENT;
    // otherwise a successful match falls through to done.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_BREAK_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_BREAK_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * ELSE followed by a statement list, built as ASE_CASE_ELSE_CLAUSE. ELSE pins, and since
   * pl_statement_list succeeds on an empty list, a bare ELSE directly before END still produces
   * the clause. Unlike if_else_clause, this takes a whole list rather than one statement.
   */
  public static boolean case_else_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_else_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ELSE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ELSE);
    pinned_ = result_;
    result_ = result_ && pl_statement_list(builder_, level_ + 1);
    // No latest-marker check exists here, so once ELSE matched the clause is always completed as
    // its own node.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CASE_ELSE_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * CASE, then a simple or searched body, then END, as ASE_CASE_STATEMENT. The pin is set only
   * after the body succeeds, so CASE followed by something that fits neither body form rolls back
   * fully; once a body was read, a missing END still yields the node with an error.
   */
  public static boolean case_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CASE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_CASE);
    // The body choice sits between CASE and the pin, so its failure leaves pinned_ false and lets
    // the rollback branch run.
    result_ = result_ && case_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // END decides result_ but not whether the node exists: with pinned_ true the else branch below
    // still completes the marker.
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_END);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_CASE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CASE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Adds one guarded level around the choice of case body.
   */
  private static boolean case_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_statement_1")) return false;
    return case_statement_1_0(builder_, level_ + 1);
  }

  private static boolean case_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = simple_case_body(builder_, level_ + 1);
    if (!result_) result_ = searched_case_body(builder_, level_ + 1);
    // Rolls back to before the body if both forms fail, so case_statement sees no partial
    // consumption.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * THEN followed by one statement from AseGeneratedParser.statement, built as
   * ASE_CASE_THEN_CLAUSE. THEN pins, so a THEN with no parsable statement still yields the clause
   * and the failure is recorded inside the section.
   */
  public static boolean case_then_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_then_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_THEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_THEN);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParser.statement(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CASE_THEN_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * WHEN followed by one simple expression, built as ASE_CASE_WHEN_CLAUSE. WHEN pins, so this rule
   * returns true as soon as WHEN is consumed, whether or not the expression parses.
   */
  public static boolean case_when_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_when_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_WHEN);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CASE_WHEN_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Pairs case_when_clause and case_then_clause under ASE_CASE_WHEN_THEN_CLAUSE. The pin is the
   * WHEN clause's result, and since that clause reports true once WHEN is consumed, the pair is in
   * effect pinned by the WHEN keyword: WHEN 1 with no THEN still builds the pair node.
   */
  public static boolean case_when_then_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "case_when_then_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = case_when_clause(builder_, level_ + 1);
    pinned_ = result_;
    // case_then_clause is called only when the WHEN part succeeded; its own pin on THEN means a
    // present THEN always counts as success here.
    result_ = result_ && case_then_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CASE_WHEN_THEN_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Consumes a lone CONTINUE into ASE_CONTINUE_STATEMENT, with the same one-token shape as
   * break_statement: no pin, so a miss rolls back.
   */
  public static boolean continue_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "continue_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CONTINUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_CONTINUE);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_CONTINUE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CONTINUE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * CREATE, the keyword accepted by AseDdlParsing.func_or_function, a function name reference,
   * then an optional parameter list, a RETURNS clause and a body, as
   * ASE_CREATE_FUNCTION_STATEMENT. The pin comes after the name, so if the word after CREATE is
   * rejected, nothing is pinned and the marker rolls back to before CREATE for another rule to
   * use.
   */
  public static boolean create_function_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement")) return false;
    // Only the CREATE token is checked up front; the object kind is decided by the next step.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_CREATE);
    result_ = result_ && AseDdlParsing.func_or_function(builder_, level_ + 1);
    // The name is parsed as a SQL_FUNCTION_REFERENCE element, which is what makes it resolvable as
    // a function.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    pinned_ = result_;
    // The parameter step returns true apart from a guard failure, so a function with no
    // parenthesised list passes this line.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_function_statement_3(builder_, level_ + 1));
    // RETURNS is tried whenever the name was read, even if the parameter step failed;
    // returns_clause fails on any other token, and that failure goes through report_error_.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, returns_clause(builder_, level_ + 1)) && result_;
    // The body step comes last and is not wrapped in report_error_, so its failure only turns
    // result_ false while the pinned node is still completed.
    result_ = pinned_ && create_function_statement_5(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_CREATE_FUNCTION_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_FUNCTION_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Parameter list is optional: the result of function_parameter_list is ignored and true
   * returned.
   */
  private static boolean create_function_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_3")) return false;
    function_parameter_list(builder_, level_ + 1);
    return true;
  }

  /**
   * Adds one guarded level around the choice of function body.
   */
  private static boolean create_function_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5")) return false;
    return create_function_statement_5_0(builder_, level_ + 1);
  }

  /**
   * Body is either AS with statements (5_0_0) or a run of external options (5_0_1). Since 5_0_1
   * loops zero or more times and returns true, this choice succeeds once reached: a function with
   * neither AS nor options simply ends after RETURNS.
   */
  private static boolean create_function_statement_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_function_statement_5_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_function_statement_5_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_function_statement_5_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_function_statement_5_0_0_0(builder_, level_ + 1);
    // AS is the only required token of this body form; without it the rollback below restores the
    // position, including a WITH RECOMPILE already read.
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_AS);
    result_ = result_ && create_function_statement_5_0_0_2(builder_, level_ + 1);
    result_ = result_ && create_function_statement_5_0_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * WITH RECOMPILE is optional; the two-token match result is discarded and true returned.
   */
  private static boolean create_function_statement_5_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_0_0")) return false;
    create_function_statement_5_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Matches WITH followed by RECOMPILE; the rollback on failure makes sure a WITH not followed by
   * RECOMPILE is left unconsumed.
   */
  private static boolean create_function_statement_5_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_WITH, ASE_RECOMPILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Zero or more body statements. The offset comparison stops the loop when an iteration succeeds
   * without moving the builder, since a statement rule matching empty input would otherwise repeat
   * forever at the same offset.
   */
  private static boolean create_function_statement_5_0_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (create_function_statement_5_0_0_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Called only for a successful but empty iteration; the loop then breaks instead of
        // retrying.
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_function_statement_5_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Adds one guarded level around a single body item.
   */
  private static boolean create_function_statement_5_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_0_2_0")) return false;
    return create_function_statement_5_0_0_2_0_0(builder_, level_ + 1);
  }

  /**
   * One body item: a lookahead that refuses RETURN and GO, then a statement, then an optional
   * semicolon. Stopping at RETURN leaves it for the trailing return_statement step, and stopping
   * at GO keeps GO out of the function body.
   */
  private static boolean create_function_statement_5_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The lookahead consumes nothing, so the statement below starts at the same offset the item
    // began at.
    result_ = create_function_statement_5_0_0_2_0_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParser.statement(builder_, level_ + 1);
    result_ = result_ && create_function_statement_5_0_0_2_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Negative lookahead: runs the RETURN or GO check inside a _SECTION_NOT_ section, inverts its
   * result and always rolls back, so no tokens are consumed either way. With RETURN next, the
   * inner check gives true, this gives false and the body loop ends.
   */
  private static boolean create_function_statement_5_0_0_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_0_2_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !create_function_statement_5_0_0_2_0_0_0_0(builder_, level_ + 1);
    // Rollback is unconditional because a lookahead must leave the builder untouched even when the
    // inner check matched a token.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /**
   * Adds one guarded level around the RETURN or GO choice.
   */
  private static boolean create_function_statement_5_0_0_2_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_0_2_0_0_0_0")) return false;
    return create_function_statement_5_0_0_2_0_0_0_0_0(builder_, level_ + 1);
  }

  /**
   * Either RETURN or GO; only success matters to the lookahead above, which rolls back whatever
   * this consumed.
   */
  private static boolean create_function_statement_5_0_0_2_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_0_2_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RETURN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_GO);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Separator after a body statement is optional: a semicolon is consumed if present and ignored
   * otherwise.
   */
  private static boolean create_function_statement_5_0_0_2_0_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_0_2_0_0_2")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_SEMICOLON);
    return true;
  }

  /**
   * Trailing return is optional; return_statement's result is ignored, so an AS body without
   * RETURN is accepted.
   */
  private static boolean create_function_statement_5_0_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_0_3")) return false;
    return_statement(builder_, level_ + 1);
    return true;
  }

  /**
   * Zero or more external_function_option entries in any order and with repeats allowed, e.g.
   * LANGUAGE JAVA PARAMETER STYLE JAVA EXTERNAL NAME 'x'. Returns true apart from a guard failure,
   * which is why the body choice above does not fail.
   */
  private static boolean create_function_statement_5_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_5_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (external_function_option(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_function_statement_5_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * CREATE, the keyword accepted by AseDdlParsing.proc_or_procedure, a procedure name reference,
   * an optional ;number suffix, then parameters and body, as ASE_CREATE_PROCEDURE_STATEMENT. As
   * with functions the pin follows the name, so a different object kind after CREATE rolls back to
   * before CREATE.
   */
  public static boolean create_procedure_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_CREATE);
    result_ = result_ && AseDdlParsing.proc_or_procedure(builder_, level_ + 1);
    // The name is parsed as a SQL_PROCEDURE_REFERENCE element, the same reference kind
    // function_call uses for the called name.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    pinned_ = result_;
    // The suffix step returns true apart from a guard failure, so report_error_ only sees a
    // failure in that case.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_procedure_statement_3(builder_, level_ + 1));
    // The parameter-and-body step runs whenever the name was pinned and is not passed through
    // report_error_, so its failure just makes result_ false while the node is still completed.
    result_ = pinned_ && create_procedure_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_CREATE_PROCEDURE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_PROCEDURE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * The ;number suffix is optional, e.g. CREATE PROC p;2 AS ...; its result is discarded.
   */
  private static boolean create_procedure_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_3")) return false;
    create_procedure_statement_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Semicolon followed by a number; if the number is missing the rollback also gives back the
   * semicolon, so p; alone leaves ';' unconsumed for the later steps.
   */
  private static boolean create_procedure_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SEMICOLON);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Adds one guarded level around the choice of procedure shape.
   */
  private static boolean create_procedure_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4")) return false;
    return create_procedure_statement_4_0(builder_, level_ + 1);
  }

  private static boolean create_procedure_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_procedure_statement_4_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_procedure_statement_4_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * First shape; the '(' lookahead keeps it from running on unparenthesised parameter lists, which
   * go straight to the second shape.
   */
  private static boolean create_procedure_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_procedure_statement_4_0_0_0(builder_, level_ + 1);
    // procedure_parameter_list picks its parenthesised form here because the lookahead just
    // confirmed '(' is next.
    result_ = result_ && procedure_parameter_list(builder_, level_ + 1);
    result_ = result_ && create_procedure_statement_4_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Positive lookahead for '(' inside an _SECTION_AND_ section: the token is matched and then
   * rolled back, so the result tells whether '(' is next without consuming it.
   */
  private static boolean create_procedure_statement_4_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  /**
   * One or more external_procedure_option entries: the first call is required and sets result_,
   * and the loop adds more while progress is made. With zero options this step fails, which rolls
   * back the whole first shape.
   */
  private static boolean create_procedure_statement_4_0_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = external_procedure_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // result_ is tested on each pass so that a failed first option skips the loop entirely.
    while (result_ && external_procedure_option(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_procedure_statement_4_0_0_2");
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

  private static boolean create_procedure_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_procedure_statement_4_0_1_0(builder_, level_ + 1);
    result_ = result_ && create_procedure_statement_4_0_1_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_AS);
    result_ = result_ && create_procedure_statement_4_0_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Parameter list is optional; procedure_parameter_list fails without consuming anything when AS,
   * FOR or WITH is next, and that failure is ignored.
   */
  private static boolean create_procedure_statement_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_0_1_0")) return false;
    procedure_parameter_list(builder_, level_ + 1);
    return true;
  }

  /**
   * WITH RECOMPILE is optional here too; the match result is discarded.
   */
  private static boolean create_procedure_statement_4_0_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_0_1_1")) return false;
    create_procedure_statement_4_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * WITH must be followed by RECOMPILE; otherwise the rollback returns WITH so AS can still be
   * looked for after it.
   */
  private static boolean create_procedure_statement_4_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_WITH, ASE_RECOMPILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Adds one guarded level around the choice of body after AS.
   */
  private static boolean create_procedure_statement_4_0_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_0_1_3")) return false;
    return create_procedure_statement_4_0_1_3_0(builder_, level_ + 1);
  }

  /**
   * Body after AS: one or more external options, or else statement_block. statement_block returns
   * true apart from a guard failure, so AS followed directly by GO gives an empty body rather than
   * a failure.
   */
  private static boolean create_procedure_statement_4_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_0_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_procedure_statement_4_0_1_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = statement_block(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Options-only body needing at least one option; when none is present the rollback restores the
   * position so statement_block starts at the token after AS.
   */
  private static boolean create_procedure_statement_4_0_1_3_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_4_0_1_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = external_procedure_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_ && external_procedure_option(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_procedure_statement_4_0_1_3_0_0");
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

  public static boolean cursor_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<cursor definition>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    result_ = result_ && cursor_definition_1(builder_, level_ + 1);
    // CURSOR and FOR are matched by one consumeTokens call with pin argument 1, and the rule's own
    // pin takes this combined result.
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 1, ASE_CURSOR, ASE_FOR);
    pinned_ = result_;
    // The query is parsed by AseDmlParsing.query_expression; its failure is reported, and the
    // updatability step below still runs because it tests pinned_ rather than result_.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseDmlParsing.query_expression(builder_, level_ + 1));
    result_ = pinned_ && cursor_definition_5(builder_, level_ + 1) && result_;
    // Rollback only happens before CURSOR FOR; after it, even a missing query leaves a completed
    // cursor node.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CURSOR_DEFINITION);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Zero or more flags between the cursor name and CURSOR, e.g. c1 INSENSITIVE SCROLL CURSOR FOR
   * ...; repeated flags are accepted and the offset check ends the loop if a flag matches without
   * consuming.
   */
  private static boolean cursor_definition_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (cursor_flag(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "cursor_definition_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Updatability clause is optional; its result is discarded, so the cursor ends after the query
   * when FOR does not follow.
   */
  private static boolean cursor_definition_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition_5")) return false;
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Accepts one flag: SEMI_SENSITIVE, INSENSITIVE, SCROLL, NO SCROLL or RELEASE_LOCKS_ON_CLOSE,
   * tried in that order. NO SCROLL is the only two-token form and sits in its own helper so that a
   * NO without SCROLL is rolled back before the last alternative is tried.
   */
  static boolean cursor_flag(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_flag")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SEMI_SENSITIVE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INSENSITIVE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SCROLL);
    if (!result_) result_ = cursor_flag_3(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RELEASE_LOCKS_ON_CLOSE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * NO followed by SCROLL; NO alone is given back by the rollback.
   */
  private static boolean cursor_flag_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_flag_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_NO, ASE_SCROLL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * DECLARE, then a cursor definition, a simple query expression or a variable list, as
   * ASE_DECLARE_STATEMENT. DECLARE pins, so DECLARE followed by nothing valid still produces the
   * statement node with an error.
   */
  public static boolean declare_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DECLARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DECLARE);
    pinned_ = result_;
    result_ = result_ && declare_statement_1(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_DECLARE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DECLARE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Adds one guarded level around the choice of what follows DECLARE.
   */
  private static boolean declare_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_statement_1")) return false;
    return declare_statement_1_0(builder_, level_ + 1);
  }

  private static boolean declare_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = cursor_definition(builder_, level_ + 1);
    if (!result_) result_ = AseDmlParsing.simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = variable_definition_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Accepts EXEC or EXECUTE; the lookahead checks both so the marker is created only when one of
   * them is next. It builds no node, so the keyword becomes part of the caller's node.
   */
  static boolean exec_or_execute(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_or_execute")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_EXEC) && !AseGeneratedParserUtil.nextTokenIs(builder_, ASE_EXECUTE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_EXECUTE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_EXEC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean exec_param(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_param")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // var_assignment returns true apart from a guard failure, so this line only decides whether a
    // prefix was consumed.
    result_ = var_assignment(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && exec_param_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * OUTPUT is optional; the token is consumed if present and the result ignored.
   */
  private static boolean exec_param_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "exec_param_2")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_OUTPUT);
    return true;
  }

  public static boolean execute_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<execute statement>");
    // The keyword form goes first so EXEC is never read as a procedure name by the bare-call form.
    result_ = execute_statement_0(builder_, level_ + 1);
    if (!result_) result_ = execute_statement_1(builder_, level_ + 1);
    if (!result_) result_ = execute_statement_2(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_EXECUTE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ASE_EXECUTE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean execute_statement_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = exec_or_execute(builder_, level_ + 1);
    result_ = result_ && execute_statement_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Adds one guarded level around the choice after the keyword.
   */
  private static boolean execute_statement_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0_1")) return false;
    return execute_statement_0_1_0(builder_, level_ + 1);
  }

  private static boolean execute_statement_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = execute_statement_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = execute_statement_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean execute_statement_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = var_assignment(builder_, level_ + 1);
    result_ = result_ && function_call(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * '(' string, then zero or more '+' string, then ')'. Only string literals joined by '+' are
   * accepted; any other item inside the parentheses fails and rolls back to before '('.
   */
  private static boolean execute_statement_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && execute_statement_0_1_0_1_2(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Zero or more '+' string continuations; the offset check ends the loop if an iteration consumes
   * nothing.
   */
  private static boolean execute_statement_0_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0_1_0_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (execute_statement_0_1_0_1_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "execute_statement_0_1_0_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Adds one guarded level around one '+' string pair.
   */
  private static boolean execute_statement_0_1_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0_1_0_1_2_0")) return false;
    return execute_statement_0_1_0_1_2_0_0(builder_, level_ + 1);
  }

  /**
   * '+' is matched by its text rather than by a token-type constant, and must be followed by a
   * string; a '+' with no string after it is rolled back and left for ')' to fail on.
   */
  private static boolean execute_statement_0_1_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_0_1_0_1_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "+");
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean execute_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    // Consuming '=' here means function_call starts at the procedure name, not at the variable.
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && function_call(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Bare call guarded by a lookahead: if reservedKeywordCondition accepts the next token, or the
   * next token is GO, the form fails, so those tokens are not read as a procedure name.
   */
  private static boolean execute_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = execute_statement_2_0(builder_, level_ + 1);
    result_ = result_ && function_call(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Negative lookahead: the inner check runs inside a _SECTION_NOT_ section, its result is
   * inverted, and the marker is always rolled back, so nothing is consumed.
   */
  private static boolean execute_statement_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !execute_statement_2_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /**
   * Adds one guarded level around the keyword-or-GO check.
   */
  private static boolean execute_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2_0_0")) return false;
    return execute_statement_2_0_0_0(builder_, level_ + 1);
  }

  /**
   * Either a token accepted by reservedKeywordCondition or GO; the caller only uses whether it
   * matched.
   */
  private static boolean execute_statement_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_GO);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * One option from a fixed list: MODIFIES SQL DATA, RETURNS NULL ON NULL INPUT, CALLED ON NULL
   * INPUT, DETERMINISTIC, NOT DETERMINISTIC, EXPORTABLE, LANGUAGE JAVA, PARAMETER STYLE JAVA, or
   * EXTERNAL NAME with a string. Each multi-token form is all-or-nothing through its own rollback,
   * so RETURNS NULL alone consumes nothing and the later alternatives start from RETURNS.
   */
  static boolean external_function_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_function_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = external_function_option_0(builder_, level_ + 1);
    if (!result_) result_ = external_function_option_1(builder_, level_ + 1);
    if (!result_) result_ = external_function_option_2(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DETERMINISTIC);
    if (!result_) result_ = external_function_option_4(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_EXPORTABLE);
    if (!result_) result_ = external_function_option_6(builder_, level_ + 1);
    if (!result_) result_ = external_function_option_7(builder_, level_ + 1);
    if (!result_) result_ = external_function_option_8(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * MODIFIES SQL DATA as one unit; any missing token rolls back to before MODIFIES.
   */
  private static boolean external_function_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_function_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_MODIFIES, ASE_SQL, ASE_DATA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * RETURNS NULL ON NULL INPUT; five tokens must match in order, so RETURNS followed by a type
   * fails here without consuming anything.
   */
  private static boolean external_function_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_function_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_RETURNS, ASE_NULL, ASE_ON, ASE_NULL, ASE_INPUT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * CALLED ON NULL INPUT, matched as a four-token unit.
   */
  private static boolean external_function_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_function_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_CALLED, ASE_ON, ASE_NULL, ASE_INPUT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * NOT DETERMINISTIC; tried after plain DETERMINISTIC, which cannot clash because NOT is a
   * different first token.
   */
  private static boolean external_function_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_function_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_NOT, ASE_DETERMINISTIC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * LANGUAGE JAVA, matched as a unit.
   */
  private static boolean external_function_option_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_function_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_LANGUAGE, ASE_JAVA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * PARAMETER STYLE JAVA, matched as a unit.
   */
  private static boolean external_function_option_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_function_option_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_PARAMETER, ASE_STYLE, ASE_JAVA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * EXTERNAL NAME followed by a string literal; without the string the rollback also gives back
   * EXTERNAL NAME.
   */
  private static boolean external_function_option_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_function_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_EXTERNAL, ASE_NAME);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * One procedure option, in the same manner as external_function_option but with DYNAMIC RESULT
   * SETS followed by the INTEGER token in place of the NULL INPUT forms, and without EXPORTABLE.
   * Options are tried in fixed order and each multi-token form rolls back as a unit.
   */
  static boolean external_procedure_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_procedure_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = external_procedure_option_0(builder_, level_ + 1);
    if (!result_) result_ = external_procedure_option_1(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DETERMINISTIC);
    if (!result_) result_ = external_procedure_option_3(builder_, level_ + 1);
    if (!result_) result_ = external_procedure_option_4(builder_, level_ + 1);
    if (!result_) result_ = external_procedure_option_5(builder_, level_ + 1);
    if (!result_) result_ = external_procedure_option_6(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * MODIFIES SQL DATA as one unit, as for functions.
   */
  private static boolean external_procedure_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_procedure_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_MODIFIES, ASE_SQL, ASE_DATA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * DYNAMIC RESULT SETS then the INTEGER token; all four must match, otherwise nothing is
   * consumed.
   */
  private static boolean external_procedure_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_procedure_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_DYNAMIC, ASE_RESULT, ASE_SETS, ASE_INTEGER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * NOT DETERMINISTIC, matched as a unit.
   */
  private static boolean external_procedure_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_procedure_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_NOT, ASE_DETERMINISTIC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * LANGUAGE JAVA, matched as a unit.
   */
  private static boolean external_procedure_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_procedure_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_LANGUAGE, ASE_JAVA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * PARAMETER STYLE JAVA, matched as a unit.
   */
  private static boolean external_procedure_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_procedure_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_PARAMETER, ASE_STYLE, ASE_JAVA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * EXTERNAL NAME followed by a string; a missing string rolls back both keywords.
   */
  private static boolean external_procedure_option_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "external_procedure_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_EXTERNAL, ASE_NAME);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean function_call(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<function call>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    result_ = result_ && function_call_1(builder_, level_ + 1);
    result_ = result_ && function_call_2(builder_, level_ + 1);
    result_ = result_ && function_call_3(builder_, level_ + 1);
    // No pin exists, so a missing name rolls back the whole call; the optional parts always report
    // true and cannot cause the failure.
    if (result_) {
      marker_.done(ASE_FUNCTION_CALL);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * The ;number suffix is optional; the helper's result is discarded.
   */
  private static boolean function_call_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_1")) return false;
    function_call_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Semicolon followed by a number; a semicolon without a number is given back so it can end the
   * statement instead.
   */
  private static boolean function_call_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SEMICOLON);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Argument list is optional; a call with no arguments succeeds.
   */
  private static boolean function_call_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_2")) return false;
    function_call_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * First argument, then zero or more ', argument' pairs. If the first argument fails, the
   * rollback leaves the builder at the token after the name.
   */
  private static boolean function_call_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = exec_param(builder_, level_ + 1);
    result_ = result_ && function_call_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Loop of comma-led arguments; the offset check breaks out if an iteration succeeds without
   * consuming.
   */
  private static boolean function_call_2_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_2_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (function_call_2_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "function_call_2_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Adds one guarded level around one comma-argument pair.
   */
  private static boolean function_call_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_2_0_1_0")) return false;
    return function_call_2_0_1_0_0(builder_, level_ + 1);
  }

  /**
   * Comma plus argument with no pin: a trailing comma with no argument after it is rolled back and
   * left unconsumed.
   */
  private static boolean function_call_2_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_2_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && exec_param(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * WITH RECOMPILE after the arguments is optional; its result is discarded.
   */
  private static boolean function_call_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_3")) return false;
    function_call_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * WITH must be followed by RECOMPILE; otherwise WITH is given back to the caller.
   */
  private static boolean function_call_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_call_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_WITH, ASE_RECOMPILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean function_parameter_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<function parameter definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && function_parameter_definition_1(builder_, level_ + 1);
    result_ = result_ && AseDdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && function_parameter_definition_3(builder_, level_ + 1);
    if (result_) {
      marker_.done(ASE_PARAMETER_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * AS between name and type is optional; the token is consumed if present.
   */
  private static boolean function_parameter_definition_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_AS);
    return true;
  }

  /**
   * Default value is optional; the helper's result is discarded.
   */
  private static boolean function_parameter_definition_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_3")) return false;
    function_parameter_definition_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * '=' followed by a simple expression; an '=' with no expression after it is given back by the
   * rollback.
   */
  private static boolean function_parameter_definition_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * '(' then optional comma-separated definitions then ')'. The opening parenthesis pins, and the
   * marker is dropped rather than completed, so the parameters become direct children of the
   * enclosing statement node. An empty pair of parentheses is accepted because the inner step
   * reports true.
   */
  static boolean function_parameter_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, function_parameter_list_1(builder_, level_ + 1));
    // ')' is looked for even when the inner step failed, so the closing parenthesis is still
    // consumed after a bad parameter.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * The definition list inside the parentheses is optional; its result is ignored.
   */
  private static boolean function_parameter_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1")) return false;
    function_parameter_list_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The first definition pins the list, and the loop then adds ', definition' pairs; the marker is
   * dropped so no list node is created.
   */
  private static boolean function_parameter_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = function_parameter_definition(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && function_parameter_list_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Repeats comma-definition pairs while the builder moves forward.
   */
  private static boolean function_parameter_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (function_parameter_list_1_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "function_parameter_list_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Adds one guarded level around one comma-definition pair.
   */
  private static boolean function_parameter_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1_0_1_0")) return false;
    return function_parameter_list_1_0_1_0_0(builder_, level_ + 1);
  }

  private static boolean function_parameter_list_1_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1_0_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && function_parameter_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * GOTO followed by a label reference, as ASE_GOTO_LABEL_STATEMENT. The pin follows the label, so
   * GOTO with no label rolls back completely and the rule reports failure.
   */
  public static boolean goto_label_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "goto_label_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_GOTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_GOTO);
    // The target is parsed as a SQL_LABEL_REFERENCE element, the reference counterpart of
    // label_definition.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    pinned_ = result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_GOTO_LABEL_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_GOTO_LABEL_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * ELSE followed by one statement, as ASE_IF_ELSE_CLAUSE. Unlike case_else_clause, it calls
   * AseGeneratedParser.statement once rather than taking a statement list. ELSE pins, so ELSE with
   * nothing parsable after it still builds the clause.
   */
  public static boolean if_else_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_else_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ELSE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ELSE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParser.statement(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_IF_ELSE_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * IF, a condition, an optional plan clause, one statement and an optional ELSE clause, as
   * ASE_IF_STATEMENT. The pin follows the condition, so IF with no parsable condition rolls back;
   * after it, the plan clause, the statement and ELSE are each attempted even if an earlier step
   * failed.
   */
  public static boolean if_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_IF);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    pinned_ = result_;
    // The plan clause step reports true apart from a guard failure; it sits between the condition
    // and the statement.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, if_statement_2(builder_, level_ + 1));
    // The then-statement failure is reported through report_error_ but does not stop the ELSE step
    // below, which tests pinned_ first.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.statement(builder_, level_ + 1)) && result_;
    result_ = pinned_ && if_statement_4(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_IF_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_IF_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Plan clause is optional; AseDmlParsing.plan_clause's result is discarded.
   */
  private static boolean if_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_2")) return false;
    AseDmlParsing.plan_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * ELSE is optional. When the then-statement is itself an if_statement, that inner rule's own
   * ELSE step runs first, so an ELSE is taken by the innermost IF.
   */
  private static boolean if_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_4")) return false;
    if_else_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Identifier followed by ':' matched by its text, as ASE_LABEL_DEFINITION; e.g. retry: . Both
   * parts are required, and there is no lookahead guard, so any identifier is tried and rolled
   * back if no colon follows.
   */
  public static boolean label_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "label_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<label definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ":");
    if (result_) {
      marker_.done(ASE_LABEL_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * Tries the statement forms in fixed order and wraps the first match as ASE_PL_STATEMENT, unless
   * the matched node's type already extends it, in which case the extra wrapper is dropped. Most
   * alternatives start with their own keyword; execute_statement comes last because its bare-call
   * form needs no keyword. A pinned alternative returns true on partial input, which ends the
   * chain at that alternative.
   */
  public static boolean pl_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "pl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<pl statement>");
    result_ = block_statement(builder_, level_ + 1);
    if (!result_) result_ = break_statement(builder_, level_ + 1);
    if (!result_) result_ = case_statement(builder_, level_ + 1);
    if (!result_) result_ = continue_statement(builder_, level_ + 1);
    if (!result_) result_ = declare_statement(builder_, level_ + 1);
    if (!result_) result_ = goto_label_statement(builder_, level_ + 1);
    if (!result_) result_ = if_statement(builder_, level_ + 1);
    if (!result_) result_ = remove_java_statement(builder_, level_ + 1);
    if (!result_) result_ = return_statement(builder_, level_ + 1);
    if (!result_) result_ = while_statement(builder_, level_ + 1);
    // execute_statement is the last chance; if it also fails, the rollback below undoes this whole
    // attempt.
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Example: if if_statement completed a node at start_ whose type type_extends_ reports as
    // extending ASE_PL_STATEMENT, the marker is dropped and the tree holds just that node.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_PL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ASE_PL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * Hands repeated parsing to parseAsTree with the shared parser object at the end of the class,
   * and returns true whatever parseAsTree reports, so an empty list is valid for both
   * block_statement and case_else_clause.
   */
  static boolean pl_statement_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "pl_statement_list")) return false;
    AseGeneratedParserUtil.parseAsTree(builder_, level_ + 1, pl_statement_with_separator_parser_);
    return true;
  }

  /**
   * One statement from AseGeneratedParser.statement followed by an optional semicolon. No node is
   * created; the marker only lets a failed statement roll back.
   */
  static boolean pl_statement_with_separator(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "pl_statement_with_separator")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParser.statement(builder_, level_ + 1);
    result_ = result_ && pl_statement_with_separator_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Separator is optional: a semicolon is consumed if present and ignored otherwise.
   */
  private static boolean pl_statement_with_separator_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "pl_statement_with_separator_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_SEMICOLON);
    return true;
  }

  /**
   * Comma-separated procedure parameters without parentheses; reports true apart from a guard
   * failure and discards the nested helper's result, so zero parameters are accepted.
   */
  static boolean procedure_param_definition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_param_definition_list")) return false;
    procedure_param_definition_list_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The first parameter pins the list, and ', parameter' pairs follow; the marker is dropped so no
   * list node is created.
   */
  private static boolean procedure_param_definition_list_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_param_definition_list_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = procedure_parameter_definition(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && procedure_param_definition_list_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Repeats comma-parameter pairs while the builder moves forward.
   */
  private static boolean procedure_param_definition_list_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_param_definition_list_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (procedure_param_definition_list_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "procedure_param_definition_list_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Adds one guarded level around one comma-parameter pair.
   */
  private static boolean procedure_param_definition_list_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_param_definition_list_0_1_0")) return false;
    return procedure_param_definition_list_0_1_0_0(builder_, level_ + 1);
  }

  /**
   * A comma pins the pair, so a comma followed by a bad parameter stays consumed and the missing
   * parameter is reported.
   */
  private static boolean procedure_param_definition_list_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_param_definition_list_0_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && procedure_parameter_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean procedure_parameter_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<procedure parameter definition>");
    result_ = procedure_parameter_definition_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && AseDdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && procedure_parameter_definition_3(builder_, level_ + 1);
    result_ = result_ && procedure_parameter_definition_4(builder_, level_ + 1);
    result_ = result_ && procedure_parameter_definition_5(builder_, level_ + 1);
    if (result_) {
      marker_.done(ASE_PARAMETER_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * Mode keyword is optional; the helper's result is discarded.
   */
  private static boolean procedure_parameter_definition_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_0")) return false;
    procedure_parameter_definition_0_0(builder_, level_ + 1);
    return true;
  }

  /**
   * INOUT is tried before OUT and IN; since these are separate tokens, the order only fixes which
   * match is attempted first.
   */
  private static boolean procedure_parameter_definition_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INOUT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OUT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_IN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * VARYING is optional; the token is consumed if present.
   */
  private static boolean procedure_parameter_definition_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_3")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_VARYING);
    return true;
  }

  /**
   * Default value is optional; the helper's result is discarded.
   */
  private static boolean procedure_parameter_definition_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_4")) return false;
    procedure_parameter_definition_4_0(builder_, level_ + 1);
    return true;
  }

  /**
   * '=' followed by a simple expression; an '=' with no expression is given back by the rollback.
   */
  private static boolean procedure_parameter_definition_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * OUTPUT is optional; the token is consumed if present.
   */
  private static boolean procedure_parameter_definition_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_5")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_OUTPUT);
    return true;
  }

  /**
   * Either a parenthesised list (list_0) or an unparenthesised one (list_1) guarded against AS,
   * FOR and WITH. The unparenthesised form pins on that lookahead alone and its list never fails,
   * so this rule succeeds without consuming anything whenever the next token is none of '(', AS,
   * FOR or WITH.
   */
  static boolean procedure_parameter_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = procedure_parameter_list_0(builder_, level_ + 1);
    if (!result_) result_ = procedure_parameter_list_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * '(' then definitions then ')', with '(' pinning; the marker is dropped so the parameters
   * attach to the enclosing node, and ')' is looked for even after a bad parameter.
   */
  private static boolean procedure_parameter_list_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, procedure_param_definition_list(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Unparenthesised list: the negative lookahead decides the pin, and
   * procedure_param_definition_list reports true, so once the lookahead passes this form succeeds.
   */
  private static boolean procedure_parameter_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = procedure_parameter_list_1_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && procedure_param_definition_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Negative lookahead for AS, FOR or WITH. For CREATE PROC p AS ..., AS matches, this gives
   * false, and procedure_parameter_list fails without consuming AS so the body step can read it.
   */
  private static boolean procedure_parameter_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !procedure_parameter_list_1_0_0(builder_, level_ + 1);
    // Unconditional rollback keeps the lookahead from consuming the matched keyword.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /**
   * Adds one guarded level around the AS, FOR or WITH check.
   */
  private static boolean procedure_parameter_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1_0_0")) return false;
    return procedure_parameter_list_1_0_0_0(builder_, level_ + 1);
  }

  /**
   * AS, FOR or WITH as single tokens; only whether one matched is used by the lookahead above.
   */
  private static boolean procedure_parameter_list_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_AS);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FOR);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_WITH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * REMOVE JAVA, then CLASS, PACKAGE or JAR with one or more comma-separated strings, as
   * ASE_REMOVE_JAVA_STATEMENT; the JAR form may end with RETAIN CLASSES. The rule is pinned on the
   * result of matching REMOVE JAVA, so a wrong word after them still yields the node with an
   * error.
   */
  public static boolean remove_java_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_REMOVE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // REMOVE and JAVA are matched by one consumeTokens call with pin argument 2.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_REMOVE, ASE_JAVA);
    pinned_ = result_;
    result_ = result_ && remove_java_statement_2(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_REMOVE_JAVA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_REMOVE_JAVA_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Adds one guarded level around the CLASS, PACKAGE or JAR choice.
   */
  private static boolean remove_java_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2")) return false;
    return remove_java_statement_2_0(builder_, level_ + 1);
  }

  /**
   * Each alternative starts with a different keyword, so at most one can consume its first token;
   * a failed one rolls back before the next is tried.
   */
  private static boolean remove_java_statement_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = remove_java_statement_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = remove_java_statement_2_0_1(builder_, level_ + 1);
    if (!result_) result_ = remove_java_statement_2_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * CLASS followed by a first string and optional further strings; e.g. CLASS 'a.B', 'a.C'.
   */
  private static boolean remove_java_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_CLASS);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && remove_java_statement_2_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Zero or more ', string' after the first class name; the offset check ends the loop if an
   * iteration consumes nothing.
   */
  private static boolean remove_java_statement_2_0_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (remove_java_statement_2_0_0_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "remove_java_statement_2_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Adds one guarded level around one comma-string pair.
   */
  private static boolean remove_java_statement_2_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0_0_2_0")) return false;
    return remove_java_statement_2_0_0_2_0_0(builder_, level_ + 1);
  }

  /**
   * Comma plus string with no pin: a comma not followed by a string is rolled back and left
   * unconsumed.
   */
  private static boolean remove_java_statement_2_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * PACKAGE followed by a first string and optional further strings.
   */
  private static boolean remove_java_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PACKAGE);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && remove_java_statement_2_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // further package names are optional, as for classes and jars
  private static boolean remove_java_statement_2_0_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (remove_java_statement_2_0_1_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "remove_java_statement_2_0_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Comma plus string with no pin; a trailing comma is given back.
   */
  private static boolean remove_java_statement_2_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * JAR followed by strings and an optional RETAIN CLASSES; e.g. JAR 'a', 'b' RETAIN CLASSES.
   */
  private static boolean remove_java_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_JAR);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && remove_java_statement_2_0_2_2(builder_, level_ + 1);
    result_ = result_ && remove_java_statement_2_0_2_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Zero or more ', string' after the first jar name.
   */
  private static boolean remove_java_statement_2_0_2_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0_2_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (remove_java_statement_2_0_2_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "remove_java_statement_2_0_2_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Adds one guarded level around one comma-string pair.
   */
  private static boolean remove_java_statement_2_0_2_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0_2_2_0")) return false;
    return remove_java_statement_2_0_2_2_0_0(builder_, level_ + 1);
  }

  /**
   * Comma plus string with no pin; a trailing comma is given back.
   */
  private static boolean remove_java_statement_2_0_2_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0_2_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * RETAIN CLASSES is optional; the helper's result is discarded.
   */
  private static boolean remove_java_statement_2_0_2_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0_2_3")) return false;
    remove_java_statement_2_0_2_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * RETAIN must be followed by CLASSES; otherwise RETAIN is given back to the caller.
   */
  private static boolean remove_java_statement_2_0_2_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "remove_java_statement_2_0_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_RETAIN, ASE_CLASSES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * RETURN, an optional expression and an optional plan clause, as ASE_RETURN_STATEMENT. RETURN
   * pins and both later parts are optional, so a bare RETURN succeeds; because
   * parseSimpleExpression is tried on whatever follows RETURN, what it accepts decides where the
   * statement ends.
   */
  public static boolean return_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "return_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_RETURN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RETURN);
    pinned_ = result_;
    // The expression step reports true apart from a guard failure, so report_error_ only sees a
    // failure in that case.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, return_statement_1(builder_, level_ + 1));
    result_ = pinned_ && return_statement_2(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_RETURN_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_RETURN_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Expression is optional: parseSimpleExpression's result is ignored and true returned.
   */
  private static boolean return_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "return_statement_1")) return false;
    AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    return true;
  }

  /**
   * Plan clause is optional; AseDmlParsing.plan_clause's result is discarded.
   */
  private static boolean return_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "return_statement_2")) return false;
    AseDmlParsing.plan_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * RETURNS followed by a type from AseDdlParsing.type_element, as ASE_RETURNS_CLAUSE. RETURNS
   * pins, so RETURNS with no type still builds the clause node with an error.
   */
  public static boolean returns_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "returns_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_RETURNS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RETURNS);
    pinned_ = result_;
    result_ = result_ && AseDdlParsing.type_element(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_RETURNS_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean searched_case_body(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "searched_case_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && searched_case_body_1(builder_, level_ + 1);
    result_ = result_ && searched_case_body_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * One or more WHEN-THEN pairs: the first call is required and sets result_, and the loop adds
   * more while the builder moves forward.
   */
  private static boolean searched_case_body_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "searched_case_body_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = searched_case_when_then_clause(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_ && searched_case_when_then_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "searched_case_body_1");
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

  /**
   * ELSE clause is optional; case_else_clause's result is discarded.
   */
  private static boolean searched_case_body_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "searched_case_body_2")) return false;
    case_else_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * WHEN followed by a simple expression, as ASE_SEARCHED_CASE_WHEN_CLAUSE; WHEN pins, so a
   * missing expression still yields the clause.
   */
  public static boolean searched_case_when_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "searched_case_when_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_WHEN);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_SEARCHED_CASE_WHEN_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Pairs searched_case_when_clause and case_then_clause under ASE_SEARCHED_CASE_WHEN_THEN_CLAUSE;
   * the WHEN clause's result sets the pin, so WHEN alone is enough for the pair node to be built.
   */
  public static boolean searched_case_when_then_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "searched_case_when_then_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = searched_case_when_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && case_then_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_SEARCHED_CASE_WHEN_THEN_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * WHEN-led body: one or more case_when_then_clause and an optional ELSE clause. The nextTokenIs
   * guard makes it fail at once when CASE is followed by an expression, leaving the position
   * unchanged for searched_case_body.
   */
  static boolean simple_case_body(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_case_body")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WHEN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = simple_case_body_0(builder_, level_ + 1);
    result_ = result_ && simple_case_body_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * One or more WHEN-THEN pairs: the first call sets result_, and the loop adds more while the
   * builder moves forward.
   */
  private static boolean simple_case_body_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_case_body_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = case_when_then_clause(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_ && case_when_then_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "simple_case_body_0");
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

  /**
   * ELSE clause is optional; case_else_clause's result is discarded.
   */
  private static boolean simple_case_body_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_case_body_1")) return false;
    case_else_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Zero or more statements, each not starting with GO and each followed by an optional semicolon;
   * returns true apart from a guard failure, so an empty block is valid and the block ends at GO.
   */
  static boolean statement_block(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_block")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (statement_block_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "statement_block");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Adds one guarded level around one block item.
   */
  private static boolean statement_block_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_block_0")) return false;
    return statement_block_0_0(builder_, level_ + 1);
  }

  /**
   * One item: the GO lookahead, a statement, then an optional semicolon; a failed statement rolls
   * back the item, which ends the loop.
   */
  private static boolean statement_block_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_block_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = statement_block_0_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParser.statement(builder_, level_ + 1);
    result_ = result_ && statement_block_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Negative lookahead for GO: the token is tried, the result inverted and the marker always
   * rolled back, so with GO next this gives false without consuming GO.
   */
  private static boolean statement_block_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_block_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !AseGeneratedParserUtil.consumeToken(builder_, ASE_GO);
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /**
   * Separator is optional: a semicolon is consumed if present and ignored otherwise.
   */
  private static boolean statement_block_0_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_block_0_0_2")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_SEMICOLON);
    return true;
  }

  /**
   * FOR READ ONLY, or FOR UPDATE with an optional OF column list, as ASE_UPDATABILITY_CLAUSE. FOR
   * pins, so FOR followed by anything else still builds the node with an error.
   */
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FOR);
    pinned_ = result_;
    result_ = result_ && updatability_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_UPDATABILITY_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Adds one guarded level around the READ ONLY or UPDATE choice.
   */
  private static boolean updatability_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1")) return false;
    return updatability_clause_1_0(builder_, level_ + 1);
  }

  /**
   * READ ONLY is tried before UPDATE; the two start with different tokens, so a failed first
   * attempt rolls back to the token after FOR.
   */
  private static boolean updatability_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = updatability_clause_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = updatability_clause_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * READ followed by ONLY; READ alone is given back.
   */
  private static boolean updatability_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_READ, ASE_ONLY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * UPDATE then an optional OF column list; e.g. for update of a, b.
   */
  private static boolean updatability_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_UPDATE);
    result_ = result_ && updatability_clause_1_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Column list is optional; the helper's result is discarded.
   */
  private static boolean updatability_clause_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_0_1_1")) return false;
    updatability_clause_1_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * OF followed by AseGeneratedParser.column_long_list; OF with no list after it is given back by
   * the rollback.
   */
  private static boolean updatability_clause_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OF);
    result_ = result_ && AseGeneratedParser.column_long_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean var_assignment(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "var_assignment")) return false;
    var_assignment_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Variable reference plus '='; both must match, or the position is restored.
   */
  private static boolean var_assignment_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "var_assignment_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean variable_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<variable definition>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && AseDdlParsing.type_element(builder_, level_ + 1);
    if (result_) {
      marker_.done(ASE_VARIABLE_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * The first definition pins the list and ', definition' pairs follow; the marker is dropped so
   * the definitions sit directly under the declare node.
   */
  static boolean variable_definition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = variable_definition(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && variable_definition_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Repeats comma-definition pairs while the builder moves forward.
   */
  private static boolean variable_definition_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (variable_definition_list_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "variable_definition_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Adds one guarded level around one comma-definition pair.
   */
  private static boolean variable_definition_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_list_1_0")) return false;
    return variable_definition_list_1_0_0(builder_, level_ + 1);
  }

  private static boolean variable_definition_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && variable_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * WHILE, a condition, an optional plan clause and one body statement, as ASE_WHILE_STATEMENT.
   * WHILE pins, and the condition and plan steps go through report_error_, so each later step is
   * tried even when the condition is missing.
   */
  public static boolean while_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "while_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WHILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_WHILE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, while_statement_2(builder_, level_ + 1)) && result_;
    // The body is the last step and is not wrapped in report_error_; its failure only turns
    // result_ false while the pinned node is still completed.
    result_ = pinned_ && AseGeneratedParser.statement(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_WHILE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_WHILE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Plan clause is optional; AseDmlParsing.plan_clause's result is discarded.
   */
  private static boolean while_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "while_statement_2")) return false;
    AseDmlParsing.plan_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Shared Parser instance handed to parseAsTree by pl_statement_list; it has no fields, so one
   * static instance serves every call.
   */
  final static GeneratedParserUtilBase.Parser pl_statement_with_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // Passes level plus one so the recursion guard in pl_statement_with_separator sees the extra
      // nesting.
      return pl_statement_with_separator(builder_, level_ + 1);
    }
  };
}
