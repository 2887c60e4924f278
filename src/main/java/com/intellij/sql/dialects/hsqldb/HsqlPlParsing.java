/*
 * Builds routine definitions, CALL statements and the procedural statements of routine bodies on a
 * PsiBuilder. create_procedure_statement and create_function_statement share create_routine, which
 * reads CREATE and the routine kind, the name, a parameter list, a RETURNS type for functions, any
 * characteristics and then a body. A body is an external name or a pl_statement, and pl_statement
 * recurses through BEGIN ATOMIC blocks while reusing the query and data-change rules of
 * HsqlDmlParsing. parameter_list serves both parameter definitions and call arguments through the
 * Parser adapters at the end.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;

/** HSQLDB routines (CREATE PROCEDURE / FUNCTION), CALL, and the SQL/PSM statements of their and triggers' bodies. */
public class HsqlPlParsing {

  /* ********************************************************** */
  // CREATE PROCEDURE procedure_reference parameter_list routine_characteristic* routine_body
  public static boolean create_procedure_statement(PsiBuilder builder_, int level_) {
    // Both routine kinds share create_routine, differing only in kind token, name reference type
    // and node type.
    return create_routine(builder_, level_, HSQL_PROCEDURE, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE,
                          HSQL_CREATE_PROCEDURE_STATEMENT);
  }

  /* ********************************************************** */
  // CREATE FUNCTION function_reference parameter_list RETURNS type_element routine_characteristic* routine_body
  public static boolean create_function_statement(PsiBuilder builder_, int level_) {
    return create_routine(builder_, level_, HSQL_FUNCTION, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE,
                          HSQL_CREATE_FUNCTION_STATEMENT);
  }

  private static boolean create_routine(PsiBuilder builder_, int level_, IElementType kind, SqlReferenceElementType reference,
                                        IElementType type) {
    if (!recursion_guard_(builder_, level_, "create_routine")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE and the kind are both required before the rule pins, so CREATE TABLE rolls back here
    // and leaves CREATE unconsumed.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, kind);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, reference));
    // From here each part is parsed while pinned even after an earlier one failed, because pinned_
    // is tested before the part and result_ after it.
    result_ = pinned_ && report_error_(builder_, parameter_list(builder_, level_ + 1, parameter_definition_parser_)) && result_;
    // Only functions read RETURNS and a type; a missing RETURNS or a missing type is one failure,
    // since the two are chained with &&.
    if (kind == HSQL_FUNCTION) {
      result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_RETURNS) &&
                                                   HsqlDdlParsing.type_element(builder_, level_ + 1)) && result_;
    }
    while (routine_characteristic(builder_, level_ + 1)) ;
    // The characteristics loop above reads as many as follow, in any order, and the body comes
    // last. For CREATE FUNCTION f(IN a INT) RETURNS INT LANGUAGE SQL READS SQL DATA RETURN a, two
    // characteristics are read and RETURN a becomes the body through keyword_statement.
    result_ = pinned_ && report_error_(builder_, routine_body(builder_, level_ + 1)) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(type);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // '(' [item (',' item)*] ')': a routine's parameter definitions or a call's arguments
  private static boolean parameter_list(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser item) {
    // Without '(' nothing is consumed and the list fails. The first item is optional, so ()
    // succeeds; after a first item each comma requires another. The result is whether ')' closed
    // the list.
    if (!consumeToken(builder_, HSQL_LEFT_PAREN)) return false;
    if (item.parse(builder_, level_ + 1)) {
      while (consumeToken(builder_, HSQL_COMMA)) report_error_(builder_, item.parse(builder_, level_ + 1));
    }
    return report_error_(builder_, consumeToken(builder_, HSQL_RIGHT_PAREN));
  }

