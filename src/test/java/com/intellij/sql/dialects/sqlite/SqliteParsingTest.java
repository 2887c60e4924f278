/*
 * Checks the parser of the dialect registered as "SQLite" through ParseSql. A script read from
 * disk must split into thirteen typed statement nodes, and inline snippets check recovery at the
 * semicolon, pinned column lists, table elements that recover at the comma, boolean literals,
 * nested statements and non-reserved keywords used as names. Each test parses with parse, takes
 * the statement nodes inside the SQL_STATEMENT_BLOCK with statements, then counts nodes with
 * ParseSql.find or reads error descriptions from ParseSql.errors.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import examples.ParseSql;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static com.intellij.sql.dialects.sqlite.SqliteTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static org.junit.Assert.*;

public class SqliteParsingTest {
  @Test
  public void exampleScriptParsesIntoOneNodePerStatementThroughTheRegisteredDialect() throws Exception {
    ASTNode file = parse(new String(Files.readAllBytes(Paths.get("examples/sql/sqlite.sql")), "UTF-8"));
    List<ASTNode> statements = statements(file);
    IElementType[] expected = {SQLITE_CREATE_TABLE_STATEMENT, SQLITE_CREATE_TABLE_STATEMENT, SQLITE_ALTER_TABLE_STATEMENT,
      SQLITE_CREATE_INDEX_STATEMENT, SQLITE_CREATE_VIEW_STATEMENT, SQLITE_PRAGMA_STATEMENT, SQLITE_INSERT_STATEMENT,
      SQLITE_INSERT_STATEMENT, SQLITE_DELETE_STATEMENT, SQLITE_UPDATE_STATEMENT, SQLITE_SELECT_STATEMENT,
      SQLITE_DROP_VIEW_STATEMENT, SQLITE_DROP_INDEX_STATEMENT};
    // The length is checked first, so a missing or extra statement fails with a clear count before
    // the per-index type comparison.
    assertEquals(expected.length, statements.size());
    for (int i = 0; i < expected.length; i++) assertEquals(expected[i], statements.get(i).getElementType());
    List<TreeElement> errors = ParseSql.errors(file, new ArrayList<TreeElement>());
    assertEquals(1, errors.size());
    assertEquals("<reference> expected, got 'WHERE'", errors.get(0).getErrorDescription());
    // Index 8 is the DELETE statement, and the single file-level error lies inside it.
    assertFalse(ParseSql.errors(statements.get(8), new ArrayList<TreeElement>()).isEmpty());
    // Index 1 is the second CREATE TABLE, with four column definitions and one foreign key; index
    // 10 is the SELECT with the LIMIT clause.
    assertEquals(4, ParseSql.find(statements.get(1), SQLITE_COLUMN_DEFINITION).size());
    assertEquals(1, ParseSql.find(statements.get(1), SQLITE_FOREIGN_KEY_DEFINITION).size());
    assertEquals(1, ParseSql.find(statements.get(10), SQLITE_LIMIT_CLAUSE).size());
  }

  @Test
  public void statementsRecoverAtTheSeparator() {
    // FOO is no statement, and extra follows a complete DROP TABLE; both are skipped up to the
    // semicolon, so VACUUM still parses as the second statement.
    ASTNode file = parse("FOO bar; DROP TABLE t extra; VACUUM");
    assertEquals(SQLITE_DROP_TABLE_STATEMENT, statements(file).get(0).getElementType());
    assertEquals(SQLITE_VACUUM_STATEMENT, statements(file).get(1).getElementType());
    List<TreeElement> errors = ParseSql.errors(file, new ArrayList<TreeElement>());
    assertEquals("<statement> expected, got 'FOO'", errors.get(0).getErrorDescription());
    // The last two error elements carry the skipped text: first FOO bar, then extra.
    assertEquals("FOO bar", errors.get(errors.size() - 2).getText());
    assertEquals("extra", errors.get(errors.size() - 1).getText());
  }

  @Test
  public void columnListsPinOnTheirParenAndTableElementsRecoverAtTheComma() {
    // Three column definitions remain despite the malformed b x + y, and the empty PRIMARY KEY ()
    // reports its missing reference inside its own node.
    ASTNode create = statements(parse("CREATE TABLE t (a INTEGER, b x + y, c TEXT, PRIMARY KEY ())")).get(0);
    assertEquals(SQLITE_CREATE_TABLE_STATEMENT, create.getElementType());
    assertEquals(3, ParseSql.find(create, SQLITE_COLUMN_DEFINITION).size());
    ASTNode key = ParseSql.find(create, SQLITE_PRIMARY_KEY_DEFINITION).get(0);
    assertEquals("<reference> expected, got ')'", ParseSql.errors(key, new ArrayList<TreeElement>()).get(0).getErrorDescription());

    ASTNode insert = statements(parse("INSERT INTO t VALUES (1)")).get(0);
    // Without a column list, INSERT yields one table reference and no column references.
    assertEquals(1, ParseSql.find(insert, SQL_TABLE_REFERENCE).size());
    assertTrue(ParseSql.find(insert, SQL_COLUMN_REFERENCE).isEmpty());
    ASTNode index = statements(parse("CREATE INDEX i ON t (a COLLATE nocase ASC, b)")).get(0);
    // Both a and b become column references, but only a carries an ordering clause.
    assertEquals(2, ParseSql.find(index, SQL_COLUMN_REFERENCE).size());
    assertEquals(1, ParseSql.find(index, SQLITE_ASC_DESC_CLAUSE).size());
    ASTNode trigger = statements(parse("CREATE TRIGGER tr AFTER UPDATE OF a, b ON t BEGIN DELETE FROM u; END")).get(0);
    // The column list after OF gives two references, and the DELETE in the trigger body is a
    // nested statement node.
    assertEquals(2, ParseSql.find(trigger, SQL_COLUMN_REFERENCE).size());
    assertEquals(1, ParseSql.find(trigger, SQLITE_DELETE_STATEMENT).size());
  }

  @Test
  public void booleanLiteralsAndNestedStatements() {
    // yes is a boolean literal and maybe is not; EXPLAIN QUERY PLAN wraps the SELECT as a child
    // statement.
    ASTNode file = parse("PRAGMA ignore_check_constraints = yes; PRAGMA ignore_check_constraints = maybe; EXPLAIN QUERY PLAN SELECT 1");
    assertEquals("yes", ParseSql.find(statements(file).get(0), SQL_LITERAL_EXPRESSION).get(0).getText());
    assertEquals("<boolean literal> expected, got 'maybe'", ParseSql.errors(statements(file).get(1), new ArrayList<TreeElement>()).get(0).getErrorDescription());
    assertEquals(SQLITE_EXPLAIN_STATEMENT, statements(file).get(2).getElementType());
    assertEquals(1, ParseSql.find(statements(file).get(2), SQLITE_SELECT_STATEMENT).size());
  }

  @Test
  public void onlyReservedKeywordsEndANameOrAlias() {
    // key, action, plan, row and match all serve as names here: plan row becomes one alias
    // definition, and WHERE still starts its clause.
    ASTNode select = statements(parse("SELECT key, action FROM plan row WHERE match = 1")).get(0);
    assertTrue(ParseSql.errors(select, new ArrayList<TreeElement>()).isEmpty());
    assertEquals("plan row", ParseSql.find(select, SQLITE_FROM_SIMPLE_ALIAS_DEFINITION).get(0).getText());
    assertEquals(1, ParseSql.find(select, SQLITE_WHERE_CLAUSE).size());
  }

  private static ASTNode parse(String text) {
    // The dialect is looked up by name on each call.
    return ParseSql.parse(ParseSql.findDialect("SQLite"), text);
  }

  /** The statement nodes of the script: error elements, skipped tokens and separators left out. */
  private static List<ASTNode> statements(ASTNode file) {
    List<ASTNode> result = new ArrayList<ASTNode>();
    // Takes the first SQL_STATEMENT_BLOCK anywhere under the file, so get(0) throws
    // IndexOutOfBoundsException if the parse built none.
    for (ASTNode child : ParseSql.find(file, SQL_STATEMENT_BLOCK).get(0).getChildren(null)) {
      if (child.getElementType().toString().endsWith("_STATEMENT")) result.add(child);
    }
    return result;
  }
}
