package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/*
 * Generated helper rules for parsing Oracle type elements, such as date intervals,
 * character and numeric types with length, and the SYS-qualified and REF type forms.
 */
public class OraDdlParsing {
  // DAY (<<length_definition>>)? TO SECOND (<<length_definition>>)?
  private static boolean type_element_inner_other_7_1_0_0(PsiBuilder builder_, int level_) {
    // The guard runs before a marker or error section is opened, so a refused call leaves nothing
    // to roll back or close.
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_7_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every exit after this point must go through exitErrorRecordingSection below, so this section
    // is always closed.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_DAY);
    // Pin on the first element: once DAY is consumed, the rule is committed and does not roll
    // back, even if the rest is missing.
    pinned_ = result_; // pin = 1
    // The optional length always yields true, so report_error_ never fires here; it is kept so
    // every element after the pin goes through the same path.
    result_ = result_ && report_error_(builder_, type_element_inner_other_7_1_0_0_1(builder_, level_ + 1));
    // pinned_ is tested before result_, so TO SECOND is still attempted after an earlier failure;
    // the remaining tokens are consumed rather than left for the caller.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_TO, ORA_SECOND)) && result_;
    // No report_error_ on the last element; a failure here is settled by exitErrorRecordingSection
    // with the pinned flag.
    result_ = pinned_ && type_element_inner_other_7_1_0_0_4(builder_, level_ + 1) && result_;
    // Rollback only when the leading keyword did not match; a pinned partial match keeps its
    // consumed tokens and the marker is dropped.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // Receives pinned_ so a committed but incomplete match is closed as an error inside this rule,
    // not handed back as a plain failure.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller even when incomplete, so an enclosing choice
    // stops trying other alternatives.
    return result_ || pinned_;
  }

