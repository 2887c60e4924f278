package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdl2Parsing {
  // '(' create_index_statement ')' | index_properties | index_reference
  private static boolean using_index_clause_2_0(PsiBuilder builder_, int level_) {
    // Every nested call passes level_ + 1, so the guard sees the current nesting depth.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_index_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins. The parenthesized CREATE INDEX
    // form is tried before index_properties and the plain index reference.
    result_ = using_index_clause_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.index_properties(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // The rollback returns the builder to where this choice began, so a partly consumed
    // alternative leaves no tokens or nodes behind.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' create_index_statement ')'
  private static boolean using_index_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_index_clause_2_0_0")) return false;
    boolean result_ = false;
    // The marker spans '(' through ')', so input like '(' with no statement or no closing paren is
    // fully undone.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraDdlParsing.create_index_statement(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // identifier data_type? (GENERATED ALWAYS)?
  //   AS '(' simple_expression ')' VIRTUAL? column_constraint*
  public static boolean virtual_column_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "virtual_column_definition")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This opens an error-recording section that the exit call further down must close. No return
    // may be placed between the two calls.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<virtual column definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && virtual_column_definition_1(builder_, level_ + 1);
    result_ = result_ && virtual_column_definition_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    pinned_ = result_; // pin = 'AS'
    // The leading result_ is already true whenever the pin is set, so this line differs from the
    // ones below only in operand order.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    // After the pin, each part is parsed and reported even if an earlier part failed. The running
    // result_ sits last in the && chain, so a missing '(' does not skip the expression, ')',
    // VIRTUAL or constraints.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, virtual_column_definition_7(builder_, level_ + 1)) && result_;
    // The constraint loop is not wrapped in report_error_, so a failure here adds no error of its
    // own.
    result_ = pinned_ && virtual_column_definition_8(builder_, level_ + 1) && result_;
    // Once AS is consumed, the marker is always completed as ORA_COLUMN_DEFINITION, even if later
    // parts are missing. The partial node stays in the tree instead of being rolled back.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_COLUMN_DEFINITION);
    // The section exit receives both flags, so a pinned but failed parse is handled differently
    // from a plain miss.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned tells the caller this rule matched even with errors inside. The
    // caller then stops trying alternatives after the AS keyword.
    return result_ || pinned_;
  }

  // data_type?
  private static boolean virtual_column_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "virtual_column_definition_1")) return false;
    // The result is ignored because the data type is optional. The rule continues whether or not a
    // type was parsed.
    OraPlParsing.data_type(builder_, level_ + 1);
    return true;
  }

  // (GENERATED ALWAYS)?
  private static boolean virtual_column_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "virtual_column_definition_2")) return false;
    virtual_column_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // GENERATED ALWAYS
  private static boolean virtual_column_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "virtual_column_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // GENERATED and ALWAYS must appear together. A lone GENERATED is rolled back, and the optional
    // wrapper still returns true.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_GENERATED, OraTypes.ORA_ALWAYS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // VIRTUAL?
  private static boolean virtual_column_definition_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "virtual_column_definition_7")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VIRTUAL);
    return true;
  }

  // column_constraint*
  private static boolean virtual_column_definition_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "virtual_column_definition_8")) return false;
    // The offset is taken before the first pass so the progress check compares each pass against
    // the last position.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!OraDdlParsing.column_constraint(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A column_constraint that succeeds without advancing the offset would loop forever. The
      // guard stops the loop, e.g. when the offset stays at 120 across one pass.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "virtual_column_definition_8");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // [WAIT | NOWAIT]
  static boolean wait_nowait(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "wait_nowait")) return false;
    // The WAIT/NOWAIT choice is optional, so this returns true even when neither keyword is
    // present.
    wait_nowait_0(builder_, level_ + 1);
    return true;
  }

  // WAIT | NOWAIT
  private static boolean wait_nowait_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "wait_nowait_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WAIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOWAIT);
    // The marker is dropped on success, so no node is created for WAIT or NOWAIT. Only the tokens
    // stay in the tree.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // [XMLSCHEMA string] ELEMENT string ['#' string] alter_xmlschema_clause?
  static boolean xmlschema_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec")) return false;
    // This is a quick exit before any marker is made. The rule can only start with ELEMENT or
    // XMLSCHEMA because the XMLSCHEMA part is optional and ELEMENT is required.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ELEMENT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_XMLSCHEMA)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xmlschema_spec_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ELEMENT);
    result_ = result_ && xmlschema_spec_2(builder_, level_ + 1);
    result_ = result_ && xmlschema_spec_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [XMLSCHEMA string]
  private static boolean xmlschema_spec_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec_0")) return false;
    xmlschema_spec_0_0(builder_, level_ + 1);
    return true;
  }

  // XMLSCHEMA string
  private static boolean xmlschema_spec_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_XMLSCHEMA);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // string ['#' string]
  private static boolean xmlschema_spec_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec_2")) return false;
    boolean result_ = false;
    result_ = xmlschema_spec_2_0(builder_, level_ + 1);
    return result_;
  }

  // string ['#' string]
  private static boolean xmlschema_spec_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A failed '#' string part does not fail this sequence, because its optional wrapper always
    // returns true.
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && xmlschema_spec_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ['#' string]
  private static boolean xmlschema_spec_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec_2_0_1")) return false;
    xmlschema_spec_2_0_1_0(builder_, level_ + 1);
    return true;
  }

  // '#' string
  private static boolean xmlschema_spec_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The '#' separator is matched by its text rather than by an OraTypes constant.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "#");
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_xmlschema_clause?
  private static boolean xmlschema_spec_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec_3")) return false;
    // A missing or failed alter_xmlschema_clause is ignored, so the spec ends after the element
    // string.
    alter_xmlschema_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // XMLTYPE COLUMN? column_short_reference xmltype_storage? xmlschema_spec?
  static boolean xmltype_column_properties(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_column_properties")) return false;
    // This is a quick exit when XMLTYPE is absent, so no marker is allocated.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_XMLTYPE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_XMLTYPE);
    result_ = result_ && xmltype_column_properties_1(builder_, level_ + 1);
    // The column is parsed as a short column reference, not as a full column definition.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && xmltype_column_properties_3(builder_, level_ + 1);
    result_ = result_ && xmltype_column_properties_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COLUMN?
  private static boolean xmltype_column_properties_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_column_properties_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COLUMN);
    return true;
  }

  // xmltype_storage?
  private static boolean xmltype_column_properties_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_column_properties_3")) return false;
    xmltype_storage(builder_, level_ + 1);
    return true;
  }

  // xmlschema_spec?
  private static boolean xmltype_column_properties_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_column_properties_4")) return false;
    // A failed xmlschema_spec leaves the XMLTYPE properties valid, because this wrapper always
    // returns true.
    xmlschema_spec(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // STORE followed by the storage specification
  static boolean xmltype_storage(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage")) return false;
    // This is a quick exit when STORE is absent, so no marker is allocated.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_STORE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STORE);
    result_ = result_ && xmltype_storage_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // storage specification after STORE
  private static boolean xmltype_storage_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1")) return false;
    boolean result_ = false;
    result_ = xmltype_storage_1_0(builder_, level_ + 1);
    return result_;
  }

  // AS clause, or the alternative of xmltype_storage_1_0_1
  private static boolean xmltype_storage_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The AS-led storage form is tried first, and the other alternative is tried only if it fails.
    result_ = xmltype_storage_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = xmltype_storage_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AS (OBJECT RELATIONAL | [SECUREFILE | BASICFILE] (CLOB | BINARY XML) ...)
  private static boolean xmltype_storage_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    result_ = result_ && xmltype_storage_1_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OBJECT RELATIONAL | [SECUREFILE | BASICFILE] (CLOB | BINARY XML) ...
  private static boolean xmltype_storage_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1_0_0_1")) return false;
    boolean result_ = false;
    result_ = xmltype_storage_1_0_0_1_0(builder_, level_ + 1);
    return result_;
  }

  // OBJECT RELATIONAL | [SECUREFILE | BASICFILE] (CLOB | BINARY XML) ...
  private static boolean xmltype_storage_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xmltype_storage_1_0_0_1_0_0(builder_, level_ + 1);
    // OBJECT RELATIONAL is tried before the file-based form. Both start differently, so order
    // matters only for speed.
    if (!result_) result_ = xmltype_storage_1_0_0_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OBJECT RELATIONAL
  private static boolean xmltype_storage_1_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_OBJECT, OraTypes.ORA_RELATIONAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [SECUREFILE | BASICFILE] (CLOB | BINARY XML) optional trailing part
  private static boolean xmltype_storage_1_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1_0_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The SECUREFILE/BASICFILE part always returns true, so this sequence fails only when neither
    // CLOB nor BINARY XML follows.
    result_ = xmltype_storage_1_0_0_1_0_1_0(builder_, level_ + 1);
    result_ = result_ && xmltype_storage_1_0_0_1_0_1_1(builder_, level_ + 1);
    result_ = result_ && xmltype_storage_1_0_0_1_0_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (SECUREFILE | BASICFILE)?
  private static boolean xmltype_storage_1_0_0_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1_0_0_1_0_1_0")) return false;
    xmltype_storage_1_0_0_1_0_1_0_0(builder_, level_ + 1);
    return true;
  }

  // SECUREFILE | BASICFILE
  private static boolean xmltype_storage_1_0_0_1_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1_0_0_1_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SECUREFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BASICFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CLOB | BINARY XML
  private static boolean xmltype_storage_1_0_0_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1_0_0_1_0_1_1")) return false;
    boolean result_ = false;
    result_ = xmltype_storage_1_0_0_1_0_1_1_0(builder_, level_ + 1);
    return result_;
  }

  // CLOB | BINARY XML
  private static boolean xmltype_storage_1_0_0_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1_0_0_1_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CLOB);
    // CLOB is checked first. BINARY XML needs both tokens in sequence and is rolled back if XML is
    // missing.
    if (!result_) result_ = xmltype_storage_1_0_0_1_0_1_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // BINARY XML
  private static boolean xmltype_storage_1_0_0_1_0_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1_0_0_1_0_1_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_BINARY, OraTypes.ORA_XML);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // optional trailing part of the storage clause
  private static boolean xmltype_storage_1_0_0_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1_0_0_1_0_1_2")) return false;
    // The trailing part is optional, so its failure never fails the storage clause.
    xmltype_storage_1_0_0_1_0_1_2_0(builder_, level_ + 1);
    return true;
  }

  // trailing part of the storage clause
  private static boolean xmltype_storage_1_0_0_1_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1_0_0_1_0_1_2_0")) return false;
    boolean result_ = false;
    result_ = xmltype_storage_1_0_0_1_0_1_2_0_0(builder_, level_ + 1);
    return result_;
  }

  // identifier-led form, or the alternative of xmltype_storage_1_0_0_1_0_1_2_0_0_1
  private static boolean xmltype_storage_1_0_0_1_0_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1_0_0_1_0_1_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The identifier-led form is tried first. Its rollback lets the second alternative start from
    // the same token.
    result_ = xmltype_storage_1_0_0_1_0_1_2_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = xmltype_storage_1_0_0_1_0_1_2_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // identifier followed by xmltype_storage_1_0_0_1_0_1_2_0_0_0_1
  private static boolean xmltype_storage_1_0_0_1_0_1_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1_0_0_1_0_1_2_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // The identifier alone is not enough. The following part must also match, or the identifier is
    // given back by the rollback.
    result_ = result_ && xmltype_storage_1_0_0_1_0_1_2_0_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