  // [IN | OUT | INOUT] identifier type_element
  private static boolean parameter_definition(PsiBuilder builder_, int level_) {
    PsiBuilder.Marker marker_ = builder_.mark();
    // At most one of IN, OUT and INOUT is read; a name and a type are then both required.
    boolean mode_ = consumeToken(builder_, HSQL_IN) || consumeToken(builder_, HSQL_OUT) || consumeToken(builder_, HSQL_INOUT);
    boolean result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && HsqlDdlParsing.type_element(builder_, level_ + 1);
    // The node is kept when name and type parsed, or when a mode word was consumed, so a lone IN
    // stays inside a parameter node; the return value is still false in that case.
    if (result_ || mode_) {
      marker_.done(HSQL_PARAMETER_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // LANGUAGE (SQL | JAVA) | NO SQL | CONTAINS SQL | READS SQL DATA | MODIFIES SQL DATA
  private static boolean routine_characteristic(PsiBuilder builder_, int level_) {
    // Each branch consumes its leading keyword first, so a true return always means tokens were
    // used and the caller's loop advances, while no matching keyword returns false without
    // consuming. NO or CONTAINS expects SQL; READS or MODIFIES expects SQL DATA.
    if (consumeToken(builder_, HSQL_NO) || consumeToken(builder_, HSQL_CONTAINS)) {
      return report_error_(builder_, consumeToken(builder_, HSQL_SQL));
    }
    if (consumeToken(builder_, HSQL_READS) || consumeToken(builder_, HSQL_MODIFIES)) {
      return report_error_(builder_, consumeTokens(builder_, 0, HSQL_SQL, HSQL_DATA));
    }
    if (!consumeToken(builder_, HSQL_LANGUAGE)) return false;
    return report_error_(builder_, consumeToken(builder_, HSQL_SQL) || consumeToken(builder_, HSQL_JAVA));
  }

  // EXTERNAL NAME string | pl_statement
  private static boolean routine_body(PsiBuilder builder_, int level_) {
    // EXTERNAL NAME expects a string; any other body must be a single pl_statement, which may
    // itself be a BEGIN ATOMIC block.
    if (consumeToken(builder_, HSQL_EXTERNAL)) {
      return report_error_(builder_, consumeToken(builder_, HSQL_NAME) && parseString(builder_, level_ + 1));
    }
    return pl_statement(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // block_statement | set_assignment_statement | return_statement | query_expression
  //   | insert_statement | update_statement | delete_statement | call_statement
  public static boolean pl_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pl_statement")) return false;
    // Tried in order, first success wins; this rule adds no node, so the matched statement's own
    // node is used directly.
    boolean result_ = block_statement(builder_, level_ + 1);
    if (!result_) result_ = keyword_statement(builder_, level_ + 1, HSQL_SET, HSQL_SET_ASSIGNMENT_STATEMENT);
    if (!result_) result_ = keyword_statement(builder_, level_ + 1, HSQL_RETURN, HSQL_RETURN_STATEMENT);
    if (!result_) result_ = HsqlDmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) result_ = HsqlDmlParsing.insert_statement(builder_, level_ + 1);
    if (!result_) result_ = HsqlDmlParsing.update_statement(builder_, level_ + 1);
    if (!result_) result_ = HsqlDmlParsing.delete_statement(builder_, level_ + 1);
    if (!result_) result_ = call_statement(builder_, level_ + 1);
    return result_;
  }

  /* ********************************************************** */
  // CALL procedure_reference '(' [expression (',' expression)*] ')'
  public static boolean call_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_statement")) return false;
    // CALL pins the node, and the procedure reference and argument list are then expected. CALL
    // p(1, x) reads two arguments through expression_parser_, and CALL p() reads an empty list.
    if (!nextTokenIs(builder_, HSQL_CALL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_CALL);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));
    // The argument list is parsed while pinned even if the reference failed; a missing '(' makes
    // parameter_list return false without consuming.
    result_ = pinned_ && parameter_list(builder_, level_ + 1, expression_parser_) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CALL_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BEGIN ATOMIC (pl_statement ';')* END
  private static boolean block_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_BEGIN)) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If ATOMIC is missing after BEGIN, result_ is false, so no inner statement or END is read and
    // an empty block node is completed.
    boolean result_ = consumeTokens(builder_, 1, HSQL_BEGIN, HSQL_ATOMIC);
    // The END check stops the loop before a statement is tried; each parsed statement must be
    // followed by ';', and a missing one ends the loop. BEGIN ATOMIC SET x = 1; RETURN x; END runs
    // the loop twice and then reads END.
    while (result_ && !nextTokenIs(builder_, HSQL_END) && pl_statement(builder_, level_ + 1)) {
      result_ = report_error_(builder_, consumeToken(builder_, HSQL_SEMICOLON));
    }
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_END));
    // The block node is completed and true returned once BEGIN was seen, whatever followed.
    marker_.done(HSQL_BLOCK_STATEMENT);
    return true;
  }

  // SET l_value '=' expression | RETURN expression
  private static boolean keyword_statement(PsiBuilder builder_, int level_, IElementType keyword, IElementType type) {
    if (!nextTokenIs(builder_, keyword)) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    consumeToken(builder_, keyword);
    // For SET the target and '=' come first, with '=' tried only if a target parsed; the value
    // expression follows for both SET and RETURN, even when the target part failed.
    if (keyword == HSQL_SET) {
      report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 1) && consumeToken(builder_, HSQL_OP_EQ));
    }
    report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    marker_.done(type);
    // Always true once the keyword was seen, so pl_statement tries no further alternative.
    return true;
  }

  /**
   * Adapters passed to parameter_list: parameter definitions for CREATE PROCEDURE and FUNCTION,
   * plain expressions for CALL arguments.
   */
  static final GeneratedParserUtilBase.Parser parameter_definition_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return parameter_definition(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser expression_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return parseSimpleExpression(builder_, level_ + 1, 0);
    }
  };
}
