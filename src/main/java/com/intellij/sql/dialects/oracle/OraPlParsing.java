/*
 * Parses PL/SQL on a shared PsiBuilder by recursive descent: each rule returns whether it matched
 * and completes, drops or rolls back its marker so callers can try alternatives. Many rules pin on
 * a leading keyword, after which they keep consuming and return true, reporting later failures
 * through report_error_ instead of backtracking. A body runs through declare_section, BEGIN,
 * pl_statement_and_pragma_list and exception_clause to END. Statement lists stop at END,
 * EXCEPTION, WHEN, ELSE or ELSIF so the enclosing rule finds its closing keyword, and
 * pl_item_recover_parser_ skips to ';', END or '/' after broken items.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_JAVA_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_LIBRARY_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlTokens.SQL_OP_ASSIGN;
import static com.intellij.sql.psi.SqlTokens.SQL_OP_DIV;
import static com.intellij.sql.psi.SqlTokens.SQL_OP_MODULO;

/**
 * PL/SQL: blocks with declare sections and exception handlers, the statements inside them, stored functions,
 * procedures and packages, call specs and the data types of declarations.
 */
@SuppressWarnings({"ALL", "unchecked"})
public class OraPlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.OraPlParsing");

  /* ********************************************************** */
  // (DECLARE declare_section?)? BEGIN pl_statement_and_pragma_list exception_clause? END <identifier>?
  public static boolean block_statement(PsiBuilder builder_, int level_) {
    // Pinned when DECLARE is consumed or when procedure_body succeeds; an unpinned attempt is
    // rolled back so other statement rules can try the same tokens.
    if (!recursion_guard_(builder_, level_, "block_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DECLARE) && !nextTokenIs(builder_, ORA_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<block statement>");
    pinned_ = consumeToken(builder_, ORA_DECLARE);
    // The declarations are consumed here. When they parse cleanly, procedure_body's own
    // declare_section then starts at BEGIN and adds nothing.
    if (pinned_) declare_section(builder_, level_ + 1);
    result_ = procedure_body(builder_, level_ + 1);
    pinned_ = pinned_ || result_;
    if (pinned_) {
      // Reached when DECLARE was consumed but no body followed. The missing body is recorded as an
      // error and the block element is still built, because DECLARE pinned it.
      if (!result_) report_error_(builder_, false);
      marker_.done(ORA_BLOCK_STATEMENT);
    }
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // BEGIN pl_statement_and_pragma_list exception_clause? END <identifier>?, after an optional declare section
  public static boolean procedure_body(PsiBuilder builder_, int level_) {
    // Builds no element of its own: its marker is only dropped or rolled back, so the enclosing
    // rule owns the tokens. A declare section is accepted before BEGIN because a subprogram body
    // after IS/AS may declare locals. If BEGIN then does not follow, the rollback also undoes
    // those declarations.
    if (!recursion_guard_(builder_, level_, "procedure_body")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    declare_section(builder_, level_ + 1);
    result_ = consumeToken(builder_, ORA_BEGIN);
    pinned_ = result_; // pin = BEGIN
    // An empty statement list counts as a failure and is reported, so BEGIN END is flagged.
    // Parsing still goes on to the exception clause and END.
    result_ = result_ && report_error_(builder_, pl_statement_and_pragma_list(builder_, level_ + 1));
    if (pinned_) exception_clause(builder_, level_ + 1);
    // END is consumed whenever BEGIN was, even after statement errors, because consumeToken is
    // evaluated before the earlier result. The name after END is taken only when everything before
    // it succeeded.
    result_ = pinned_ && consumeToken(builder_, ORA_END) && result_;
    if (result_) consumeIdentifier(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // the body of a function is that of a procedure
  public static boolean function_body(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_body")) return false;
    // Function and procedure bodies share one syntax, so this passes straight through one level
    // deeper.
    return procedure_body(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // (declare_element ';')+
  public static boolean declare_section(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_section")) return false;
    boolean result_ = false;
    // Stops at BEGIN, END or end of input, so a package specification without BEGIN ends cleanly
    // at END. Returns true only if at least one item parsed.
    while (!nextTokenIs(builder_, ORA_BEGIN) && !nextTokenIs(builder_, ORA_END) && !builder_.eof()) {
      int offset_ = builder_.getCurrentOffset();
      if (!declare_section_item(builder_, level_ + 1)) break;
      result_ = true;
      // An item that succeeds without moving the offset would repeat forever; the guard reports it
      // and the loop ends.
      if (offset_ == builder_.getCurrentOffset()) {
        empty_element_parsed_guard_(builder_, offset_, "declare_section");
        break;
      }
    }
    return result_;
  }

  // declare_element {recoverWhile=pl_item_recover} ';'
  private static boolean declare_section_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_section_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The recovery parser is handed over only when the declaration parsed, so trailing unexpected
    // tokens up to ';', END or '/' are skipped. A failed declaration gets none, and the caller's
    // loop stops.
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    result_ = declare_element(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", result_ ? pl_item_recover_parser_ : null);
    // The terminating ';' is required; when it is missing the item fails after reporting, which
    // also ends declare_section.
    return result_ && report_error_(builder_, consumeToken(builder_, ORA_SEMICOLON));
  }

  /* ********************************************************** */
  // function_definition | procedure_definition | cursor_definition | type_definition | pragma | variable_definition
  public static boolean declare_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<declaration>");
    result_ = function_definition(builder_, level_ + 1);
    if (!result_) result_ = procedure_definition(builder_, level_ + 1);
    if (!result_) result_ = cursor_definition(builder_, level_ + 1);
    if (!result_) result_ = type_definition(builder_, level_ + 1);
    if (!result_) result_ = pragma(builder_, level_ + 1);
    if (!result_) result_ = variable_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // FUNCTION function_reference parameter_list? returns_clause function_option* (is_as (call_spec | function_body))?
  public static boolean function_definition(PsiBuilder builder_, int level_) {
    // Once FUNCTION is consumed the element is always completed as ORA_FUNCTION_DEFINITION and
    // true is returned, even when later parts are missing.
    if (!recursion_guard_(builder_, level_, "function_definition")) return false;
    if (!nextTokenIs(builder_, ORA_FUNCTION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_FUNCTION);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE));
    // In the pattern pinned_ && step && result_ the step comes before result_, so each later step
    // still runs after an earlier one failed. The rest of the header is parsed and reported
    // instead of stopping at the first error.
    result_ = pinned_ && report_error_(builder_, parameter_list_opt(builder_, level_ + 1)) && result_;
    // RETURN is mandatory here: returns_clause fails only when RETURN itself is absent, and that
    // is reported.
    result_ = pinned_ && report_error_(builder_, returns_clause(builder_, level_ + 1)) && result_;
    // The body is optional (true is passed), which accepts forward declarations such as FUNCTION f
    // RETURN NUMBER; inside a package specification's declare section.
    result_ = pinned_ && function_options(builder_, level_ + 1) && subprogram_body_opt(builder_, level_ + 1, true) && result_;
    if (pinned_) marker_.done(ORA_FUNCTION_DEFINITION);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PROCEDURE procedure_reference parameter_list? (is_as (call_spec | procedure_body))?
  static boolean procedure_definition(PsiBuilder builder_, int level_) {
    // Same shape as function_definition but without RETURN or function options; the body is
    // likewise optional, for forward declarations.
    if (!recursion_guard_(builder_, level_, "procedure_definition")) return false;
    if (!nextTokenIs(builder_, ORA_PROCEDURE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_PROCEDURE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, parameter_list_opt(builder_, level_ + 1)) && result_;
    result_ = pinned_ && subprogram_body_opt(builder_, level_ + 1, true) && result_;
    if (pinned_) marker_.done(ORA_PROCEDURE_DEFINITION);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (is_as (call_spec | procedure_body))?; required in a CREATE statement
  private static boolean subprogram_body_opt(PsiBuilder builder_, int level_, boolean optional_) {
    if (!recursion_guard_(builder_, level_, "subprogram_body_opt")) return false;
    // Without IS or AS nothing is consumed and optional_ becomes the result; both callers pass
    // true, so an absent body is not an error.
    if (!OraDdlParsing.is_as(builder_, level_ + 1)) return optional_;
    // A call spec (LANGUAGE or EXTERNAL) is tried before a PL/SQL body. If neither follows IS/AS,
    // the error is reported and false is returned.
    boolean result_ = call_spec(builder_, level_ + 1);
    if (!result_) result_ = procedure_body(builder_, level_ + 1);
    return report_error_(builder_, result_);
  }

  // (DETERMINISTIC | PIPELINED | PARALLEL_ENABLE | RESULT_CACHE | invoker_rights_clause)*
  private static boolean function_options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_options")) return false;
    // Options may appear in any order and any number of times; the loop ends at the first token
    // none accepts, and the method always returns true. Three of the options are matched by their
    // text, ignoring case.
    while (consumeTokenIgnoreCase(builder_, level_ + 1, "deterministic") || consumeTokenIgnoreCase(builder_, level_ + 1, "pipelined") ||
           consumeTokenIgnoreCase(builder_, level_ + 1, "parallel_enable") || consumeToken(builder_, ORA_RESULT_CACHE) ||
           invoker_rights_clause(builder_, level_ + 1)) {
    }
    return true;
  }

  // AUTHID (CURRENT_USER | DEFINER)
  private static boolean invoker_rights_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "invoker_rights_clause")) return false;
    if (!consumeToken(builder_, ORA_AUTHID)) return false;
    // After AUTHID, either CURRENT_USER or DEFINER is required. If neither follows, AUTHID stays
    // consumed, the error is reported, and the false result ends the function_options loop.
    return report_error_(builder_, consumeToken(builder_, ORA_CURRENT_USER) || consumeToken(builder_, ORA_DEFINER));
  }

  /* ********************************************************** */
  // RETURN data_type
  public static boolean returns_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_clause")) return false;
    // Fails without consuming when RETURN is absent, which lets cursor_definition simply attempt
    // it as an optional clause.
    if (!nextTokenIs(builder_, ORA_RETURN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_RETURN);
    pinned_ = result_; // pin = 1
    // Pinned on RETURN: a bad data type is recorded but true is still returned. The marker is
    // dropped, so no element is built for the clause.
    result_ = result_ && data_type(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ('(' parameter_definition (',' parameter_definition)* ')')?
  private static boolean parameter_list_opt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parameter_list_opt")) return false;
    // No '(' means an empty parameter list, which succeeds without consuming anything.
    if (!consumeToken(builder_, ORA_LEFT_PAREN)) return true;
    boolean result_ = report_error_(builder_, parameter_definition(builder_, level_ + 1));
    // Only the first parameter and the closing ')' decide the result; a bad later parameter is
    // reported but not counted.
    while (consumeToken(builder_, ORA_COMMA)) {
      report_error_(builder_, parameter_definition(builder_, level_ + 1));
    }
    return report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
  }

  // <identifier> (IN OUT? | OUT)? NOCOPY? data_type ((':=' | DEFAULT) <expression>)?
  static boolean parameter_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parameter_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // For the modes, IN may be followed by OUT, or OUT may stand alone, then NOCOPY. For p IN OUT
    // NOCOPY NUMBER := 0 this consumes IN, OUT and NOCOPY, then the type and the default.
    result_ = parseIdentifier(builder_, level_ + 1);
    if (result_ && consumeToken(builder_, ORA_IN)) consumeToken(builder_, ORA_OUT);
    else if (result_) consumeToken(builder_, ORA_OUT);
    if (result_) consumeToken(builder_, ORA_NOCOPY);
    result_ = result_ && data_type(builder_, level_ + 1);
    result_ = result_ && default_value_opt(builder_, level_ + 1);
    // On any failure the whole parameter, name included, is rolled back, leaving neither an
    // ORA_PARAMETER_DEFINITION nor consumed tokens.
    if (result_) marker_.done(ORA_PARAMETER_DEFINITION);
    else marker_.rollbackTo();
    return result_;
  }

  // ((':=' | DEFAULT) <expression>)?
  private static boolean default_value_opt(PsiBuilder builder_, int level_) {
    // With no ':=' or DEFAULT there is no default and the call succeeds; once either is seen, an
    // expression is required and its absence is reported.
    if (!consumeToken(builder_, SQL_OP_ASSIGN) && !consumeToken(builder_, ORA_DEFAULT)) return true;
    return report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
  }

  /* ********************************************************** */
  // CURSOR <identifier> parameter_list? (RETURN data_type)? IS select_statement
  static boolean cursor_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_definition")) return false;
    if (!nextTokenIs(builder_, ORA_CURSOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CURSOR);
    pinned_ = result_; // pin = 1
    // Pinned on CURSOR. The optional RETURN clause is only attempted, since returns_clause
    // consumes nothing without RETURN, while IS and a query from OraDmlParsing must follow.
    result_ = result_ && report_error_(builder_, parseIdentifier(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parameter_list_opt(builder_, level_ + 1)) && result_;
    if (pinned_) returns_clause(builder_, level_ + 1);
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_IS)) && result_;
    result_ = pinned_ && OraDmlParsing.select_statement(builder_, level_ + 1) && result_;
    if (pinned_) marker_.done(ORA_CURSOR_DEFINITION);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TYPE <identifier> IS (RECORD '(' field (',' field)* ')' | TABLE OF data_type (NOT NULL)? (INDEX BY data_type)?
  //   | varray_type_def | REF CURSOR returns_clause?)
  static boolean type_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition")) return false;
    if (!nextTokenIs(builder_, ORA_TYPE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_TYPE);
    pinned_ = result_; // pin = 1
    // After TYPE name IS, type_definition_3 picks the form. If none matches, the element is still
    // completed and true returned, because TYPE pinned it.
    result_ = result_ && report_error_(builder_, parseIdentifier(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_IS)) && result_;
    result_ = pinned_ && type_definition_3(builder_, level_ + 1) && result_;
    if (pinned_) marker_.done(ORA_TYPE_DEFINITION);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_3")) return false;
    // RECORD fields reuse variable_definition, so each field may carry CONSTANT, NOT NULL and a
    // default; the do-while requires at least one field.
    if (consumeToken(builder_, ORA_RECORD)) {
      boolean result_ = report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
      do {
        result_ = report_error_(builder_, variable_definition(builder_, level_ + 1)) && result_;
      }
      while (consumeToken(builder_, ORA_COMMA));
      return report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    }
    // A nested table may be followed by INDEX BY and a key type, e.g. TABLE OF NUMBER INDEX BY
    // PLS_INTEGER.
    if (nested_table_type_def(builder_, level_ + 1)) {
      if (consumeTokens(builder_, 1, ORA_INDEX, ORA_BY)) report_error_(builder_, data_type(builder_, level_ + 1));
      return true;
    }
    if (varray_type_def(builder_, level_ + 1)) return true;
    // RETURN after REF CURSOR is optional; both forms succeed.
    if (consumeTokens(builder_, 1, ORA_REF, ORA_CURSOR)) {
      returns_clause(builder_, level_ + 1);
      return true;
    }
    return false;
  }

  // PRAGMA <identifier> ('(' <expression list> ')')?
  static boolean pragma(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma")) return false;
    if (!nextTokenIs(builder_, ORA_PRAGMA)) return false;
    Marker marker_ = builder_.mark();
    consumeToken(builder_, ORA_PRAGMA);
    report_error_(builder_, consumeIdentifier(builder_, level_ + 1));
    if (nextTokenIs(builder_, ORA_LEFT_PAREN)) parseSimpleExpression(builder_, level_ + 1, 3);
    marker_.done(ORA_PL_STATEMENT);
    return true;
  }

  // <identifier> (EXCEPTION | CONSTANT? data_type (NOT NULL)? ((':=' | DEFAULT) <expression>)?)
  static boolean variable_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseIdentifier(builder_, level_ + 1);
    // A name followed by EXCEPTION declares an exception and ends there. Otherwise CONSTANT is
    // optional and a data type is required, e.g. v CONSTANT NUMBER NOT NULL := 0.
    if (result_ && !consumeToken(builder_, ORA_EXCEPTION)) {
      consumeToken(builder_, ORA_CONSTANT);
      result_ = data_type(builder_, level_ + 1);
      if (result_) consumeTokens(builder_, 0, ORA_NOT, ORA_NULL);
      result_ = result_ && default_value_opt(builder_, level_ + 1);
    }
    // Failure rolls back the name too, so declare_element and type_definition_3 see unconsumed
    // input.
    if (result_) marker_.done(ORA_VARIABLE_DEFINITION);
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // type_element_opt_length ('%' (TYPE | ROWTYPE))?
  public static boolean data_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "data_type")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<data type>");
    result_ = OraDdlParsing.type_element_opt_length(builder_, level_ + 1);
    // '%' arrives as the modulo operator token and is taken as an attribute suffix only when TYPE
    // or ROWTYPE follows, e.g. emp.ename%TYPE. Otherwise the suffix marker rewinds to before '%',
    // leaving it for the caller.
    if (result_ && builder_.getTokenType() == SQL_OP_MODULO) {
      Marker suffix_ = builder_.mark();
      builder_.advanceLexer();
      if (consumeToken(builder_, ORA_TYPE) || consumeToken(builder_, ORA_ROWTYPE)) suffix_.drop();
      else suffix_.rollbackTo();
    }
    // The marker is dropped, not completed, so the tokens belong to whatever
    // type_element_opt_length built and to the caller's element.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // TABLE OF data_type (NOT NULL)?
  public static boolean nested_table_type_def(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nested_table_type_def")) return false;
    if (!nextTokenIs(builder_, ORA_TABLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both TABLE and OF must be consumed to pin, so TABLE alone fails and lets other alternatives
    // try. NOT NULL is accepted only after a valid element type.
    result_ = consumeTokens(builder_, 2, ORA_TABLE, ORA_OF);
    pinned_ = result_; // pin = 2
    result_ = result_ && data_type(builder_, level_ + 1);
    if (result_) consumeTokens(builder_, 0, ORA_NOT, ORA_NULL);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (VARRAY | VARYING ARRAY) '(' <number> ')' OF data_type (NOT NULL)?
  public static boolean varray_type_def(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "varray_type_def")) return false;
    if (!nextTokenIs(builder_, ORA_VARRAY) && !nextTokenIs(builder_, ORA_VARYING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Either VARRAY or VARYING ARRAY pins. Then '(' limit ')' OF type is expected, each missing
    // piece reported while parsing continues, e.g. VARRAY(10) OF NUMBER NOT NULL.
    result_ = consumeToken(builder_, ORA_VARRAY) || consumeTokens(builder_, 0, ORA_VARYING, ORA_ARRAY);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_OF)) && result_;
    result_ = pinned_ && data_type(builder_, level_ + 1) && result_;
    if (result_) consumeTokens(builder_, 0, ORA_NOT, ORA_NULL);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LANGUAGE JAVA NAME <string> | (LANGUAGE <identifier> | EXTERNAL) (LIBRARY library_reference | NAME <identifier> | WITH CONTEXT)*
  public static boolean call_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_spec")) return false;
    if (!nextTokenIs(builder_, ORA_LANGUAGE) && !nextTokenIs(builder_, ORA_EXTERNAL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // A separate marker lets LANGUAGE be given back when JAVA does not follow, so that, for
    // example, LANGUAGE C is re-read by the external branch.
    Marker java_ = builder_.mark();
    if (consumeTokens(builder_, 0, ORA_LANGUAGE, ORA_JAVA)) {
      java_.drop();
      pinned_ = true;
      // Java call specs need NAME and a string. Both are parsed even when NAME is missing, and
      // pinned_ keeps the overall result true.
      result_ = report_error_(builder_, consumeToken(builder_, ORA_NAME));
      result_ = parseString(builder_, level_ + 1) && result_;
    }
    else {
      java_.rollbackTo();
      // && binds tighter than ||, so this reads EXTERNAL, or else LANGUAGE followed by a name.
      // LANGUAGE without a name fails unpinned and is rolled back.
      result_ = consumeToken(builder_, ORA_EXTERNAL) || consumeToken(builder_, ORA_LANGUAGE) && consumeIdentifier(builder_, level_ + 1);
      pinned_ = result_;
      // LIBRARY, NAME and WITH CONTEXT may follow in any order and may repeat, and the first other
      // token breaks the loop. For LANGUAGE C LIBRARY lib NAME fn WITH CONTEXT, three passes
      // consume a clause each and the fourth breaks.
      while (result_) {
        if (consumeToken(builder_, ORA_LIBRARY)) report_error_(builder_, parseReference(builder_, level_ + 1, ORA_LIBRARY_REFERENCE));
        else if (consumeToken(builder_, ORA_NAME)) report_error_(builder_, consumeIdentifier(builder_, level_ + 1) || parseString(builder_, level_ + 1));
        else if (!consumeTokens(builder_, 1, ORA_WITH, ORA_CONTEXT)) break;
      }
    }
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <java reference> (name of a Java source, class or resource)
  public static boolean object_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_name")) return false;
    return parseReference(builder_, level_ + 1, ORA_JAVA_REFERENCE);
  }

  // DEFAULT | <identifier>
  public static boolean category_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "category_name")) return false;
    return consumeToken(builder_, ORA_DEFAULT) || parseIdentifier(builder_, level_ + 1);
  }

  // WHEN <expression>
  public static boolean when_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "when_clause")) return false;
    if (!nextTokenIs(builder_, ORA_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on WHEN: a missing condition is recorded, but WHEN stays consumed and true is
    // returned.
    result_ = consumeToken(builder_, ORA_WHEN);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE (OR REPLACE)? FUNCTION function_reference parameter_list? returns_clause function_option* is_as (call_spec | function_body)
  public static boolean create_function_statement(PsiBuilder builder_, int level_) {
    // All three CREATE forms share create_subprogram, differing only in the keyword that pins and
    // the element type produced.
    return create_subprogram(builder_, level_ + 1, ORA_FUNCTION, ORA_CREATE_FUNCTION_STATEMENT);
  }

  // CREATE (OR REPLACE)? PROCEDURE procedure_reference parameter_list? invoker_rights_clause? is_as (call_spec | procedure_body)
  public static boolean create_procedure_statement(PsiBuilder builder_, int level_) {
    return create_subprogram(builder_, level_ + 1, ORA_PROCEDURE, ORA_CREATE_PROCEDURE_STATEMENT);
  }

  // CREATE (OR REPLACE)? PACKAGE BODY? package_reference invoker_rights_clause? is_as declare_section?
  //   (BEGIN pl_statement_and_pragma_list)? END <identifier>?
  public static boolean create_package_statement(PsiBuilder builder_, int level_) {
    return create_subprogram(builder_, level_ + 1, ORA_PACKAGE, ORA_CREATE_PACKAGE_STATEMENT);
  }

  private static boolean create_subprogram(PsiBuilder builder_, int level_, IElementType kind_, IElementType type_) {
    if (!recursion_guard_(builder_, level_, "create_subprogram")) return false;
    // Without the kind keyword nothing pins. For CREATE TABLE, for example, the marker rolls back
    // CREATE and any OR REPLACE, so other statement rules can try.
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    if (result_) consumeTokens(builder_, 0, ORA_OR, ORA_REPLACE);
    result_ = result_ && consumeToken(builder_, kind_);
    pinned_ = result_; // pin = kind
    // Packages take their own tail. Functions and procedures share the header path below, where
    // RETURN is added only for functions.
    if (kind_ == ORA_PACKAGE) {
      result_ = result_ && report_error_(builder_, create_package_tail(builder_, level_ + 1));
    }
    else {
      result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, kind_ == ORA_FUNCTION ? SQL_FUNCTION_REFERENCE : SQL_PROCEDURE_REFERENCE));
      result_ = pinned_ && report_error_(builder_, parameter_list_opt(builder_, level_ + 1)) && result_;
      if (kind_ == ORA_FUNCTION) result_ = pinned_ && report_error_(builder_, returns_clause(builder_, level_ + 1)) && result_;
      // function_options is applied to procedures too, so AUTHID and the function options are
      // accepted after a procedure's parameters.
      result_ = pinned_ && function_options(builder_, level_ + 1) && result_;
      // Unlike nested definitions, IS/AS and a body are mandatory here; a call spec is tried
      // before a PL/SQL body.
      result_ = pinned_ && report_error_(builder_, OraDdlParsing.is_as(builder_, level_ + 1)) && result_;
      result_ = pinned_ && (call_spec(builder_, level_ + 1) || procedure_body(builder_, level_ + 1)) && result_;
    }
    // result_ can only be true when the kind keyword was consumed, so the element is built exactly
    // when pinned_ is set.
    if (result_ || pinned_) marker_.done(type_);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BODY? package_reference invoker_rights_clause? is_as declare_section? (BEGIN pl_statement_and_pragma_list)? END <identifier>?
  private static boolean create_package_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_package_tail")) return false;
    // Specification and body share this path and the same element type; BODY is optional.
    consumeToken(builder_, ORA_BODY);
    boolean result_ = parseReference(builder_, level_ + 1, ORA_PACKAGE_REFERENCE);
    if (result_) invoker_rights_clause(builder_, level_ + 1);
    result_ = result_ && report_error_(builder_, OraDdlParsing.is_as(builder_, level_ + 1));
    // declare_section stops at BEGIN or END, so a specification ends right after its declarations
    // while a body may go on to an initialization part.
    if (result_) declare_section(builder_, level_ + 1);
    if (result_ && consumeToken(builder_, ORA_BEGIN)) report_error_(builder_, pl_statement_and_pragma_list(builder_, level_ + 1));
    // END is required; the name after it, as in END pkg, is taken only when everything before
    // succeeded.
    result_ = result_ && consumeToken(builder_, ORA_END);
    if (result_) consumeIdentifier(builder_, level_ + 1);
    return result_;
  }

  /* ********************************************************** */
  // EXCEPTION (WHEN (OTHERS | <reference> (OR <reference>)*) THEN pl_statement_and_pragma_list)+
  public static boolean exception_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exception_clause")) return false;
    if (!nextTokenIs(builder_, ORA_EXCEPTION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on EXCEPTION. At least one handler is expected, and more are parsed while WHEN
    // follows; each handler's statement list ends at the next WHEN.
    result_ = consumeToken(builder_, ORA_EXCEPTION);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, exception_handler(builder_, level_ + 1));
    while (pinned_ && nextTokenIs(builder_, ORA_WHEN)) {
      result_ = exception_handler(builder_, level_ + 1) && result_;
    }
    if (pinned_) marker_.done(ORA_EXCEPTION_CLAUSE);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WHEN (OTHERS | <reference> (OR <reference>)*) THEN pl_statement_and_pragma_list
  private static boolean exception_handler(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exception_handler")) return false;
    if (!consumeToken(builder_, ORA_WHEN)) return false;
    // The handler names either OTHERS or one or more exceptions joined by OR, e.g. WHEN
    // no_data_found OR too_many_rows THEN. A failed name stops the OR chain.
    boolean result_ = consumeToken(builder_, ORA_OTHERS);
    if (!result_) {
      result_ = parseReference(builder_, level_ + 1, SQL_REFERENCE);
      while (result_ && consumeToken(builder_, ORA_OR)) result_ = parseReference(builder_, level_ + 1, SQL_REFERENCE);
    }
    // A bad name list and a missing THEN are reported together, and the handler's statements are
    // still parsed.
    result_ = report_error_(builder_, result_ && consumeToken(builder_, ORA_THEN)) && result_;
    return report_error_(builder_, pl_statement_and_pragma_list(builder_, level_ + 1)) && result_;
  }

  /* ********************************************************** */
  // ((pragma | pl_statement) ';')+
  public static boolean pl_statement_and_pragma_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pl_statement_and_pragma_list")) return false;
    boolean result_ = false;
    // These terminators close a list in a block, an exception handler or an IF branch, so the
    // enclosing rule finds its own keyword; end of input also stops the loop. Only a list with at
    // least one item returns true, so callers report an empty one.
    while (!builder_.eof() && !nextTokenIs(builder_, ORA_END) && !nextTokenIs(builder_, ORA_EXCEPTION) &&
           !nextTokenIs(builder_, ORA_WHEN) && !nextTokenIs(builder_, ORA_ELSE) && !nextTokenIs(builder_, ORA_ELSIF)) {
      int offset_ = builder_.getCurrentOffset();
      if (!pl_item(builder_, level_ + 1)) break;
      result_ = true;
      // The same no-progress guard as in declare_section.
      if (offset_ == builder_.getCurrentOffset()) {
        empty_element_parsed_guard_(builder_, offset_, "pl_statement_and_pragma_list");
        break;
      }
    }
    return result_;
  }

  // (pragma | pl_statement) {recoverWhile=pl_item_recover} ';'
  private static boolean pl_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pl_item")) return false;
    // The start offset lets progress be detected even when the statement itself failed.
    int start_ = builder_.getCurrentOffset();
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", "<statement>");
    result_ = pragma(builder_, level_ + 1);
    if (!result_) result_ = pl_statement(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    // The recovery parser is passed unconditionally, so after a success or a failure, tokens are
    // skipped up to ';', END or '/'.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", pl_item_recover_parser_);
    result_ = report_error_(builder_, consumeToken(builder_, ORA_SEMICOLON)) && result_;
    // An item counts if it parsed or if anything was consumed, for example by recovery skipping an
    // unparsable statement. The list loop therefore continues past bad statements and stops only
    // when nothing moved.
    return result_ || builder_.getCurrentOffset() > start_;
  }

  // !(';' | END | '/')
  static boolean pl_item_recover(PsiBuilder builder_, int level_) {
    // True while recovery should keep skipping: any token except ';', END and the division
    // operator '/'. At end of input the type is null, and this still returns true.
    IElementType type_ = builder_.getTokenType();
    return type_ != ORA_SEMICOLON && type_ != ORA_END && type_ != SQL_OP_DIV;
  }

  // Wraps pl_item_recover as the Parser object that exitErrorRecordingSection takes; pl_item and
  // declare_section_item share it.
  static final GeneratedParserUtilBase.Parser pl_item_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return pl_item_recover(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // block_statement | if_statement | loop_statement | NULL | RETURN <expression>? | RAISE <reference>? | EXIT (WHEN <expression>)?
  //   | COMMIT | ROLLBACK | EXECUTE IMMEDIATE <expression> | OPEN <reference> | CLOSE <reference>
  //   | FETCH <reference> (BULK COLLECT)? INTO <expression> (',' <expression>)* | dml_statement
  //   | assignment_statement | call_statement
  static boolean pl_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pl_statement")) return false;
    // Order matters. Keyword-led forms come first, and select_into_statement runs before
    // dml_statement so SELECT ... INTO is claimed here while a plain SELECT rolls back to the DML
    // rule. assignment_or_call_statement is last because it accepts any expression.
    boolean result_ = block_statement(builder_, level_ + 1);
    if (!result_) result_ = if_statement(builder_, level_ + 1);
    if (!result_) result_ = loop_statement(builder_, level_ + 1);
    if (!result_) result_ = simple_pl_statement(builder_, level_ + 1);
    if (!result_) result_ = select_into_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDmlParsing.dml_statement(builder_, level_ + 1);
    if (!result_) result_ = assignment_or_call_statement(builder_, level_ + 1);
    return result_;
  }

  private static boolean simple_pl_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_pl_statement")) return false;
    // One marker covers every branch. Once a branch's leading keyword matches, result_ stays true
    // and ORA_PL_STATEMENT is built even if the rest is only reported.
    Marker marker_ = builder_.mark();
    boolean result_ = true;
    if (consumeToken(builder_, ORA_NULL) || consumeToken(builder_, ORA_COMMIT) || consumeToken(builder_, ORA_ROLLBACK)) {
    }
    else if (consumeToken(builder_, ORA_RETURN)) {
      // The expression after RETURN is optional and is attempted unless ';' follows directly;
      // RAISE below is checked the same way.
      if (!nextTokenIs(builder_, ORA_SEMICOLON)) report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    }
    else if (consumeToken(builder_, ORA_RAISE)) {
      if (!nextTokenIs(builder_, ORA_SEMICOLON)) report_error_(builder_, parseReference(builder_, level_ + 1, SQL_REFERENCE));
    }
    else if (consumeToken(builder_, ORA_EXIT)) {
      if (consumeToken(builder_, ORA_WHEN)) report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    }
    else if (consumeTokens(builder_, 1, ORA_EXECUTE, ORA_IMMEDIATE)) {
      report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    }
    else if (consumeToken(builder_, ORA_OPEN) || consumeToken(builder_, ORA_CLOSE)) {
      report_error_(builder_, parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE));
    }
    else if (consumeToken(builder_, "fetch")) {
      // FETCH is matched by its token text, then a cursor reference is expected.
      report_error_(builder_, parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE));
      // Without BULK the left side is true, so INTO alone is required; with BULK, COLLECT must
      // follow before INTO. For FETCH c BULK COLLECT INTO a, b both checks pass and two targets
      // are then parsed.
      report_error_(builder_, (!consumeToken(builder_, ORA_BULK) || consumeToken(builder_, "collect")) && consumeToken(builder_, ORA_INTO));
      // The do-while parses at least one target and continues while commas follow.
      do report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 1)); while (consumeToken(builder_, ORA_COMMA));
    }
    else result_ = false;
    if (result_) marker_.done(ORA_PL_STATEMENT);
    else marker_.rollbackTo();
    return result_;
  }

  // IF <expression> THEN pl_statement_and_pragma_list (ELSIF <expression> THEN pl_statement_and_pragma_list)*
  //   (ELSE pl_statement_and_pragma_list)? END IF
  static boolean if_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_statement")) return false;
    if (!nextTokenIs(builder_, ORA_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Once IF is seen the statement is always completed as ORA_IF_STATEMENT and true is returned;
    // errors inside are only reported.
    pinned_ = result_ = consumeToken(builder_, ORA_IF); // pin = 1
    // The list after THEN stops at ELSIF, ELSE or END, which hands control back here for the next
    // branch.
    result_ = condition_then_list(builder_, level_ + 1);
    while (consumeToken(builder_, ORA_ELSIF)) result_ = condition_then_list(builder_, level_ + 1) && result_;
    if (consumeToken(builder_, ORA_ELSE)) result_ = report_error_(builder_, pl_statement_and_pragma_list(builder_, level_ + 1)) && result_;
    // END and IF must follow as a pair; a lone END fails the pair and is reported.
    result_ = report_error_(builder_, consumeTokens(builder_, 0, ORA_END, ORA_IF)) && result_;
    marker_.done(ORA_IF_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return true;
  }

  // <expression> THEN pl_statement_and_pragma_list
  private static boolean condition_then_list(PsiBuilder builder_, int level_) {
    // All three parts are attempted even after a failure, so a missing THEN does not stop the
    // statements from being parsed.
    boolean result_ = report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = report_error_(builder_, consumeToken(builder_, ORA_THEN)) && result_;
    return report_error_(builder_, pl_statement_and_pragma_list(builder_, level_ + 1)) && result_;
  }

  // (WHILE <expression> | FOR <identifier> IN REVERSE? (<expression> '..' <expression> | <expression>))? LOOP
  //   pl_statement_and_pragma_list END LOOP <identifier>?
  static boolean loop_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "loop_statement")) return false;
    // Plain LOOP has no header. WHILE takes a condition, and FOR takes a variable, IN, optional
    // REVERSE and a range, e.g. FOR i IN REVERSE 1..10 LOOP.
    if (!nextTokenIs(builder_, ORA_LOOP) && !nextTokenIs(builder_, ORA_WHILE) && !nextTokenIs(builder_, ORA_FOR)) return false;
    boolean result_ = true;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    if (consumeToken(builder_, ORA_WHILE)) {
      result_ = report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    }
    else if (consumeToken(builder_, ORA_FOR)) {
      result_ = report_error_(builder_, parseIdentifier(builder_, level_ + 1) && consumeToken(builder_, ORA_IN));
      consumeToken(builder_, ORA_REVERSE);
      result_ = report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
      // '..' is matched by its text; without it, the single expression stands alone as what the
      // loop runs over.
      if (consumeToken(builder_, "..")) result_ = report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    }
    result_ = report_error_(builder_, consumeToken(builder_, ORA_LOOP)) && result_;
    result_ = report_error_(builder_, pl_statement_and_pragma_list(builder_, level_ + 1)) && result_;
    result_ = report_error_(builder_, consumeTokens(builder_, 0, ORA_END, ORA_LOOP)) && result_;
    // The name after END LOOP is taken only when all earlier parts succeeded.
    if (result_) consumeIdentifier(builder_, level_ + 1);
    // Always completed, with true returned, once a loop keyword was seen; the error section is
    // closed as pinned.
    marker_.done(ORA_LOOP_STATEMENT);
    exitErrorRecordingSection(builder_, level_, result_, true, "_SECTION_GENERAL_", null);
    return true;
  }

  // <l-value> ':=' <expression> | <expression>
  static boolean assignment_or_call_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "assignment_or_call_statement")) return false;
    Marker marker_ = builder_.mark();
    // In the first pass, a target followed by ':=' makes an assignment, e.g. x := x + 1.
    if (assignment_target(builder_, level_ + 1) && consumeToken(builder_, SQL_OP_ASSIGN)) {
      report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
      marker_.done(ORA_ASSIGNMENT_STATEMENT);
      return true;
    }
    // Otherwise everything the first pass read is rewound, and the same tokens are parsed again as
    // one expression, so log_msg('done') becomes a call statement.
    marker_.rollbackTo();
    marker_ = builder_.mark();
    if (parseSimpleExpression(builder_, level_ + 1, 0)) {
      marker_.done(ORA_CALL_STATEMENT);
      return true;
    }
    // Neither form matched, and nothing stays consumed.
    marker_.rollbackTo();
    return false;
  }

  // <l-value> ('.' <identifier>)*, e.g. a trigger's :NEW.column
  private static boolean assignment_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "assignment_target")) return false;
    Marker marker_ = builder_.mark();
    // The base is read with the expression parser; dotted names after it are consumed here, one
    // identifier per dot.
    if (!parseSimpleExpression(builder_, level_ + 1, 1)) {
      marker_.rollbackTo();
      return false;
    }
    boolean qualified_ = false;
    while (builder_.getTokenType() == ORA_DOT) {
      consumeToken(builder_, ORA_DOT);
      // qualified_ keeps only the last identifier's result. When the final name after a dot fails,
      // the marker is dropped instead of building a SQL_COLUMN_REFERENCE.
      qualified_ = report_error_(builder_, parseIdentifier(builder_, level_ + 1));
    }
    if (qualified_) marker_.done(SQL_COLUMN_REFERENCE);
    else marker_.drop();
    // True whenever the base expression parsed; whether ':=' follows is left to
    // assignment_or_call_statement.
    return true;
  }

  // select_clause INTO <l-value> (',' <l-value>)* from_clause where_clause? hierarchical_query_clause? group_by_clause?
  //   having_clause? order_by_clause?
  static boolean select_into_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_into_statement")) return false;
    if (!nextTokenIs(builder_, ORA_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // INTO after the select list is the pin. Without it the marker rolls back and dml_statement
    // parses an ordinary SELECT.
    result_ = OraDmlParsing.select_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_INTO);
    pinned_ = result_; // pin = INTO
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 1));
    while (pinned_ && consumeToken(builder_, ORA_COMMA)) result_ = report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 1)) && result_;
    // FROM is required, and the optional clauses after it are attempted in a fixed order, only
    // after a valid FROM.
    result_ = pinned_ && OraDmlParsing.from_clause(builder_, level_ + 1) && result_;
    if (result_) {
      OraDmlParsing.where_clause(builder_, level_ + 1);
      OraDmlParsing.hierarchical_query_clause(builder_, level_ + 1);
      OraDmlParsing.group_by_clause(builder_, level_ + 1);
      OraDmlParsing.having_clause(builder_, level_ + 1);
      OraDmlParsing.order_by_clause(builder_, level_ + 1);
    }
    // This reuses ORA_SELECT_STATEMENT, so a PL/SQL SELECT INTO and a plain query share one
    // element type.
    if (result_ || pinned_) marker_.done(ORA_SELECT_STATEMENT);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
