package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.dialects.mysql.MysqlGeneratedParser.charset_ref;
import static com.intellij.sql.dialects.mysql.MysqlGeneratedParser.collation_ref;
import static com.intellij.sql.dialects.mysql.MysqlGeneratedParser.type_extends_;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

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

  /**
   * Shared recovery hook for alter_table_instruction: it is handed to exitErrorRecordingSection
   * when an instruction fails. Passing level_ + 1 keeps the recursion depth counted.
   */
  static final GeneratedParserUtilBase.Parser comma_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return MysqlGeneratedParser.comma_semicolon_recover(builder_, level_ + 1);
    }
  };

  // DROP alter_table_drop_clause_1
  static boolean alter_table_drop_clause(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause"))
      return false;
    // Cheap lookahead: without a leading DROP, return before any marker or error section is
    // opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DROP);
    // Pin point: everything after DROP is committed, so a failed target does not roll DROP back.
    p_ = r_;
    r_ = r_ && alter_table_drop_clause_1(builder_, level_ + 1);
    if (!r_ && !p_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // alter_table_drop_clause_1_0
  private static boolean alter_table_drop_clause_1(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1"))
      return false;
    return alter_table_drop_clause_1_0(builder_, level_ + 1);
  }

  // PRIMARY KEY | (INDEX | KEY) index reference | FOREIGN KEY constraint reference
  //   | (COLUMN)? column reference
  private static boolean alter_table_drop_clause_1_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = alter_table_drop_clause_1_0_0(builder_, level_ + 1);
    if (!r_) r_ = alter_table_drop_clause_1_0_1(builder_, level_ + 1);
    if (!r_) r_ = alter_table_drop_clause_1_0_2(builder_, level_ + 1);
    if (!r_) r_ = alter_table_drop_clause_1_0_3(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // PRIMARY KEY
  private static boolean alter_table_drop_clause_1_0_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_0_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_PRIMARY, MysqlTypes.MYSQL_KEY);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // (INDEX | KEY) index reference
  private static boolean alter_table_drop_clause_1_0_1(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_0_1"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = alter_table_drop_clause_1_0_1_0(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // INDEX | KEY
  private static boolean alter_table_drop_clause_1_0_1_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_0_1_0"))
      return false;
    return alter_table_drop_clause_1_0_1_0_0(builder_, level_ + 1);
  }

  // INDEX | KEY
  private static boolean alter_table_drop_clause_1_0_1_0_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_0_1_0_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INDEX);
    if (!r_) r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // FOREIGN KEY constraint reference
  private static boolean alter_table_drop_clause_1_0_2(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_0_2"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_FOREIGN, MysqlTypes.MYSQL_KEY);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // (COLUMN)? column reference
  private static boolean alter_table_drop_clause_1_0_3(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_0_3"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = alter_table_drop_clause_1_0_3_0(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // (COLUMN)?
  private static boolean alter_table_drop_clause_1_0_3_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_0_3_0"))
      return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COLUMN);
    return true;
  }

  // alter_table_instruction_0 | partition_instruction | alter_table_drop_clause | alter_table_instruction_3 | alter_table_instruction_4 | alter_table_instruction_5
  //   | alter_table_instruction_6 | alter_table_instruction_7 | alter_table_instruction_8 | alter_table_instruction_9 | alter_table_instruction_10 | rename_to_clause_opt
  //   | alter_table_instruction_12 | alter_table_instruction_13 | default_collate_option | default_charset_option | alter_table_instruction_16 | alter_table_instruction_17 | FORCE
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", "<alter table instruction>");
    r_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!r_) r_ = partition_instruction(builder_, level_ + 1);
    if (!r_) r_ = alter_table_drop_clause(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_3(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_4(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_5(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_6(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_7(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_8(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_9(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_10(builder_, level_ + 1);
    if (!r_) r_ = rename_to_clause_opt(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_12(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_13(builder_, level_ + 1);
    if (!r_) r_ = default_collate_option(builder_, level_ + 1);
    if (!r_) r_ = default_charset_option(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_16(builder_, level_ + 1);
    if (!r_) r_ = alter_table_instruction_17(builder_, level_ + 1);
    if (!r_) r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FORCE);
    // Only a successful alternative gets a node; on failure all consumed input is rolled back
    // before recovery runs.
    if (r_) {
      m_.done(MysqlTypes.MYSQL_ALTER_TABLE_INSTRUCTION);
    }
    else {
      m_.rollbackTo();
    }
    // The result comes from exitErrorRecordingSection, not r_ alone, because the recover section
    // may run comma_semicolon_recover_parser_ after a failure.
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_RECOVER_", comma_semicolon_recover_parser_);
    return r_;
  }

  // table_option (COMMA table_option | table_option)*
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0"))
      return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = table_option(builder_, level_ + 1);
    r_ = r_ && alter_table_instruction_0_1(builder_, level_ + 1);
    // The pin is set only after both parts succeed, so p_ always equals r_ here. A failure rolls
    // back fully instead of committing a partial option list.
    p_ = r_;
    if (!r_ && !p_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // (COMMA table_option | table_option)*
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1"))
      return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_table_instruction_0_1_0(builder_, level_ + 1)) {
        break;
      }
      int next_offset_ = builder_.getCurrentOffset();
      // Stops if an iteration succeeded without advancing the offset; otherwise the loop would
      // never end. empty_element_parsed_guard_ is called for that case.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA table_option | table_option
  private static boolean alter_table_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0"))
      return false;
    return alter_table_instruction_0_1_0_0(builder_, level_ + 1);
  }

  // COMMA table_option | table_option
  private static boolean alter_table_instruction_0_1_0_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = alter_table_instruction_0_1_0_0_0(builder_, level_ + 1);
    if (!r_) r_ = table_option(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // COMMA table_option
  private static boolean alter_table_instruction_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0_0_0"))
      return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    r_ = r_ && table_option(builder_, level_ + 1);
    p_ = r_;
    if (!r_ && !p_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // ADD alter_table_instruction_3_1 index_definition
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3"))
      return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ADD);
    r_ = r_ && alter_table_instruction_3_1(builder_, level_ + 1);
    p_ = r_;
    r_ = r_ && index_definition(builder_, level_ + 1);
    if (!r_ && !p_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // schema reference (alter_schema_specification | upgrade_data_directory_option)
  private static boolean alter_schema_statement_2_0_1(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_schema_statement_2_0_1"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    r_ = r_ && alter_schema_statement_2_0_1_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // alter_schema_specification | upgrade_data_directory_option
  private static boolean alter_schema_statement_2_0_1_1(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_schema_statement_2_0_1_1"))
      return false;
    return alter_schema_statement_2_0_1_1_0(builder_, level_ + 1);
  }

  // alter_schema_specification | upgrade_data_directory_option
  private static boolean alter_schema_statement_2_0_1_1_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_schema_statement_2_0_1_1_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = alter_schema_specification(builder_, level_ + 1);
    if (!r_) r_ = upgrade_data_directory_option(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // ALTER SERVER server reference OPTIONS LEFT_PAREN server_option (COMMA server_option)* RIGHT_PAREN
  public static boolean alter_server_statement(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement"))
      return false;
    // Shares the leading ALTER with the other alter statements. This check fails fast without
    // opening a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ALTER)) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    // Remembered to detect whether a node of a compatible type already starts at this offset.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_ALTER, MysqlTypes.MYSQL_SERVER);
    p_ = r_;
    // report_error_ is called with the element result before "&& r_" is evaluated. Each element is
    // therefore parsed even after an earlier one failed, which keeps the remaining tokens consumed
    // and reported.
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE));
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OPTIONS)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, server_option(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, alter_server_statement_6(builder_, level_ + 1)) && r_;
    // The closing paren is consumed without report_error_. A missing paren only makes r_ false,
    // and since p_ is set the statement node is still created.
    r_ = p_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && r_;
    LighterASTNode last_ = r_ ? builder_.getLatestDoneMarker() : null;
    // If the last finished node starts at start_ and its type extends
    // MYSQL_ALTER_SERVER_STATEMENT, it is kept as is. The marker is dropped so the same range is
    // not wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_ALTER_SERVER_STATEMENT)) {
      m_.drop();
    }
    else if (r_ || p_) {
      m_.done(MysqlTypes.MYSQL_ALTER_SERVER_STATEMENT);
    }
    else {
      m_.rollbackTo();
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // (COMMA server_option)*
  private static boolean alter_server_statement_6(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_6"))
      return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_server_statement_6_0(builder_, level_ + 1)) {
        break;
      }
      int next_offset_ = builder_.getCurrentOffset();
      // Guards against an iteration that succeeds without consuming input, which would loop
      // forever.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_server_statement_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA server_option
  private static boolean alter_server_statement_6_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_6_0"))
      return false;
    return alter_server_statement_6_0_0(builder_, level_ + 1);
  }

  // COMMA server_option
  private static boolean alter_server_statement_6_0_0(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_6_0_0"))
      return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    r_ = r_ && server_option(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // alter_schema_statement | alter_function_statement | alter_procedure_statement | alter_table_statement
  //   | alter_view_statement | alter_user_statement | alter_event_statement | alter_server_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement"))
      return false;
    // Fast rejection before the eight alternatives each repeat the same check.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ALTER)) {
      return false;
    }
    boolean r_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = alter_schema_statement(builder_, level_ + 1);
    if (!r_) r_ = alter_function_statement(builder_, level_ + 1);
    if (!r_) r_ = alter_procedure_statement(builder_, level_ + 1);
    if (!r_) r_ = alter_table_statement(builder_, level_ + 1);
    if (!r_) r_ = alter_view_statement(builder_, level_ + 1);
    if (!r_) r_ = alter_user_statement(builder_, level_ + 1);
    if (!r_) r_ = alter_event_statement(builder_, level_ + 1);
    if (!r_) r_ = alter_server_statement(builder_, level_ + 1);
    LighterASTNode last_ = r_ ? builder_.getLatestDoneMarker() : null;
    // When the chosen alternative already built a node at start_ whose type extends
    // MYSQL_ALTER_STATEMENT, that node stands for the statement. Wrapping is skipped so no
    // redundant parent node appears.
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_ALTER_STATEMENT)) {
      m_.drop();
    }
    else if (r_) {
      m_.done(MysqlTypes.MYSQL_ALTER_STATEMENT);
    }
    else {
      m_.rollbackTo();
    }
    return r_;
  }
  // &(MYSQL_INDEX | MYSQL_KEY)
  private static boolean alter_table_instruction_3_1(PsiBuilder builder_, int level_) {
    // If recursion_guard_ rejects the depth, this returns false before any marker is made. Each
    // sub-call passes level_ + 1, so the depth grows with nesting.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) return false;
    boolean result_ = false;
    Marker pin_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = alter_table_instruction_3_1_0(builder_, level_ + 1);
    // Rolled back whether or not the match succeeded, so this lookahead consumes no tokens and
    // only reports whether MYSQL_INDEX or MYSQL_KEY comes next.
    pin_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // MYSQL_INDEX | MYSQL_KEY
  private static boolean alter_table_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0")) return false;
    return alter_table_instruction_3_1_0_0(builder_, level_ + 1);
  }

  // MYSQL_INDEX | MYSQL_KEY
  private static boolean alter_table_instruction_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_INDEX);
    if (!result_) result_ = consumeToken(builder_, MYSQL_KEY);
    // Restores the position so the caller sees no tokens consumed when neither keyword matches.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (MYSQL_ADD table_constraint)
  private static boolean alter_table_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ADD);
    result_ = result_ && table_constraint(builder_, level_ + 1);
    // The pin is on the last element, so pinned_ always equals result_ and the return value is
    // just result_.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MYSQL_ADD alter_table_instruction_5_1 alter_table_instruction_5_2
  private static boolean alter_table_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ADD);
    result_ = result_ && alter_table_instruction_5_1(builder_, level_ + 1);
    // alter_table_instruction_5_1 returns true whenever its guard passes, so the rule pins as soon
    // as MYSQL_ADD is consumed. From then on the marker is kept and the caller sees success even
    // if the column part fails.
    pinned_ = result_; // pin = 2
    result_ = result_ && alter_table_instruction_5_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [MYSQL_COLUMN]
  private static boolean alter_table_instruction_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_1")) return false;
    // The result of consumeToken is ignored, so the rule matches with or without MYSQL_COLUMN.
    consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // alter_table_instruction_5_2_0
  private static boolean alter_table_instruction_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2")) return false;
    return alter_table_instruction_5_2_0(builder_, level_ + 1);
  }

  // alter_table_instruction_5_2_0_0 | alter_table_instruction_5_2_0_1
  private static boolean alter_table_instruction_5_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A bare column_definition is tried first. Only when it fails, with its marker rolled back, is
    // the same input retried as a parenthesized list.
    result_ = alter_table_instruction_5_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_definition alter_table_instruction_5_2_0_0_1
  private static boolean alter_table_instruction_5_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = column_definition(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_5_2_0_0_1(builder_, level_ + 1);
    // The anchor clause is optional and succeeds whenever its guard passes, so this pins whenever
    // column_definition matches. The parenthesized alternative is tried only when
    // column_definition fails at the start.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [column_anchor_clause]
  private static boolean alter_table_instruction_5_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_0_1")) return false;
    // The result is ignored, so the rule matches with or without an anchor clause.
    column_anchor_clause(builder_, level_ + 1);
    return true;
  }

  // (MYSQL_LEFT_PAREN column_definition alter_table_instruction_5_2_0_1_2 MYSQL_RIGHT_PAREN)
  private static boolean alter_table_instruction_5_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && column_definition(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, alter_table_instruction_5_2_0_1_2(builder_, level_ + 1));
    // The token check comes before result_, so MYSQL_RIGHT_PAREN is still consumed after a failed
    // inner list once the rule is pinned, while the earlier failure stays in result_.
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_table_instruction_5_2_0_1_2_0*
  private static boolean alter_table_instruction_5_2_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_1_2")) return false;
    int pos_ = builder_.getCurrentOffset();
    while (alter_table_instruction_5_2_0_1_2_0(builder_, level_ + 1)) {
      int next_pos_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would repeat forever, so the guard
      // reports it and the loop stops. Zero iterations are allowed, so this returns true whenever
      // its recursion guard passes.
      if (pos_ == next_pos_) {
        empty_element_parsed_guard_(builder_, pos_, "alter_table_instruction_5_2_0_1_2");
        break;
      }
      pos_ = next_pos_;
    }
    return true;
  }

  // alter_table_instruction_5_2_0_1_2_0_0
  private static boolean alter_table_instruction_5_2_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_1_2_0")) return false;
    return alter_table_instruction_5_2_0_1_2_0_0(builder_, level_ + 1);
  }

  // (MYSQL_COMMA column_definition)
  private static boolean alter_table_instruction_5_2_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_1_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    // Without a column after the comma, the comma is rolled back and this returns false, which
    // ends the repetition in alter_table_instruction_5_2_0_1_2.
    result_ = result_ && column_definition(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (MYSQL_ALTER alter_table_instruction_6_1 column alter_table_instruction_6_3)
  private static boolean alter_table_instruction_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && alter_table_instruction_6_1(builder_, level_ + 1);
    // The optional MYSQL_COLUMN always succeeds past its guard, so the rule pins right after
    // MYSQL_ALTER.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // Runs even when the column reference failed, because only pinned_ is checked first. result_
    // is combined last, so the earlier failure is still kept.
    result_ = pinned_ && alter_table_instruction_6_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [MYSQL_COLUMN]
  private static boolean alter_table_instruction_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_1")) return false;
    consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // alter_table_instruction_6_3_0
  private static boolean alter_table_instruction_6_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_3")) return false;
    return alter_table_instruction_6_3_0(builder_, level_ + 1);
  }

  // alter_table_instruction_6_3_0_0 | alter_table_instruction_6_3_0_1
  private static boolean alter_table_instruction_6_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Once MYSQL_SET MYSQL_DEFAULT is consumed, the first alternative is pinned and returns true
    // even if the expression fails. MYSQL_DROP MYSQL_DEFAULT is therefore tried only when SET
    // DEFAULT is absent.
    result_ = alter_table_instruction_6_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_6_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (MYSQL_SET MYSQL_DEFAULT simple_expression)
  private static boolean alter_table_instruction_6_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_3_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_SET, MYSQL_DEFAULT);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (MYSQL_DROP MYSQL_DEFAULT)
  private static boolean alter_table_instruction_6_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_3_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_DROP, MYSQL_DEFAULT);
    // Both keywords are the whole rule, so a lone MYSQL_DROP is rolled back and the alternative
    // fails.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (MYSQL_CHANGE alter_table_instruction_7_1 column column_definition alter_table_instruction_7_4)
  private static boolean alter_table_instruction_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CHANGE);
    result_ = result_ && alter_table_instruction_7_1(builder_, level_ + 1);
    // The optional MYSQL_COLUMN always succeeds past its guard, so the rule pins right after
    // MYSQL_CHANGE.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // After the pin, each step runs regardless of earlier failures. In CHANGE COLUMN a ..., a is
    // parsed as SQL_COLUMN_SHORT_REFERENCE and the rest is handed to column_definition and the
    // optional anchor.
    result_ = pinned_ && report_error_(builder_, column_definition(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_table_instruction_7_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [MYSQL_COLUMN]
  private static boolean alter_table_instruction_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_7_1")) return false;
    consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // [column_anchor_clause]
  private static boolean alter_table_instruction_7_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_7_4")) return false;
    column_anchor_clause(builder_, level_ + 1);
    return true;
  }

  // (MYSQL_MODIFY alter_table_instruction_8_1 column_definition alter_table_instruction_8_3)
  private static boolean alter_table_instruction_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MODIFY);
    result_ = result_ && alter_table_instruction_8_1(builder_, level_ + 1);
    // The optional MYSQL_COLUMN always succeeds past its guard, so the rule pins right after
    // MYSQL_MODIFY, and column_definition failures are still reported with the marker kept.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, column_definition(builder_, level_ + 1));
    result_ = pinned_ && alter_table_instruction_8_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [MYSQL_COLUMN]
  private static boolean alter_table_instruction_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_8_1")) return false;
    consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // [column_anchor_clause]
  private static boolean alter_table_instruction_8_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_8_3")) return false;
    column_anchor_clause(builder_, level_ + 1);
    return true;
  }

  // (MYSQL_DISABLE MYSQL_KEYS)
  private static boolean alter_table_instruction_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_DISABLE, MYSQL_KEYS);
    // The two keywords are the whole rule, so pinned_ equals result_, and a lone MYSQL_DISABLE is
    // rolled back.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (MYSQL_ENABLE MYSQL_KEYS)
  private static boolean alter_table_instruction_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_ENABLE, MYSQL_KEYS);
    // The two keywords are the whole rule, so pinned_ equals result_, and a lone MYSQL_ENABLE is
    // rolled back.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (MYSQL_ORDER MYSQL_BY no_parens_column_list)
  private static boolean alter_table_instruction_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_ORDER, MYSQL_BY);
    // Pinned after MYSQL_ORDER MYSQL_BY, so a missing or broken column list still returns true
    // with the consumed tokens kept.
    pinned_ = result_; // pin = 2
    result_ = result_ && no_parens_column_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CONVERT TO char_or_charset charset_ref collate_clause?
  private static boolean alter_table_instruction_13(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_13")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_CONVERT, MYSQL_TO);
    pinned_ = result_;
    // Runs only if CONVERT TO matched. The next two steps test pinned_ first, so they are still
    // attempted after a failure here and the remaining tokens get parsed for recovery.
    result_ = result_ && report_error_(builder_, char_or_charset(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, charset_ref(builder_, level_ + 1)) && result_;
    // Putting result_ last keeps the call from being skipped once result_ is already false.
    result_ = pinned_ && alter_table_instruction_13_4(builder_, level_ + 1) && result_;
    // The marker is rolled back only when nothing was pinned. After the pin, consumed tokens stay
    // even on error.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // collate_clause
  private static boolean alter_table_instruction_13_4(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_13_4")) return false;
    // COLLATE is optional, so this step always succeeds whether or not the clause is present.
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // DISCARD TABLESPACE
  private static boolean alter_table_instruction_16(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_16")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_DISCARD, MYSQL_TABLESPACE);
    // The pin is taken only after both keywords match, so pinned_ always equals result_. A half
    // match such as DISCARD alone is rolled back.
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // IMPORT TABLESPACE
  private static boolean alter_table_instruction_17(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_17")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_IMPORT, MYSQL_TABLESPACE);
    // As with DISCARD, a lone IMPORT is rolled back and the rule fails without pinning.
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER [ IGNORE ] TABLE target (table_partitions_clause | alter_table_instruction (COMMA alter_table_instruction)* table_partitions_clause?)
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    // ALTER TABLE, ALTER USER and ALTER VIEW all start with ALTER. This rule pins only after
    // TABLE, so on ALTER USER it rolls back and leaves the tokens for the other rules.
    if (!recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_;
    boolean pinned_;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && alter_table_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Checks pinned_ rather than result_, so the instruction list is still parsed when the table
    // reference is bad.
    result_ = pinned_ && alter_table_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If an inner rule already finished a node of this type, or a subtype, at the same start
    // offset, this marker is dropped. Otherwise the same span would be wrapped in two statement
    // nodes.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), MYSQL_ALTER_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      // Also reached when pinned but failed, so a broken ALTER TABLE still yields a statement node
      // holding its errors.
      marker_.done(MYSQL_ALTER_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ IGNORE ] TABLE
  private static boolean alter_table_statement_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_1")) return false;
    return alter_table_statement_1_0(builder_, level_ + 1);
  }

  // [ IGNORE ] TABLE
  private static boolean alter_table_statement_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Always true because IGNORE is optional. A missing TABLE is the only way this sequence fails.
    result_ = alter_table_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_TABLE);
    // Undoes an IGNORE that was already consumed, so the statement as a whole can roll back to
    // before ALTER.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IGNORE
  private static boolean alter_table_statement_1_0_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_1_0_0")) return false;
    consumeToken(builder_, MYSQL_IGNORE);
    return true;
  }

  // table_partitions_clause | alter_table_instruction (COMMA alter_table_instruction)* table_partitions_clause?
  private static boolean alter_table_statement_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3")) return false;
    return alter_table_statement_3_0(builder_, level_ + 1);
  }

  // table_partitions_clause | alter_table_instruction (COMMA alter_table_instruction)* table_partitions_clause?
  private static boolean alter_table_statement_3_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The bare partitions clause is tried before the instruction list. Each alternative rolls back
    // its own partial match.
    result_ = table_partitions_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_table_instruction (COMMA alter_table_instruction)* table_partitions_clause?
  private static boolean alter_table_statement_3_0_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction(builder_, level_ + 1);
    result_ = result_ && alter_table_statement_3_0_1_1(builder_, level_ + 1);
    result_ = result_ && alter_table_statement_3_0_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA alter_table_instruction)*
  private static boolean alter_table_statement_3_0_1_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3_0_1_1")) return false;
    int pos_ = builder_.getCurrentOffset();
    // Stops at the first element without a comma and an instruction. That element's own rollback
    // leaves a trailing comma unconsumed.
    while (alter_table_statement_3_0_1_1_0(builder_, level_ + 1)) {
      int next_pos_ = builder_.getCurrentOffset();
      // A successful iteration that consumed no input would loop forever. The offset check breaks
      // out and reports it through the guard.
      if (pos_ == next_pos_) {
        empty_element_parsed_guard_(builder_, pos_, "alter_table_statement_3_0_1_1");
        break;
      }
      pos_ = next_pos_;
    }
    return true;
  }

  // COMMA alter_table_instruction
  private static boolean alter_table_statement_3_0_1_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3_0_1_1_0")) return false;
    return alter_table_statement_3_0_1_1_0_0(builder_, level_ + 1);
  }

  // COMMA alter_table_instruction
  private static boolean alter_table_statement_3_0_1_1_0_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3_0_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && alter_table_instruction(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_partitions_clause?
  private static boolean alter_table_statement_3_0_1_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3_0_1_2")) return false;
    // The clause is optional, so the result is ignored.
    table_partitions_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ALTER USER reference (set_password_clause|set_initial_schema_clause)
  public static boolean alter_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_;
    boolean pinned_;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned only after both ALTER and USER match, so ALTER TABLE or ALTER VIEW input falls
    // through to the other rules.
    result_ = consumeTokens(builder_, 2, MYSQL_ALTER, MYSQL_USER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    result_ = pinned_ && alter_user_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), MYSQL_ALTER_USER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(MYSQL_ALTER_USER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // set_password_clause|set_initial_schema_clause
  private static boolean alter_user_statement_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3")) return false;
    return alter_user_statement_3_0(builder_, level_ + 1);
  }

  // set_password_clause|set_initial_schema_clause
  private static boolean alter_user_statement_3_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The password clause is tried first, and the initial-schema clause only when it fails.
    result_ = set_password_clause(builder_, level_ + 1);
    if (!result_) result_ = set_initial_schema_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ALTER view_definition_tail
  public static boolean alter_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_;
    boolean pinned_;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && view_definition_tail(builder_, level_ + 1);
    // The pin is set after the whole view tail, so it equals result_. A failed tail rolls back to
    // before ALTER, and nothing inside the view definition is pinned at this level.
    pinned_ = result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), MYSQL_ALTER_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(MYSQL_ALTER_VIEW_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CHARSET | (CHARACTER SET) | (CHAR SET)
  static boolean char_or_charset(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "char_or_charset")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The single CHARSET token is tried first. The two-token forms each roll back as a unit when
    // SET is missing.
    result_ = consumeToken(builder_, MYSQL_CHARSET);
    if (!result_) result_ = char_or_charset_1(builder_, level_ + 1);
    if (!result_) result_ = char_or_charset_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (CHARACTER SET)
  private static boolean char_or_charset_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "char_or_charset_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CHARACTER, MYSQL_SET);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (CHAR SET)
  private static boolean char_or_charset_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "char_or_charset_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CHAR, MYSQL_SET);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // char_or_charset charset_ref
  public static boolean charset_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "charset_clause")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The description names this rule in error messages when it is expected.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<charset clause>");
    result_ = char_or_charset(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && charset_ref(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_CHARSET_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CHECK LEFT_PAREN simple_expression RIGHT_PAREN
  static boolean check_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_CHECK)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CHECK);
    pinned_ = result_;
    // A missing opening paren is reported, but the expression and closing paren are still
    // attempted because those steps test pinned_.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // constraint_name check_clause
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // The cheap bail-out applies only when the next token is neither CHECK nor CONSTRAINT.
    // replaceVariants is consulted only in that case.
    if (!nextTokenIs(builder_, MYSQL_CHECK) && !nextTokenIs(builder_, MYSQL_CONSTRAINT)
        && replaceVariants(builder_, 2, "<check constraint definition>")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<check constraint definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    // With the pin after the second element, pinned_ always equals result_. Any failure rolls back
    // and this rule recovers nothing itself, while check_clause still pins on its own CHECK.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_CHECK_CONSTRAINT_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // COLLATE collation_ref
  public static boolean collate_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collate_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_COLLATE)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COLLATE);
    pinned_ = result_;
    result_ = result_ && collation_ref(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_COLLATE_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Wraps a single identifier as a column alias definition. Every rule here first calls
   * recursion_guard_ and returns false before creating any marker when the guard refuses, so a
   * refused rule leaves the builder untouched.
   */
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the identifier parse already produced a node starting at this rule's start offset whose
    // type extends MYSQL_COLUMN_ALIAS_DEFINITION, the new marker is dropped instead of completed,
    // so the same text is not wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_COLUMN_ALIAS_DEFINITION)) {marker_.drop();}
    else if (result_) {marker_.done(MYSQL_COLUMN_ALIAS_DEFINITION);}
    else {marker_.rollbackTo();}
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // '(' column_alias_definition (',' column_alias_definition)* ')'
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so the repeated part and ')' are still attempted after
    // a failed first alias. Parsing keeps going past the error rather than stopping.
    result_ = pinned_ && report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    // The marker is only dropped, never completed, so the list adds no node of its own. Rollback
    // happens only when '(' itself was absent.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' column_alias_definition)*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that consumed nothing would repeat forever, so the loop stops and reports an
      // empty element at that offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_alias_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    return column_alias_list_2_0_0(builder_, level_ + 1);
  }

  // ',' column_alias_definition
  private static boolean column_alias_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma pins the pair. A trailing comma with no alias after it still returns true, which
    // keeps the surrounding loop going and leaves the missing alias as a reported error.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else  marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // FIRST | AFTER column_short_reference
  public static boolean column_anchor_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_anchor_clause")) return false;
    // replaceVariants is evaluated only when neither AFTER nor FIRST is next. The early exit
    // happens only if it also returns true.
    if (!nextTokenIs(builder_, MYSQL_AFTER) && !nextTokenIs(builder_, MYSQL_FIRST)
        && replaceVariants(builder_, 2, "<column anchor clause>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column anchor clause>");
    // FIRST is tried before the AFTER form. Both paths produce the same MYSQL_COLUMN_ANCHOR_CLAUSE
    // node.
    result_ = consumeToken(builder_, MYSQL_FIRST);
    if (!result_) result_ = column_anchor_clause_1(builder_, level_ + 1);
    if (result_) marker_.done(MYSQL_COLUMN_ANCHOR_CLAUSE);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AFTER column_short_reference
  private static boolean column_anchor_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_anchor_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_AFTER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // column_name_condition identifier type_element column_option*
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    result_ = column_name_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, type_element(builder_, level_ + 1));
    // Options are parsed even when type_element failed, because of the pinned_ guard. A broken
    // type does not discard the options that follow it.
    result_ = pinned_ && column_definition_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_COLUMN_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_option*
  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_definition_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // foreign_key_references_clause
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    // Requires REFERENCES as the next token. The node only wraps the references clause, and a
    // failed clause is rolled back, not pinned.
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!nextTokenIs(builder_, MYSQL_REFERENCES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = foreign_key_references_clause(builder_, level_ + 1);
    if (result_) marker_.done(MYSQL_COLUMN_FOREIGN_KEY_DEFINITION);
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // COLUMN_FORMAT (FIXED | DYNAMIC | DEFAULT)
  public static boolean column_format_clause(PsiBuilder builder_, int level_) {
    // Pinned on COLUMN_FORMAT. A following word other than FIXED, DYNAMIC or DEFAULT still yields
    // a completed MYSQL_COLUMN_FORMAT_CLAUSE node and a true result, with the error reported.
    if (!recursion_guard_(builder_, level_, "column_format_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_COLUMN_FORMAT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COLUMN_FORMAT);
    pinned_ = result_; // pin = 1
    result_ = result_ && column_format_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_COLUMN_FORMAT_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FIXED | DYNAMIC | DEFAULT
  private static boolean column_format_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_format_clause_1")) return false;
    return column_format_clause_1_0(builder_, level_ + 1);
  }

  // FIXED | DYNAMIC | DEFAULT
  private static boolean column_format_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_format_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_FIXED);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DYNAMIC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // !(CONSTRAINT|KEY|INDEX) constraint_name_condition
  static boolean column_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_name_condition_0(builder_, level_ + 1);
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !(CONSTRAINT|KEY|INDEX)
  private static boolean column_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_name_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !column_name_condition_0_0(builder_, level_ + 1);
    // Negative lookahead. The marker is always rolled back, so no tokens are consumed whatever the
    // outcome. Only the inverted match result is returned.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // CONSTRAINT|KEY|INDEX
  private static boolean column_name_condition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_name_condition_0_0")) return false;
    return column_name_condition_0_0_0(builder_, level_ + 1);
  }

  // CONSTRAINT|KEY|INDEX
  private static boolean column_name_condition_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_name_condition_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_CONSTRAINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_KEY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_INDEX);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // NOT NULL
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!nextTokenIs(builder_, MYSQL_NOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ mirrors result_. A failed NOT NULL is therefore rolled back like an unpinned rule
    // and leaves no node.
    result_ = consumeTokens(builder_, 2, MYSQL_NOT, MYSQL_NULL);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // NULL
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!nextTokenIs(builder_, MYSQL_NULL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ is never set here, so a failure always rolls back.
    result_ = consumeToken(builder_, MYSQL_NULL);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // AUTO_INCREMENT
  // | default_clause
  // | column_nullable_constraint_definition
  // | column_not_null_constraint_definition
  // | column_unique_constraint_definition
  // | column_primary_key_definition
  // | comment_clause
  // | column_format_clause
  // | column_foreign_key_definition
  // | extra_timestamp_option
  static boolean column_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_AUTO_INCREMENT);
    if (!result_) result_ = default_clause(builder_, level_ + 1);
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = comment_clause(builder_, level_ + 1);
    if (!result_) result_ = column_format_clause(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    if (!result_) result_ = extra_timestamp_option(builder_, level_ + 1);
    // No alternative matched. The rollback undoes any partial consumption, so column_definition_3
    // sees no progress and stops its loop.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (PRIMARY KEY) |KEY
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    // replaceVariants is evaluated only when neither KEY nor PRIMARY is next. The early exit
    // happens only if it also returns true.
    if (!nextTokenIs(builder_, MYSQL_KEY) && !nextTokenIs(builder_, MYSQL_PRIMARY)
        && replaceVariants(builder_, 2, "<column primary key definition>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column primary key definition>");
    // The two-token PRIMARY KEY is tried before a bare KEY. A PRIMARY not followed by KEY is
    // rolled back, and the KEY alternative then fails on PRIMARY.
    result_ = column_primary_key_definition_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_KEY);
    if (result_) marker_.done(MYSQL_COLUMN_PRIMARY_KEY_DEFINITION);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // PRIMARY KEY
  private static boolean column_primary_key_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The pin argument is 0 here and the marker is rolled back on failure.
    result_ = consumeTokens(builder_, 0, MYSQL_PRIMARY, MYSQL_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // UNIQUE KEY?
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, MYSQL_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_UNIQUE);
    result_ = result_ && column_unique_constraint_definition_1(builder_, level_ + 1);
    // The optional KEY always succeeds, so once UNIQUE is consumed the rule is pinned and always
    // completes its node. The guard above ensures UNIQUE is next.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // KEY?
  private static boolean column_unique_constraint_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition_1")) return false;
    consumeToken(builder_, MYSQL_KEY);
    return true;
  }
  // 'COMMENT' '='? string. Pins on COMMENT, so a COMMENT keyword with no string still yields a
  // comment clause node with an error.
  public static boolean comment_clause(PsiBuilder builder_, int level_) {
    // Returns false once nesting exceeds the guard's limit, so deeply nested input fails instead
    // of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "comment_clause")) {
      return false;
    }
    // Cheap check for the first token before a marker is allocated or an error section is entered.
    if (!nextTokenIs(builder_, MYSQL_COMMENT)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMENT);
    pinned_ = result_; // pin = 1
    // The optional '=' cannot fail, so report_error_ only matters if the recursion guard trips.
    result_ = result_ && report_error_(builder_, eq_opt(builder_, level_ + 1));
    // The string is required. When it is missing the clause is still completed, because it was
    // pinned on COMMENT.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_COMMENT_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* package */ static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) {
      return false;
    }
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // 'CONSTRAINT' [constraint_name_condition constraint_reference]
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CONSTRAINT);
    // Pinned on CONSTRAINT alone, so a following constraint keyword without a name is accepted.
    pinned_ = result_; // pin = 1
    result_ = result_ && constraint_name_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Drops rather than completing, so the CONSTRAINT prefix adds no node of its own to the
      // tree.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [constraint_name_condition constraint_reference]
  private static boolean constraint_name_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0_1")) {
      return false;
    }
    constraint_name_0_1_0(builder_, level_ + 1);
    return true;
  }

  // constraint_name_condition constraint_reference
  private static boolean constraint_name_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Without this guard, "CONSTRAINT PRIMARY KEY" would read PRIMARY as the constraint name. Here
    // the name part is skipped and the keyword is left for the caller.
    result_ = constraint_name_condition(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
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
  // !(constraint_name_condition_0)
  /* package */ static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    // Rollback is unconditional because a lookahead must leave the builder where it was, whether
    // or not the inner rule matched.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // constraint_name_condition_0_0
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) {
      return false;
    }
    return constraint_name_condition_0_0(builder_, level_ + 1);
  }

  // 'CHECK' | 'FOREIGN' | 'PRIMARY' | 'UNIQUE'
  private static boolean constraint_name_condition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_CHECK);
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_FOREIGN);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_PRIMARY);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_UNIQUE);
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
  // 'CREATE' definer_clause? 'EVENT' if_not_exists_clause? event_reference on_schedule_clause on_completion_preserve_clause? enable_disable_event_clause? comment_clause? 'DO' pl_statement
  public static boolean create_event_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement")) {
      return false;
    }
    // Every CREATE alternative shares this first token. The full prefix up to the pin decides
    // which statement wins.
    if (!nextTokenIs(builder_, MYSQL_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CREATE);
    result_ = result_ && create_event_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_EVENT);
    result_ = result_ && create_event_statement_3(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_EVENT_REFERENCE);
    // Pins after the event reference. CREATE ... EVENT without a reference therefore rolls back
    // and lets another CREATE alternative try. From here on the node is always built and missing
    // parts are reported as errors.
    pinned_ = result_; // pin = 5
    result_ = result_ && report_error_(builder_, on_schedule_clause(builder_, level_ + 1));
    // Pinned steps put the sub-rule before "&& result_", so each remaining element is still parsed
    // after an earlier one failed. This keeps error recovery going instead of stopping at the
    // first gap.
    result_ = pinned_ && report_error_(builder_, create_event_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_event_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_event_statement_8(builder_, level_ + 1)) && result_;
    // DO is required before the event body. If it is missing, the body is still attempted.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_DO)) && result_;
    result_ = pinned_ && MysqlPlParsing.pl_statement(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Drops this marker when an inner rule has already completed a node of a type extending this
    // statement at the same start offset, so the statement is not wrapped twice in the same node
    // type.
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_CREATE_EVENT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CREATE_EVENT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned failure is still reported as a match, so callers keep the partial node rather than
    // backtracking over consumed tokens.
    return result_ || pinned_;
  }

  // definer_clause?
  private static boolean create_event_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_1")) {
      return false;
    }
    definer_clause(builder_, level_ + 1);
    return true;
  }

  // if_not_exists_clause?
  private static boolean create_event_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_3")) {
      return false;
    }
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // on_completion_preserve_clause?
  private static boolean create_event_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_6")) {
      return false;
    }
    on_completion_preserve_clause(builder_, level_ + 1);
    return true;
  }

  // enable_disable_event_clause?
  private static boolean create_event_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_7")) {
      return false;
    }
    enable_disable_event_clause(builder_, level_ + 1);
    return true;
  }

  // comment_clause?
  private static boolean create_event_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_8")) {
      return false;
    }
    comment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'CREATE' ['UNIQUE' | 'FULLTEXT' | 'SPATIAL'] 'INDEX' index_reference index_type? 'ON' table_index_column_list index_option*
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement")) {
      return false;
    }
    if (!nextTokenIs(builder_, MYSQL_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // Pins after the index reference, so "CREATE UNIQUE INDEX" without a name rolls back entirely,
    // including the optional keyword.
    pinned_ = result_; // pin = 4
    result_ = result_ && report_error_(builder_, create_index_statement_4(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_ON)) && result_;
    result_ = pinned_ && report_error_(builder_, MysqlGeneratedParser.table_index_column_list(builder_, level_ + 1)) && result_;
    // Last element, so it carries no report_error_. Its loop returns true unless the recursion
    // guard trips.
    result_ = pinned_ && create_index_statement_7(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_CREATE_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CREATE_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [create_index_statement_1_0]
  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1")) {
      return false;
    }
    create_index_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // 'UNIQUE' | 'FULLTEXT' | 'SPATIAL'
  private static boolean create_index_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_UNIQUE);
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_FULLTEXT);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_SPATIAL);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // index_type?
  private static boolean create_index_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_4")) {
      return false;
    }
    index_type(builder_, level_ + 1);
    return true;
  }

  // index_option*
  private static boolean create_index_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_7")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!index_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Stops the loop when index_option succeeds without advancing, which would otherwise
        // repeat forever at the same offset.
        empty_element_parsed_guard_(builder_, offset_, "create_index_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // default_charset_option | default_collate_option
  /* package */ static boolean create_schema_specification(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_specification")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = default_charset_option(builder_, level_ + 1);
    if (!result_) {
      result_ = default_collate_option(builder_, level_ + 1);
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
  // 'CREATE' database_schema if_not_exists_clause? schema_reference create_schema_specification*
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) {
      return false;
    }
    if (!nextTokenIs(builder_, MYSQL_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CREATE);
    result_ = result_ && database_schema(builder_, level_ + 1);
    result_ = result_ && create_schema_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    // Pins after the schema reference. Specifications are optional, so a bare "CREATE SCHEMA name"
    // completes successfully.
    pinned_ = result_; // pin = 4
    result_ = result_ && create_schema_statement_4(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_CREATE_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CREATE_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_not_exists_clause?
  private static boolean create_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_2")) {
      return false;
    }
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // create_schema_specification*
  private static boolean create_schema_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_4")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_schema_specification(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Same zero-progress stop as the index option loop. Charset and collate options may repeat
        // in any order.
        empty_element_parsed_guard_(builder_, offset_, "create_schema_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // 'CREATE' 'SERVER' server_reference 'FOREIGN' 'DATA' 'WRAPPER' ('mysql' | string_literal) 'OPTIONS' '(' server_option create_server_statement_10 ')'
  public static boolean create_server_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_server_statement")) {
      return false;
    }
    if (!nextTokenIs(builder_, MYSQL_CREATE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE and SERVER are consumed as a sequence. Both must match before the server reference is
    // tried.
    result_ = consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_SERVER);
    result_ = result_ && parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE);
    pinned_ = result_; // pin = 3
    // With the server reference pinned, a missing FOREIGN DATA WRAPPER is reported while parsing
    // continues at the wrapper name.
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, MYSQL_FOREIGN, MYSQL_DATA, MYSQL_WRAPPER));
    result_ = pinned_ && report_error_(builder_, create_server_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_OPTIONS)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_LEFT_PAREN)) && result_;
    // At least one server option is required. Further options come from
    // create_server_statement_10.
    result_ = pinned_ && report_error_(builder_, server_option(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_server_statement_10(builder_, level_ + 1)) && result_;
    // The closing parenthesis is the last element and is not wrapped in report_error_. Its failure
    // only clears result_.
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_CREATE_SERVER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CREATE_SERVER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'mysql' | string_literal
  private static boolean create_server_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_server_statement_6")) {
      return false;
    }
    return create_server_statement_6_0(builder_, level_ + 1);
  }

  // 'mysql' | string_literal
  private static boolean create_server_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_server_statement_6_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'mysql' is matched by token text rather than by an element type, so an identifier spelled
    // that way is accepted as the wrapper name.
    result_ = consumeToken(builder_, "mysql");
    if (!result_) {
      result_ = parseString(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  // (COMMA server_option)*
  private static boolean create_server_statement_10(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once nesting passes the builder's limit, so deeply nested
    // input fails instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_10")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (create_server_statement_10_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever. The guard reports
      // the empty element and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_server_statement_10");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so this returns true unless the recursion guard refused.
    return true;
  }

  // COMMA server_option
  private static boolean create_server_statement_10_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_10_0")) return false;
    return create_server_statement_10_0_0(builder_, level_ + 1);
  }

  // COMMA server_option
  private static boolean create_server_statement_10_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_10_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // A comma with no valid server_option after it is not consumed, so the loop above ends before
    // the stray comma.
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    r_ = r_ && server_option(builder_, level_ + 1);
    // On failure the comma is released so the caller sees the input unchanged.
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }


  /*
  create_statement
                   ::= create_index_statement
                   | create_schema_statement
                   | create_server_statement
                   | create_table_statement
                   | create_trigger_statement
                   | create_user_statement
                   | create_view_statement
                   | create_procedure_statement
                   | create_function_statement
                   | create_event_statement
  */
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_statement")) return false;
    // This is a cheap check of the first token, so the ten alternatives are never tried unless
    // CREATE is next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CREATE)) return false;
    boolean r_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker m_ = builder_.mark();
    // Alternatives are tried in this order and the first success wins. A pinned alternative, such
    // as create_table_statement, reports success once its pin is reached, so alternatives listed
    // after it never see that input.
    r_ = create_index_statement(builder_, level_ + 1);
    if (!r_) r_ = create_schema_statement(builder_, level_ + 1);
    if (!r_) r_ = create_server_statement(builder_, level_ + 1);
    if (!r_) r_ = create_table_statement(builder_, level_ + 1);
    if (!r_) r_ = create_trigger_statement(builder_, level_ + 1);
    if (!r_) r_ = create_user_statement(builder_, level_ + 1);
    if (!r_) r_ = create_view_statement(builder_, level_ + 1);
    if (!r_) r_ = MysqlPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!r_) r_ = MysqlPlParsing.create_function_statement(builder_, level_ + 1);
    if (!r_) r_ = create_event_statement(builder_, level_ + 1);
    // If the chosen alternative already closed a node at this same start offset with a type that
    // extends MYSQL_CREATE_STATEMENT, the outer marker is dropped so the tree does not get a
    // second, redundant wrapper.
    LighterASTNode last_ = r_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_CREATE_STATEMENT)) {
      m_.drop();
    }
    else {
      if (r_) {
        m_.done(MYSQL_CREATE_STATEMENT);
      }
      else {
        m_.rollbackTo();
      }
    }
    return r_;
  }

  // (IGNORE | REPLACE)? AS? query_expression
  public static boolean create_table_as_select_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause")) return false;
    boolean r_ = false;
    // p_ is never set here, so nothing pins this clause. Any failed part rolls back the whole
    // clause, and the result is exactly r_.
    boolean p_ = false;
    Marker m_ = builder_.mark();
    // The frame name labels this clause in "expected" error messages produced inside the section.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<create table as select clause>");
    r_ = create_table_as_select_clause_0(builder_, level_ + 1);
    r_ = r_ && create_table_as_select_clause_1(builder_, level_ + 1);
    r_ = r_ && MysqlDmlParsing.query_expression(builder_, level_ + 1);
    if (!r_ && !p_) {
      m_.rollbackTo();
    }
    else {
      m_.done(MYSQL_CREATE_TABLE_AS_SELECT_CLAUSE);
    }
    // The recorded section must be closed on every path, including failure, to keep the builder's
    // error bookkeeping balanced.
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /**
   * This is optional. The clause may start directly with AS or with the query, so the method
   * always returns true past the guard.
   */
  private static boolean create_table_as_select_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause_0")) return false;
    create_table_as_select_clause_0_0(builder_, level_ + 1);
    return true;
  }

  // IGNORE | REPLACE
  private static boolean create_table_as_select_clause_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_IGNORE);
    if (!r_) r_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_REPLACE);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  /**
   * AS is optional: "CREATE TABLE t SELECT ..." and "CREATE TABLE t AS SELECT ..." both match.
   */
  private static boolean create_table_as_select_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_AS);
    return true;
  }

  /*
  create_table_like_clause
                   ::= LIKE table_reference
                   | LEFT_PAREN LIKE table_reference RIGHT_PAREN
  */
  public static boolean create_table_like_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause")) return false;
    // This fails fast when neither LEFT_PAREN nor LIKE starts the input, and first registers the
    // clause name as the expected variant for error messages.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_LEFT_PAREN)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_LIKE)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<create table like clause>")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<create table like clause>");
    // The two forms begin with different tokens, so at most one of them can match at a given
    // position.
    r_ = create_table_like_clause_0(builder_, level_ + 1);
    if (!r_) r_ = create_table_like_clause_1(builder_, level_ + 1);
    if (r_) {
      m_.done(MYSQL_CREATE_TABLE_LIKE_CLAUSE);
    }
    else {
      m_.rollbackTo();
    }
    // The section is closed on both the success and the rollback path.
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  // LIKE table_reference
  private static boolean create_table_like_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LIKE);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // LEFT_PAREN LIKE table_reference RIGHT_PAREN
  private static boolean create_table_like_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LIKE);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  /*
  create_table_statement
                   ::= CREATE [TEMPORARY] TABLE if_not_exists_clause? table_reference
                   ( create_table_like_clause
                   | table_element_list table_option_list?
                   table_partitions_clause? create_table_as_select_clause?
                   | table_option_list? table_partitions_clause? create_table_as_select_clause
                   )
  */
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CREATE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = create_table_statement_0(builder_, level_ + 1);
    r_ = r_ && create_table_statement_1(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // This pins the statement after the table reference. From here on, a failure in the body still
    // closes a CREATE_TABLE_STATEMENT node and returns true. For example, "CREATE TABLE t"
    // followed by garbage becomes a table statement with an error, and create_statement tries no
    // later alternative.
    p_ = r_;
    r_ = r_ && create_table_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = r_ ? builder_.getLatestDoneMarker() : null;
    // A node of a type extending MYSQL_CREATE_TABLE_STATEMENT that already starts here is reused
    // instead of being wrapped again.
    if (last_ != null && last_.getStartOffset() == start_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_CREATE_TABLE_STATEMENT)) {
      m_.drop();
    }
    else if (r_ || p_) {
      m_.done(MYSQL_CREATE_TABLE_STATEMENT);
    }
    else {
      m_.rollbackTo();
    }
    // The section is closed after the marker is finished, whatever the outcome.
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // CREATE TABLE | CREATE TEMPORARY TABLE
  private static boolean create_table_statement_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_0")) return false;
    return create_table_statement_0_0(builder_, level_ + 1);
  }

  // CREATE [TEMPORARY] TABLE
  private static boolean create_table_statement_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // "CREATE TABLE" is tried first. For "CREATE TEMPORARY TABLE" that attempt fails on TEMPORARY
    // and rolls back, so the second form starts again from CREATE.
    r_ = create_table_statement_0_0_0(builder_, level_ + 1);
    if (!r_) r_ = create_table_statement_0_0_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // CREATE TABLE
  private static boolean create_table_statement_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_0_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_TABLE);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // CREATE TEMPORARY TABLE
  private static boolean create_table_statement_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_0_0_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_TEMPORARY, MYSQL_TABLE);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // if_not_exists_clause?
  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    // The optional IF NOT EXISTS clause never fails the statement.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }


  // ( create_table_like_clause
  //                    | table_element_list table_option_list?
  //                    table_partitions_clause? create_table_as_select_clause?
  //                    | table_option_list? table_partitions_clause? create_table_as_select_clause
  //                    )
  private static boolean create_table_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3")) return false;
    return create_table_statement_3_0(builder_, level_ + 1);
  }

  // create_table_like_clause | table_element_list table_option_list?
  //                    table_partitions_clause? create_table_as_select_clause?
  //                    | table_option_list? table_partitions_clause? create_table_as_select_clause
  private static boolean create_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // The order matters here. The LIKE form and the element-list form each need a distinct leading
    // part. The last form is tried only after both fail, and it can match with just an AS SELECT
    // clause because everything before that clause is optional.
    r_ = create_table_like_clause(builder_, level_ + 1);
    if (!r_) r_ = create_table_statement_3_0_1(builder_, level_ + 1);
    if (!r_) r_ = create_table_statement_3_0_2(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // table_element_list table_option_list?
  //                    table_partitions_clause? create_table_as_select_clause?
  private static boolean create_table_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = table_element_list(builder_, level_ + 1);
    // The three trailing parts are optional and always return true, so this alternative succeeds
    // exactly when table_element_list does.
    r_ = r_ && create_table_statement_3_0_1_1(builder_, level_ + 1);
    r_ = r_ && create_table_statement_3_0_1_2(builder_, level_ + 1);
    r_ = r_ && create_table_statement_3_0_1_3(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // table_option_list?
  private static boolean create_table_statement_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_1_1")) return false;
    table_option_list(builder_, level_ + 1);
    return true;
  }

  // table_partitions_clause?
  private static boolean create_table_statement_3_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_1_2")) return false;
    table_partitions_clause(builder_, level_ + 1);
    return true;
  }

  // create_table_as_select_clause?
  private static boolean create_table_statement_3_0_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_1_3")) return false;
    create_table_as_select_clause(builder_, level_ + 1);
    return true;
  }

  // table_option_list? table_partitions_clause? create_table_as_select_clause
  private static boolean create_table_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_2")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = create_table_statement_3_0_2_0(builder_, level_ + 1);
    r_ = r_ && create_table_statement_3_0_2_1(builder_, level_ + 1);
    // Only this part is required in this alternative. Without a query expression the optional
    // options and partitions already consumed are rolled back.
    r_ = r_ && create_table_as_select_clause(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    }
    else {
      m_.drop();
    }
    return r_;
  }

  // table_option_list?
  private static boolean create_table_statement_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_2_0")) return false;
    table_option_list(builder_, level_ + 1);
    return true;
  }

  // table_partitions_clause?
  private static boolean create_table_statement_3_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_0_2_1")) return false;
    table_partitions_clause(builder_, level_ + 1);
    return true;
  }


  /*
  create_trigger_statement
      ::= CREATE definer_clause? TRIGGER trigger_name trigger_time trigger_event trigger_on_clause FOR EACH ROW
  trigger_body
  */
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CREATE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CREATE);
    r_ = r_ && create_trigger_statement_1(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TRIGGER);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    // This pins the statement once the trigger name is parsed. Each later step puts r_ on the
    // right of &&, so every remaining part still runs and reports its own error after an earlier
    // part fails, as long as p_ holds.
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_time(builder_, level_ + 1));
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_event(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_on_clause(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_,
                                                    SqlGeneratedParserUtil
                                                      .consumeTokens(builder_, -1, MYSQL_FOR, MYSQL_EACH, MYSQL_ROW)) && r_;
    // The body is combined like the steps above, but without a report_error_ wrapper of its own.
    r_ = p_ && trigger_body(builder_, level_ + 1) && r_;
    LighterASTNode last_ = r_ ? builder_.getLatestDoneMarker() : null;
    // This applies the same no-double-wrap rule, here for trigger statement nodes.
    if (last_ != null && last_.getStartOffset() == start_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_CREATE_TRIGGER_STATEMENT)) {
      m_.drop();
    }
    else if (r_ || p_) {
      m_.done(MYSQL_CREATE_TRIGGER_STATEMENT);
    }
    else {
      m_.rollbackTo();
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // definer_clause?
  private static boolean create_trigger_statement_1(PsiBuilder builder_, int level_) {
    // The optional definer clause never fails the statement.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_1")) return false;
    definer_clause(builder_, level_ + 1);
    return true;
  }

  /*
  create_user_statement
      ::= CREATE USER user_definition
      create_user_statement_3
  */
  public static boolean create_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CREATE)) return false;
    boolean r_ = false;
    // p_ stays false in this method, so a CREATE USER statement is not pinned. A failure anywhere
    // rolls back to the CREATE token.
    boolean p_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE and USER must appear together. A CREATE followed by anything else fails here and the
    // marker rolls back.
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_USER);
    r_ = r_ && user_definition(builder_, level_ + 1);
    r_ = r_ && create_user_statement_3(builder_, level_ + 1);
    LighterASTNode last_ = r_ ? builder_.getLatestDoneMarker() : null;
    // This applies the same no-double-wrap rule, here for user statement nodes.
    if (last_ != null && last_.getStartOffset() == start_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_CREATE_USER_STATEMENT)) {
      m_.drop();
    }
    else if (r_ || p_) {
      m_.done(MYSQL_CREATE_USER_STATEMENT);
    }
    else {
      m_.rollbackTo();
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // (',' user_definition)*
  private static boolean create_user_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (create_user_statement_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would repeat forever, so the loop
      // reports it and stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_user_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always succeeds and leaves any unmatched tokens for the
    // caller.
    return true;
  }

  private static boolean create_user_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_3_0")) return false;
    return create_user_statement_3_0_0(builder_, level_ + 1);
  }

  // ',' user_definition
  private static boolean create_user_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The comma must come first. Without it this iteration fails and the list ends.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && user_definition(builder_, level_ + 1);
    // Rolling back means a trailing comma with no user_definition after it is not consumed, and
    // the loop stops there.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
  CREATE [OR REPLACE] view_definition_tail
  */
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    // Checking the first token before creating a marker lets non-CREATE input fail without marker
    // or error-section work.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false;
    // pinned_ is never set in this rule, so any failure after CREATE rolls back fully and the
    // method returns false.
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CREATE);
    result_ = result_ && or_replace_clause(builder_, level_ + 1);
    result_ = result_ && view_definition_tail(builder_, level_ + 1);
    // The latest done marker is only consulted on success. On failure last_ stays null and the
    // outcome depends on result_ and pinned_ alone.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If a nested rule already completed a node of this kind, or of a subtype, at the same start
    // offset, the marker is dropped instead of wrapping that node in a duplicate parent.
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_CREATE_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_CREATE_VIEW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DATABASE | SCHEMA
  static boolean database_schema(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_schema")) return false;
    // Fast exit when the next token is neither DATABASE nor SCHEMA, so no marker is created for
    // input that cannot match.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DATABASE) && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_SCHEMA)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DATABASE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SCHEMA);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
  create | drop | alter | grant | revoke | rename | set password
  */
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    // Alternatives are tried in this order and the first one returning true ends the chain. Moving
    // one earlier can hide a later one that starts with the same tokens.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_statement(builder_, level_ + 1);
    if (!result_) result_ = set_password_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // As in create_view_statement, an alternative that already produced a DDL-statement subtype at
    // this offset is kept as is rather than wrapped.
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DDL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(MysqlTypes.MYSQL_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

/*
  [DEFAULT] CHARACTER SET [=] charset_name
*/
  public static boolean default_charset_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<default charset option>");
    // Unlike default_collate_option, this rule has no leading-token check, so a marker and error
    // section are set up for every call.
    result_ = default_charset_option_0(builder_, level_ + 1);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlGeneratedParser.charset_ref(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_DEFAULT_CHARSET_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [DEFAULT] char_or_charset
  private static boolean default_charset_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option_0")) return false;
    return default_charset_option_0_0(builder_, level_ + 1);
  }

  // [DEFAULT] char_or_charset
  private static boolean default_charset_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = default_charset_option_0_0_0(builder_, level_ + 1);
    // char_or_charset is required after the optional DEFAULT. If it fails, the rollback also
    // undoes a DEFAULT already consumed.
    result_ = result_ && char_or_charset(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFAULT
  private static boolean default_charset_option_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option_0_0_0")) return false;
    // DEFAULT is optional here. The consume result is ignored and the method always returns true.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    return true;
  }

  /*
  DEFAULT expr
  */
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    // Once DEFAULT is consumed the rule is pinned. A missing or bad expression still yields a
    // completed node, and the method returns true, so callers do not backtrack over DEFAULT.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node type is MYSQL_DEFAULT_CONSTRAINT_DEFINITION, not a name taken from the rule.
      marker_.done(MysqlTypes.MYSQL_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  [DEFAULT] COLLATE [=] collation_name
  */
  public static boolean default_collate_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option")) return false;
    // replaceVariants runs only when neither COLLATE nor DEFAULT is next, because &&
    // short-circuits.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_COLLATE) && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DEFAULT)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<default collate option>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<default collate option>");
    result_ = default_collate_option_0(builder_, level_ + 1);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlGeneratedParser.collation_ref(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_DEFAULT_COLLATE_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [DEFAULT] COLLATE
  private static boolean default_collate_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option_0")) return false;
    return default_collate_option_0_0(builder_, level_ + 1);
  }

  // [DEFAULT] COLLATE
  private static boolean default_collate_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = default_collate_option_0_0_0(builder_, level_ + 1);
    // COLLATE is required. A lone DEFAULT not followed by COLLATE is rolled back, so it can be
    // read by other rules.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COLLATE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFAULT
  private static boolean default_collate_option_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option_0_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    return true;
  }

  /*
  	DEFINER = { user | CURRENT_USER }
  */
  public static boolean definer_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "definer_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DEFINER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFINER);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ));
    // pinned_ is tested before the user parse and result_ after it. This way the user is still
    // parsed when '=' was missing, and the missing '=' is reported without losing the rest of the
    // clause.
    result_ = pinned_ && definer_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_DEFINER_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean definer_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "definer_clause_2")) return false;
    return definer_clause_2_0(builder_, level_ + 1);
  }

  // CURRENT_USER | user
  private static boolean definer_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "definer_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CURRENT_USER is tried first. A user reference is parsed only when that keyword is absent.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CURRENT_USER);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
  [RESTRICT | CASCADE]
  */
  static boolean drop_behavior(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior")) return false;
    // The result is ignored because both RESTRICT and CASCADE are optional. An absent keyword
    // consumes nothing.
    drop_behavior_0(builder_, level_ + 1);
    return true;
  }

  private static boolean drop_behavior_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior_0")) return false;
    return drop_behavior_0_0(builder_, level_ + 1);
  }

  // RESTRICT | CASCADE
  private static boolean drop_behavior_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RESTRICT);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CASCADE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
  	DROP EVENT [IF EXISTS]
  	event_name
  */
  public static boolean drop_event_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_event_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The rule pins only after both DROP and EVENT match. A plain DROP followed by another keyword
    // rolls back, so other DROP statement rules can be tried from the same position.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_EVENT);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_event_statement_2(builder_, level_ + 1));
    // The reference is parsed whenever the statement is pinned, even if the IF EXISTS step
    // reported an error. result_ comes last so that call is never skipped.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_EVENT_REFERENCE) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_EVENT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_DROP_EVENT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [IF EXISTS]
  private static boolean drop_event_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_event_statement_2")) return false;
    // IF EXISTS is optional, so its result is ignored and this always returns true.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /*
  DROP FUNCTION [IF EXISTS] sp_name
  */
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_FUNCTION);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_function_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_FUNCTION_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_DROP_FUNCTION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [IF EXISTS]
  private static boolean drop_function_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /*
  DROP INDEX index_name ON tbl_name
  */
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // After the pin, a missing index name, ON or table name is each reported separately, and the
    // statement node is still completed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_INDEX);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // Each step after the pin is tried even when an earlier one failed. For example, "DROP INDEX
    // ON t" still yields a table reference, with the missing index name reported.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ON)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_INDEX_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_DROP_INDEX_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  //drop_procedure_statement: MYSQL_DROP MYSQL_PROCEDURE if_exists_clause? sql_procedure_reference
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    // The depth guard runs first, so deeply nested input fails here before any marker is opened.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    // This is a cheap lookahead. Without a leading DROP, the rule fails without creating a marker
    // or an error section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path below reaches the matching exit call, so the enter and exit calls stay balanced.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_PROCEDURE);
    // Pin point: DROP PROCEDURE is matched. From here on, missing parts become reported errors,
    // and the whole input is no longer rolled back.
    pinned_ = result_; // pin = 2
    // report_error_ wraps the optional clause. Its helper always returns true, so result_ stays as
    // it was.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_procedure_statement_2(builder_, level_ + 1));
    // The reference is still parsed when result_ is already false, because pinned_ is checked
    // first. This lets recovery keep going after an earlier error.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE) && result_;
    // The latest done marker is looked at only on success.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // A child node that starts at the same offset and whose type already extends this statement
    // type is reused. Dropping this marker avoids wrapping that node twice.
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_PROCEDURE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_DROP_PROCEDURE_STATEMENT);
    // The returned value comes from this exit call. The method still reports true whenever the
    // prefix was pinned.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // True when pinned, even if the reference was missing. In drop_statement this stops later
    // alternatives from being tried.
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_procedure_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_procedure_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  //drop_schema_statement: MYSQL_DROP database_schema if_exists_clause? sql_schema_reference
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DROP);
    // Unlike the other rules, the second pinned element here is a sub-rule rather than a keyword.
    result_ = result_ && database_schema(builder_, level_ + 1);
    // The pin holds only if both DROP and database_schema matched.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_schema_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_SCHEMA_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_DROP_SCHEMA_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_schema_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  //drop_server_statement: MYSQL_DROP MYSQL_SERVER if_exists_clause? mysql_server_reference
  public static boolean drop_server_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_server_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_SERVER);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_server_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_SERVER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_DROP_SERVER_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_server_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_server_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  //drop_statement: (drop_index_statement | drop_schema_statement | drop_table_statement | drop_trigger_statement | drop_view_statement | drop_event_statement | drop_procedure_statement |
  //  drop_function_statement | drop_server_statement | drop_user_statement)
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    // A failed alternative already rolls itself back, so this marker spans only the winning rule.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_event_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_function_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_server_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_user_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) marker_.done(MysqlTypes.MYSQL_DROP_STATEMENT);
    else marker_.rollbackTo();
    // This rule has no pin. If no alternative matched, everything is rolled back and false is
    // returned.
    return result_;
  }

  //drop_table_statement: MYSQL_DROP MYSQL_TEMPORARY? MYSQL_TABLE if_exists_clause? table_ref_list drop_behavior
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DROP);
    result_ = result_ && drop_table_statement_1(builder_, level_ + 1);
    // The pin holds after DROP, then an optional TEMPORARY, then TABLE.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_table_statement_2(builder_, level_ + 1));
    // A missing table list is reported, but drop_behavior is still attempted.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlOtherParsing.table_ref_list(builder_, level_ + 1)) && result_;
    // drop_behavior is not wrapped in report_error_. If it fails, result_ becomes false, but the
    // pinned node is still completed.
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_DROP_TABLE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MYSQL_TEMPORARY? MYSQL_TABLE
  private static boolean drop_table_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_1")) return false;
    return drop_table_statement_1_0(builder_, level_ + 1);
  }

  // MYSQL_TEMPORARY? MYSQL_TABLE
  private static boolean drop_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_1_0")) return false;
    boolean result_ = false;
    // If TEMPORARY is consumed but TABLE does not follow, the rollback also un-consumes TEMPORARY.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = drop_table_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TABLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MYSQL_TEMPORARY?
  private static boolean drop_table_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_1_0_0")) return false;
    // The token is optional, so its result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TEMPORARY);
    return true;
  }

  // if_exists_clause?
  private static boolean drop_table_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  //drop_trigger_statement: MYSQL_DROP MYSQL_TRIGGER if_exists_clause? sql_trigger_reference
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_trigger_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_TRIGGER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_DROP_TRIGGER_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  //drop_user_statement: MYSQL_DROP MYSQL_USER sql_user_reference (COMMA sql_user_reference)*
  public static boolean drop_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_USER);
    // The pin holds after DROP USER. A missing first user reference is then reported as an error,
    // not treated as a mismatch.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    // Zero or more further ", user" items follow. That helper always returns true, so it alone
    // never clears result_.
    result_ = pinned_ && drop_user_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_USER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_DROP_USER_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA sql_user_reference)*
  private static boolean drop_user_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The list may be empty. The loop ends at the first item that does not match.
    while (true) {
      if (!drop_user_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration matched without moving the offset, the guard reports it and the loop
      // stops. Without this, the loop would never end.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "drop_user_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA sql_user_reference
  private static boolean drop_user_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement_3_0")) return false;
    return drop_user_statement_3_0_0(builder_, level_ + 1);
  }

  // COMMA sql_user_reference
  private static boolean drop_user_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_user_statement_3_0_0")) return false;
    boolean result_ = false;
    // A comma with no reference after it is rolled back. The comma is left in place for the next
    // element of the enclosing rule.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //drop_view_statement: MYSQL_DROP MYSQL_VIEW if_exists_clause? sql_table_reference (COMMA sql_table_reference)* drop_behavior
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_view_statement_2(builder_, level_ + 1));
    // The first view reference is mandatory but reported, not fatal. Any further comma-separated
    // references are parsed next.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, drop_view_statement_4(builder_, level_ + 1)) && result_;
    // As in drop_table_statement, a failed drop_behavior still yields a completed, pinned node.
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DROP_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_DROP_VIEW_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_view_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // (COMMA sql_table_reference)*
  private static boolean drop_view_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The same empty-iteration guard as the user list applies here.
    while (true) {
      if (!drop_view_statement_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "drop_view_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA sql_table_reference
  private static boolean drop_view_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_4_0")) return false;
    return drop_view_statement_4_0_0(builder_, level_ + 1);
  }

  // COMMA sql_table_reference
  private static boolean drop_view_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_4_0_0")) return false;
    boolean result_ = false;
    // A comma without a following table reference is rolled back. drop_behavior then sees that
    // comma.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
  /*
  enable_disable_event_clause:
         ENABLE | DISABLE [ON SLAVE]
   */
  static boolean enable_disable_event_clause(PsiBuilder builder_, int level_) {
    // Each nested call passes level_ + 1, so the guard can stop runaway recursion by returning
    // false.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_event_clause")) return false;
    // Quick reject: only ENABLE or DISABLE can start this clause.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DISABLE)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ENABLE)) {
        return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ENABLE is tried first; DISABLE with its optional suffix is tried only if ENABLE is absent.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ENABLE);
    if (!result_) {
      result_ = enable_disable_event_clause_1(builder_, level_ + 1);
    }
    // On failure the marker restores the token position. On success it is dropped, so no node is
    // built for this clause.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DISABLE [ON SLAVE]
  private static boolean enable_disable_event_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_event_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DISABLE);
    result_ = result_ && enable_disable_event_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean enable_disable_event_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_event_clause_1_1")) return false;
    // ON SLAVE is optional. Its result is ignored, and a bare DISABLE still matches.
    enable_disable_event_clause_1_1_0(builder_, level_ + 1);
    return true;
  }

  // ON SLAVE
  private static boolean enable_disable_event_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_event_clause_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON and SLAVE must both be present. If only ON is there, the rollback leaves it for the
    // caller.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ON, MysqlTypes.MYSQL_SLAVE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /*
  engine_option:
          [STORAGE] ENGINE [=] engine_name
   */
  public static boolean engine_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option")) return false;
    // Quick reject when the next token is neither ENGINE nor STORAGE. replaceVariants is evaluated
    // only then, thanks to short-circuiting.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ENGINE)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_STORAGE)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<engine option>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<engine option>");
    result_ = engine_option_0(builder_, level_ + 1);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // The engine name is required; without it the whole option is rolled back.
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (result_) {
      // Wraps the optional STORAGE, ENGINE, optional "=" and the name in one MYSQL_ENGINE_OPTION
      // node. Both "STORAGE ENGINE = x" and "ENGINE x" match.
      marker_.done(MysqlTypes.MYSQL_ENGINE_OPTION);
    } else {
      marker_.rollbackTo();
    }
    // The caller gets the value from exitErrorRecordingSection, not the raw parse result. Since
    // pinned is false, a failed parse has already been rolled back.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [STORAGE] ENGINE
  private static boolean engine_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option_0")) return false;
    return engine_option_0_0(builder_, level_ + 1);
  }

  // [STORAGE] ENGINE
  private static boolean engine_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = engine_option_0_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ENGINE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [STORAGE]
  private static boolean engine_option_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option_0_0_0")) return false;
    // STORAGE is optional, so this step succeeds whether or not it was consumed.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_STORAGE);
    return true;
  }

  // [=]
  static boolean eq_opt(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "eq_opt")) return false;
    // Consumes "=" if present. It always succeeds past the guard and consumes nothing when "=" is
    // absent.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    return true;
  }

  /*
  extra_timestamp_option:
      ON UPDATE CURRENT_TIMESTAMP
     */
  static boolean extra_timestamp_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extra_timestamp_option")) return false;
    // Quick reject: the clause must begin with ON.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON UPDATE CURRENT_TIMESTAMP is all or nothing; a partial match is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ON, MysqlTypes.MYSQL_UPDATE, MysqlTypes.MYSQL_CURRENT_TIMESTAMP);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /*
  fk_index_name:
      (index_name)
   */
  public static boolean fk_index_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fk_index_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<fk index name>");
    // No quick reject here. If no index reference parses, for example when "(" follows FOREIGN
    // KEY, the marker is rolled back and nothing is consumed.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (result_) {
      // The reference is wrapped in a MYSQL_INDEX_DEFINITION node.
      marker_.done(MysqlTypes.MYSQL_INDEX_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /*
  foreign_key_definition:
    constraint_name FOREIGN KEY
        [index_name] (col_name, ...)
        foreign_key_references_clause
   */
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // Quick reject: unless the next token is CONSTRAINT or FOREIGN, nothing is parsed. Because of
    // short-circuiting, replaceVariants runs only in that case, and its result decides the early
    // return.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_FOREIGN)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<foreign key definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<foreign key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, MysqlTypes.MYSQL_FOREIGN, MysqlTypes.MYSQL_KEY);
    pinned_ = result_;
    // Once FOREIGN KEY is consumed the rule is pinned. From here on a failure is reported as an
    // error rather than undoing the parse.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_definition_3(builder_, level_ + 1));
    // pinned_ is checked before the call and result_ after it, so the column list is still parsed
    // when the index name failed. That way later parts of a broken definition keep their
    // structure.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    // A pinned parse is never rolled back. A partial MYSQL_FOREIGN_KEY_DEFINITION node is kept
    // even when later parts fail.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MysqlTypes.MYSQL_FOREIGN_KEY_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned makes the caller treat this as a match, even if a part after
    // FOREIGN KEY was missing.
    return result_ || pinned_;
  }

  // [index_name]
  private static boolean foreign_key_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_3")) return false;
    // The index name is optional, so this step always succeeds past the guard.
    fk_index_name(builder_, level_ + 1);
    return true;
  }

  /*
  _: REFERENCES table_index_column_list match_type_clause? (action_rule_option action_rule_option?)?
   */
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_REFERENCES);
    // REFERENCES pins the clause. After it, the clause counts as matched even if the column list
    // is broken.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlGeneratedParser.table_index_column_list(builder_, level_ + 1));
    // Same order as in foreign_key_definition: after REFERENCES, the match type and action rules
    // are still tried when the column list failed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_references_clause_3(builder_, level_ + 1) && result_;
    // The marker is dropped, not done, so this clause makes no node of its own. Its tokens end up
    // in the enclosing node.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // True whenever REFERENCES was consumed, even if later parts failed.
    return result_ || pinned_;
  }

  // match_type_clause?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    // The match type clause is optional; its result is ignored.
    match_type_clause(builder_, level_ + 1);
    return true;
  }

  // (action_rule_option action_rule_option?)?
  private static boolean foreign_key_references_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3")) return false;
    // The whole action-rule group is optional. This step succeeds even when no rule is present.
    foreign_key_references_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // action_rule_option action_rule_option?
  private static boolean foreign_key_references_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0")) return false;
    return foreign_key_references_clause_3_0_0(builder_, level_ + 1);
  }

  // action_rule_option action_rule_option?
  private static boolean foreign_key_references_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = action_rule_option(builder_, level_ + 1);
    // Inside the optional group the first action rule is required and the second is optional. At
    // most two rules are parsed.
    result_ = result_ && foreign_key_references_clause_3_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean foreign_key_references_clause_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0_0_1")) return false;
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  // NATIONAL? type_element_national
  static boolean general_type_element_char(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_type_element_char")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NATIONAL is optional, but type_element_national must match or the whole rule is rolled back.
    result_ = general_type_element_char_0(builder_, level_ + 1);
    result_ = result_ && type_element_national(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // NATIONAL?
  private static boolean general_type_element_char_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_type_element_char_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_NATIONAL);
    return true;
  }

  /*
  grant_general_variant:
      privilege_list grant_target_clause
      TO user_specification_list
      grant_ssl_option_clause?
      grant_with_clause?
   */
  static boolean grant_general_variant(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_general_variant")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All parts up to the user list are required with no pin. Any failure rolls back to the start,
    // so another grant variant can be tried.
    result_ = privilege_list(builder_, level_ + 1);
    result_ = result_ && grant_target_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TO);
    result_ = result_ && user_specification_list(builder_, level_ + 1);
    // The REQUIRE and WITH clauses are optional and always succeed past the guard, in this fixed
    // order.
    result_ = result_ && grant_general_variant_4(builder_, level_ + 1);
    result_ = result_ && grant_general_variant_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // grant_ssl_option_clause?
  private static boolean grant_general_variant_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_general_variant_4")) return false;
    grant_ssl_option_clause(builder_, level_ + 1);
    return true;
  }

  // grant_with_clause?
  private static boolean grant_general_variant_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_general_variant_5")) return false;
    grant_with_clause(builder_, level_ + 1);
    return true;
  }

  /*
  grant_option: GRANT OPTION
                  | MAX_QUERIES_PER_HOUR number
                  | MAX_UPDATES_PER_HOUR number
                  | MAX_CONNECTIONS_PER_HOUR number
                  | MAX_USER_CONNECTIONS number
                  ;
   */
  public static boolean grant_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<grant option>");
    // The alternatives are tried in order, each rolling back on failure. Each one starts with a
    // different keyword, so at most one can match.
    result_ = grant_option_0(builder_, level_ + 1);
    if (!result_) {
      result_ = grant_option_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = grant_option_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = grant_option_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = grant_option_4(builder_, level_ + 1);
    }
    if (result_) {
      // Only a successful alternative gets a MYSQL_GRANT_OPTION node; otherwise nothing is
      // consumed.
      marker_.done(MysqlTypes.MYSQL_GRANT_OPTION);
    } else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // GRANT OPTION
  private static boolean grant_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_GRANT, MysqlTypes.MYSQL_OPTION);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // MAX_QUERIES_PER_HOUR number
  private static boolean grant_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAX_QUERIES_PER_HOUR);
    // A limit keyword without a following number fails, and the keyword is given back.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // MAX_UPDATES_PER_HOUR number
  private static boolean grant_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAX_UPDATES_PER_HOUR);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // MAX_CONNECTIONS_PER_HOUR number
  private static boolean grant_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAX_CONNECTIONS_PER_HOUR);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // MAX_USER_CONNECTIONS number
  private static boolean grant_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAX_USER_CONNECTIONS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /*
    _: PROXY ON user_specification TO user_specification_list WITH GRANT OPTION
   */
  static boolean grant_proxy_variant(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_proxy_variant")) return false;
    // Quick reject: only PROXY can start this variant.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_PROXY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_PROXY, MysqlTypes.MYSQL_ON);
    result_ = result_ && user_specification(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TO);
    result_ = result_ && user_specification_list(builder_, level_ + 1);
    // WITH GRANT OPTION is required here, not optional. Without it the whole proxy grant rolls
    // back.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_WITH, MysqlTypes.MYSQL_GRANT, MysqlTypes.MYSQL_OPTION);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /*
  _: REQUIRE ssl_option_list
   */
  public static boolean grant_ssl_option_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_ssl_option_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_REQUIRE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_REQUIRE);
    // REQUIRE pins the clause. A MYSQL_GRANT_SSL_OPTION_CLAUSE node is made even when the option
    // list after it fails.
    pinned_ = result_;
    result_ = result_ && grant_ssl_option_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MysqlTypes.MYSQL_GRANT_SSL_OPTION_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // True once REQUIRE is consumed, regardless of whether the option list parsed.
    return result_ || pinned_;
  }

  // ssl_option_list
  private static boolean grant_ssl_option_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_ssl_option_clause_1")) return false;
    return grant_ssl_option_clause_1_0(builder_, level_ + 1);
  }

  // GRANT (grant_proxy_variant | grant_general_variant)
  public static boolean grant_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_statement")) return false;
    if (!nextTokenIs(b, MysqlTypes.MYSQL_GRANT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    result_ = consumeToken(b, MysqlTypes.MYSQL_GRANT);
    result_ = result_ && grant_statement_1(b, l + 1);
    // The statement is pinned only after GRANT and a whole variant succeed, so a GRANT with no
    // matching variant still rolls back here.
    pinned_ = result_;
    LighterASTNode last_ = result_ ? b.getLatestDoneMarker() : null;
    // If the variant already closed a node of a type extending GRANT_STATEMENT at this same start
    // offset, the outer marker is dropped so the statement is not wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_GRANT_STATEMENT)) {
      m.drop();
    }
    else if (!result_ && !pinned_) {
      m.rollbackTo();
    }
    else {
      m.done(MysqlTypes.MYSQL_GRANT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once pinned, true is returned even if the error section reported a failure, so callers keep
    // the consumed tokens.
    return result_ || pinned_;
  }

  // grant_proxy_variant | grant_general_variant
  private static boolean grant_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_statement_1")) return false;
    return grant_statement_1_0(b, l + 1);
  }

  // grant_proxy_variant | grant_general_variant
  private static boolean grant_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = grant_proxy_variant(b, l + 1);
    if (!result_) result_ = grant_general_variant(b, l + 1);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // ON (TABLE table reference | FUNCTION function reference | PROCEDURE procedure reference | reference)
  static boolean grant_target_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_target_clause")) return false;
    if (!nextTokenIs(b, MysqlTypes.MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    result_ = consumeToken(b, MysqlTypes.MYSQL_ON);
    // Pinned right after ON: an ON followed by an unparseable target still returns true and keeps
    // ON, with the error recorded instead of backtracking.
    pinned_ = result_;
    result_ = result_ && grant_target_clause_1(b, l + 1);
    if (!result_ && !pinned_) {
      m.rollbackTo();
    }
    else {
      // The clause builds no node of its own; the reference it parses becomes a direct child of
      // the enclosing node.
      m.drop();
    }
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TABLE table reference | FUNCTION function reference | PROCEDURE procedure reference | reference
  private static boolean grant_target_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_target_clause_1")) return false;
    return grant_target_clause_1_0(b, l + 1);
  }

  // TABLE table reference | FUNCTION function reference | PROCEDURE procedure reference | reference
  private static boolean grant_target_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_target_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = grant_target_clause_1_0_0(b, l + 1);
    if (!result_) result_ = grant_target_clause_1_0_1(b, l + 1);
    if (!result_) result_ = grant_target_clause_1_0_2(b, l + 1);
    // The bare reference comes last, so that TABLE, FUNCTION and PROCEDURE are taken as keywords
    // and never as the start of a plain reference.
    if (!result_) result_ = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // TABLE table reference
  private static boolean grant_target_clause_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_target_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = consumeToken(b, MysqlTypes.MYSQL_TABLE);
    result_ = result_ && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // FUNCTION function reference
  private static boolean grant_target_clause_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_target_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = consumeToken(b, MysqlTypes.MYSQL_FUNCTION);
    result_ = result_ && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // PROCEDURE procedure reference
  private static boolean grant_target_clause_1_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_target_clause_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = consumeToken(b, MysqlTypes.MYSQL_PROCEDURE);
    result_ = result_ && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // WITH grant_option*
  public static boolean grant_with_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_with_clause")) return false;
    if (!nextTokenIs(b, MysqlTypes.MYSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    result_ = consumeToken(b, MysqlTypes.MYSQL_WITH);
    // Pinned after WITH, and the option list may be empty, so a lone WITH still yields a
    // GRANT_WITH_CLAUSE node.
    pinned_ = result_;
    result_ = result_ && grant_with_clause_1(b, l + 1);
    if (!result_ && !pinned_) {
      m.rollbackTo();
    }
    else {
      m.done(MysqlTypes.MYSQL_GRANT_WITH_CLAUSE);
    }
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // grant_option*
  private static boolean grant_with_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_with_clause_1")) return false;
    int current_position_ = b.getCurrentOffset( );
    while (true) {
      if (!grant_option(b, l + 1)) break;
      int next_position_ = b.getCurrentOffset( );
      // An option that succeeds without consuming input would loop forever; the offset check
      // reports it and stops.
      if (current_position_ == next_position_) {
        empty_element_parsed_guard_(b, current_position_, "grant_with_clause_1");
        break;
      }
      current_position_ = next_position_;
    }
    return true;
  }

  // IF EXISTS
  static boolean if_exists_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "if_exists_clause")) return false;
    if (!nextTokenIs(b, MysqlTypes.MYSQL_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(b, 1, MysqlTypes.MYSQL_IF, MysqlTypes.MYSQL_EXISTS);
    // pinned_ copies result_, so the tokens roll back only when consumeTokens returns false.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // IF NOT EXISTS
  static boolean if_not_exists_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "if_not_exists_clause")) return false;
    if (!nextTokenIs(b, MysqlTypes.MYSQL_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(b, 1, MysqlTypes.MYSQL_IF, MysqlTypes.MYSQL_NOT, MysqlTypes.MYSQL_EXISTS);
    // Same rule as if_exists_clause; the clause adds no node, its tokens go to the enclosing
    // statement.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [FULLTEXT | SPATIAL] [INDEX | KEY] [index reference] [index_type] index column list index_option*
  public static boolean index_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<index definition>");
    // No pin here: a failure at any step, even after optional prefixes were consumed, rolls back
    // the whole definition and returns false.
    result_ = index_definition_0(b, l + 1);
    result_ = result_ && index_definition_1(b, l + 1);
    // The optional name is tried before the index type, and the <<not USING>> check stops it from
    // taking USING as the name, so "INDEX USING BTREE (a)" leaves USING for index_type.
    result_ = result_ && index_definition_2(b, l + 1);
    result_ = result_ && index_definition_3(b, l + 1);
    // The column list is the only mandatory part; every step before it always returns true.
    result_ = result_ && MysqlGeneratedParser.index_column_list_as_ref_list(b, l + 1);
    result_ = result_ && index_definition_5(b, l + 1);
    if (result_) {
      m.done(MysqlTypes.MYSQL_INDEX_DEFINITION);
    }
    else {
      m.rollbackTo();
    }
    result_ = exitErrorRecordingSection(b, l, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [FULLTEXT | SPATIAL]
  private static boolean index_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_0")) return false;
    // Optional: a missing FULLTEXT or SPATIAL is not an error, so the result is ignored.
    index_definition_0_0(b, l + 1);
    return true;
  }

  // FULLTEXT | SPATIAL
  private static boolean index_definition_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = consumeToken(b, MysqlTypes.MYSQL_FULLTEXT);
    if (!result_) result_ = consumeToken(b, MysqlTypes.MYSQL_SPATIAL);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // [INDEX | KEY]
  private static boolean index_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_1")) return false;
    // Optional, like the prefix above; a definition may start directly with the name or the column
    // list.
    index_definition_1_0(b, l + 1);
    return true;
  }

  // INDEX | KEY
  private static boolean index_definition_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = consumeToken(b, MysqlTypes.MYSQL_INDEX);
    if (!result_) result_ = consumeToken(b, MysqlTypes.MYSQL_KEY);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // [<<not USING>> index reference]
  private static boolean index_definition_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_2")) return false;
    index_definition_2_0(b, l + 1);
    return true;
  }

  // <<not USING>> index reference
  private static boolean index_definition_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_2_0")) return false;
    return index_definition_2_0_0(b, l + 1);
  }

  // <<not USING>> index reference
  private static boolean index_definition_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = index_definition_2_0_0_0(b, l + 1);
    result_ = result_ && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // <<not USING>>
  private static boolean index_definition_2_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_2_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    // Negative lookahead: the result is true only when the next token is not USING.
    result_ = !consumeToken(b, MysqlTypes.MYSQL_USING);
    // Rolled back in both outcomes, so this check never consumes input.
    m.rollbackTo();
    result_ = exitErrorRecordingSection(b, l, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // [index_type]
  private static boolean index_definition_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_3")) return false;
    // The index type may appear here before the column list and again as an index_option after it.
    index_type(b, l + 1);
    return true;
  }

  // index_option*
  private static boolean index_definition_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_definition_5")) return false;
    int current_position_ = b.getCurrentOffset( );
    while (true) {
      if (!index_option(b, l + 1)) break;
      int next_position_ = b.getCurrentOffset( );
      if (current_position_ == next_position_) {
        // Guards against an option that matches nothing and would otherwise repeat at the same
        // offset.
        empty_element_parsed_guard_(b, current_position_, "index_definition_5");
        break;
      }
      current_position_ = next_position_;
    }
    return true;
  }

  // KEY_BLOCK_SIZE [=] expression
  // | index_type
  // | index_option_2
  // | comment_clause
  static boolean index_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    // Alternatives are tried in order and the first match wins; each one rolls back its own
    // partial input on failure.
    result_ = index_option_0(b, l + 1);
    if (!result_) result_ = index_type(b, l + 1);
    if (!result_) result_ = index_option_2(b, l + 1);
    if (!result_) result_ = comment_clause(b, l + 1);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // KEY_BLOCK_SIZE [=] expression
  private static boolean index_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = consumeToken(b, MysqlTypes.MYSQL_KEY_BLOCK_SIZE);
    // The '=' after KEY_BLOCK_SIZE is optional, so both "KEY_BLOCK_SIZE 8" and "KEY_BLOCK_SIZE =
    // 8" parse.
    result_ = result_ && eq_opt(b, l + 1);
    result_ = result_ && parseSimpleExpression(b, l + 1, 0);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // NONE | ssl_option ([AND] ssl_option)*
  private static boolean grant_ssl_option_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_ssl_option_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    // NONE is tried first; it excludes any list of SSL options.
    result_ = consumeToken(b, MysqlTypes.MYSQL_NONE);
    if (!result_) result_ = grant_ssl_option_clause_1_0_1(b, l + 1);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // ssl_option ([AND] ssl_option)*
  private static boolean grant_ssl_option_clause_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_ssl_option_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    result_ = ssl_option(b, l + 1);
    // The tail loop always succeeds, so one ssl_option alone is a complete list.
    result_ = result_ && grant_ssl_option_clause_1_0_1_1(b, l + 1);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // ([AND] ssl_option)*
  private static boolean grant_ssl_option_clause_1_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_ssl_option_clause_1_0_1_1")) return false;
    int current_position_ = b.getCurrentOffset( );
    while (true) {
      if (!grant_ssl_option_clause_1_0_1_1_0(b, l + 1)) break;
      int next_position_ = b.getCurrentOffset( );
      // Stops the loop when an iteration consumed nothing, which keeps "[AND] ssl_option" from
      // spinning at one offset.
      if (current_position_ == next_position_) {
        empty_element_parsed_guard_(b, current_position_, "grant_ssl_option_clause_1_0_1_1");
        break;
      }
      current_position_ = next_position_;
    }
    return true;
  }

  // [AND] ssl_option
  private static boolean grant_ssl_option_clause_1_0_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_ssl_option_clause_1_0_1_1_0")) return false;
    return grant_ssl_option_clause_1_0_1_1_0_0(b, l + 1);
  }

  // [AND] ssl_option
  private static boolean grant_ssl_option_clause_1_0_1_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_ssl_option_clause_1_0_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = b.mark();

    // AND is optional, so both "A AND B" and "A B" parse; a trailing AND with no option after it
    // is rolled back.
    result_ = grant_ssl_option_clause_1_0_1_1_0_0_0(b, l + 1);
    result_ = result_ && ssl_option(b, l + 1);

    if (!result_) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return result_;
  }

  // [AND]
  private static boolean grant_ssl_option_clause_1_0_1_1_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_ssl_option_clause_1_0_1_1_0_0_0")) return false;
    // The result is ignored, so this step succeeds whether or not AND is present.
    consumeToken(b, MysqlTypes.MYSQL_AND);
    return true;
  }
  private static boolean index_option_2(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check and passes level_ + 1 downward. Once the guard
    // reports the limit, the rule fails instead of recursing further.
    if (!recursion_guard_(builder_, level_, "index_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // WITH and PARSER must appear together.
    result_ = consumeTokens(builder_, 0, MYSQL_WITH, MYSQL_PARSER);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    // Rolls back when the identifier after WITH PARSER is missing, so none of the three tokens
    // stay consumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USING (BTREE|HASH)
  static boolean index_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_type")) return false;
    // This checks the lookahead before creating a marker, so input not starting with USING fails
    // cheaply.
    if (!nextTokenIs(builder_, MYSQL_USING)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_USING);
    result_ = result_ && index_type_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // BTREE|HASH
  private static boolean index_type_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_type_1")) return false;
    return index_type_1_0(builder_, level_ + 1);
  }

  // BTREE|HASH
  private static boolean index_type_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_type_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_BTREE);
    // BTREE is tried first, then HASH. Either one alone satisfies the rule.
    if (!result_) result_ = consumeToken(builder_, MYSQL_HASH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' number_literal ')'
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_definition")) return false;
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing number as an error at this position. The parse goes on, so
    // input like "()" still builds a node instead of being thrown away.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The closing paren is tried whenever '(' matched, even if the number failed. Recovery then
    // continues past ')'. Because result_ is checked last, a missing number still makes the
    // sequence fail without skipping the paren.
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    // Once '(' is consumed the rule is pinned, so the marker is kept even on a later failure. It
    // only rolls back when nothing was matched.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned partial match counts as success for the caller. For example, "(" with no number
    // still stops alternatives from retrying the same tokens.
    return result_ || pinned_;
  }

  // MATCH (FULL | PARTIAL | SIMPLE)
  public static boolean match_type_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "match_type_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_MATCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MATCH);
    pinned_ = result_; // pin = 1
    // With pin = 1, MATCH followed by an unknown word still completes the node below. The broken
    // clause appears in the tree with an error rather than vanishing.
    result_ = result_ && match_type_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_MATCH_TYPE_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FULL | PARTIAL | SIMPLE
  private static boolean match_type_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "match_type_clause_1")) return false;
    return match_type_clause_1_0(builder_, level_ + 1);
  }

  // FULL | PARTIAL | SIMPLE
  private static boolean match_type_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "match_type_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_FULL);
    if (!result_) result_ = consumeToken(builder_, MYSQL_PARTIAL);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SIMPLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXVALUE | simple_expression
  static boolean maxvalue_or_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "maxvalue_or_value")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The MAXVALUE keyword is checked before any expression is parsed. Reordering these would
    // change which branch handles MAXVALUE.
    result_ = consumeToken(builder_, MYSQL_MAXVALUE);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_reference (',' column_reference ref_list_without_parens_condition)*
  static boolean no_parens_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "no_parens_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first column reference is the pin. After it, a bad tail is reported but the list node is
    // not rolled back.
    result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && no_parens_column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' column_reference ref_list_without_parens_condition)*
  private static boolean no_parens_column_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "no_parens_column_list_1")) return false;
    // The offset is remembered so that an iteration which succeeds without consuming input ends
    // the loop. Without this, the loop would spin forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!no_parens_column_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Records a zero-length repetition before breaking out of the loop.
        empty_element_parsed_guard_(builder_, offset_, "no_parens_column_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // The repetition is optional, so zero extra columns is still a success.
    return true;
  }

  // ',' column_reference ref_list_without_parens_condition
  private static boolean no_parens_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "no_parens_column_list_1_0")) return false;
    return no_parens_column_list_1_0_0(builder_, level_ + 1);
  }

  // ',' column_reference ref_list_without_parens_condition
  private static boolean no_parens_column_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "no_parens_column_list_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && ref_list_without_parens_condition(builder_, level_ + 1);
    // A comma with no valid reference after it is fully undone. The comma is then left for the
    // enclosing rule.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ON COMPLETION NOT? PRESERVE
  public static boolean on_completion_preserve_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_completion_preserve_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, MYSQL_ON, MYSQL_COMPLETION);
    pinned_ = result_; // pin = 1
    // NOT is optional, so this check never fails on its own. report_error_ only matters if the
    // recursion guard trips.
    result_ = result_ && report_error_(builder_, on_completion_preserve_clause_2(builder_, level_ + 1));
    // PRESERVE is attempted even if the preceding part failed, in the same way as the closing
    // paren in length_definition.
    result_ = pinned_ && consumeToken(builder_, MYSQL_PRESERVE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_ON_COMPLETION_PRESERVE_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NOT?
  private static boolean on_completion_preserve_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_completion_preserve_clause_2")) return false;
    consumeToken(builder_, MYSQL_NOT);
    return true;
  }

  // ON SCHEDULE schedule_clause
  public static boolean on_schedule_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_schedule_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin covers the whole ON SCHEDULE pair, not ON alone. ON followed by another word rolls
    // back with no error, so the other ON-leading clauses can still try the same input.
    result_ = on_schedule_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // A failure here after ON SCHEDULE is pinned still returns true and keeps the node.
    result_ = result_ && schedule_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MYSQL_ON_SCHEDULE_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ON SCHEDULE
  private static boolean on_schedule_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_schedule_clause_0")) return false;
    return on_schedule_clause_0_0(builder_, level_ + 1);
  }

  // ON SCHEDULE
  private static boolean on_schedule_clause_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_schedule_clause_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_ON, MYSQL_SCHEDULE);
    // This also undoes a lone ON that was consumed before SCHEDULE was missing.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (OR REPLACE)?
  static boolean or_replace_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "or_replace_clause")) return false;
    // The result is ignored because the clause is optional. An absent OR REPLACE still succeeds
    // without consuming anything.
    or_replace_clause_0(builder_, level_ + 1);
    return true;
  }

  // OR REPLACE
  private static boolean or_replace_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "or_replace_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both words are required. OR without REPLACE restores the input.
    result_ = consumeTokens(builder_, 0, MYSQL_OR, MYSQL_REPLACE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AUTO_INCREMENT eq_opt number_literal
  //     | AVG_ROW_LENGTH eq_opt number_literal
  //     | CHECKSUM eq_opt zero_one
  //     | COMMENT eq_opt string_literal
  //     | CONNECTION eq_opt string_literal
  //     | DATA DIRECTORY eq_opt string_literal
  //     | DELAY_KEY_WRITE eq_opt zero_one
  //     | INDEX DIRECTORY eq_opt string_literal
  //     | further table options
  public static boolean other_table_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // "<other table option>" is the name this section reports in error messages, instead of
    // listing every alternative token.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<other table option>");
    result_ = other_table_option_0(builder_, level_ + 1);
    // Alternatives are tried in order and the first match wins. Each alternative rolls back its
    // own partial input, so the next one starts from the same position.
    if (!result_) result_ = other_table_option_1(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_2(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_3(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_4(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_5(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_6(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_7(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_8(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_9(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_10(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_11(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_12(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_13(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_14(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_15(builder_, level_ + 1);
    if (result_) {
      marker_.done(MYSQL_OTHER_TABLE_OPTION);
    }
    else {
      // No alternative matched, so every token is restored.
      marker_.rollbackTo();
    }
    // Passing false for pinned means a failed option stays a failure. Nothing was consumed, so the
    // caller can try something else.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AUTO_INCREMENT eq_opt number_literal
  private static boolean other_table_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_AUTO_INCREMENT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AVG_ROW_LENGTH eq_opt number_literal
  private static boolean other_table_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_AVG_ROW_LENGTH);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CHECKSUM eq_opt zero_one
  private static boolean other_table_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_CHECKSUM);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlOtherParsing.zero_one(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COMMENT eq_opt string_literal
  private static boolean other_table_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMENT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONNECTION eq_opt string_literal
  private static boolean other_table_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_CONNECTION);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DATA DIRECTORY eq_opt string_literal
  private static boolean other_table_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The two words must both match. "DATA" followed by anything other than DIRECTORY is rolled
    // back, and the remaining alternatives start from DATA.
    result_ = consumeTokens(builder_, 0, MYSQL_DATA, MYSQL_DIRECTORY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DELAY_KEY_WRITE eq_opt zero_one
  private static boolean other_table_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_DELAY_KEY_WRITE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlOtherParsing.zero_one(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INDEX DIRECTORY eq_opt string_literal
  private static boolean other_table_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // INDEX alone is not enough. INDEX without DIRECTORY rolls back, so INDEX stays available to
    // other alternatives.
    result_ = consumeTokens(builder_, 0, MYSQL_INDEX, MYSQL_DIRECTORY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean other_table_option_8(PsiBuilder builder_, int level_) {
    // The guard checks the nesting depth. When it refuses, the rule fails before opening a marker,
    // so nothing is consumed.
    if (!recursion_guard_(builder_, level_, "other_table_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_INSERT_METHOD);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && other_table_option_8_2(builder_, level_ + 1);
    // rollbackTo undoes every token taken since mark(). drop keeps them but adds no node of its
    // own, so the caller's node owns these tokens.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * This wrapper only adds a guarded depth step around its single alternative group.
   */
  private static boolean other_table_option_8_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_8_2")) return false;
    return other_table_option_8_2_0(builder_, level_ + 1);
  }

  private static boolean other_table_option_8_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_8_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_NO);
    // Alternatives are tried in this order and the first match wins. Exactly one of NO, FIRST or
    // LAST is taken.
    if (!result_) result_ = consumeToken(builder_, MYSQL_FIRST);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LAST);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Options 9 to 11 differ only in the leading keyword. Each needs a number after the keyword and
   * the optional eq_opt part, so "MAX_ROWS=" with no number fails and is rolled back.
   */
  private static boolean other_table_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_KEY_BLOCK_SIZE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean other_table_option_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_MAX_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean other_table_option_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_MIN_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean other_table_option_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_PACK_KEYS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && other_table_option_12_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean other_table_option_12_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_12_2")) return false;
    return other_table_option_12_2_0(builder_, level_ + 1);
  }

  private static boolean other_table_option_12_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_12_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_DEFAULT);
    // DEFAULT is checked before MysqlOtherParsing.zero_one, so the keyword form wins when both
    // could apply.
    if (!result_) result_ = MysqlOtherParsing.zero_one(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean other_table_option_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_PASSWORD);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // Only a string value is accepted after PASSWORD. A bare identifier fails the option.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean other_table_option_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_ROW_FORMAT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && other_table_option_14_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean other_table_option_14_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_14_2")) return false;
    return other_table_option_14_2_0(builder_, level_ + 1);
  }

  private static boolean other_table_option_14_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_14_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_DEFAULT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DYNAMIC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_FIXED);
    if (!result_) result_ = consumeToken(builder_, MYSQL_COMPRESSED);
    if (!result_) result_ = consumeToken(builder_, MYSQL_REDUNDANT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_COMPACT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * The table list must be inside parentheses. "UNION = t1" without them does not match.
   */
  private static boolean other_table_option_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_table_option_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_UNION);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlOtherParsing.table_ref_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean partition_by_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<partition by option>");
    // HASH is tried before KEY, and both may start with LINEAR. For "LINEAR KEY (a)", the HASH
    // branch takes LINEAR, fails at KEY and rolls back, so the KEY branch sees LINEAR again. Any
    // new branch that shares a prefix must also roll back fully on failure.
    result_ = partition_by_option_0(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_1(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_2(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_3(builder_, level_ + 1);
    // Only a full match of one branch wraps the consumed tokens in a MYSQL_PARTITION_BY_OPTION
    // node. On failure the builder goes back to where this rule began.
    if (result_) {
      marker_.done(MYSQL_PARTITION_BY_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    // The returned value is whatever exitErrorRecordingSection gives back, not the plain result of
    // the four branches. The section must be exited on both the success and the failure path.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // LINEAR? HASH LEFT_PAREN expression RIGHT_PAREN
  private static boolean partition_by_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_by_option_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_HASH);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_by_option_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_0_0")) return false;
    // The outcome is ignored on purpose. LINEAR is optional, so this step always succeeds, with or
    // without the keyword.
    consumeToken(builder_, MYSQL_LINEAR);
    return true;
  }

  // LINEAR? KEY LEFT_PAREN column_list? RIGHT_PAREN
  private static boolean partition_by_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_by_option_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_KEY);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && partition_by_option_1_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_by_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_1_0")) return false;
    consumeToken(builder_, MYSQL_LINEAR);
    return true;
  }

  // column_list?
  private static boolean partition_by_option_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_1_3")) return false;
    // The list may be empty, so "KEY ()" parses. A failed column_list is not an error here.
    MysqlGeneratedParser.column_list(builder_, level_ + 1);
    return true;
  }

  // RANGE ((LEFT_PAREN expression RIGHT_PAREN) | (COLUMNS LEFT_PAREN column_list RIGHT_PAREN))
  private static boolean partition_by_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_RANGE);
    result_ = result_ && partition_by_option_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_by_option_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_2_1")) return false;
    return partition_by_option_2_1_0(builder_, level_ + 1);
  }

  //  (LEFT_PAREN expression RIGHT_PAREN) | (COLUMNS LEFT_PAREN column_list RIGHT_PAREN)
  private static boolean partition_by_option_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The two branches start with different tokens, LEFT_PAREN or COLUMNS, so at most one of them
    // can match.
    result_ = partition_by_option_2_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_2_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_by_option_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_2_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_by_option_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_2_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COLUMNS);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_by_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_LIST);
    result_ = result_ && partition_by_option_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_by_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_3_1")) return false;
    return partition_by_option_3_1_0(builder_, level_ + 1);
  }

  //  (LEFT_PAREN expression RIGHT_PAREN) | (COLUMNS LEFT_PAREN column_list RIGHT_PAREN)
  private static boolean partition_by_option_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LIST accepts exactly the same two forms as RANGE. A change to one is not picked up by the
    // other.
    result_ = partition_by_option_3_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_3_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_by_option_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_3_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean partition_by_option_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_option_3_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COLUMNS);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PARTITION identifier (VALUES ...)? partition_parameters ...
  public static boolean partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition")) return false;
    // This cheap look-ahead rejects any input not starting with PARTITION before a marker is
    // opened, so a mismatch creates no marker at all.
    if (!nextTokenIs(builder_, MYSQL_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_PARTITION);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    // Steps run strictly in this order. The && chain stops at the first failure, so later parsers
    // are never called once one has failed.
    result_ = result_ && partition_definition_2(builder_, level_ + 1);
    result_ = result_ && partition_parameters(builder_, level_ + 1);
    result_ = result_ && partition_definition_4(builder_, level_ + 1);
    // The MYSQL_PARTITION_DEFINITION node is created only when every step matched. A failure in
    // any later step also undoes the PARTITION keyword and the identifier.
    if (result_) {
      marker_.done(MYSQL_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // optional VALUES clause
  private static boolean partition_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_definition_2")) return false;
    // The result is ignored, so a bad VALUES clause does not fail the partition. The branch rolls
    // back to before VALUES and parsing goes on at that same token with partition_parameters.
    partition_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // VALUES ...
  private static boolean partition_definition_2_0(PsiBuilder builder_, int level_) {
    // VALUES alone, with nothing valid after it, does not match. The keyword is then given back to
    // the caller.
    if (!recursion_guard_(builder_, level_, "partition_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_VALUES);
    result_ = result_ && partition_definition_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
  private static boolean partition_definition_2_0_1(PsiBuilder builder_, int level_) {
    // When the depth guard refuses, the rule fails before marking or consuming anything. The
    // caller then treats it like any other non-match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1")) return false;
    // Each wrapper adds one to the depth so the guard counts every rule on the way down.
    return partition_definition_2_0_1_0(builder_, level_ + 1);
  }

  /**
   * LESS THAN is tried before IN. Both start with different keywords, so at most one can match. On
   * failure the marker rewinds to the start, leaving the token stream as it was.
   */
  private static boolean partition_definition_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1_0")) return false;
    boolean result_ = false;
    // Marker taken before any consumption so that rollbackTo can restore the exact start position.
    // On success it is dropped, which keeps the consumed tokens without adding a tree node.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_definition_2_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = partition_definition_2_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * LESS and THAN must be adjacent and in this order. Then MAXVALUE or a value list must follow,
   * or the whole form rewinds.
   */
  private static boolean partition_definition_2_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MYSQL_LESS MYSQL_THAN partition_definition_2_0_1_0_0_2
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_LESS, MysqlTypes.MYSQL_THAN);
    result_ = result_ && partition_definition_2_0_1_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_MAXVALUE | value_list
  private static boolean partition_definition_2_0_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1_0_0_2")) return false;
    return partition_definition_2_0_1_0_0_2_0(builder_, level_ + 1);
  }

  private static boolean partition_definition_2_0_1_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MAXVALUE is tried as a single token before value_list. If neither matches, the rollback
    // below leaves the stream as it was.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAXVALUE);
    if (!result_) result_ = value_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_IN value_list
  private static boolean partition_definition_2_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_IN);
    result_ = result_ && value_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional subpartition block, so this always returns true once past the guard. A failed attempt
   * has already rolled itself back. For "(s0, )" the comma pass fails and rewinds, RIGHT_PAREN is
   * then missing, and the whole block is undone. The caller sees "(" as the next token.
   */
  private static boolean partition_definition_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_4")) return false;
    partition_definition_4_0(builder_, level_ + 1);
    return true;
  }

  // MYSQL_LEFT_PAREN subpartition_definition partition_definition_4_0_2 MYSQL_RIGHT_PAREN
  private static boolean partition_definition_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && subpartition_definition(builder_, level_ + 1);
    result_ = result_ && partition_definition_4_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Zero or more ", subpartition_definition" pairs. For "(s0, s1, s2)" the first subpartition is
   * parsed by the caller and this loop makes two passes. If a pass succeeds without moving the
   * offset, the loop stops and the empty-element guard reports the rule, instead of looping
   * forever.
   */
  private static boolean partition_definition_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_4_0_2")) return false;
    // The offset recorded before each pass is what the progress check compares against.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_definition_4_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partition_definition_4_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean partition_definition_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_4_0_2_0")) return false;
    return partition_definition_4_0_2_0_0(builder_, level_ + 1);
  }

  // MYSQL_COMMA subpartition_definition
  private static boolean partition_definition_4_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_4_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && subpartition_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MYSQL_ADD MYSQL_PARTITION MYSQL_LEFT_PAREN partition_definition partition_instruction_0_4 MYSQL_RIGHT_PAREN
  //   | MYSQL_DROP MYSQL_PARTITION partition_ref_list
  //   | MYSQL_TRUNCATE MYSQL_PARTITION all_or_partition_ref_list
  //   | MYSQL_COALESCE MYSQL_PARTITION number
  //   | MYSQL_REORGANIZE MYSQL_PARTITION simple_partition_ref_list MYSQL_INTO MYSQL_LEFT_PAREN partition_definition partition_instruction_4_6 MYSQL_RIGHT_PAREN
  //   | MYSQL_EXCHANGE MYSQL_PARTITION partition_reference MYSQL_WITH MYSQL_TABLE table_reference
  //   | MYSQL_ANALYZE MYSQL_PARTITION all_or_partition_ref_list
  //   | MYSQL_CHECK MYSQL_PARTITION all_or_partition_ref_list
  //   | MYSQL_OPTIMIZE MYSQL_PARTITION all_or_partition_ref_list
  //   | MYSQL_REBUILD MYSQL_PARTITION all_or_partition_ref_list
  //   | MYSQL_REPAIR MYSQL_PARTITION all_or_partition_ref_list
  //   | MYSQL_REMOVE MYSQL_PARTITIONING
  static boolean partition_instruction(PsiBuilder builder_, int level_) {
    // Ordered choice over twelve alternatives. Each starts with a different keyword, so at most
    // one can get past its first token and reordering does not change which one matches. Each
    // alternative rewinds on failure, so every attempt starts at the same token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_6(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_8(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_9(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_10(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_11(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_ADD MYSQL_PARTITION MYSQL_LEFT_PAREN partition_definition partition_instruction_0_4 MYSQL_RIGHT_PAREN
  private static boolean partition_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords must appear in this order, and a parenthesised list of at least one
    // partition_definition must follow. A trailing comma or a missing RIGHT_PAREN fails the whole
    // ADD form and rewinds to ADD.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ADD, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    result_ = result_ && partition_instruction_0_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Same loop as the subpartition list: zero or more ", partition_definition" pairs after the
   * first definition. The offset comparison is what stops a pass that consumed nothing.
   */
  private static boolean partition_instruction_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_0_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_instruction_0_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partition_instruction_0_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean partition_instruction_0_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_0_4_0")) return false;
    return partition_instruction_0_4_0_0(builder_, level_ + 1);
  }

  // MYSQL_COMMA partition_definition
  private static boolean partition_instruction_0_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_0_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_DROP MYSQL_PARTITION partition_ref_list
  private static boolean partition_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DROP takes partition_ref_list rather than all_or_partition_ref_list, unlike TRUNCATE,
    // ANALYZE, CHECK, OPTIMIZE, REBUILD and REPAIR. Input valid only for the all_or variant is not
    // accepted here.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_TRUNCATE MYSQL_PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_TRUNCATE, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_COALESCE MYSQL_PARTITION number
  private static boolean partition_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_COALESCE, MysqlTypes.MYSQL_PARTITION);
    // The operand is a single number parsed by parseNumber. Anything else fails this alternative
    // and rewinds to COALESCE.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_REORGANIZE MYSQL_PARTITION simple_partition_ref_list MYSQL_INTO MYSQL_LEFT_PAREN partition_definition partition_instruction_4_6 MYSQL_RIGHT_PAREN
  private static boolean partition_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Source partitions come from simple_partition_ref_list. The new layout must follow INTO in
    // parentheses with at least one partition_definition. Any missing piece rewinds the whole
    // REORGANIZE form.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_REORGANIZE, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && simple_partition_ref_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INTO);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    result_ = result_ && partition_instruction_4_6(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Zero or more ", partition_definition" pairs inside REORGANIZE ... INTO ( ... ). It is guarded
   * against zero-progress passes like the other loops.
   */
  private static boolean partition_instruction_4_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_4_6")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_instruction_4_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partition_instruction_4_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean partition_instruction_4_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_4_6_0")) return false;
    return partition_instruction_4_6_0_0(builder_, level_ + 1);
  }

  // MYSQL_COMMA partition_definition
  private static boolean partition_instruction_4_6_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_4_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_EXCHANGE MYSQL_PARTITION partition_reference MYSQL_WITH MYSQL_TABLE table_reference
  private static boolean partition_instruction_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_EXCHANGE, MysqlTypes.MYSQL_PARTITION);
    // The element type passed picks the reference kind. The partition name and the table name are
    // parsed as separate reference kinds, joined by the fixed WITH TABLE pair.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_WITH, MysqlTypes.MYSQL_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_ANALYZE MYSQL_PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ANALYZE, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_CHECK MYSQL_PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_CHECK, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_OPTIMIZE MYSQL_PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_OPTIMIZE, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_REBUILD MYSQL_PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_REBUILD, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_REPAIR MYSQL_PARTITION all_or_partition_ref_list
  private static boolean partition_instruction_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_REPAIR, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_REMOVE MYSQL_PARTITIONING
  private static boolean partition_instruction_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Two fixed keywords with no operand. This form has no optional or repeated part.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_REMOVE, MysqlTypes.MYSQL_PARTITIONING);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // engine_option? comment_clause? partition_parameters_2_0? partition_parameters_3 partition_parameters_4 partition_parameters_5
  static boolean partition_parameters(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Parts 0 to 2 return true whenever their depth guard passes, because each wraps an optional
    // rule. Only parts 3 to 5 can otherwise make this sequence fail. An input with no engine,
    // comment or part-2 clause still reaches part 3 at the same offset.
    result_ = partition_parameters_0(builder_, level_ + 1);
    result_ = result_ && partition_parameters_1(builder_, level_ + 1);
    result_ = result_ && partition_parameters_2(builder_, level_ + 1);
    result_ = result_ && partition_parameters_3(builder_, level_ + 1);
    result_ = result_ && partition_parameters_4(builder_, level_ + 1);
    result_ = result_ && partition_parameters_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // engine_option?
  private static boolean partition_parameters_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_0")) return false;
    engine_option(builder_, level_ + 1);
    return true;
  }

  // comment_clause?
  private static boolean partition_parameters_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_1")) return false;
    comment_clause(builder_, level_ + 1);
    return true;
  }

  // partition_parameters_2_0?
  private static boolean partition_parameters_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_2")) return false;
    partition_parameters_2_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (DATA DIRECTORY) eq_opt String
  private static boolean partition_parameters_2_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails once nesting exceeds its depth limit. That is why every nested call
    // passes level_ + 1.
    if (!recursion_guard_(builder_, level_, "partition_parameters_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // consumeTokens with pin 0 is all-or-nothing here. DATA without DIRECTORY, or a missing string
    // after the optional equals sign, rolls the whole parameter back.
    result_ = consumeTokens(builder_, 0, MYSQL_DATA, MYSQL_DIRECTORY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ((INDEX DIRECTORY) eq_opt String)?
  private static boolean partition_parameters_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_3")) return false;
    // Optional part: the inner result is ignored and true is returned, because an absent parameter
    // is valid.
    partition_parameters_3_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (INDEX DIRECTORY) eq_opt String
  private static boolean partition_parameters_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same all-or-nothing shape as the DATA DIRECTORY parameter. A failing parameter consumes
    // nothing, so the next optional parameter starts from the same position.
    result_ = consumeTokens(builder_, 0, MYSQL_INDEX, MYSQL_DIRECTORY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (MAX_ROWS eq_opt Number)?
  private static boolean partition_parameters_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_4")) return false;
    // Always true. A failed MAX_ROWS clause has already rolled back and leaves the input
    // unchanged.
    partition_parameters_4_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (MAX_ROWS) eq_opt Number
  private static boolean partition_parameters_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keyword is followed by an optional equals sign and a number. A missing number undoes the
    // keyword as well.
    result_ = consumeToken(builder_, MYSQL_MAX_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (MIN_ROWS eq_opt Number)?
  private static boolean partition_parameters_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_5")) return false;
    partition_parameters_5_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (MIN_ROWS) eq_opt Number
  private static boolean partition_parameters_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_parameters_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_MIN_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // partition_ref (COMMA partition_ref ref_list_without_parens_condition)*
  static boolean partition_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    // The list commits after the first partition reference. Only the first element is checked
    // without the trailing condition.
    pinned_ = result_; // pin = 1
    result_ = result_ && partition_ref_list_1(builder_, level_ + 1);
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
  // (COMMA partition_ref ref_list_without_parens_condition)*
  private static boolean partition_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_ref_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_ref_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An element that succeeds without consuming input would loop forever. The offset check
      // stops after one such pass and lets empty_element_parsed_guard_ report it.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "partition_ref_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // COMMA partition_ref ref_list_without_parens_condition
  private static boolean partition_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_ref_list_1_0")) return false;
    return partition_ref_list_1_0_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // COMMA partition_ref ref_list_without_parens_condition
  private static boolean partition_ref_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_ref_list_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This item is not pinned. A trailing comma, or a reference that fails
    // ref_list_without_parens_condition, rolls the whole item back and leaves the comma for the
    // caller.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    result_ = result_ && ref_list_without_parens_condition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // '+' INTERVAL schedule_interval
  static boolean plus_interval(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "plus_interval")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "+" is passed as text rather than as a token type, so it is matched by the token's text.
    result_ = consumeToken(builder_, "+");
    result_ = result_ && consumeToken(builder_, MYSQL_INTERVAL);
    // A failure in schedule_interval also gives back the "+" and INTERVAL already consumed,
    // because the marker rolls back.
    result_ = result_ && schedule_interval(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // constraint_name PRIMARY KEY index_type? MysqlGeneratedParser.index_column_list_as_ref_list index_option*
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // First-token check: only CONSTRAINT or PRIMARY may start this rule. Otherwise, when
    // replaceVariants reports true, the rule fails before creating a marker, and "<primary key
    // definition>" is offered as the expected item.
    if (!nextTokenIs(builder_, MYSQL_CONSTRAINT) && !nextTokenIs(builder_, MYSQL_PRIMARY)
        && replaceVariants(builder_, 2, "<primary key definition>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<primary key definition>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, MYSQL_PRIMARY, MYSQL_KEY);
    // The rule commits once PRIMARY KEY is matched. From here it returns true even when the parts
    // after it fail.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, primary_key_definition_3(builder_, level_ + 1));
    // This sub-rule runs whenever the rule is pinned, even if result_ is already false, so the
    // column list is still parsed after an earlier error. Keeping result_ last means it only
    // records the failure and never skips the call.
    result_ = pinned_ && report_error_(builder_, MysqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1)) && result_;
    // index_option* always returns true, so only an earlier failure can make result_ false here.
    result_ = pinned_ && primary_key_definition_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Once pinned, the node is completed even on failure. An incomplete clause such as PRIMARY
      // KEY with no column list still yields a MYSQL_PRIMARY_KEY_DEFINITION element, with the
      // errors reported inside it.
      marker_.done(MYSQL_PRIMARY_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller. The errors are carried by the recorded markers,
    // not by the return value.
    return result_ || pinned_;
  }

  // index_type?
  private static boolean primary_key_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition_3")) return false;
    index_type(builder_, level_ + 1);
    return true;
  }

  // index_option*
  private static boolean primary_key_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // This loop stops at the first index_option that fails. That failure already rolled itself
      // back, so nothing is lost.
      if (!index_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "primary_key_definition_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // privilege_type column_list_as_ref_list?
  static boolean privilege(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A privilege needs a privilege_type. The column list after it is optional, so a failed column
    // list never fails the privilege.
    result_ = privilege_type(builder_, level_ + 1);
    result_ = result_ && privilege_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean privilege_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_1")) return false;
    // Ignoring the result keeps the privilege valid with no column list, as in a plain SELECT.
    MysqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // privilege (COMMA privilege)*
  static boolean privilege_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The list is pinned on its first privilege. Once one is found, the list returns true even if
    // a later item fails.
    result_ = privilege(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && privilege_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA privilege)*
  private static boolean privilege_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!privilege_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "privilege_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // COMMA privilege
  private static boolean privilege_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_list_1_0")) return false;
    return privilege_list_1_0_0(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // COMMA privilege
  private static boolean privilege_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    // The item is pinned on the comma. After a comma it counts as parsed even with no privilege
    // following, so the error is reported at that spot. The comma stays consumed, and the loop
    // goes on to look for the next comma.
    pinned_ = result_; // pin = 1
    result_ = result_ && privilege(builder_, level_ + 1);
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
  // one privilege keyword or keyword sequence; the alternatives are tried in order
  static boolean privilege_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered choice: the first alternative that matches wins. Each multi-token branch rolls back
    // its own tokens on failure, so the next branch starts from the same position. For example,
    // GRANT without OPTION fails privilege_type_8, and no later branch accepts GRANT alone.
    result_ = privilege_type_0(builder_, level_ + 1);
    if (!result_) result_ = privilege_type_1(builder_, level_ + 1);
    if (!result_) result_ = privilege_type_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DELETE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DROP);
    if (!result_) result_ = consumeToken(builder_, MYSQL_EVENT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_EXECUTE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_FILE);
    if (!result_) result_ = privilege_type_8(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_INDEX);
    if (!result_) result_ = consumeToken(builder_, MYSQL_INSERT);
    if (!result_) result_ = privilege_type_11(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_PROCESS);
    if (!result_) result_ = consumeToken(builder_, MYSQL_PROXY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_REFERENCES);
    if (!result_) result_ = consumeToken(builder_, MYSQL_RELOAD);
    if (!result_) result_ = privilege_type_16(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SELECT);
    if (!result_) result_ = privilege_type_18(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SHUTDOWN);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SUPER);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TRIGGER);
    if (!result_) result_ = consumeToken(builder_, MYSQL_UPDATE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_USAGE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL PRIVILEGES?
  private static boolean privilege_type_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL by itself is enough, because PRIVILEGES is optional.
    result_ = consumeToken(builder_, MYSQL_ALL);
    result_ = result_ && privilege_type_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PRIVILEGES?
  private static boolean privilege_type_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type_0_1")) return false;
    // An absent PRIVILEGES keyword is not an error. The result is ignored on purpose.
    consumeToken(builder_, MYSQL_PRIVILEGES);
    return true;
  }

  // ALTER ROUTINE?
  private static boolean privilege_type_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && privilege_type_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ROUTINE?
  private static boolean privilege_type_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type_1_1")) return false;
    // ALTER alone is a valid privilege, and ROUTINE only widens it.
    consumeToken(builder_, MYSQL_ROUTINE);
    return true;
  }

  // CREATE (ROUTINE | TABLESPACE | (TEMPORARY TABLES) | USER | VIEW)?
  private static boolean privilege_type_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CREATE alone matches. The suffix is optional, so a following token that fits none of the
    // suffixes is left for the caller.
    result_ = consumeToken(builder_, MYSQL_CREATE);
    result_ = result_ && privilege_type_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ROUTINE | TABLESPACE | (TEMPORARY TABLES) | USER | VIEW)?
  private static boolean privilege_type_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type_2_1")) return false;
    privilege_type_2_1_0(builder_, level_ + 1);
    return true;
  }

  // ROUTINE | TABLESPACE | (TEMPORARY TABLES) | USER | VIEW
  private static boolean privilege_type_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_ROUTINE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TABLESPACE);
    if (!result_) result_ = privilege_type_2_1_0_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_USER);
    if (!result_) result_ = consumeToken(builder_, MYSQL_VIEW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TEMPORARY TABLES
  private static boolean privilege_type_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type_2_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens are required. CREATE TEMPORARY with no TABLES leaves TEMPORARY unconsumed, yet
    // CREATE still matches through the optional suffix.
    result_ = consumeTokens(builder_, 0, MYSQL_TEMPORARY, MYSQL_TABLES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // GRANT OPTION
  private static boolean privilege_type_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_type_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens are required, so a lone GRANT is not a privilege.
    result_ = consumeTokens(builder_, 0, MYSQL_GRANT, MYSQL_OPTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
    private static boolean privilege_type_11(PsiBuilder builder_, int level_) {
        // Each rule first checks the nesting depth and fails without consuming anything when the
        // guard refuses the level.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_11")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Pin 0: LOCK and TABLES must match as a pair, otherwise the marker rolls back and nothing
        // is consumed.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_LOCK, MysqlTypes.MYSQL_TABLES);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
      
    private static boolean privilege_type_16(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_16")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_REPLICATION);
        // REPLICATION must be followed by CLIENT or SLAVE. REPLICATION alone is rolled back.
        result_ = result_ && privilege_type_16_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    
    private static boolean privilege_type_16_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_16_1")) return false;
        return privilege_type_16_1_0(builder_, level_ + 1);
    }
    
    private static boolean privilege_type_16_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_16_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CLIENT);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SLAVE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    
    private static boolean privilege_type_18(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_18")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SHOW);
        // SHOW must be followed by DATABASES or VIEW. SHOW alone is rolled back.
        result_ = result_ && privilege_type_18_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    
    private static boolean privilege_type_18_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_18_1")) return false;
        return privilege_type_18_1_0(builder_, level_ + 1);
    }
    
    private static boolean privilege_type_18_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_18_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DATABASES);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_VIEW);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    
    /**
     * Lookahead that is true when the next token is a comma, semicolon or delimiter token, and
     * false otherwise. Token position is unchanged either way.
     */
    static boolean ref_list_without_parens_condition(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ref_list_without_parens_condition")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
        result_ = ref_list_without_parens_condition_0(builder_, level_ + 1);
        // The marker is always rolled back, even on success, so this check never consumes input or
        // leaves a node. The caller only learns whether a comma, semicolon or delimiter token
        // comes next.
        marker_.rollbackTo();
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
        return result_;
    }
    
    private static boolean ref_list_without_parens_condition_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ref_list_without_parens_condition_0")) return false;
        return ref_list_without_parens_condition_0_0(builder_, level_ + 1);
    }
    
    private static boolean ref_list_without_parens_condition_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ref_list_without_parens_condition_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SEMICOLON);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DELIMITER_TOKEN);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    
    public static boolean rename_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs (builder_, MysqlTypes.MYSQL_RENAME)) return false;
        boolean result_ = false;
        int start_ = builder_.getCurrentOffset();
        PsiBuilder.Marker marker_ = builder_.mark();
        // Both forms begin with RENAME. The user form is tried first, and the table form is tried
        // only if the user form does not match.
        result_ = rename_user_statement(builder_, level_ + 1);
        if (!result_) result_ = rename_table_statement(builder_, level_ + 1);
        // If the sub-statement already closed a node at this same start offset, and its type
        // extends the rename statement, that node is kept as it is instead of being wrapped again.
        // For example, a finished rename-user node starting at offset 0 is not nested inside a
        // second rename node.
        LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
        if (last_ != null &&
                last_.getStartOffset() == start_ &&
                MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_RENAME_STATEMENT)) {
            marker_.drop();
        }
        else if (result_) {
            marker_.done(MysqlTypes.MYSQL_RENAME_STATEMENT);
        }
        else {
            marker_.rollbackTo();
        }
        return result_;
    }
    
    public static boolean rename_table_element(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_element")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<rename table element>");
        result_ = rename_table_rename_clause(builder_, level_ + 1);
        if (result_) {
            // The clause is wrapped as an alter-table instruction, so each renamed pair becomes an
            // instruction holding a rename-to clause.
            marker_.done(MysqlTypes.MYSQL_ALTER_TABLE_INSTRUCTION);
        }
        else {
            marker_.rollbackTo();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
        return result_;
    }
    
    public static boolean rename_table_rename_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_rename_clause")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<rename table rename clause>");
        // The old name is parsed as a table reference, but the new name below is a plain
        // identifier. In the user form, both sides are user references.
        result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TO));
        // pinned_ is tested first and result_ last, so the new-name identifier is still parsed
        // when TO was missing. The error is reported and the rest of the clause is kept in the
        // tree. Putting result_ first would skip the identifier after a missing TO.
        result_ = pinned_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(MysqlTypes.MYSQL_RENAME_TO_CLAUSE);
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // Once the table reference has been parsed, this returns true even if TO or the new name
        // failed. The caller then sees a partial clause as matched, and the errors are already
        // reported inside it.
        return result_ || pinned_;
    }
    
    public static boolean rename_table_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs (builder_, MysqlTypes.MYSQL_RENAME)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        int start_ = builder_.getCurrentOffset();
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // RENAME and TABLE must both be present for the statement to start. Input like "RENAME
        // USER" fails here, so the user form is the one that matches it.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_RENAME, MysqlTypes.MYSQL_TABLE);
        pinned_ = result_;
        // The first rename pair is required. A failure is reported, but because the keywords
        // already pinned the rule, parsing still goes on to the comma-separated tail.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, rename_table_element(builder_, level_ + 1));
        // The tail always returns true, so it runs whenever the keywords matched, even after an
        // error in the first pair.
        result_ = pinned_ && rename_table_statement_3(builder_, level_ + 1) && result_;
        LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
        if (last_ != null &&
                last_.getStartOffset() == start_ &&
                MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_RENAME_TABLE_STATEMENT)) {
            marker_.drop();
        }
        else if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(MysqlTypes.MYSQL_RENAME_TABLE_STATEMENT);
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
    
    private static boolean rename_table_statement_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_statement_3")) return false;
        int offset_ = builder_.getCurrentOffset();
        // Zero or more ", element" repeats. The loop stops when an item fails or when an item
        // succeeds without moving the offset. In that no-progress case the guard reports it
        // instead of looping forever.
        while (true) {
            if (rename_table_statement_3_0(builder_, level_ + 1)) {
                int next_offset_ = builder_.getCurrentOffset();
                if (offset_ == next_offset_) {
                    SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "rename_table_statement_3");
                    break;
                }
                offset_ = next_offset_;
            }
            else {
                break;
            }
        }
        // An empty tail is valid, so this never fails.
        return true;
    }
    
    private static boolean rename_table_statement_3_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_statement_3_0")) return false;
        return rename_table_statement_3_0_0(builder_, level_ + 1);
    }
    
    private static boolean rename_table_statement_3_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_statement_3_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // A comma alone is not enough: if no element follows, both the comma and the partial parse
        // are rolled back. A trailing comma is then left for the caller.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
        result_ = result_ && rename_table_element(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    
    public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs (builder_, MysqlTypes.MYSQL_RENAME)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // With pin 1, the clause is committed once RENAME matches. A missing TO is reported, and
        // parsing goes on to the identifier.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, MysqlTypes.MYSQL_RENAME, MysqlTypes.MYSQL_TO);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(MysqlTypes.MYSQL_RENAME_TO_CLAUSE);
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // Returns true once pinned, even if TO or the identifier was missing.
        return result_ || pinned_;
    }
    
    public static boolean rename_to_clause_opt(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause_opt")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs (builder_, MysqlTypes.MYSQL_RENAME)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // All-or-nothing variant: TO is optional, but RENAME and the identifier must both match,
        // or the input is rolled back with no error recorded.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RENAME);
        result_ = result_ && rename_to_clause_opt_1(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
        if (result_) {
            marker_.done(MysqlTypes.MYSQL_RENAME_TO_CLAUSE);
        }
        else {
            marker_.rollbackTo();
        }
        return result_;
    }
    
    private static boolean rename_to_clause_opt_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause_opt_1")) return false;
        // The result of the TO match is ignored on purpose, so "RENAME name" and "RENAME TO name"
        // are both accepted.
        SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TO);
        return true;
    }
    
    public static boolean rename_user_rename_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_rename_clause")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<rename user rename clause>");
        result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TO));
        // Same pinning as the table clause: the second user reference is still parsed after a
        // missing TO.
        result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(MysqlTypes.MYSQL_RENAME_TO_CLAUSE);
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
    
    public static boolean rename_user_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs (builder_, MysqlTypes.MYSQL_RENAME)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        int start_ = builder_.getCurrentOffset();
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // RENAME and USER must both be present for the statement to start. "RENAME TABLE"
        // therefore falls through to the table form.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_RENAME, MysqlTypes.MYSQL_USER);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, rename_user_rename_clause(builder_, level_ + 1));
        result_ = pinned_ && rename_user_statement_3(builder_, level_ + 1) && result_;
        LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
        if (last_ != null &&
                last_.getStartOffset() == start_ &&
                MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_RENAME_USER_STATEMENT)) {
            marker_.drop();
        }
        else if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(MysqlTypes.MYSQL_RENAME_USER_STATEMENT);
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
    
    private static boolean rename_user_statement_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement_3")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (rename_user_statement_3_0(builder_, level_ + 1)) {
                int next_offset_ = builder_.getCurrentOffset();
                if (offset_ == next_offset_) {
                    SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "rename_user_statement_3");
                    break;
                }
                offset_ = next_offset_;
            }
            else {
                break;
            }
        }
        return true;
    }
    
    private static boolean rename_user_statement_3_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement_3_0")) return false;
        return rename_user_statement_3_0_0(builder_, level_ + 1);
    }
    
    private static boolean rename_user_statement_3_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement_3_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
        // Both the comma and a rename pair are needed, otherwise the whole step rolls back. Since
        // the pair returns true once its first user reference parses, a comma followed by one
        // reference still counts as progress.
        result_ = result_ && rename_user_rename_clause(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    
    public static boolean revoke_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs (builder_, MysqlTypes.MYSQL_REVOKE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        int start_ = builder_.getCurrentOffset();
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_REVOKE);
        result_ = result_ && privilege_list(builder_, level_ + 1);
        // The rule pins only after REVOKE and a privilege list both succeed. "REVOKE" followed by
        // anything that is not a privilege list rolls back completely, so other rules can try the
        // input.
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, grant_target_clause(builder_, level_ + 1));
        // After the pin, each later part is attempted even if an earlier one failed. Every missing
        // part (target, FROM, user) gets its own reported error.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FROM)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE)) && result_;
        result_ = pinned_ && revoke_statement_5(builder_, level_ + 1) && result_;
        LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
        if (last_ != null &&
                last_.getStartOffset() == start_ &&
                MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_REVOKE_STATEMENT)) {
            marker_.drop();
        }
        else if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(MysqlTypes.MYSQL_REVOKE_STATEMENT);
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // Returns true once pinned, so a revoke with errors after the privilege list still counts
        // as a revoke statement.
        return result_ || pinned_;
    }
  // (COMMA user_reference)*
  private static boolean revoke_statement_5(PsiBuilder builder_, int level_) {
    // A failed depth check makes the rule fail without consuming input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_5")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    // Zero repetitions is a valid match, so this method returns true even when nothing follows. ",
    // a, b" consumes both pairs.
    while (revoke_statement_5_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // If an element succeeds without advancing the offset, the loop would never end. The guard
      // records the zero-width match and stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "revoke_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (COMMA user_reference)
  private static boolean revoke_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_5_0")) {
      return false;
    }
    return revoke_statement_5_0_0(builder_, level_ + 1);
  }

  // COMMA user_reference
  private static boolean revoke_statement_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_5_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      // A trailing "," with no user reference is rolled back. The comma stays for the caller, and
      // the enclosing loop stops.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LEFT_PAREN number (COMMA number)? RIGHT_PAREN
  static boolean scale_and_opt_precision(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    // The rule pins on LEFT_PAREN. From here on the marker is dropped, not rolled back, and the
    // method returns true even if the rest is incomplete. Errors are reported instead of
    // backtracking.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // The sub-parse sits before "&& result_" so it still runs after the number has failed. Once
    // the paren is pinned, every remaining part is attempted and reported. Moving result_ first
    // would short-circuit and skip them.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, scale_and_opt_precision_2(builder_, level_ + 1)) && result_;
    // This also runs whenever pinned_ is set, so an input like "(10" still has its closing paren
    // looked for after a missing or bad number.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // This is true for a partial match once the paren was consumed, so callers cannot use it to
    // try another alternative. For example, "(10" yields true with an error recorded.
    return result_ || pinned_;
  }

  // (COMMA number)?
  private static boolean scale_and_opt_precision_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision_2")) {
      return false;
    }
    // The optional group's outcome is ignored, so this always matches. A lone comma is rolled back
    // by the inner rule and left unconsumed.
    scale_and_opt_precision_2_0(builder_, level_ + 1);
    return true;
  }

  // (COMMA number)
  private static boolean scale_and_opt_precision_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      // A comma without a following number is restored here, so "(10,)" leaves the comma for the
      // closing-paren check, which then fails.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LEFT_PAREN number COMMA number RIGHT_PAREN
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // The comma is required here, unlike in scale_and_opt_precision. "(10)" therefore pins and
    // reports an error, while "(10,2)" succeeds.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1)) && result_;
    // This follows the same pinned ordering as scale_and_opt_precision: each remaining step runs
    // before result_ is combined, so all errors after the paren are reported.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // AT simple_expression plus_interval*
  //       | EVERY schedule_interval (STARTS simple_expression plus_interval*)? (ENDS simple_expression plus_interval*)?
  public static boolean schedule_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause")) {
      return false;
    }
    // replaceVariants is reached only when the next token is neither AT nor EVERY. The method
    // gives up early only if that call returns true.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_AT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_EVERY)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<schedule clause>")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<schedule clause>");
    result_ = schedule_clause_0(builder_, level_ + 1);
    // This is an ordered choice. The two alternatives begin with different tokens, so at most one
    // can get past its first step.
    if (!result_) result_ = schedule_clause_1(builder_, level_ + 1);
    if (result_) {
      // This is the only method here that completes a node. Every other rule drops its marker, so
      // its tokens attach to the enclosing node.
      marker_.done(MysqlTypes.MYSQL_SCHEDULE_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    // This rule has no pin. A failed match has already been rolled back, and false is returned.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AT simple_expression plus_interval*
  private static boolean schedule_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AT);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // plus_interval* always succeeds, so a match needs only AT and an expression.
    result_ = result_ && schedule_clause_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // plus_interval*
  private static boolean schedule_clause_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_0_2")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (plus_interval(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "schedule_clause_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // EVERY schedule_interval (STARTS simple_expression plus_interval*)? (ENDS simple_expression plus_interval*)?
  private static boolean schedule_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_EVERY);
    result_ = result_ && schedule_interval(builder_, level_ + 1);
    // Both optional parts always succeed, so "EVERY 1 DAY" alone is a complete match.
    result_ = result_ && schedule_clause_1_2(builder_, level_ + 1);
    result_ = result_ && schedule_clause_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (STARTS simple_expression plus_interval*)?
  private static boolean schedule_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_2")) {
      return false;
    }
    // For example, "STARTS" with no expression after it is rolled back. This method still returns
    // true, and the STARTS token is left for whatever follows.
    schedule_clause_1_2_0(builder_, level_ + 1);
    return true;
  }

  // STARTS simple_expression plus_interval*
  private static boolean schedule_clause_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_STARTS);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && schedule_clause_1_2_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // plus_interval*
  private static boolean schedule_clause_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_2_0_2")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (plus_interval(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "schedule_clause_1_2_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (ENDS simple_expression plus_interval*)?
  private static boolean schedule_clause_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_3")) {
      return false;
    }
    // A partial ENDS group is rolled back in the same way as STARTS. ENDS may appear without
    // STARTS.
    schedule_clause_1_3_0(builder_, level_ + 1);
    return true;
  }

  // ENDS simple_expression plus_interval*
  private static boolean schedule_clause_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ENDS);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && schedule_clause_1_3_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // plus_interval*
  private static boolean schedule_clause_1_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_3_0_2")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (plus_interval(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "schedule_clause_1_3_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // number (YEAR_MONTH | QUARTER | MONTH | ... | MINUTE)
  static boolean schedule_interval(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_interval")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // Both parts are needed: for "1" with no unit, the number is restored and the rule fails.
    result_ = result_ && schedule_interval_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (YEAR_MONTH | QUARTER | MONTH | DAY_HOUR | HOUR_MINUTE | MINUTE_SECOND | WEEK | SECOND | YEAR | DAY_MINUTE | DAY_SECOND | DAY | HOUR_SECOND | HOUR | MINUTE)
  private static boolean schedule_interval_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_interval_1")) {
      return false;
    }
    return schedule_interval_1_0(builder_, level_ + 1);
  }

  // YEAR_MONTH | QUARTER | MONTH | DAY_HOUR | HOUR_MINUTE | MINUTE_SECOND | WEEK | SECOND | YEAR | DAY_MINUTE | DAY_SECOND | DAY | HOUR_SECOND | HOUR | MINUTE
  private static boolean schedule_interval_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_interval_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each alternative consumes one token of its own type, so at most one can match. For example,
    // YEAR and YEAR_MONTH are separate tokens, and reordering does not change the result.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_YEAR_MONTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_QUARTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MONTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DAY_HOUR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HOUR_MINUTE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MINUTE_SECOND);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_WEEK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SECOND);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_YEAR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DAY_MINUTE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DAY_SECOND);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DAY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HOUR_SECOND);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HOUR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MINUTE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // HOST const_string
  //       | DATABASE const_string
  //       | USER const_string
  //       | PASSWORD const_string
  //       | SOCKET const_string
  //       | OWNER const_string
  //       | PORT const_number
  static boolean server_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every alternative rolls back on failure, so each attempt starts from the same position. For
    // "HOST 5", HOST is consumed, the string fails, HOST is restored, and the remaining options
    // fail too.
    result_ = server_option_0(builder_, level_ + 1);
    if (!result_) result_ = server_option_1(builder_, level_ + 1);
    if (!result_) result_ = server_option_2(builder_, level_ + 1);
    if (!result_) result_ = server_option_3(builder_, level_ + 1);
    if (!result_) result_ = server_option_4(builder_, level_ + 1);
    if (!result_) result_ = server_option_5(builder_, level_ + 1);
    // PORT is the only option that takes a number rather than a string.
    if (!result_) result_ = server_option_6(builder_, level_ + 1);
    if (!result_) {
      // No option matched, so nothing is consumed and no node is produced.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // HOST const_string
  private static boolean server_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HOST);
    // The keyword alone is not enough; without the string the whole option is undone.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATABASE const_string
  private static boolean server_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DATABASE);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USER const_string
  private static boolean server_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_USER);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PASSWORD const_string
  private static boolean server_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PASSWORD);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SOCKET const_string
  private static boolean server_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_4")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SOCKET);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OWNER const_string
  private static boolean server_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_5")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OWNER);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PORT const_number
  private static boolean server_option_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_6")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PORT);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  public static boolean set_initial_schema_clause(PsiBuilder b, int l) {
    // Each rule passes l + 1 to its sub-rules, so the guard can cut off runaway nesting.
    if (!recursion_guard_(b, l, "set_initial_schema_clause")) return false;
    // A cheap lookahead check that rejects the input before any marker is created.
    if (!nextTokenIs(b, MYSQL_SET)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    p = set_initial_schema_clause_0(b, l + 1);
    r = p;
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    // With p true, a missing schema reference still completes the clause node rather than
    // discarding SET INITIAL SCHEMA.
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_SET_INITIAL_SCHEMA_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returns true even when only the leading keywords matched, so the caller treats the clause as
    // present.
    return r || p;
  }

  // SET INITIAL SCHEMA
  private static boolean set_initial_schema_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_initial_schema_clause_0")) return false;
    return set_initial_schema_clause_0_0(b, l + 1);
  }

  // SET INITIAL SCHEMA
  private static boolean set_initial_schema_clause_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_initial_schema_clause_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_SET, MYSQL_INITIAL, MYSQL_SCHEMA);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * Starts with the same SET PASSWORD tokens as set_password_statement, but requires a string
   * right after them.
   */
  public static boolean set_password_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_clause")) return false;
    if (!nextTokenIs(b, MYSQL_SET)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    p = set_password_clause_0(b, l + 1);
    r = p;
    r = r && parseString(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_SET_PASSWORD_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // SET password
  private static boolean set_password_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_clause_0")) return false;
    return set_password_clause_0_0(b, l + 1);
  }

  // SET password
  private static boolean set_password_clause_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_clause_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_SET, MYSQL_PASSWORD);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean set_password_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_statement")) return false;
    if (!nextTokenIs(b, MYSQL_SET)) return false;
    boolean r = false, p = false;
    int start = b.getCurrentOffset();
    Marker m_ = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Once SET PASSWORD is accepted, p is true and the statement is never rolled back. Later
    // failures still produce a node, with errors.
    p = consumeTokens(b, 2, MYSQL_SET, MYSQL_PASSWORD);
    r = p;
    // The FOR user part is optional: set_password_statement_2 returns true whether or not it
    // matches.
    r = r && report_error_(b, set_password_statement_2(b, l + 1));
    // p is tested first and r last, so each remaining part is still parsed after an earlier one
    // fails; only report_error_ records the miss.
    r = p && report_error_(b, consumeToken(b, MYSQL_OP_EQ)) && r;
    r = p && set_password_statement_4(b, l + 1) && r;
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    // A done marker that starts at this statement's offset and whose type extends
    // MYSQL_SET_PASSWORD_STATEMENT already covers this statement, so m_ is dropped instead of
    // wrapping it in a second node of the same kind.
    if (last != null && last.getStartOffset() == start
        && MysqlGeneratedParser.type_extends_(last.getTokenType(), MYSQL_SET_PASSWORD_STATEMENT)) m_.drop();
    else if (!r && !p) m_.rollbackTo();
    else m_.done(MYSQL_SET_PASSWORD_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // FOR user
  private static boolean set_password_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_statement_2")) return false;
    set_password_statement_2_0(b, l + 1);
    return true;
  }

  // FOR user
  private static boolean set_password_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_statement_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, MYSQL_FOR);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // OLD_PASSWORD('password') | PASSWORD('password') | 'password'
  private static boolean set_password_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_statement_4")) return false;
    return set_password_statement_4_0(b, l + 1);
  }

  // OLD_PASSWORD('password') | PASSWORD('password') | 'password'
  private static boolean set_password_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_statement_4_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = set_password_statement_4_0_0(b, l + 1);
    // The function-call form is tried first; its marker undoes a partial match such as PASSWORD(
    // before the bare string is tried.
    if (!r) r = parseString(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // OLD_PASSWORD('password') | PASSWORD('password')
  private static boolean set_password_statement_4_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_statement_4_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = set_password_statement_4_0_0_0(b, l + 1);
    r = r && consumeToken(b, MYSQL_LEFT_PAREN);
    r = r && parseString(b, l + 1);
    r = r && consumeToken(b, MYSQL_RIGHT_PAREN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // OLD_PASSWORD | PASSWORD
  private static boolean set_password_statement_4_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_statement_4_0_0_0")) return false;
    return set_password_statement_4_0_0_0_0(b, l + 1);
  }

  // OLD_PASSWORD | PASSWORD
  private static boolean set_password_statement_4_0_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_statement_4_0_0_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, MYSQL_OLD_PASSWORD);
    if (!r) r = consumeToken(b, MYSQL_PASSWORD);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [UNSIGNED | SIGNED] ZEROFILL?
  static boolean signed_zerofill(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "signed_zerofill")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = signed_zerofill_0(b, l + 1);
    // Both parts always return true, so this rule succeeds even when none of UNSIGNED, SIGNED or
    // ZEROFILL is present and nothing is consumed.
    r = r && signed_zerofill_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [UNSIGNED | SIGNED]
  private static boolean signed_zerofill_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "signed_zerofill_0")) return false;
    signed_zerofill_0_0(b, l + 1);
    return true;
  }

  // UNSIGNED | SIGNED
  private static boolean signed_zerofill_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "signed_zerofill_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, MYSQL_UNSIGNED);
    if (!r) r = consumeToken(b, MYSQL_SIGNED);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ZEROFILL?
  private static boolean signed_zerofill_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "signed_zerofill_1")) return false;
    consumeToken(b, MYSQL_ZEROFILL);
    return true;
  }

  static boolean simple_partition_ref_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_partition_ref_list")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    // After the first reference the list is committed, so a bad tail is reported rather than
    // rolled back.
    p = r;
    r = r && simple_partition_ref_list_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (',' partition_reference)*
  private static boolean simple_partition_ref_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_partition_ref_list_1")) return false;
    int n = b.getCurrentOffset();
    // An iteration that succeeds without moving the offset would repeat forever. The guard reports
    // it and stops the loop.
    while (simple_partition_ref_list_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (n == next) {
        empty_element_parsed_guard_(b, n, "simple_partition_ref_list_1");
        break;
      }
      n = next;
    }
    return true;
  }

  // ',' partition_reference
  private static boolean simple_partition_ref_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_partition_ref_list_1_0")) return false;
    return simple_partition_ref_list_1_0_0(b, l + 1);
  }

  // ',' partition_reference
  private static boolean simple_partition_ref_list_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_partition_ref_list_1_0_0")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MYSQL_COMMA);
    p = r;
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  public static boolean sql_security_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sql_security_clause")) return false;
    if (!nextTokenIs(b, MYSQL_SQL)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The clause node is kept once SQL SECURITY matched, even when DEFINER or INVOKER is missing.
    r = consumeTokens(b, 1, MYSQL_SQL, MYSQL_SECURITY);
    p = r;
    r = r && sql_security_clause_2(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_SQL_SECURITY_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // DEFINER | INVOKER
  private static boolean sql_security_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sql_security_clause_2")) return false;
    return sql_security_clause_2_0(b, l + 1);
  }

  // DEFINER | INVOKER
  private static boolean sql_security_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sql_security_clause_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, MYSQL_DEFINER);
    if (!r) r = consumeToken(b, MYSQL_INVOKER);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean ssl_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ssl_option")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The frame name is used when reporting errors, instead of the list of expected tokens.
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<ssl option>");
    // Alternatives are tried in this order, and the first match wins.
    r = consumeToken(b, MYSQL_SSL);
    if (!r) r = consumeToken(b, MYSQL_X509);
    if (!r) r = ssl_option_2(b, l + 1);
    if (!r) r = ssl_option_3(b, l + 1);
    if (!r) r = ssl_option_4(b, l + 1);
    if (r) m.done(MYSQL_SSL_OPTION);
    else m.rollbackTo();
    // With p false, a failed option leaves no partial node and no tokens consumed.
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // CIPHER STRING
  private static boolean ssl_option_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ssl_option_2")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, MYSQL_CIPHER);
    r = r && parseString(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ISSUER STRING
  private static boolean ssl_option_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ssl_option_3")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, MYSQL_ISSUER);
    r = r && parseString(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // SUBJECT STRING
  private static boolean ssl_option_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ssl_option_4")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, MYSQL_SUBJECT);
    r = r && parseString(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean subpartition_by_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_option")) return false;
    boolean r = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<subpartition by option>");
    r = subpartition_by_option_0(b, l + 1);
    // Either alternative completes a MYSQL_SUBPARTITION_BY_OPTION node. When both fail, everything
    // is rolled back.
    if (!r) r = subpartition_by_option_1(b, l + 1);
    if (r) m.done(MYSQL_SUBPARTITION_BY_OPTION);
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

    /**
     * Shared recovery parser handed to table_element. When an element fails, tokens are skipped
     * until MysqlGeneratedParser.comma_paren_semicolon_recover stops, so one bad column or
     * constraint does not spoil the rest of the list.
     */
    static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
        @Override
        public boolean parse(PsiBuilder builder_, int level_) {
            return MysqlGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
        }
    };


    // LINEAR? HASH LEFT_PAREN expression RIGHT_PAREN
    private static boolean subpartition_by_option_0(PsiBuilder builder_, int level_) {
        // Every rule starts with recursion_guard_, which returns false once nesting gets too deep.
        // Callers pass level_ + 1 so the depth grows with each nested rule.
        if (!recursion_guard_(builder_, level_, "subpartition_by_option_0")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        // Sequence with rollback: any missing piece of LINEAR? HASH ( expression ) restores the
        // builder so the KEY alternative can be tried from the same token.
        r_ = subpartition_by_option_0_0(builder_, level_ + 1);
        r_ = r_ && consumeToken(builder_, MYSQL_HASH);
        r_ = r_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
        r_ = r_ && parseSimpleExpression(builder_, level_ + 1, 0);
        r_ = r_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // LINEAR?
    private static boolean subpartition_by_option_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "subpartition_by_option_0_0")) return false;
        // LINEAR is optional. The token is consumed if present and true is returned either way.
        consumeToken(builder_, MYSQL_LINEAR);
        return true;
    }


    // LINEAR? KEY LEFT_PAREN column_list RIGHT_PAREN
    private static boolean subpartition_by_option_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "subpartition_by_option_1")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = subpartition_by_option_1_0(builder_, level_ + 1);
        r_ = r_ && consumeToken(builder_, MYSQL_KEY);
        r_ = r_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
        r_ = r_ && MysqlGeneratedParser.column_list(builder_, level_ + 1);
        r_ = r_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // LINEAR?
    private static boolean subpartition_by_option_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "subpartition_by_option_1_0")) return false;
        consumeToken(builder_, MYSQL_LINEAR);
        return true;
    }



    public static boolean subpartition_definition(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "subpartition_definition")) return false;
        // Cheap rejection before a marker is created. A call at a non-SUBPARTITION token leaves
        // the builder untouched.
        if (!nextTokenIs(builder_, MYSQL_SUBPARTITION)) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = consumeToken(builder_, MYSQL_SUBPARTITION);
        r_ = r_ && parseIdentifier(builder_, level_ + 1);
        r_ = r_ && partition_parameters(builder_, level_ + 1);
        if (r_) {
            // A subpartition is finished with the same element type as a partition,
            // MYSQL_PARTITION_DEFINITION.
            m_.done(MYSQL_PARTITION_DEFINITION);
        } else {
            m_.rollbackTo();
        }
        return r_;
    }


    //check_constraint_definition
    //| table_constraint_1
    //| unique_constraint_definition
    //| primary_key_definition
    //| foreign_key_definition
    static boolean table_constraint(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = check_constraint_definition(builder_, level_ + 1);
        if (!r_) r_ = table_constraint_1(builder_, level_ + 1);
        if (!r_) r_ = unique_constraint_definition(builder_, level_ + 1);
        if (!r_) r_ = primary_key_definition(builder_, level_ + 1);
        if (!r_) r_ = foreign_key_definition(builder_, level_ + 1);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // &(FULLTEXT | SPATIAL | INDEX | KEY) index_definition
    private static boolean table_constraint_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_constraint_1")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = table_constraint_1_0(builder_, level_ + 1);
        r_ = r_ && index_definition(builder_, level_ + 1);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // &(FULLTEXT | SPATIAL | INDEX | KEY), a lookahead that consumes nothing
    private static boolean table_constraint_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_constraint_1_0")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        // The _SECTION_AND_ section lets this lookahead be reported as a predicate rather than as
        // real tokens. It must be closed on every path, as exitErrorRecordingSection does below.
        enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
        r_ = table_constraint_1_0_0(builder_, level_ + 1);
        // Always rolls back, even on a match, so this lookahead consumes nothing and
        // index_definition starts at the same keyword. Only the boolean result survives.
        m_.rollbackTo();
        r_ = exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_AND_", null);
        return r_;
    }


    // MYSQL_FULLTEXT
    //| MYSQL_SPATIAL
    //| MYSQL_INDEX
    //| MYSQL_KEY
    private static boolean table_constraint_1_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_constraint_1_0_0")) return false;
        return table_constraint_1_0_0_0(builder_, level_ + 1);
    }


    // MYSQL_FULLTEXT
    //| MYSQL_SPATIAL
    //| MYSQL_INDEX
    //| MYSQL_KEY
    private static boolean table_constraint_1_0_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_constraint_1_0_0_0")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = consumeToken(builder_, MYSQL_FULLTEXT);
        if (!r_) r_ = consumeToken(builder_, MYSQL_SPATIAL);
        if (!r_) r_ = consumeToken(builder_, MYSQL_INDEX);
        if (!r_) r_ = consumeToken(builder_, MYSQL_KEY);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // table_constraint | column_definition, recovering at comma, paren or semicolon
    static boolean table_element(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_element")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
        r_ = table_constraint(builder_, level_ + 1);
        // Constraints are tried before column_definition. A keyword such as KEY or INDEX is taken
        // as a constraint first, and only falls back to a column when no constraint form matches.
        if (!r_) r_ = column_definition(builder_, level_ + 1);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        // The recover parser runs in exitErrorRecordingSection, after the marker is resolved, so
        // skipped tokens are not placed inside a rolled-back marker.
        r_ = exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
        return r_;
    }


    // LEFT_PAREN table_element table_element_list_2 RIGHT_PAREN
    static boolean table_element_list(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
        if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
        boolean r_ = false, p_ = false;
        Marker m_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        r_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
        // Pin point: once LEFT_PAREN is consumed, p_ stays true. Later failures are reported but
        // no longer roll back, and the method returns true through r_ || p_.
        p_ = r_;
        r_ = r_ && report_error_(builder_, table_element(builder_, level_ + 1));
        // report_error_ comes before "&& r_" so the remaining elements are still parsed after an
        // earlier failure. Swapping the operands would skip them.
        r_ = p_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && r_;
        r_ = p_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && r_;
        // The marker is kept whenever the pin was reached, so a partly parsed list stays in the
        // tree with its errors instead of vanishing.
        if (!r_ && !p_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
        return r_ || p_;
    }


    // table_element_list_2_0*
    private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
        // Remembers the offset so an iteration that succeeds without consuming input stops the
        // loop. Otherwise a zero-width match would loop forever.
        int c_ = builder_.getCurrentOffset();
        while (table_element_list_2_0(builder_, level_ + 1)) {
            int next_c_ = builder_.getCurrentOffset();
            if (c_ == next_c_) {
                empty_element_parsed_guard_(builder_, c_, "table_element_list_2");
                break;
            }
            c_ = next_c_;
        }
        return true;
    }


    // table_element_list_2_0_0
    private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
        return table_element_list_2_0_0(builder_, level_ + 1);
    }


    // COMMA table_element
    private static boolean table_element_list_2_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_element_list_2_0_0")) return false;
        boolean r_ = false, p_ = false;
        Marker m_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        r_ = consumeToken(builder_, MYSQL_COMMA);
        // Pinned on COMMA: after a comma, a missing or broken table_element still counts as
        // success, so the list loop continues and the error is reported at that element.
        p_ = r_;
        r_ = r_ && table_element(builder_, level_ + 1);
        if (!r_ && !p_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
        return r_ || p_;
    }


    //engine_option | default_charset_option | default_collate_option | other_table_option
    static boolean table_option(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_option")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = engine_option(builder_, level_ + 1);
        if (!r_) r_ = default_charset_option(builder_, level_ + 1);
        if (!r_) r_ = default_collate_option(builder_, level_ + 1);
        if (!r_) r_ = other_table_option(builder_, level_ + 1);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // table_option table_option_list_1
    static boolean table_option_list(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_option_list")) return false;
        boolean r_ = false, p_ = false;
        Marker m_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        r_ = table_option(builder_, level_ + 1);
        // Pinned after the first option. Later option failures keep the partial list instead of
        // rolling back.
        p_ = r_;
        r_ = r_ && table_option_list_1(builder_, level_ + 1);
        if (!r_ && !p_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
        return r_ || p_;
    }


    // table_option_list_1_0*
    private static boolean table_option_list_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_option_list_1")) return false;
        int c_ = builder_.getCurrentOffset();
        while (table_option_list_1_0(builder_, level_ + 1)) {
            int next_c_ = builder_.getCurrentOffset();
            if (c_ == next_c_) {
                empty_element_parsed_guard_(builder_, c_, "table_option_list_1");
                break;
            }
            c_ = next_c_;
        }
        return true;
    }


    // table_option_list_1_0_0
    private static boolean table_option_list_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_option_list_1_0")) return false;
        return table_option_list_1_0_0(builder_, level_ + 1);
    }


    // table_option_list_1_0_0_0 | table_option
    private static boolean table_option_list_1_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_option_list_1_0_0")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = table_option_list_1_0_0_0(builder_, level_ + 1);
        if (!r_) r_ = table_option(builder_, level_ + 1);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // COMMA table_option
    private static boolean table_option_list_1_0_0_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_option_list_1_0_0_0")) return false;
        boolean r_ = false, p_ = false;
        Marker m_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        r_ = consumeToken(builder_, MYSQL_COMMA);
        // Pinned on COMMA, as in table_element_list_2_0_0: a trailing comma without an option
        // still returns true and reports the gap.
        p_ = r_;
        r_ = r_ && table_option(builder_, level_ + 1);
        if (!r_ && !p_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
        return r_ || p_;
    }


    // PARTITION BY partition_by_option table_partitions_clause_3 table_partitions_clause_4 table_partitions_clause_5
    public static boolean table_partitions_clause(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_partitions_clause")) return false;
        if (!nextTokenIs(builder_, MYSQL_PARTITION)) return false;
        boolean r_ = false, p_ = false;
        Marker m_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // p_ takes the result of this call, so whether the clause is pinned depends only on how
        // consumeTokens treats PARTITION BY.
        r_ = consumeTokens(builder_, 1, MYSQL_PARTITION, MYSQL_BY);
        p_ = r_;
        r_ = r_ && report_error_(builder_, partition_by_option(builder_, level_ + 1));
        r_ = p_ && report_error_(builder_, table_partitions_clause_3(builder_, level_ + 1)) && r_;
        r_ = p_ && report_error_(builder_, table_partitions_clause_4(builder_, level_ + 1)) && r_;
        // No report_error_ here: table_partitions_clause_5 always returns true, so there is
        // nothing to report.
        r_ = p_ && table_partitions_clause_5(builder_, level_ + 1) && r_;
        if (!r_ && !p_) {
            m_.rollbackTo();
        } else {
            // When pinned, the node is completed as MYSQL_TABLE_PARTITIONS_CLAUSE even if a later
            // part failed, so errors land inside the clause.
            m_.done(MYSQL_TABLE_PARTITIONS_CLAUSE);
        }
        r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
        return r_ || p_;
    }


    // table_partitions_clause_3_0?
    private static boolean table_partitions_clause_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_partitions_clause_3")) return false;
        // Optional part: the result is ignored and true is always returned. A failed attempt rolls
        // itself back inside table_partitions_clause_3_0.
        table_partitions_clause_3_0(builder_, level_ + 1);
        return true;
    }


    // PARTITIONS NUMBER
    private static boolean table_partitions_clause_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_partitions_clause_3_0")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = consumeToken(builder_, MYSQL_PARTITIONS);
        r_ = r_ && parseNumber(builder_, level_ + 1);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // table_partitions_clause_4_0?
    private static boolean table_partitions_clause_4(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_partitions_clause_4")) return false;
        table_partitions_clause_4_0(builder_, level_ + 1);
        return true;
    }


    // SUBPARTITION BY subpartition_by_option table_partitions_clause_4_0_3
    private static boolean table_partitions_clause_4_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_partitions_clause_4_0")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        // Unlike PARTITION BY, this pair sits inside an optional, unpinned sequence. If anything
        // after it fails, the whole SUBPARTITION BY part is rolled back and the clause continues
        // without it.
        r_ = consumeTokens(builder_, 0, MYSQL_SUBPARTITION, MYSQL_BY);
        r_ = r_ && subpartition_by_option(builder_, level_ + 1);
        r_ = r_ && table_partitions_clause_4_0_3(builder_, level_ + 1);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // table_partitions_clause_4_0_3_0?
    private static boolean table_partitions_clause_4_0_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_partitions_clause_4_0_3")) return false;
        table_partitions_clause_4_0_3_0(builder_, level_ + 1);
        return true;
    }


    // SUBPARTITIONS NUMBER
    private static boolean table_partitions_clause_4_0_3_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_partitions_clause_4_0_3_0")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = consumeToken(builder_, MYSQL_SUBPARTITIONS);
        r_ = r_ && parseNumber(builder_, level_ + 1);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // table_partitions_clause_5_0?
    private static boolean table_partitions_clause_5(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_partitions_clause_5")) return false;
        table_partitions_clause_5_0(builder_, level_ + 1);
        return true;
    }


    // LEFT_PAREN partition_definition table_partitions_clause_5_0_2 RIGHT_PAREN
    private static boolean table_partitions_clause_5_0(PsiBuilder builder_, int level_) {
        // Not pinned, so a missing RIGHT_PAREN rolls back the whole parenthesized partition list,
        // leaving those tokens for the caller.
        if (!recursion_guard_(builder_, level_, "table_partitions_clause_5_0")) return false;
        boolean r_ = false;
        Marker m_ = builder_.mark();
        r_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
        r_ = r_ && partition_definition(builder_, level_ + 1);
        r_ = r_ && table_partitions_clause_5_0_2(builder_, level_ + 1);
        r_ = r_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
        if (!r_) {
            m_.rollbackTo();
        } else {
            m_.drop();
        }
        return r_;
    }


    // table_partitions_clause_5_0_2_0*
    private static boolean table_partitions_clause_5_0_2(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "table_partitions_clause_5_0_2")) return false;
        // Same zero-progress guard as the other repetition loops. It breaks after reporting
        // through empty_element_parsed_guard_.
        int c_ = builder_.getCurrentOffset();
        while (table_partitions_clause_5_0_2_0(builder_, level_ + 1)) {
            int next_c_ = builder_.getCurrentOffset();
            if (c_ == next_c_) {
                empty_element_parsed_guard_(builder_, c_, "table_partitions_clause_5_0_2");
                break;
            }
            c_ = next_c_;
        }
        return true;
    }

  // (COMMA partition_definition)
  private static boolean table_partitions_clause_5_0_2_0(PsiBuilder builder_, int level_) {
    // Every rule checks the nesting depth first and gives up with false when it is too deep.
    // Callees get level_ + 1.
    if (!recursion_guard_(builder_, level_, "table_partitions_clause_5_0_2_0")) return false;
    return table_partitions_clause_5_0_2_0_0(builder_, level_ + 1);
  }

  // COMMA partition_definition
  private static boolean table_partitions_clause_5_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partitions_clause_5_0_2_0_0")) return false;
    // Not pinned: if the comma matches but partition_definition fails, the rollback puts the comma
    // back. The caller's repetition can then end cleanly before it.
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean trigger_body(PsiBuilder builder_, int level_) {
    // Delegates to the procedural-language statement parser. The trigger body is any single PL
    // statement.
    return MysqlPlParsing.pl_statement(builder_, level_ + 1);
  }

  // INSERT
  //  |  UPDATE
  //  |  DELETE
  static boolean trigger_event(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Exactly one of the three keywords must follow, and nothing more is consumed.
    result_ = consumeToken(builder_, MYSQL_INSERT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_UPDATE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DELETE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<enter_section_>> ON sql_table_reference
  static boolean trigger_on_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_on_clause")) return false;
    // Cheap look-ahead. Without ON there is nothing to parse, and no error section is entered.
    if (!nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ON);
    // Pin on ON: once ON is consumed, a missing or broken table reference no longer rolls back.
    // The marker is kept and the clause counts as present.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned clause reports success to its caller even when the reference failed. The error is
    // left to exitErrorRecordingSection and is not surfaced through the return value.
    return result_ || pinned_;
  }

  // BEFORE
  //  |  AFTER
  static boolean trigger_time(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_time")) return false;
    // Fast rejection on the next token, before any marker or section is opened.
    if (!nextTokenIs(builder_, MYSQL_AFTER) && !nextTokenIs(builder_, MYSQL_BEFORE)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_BEFORE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_AFTER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SERIAL
  //  |  type_element_1
  //  |  type_element_2
  //  |  BOOLEAN
  //  |  BOOL
  //  |  type_element_5
  //  |  type_element_6
  //  |  DATETIME
  //  |  DATE
  //  |  TIMESTAMP
  //  |  TIME
  //  |  type_element_11
  //  |  type_element_12
  //  |  type_element_13
  //  |  type_element_14
  //  |  TINYBLOB
  //  |  MEDIUMBLOB
  //  |  LONGBLOB
  //  |  type_element_18
  //  |  GEOMETRYCOLLECTION
  //  |  POINT
  //  |  LINESTRING
  //  |  POLYGON
  //  |  MULTIPOINT
  //  |  MULTILINESTRING
  //  |  MULTIPOLYGON
  //  |  GEOMETRY
  public static boolean type_element(PsiBuilder builder_, int level_) {

    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    // One marker covers every alternative. The first one that matches wins, and only then does the
    // consumed text become a MYSQL_TYPE_ELEMENT node.
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // "<type element>" names what was expected if no alternative matches. Nested sections pass
    // null and take no name of their own.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type element>");
    result_ = consumeToken(builder_, MYSQL_SERIAL);
    if (!result_) result_ = type_element_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_BOOLEAN);
    if (!result_) result_ = consumeToken(builder_, MYSQL_BOOL);
    if (!result_) result_ = type_element_5(builder_, level_ + 1);
    if (!result_) result_ = type_element_6(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DATETIME);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DATE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TIMESTAMP);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TIME);
    if (!result_) result_ = type_element_11(builder_, level_ + 1);
    if (!result_) result_ = type_element_12(builder_, level_ + 1);
    if (!result_) result_ = type_element_13(builder_, level_ + 1);
    if (!result_) result_ = type_element_14(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TINYBLOB);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MEDIUMBLOB);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LONGBLOB);
    if (!result_) result_ = type_element_18(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_GEOMETRYCOLLECTION);
    if (!result_) result_ = consumeToken(builder_, MYSQL_POINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LINESTRING);
    if (!result_) result_ = consumeToken(builder_, MYSQL_POLYGON);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MULTIPOINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MULTILINESTRING);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MULTIPOLYGON);
    if (!result_) result_ = consumeToken(builder_, MYSQL_GEOMETRY);
    // A failed type rolls back fully, so no partial node or consumed token is left behind for the
    // caller.
    if (result_) {
      marker_.done(MYSQL_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // Passing false for pinned: type_element itself never commits on a partial match. Only its
    // sub-rules pin.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // BIT length_definition_opt
  private static boolean type_element_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_BIT);
    // BIT pins the branch. Whatever follows is parsed as its optional length, never as another
    // type.
    pinned_ = result_;
    result_ = result_ && type_element_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition_opt
  private static boolean type_element_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_1_1")) return false;
    // The optional's result is ignored, and this always returns true: a missing length is fine.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // type_element_2_0 <<enter_section_>> type_element_2_1 signed_zerofill type_element_2_3
  private static boolean type_element_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_2_0(builder_, level_ + 1);
    // The integer keyword pins everything after it, so later failures are reported here rather
    // than backtracking into other type alternatives.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_2_1(builder_, level_ + 1));
    // The operand order matters: result_ comes last, so signed_zerofill is still parsed after a
    // bad length once the integer keyword has pinned the rule. Parsing moves on past the error
    // instead of stopping, and report_error_ records any failure here.
    result_ = pinned_ && report_error_(builder_, signed_zerofill(builder_, level_ + 1)) && result_;
    // Same ordering as the line above. The optional SERIAL DEFAULT VALUE tail is still tried even
    // when an earlier part failed.
    result_ = pinned_ && type_element_2_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // type_element_2_0_0
  private static boolean type_element_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2_0")) return false;
    return type_element_2_0_0(builder_, level_ + 1);
  }

  // TINYINT
  //  |  SMALLINT
  //  |  MEDIUMINT
  //  |  INTEGER
  //  |  INT
  //  |  BIGINT
  private static boolean type_element_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_TINYINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SMALLINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MEDIUMINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_INTEGER);
    if (!result_) result_ = consumeToken(builder_, MYSQL_INT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_BIGINT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition_opt
  private static boolean type_element_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2_1")) return false;
    // Always true: the length after an integer keyword is optional.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // type_element_2_3_0_opt
  private static boolean type_element_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2_3")) return false;
    // Always true. SERIAL DEFAULT VALUE may be absent.
    type_element_2_3_0(builder_, level_ + 1);
    return true;
  }

  // <<enter_section_>> SERIAL DEFAULT VALUE
  private static boolean type_element_2_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 1 is the pin position. Once SERIAL is matched, the clause is treated as committed even
    // if DEFAULT VALUE does not follow.
    result_ = consumeTokens(builder_, 1, MYSQL_SERIAL, MYSQL_DEFAULT, MYSQL_VALUE);
    // pinned_ copies result_, so this rule keeps its marker whenever consumeTokens reports a
    // match, and rolls back otherwise.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // type_element_5_0 <<enter_section_>> type_element_5_1 signed_zerofill
  private static boolean type_element_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_5_0(builder_, level_ + 1);
    // The FLOAT, DECIMAL, DEC, NUMERIC or FIXED keyword pins the rest of the rule.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_5_1(builder_, level_ + 1));
    // Unlike type_element_2, signed_zerofill is not wrapped in report_error_ here. A failure only
    // lowers result_, and the rule still returns true through pinned_.
    result_ = pinned_ && signed_zerofill(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // type_element_5_0_0
  private static boolean type_element_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_5_0")) return false;
    return type_element_5_0_0(builder_, level_ + 1);
  }

  // FLOAT
  //  |  DECIMAL
  //  |  DEC
  //  |  NUMERIC
  //  |  FIXED
  private static boolean type_element_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_5_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_FLOAT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DECIMAL);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DEC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_NUMERIC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_FIXED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // scale_and_opt_precision_opt
  private static boolean type_element_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_5_1")) return false;
    // Always true. Both scale and precision are optional after FLOAT, DECIMAL and the like.
    scale_and_opt_precision(builder_, level_ + 1);
    return true;
  }

  // type_element_6_0 <<enter_section_>> type_element_6_1 signed_zerofill
  private static boolean type_element_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_6_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_6_1(builder_, level_ + 1));
    // Same shape as type_element_5: the part after scale_and_precision is evaluated only once the
    // keyword has pinned the rule.
    result_ = pinned_ && signed_zerofill(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // type_element_6_0_0
  private static boolean type_element_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6_0")) return false;
    return type_element_6_0_0(builder_, level_ + 1);
  }

  // type_element_6_0_0_0
  //  |  REAL
  private static boolean type_element_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_element_6_0_0_0(builder_, level_ + 1);
    // REAL is tried only when the DOUBLE branch did not match at all.
    if (!result_) result_ = consumeToken(builder_, MYSQL_REAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<enter_section_>> DOUBLE type_element_6_0_0_0_1_opt
  private static boolean type_element_6_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6_0_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DOUBLE pins this branch. After it, the REAL alternative in the caller is no longer tried.
    result_ = consumeToken(builder_, MYSQL_DOUBLE);
    pinned_ = result_;
    result_ = result_ && type_element_6_0_0_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PRECISION
  private static boolean type_element_6_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6_0_0_0_1")) return false;
    // PRECISION after DOUBLE is optional, so this always succeeds.
    consumeToken(builder_, MYSQL_PRECISION);
    return true;
  }

  // scale_and_precision_opt
  private static boolean type_element_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6_1")) return false;
    // Always true: the scale and precision after DOUBLE or REAL are optional.
    scale_and_precision(builder_, level_ + 1);
    return true;
  }

  // YEAR type_element_11_1_0_opt
  private static boolean type_element_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_YEAR);
    pinned_ = result_;
    result_ = result_ && type_element_11_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // type_element_11_1_0
  private static boolean type_element_11_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_11_1")) return false;
    // The YEAR suffix is optional. Its result is dropped and this always succeeds.
    type_element_11_1_0(builder_, level_ + 1);
    return true;
  }
  // LEFT_PAREN ("2" | "4") RIGHT_PAREN
  private static boolean type_element_11_1_0(PsiBuilder builder_, int level_) {
    // Depth guard: past the limit this rule fails without consuming anything, which stops runaway
    // recursion on malformed input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    // Pins on the opening parenthesis. From here on the rule counts as matched even if the digit
    // or the closing parenthesis is missing, so the partial tree is kept and errors are reported
    // instead of backtracking.
    pinned_ = result_;
    // report_error_ records a failure of the digit but lets parsing go on, so the closing
    // parenthesis is still tried after a bad or missing digit.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_11_1_0_1(builder_, level_ + 1));
    // pinned_ comes first so the closing parenthesis is only looked for after an opening one.
    // result_ comes last so the token is still consumed when the digit failed.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    // The marker is rolled back only when nothing was pinned. Once pinned, the consumed tokens
    // stay even on failure.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    // Returns true whenever pinned, so callers treat "(" followed by junk as this alternative and
    // do not try others.
    return result_ || pinned_;
  }

  // ("2" | "4")
  private static boolean type_element_11_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1_0_1")) return false;
    return type_element_11_1_0_1_0(builder_, level_ + 1);
  }

  // "2"
  //                                   | "4"
  private static boolean type_element_11_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Matched by token text rather than token type, so only the literal 2 or 4 is accepted here.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "2");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "4");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // type_element_char (BINARY | BYTE)? charset_clause? collate_clause?
  private static boolean type_element_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_char(builder_, level_ + 1);
    // Pins on the character type itself. A bad BINARY/BYTE or charset part after it is reported,
    // but the rule does not fall back.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_12_1(builder_, level_ + 1));
    // Each optional part is attempted even when an earlier one failed, because result_ is and-ed
    // last.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_12_2(builder_, level_ + 1)) && result_;
    // The last step has no report_error_ wrapper. As an optional it always returns true, so only
    // the depth guard could make it fail.
    result_ = pinned_ && type_element_12_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (BINARY | BYTE)?
  private static boolean type_element_12_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_1")) return false;
    // The optional keyword's result is ignored, so this step always succeeds and consumes at most
    // one token.
    type_element_12_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_12_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_1_0")) return false;
    return type_element_12_1_0_0(builder_, level_ + 1);
  }

  // BINARY | BYTE
  private static boolean type_element_12_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BINARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BYTE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // charset_clause?
  private static boolean type_element_12_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_2")) return false;
    // Optional clause: any match is kept, and a miss consumes nothing, so the step always returns
    // true.
    charset_clause(builder_, level_ + 1);
    return true;
  }

  // collate_clause?
  private static boolean type_element_12_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_3")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // BINARY length_definition?
  private static boolean type_element_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BINARY);
    // Pins on BINARY, so a bare BINARY with no length is still a complete match.
    pinned_ = result_;
    result_ = result_ && type_element_13_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_13_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_13_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // VARBINARY length_definition
  private static boolean type_element_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_VARBINARY);
    // Pins on VARBINARY. A missing length_definition is then an error inside this rule rather than
    // a reason to try other types.
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BLOB length_definition?
  private static boolean type_element_18(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_18")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BLOB);
    pinned_ = result_;
    result_ = result_ && type_element_18_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_18_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_18_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // general_type_element_char | NCHAR (VARYING)? length_definition? | (ENUM | SET) simple_expression
  static boolean type_element_char(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tried first, so any prefix it shares with NCHAR or ENUM/SET is claimed here.
    result_ = general_type_element_char(builder_, level_ + 1);
    if (!result_) result_ = type_element_char_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_char_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NCHAR (VARYING)? length_definition?
  private static boolean type_element_char_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_NCHAR);
    // Pins on NCHAR, so NCHAR with neither VARYING nor a length is valid.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_char_1_1(builder_, level_ + 1));
    result_ = pinned_ && type_element_char_1_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (VARYING)?
  private static boolean type_element_char_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_VARYING);
    return true;
  }

  // length_definition?
  private static boolean type_element_char_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // (ENUM | SET) simple_expression
  private static boolean type_element_char_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_char_2_0(builder_, level_ + 1);
    // Pins on the ENUM or SET keyword. A missing value list is then reported as an error of this
    // rule, not a fallback.
    pinned_ = result_;
    // The numeric argument is passed through unchanged to the expression parser.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 3);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ENUM | SET
  private static boolean type_element_char_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_2_0")) return false;
    return type_element_char_2_0_0(builder_, level_ + 1);
  }

  // ENUM | SET
  private static boolean type_element_char_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ENUM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SET);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (CHARACTER|CHAR) (VARYING)? length_definition? | VARCHAR length_definition | TINYTEXT | MEDIUMTEXT | LONGTEXT | LONG | TEXT length_definition?
  static boolean type_element_national(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CHARACTER/CHAR with optional parts is tried before VARCHAR. Each alternative starts with a
    // distinct keyword token.
    result_ = type_element_national_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_national_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TINYTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MEDIUMTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LONGTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LONG);
    if (!result_) result_ = type_element_national_6(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (CHARACTER|CHAR) (VARYING)? length_definition?
  private static boolean type_element_national_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_national_0_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_national_0_1(builder_, level_ + 1));
    result_ = pinned_ && type_element_national_0_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (CHARACTER|CHAR)
  private static boolean type_element_national_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_0")) return false;
    return type_element_national_0_0_0(builder_, level_ + 1);
  }

  // CHARACTER|CHAR
  private static boolean type_element_national_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CHARACTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CHAR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (VARYING)?
  private static boolean type_element_national_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_VARYING);
    return true;
  }

  // length_definition?
  private static boolean type_element_national_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // VARCHAR length_definition
  private static boolean type_element_national_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_VARCHAR);
    pinned_ = result_;
    // Unlike CHAR, VARCHAR requires a length. It is pinned on VARCHAR, so VARCHAR alone gives an
    // error rather than a non-match.
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TEXT length_definition?
  private static boolean type_element_national_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TEXT);
    pinned_ = result_;
    result_ = result_ && type_element_national_6_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_national_6_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_6_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // constraint_name UNIQUE !(FULLTEXT | SPATIAL) index_definition
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // Quick lookahead exit. The rule is skipped without creating a marker when the next token is
    // neither CONSTRAINT nor UNIQUE. UNIQUE is admitted here, so a definition that starts straight
    // with UNIQUE passes this check.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CONSTRAINT) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_UNIQUE) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<unique constraint definition>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The label given here names the expected construct in error messages produced while this
    // section is open.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
                                                      "<unique constraint definition>");
    // No pin yet. If the constraint name parses but UNIQUE does not follow, the whole attempt is
    // rolled back so other definitions can be tried.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_UNIQUE);
    // Pins only after both the name and UNIQUE, so CONSTRAINT x followed by some other keyword is
    // not claimed by this rule.
    pinned_ = result_;
    // When FULLTEXT or SPATIAL follows UNIQUE, this check fails and index_definition is never
    // called. Being pinned, the node is still built and the rule still returns true.
    result_ = result_ && unique_constraint_definition_2(builder_, level_ + 1);
    result_ = result_ && index_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Unlike the helper rules, a match or a pinned partial match is closed as a
      // UNIQUE_CONSTRAINT_DEFINITION node rather than dropped.
      marker_.done(MYSQL_UNIQUE_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !(FULLTEXT | SPATIAL)
  private static boolean unique_constraint_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: succeeds exactly when neither FULLTEXT nor SPATIAL comes next.
    result_ = !unique_constraint_definition_2_0(builder_, level_ + 1);
    // Always rolled back, so this check never consumes input whatever the outcome.
    marker_.rollbackTo();
    // Passes pinned as false, so the section never counts as pinned.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false,
                                                               "_SECTION_NOT_", null);
    return result_;
  }

  // FULLTEXT | SPATIAL
  private static boolean unique_constraint_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition_2_0")) return false;
    return unique_constraint_definition_2_0_0(builder_, level_ + 1);
  }

  // FULLTEXT | SPATIAL
  private static boolean unique_constraint_definition_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FULLTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SPATIAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UPGRADE DATA DIRECTORY NAME
  public static boolean upgrade_data_directory_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "upgrade_data_directory_option")) return false;
    // Cheap check on the first token before creating a marker. Any other token fails without
    // touching the builder.
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_UPGRADE)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All four keywords must follow in order. On any mismatch the marker rolls back, so no partial
    // consumption remains.
    result_ = consumeTokens(builder_, 0, MysqlTypes.MYSQL_UPGRADE, MysqlTypes.MYSQL_DATA, MysqlTypes.MYSQL_DIRECTORY, MysqlTypes.MYSQL_NAME);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_UPGRADE_DATA_DIRECTORY_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // user_specification
  public static boolean user_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The "<user definition>" label is what error messages name when no user specification is
    // found here.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<user definition>");
    result_ = user_specification(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_USER_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // pinned is false for this rule, so a failed user_specification returns false after the
    // section records the expectation.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // IDENTIFIED (BY PASSWORD? string | WITH identifier (AS string)?)
  public static boolean user_identified_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_identified_clause")) return false;
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_IDENTIFIED)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_IDENTIFIED);
    // Pinned on IDENTIFIED, so a bare "IDENTIFIED" with no BY or WITH still produces a
    // MYSQL_USER_IDENTIFIED_CLAUSE node with an error, instead of being rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && user_identified_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_USER_IDENTIFIED_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned keeps callers from backtracking over the consumed IDENTIFIED
    // token.
    return result_ || pinned_;
  }

  // BY PASSWORD? string | WITH identifier (AS string)?
  private static boolean user_identified_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_identified_clause_1")) return false;
    boolean result_ = false;
    result_ = user_identified_clause_1_0(builder_, level_ + 1);
    return result_;
  }

  // BY PASSWORD? string | WITH identifier (AS string)?
  private static boolean user_identified_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_identified_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = user_identified_clause_1_0_0(builder_, level_ + 1);
    // BY is tried first, then WITH. The two start with different keywords, so at most one branch
    // can match.
    if (!result_) result_ = user_identified_clause_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BY PASSWORD? string
  private static boolean user_identified_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_identified_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_BY);
    // PASSWORD is optional, so "BY 'x'" and "BY PASSWORD 'x'" both reach parseString.
    result_ = result_ && user_identified_clause_1_0_0_1(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PASSWORD?
  private static boolean user_identified_clause_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_identified_clause_1_0_0_1")) return false;
    consumeToken(builder_, MysqlTypes.MYSQL_PASSWORD);
    return true;
  }

  // WITH identifier (AS string)?
  private static boolean user_identified_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_identified_clause_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_WITH);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    // The AS clause is optional and its wrapper always returns true. "WITH plugin" alone is
    // complete.
    result_ = result_ && user_identified_clause_1_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (AS string)?
  private static boolean user_identified_clause_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_identified_clause_1_0_1_2")) return false;
    user_identified_clause_1_0_1_2_0(builder_, level_ + 1);
    return true;
  }

  // AS string
  private static boolean user_identified_clause_1_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_identified_clause_1_0_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_AS);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // user_reference user_identified_clause?
  static boolean user_specification(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_specification")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A user specification needs a user reference. The identified clause after it is optional.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    result_ = result_ && user_specification_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // user_identified_clause?
  private static boolean user_specification_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_specification_1")) return false;
    // The result is ignored: no IDENTIFIED clause is fine, and a pinned partial clause has already
    // reported its own error.
    user_identified_clause(builder_, level_ + 1);
    return true;
  }

  // user_specification (',' user_specification)*
  static boolean user_specification_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_specification_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = user_specification(builder_, level_ + 1);
    // Pinned on the first user specification. Later list failures are kept and reported, and the
    // rule still returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && user_specification_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // drop rather than done: this rule builds no node of its own, so its children attach
      // directly to the caller's node.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' user_specification)*
  private static boolean user_specification_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_specification_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!user_specification_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without consuming input, the loop would never end. The guard
      // reports it and stops. A matched comma always advances the offset, so this only triggers on
      // an empty match.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "user_specification_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' user_specification)
  private static boolean user_specification_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_specification_list_1_0")) return false;
    boolean result_ = false;
    result_ = user_specification_list_1_0_0(builder_, level_ + 1);
    return result_;
  }

  // ',' user_specification
  private static boolean user_specification_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_specification_list_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    // Pinned on the comma, so "a, " followed by a bad user keeps the comma and reports the missing
    // user. The list loop then goes on rather than dropping the trailing part.
    pinned_ = result_; // pin = ','
    result_ = result_ && user_specification(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // '(' maxvalue_or_value (',' maxvalue_or_value)* ')'
  static boolean value_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_list")) return false;
    // Checks for '(' up front so a missing list fails before any marker or error section is
    // opened.
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // The first value is required, and a failure there is reported while parsing continues.
    result_ = result_ && report_error_(builder_, maxvalue_or_value(builder_, level_ + 1));
    // From here each step is guarded by pinned_ rather than result_, so the remaining values and
    // the closing paren are still parsed after a bad element. report_error_ records the failure
    // and parsing continues. Example: "(1, , 3)" still consumes "3" and ")".
    result_ = pinned_ && report_error_(builder_, value_list_2(builder_, level_ + 1)) && result_;
    // A missing ')' leaves result_ false, but since the rule is pinned the consumed tokens are
    // kept and the caller still gets true.
    result_ = pinned_ && consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' maxvalue_or_value)*
  private static boolean value_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!value_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same no-progress guard as in user_specification_list_1: stop if an iteration succeeded
      // without moving the offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "value_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' maxvalue_or_value)
  private static boolean value_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_list_2_0")) return false;
    boolean result_ = false;
    result_ = value_list_2_0_0(builder_, level_ + 1);
    return result_;
  }

  // ',' maxvalue_or_value
  private static boolean value_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    pinned_ = result_; // pin = ','
    result_ = result_ && maxvalue_or_value(builder_, level_ + 1);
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
  // ALGORITHM '=' (UNDEFINED | MERGE | TEMPTABLE)
  public static boolean view_algorithm_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_algorithm_option")) return false;
    // Checks for ALGORITHM first so the option can be skipped cheaply when absent.
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_ALGORITHM)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_ALGORITHM);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    result_ = result_ && view_algorithm_option_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_VIEW_ALGORITHM_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (UNDEFINED | MERGE | TEMPTABLE)
  private static boolean view_algorithm_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_algorithm_option_2")) return false;
    boolean result_ = false;
    result_ = view_algorithm_option_2_0(builder_, level_ + 1);
    return result_;
  }

  // UNDEFINED | MERGE | TEMPTABLE
  private static boolean view_algorithm_option_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_algorithm_option_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Exactly one of the three keywords must follow '='. Anything else rolls back the whole
    // option.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_UNDEFINED);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_MERGE);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_TEMPTABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // view_algorithm_option? definer_clause? sql_security_clause? VIEW table_reference column_alias_list? AS query_expression (WITH (CASCADED | LOCAL)? CHECK OPTION)?
  static boolean view_definition_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_definition_tail")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // These three leading clauses are optional and always return true. Their order before VIEW is
    // fixed.
    result_ = view_definition_tail_0(builder_, level_ + 1);
    result_ = result_ && view_definition_tail_1(builder_, level_ + 1);
    result_ = result_ && view_definition_tail_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_VIEW);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pin after the fifth element (the table reference). If anything up to and including VIEW plus
    // the table name fails, the whole tail rolls back and returns false. Past this point the tail
    // commits and errors are reported in place.
    pinned_ = result_; // pin = 5
    // Once pinned, a missing AS or query expression is reported as an error rather than undoing
    // the tail.
    result_ = result_ && report_error_(builder_, view_definition_tail_5(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MysqlTypes.MYSQL_AS)) && result_;
    result_ = pinned_ && report_error_(builder_, MysqlDmlParsing.query_expression(builder_, level_ + 1)) && result_;
    // view_definition_tail_8 always returns true, so it needs no report_error_ wrapper. It only
    // fails here when pinned_ is false, and pinned_ is true on this path.
    result_ = pinned_ && view_definition_tail_8(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // view_algorithm_option?
  private static boolean view_definition_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_definition_tail_0")) return false;
    view_algorithm_option(builder_, level_ + 1);
    return true;
  }

  // definer_clause?
  private static boolean view_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_definition_tail_1")) return false;
    definer_clause(builder_, level_ + 1);
    return true;
  }

  // sql_security_clause?
  private static boolean view_definition_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_definition_tail_2")) return false;
    sql_security_clause(builder_, level_ + 1);
    return true;
  }

  // column_alias_list?
  private static boolean view_definition_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_definition_tail_5")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // (WITH (CASCADED | LOCAL)? CHECK OPTION)?
  private static boolean view_definition_tail_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_definition_tail_8")) return false;
    view_definition_tail_8_0(builder_, level_ + 1);
    return true;
  }

  // WITH (CASCADED | LOCAL)? CHECK OPTION
  private static boolean view_definition_tail_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_definition_tail_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_WITH);
    result_ = result_ && view_definition_tail_8_0_1(builder_, level_ + 1);
    // CHECK and OPTION must both follow. Otherwise the whole WITH ... clause rolls back, and the
    // tail continues without it.
    result_ = result_ && consumeTokens(builder_, 0, MysqlTypes.MYSQL_CHECK, MysqlTypes.MYSQL_OPTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (CASCADED | LOCAL)?
  private static boolean view_definition_tail_8_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_definition_tail_8_0_1")) return false;
    view_definition_tail_8_0_1_0(builder_, level_ + 1);
    return true;
  }

  // CASCADED | LOCAL
  private static boolean view_definition_tail_8_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_definition_tail_8_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_CASCADED);
    // CASCADED is tried before LOCAL. Neither is required, so "WITH CHECK OPTION" also matches.
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_LOCAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
