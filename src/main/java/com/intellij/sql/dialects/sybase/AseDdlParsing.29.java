package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Parses one column or parameter type. Every alternative is tried in the listed order, and the
 * first one that reports success ends the search, so a later alternative is reached only when
 * every earlier one gave up without consuming input.
 */
public class AseDdlParsing {

  // a built-in type name, some with a length or precision, or else a user type
  public static boolean type_element(PsiBuilder b, int l) {
    // The depth check stops runaway nesting; hitting the limit makes the type simply not match.
    if (!recursion_guard_(b, l, "type_element")) return false;
    boolean r;
    Marker m = b.mark();
    // Errors found in any alternative are reported under the "<type element>" label, not under the
    // alternative's own tokens.
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<type element>");
    // Plain keyword types come first and consume exactly one token, with no length allowed.
    r = consumeToken(b, ASE_BIGINT);
    if (!r) r = consumeToken(b, ASE_INTEGER);
    if (!r) r = consumeToken(b, ASE_INT);
    if (!r) r = consumeToken(b, ASE_SMALLINT);
    if (!r) r = consumeToken(b, ASE_TINYINT);
    // Alternatives from here on are multi-token forms; each is passed l + 1 so its own depth check
    // counts one level deeper.
    if (!r) r = type_element_5(b, l + 1);
    if (!r) r = type_element_6(b, l + 1);
    if (!r) r = type_element_7(b, l + 1);
    if (!r) r = type_element_8(b, l + 1);
    if (!r) r = type_element_9(b, l + 1);
    if (!r) r = type_element_10(b, l + 1);
    if (!r) r = type_element_11(b, l + 1);
    if (!r) r = type_element_12(b, l + 1);
    if (!r) r = consumeToken(b, ASE_REAL);
    if (!r) r = consumeToken(b, ASE_SMALLMONEY);
    if (!r) r = consumeToken(b, ASE_MONEY);
    if (!r) r = consumeToken(b, ASE_SMALLDATETIME);
    if (!r) r = consumeToken(b, ASE_DATETIME);
    if (!r) r = consumeToken(b, ASE_DATE);
    if (!r) r = consumeToken(b, ASE_TIME);
    if (!r) r = type_element_20(b, l + 1);
    if (!r) r = type_element_21(b, l + 1);
    if (!r) r = type_element_22(b, l + 1);
    if (!r) r = type_element_23(b, l + 1);
    if (!r) r = type_element_24(b, l + 1);
    if (!r) r = consumeToken(b, ASE_UNICHAR);
    if (!r) r = type_element_26(b, l + 1);
    if (!r) r = type_element_27(b, l + 1);
    if (!r) r = type_element_28(b, l + 1);
    if (!r) r = type_element_29(b, l + 1);
    if (!r) r = type_element_30(b, l + 1);
    if (!r) r = type_element_31(b, l + 1);
    if (!r) r = type_element_32(b, l + 1);
    if (!r) r = consumeToken(b, ASE_TEXT);
    if (!r) r = consumeToken(b, ASE_UNITEXT);
    if (!r) r = type_element_35(b, l + 1);
    if (!r) r = type_element_36(b, l + 1);
    if (!r) r = consumeToken(b, ASE_IMAGE);
    if (!r) r = consumeToken(b, ASE_BIT);
    // A user-defined type name is the fallback and is tried only after every built-in keyword has
    // failed.
    if (!r) r = user_type(b, l + 1);
    // The node is closed only on success; on failure the marker is rolled back so no tokens are
    // consumed and the caller can try something else.
    if (r) {
      m.done(ASE_TYPE_ELEMENT);
    }
    else {
      m.rollbackTo();
    }
    // The result from the error section replaces r, so the returned value is what that helper
    // decides, not just the match flag.
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // ASE_UNSIGNED  ASE_BIGINT
  private static boolean type_element_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_5")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The 1 pins the rule after its first token: once ASE_UNSIGNED is consumed, a missing
    // ASE_BIGINT is reported as an error here rather than letting other alternatives retry.
    r = consumeTokens(b, 1, ASE_UNSIGNED, ASE_BIGINT);
    // p records whether the rule is committed; for a single consumeTokens call it equals r.
    p = r;
    // Rollback happens only when nothing was committed, so a partial match such as "unsigned"
    // alone keeps its tokens and its error.
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returning true on a committed but incomplete match makes type_element stop trying later
    // alternatives.
    return r || p;
  }

