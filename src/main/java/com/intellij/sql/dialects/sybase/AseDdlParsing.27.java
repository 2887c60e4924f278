package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

public class AseDdlParsing {
// service_security_option?
private static boolean service_option_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option_0_3")) return false;
    // Optional: the result is ignored, so this always returns true unless the recursion guard
    // trips.
    service_security_option(builder_, level_ + 1);
    return true;
  }

// USERPATH string
private static boolean service_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USERPATH);
    // USERPATH must be followed by a string, or the keyword is rolled back too.
    r = r && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// service_parameter_definition (COMMA service_parameter_definition)*
static boolean service_param_definition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = service_parameter_definition(builder_, level_ + 1);
    // Once the first definition parses, the list counts as matched; a later failure is reported as
    // an error instead of rolling back.
    p = r; // pin = 1
    r = r && service_param_definition_list_1(builder_, level_ + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

//  (
//    COMMA
//    service_parameter_definition
//  )*
private static boolean service_param_definition_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list_1")) return false;
    int c = builder_.getCurrentOffset();
    while (true) {
      if (!service_param_definition_list_1_0(builder_, level_ + 1)) break;
      int c2 = builder_.getCurrentOffset();
      // If an iteration succeeded without advancing the offset, the loop would spin forever; the
      // guard records the empty match and the loop stops.
      if (c == c2) { AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, c, "service_param_definition_list_1"); break; }
      c = c2;
    }
    return true;
  }

// COMMA
//    service_parameter_definition
private static boolean service_param_definition_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list_1_0")) return false;
    boolean r;
    r = service_param_definition_list_1_0_0(builder_, level_ + 1);
    return r;
  }

// COMMA
//    service_parameter_definition
private static boolean service_param_definition_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list_1_0_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // After the comma is consumed a missing definition is reported as an error, not a backtrack,
    // so a trailing comma like "a int," still keeps the comma.
    p = r; // pin = 1
    r = r && service_parameter_definition(builder_, level_ + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

// identifier type_element ('=' expression)? OUTPUT?
public static boolean service_parameter_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_definition")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    // The label "<service parameter definition>" names what was expected in error messages for
    // this rule.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<service parameter definition>");
    r = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    r = r && type_element(builder_, level_ + 1);
    r = r && service_parameter_definition_2(builder_, level_ + 1);
    r = r && service_parameter_definition_3(builder_, level_ + 1);
    // Only a full definition gets an ASE_PARAMETER_DEFINITION node; any failure rolls back every
    // token consumed here.
    if (r) m.done(AseTypes.ASE_PARAMETER_DEFINITION);
    else m.rollbackTo();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

// ('=' expression)?
private static boolean service_parameter_definition_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_definition_2")) return false;
    service_parameter_definition_2_0(builder_, level_ + 1);
    return true;
  }

// '=' expression
private static boolean service_parameter_definition_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_definition_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    r = r && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// OUTPUT?
private static boolean service_parameter_definition_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_definition_3")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OUTPUT);
    return true;
  }

// LEFT_PAREN service_param_definition_list RIGHT_PAREN
//    | !AS service_param_definition_list
static boolean service_parameter_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_list")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = service_parameter_list_0(builder_, level_ + 1);
    // The parenthesized form is tried first; the bare form is only used when no LEFT_PAREN was
    // found, since a pinned paren makes the first branch report success.
    if (!r) r = service_parameter_list_1(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// LEFT_PAREN service_param_definition_list RIGHT_PAREN
private static boolean service_parameter_list_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_list_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    p = r; // pin = 1
    r = r && AseGeneratedParserUtil.report_error_(builder_, service_param_definition_list(builder_, level_ + 1));
    // Evaluated even when the parameter list failed, because the opening paren is pinned: the
    // closing paren is still consumed if present, and the result stays true through "r || p" so
    // the caller sees a match with a reported error.
    r = p && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

// !AS service_param_definition_list
private static boolean service_parameter_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_list_1")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = service_parameter_list_1_0(builder_, level_ + 1);
    // Pinned on the not-AS check, so anything other than AS here is committed to being a parameter
    // list, and a parse failure becomes a reported error.
    p = r; // pin = 1
    r = r && service_param_definition_list(builder_, level_ + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

// !AS
private static boolean service_parameter_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_list_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    r = !AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    // Always rolls back, so this predicate consumes nothing; it only tests that the next token is
    // not AS, which lets service_parameter_list_1 start a bare parameter list without swallowing
    // the AS that follows.
    m.rollbackTo();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, false, "_SECTION_NOT_", null);
    return r;
  }

