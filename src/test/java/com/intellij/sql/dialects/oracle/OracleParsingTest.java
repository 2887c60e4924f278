/*
 * Checks the parser of the dialect found under the name "Oracle" by parsing a script read from
 * disk or inline text and asserting on the resulting AST. Tests compare the ordered element types
 * of the top-level statements and count nested nodes of a type with ParseSql.find. They also read
 * the error elements gathered by ParseSql.errors, pinning both how many there are and their exact
 * messages. Every test goes through the shared ORACLE dialect and the helpers parse, statements,
 * types and errors, so a change in the dialect or in how the file root is laid out shows up across
 * all of them.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import examples.ParseSql;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static org.junit.Assert.*;

public class OracleParsingTest {
  /**
   * Looked up once when the class loads; the parse helper uses it, and the keyword, function and
   * name-case checks query it directly.
   */
  private static final SqlLanguageDialect ORACLE = ParseSql.findDialect("Oracle");

  @Test
  public void exampleScriptParsesIntoStatementsAndRecoversAfterTheBrokenOne() throws Exception {
    // The path is relative to the working directory, so the script is only found when the tests
    // run from the directory that holds examples/sql.
    ASTNode file = ParseSql.parse(ORACLE, new String(Files.readAllBytes(new File("examples/sql/oracle.sql").toPath()), "UTF-8"));
    List<ASTNode> statements = statements(file);
    // Eleven statements in this order; the statement holding the syntax error still yields its own
    // create-table node at index 4, so recovery does not change the statement count.
    assertEquals(Arrays.<IElementType>asList(ORA_CREATE_TABLE_STATEMENT, ORA_CREATE_TABLE_STATEMENT, ORA_ALTER_TABLE_STATEMENT,
                                             ORA_CREATE_INDEX_STATEMENT, ORA_CREATE_TABLE_STATEMENT, ORA_CREATE_VIEW_STATEMENT,
                                             ORA_CREATE_PROCEDURE_STATEMENT, ORA_GRANT_STATEMENT, ORA_GRANT_STATEMENT,
                                             ORA_DROP_VIEW_STATEMENT, ORA_DROP_TABLE_STATEMENT), types(statements));
    List<TreeElement> errors = errors(file);
    assertEquals(1, errors.size());
    assertEquals("'(' expected, got 'id'", errors.get(0).getErrorDescription());
    // The one file-level error is the same element found under statement index 4, which shows the
    // parser kept it inside that statement rather than in a sibling or at file level.
    assertEquals(errors, errors(statements.get(4)));
    // Index 1 is the second create-table and index 6 the procedure; these counts check that a
    // foreign key, an exception handler and a query inside the procedure body become nodes of
    // their own.
    assertEquals(1, ParseSql.find(statements.get(1), ORA_FOREIGN_KEY_DEFINITION).size());
    assertEquals(1, ParseSql.find(statements.get(6), ORA_EXCEPTION_CLAUSE).size());
    assertEquals(1, ParseSql.find(statements.get(6), ORA_SELECT_STATEMENT).size());
  }

  @Test
  public void plBlocksNestStatementsAndRecoverInsideTheStatementList() {
    // One block with a cursor, a type and a variable declaration, an IF chain, the empty right
    // side in n := ; and a loop, then a second bare block; the broken assignment must not swallow
    // the rest of the first block.
    ASTNode file = parse("DECLARE\n  CURSOR c IS SELECT a FROM t;\n  TYPE names IS TABLE OF VARCHAR2(30) INDEX BY PLS_INTEGER;\n  n NUMBER := 1;\n" +
                         "BEGIN\n  IF n > 1 THEN p(n); ELSIF n = 1 THEN n := 2; ELSE NULL; END IF;\n  n := ;\n" +
                         "  LOOP EXIT WHEN n > 3; n := n + 1; END LOOP;\nEXCEPTION WHEN OTHERS THEN RAISE;\nEND;\nBEGIN NULL; END;");
    List<ASTNode> statements = statements(file);
    assertEquals(Arrays.<IElementType>asList(ORA_BLOCK_STATEMENT, ORA_BLOCK_STATEMENT), types(statements));
    ASTNode block = statements.get(0);
    assertEquals(1, ParseSql.find(block, ORA_CURSOR_DEFINITION).size());
    assertEquals(1, ParseSql.find(block, ORA_TYPE_DEFINITION).size());
    assertEquals(1, ParseSql.find(block, ORA_VARIABLE_DEFINITION).size());
    // The only call is p(n) in the IF branch.
    assertEquals(1, ParseSql.find(block, ORA_CALL_STATEMENT).size());
    // Three assignments: n := 2 in the ELSIF branch, the broken n := ; which still forms a node,
    // and n := n + 1 in the loop; n NUMBER := 1 counts as the variable definition instead.
    assertEquals(3, ParseSql.find(block, ORA_ASSIGNMENT_STATEMENT).size());
    assertEquals(1, ParseSql.find(block, ORA_LOOP_STATEMENT).size());
    List<TreeElement> errors = errors(file);
    assertEquals(1, errors.size());
    // Only the tail of the message is compared, so any list of expected tokens before it passes;
    // the full description doubles as the failure message.
    assertTrue(errors.get(0).getErrorDescription(), errors.get(0).getErrorDescription().contains("expected, got ';'"));
  }

  @Test
  public void cursorLoopFetchesIntoVariablesOrBulkCollects() {
    ASTNode block = parse("BEGIN OPEN c; LOOP FETCH c INTO v_id, v_amount; EXIT WHEN c%NOTFOUND; END LOOP; CLOSE c;\n" +
                          "FETCH c BULK COLLECT INTO v_ids; FETCH c v_id; END;");
    // The last FETCH has neither BULK nor INTO, and it yields the single error, raised at v_id.
    assertEquals(6, ParseSql.find(block, ORA_PL_STATEMENT).size());
    List<TreeElement> errors = errors(block);
    assertEquals(1, errors.size());
    assertEquals("bulk or into expected, got 'v_id'", errors.get(0).getErrorDescription());
  }

  @Test
  public void privilegesAndPinnedClauses() {
    // System privileges without ON, object privileges with a column list and ON, a grant whose
    // IDENTIFIED BY has no value, and a complete grant after it to show recovery.
    List<ASTNode> statements = statements(parse("GRANT CREATE SESSION, SELECT ANY TABLE TO u;\nGRANT SELECT, UPDATE (a) ON t TO u;\n" +
                                                 "GRANT r TO u IDENTIFIED BY ;\nGRANT r TO v IDENTIFIED BY pw;"));
    assertEquals(Arrays.<IElementType>asList(ORA_GRANT_STATEMENT, ORA_GRANT_STATEMENT, ORA_GRANT_STATEMENT, ORA_GRANT_STATEMENT),
                 types(statements));
    assertEquals(0, ParseSql.find(statements.get(0), ORA_ON_TARGET_CLAUSE).size());
    assertEquals(1, ParseSql.find(statements.get(1), ORA_ON_TARGET_CLAUSE).size());
    // Statements 0, 1 and 3 have no errors, so the missing password stays confined to statement
    // index 2.
    assertTrue(errors(statements.get(0)).isEmpty() && errors(statements.get(1)).isEmpty() && errors(statements.get(3)).isEmpty());
    assertEquals("<identifier> or <string> expected, got ';'", errors(statements.get(2)).get(0).getErrorDescription());
  }

  @Test
  public void reservedWordsAreNoNamesAndTheDialectReadsItsData() {
    // data and level are accepted as a table and a column name, while select as a table name gives
    // an error.
    assertTrue(errors(parse("CREATE TABLE data (level NUMBER);")).isEmpty());
    assertFalse(errors(parse("CREATE TABLE select (a NUMBER);")).isEmpty());
    assertTrue(ORACLE.isReservedKeyword(ORA_SELECT) && !ORACLE.isReservedKeyword(ORA_DATA));
    // Keywords are looked up by their lower-case spelling.
    assertTrue(ORACLE.getKeywords().contains("varchar2") && ORACLE.getKeywords().contains("multiset"));
    SqlFunctionDefinition substr = ORACLE.getSupportedFunctions().get("SUBSTR");
    // Functions are keyed by upper-case name, and the first SUBSTR prototype takes three
    // parameters.
    assertEquals(3, substr.getPrototypes()[0].getParams().size());
    // An unquoted element name comes back in upper case: emp becomes EMP.
    assertEquals("EMP", ORACLE.getActualName("element", "emp"));
  }

  @Test
  public void knownFunctionsTakeTheirKeywordArgumentsAndOthersAPlainList() {
    // Four calls: EXTRACT with YEAR and with WEEK, TRIM in its keyword form, and SUBSTR with a
    // plain list; one error is expected among them.
    ASTNode select = parse("SELECT EXTRACT(YEAR FROM d), EXTRACT(WEEK FROM d), TRIM(BOTH 'x' FROM s), SUBSTR(n, 1) FROM t;");
    List<ASTNode> lists = ParseSql.find(select, com.intellij.sql.psi.SqlCompositeElementTypes.SQL_EXPRESSION_LIST);
    // A keyword-argument list node includes its parentheses, while the SUBSTR list below holds
    // only n, 1.
    assertEquals("(YEAR FROM d)", lists.get(0).getText());
    // Counted from the end so the check does not depend on how many list nodes the earlier calls
    // produce.
    assertEquals("(BOTH 'x' FROM s)", lists.get(lists.size() - 2).getText());
    assertEquals(1, errors(select).size());
    assertEquals("n, 1", lists.get(lists.size() - 1).getText());
  }

  @Test
  public void priorTheJoinMarkerCursorAttributesAndTriggerRowFieldsAreParsed() {
    // An outer-join marker, CONNECT BY PRIOR, a cursor attribute and trigger row fields in one
    // script that must parse with no error at all.
    ASTNode file = parse("SELECT e.ename FROM emp e, dept d WHERE d.deptno (+) = e.deptno CONNECT BY PRIOR e.empno = e.mgr;\n" +
                         "BEGIN IF SQL%ROWCOUNT > 0 THEN NULL; END IF; INSERT INTO emp_audit VALUES (:OLD.id, NVL(:NEW.hours, 0)); END;");
    assertTrue(errors(file).isEmpty());
    List<ASTNode> unary = ParseSql.find(file, com.intellij.sql.psi.SqlCompositeElementTypes.SQL_UNARY_EXPRESSION);
    // Unary expressions come in text order: the (+) after d.deptno first, then PRIOR e.empno.
    assertEquals("d.deptno (+)", unary.get(0).getText());
    assertEquals("PRIOR e.empno", unary.get(1).getText());
    assertEquals(1, ParseSql.find(file, ORA_HIERARCHICAL_QUERY_CLAUSE).size());
    assertEquals("SQL%ROWCOUNT", ParseSql.find(file, com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PRIMARY_EXPRESSION).get(0).getText());
    // Index 1 because :OLD.id is the first parameter reference and :NEW.hours the second.
    assertEquals(":NEW.hours", ParseSql.find(file, com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE).get(1).getText());
  }

  private static ASTNode parse(String text) {
    return ParseSql.parse(ORACLE, text);
  }

  private static List<ASTNode> statements(ASTNode file) {
    List<ASTNode> result = new ArrayList<ASTNode>();
    // Treats the first child of the file as the statement container and keeps only children whose
    // type name ends in _STATEMENT, so error elements and separators drop out.
    for (ASTNode child : file.getChildren(null)[0].getChildren(null)) {
      if (child.getElementType().toString().endsWith("_STATEMENT")) result.add(child);
    }
    return result;
  }

  private static List<IElementType> types(List<ASTNode> nodes) {
    List<IElementType> result = new ArrayList<IElementType>();
    for (ASTNode node : nodes) result.add(node.getElementType());
    return result;
  }

  private static List<TreeElement> errors(ASTNode node) {
    // A fresh list per call keeps the results of separate calls apart.
    return ParseSql.errors(node, new ArrayList<TreeElement>());
  }
}