  // ASE_INSIGNED  ASE_INT
  private static boolean type_element_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_6")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Same pinned two-token shape as the unsigned variants, using the ASE_INSIGNED token as it
    // stands.
    r = consumeTokens(b, 1, ASE_INSIGNED, ASE_INT);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_UNSIGNED  ASE_SMALLINT
  private static boolean type_element_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_7")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, ASE_UNSIGNED, ASE_SMALLINT);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_NUMERIC length_and_precision_definition?
  private static boolean type_element_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_8")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_NUMERIC);
    p = r;
    // The keyword alone is enough, because the optional suffix helper always returns true.
    r = r && type_element_8_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // length_and_precision_definition?
  private static boolean type_element_8_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_8_1")) return false;
    // The result is ignored, so a missing or unmatched length and precision leaves "numeric" valid
    // on its own.
    length_and_precision_definition(b, l + 1);
    return true;
  }

  // ASE_DECIMAL length_and_precision_definition?
  private static boolean type_element_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_9")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_DECIMAL);
    p = r;
    r = r && type_element_9_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // length_and_precision_definition?
  private static boolean type_element_9_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_9_1")) return false;
    length_and_precision_definition(b, l + 1);
    return true;
  }

  // ASE_DEC length_and_precision_definition?
  private static boolean type_element_10(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_10")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_DEC);
    p = r;
    r = r && type_element_10_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // length_and_precision_definition?
  private static boolean type_element_10_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_10_1")) return false;
    length_and_precision_definition(b, l + 1);
    return true;
  }

  // ASE_FLOAT length_definition?
  private static boolean type_element_11(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_11")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_FLOAT);
    p = r;
    r = r && type_element_11_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // length_definition?
  private static boolean type_element_11_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_11_1")) return false;
    // Optional, so a bare "float" is accepted.
    length_definition(b, l + 1);
    return true;
  }

  // ASE_DOUBLE    ASE_PRECISION
  private static boolean type_element_12(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_12")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Both words are required; "double" alone commits the rule and then reports a missing
    // ASE_PRECISION.
    r = consumeTokens(b, 1, ASE_DOUBLE, ASE_PRECISION);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_CHARACTER length_definition
  private static boolean type_element_20(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_20")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Once ASE_CHARACTER is consumed, p is true, so this alternative claims the input even when
    // the length that follows does not match. Any later alternative starting with the same keyword
    // is therefore reached only if this one consumed nothing.
    r = consumeToken(b, ASE_CHARACTER);
    p = r;
    // Unlike numeric and float, the length here is mandatory; failing it leaves r false but p
    // true, so an error is recorded and the keyword stays consumed.
    r = r && length_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_CHAR length_definition
  private static boolean type_element_21(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_21")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Same commit rule as ASE_CHARACTER: a matched ASE_CHAR ends the search in type_element even
    // if the length is missing.
    r = consumeToken(b, ASE_CHAR);
    p = r;
    r = r && length_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_VARCHAR  length_definition
  private static boolean type_element_22(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_22")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_VARCHAR);
    p = r;
    r = r && length_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_CHARACTER  ASE_VARYING length_definition
  private static boolean type_element_23(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_23")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Both keywords are pinned together; after the first one matches, a missing ASE_VARYING is
    // reported here.
    r = consumeTokens(b, 1, ASE_CHARACTER, ASE_VARYING);
    p = r;
    r = r && length_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_CHAR  ASE_VARYING length_definition
  private static boolean type_element_24(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_24")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, ASE_CHAR, ASE_VARYING);
    p = r;
    r = r && length_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_NCHAR length_definition
  private static boolean type_element_26(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_26")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_NCHAR);
    p = r;
    r = r && length_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_NATIONAL ASE_CHARACTER length_definition
  private static boolean type_element_27(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_27")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // A matched ASE_NATIONAL commits the rule, so a following token other than ASE_CHARACTER
    // yields an error here.
    r = consumeTokens(b, 1, ASE_NATIONAL, ASE_CHARACTER);
    p = r;
    r = r && length_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_NATIONAL ASE_CHAR length_definition
  private static boolean type_element_28(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_28")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Reached only when the previous alternative consumed nothing, which happens when its pinned
    // pair did not start the input.
    r = consumeTokens(b, 1, ASE_NATIONAL, ASE_CHAR);
    p = r;
    r = r && length_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_NVARCHAR length_definition
  private static boolean type_element_29(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_29")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_NVARCHAR);
    p = r;
    r = r && length_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

}
