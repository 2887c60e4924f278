/*
 * Both CREATE rules funnel into create_routine_statement, which takes the routine keyword,
 * reference type and node type as arguments and reads RETURNS plus a type only for functions.
 * Routine clauses then follow in any order through routine_element, which tries its seven
 * alternatives one by one. paren_list serves both parameter lists and CALL arguments, driven by a
 * Parser object for the items. parameter_definition tries a named parameter first and falls back
 * to a bare type. Types come from DerbyDdlParsing and expressions from DerbyDmlParsing.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlReferenceElementType;

import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/** Derby routines: CREATE FUNCTION, CREATE PROCEDURE (Java routines), their parameter lists, and CALL. */
public class DerbyPlParsing {

  /* ********************************************************** */
  // CREATE FUNCTION function_reference parameter_list RETURNS type_element routine_element*
  public static boolean create_function_statement(PsiBuilder builder_, int level_) {
    return create_routine_statement(builder_, level_ + 1, DERBY_FUNCTION, SQL_FUNCTION_REFERENCE, DERBY_CREATE_FUNCTION_STATEMENT);
  }

  /* ********************************************************** */
  // CREATE PROCEDURE procedure_reference parameter_list routine_element*
  public static boolean create_procedure_statement(PsiBuilder builder_, int level_) {
    return create_routine_statement(builder_, level_ + 1, DERBY_PROCEDURE, SQL_PROCEDURE_REFERENCE, DERBY_CREATE_PROCEDURE_STATEMENT);
  }

