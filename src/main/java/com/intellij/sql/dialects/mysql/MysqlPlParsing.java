/*
 * Parses MySQL stored routines. CREATE PROCEDURE and CREATE FUNCTION share create_routine_, which
 * reads the header, the parameters and the characteristics, then one body statement through
 * pl_statement. pl_statement tries its alternatives in a fixed order. Block, IF and WHILE bodies
 * lead back into it through statement_list and block_statement_item, so nesting is recursive and
 * bounded by recursion_guard_. Several rules pin on their first keyword: once that keyword is
 * consumed, the node is completed even when later parts are missing, and those gaps are recorded
 * as errors instead of being rolled back.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/** MySQL stored routines: CREATE PROCEDURE / FUNCTION, their characteristics and body statements. */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class MysqlPlParsing {

  /* ********************************************************** */
  // CREATE definer_clause? PROCEDURE procedure_reference parameter_list routine_characteristic* pl_statement
  public static boolean create_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_procedure_statement")) return false;
    // Delegates to create_routine_. The kind token selects the keyword to expect, the reference
    // type and the node type.
    return create_routine_(builder_, level_ + 1, MYSQL_PROCEDURE);
  }

  /* ********************************************************** */
  // CREATE definer_clause? FUNCTION function_reference parameter_list RETURNS type_element routine_characteristic* pl_statement
  public static boolean create_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_statement")) return false;
    // MYSQL_FUNCTION also makes create_routine_ parse a function reference and the RETURNS
    // type_element part.
    return create_routine_(builder_, level_ + 1, MYSQL_FUNCTION);
  }

  // both routine statements, pinned on PROCEDURE / FUNCTION
  private static boolean create_routine_(PsiBuilder builder_, int level_, IElementType kind_) {
    if (!recursion_guard_(builder_, level_, "create_routine_")) return false;
    // Cheap look-ahead: without CREATE the rule fails before it creates a marker or an error
    // section.
    if (!nextTokenIs(builder_, MYSQL_CREATE)) return false;
    boolean function_ = kind_ == MYSQL_FUNCTION;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CREATE);
    // The definer clause is optional, so its result is ignored. It is only tried after CREATE has
    // matched.
    if (result_) MysqlDdlParsing.definer_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, kind_);
    // This is the pin. Before it, as in 'CREATE TABLE t', CREATE is consumed but kind_ fails,
    // pinned_ stays false, and the marker rolls back so that other CREATE rules can try the same
    // tokens.
    pinned_ = result_; // pin = 3
    SqlReferenceElementType reference_ = function_ ? SQL_FUNCTION_REFERENCE : SQL_PROCEDURE_REFERENCE;
    // report_error_ records a missing routine name as an error, and parsing carries on to the
    // parameter list.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, reference_));
    // The pinned_ && ... && result_ form runs each later part whenever the pin was reached, even
    // after an earlier failure. result_ only tracks whether everything matched.
    result_ = pinned_ && report_error_(builder_, parameter_list(builder_, level_ + 1, parameter_definition_parser_)) && result_;
    if (function_) {
      result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_RETURNS)) && result_;
      result_ = pinned_ && report_error_(builder_, MysqlDdlParsing.type_element(builder_, level_ + 1)) && result_;
    }
    while (pinned_ && routine_characteristic(builder_, level_ + 1)) ;
    // Before the body, zero or more characteristics are read, and the loop stops at the first
    // token no alternative accepts. The body itself is not wrapped in report_error_, so a missing
    // body only turns result_ false.
    result_ = pinned_ && pl_statement(builder_, level_ + 1) && result_;
    // Only a failure before the pin rolls back. After the pin, the node is marked even when it is
    // incomplete, so the tree still holds a procedure or function statement.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(function_ ? MYSQL_CREATE_FUNCTION_STATEMENT : MYSQL_CREATE_PROCEDURE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller, so the tokens are not retried as another
    // statement.
    return result_ || pinned_;
  }

  // '(' (item (',' item)*)? ')': a routine's parameter definitions or a call's arguments
  private static boolean parameter_list(PsiBuilder builder_, int level_, Parser item_) {
    if (!recursion_guard_(builder_, level_, "parameter_list")) return false;
    // Without '(' nothing is consumed and false is returned. call_statement relies on this to make
    // its argument list optional.
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    consumeToken(builder_, MYSQL_LEFT_PAREN);
    // A ')' right after '(' gives an empty list, as in 'p()'. Otherwise the items and the closing
    // paren are parsed, and their failures are passed to report_error_.
    if (!consumeToken(builder_, MYSQL_RIGHT_PAREN)) {
      report_error_(builder_, MysqlGeneratedParser.comma_list(builder_, level_ + 1, item_));
      report_error_(builder_, consumeToken(builder_, MYSQL_RIGHT_PAREN));
    }
    // The marker is only ever dropped. Once '(' is consumed, the list returns true and leaves no
    // node of its own.
    marker_.drop();
    return true;
  }

  // (IN | OUT | INOUT)? identifier type_element
  private static boolean parameter_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parameter_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // At most one mode keyword is taken, and its result is ignored because it is optional. If the
    // identifier or the type then fails, the rollback also gives back the mode keyword.
    if (!consumeToken(builder_, MYSQL_IN) && !consumeToken(builder_, MYSQL_OUT)) consumeToken(builder_, MYSQL_INOUT);
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && MysqlDdlParsing.type_element(builder_, level_ + 1);
    // Example: 'IN x INT' yields a MYSQL_PARAMETER_DEFINITION node, while 'IN x' with no type
    // rolls back to before IN and returns false.
    if (result_) {
      marker_.done(MYSQL_PARAMETER_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // comment_clause | LANGUAGE SQL | NOT? DETERMINISTIC | CONTAINS SQL | NO SQL | READS SQL DATA
  // | MODIFIES SQL DATA | sql_security_clause
  public static boolean routine_characteristic(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "routine_characteristic")) return false;
    boolean result_ = false;
    // Alternatives are tried in order and the first match wins. DETERMINISTIC on its own is tried
    // before NOT DETERMINISTIC, which needs tokens_ to match both words.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = MysqlDdlParsing.comment_clause(builder_, level_ + 1);
    // Multi-word alternatives go through tokens_. A partial match, such as READS SQL followed by
    // something other than DATA, then consumes nothing, and the next alternative sees the same
    // position.
    if (!result_) result_ = tokens_(builder_, level_ + 1, MYSQL_LANGUAGE, MYSQL_SQL);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DETERMINISTIC);
    if (!result_) result_ = tokens_(builder_, level_ + 1, MYSQL_NOT, MYSQL_DETERMINISTIC);
    if (!result_) result_ = tokens_(builder_, level_ + 1, MYSQL_CONTAINS, MYSQL_SQL);
    if (!result_) result_ = tokens_(builder_, level_ + 1, MYSQL_NO, MYSQL_SQL);
    if (!result_) result_ = tokens_(builder_, level_ + 1, MYSQL_READS, MYSQL_SQL, MYSQL_DATA);
    if (!result_) result_ = tokens_(builder_, level_ + 1, MYSQL_MODIFIES, MYSQL_SQL, MYSQL_DATA);
    if (!result_) result_ = MysqlDdlParsing.sql_security_clause(builder_, level_ + 1);
    // The marker makes no node. It only restores the position when every alternative has failed.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // the tokens in a row, or nothing consumed
  private static boolean tokens_(PsiBuilder builder_, int level_, IElementType... tokens_) {
    if (!recursion_guard_(builder_, level_, "tokens_")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // With pin 0, consumeTokens can take leading tokens before it hits a mismatch. The rollback
    // restores those tokens.
    boolean result_ = consumeTokens(builder_, 0, tokens_);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // block_statement | declare_statement | set_statement | return_statement | select_statement
  //   | insert_statement | update_statement | delete_statement | call_statement | if_statement | while_statement
  public static boolean pl_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pl_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Opens the error-recording section for the alternatives. It is closed with pinned false
    // because this rule has no pin of its own.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    // The block, DECLARE, SET, RETURN, SELECT, CALL, IF and WHILE rules each check their first
    // keyword before consuming. A mismatch therefore leaves the position unchanged for the next
    // alternative.
    result_ = block_statement(builder_, level_ + 1);
    // One rule handles DECLARE, SET and RETURN. The element type and keyword passed in choose the
    // resulting node and the branch taken inside the rule.
    if (!result_) result_ = keyword_statement_(builder_, level_ + 1, MYSQL_DECLARE_STATEMENT, MYSQL_DECLARE);
    if (!result_) result_ = keyword_statement_(builder_, level_ + 1, MYSQL_SET_STATEMENT, MYSQL_SET);
    if (!result_) result_ = keyword_statement_(builder_, level_ + 1, MYSQL_RETURN_STATEMENT, MYSQL_RETURN);
    if (!result_) result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = MysqlDmlParsing.insert_statement(builder_, level_ + 1);
    if (!result_) result_ = MysqlDmlParsing.update_statement(builder_, level_ + 1);
    if (!result_) result_ = MysqlDmlParsing.delete_statement(builder_, level_ + 1);
    if (!result_) result_ = call_statement(builder_, level_ + 1);
    // IF and WHILE also share one rule, and it adds ELSEIF and ELSE handling only for IF.
    if (!result_) result_ = control_statement_(builder_, level_ + 1, MYSQL_IF_STATEMENT, MYSQL_IF);
    if (!result_) result_ = control_statement_(builder_, level_ + 1, MYSQL_WHILE_STATEMENT, MYSQL_WHILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // BEGIN (pl_statement ';')* END
  private static boolean block_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_BEGIN);
    pinned_ = result_; // pin = 1
    // statement_list always returns true, even with no statements, so 'BEGIN END' is an empty
    // block. Nested BEGIN ... END blocks come back here through pl_statement.
    result_ = result_ && statement_list(builder_, level_ + 1);
    // A missing END leaves result_ false, but the pin on BEGIN still completes
    // MYSQL_BLOCK_STATEMENT and the rule returns true.
    result_ = result_ && consumeToken(builder_, MYSQL_END);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_BLOCK_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (pl_statement ';')*
  private static boolean statement_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_list")) return false;
    // Offsets stop a loop that never advances. If an item reports success without consuming
    // anything, empty_element_parsed_guard_ is called and the loop breaks instead of repeating
    // forever.
    int offset_ = builder_.getCurrentOffset();
    while (block_statement_item(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "statement_list");
        break;
      }
      offset_ = next_offset_;
    }
    // Always succeeds, since zero items is a valid list. The first token that does not start a
    // statement, such as END, ELSE or ELSEIF, ends the list.
    return true;
  }

  // pl_statement ';', pinned on the statement
  private static boolean block_statement_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement_item")) return false;
    // If no statement starts here, false ends the enclosing list without consuming. After a
    // statement the ';' is expected, and a missing one is passed to report_error_.
    if (!pl_statement(builder_, level_ + 1)) return false;
    return report_error_(builder_, consumeToken(builder_, MYSQL_SEMICOLON));
  }

  // DECLARE identifier (',' identifier)* type_element default_clause?
  // | SET assignment (',' assignment)* | RETURN expression; pinned on the keyword
  private static boolean keyword_statement_(PsiBuilder builder_, int level_, IElementType type_, IElementType keyword_) {
    if (!recursion_guard_(builder_, level_, "keyword_statement_")) return false;
    if (!nextTokenIs(builder_, keyword_)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, keyword_);
    pinned_ = result_; // pin = 1
    // DECLARE reads one or more names, then the type. The type is tried whenever the keyword
    // matched, even if the name list failed. The default clause is tried only when both succeeded,
    // and its result is ignored because it is optional.
    if (keyword_ == MYSQL_DECLARE) {
      result_ = result_ && report_error_(builder_, MysqlGeneratedParser.comma_list(builder_, level_ + 1, identifier_parser_));
      result_ = pinned_ && report_error_(builder_, MysqlDdlParsing.type_element(builder_, level_ + 1)) && result_;
      if (result_) MysqlDdlParsing.default_clause(builder_, level_ + 1);
    }
    else if (keyword_ == MYSQL_SET) {
      result_ = result_ && report_error_(builder_, MysqlGeneratedParser.comma_list(builder_, level_ + 1, assignment_parser_));
    }
    else {
      result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // type_ comes from the caller, so this one body produces the declare, set or return node.
      marker_.done(type_);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // lvalue ('=' | ':=') expression
  private static boolean assignment(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "assignment")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The left side is parsed as an expression. Once it matches, the rule is pinned, so a missing
    // operator or right side is reported instead of rolled back.
    result_ = parseSimpleExpression(builder_, level_ + 1, 1);
    pinned_ = result_; // pin = 1
    // Both '=' and ':=' are accepted as the assignment operator.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ) || consumeToken(builder_, SqlTokens.SQL_OP_ASSIGN));
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Dropped rather than done, so an assignment adds no node of its own.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CALL procedure_reference ('(' (expression (',' expression)*)? ')')?
  private static boolean call_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_CALL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CALL);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    // The argument list is tried only after the procedure name parsed. It returns false without
    // consuming when no '(' follows, and its result is ignored, so both 'CALL p' and 'CALL p(1,
    // x)' parse.
    if (result_) parameter_list(builder_, level_ + 1, MysqlDmlParsing.expression_parser_);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CALL_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // IF expression THEN statement_list (ELSEIF expression THEN statement_list)* (ELSE statement_list)? END IF
  // | WHILE expression DO statement_list END WHILE; pinned on the keyword
  private static boolean control_statement_(PsiBuilder builder_, int level_, IElementType type_, IElementType keyword_) {
    if (!recursion_guard_(builder_, level_, "control_statement_")) return false;
    if (!nextTokenIs(builder_, keyword_)) return false;
    // if_ turns on ELSEIF, ELSE and the THEN keyword. WHILE uses DO and a single body.
    boolean if_ = keyword_ == MYSQL_IF;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, keyword_);
    pinned_ = result_; // pin = 1
    // guarded_statements parses the condition, then THEN or DO, then the body.
    result_ = result_ && report_error_(builder_, guarded_statements(builder_, level_ + 1, if_ ? MYSQL_THEN : MYSQL_DO));
    while (if_ && pinned_ && consumeToken(builder_, MYSQL_ELSEIF)) {
      // Each ELSEIF branch's failure is folded into result_, but it never stops the loop.
      result_ = report_error_(builder_, guarded_statements(builder_, level_ + 1, MYSQL_THEN)) && result_;
    }
    // ELSE has no condition, so its statement list is parsed directly. Its result is ignored
    // because statement_list always returns true.
    if (if_ && pinned_ && consumeToken(builder_, MYSQL_ELSE)) statement_list(builder_, level_ + 1);
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_END)) && result_;
    // The closing keyword repeats the opening one, as in END IF or END WHILE, and a missing one
    // only clears result_. Trace for 'IF a THEN SET x = 1; ELSE SET x = 2; END IF': IF pins,
    // guarded_statements takes a, THEN and one item, no ELSEIF follows, ELSE runs the second list,
    // then END and IF close the MYSQL_IF_STATEMENT node.
    result_ = pinned_ && consumeToken(builder_, keyword_) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(type_);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // expression (THEN | DO) statement_list
  private static boolean guarded_statements(PsiBuilder builder_, int level_, IElementType keyword_) {
    if (!recursion_guard_(builder_, level_, "guarded_statements")) return false;
    // There is no marker here. On a partial failure the consumed tokens stay inside the caller's
    // pinned node, and statement_list is reached only after the keyword has matched.
    boolean result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, keyword_);
    return result_ && statement_list(builder_, level_ + 1);
  }

  // query_expression
  private static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement")) return false;
    // Only a query whose first token is SELECT is accepted here. query_expression then parses it,
    // and the result is wrapped in MYSQL_SELECT_STATEMENT.
    if (!nextTokenIs(builder_, MYSQL_SELECT)) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    boolean result_ = MysqlDmlParsing.query_expression(builder_, level_ + 1);
    if (result_) {
      marker_.done(MYSQL_SELECT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // Adapters that let parameter_list and comma_list call these private rules for each item. Each
  // one adds one level to the recursion depth.
  static final Parser parameter_definition_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return parameter_definition(builder_, level_ + 1);
    }
  };
  static final Parser identifier_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return parseIdentifier(builder_, level_ + 1);
    }
  };
  static final Parser assignment_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return assignment(builder_, level_ + 1);
    }
  };
}
