package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDmlParsing {
  // merge_statement ::= 'MERGE' merge_dml_instruction
  public static boolean merge_statement(PsiBuilder b, int l) {
    // Fails once the nesting depth l passes the guard's limit, so runaway recursion ends as a
    // parse failure.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_statement")) {
      return false;
    }
    // Checks the next token before creating a marker, so a non-MERGE position costs no marker
    // work.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_MERGE)) {
      return false;
    }
    boolean r = false;
    boolean p = false;
    int s = b.getCurrentOffset();
    Marker m = b.mark();

    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MERGE);
    r = r && merge_dml_instruction(b, l + 1);
    // p is only true once the whole sequence matched, so any partial MERGE is rolled back instead
    // of kept as a broken node.
    p = r;
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    // If the node just completed starts at this statement's offset and is already a merge
    // statement, it is reused, so no second merge-statement node wraps the same span.
    if (last != null && last.getStartOffset() == s && OraGeneratedParser.type_extends_(last.getTokenType(), OraTypes.ORA_MERGE_STATEMENT)) {
      m.drop();
    }
    else if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(OraTypes.ORA_MERGE_STATEMENT);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // The result is true only when the full MERGE sequence parsed.
    return r || p;
  }

  // merge_update_clause ::= 'WHEN' 'MATCHED' 'THEN' 'UPDATE' 'SET' column_reference '=' simple_expression (',' column_reference '=' simple_expression)* dml_where_clause? ('DELETE' dml_where_clause)?
  public static boolean merge_update_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_update_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_WHEN)) {
      return false;
    }
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = merge_update_clause_0(b, l + 1);
    // The clause is pinned on 'WHEN' 'MATCHED': from here on it is kept as a node even if later
    // parts fail.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeTokens(b, -1, OraTypes.ORA_THEN, OraTypes.ORA_UPDATE, OraTypes.ORA_SET));
    // Each later element is still attempted when an earlier one failed, because p, not r, gates
    // the call; r stays false once any element fails.
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_OP_EQ)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, merge_update_clause_7(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, merge_update_clause_8(b, l + 1)) && r;
    r = p && merge_update_clause_9(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(OraTypes.ORA_MERGE_UPDATE_CLAUSE);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returning p lets a pinned but incomplete clause count as matched, so the caller does not
    // backtrack over 'WHEN' 'MATCHED'.
    return r || p;
  }

  // 'WHEN' 'MATCHED'
  private static boolean merge_update_clause_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_update_clause_0")) {
      return false;
    }
    boolean r = false;
    r = merge_update_clause_0_0(b, l + 1);
    return r;
  }

  // 'WHEN' 'MATCHED'
  private static boolean merge_update_clause_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_update_clause_0_0")) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_WHEN, OraTypes.ORA_MATCHED);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // (',' column_reference '=' simple_expression)*
  private static boolean merge_update_clause_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_update_clause_7")) {
      return false;
    }
    int c = b.getCurrentOffset();
    // Any number of extra assignments, including none, is accepted; this method always returns
    // true.
    while (merge_update_clause_7_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // An iteration that succeeds without consuming input would loop forever, so the loop stops
      // and the guard records it.
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "merge_update_clause_7");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' column_reference '=' simple_expression
  private static boolean merge_update_clause_7_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_update_clause_7_0")) {
      return false;
    }
    boolean r = false;
    r = merge_update_clause_7_0_0(b, l + 1);
    return r;
  }

  // ',' column_reference '=' simple_expression
  private static boolean merge_update_clause_7_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_update_clause_7_0_0")) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    // All four parts must match or the marker rolls back, so a trailing comma alone is left
    // unconsumed.
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_OP_EQ);
    r = r && SqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // dml_where_clause?
  private static boolean merge_update_clause_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_update_clause_8")) {
      return false;
    }
    dml_where_clause(b, l + 1);
    return true;
  }

  // ('DELETE' dml_where_clause)?
  private static boolean merge_update_clause_9(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_update_clause_9")) {
      return false;
    }
    // The DELETE branch is optional; a missing or partial one is rolled back and the clause still
    // succeeds.
    merge_update_clause_9_0(b, l + 1);
    return true;
  }

  // 'DELETE' dml_where_clause
  private static boolean merge_update_clause_9_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_update_clause_9_0")) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DELETE);
    r = r && dml_where_clause(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // merge_using_clause ::= 'USING' (query_expression|table_reference) index_from_alias_definition?
  public static boolean merge_using_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_using_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_USING)) {
      return false;
    }
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_USING);
    // Pinned on 'USING': after it, a missing source or alias still leaves a USING_CLAUSE node.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, merge_using_clause_1(b, l + 1));
    r = p && merge_using_clause_2(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(OraTypes.ORA_USING_CLAUSE);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // query_expression|table_reference
  private static boolean merge_using_clause_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_using_clause_1")) {
      return false;
    }
    boolean r = false;
    r = merge_using_clause_1_0(b, l + 1);
    return r;
  }

  // query_expression|table_reference
  private static boolean merge_using_clause_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_using_clause_1_0")) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    // A query expression is tried first; a table reference is parsed only when that fails.
    r = query_expression(b, l + 1);
    if (!r) {
      r = SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    }
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // index_from_alias_definition?
  private static boolean merge_using_clause_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "merge_using_clause_2")) {
      return false;
    }
    OraDdlParsing.index_from_alias_definition(b, l + 1);
    return true;
  }

  // model_clause ::= 'MODEL' cell_reference_options? return_rows_clause? reference_model* main_model
  public static boolean model_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_MODEL)) {
      return false;
    }
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MODEL);
    // Pinned on 'MODEL'; the optional parts may be absent, but main_model must match for r to be
    // true.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, model_clause_1(b, l + 1));
    r = p && SqlGeneratedParserUtil.report_error_(b, model_clause_2(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, model_clause_3(b, l + 1)) && r;
    r = p && main_model(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(OraTypes.ORA_MODEL_CLAUSE);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // cell_reference_options?
  private static boolean model_clause_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_clause_1")) {
      return false;
    }
    cell_reference_options(b, l + 1);
    return true;
  }

  // return_rows_clause?
  private static boolean model_clause_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_clause_2")) {
      return false;
    }
    return_rows_clause(b, l + 1);
    return true;
  }

  // reference_model*
  private static boolean model_clause_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_clause_3")) {
      return false;
    }
    int c = b.getCurrentOffset();
    while (reference_model(b, l + 1)) {
      int next = b.getCurrentOffset();
      // Stops when a reference_model succeeds without advancing, which would otherwise never end.
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "model_clause_3");
        break;
      }
      c = next;
    }
    return true;
  }

  // simple_expression ('AS'? identifier)?
  static boolean model_column(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column")) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0);
    // The alias part always returns true, so r here depends only on the expression.
    r = r && model_column_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ('AS'? identifier)?
  private static boolean model_column_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_1")) {
      return false;
    }
    model_column_1_0(b, l + 1);
    return true;
  }

  // 'AS'? identifier
  private static boolean model_column_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_1_0")) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    r = model_column_1_0_0(b, l + 1);
    r = r && SqlGeneratedParserUtil.parseIdentifier(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // 'AS'?
  private static boolean model_column_1_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_1_0_0")) {
      return false;
    }
    // 'AS' is optional; its absence does not fail the alias.
    SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_AS);
    return true;
  }

  // !(reservedKeywordCondition|'DIMENSION') identifier?
  public static boolean model_column_alias_definition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_alias_definition")) {
      return false;
    }
    boolean r = false;
    // This rule extends the node completed just before it; the guard fails when there is no such
    // node.
    Marker lm = (Marker)b.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(b, lm, "model_column_alias_definition")) {
      return false;
    }
    Marker m = b.mark();

    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<model column alias definition>");
    // Not pinned: a failed match rolls back and reports failure, as the false p passed on exit
    // shows.
    r = model_column_alias_definition_0(b, l + 1);
    // The identifier is optional, so a match can consume nothing and the node then covers only the
    // preceding element.
    r = r && model_column_alias_definition_1(b, l + 1);
    if (r) {
      m.drop();
      // The marker is replaced by one placed before the previous node, so the alias-definition
      // node spans that node plus the alias tokens.
      lm.precede().done(OraTypes.ORA_MODEL_COLUMN_ALIAS_DEFINITION);
    }
    else {
      m.rollbackTo();
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // !(reservedKeywordCondition|'DIMENSION')
  private static boolean model_column_alias_definition_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_alias_definition_0")) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    // Negative lookahead: the marker is always rolled back, so nothing is consumed; it succeeds
    // only when the next tokens are neither a reserved keyword nor 'DIMENSION'.
    r = !model_column_alias_definition_0_0(b, l + 1);
    m.rollbackTo();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // reservedKeywordCondition|'DIMENSION'
  private static boolean model_column_alias_definition_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_alias_definition_0_0")) {
      return false;
    }
    boolean r = false;
    r = model_column_alias_definition_0_0_0(b, l + 1);
    return r;
  }

  // reservedKeywordCondition|'DIMENSION'
  private static boolean model_column_alias_definition_0_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_alias_definition_0_0_0")) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.reservedKeywordCondition(b, l + 1);
    if (!r) {
      // 'DIMENSION' is excluded so that 'DIMENSION BY' after a partition column is not taken as
      // its alias.
      r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DIMENSION);
    }
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // identifier?
  private static boolean model_column_alias_definition_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_alias_definition_1")) {
      return false;
    }
    SqlGeneratedParserUtil.parseIdentifier(b, l + 1);
    return true;
  }

  // ('PARTITION' 'BY' model_partition_column ...)? 'DIMENSION' 'BY' '(' model_column_list ')' 'MEASURES' '(' model_column_list ')'
  static boolean model_column_clauses(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_clauses")) {
      return false;
    }
    // The partition part is optional, so the clause can start with either 'DIMENSION' or
    // 'PARTITION'.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_DIMENSION) && !SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_PARTITION)) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    r = model_column_clauses_0(b, l + 1);
    // No pin: any missing keyword, parenthesis or list rolls back the whole clause.
    r = r && SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_DIMENSION, OraTypes.ORA_BY);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && model_column_list(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MEASURES);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && model_column_list(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ('PARTITION' 'BY' model_partition_column ...)?
  private static boolean model_column_clauses_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_clauses_0")) {
      return false;
    }
    model_column_clauses_0_0(b, l + 1);
    return true;
  }

  // 'PARTITION' 'BY' model_partition_column followed by zero or more further items
  private static boolean model_column_clauses_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_clauses_0_0")) {
      return false;
    }
    boolean r = false;
    Marker m = b.mark();
    // Both 'PARTITION' and 'BY' must match, otherwise the optional part is rolled back and parsing
    // goes on at 'DIMENSION'.
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_PARTITION, OraTypes.ORA_BY);
    r = r && model_partition_column(b, l + 1);
    r = r && model_column_clauses_0_0_3(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // zero or more items parsed by model_column_clauses_0_0_3_0
  private static boolean model_column_clauses_0_0_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_clauses_0_0_3")) {
      return false;
    }
    // Accepts zero items; an item that consumes no input ends the loop to avoid spinning.
    int c = b.getCurrentOffset();
    while (model_column_clauses_0_0_3_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "model_column_clauses_0_0_3");
        break;
      }
      c = next;
    }
    return true;
  }

  private static boolean model_column_clauses_0_0_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "model_column_clauses_0_0_3_0")) {
      return false;
    }
    return model_column_clauses_0_0_3_0_0(b, l + 1);
  }

}