// CLEAR | SSL
static boolean service_security_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_security_option")) return false;
    // Quick lookahead: returns false without creating a marker unless the next token is CLEAR or
    // SSL.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CLEAR)
        && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SSL)) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLEAR);
    if (!r) r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SSL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// '=' number_string
static boolean size_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_clause")) return false;
    // Lookahead on '=' avoids the marker and error section when the clause is absent.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_OP_EQ)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // After '=', a missing number_string is reported as an error, and the clause still counts as
    // matched.
    p = r; // pin = 1
    r = r && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

// '=' (number | string)
//    | FROM number (TO number)?
//    | (TO number)?
static boolean size_or_from_to_opt_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    // "= 5" and "= 'x'" take the first branch, "FROM 1 TO 10" the second, and "TO 10" or nothing
    // the third.
    r = size_or_from_to_opt_clause_0(builder_, level_ + 1);
    if (!r) r = size_or_from_to_opt_clause_1(builder_, level_ + 1);
    // This branch always succeeds, even on no tokens at all, so the whole clause never fails; it
    // must stay last or the '=' and FROM forms would never be reached.
    if (!r) r = size_or_from_to_opt_clause_2(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// '=' (number | string)
private static boolean size_or_from_to_opt_clause_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    r = r && size_or_from_to_opt_clause_0_1(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// number | string
private static boolean size_or_from_to_opt_clause_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_0_1")) return false;
    boolean r;
    r = size_or_from_to_opt_clause_0_1_0(builder_, level_ + 1);
    return r;
  }

// number | string
private static boolean size_or_from_to_opt_clause_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_0_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!r) r = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// FROM number (TO number)?
private static boolean size_or_from_to_opt_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM);
    r = r && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    r = r && size_or_from_to_opt_clause_1_2(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// (TO number)?
private static boolean size_or_from_to_opt_clause_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_1_2")) return false;
    size_or_from_to_opt_clause_1_2_0(builder_, level_ + 1);
    return true;
  }

// TO number
private static boolean size_or_from_to_opt_clause_1_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_1_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TO);
    r = r && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// (TO number)?
private static boolean size_or_from_to_opt_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_2")) return false;
    size_or_from_to_opt_clause_2_0(builder_, level_ + 1);
    return true;
  }

// TO number
private static boolean size_or_from_to_opt_clause_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TO);
    r = r && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// check_constraint_definition | unique_constraint_definition | primary_key_definition | foreign_key_definition
static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = check_constraint_definition(builder_, level_ + 1);
    if (!r) r = unique_constraint_definition(builder_, level_ + 1);
    if (!r) r = primary_key_definition(builder_, level_ + 1);
    if (!r) r = foreign_key_definition(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

// table_constraint | column_definition
static boolean table_element(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element")) return false;
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    r = table_constraint(builder_, level_ + 1);
    // Constraints are tried before columns; the order matters whenever an input could start either
    // form.
    if (!r) r = column_definition(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    // On failure, recovery skips ahead using comma_paren_semicolon_recover, so parsing can resume
    // at the next element, the closing paren or the statement end.
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return r;
  }

// LEFT_PAREN table_element (COMMA table_element)* RIGHT_PAREN
static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list")) return false;
    // Fails at once without consuming anything when the body does not start with LEFT_PAREN.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    p = r; // pin = 1
    r = r && AseGeneratedParserUtil.report_error_(builder_, table_element(builder_, level_ + 1));
    // Runs even if the first element failed, because LEFT_PAREN is pinned; later comma-separated
    // elements and the closing paren are still parsed, so one bad column does not discard the rest
    // of the table body.
    r = p && AseGeneratedParserUtil.report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && r;
    // The RIGHT_PAREN is consumed whenever the opening paren matched, and "&& r" keeps any earlier
    // failure in the result.
    r = p && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

// (COMMA table_element)*
private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    int c = builder_.getCurrentOffset();
    while (true) {
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      int c2 = builder_.getCurrentOffset();
      // Same guard as the parameter list loop: a table_element that succeeds without consuming
      // tokens would otherwise repeat forever.
      if (c == c2) { AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, c, "table_element_list_2"); break; }
      c = c2;
    }
    return true;
  }

// COMMA table_element
private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean r;
    r = table_element_list_2_0_0(builder_, level_ + 1);
    return r;
  }

// COMMA
//    table_element
private static boolean table_element_list_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2_0_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    p = r; // pin = 1
    r = r && table_element(builder_, level_ + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * Shared recovery callback handed to table_element's error section; it parses one level deeper.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };
}
