package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * Parsing rules for MySQL DDL fragments. Each rule returns whether it matched. On failure it rolls
 * back what it consumed, unless a prefix was already accepted.
 */
public class MysqlDdlParsing {
  public static boolean set_initial_schema_clause(PsiBuilder b, int l) {
    // Each rule passes l + 1 to its sub-rules, so the guard can cut off runaway nesting.
    if (!recursion_guard_(b, l, "set_initial_schema_clause")) return false;
    // A cheap lookahead check that rejects the input before any marker is created.
    if (!nextTokenIs(b, MYSQL_SET)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    p = set_initial_schema_clause_0(b, l + 1);
    r = p;
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    // With p true, a missing schema reference still completes the clause node rather than
    // discarding SET INITIAL SCHEMA.
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_SET_INITIAL_SCHEMA_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returns true even when only the leading keywords matched, so the caller treats the clause as
    // present.
    return r || p;
  }

  // SET INITIAL SCHEMA
  private static boolean set_initial_schema_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_initial_schema_clause_0")) return false;
    return set_initial_schema_clause_0_0(b, l + 1);
  }

  // SET INITIAL SCHEMA
  private static boolean set_initial_schema_clause_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_initial_schema_clause_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_SET, MYSQL_INITIAL, MYSQL_SCHEMA);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * Starts with the same SET PASSWORD tokens as set_password_statement, but requires a string
   * right after them.
   */
  public static boolean set_password_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_clause")) return false;
    if (!nextTokenIs(b, MYSQL_SET)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    p = set_password_clause_0(b, l + 1);
    r = p;
    r = r && parseString(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_SET_PASSWORD_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // SET password
  private static boolean set_password_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_clause_0")) return false;
    return set_password_clause_0_0(b, l + 1);
  }

  // SET password
  private static boolean set_password_clause_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_clause_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_SET, MYSQL_PASSWORD);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean set_password_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_statement")) return false;
    if (!nextTokenIs(b, MYSQL_SET)) return false;
    boolean r = false, p = false;
    int start = b.getCurrentOffset();
    Marker m_ = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Once SET PASSWORD is accepted, p is true and the statement is never rolled back. Later
    // failures still produce a node, with errors.
    p = consumeTokens(b, 2, MYSQL_SET, MYSQL_PASSWORD);
    r = p;
    // The FOR user part is optional: set_password_statement_2 returns true whether or not it
    // matches.
    r = r && report_error_(b, set_password_statement_2(b, l + 1));
    // p is tested first and r last, so each remaining part is still parsed after an earlier one
    // fails; only report_error_ records the miss.
    r = p && report_error_(b, consumeToken(b, MYSQL_OP_EQ)) && r;
    r = p && set_password_statement_4(b, l + 1) && r;
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    // A done marker that starts at this statement's offset and whose type extends
    // MYSQL_SET_PASSWORD_STATEMENT already covers this statement, so m_ is dropped instead of
    // wrapping it in a second node of the same kind.
    if (last != null && last.getStartOffset() == start
        && MysqlGeneratedParser.type_extends_(last.getTokenType(), MYSQL_SET_PASSWORD_STATEMENT)) m_.drop();
    else if (!r && !p) m_.rollbackTo();
    else m_.done(MYSQL_SET_PASSWORD_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // FOR user
  private static boolean set_password_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_statement_2")) return false;
    set_password_statement_2_0(b, l + 1);
    return true;
  }

  // FOR user
  private static boolean set_password_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_statement_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, MYSQL_FOR);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // OLD_PASSWORD('password') | PASSWORD('password') | 'password'
  private static boolean set_password_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_statement_4")) return false;
    return set_password_statement_4_0(b, l + 1);
  }

  // OLD_PASSWORD('password') | PASSWORD('password') | 'password'
  private static boolean set_password_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_statement_4_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = set_password_statement_4_0_0(b, l + 1);
    // The function-call form is tried first; its marker undoes a partial match such as PASSWORD(
    // before the bare string is tried.
    if (!r) r = parseString(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // OLD_PASSWORD('password') | PASSWORD('password')
  private static boolean set_password_statement_4_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_statement_4_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = set_password_statement_4_0_0_0(b, l + 1);
    r = r && consumeToken(b, MYSQL_LEFT_PAREN);
    r = r && parseString(b, l + 1);
    r = r && consumeToken(b, MYSQL_RIGHT_PAREN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // OLD_PASSWORD | PASSWORD
  private static boolean set_password_statement_4_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_statement_4_0_0_0")) return false;
    return set_password_statement_4_0_0_0_0(b, l + 1);
  }

  // OLD_PASSWORD | PASSWORD
  private static boolean set_password_statement_4_0_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_password_statement_4_0_0_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, MYSQL_OLD_PASSWORD);
    if (!r) r = consumeToken(b, MYSQL_PASSWORD);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [UNSIGNED | SIGNED] ZEROFILL?
  static boolean signed_zerofill(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "signed_zerofill")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = signed_zerofill_0(b, l + 1);
    // Both parts always return true, so this rule succeeds even when none of UNSIGNED, SIGNED or
    // ZEROFILL is present and nothing is consumed.
    r = r && signed_zerofill_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [UNSIGNED | SIGNED]
  private static boolean signed_zerofill_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "signed_zerofill_0")) return false;
    signed_zerofill_0_0(b, l + 1);
    return true;
  }

  // UNSIGNED | SIGNED
  private static boolean signed_zerofill_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "signed_zerofill_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, MYSQL_UNSIGNED);
    if (!r) r = consumeToken(b, MYSQL_SIGNED);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ZEROFILL?
  private static boolean signed_zerofill_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "signed_zerofill_1")) return false;
    consumeToken(b, MYSQL_ZEROFILL);
    return true;
  }

  static boolean simple_partition_ref_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_partition_ref_list")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    // After the first reference the list is committed, so a bad tail is reported rather than
    // rolled back.
    p = r;
    r = r && simple_partition_ref_list_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (',' partition_reference)*
  private static boolean simple_partition_ref_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_partition_ref_list_1")) return false;
    int n = b.getCurrentOffset();
    // An iteration that succeeds without moving the offset would repeat forever. The guard reports
    // it and stops the loop.
    while (simple_partition_ref_list_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (n == next) {
        empty_element_parsed_guard_(b, n, "simple_partition_ref_list_1");
        break;
      }
      n = next;
    }
    return true;
  }

  // ',' partition_reference
  private static boolean simple_partition_ref_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_partition_ref_list_1_0")) return false;
    return simple_partition_ref_list_1_0_0(b, l + 1);
  }

  // ',' partition_reference
  private static boolean simple_partition_ref_list_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_partition_ref_list_1_0_0")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MYSQL_COMMA);
    p = r;
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  public static boolean sql_security_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sql_security_clause")) return false;
    if (!nextTokenIs(b, MYSQL_SQL)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The clause node is kept once SQL SECURITY matched, even when DEFINER or INVOKER is missing.
    r = consumeTokens(b, 1, MYSQL_SQL, MYSQL_SECURITY);
    p = r;
    r = r && sql_security_clause_2(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_SQL_SECURITY_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // DEFINER | INVOKER
  private static boolean sql_security_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sql_security_clause_2")) return false;
    return sql_security_clause_2_0(b, l + 1);
  }

  // DEFINER | INVOKER
  private static boolean sql_security_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sql_security_clause_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, MYSQL_DEFINER);
    if (!r) r = consumeToken(b, MYSQL_INVOKER);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean ssl_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ssl_option")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The frame name is used when reporting errors, instead of the list of expected tokens.
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<ssl option>");
    // Alternatives are tried in this order, and the first match wins.
    r = consumeToken(b, MYSQL_SSL);
    if (!r) r = consumeToken(b, MYSQL_X509);
    if (!r) r = ssl_option_2(b, l + 1);
    if (!r) r = ssl_option_3(b, l + 1);
    if (!r) r = ssl_option_4(b, l + 1);
    if (r) m.done(MYSQL_SSL_OPTION);
    else m.rollbackTo();
    // With p false, a failed option leaves no partial node and no tokens consumed.
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // CIPHER STRING
  private static boolean ssl_option_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ssl_option_2")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, MYSQL_CIPHER);
    r = r && parseString(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ISSUER STRING
  private static boolean ssl_option_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ssl_option_3")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, MYSQL_ISSUER);
    r = r && parseString(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // SUBJECT STRING
  private static boolean ssl_option_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ssl_option_4")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, MYSQL_SUBJECT);
    r = r && parseString(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean subpartition_by_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_option")) return false;
    boolean r = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<subpartition by option>");
    r = subpartition_by_option_0(b, l + 1);
    // Either alternative completes a MYSQL_SUBPARTITION_BY_OPTION node. When both fail, everything
    // is rolled back.
    if (!r) r = subpartition_by_option_1(b, l + 1);
    if (r) m.done(MYSQL_SUBPARTITION_BY_OPTION);
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

}
