package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Each rule takes the builder and the current nesting depth l, passes l + 1 to sub-rules, and
 * returns false at once when recursion_guard_ refuses the depth.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDmlParsing {
  // READ ONLY | CHECK OPTION
  private static boolean subquery_constraint_definition_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subquery_constraint_definition_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = subquery_constraint_definition_1_0_0(b, l + 1);
    if (!r) r = subquery_constraint_definition_1_0_1(b, l + 1);
    // On failure the marker rolls back, so neither alternative leaves consumed tokens behind.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // READ ONLY
  private static boolean subquery_constraint_definition_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subquery_constraint_definition_1_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_READ, ORA_ONLY);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // CHECK OPTION
  private static boolean subquery_constraint_definition_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subquery_constraint_definition_1_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_CHECK, ORA_OPTION);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /*
  table_expression:
    from_clause [ where_clause ] [ hierarchical_query_clause ] group_by_and_having [ model_clause ]
  */
  public static boolean table_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression")) return false;
    // A table expression must begin with FROM, so other input is rejected before any marker is
    // opened.
    if (!nextTokenIs(b, ORA_FROM)) return false;
    boolean r = false;
    int start = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    r = from_clause(b, l + 1);
    r = r && table_expression_1(b, l + 1);
    r = r && table_expression_2(b, l + 1);
    r = r && group_by_and_having(b, l + 1);
    r = r && table_expression_4(b, l + 1);
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    // If the last completed node starts where this rule started and its type already extends
    // ORA_TABLE_EXPRESSION, the marker is dropped so the same range is not wrapped twice.
    if (last != null && last.getStartOffset() == start
        && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_TABLE_EXPRESSION)) m.drop();
    else if (r) m.done(ORA_TABLE_EXPRESSION);
    else m.rollbackTo();
    return r;
  }

  // [ where_clause ]
  private static boolean table_expression_1(PsiBuilder b, int l) {
    // Optional part: the result of where_clause is ignored and the rule always succeeds, consuming
    // nothing when the clause is absent.
    if (!recursion_guard_(b, l, "table_expression_1")) return false;
    where_clause(b, l + 1);
    return true;
  }

  // [ hierarchical_query_clause ]
  private static boolean table_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_2")) return false;
    hierarchical_query_clause(b, l + 1);
    return true;
  }

  // [ model_clause ]
  private static boolean table_expression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_4")) return false;
    model_clause(b, l + 1);
    return true;
  }

  /*
      ( only_table_expression | query_table_expression [ pivot_clause | unpivot_clause ] ) [ flashback_query_clause ]
  */
  static boolean table_primary(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = table_primary_0(b, l + 1);
    r = r && table_primary_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // only_table_expression | query_table_expression [ pivot_clause | unpivot_clause ]
  private static boolean table_primary_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_0")) return false;
    return table_primary_0_0(b, l + 1);
  }

  // only_table_expression | query_table_expression [ pivot_clause | unpivot_clause ]
  private static boolean table_primary_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Alternatives are tried in order and the first match wins, so only_table_expression takes
    // precedence over query_table_expression.
    r = only_table_expression(b, l + 1);
    if (!r) r = table_primary_0_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // query_table_expression [ pivot_clause | unpivot_clause ]
  private static boolean table_primary_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_0_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = query_table_expression(b, l + 1);
    r = r && table_primary_0_0_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [ pivot_clause | unpivot_clause ]
  private static boolean table_primary_0_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_0_0_1_1")) return false;
    table_primary_0_0_1_1_0(b, l + 1);
    return true;
  }

  // pivot_clause|unpivot_clause
  private static boolean table_primary_0_0_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_0_0_1_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = pivot_clause(b, l + 1);
    if (!r) r = unpivot_clause(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [ flashback_query_clause ]
  private static boolean table_primary_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_1")) return false;
    flashback_query_clause(b, l + 1);
    return true;
  }

  // a reference to a table
  public static boolean table_reference(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_reference")) return false;
    boolean r = false;
    int start = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<table reference>");
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if (last != null && last.getStartOffset() == start
        && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_TABLE_REFERENCE)) m.drop();
    else if (r) m.done(ORA_TABLE_REFERENCE);
    else m.rollbackTo();
    // The section labels failures as "<table reference>"; exitErrorRecordingSection yields the
    // final result, with pin false since this rule has none.
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  /*
  truncate_cluster_statement:
    TRUNCATE CLUSTER ORA_CLUSTER_REFERENCE [ { DROP | REUSE } STORAGE ]
  */
  public static boolean truncate_cluster_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_cluster_statement")) return false;
    if (!nextTokenIs(b, ORA_TRUNCATE)) return false;
    boolean r = false, p = false;
    int start = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, ORA_TRUNCATE, ORA_CLUSTER);
    // Pin 2: after both TRUNCATE and CLUSTER match, the statement commits, and later failures
    // become errors inside a completed node instead of a rollback.
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE));
    // r sits last so the optional STORAGE clause is still parsed after a bad cluster reference, as
    // long as the pin held.
    r = p && truncate_cluster_statement_3(b, l + 1) && r;
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if (last != null && last.getStartOffset() == start
        && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_TRUNCATE_CLUSTER_STATEMENT)) m.drop();
    else if (!r && !p) m.rollbackTo();
    else m.done(ORA_TRUNCATE_CLUSTER_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // A pinned but broken statement still reports success, so no other TRUNCATE rule is tried on
    // the same text.
    return r || p;
  }

  // [ { DROP | REUSE } STORAGE ]
  private static boolean truncate_cluster_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_cluster_statement_3")) return false;
    truncate_cluster_statement_3_0(b, l + 1);
    return true;
  }

  // { DROP | REUSE } STORAGE
  private static boolean truncate_cluster_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_cluster_statement_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = truncate_cluster_statement_3_0_0(b, l + 1);
    r = r && consumeToken(b, ORA_STORAGE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DROP | REUSE
  private static boolean truncate_cluster_statement_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_cluster_statement_3_0_0")) return false;
    return truncate_cluster_statement_3_0_0_0(b, l + 1);
  }

  // DROP | REUSE
  private static boolean truncate_cluster_statement_3_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_cluster_statement_3_0_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_DROP);
    if (!r) r = consumeToken(b, ORA_REUSE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /*
  truncate_table_statement:
    TRUNCATE TABLE SQL_TABLE_REFERENCE
      [ { PRESERVE | PURGE } MATERIALIZED VIEW LOG ]
      [ { DROP [ ALL ] | REUSE } STORAGE ]
  */
  public static boolean truncate_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement")) return false;
    if (!nextTokenIs(b, ORA_TRUNCATE)) return false;
    boolean r = false, p = false;
    int start = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, ORA_TRUNCATE, ORA_TABLE);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // report_error_ wraps a part that always returns true; putting p first means nothing after the
    // pin runs when TRUNCATE TABLE did not match.
    r = p && report_error_(b, truncate_table_statement_3(b, l + 1)) && r;
    r = p && truncate_table_statement_4(b, l + 1) && r;
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if (last != null && last.getStartOffset() == start
        && OraGeneratedParser.type_extends_(last.getTokenType(), ORA_TRUNCATE_TABLE_STATEMENT)) m.drop();
    else if (!r && !p) m.rollbackTo();
    else m.done(ORA_TRUNCATE_TABLE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [ { PRESERVE | PURGE } MATERIALIZED VIEW LOG ]
  private static boolean truncate_table_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_3")) return false;
    truncate_table_statement_3_0(b, l + 1);
    return true;
  }

  // { PRESERVE | PURGE } MATERIALIZED VIEW LOG
  private static boolean truncate_table_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = truncate_table_statement_3_0_0(b, l + 1);
    // All three keywords must follow PRESERVE or PURGE; otherwise the whole optional clause rolls
    // back and consumes nothing.
    r = r && consumeTokens(b, 0, ORA_MATERIALIZED, ORA_VIEW, ORA_LOG);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // PRESERVE | PURGE
  private static boolean truncate_table_statement_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_3_0_0")) return false;
    return truncate_table_statement_3_0_0_0(b, l + 1);
  }

  // PRESERVE | PURGE
  private static boolean truncate_table_statement_3_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_3_0_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_PRESERVE);
    if (!r) r = consumeToken(b, ORA_PURGE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [ { DROP [ ALL ] | REUSE } STORAGE ]
  private static boolean truncate_table_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4")) return false;
    truncate_table_statement_4_0(b, l + 1);
    return true;
  }

  // { DROP [ ALL ] | REUSE } STORAGE
  private static boolean truncate_table_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = truncate_table_statement_4_0_0(b, l + 1);
    r = r && consumeToken(b, ORA_STORAGE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DROP [ ALL ] | REUSE
  private static boolean truncate_table_statement_4_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4_0_0")) return false;
    return truncate_table_statement_4_0_0_0(b, l + 1);
  }

  // DROP [ ALL ] | REUSE
  private static boolean truncate_table_statement_4_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4_0_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // DROP [ ALL ] is tried before REUSE; ALL is optional, so both "DROP STORAGE" and "DROP ALL
    // STORAGE" match.
    r = truncate_table_statement_4_0_0_0_0(b, l + 1);
    if (!r) r = consumeToken(b, ORA_REUSE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DROP [ ALL ]
  private static boolean truncate_table_statement_4_0_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4_0_0_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_DROP);
    r = r && truncate_table_statement_4_0_0_0_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [ ALL ]
  private static boolean truncate_table_statement_4_0_0_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4_0_0_0_0_1")) return false;
    consumeToken(b, ORA_ALL);
    return true;
  }

  /*
  union_expression:
          union_op query_factor
  The node wraps the expression parsed just before it.
  */
  public static boolean union_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "union_expression")) return false;
    // Fails fast unless the next token is MINUS or UNION; replaceVariants is consulted only in
    // that case, with "<union expression>" as its label.
    if (!nextTokenIs(b, ORA_MINUS) && !nextTokenIs(b, ORA_UNION)
        && replaceVariants(b, 2, "<union expression>")) return false;
    boolean r = false, p = false;
    // The left operand is whatever node was completed last; invalid_left_marker_guard_ rejects the
    // rule when that node is unsuitable, before any marker of this rule is opened.
    PsiBuilder.Marker left = (PsiBuilder.Marker) b.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(b, left, "union_expression")) return false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<union expression>");
    r = union_op(b, l + 1);
    p = r; // pin = 1
    r = r && query_factor(b, l + 1);
    // With pin = 1, once union_op has consumed its tokens the node is completed even if
    // query_factor fails, and the error is recorded instead of backtracking.
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      // m only serves as a rollback point; the node itself is built from the left operand's
      // marker.
      m.drop();
      // precede() opens a marker just before the left operand, so the union node spans the left
      // query, the operator and query_factor, with the left query as its first child.
      left.precede().done(ORA_UNION_EXPRESSION);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returning true when only the pin held keeps the caller from retrying other alternatives over
    // the operator.
    return r || p;
  }

  // UNION ... | MINUS
  static boolean union_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "union_op")) return false;
    if (!nextTokenIs(b, ORA_MINUS) && !nextTokenIs(b, ORA_UNION)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = union_op_0(b, l + 1);
    // MINUS is tried only after the UNION branch fails; the check above already ensured one of the
    // two tokens is next.
    if (!r) r = consumeToken(b, ORA_MINUS);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // UNION followed by union_op_0_1
  private static boolean union_op_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "union_op_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_UNION);
    r = r && union_op_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }
}
