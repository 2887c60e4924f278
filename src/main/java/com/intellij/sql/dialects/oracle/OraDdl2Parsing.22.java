package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdl2Parsing {
  // AS string
  private static boolean alter_user_instruction_0_1_0_1_1_0(PsiBuilder b, int l) {
    // If the guard rejects this nesting level, the rule fails before creating a marker or
    // consuming input.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_0_1_0_1_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_AS);
    // AS without a following string fails, and the rollback also gives back the consumed AS.
    r = r && SqlGeneratedParserUtil.parseString(b, l + 1);
    if (!r) {
      // On failure the builder returns to where this rule started. On success, drop keeps the
      // tokens without adding a tree node.
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // GLOBALLY [AS string]
  private static boolean alter_user_instruction_0_1_0_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_0_1_0_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_GLOBALLY);
    // The AS string part is optional, so GLOBALLY alone succeeds.
    r = r && alter_user_instruction_0_1_0_2_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  private static boolean alter_user_instruction_0_1_0_2_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_0_1_0_2_1")) return false;
    // Optional part: its result is ignored and a missing AS string still yields true.
    alter_user_instruction_0_1_0_2_1_0(b, l + 1);
    return true;
  }

  private static boolean alter_user_instruction_0_1_0_2_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_0_1_0_2_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_AS);
    r = r && SqlGeneratedParserUtil.parseString(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // DEFAULT TABLESPACE tablespace
  private static boolean alter_user_instruction_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Both keywords must match. DEFAULT alone is rolled back here, which lets DEFAULT ROLE in
    // alter_user_instruction_5 start from the same token.
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_DEFAULT, OraTypes.ORA_TABLESPACE);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  //TEMPORARY TABLESPACE {tablespace | tablespace_group_name}
  private static boolean alter_user_instruction_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_TEMPORARY, OraTypes.ORA_TABLESPACE);
    r = r && alter_user_instruction_2_2(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // tablespace | tablespace_group_name
  private static boolean alter_user_instruction_2_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_2_2")) return false;
    boolean r = false;
    r = alter_user_instruction_2_2_0(b, l + 1);
    return r;
  }

  // tablespace | tablespace_group_name
  private static boolean alter_user_instruction_2_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_2_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    // The tablespace reference is tried first. tablespace_group_name is reached only when that
    // reference fails.
    if (!r) r = OraDdlParsing.tablespace_group_name(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // QUOTA (UNLIMITED | size_with_measure) ON tablespace
  private static boolean alter_user_instruction_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_3")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_QUOTA);
    r = r && alter_user_instruction_3_1(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ON);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // UNLIMITED | size_with_measure
  private static boolean alter_user_instruction_3_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_3_1")) return false;
    boolean r = false;
    r = alter_user_instruction_3_1_0(b, l + 1);
    return r;
  }

  // UNLIMITED | size_with_measure
  private static boolean alter_user_instruction_3_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_3_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_UNLIMITED);
    // The UNLIMITED keyword is tried before size_with_measure.
    if (!r) r = size_with_measure(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // PROFILE profile
  private static boolean alter_user_instruction_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_4")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_PROFILE);
    // The profile name is parsed as a reference of ORA_PROFILE_REFERENCE, not of a generic SQL
    // reference type.
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_PROFILE_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // DEFAULT ROLE (NONE | ALL [EXCEPT role( ',' role)*] | role( ',' role)*)
  private static boolean alter_user_instruction_5(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_5")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The shared DEFAULT prefix with DEFAULT TABLESPACE relies on the rollback in each rule.
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_DEFAULT, OraTypes.ORA_ROLE);
    r = r && alter_user_instruction_5_2(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // NONE | ALL [EXCEPT role( ',' role)*] | role( ',' role)*
  private static boolean alter_user_instruction_5_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_5_2")) return false;
    boolean r = false;
    r = alter_user_instruction_5_2_0(b, l + 1);
    return r;
  }

  // NONE | ALL [EXCEPT role( ',' role)*] | role( ',' role)*
  private static boolean alter_user_instruction_5_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_5_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Ordered choice: NONE, then ALL, then a plain role list. The first alternative that matches
    // wins, so ALL is never read as a role list.
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_NONE);
    if (!r) r = alter_user_instruction_5_2_0_1(b, l + 1);
    if (!r) r = alter_user_instruction_5_2_0_2(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ALL [EXCEPT role( ',' role)*]
  private static boolean alter_user_instruction_5_2_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_5_2_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ALL);
    r = r && alter_user_instruction_5_2_0_1_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  private static boolean alter_user_instruction_5_2_0_1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_5_2_0_1_1")) return false;
    // The EXCEPT list is optional, so ALL alone succeeds.
    alter_user_instruction_5_2_0_1_1_0(b, l + 1);
    return true;
  }

  // EXCEPT role( ',' role)*
  private static boolean alter_user_instruction_5_2_0_1_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_5_2_0_1_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // EXCEPT must be followed by at least one role. EXCEPT alone is rolled back, leaving just ALL
    // consumed.
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_EXCEPT);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    r = r && alter_user_instruction_5_2_0_1_1_0_2(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ( ',' role)*
  private static boolean alter_user_instruction_5_2_0_1_1_0_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_5_2_0_1_1_0_2")) return false;
    // Zero repetitions is valid, so this loop always returns true. It stops at the first element
    // that does not match.
    int c = b.getCurrentOffset();
    while (alter_user_instruction_5_2_0_1_1_0_2_0(b, l + 1)) {
      int c2 = b.getCurrentOffset();
      // A successful iteration that did not move the offset would loop forever. For example, if
      // the offset is 40 both before and after, the loop stops here.
      if (c == c2) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "alter_user_instruction_5_2_0_1_1_0_2");
        break;
      }
      c = c2;
    }
    return true;
  }

  // ',' role
  private static boolean alter_user_instruction_5_2_0_1_1_0_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_5_2_0_1_1_0_2_0")) return false;
    boolean r = false;
    r = alter_user_instruction_5_2_0_1_1_0_2_0_0(b, l + 1);
    return r;
  }

  // ',' role
  private static boolean alter_user_instruction_5_2_0_1_1_0_2_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_5_2_0_1_1_0_2_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // A comma without a following role fails and is rolled back, which ends the enclosing loop
    // before the comma.
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // role( ',' role)*
  private static boolean alter_user_instruction_5_2_0_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_5_2_0_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    r = r && alter_user_instruction_5_2_0_2_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ( ',' role)*
  private static boolean alter_user_instruction_5_2_0_2_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_5_2_0_2_1")) return false;
    // Same no-progress guard as the EXCEPT role list. The role list is valid with zero extra
    // elements.
    int c = b.getCurrentOffset();
    while (alter_user_instruction_5_2_0_2_1_0(b, l + 1)) {
      int c2 = b.getCurrentOffset();
      if (c == c2) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "alter_user_instruction_5_2_0_2_1");
        break;
      }
      c = c2;
    }
    return true;
  }

  // ',' role
  private static boolean alter_user_instruction_5_2_0_2_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_5_2_0_2_1_0")) return false;
    boolean r = false;
    r = alter_user_instruction_5_2_0_2_1_0_0(b, l + 1);
    return r;
  }

  // ',' role
  private static boolean alter_user_instruction_5_2_0_2_1_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_5_2_0_2_1_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // PASSWORD EXPIRE
  private static boolean alter_user_instruction_6(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_6")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Both keywords are required. PASSWORD alone fails and consumes nothing.
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_PASSWORD, OraTypes.ORA_EXPIRE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ACCOUNT (LOCK | UNLOCK)
  private static boolean alter_user_instruction_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_7")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ACCOUNT);
    r = r && alter_user_instruction_7_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // lock | unlock
  private static boolean alter_user_instruction_7_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_7_1")) return false;
    boolean r = false;
    r = alter_user_instruction_7_1_0(b, l + 1);
    return r;
  }

  // lock | unlock
  private static boolean alter_user_instruction_7_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_7_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // LOCK is tried before UNLOCK. Exactly one of them must follow ACCOUNT.
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LOCK);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_UNLOCK);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ENABLE EDITIONS [FORCE]
  private static boolean alter_user_instruction_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_8")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_ENABLE, OraTypes.ORA_EDITIONS);
    r = r && alter_user_instruction_8_2(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // [FORCE]
  private static boolean alter_user_instruction_8_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_instruction_8_2")) return false;
    // FORCE is optional. ENABLE EDITIONS succeeds with or without it.
    SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_FORCE);
    return true;
  }

  /* ********************************************************** */
  // 'alter' 'user' user_reference alter_user_statement_3
  public static boolean alter_user_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_statement")) return false;
    // Cheap first-token check: anything not starting with ALTER fails before a marker or error
    // section is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_ALTER)) return false;
    boolean r = false, p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    // This section must be closed by exitErrorRecordingSection below. Every path after this line
    // reaches that call.
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, OraTypes.ORA_ALTER, OraTypes.ORA_USER);
    // p is true only when both ALTER and USER were consumed. From then on this rule owns the
    // input.
    p = r; // pin = 2
    // A missing user reference is reported as an error but does not clear p, so parsing goes on.
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    // Pinning makes this run even when the user reference failed, so the statement body is still
    // parsed for error recovery. Keeping r on the right also stops a failed body from being
    // skipped by short-circuit.
    r = p && alter_user_statement_3(b, l + 1) && r;
    LighterASTNode last = r? b.getLatestDoneMarker() : null;
    // If the body already closed a node of this statement type starting at the same offset, that
    // node is kept and this marker is dropped. Otherwise the same statement would be wrapped
    // twice.
    if (last == null || last.getStartOffset() != c || !OraGeneratedParser.type_extends_(last.getTokenType(),OraTypes.ORA_ALTER_USER_STATEMENT)) {
      // Roll back only when nothing matched and ALTER USER was not both consumed. Once pinned, a
      // partial statement still becomes an ORA_ALTER_USER_STATEMENT node carrying the recorded
      // errors.
      if (!r && !p) m.rollbackTo();
      else m.done(OraTypes.ORA_ALTER_USER_STATEMENT);
    }
    else {
      m.drop();
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // A pinned statement counts as matched even if later parts failed, so callers do not try other
    // statement rules on the same ALTER USER text.
    return r || p;
  }

  private static boolean alter_user_statement_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_statement_3")) return false;
    boolean r = false;
    r = alter_user_statement_3_0(b, l + 1);
    return r;
  }

  // (alter_user_statement_3_0_0_0 proxy_clause) | alter_user_statement_3_0_1
  private static boolean alter_user_statement_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_statement_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = alter_user_statement_3_0_0(b, l + 1);
    if (!r) r = alter_user_statement_3_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // alter_user_statement_3_0_0_0 proxy_clause
  private static boolean alter_user_statement_3_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_user_statement_3_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The proxy alternative is tried first. If it fails, its marker is rolled back so
    // alter_user_statement_3_0_1 starts at the same offset.
    r = alter_user_statement_3_0_0_0(b, l + 1);
    r = r && proxy_clause(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

}