  /** The two CREATE rules above; pinned on the routine's name, a function also takes its RETURNS type. */
  private static boolean create_routine_statement(PsiBuilder builder_, int level_, IElementType kind, SqlReferenceElementType reference, IElementType type) {
    if (!recursion_guard_(builder_, level_, "create_routine_statement")) return false;
    // Without CREATE the rule fails at once. A CREATE followed by a different keyword fails and
    // rolls back, so callers can try other CREATE rules.
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, DERBY_CREATE, kind);
    result_ = result_ && parseReference(builder_, level_ + 1, reference);
    // The rule commits only after CREATE, the routine keyword and the name. "CREATE FUNCTION f"
    // with no '(' still yields a DERBY_CREATE_FUNCTION_STATEMENT with an error, while "CREATE
    // FUNCTION" alone rolls back and returns false.
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, parameter_list(builder_, level_ + 1));
    // Comparing the element type picks the function path; the procedure rule passes
    // DERBY_PROCEDURE and skips RETURNS.
    if (kind == DERBY_FUNCTION) {
      result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DERBY_RETURNS)) && result_;
      result_ = pinned_ && report_error_(builder_, DerbyDdlParsing.type_element(builder_, level_ + 1)) && result_;
    }
    int offset_ = builder_.getCurrentOffset();
    // Clauses repeat any number of times, including none, and only once pinned; the offset check
    // ends a pass that consumes nothing.
    while (pinned_ && routine_element(builder_, level_ + 1)) {
      if (offset_ == builder_.getCurrentOffset()) {
        empty_element_parsed_guard_(builder_, offset_, "create_routine_statement");
        break;
      }
      offset_ = builder_.getCurrentOffset();
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Any pinned match becomes a node of the caller's type, even with errors inside.
      marker_.done(type);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CALL procedure_reference '(' (expression (',' expression)*)? ')'
  public static boolean call_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CALL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_CALL);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE));
    // paren_list returns true once '(' is seen, so errors inside the arguments never make result_
    // false here. A missing '(' does make it false, yet the pin still yields a
    // DERBY_CALL_STATEMENT.
    result_ = pinned_ && paren_list(builder_, level_ + 1, DerbyDmlParsing.expression_parser_) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DERBY_CALL_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' (parameter_definition (',' parameter_definition)*)? ')'
  public static boolean parameter_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parameter_list")) return false;
    return paren_list(builder_, level_ + 1, parameter_definition_parser_);
  }

  // '(' (item (',' item)*)? ')': parameter definitions or a call's arguments
  private static boolean paren_list(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser item) {
    if (!recursion_guard_(builder_, level_, "paren_list")) return false;
    // Fails without consuming when '(' is missing; past this point the method always returns true.
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    // Pinned on '(': a bad item is reported and the list goes on after the next comma.
    if (item.parse(builder_, level_ + 1)) {
      while (consumeToken(builder_, DERBY_COMMA)) {
        result_ = report_error_(builder_, item.parse(builder_, level_ + 1)) && result_;
      }
    }
    // The ')' is tried even after item errors; result_ only feeds the error state given to
    // exitErrorRecordingSection, not the return value.
    result_ = consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    marker_.drop();
    exitErrorRecordingSection(builder_, level_, result_, true, "_SECTION_GENERAL_", null);
    return true;
  }

  // (IN | OUT | INOUT)? (identifier type_element | type_element)
  static boolean parameter_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parameter_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<parameter definition>");
    // At most one mode keyword is taken, tried as IN, then OUT, then INOUT.
    if (!consumeToken(builder_, DERBY_IN) && !consumeToken(builder_, DERBY_OUT)) consumeToken(builder_, DERBY_INOUT);
    // A name is optional (GRANT EXECUTE lists types only), so "x INT" and "INT" both parse.
    PsiBuilder.Marker named_ = builder_.mark();
    result_ = parseIdentifier(builder_, level_ + 1) && DerbyDdlParsing.type_element(builder_, level_ + 1);
    if (result_) {
      named_.drop();
    }
    else {
      // A failed name-and-type attempt is fully undone, so the retry reads the same tokens as a
      // bare type.
      named_.rollbackTo();
      result_ = DerbyDdlParsing.type_element(builder_, level_ + 1);
    }
    if (result_) {
      // A mode keyword with no type fails the whole rule, and the outer rollback returns the
      // keyword too.
      marker_.done(DERBY_PARAMETER_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // LANGUAGE JAVA | EXTERNAL NAME string | PARAMETER STYLE (JAVA | identifier) | NOT? DETERMINISTIC
  //   | (NO | CONTAINS | READS | MODIFIES) SQL DATA? | (RETURNS NULL | CALLED) ON NULL INPUT | DYNAMIC? RESULT SETS number
  static boolean routine_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "routine_element")) return false;
    // Alternatives in order, each rolled back when it fails; those pinned on their first keyword
    // report a missing rest and count as matched.
    for (int alt_ = 0; alt_ < 7; alt_++) {
      // Each alternative gets a fresh marker. A failure rolls back any keywords it took, e.g.
      // RETURNS not followed by NULL in alternative 5, before the next one is tried.
      PsiBuilder.Marker marker_ = builder_.mark();
      if (routine_element_0(builder_, level_ + 1, alt_)) {
        marker_.drop();
        return true;
      }
      marker_.rollbackTo();
    }
    return false;
  }

  private static boolean routine_element_0(PsiBuilder builder_, int level_, int alt_) {
    // alt_ follows the order listed above routine_element; default covers 6, the RESULT SETS
    // clause.
    switch (alt_) {
      case 0: return consumeTokens(builder_, 1, DERBY_LANGUAGE, DERBY_JAVA);
      case 1: return consumeTokens(builder_, 1, DERBY_EXTERNAL, DERBY_NAME) && report_error_(builder_, parseString(builder_, level_));
      case 2: return consumeTokens(builder_, 1, DERBY_PARAMETER, DERBY_STYLE) &&
                     report_error_(builder_, consumeToken(builder_, DERBY_JAVA) || consumeIdentifier(builder_, level_));
      // "|| true" makes the leading keyword optional: NOT may be absent, but DETERMINISTIC is
      // required; DYNAMIC below works the same way.
      case 3: return (consumeToken(builder_, DERBY_NOT) || true) && consumeToken(builder_, DERBY_DETERMINISTIC);
      case 4: return (consumeToken(builder_, DERBY_NO) || consumeToken(builder_, DERBY_CONTAINS) || consumeToken(builder_, DERBY_READS) ||
                      consumeToken(builder_, DERBY_MODIFIES)) && consumeToken(builder_, DERBY_SQL) && (consumeToken(builder_, DERBY_DATA) || true);
      case 5: return (consumeTokens(builder_, 0, DERBY_RETURNS, DERBY_NULL) || consumeToken(builder_, DERBY_CALLED)) &&
                     consumeTokens(builder_, 1, DERBY_ON, DERBY_NULL, DERBY_INPUT);
      default: return (consumeToken(builder_, DERBY_DYNAMIC) || true) && consumeTokens(builder_, 1, DERBY_RESULT, DERBY_SETS) &&
                      report_error_(builder_, parseNumber(builder_, level_));
    }
  }

  /**
   * Lets paren_list call parameter_definition as its item parser.
   */
  static final GeneratedParserUtilBase.Parser parameter_definition_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return parameter_definition(builder_, level_ + 1);
    }
  };
}
