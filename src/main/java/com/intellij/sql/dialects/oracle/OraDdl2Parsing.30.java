package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * Recursive-descent routines for Oracle disk NAME, OFFLINE and ONLINE clauses. Unpinned rules
 * leave the builder position unchanged when they return false.
 */
public class OraDdl2Parsing {

  // disk_name_definition ::= NAME disk_reference
  static boolean disk_name_definition(PsiBuilder b, int l) {
    // Every nested call passes l + 1. The guard stops parsing once the depth limit enforced by
    // SqlGeneratedParserUtil is exceeded.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_name_definition")) return false;
    // This cheap lookahead rejects input before a marker is created, so a non-NAME token costs no
    // mark and rollback.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_NAME)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_NAME);
    // If the reference is missing, the rollback also gives back the NAME token, so the caller sees
    // no input consumed.
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DISK_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // disk_offline_clause ::= OFFLINE (disk_list | disks_in_failgroup)* timeout_clause?
  // pinned on OFFLINE
  static boolean disk_offline_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_offline_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_OFFLINE)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_OFFLINE);
    // OFFLINE is the pin: once it is consumed, this clause counts as matched whatever follows, and
    // later failures become recorded errors, not a rollback.
    p = r;
    // disk_offline_clause_1 is a zero-or-more loop and returns true unless its recursion guard
    // trips, so report_error_ records an error only in that case.
    r = r && SqlGeneratedParserUtil.report_error_(b, disk_offline_clause_1(b, l + 1));
    // The order matters: p is tested first and r last, so once OFFLINE is consumed the optional
    // timeout clause is still attempted even if the disk list failed, and parsing continues past a
    // bad list.
    r = p && disk_offline_clause_2(b, l + 1) && r;
    // Rollback happens only when OFFLINE itself was not consumed. After the pin, partial input
    // stays consumed so error recovery can continue from there.
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    // The error section opened above must be closed on every path with the final r and p. Its
    // result, not r alone, decides success.
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returning r || p makes a pinned but malformed clause report success to the caller, so an
    // enclosing choice does not try another alternative.
    return r || p;
  }

  // (disk_list | disks_in_failgroup)*
  private static boolean disk_offline_clause_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_offline_clause_1")) return false;
    int c = b.getCurrentOffset();
    while (disk_offline_clause_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever, so the guard
      // reports it and stops.
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "disk_offline_clause_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // disk_list | disks_in_failgroup
  private static boolean disk_offline_clause_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_offline_clause_1_0")) return false;
    return disk_offline_clause_1_0_0(b, l + 1);
  }

  // disk_list | disks_in_failgroup
  private static boolean disk_offline_clause_1_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_offline_clause_1_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = disk_offline_clause_1_0_0_0(b, l + 1);
    // This is an ordered choice. A failed disk_list rolls back its own marker, so
    // disks_in_failgroup starts from the same token.
    if (!r) r = disk_offline_clause_1_0_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // (QUORUM | REGULAR)? DISK disk_reference (',' disk_reference)*
  private static boolean disk_offline_clause_1_0_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_offline_clause_1_0_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = disk_offline_clause_1_0_0_0_0(b, l + 1);
    // DISK is required after the optional prefix. Without it the whole alternative rolls back,
    // including any QUORUM or REGULAR already consumed.
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DISK);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DISK_REFERENCE);
    r = r && disk_offline_clause_1_0_0_0_3(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // (QUORUM | REGULAR)?
  private static boolean disk_offline_clause_1_0_0_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_offline_clause_1_0_0_0_0")) return false;
    // The result is ignored because the QUORUM or REGULAR prefix is optional, so this always
    // succeeds without consuming anything when neither keyword is present.
    disk_offline_clause_1_0_0_0_0_0(b, l + 1);
    return true;
  }

  // QUORUM | REGULAR
  private static boolean disk_offline_clause_1_0_0_0_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_offline_clause_1_0_0_0_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_QUORUM);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_REGULAR);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // (',' disk_reference)*
  private static boolean disk_offline_clause_1_0_0_0_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_offline_clause_1_0_0_0_3")) return false;
    int c = b.getCurrentOffset();
    // Each repeat needs a comma followed by a reference. A trailing comma with no reference is
    // rolled back and left for the caller.
    while (disk_offline_clause_1_0_0_0_3_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "disk_offline_clause_1_0_0_0_3");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' disk_reference
  private static boolean disk_offline_clause_1_0_0_0_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_offline_clause_1_0_0_0_3_0")) return false;
    return disk_offline_clause_1_0_0_0_3_0_0(b, l + 1);
  }

  // ',' disk_reference
  private static boolean disk_offline_clause_1_0_0_0_3_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_offline_clause_1_0_0_0_3_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DISK_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // DISKS IN (QUORUM | REGULAR)? FAILGROUP failgroup_reference (',' failgroup_reference)*
  private static boolean disk_offline_clause_1_0_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_offline_clause_1_0_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The 0 means no token is pinned: both DISKS and IN must follow, and any partial match is
    // undone by the rollback below.
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_DISKS, OraTypes.ORA_IN);
    r = r && disk_offline_clause_1_0_0_1_2(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_FAILGROUP);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_FAILGROUP_REFERENCE);
    r = r && disk_offline_clause_1_0_0_1_5(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // (QUORUM | REGULAR)?
  private static boolean disk_offline_clause_1_0_0_1_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_offline_clause_1_0_0_1_2")) return false;
    disk_offline_clause_1_0_0_1_2_0(b, l + 1);
    return true;
  }

  // QUORUM | REGULAR
  private static boolean disk_offline_clause_1_0_0_1_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_offline_clause_1_0_0_1_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_QUORUM);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_REGULAR);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // (',' failgroup_reference)*
  private static boolean disk_offline_clause_1_0_0_1_5(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_offline_clause_1_0_0_1_5")) return false;
    int c = b.getCurrentOffset();
    while (disk_offline_clause_1_0_0_1_5_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "disk_offline_clause_1_0_0_1_5");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' failgroup_reference
  private static boolean disk_offline_clause_1_0_0_1_5_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_offline_clause_1_0_0_1_5_0")) return false;
    return disk_offline_clause_1_0_0_1_5_0_0(b, l + 1);
  }

  // ',' failgroup_reference
  private static boolean disk_offline_clause_1_0_0_1_5_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_offline_clause_1_0_0_1_5_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_FAILGROUP_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // timeout_clause?
  private static boolean disk_offline_clause_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_offline_clause_2")) return false;
    timeout_clause(b, l + 1);
    return true;
  }

  // disk_online_clause ::= ONLINE (ALL | (disk_list | disks_in_failgroup)+) wait_nowait
  // pinned on ONLINE
  static boolean disk_online_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_online_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_ONLINE)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ONLINE);
    // ONLINE is the pin. After it, a missing ALL or disk list is reported as an error, not a
    // mismatch.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, disk_online_clause_1(b, l + 1));
    // As with OFFLINE, wait_nowait is called even when the ALL or disk list part failed, because p
    // is checked before r.
    r = p && wait_nowait(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ALL | (disk_list | disks_in_failgroup)+
  private static boolean disk_online_clause_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_online_clause_1")) return false;
    return disk_online_clause_1_0(b, l + 1);
  }

  // ALL | (disk_list | disks_in_failgroup)+
  private static boolean disk_online_clause_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_online_clause_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // ALL is tried before the disk lists, so the keyword ALL is never treated as the start of a
    // list.
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ALL);
    if (!r) r = disk_online_clause_1_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // (disk_list | disks_in_failgroup)+
  private static boolean disk_online_clause_1_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_online_clause_1_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = disk_online_clause_1_0_1_0(b, l + 1);
    // The offset is read after the mandatory first element, so the loop only measures progress
    // made by repeats. The r && guard keeps the loop from running when the first element did not
    // match, which enforces "one or more".
    int c = b.getCurrentOffset();
    while (r && disk_online_clause_1_0_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "disk_online_clause_1_0_1");
        break;
      }
      c = next;
    }
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // disk_list | disks_in_failgroup
  private static boolean disk_online_clause_1_0_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_online_clause_1_0_1_0")) return false;
    return disk_online_clause_1_0_1_0_0(b, l + 1);
  }

  // disk_list | disks_in_failgroup
  private static boolean disk_online_clause_1_0_1_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_online_clause_1_0_1_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = disk_online_clause_1_0_1_0_0_0(b, l + 1);
    if (!r) r = disk_online_clause_1_0_1_0_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // (QUORUM | REGULAR)? DISK disk_reference (',' disk_reference)*
  private static boolean disk_online_clause_1_0_1_0_0_0(PsiBuilder b, int l) {
    // This repeats the OFFLINE disk_list rule. The two are separate copies, so a grammar change
    // must be made in both.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_online_clause_1_0_1_0_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = disk_online_clause_1_0_1_0_0_0_0(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DISK);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DISK_REFERENCE);
    r = r && disk_online_clause_1_0_1_0_0_0_3(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // (QUORUM | REGULAR)?
  private static boolean disk_online_clause_1_0_1_0_0_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_online_clause_1_0_1_0_0_0_0")) return false;
    disk_online_clause_1_0_1_0_0_0_0_0(b, l + 1);
    return true;
  }

  // QUORUM | REGULAR
  private static boolean disk_online_clause_1_0_1_0_0_0_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_online_clause_1_0_1_0_0_0_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_QUORUM);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_REGULAR);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // (',' disk_reference)*
  private static boolean disk_online_clause_1_0_1_0_0_0_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_online_clause_1_0_1_0_0_0_3")) return false;
    int c = b.getCurrentOffset();
    while (disk_online_clause_1_0_1_0_0_0_3_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "disk_online_clause_1_0_1_0_0_0_3");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' disk_reference
  private static boolean disk_online_clause_1_0_1_0_0_0_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_online_clause_1_0_1_0_0_0_3_0")) return false;
    return disk_online_clause_1_0_1_0_0_0_3_0_0(b, l + 1);
  }

  // ',' disk_reference
  private static boolean disk_online_clause_1_0_1_0_0_0_3_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_online_clause_1_0_1_0_0_0_3_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DISK_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // DISKS IN (QUORUM | REGULAR)? FAILGROUP failgroup_reference (',' failgroup_reference)*
  private static boolean disk_online_clause_1_0_1_0_0_1(PsiBuilder b, int l) {
    // This repeats the OFFLINE disks_in_failgroup rule and must be kept in step with it.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_online_clause_1_0_1_0_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_DISKS, OraTypes.ORA_IN);
    r = r && disk_online_clause_1_0_1_0_0_1_2(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_FAILGROUP);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_FAILGROUP_REFERENCE);
    r = r && disk_online_clause_1_0_1_0_0_1_5(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // (QUORUM | REGULAR)?
  private static boolean disk_online_clause_1_0_1_0_0_1_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_online_clause_1_0_1_0_0_1_2")) return false;
    disk_online_clause_1_0_1_0_0_1_2_0(b, l + 1);
    return true;
  }

  // QUORUM | REGULAR
  private static boolean disk_online_clause_1_0_1_0_0_1_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "disk_online_clause_1_0_1_0_0_1_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_QUORUM);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_REGULAR);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

}
