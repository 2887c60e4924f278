package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OraDdlParsing {
  // physical_property | table_property
  private static boolean create_table_statement_3_0_0(PsiBuilder builder_, int level_) {
    // Each nested rule call passes level_ + 1, so this guard sees the current depth and can
    // abandon the rule before recursion runs too deep.
    if (!recursion_guard_(builder_, level_, "create_table_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // physical_property is tried first, so when both alternatives could match the same input,
    // physical_property wins.
    result_ = physical_property(builder_, level_ + 1);
    if (!result_) result_ = table_property(builder_, level_ + 1);
    // Rolling back returns the builder to where this choice started, so a failed attempt leaves no
    // partly consumed tokens behind for the caller.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE (BIGFILE | SMALLFILE)? create_tablespace_tail
  public static boolean create_tablespace_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_statement")) return false;
    // Checking the first token before creating a marker lets non-CREATE input fail at once, with
    // nothing consumed and no marker to undo.
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    // The start offset is used below to tell whether an inner rule already built a node covering
    // this whole statement.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // Every path leaves through exitErrorRecordingSection below, which closes this section and
    // supplies the final result.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && create_tablespace_statement_1(builder_, level_ + 1);
    result_ = result_ && create_tablespace_tail(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // An inner rule may already have completed a node that starts here and whose type extends the
    // statement type. Wrapping it again would nest the same statement twice, so the outer marker
    // is dropped instead.
    if (last_ != null && last_.getStartOffset() == start_
        && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_CREATE_TABLESPACE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // Failing before the pin leaves no trace, so the caller can try another statement rule on
      // the same tokens.
      marker_.rollbackTo();
    }
    else {
      // This is also reached when pinned but failed, so a broken statement still gets its node and
      // the error stays inside it.
      marker_.done(ORA_CREATE_TABLESPACE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once pinned, the caller sees success and does not try other alternatives on this input.
    return result_ || pinned_;
  }

  // (BIGFILE | SMALLFILE)?
  private static boolean create_tablespace_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_statement_1")) return false;
    // The result is ignored on purpose: the keyword is optional, and the inner rule rolls back its
    // own marker on a miss.
    create_tablespace_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // BIGFILE | SMALLFILE
  private static boolean create_tablespace_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BIGFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_SMALLFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TABLESPACE <REF> permanent_tablespace_tail | TEMPORARY TABLESPACE <REF> temporary_tablespace_tail | UNDO TABLESPACE <REF> undo_tablespace_tail
  static boolean create_tablespace_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_tablespace_tail_0(builder_, level_ + 1);
    // The alternatives are tried in order. Each one pins after its keywords and tablespace name,
    // so once those match, a failure in the tail is reported there and later alternatives are not
    // tried.
    if (!result_) result_ = create_tablespace_tail_1(builder_, level_ + 1);
    if (!result_) result_ = create_tablespace_tail_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TABLESPACE <REF> permanent_tablespace_tail
  private static boolean create_tablespace_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_tail_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    // Pinning here means the keyword and name commit this alternative, even if
    // permanent_tablespace_tail then fails.
    pinned_ = result_;
    result_ = result_ && permanent_tablespace_tail(builder_, level_ + 1);
    // The marker is dropped, not completed, so no node is created here; the node is made by
    // create_tablespace_statement.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TEMPORARY TABLESPACE <REF> temporary_tablespace_tail
  private static boolean create_tablespace_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_tail_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both keywords must appear in this order; a lone TEMPORARY or TABLESPACE does not match this
    // alternative.
    result_ = consumeTokens(builder_, 0, ORA_TEMPORARY, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && temporary_tablespace_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UNDO TABLESPACE <REF> undo_tablespace_tail
  private static boolean create_tablespace_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_tail_2")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, ORA_UNDO, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && undo_tablespace_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CREATE or_replace TRIGGER <REF> trigger_header (FOLLOWS <REF> (',' <REF>)*)? enable_disable? (WHEN '(' simple_expr ')')? trigger_body
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_TRIGGER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    // After CREATE, or_replace, TRIGGER and the name, the input is committed to a trigger
    // statement, and later failures are reported rather than backtracked.
    pinned_ = result_;
    // trigger_header runs only if everything before it matched, which at this point is the same as
    // being pinned.
    result_ = result_ && report_error_(builder_, trigger_header(builder_, level_ + 1));
    // result_ comes last in the conjunction, so once pinned each later part is still parsed after
    // an earlier failure, and each error is reported at its own place.
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1)) && result_;
    // trigger_body is not wrapped in report_error_, so a failure here is left for trigger_body or
    // the error section to report.
    result_ = pinned_ && trigger_body(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_
        && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_CREATE_TRIGGER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_CREATE_TRIGGER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (FOLLOWS <REF> (',' <REF>)*)?
  private static boolean create_trigger_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_5")) return false;
    create_trigger_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // FOLLOWS <REF> (',' <REF>)*
  private static boolean create_trigger_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FOLLOWS);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    result_ = result_ && create_trigger_statement_5_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' <REF>)*
  private static boolean create_trigger_statement_5_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_5_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // A failed repetition has already rolled back its own marker, so the loop ends with the
      // builder just after the last complete ", name".
      if (!create_trigger_statement_5_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without moving the offset, the loop would never end; the guard
      // records the empty match and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_trigger_statement_5_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always returns true unless the recursion guard refuses.
    return true;
  }

  // ',' <REF>
  private static boolean create_trigger_statement_5_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_5_0_2_0")) return false;
    boolean result_ = false;
    result_ = create_trigger_statement_5_0_2_0_0(builder_, level_ + 1);
    return result_;
  }

  // ',' <REF>
  private static boolean create_trigger_statement_5_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_5_0_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // enable_disable?
  private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6")) return false;
    enable_disable(builder_, level_ + 1);
    return true;
  }

  // (WHEN '(' simple_expr ')')?
  private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_7")) return false;
    create_trigger_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // WHEN '(' simple_expr ')'
  private static boolean create_trigger_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_WHEN);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // The condition must be a parenthesized simple expression. Without both parentheses the whole
    // WHEN clause rolls back and is treated as absent.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE or_replace TYPE BODY <REF> is_as type_body_element (',' type_body_element)* END
  public static boolean create_type_body_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_body_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_TYPE, ORA_BODY);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, is_as(builder_, level_ + 1));
    // At least one type_body_element is required; further ones come only through the comma loop
    // that follows.
    result_ = pinned_ && report_error_(builder_, type_body_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_type_body_statement_7(builder_, level_ + 1)) && result_;
    // END is still looked for after earlier errors, so a well-formed END closes the statement node
    // where the user wrote it.
    result_ = pinned_ && consumeToken(builder_, ORA_END) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_
        && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_CREATE_TYPE_BODY_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_CREATE_TYPE_BODY_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' type_body_element)*
  private static boolean create_type_body_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_body_statement_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_type_body_statement_7_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_type_body_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' type_body_element
  private static boolean create_type_body_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_body_statement_7_0")) return false;
    boolean result_ = false;
    result_ = create_type_body_statement_7_0_0(builder_, level_ + 1);
    return result_;
  }

  // ',' type_body_element
  private static boolean create_type_body_statement_7_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_body_statement_7_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && type_body_element(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE or_replace TYPE <REF> FORCE? (OID string)? followed by the type definition
  public static boolean create_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_TYPE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    pinned_ = result_;
    // FORCE and the OID clause are both optional, so these two calls succeed whether or not their
    // tokens are present.
    result_ = result_ && report_error_(builder_, create_type_statement_4(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_type_statement_5(builder_, level_ + 1)) && result_;
    // create_type_statement_6 always returns true unless the recursion guard refuses, so it fails
    // only in that case.
    result_ = pinned_ && create_type_statement_6(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_
        && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_CREATE_TYPE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_CREATE_TYPE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FORCE?
  private static boolean create_type_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement_4")) return false;
    consumeToken(builder_, ORA_FORCE);
    return true;
  }

  // (OID string)?
  private static boolean create_type_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement_5")) return false;
    create_type_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // OID string
  private static boolean create_type_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_OID);
    // OID must be followed by a string. Without one, the OID token is rolled back too and the
    // optional clause counts as absent.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // optional type definition part
  private static boolean create_type_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement_6")) return false;
    create_type_statement_6_0(builder_, level_ + 1);
    return true;
  }

}
