package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.oracle.OraPlParsing.call_spec;
import static com.intellij.sql.dialects.oracle.OraPlParsing.data_type;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_NAMESPACE_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TYPE_REFERENCE;

/**
 * Each rule method advances the builder and returns whether its rule matched. level_ is the
 * nesting depth that recursion_guard_ checks, so every nested call passes level_ + 1.
 */
public class OraDdlParsing {

  // SELF IN OUT data_type COMMA
  private static boolean constructor_declaration_5_0_0_0(PsiBuilder builder_, int level_) {
    // Matches the optional SELF IN OUT parameter the same way as constructor_spec_5_0_1_0. On
    // failure it rolls back, so a partial match like SELF IN OUT with no comma consumes nothing.
    if (!recursion_guard_(builder_, level_, "constructor_declaration_5_0_0_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SELF, ORA_IN, ORA_OUT);
    result_ = result_ && data_type(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ FINAL ] [ INSTANTIABLE ]
  //       CONSTRUCTOR FUNCTION data_type [ left_paren [ SELF IN OUT data_type COMMA ] procedure_prototype right_paren ]
  //       RETURN SELF AS RESULT [ is_as call_spec ]
  static boolean constructor_spec(PsiBuilder builder_, int level_) {
    // There is no nextTokenIs pre-check here because FINAL and INSTANTIABLE are optional, so the
    // first token may be either of them or CONSTRUCTOR.
    if (!recursion_guard_(builder_, level_, "constructor_spec")) return false;
    boolean result_;
    // The marker is only dropped on success, so no node is created here. If a later part fails,
    // the rollback also undoes an already consumed FINAL or INSTANTIABLE.
    Marker marker_ = builder_.mark();
    result_ = constructor_spec_0(builder_, level_ + 1);
    result_ = result_ && constructor_spec_1(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_CONSTRUCTOR, ORA_FUNCTION);
    result_ = result_ && data_type(builder_, level_ + 1);
    result_ = result_ && constructor_spec_5(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_RETURN, ORA_SELF, ORA_AS, ORA_RESULT);
    result_ = result_ && constructor_spec_10(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ FINAL ]
  private static boolean constructor_spec_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_0")) return false;
    // The optional helpers ignore the inner result and always return true, so a missing keyword
    // never fails the enclosing sequence.
    consumeToken(builder_, ORA_FINAL);
    return true;
  }

  // [ INSTANTIABLE ]
  private static boolean constructor_spec_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_1")) return false;
    consumeToken(builder_, ORA_INSTANTIABLE);
    return true;
  }

  // [ left_paren [ SELF IN OUT data_type COMMA ] procedure_prototype right_paren ]
  private static boolean constructor_spec_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_5")) return false;
    // A parameter list that fails part-way is rolled back inside constructor_spec_5_0, so the spec
    // can still match without parentheses.
    constructor_spec_5_0(builder_, level_ + 1);
    return true;
  }

  // left_paren [ SELF IN OUT data_type COMMA ] procedure_prototype right_paren
  private static boolean constructor_spec_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_5_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    // The SELF group is optional and rolls back on failure. procedure_prototype therefore starts
    // right after the left parenthesis when SELF IN OUT type COMMA is not fully present.
    result_ = result_ && constructor_spec_5_0_1(builder_, level_ + 1);
    result_ = result_ && procedure_prototype(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ SELF IN OUT data_type COMMA ]
  private static boolean constructor_spec_5_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_5_0_1")) return false;
    constructor_spec_5_0_1_0(builder_, level_ + 1);
    return true;
  }

