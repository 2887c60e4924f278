package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing {

  /*
  alter_system_instruction
    :archive_log_clause
    |checkpoint_clause
    |check_datafiles_clause
    |distributed_recov_clauses
    |FLUSH (SHARED_POOL | BUFFER_CACHE | REDO TO database_reference (NO? CONFIRM APPLY)?)
    |end_session_clauses
    |SWITCH LOGFILE
    |SUSPEND | RESUME
    |quiesce_clauses
    |rolling_migration_clauses
    |security_clauses
    |shutdown_dispatcher_clause
    |REGISTER
    |SET alter_system_set_clause+
    |RESET alter_system_reset_clause+
    ;
  */
  static boolean alter_system_instruction(PsiBuilder builder_, int level_) {
    // When recursion_guard_ returns false, the rule fails before any token is consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first success wins. A later alternative is
    // reached only if every earlier one failed, so reordering can change which rule claims a given
    // prefix.
    result_ = archive_log_clause(builder_, level_ + 1);
    if (!result_) result_ = checkpoint_clause(builder_, level_ + 1);
    if (!result_) result_ = check_datafiles_clause(builder_, level_ + 1);
    if (!result_) result_ = distributed_recov_clauses(builder_, level_ + 1);
    if (!result_) result_ = alter_system_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = end_session_clauses(builder_, level_ + 1);
    if (!result_) result_ = alter_system_instruction_6(builder_, level_ + 1);
    if (!result_) result_ = alter_system_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = quiesce_clauses(builder_, level_ + 1);
    if (!result_) result_ = rolling_migration_clauses(builder_, level_ + 1);
    if (!result_) result_ = security_clauses(builder_, level_ + 1);
    if (!result_) result_ = shutdown_dispatcher_clause(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REGISTER);
    if (!result_) result_ = alter_system_instruction_13(builder_, level_ + 1);
    if (!result_) result_ = alter_system_instruction_14(builder_, level_ + 1);
    // Rollback restores the builder to the marker when no alternative matched. Drop keeps the
    // consumed tokens without adding a node for this rule.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // FLUSH (SHARED_POOL | BUFFER_CACHE | REDO TO database_reference (NO? CONFIRM APPLY)?)
  private static boolean alter_system_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FLUSH);
    result_ = result_ && alter_system_instruction_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * This wrapper only adds a recursion-guard level around the parenthesized choice.
   */
  private static boolean alter_system_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_4_1")) return false;
    return alter_system_instruction_4_1_0(builder_, level_ + 1);
  }

  private static boolean alter_system_instruction_4_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_4_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SHARED_POOL and BUFFER_CACHE are single tokens and are tried before the longer REDO TO form.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SHARED_POOL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BUFFER_CACHE);
    if (!result_) result_ = alter_system_instruction_4_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // REDO TO database_reference (NO? CONFIRM APPLY)?
  private static boolean alter_system_instruction_4_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_4_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The pin argument 0 means REDO and TO must both match, and a failure anywhere in this
    // sequence rolls back to before REDO.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_REDO, ORA_TO);
    // The target after REDO TO is parsed as a reference typed ORA_DATABASE_REFERENCE.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_REFERENCE);
    result_ = result_ && alter_system_instruction_4_1_0_2_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_system_instruction_4_1_0_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_4_1_0_2_3")) return false;
    // This group is optional. Its result is ignored and the method always succeeds, whether or not
    // NO CONFIRM APPLY follows.
    alter_system_instruction_4_1_0_2_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean alter_system_instruction_4_1_0_2_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_4_1_0_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_system_instruction_4_1_0_2_3_0_0(builder_, level_ + 1);
    // CONFIRM APPLY must both follow the optional NO. If either is missing, the whole group rolls
    // back, including a NO that was already consumed.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CONFIRM, ORA_APPLY);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_system_instruction_4_1_0_2_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_4_1_0_2_3_0_0")) return false;
    // NO is optional. If it is absent, this step still succeeds and CONFIRM must come next.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_NO);
    return true;
  }

  // SWITCH LOGFILE
  private static boolean alter_system_instruction_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SWITCH and LOGFILE must appear together. SWITCH alone fails and is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_SWITCH, ORA_LOGFILE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // SUSPEND | RESUME
  private static boolean alter_system_instruction_7(PsiBuilder builder_, int level_) {
    // This wrapper only adds a recursion-guard level around the SUSPEND or RESUME choice.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_7")) return false;
    return alter_system_instruction_7_0(builder_, level_ + 1);
  }

  private static boolean alter_system_instruction_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only one of SUSPEND or RESUME is consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SUSPEND);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESUME);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // SET alter_system_set_clause alter_system_set_clause*
  private static boolean alter_system_instruction_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SET);
    result_ = result_ && alter_system_set_clause(builder_, level_ + 1);
    // SET needs one clause before this loop, which only adds the rest. For example, "SET a=1 b=2"
    // parses a=1 here and b=2 in the loop.
    result_ = result_ && alter_system_instruction_13_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // alter_system_set_clause*
  private static boolean alter_system_instruction_13_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_13_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The loop ends on the first clause that fails. It always returns true because zero extra
    // clauses is valid.
    while (true) {
      if (!alter_system_set_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever. The offset is
      // passed to empty_element_parsed_guard_ and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_system_instruction_13_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // RESET alter_system_reset_clause alter_system_reset_clause*
  private static boolean alter_system_instruction_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESET);
    result_ = result_ && alter_system_reset_clause(builder_, level_ + 1);
    // As with SET, one reset clause is mandatory and the loop collects any further ones.
    result_ = result_ && alter_system_instruction_14_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // alter_system_reset_clause*
  private static boolean alter_system_instruction_14_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_instruction_14_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_system_reset_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_system_instruction_14_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // system_parameter_name (SCOPE '=' SPFILE | SID '=' (string | '*'))*
  static boolean alter_system_reset_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_reset_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = system_parameter_name(builder_, level_ + 1);
    // With pin 1, a matched parameter name alone commits the clause. A malformed SCOPE or SID tail
    // then becomes an error inside this clause rather than a rollback.
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_system_reset_clause_1(builder_, level_ + 1);
    // The marker is rolled back only when nothing matched and nothing was pinned. A pinned partial
    // parse keeps its consumed tokens.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // The method returns true while pinned even if result_ was false, so callers continue past a
    // broken reset clause.
    return result_ || pinned_;
  }

  // (SCOPE '=' SPFILE | SID '=' (string | '*'))*
  private static boolean alter_system_reset_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_reset_clause_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero or more SCOPE or SID settings may follow the parameter name, in any order and with
      // repeats allowed.
      if (!alter_system_reset_clause_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_system_reset_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // SCOPE '=' SPFILE | SID '=' (string | '*')
  private static boolean alter_system_reset_clause_1_0(PsiBuilder builder_, int level_) {
    // This wrapper only adds a recursion-guard level around the SCOPE or SID choice.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_reset_clause_1_0")) return false;
    return alter_system_reset_clause_1_0_0(builder_, level_ + 1);
  }

  private static boolean alter_system_reset_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_reset_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SCOPE is tried before SID. Each branch rolls back its own partial match, so a failed SCOPE
    // attempt leaves the SID branch an unchanged position.
    result_ = alter_system_reset_clause_1_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_system_reset_clause_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // SCOPE '=' SPFILE
  private static boolean alter_system_reset_clause_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_reset_clause_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SCOPE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_EQ);
    // SCOPE accepts only SPFILE as its value here.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_SPFILE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // SID '=' (string | '*')
  private static boolean alter_system_reset_clause_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_reset_clause_1_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SID);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && alter_system_reset_clause_1_0_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // string | '*'
  private static boolean alter_system_reset_clause_1_0_0_1_2(PsiBuilder builder_, int level_) {
    // This wrapper only adds a recursion-guard level around the string-or-'*' choice.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_reset_clause_1_0_0_1_2")) return false;
    return alter_system_reset_clause_1_0_0_1_2_0(builder_, level_ + 1);
  }

  private static boolean alter_system_reset_clause_1_0_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_reset_clause_1_0_0_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A string literal is tried before '*', and either one completes the SID value.
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ASTERISK);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // set_parameter_clause
  //   | USE_STORED_OUTLINES '=' '(' TRUE
  //   | FALSE
  //   | category_name ')'
  //   | GLOBAL_TOPIC_ENABLED '=' '(' TRUE
  //   | FALSE ')'
  static boolean alter_system_set_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_set_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // set_parameter_clause is tried first, so any input it accepts never reaches the remaining
    // alternatives.
    result_ = set_parameter_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_system_set_clause_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FALSE);
    if (!result_) result_ = alter_system_set_clause_3(builder_, level_ + 1);
    if (!result_) result_ = alter_system_set_clause_4(builder_, level_ + 1);
    if (!result_) result_ = alter_system_set_clause_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // USE_STORED_OUTLINES '=' '(' TRUE
  private static boolean alter_system_set_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_set_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USE_STORED_OUTLINES);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_TRUE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // category_name ')'
  private static boolean alter_system_set_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_set_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // category_name is parsed by OraPlParsing and must be followed by a closing parenthesis.
    result_ = OraPlParsing.category_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // GLOBAL_TOPIC_ENABLED '=' '(' TRUE
  private static boolean alter_system_set_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_set_clause_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GLOBAL_TOPIC_ENABLED);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_TRUE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // FALSE ')'
  private static boolean alter_system_set_clause_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_set_clause_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FALSE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ALTER SYSTEM alter_system_instruction
  public static boolean alter_system_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_statement")) return false;
    // This cheap first-token check rejects non-ALTER input before a marker or an error-recording
    // section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path from here must reach exitErrorRecordingSection. Adding an early return between
    // the two calls would leave the section unbalanced.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin argument 2 means the rule commits once both ALTER and SYSTEM have matched. A bad
    // instruction after them is then reported inside this statement instead of the whole statement
    // being backtracked.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, ORA_ALTER, ORA_SYSTEM);
    // Once pinned, a failed instruction still ends in marker_.done, and the method returns true
    // through the final pinned_ check.
    pinned_ = result_; // pin = 2
    result_ = result_ && alter_system_instruction(builder_, level_ + 1);
    // getLatestDoneMarker is consulted only on success. After a failure, the latest done marker
    // could belong to unrelated earlier input.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // When the node completed last starts exactly where this statement started and its type
    // extends ORA_ALTER_SYSTEM_STATEMENT, the outer marker is dropped rather than done, so the
    // same text range is not wrapped in a second statement node.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_ALTER_SYSTEM_STATEMENT)) {
      marker_.drop();
    } else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ORA_ALTER_SYSTEM_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // table_constraint_ex
  //   | add_overflow_clause_tail
  //   | table_partition_definition
  //   | column_or_virtual_column
  static boolean alter_table_add_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_add_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A table constraint is tried before the overflow tail, the partition definition and finally a
    // plain or virtual column. Input that fits an earlier alternative is never parsed as a column.
    result_ = OraDdlParsing.table_constraint_ex(builder_, level_ + 1);
    if (!result_) result_ = add_overflow_clause_tail(builder_, level_ + 1);
    if (!result_) result_ = table_partition_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.column_or_virtual_column(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

}
