package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * This class holds recursive-descent rules for Oracle DROP statements and type element specs. Each
 * rule returns true when it matched or committed, and level_ is the nesting depth passed to the
 * recursion guard.
 */
public class OraDdlParsing {
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    // This returns false once nesting is too deep, which bounds recursion on malformed input.
    if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    // This is a cheap first-token check that fails before any marker is allocated or error section
    // entered.
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TABLE);
    // Once DROP TABLE has matched, the rule is committed. Later failures are reported as errors
    // instead of rewinding, so no other DROP rule gets a try at this input.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // The order matters: pinned_ comes first and result_ last, so the optional clause is still
    // parsed after a bad or missing table name and the parser moves past it. Putting result_ first
    // would short-circuit and skip that clause.
    result_ = pinned_ && report_error_(builder_, drop_table_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_table_statement_4(builder_, level_ + 1) && result_;
    // If the last finished node starts where this rule started and already has a compatible type,
    // close nothing new. That avoids wrapping a node in a duplicate of itself. This check only
    // happens on full success.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), ORA_DROP_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // Rewind only when not even the pinned prefix matched, for example DROP followed by
      // something other than TABLE. This leaves the input intact for other DROP rules.
      marker_.rollbackTo();
    }
    else {
      // Reached on success, and also on a pinned failure, so the partial statement still gets its
      // own node that holds the errors.
      marker_.done(ORA_DROP_TABLE_STATEMENT);
    }
    // Every path from the enter call above reaches this point. Its result replaces result_, and
    // the pin still decides the return value.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete statement still returns true. The caller then treats the input as
    // this statement with errors rather than trying other alternatives.
    return result_ || pinned_;
  }

  private static boolean drop_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_3")) return false;
    // This clause is optional: whether CASCADE CONSTRAINTS is present or not, the rule succeeds.
    drop_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean drop_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens are required, with no pin. A lone CASCADE rolls back and stays unconsumed.
    result_ = consumeTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean drop_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_4")) return false;
    // PURGE is optional, and this always returns true.
    consumeToken(builder_, ORA_PURGE);
    return true;
  }

  public static boolean drop_tablespace_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TABLESPACE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE));
    result_ = pinned_ && drop_tablespace_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), ORA_DROP_TABLESPACE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_TABLESPACE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean drop_tablespace_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3")) return false;
    drop_tablespace_statement_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean drop_tablespace_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INCLUDING CONTENTS is mandatory inside this optional clause. The two tails that follow
    // always succeed, so the clause can be just INCLUDING CONTENTS or run up to, for example,
    // INCLUDING CONTENTS AND DATAFILES CASCADE CONSTRAINTS.
    result_ = consumeTokens(builder_, 0, ORA_INCLUDING, ORA_CONTENTS);
    result_ = result_ && drop_tablespace_statement_3_0_2(builder_, level_ + 1);
    result_ = result_ && drop_tablespace_statement_3_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean drop_tablespace_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_2")) return false;
    drop_tablespace_statement_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean drop_tablespace_statement_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = drop_tablespace_statement_3_0_2_0_0(builder_, level_ + 1);
    // DATAFILES must follow AND or KEEP. Without it the marker rewinds, so a stray AND is left for
    // the caller.
    result_ = result_ && consumeToken(builder_, ORA_DATAFILES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean drop_tablespace_statement_3_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_2_0_0")) return false;
    return drop_tablespace_statement_3_0_2_0_0_0(builder_, level_ + 1);
  }

  private static boolean drop_tablespace_statement_3_0_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_2_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AND);
    // AND is tried before KEEP, and exactly one of them is consumed.
    if (!result_) result_ = consumeToken(builder_, ORA_KEEP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean drop_tablespace_statement_3_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_3")) return false;
    drop_tablespace_statement_3_0_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean drop_tablespace_statement_3_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TRIGGER);
    pinned_ = result_; // pin = 2
    // There is no report_error_ wrapper and no optional tail. A missing trigger name clears
    // result_, but the pin still marks the statement done and returns true.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), ORA_DROP_TRIGGER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_TRIGGER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean drop_type_body_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_body_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Unlike the other rules, there are three keywords here, and the pin position comes before
    // BODY.
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TYPE, ORA_BODY);
    pinned_ = result_; // pin = 2
    // As with triggers, a missing type name leaves result_ false while the pinned statement is
    // still closed and accepted.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), ORA_DROP_TYPE_BODY_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_TYPE_BODY_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean drop_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TYPE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
    result_ = pinned_ && drop_type_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), ORA_DROP_TYPE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_TYPE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean drop_type_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement_3")) return false;
    drop_type_statement_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean drop_type_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FORCE and VALIDATE are alternatives, and at most one is accepted.
    result_ = consumeToken(builder_, ORA_FORCE);
    if (!result_) result_ = consumeToken(builder_, ORA_VALIDATE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean drop_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_user_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_USER);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_USER_REFERENCE));
    result_ = pinned_ && drop_user_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), ORA_DROP_USER_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_USER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean drop_user_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_user_statement_3")) return false;
    // CASCADE is the only optional token, and the rule succeeds without it.
    consumeToken(builder_, ORA_CASCADE);
    return true;
  }

  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && drop_view_statement_3(builder_, level_ + 1) && result_;
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
      type_extends_(last_.getTokenType(), ORA_DROP_VIEW_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_VIEW_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean drop_view_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_3")) return false;
    drop_view_statement_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean drop_view_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // inheritance_option* element_spec_1_0* element_spec_2
  static boolean element_spec(PsiBuilder builder_, int level_) {
    // This is all-or-nothing with no pin. The two repeated parts always succeed, so element_spec_2
    // alone decides the result, and failure rewinds everything, including any inheritance options
    // already consumed.
    if (!recursion_guard_(builder_, level_, "element_spec")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = element_spec_0(builder_, level_ + 1);
    result_ = result_ && element_spec_1(builder_, level_ + 1);
    result_ = result_ && element_spec_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // inheritance_option*
  private static boolean element_spec_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "element_spec_0")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!inheritance_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without consuming input would loop forever. The guard reports
      // it and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "element_spec_0");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so this always returns true.
    return true;
  }

  // element_spec_1_0*
  private static boolean element_spec_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "element_spec_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!element_spec_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This is the same guard against an empty match repeating endlessly in the zero-or-more
      // loop.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "element_spec_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // element_spec_1_0_0
  private static boolean element_spec_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "element_spec_1_0")) return false;
    return element_spec_1_0_0(builder_, level_ + 1);
  }
}
