package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {
  // TEMPFILE_SPEC_CLAUSE?
  private static boolean temporary_tablespace_tail_0(PsiBuilder b, int level) {
    // Optional clause: returns true whether or not TEMPFILE_SPEC_CLAUSE matched; false only when
    // the recursion guard stops it.
    if (!recursion_guard_(b, level, "temporary_tablespace_tail_0")) return false;
    tempfile_spec_clause(b, level + 1);
    return true;
  }

  // TABLESPACE_GROUP_CLAUSE?
  private static boolean temporary_tablespace_tail_1(PsiBuilder b, int level) {
    // Optional clause; always true past the recursion guard.
    if (!recursion_guard_(b, level, "temporary_tablespace_tail_1")) return false;
    tablespace_group_clause(b, level + 1);
    return true;
  }

  // EXTENT_MANAGEMENT_CLAUSE?
  private static boolean temporary_tablespace_tail_2(PsiBuilder b, int level) {
    // Optional clause; always true past the recursion guard.
    if (!recursion_guard_(b, level, "temporary_tablespace_tail_2")) return false;
    extent_management_clause(b, level + 1);
    return true;
  }

  /* ********************************************************** */
  // 'BEFORE' 'STATEMENT' TPS_IS_BEGIN_END 'BEFORE' 'STATEMENT' | 'BEFORE' 'EACH' 'ROW' TPS_IS_BEGIN_END 'BEFORE' 'EACH' 'ROW' | 'AFTER' 'STATEMENT' TPS_IS_BEGIN_END 'AFTER' 'STATEMENT' | 'AFTER' 'EACH' 'ROW' TPS_IS_BEGIN_END 'AFTER' 'EACH' 'ROW'
  static boolean timing_point_section(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "timing_point_section")) return false;
    // Every alternative starts with AFTER or BEFORE, so any other token fails at once without
    // placing a marker.
    if (!nextTokenIs(b, ORA_AFTER) && !nextTokenIs(b, ORA_BEFORE)) return false;
    boolean r = false;
    Marker m = b.mark();
    r = timing_point_section_0(b, l + 1);
    if (!r) r = timing_point_section_1(b, l + 1);
    if (!r) r = timing_point_section_2(b, l + 1);
    if (!r) r = timing_point_section_3(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // 'BEFORE' 'STATEMENT' TPS_IS_BEGIN_END 'BEFORE' 'STATEMENT'
  private static boolean timing_point_section_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "timing_point_section_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_BEFORE);
    r = r && consumeToken(b, ORA_STATEMENT_TOKEN);
    // Nothing is committed on 'BEFORE' alone, so "BEFORE EACH ROW" input rolls back here and
    // reaches timing_point_section_1.
    p = r; // pin = 2
    r = r && report_error_(b, tps_is_begin_end(b, l + 1));
    // Every step after the pin keeps running even when an earlier one failed, because "&& r" comes
    // last; each miss is reported and the rest of the section is still consumed.
    r = p && report_error_(b, consumeToken(b, ORA_BEFORE)) && r;
    r = p && consumeToken(b, ORA_STATEMENT_TOKEN) && r;
    // Rollback happens only when the pin was never reached; after the pin, the partial tree and
    // its errors are kept.
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returns true once pinned, even if the closing tokens are missing, so timing_point_section
    // does not try the remaining alternatives.
    return r || p;
  }

  // 'BEFORE' 'EACH' 'ROW' TPS_IS_BEGIN_END 'BEFORE' 'EACH' 'ROW'
  private static boolean timing_point_section_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "timing_point_section_1")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The 2 is the pin position within the token list, so the section commits after 'BEFORE'
    // 'EACH'; the closing list below passes -1 and is not pinned.
    r = consumeTokens(b, 2, ORA_BEFORE, ORA_EACH, ORA_ROW);
    p = r; // pin = 2
    r = r && report_error_(b, tps_is_begin_end(b, l + 1));
    r = p && report_error_(b, consumeTokens(b, -1, ORA_BEFORE, ORA_EACH, ORA_ROW)) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // 'AFTER' 'STATEMENT' TPS_IS_BEGIN_END 'AFTER' 'STATEMENT'
  private static boolean timing_point_section_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "timing_point_section_2")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_AFTER);
    r = r && consumeToken(b, ORA_STATEMENT_TOKEN);
    p = r; // pin = 2
    r = r && report_error_(b, tps_is_begin_end(b, l + 1));
    r = p && report_error_(b, consumeToken(b, ORA_AFTER)) && r;
    r = p && consumeToken(b, ORA_STATEMENT_TOKEN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // 'AFTER' 'EACH' 'ROW' TPS_IS_BEGIN_END 'AFTER' 'EACH' 'ROW'
  private static boolean timing_point_section_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "timing_point_section_3")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, ORA_AFTER, ORA_EACH, ORA_ROW);
    p = r; // pin = 2
    r = r && report_error_(b, tps_is_begin_end(b, l + 1));
    r = p && report_error_(b, consumeTokens(b, -1, ORA_AFTER, ORA_EACH, ORA_ROW)) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // PL_STATEMENT_AND_PRAGMA_LIST EXCEPTION_CLAUSE?
  static boolean tps_body(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "tps_body")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = OraPlParsing.pl_statement_and_pragma_list(b, l + 1);
    r = r && tps_body_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // EXCEPTION_CLAUSE?
  private static boolean tps_body_1(PsiBuilder b, int l) {
    // Optional part: its result is ignored and it always returns true.
    if (!recursion_guard_(b, l, "tps_body_1")) return false;
    OraPlParsing.exception_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // 'IS' DECLARE_SECTION? 'BEGIN' TPS_BODY 'END'
  static boolean tps_is_begin_end(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "tps_is_begin_end")) return false;
    if (!nextTokenIs(b, ORA_IS)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_IS);
    // Commits after 'IS'; from here on, a missing BEGIN, body or END is reported, and the method
    // still returns true.
    p = r; // pin = 1
    r = r && report_error_(b, tps_is_begin_end_1(b, l + 1));
    r = p && report_error_(b, consumeToken(b, ORA_BEGIN)) && r;
    r = p && report_error_(b, tps_body(b, l + 1)) && r;
    r = p && consumeToken(b, ORA_END) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // DECLARE_SECTION?
  private static boolean tps_is_begin_end_1(PsiBuilder b, int l) {
    // Optional declare section; always true past the recursion guard.
    if (!recursion_guard_(b, l, "tps_is_begin_end_1")) return false;
    OraPlParsing.declare_section(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // BLOCK_STATEMENT <<parseStatementSeparator>> |
  //                                COMPOUND_TRIGGER_BLOCK <<parseStatementSeparator>> |
  //                                'CALL' <<parseDatabaseFunction>>
  static boolean trigger_body(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_body")) return false;
    boolean r = false;
    Marker m = b.mark();
    // Ordered choice: the first alternative that fully matches, including its separator, wins; a
    // failed one rolls back its own tokens.
    r = trigger_body_0(b, l + 1);
    if (!r) r = trigger_body_1(b, l + 1);
    if (!r) r = trigger_body_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // BLOCK_STATEMENT <<parseStatementSeparator>>
  private static boolean trigger_body_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_body_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = OraPlParsing.block_statement(b, l + 1);
    r = r && parseStatementSeparator(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // COMPOUND_TRIGGER_BLOCK <<parseStatementSeparator>>
  private static boolean trigger_body_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_body_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = compound_trigger_block(b, l + 1);
    r = r && parseStatementSeparator(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // 'CALL' <<parseDatabaseFunction>>
  private static boolean trigger_body_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_body_2")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_CALL);
    r = r && parseDatabaseFunction(b, l + 1, false);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // (!(BEGIN | END | BEFORE | AFTER) DECLARE_ELEMENT ';')+
  static boolean trigger_declare_section(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_declare_section")) return false;
    boolean r = false;
    Marker m = b.mark();
    // At least one element is required; if the first fails, the whole section fails and is rolled
    // back.
    r = trigger_declare_section_0(b, l + 1);
    // Offset after the first element; each later pass is compared against it to detect an
    // iteration that made no progress.
    int c = b.getCurrentOffset();
    while (r && trigger_declare_section_0(b, l + 1)) {
      int n = b.getCurrentOffset();
      // stop if an iteration consumed nothing
      if (c == n) {
        empty_element_parsed_guard_(b, c, "trigger_declare_section");
        break;
      }
      c = n;
    }
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // !(BEGIN | END | BEFORE | AFTER) DECLARE_ELEMENT ';'
  private static boolean trigger_declare_section_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_declare_section_0")) return false;
    return trigger_declare_section_0_0(b, l + 1);
  }

  // !(BEGIN | END | BEFORE | AFTER) DECLARE_ELEMENT ';'
  private static boolean trigger_declare_section_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_declare_section_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // Ends the declare list at a keyword that starts a body or a timing point section, rather than
    // letting DECLARE_ELEMENT try to take it.
    r = trigger_declare_section_0_0_0(b, l + 1);
    r = r && OraPlParsing.declare_element(b, l + 1);
    r = r && consumeToken(b, ORA_SEMICOLON);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // !(BEGIN | END | BEFORE | AFTER)
  private static boolean trigger_declare_section_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_declare_section_0_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    // Negative lookahead: succeeds only when none of BEGIN, END, BEFORE or AFTER comes next.
    r = !trigger_declare_section_0_0_0_0(b, l + 1);
    // Always rolled back, so the lookahead never consumes tokens, whatever its result.
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // BEGIN | END | BEFORE | AFTER
  private static boolean trigger_declare_section_0_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_declare_section_0_0_0_0")) return false;
    return trigger_declare_section_0_0_0_0_0(b, l + 1);
  }

  // BEGIN | END | BEFORE | AFTER
  private static boolean trigger_declare_section_0_0_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_declare_section_0_0_0_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_BEGIN);
    if (!r) r = consumeToken(b, ORA_END);
    if (!r) r = consumeToken(b, ORA_BEFORE);
    if (!r) r = consumeToken(b, ORA_AFTER);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // ('BEFORE' | 'AFTER') (DML_TRIGGER_TAIL FOR_EACH_ROW_OPT | NON_DML_TRIGGER_TAIL) | 'INSTEAD' 'OF' DML_TRIGGER_TAIL FOR_EACH_ROW_OPT | trigger_header_2
  static boolean trigger_header(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_header")) return false;
    boolean r = false;
    Marker m = b.mark();
    // An alternative that reaches its pin returns true even when incomplete, so later alternatives
    // are tried only when the first token did not match.
    r = trigger_header_0(b, l + 1);
    if (!r) r = trigger_header_1(b, l + 1);
    if (!r) r = trigger_header_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ('BEFORE' | 'AFTER') (DML_TRIGGER_TAIL FOR_EACH_ROW_OPT | NON_DML_TRIGGER_TAIL)
  private static boolean trigger_header_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_header_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = trigger_header_0_0(b, l + 1);
    // Commits on 'BEFORE' or 'AFTER'; a missing trigger tail after it is reported instead of
    // falling through to 'INSTEAD' 'OF'.
    p = r; // pin = 1
    r = r && trigger_header_0_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // 'BEFORE' | 'AFTER'
  private static boolean trigger_header_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_header_0_0")) return false;
    return trigger_header_0_0_0(b, l + 1);
  }

  // 'BEFORE' | 'AFTER'
  private static boolean trigger_header_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_header_0_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_BEFORE);
    if (!r) r = consumeToken(b, ORA_AFTER);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DML_TRIGGER_TAIL FOR_EACH_ROW_OPT | NON_DML_TRIGGER_TAIL
  private static boolean trigger_header_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_header_0_1")) return false;
    return trigger_header_0_1_0(b, l + 1);
  }

  // DML_TRIGGER_TAIL FOR_EACH_ROW_OPT | NON_DML_TRIGGER_TAIL
  private static boolean trigger_header_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_header_0_1_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // DML tail is tried first; NON_DML_TRIGGER_TAIL is reached only if DML_TRIGGER_TAIL matched
    // nothing.
    r = trigger_header_0_1_0_0(b, l + 1);
    if (!r) r = non_dml_trigger_tail(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DML_TRIGGER_TAIL FOR_EACH_ROW_OPT
  private static boolean trigger_header_0_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_header_0_1_0_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = dml_trigger_tail(b, l + 1);
    // Once DML_TRIGGER_TAIL matches, this returns true even if FOR_EACH_ROW_OPT fails, so the
    // non-DML tail is never tried for that input.
    p = r; // pin = 1
    r = r && for_each_row_opt(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // 'INSTEAD' 'OF' DML_TRIGGER_TAIL FOR_EACH_ROW_OPT
  private static boolean trigger_header_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_header_1")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Pin position 1: 'INSTEAD' alone commits this alternative.
    r = consumeTokens(b, 1, ORA_INSTEAD, ORA_OF);
    p = r; // pin = 1
    r = r && report_error_(b, dml_trigger_tail(b, l + 1));
    // Runs even when the DML tail failed, so the row clause is still consumed after an error.
    r = p && for_each_row_opt(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }
}
