package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {

  /**
   * VARCHAR followed by a mandatory char_length_definition. The opt_length variant accepts VARCHAR
   * with no length.
   */
  private static boolean type_element_inner_with_length_4(PsiBuilder builder_, int level_) {
    // A false guard fails the rule before any marker is taken, so there is nothing to roll back.
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The keyword is the pin. Once VARCHAR is consumed, the method returns true even if the length
    // part fails, so the caller never tries another alternative for this input.
    result_ = consumeToken(builder_, ORA_VARCHAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && char_length_definition(builder_, level_ + 1);
    // Roll back only when the keyword itself was missing. After the pin, the consumed tokens are
    // kept and the incomplete parse goes to exitErrorRecordingSection instead.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete match still counts as success here. The caller's alternative chain
    // stops at this branch.
    return result_ || pinned_;
  }

  /**
   * NATIONAL (CHARACTER | CHAR) [VARYING] char_length_definition, pinned on NATIONAL.
   */
  private static boolean type_element_inner_with_length_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_NATIONAL);
    pinned_ = result_; // pin = 1
    // CHARACTER or CHAR is tried only if NATIONAL matched. If it is missing, the failure is passed
    // to report_error_ and the remaining steps still run because pinned_ is set.
    result_ = result_ && report_error_(builder_, type_element_inner_with_length_5_1(builder_, level_ + 1));
    // The sub-rule is called before result_ is checked. Once NATIONAL is pinned, VARYING and the
    // length are still parsed after an earlier part failed, which keeps parsing going past the
    // first error.
    result_ = pinned_ && report_error_(builder_, type_element_inner_with_length_5_2(builder_, level_ + 1)) && result_;
    // In this variant the length is required. Failing here makes result_ false, but the method
    // still returns true through pinned_.
    result_ = pinned_ && char_length_definition(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_with_length_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_5_1")) return false;
    return type_element_inner_with_length_5_1_0(builder_, level_ + 1);
  }

  private static boolean type_element_inner_with_length_5_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_5_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CHARACTER and CHAR are separate tokens, so trying CHARACTER first does not shadow CHAR.
    result_ = consumeToken(builder_, ORA_CHARACTER);
    if (!result_) result_ = consumeToken(builder_, ORA_CHAR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_inner_with_length_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_5_2")) return false;
    // VARYING is optional. The token result is ignored, so this rule never fails past the guard.
    consumeToken(builder_, ORA_VARYING);
    return true;
  }

  /**
   * RAW followed by a mandatory length_definition, not the char form.
   */
  private static boolean type_element_inner_with_length_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_RAW);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Alternatives are tried in this order, and the first that consumes its keyword wins. Each one
   * is pinned, so a later branch is never reached once an earlier keyword matched, even if that
   * branch's length is malformed. This rule has no pin of its own, so it rolls back and fails only
   * when no keyword matched.
   */
  static boolean type_element_inner_with_opt_length(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = type_element_inner_with_opt_length_0(builder_, level_ + 1);
    // NVARCHAR2 is a distinct token from VARCHAR2, so the order of these two does not change which
    // one matches.
    if (!result_) result_ = type_element_inner_with_opt_length_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_2(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_3(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_4(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_5(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_6(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_inner_with_opt_length_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_VARCHAR2);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_inner_with_opt_length_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_with_opt_length_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_0_1")) return false;
    // The length is optional after VARCHAR2, so its result is ignored and the rule succeeds.
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_with_opt_length_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_NVARCHAR2);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_inner_with_opt_length_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_with_opt_length_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_1_1")) return false;
    // NVARCHAR2 takes a plain length_definition, not char_length_definition.
    length_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * CHARACTER [VARYING] [char_length_definition].
   */
  private static boolean type_element_inner_with_opt_length_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CHARACTER);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, type_element_inner_with_opt_length_2_1(builder_, level_ + 1));
    // No report_error_ around the length. A missing length is allowed, so this step always
    // succeeds after CHARACTER.
    result_ = pinned_ && type_element_inner_with_opt_length_2_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_with_opt_length_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_2_1")) return false;
    consumeToken(builder_, ORA_VARYING);
    return true;
  }

  private static boolean type_element_inner_with_opt_length_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_2_2")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * (CHAR | NCHAR) followed optionally by either a char length, or VARYING with an optional char
   * length.
   */
  private static boolean type_element_inner_with_opt_length_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_inner_with_opt_length_3_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_inner_with_opt_length_3_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_with_opt_length_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_0")) return false;
    return type_element_inner_with_opt_length_3_0_0(builder_, level_ + 1);
  }

  private static boolean type_element_inner_with_opt_length_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CHAR);
    if (!result_) result_ = consumeToken(builder_, ORA_NCHAR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_inner_with_opt_length_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1")) return false;
    // Whatever follows CHAR or NCHAR is optional, so the sub-result is discarded.
    type_element_inner_with_opt_length_3_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_with_opt_length_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A length directly after CHAR or NCHAR is tried before VARYING. For example, CHAR(10) ends
    // here, and CHAR VARYING(10) falls through to the next line.
    result_ = char_length_definition(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_3_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_inner_with_opt_length_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // VARYING pins this branch, and the length after it is optional.
    result_ = consumeToken(builder_, ORA_VARYING);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_inner_with_opt_length_3_1_0_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_with_opt_length_3_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1_0_1_1")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_inner_with_opt_length_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_VARCHAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_inner_with_opt_length_4_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_with_opt_length_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_4_1")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * Same shape as type_element_inner_with_length_5, but the trailing char_length_definition is
   * optional.
   */
  private static boolean type_element_inner_with_opt_length_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_NATIONAL);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, type_element_inner_with_opt_length_5_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, type_element_inner_with_opt_length_5_2(builder_, level_ + 1)) && result_;
    // Once NATIONAL is pinned, the length step always runs. It returns true whether or not a
    // length is present.
    result_ = pinned_ && type_element_inner_with_opt_length_5_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_with_opt_length_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5_1")) return false;
    return type_element_inner_with_opt_length_5_1_0(builder_, level_ + 1);
  }

  private static boolean type_element_inner_with_opt_length_5_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CHARACTER);
    if (!result_) result_ = consumeToken(builder_, ORA_CHAR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_inner_with_opt_length_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5_2")) return false;
    consumeToken(builder_, ORA_VARYING);
    return true;
  }

  private static boolean type_element_inner_with_opt_length_5_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5_3")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * RAW with an optional length_definition.
   */
  private static boolean type_element_inner_with_opt_length_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_RAW);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_inner_with_opt_length_6_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_inner_with_opt_length_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_6_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // type_element_opt_length followed by any number of further list items
  static boolean type_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_opt_length(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // zero or more further list items; stops when an item consumes nothing
  private static boolean type_element_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_list_1")) return false;
    // The offset is recorded to detect an iteration that succeeds without consuming input.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!type_element_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An item that succeeds at the same offset would loop forever. The guard reports it, and the
      // loop exits.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "type_element_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero further items is valid, so the list tail never fails after the guard.
    return true;
  }

  private static boolean type_element_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_list_1_0")) return false;
    return type_element_list_1_0_0(builder_, level_ + 1);
  }

}
