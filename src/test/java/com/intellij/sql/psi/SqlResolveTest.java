/*
 * Exercises reference resolution, completion, rename and view or procedure metadata for SQL files
 * built in a test project. Most tests create a file from text under a dialect with file, then use
 * resolve to find the reference that starts at a marker after an anchor. They then check the PSI
 * class, the name or the owning table of the target. Other tests attach a database: either an
 * in-memory H2 connection mapped to the file, or a DDL data source over a schema.sql written to a
 * temporary directory, so names the file does not define resolve to database elements or into that
 * DDL file. Completion tests read lookup strings at an offset, and rename tests check the edited
 * file text or the refusal.
 */
package com.intellij.sql.psi;

import com.intellij.codeInsight.completion.CompletionService;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.j2ee.openapi.ex.DataSourceManagerEx;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.lang.ASTNode;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseParameterInfo;
import com.intellij.persistence.database.psi.DbColumnElement;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbPsiManagerSpi;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.sql.database.SqlDataSource;
import com.intellij.sql.database.SqlDataSourceManager;
import com.intellij.sql.dialects.SqlDataSourceMappings;
import com.intellij.sql.dialects.SqlDataSourceMappingsImpl;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.derby.DerbyDialect;
import com.intellij.sql.dialects.h2.H2Dialect;
import com.intellij.sql.dialects.h2.H2ParserDefinition;
import com.intellij.sql.dialects.hsqldb.HsqldbDialect;
import com.intellij.sql.dialects.mysql.MysqlDialect;
import com.intellij.sql.dialects.oracle.OracleDialect;
import com.intellij.sql.psi.impl.SqlAliasImpl;
import com.intellij.sql.psi.impl.SqlColumnDefinitionImpl;
import com.intellij.sql.psi.impl.SqlCreateTableStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateViewStatementImpl;
import com.intellij.sql.psi.impl.SqlFileImpl;
import com.intellij.sql.psi.impl.SqlProcedureDefinitionImpl;
import com.intellij.util.IncorrectOperationException;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class SqlResolveTest {
  /**
   * Two tables, dept with id and name and emp with id, dept_id and ename; many tests prepend this
   * so their references resolve inside the same file.
   */
  private static final String DDL = "CREATE TABLE dept (id INT PRIMARY KEY, name VARCHAR(20));\n" +
                                    "CREATE TABLE emp (id INT, dept_id INT, ename VARCHAR(30));\n";
  /**
   * JUnit makes a new instance for each test method, so each test gets its own project.
   */
  private final ProjectImpl myProject = new ProjectImpl("test");

  private PsiFile file(String text) {
    // Files made without a dialect use H2Dialect.
    return file(H2Dialect.INSTANCE, text);
  }

  private PsiFile file(SqlLanguageDialect dialect, String text) {
    return PsiFileFactory.getInstance(myProject).createFileFromText("test.sql", dialect, text);
  }

  private static List<String> complete(PsiFile file, int offset, CompletionType type) {
    return complete(file, offset, type, 1);
  }

  private static List<String> complete(PsiFile file, int offset, CompletionType type, int invocationCount) {
    List<String> items = new ArrayList<String>();
    // An invocationCount of 2 stands for a repeated completion call, which keywordCompletion uses
    // to widen the offer to all keywords.
    for (LookupElement item : CompletionService.complete(file, offset, type, invocationCount)) items.add(item.getLookupString());
    return items;
  }

  /** What the reference whose text starts at the marker (the first occurrence after "after") resolves to. */
  private static PsiElement resolve(PsiFile file, String after, String marker) {
    // Searches for the marker from the first index of after; if after is absent, indexOf gives -1
    // and the search starts at 0.
    int offset = file.getText().indexOf(marker, file.getText().indexOf(after));
    // The reference is taken at the marker's last character, so a marker with leading text lands
    // on the name itself: for " e" after SELECT, the offset is the qualifier e of e.ename. The
    // result is null when nothing resolves.
    return file.findReferenceAt(offset + marker.length() - 1).resolve();
  }

  @Test
  public void tableAliasAndColumnResolve() {
    PsiFile file = file(DDL + "SELECT e.ename FROM emp e JOIN dept d ON e.dept_id = d.id;");
    // The first " e" after SELECT is the qualifier of e.ename, which resolves to the alias
    // definition in FROM, whose expression is the table name emp.
    PsiElement alias = resolve(file, "SELECT", " e");
    assertTrue(alias instanceof SqlAliasImpl);
    assertEquals("emp", ((SqlAliasImpl)alias).getExpression().getText());
    PsiElement column = resolve(file, "SELECT", "e.ename");
    assertTrue(column instanceof SqlColumnDefinitionImpl);
    assertEquals("emp", ((SqlColumnDefinitionImpl)column).getTable().getName());
    // d.id resolves to the column id, whose parent is the table definition named dept.
    assertEquals("id", ((PsiNamedElement)resolve(file, "ON", "d.id")).getName());
    assertEquals("dept", ((PsiNamedElement)resolve(file, "ON", "d.id").getParent()).getName());
    // A derived table x must expose its select item ename in all three dialects; the dialect ID
    // serves as the failure message.
    for (SqlLanguageDialect dialect : new SqlLanguageDialect[]{H2Dialect.INSTANCE, DerbyDialect.INSTANCE, HsqldbDialect.INSTANCE}) {
      PsiFile derived = file(dialect, DDL + "SELECT x.ename FROM (SELECT ename FROM emp) x;");
      assertEquals(dialect.getID(), "ename", resolve(derived, "SELECT x", "x.ename").getText());
    }
    ((PsiNamedElement)resolve(file, "JOIN", "dept")).setName("department");
    assertTrue(file.getText().startsWith("CREATE TABLE department (id"));
  }

  @Test
  public void keywordCompletion() {
    // Offset 11 is the end of SELECT * FR, and the only item offered is from, in lower case.
    assertEquals("[from]", complete(file("SELECT * FR"), 11, CompletionType.BASIC).toString());
    // at the start of a statement the parser names no keyword: the dialect's keywords are offered
    assertTrue(complete(file(MysqlDialect.INSTANCE, "SELECT 1;\nSEL"), 13, CompletionType.BASIC).contains("select"));
    // after FROM the parser names no keyword: the tables alone, all keywords on the second call
    PsiFile from = file(DDL + "SELECT * FROM de");
    // Of the two DDL tables, only dept starts with de.
    assertEquals("[dept]", complete(from, from.getText().length(), CompletionType.BASIC).toString());
    assertTrue(complete(from, from.getText().length(), CompletionType.BASIC, 2).contains("default"));
  }

  @Test
  public void columnsOfReferencedTablesViewColumnListsAndDataChanges() {
    // Two tables tied by a foreign key, a view whose column list renames its select items, a query
    // on that view, and two updates, the second with an alias.
    PsiFile file = file(OracleDialect.INSTANCE, "CREATE TABLE truck (plate NUMBER PRIMARY KEY, make VARCHAR2(20));\n" +
                                                "CREATE TABLE trip (id NUMBER, plate NUMBER, FOREIGN KEY (plate) REFERENCES truck (plate));\n" +
                                                "CREATE VIEW wl (ward_name, cnt) AS SELECT make, COUNT(*) FROM truck GROUP BY make;\n" +
                                                "SELECT w.ward_name FROM wl w;\n" +
                                                "UPDATE trip SET plate = plate + 1 WHERE id = 4;\n" +
                                                "UPDATE trip t SET t.plate = 0;");
    // plate inside FOREIGN KEY (...) belongs to trip, the table being created, while (plate after
    // REFERENCES truck belongs to truck.
    assertEquals("trip", ((SqlColumnDefinitionImpl)resolve(file, "FOREIGN", "plate")).getTable().getName());
    assertEquals("truck", ((SqlColumnDefinitionImpl)resolve(file, "REFERENCES", "(plate")).getTable().getName());
    // The view's listed names stand for its columns: ward_name after w. has exactly one target,
    // and completion after w. offers exactly ward_name and cnt, not make.
    assertEquals(1, ((PsiPolyVariantReference)file.findReferenceAt(file.getText().indexOf("ward_name", file.getText().indexOf("w.")))).multiResolve(false).length);
    assertEquals("[ward_name, cnt]", complete(file, file.getText().indexOf("w.") + 2, CompletionType.BASIC).toString());
    // The marker "= plate" picks the right-hand plate of SET plate = plate + 1, which must still
    // resolve to trip's column.
    assertEquals("trip", ((SqlColumnDefinitionImpl)resolve(file, "UPDATE", "= plate")).getTable().getName());
    // Qualified through the alias t, the column still belongs to trip.
    assertEquals("trip", ((SqlColumnDefinitionImpl)resolve(file, "UPDATE trip t", "t.plate")).getTable().getName());
  }

  @Test
  public void keysOfCreateTableInSmartCompletion() {
    String text = "CREATE TABLE author (aid INT PRIMARY KEY, name VARCHAR(30));\n" +
                  "CREATE TABLE book (bid INT PRIMARY KEY, author_id INT REFERENCES author(aid));\n" +
                  "SELECT b.bid FROM book b JOIN author a ON b.author_id = a.";
    // Smart completion after a. in the join condition offers only aid, author's key, and not name.
    assertEquals("[aid]", complete(file(MysqlDialect.INSTANCE, text), text.length(), CompletionType.SMART).toString());
  }

  @Test
  public void mysqlUpdateSetCompletesTheTablesColumnsBeforeTheEquals() {
    String text = "CREATE TABLE orders (id INT, amount INT);\nUPDATE orders SET ";
    // Completion right after SET offers the updated table's columns, amount among them.
    assertTrue(complete(file(MysqlDialect.INSTANCE, text), text.length(), CompletionType.BASIC).contains("amount"));
  }

  @Test
  public void oracleAliasesAndNestedFrom() {
    PsiFile file = file(OracleDialect.INSTANCE, "CREATE TABLE region (rid NUMBER PRIMARY KEY, rname VARCHAR2(20));\n" +
                                                "CREATE TABLE store (sid NUMBER, sname VARCHAR2(30), region_id NUMBER);\n" +
                                                "CREATE VIEW regions AS SELECT r.rid, r.rname region_name, r.rname AS other_name FROM region r;\n" +
                                                "SELECT st.sname, sid FROM store st, region r WHERE st.region_id = r.rid;");
    // st.sname resolves through the alias st to the store table.
    assertEquals("store", ((SqlColumnDefinitionImpl)resolve(file, "SELECT st", "st.sname")).getTable().getName());
    // The unqualified sid resolves although two tables are in FROM; only store defines it.
    assertEquals("sid", ((PsiNamedElement)resolve(file, "SELECT st", "sid")).getName());
    // findElementAt gives the VIEW keyword leaf, and its parent is the view statement.
    SqlCreateViewStatementImpl view = (SqlCreateViewStatementImpl)file.findElementAt(file.getText().indexOf("VIEW")).getParent();
    List<String> columns = new ArrayList<String>();
    for (DatabaseColumnInfo column : view.getColumns()) columns.add(column.getName());
    // Without a column list, the view's columns are the plain name rid, the alias region_name
    // given without AS, and the alias other_name given with AS.
    assertEquals("[rid, region_name, other_name]", columns.toString());
  }

  @Test
  public void mysqlSelectAliasIsNoViewColumnList() {
    PsiFile file = file(MysqlDialect.INSTANCE, "CREATE TABLE person (pid INT, pname VARCHAR(30));\n" +
                                               "CREATE VIEW contact AS SELECT pid, pname AS who FROM person;\n" +
                                               "SELECT c.who FROM contact c;\n" +
                                               "SELECT pname AS nm FROM person ORDER BY nm;");
    // The AS alias who becomes a view column that c.who reaches, and ORDER BY nm resolves to the
    // select alias of the same query.
    assertEquals("who", ((PsiNamedElement)resolve(file, "SELECT c", "c.who")).getName());
    assertTrue(resolve(file, "ORDER", "nm") instanceof SqlAliasImpl);
  }

  @Test
  public void constraintWordsInAColumnsNameOrDefaultMakeNoConstraint() {
    PsiFile file = file("CREATE TABLE t (references_id INT, note VARCHAR(9) DEFAULT 'not null');\nSELECT references_id, note FROM t;");
    // The column name references_id and the default text 'not null' hold constraint words, yet the
    // column must not become foreign and note must stay nullable.
    assertFalse(((SqlColumnDefinitionImpl)resolve(file, "SELECT", "references_id")).isForeign());
    assertTrue(((SqlColumnDefinitionImpl)resolve(file, "SELECT", "note")).isNullable());
  }

  @Test
  public void orderByNamesASelectAliasOfTheInnerQuery() {
    PsiFile file = file(HsqldbDialect.INSTANCE, "CREATE TABLE t (a INT);\nSELECT a AS n FROM t ORDER BY n;");
    // The marker " n" after ORDER lands on the n of ORDER BY n, not on the alias in the select
    // list.
    assertTrue(resolve(file, "ORDER", " n") instanceof SqlAliasImpl);
  }

  @Test
  public void viewColumns() {
    PsiFile file = file(DDL + "CREATE VIEW staff AS SELECT e.ename, d.name AS dept_name, e.id + 1 FROM emp e JOIN dept d ON e.dept_id = d.id;");
    SqlCreateViewStatementImpl view = (SqlCreateViewStatementImpl)file.findElementAt(file.getText().indexOf("VIEW")).getParent();
    List<String> columns = new ArrayList<String>();
    for (DatabaseColumnInfo column : view.getColumns()) columns.add(column.getName() + " " + column.getSqlType());
    // A plain column keeps its name, an AS alias renames, and an expression without an alias is
    // named by its text e.id + 1; types read VARCHAR for the string columns, without a length, and
    // INTEGER for the sum.
    assertEquals("[ename VARCHAR, dept_name VARCHAR, e.id + 1 INTEGER]", columns.toString());
    PsiFile procedure = PsiFileFactory.getInstance(myProject).createFileFromText("p.sql", MysqlDialect.INSTANCE, "CREATE PROCEDURE p(IN x INT, OUT y VARCHAR(10)) BEGIN END;");
    List<String> parameters = new ArrayList<String>();
    // The procedure definition is the first child of the file's first child.
    for (DatabaseParameterInfo parameter : ((SqlProcedureDefinitionImpl)procedure.getChildren()[0].getFirstChild()).getParameters()) {
      parameters.add(parameter.getName() + " " + parameter.getSqlType() + " " + parameter.getLength());
    }
    // Parameter types keep their declared text, and the length is 0 when none is declared and 10
    // for VARCHAR(10).
    assertEquals("[x INT 0, y VARCHAR(10) 10]", parameters.toString());
  }

  @Test
  public void databaseElementWhenTheFileDefinesNone() {
    // The file defines dept and emp but not customer, so customer and its columns must come from
    // the database, while dept stays with the file's own CREATE TABLE.
    PsiFile file = file(DDL + "SELECT c.cname FROM customer c JOIN dept d ON d.id = c.id;\nSELECT x.cname FROM PUBLIC.customer x;");
    // INIT runs the two CREATE TABLE statements when the in-memory database opens, the
    // backslash-escaped semicolon separates them inside the URL, and DB_CLOSE_DELAY=-1 keeps the
    // database alive after its last connection closes.
    LocalDataSource dataSource = new LocalDataSource("h2", "org.h2.Driver", "jdbc:h2:mem:sqlpsi;DB_CLOSE_DELAY=-1;" +
      "INIT=CREATE TABLE IF NOT EXISTS customer (id INT PRIMARY KEY, cname VARCHAR(40))\\;CREATE TABLE IF NOT EXISTS dept (id INT)", "sa", "");
    dataSource.setDefaultSchemas("*.*");
    dataSource.init();
    DataSourceManagerEx.getInstanceEx(myProject).addDataSource(dataSource);
    ((SqlDataSourceMappingsImpl)SqlDataSourceMappings.getInstance(myProject)).addMapping(file, dataSource.getUniqueId());
    assertTrue(resolve(file, "FROM", "customer") instanceof DbTableElement);
    assertTrue(resolve(file, "SELECT", "c.cname") instanceof DbColumnElement);
    // A table defined in the file wins over the database table of the same name.
    assertTrue(resolve(file, "FROM", "dept") instanceof SqlCreateTableStatementImpl);
    // The schema-qualified PUBLIC.customer and the column x.cname reached through its alias
    // resolve into the database as well.
    assertTrue(resolve(file, "PUBLIC", "PUBLIC.customer") instanceof DbTableElement);
    assertTrue(resolve(file, "SELECT x", "x.cname") instanceof DbColumnElement);
  }

  /** A DDL data source (under an H2 data source with default schemas "*.*") of dir/schema.sql of the text, dir mapped to H2. */
  private DbDataSourceElement ddlDataSource(File dir, String text) throws Exception {
    // schema.sql is written before the virtual file system is asked for it, and the directory is
    // mapped to H2Dialect so files in it parse with that dialect.
    Files.writeString(new File(dir, "schema.sql").toPath(), text);
    SqlDialectMappings.getInstance(myProject).setMapping(LocalFileSystem.getInstance().findFileByIoFile(dir), H2Dialect.INSTANCE);
    // The parent is an in-memory database with no tables of its own; the DDL data source is set
    // beneath it.
    LocalDataSource parent = new LocalDataSource("h2", "org.h2.Driver", "jdbc:h2:mem:none", "sa", "");
    parent.setDefaultSchemas("*.*");
    parent.init();
    DataSourceManagerEx.getInstanceEx(myProject).addDataSource(parent);
    SqlDataSource ddl = new SqlDataSource(myProject, "ddl");
    ddl.setParent(parent);
    ddl.setUrls(new String[]{LocalFileSystem.getInstance().findFileByIoFile(new File(dir, "schema.sql")).getUrl()});
    DbDataSourceElement result = null;
    // Registers the DDL source with each SqlDataSourceManager among the managers and keeps the
    // last element returned; the result is null if there is none.
    for (DbPsiManagerSpi manager : DbPsiFacade.getInstance(myProject).getDbManagers()) {
      if (manager instanceof SqlDataSourceManager) result = ((SqlDataSourceManager)manager).addDataSource(ddl);
    }
    return result;
  }

  @Test
  public void nameResolvesToATableOfTheMappedDdlDataSource() throws Exception {
    File dir = Files.createTempDirectory("ddl").toFile();
    // The query file sits next to schema.sql, so the directory's dialect mapping covers it too.
    Files.writeString(new File(dir, "query.sql").toPath(), "SELECT e.ename FROM emp e;");
    DbDataSourceElement ddl = ddlDataSource(dir, DDL);
    PsiFile file = PsiManager.getInstance(myProject).findFile(LocalFileSystem.getInstance().findFileByIoFile(new File(dir, "query.sql")));
    ((SqlDataSourceMappingsImpl)SqlDataSourceMappings.getInstance(myProject)).addMapping(file, ddl.getUniqueId());
    PsiElement table = resolve(file, "FROM", "emp");
    assertTrue(table instanceof SqlCreateTableStatementImpl);
    // emp resolves to a CREATE TABLE in schema.sql, not into the query file.
    assertEquals("schema.sql", table.getContainingFile().getName());
    assertEquals("ename", ((PsiNamedElement)resolve(file, "SELECT", "e.ename")).getName());
  }

  /** The DDL data source's table of the name, as the database tree shows it. */
  private static DbTableElement table(DbDataSourceElement dataSource, String name) {
    // Exact, case-sensitive match by name; null when no table has it.
    for (DbTableElement table : dataSource.getTables()) if (table.getName().equals(name)) return table;
    return null;
  }

  @Test
  public void twoRenamesInARowOfDdlDataSourceTables() throws Exception {
    DbDataSourceElement ddl = ddlDataSource(Files.createTempDirectory("ddl").toFile(), DDL);
    // emp's delegate is taken before dept is renamed.
    PsiNamedElement emp = (PsiNamedElement)table(ddl, "emp").getDelegate();
    ((PsiNamedElement)table(ddl, "dept").getDelegate()).setName("department");
    assertNotNull(table(ddl, "department"));
    // After the first rename, the emp element taken earlier is no longer valid, and renaming it
    // throws.
    assertFalse(emp.isValid());
    try {
      emp.setName("staff");
      fail();
    }
    catch (IncorrectOperationException e) {
      // an element of the tree before the first rename refuses
    }
    ((PsiNamedElement)table(ddl, "emp").getDelegate()).setName("staff");
    assertEquals(DDL.replace("dept (", "department (").replace("emp (", "staff ("),
                 ((PsiElement)table(ddl, "staff").getDelegate()).getContainingFile().getText());
  }

  @Test
  public void ddlOfALowerCaseFileTableWritesItsNamesPlain() throws Exception {
    DbDataSourceElement ddl = ddlDataSource(Files.createTempDirectory("ddl").toFile(), DDL);
    // The DDL text of a table declared in lower case starts with lower-case create table and puts
    // each column on its own indented line; the table's text serves as the failure message.
    assertTrue(table(ddl, "emp").getText(), table(ddl, "emp").getText().startsWith("create table emp (\n  id INT,\n  dept_id INT,"));
  }

  @Test
  public void renameToABadNameIsRefused() {
    PsiFile file = file(DDL + "SELECT * FROM dept;");
    PsiNamedElement dept = (PsiNamedElement)resolve(file, "FROM", "dept");
    // A name with a space, a keyword and the empty name are each refused, and the file text must
    // be unchanged after each attempt.
    for (String name : new String[]{"two words", "from", ""}) {
      try {
        dept.setName(name);
        fail(name);
      }
      catch (IncorrectOperationException e) {
        assertEquals(DDL + "SELECT * FROM dept;", file.getText());
      }
    }
  }

  @Test
  public void aliasRename() {
    String query = "SELECT dp.dname FROM dept_pay dp WHERE dp.total_sal > 1000;";
    PsiFile file = file(query);
    ((PsiNamedElement)resolve(file, "SELECT", "dp")).setName("d");
    assertEquals(query.replace("dept_pay dp", "dept_pay d"), file.getText());
    PsiFile oracle = file(OracleDialect.INSTANCE, query);
    ((PsiNamedElement)resolve(oracle, "SELECT", "dp")).setName("d");
    assertEquals(query.replace("dept_pay dp", "dept_pay d"), oracle.getText());
  }

  @Test
  public void caseRules() {
    String text = DDL + "SELECT EMP.id FROM EMP;";
    // In H2Dialect the upper-case EMP finds the table declared as emp.
    assertTrue(resolve(file(text), "FROM", "EMP") instanceof SqlCreateTableStatementImpl);
    // A dialect whose only override reports case sensitivity.
    SqlLanguageDialect caseSensitive = new SqlLanguageDialect("CaseSensitiveSql") {
      public boolean isCaseSensitive() {
        return true;
      }
    };
    H2ParserDefinition definition = new H2ParserDefinition();
    // The text is parsed with the H2 parser definition directly and wrapped in SqlFileImpl under
    // the case-sensitive dialect, so only the case rule differs from the file above.
    ASTNode root = definition.createParser(myProject).parse(definition.getFileNodeType(), new PsiBuilderImpl(definition, definition.createLexer(myProject), text));
    PsiFile file = new SqlFileImpl(myProject, "test.sql", caseSensitive, root, definition);
    // EMP no longer matches emp, and neither does the column qualified by it.
    assertNull(resolve(file, "FROM", "EMP"));
    assertNull(resolve(file, "SELECT", "EMP.id"));
  }

  @Test
  public void unknownNameResolvesToNothing() {
    // An unknown column on a known alias, an unqualified unknown name and an unknown table must
    // each resolve to null.
    PsiFile file = file(DDL + "SELECT e.nosuch, nothing FROM emp e, nowhere;");
    assertNull(resolve(file, "SELECT", "e.nosuch"));
    assertNull(resolve(file, "SELECT", "nothing"));
    assertNull(resolve(file, "FROM", "nowhere"));
  }
}
