package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for HSQLDB DDL statements.
 */
public class HsqlDdlParsing {

  // ALTER DOMAIN domain_name (rename_to_clause | alter_domain_action)
  public static boolean alter_domain_statement(PsiBuilder b, int l) {
    // The level l grows by one per nested call, and the guard stops parsing once nesting gets too
    // deep.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_domain_statement")) return false;
    // Fails fast with no marker when the statement cannot start here, so other alternatives get a
    // clean position.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, HsqlTypes.HSQL_ALTER)) return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // p is set right after ALTER DOMAIN, so from here on the statement is committed. Later
    // failures keep a partial node with an error instead of rolling back.
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_DOMAIN);
    p = r;
    // A missing domain name is reported but does not stop the parse. The action after it is still
    // tried.
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE));
    // p comes first and r last so that the action is parsed whenever the statement is committed,
    // even after a missing name. Writing r && ... here would skip it and lose recovery.
    r = p && alter_domain_statement_3(b, l + 1) && r;
    // If the node just completed starts where this statement starts and already has a type
    // extending this one, it is kept as is and not wrapped in a second node.
    LighterASTNode latest = r ? b.getLatestDoneMarker() : null;
    if (latest != null && latest.getStartOffset() == c &&
        HsqlGeneratedParser.type_extends_(latest.getTokenType(), HsqlTypes.HSQL_ALTER_DOMAIN_STATEMENT)) m.drop();
    else if (!r && !p) m.rollbackTo();
    else m.done(HsqlTypes.HSQL_ALTER_DOMAIN_STATEMENT);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // A committed but broken statement still returns true, so a caller's later alternatives are
    // not tried.
    return r || p;
  }

  // rename_to_clause | alter_domain_action
  private static boolean alter_domain_statement_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_domain_statement_3")) return false;
    return alter_domain_statement_3_0(b, l + 1);
  }

  // rename_to_clause | alter_domain_action
  private static boolean alter_domain_statement_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_domain_statement_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = rename_to_clause(b, l + 1);
    // The rename clause is tried first. The action is tried only after the rename clause fails,
    // from the same position.
    if (!r) r = alter_domain_action(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DROP CONSTRAINT constraint_name
  private static boolean alter_domain_action_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_domain_action_3")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Both keywords and the name must match, or everything rolls back to before DROP.
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, HsqlTypes.HSQL_DROP, HsqlTypes.HSQL_CONSTRAINT);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DROP ([ COLUMN ] column_name | CONSTRAINT constraint_name)
  public static boolean alter_drop_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_drop_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, HsqlTypes.HSQL_DROP)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, HsqlTypes.HSQL_DROP);
    p = r;
    // Once DROP is consumed the clause is committed. "DROP" followed by anything unparsable still
    // yields a drop clause node with an error.
    r = r && alter_drop_clause_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(HsqlTypes.HSQL_ALTER_DROP_CLAUSE);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [ COLUMN ] column_name | CONSTRAINT constraint_name
  private static boolean alter_drop_clause_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_drop_clause_1")) return false;
    return alter_drop_clause_1_0(b, l + 1);
  }

  // [ COLUMN ] column_name | CONSTRAINT constraint_name
  private static boolean alter_drop_clause_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_drop_clause_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The column branch is tried first. Because COLUMN is optional, it starts on any token, and
    // the constraint branch runs only when that branch fails.
    r = alter_drop_clause_1_0_0(b, l + 1);
    if (!r) r = alter_drop_clause_1_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [ COLUMN ] column_name
  private static boolean alter_drop_clause_1_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_drop_clause_1_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = alter_drop_clause_1_0_0_0(b, l + 1);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [ COLUMN ]
  private static boolean alter_drop_clause_1_0_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_drop_clause_1_0_0_0")) return false;
    // Optional keyword, so this always succeeds whether or not COLUMN is present.
    SqlGeneratedParserUtil.consumeToken(b, HsqlTypes.HSQL_COLUMN);
    return true;
  }

  // CONSTRAINT constraint_name
  private static boolean alter_drop_clause_1_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_drop_clause_1_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, HsqlTypes.HSQL_CONSTRAINT);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ALTER INDEX index_name rename_to_clause
  public static boolean alter_index_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, HsqlTypes.HSQL_ALTER)) return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_INDEX);
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    r = p && rename_to_clause(b, l + 1) && r;
    LighterASTNode latest = r ? b.getLatestDoneMarker() : null;
    if (latest != null && latest.getStartOffset() == c &&
        HsqlGeneratedParser.type_extends_(latest.getTokenType(), HsqlTypes.HSQL_ALTER_INDEX_STATEMENT)) m.drop();
    else if (!r && !p) m.rollbackTo();
    else m.done(HsqlTypes.HSQL_ALTER_INDEX_STATEMENT);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ALTER [ SPECIFIC ] ROUTINE routine_name rename_to_clause
  public static boolean alter_routine_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_routine_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, HsqlTypes.HSQL_ALTER)) return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, HsqlTypes.HSQL_ALTER);
    // The commit point comes after the whole [SPECIFIC] ROUTINE group. "ALTER SPECIFIC" with no
    // ROUTINE rolls back completely.
    r = r && alter_routine_statement_1(b, l + 1);
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE));
    r = p && rename_to_clause(b, l + 1) && r;
    LighterASTNode latest = r ? b.getLatestDoneMarker() : null;
    if (latest != null && latest.getStartOffset() == c &&
        HsqlGeneratedParser.type_extends_(latest.getTokenType(), HsqlTypes.HSQL_ALTER_ROUTINE_STATEMENT)) m.drop();
    else if (!r && !p) m.rollbackTo();
    else m.done(HsqlTypes.HSQL_ALTER_ROUTINE_STATEMENT);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [ SPECIFIC ] ROUTINE
  private static boolean alter_routine_statement_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_routine_statement_1")) return false;
    return alter_routine_statement_1_0(b, l + 1);
  }

  // [ SPECIFIC ] ROUTINE
  private static boolean alter_routine_statement_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_routine_statement_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = alter_routine_statement_1_0_0(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, HsqlTypes.HSQL_ROUTINE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [ SPECIFIC ]
  private static boolean alter_routine_statement_1_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_routine_statement_1_0_0")) return false;
    // Optional keyword, so this always returns true.
    SqlGeneratedParserUtil.consumeToken(b, HsqlTypes.HSQL_SPECIFIC);
    return true;
  }

  // ALTER SCHEMA <schema_name> rename_to_clause
  public static boolean alter_schema_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_schema_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, HsqlTypes.HSQL_ALTER)) return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_SCHEMA);
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE));
    r = p && rename_to_clause(b, l + 1) && r;
    LighterASTNode latest = r ? b.getLatestDoneMarker() : null;
    if (latest != null && latest.getStartOffset() == c &&
        HsqlGeneratedParser.type_extends_(latest.getTokenType(), HsqlTypes.HSQL_ALTER_SCHEMA_STATEMENT)) m.drop();
    else if (!r && !p) m.rollbackTo();
    else m.done(HsqlTypes.HSQL_ALTER_SCHEMA_STATEMENT);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ALTER SEQUENCE sequence_name RESTART WITH nextvalue
  public static boolean alter_sequence_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_sequence_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, HsqlTypes.HSQL_ALTER)) return false;
    boolean r = false;
    boolean p = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, HsqlTypes.HSQL_ALTER, HsqlTypes.HSQL_SEQUENCE);
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    // RESTART WITH is checked and reported on its own. The number is still parsed after a missing
    // keyword so that one error does not hide the rest.
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeTokens(b, -1, HsqlTypes.HSQL_RESTART, HsqlTypes.HSQL_WITH)) && r;
    r = p && SqlGeneratedParserUtil.parseNumber(b, l + 1) && r;
    LighterASTNode latest = r ? b.getLatestDoneMarker() : null;
    if (latest != null && latest.getStartOffset() == c &&
        HsqlGeneratedParser.type_extends_(latest.getTokenType(), HsqlTypes.HSQL_ALTER_SEQUENCE_STATEMENT)) m.drop();
    else if (!r && !p) m.rollbackTo();
    else m.done(HsqlTypes.HSQL_ALTER_SEQUENCE_STATEMENT);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // alter_sequence_statement | alter_catalog_statement | alter_schema_statement
  // | alter_domain_statement | alter_type_statement | alter_constraint_statement
  // | alter_routine_statement | alter_table_statement | alter_user_statement
  // | alter_index_statement
  public static boolean alter_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, HsqlTypes.HSQL_ALTER)) return false;
    boolean r = false;
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    // Order matters. The first alternative that commits returns true, even when it is incomplete,
    // and the later alternatives are skipped.
    r = alter_sequence_statement(b, l + 1);
    if (!r) r = alter_catalog_statement(b, l + 1);
    if (!r) r = alter_schema_statement(b, l + 1);
    if (!r) r = alter_domain_statement(b, l + 1);
    if (!r) r = alter_type_statement(b, l + 1);
    if (!r) r = alter_constraint_statement(b, l + 1);
    if (!r) r = alter_routine_statement(b, l + 1);
    if (!r) r = alter_table_statement(b, l + 1);
    if (!r) r = alter_user_statement(b, l + 1);
    if (!r) r = alter_index_statement(b, l + 1);
    LighterASTNode latest = r ? b.getLatestDoneMarker() : null;
    // If the chosen alternative already produced a node of a type extending the alter statement at
    // this offset, no extra wrapper is added.
    if (latest != null && latest.getStartOffset() == c &&
        HsqlGeneratedParser.type_extends_(latest.getTokenType(), HsqlTypes.HSQL_ALTER_STATEMENT)) m.drop();
    else if (r) m.done(HsqlTypes.HSQL_ALTER_STATEMENT);
    else m.rollbackTo();
    // Unlike the single statements, this never commits. With no match it returns false and leaves
    // the builder where it was.
    return r;
  }

  // ADD (...) | alter_column_clause | alter_drop_clause | rename_to_clause
  public static boolean alter_table_instruction(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Errors inside this section are attributed to "<alter table instruction>".
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<alter table instruction>");
    r = alter_table_instruction_0(b, l + 1);
    if (!r) r = alter_column_clause(b, l + 1);
    // alter_drop_clause returns true as soon as DROP is consumed, so rename_to_clause is not tried
    // after a DROP.
    if (!r) r = alter_drop_clause(b, l + 1);
    if (!r) r = rename_to_clause(b, l + 1);
    if (r) m.done(HsqlTypes.HSQL_ALTER_TABLE_INSTRUCTION);
    else m.rollbackTo();
    // Passed as not committed. When every alternative fails, the instruction rolls back fully and
    // returns false.
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // ADD (table_constraint | column definition)
  private static boolean alter_table_instruction_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, HsqlTypes.HSQL_ADD);
    // If nothing valid follows ADD, the ADD token is rolled back too.
    r = r && alter_table_instruction_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (table_constraint | column definition)
  private static boolean alter_table_instruction_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0_1")) return false;
    return alter_table_instruction_0_1_0(b, l + 1);
  }

  // table_constraint | column definition
  private static boolean alter_table_instruction_0_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The table constraint is tried before a column definition. A failed constraint rolls back, so
    // the column definition starts at the same token.
    r = table_constraint(b, l + 1);
    if (!r) r = alter_table_instruction_0_1_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // column definition with its leading and trailing parts
  private static boolean alter_table_instruction_0_1_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0_1_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // All three parts must succeed in order. Any failure rolls back this whole branch.
    r = alter_table_instruction_0_1_0_1_0(b, l + 1);
    r = r && column_definition(b, l + 1);
    r = r && alter_table_instruction_0_1_0_1_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

}
