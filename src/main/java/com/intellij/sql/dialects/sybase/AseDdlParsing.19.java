package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDdlParsing {

  // INIT_VECTOR (NULL | RANDOM)
  private static boolean encryption_key_with_option_3(PsiBuilder b, int l) {
    // Both INIT_VECTOR and the following NULL or RANDOM must match; on failure the marker rolls
    // back so no tokens are consumed.
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "encryption_key_with_option_3")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_INIT_VECTOR);
    r = r && encryption_key_with_option_3_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean encryption_key_with_option_3_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "encryption_key_with_option_3_1")) return false;
    return encryption_key_with_option_3_1_0(b, l + 1);
  }

  private static boolean encryption_key_with_option_3_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "encryption_key_with_option_3_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_NULL);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_RANDOM);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // PAD (NULL | RANDOM)
  private static boolean encryption_key_with_option_4(PsiBuilder b, int l) {
    // PAD must be followed by NULL or RANDOM, or the whole option rolls back without consuming
    // input.
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "encryption_key_with_option_4")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_PAD);
    r = r && encryption_key_with_option_4_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean encryption_key_with_option_4_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "encryption_key_with_option_4_1")) return false;
    return encryption_key_with_option_4_1_0(b, l + 1);
  }

  private static boolean encryption_key_with_option_4_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "encryption_key_with_option_4_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_NULL);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_RANDOM);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // NO? DUAL_CONTROL
  private static boolean encryption_key_with_option_5(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "encryption_key_with_option_5")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The optional NO always succeeds, so this rule fails only when DUAL_CONTROL is missing. In
    // that case the rollback also undoes a NO that was already consumed.
    r = encryption_key_with_option_5_0(b, l + 1);
    r = r && AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_DUAL_CONTROL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean encryption_key_with_option_5_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "encryption_key_with_option_5_0")) return false;
    AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_NO);
    return true;
  }

  // EXCLUSIVE (MEMBERSHIP | ACTIVATION) role_ref
  static boolean exclusive_membership(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "exclusive_membership")) return false;
    // Checking the next token first avoids creating a marker when EXCLUSIVE is absent.
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_EXCLUSIVE)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_EXCLUSIVE);
    r = r && exclusive_membership_1(b, l + 1);
    // The role name is parsed as a reference of type SQL_ROLE_REFERENCE, not as a plain
    // identifier.
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // MEMBERSHIP | ACTIVATION
  private static boolean exclusive_membership_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "exclusive_membership_1")) return false;
    return exclusive_membership_1_0(b, l + 1);
  }

  private static boolean exclusive_membership_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "exclusive_membership_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_MEMBERSHIP);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_ACTIVATION);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // constraint_name FOREIGN KEY column_list_as_ref_list foreign_key_references_clause
  public static boolean foreign_key_definition(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "foreign_key_definition")) return false;
    // replaceVariants is reached only when neither CONSTRAINT nor FOREIGN is next; it supplies the
    // "<foreign key definition>" name for the expected-token message before returning false.
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_CONSTRAINT) && !AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_FOREIGN)
        && AseGeneratedParserUtil.replaceVariants(b, 2, "<foreign key definition>")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<foreign key definition>");
    r = constraint_name(b, l + 1);
    r = r && AseGeneratedParserUtil.consumeTokens(b, 1, AseTypes.ASE_FOREIGN, AseTypes.ASE_KEY);
    // Pinning after FOREIGN KEY means a later failure keeps the node and reports an error instead
    // of rolling back, so another alternative can't claim this input once those keywords are seen.
    p = r; // pin = 2
    r = r && AseGeneratedParserUtil.report_error_(b, AseGeneratedParser.column_list_as_ref_list(b, l + 1));
    // Once FOREIGN KEY has matched (p is true), the references clause is still attempted even if
    // the column list failed, so a broken column list doesn't hide a valid REFERENCES part from
    // the tree.
    r = p && foreign_key_references_clause(b, l + 1) && r;
    // The marker is rolled back only when nothing pinned; after the pin the node is always closed
    // as ASE_FOREIGN_KEY_DEFINITION, even on a partial match.
    if (!r && !p) m.rollbackTo();
    else m.done(AseTypes.ASE_FOREIGN_KEY_DEFINITION);
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returning r || p reports success to the caller whenever the pin was reached, so the caller
    // keeps the partial node and does not try its own alternatives.
    return r || p;
  }

  // REFERENCES table_opt_column_list (MATCH FULL)?
  static boolean foreign_key_references_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "foreign_key_references_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_REFERENCES)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    p = r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_REFERENCES);
    r = r && AseGeneratedParserUtil.report_error_(b, AseGeneratedParser.table_opt_column_list(b, l + 1));
    // REFERENCES is the pin. The optional MATCH FULL always succeeds, so only a failed
    // table_opt_column_list makes r false after the pin.
    r = p && foreign_key_references_clause_2(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (MATCH FULL)?
  private static boolean foreign_key_references_clause_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "foreign_key_references_clause_2")) return false;
    foreign_key_references_clause_2_0(b, l + 1);
    return true;
  }

  // MATCH FULL
  private static boolean foreign_key_references_clause_2_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "foreign_key_references_clause_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Pin 0 means MATCH FULL is all or nothing here; a MATCH without FULL rolls back, and the
    // optional wrapper still returns true.
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_MATCH, AseTypes.ASE_FULL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  static boolean full_minimal(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "full_minimal")) return false;
    // The lookahead allows only FULL or MINIMAL, so the two consumeToken calls below cannot both
    // fail unless the token stream changes.
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_FULL) && !AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_MINIMAL)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_FULL);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_MINIMAL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // FUNCTION|FUNC
  static boolean func_or_function(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "func_or_function")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_FUNC) && !AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_FUNCTION)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // FUNCTION is tried before FUNC; the lookahead above accepts either one.
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_FUNCTION);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_FUNC);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // GRANT grant_statement_1
  public static boolean grant_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_GRANT)) return false;
    boolean r = false, p = false;
    // The start offset is recorded before GRANT is consumed so the check below can tell whether
    // the last closed node began at the same place as this statement.
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The statement pins on GRANT alone, so GRANT followed by anything unparsable still produces
    // an ASE_GRANT_STATEMENT node with an error.
    p = r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_GRANT);
    r = r && grant_statement_1(b, l + 1);
    // getLatestDoneMarker is consulted only on success; after a failure the last done marker may
    // belong to a discarded attempt.
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    // If grant_statement_1 has already closed a node of a type that extends ASE_GRANT_STATEMENT,
    // starting at the same offset as GRANT, that node stands for the statement and this marker is
    // dropped, so the element is not wrapped twice.
    if (last != null && last.getStartOffset() == c && AseGeneratedParser.type_extends_(last.getTokenType(), AseTypes.ASE_GRANT_STATEMENT)) {
      m.drop();
    }
    else if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(AseTypes.ASE_GRANT_STATEMENT);
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // grant_statement_1_0
  private static boolean grant_statement_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1")) return false;
    return grant_statement_1_0(b, l + 1);
  }

  // grant_statement_1_0_0 | grant_statement_1_0_1 | grant_statement_1_0_2 | grant_statement_1_0_3 | default_permissions_clause
  private static boolean grant_statement_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = grant_statement_1_0_0(b, l + 1);
    if (!r) r = grant_statement_1_0_1(b, l + 1);
    if (!r) r = grant_statement_1_0_2(b, l + 1);
    if (!r) r = grant_statement_1_0_3(b, l + 1);
    if (!r) r = default_permissions_clause(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ALL grant_statement_1_0_0_1 grant_statement_1_0_0_2 grant_to_clause grant_statement_1_0_0_4
  private static boolean grant_statement_1_0_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // ALL is the pin for this branch. Once it is consumed, this branch returns true through r || p
    // even if the rest is malformed, so the later alternatives in grant_statement_1_0 are never
    // tried.
    p = r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_ALL);
    r = r && AseGeneratedParserUtil.report_error_(b, grant_statement_1_0_0_1(b, l + 1));
    // After ALL pins, each remaining part is still attempted when an earlier one failed;
    // report_error_ records the failure, and r keeps the overall result false.
    r = p && AseGeneratedParserUtil.report_error_(b, grant_statement_1_0_0_2(b, l + 1)) && r;
    r = p && AseGeneratedParserUtil.report_error_(b, grant_to_clause(b, l + 1)) && r;
    r = p && grant_statement_1_0_0_4(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // PRIVILEGES?
  private static boolean grant_statement_1_0_0_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_0_1")) return false;
    AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_PRIVILEGES);
    return true;
  }

  // grant_statement_1_0_0_2_0?
  private static boolean grant_statement_1_0_0_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_0_2")) return false;
    grant_statement_1_0_0_2_0(b, l + 1);
    return true;
  }

  // securable where_clause? as_predicate_clause?
  private static boolean grant_statement_1_0_0_2_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_0_2_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The securable pins the optional group; if it does not match, the group rolls back and the
    // wrapper still returns true, so ALL without a securable is accepted.
    p = r = securable(b, l + 1);
    r = r && AseGeneratedParserUtil.report_error_(b, grant_statement_1_0_0_2_0_1(b, l + 1));
    r = p && grant_statement_1_0_0_2_0_2(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // where_clause?
  private static boolean grant_statement_1_0_0_2_0_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_0_2_0_1")) return false;
    AseDmlParsing.where_clause(b, l + 1);
    return true;
  }

  // as_predicate_clause?
  private static boolean grant_statement_1_0_0_2_0_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_0_2_0_2")) return false;
    as_predicate_clause(b, l + 1);
    return true;
  }

  // grant_statement_1_0_0_4_0?
  private static boolean grant_statement_1_0_0_4(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_0_4")) return false;
    grant_statement_1_0_0_4_0(b, l + 1);
    return true;
  }

  // WITH GRANT OPTION
  private static boolean grant_statement_1_0_0_4_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_0_4_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // With pin 1, WITH alone commits this clause. WITH followed by something other than GRANT
    // OPTION is reported as an error, not treated as an absent option.
    p = r = AseGeneratedParserUtil.consumeTokens(b, 1, AseTypes.ASE_WITH, AseTypes.ASE_GRANT, AseTypes.ASE_OPTION);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // permission_list securable where_clause? as_predicate_clause? grant_to_clause grant_statement_1_0_1_5
  private static boolean grant_statement_1_0_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_1")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // A successful permission_list pins this branch, so a missing securable is reported as an
    // error here rather than falling through to grant_statement_1_0_2 and later branches.
    p = r = permission_list(b, l + 1);
    r = r && AseGeneratedParserUtil.report_error_(b, securable(b, l + 1));
    r = p && AseGeneratedParserUtil.report_error_(b, grant_statement_1_0_1_2(b, l + 1)) && r;
    r = p && AseGeneratedParserUtil.report_error_(b, grant_statement_1_0_1_3(b, l + 1)) && r;
    r = p && AseGeneratedParserUtil.report_error_(b, grant_to_clause(b, l + 1)) && r;
    r = p && grant_statement_1_0_1_5(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // where_clause?
  private static boolean grant_statement_1_0_1_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_1_2")) return false;
    AseDmlParsing.where_clause(b, l + 1);
    return true;
  }

  // as_predicate_clause?
  private static boolean grant_statement_1_0_1_3(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_1_3")) return false;
    as_predicate_clause(b, l + 1);
    return true;
  }

  // grant_statement_1_0_1_5_0?
  private static boolean grant_statement_1_0_1_5(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_1_0_1_5")) return false;
    grant_statement_1_0_1_5_0(b, l + 1);
    return true;
  }

}
