package com.intellij.sql.dialects.hsqldb;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;

/**
 * Parsing rules for HSQLDB DDL fragments. Every method returns false without moving when its rule
 * does not start at the current token, and each begins with recursion_guard_, which gives up when
 * nesting gets too deep.
 */
public class HsqlDdlParsing
{
  /**
   * Recovery used by table_element: on a broken element, tokens are skipped until a comma,
   * parenthesis or semicolon, so the rest of the list can still be parsed.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser()
  {
    @Override
    public boolean parse(PsiBuilder builder_, int level_)
    {
      return HsqlGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  /**
   * SPECIFIC (ROUTINE | FUNCTION | PROCEDURE) identifier. SPECIFIC is the pin: once it is
   * consumed, an HSQL_SPECIFIC_REF_CLAUSE node is built and true is returned even if the rest is
   * missing, so the error stays inside this node.
   */
  public static boolean specific_ref_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "specific_ref_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_SPECIFIC)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_SPECIFIC);
    pinned_ = result_;
    // report_error_ reports a missing routine kind here without stopping the parse, so the
    // identifier after it is still tried.
    result_ = result_ && report_error_(builder_, specific_ref_clause_1(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so the identifier is parsed whenever SPECIFIC was
    // consumed, even if the routine kind failed.
    result_ = pinned_ && parseIdentifier(builder_, level_ + 1) && result_;
    // The marker is rolled back only when nothing was consumed. After the pin, a partial clause is
    // kept as a node.
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_SPECIFIC_REF_CLAUSE);
    }
    // The "|| pinned_" makes a partial clause count as a match, so callers do not try other
    // alternatives over tokens already consumed.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  private static boolean specific_ref_clause_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "specific_ref_clause_1")) return false;
    boolean result_ = false;
    result_ = specific_ref_clause_1_0(builder_, level_ + 1);
    return result_;
  }

  /**
   * Exactly one of ROUTINE, FUNCTION or PROCEDURE. On no match the marker rolls back, so the
   * position is unchanged.
   */
  private static boolean specific_ref_clause_1_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "specific_ref_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_ROUTINE);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_FUNCTION);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_PROCEDURE);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  // check_constraint_definition | unique_constraint_definition | primary_key_definition |
  //                              foreign_key_definition
  static boolean table_constraint(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = check_constraint_definition(builder_, level_ + 1);
    if(!result_)
    {
      result_ = unique_constraint_definition(builder_, level_ + 1);
    }
    if(!result_)
    {
      result_ = primary_key_definition(builder_, level_ + 1);
    }
    if(!result_)
    {
      result_ = foreign_key_definition(builder_, level_ + 1);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  // table_constraint | create_table_like_clause | column_definition
  static boolean table_element(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    result_ = table_constraint(builder_, level_ + 1);
    if(!result_)
    {
      result_ = create_table_like_clause(builder_, level_ + 1);
    }
    if(!result_)
    {
      result_ = column_definition(builder_, level_ + 1);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  // '(' table_element (',' table_element)* ')'
  static boolean table_element_list(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_element_list")) return false;
    if(!nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  /**
   * Zero or more ", table_element" pairs, so this always returns true.
   */
  private static boolean table_element_list_2(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true)
    {
      if(!table_element_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops when an iteration consumed nothing. Without this check, a success that does not
      // advance would loop forever.
      if(offset_ == next_offset_)
      {
        empty_element_parsed_guard_(builder_, offset_, "table_element_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false;
    result_ = table_element_list_2_0_0(builder_, level_ + 1);
    return result_;
  }

  private static boolean table_element_list_2_0_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_element_list_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma pins the pair: after ",", a bad element is reported but the loop goes on, and
    // recovery resyncs at the next separator.
    result_ = consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && table_element(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  /**
   * ON COMMIT (DELETE | PRESERVE) ROWS. After ON COMMIT, a missing choice or ROWS is reported
   * without rejecting the clause. No node of its own is built: the marker is dropped.
   */
  static boolean table_option_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_option_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, HSQL_ON, HSQL_COMMIT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_option_clause_2(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, HSQL_ROWS) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  private static boolean table_option_clause_2(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_option_clause_2")) return false;
    boolean result_ = false;
    result_ = table_option_clause_2_0(builder_, level_ + 1);
    return result_;
  }

  private static boolean table_option_clause_2_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_option_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_DELETE);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_PRESERVE);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Accepts only YEAR, MONTH, DAY, HOUR and MINUTE. Any other token fails and leaves the position
   * unchanged.
   */
  static boolean time_field(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "time_field")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_YEAR);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_MONTH);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_DAY);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_HOUR);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_MINUTE);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * BEFORE trigger_reference. BEFORE pins the HSQL_TRIGGER_BEFORE_CLAUSE node, so a missing
   * trigger name still yields the node plus an error.
   */
  public static boolean trigger_before_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_before_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_BEFORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_BEFORE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_TRIGGER_BEFORE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  // ([QUEUE number] [NOWAIT] CALL string) | pl_statement
  static boolean trigger_body_statement(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_body_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = trigger_body_statement_0(builder_, level_ + 1);
    if(!result_)
    {
      result_ = HsqlPlParsing.pl_statement(builder_, level_ + 1);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  // [QUEUE number] [NOWAIT] CALL string
  private static boolean trigger_body_statement_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_body_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = trigger_body_statement_0_0(builder_, level_ + 1);
    result_ = result_ && trigger_body_statement_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_CALL);
    result_ = result_ && parseString(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  // [QUEUE number]
  private static boolean trigger_body_statement_0_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_body_statement_0_0")) return false;
    trigger_body_statement_0_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean trigger_body_statement_0_0_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_body_statement_0_0_0")) return false;
    boolean result_ = false;
    result_ = trigger_body_statement_0_0_0_0(builder_, level_ + 1);
    return result_;
  }

  /**
   * QUEUE must be followed by a number. Otherwise both tokens roll back and the optional part is
   * treated as absent.
   */
  private static boolean trigger_body_statement_0_0_0_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_body_statement_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_QUEUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  // NOWAIT?
  private static boolean trigger_body_statement_0_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_body_statement_0_1")) return false;
    consumeToken(builder_, HSQL_NOWAIT);
    return true;
  }

  /**
   * ON table_reference. ON is the pin. The marker is dropped, so no separate node wraps the
   * clause.
   */
  static boolean trigger_on_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_on_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_ON);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  /**
   * REFERENCING followed by one or more variable definitions, in an
   * HSQL_TRIGGER_REFERENCING_CLAUSE node. After REFERENCING, an empty list is kept as a partial
   * clause.
   */
  public static boolean trigger_referencing_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_referencing_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_REFERENCING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_REFERENCING);
    pinned_ = result_;
    result_ = result_ && trigger_referencing_clause_1(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_TRIGGER_REFERENCING_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  /**
   * The first definition is required. The rest repeat until one fails or consumes nothing. If the
   * first fails, the whole list rolls back.
   */
  private static boolean trigger_referencing_clause_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_referencing_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = trigger_variable_definition(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while(true)
    {
      if(!result_) break;
      if(!trigger_variable_definition(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_)
      {
        empty_element_parsed_guard_(builder_, offset_, "trigger_referencing_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  public static boolean trigger_variable_definition(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_variable_definition")) return false;
    // Quick reject when the next token is neither NEW nor OLD. The "<trigger variable definition>"
    // text names what was expected for error reporting.
    if(!nextTokenIs(builder_, HSQL_NEW) && !nextTokenIs(builder_, HSQL_OLD) && replaceVariants(builder_, 2, "<trigger variable definition>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<trigger variable definition>");
    result_ = trigger_variable_definition_0(builder_, level_ + 1);
    result_ = result_ && trigger_variable_definition_1(builder_, level_ + 1);
    result_ = result_ && trigger_variable_definition_2(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    // Not pinned: the node is built only for a complete (OLD | NEW) ... identifier sequence.
    // Anything shorter rolls back entirely.
    if(result_)
    {
      marker_.done(HSQL_VARIABLE_DEFINITION);
    }
    else
    {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean trigger_variable_definition_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_variable_definition_0")) return false;
    boolean result_ = false;
    result_ = trigger_variable_definition_0_0(builder_, level_ + 1);
    return result_;
  }

  private static boolean trigger_variable_definition_0_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_variable_definition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_OLD);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_NEW);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  // optional trigger_variable_definition_1_0
  private static boolean trigger_variable_definition_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "trigger_variable_definition_1")) return false;
    trigger_variable_definition_1_0(builder_, level_ + 1);
    return true;
  }

}
