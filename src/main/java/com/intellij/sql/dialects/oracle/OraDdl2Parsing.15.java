package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

public class OraDdl2Parsing {

  // ( identifier '=' simple_expression )+
  private static boolean alter_session_set_clause_1_0_1(PsiBuilder b, int l) {
    // l is the nesting depth. Every nested call passes l + 1 so the guard can stop runaway
    // recursion.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_set_clause_1_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The first pair is required, which makes this one-or-more. A failure here rolls back to the
    // marker with nothing consumed.
    r = alter_session_set_clause_1_0_1_0(b, l + 1);
    int c = b.getCurrentOffset();
    while (r) {
      if (!alter_session_set_clause_1_0_1_0(b, l + 1)) break;
      // An iteration that succeeds without advancing would repeat forever. The offset check stops
      // the loop and reports the empty match at offset c.
      int c2 = b.getCurrentOffset();
      if (c == c2) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "alter_session_set_clause_1_0_1");
        break;
      }
      c = c2;
    }
    if (!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  // identifier '=' simple_expression
  private static boolean alter_session_set_clause_1_0_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_set_clause_1_0_1_0")) return false;
    return alter_session_set_clause_1_0_1_0_0(b, l + 1);
  }

  // identifier '=' simple_expression
  private static boolean alter_session_set_clause_1_0_1_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_set_clause_1_0_1_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeIdentifier(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_OP_EQ);
    r = r && SqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0);
    if (!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  // ALTER SESSION followed by one of the session clauses; pinned after ALTER SESSION
  public static boolean alter_session_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement")) return false;
    // This cheap check on the next token skips setting a marker and the error section when the
    // input cannot start with ALTER.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_ALTER)) return false;
    boolean r = false, p = false;
    // The start offset is captured before the marker so it can be compared with the latest done
    // node below.
    int start = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, OraTypes.ORA_ALTER, OraTypes.ORA_SESSION);
    // p becomes true only after both ALTER and SESSION are consumed, so ALTER followed by anything
    // else still rolls back cleanly.
    p = r;
    r = r && alter_session_statement_2(b, l + 1);
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    // A node that the branch already closed at this same start offset, with a type extending
    // ORA_ALTER_SESSION_STATEMENT, is reused by dropping this marker. Calling done here instead
    // would wrap an equal node around itself.
    if (last != null && last.getStartOffset() == start
        && OraGeneratedParser.type_extends_(last.getTokenType(), OraTypes.ORA_ALTER_SESSION_STATEMENT)) {
      m.drop();
    }
    else if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(OraTypes.ORA_ALTER_SESSION_STATEMENT);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Reports success to the caller once pinned, even if the clause after ALTER SESSION failed.
    // Callers such as alter_statement then stop trying other alternatives.
    return r || p;
  }

  // one of the session clauses or a SET clause
  private static boolean alter_session_statement_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2")) return false;
    return alter_session_statement_2_0(b, l + 1);
  }

  private static boolean alter_session_statement_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Alternatives are tried in order and the first success wins. Each branch rolls back its own
    // tokens on failure, so several branches can start with ENABLE or DISABLE and the next still
    // sees the original input.
    r = alter_session_statement_2_0_0(b, l + 1);
    if (!r) r = alter_session_statement_2_0_1(b, l + 1);
    if (!r) r = alter_session_statement_2_0_2(b, l + 1);
    if (!r) r = alter_session_statement_2_0_3(b, l + 1);
    if (!r) r = alter_session_statement_2_0_4(b, l + 1);
    if (!r) r = alter_session_statement_2_0_5(b, l + 1);
    if (!r) r = alter_session_statement_2_0_6(b, l + 1);
    // The SET clause is tried last, after every keyword-led form has failed.
    if (!r) r = alter_session_set_clause(b, l + 1);
    if (!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  // ADVISE { COMMIT | ROLLBACK | NOTHING }
  private static boolean alter_session_statement_2_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ADVISE);
    r = r && alter_session_statement_2_0_0_1(b, l + 1);
    if (!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  // COMMIT | ROLLBACK | NOTHING
  private static boolean alter_session_statement_2_0_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_0_1")) return false;
    return alter_session_statement_2_0_0_1_0(b, l + 1);
  }

  private static boolean alter_session_statement_2_0_0_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_0_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMIT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ROLLBACK);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_NOTHING);
    if (!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  // CLOSE DATABASE LINK database_link_reference
  private static boolean alter_session_statement_2_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_CLOSE, OraTypes.ORA_DATABASE, OraTypes.ORA_LINK);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    if (!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  // enable_disable COMMIT IN PROCEDURE
  private static boolean alter_session_statement_2_0_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // enable_disable may consume ENABLE or DISABLE and then fail on the following keyword. The
    // rollback below restores it for the next alternative.
    r = OraDdlParsing.enable_disable(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_COMMIT, OraTypes.ORA_IN, OraTypes.ORA_PROCEDURE);
    if (!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  // enable_disable GUARD
  private static boolean alter_session_statement_2_0_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_3")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = OraDdlParsing.enable_disable(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_GUARD);
    if (!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  // { enable_disable | FORCE } PARALLEL { DML | DDL | QUERY } [PARALLEL <number>]
  private static boolean alter_session_statement_2_0_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_4")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = alter_session_statement_2_0_4_0(b, l + 1);
    // PARALLEL appears twice, as in "ENABLE PARALLEL DML PARALLEL 4". The second one belongs to
    // the optional degree part.
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_PARALLEL);
    r = r && alter_session_statement_2_0_4_2(b, l + 1);
    r = r && alter_session_statement_2_0_4_3(b, l + 1);
    if (!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  // enable_disable | FORCE
  private static boolean alter_session_statement_2_0_4_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_4_0")) return false;
    return alter_session_statement_2_0_4_0_0(b, l + 1);
  }

  // enable_disable | FORCE
  private static boolean alter_session_statement_2_0_4_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_4_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = OraDdlParsing.enable_disable(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_FORCE);
    if (!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  // DML | DDL | QUERY
  private static boolean alter_session_statement_2_0_4_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_4_2")) return false;
    return alter_session_statement_2_0_4_2_0(b, l + 1);
  }

  // DML | DDL | QUERY
  private static boolean alter_session_statement_2_0_4_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_4_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DML);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DDL);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_QUERY);
    if (!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  // [PARALLEL <number>]
  private static boolean alter_session_statement_2_0_4_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_4_3")) return false;
    // The result of this optional part is ignored. On "PARALLEL" with no number, the inner rule
    // rolls back to before PARALLEL, and the statement still succeeds.
    alter_session_statement_2_0_4_3_0(b, l + 1);
    return true;
  }

  // PARALLEL <number>
  private static boolean alter_session_statement_2_0_4_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_4_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_PARALLEL);
    r = r && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    if (!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  // ENABLE RESUMABLE [TIMEOUT <number>] [NAME string] | DISABLE RESUMABLE
  private static boolean alter_session_statement_2_0_5(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_5")) return false;
    return alter_session_statement_2_0_5_0(b, l + 1);
  }

  // ENABLE RESUMABLE [TIMEOUT <number>] [NAME string] | DISABLE RESUMABLE
  private static boolean alter_session_statement_2_0_5_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_5_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = alter_session_statement_2_0_5_0_0(b, l + 1);
    if (!r) r = alter_session_statement_2_0_5_0_1(b, l + 1);
    if (!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  // ENABLE RESUMABLE [TIMEOUT <number>] [NAME string]
  private static boolean alter_session_statement_2_0_5_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_5_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // This requires ENABLE directly followed by RESUMABLE. DISABLE RESUMABLE is a separate
    // alternative because the optional TIMEOUT and NAME parts apply only to ENABLE.
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_ENABLE, OraTypes.ORA_RESUMABLE);
    r = r && alter_session_statement_2_0_5_0_0_2(b, l + 1);
    r = r && alter_session_statement_2_0_5_0_0_3(b, l + 1);
    if (!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  // [TIMEOUT <number>]
  private static boolean alter_session_statement_2_0_5_0_0_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_5_0_0_2")) return false;
    // This is optional like the parallel degree. A TIMEOUT without a number rolls back, and NAME
    // is still tried afterwards.
    alter_session_statement_2_0_5_0_0_2_0(b, l + 1);
    return true;
  }

  // TIMEOUT <number>
  private static boolean alter_session_statement_2_0_5_0_0_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_5_0_0_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_TIMEOUT);
    r = r && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    if (!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  // [NAME string]
  private static boolean alter_session_statement_2_0_5_0_0_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_5_0_0_3")) return false;
    alter_session_statement_2_0_5_0_0_3_0(b, l + 1);
    return true;
  }

  // NAME string
  private static boolean alter_session_statement_2_0_5_0_0_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_5_0_0_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_NAME);
    r = r && SqlGeneratedParserUtil.parseString(b, l + 1);
    if (!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  // DISABLE RESUMABLE
  private static boolean alter_session_statement_2_0_5_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_5_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_DISABLE, OraTypes.ORA_RESUMABLE);
    if (!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  // SYNC WITH PRIMARY
  private static boolean alter_session_statement_2_0_6(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_session_statement_2_0_6")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_SYNC, OraTypes.ORA_WITH, OraTypes.ORA_PRIMARY);
    if (!r)
      m.rollbackTo();
    else
      m.drop();
    return r;
  }

  public static boolean alter_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_statement")) return false;
    // This rejects non-ALTER input before any marker is set.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_ALTER)) return false;
    boolean r = false;
    int start = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    // The first statement rule that succeeds wins, so order matters. For example, the materialized
    // view log form is tried before the plain materialized view form, and indextype before index.
    // Reordering can change which rule receives the input.
    r = alter_cluster_statement(b, l + 1);
    if (!r) r = alter_database_link_statement(b, l + 1);
    if (!r) r = alter_database_statement(b, l + 1);
    if (!r) r = alter_dimension_statement(b, l + 1);
    if (!r) r = alter_diskgroup_statement(b, l + 1);
    if (!r) r = alter_flashback_archive_statement(b, l + 1);
    if (!r) r = alter_function_statement(b, l + 1);
    if (!r) r = alter_indextype_statement(b, l + 1);
    if (!r) r = alter_index_statement(b, l + 1);
    if (!r) r = alter_java_statement(b, l + 1);
    if (!r) r = alter_library_statement(b, l + 1);
    if (!r) r = alter_materialized_view_log_statement(b, l + 1);
    if (!r) r = alter_materialized_view_statement(b, l + 1);
    if (!r) r = alter_operator_statement(b, l + 1);
    if (!r) r = alter_outline_statement(b, l + 1);
    if (!r) r = alter_package_statement(b, l + 1);
    if (!r) r = alter_procedure_statement(b, l + 1);
    if (!r) r = alter_profile_statement(b, l + 1);
    if (!r) r = alter_resource_cost_statement(b, l + 1);
    if (!r) r = alter_role_statement(b, l + 1);
    if (!r) r = alter_rollback_segment_statement(b, l + 1);
    if (!r) r = alter_sequence_statement(b, l + 1);
    // alter_session_statement returns true once ALTER SESSION is consumed. The rules after it are
    // never reached for that input.
    if (!r) r = alter_session_statement(b, l + 1);
    if (!r) r = alter_system_statement(b, l + 1);
    if (!r) r = alter_tablespace_statement(b, l + 1);
    if (!r) r = alter_table_statement(b, l + 1);
    if (!r) r = alter_trigger_statement(b, l + 1);
    if (!r) r = alter_type_statement(b, l + 1);
    if (!r) r = alter_user_statement(b, l + 1);
    if (!r) r = alter_view_statement(b, l + 1);
    // When the winning rule already produced a node extending ORA_ALTER_STATEMENT at this start
    // offset, the marker is dropped rather than nesting a second node. Otherwise the match is
    // wrapped as ORA_ALTER_STATEMENT.
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if (last != null && last.getStartOffset() == start
        && OraGeneratedParser.type_extends_(last.getTokenType(), OraTypes.ORA_ALTER_STATEMENT)) {
      m.drop();
    }
    else if (r) {
      m.done(OraTypes.ORA_ALTER_STATEMENT);
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

}
