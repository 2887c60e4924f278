package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parsing functions for part of the Oracle DDL grammar. Each returns whether its rule matched, and
 * a rule that fails without pinning leaves the builder where it started.
 */
public class OraDdl2Parsing {

  public static boolean column_definition(PsiBuilder builder_, int level_) {
    // When the recursion guard refuses, the rule fails with nothing consumed. Every function in
    // this class starts with the same check.
    if (!recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    pinned_ = result_;
    // Runs only if the identifier matched. report_error_ records a missing type but lets the rule
    // go on, so the options after it are still parsed.
    result_ = result_ && report_error_(builder_, OraDdlParsing.type_element(builder_, level_ + 1));
    // pinned_ comes first and result_ last so the option loop still runs after a failed type
    // element. Swapping the operands would skip it once result_ is false.
    result_ = pinned_ && column_definition_2(builder_, level_ + 1) && result_;
    // Only an unpinned failure is undone. After the identifier, the partial column keeps its
    // ORA_COLUMN_DEFINITION node so the tree and error markers cover it.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_COLUMN_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even when incomplete, so callers do not try other alternatives
    // over text already consumed here.
    return result_ || pinned_;
  }

  // column_option*
  private static boolean column_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A column option that matches without consuming anything would loop forever, so the guard
      // reports it and stops. The loop still returns true because zero options is valid.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_definition_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // default_constraint_definition
  //   | ENCRYPT encryption_spec?
  //   | SORT
  //   | column_constraint_ex
  static boolean column_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first match wins. Each failed one must leave
    // the position unchanged for the next.
    result_ = OraDdlParsing.default_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_option_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_SORT);
    if (!result_) result_ = OraDdlParsing.column_constraint_ex(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ENCRYPT encryption_spec?
  private static boolean column_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ENCRYPT);
    // encryption_spec is optional, so a bare ENCRYPT matches. Only a missing ENCRYPT makes this
    // fail.
    result_ = result_ && column_option_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // encryption_spec?
  private static boolean column_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_1_1")) return false;
    OraDdlParsing.encryption_spec(builder_, level_ + 1);
    return true;
  }

  // (PREPARE | COMMIT) TO SWITCHOVER commit_switchover_clause_3_0?
  static boolean commit_switchover_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause")) return false;
    // Lookahead so the marker and error section are set up only when the clause can start here.
    if (!nextTokenIs(builder_, ORA_COMMIT) && !nextTokenIs(builder_, ORA_PREPARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = commit_switchover_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    // Once PREPARE or COMMIT has matched, the clause is pinned, and a missing TO SWITCHOVER is
    // reported instead of failing the rule.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_TO, ORA_SWITCHOVER));
    result_ = pinned_ && commit_switchover_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Dropped, not done: this clause adds no node of its own, and its tokens belong to the
      // caller's node.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // commit_switchover_clause_0_0
  private static boolean commit_switchover_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_0")) return false;
    return commit_switchover_clause_0_0(builder_, level_ + 1);
  }

  // PREPARE | COMMIT
  private static boolean commit_switchover_clause_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PREPARE);
    if (!result_) result_ = consumeToken(builder_, ORA_COMMIT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // commit_switchover_clause_3_0?
  private static boolean commit_switchover_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3")) return false;
    commit_switchover_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // TO commit_switchover_clause_3_0_0_1 | CANCEL
  private static boolean commit_switchover_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = commit_switchover_clause_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_CANCEL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TO commit_switchover_clause_3_0_0_1
  private static boolean commit_switchover_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TO);
    result_ = result_ && commit_switchover_clause_3_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // commit_switchover_clause_3_0_0_1_0
  private static boolean commit_switchover_clause_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1")) return false;
    return commit_switchover_clause_3_0_0_1_0(builder_, level_ + 1);
  }

  // commit_switchover_clause_3_0_0_1_0_0 | LOGICAL STANDBY
  private static boolean commit_switchover_clause_3_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // For LOGICAL STANDBY, the PRIMARY path takes LOGICAL, fails on PRIMARY and rolls back. The
    // STANDBY path then fails on LOGICAL. Only the second branch here matches, so that form never
    // takes the with_without SESSION SHUTDOWN suffix.
    result_ = commit_switchover_clause_3_0_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = commit_switchover_clause_3_0_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // commit_switchover_clause_3_0_0_1_0_0_0 commit_switchover_clause_3_0_0_1_0_0_1
  private static boolean commit_switchover_clause_3_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = commit_switchover_clause_3_0_0_1_0_0_0(builder_, level_ + 1);
    // The suffix is optional, so TO PRIMARY alone matches.
    result_ = result_ && commit_switchover_clause_3_0_0_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // commit_switchover_clause_3_0_0_1_0_0_0_0
  private static boolean commit_switchover_clause_3_0_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_0_0")) return false;
    return commit_switchover_clause_3_0_0_1_0_0_0_0(builder_, level_ + 1);
  }

  // (PHYSICAL | LOGICAL)? PRIMARY | PHYSICAL? STANDBY
  private static boolean commit_switchover_clause_3_0_0_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PRIMARY is tried first. For PHYSICAL STANDBY the first path consumes PHYSICAL, misses
    // PRIMARY and rolls back, then the second path reads PHYSICAL STANDBY from the same token.
    result_ = commit_switchover_clause_3_0_0_1_0_0_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = commit_switchover_clause_3_0_0_1_0_0_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // commit_switchover_clause_3_0_0_1_0_0_0_0_0_0 PRIMARY
  private static boolean commit_switchover_clause_3_0_0_1_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = commit_switchover_clause_3_0_0_1_0_0_0_0_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_PRIMARY);
    // This rollback also undoes the optional PHYSICAL or LOGICAL consumed above, so the STANDBY
    // path can start over from that token.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // commit_switchover_clause_3_0_0_1_0_0_0_0_0_0_0?
  private static boolean commit_switchover_clause_3_0_0_1_0_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_0_0_0_0_0")) return false;
    commit_switchover_clause_3_0_0_1_0_0_0_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  // PHYSICAL | LOGICAL
  private static boolean commit_switchover_clause_3_0_0_1_0_0_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_0_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PHYSICAL);
    if (!result_) result_ = consumeToken(builder_, ORA_LOGICAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // commit_switchover_clause_3_0_0_1_0_0_0_0_1_0 STANDBY
  private static boolean commit_switchover_clause_3_0_0_1_0_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_0_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = commit_switchover_clause_3_0_0_1_0_0_0_0_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_STANDBY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PHYSICAL?
  private static boolean commit_switchover_clause_3_0_0_1_0_0_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_0_0_0_1_0")) return false;
    consumeToken(builder_, ORA_PHYSICAL);
    return true;
  }

  // commit_switchover_clause_3_0_0_1_0_0_1_0?
  private static boolean commit_switchover_clause_3_0_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_0_1")) return false;
    commit_switchover_clause_3_0_0_1_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  // with_without SESSION SHUTDOWN (WAIT | NOWAIT)
  private static boolean commit_switchover_clause_3_0_0_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.with_without(builder_, level_ + 1);
    // with_without, SESSION SHUTDOWN and WAIT or NOWAIT must all be present. Any gap rolls the
    // whole suffix back, leaving it unparsed while the optional wrapper still returns true.
    result_ = result_ && consumeTokens(builder_, 0, ORA_SESSION, ORA_SHUTDOWN);
    result_ = result_ && commit_switchover_clause_3_0_0_1_0_0_1_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // commit_switchover_clause_3_0_0_1_0_0_1_0_3_0
  private static boolean commit_switchover_clause_3_0_0_1_0_0_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_0_1_0_3")) return false;
    return commit_switchover_clause_3_0_0_1_0_0_1_0_3_0(builder_, level_ + 1);
  }

  // WAIT | NOWAIT
  private static boolean commit_switchover_clause_3_0_0_1_0_0_1_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_0_1_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_WAIT);
    if (!result_) result_ = consumeToken(builder_, ORA_NOWAIT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LOGICAL STANDBY
  private static boolean commit_switchover_clause_3_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens must be present; a LOGICAL on its own is rolled back.
    result_ = consumeTokens(builder_, 0, ORA_LOGICAL, ORA_STANDBY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COMPILE DEBUG? (SPECIFICATION | BODY)? compiler_parameters_clause* (REUSE SETTINGS)?
  static boolean compile_type_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compile_type_clause")) return false;
    // Lookahead on COMPILE so the marker and error section are set up only when the clause can
    // start here.
    if (!nextTokenIs(builder_, ORA_COMPILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_COMPILE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, compile_type_clause_1(builder_, level_ + 1));
    // Every part after COMPILE is optional, so these calls return true. The pinned_-first,
    // result_-last order keeps each later part parsed even if an earlier one failed.
    result_ = pinned_ && report_error_(builder_, compile_type_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, compile_type_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && compile_type_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DEBUG?
  private static boolean compile_type_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compile_type_clause_1")) return false;
    consumeToken(builder_, ORA_DEBUG);
    return true;
  }

  // compile_type_clause_2_0?
  private static boolean compile_type_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compile_type_clause_2")) return false;
    compile_type_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // SPECIFICATION | BODY
  private static boolean compile_type_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compile_type_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SPECIFICATION);
    if (!result_) result_ = consumeToken(builder_, ORA_BODY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // compiler_parameters_clause*
  private static boolean compile_type_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compile_type_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!compiler_parameters_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Same empty-progress guard as the column option loop; zero compiler_parameters_clause
        // entries is valid.
        empty_element_parsed_guard_(builder_, offset_, "compile_type_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // compile_type_clause_4_0?
  private static boolean compile_type_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compile_type_clause_4")) return false;
    compile_type_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // REUSE SETTINGS
  private static boolean compile_type_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compile_type_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_REUSE, ORA_SETTINGS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PLSQL_OPTIMIZE_LEVEL | PLSQL_CODE_TYPE | PLSQL_DEBUG | PLSQL_WARNINGS | PLSQL_CCFLAGS | NLS_LENGTH_SEMANTICS
  static boolean compiler_parameter_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compiler_parameter_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Token alternatives in fixed order. Exactly one name is consumed, and no node is built here.
    result_ = consumeToken(builder_, ORA_PLSQL_OPTIMIZE_LEVEL);
    if (!result_) result_ = consumeToken(builder_, ORA_PLSQL_CODE_TYPE);
    if (!result_) result_ = consumeToken(builder_, ORA_PLSQL_DEBUG);
    if (!result_) result_ = consumeToken(builder_, ORA_PLSQL_WARNINGS);
    if (!result_) result_ = consumeToken(builder_, ORA_PLSQL_CCFLAGS);
    if (!result_) result_ = consumeToken(builder_, ORA_NLS_LENGTH_SEMANTICS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
