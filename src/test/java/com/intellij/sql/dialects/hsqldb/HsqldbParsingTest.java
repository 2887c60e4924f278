/*
 * Tests the HSQLDB dialect's parser through ParseSql, on an example script and on short SQL
 * strings. The statements helper lists the composite nodes under the file's statement block, and
 * the errors helper collects error elements under any node. Cases check statement types and order,
 * where nested parts such as schema elements, set operations, ORDER BY and routine bodies attach,
 * and that each error stays inside its own statement or list while the text after it parses.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.psi.SqlCompositeElementType;
import examples.ParseSql;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static org.junit.Assert.*;

public class HsqldbParsingTest {
  @Test
  public void scriptParsesIntoStatementNodesAndTheBrokenOneHoldsTheError() throws Exception {
    ASTNode file = parse(new String(Files.readAllBytes(Paths.get("examples/sql/hsqldb.sql")), "UTF-8"));
    // The root node carries the dialect's own file element type.
    assertEquals(HsqlElementTypes.HSQL_SQL_FILE, file.getElementType());
    List<ASTNode> statements = statements(file);
    IElementType[] expected = {HSQL_CREATE_TABLE_STATEMENT, HSQL_CREATE_TABLE_STATEMENT, HSQL_ALTER_TABLE_STATEMENT,
      HSQL_CREATE_INDEX_STATEMENT, HSQL_CREATE_INDEX_STATEMENT, HSQL_CREATE_VIEW_STATEMENT, HSQL_CREATE_SCHEMA_STATEMENT,
      HSQL_DROP_VIEW_STATEMENT, HSQL_DROP_TABLE_STATEMENT};
    assertEquals(expected.length, statements.size());
    // The length is checked first, then each position, so a failed check shows the first statement
    // that differs.
    for (int i = 0; i < expected.length; i++) assertEquals(expected[i], statements.get(i).getElementType());
    List<TreeElement> errors = errors(file);
    assertEquals(1, errors.size());
    assertEquals("on expected, got 'orders'", errors.get(0).getErrorDescription());
    // The only error lies inside statement 3, the first CREATE INDEX, so recovery does not leak
    // into the statements next to it.
    assertTrue(errors(statements.get(3)).size() == 1 && statements.get(3).getText().startsWith("CREATE INDEX idx_orders_total"));
    assertEquals(1, ParseSql.find(statements.get(1), HSQL_FOREIGN_KEY_DEFINITION).size());
    assertEquals(1, ParseSql.find(statements.get(5), HSQL_WHERE_CLAUSE).size());
  }

  @Test
  public void schemaElementsEndWhereTheyStopParsing() {
    // CREATE SCHEMA takes the CREATE TABLE, GRANT and CREATE TABLE after it as nested elements, up
    // to the ';'.
    ASTNode file = parse("CREATE SCHEMA s AUTHORIZATION DBA CREATE TABLE a (x INT) GRANT SELECT ON a TO PUBLIC " +
                         "CREATE TABLE b (y INT); DROP TABLE a");
    List<ASTNode> statements = statements(file);
    assertEquals(2, statements.size());
    assertEquals(HSQL_CREATE_SCHEMA_STATEMENT, statements.get(0).getElementType());
    // The schema's two tables and its grant are nested in the schema node, not listed as top-level
    // statements.
    assertEquals(2, ParseSql.find(statements.get(0), HSQL_CREATE_TABLE_STATEMENT).size());
    assertEquals(1, ParseSql.find(statements.get(0), HSQL_GRANT_STATEMENT).size());
    assertEquals("DROP TABLE a", statements.get(1).getText());
    assertTrue(errors(file).isEmpty());
  }

  @Test
  public void brokenPartsAreRecoveredWithinTheirListOrStatement() {
    // a broken column: the other columns and the next statement parse
    ASTNode file = parse("CREATE TABLE t (a INT, b FOO BAR, c INT); DROP TABLE t");
    List<ASTNode> statements = statements(file);
    assertEquals(3, ParseSql.find(statements.get(0), HSQL_COLUMN_DEFINITION).size());
    assertEquals(1, errors(file).size());
    assertEquals(HSQL_DROP_TABLE_STATEMENT, statements.get(1).getElementType());
    // no statement: its tokens up to ';' are one error, the next statement parses
    file = parse("FOO bar baz; SELECT 1");
    assertTrue(errors(file).get(0).getErrorDescription().startsWith("<statement> expected, got 'FOO'"));
    assertEquals(HSQL_SELECT_STATEMENT, statements(file).get(0).getElementType());
    // pinned on CREATE VIEW name: still a view statement, the query is reported missing
    file = parse("CREATE VIEW v AS FROM t");
    assertEquals(HSQL_CREATE_VIEW_STATEMENT, statements(file).get(0).getElementType());
    // CREATE VIEW is pinned at its name, so the statement keeps its type, and the error names what
    // a query may start with.
    assertEquals("select or '(' expected, got 'FROM'", errors(file).get(0).getErrorDescription());
  }

  @Test
  public void queriesAndRoutines() {
    List<ASTNode> statements = statements(parse(
      "SELECT a FROM t UNION ALL SELECT b FROM u ORDER BY 1 DESC LIMIT 10;" +
      "SELECT name, count(*) AS n FROM t LEFT JOIN u ON t.id = u.id GROUP BY name HAVING count(*) > 1;" +
      "CREATE FUNCTION add_one(IN a INT) RETURNS INT RETURN a + 1;" +
      "CREATE PROCEDURE p(OUT x INT) BEGIN ATOMIC SET x = 1; END;" +
      "SELECT EXTRACT(YEAR FROM d), TRIM(BOTH ' ' FROM s), SUBSTRING(s FROM 1 FOR 3) FROM t"));
    // A UNION query is one query expression that holds the two SELECTs. ORDER BY and LIMIT are
    // direct children of that outer node, so they apply to the whole union.
    ASTNode union = statements.get(0).getFirstChildNode();
    assertEquals(HSQL_QUERY_EXPRESSION, union.getElementType());
    assertEquals(2, union.getChildren(TokenSet.create(HSQL_QUERY_EXPRESSION)).length);
    assertEquals(2, union.getChildren(TokenSet.create(HSQL_ORDER_BY_CLAUSE, HSQL_LIMIT_CLAUSE)).length);
    ASTNode select = statements.get(1).getFirstChildNode();
    // A single SELECT has no nested query expression.
    assertEquals(0, select.getChildren(TokenSet.create(HSQL_QUERY_EXPRESSION)).length);
    assertEquals(1, ParseSql.find(select, HSQL_JOIN_EXPRESSION).size());
    assertEquals(1, ParseSql.find(select, HSQL_HAVING_CLAUSE).size());
    assertEquals(HSQL_CREATE_FUNCTION_STATEMENT, statements.get(2).getElementType());
    assertEquals(1, ParseSql.find(statements.get(2), HSQL_RETURN_STATEMENT).size());
    assertEquals(HSQL_CREATE_PROCEDURE_STATEMENT, statements.get(3).getElementType());
    assertEquals(1, ParseSql.find(statements.get(3), SQL_PROCEDURE_REFERENCE).size());
    assertEquals(1, ParseSql.find(statements.get(3), HSQL_SET_ASSIGNMENT_STATEMENT).size());
    // EXTRACT, TRIM and SUBSTRING use FROM inside their arguments, and the statement still parses
    // with no error.
    assertTrue(errors(statements.get(4)).isEmpty());
  }

  @Test
  public void triggerAndRoutineBodiesTakeDataChangeStatements() {
    List<ASTNode> statements = statements(parse(
      "CREATE TRIGGER t AFTER INSERT ON emp REFERENCING NEW ROW AS n FOR EACH ROW INSERT INTO log VALUES (n.id, 'new');" +
      "CREATE PROCEDURE p(IN x INT) MODIFIES SQL DATA BEGIN ATOMIC UPDATE emp SET salary = x WHERE id = 1; END;" +
      "DELETE FROM WHERE id = 1; CALL p(1)"));
    assertEquals(4, statements.size());
    // The trigger's INSERT body is its last child node.
    assertEquals(HSQL_INSERT_STATEMENT, statements.get(0).getLastChildNode().getElementType());
    assertEquals(1, ParseSql.find(statements.get(1), HSQL_UPDATE_STATEMENT).size());
    assertEquals(HSQL_DELETE_STATEMENT, statements.get(2).getElementType());
    assertEquals(HSQL_CALL_STATEMENT, statements.get(3).getElementType());
    // Errors are collected over the whole statement block, so an error between statements would
    // count too. The only error is the DELETE with no table.
    List<TreeElement> errors = errors(statements.get(0).getTreeParent());
    assertEquals(1, errors.size());
    assertEquals("'(' or <reference> expected, got 'WHERE'", errors.get(0).getErrorDescription());
  }

  @Test
  public void eachDropTakesItsOwnObjectKeyword() {
    ASTNode file = parse("DROP ASSERTION a CASCADE; DROP TRANSLATION t; DROP COLLATION c");
    List<ASTNode> statements = statements(file);
    assertEquals(3, statements.size());
    assertEquals(HSQL_DROP_ASSERTION_STATEMENT, statements.get(0).getElementType());
    assertEquals(HSQL_DROP_TRANSLATION_STATEMENT, statements.get(1).getElementType());
    assertEquals(HSQL_DROP_COLLATION_STATEMENT, statements.get(2).getElementType());
    assertTrue(errors(file).isEmpty());
  }

  private static ASTNode parse(String text) {
    // The dialect is looked up by name on every call.
    return ParseSql.parse(ParseSql.findDialect("HSQLDB"), text);
  }

  /** The statement nodes of the script (no separators, errors or comments). */
  private static List<ASTNode> statements(ASTNode file) {
    List<ASTNode> result = new ArrayList<ASTNode>();
    // Takes the root's first statement block. Only children whose element type is a
    // SqlCompositeElementType are kept, which skips separators, whitespace and comments.
    for (ASTNode child : file.getChildren(TokenSet.create(SQL_STATEMENT_BLOCK))[0].getChildren(null)) {
      if (child.getElementType() instanceof SqlCompositeElementType) result.add(child);
    }
    return result;
  }

  private static List<TreeElement> errors(ASTNode node) {
    return ParseSql.errors(node, new ArrayList<TreeElement>());
  }
}
