/*
 * Tests the MySQL dialect parser: the example script looked up by name, recovery at list and
 * statement separators, optional query clauses, routines and triggers, subqueries, and
 * MySQL-specific expressions and values. Every script parsed through `parse`, except the example,
 * goes to MysqlDialect.INSTANCE directly. The tests inspect results through `statements`, which
 * keeps top-level statement nodes, and `errors`, which collects error elements under a node.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import examples.ParseSql;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static org.junit.Assert.*;

public class MysqlParsingTest {
  @Test
  public void exampleScriptParsesIntoStatementNodesThroughTheRegisteredDialect() throws Exception {
    // The script is read relative to the working directory and must give exactly these nine
    // statement types, in this order.
    String text = new String(Files.readAllBytes(Paths.get("examples/sql/mysql.sql")), "UTF-8");
    ASTNode file = ParseSql.parse(ParseSql.findDialect("MySQL"), text);
    assertEquals(MysqlElementTypes.MYSQL_SQL_FILE, file.getElementType());
    List<ASTNode> statements = statements(file);
    List<IElementType> types = new ArrayList<IElementType>();
    for (ASTNode statement : statements) types.add(statement.getElementType());
    assertEquals(Arrays.<IElementType>asList(MYSQL_CREATE_TABLE_STATEMENT, MYSQL_CREATE_TABLE_STATEMENT, MYSQL_ALTER_TABLE_STATEMENT,
                                             MYSQL_CREATE_INDEX_STATEMENT, MYSQL_CREATE_TABLE_STATEMENT, MYSQL_CREATE_VIEW_STATEMENT,
                                             MYSQL_CREATE_PROCEDURE_STATEMENT, MYSQL_DROP_VIEW_STATEMENT, MYSQL_DROP_TABLE_STATEMENT), types);
    List<TreeElement> errors = errors(file);
    assertEquals(1, errors.size());
    assertEquals("USING or '(' expected, got ')'", errors.get(0).getErrorDescription());
    // The one error in the file is the same one found under the fifth statement, so it is confined
    // there.
    assertEquals(errors, errors(statements.get(4)));
    assertEquals(1, ParseSql.find(statements.get(1), MYSQL_FOREIGN_KEY_DEFINITION).size());
    assertEquals(1, ParseSql.find(statements.get(5), MYSQL_WHERE_CLAUSE).size());
    // The procedure's body block holds exactly one DECLARE, one SET and one SELECT.
    ASTNode block = ParseSql.find(statements.get(6), MYSQL_BLOCK_STATEMENT).get(0);
    for (IElementType type : new IElementType[]{MYSQL_DECLARE_STATEMENT, MYSQL_SET_STATEMENT, MYSQL_SELECT_STATEMENT}) {
      assertEquals(1, ParseSql.find(block, type).size());
    }
  }

  @Test
  public void listsAndStatementsRecoverAtTheirSeparators() {
    // "FOO BAR; ;" is not taken as a statement, so only the CREATE TABLE and the DROP VIEW are
    // counted.
    ASTNode file = parse("CREATE TABLE t (a INT, b FOO BAR, c INT);\nFOO BAR; ;\nDROP VIEW v");
    List<ASTNode> statements = statements(file);
    assertEquals(2, statements.size());
    List<ASTNode> columns = ParseSql.find(statements.get(0), MYSQL_COLUMN_DEFINITION);
    assertEquals(3, columns.size());
    assertEquals("c INT", columns.get(2).getText());
    assertEquals("<type element> expected, got 'FOO'", errors(columns.get(1)).get(0).getErrorDescription());
    // Counting from 0, "CREATE TABLE t (" ends at 16, "a INT, " puts b at 23, and FOO starts at
    // 25. Each error in the first statement therefore begins at the bad type of b, and c INT
    // parses after it.
    for (TreeElement error : errors(statements.get(0))) assertEquals(25, error.getStartOffset());
    // The last error in the file is the stray FOO starting the second line, reported where a
    // statement was expected.
    assertEquals("<statement> expected, got 'FOO'", errors(file).get(errors(file).size() - 1).getErrorDescription());
    assertEquals("DROP VIEW v", statements.get(1).getText());
    assertEquals(MYSQL_DROP_VIEW_STATEMENT, statements.get(1).getElementType());
  }

  @Test
  public void queryClausesAreOptionalAndPinnedOnTheirKeywords() {
    // The first statement covers column and table aliases, a join with USING, and LIMIT in the
    // offset, count form. The second has an empty WHERE, and the third has neither an alias nor a
    // WHERE.
    ASTNode file = parse("SELECT a name, b FROM t1 x LEFT JOIN t2 USING (id) GROUP BY a HAVING a > 1 ORDER BY b DESC LIMIT 5, 10;\n" +
                         "SELECT a FROM t WHERE ;\nSELECT a FROM t");
    List<ASTNode> statements = statements(file);
    assertEquals(3, statements.size());
    ASTNode full = statements.get(0);
    assertEquals("name", ParseSql.find(full, MYSQL_COLUMN_ALIAS_DEFINITION).get(0).getText());
    assertEquals("x", ParseSql.find(full, MYSQL_TABLE_ALIAS_DEFINITION).get(0).getText());
    assertEquals("t1 x LEFT JOIN t2 USING (id)", ParseSql.find(full, MYSQL_JOIN_EXPRESSION).get(0).getText());
    for (IElementType clause : new IElementType[]{MYSQL_GROUP_BY_CLAUSE, MYSQL_HAVING_CLAUSE, MYSQL_ORDER_BY_CLAUSE, MYSQL_LIMIT_CLAUSE}) {
      assertEquals(1, ParseSql.find(full, clause).size());
    }
    // The WHERE clause node is still built around the missing expression, and that is the file's
    // only error.
    ASTNode where = ParseSql.find(statements.get(1), MYSQL_WHERE_CLAUSE).get(0);
    assertEquals("<expression> expected, got ';'", errors(where).get(0).getErrorDescription());
    assertEquals(1, errors(file).size());
    assertTrue(ParseSql.find(statements.get(2), MYSQL_COLUMN_ALIAS_DEFINITION).isEmpty());
    assertTrue(ParseSql.find(statements.get(2), MYSQL_WHERE_CLAUSE).isEmpty());
  }

  @Test
  public void routinesTakeParametersCharacteristicsAndABody() {
    // The function's RETURN body follows the characteristics. The missing ';' before END in the
    // procedure is reported, yet DROP TABLE still closes the list as its own statement.
    ASTNode file = parse("CREATE FUNCTION f(x INT) RETURNS INT DETERMINISTIC READS SQL DATA RETURN x + 1;\n" +
                         "CREATE PROCEDURE p() BEGIN SELECT @a; SET @a = 1 END;\nDROP TABLE t");
    List<ASTNode> statements = statements(file);
    assertEquals(MYSQL_CREATE_FUNCTION_STATEMENT, statements.get(0).getElementType());
    assertEquals(1, ParseSql.find(statements.get(0), MYSQL_PARAMETER_DEFINITION).size());
    assertEquals("RETURN x + 1", ParseSql.find(statements.get(0), MYSQL_RETURN_STATEMENT).get(0).getText());
    assertEquals(MYSQL_CREATE_PROCEDURE_STATEMENT, statements.get(1).getElementType());
    assertEquals(1, ParseSql.find(statements.get(1), MYSQL_SET_STATEMENT).size());
    assertEquals(1, ParseSql.find(statements.get(1), MYSQL_SELECT_STATEMENT).size());
    String error = errors(statements.get(1)).get(0).getErrorDescription();
    assertTrue(error, error.endsWith("';' expected, got 'END'"));
    assertEquals(MYSQL_DROP_TABLE_STATEMENT, statements.get(statements.size() - 1).getElementType());
  }

  @Test
  public void triggerAndRoutineBodiesChangeDataAndABrokenChangeKeepsTheNextStatement() {
    // The trigger's body is an INSERT, and the WHILE loop holds an UPDATE. The DELETE with no
    // table gives the only error, and the CALL after it still parses.
    ASTNode file = parse("CREATE TRIGGER t AFTER INSERT ON a FOR EACH ROW INSERT INTO log VALUES (NEW.id, 'new');\n" +
                         "CREATE PROCEDURE p(IN n INT) BEGIN WHILE n > 0 DO UPDATE a SET x = n WHERE id = 1; END WHILE; END;\n" +
                         "DELETE FROM WHERE id = 1;\nCALL p(2)");
    List<IElementType> types = new ArrayList<IElementType>();
    for (ASTNode statement : statements(file)) types.add(statement.getElementType());
    assertEquals(Arrays.<IElementType>asList(MYSQL_CREATE_TRIGGER_STATEMENT, MYSQL_CREATE_PROCEDURE_STATEMENT, MYSQL_DELETE_STATEMENT,
                                             MYSQL_CALL_STATEMENT), types);
    assertEquals(1, ParseSql.find(statements(file).get(0), MYSQL_INSERT_STATEMENT).size());
    ASTNode loop = ParseSql.find(statements(file).get(1), MYSQL_WHILE_STATEMENT).get(0);
    assertEquals(1, ParseSql.find(loop, MYSQL_UPDATE_STATEMENT).size());
    List<TreeElement> errors = errors(file);
    assertEquals(1, errors.size());
    assertEquals("<reference> expected, got 'WHERE'", errors.get(0).getErrorDescription());
  }

  @Test
  public void queriesInsideExpressionsAreParsedByTheDialectsQueryRule() {
    ASTNode file = parse("SELECT (SELECT max(x) FROM u) FROM t WHERE id IN (SELECT a FROM u) AND EXISTS (SELECT 1 FROM v WHERE v.x = t.id)");
    assertEquals(1, statements(file).size());
    assertTrue(errors(file).isEmpty());
    // Each of the three parenthesized subqueries holds a query expression, and EXISTS with its
    // subquery forms a unary expression.
    List<ASTNode> parenthesized = ParseSql.find(file, SQL_PARENTHESIZED_EXPRESSION);
    assertEquals(3, parenthesized.size());
    for (ASTNode subquery : parenthesized) assertEquals(1, ParseSql.find(subquery, MYSQL_QUERY_EXPRESSION).size());
    assertEquals("EXISTS (SELECT 1 FROM v WHERE v.x = t.id)", ParseSql.find(file, SQL_UNARY_EXPRESSION).get(0).getText());
  }

  @Test
  public void derivedTablesSelectIntoAndMysqlExpressions() {
    // The function calls in order are COUNT(*), NOW(), IF(...) and VALUES(b), which puts IF at
    // index 2 and VALUES at index 3. INTERVAL 1 DAY and NOT REGEXP add no function calls.
    ASTNode file = parse("CREATE PROCEDURE p() BEGIN SELECT COUNT(*) INTO n FROM (SELECT id FROM t) x; END;\n" +
                         "SELECT NOW() + INTERVAL 1 DAY, IF(a > 1, 'x', 'y') FROM t WHERE name NOT REGEXP 'p';\n" +
                         "INSERT INTO t (a, b) VALUES (1, 2) ON DUPLICATE KEY UPDATE b = VALUES(b);\n" +
                         "SELECT EXTRACT(YEAR FROM d), TRIM(LEADING '0' FROM s), SUBSTRING(s FROM 1 FOR 3) FROM t");
    assertEquals(4, statements(file).size());
    assertTrue(errors(file).isEmpty());
    assertEquals("IF(a > 1, 'x', 'y')", ParseSql.find(file, SQL_FUNCTION_CALL).get(2).getText());
    assertEquals("VALUES(b)", ParseSql.find(file, SQL_FUNCTION_CALL).get(3).getText());
  }

  @Test
  public void currentTimestampAndDefaultAreValues() {
    // CURRENT_TIMESTAMP is accepted as a column default. In the INSERT the literals are 1 and
    // DEFAULT, so DEFAULT sits at index 1.
    ASTNode file = parse("CREATE TABLE note (id INT, created TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP);\n" +
                         "INSERT INTO note VALUES (1, DEFAULT);\nUPDATE note SET created = DEFAULT WHERE created < CURRENT_TIMESTAMP");
    assertEquals(3, statements(file).size());
    assertTrue(errors(file).isEmpty());
    assertEquals("DEFAULT CURRENT_TIMESTAMP", ParseSql.find(file, MYSQL_DEFAULT_CONSTRAINT_DEFINITION).get(0).getText());
    assertEquals("DEFAULT", ParseSql.find(statements(file).get(1), SQL_LITERAL_EXPRESSION).get(1).getText());
  }

  private static ASTNode parse(String text) {
    return ParseSql.parse(MysqlDialect.INSTANCE, text);
  }

  /** The statement nodes of the script (errors and separators left out). */
  private static List<ASTNode> statements(ASTNode file) {
    List<ASTNode> result = new ArrayList<ASTNode>();
    // Looks one level below the file root and keeps nodes whose type name ends in _STATEMENT. This
    // leaves out error elements and ';' tokens, and nested statements are not added.
    for (ASTNode child : file.getChildren(null)[0].getChildren(null)) {
      if (child.getElementType().toString().endsWith("_STATEMENT")) result.add(child);
    }
    return result;
  }

  private static List<TreeElement> errors(ASTNode node) {
    return ParseSql.errors(node, new ArrayList<TreeElement>());
  }
}