  // SELF IN OUT data_type COMMA
  private static boolean constructor_spec_5_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_5_0_1_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SELF, ORA_IN, ORA_OUT);
    result_ = result_ && data_type(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ is_as call_spec ]
  private static boolean constructor_spec_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_10")) return false;
    constructor_spec_10_0(builder_, level_ + 1);
    return true;
  }

  // is_as call_spec
  private static boolean constructor_spec_10_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_10_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = is_as(builder_, level_ + 1);
    result_ = result_ && call_spec(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (WITH INDEX CONTEXT COMMA SCAN CONTEXT reference (COMPUTE ANCILLARY DATA)? (WITH COLUMN CONTEXT)?) | (WITH COLUMN CONTEXT)
  public static boolean context_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause")) return false;
    // Cheap check on the first token before any marker is created. Both alternatives begin with
    // WITH.
    if (!nextTokenIs(builder_, ORA_WITH)) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    // The longer WITH INDEX CONTEXT form is tried first. If it fails it rolls back to WITH, so the
    // short WITH COLUMN CONTEXT form can match from the same start. Trying the short form first
    // would take WITH COLUMN CONTEXT and never try the index form.
    result_ = context_clause_0(builder_, level_ + 1);
    if (!result_) result_ = context_clause_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(ORA_CONTEXT_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // WITH INDEX CONTEXT COMMA SCAN CONTEXT reference (COMPUTE ANCILLARY DATA)? (WITH COLUMN CONTEXT)?
  private static boolean context_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_WITH, ORA_INDEX, ORA_CONTEXT);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    result_ = result_ && consumeTokens(builder_, 0, ORA_SCAN, ORA_CONTEXT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    result_ = result_ && context_clause_0_7(builder_, level_ + 1);
    // The index form may also end with WITH COLUMN CONTEXT, so both options can appear in one
    // clause.
    result_ = result_ && context_clause_0_8(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMPUTE ANCILLARY DATA)?
  private static boolean context_clause_0_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause_0_7")) return false;
    context_clause_0_7_0(builder_, level_ + 1);
    return true;
  }

  // COMPUTE ANCILLARY DATA
  private static boolean context_clause_0_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause_0_7_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_COMPUTE, ORA_ANCILLARY, ORA_DATA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (WITH COLUMN CONTEXT)?
  private static boolean context_clause_0_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause_0_8")) return false;
    context_clause_0_8_0(builder_, level_ + 1);
    return true;
  }

  // WITH COLUMN CONTEXT
  private static boolean context_clause_0_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause_0_8_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_WITH, ORA_COLUMN, ORA_CONTEXT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITH COLUMN CONTEXT
  private static boolean context_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause_1")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_WITH, ORA_COLUMN, ORA_CONTEXT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CREATE CLUSTER cluster_reference
  //       left_paren cluster_element (COMMA cluster_element)* right_paren cluster_property*
  public static boolean create_cluster_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cluster_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    // pinned_ becomes true once the statement is identified. From then on failures are reported as
    // errors instead of undoing the parse.
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_CLUSTER);
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_CLUSTER_REFERENCE);
    // The pin point is after CREATE CLUSTER and the cluster name. Text that fails before that is
    // rolled back, so other statement rules can try it.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // pinned_ is tested before the call and result_ after it. This keeps parsing the remaining
    // parts even after an earlier part failed, each one reporting its own error. Putting result_
    // first would skip them.
    result_ = pinned_ && report_error_(builder_, cluster_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_cluster_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && create_cluster_statement_7(builder_, level_ + 1) && result_;
    // If the last completed node starts at this statement's offset and its type extends the
    // statement type, it already covers this text. The outer marker is then dropped instead of
    // wrapping it a second time.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ORA_CREATE_CLUSTER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_CREATE_CLUSTER_STATEMENT);
    }
    // The error-recording section may change the result, so the value returned by
    // exitErrorRecordingSection replaces result_.
    result_= exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success even with errors, so callers do not try other
    // alternatives on it.
    return result_ || pinned_;
  }

  // (COMMA cluster_element)*
  private static boolean create_cluster_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cluster_statement_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_cluster_statement_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration matched without consuming anything, the loop stops here. Otherwise it
      // would repeat forever at the same offset. empty_element_parsed_guard_ reports it.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_cluster_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA cluster_element
  private static boolean create_cluster_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cluster_statement_5_0")) return false;
    return create_cluster_statement_5_0_0(builder_, level_ + 1);
  }

  // COMMA cluster_element
  private static boolean create_cluster_statement_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cluster_statement_5_0_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    // COMMA and element form one unit. A trailing comma with no element is rolled back, which
    // leaves the comma for the right parenthesis check to report.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && cluster_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // cluster_property*
  private static boolean create_cluster_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cluster_statement_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero properties is valid, so this loop always returns true.
      if (!cluster_property(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_cluster_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // CREATE or_replace CONTEXT reference USING reference ((INITIALIZED (EXTERNALLY | GLOBALLY)) | (ACCESSED GLOBALLY))?
  public static boolean create_context_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_context_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_CONTEXT);
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_NAMESPACE_REFERENCE);
    // Pins after CREATE [OR REPLACE] CONTEXT and the namespace name. A missing USING or package
    // name is then reported rather than rolled back.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_USING));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, ORA_PACKAGE_REFERENCE)) && result_;
    // The INITIALIZED and ACCESSED options are optional, so this step fails only through the
    // recursion guard.
    result_ = pinned_ && create_context_statement_6(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ORA_CREATE_CONTEXT_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_CREATE_CONTEXT_STATEMENT);
    }
    result_= exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ((INITIALIZED (EXTERNALLY | GLOBALLY)) | (ACCESSED GLOBALLY))?
  private static boolean create_context_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_context_statement_6")) return false;
    create_context_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // (INITIALIZED (EXTERNALLY | GLOBALLY)) | (ACCESSED GLOBALLY)
  private static boolean create_context_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_context_statement_6_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = create_context_statement_6_0_0(builder_, level_ + 1);
    // The two alternatives start with different keywords, so trying them in either order gives the
    // same result.
    if (!result_) result_ = create_context_statement_6_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INITIALIZED (EXTERNALLY | GLOBALLY)
  private static boolean create_context_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_context_statement_6_0_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INITIALIZED);
    // INITIALIZED without EXTERNALLY or GLOBALLY is rolled back entirely and the option is treated
    // as absent.
    result_ = result_ && create_context_statement_6_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXTERNALLY
  //         | GLOBALLY
  private static boolean create_context_statement_6_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_context_statement_6_0_0_1")) return false;
    return create_context_statement_6_0_0_1_0(builder_, level_ + 1);
  }

  // EXTERNALLY | GLOBALLY
  private static boolean create_context_statement_6_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_context_statement_6_0_0_1_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_EXTERNALLY);
    if (!result_) result_ = consumeToken(builder_, ORA_GLOBALLY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ACCESSED GLOBALLY
  private static boolean create_context_statement_6_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_context_statement_6_0_1")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_ACCESSED, ORA_GLOBALLY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