  // length_definition
  private static boolean type_element_inner_other_7_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_7_1_0_0_1")) return false;
    // The result is ignored: the length is optional, and its absence is not an error.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // length_definition
  private static boolean type_element_inner_other_7_1_0_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_7_1_0_0_4")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // YEAR (<<length_definition>>)? TO MONTH
  private static boolean type_element_inner_other_7_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_7_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_YEAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, type_element_inner_other_7_1_0_1_1(builder_, level_ + 1));
    // Unlike the DAY form, nothing follows MONTH, so the TO MONTH result combined with result_ is
    // final.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_TO, ORA_MONTH)) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition
  private static boolean type_element_inner_other_7_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_7_1_0_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // UROWID <<length_definition>>?
  private static boolean type_element_inner_other_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_UROWID);
    pinned_ = result_; // pin = 1
    // type_element_inner_other_13_1 always returns true, so after UROWID this rule always
    // succeeds.
    result_ = result_ && type_element_inner_other_13_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // <<length_definition>>?
  private static boolean type_element_inner_other_13_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_13_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // (NUMERIC | DECIMAL | DEC) <<length_and_opt_precision>>?
  private static boolean type_element_inner_other_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin covers whichever of NUMERIC, DECIMAL or DEC matched, since the choice is wrapped as
    // one element.
    result_ = type_element_inner_other_14_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_inner_other_14_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NUMERIC | DECIMAL | DEC
  private static boolean type_element_inner_other_14_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_14_0")) return false;
    return type_element_inner_other_14_0_0(builder_, level_ + 1);
  }

  // NUMERIC | DECIMAL | DEC
  private static boolean type_element_inner_other_14_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_14_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered choice: the first keyword that matches wins, and the rest are not tried.
    result_ = consumeToken(builder_, ORA_NUMERIC);
    if (!result_) result_ = consumeToken(builder_, ORA_DECIMAL);
    if (!result_) result_ = consumeToken(builder_, ORA_DEC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<length_and_opt_precision>>?
  private static boolean type_element_inner_other_14_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_14_1")) return false;
    length_and_opt_precision(builder_, level_ + 1);
    return true;
  }

  // DOUBLE PRECISION
  private static boolean type_element_inner_other_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_18")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The whole two-token sequence is the pinned element, so pinned_ equals the consumeTokens
    // result.
    result_ = consumeTokens(builder_, 1, ORA_DOUBLE, ORA_PRECISION);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // REF type reference
  private static boolean type_element_inner_other_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_20")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_REF);
    pinned_ = result_; // pin = 1
    // After REF the rule is pinned, so a missing or malformed type reference is an error here, not
    // a fall-through to another type.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SYS '.' ANYDATASET
  private static boolean type_element_inner_other_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_21")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_SYS);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_DOT));
    // ANYDATASET is still consumed when the dot was missing, because pinned_ is checked first.
    result_ = pinned_ && consumeToken(builder_, ORA_ANYDATASET) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SYS '.' ANYTYPE
  private static boolean type_element_inner_other_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_22")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_SYS);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_DOT));
    result_ = pinned_ && consumeToken(builder_, ORA_ANYTYPE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SYS '.' ANYDATA
  private static boolean type_element_inner_other_23(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_other_23")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_SYS);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_DOT));
    result_ = pinned_ && consumeToken(builder_, ORA_ANYDATA) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // first matching alternative of the character and length-bearing types
  static boolean type_element_inner_with_length(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = type_element_inner_with_length_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_2(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_3(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_4(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_5(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_length_6(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // VARCHAR2 <<char_length_definition>>
  private static boolean type_element_inner_with_length_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_VARCHAR2);
    pinned_ = result_; // pin = 1
    // The length is required for VARCHAR2; without it the rule still returns true through the pin
    // but records an error.
    result_ = result_ && char_length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NVARCHAR2 <<length_definition>>
  private static boolean type_element_inner_with_length_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_NVARCHAR2);
    pinned_ = result_; // pin = 1
    // NVARCHAR2 takes length_definition, not char_length_definition like VARCHAR2 and CHARACTER.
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

  // CHARACTER VARYING? <<char_length_definition>>
  private static boolean type_element_inner_with_length_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CHARACTER);
    pinned_ = result_; // pin = 1
    // The optional VARYING always yields true, so this report_error_ never fires.
    result_ = result_ && report_error_(builder_, type_element_inner_with_length_2_1(builder_, level_ + 1));
    // Here the length is required, unlike the CHAR and NCHAR form, where the whole suffix is
    // optional.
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

  // VARYING?
  private static boolean type_element_inner_with_length_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_2_1")) return false;
    // The consumeToken result is ignored, so a missing VARYING is not an error.
    consumeToken(builder_, ORA_VARYING);
    return true;
  }

  // (CHAR | NCHAR) (VARYING? <<char_length_definition>>)?
  private static boolean type_element_inner_with_length_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_inner_with_length_3_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // type_element_inner_with_length_3_1 always returns true, so CHAR or NCHAR on its own is a
    // complete match.
    result_ = result_ && type_element_inner_with_length_3_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CHAR | NCHAR
  private static boolean type_element_inner_with_length_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_0")) return false;
    return type_element_inner_with_length_3_0_0(builder_, level_ + 1);
  }

  // CHAR | NCHAR
  private static boolean type_element_inner_with_length_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_0_0")) return false;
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

  // (VARYING? <<char_length_definition>>)?
  private static boolean type_element_inner_with_length_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_1")) return false;
    type_element_inner_with_length_3_1_0(builder_, level_ + 1);
    return true;
  }

  // VARYING? <<char_length_definition>>
  private static boolean type_element_inner_with_length_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // VARYING? is written as a choice: a bare length is tried first, then VARYING followed by a
    // length.
    result_ = char_length_definition(builder_, level_ + 1);
    // The VARYING branch is pinned, so VARYING without a length still counts as a match and
    // records an error.
    if (!result_) result_ = type_element_inner_with_length_3_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // VARYING <<char_length_definition>>
  private static boolean type_element_inner_with_length_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on VARYING: once it is consumed, the optional suffix in
    // type_element_inner_with_length_3_1 is committed.
    result_ = consumeToken(builder_, ORA_VARYING);
    pinned_ = result_; // pin = 1
    result_ = result_ && char_length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
