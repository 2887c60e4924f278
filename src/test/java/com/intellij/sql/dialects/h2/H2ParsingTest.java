/*
 * Tests the H2 dialect, found by name through ParseSql. The tests cover its example script,
 * optional select clauses pinned on their keywords, recovery inside column lists and between
 * statements, keyword arguments to functions, subqueries with set operators, and DECIMAL
 * precision. The shared helpers flatten the statement block into statement nodes, compare node
 * types as whole lists, and gather error elements.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementType;
import examples.ParseSql;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static org.junit.Assert.*;

public class H2ParsingTest {
  @Test
  public void exampleScriptParsesStatementByStatementThroughTheRegisteredDialect() throws Exception {
    // The example script is read relative to the working directory and must parse into exactly
    // these eight statement types, in order.
    ASTNode file = parse(new String(Files.readAllBytes(Paths.get("examples/sql/h2.sql")), "UTF-8"));
    assertEquals(H2ElementTypes.H2_SQL_FILE, file.getElementType());
    List<ASTNode> statements = statements(file);
    assertTypes(statements, H2_CREATE_TABLE_STATEMENT, H2_CREATE_TABLE_STATEMENT, H2_ALTER_TABLE_ALTER_STATEMENT,
                H2_CREATE_INDEX_STATEMENT, H2_CREATE_TABLE_STATEMENT, H2_CREATE_VIEW_STATEMENT, H2_DROP_INDEX_STATEMENT,
                H2_DROP_TABLE_STATEMENT);
    assertEquals(1, ParseSql.find(statements.get(1), H2_FOREIGN_KEY_DEFINITION).size());
    List<TreeElement> errors = errors(file);
    assertEquals(1, errors.size());
    // The script's single error is a stray ',' whose parent is the fifth statement itself. That
    // statement still keeps its two column definitions.
    assertTrue(errors.get(0).getErrorDescription().contains("expected, got ','"));
    assertSame(statements.get(4), errors.get(0).getTreeParent());
    assertEquals(2, ParseSql.find(statements.get(4), H2_COLUMN_DEFINITION).size());
    ASTNode select = ParseSql.find(statements.get(5), H2_SELECT_STATEMENT).get(0);
    assertEquals(1, ParseSql.find(select, H2_JOIN_EXPRESSION).size());
    assertEquals(1, ParseSql.find(select, H2_WHERE_CLAUSE).size());
  }

  @Test
  public void selectClausesAreOptionalAndPinnedOnTheirKeywords() {
    // Each optional clause appears once. The three table references are t, u and v, the last
    // listed after the join.
    ASTNode full = statements(parse("SELECT DISTINCT a, count(*) n FROM t LEFT JOIN u ON t.id = u.id, v " +
                                    "GROUP BY a HAVING count(*) > 1 ORDER BY a DESC, n LIMIT 10 OFFSET 5")).get(0);
    for (IElementType clause : new IElementType[]{H2_FROM_CLAUSE, H2_JOIN_EXPRESSION, H2_GROUP_BY_CLAUSE, H2_HAVING_CLAUSE,
                                                   H2_ORDER_BY_CLAUSE, H2_LIMIT_CLAUSE}) {
      assertEquals(clause.toString(), 1, ParseSql.find(full, clause).size());
    }
    assertEquals(3, ParseSql.find(full, SQL_TABLE_REFERENCE).size());
    assertTrue(errors(full).isEmpty());

    // SELECT 1 needs no FROM clause. In the second statement FROM is pinned on its keyword, so a
    // missing table yields an error while the WHERE clause after it is still built.
    ASTNode bare = parse("SELECT 1; SELECT a FROM WHERE a = 1");
    assertTypes(statements(bare), H2_SELECT_STATEMENT, H2_SELECT_STATEMENT);
    assertTrue(ParseSql.find(statements(bare).get(0), H2_FROM_CLAUSE).isEmpty());
    assertEquals("<reference> expected, got 'WHERE'", errors(bare).get(0).getErrorDescription());
    assertEquals(1, ParseSql.find(statements(bare).get(1), H2_WHERE_CLAUSE).size());
  }

  @Test
  public void brokenListItemsAndStatementsRecoverAtTheNextSeparator() {
    // The bad type on b gives one error, and c parses afterwards, giving three column definitions.
    // REFERENCES (a) has no table name, so the foreign key holds only the column references c and
    // a, and that omission raises no error.
    ASTNode table = parse("CREATE TABLE t (a INT, b junk junk, c INT, FOREIGN KEY (c) REFERENCES (a))");
    assertEquals(3, ParseSql.find(table, H2_COLUMN_DEFINITION).size());
    List<TreeElement> skipped = errors(table);
    assertEquals(1, skipped.size());
    assertEquals("<type element> expected, got 'junk'", skipped.get(0).getErrorDescription());
    ASTNode foreignKey = ParseSql.find(table, H2_FOREIGN_KEY_DEFINITION).get(0);
    assertEquals(2, ParseSql.find(foreignKey, SQL_COLUMN_SHORT_REFERENCE).size());
    assertTrue(ParseSql.find(foreignKey, SQL_TABLE_REFERENCE).isEmpty());

    // "junk here" is skipped as one error, and the dangling ", ;" in the index reports a missing
    // reference at ';'. DROP VIEW v, which has no ';', still ends before CREATE SCHEMA starts a
    // new statement.
    ASTNode script = parse("DROP TABLE a junk here;\nCREATE INDEX i ON t (a, ;\nDROP VIEW v\nCREATE SCHEMA s");
    assertTypes(statements(script), H2_DROP_TABLE_STATEMENT, H2_CREATE_INDEX_STATEMENT, H2_DROP_VIEW_STATEMENT,
                H2_CREATE_SCHEMA_STATEMENT);
    List<TreeElement> errors = errors(script);
    assertEquals(2, errors.size());
    assertEquals("junk here", errors.get(0).getText());
    assertEquals("<reference> expected, got ';'", errors.get(1).getErrorDescription());
  }

  @Test
  public void functionsTakeKeywordArguments() {
    ASTNode file = parse("SELECT EXTRACT(YEAR FROM d), TRIM(BOTH ' ' FROM s), SUBSTRING(s FROM 1 FOR 3) FROM t");
    assertTrue(errors(file).isEmpty());
    // The second expression list found is TRIM's own argument list, keyword arguments included.
    assertEquals("(BOTH ' ' FROM s)", ParseSql.find(file, SQL_EXPRESSION_LIST).get(1).getText());
  }

  @Test
  public void queriesTakeQualifiedStarsDerivedTablesQuantifiedComparisonsAndSetOperators() {
    ASTNode file = parse("SELECT p.*, x.n FROM part p JOIN (SELECT id n FROM stock) x ON p.id = x.n WHERE p.price > ALL (SELECT price FROM t)" +
                         " UNION ALL SELECT a, b FROM t;\nCREATE VIEW v AS SELECT a FROM t EXCEPT SELECT b FROM u");
    assertTypes(statements(file), H2_SELECT_STATEMENT, H2_CREATE_VIEW_STATEMENT);
    assertTrue(errors(file).isEmpty());
    assertEquals("p.*", ParseSql.find(file, SQL_COLUMN_REFERENCE).get(0).getText());
    // The derived table, the ALL subquery and the UNION branch each produce a nested select node
    // inside the first statement.
    assertEquals(4, ParseSql.find(statements(file).get(0), H2_SELECT_STATEMENT).size());
    assertEquals("SELECT b FROM u", ParseSql.find(statements(file).get(1), H2_SELECT_STATEMENT).get(1).getText());
    // one mistake, one error: the recovery passes the failed statement's own first keyword
    List<TreeElement> misspelt = errors(parse("SELECT 1;\nCREATE TABEL gadget (id INT)"));
    assertEquals(1, misspelt.size());
    assertEquals("TABEL gadget (id INT)", misspelt.get(0).getText());
  }

  @Test
  public void decimalTakesAnOptionalPrecision() {
    // DECIMAL without precision and NUMERIC with a precision and a scale are both accepted.
    assertTrue(errors(parse("CREATE TABLE t (a DECIMAL, b NUMERIC(10, 2))")).isEmpty());
  }

  private static ASTNode parse(String text) {
    return ParseSql.parse(ParseSql.findDialect("H2"), text);
  }

  /**
   * When a child is the statement block, the result comes only from that block's children.
   * Otherwise composite children are collected, which leaves out error elements and plain tokens.
   */
  private static List<ASTNode> statements(ASTNode file) {
    List<ASTNode> result = new ArrayList<ASTNode>();
    for (ASTNode child : file.getChildren(null)) {
      if (child.getElementType() == SQL_STATEMENT_BLOCK) return statements(child);
      if (child.getElementType() instanceof SqlCompositeElementType) result.add(child);
    }
    return result;
  }

  /**
   * Types are compared as whole lists, so a failure shows the full expected and actual sequences.
   */
  private static void assertTypes(List<ASTNode> nodes, IElementType... types) {
    List<IElementType> actual = new ArrayList<IElementType>();
    for (ASTNode node : nodes) actual.add(node.getElementType());
    assertEquals(Arrays.asList(types), actual);
  }

  private static List<TreeElement> errors(ASTNode node) {
    return ParseSql.errors(node, new ArrayList<TreeElement>());
  }
}
