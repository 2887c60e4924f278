package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * Static recursive-descent rules for Oracle DDL. Each rule takes the builder and the current
 * nesting level and returns whether it matched. An unpinned rule that fails leaves the builder
 * where it found it.
 */
public class OraDdl2Parsing {

  // INTO ( <<range_subpartition_desc>> , <<range_subpartition_desc>> )
  private static boolean split_table_subpartition_tail_1_0_0_5_0(PsiBuilder builder_,
                                                                 int level_) {
    // Fails before any marker is taken, so a too-deep nesting level consumes nothing. Every nested
    // call below passes level_ + 1 so the depth keeps growing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "split_table_subpartition_tail_1_0_0_5_0")) {
      return false;
    }
    boolean result_ = false;
    // Taken before the first token so that a failure at any later step can restore the builder to
    // this point.
    PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly two range_subpartition_desc entries separated by one comma are accepted, no more and
    // no fewer.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INTO);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && range_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && range_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) {
      // Undoes tokens already consumed by earlier steps. For example, INTO ( followed by a bad
      // range_subpartition_desc leaves INTO unconsumed for the caller.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // VALUES ( <<simple_expression>> (, <<simple_expression>>)* ) <<split_table_subpartition_tail_1_0_1_5>>
  private static boolean split_table_subpartition_tail_1_0_1(PsiBuilder builder_,
                                                             int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "split_table_subpartition_tail_1_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // VALUES needs at least one simple expression inside the parentheses. Further expressions come
    // from the comma loop.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VALUES);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && split_table_subpartition_tail_1_0_1_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    // The INTO list after the VALUES list is optional, so VALUES (...) alone is a full match.
    result_ = result_ && split_table_subpartition_tail_1_0_1_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (, <<simple_expression>>)*
  private static boolean split_table_subpartition_tail_1_0_1_3(PsiBuilder builder_,
                                                               int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "split_table_subpartition_tail_1_0_1_3")) {
      return false;
    }
    // Zero repetitions is a valid match, so this method always returns true unless the recursion
    // guard trips.
    int offset_ = builder_.getCurrentOffset();
    while (split_table_subpartition_tail_1_0_1_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without advancing the offset would loop forever. The guard
      // records it and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "split_table_subpartition_tail_1_0_1_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // <<split_table_subpartition_tail_1_0_1_3_0_0>>
  private static boolean split_table_subpartition_tail_1_0_1_3_0(PsiBuilder builder_,
                                                                 int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "split_table_subpartition_tail_1_0_1_3_0")) {
      return false;
    }
    boolean result_ = false;
    result_ = split_table_subpartition_tail_1_0_1_3_0_0(builder_, level_ + 1);
    return result_;
  }

  // , <<simple_expression>>
  private static boolean split_table_subpartition_tail_1_0_1_3_0_0(PsiBuilder builder_,
                                                                   int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "split_table_subpartition_tail_1_0_1_3_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma with no expression after it fails as a whole and gives the comma back. The loop then
    // ends, and the closing parenthesis check sees the comma.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (<<split_table_subpartition_tail_1_0_1_5_0>>)?
  private static boolean split_table_subpartition_tail_1_0_1_5(PsiBuilder builder_,
                                                               int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "split_table_subpartition_tail_1_0_1_5")) {
      return false;
    }
    // The optional part's result is ignored. On failure it has already rolled back its own marker,
    // so nothing is left half-consumed.
    split_table_subpartition_tail_1_0_1_5_0(builder_, level_ + 1);
    return true;
  }

  // INTO ( <<list_subpartition_desc>> , <<list_subpartition_desc>> )
  private static boolean split_table_subpartition_tail_1_0_1_5_0(PsiBuilder builder_,
                                                                 int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "split_table_subpartition_tail_1_0_1_5_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same two-entry shape as the range form, but with list_subpartition_desc.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INTO);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && list_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && list_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<dependent_tables_clause>>
  private static boolean split_table_subpartition_tail_2(PsiBuilder builder_,
                                                         int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "split_table_subpartition_tail_2")) {
      return false;
    }
    // Optional: a missing dependent_tables_clause still counts as success.
    dependent_tables_clause(builder_, level_ + 1);
    return true;
  }

  // <<update_index_clauses>>
  private static boolean split_table_subpartition_tail_3(PsiBuilder builder_,
                                                         int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "split_table_subpartition_tail_3")) {
      return false;
    }
    // Optional: a missing update_index_clauses still counts as success.
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  // <<parallel_clause>>
  private static boolean split_table_subpartition_tail_4(PsiBuilder builder_,
                                                         int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "split_table_subpartition_tail_4")) {
      return false;
    }
    // Optional: a missing parallel_clause still counts as success.
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (<<activate_standby_db_clause>> | <<maximize_standby_db_clause>> | <<register_logfile_clause>> | <<commit_switchover_clause>> | <<start_standby_clause>> | <<stop_standby_clause>> | <<convert_database_clause>>) (<<parallel_clause>>)?
  static boolean standby_database_clauses(PsiBuilder builder_,
                                          int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standby_database_clauses")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = standby_database_clauses_0(builder_, level_ + 1);
    // standby_database_clauses_1 always succeeds, so the whole rule matches exactly when one
    // standby alternative matches.
    result_ = result_ && standby_database_clauses_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<standby_database_clauses_0_0>>
  private static boolean standby_database_clauses_0(PsiBuilder builder_,
                                                    int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standby_database_clauses_0")) {
      return false;
    }
    boolean result_ = false;
    result_ = standby_database_clauses_0_0(builder_, level_ + 1);
    return result_;
  }

  // <<activate_standby_db_clause>> | <<maximize_standby_db_clause>> | <<register_logfile_clause>> | <<commit_switchover_clause>> | <<start_standby_clause>> | <<stop_standby_clause>> | <<convert_database_clause>>
  private static boolean standby_database_clauses_0_0(PsiBuilder builder_,
                                                      int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standby_database_clauses_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered choice: the first alternative that succeeds wins, and later ones are not tried.
    // Reordering changes the result wherever two alternatives accept the same prefix.
    result_ = activate_standby_db_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = maximize_standby_db_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = register_logfile_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = commit_switchover_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = start_standby_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = stop_standby_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = convert_database_clause(builder_, level_ + 1);
    }
    if (!result_) {
      // This is reached only when every alternative failed. Each of them has already rolled back,
      // so this rollback only closes the marker.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (<<parallel_clause>>)?
  private static boolean standby_database_clauses_1(PsiBuilder builder_,
                                                    int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standby_database_clauses_1")) {
      return false;
    }
    // Result ignored, so a trailing parallel_clause is optional.
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // START LOGICAL STANDBY APPLY [ IMMEDIATE ] [ NODELAY ] <<start_standby_clause_6>>
  static boolean start_standby_clause(PsiBuilder builder_,
                                      int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_standby_clause")) {
      return false;
    }
    // Cheap lookahead before any marker or error section is opened. Input that does not start with
    // START fails here without creating a marker or recording an error.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_START)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Must be paired with exitErrorRecordingSection below on every path, so no early return may be
    // added between the two calls.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_START, OraTypes.ORA_LOGICAL, OraTypes.ORA_STANDBY, OraTypes.ORA_APPLY);
    // pinned_ takes the result of the keyword run. After that the clause is committed: later
    // failures are reported but do not roll back, and callers see a match, so they do not try
    // other alternatives.
    pinned_ = result_; // pin = 1
    // IMMEDIATE is optional and always returns true, so report_error_ sees success here.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, start_standby_clause_4(builder_, level_ + 1));
    // Unlike the line above, this does not stop once result_ is false: as long as the keyword run
    // was pinned, NODELAY and the tail are still parsed. Later tokens keep their structure and the
    // error is recorded where it happened, instead of the whole clause being dropped.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, start_standby_clause_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && start_standby_clause_6(builder_, level_ + 1) && result_;
    // Rollback happens only when nothing was pinned. A pinned partial match keeps its consumed
    // tokens, and the error is left in place.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The final result comes from the section exit, which gets both result_ and pinned_. Its value
    // replaces the local result_.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever the clause was pinned, even if a later part failed. This stops ordered
    // choices such as standby_database_clauses_0_0 from moving on to convert_database_clause after
    // START LOGICAL STANDBY APPLY was matched.
    return result_ || pinned_;
  }

  // [ IMMEDIATE ]
  private static boolean start_standby_clause_4(PsiBuilder builder_,
                                                int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_standby_clause_4")) {
      return false;
    }
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IMMEDIATE);
    return true;
  }

  // [ NODELAY ]
  private static boolean start_standby_clause_5(PsiBuilder builder_,
                                                int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_standby_clause_5")) {
      return false;
    }
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NODELAY);
    return true;
  }

  // <<start_standby_clause_6_0>>?
  private static boolean start_standby_clause_6(PsiBuilder builder_,
                                                int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_standby_clause_6")) {
      return false;
    }
    // The trailing choice is optional, so START LOGICAL STANDBY APPLY with nothing after it is
    // accepted.
    start_standby_clause_6_0(builder_, level_ + 1);
    return true;
  }

  // <<start_standby_clause_6_0_0>>|<<start_standby_clause_6_0_1>>|<<start_standby_clause_6_0_2>>
  private static boolean start_standby_clause_6_0(PsiBuilder builder_,
                                                  int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_standby_clause_6_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NEW PRIMARY is tried first, then INITIAL, then SKIP FAILED TRANSACTION or FINISH. The first
    // success wins.
    result_ = start_standby_clause_6_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = start_standby_clause_6_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = start_standby_clause_6_0_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NEW PRIMARY <<database_link_reference>>
  private static boolean start_standby_clause_6_0_0(PsiBuilder builder_,
                                                    int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_standby_clause_6_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_NEW, OraTypes.ORA_PRIMARY);
    // After NEW PRIMARY, a database link reference is required. Without it, both keywords are
    // given back.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INITIAL <<start_standby_clause_6_0_1_1>>
  private static boolean start_standby_clause_6_0_1(PsiBuilder builder_,
                                                    int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_standby_clause_6_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INITIAL);
    result_ = result_ && start_standby_clause_6_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ number ]
  private static boolean start_standby_clause_6_0_1_1(PsiBuilder builder_,
                                                      int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_standby_clause_6_0_1_1")) {
      return false;
    }
    // The number is optional, so INITIAL alone matches.
    SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  // <<start_standby_clause_6_0_2_0>>
  private static boolean start_standby_clause_6_0_2(PsiBuilder builder_,
                                                    int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_standby_clause_6_0_2")) {
      return false;
    }
    return start_standby_clause_6_0_2_0(builder_, level_ + 1);
  }

  // <<start_standby_clause_6_0_2_0_0>>|FINISH
  private static boolean start_standby_clause_6_0_2_0(PsiBuilder builder_,
                                                      int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_standby_clause_6_0_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The three-keyword SKIP FAILED TRANSACTION is tried before FINISH.
    result_ = start_standby_clause_6_0_2_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FINISH);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SKIP FAILED TRANSACTION
  private static boolean start_standby_clause_6_0_2_0_0(PsiBuilder builder_,
                                                        int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "start_standby_clause_6_0_2_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_SKIP, OraTypes.ORA_FAILED, OraTypes.ORA_TRANSACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MOUNT [ (STANDBY|CLONE) DATABASE ] | OPEN <<startup_clauses_0_1_1>>
  static boolean startup_clauses(PsiBuilder builder_,
                                 int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "startup_clauses")) {
      return false;
    }
    return startup_clauses_0(builder_, level_ + 1);
  }

  // MOUNT [ (STANDBY|CLONE) DATABASE ] | <<startup_clauses_0_1>>
  private static boolean startup_clauses_0(PsiBuilder builder_,
                                           int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "startup_clauses_0")) {
      return false;
    }
    // Only MOUNT or OPEN can begin either alternative. Anything else is rejected before a marker
    // is taken.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_MOUNT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_OPEN)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MOUNT is tried before OPEN. The lookahead above only guarantees that one of the two comes
    // next.
    result_ = startup_clauses_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = startup_clauses_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MOUNT [ (STANDBY|CLONE) DATABASE ]
  private static boolean startup_clauses_0_0(PsiBuilder builder_,
                                             int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "startup_clauses_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MOUNT);
    // startup_clauses_0_0_1 always succeeds, so MOUNT alone is a full match.
    result_ = result_ && startup_clauses_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<startup_clauses_0_0_1_0>>?
  private static boolean startup_clauses_0_0_1(PsiBuilder builder_,
                                               int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "startup_clauses_0_0_1")) {
      return false;
    }
    startup_clauses_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  // (STANDBY|CLONE) DATABASE
  private static boolean startup_clauses_0_0_1_0(PsiBuilder builder_,
                                                 int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "startup_clauses_0_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = startup_clauses_0_0_1_0_0(builder_, level_ + 1);
    // STANDBY or CLONE must be followed by DATABASE. Otherwise the optional group rolls back and
    // only MOUNT is kept.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DATABASE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // STANDBY|CLONE
  private static boolean startup_clauses_0_0_1_0_0(PsiBuilder builder_,
                                                   int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "startup_clauses_0_0_1_0_0")) {
      return false;
    }
    return startup_clauses_0_0_1_0_0_0(builder_, level_ + 1);
  }

  // STANDBY|CLONE
  private static boolean startup_clauses_0_0_1_0_0_0(PsiBuilder builder_,
                                                     int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "startup_clauses_0_0_1_0_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STANDBY);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CLONE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OPEN <<startup_clauses_0_1_1>>
  private static boolean startup_clauses_0_1(PsiBuilder builder_,
                                             int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "startup_clauses_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OPEN);
    result_ = result_ && startup_clauses_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<startup_clauses_0_1_1_0>>?
  private static boolean startup_clauses_0_1_1(PsiBuilder builder_,
                                               int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "startup_clauses_0_1_1")) {
      return false;
    }
    // The READ ... part is optional, so OPEN alone matches.
    startup_clauses_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // READ <<startup_clauses_0_1_1_0_1>>
  private static boolean startup_clauses_0_1_1_0(PsiBuilder builder_,
                                                 int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "startup_clauses_0_1_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_READ);
    // READ must be followed by ONLY or by WRITE and its tail. A bare READ is given back.
    result_ = result_ && startup_clauses_0_1_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ONLY|<<startup_clauses_0_1_1_0_1_0_1>>
  private static boolean startup_clauses_0_1_1_0_1(PsiBuilder builder_,
                                                   int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "startup_clauses_0_1_1_0_1")) {
      return false;
    }
    return startup_clauses_0_1_1_0_1_0(builder_, level_ + 1);
  }

  // ONLY|<<startup_clauses_0_1_1_0_1_0_1>>
  private static boolean startup_clauses_0_1_1_0_1_0(PsiBuilder builder_,
                                                     int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "startup_clauses_0_1_1_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ONLY is tried before the WRITE branch.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ONLY);
    if (!result_) {
      result_ = startup_clauses_0_1_1_0_1_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WRITE <<startup_clauses_0_1_1_0_1_0_1_1>> <<startup_clauses_0_1_1_0_1_0_1_2>>
  private static boolean startup_clauses_0_1_1_0_1_0_1(PsiBuilder builder_,
                                                       int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "startup_clauses_0_1_1_0_1_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WRITE and both following sub-rules must all succeed, or WRITE is given back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WRITE);
    result_ = result_ && startup_clauses_0_1_1_0_1_0_1_1(builder_, level_ + 1);
    result_ = result_ && startup_clauses_0_1_1_0_1_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
