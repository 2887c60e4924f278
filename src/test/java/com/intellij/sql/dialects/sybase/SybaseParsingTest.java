/*
 * Checks the parser of the dialect registered as "Sybase" by parsing scripts and asserting three
 * things: the order of statement types under the file's statement block, the nodes nested inside
 * them, and the exact error elements that recovery leaves. Statements may follow one another after
 * a line break with no separator, or end at a semicolon or a go line. Several tests check that a
 * broken clause or stray tokens give exactly one error without hiding the next statement.
 * statementTypes reads the types directly under the first SQL_STATEMENT_BLOCK child of the file,
 * and errors collects error elements through ParseSql.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import examples.ParseSql;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_STATEMENT_BLOCK;
import static org.junit.Assert.*;

public class SybaseParsingTest {
  @Test
  public void scriptParsesIntoStatementNodesThroughTheRegisteredDialect() throws Exception {
    ASTNode file = parse(new String(Files.readAllBytes(Paths.get("examples/sql/sybase.sql")), "UTF-8"));
    // The root node carries the dialect's own file type.
    assertEquals(AseElementTypes.ASE_SQL_FILE, file.getElementType());
    assertEquals(Arrays.asList(ASE_CREATE_TABLE_STATEMENT, ASE_CREATE_TABLE_STATEMENT, ASE_ALTER_TABLE_STATEMENT,
                               ASE_CREATE_INDEX_STATEMENT, ASE_CREATE_VIEW_STATEMENT, ASE_CREATE_TABLE_STATEMENT,
                               ASE_DROP_INDEX_STATEMENT, ASE_CREATE_PROCEDURE_STATEMENT, ASE_EXECUTE_STATEMENT,
                               ASE_EXECUTE_STATEMENT, ASE_DROP_VIEW_STATEMENT), statementTypes(file));
    List<TreeElement> errors = errors(file);
    assertEquals(1, errors.size());
    // The error is a comma where a column definition should be, and its parent is the statement
    // for the table named broken, so the error stays inside that statement.
    assertTrue(errors.get(0).getErrorDescription().contains("<column definition> expected, got ','"));
    assertEquals(ASE_CREATE_TABLE_STATEMENT, errors.get(0).getTreeParent().getElementType());
    assertTrue(errors.get(0).getTreeParent().getText().startsWith("create table broken"));
  }

  @Test
  public void blocksEndAtEndAndProcedureParametersAreAtNames() {
    // The empty slot between the commas gives one error, while @a int and @c int = 5 remain as
    // parameters; go ends the procedure, so select 2 is a separate statement.
    ASTNode file = parse("create procedure q @a int, , @c int = 5 as begin if @a > 1 begin select 1 end else return end\n" +
                         "go\nselect 2");
    assertEquals(Arrays.asList(ASE_CREATE_PROCEDURE_STATEMENT, ASE_SELECT_STATEMENT), statementTypes(file));
    // The procedure is the first child of the file's first child, the statement block.
    ASTNode procedure = file.getFirstChildNode().getFirstChildNode();
    // The dangling comma is reported inside the pinned list; both parameters stand.
    List<ASTNode> parameters = ParseSql.find(procedure, ASE_PARAMETER_DEFINITION);
    assertEquals(2, parameters.size());
    assertEquals("@c int = 5", parameters.get(1).getText());
    List<TreeElement> errors = errors(file);
    assertEquals(1, errors.size());
    assertEquals("<procedure parameter definition> expected, got ','", errors.get(0).getErrorDescription());
    assertEquals(1, ParseSql.find(procedure, ASE_IF_STATEMENT).size());
    // Two blocks: the procedure body's begin ... end and the one inside the if.
    assertEquals(2, ParseSql.find(procedure, ASE_BLOCK_STATEMENT).size());
    assertEquals(1, ParseSql.find(procedure, ASE_RETURN_STATEMENT).size());
  }

  @Test
  public void globalVariablesAreOneName() {
    // @@error and @@rowcount must each read as one name, and the if and select start new
    // statements after a line break with no separator.
    ASTNode file = parse("update t set a = 1\nif @@error <> 0 return 1\nselect @@rowcount");
    assertEquals(Arrays.asList(ASE_UPDATE_STATEMENT, ASE_IF_STATEMENT, ASE_SELECT_STATEMENT), statementTypes(file));
    assertTrue(errors(file).isEmpty());
  }

  @Test
  public void queriesTakeTheirClausesAndStopAtReservedWords() {
    // The first statement joins two queries with union all and has a derived table in FROM, so it
    // has three simple queries under one query expression; the second statement leaves its WHERE
    // empty.
    ASTNode file = parse("select a x, b as y from t u where a = 1 union all select distinct top 5 c, d from (select c, d from w) v order by 1 desc\n" +
                         "select a from t where\nselect 3");
    assertEquals(Arrays.asList(ASE_SELECT_STATEMENT, ASE_SELECT_STATEMENT, ASE_SELECT_STATEMENT), statementTypes(file));
    ASTNode first = file.getFirstChildNode().getFirstChildNode();
    assertEquals(1, ParseSql.find(first, ASE_QUERY_EXPRESSION).size());
    assertEquals(3, ParseSql.find(first, ASE_SIMPLE_QUERY_EXPRESSION).size());
    assertEquals("order by 1 desc", ParseSql.find(first, ASE_ORDER_BY_CLAUSE).get(0).getText());
    // The from clause ends before where, and u is taken as the table alias.
    assertEquals("from t u", ParseSql.find(first, ASE_FROM_CLAUSE).get(0).getText());
    // The pinned WHERE reports the missing condition and the next statement still parses.
    List<TreeElement> errors = errors(file);
    assertEquals(1, errors.size());
    assertEquals("<expression> expected, got 'select'", errors.get(0).getErrorDescription());
    assertEquals(ASE_WHERE_CLAUSE, errors.get(0).getTreeParent().getElementType());
  }

  @Test
  public void restOfABrokenStatementIsSkippedUpToTheSeparator() {
    // After a complete create table, 123 456 is skipped as a single error element that stops at
    // the semicolon.
    ASTNode file = parse("create table t (a int) 123 456; drop table t");
    assertEquals(Arrays.asList(ASE_CREATE_TABLE_STATEMENT, ASE_DROP_TABLE_STATEMENT), statementTypes(file));
    List<TreeElement> errors = errors(file);
    assertEquals(1, errors.size());
    assertEquals("123 456", errors.get(0).getText());
    // A misspelt keyword turns the whole rest of the statement into one error element.
    List<TreeElement> misspelt = errors(parse("select 1;\ncreate tabel gadget (id int)"));
    assertEquals(1, misspelt.size());
    assertEquals("tabel gadget (id int)", misspelt.get(0).getText());
  }

  @Test
  public void triggerBodiesChangeDataAndJoinTables() {
    // The update with its join belongs to the trigger body; delete with no table gives the only
    // error, and drop table still parses as its own statement.
    ASTNode file = parse("create trigger t on emp for insert as\n" +
                         "update emp set salary = salary + 1 from emp e join inserted i on e.id = i.id\n" +
                         "delete from where id = 1\ndrop table t");
    assertEquals(Arrays.asList(ASE_CREATE_TRIGGER_STATEMENT, ASE_DELETE_STATEMENT, ASE_DROP_TABLE_STATEMENT), statementTypes(file));
    ASTNode update = ParseSql.find(file, ASE_UPDATE_STATEMENT).get(0);
    // The parent check shows the update sits inside the trigger statement, not beside it.
    assertEquals(ASE_CREATE_TRIGGER_STATEMENT, update.getTreeParent().getElementType());
    assertEquals("emp e join inserted i on e.id = i.id", ParseSql.find(update, ASE_JOIN_EXPRESSION).get(0).getText());
    List<TreeElement> errors = errors(file);
    assertEquals(1, errors.size());
    assertEquals("<reference> expected, got 'where'", errors.get(0).getErrorDescription());
  }

  @Test
  public void separatorsInARowEndOneStatement() {
    // A go right after a semicolon, and two go lines in a row, each end only one statement and add
    // no error.
    assertTrue(errors(parse("select 1;\ngo\nselect 2\ngo\ngo")).isEmpty());
  }

  private static ASTNode parse(String text) {
    return ParseSql.parse(ParseSql.findDialect("Sybase"), text);
  }

  private static List<IElementType> statementTypes(ASTNode file) {
    List<IElementType> types = new ArrayList<IElementType>();
    // Only the first statement-block child is read, and only types whose name ends in _STATEMENT
    // are kept.
    for (ASTNode node : file.getChildren(TokenSet.create(SQL_STATEMENT_BLOCK))[0].getChildren(null)) {
      if (node.getElementType().toString().endsWith("_STATEMENT")) types.add(node.getElementType());
    }
    return types;
  }

  private static List<TreeElement> errors(ASTNode file) {
    return ParseSql.errors(file, new ArrayList<TreeElement>());
  }
}
