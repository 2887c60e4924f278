/*
 * Tests the Derby dialect's parser through ParseSql: each case parses SQL text, then checks the
 * statement element types directly under the statement block, the error elements and their
 * descriptions, and counts of nested nodes. Several cases test recovery: a broken or unknown
 * statement must leave one error while the statements after it still parse. The last cases query
 * the dialect's keyword and function tables, and run the identifier check and its first quick fix
 * on a real PSI file.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlType;
import examples.ParseSql;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static org.junit.Assert.*;

public class DerbyParsingTest {
  /**
   * Looked up once by name and shared by every test.
   */
  private static final SqlLanguageDialect DERBY = ParseSql.findDialect("Derby");

  @Test
  public void scriptParsesIntoStatementsAndRecoversAfterTheBrokenOne() throws Exception {
    // The script path is relative to the working directory, so the test must run from the project
    // root.
    ASTNode file = ParseSql.parse(DERBY, new String(Files.readAllBytes(Paths.get("examples/sql/derby.sql")), "UTF-8"));
    assertEquals(Arrays.<IElementType>asList(DERBY_CREATE_TABLE_STATEMENT, DERBY_CREATE_TABLE_STATEMENT, DERBY_ALTER_TABLE_STATEMENT,
                                             DERBY_CREATE_INDEX_STATEMENT, DERBY_CREATE_TABLE_STATEMENT, DERBY_CREATE_VIEW_STATEMENT,
                                             DERBY_CREATE_FUNCTION_STATEMENT, DERBY_CREATE_SEQUENCE_STATEMENT, DERBY_DROP_VIEW_STATEMENT,
                                             DERBY_DROP_TABLE_STATEMENT), statementTypes(file));
    // ParseSql.errors fills the list it is given; a fresh list keeps results from different calls
    // apart.
    List<TreeElement> errors = ParseSql.errors(file, new ArrayList<TreeElement>());
    assertEquals(1, errors.size());
    // Exactly one error, and its parent's text starts at the broken CREATE TABLE, so the broken
    // statement keeps its node and the statements after it still parse.
    assertTrue(errors.get(0).getErrorDescription().contains("expected, got ','"));
    assertTrue(errors.get(0).getTreeParent().getText().startsWith("CREATE TABLE broken"));
    ASTNode view = ParseSql.find(file, DERBY_CREATE_VIEW_STATEMENT).get(0);
    assertEquals(1, ParseSql.find(view, DERBY_WHERE_CLAUSE).size());
    assertEquals(1, ParseSql.find(view, DERBY_JOIN_EXPRESSION).size());
  }

  @Test
  public void queryClausesAreOptionalAndSetOperationsWrapTheWholeQuery() {
    ASTNode plain = ParseSql.parse(DERBY, "CREATE VIEW v AS SELECT a FROM t");
    assertEquals(1, ParseSql.find(plain, DERBY_QUERY_EXPRESSION).size());
    assertNoErrors(plain);

    // Three query expressions: one for each SELECT and one around the whole UNION, which also
    // holds ORDER BY 1. The first one found is the outer one, so its text is the full query. Only
    // "b x" has a column alias, and only "t AS y" has a table alias.
    ASTNode union = ParseSql.parse(DERBY, "CREATE VIEW v AS SELECT a, b x FROM t AS y UNION ALL SELECT c, d FROM u ORDER BY 1");
    List<ASTNode> queries = ParseSql.find(union, DERBY_QUERY_EXPRESSION);
    assertEquals(3, queries.size());
    assertEquals("SELECT a, b x FROM t AS y UNION ALL SELECT c, d FROM u ORDER BY 1", queries.get(0).getText());
    assertEquals(1, ParseSql.find(union, DERBY_COLUMN_ALIAS_DEFINITION).size());
    assertEquals(1, ParseSql.find(union, DERBY_TABLE_ALIAS_DEFINITION).size());
    assertNoErrors(union);

    // FROM is required: the error is reported at WHERE, yet the WHERE clause is still parsed into
    // its own node.
    ASTNode noFrom = ParseSql.parse(DERBY, "CREATE VIEW v AS SELECT a WHERE a = 1");
    assertTrue(ParseSql.errors(noFrom, new ArrayList<TreeElement>()).get(0).getErrorDescription().contains("from expected, got 'WHERE'"));
    assertEquals(1, ParseSql.find(noFrom, DERBY_WHERE_CLAUSE).size());
  }

  @Test
  public void caseBetweenAndCastInOneQuery() {
    ASTNode view = ParseSql.parse(DERBY, "CREATE VIEW v AS SELECT CASE WHEN a NOT BETWEEN 1 AND 9 THEN 'x' ELSE 'y' END, " +
                                         "CAST(b AS DECIMAL(10, 2)), COUNT(DISTINCT c), DATE '2024-01-01' FROM t WHERE d LIKE 'a!%' ESCAPE '!'");
    assertNoErrors(view);
    assertEquals(1, ParseSql.find(view, SQL_CASE_EXPRESSION).size());
    // The first binary expression found is the whole NOT BETWEEN range, not a part of it.
    assertEquals("a NOT BETWEEN 1 AND 9", ParseSql.find(view, SQL_BINARY_EXPRESSION).get(0).getText());
    assertEquals("DECIMAL(10, 2)", ParseSql.find(view, SQL_TYPE_ELEMENT).get(0).getText());
    // Index 4 counts 1, 9, 'x' and 'y' first. For it to land on the typed DATE literal, the 10 and
    // 2 inside DECIMAL(10, 2) must not be literal expressions.
    assertEquals("DATE '2024-01-01'", ParseSql.find(view, SQL_LITERAL_EXPRESSION).get(4).getText());
  }

  @Test
  public void routineParametersTakeAnOptionalModeAndName() {
    // Three parameter forms: mode, name and type; mode, name and a sized type; and a bare user
    // type with no name.
    ASTNode procedure = ParseSql.parse(DERBY, "CREATE PROCEDURE p (IN a INT, OUT b VARCHAR(10), myudt) LANGUAGE JAVA " +
                                              "PARAMETER STYLE JAVA DYNAMIC RESULT SETS 1 EXTERNAL NAME 'x.P.run'");
    assertEquals(Arrays.<IElementType>asList(DERBY_CREATE_PROCEDURE_STATEMENT), statementTypes(procedure));
    List<ASTNode> parameters = ParseSql.find(procedure, DERBY_PARAMETER_DEFINITION);
    assertEquals(3, parameters.size());
    // The OUT parameter has exactly one identifier, its name b; the bare "myudt" parameter is
    // parsed as a type reference.
    assertEquals(1, ParseSql.find(parameters.get(1), SQL_IDENTIFIER).size());
    assertEquals(1, ParseSql.find(parameters.get(2), SQL_TYPE_REFERENCE).size());
    assertNoErrors(procedure);

    // Parameters here are types only, so the two identifiers are the function name and the
    // grantee.
    ASTNode grant = ParseSql.parse(DERBY, "GRANT EXECUTE ON FUNCTION f (INT, DECIMAL(5, 2)) TO bob");
    assertEquals(2, ParseSql.find(grant, DERBY_PARAMETER_DEFINITION).size());
    assertEquals(2, ParseSql.find(grant, SQL_IDENTIFIER).size());
    assertNoErrors(grant);
  }

  @Test
  public void onlyReservedKeywordsCannotNameColumns() {
    // name, type and timestamp are keywords that are not reserved, so they may name columns.
    assertNoErrors(ParseSql.parse(DERBY, "CREATE TABLE data (name VARCHAR(10), type INT, timestamp TIMESTAMP)"));
    ASTNode reserved = ParseSql.parse(DERBY, "CREATE TABLE t (a INT, select INT); DROP TABLE t");
    // A reserved word as a column name gives an error, but the CREATE TABLE keeps its node and the
    // DROP after ';' still parses.
    assertTrue(ParseSql.errors(reserved, new ArrayList<TreeElement>()).get(0).getErrorDescription().endsWith("got 'select'"));
    assertEquals(Arrays.<IElementType>asList(DERBY_CREATE_TABLE_STATEMENT, DERBY_DROP_TABLE_STATEMENT), statementTypes(reserved));
  }

  @Test
  public void characterTypesAreNotTakenForALargeObject() {
    assertNoErrors(ParseSql.parse(DERBY, "CREATE TABLE t (a CHARACTER(10), b CHARACTER VARYING(20))"));
  }

  @Test
  public void unknownStatementIsSkippedToTheSeparatorAndPinnedStatementKeepsItsNode() {
    // Three parts: an unknown statement, a CREATE INDEX without its column list, and a valid DROP.
    ASTNode file = ParseSql.parse(DERBY, "FOO bar; CREATE INDEX i ON t; DROP TABLE t");
    assertEquals(Arrays.<IElementType>asList(DERBY_CREATE_INDEX_STATEMENT, DERBY_DROP_TABLE_STATEMENT), statementTypes(file));
    List<TreeElement> errors = ParseSql.errors(file, new ArrayList<TreeElement>());
    assertEquals("<statement> expected, got 'FOO'", errors.get(0).getErrorDescription());
    // The error element that covers the skipped tokens "FOO bar" comes just before the last error.
    // The last one belongs to the CREATE INDEX, which still appears as a statement.
    assertEquals("FOO bar", errors.get(errors.size() - 2).getText());
    assertEquals("'(' expected, got ';'", errors.get(errors.size() - 1).getErrorDescription());
  }

  @Test
  public void dialectReadsItsKeywordsFunctionsAndReservedNames() {
    assertTrue(DERBY.getKeywords().contains("select"));
    assertTrue(DERBY.isReservedKeyword(DERBY_SELECT));
    assertFalse(DERBY.isReservedKeyword(DERBY_TIMESTAMP));
    assertEquals(4, DERBY.getSupportedFunctions().get("TRIM").getPrototypes().length);
    // The reserved entity lookup is checked for two names, with no schema or context given.
    assertEquals(SqlType.REFERENCE, DERBY.getReservedEntityType("Session", null, null));
    assertEquals(SqlType.UNKNOWN, DERBY.getReservedEntityType("app", null, null));
    List<ASTNode> names = ParseSql.find(ParseSql.parse(DERBY, "DROP TABLE \"1st\"; DROP TABLE first_one"), SQL_IDENTIFIER);
    // A problem is reported for the first identifier and none for the second.
    assertNotNull(DERBY.checkIdentifierText(identifier(names.get(0)), new InspectionManager(), true));
    assertNull(DERBY.checkIdentifierText(identifier(names.get(1)), new InspectionManager(), true));
    // A real file is needed here, because the fix rewrites the document text.
    PsiFile file = PsiFileFactory.getInstance(new ProjectImpl("test")).createFileFromText("test.sql", DERBY, "DROP TABLE _t; DROP TABLE t");
    // Offset 11 is just past "DROP TABLE ", on the '_' of _t, and the identifier found there is
    // the one checked.
    ProblemDescriptor problem = DERBY.checkIdentifierText(PsiTreeUtil.getParentOfType(file.findElementAt(11), SqlIdentifier.class), new InspectionManager(), true);
    // Applies the first fix offered with the problem.
    problem.getFixes()[0].applyFix(file.getProject(), problem);
    assertEquals("DROP TABLE \"_t\"; DROP TABLE t", file.getText());
    // Quoting changes only how the name is written: the identifier's name is still _t, and the
    // second statement is untouched.
    assertEquals("_t", PsiTreeUtil.getParentOfType(file.findElementAt(11), SqlIdentifier.class).getName());
  }

  @Test
  public void triggerBodiesAndScriptsTakeDataChangeStatements() {
    // The trigger's UPDATE body is a data change statement nested in the trigger. The DELETE has
    // no table, so it is broken, but it keeps its node and the CALL after it still parses.
    ASTNode file = ParseSql.parse(DERBY, "CREATE TRIGGER t AFTER UPDATE ON emp FOR EACH ROW UPDATE dept SET total = total + 1 WHERE id = 1;\n" +
                                         "DELETE FROM WHERE id = 2;\nCALL raise_salary(1.5)");
    assertEquals(Arrays.<IElementType>asList(DERBY_CREATE_TRIGGER_STATEMENT, DERBY_DELETE_STATEMENT, DERBY_CALL_STATEMENT), statementTypes(file));
    ASTNode update = ParseSql.find(file, DERBY_UPDATE_STATEMENT).get(0);
    // The UPDATE's parent is the trigger statement, so the UPDATE is not listed at the top level.
    assertEquals(DERBY_CREATE_TRIGGER_STATEMENT, update.getTreeParent().getElementType());
    assertEquals(1, ParseSql.find(update, DERBY_WHERE_CLAUSE).size());
    List<TreeElement> errors = ParseSql.errors(file, new ArrayList<TreeElement>());
    assertEquals(1, errors.size());
    assertTrue(errors.get(0).getErrorDescription().endsWith("expected, got 'WHERE'"));
  }

  /**
   * Wraps a bare AST node as a PSI identifier, so the identifier check can run without a file.
   */
  private static SqlIdentifier identifier(final ASTNode node) {
    return new com.intellij.sql.psi.impl.SqlIdentifierImpl(node);
  }

  /**
   * Reads only the direct children of the first statement block. Separators, error elements and
   * nested statements, such as trigger bodies, are skipped, because only element types whose name
   * ends in "_STATEMENT" are kept.
   */
  private static List<IElementType> statementTypes(ASTNode file) {
    List<IElementType> types = new ArrayList<IElementType>();
    for (ASTNode child : ParseSql.find(file, SQL_STATEMENT_BLOCK).get(0).getChildren(null)) {
      if (child.getElementType().toString().endsWith("_STATEMENT")) types.add(child.getElementType());
    }
    return types;
  }

  private static void assertNoErrors(ASTNode file) {
    // Compared with an empty list, so a failure message shows the unexpected error elements.
    assertEquals(new ArrayList<TreeElement>(), ParseSql.errors(file, new ArrayList<TreeElement>()));
  }
}
