package com.intellij.sql.dialects.sqlite;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.sqlite.SqliteGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlite.SqliteTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * The methods are all static and take the builder and depth as arguments, so no instance of this
 * class holds any parse state.
 */
public class SqliteOtherParsing {
  /**
   * Logger obtained with this class's fully qualified name as its category.
   */
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlite.SqliteOtherParsing");

  /**
   * analyze_statement = K_ANALYZE analyze_statement_1?
   */
  public static boolean analyze_statement(PsiBuilder builder_, int level_) {
    // recursion_guard_ can veto the call before anything is touched, in which case false is
    // returned with the builder unchanged. level_ counts nested rule calls, and every call below
    // passes level_ + 1 so deep nesting is visible to the guard.
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement")) return false;
    // Pre-check on the leading keyword: if the next token is not ANALYZE, the method fails before
    // a marker exists. other_statement can then move on to its next alternative with nothing to
    // undo.
    if (!nextTokenIs(builder_, SqliteTypes.SQLITE_ANALYZE)) return false;
    boolean result_;
    boolean pinned_;
    int start_;
    PsiBuilder.Marker marker_;
    LighterASTNode last_;
    
    result_ = false;
    pinned_ = false;
    // start_ records where the statement begins. It is compared with the latest done marker after
    // parsing to decide whether this method should add its own node.
    start_ = builder_.getCurrentOffset();
    // This marker must be settled exactly once below: dropped, rolled back, or completed with
    // done. Leaving it open would unbalance the builder's marker stack.
    marker_ = builder_.mark();
    
    // Opens an error-recording section that is closed by exitErrorRecordingSection on every path,
    // after the marker is settled. Both calls use the same section name.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_ANALYZE);
    // analyze_statement_1 always returns true, so once ANALYZE is consumed result_ stays true and
    // the statement pins at once. A bare 'ANALYZE' is therefore a complete statement.
    result_ = result_ && analyze_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    
    last_ = result_? builder_.getLatestDoneMarker() : null;
    // If a child already finished a node that starts at this same offset and whose type extends
    // the statement type, wrapping it would create a redundant parent of the same kind. The outer
    // marker is dropped instead.
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SQLITE_ANALYZE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // Reached only when nothing pinned. rollbackTo rewinds the lexer to start_ and discards this
      // marker, leaving the builder as it was before the call.
      marker_.rollbackTo();
    }
    else {
      // Otherwise the span consumed so far becomes an SQLITE_ANALYZE_STATEMENT node, including
      // when a pinned parse stopped short of the full rule.
      marker_.done(SQLITE_ANALYZE_STATEMENT);
    }
    
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning result_ || pinned_ makes a pinned statement look successful to its caller. Because
    // of this, other_statement does not try further alternatives over input that is already
    // consumed.
    return result_ || pinned_;
  }

  // K_ANALYZE analyze_statement_1?
  //
  // analyze_statement_1 = reference
  private static boolean analyze_statement_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_1")) return false;
    // The name is optional: parseReference's outcome is discarded and true is returned either way.
    // 'ANALYZE main.t' consumes the reference, while 'ANALYZE' alone consumes nothing here.
    parseReference(builder_, level_ + 1, SQL_REFERENCE);
    return true;
  }

  /**
   * begin_transaction_statement = K_BEGIN begin_transaction_statement_1? K_TRANSACTION?
   */
  public static boolean begin_transaction_statement(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_transaction_statement")) return false;
    // Same keyword pre-check as the other entry points, here for BEGIN. Nothing is marked or
    // consumed when it fails.
    if (!nextTokenIs(builder_, SqliteTypes.SQLITE_BEGIN)) return false;
    boolean result_;
    boolean pinned_;
    int start_;
    PsiBuilder.Marker marker_;
    LighterASTNode last_;
    
    result_ = false;
    pinned_ = false;
    start_ = builder_.getCurrentOffset();
    marker_ = builder_.mark();
    
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_BEGIN);
    // begin_transaction_statement_1 always returns true, so pinning happens as soon as BEGIN is
    // consumed. Tracing 'BEGIN IMMEDIATE TRANSACTION': BEGIN is consumed, the mode group takes
    // IMMEDIATE, and pinned_ becomes true.
    result_ = result_ && begin_transaction_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // begin_transaction_statement_2 also always returns true, so the tail cannot make the
    // statement fail. 'BEGIN' alone, 'BEGIN TRANSACTION' and 'BEGIN EXCLUSIVE' all complete an
    // SQLITE_BEGIN_TRANSACTION_STATEMENT node.
    result_ = result_ && begin_transaction_statement_2(builder_, level_ + 1);
    
    last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SQLITE_BEGIN_TRANSACTION_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_BEGIN_TRANSACTION_STATEMENT);
    }
    
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_BEGIN begin_transaction_statement_1? K_TRANSACTION?
  // begin_transaction_statement_1 = DEFERRED | IMMEDIATE | EXCLUSIVE
  private static boolean begin_transaction_statement_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_transaction_statement_1")) return false;
    // The mode is optional: whether one of the three keywords matched is ignored, and the caller
    // always sees true.
    begin_transaction_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // DEFERRED | IMMEDIATE | EXCLUSIVE
  private static boolean begin_transaction_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_transaction_statement_1_0")) return false;
    // This layer only forwards to the alternative group; it adds a guarded call level and nothing
    // else.
    return begin_transaction_statement_1_0_0(builder_, level_ + 1);
  }

  // DEFERRED | IMMEDIATE | EXCLUSIVE
  private static boolean begin_transaction_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_transaction_statement_1_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order. consumeToken advances only on a match, so each miss costs
    // nothing, and the marker lets a complete miss end with rollbackTo.
    result_ = consumeToken(builder_, SQLITE_DEFERRED);
    if (!result_) result_ = consumeToken(builder_, SQLITE_IMMEDIATE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_EXCLUSIVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // K_TRANSACTION?
  private static boolean begin_transaction_statement_2(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "begin_transaction_statement_2")) return false;
    // Optional trailing TRANSACTION keyword. consumeToken's outcome is ignored, so the method
    // reports success either way.
    consumeToken(builder_, SQLITE_TRANSACTION);
    return true;
  }

  /**
   * commit_transaction_statement = (K_COMMIT | K_END) K_TRANSACTION?
   */
  public static boolean commit_transaction_statement(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_transaction_statement")) return false;
    // The early return needs both keyword checks to fail and replaceVariants to return true.
    // replaceVariants is given the same label that the error section below receives.
    if (!nextTokenIs(builder_, SqliteTypes.SQLITE_COMMIT) && !nextTokenIs(builder_, SqliteTypes.SQLITE_END)
        && replaceVariants(builder_, 2, "<commit transaction statement>")) return false;
    boolean result_;
    boolean pinned_;
    int start_;
    PsiBuilder.Marker marker_;
    LighterASTNode last_;
    
    result_ = false;
    pinned_ = false;
    start_ = builder_.getCurrentOffset();
    marker_ = builder_.mark();
    
    // Unlike most entry points, this section is opened with a label, the same text passed to
    // replaceVariants. exitErrorRecordingSection is still given null.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<commit transaction statement>");
    // The first step is the COMMIT-or-END choice rather than a single token. Pinning follows the
    // optional TRANSACTION, which always succeeds, so 'END' alone yields a complete
    // SQLITE_COMMIT_TRANSACTION_STATEMENT.
    result_ = commit_transaction_statement_0(builder_, level_ + 1);
    result_ = result_ && commit_transaction_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    
    last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SQLITE_COMMIT_TRANSACTION_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_COMMIT_TRANSACTION_STATEMENT);
    }
    
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_COMMIT
  //           | K_END
  private static boolean commit_transaction_statement_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_transaction_statement_0")) return false;
    return commit_transaction_statement_0_0(builder_, level_ + 1);
  }

  // K_COMMIT
  //           | K_END
  private static boolean commit_transaction_statement_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_transaction_statement_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Two-way choice tried in order, COMMIT first. On a miss of both, rollbackTo leaves the stream
    // untouched and commit_transaction_statement falls to its rollback branch.
    result_ = consumeToken(builder_, SQLITE_COMMIT);
    if (!result_) result_ = consumeToken(builder_, SQLITE_END);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // K_TRANSACTION?
  private static boolean commit_transaction_statement_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_transaction_statement_1")) return false;
    // Optional TRANSACTION after COMMIT or END; its outcome is ignored.
    consumeToken(builder_, SQLITE_TRANSACTION);
    return true;
  }

  /**
   * create_savepoint_statement = K_SAVEPOINT savepoint_reference
   */
  public static boolean create_savepoint_statement(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "create_savepoint_statement")) return false;
    // Keyword pre-check for SAVEPOINT. Note that release_savepoint_statement and
    // rollback_transaction_statement also consume SQLITE_SAVEPOINT, but only in a later position,
    // never as the first token.
    if (!nextTokenIs(builder_, SqliteTypes.SQLITE_SAVEPOINT)) return false;
    boolean result_;
    boolean pinned_;
    int start_;
    PsiBuilder.Marker marker_;
    LighterASTNode last_;
    
    result_ = false;
    pinned_ = false;
    start_ = builder_.getCurrentOffset();
    marker_ = builder_.mark();
    
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_SAVEPOINT);
    // The savepoint name must parse before pinned_ is set. 'SAVEPOINT' with no name is rolled back
    // whole and returns false, and other_statement then tries release and vacuum, which fail their
    // own keyword checks.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    pinned_ = result_;
    
    last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SQLITE_CREATE_SAVEPOINT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_CREATE_SAVEPOINT_STATEMENT);
    }
    
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * create_schema_statement = K_ATTACH create_schema_statement_1? simple_expression K_AS schema_reference
   */
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    // Pre-check on ATTACH; create_schema_statement is the only entry point here that starts with
    // it.
    if (!nextTokenIs(builder_, SqliteTypes.SQLITE_ATTACH)) return false;
    boolean result_;
    boolean pinned_;
    int start_;
    PsiBuilder.Marker marker_;
    LighterASTNode last_;
    
    result_ = false;
    pinned_ = false;
    start_ = builder_.getCurrentOffset();
    marker_ = builder_.mark();
    
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_ATTACH);
    // The optional DATABASE keyword always succeeds, so result_ stays true going into the
    // expression step.
    result_ = result_ && create_schema_statement_1(builder_, level_ + 1);
    // The attached source is parsed as a simple expression, so whatever that rule accepts may sit
    // between ATTACH [DATABASE] and AS.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, SQLITE_AS);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    // pinned_ is set only after all five steps succeed, so ATTACH is all-or-nothing. For 'ATTACH
    // DATABASE x' with no AS, the chain stops at the AS check, and rollbackTo removes every token
    // consumed, including the expression.
    pinned_ = result_;
    
    last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SQLITE_CREATE_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_CREATE_SCHEMA_STATEMENT);
    }
    
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_ATTACH create_schema_statement_1? simple_expression K_AS schema_reference
  // create_schema_statement_1 = K_DATABASE
  private static boolean create_schema_statement_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_1")) return false;
    // Optional DATABASE keyword with its outcome ignored. Both 'ATTACH DATABASE f AS aux' and
    // 'ATTACH f AS aux' reach the expression step.
    consumeToken(builder_, SQLITE_DATABASE);
    return true;
  }

  /**
   * detach_database_statement = K_DETACH detach_database_statement_1? schema_reference
   */
  public static boolean detach_database_statement(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "detach_database_statement")) return false;
    if (!nextTokenIs(builder_, SqliteTypes.SQLITE_DETACH)) return false;
    boolean result_;
    boolean pinned_;
    int start_;
    PsiBuilder.Marker marker_;
    LighterASTNode last_;
    
    result_ = false;
    pinned_ = false;
    start_ = builder_.getCurrentOffset();
    marker_ = builder_.mark();
    
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_DETACH);
    result_ = result_ && detach_database_statement_1(builder_, level_ + 1);
    // Pinning comes before the schema name, the reverse of SAVEPOINT. 'DETACH DATABASE' with no
    // name still returns true, and the partial span becomes an SQLITE_DETACH_DATABASE_STATEMENT
    // node.
    pinned_ = result_;
    // When the schema name is missing, result_ ends false while pinned_ is true.
    // exitErrorRecordingSection receives both flags, and the caller still sees true.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    
    last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SQLITE_DETACH_DATABASE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_DETACH_DATABASE_STATEMENT);
    }
    
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_DETACH detach_database_statement_1? schema_reference
  // detach_database_statement_1 = K_DATABASE
  private static boolean detach_database_statement_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "detach_database_statement_1")) return false;
    // Optional DATABASE keyword; 'DETACH aux' and 'DETACH DATABASE aux' differ only in this step.
    consumeToken(builder_, SQLITE_DATABASE);
    return true;
  }

  /**
   * explain_statement = K_EXPLAIN explain_statement_1?
   *                   statement
   */
  public static boolean explain_statement(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement")) return false;
    // Pre-check on EXPLAIN. A nested EXPLAIN inside the explained statement passes through this
    // same check again, one level deeper.
    if (!nextTokenIs(builder_, SqliteTypes.SQLITE_EXPLAIN)) return false;
    boolean result_;
    boolean pinned_;
    int start_;
    PsiBuilder.Marker marker_;
    LighterASTNode last_;
    
    result_ = false;
    pinned_ = false;
    start_ = builder_.getCurrentOffset();
    marker_ = builder_.mark();
    
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_EXPLAIN);
    result_ = result_ && explain_statement_1(builder_, level_ + 1);
    // Pins after EXPLAIN and the optional QUERY PLAN pair, which always succeeds. An EXPLAIN
    // followed by something the statement rule rejects still yields an SQLITE_EXPLAIN_STATEMENT
    // node.
    pinned_ = result_;
    // The explained statement is parsed by the top-level statement rule, so any statement it
    // accepts can follow, including another EXPLAIN. Each nesting adds to level_ for the recursion
    // guard. In 'EXPLAIN QUERY PLAN SELECT ...', the SELECT becomes a child node.
    result_ = result_ && SqliteGeneratedParser.statement(builder_, level_ + 1);
    
    last_ = result_? builder_.getLatestDoneMarker() : null;
    // The nested statement's done marker starts after EXPLAIN, not at start_, so this check fails
    // for it and the outer EXPLAIN node is still created around it.
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SQLITE_EXPLAIN_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_EXPLAIN_STATEMENT);
    }
    
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_EXPLAIN explain_statement_1?
  //                 statement
  // explain_statement_1 = K_QUERY K_PLAN
  private static boolean explain_statement_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1")) return false;
    // QUERY PLAN is optional as a pair; the outcome of the inner group is ignored.
    explain_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // K_QUERY K_PLAN
  private static boolean explain_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1_0")) return false;
    return explain_statement_1_0_0(builder_, level_ + 1);
  }

  // K_QUERY K_PLAN
  private static boolean explain_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // QUERY and PLAN must both match in order. If only QUERY matches, rollbackTo on this marker
    // returns it to the stream, and the statement rule then starts at QUERY.
    result_ = consumeTokens(builder_, 0, SQLITE_QUERY, SQLITE_PLAN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * opt_eq_boolean = (
   *                       T_EQ boolean_literal
   *                   )?
   */
  static boolean opt_eq_boolean(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_eq_boolean")) return false;
    opt_eq_boolean_0(builder_, level_ + 1);
    return true;
  }

  // T_EQ boolean_literal
  private static boolean opt_eq_boolean_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_eq_boolean_0")) return false;
    return opt_eq_boolean_0_0(builder_, level_ + 1);
  }

  // T_EQ boolean_literal
  private static boolean opt_eq_boolean_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_eq_boolean_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQLITE_OP_EQ);
    result_ = result_ && SqliteGeneratedParser.boolean_literal(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * opt_eq_number = (
   *                        T_EQ number
   *                   )?
   */
  static boolean opt_eq_number(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_eq_number")) return false;
    // Same optional shape as opt_eq_boolean, with a number as the value; the outcome of the pair
    // is ignored.
    opt_eq_number_0(builder_, level_ + 1);
    return true;
  }

  // T_EQ number
  private static boolean opt_eq_number_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_eq_number_0")) return false;
    return opt_eq_number_0_0(builder_, level_ + 1);
  }

  // T_EQ number
  private static boolean opt_eq_number_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_eq_number_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQLITE_OP_EQ);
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
   * other_statement = analyze_statement
   *                 | create_schema_statement
   *                 | begin_transaction_statement
   *                 | commit_transaction_statement
   *                 | rollback_transaction_statement
   *                 | detach_database_statement
   *                 | explain_statement
   *                 | pragma_statement
   *                 | reindex_statement
   *                 | create_savepoint_statement
   *                 | release_savepoint_statement
   *                 | vacuum_statement
   */
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_;
    int start_;
    PsiBuilder.Marker marker_;
    LighterASTNode last_;
    
    result_ = false;
    start_ = builder_.getCurrentOffset();
    // The wrapper marker is opened before any alternative runs, so whichever statement matches can
    // be enclosed. When no alternative matches, the marker is rolled back.
    marker_ = builder_.mark();
    
    // The label names this rule for the error section. There is no pin variable because a pure
    // choice has nothing to pin.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<other statement>");
    // Alternatives are tried in this fixed order, and the first true result ends the chain. For
    // example, 'ROLLBACK TO sp' fails the analyze, attach, begin and commit keyword checks in turn
    // before rollback_transaction_statement consumes it.
    result_ = analyze_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = begin_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = commit_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = detach_database_statement(builder_, level_ + 1);
    if (!result_) result_ = explain_statement(builder_, level_ + 1);
    if (!result_) result_ = pragma_statement(builder_, level_ + 1);
    if (!result_) result_ = reindex_statement(builder_, level_ + 1);
    if (!result_) result_ = create_savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = release_savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = vacuum_statement(builder_, level_ + 1);
    
    last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the chosen statement finished a node at start_ whose type extends SQLITE_OTHER_STATEMENT,
    // no wrapper is added. Any other successful parse is wrapped in an SQLITE_OTHER_STATEMENT
    // node.
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SQLITE_OTHER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQLITE_OTHER_STATEMENT);
    }
    else {
      // All twelve alternatives returned false: rewind to start_ and discard the marker.
      marker_.rollbackTo();
    }
    
    // The pin flag is passed as a constant false, so only result_ carries whether an alternative
    // matched.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * pragma = K_AUTO_VACUUM opt_pragma_arg?
   *        | K_AUTOMATIC_INDEX opt_eq_boolean?
   *        | K_CACHE_SIZE opt_eq_number?
   *        | K_CHECKPOINT_FULLFSYNC opt_eq_boolean?
   *        | K_COMPILE_OPTIONS
   *        | K_COUNT_CHANGES opt_eq_boolean?
   *        | K_DATABASE_LIST
   *        | K_DEFAULT_CACHE_SIZE opt_eq_number?
   *        | K_EMPTY_RESULT_CALLBACKS opt_eq_boolean?
   *        | K_ENCODING opt_eq_string?
   *        | K_FOREIGN_KEY_LIST T_LPAREN reference T_RPAREN
   *        | K_FOREIGN_KEYS opt_eq_boolean?
   *        | K_FREELIST_COUNT
   *        | K_FULL_COLUMN_NAMES opt_eq_boolean?
   *        | K_FULLFSYNC opt_eq_boolean?
   *        | K_IGNORE_CHECK_CONSTRAINTS T_EQ boolean_literal
   *        | K_INCREMENTAL_VACUUM T_LPAREN number T_RPAREN
   *        | K_INDEX_INFO T_LPAREN reference T_RPAREN
   *        | K_INDEX_LIST T_LPAREN reference T_RPAREN
   *        | K_INTEGRITY_CHECK (T_LPAREN number T_RPAREN)?
   *        | K_JOURNAL_MODE opt_pragma_arg?
   *        | K_JOURNAL_SIZE_LIMIT opt_eq_number?
   *        | K_LEGACY_FILE_FORMAT opt_eq_boolean?
   *        | K_LOCKING_MODE opt_pragma_arg?
   *        | K_MAX_PAGE_COUNT opt_eq_number?
   *        | K_PAGE_COUNT
   *        | K_PAGE_SIZE opt_eq_number?
   *        | K_PARSER_TRACE T_EQ boolean_literal
   *        | K_QUICK_CHECK (T_LPAREN number T_RPAREN)?
   *        | K_READ_UNCOMMITTED opt_eq_boolean?
   *        | K_RECURSIVE_TRIGGERS opt_eq_boolean?
   *        | K_REVERSE_UNORDERED_SELECTS opt_eq_boolean?
   *        | K_SCHEMA_VERSION opt_eq_number?
   *        | K_USER_VERSION opt_eq_number?
   *        | K_SECURE_DELETE opt_eq_boolean?
   *        | K_SHORT_COLUMN_NAMES opt_eq_boolean?
   *        | K_SYNCHRONOUS opt_eq_boolean_on_off?
   *        | K_TABLE_INFO T_LPAREN reference T_RPAREN
   *        | K_TEMP_STORE opt_eq_enum?
   *        | K_TEMP_STORE_DIRECTORY (T_EQ directory-name)?
   *        | K_VDBE_LISTING T_EQ boolean_literal
   *        | K_VDBE_TRACE T_EQ boolean_literal
   *        | K_WAL_AUTOCHECKPOINT T_EQ number
   *        | K_WAL_CHECKPOINT T_LPAREN wal_checkpoint_args T_RPAREN
   *        | K_WRITABLE_SCHEMA T_EQ boolean_literal
   */
  static boolean pragma(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = pragma_0(builder_, level_ + 1);
    if (!result_) result_ = pragma_1(builder_, level_ + 1);
    if (!result_) result_ = pragma_2(builder_, level_ + 1);
    if (!result_) result_ = pragma_3(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, "compile_options");
    if (!result_) result_ = pragma_5(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, "database_list");
    if (!result_) result_ = pragma_7(builder_, level_ + 1);
    if (!result_) result_ = pragma_8(builder_, level_ + 1);
    if (!result_) result_ = pragma_9(builder_, level_ + 1);
    if (!result_) result_ = pragma_10(builder_, level_ + 1);
    if (!result_) result_ = pragma_11(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, "freelist_count");
    if (!result_) result_ = pragma_13(builder_, level_ + 1);
    if (!result_) result_ = pragma_14(builder_, level_ + 1);
    if (!result_) result_ = pragma_15(builder_, level_ + 1);
    if (!result_) result_ = pragma_16(builder_, level_ + 1);
    if (!result_) result_ = pragma_17(builder_, level_ + 1);
    if (!result_) result_ = pragma_18(builder_, level_ + 1);
    if (!result_) result_ = pragma_19(builder_, level_ + 1);
    if (!result_) result_ = pragma_20(builder_, level_ + 1);
    if (!result_) result_ = pragma_21(builder_, level_ + 1);
    if (!result_) result_ = pragma_22(builder_, level_ + 1);
    if (!result_) result_ = pragma_23(builder_, level_ + 1);
    if (!result_) result_ = pragma_24(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, "page_count");
    if (!result_) result_ = pragma_26(builder_, level_ + 1);
    if (!result_) result_ = pragma_27(builder_, level_ + 1);
    if (!result_) result_ = pragma_28(builder_, level_ + 1);
    if (!result_) result_ = pragma_29(builder_, level_ + 1);
    if (!result_) result_ = pragma_30(builder_, level_ + 1);
    if (!result_) result_ = pragma_31(builder_, level_ + 1);
    if (!result_) result_ = pragma_32(builder_, level_ + 1);
    if (!result_) result_ = pragma_33(builder_, level_ + 1);
    if (!result_) result_ = pragma_34(builder_, level_ + 1);
    if (!result_) result_ = pragma_35(builder_, level_ + 1);
    if (!result_) result_ = pragma_36(builder_, level_ + 1);
    if (!result_) result_ = pragma_37(builder_, level_ + 1);
    if (!result_) result_ = pragma_38(builder_, level_ + 1);
    if (!result_) result_ = pragma_39(builder_, level_ + 1);
    if (!result_) result_ = pragma_40(builder_, level_ + 1);
    if (!result_) result_ = pragma_41(builder_, level_ + 1);
    if (!result_) result_ = pragma_42(builder_, level_ + 1);
    if (!result_) result_ = pragma_43(builder_, level_ + 1);
    if (!result_) result_ = pragma_44(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // K_AUTO_VACUUM opt_pragma_arg?
  // opt_pragma_arg = T_EQ PragmaTail?
  private static boolean pragma_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_0")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "auto_vacuum");
    pinned_ = result_;
    result_ = result_ && pragma_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // opt_pragma_arg?
  private static boolean pragma_0_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_0_1")) return false;
    pragma_0_1_0(builder_, level_ + 1);
    return true;
  }

  // T_EQ PragmaTail?
  private static boolean pragma_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_0_1_0")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_OP_EQ);
    pinned_ = result_;
    // Unlike opt_eq_boolean, this pair pins on '='. 'auto_vacuum =' followed by a token outside
    // the value list keeps the '=' consumed and still returns true, with the miss passed to the
    // error section.
    result_ = result_ && pragma_0_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PragmaTail?
  // PragmaTail = 0 | none | 1 | full | 2 | incremental
  private static boolean pragma_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_0_1_0_1")) return false;
    return pragma_0_1_0_1_0(builder_, level_ + 1);
  }

  // 0 | none | 1 | full | 2 | incremental
  private static boolean pragma_0_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_0_1_0_1_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Numeric choices are matched as text and word choices as element types, tried alternately.
    // Tracing 'auto_vacuum = 2': "0", NONE, "1" and FULL miss, then "2" matches and the marker is
    // dropped.
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, SQLITE_NONE);
    if (!result_) result_ = consumeToken(builder_, "1");
    if (!result_) result_ = consumeToken(builder_, SQLITE_FULL);
    if (!result_) result_ = consumeToken(builder_, "2");
    if (!result_) result_ = consumeToken(builder_, SQLITE_INCREMENTAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // K_AUTOMATIC_INDEX opt_eq_boolean?
  private static boolean pragma_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_1")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "automatic_index");
    pinned_ = result_;
    // opt_eq_boolean always succeeds, so result_ ends true whenever the automatic_index name
    // matched.
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_CACHE_SIZE opt_eq_number?
  private static boolean pragma_2(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_2")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "cache_size");
    pinned_ = result_;
    // Numeric counterpart: 'cache_size = 2000' consumes the name, '=' and the number. 'cache_size'
    // alone also passes.
    result_ = result_ && opt_eq_number(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_CHECKPOINT_FULLFSYNC opt_eq_boolean?
  private static boolean pragma_3(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_3")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "checkpoint_fullfsync");
    pinned_ = result_;
    // Same boolean-optional shape as automatic_index, for checkpoint_fullfsync.
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_COUNT_CHANGES opt_eq_boolean?
  private static boolean pragma_5(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_5")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "count_changes");
    pinned_ = result_;
    // count_changes follows the same name-then-optional-boolean pattern. Its outcome depends only
    // on the name matching.
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_DEFAULT_CACHE_SIZE opt_eq_number?
  private static boolean pragma_7(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_7")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "default_cache_size");
    pinned_ = result_;
    // default_cache_size mirrors cache_size, with an optional '= number'.
    result_ = result_ && opt_eq_number(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_EMPTY_RESULT_CALLBACKS opt_eq_boolean?
  private static boolean pragma_8(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_8")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "empty_result_callbacks");
    pinned_ = result_;
    // empty_result_callbacks takes an optional boolean value; a mismatched value is left
    // unconsumed by opt_eq_boolean.
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_ENCODING opt_eq_string?
  private static boolean pragma_9(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_9")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "encoding");
    pinned_ = result_;
    result_ = result_ && pragma_9_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // opt_eq_string?
  private static boolean pragma_9_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_9_1")) return false;
    pragma_9_1_0(builder_, level_ + 1);
    return true;
  }

  // T_EQ string
  private static boolean pragma_9_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_9_1_0")) return false;
    return pragma_9_1_0_0(builder_, level_ + 1);
  }

  // T_EQ string
  private static boolean pragma_9_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_9_1_0_0")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_OP_EQ);
    pinned_ = result_;
    // parseString supplies the value. Because '=' is pinned, 'encoding = 5' keeps the '=' consumed
    // and returns true instead of rolling back.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_FOREIGN_KEY_LIST T_LPAREN reference T_RPAREN
  private static boolean pragma_10(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_10")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "foreign_key_list");
    pinned_ = result_;
    // After the name pins, '(' is tried and its outcome goes through report_error_. result_ turns
    // false on a miss, but the following steps still run.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_LEFT_PAREN));
    // The guard is pinned_ first and result_ last, so the reference is parsed even after a missing
    // '(' while result_ still records any earlier failure. Tracing 'foreign_key_list t)': '('
    // fails, t is still parsed as SQL_TABLE_REFERENCE, and ')' is consumed.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE)) && result_;
    // The closing ')' is tried the same way, and a miss only clears result_. The branch still
    // returns true through the pin.
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_FOREIGN_KEYS opt_eq_boolean?
  private static boolean pragma_11(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_11")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "foreign_keys");
    pinned_ = result_;
    // foreign_keys takes an optional boolean; compare foreign_key_list above, which requires a
    // parenthesised table.
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_FULL_COLUMN_NAMES opt_eq_boolean?
  private static boolean pragma_13(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_13")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "full_column_names");
    pinned_ = result_;
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_FULLFSYNC opt_eq_boolean?
  private static boolean pragma_14(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_14")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "fullfsync");
    pinned_ = result_;
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_IGNORE_CHECK_CONSTRAINTS T_EQ boolean_literal
  private static boolean pragma_15(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_15")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "ignore_check_constraints");
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_OP_EQ));
    result_ = pinned_ && SqliteGeneratedParser.boolean_literal(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_INCREMENTAL_VACUUM T_LPAREN number T_RPAREN
  private static boolean pragma_16(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_16")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "incremental_vacuum");
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_LEFT_PAREN));
    // The count is a number inside parentheses. 'incremental_vacuum(10)' consumes the name, '(',
    // 10 and ')' with result_ true throughout.
    result_ = pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_INDEX_INFO T_LPAREN reference T_RPAREN
  private static boolean pragma_17(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_17")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "index_info");
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_LEFT_PAREN));
    // The argument is parsed as an SQL_INDEX_REFERENCE, whereas index_list below takes a table
    // reference.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE)) && result_;
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_INDEX_LIST T_LPAREN reference T_RPAREN
  private static boolean pragma_18(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_18")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "index_list");
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_LEFT_PAREN));
    // index_list takes an SQL_TABLE_REFERENCE inside parentheses, with the same pinned step chain
    // as foreign_key_list.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_INTEGRITY_CHECK (T_LPAREN number T_RPAREN)?
  private static boolean pragma_19(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_19")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "integrity_check");
    pinned_ = result_;
    result_ = result_ && pragma_19_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (T_LPAREN number T_RPAREN)?
  private static boolean pragma_19_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_19_1")) return false;
    pragma_19_1_0(builder_, level_ + 1);
    return true;
  }

  // T_LPAREN number T_RPAREN
  private static boolean pragma_19_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_19_1_0")) return false;
    return pragma_19_1_0_0(builder_, level_ + 1);
  }

  // T_LPAREN number T_RPAREN
  private static boolean pragma_19_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_19_1_0_0")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_LEFT_PAREN);
    // This group pins on '('. 'integrity_check(' keeps the parenthesis and goes on to the number
    // and ')' even when they fail, returning true to the optional wrapper.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_JOURNAL_MODE opt_pragma_arg?
  private static boolean pragma_20(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_20")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "journal_mode");
    pinned_ = result_;
    // journal_mode reuses the auto_vacuum shape, a pinned '=' and a value list, but with its own
    // values.
    result_ = result_ && pragma_20_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // opt_pragma_arg?
  private static boolean pragma_20_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_20_1")) return false;
    // Always true. A bare journal_mode is accepted, as on the auto_vacuum path.
    pragma_20_1_0(builder_, level_ + 1);
    return true;
  }

  // T_EQ PragmaTail?
  private static boolean pragma_20_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_20_1_0")) return false;
    return pragma_20_1_0_0(builder_, level_ + 1);
  }

  // T_EQ PragmaTail?
  private static boolean pragma_20_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_20_1_0_0")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_OP_EQ);
    pinned_ = result_;
    // With '=' pinned, 'journal_mode =' followed by an unknown word keeps the '=' and reports a
    // miss, and the branch still returns true.
    result_ = result_ && pragma_20_1_0_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PragmaTail?
  private static boolean pragma_20_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_20_1_0_0_1")) return false;
    return pragma_20_1_0_0_1_0(builder_, level_ + 1);
  }

  // delete | truncate | persist | memory | wal | off
  private static boolean pragma_20_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_20_1_0_0_1_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tracing 'journal_mode = wal': DELETE, TRUNCATE, PERSIST and MEMORY miss, then WAL matches.
    // SQLITE_MEMORY here is the same element type temp_store accepts.
    result_ = consumeToken(builder_, SQLITE_DELETE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_TRUNCATE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_PERSIST);
    if (!result_) result_ = consumeToken(builder_, SQLITE_MEMORY);
    if (!result_) result_ = consumeToken(builder_, SQLITE_WAL);
    if (!result_) result_ = consumeToken(builder_, SQLITE_OFF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // K_JOURNAL_SIZE_LIMIT opt_eq_number?
  private static boolean pragma_21(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_21")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "journal_size_limit");
    pinned_ = result_;
    // journal_size_limit takes an optional '= number' through opt_eq_number.
    result_ = result_ && opt_eq_number(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_LEGACY_FILE_FORMAT opt_eq_boolean?
  private static boolean pragma_22(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_22")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "legacy_file_format");
    pinned_ = result_;
    // legacy_file_format takes an optional boolean through opt_eq_boolean.
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_LOCKING_MODE opt_pragma_arg?
  private static boolean pragma_23(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_23")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "locking_mode");
    pinned_ = result_;
    // locking_mode follows the pinned '=' shape with a two-word value list.
    result_ = result_ && pragma_23_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // opt_pragma_arg?
  private static boolean pragma_23_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_23_1")) return false;
    pragma_23_1_0(builder_, level_ + 1);
    return true;
  }

  // T_EQ PragmaTail?
  private static boolean pragma_23_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_23_1_0")) return false;
    return pragma_23_1_0_0(builder_, level_ + 1);
  }

  // T_EQ PragmaTail?
  private static boolean pragma_23_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_23_1_0_0")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_OP_EQ);
    pinned_ = result_;
    result_ = result_ && pragma_23_1_0_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PragmaTail?
  private static boolean pragma_23_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_23_1_0_0_1")) return false;
    return pragma_23_1_0_0_1_0(builder_, level_ + 1);
  }

  // normal | exclusive
  private static boolean pragma_23_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_23_1_0_0_1_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tracing 'locking_mode = exclusive': NORMAL misses and EXCLUSIVE matches. EXCLUSIVE is the
    // same element type BEGIN accepts as a transaction mode.
    result_ = consumeToken(builder_, SQLITE_NORMAL);
    if (!result_) result_ = consumeToken(builder_, SQLITE_EXCLUSIVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // K_MAX_PAGE_COUNT opt_eq_number?
  private static boolean pragma_24(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_24")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "max_page_count");
    pinned_ = result_;
    // max_page_count takes an optional '= number'.
    result_ = result_ && opt_eq_number(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_PAGE_SIZE opt_eq_number?
  private static boolean pragma_26(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_26")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "page_size");
    pinned_ = result_;
    // page_size takes an optional '= number'. Input 'page_size = 4096' consumes three tokens here.
    result_ = result_ && opt_eq_number(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_PARSER_TRACE T_EQ boolean_literal
  private static boolean pragma_27(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_27")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "parser_trace");
    pinned_ = result_;
    // parser_trace requires '=' and a boolean literal, with the same pinned chain as
    // ignore_check_constraints.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_OP_EQ));
    result_ = pinned_ && SqliteGeneratedParser.boolean_literal(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_QUICK_CHECK (T_LPAREN number T_RPAREN)?
  private static boolean pragma_28(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_28")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "quick_check");
    pinned_ = result_;
    // quick_check mirrors integrity_check, with an optional '(number)'.
    result_ = result_ && pragma_28_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (T_LPAREN number T_RPAREN)?
  private static boolean pragma_28_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_28_1")) return false;
    pragma_28_1_0(builder_, level_ + 1);
    return true;
  }

  // T_LPAREN number T_RPAREN
  private static boolean pragma_28_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_28_1_0")) return false;
    return pragma_28_1_0_0(builder_, level_ + 1);
  }

  // T_LPAREN number T_RPAREN
  private static boolean pragma_28_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_28_1_0_0")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_READ_UNCOMMITTED opt_eq_boolean?
  private static boolean pragma_29(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_29")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "read_uncommitted");
    pinned_ = result_;
    // read_uncommitted takes an optional boolean value.
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_RECURSIVE_TRIGGERS opt_eq_boolean?
  private static boolean pragma_30(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_30")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "recursive_triggers");
    pinned_ = result_;
    // recursive_triggers takes an optional boolean value.
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_REVERSE_UNORDERED_SELECTS opt_eq_boolean?
  private static boolean pragma_31(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_31")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "reverse_unordered_selects");
    pinned_ = result_;
    // reverse_unordered_selects takes an optional boolean value.
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_SCHEMA_VERSION opt_eq_number?
  private static boolean pragma_32(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_32")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "schema_version");
    pinned_ = result_;
    // schema_version takes an optional '= number'.
    result_ = result_ && opt_eq_number(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_USER_VERSION opt_eq_number?
  private static boolean pragma_33(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_33")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "user_version");
    pinned_ = result_;
    // user_version takes an optional '= number', the same as schema_version.
    result_ = result_ && opt_eq_number(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_SECURE_DELETE opt_eq_boolean?
  private static boolean pragma_34(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_34")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "secure_delete");
    pinned_ = result_;
    // secure_delete takes an optional boolean value.
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_SHORT_COLUMN_NAMES opt_eq_boolean?
  private static boolean pragma_35(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_35")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "short_column_names");
    pinned_ = result_;
    // short_column_names takes an optional boolean value.
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_SYNCHRONOUS opt_eq_boolean_on_off?
  private static boolean pragma_36(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_36")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "synchronous");
    pinned_ = result_;
    // synchronous uses a pinned '=' with its own value list rather than opt_eq_boolean.
    result_ = result_ && pragma_36_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // opt_eq_boolean_on_off?
  private static boolean pragma_36_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_36_1")) return false;
    pragma_36_1_0(builder_, level_ + 1);
    return true;
  }

  // T_EQ boolean_on_off?
  private static boolean pragma_36_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_36_1_0")) return false;
    return pragma_36_1_0_0(builder_, level_ + 1);
  }

  // T_EQ boolean_on_off?
  private static boolean pragma_36_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_36_1_0_0")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_OP_EQ);
    pinned_ = result_;
    result_ = result_ && pragma_36_1_0_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // boolean_on_off?
  private static boolean pragma_36_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_36_1_0_0_1")) return false;
    return pragma_36_1_0_0_1_0(builder_, level_ + 1);
  }

  // 0 | off | 1 | normal | 2 | full
  private static boolean pragma_36_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_36_1_0_0_1_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tracing 'synchronous = normal': "0", OFF and "1" miss, then NORMAL matches. With '=' pinned,
    // an unlisted value after '=' still leaves the branch returning true.
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, SQLITE_OFF);
    if (!result_) result_ = consumeToken(builder_, "1");
    if (!result_) result_ = consumeToken(builder_, SQLITE_NORMAL);
    if (!result_) result_ = consumeToken(builder_, "2");
    if (!result_) result_ = consumeToken(builder_, SQLITE_FULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // K_TABLE_INFO T_LPAREN reference T_RPAREN
  private static boolean pragma_37(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_37")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "table_info");
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_LEFT_PAREN));
    // table_info takes a parenthesised SQL_TABLE_REFERENCE; a missing ')' only clears result_.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_TEMP_STORE opt_eq_enum?
  private static boolean pragma_38(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_38")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "temp_store");
    pinned_ = result_;
    // temp_store uses a pinned '=' followed by a mixed list of text and keyword values.
    result_ = result_ && pragma_38_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // opt_eq_enum?
  private static boolean pragma_38_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_38_1")) return false;
    pragma_38_1_0(builder_, level_ + 1);
    return true;
  }

  // T_EQ enum?
  private static boolean pragma_38_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_38_1_0")) return false;
    return pragma_38_1_0_0(builder_, level_ + 1);
  }

  // T_EQ enum?
  private static boolean pragma_38_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_38_1_0_0")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_OP_EQ);
    pinned_ = result_;
    result_ = result_ && pragma_38_1_0_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // enum?
  private static boolean pragma_38_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_38_1_0_0_1")) return false;
    return pragma_38_1_0_0_1_0(builder_, level_ + 1);
  }

  // 0 | default | 1 | file | 2 | memory
  private static boolean pragma_38_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_38_1_0_0_1_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tracing 'temp_store = memory': "0", DEFAULT, "1", FILE and "2" miss, then MEMORY matches.
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, SQLITE_DEFAULT);
    if (!result_) result_ = consumeToken(builder_, "1");
    if (!result_) result_ = consumeToken(builder_, SQLITE_FILE);
    if (!result_) result_ = consumeToken(builder_, "2");
    if (!result_) result_ = consumeToken(builder_, SQLITE_MEMORY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // K_TEMP_STORE_DIRECTORY (T_EQ directory-name)?
  private static boolean pragma_39(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_39")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "temp_store_directory");
    pinned_ = result_;
    // temp_store_directory has an optional '= value' tail; a bare name succeeds.
    result_ = result_ && pragma_39_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (T_EQ directory-name)?
  private static boolean pragma_39_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_39_1")) return false;
    pragma_39_1_0(builder_, level_ + 1);
    return true;
  }

  // T_EQ directory-name
  private static boolean pragma_39_1_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_39_1_0")) return false;
    return pragma_39_1_0_0(builder_, level_ + 1);
  }

  // T_EQ directory-name
  private static boolean pragma_39_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_39_1_0_0")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_OP_EQ);
    pinned_ = result_;
    result_ = result_ && consumeToken(builder_, "directory-name");
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_VDBE_LISTING T_EQ boolean_literal
  private static boolean pragma_40(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_40")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "vdbe_listing");
    pinned_ = result_;
    // vdbe_listing requires '=' and a boolean literal, both attempted once the name pins.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_OP_EQ));
    result_ = pinned_ && SqliteGeneratedParser.boolean_literal(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_VDBE_TRACE T_EQ boolean_literal
  private static boolean pragma_41(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_41")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "vdbe_trace");
    pinned_ = result_;
    // vdbe_trace requires '=' and a boolean literal, with the same chain as vdbe_listing.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_OP_EQ));
    result_ = pinned_ && SqliteGeneratedParser.boolean_literal(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_WAL_AUTOCHECKPOINT T_EQ number
  private static boolean pragma_42(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_42")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "wal_autocheckpoint");
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_OP_EQ));
    // Both '=' and the number are mandatory. 'wal_autocheckpoint = 1000' consumes all three tokens
    // with result_ true. 'wal_autocheckpoint' alone clears result_ but returns true through the
    // pin.
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_WAL_CHECKPOINT T_LPAREN wal_checkpoint_args T_RPAREN
  private static boolean pragma_43(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_43")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "wal_checkpoint");
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, pragma_43_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_PASSIVE | K_FULL | K_RESTART
  private static boolean pragma_43_2(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_43_2")) return false;
    return pragma_43_2_0(builder_, level_ + 1);
  }

  // K_PASSIVE | K_FULL | K_RESTART
  private static boolean pragma_43_2_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_43_2_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tracing 'wal_checkpoint(FULL)': PASSIVE misses and FULL matches. SQLITE_FULL is the same
    // element type auto_vacuum and synchronous accept.
    result_ = consumeToken(builder_, SQLITE_PASSIVE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_FULL);
    if (!result_) result_ = consumeToken(builder_, SQLITE_RESTART);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // K_WRITABLE_SCHEMA T_EQ boolean_literal
  private static boolean pragma_44(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_44")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "writable_schema");
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_OP_EQ));
    result_ = pinned_ && SqliteGeneratedParser.boolean_literal(builder_, level_ + 1) && result_;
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
   * pragma_statement = K_PRAGMA schema_reference_dot_tail?
   *                   pragma[pragma_parser]
   */
  public static boolean pragma_statement(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "pragma_statement")) return false;
    if (!nextTokenIs(builder_, SqliteTypes.SQLITE_PRAGMA)) return false;
    boolean result_;
    boolean pinned_;
    int start_;
    PsiBuilder.Marker marker_;
    LighterASTNode last_;
    
    result_ = false;
    pinned_ = false;
    start_ = builder_.getCurrentOffset();
    marker_ = builder_.mark();
    
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_PRAGMA);
    result_ = result_ && parseOptReferenceDotTail(builder_, level_ + 1, SQL_SCHEMA_REFERENCE, pragma_parser_);
    pinned_ = result_;
    
    last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SQLITE_PRAGMA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_PRAGMA_STATEMENT);
    }
    
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * reindex_statement = K_REINDEX reference
   */
  public static boolean reindex_statement(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "reindex_statement")) return false;
    if (!nextTokenIs(builder_, SqliteTypes.SQLITE_REINDEX)) return false;
    boolean result_;
    boolean pinned_;
    int start_;
    PsiBuilder.Marker marker_;
    LighterASTNode last_;
    
    result_ = false;
    pinned_ = false;
    start_ = builder_.getCurrentOffset();
    marker_ = builder_.mark();
    
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_REINDEX);
    // The reference is required here, unlike ANALYZE, where it is optional.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_REFERENCE);
    // Pinning comes after the name, so 'REINDEX' alone is rolled back entirely and returns false
    // to other_statement.
    pinned_ = result_;
    
    last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SQLITE_REINDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_REINDEX_STATEMENT);
    }
    
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * release_savepoint_statement = K_RELEASE K_SAVEPOINT? savepoint_reference
   */
  public static boolean release_savepoint_statement(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "release_savepoint_statement")) return false;
    if (!nextTokenIs(builder_, SqliteTypes.SQLITE_RELEASE)) return false;
    boolean result_;
    boolean pinned_;
    int start_;
    PsiBuilder.Marker marker_;
    LighterASTNode last_;
    
    result_ = false;
    pinned_ = false;
    start_ = builder_.getCurrentOffset();
    marker_ = builder_.mark();
    
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_RELEASE);
    // release_savepoint_statement_1 always returns true, so pinning happens right after RELEASE
    // and the optional SAVEPOINT.
    result_ = result_ && release_savepoint_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // The savepoint name comes last. 'RELEASE sp' and 'RELEASE SAVEPOINT sp' both produce
    // SQLITE_SAVEPOINT_REFERENCE children, and 'RELEASE' alone still yields a statement node.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    
    last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SQLITE_RELEASE_SAVEPOINT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_RELEASE_SAVEPOINT_STATEMENT);
    }
    
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_SAVEPOINT?
  private static boolean release_savepoint_statement_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "release_savepoint_statement_1")) return false;
    // Optional SAVEPOINT keyword with its outcome ignored.
    consumeToken(builder_, SQLITE_SAVEPOINT);
    return true;
  }

  /**
   * rollback_transaction_statement = K_ROLLBACK rollback_transaction_statement_1? rollback_transaction_statement_2?
   */
  public static boolean rollback_transaction_statement(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_transaction_statement")) return false;
    if (!nextTokenIs(builder_, SqliteTypes.SQLITE_ROLLBACK)) return false;
    boolean result_;
    boolean pinned_;
    int start_;
    PsiBuilder.Marker marker_;
    LighterASTNode last_;
    
    result_ = false;
    pinned_ = false;
    start_ = builder_.getCurrentOffset();
    marker_ = builder_.mark();
    
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_ROLLBACK);
    // The optional TRANSACTION step always succeeds, so pinning follows ROLLBACK directly.
    result_ = result_ && rollback_transaction_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // The 'TO savepoint' tail is optional as a whole and always reports true. Result_ therefore
    // stays true for 'ROLLBACK', 'ROLLBACK TRANSACTION' and 'ROLLBACK TO sp'.
    result_ = result_ && rollback_transaction_statement_2(builder_, level_ + 1);
    
    last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SQLITE_ROLLBACK_TRANSACTION_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_ROLLBACK_TRANSACTION_STATEMENT);
    }
    
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // K_ROLLBACK rollback_transaction_statement_1?
  // K_TRANSACTION
  private static boolean rollback_transaction_statement_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_transaction_statement_1")) return false;
    // consumeToken's outcome is ignored, so TRANSACTION is taken when present and skipped
    // otherwise.
    consumeToken(builder_, SQLITE_TRANSACTION);
    return true;
  }

  // K_ROLLBACK rollback_transaction_statement_2?
  // rollback_transaction_statement_2 = K_TO K_SAVEPOINT? savepoint_reference
  private static boolean rollback_transaction_statement_2(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_transaction_statement_2")) return false;
    // The TO group's outcome is discarded, which makes the whole group optional.
    rollback_transaction_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // K_TO K_SAVEPOINT? savepoint_reference
  private static boolean rollback_transaction_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_transaction_statement_2_0")) return false;
    return rollback_transaction_statement_2_0_0(builder_, level_ + 1);
  }

  // K_TO K_SAVEPOINT? savepoint_reference
  private static boolean rollback_transaction_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_transaction_statement_2_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQLITE_TO);
    result_ = result_ && rollback_transaction_statement_2_0_0_1(builder_, level_ + 1);
    // The TO group is not pinned. 'ROLLBACK TO' with no savepoint name rewinds past TO, and the
    // statement node ends after ROLLBACK [TRANSACTION]. 'ROLLBACK TO SAVEPOINT sp' consumes all
    // four tokens.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // K_SAVEPOINT
  private static boolean rollback_transaction_statement_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_transaction_statement_2_0_0_1")) return false;
    // Optional SAVEPOINT between TO and the name; its outcome is ignored.
    consumeToken(builder_, SQLITE_SAVEPOINT);
    return true;
  }

  /**
   * vacuum_statement = K_VACUUM
   */
  public static boolean vacuum_statement(PsiBuilder builder_, int level_) {
    if (!SqliteGeneratedParserUtil.recursion_guard_(builder_, level_, "vacuum_statement")) return false;
    // Pre-check on VACUUM; once it passes, consuming that same token is expected to succeed.
    if (!nextTokenIs(builder_, SqliteTypes.SQLITE_VACUUM)) return false;
    boolean result_;
    boolean pinned_;
    int start_;
    PsiBuilder.Marker marker_;
    LighterASTNode last_;
    
    result_ = false;
    pinned_ = false;
    start_ = builder_.getCurrentOffset();
    marker_ = builder_.mark();
    
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // A single keyword. pinned_ is never set, so the outcome is just whether VACUUM was consumed.
    result_ = consumeToken(builder_, SQLITE_VACUUM);
    
    last_ = result_? builder_.getLatestDoneMarker() : null;
    // Even for a one-token statement, the done-marker check runs, but nothing here completes a
    // node at start_ before this point, so the usual path is done with SQLITE_VACUUM_STATEMENT.
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SQLITE_VACUUM_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_VACUUM_STATEMENT);
    }
    
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  final static GeneratedParserUtilBase.Parser pragma_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // Adds one to level_ before delegating, as direct rule calls do, so the recursion guard sees
      // the callback as one more level.
      return pragma(builder_, level_ + 1);
    }
  };
}
