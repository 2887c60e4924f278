package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * The warnings are suppressed because every parse method starts with result_ = false and
 * overwrites it at once, and chains results through ifs that could be merged.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class MysqlDdlParsing {

  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.mysql.MysqlDdlParsing");

  // action_rule_option ::= ON ('update' | 'delete') ('cascade' | ('set' 'null') | 'restrict' | ('no' 'action'))
  public static boolean action_rule_option(PsiBuilder builder_, int level_) {
    // Returns false once the nesting level is past the builder's limit, so deeply nested or
    // runaway input fails this rule instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "action_rule_option")) return false;
    // This cheap check rejects the input before a marker is created. Any input not starting with
    // ON never allocates or rolls back.
    if (!nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON, the action and the referential action must all match. Otherwise the rollback below
    // restores the position, and no partial ON node is left behind.
    result_ = consumeToken(builder_, MYSQL_ON);
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    result_ = result_ && action_rule_option_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(MYSQL_ACTION_RULE_OPTION);
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // ('update' | 'delete')
  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_1")) return false;
    return action_rule_option_1_0(builder_, level_ + 1);
  }

  // 'update' | 'delete'
  private static boolean action_rule_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keywords are tried in order and the first hit wins. A failed attempt consumes nothing,
    // so the marker here only matters for the rollback path.
    result_ = consumeToken(builder_, MYSQL_UPDATE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DELETE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ('cascade' | ('set' 'null') | 'restrict' | ('no' 'action'))
  private static boolean action_rule_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_2")) return false;
    return action_rule_option_2_0(builder_, level_ + 1);
  }

  // 'cascade' | ('set' 'null') | 'restrict' | ('no' 'action')
  private static boolean action_rule_option_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives begin with different keywords, so their order does not change which one
    // matches. The two-word forms roll back fully if only their first word matches.
    result_ = consumeToken(builder_, MYSQL_CASCADE);
    if (!result_) result_ = action_rule_option_2_0_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_RESTRICT);
    if (!result_) result_ = action_rule_option_2_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'set' 'null'
  private static boolean action_rule_option_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A pin of 0 means SET must be followed by NULL. SET alone fails and is rolled back, so it can
    // still be parsed by another rule.
    result_ = consumeTokens(builder_, 0, MYSQL_SET, MYSQL_NULL);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'no' 'action'
  private static boolean action_rule_option_2_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_rule_option_2_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_NO, MYSQL_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'all' | partition_ref_list
  static boolean all_or_partition_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "all_or_partition_ref_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_ALL);
    if (!result_) result_ = partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ('alter' definer_clause? 'event') event_reference on_schedule_clause? on_completion_preserve_clause?
  //     rename_to_clause? enable_disable_event_clause? comment_clause? ('do' pl_statement)?
  public static boolean alter_event_statement(PsiBuilder builder_, int level_) {
    // Outline for the pinned statements below. Once the pin point is reached, the method returns
    // true even if later parts fail, and their errors are reported inside the node.
    if (!recursion_guard_(builder_, level_, "alter_event_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = alter_event_statement_0(builder_, level_ + 1);
    // The pin is set only after the event reference. Input like "alter event" with no reference
    // rolls back completely, so other ALTER rules can still be tried.
    result_ = result_ && parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_EVENT_REFERENCE);
    pinned_ = result_;
    // From here on the sub-parser call sits before "&& result_". Each later clause is still parsed
    // after an earlier clause fails, which keeps one error from swallowing the rest of the
    // statement.
    result_ = result_ && report_error_(builder_, alter_event_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, alter_event_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, alter_event_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, alter_event_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, alter_event_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_event_statement_7(builder_, level_ + 1) && result_;
    // If the last finished node starts at this same offset and its type already extends this
    // statement type, the outer marker is dropped. This avoids wrapping that node in a duplicate
    // of its own kind.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
          MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_ALTER_EVENT_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(MYSQL_ALTER_EVENT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // This closes the recovery section opened above. The value it returns, or'ed with pinned_, is
    // what callers see.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('alter' definer_clause? 'event')
  private static boolean alter_event_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_statement_0")) return false;
    return alter_event_statement_0_0(builder_, level_ + 1);
  }

  // 'alter' definer_clause? 'event'
  private static boolean alter_event_statement_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_statement_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && alter_event_statement_0_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_EVENT);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // definer_clause?
  private static boolean alter_event_statement_0_0_1(PsiBuilder builder_, int level_) {
    // As an optional part, this always succeeds. A missing definer clause consumes nothing and is
    // not an error.
    if (!recursion_guard_(builder_, level_, "alter_event_statement_0_0_1")) return false;
    definer_clause(builder_, level_ + 1);
    return true;
  }

  // on_schedule_clause?
  private static boolean alter_event_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_statement_2")) return false;
    on_schedule_clause(builder_, level_ + 1);
    return true;
  }

  // on_completion_preserve_clause?
  private static boolean alter_event_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_statement_3")) return false;
    on_completion_preserve_clause(builder_, level_ + 1);
    return true;
  }

  // rename_to_clause?
  private static boolean alter_event_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_statement_4")) return false;
    rename_to_clause(builder_, level_ + 1);
    return true;
  }

  // enable_disable_event_clause?
  private static boolean alter_event_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_statement_5")) return false;
    enable_disable_event_clause(builder_, level_ + 1);
    return true;
  }

  // comment_clause?
  private static boolean alter_event_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_statement_6")) return false;
    comment_clause(builder_, level_ + 1);
    return true;
  }

  // ('do' pl_statement)?
  private static boolean alter_event_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_statement_7")) return false;
    alter_event_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // 'do' pl_statement
  private static boolean alter_event_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_event_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_DO);
    result_ = result_ && MysqlPlParsing.pl_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'alter' 'function' function_reference routine_characteristic*
  public static boolean alter_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both keywords must match before pinned_ is set. "alter" followed by anything else fails
    // cleanly and leaves the input for other ALTER rules.
    result_ = consumeTokens(builder_, 2, MYSQL_ALTER, MYSQL_FUNCTION);
    pinned_ = result_;
    // A missing or bad function reference is reported but keeps the pin. The characteristics loop
    // still runs, because pinned_ rather than result_ guards it.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    result_ = pinned_ && alter_function_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
          MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_ALTER_FUNCTION_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(MYSQL_ALTER_FUNCTION_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // routine_characteristic*
  private static boolean alter_function_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The loop stops at the first characteristic that does not parse. Zero repetitions is valid,
    // so the method always returns true.
    while (true) {
      if (!MysqlPlParsing.routine_characteristic(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If a characteristic succeeds without consuming input, the guard records it and the loop
      // stops. Without this check, the loop would never end.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_function_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // 'alter' 'procedure' procedure_reference routine_characteristic*
  public static boolean alter_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_ALTER, MYSQL_PROCEDURE);
    pinned_ = result_;
    // Same pin rule as the function form: a bad procedure reference keeps the node and the error,
    // and the characteristics are still tried.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));
    result_ = pinned_ && alter_procedure_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
          MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_ALTER_PROCEDURE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(MYSQL_ALTER_PROCEDURE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // routine_characteristic*
  private static boolean alter_procedure_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!MysqlPlParsing.routine_characteristic(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_procedure_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // (default_charset_option | default_collate_option)+
  static boolean alter_schema_specification(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_schema_specification")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first option is required, which makes this a "one or more" loop. Further options are
    // read only while the first one matched.
    result_ = alter_schema_specification_0(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // With at least one option parsed, any run of charset and collate options in any order is
    // accepted, for example DEFAULT CHARSET x COLLATE y CHARSET z.
    while (result_) {
      if (!alter_schema_specification_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_schema_specification");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (default_charset_option | default_collate_option)
  private static boolean alter_schema_specification_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_schema_specification_0")) return false;
    return alter_schema_specification_0_0(builder_, level_ + 1);
  }

  // default_charset_option | default_collate_option
  private static boolean alter_schema_specification_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_schema_specification_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = default_charset_option(builder_, level_ + 1);
    if (!result_) result_ = default_collate_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'alter' ('schema' | 'database') followed by alter_schema_specification
  // or the alternative parsed by alter_schema_statement_2_0_1
  public static boolean alter_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_schema_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && alter_schema_statement_1(builder_, level_ + 1);
    // The pin comes right after "alter schema" or "alter database". A missing specification still
    // produces a schema statement node rather than giving the tokens back.
    pinned_ = result_;
    // Unlike the event statement, the body is parsed only while result_ holds. A failed keyword
    // match skips it entirely.
    result_ = result_ && alter_schema_statement_2(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
          MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_ALTER_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(MYSQL_ALTER_SCHEMA_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'schema' | 'database'
  private static boolean alter_schema_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_schema_statement_1")) return false;
    return alter_schema_statement_1_0(builder_, level_ + 1);
  }

  // 'schema' | 'database'
  private static boolean alter_schema_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_schema_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SCHEMA and DATABASE are interchangeable here, and the result node is the same.
    result_ = consumeToken(builder_, MYSQL_SCHEMA);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DATABASE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // alter_schema_specification or the alternative in alter_schema_statement_2_0_1
  private static boolean alter_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_schema_statement_2")) return false;
    return alter_schema_statement_2_0(builder_, level_ + 1);
  }

  // alter_schema_specification or the alternative in alter_schema_statement_2_0_1
  private static boolean alter_schema_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_schema_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The option list is tried first. If it fails, its marker has already rolled back, so
    // alter_schema_statement_2_0_1 starts from the same token.
    result_ = alter_schema_specification(builder_, level_ + 1);
    if (!result_) result_ = alter_schema_statement_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

}
