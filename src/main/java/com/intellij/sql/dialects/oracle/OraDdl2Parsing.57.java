package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Generated parser rules for Oracle DDL clauses: startup options, standby and supplemental logging,
 * striping, subpartition names and supplemental key elements.
 */
public class OraDdl2Parsing {

  // (RESETLOGS | NORESETLOGS)?
  private static boolean startup_clauses_0_1_1_0_1_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "startup_clauses_0_1_1_0_1_0_1_1")) return false;
    // The inner result is ignored: the option is optional, so this always succeeds and consumes
    // nothing when neither keyword is next.
    startup_clauses_0_1_1_0_1_0_1_1_0(b, l + 1);
    return true;
  }

  // RESETLOGS |
  // NORESETLOGS
  private static boolean startup_clauses_0_1_1_0_1_0_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "startup_clauses_0_1_1_0_1_0_1_1_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_RESETLOGS);
    if (!r) r = consumeToken(b, ORA_NORESETLOGS);
    // Rolling back restores the position so the caller can try other input at the same offset.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (UPGRADE | DOWNGRADE)?
  private static boolean startup_clauses_0_1_1_0_1_0_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "startup_clauses_0_1_1_0_1_0_1_2")) return false;
    // Optional like the one above; consumes nothing when neither UPGRADE nor DOWNGRADE follows.
    startup_clauses_0_1_1_0_1_0_1_2_0(b, l + 1);
    return true;
  }

  // UPGRADE |
  // DOWNGRADE
  private static boolean startup_clauses_0_1_1_0_1_0_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "startup_clauses_0_1_1_0_1_0_1_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_UPGRADE);
    if (!r) r = consumeToken(b, ORA_DOWNGRADE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // stop_standby_clause ::= (STOP | ABORT) LOGICAL STANDBY APPLY
  static boolean stop_standby_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "stop_standby_clause")) return false;
    // Cheap first-token check that fails without creating a marker or touching error state.
    if (!nextTokenIs(b, ORA_ABORT) && !nextTokenIs(b, ORA_STOP)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = stop_standby_clause_0(b, l + 1);
    // Once STOP or ABORT has been consumed the rule is committed: a later failure no longer rolls
    // the input back.
    p = r; // pin = stop_standby_clause_0
    r = r && report_error_(b, consumeTokens(b, -1, ORA_LOGICAL, ORA_STANDBY, ORA_APPLY));
    // Rolling back only when nothing was pinned keeps the STOP/ABORT token and any reported error
    // in the tree instead of letting an outer alternative retry from the same spot.
    if (!r && !p) m.rollbackTo();
    else m.drop();
    // Returning true whenever pinned makes callers treat a partial clause as matched, so the error
    // stays local to this rule.
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null) || p;
    return r;
  }

  // STOP | ABORT
  private static boolean stop_standby_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "stop_standby_clause_0")) return false;
    return stop_standby_clause_0_0(b, l + 1);
  }

  // STOP | ABORT
  private static boolean stop_standby_clause_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "stop_standby_clause_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_STOP);
    if (!r) r = consumeToken(b, ORA_ABORT);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // string_or_number ::= string | number
  static boolean string_or_number(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "string_or_number")) return false;
    boolean r = false;
    Marker m = b.mark();
    // A string is tried before a number; the first match wins.
    r = parseString(b, l + 1);
    if (!r) r = parseNumber(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // striping_clause ::= FINE | COARSE
  static boolean striping_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "striping_clause")) return false;
    // Rejects early unless FINE or COARSE is next, before any marker is created.
    if (!nextTokenIs(b, ORA_COARSE) && !nextTokenIs(b, ORA_FINE)) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_FINE);
    if (!r) r = consumeToken(b, ORA_COARSE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // subpartition_extended_name ::= SUBPARTITION ((FOR '(' expr (',' expr)* ')') | subpartition_ref)
  static boolean subpartition_extended_name(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_extended_name")) return false;
    // SUBPARTITION must be next; otherwise the rule fails before creating a marker.
    if (!nextTokenIs(b, ORA_SUBPARTITION)) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_SUBPARTITION);
    r = r && subpartition_extended_name_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (FOR '(' expr (',' expr)* ')') | subpartition_ref
  private static boolean subpartition_extended_name_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_extended_name_1")) return false;
    return subpartition_extended_name_1_0(b, l + 1);
  }

  // (FOR '(' expr (',' expr)* ')') | subpartition_ref
  private static boolean subpartition_extended_name_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_extended_name_1_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The FOR (...) form is tried first; its own marker is rolled back on failure, so
    // subpartition_ref starts from the token after SUBPARTITION.
    r = subpartition_extended_name_1_0_0(b, l + 1);
    if (!r) r = OraGeneratedParser.subpartition_ref(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // FOR '(' expr (',' expr)* ')'
  private static boolean subpartition_extended_name_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_extended_name_1_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_FOR);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    r = r && parseSimpleExpression(b, l + 1, 0);
    r = r && subpartition_extended_name_1_0_0_3(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (',' expr)*
  private static boolean subpartition_extended_name_1_0_0_3(PsiBuilder b, int l) {
    // Zero repetitions are valid, so this always returns true; a single expr inside the
    // parentheses is accepted.
    if (!recursion_guard_(b, l, "subpartition_extended_name_1_0_0_3")) return false;
    int c = b.getCurrentOffset();
    while (true) {
      // Each pass must consume at least one token; the offset check below stops the loop when a
      // pass succeeds without advancing.
      if (!subpartition_extended_name_1_0_0_3_0(b, l + 1)) break;
      int c2 = b.getCurrentOffset();
      // A successful pass with no progress would loop forever, so it is reported and the loop
      // ends.
      if (c == c2) {
        empty_element_parsed_guard_(b, c, "subpartition_extended_name_1_0_0_3");
        break;
      }
      c = c2;
    }
    return true;
  }

  // ',' expr
  private static boolean subpartition_extended_name_1_0_0_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_extended_name_1_0_0_3_0")) return false;
    return subpartition_extended_name_1_0_0_3_0_0(b, l + 1);
  }

  // ',' expr
  private static boolean subpartition_extended_name_1_0_0_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_extended_name_1_0_0_3_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && parseSimpleExpression(b, l + 1, 0);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // subpartition_name ::= SUBPARTITION [!TABLESPACE subpartition_ref]
  static boolean subpartition_name(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_name")) return false;
    // Same first-token check as above; both subpartition rules start with SUBPARTITION.
    if (!nextTokenIs(b, ORA_SUBPARTITION)) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_SUBPARTITION);
    r = r && subpartition_name_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [!TABLESPACE subpartition_ref]
  private static boolean subpartition_name_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_name_1")) return false;
    // The bracketed part is optional, so a bare SUBPARTITION also matches.
    subpartition_name_1_0(b, l + 1);
    return true;
  }

  // !TABLESPACE subpartition_ref
  private static boolean subpartition_name_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_name_1_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = subpartition_name_1_0_0(b, l + 1);
    r = r && OraGeneratedParser.subpartition_ref(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // !TABLESPACE
  private static boolean subpartition_name_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_name_1_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    // Negative lookahead: the marker is always rolled back, so TABLESPACE is never consumed here;
    // the result only says whether it was absent.
    r = !consumeToken(b, ORA_TABLESPACE);
    m.rollbackTo();
    // The pin is false, so this check never counts as a pinned match; an optional subpartition_ref
    // is attempted only when the next token is not TABLESPACE.
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // supplemental_db_logging ::= (ADD | DROP) SUPPLEMENTAL LOG (DATA | supplemental_id_key_clause | supplemental_plsql_clause)
  static boolean supplemental_db_logging(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_db_logging")) return false;
    // Only ADD or DROP can start this rule.
    if (!nextTokenIs(b, ORA_ADD) && !nextTokenIs(b, ORA_DROP)) return false;
    boolean r = false;
    Marker m = b.mark();
    r = supplemental_db_logging_0(b, l + 1);
    r = r && consumeTokens(b, 0, ORA_SUPPLEMENTAL, ORA_LOG);
    r = r && supplemental_db_logging_3(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ADD | DROP
  private static boolean supplemental_db_logging_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_db_logging_0")) return false;
    return supplemental_db_logging_0_0(b, l + 1);
  }

  // ADD | DROP
  private static boolean supplemental_db_logging_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_db_logging_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_ADD);
    if (!r) r = consumeToken(b, ORA_DROP);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DATA | supplemental_id_key_clause | supplemental_plsql_clause
  private static boolean supplemental_db_logging_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_db_logging_3")) return false;
    return supplemental_db_logging_3_0(b, l + 1);
  }

  // DATA | supplemental_id_key_clause | supplemental_plsql_clause
  private static boolean supplemental_db_logging_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_db_logging_3_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // Alternatives are tried in order and the first that succeeds is kept.
    r = consumeToken(b, ORA_DATA);
    if (!r) r = supplemental_id_key_clause(b, l + 1);
    if (!r) r = supplemental_plsql_clause(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // supplemental_id_key_clause ::= DATA '(' supplemental_key_element (',' supplemental_key_element)* ')' COLUMNS
  static boolean supplemental_id_key_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_id_key_clause")) return false;
    // Only DATA can start this clause, so nothing else reaches the pinned section below.
    if (!nextTokenIs(b, ORA_DATA)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_DATA);
    p = r; // pin = DATA
    r = r && report_error_(b, consumeToken(b, ORA_LEFT_PAREN));
    // The call sits before "&& r" so each later element is still parsed after an earlier one
    // failed, provided DATA was pinned; reordering the operands would skip recovery of the
    // remaining elements.
    r = p && report_error_(b, supplemental_key_element(b, l + 1)) && r;
    r = p && report_error_(b, supplemental_id_key_clause_3(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_RIGHT_PAREN)) && r;
    // COLUMNS is not wrapped in report_error_, unlike the elements above.
    r = p && consumeToken(b, ORA_COLUMNS) && r;
    // After DATA is consumed the marker is kept even on failure, so a malformed list is still
    // reported as this clause.
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null) || p;
    return r;
  }

  // (',' supplemental_key_element)*
  private static boolean supplemental_id_key_clause_3(PsiBuilder b, int l) {
    // Zero repetitions are valid; the first key element is parsed by the caller before this list.
    if (!recursion_guard_(b, l, "supplemental_id_key_clause_3")) return false;
    int c = b.getCurrentOffset();
    while (true) {
      if (!supplemental_id_key_clause_3_0(b, l + 1)) break;
      int c2 = b.getCurrentOffset();
      if (c == c2) {
        empty_element_parsed_guard_(b, c, "supplemental_id_key_clause_3");
        break;
      }
      c = c2;
    }
    return true;
  }

  // ',' supplemental_key_element
  private static boolean supplemental_id_key_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_id_key_clause_3_0")) return false;
    return supplemental_id_key_clause_3_0_0(b, l + 1);
  }

  // ',' supplemental_key_element
  private static boolean supplemental_id_key_clause_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_id_key_clause_3_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && supplemental_key_element(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // supplemental_key_element ::= ALL | PRIMARY KEY | UNIQUE | FOREIGN KEY
  static boolean supplemental_key_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_key_element")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_ALL);
    if (!r) r = supplemental_key_element_1(b, l + 1);
    if (!r) r = consumeToken(b, ORA_UNIQUE);
    if (!r) r = supplemental_key_element_3(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // PRIMARY KEY
  private static boolean supplemental_key_element_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_key_element_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    // Both PRIMARY and KEY are required; a lone PRIMARY is rolled back so the later alternatives
    // see it unchanged.
    r = consumeTokens(b, 0, ORA_PRIMARY, ORA_KEY);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // FOREIGN KEY
  private static boolean supplemental_key_element_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "supplemental_key_element_3")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_FOREIGN, ORA_KEY);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

}
