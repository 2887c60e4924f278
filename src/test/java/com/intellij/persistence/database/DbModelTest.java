/*
 * Exercises the database model built from data sources: the catalog, schema and table tree read
 * from an in-memory H2 database, change notifications on refresh, adding, copying and undoing data
 * sources, dialect DDL, procedures, column weights, and sources whose catalog and schema have no
 * names. The H2 database is created once before the tests. DB_CLOSE_DELAY=-1 keeps it alive
 * between connections, so each test that calls addH2 reads the same AUTHORS, BOOKS and ITOS
 * objects through a fresh project. The refresh test creates an extra table and drops it again at
 * the end, so later tests still see only the two original tables.
 */
package com.intellij.persistence.database;

import com.intellij.j2ee.openapi.ex.DataSourceManagerEx;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.javaee.module.view.dataSource.DataSourceUiUtil;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.command.undo.UndoManager;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.ModificationTrackerListener;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.persistence.database.dialects.*;
import com.intellij.persistence.database.psi.*;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.util.Consumer;
import org.junit.BeforeClass;
import org.junit.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

public class DbModelTest {
  /**
   * DB_CLOSE_DELAY=-1 keeps the named in-memory database after its last connection closes, so the
   * schema made in createDatabase is still there when the tests run.
   */
  private static final String URL = "jdbc:h2:mem:dbmodel;DB_CLOSE_DELAY=-1";

  @BeforeClass
  public static void createDatabase() throws SQLException {
    // Headless mode is set before the model touches any UI classes, so the tests run without a
    // display.
    System.setProperty("java.awt.headless", "true");
    Connection c = DriverManager.getConnection(URL, "sa", "");
    try {
      // One script creates two tables joined by a foreign key, one AUTHORS row with a binary SIGN
      // value, and ITOS, an alias to a Java method that the procedure test expects to show two
      // prototypes.
      c.createStatement().execute("create table AUTHORS (ID int primary key, NAME varchar(100) not null, SIGN varbinary(4));" +
                                  "create table BOOKS (ID int primary key, TITLE varchar(200) not null, AUTHOR_ID int references AUTHORS(ID));" +
                                  "insert into AUTHORS values (1, 'Lem', X'01FF');" +
                                  "create alias ITOS for \"java.lang.Integer.toString\"");
    }
    finally {
      // Closed in finally; the database outlives the connection because of DB_CLOSE_DELAY.
      c.close();
    }
  }

  private static DbPsiFacade facade() {
    // Each call makes a new project, so every caller works against its own facade.
    return DbPsiFacade.getInstance(new ProjectImpl("test"));
  }

  private static DefaultDbPsiManager manager(DbPsiFacade facade) {
    // Takes the first registered manager and casts it to the default implementation; a different
    // first manager would throw ClassCastException.
    return (DefaultDbPsiManager)facade.getDbManagers()[0];
  }

  private static DbDataSourceElement addH2(DbPsiFacade facade) {
    LocalDataSource dataSource = new LocalDataSource("h2", "org.h2.Driver", URL, "sa", "");
    // init runs before registration; afterwards the model element is looked up by the data
    // source's unique id instead of being returned by the add call.
    dataSource.init();
    manager(facade).processAddOrRemove(dataSource, facade.getProjectElement().getContainingFile(), true);
    return facade.findDataSource(dataSource.getUniqueId());
  }

  private static DbTableElement table(DbDataSourceElement dataSource, String name) {
    // Linear search by exact, case-sensitive name; returns null when no table matches.
    for (DbTableElement table : dataSource.getTables()) {
      if (table.getName().equals(name)) return table;
    }
    return null;
  }

  @Test
  public void treeFromH2AndRebuildOnChange() throws Exception {
    DbPsiFacade facade = facade();
    DbDataSourceElement dataSource = addH2(facade);
    // PUBLIC is H2's default schema; the loop keeps the last match across catalogs, and schema
    // stays null if none is found.
    DbSchemaElement schema = null;
    for (DbCatalogElement catalog : dataSource.getCatalogs()) {
      for (DbSchemaElement s : catalog.getSchemas()) if (s.getName().equals("PUBLIC")) schema = s;
    }
    List<String> tables = new ArrayList<String>();
    for (DbTableElement table : schema.getTables()) tables.add(table.getName());
    assertEquals(Arrays.asList("AUTHORS", "BOOKS"), tables);
    DbTableElement authors = table(dataSource, "AUTHORS");
    assertEquals(schema, authors.getDbParent());
    // The location is catalog and schema joined by a dot, then the data source name in
    // parentheses: DBMODEL.PUBLIC (h2).
    assertEquals("DBMODEL.PUBLIC (h2)", authors.getLocationString());
    // the first rows show bytes in hex, as the console does
    assertTrue(authors.getDocumentation().toString().contains("<td>Lem</td><td>01FF</td>"));
    // The foreign key of BOOKS resolves to the AUTHORS table element itself, not only to its name.
    assertEquals("AUTHORS", table(dataSource, "BOOKS").getForeignKeys().get(0).getRefTable().getName());

    // A latch of one lets the test wait for the first modification notification without a fixed
    // sleep.
    final CountDownLatch notified = new CountDownLatch(1);
    facade.addModificationTrackerListener(new ModificationTrackerListener<DbPsiFacade>() {
      public void modificationCountChanged(DbPsiFacade tracker) {
        notified.countDown();
      }
    }, null);
    // The new table is created on a separate connection, so the model can learn of it only through
    // the refresh below.
    Connection c = DriverManager.getConnection(URL, "sa", "");
    try {
      c.createStatement().execute("create table EXTRA (ID int)");
    }
    finally {
      c.close();
    }
    DataSourceUiUtil.refreshDatasource(facade.getProject(), (DataSource)dataSource.getDelegate(), Condition.TRUE);
    // Waits at most five seconds; await returns false on timeout, which fails the test.
    assertTrue(notified.await(5, TimeUnit.SECONDS));
    // Reads the data source list from the facade again so the lookup sees the tree after the
    // refresh.
    assertNotNull(table(facade.getDataSources()[0], "EXTRA"));
    c = DriverManager.getConnection(URL, "sa", "");
    try {
      // Drops EXTRA so the shared database again holds only AUTHORS and BOOKS for the other tests.
      c.createStatement().execute("drop table EXTRA");
    }
    finally {
      c.close();
    }
  }

  @Test
  public void addCopyUndoWithUniqueNames() throws Exception {
    // Every dialog shown during the test is confirmed with its default button; the finally block
    // clears the handler so other tests get ordinary dialogs.
    DialogWrapper.setTestHandler(new Consumer<DialogWrapper>() {
      public void consume(DialogWrapper dialog) {
        dialog.clickDefaultButton();
      }
    });
    try {
      DbPsiFacade facade = facade();
      DbPsiManager manager = manager(facade);
      // A null template gives a new data source with the default name.
      DbDataSourceElement first = manager.addDataSource(null);
      assertEquals("Data Source", first.getName());
      DbDataSourceElement copy = manager.addDataSource(first);
      // A copy gets a unique name by appending a bracketed counter: copying Data Source gives Data
      // Source [1], and copying that copy gives Data Source [2], not Data Source [1] [1].
      assertEquals("Data Source [1]", copy.getName());
      assertNotEquals(first.getUniqueId(), copy.getUniqueId());
      assertEquals("Data Source [2]", manager.addDataSource(copy).getName());
      ((LocalDataSource)copy.getDelegate()).setName("a[b");
      // A name that already contains a bracket still serves as the base: a[b becomes a[b [1].
      assertEquals("a[b [1]", manager.addDataSource(copy).getName());
      assertEquals(4, facade.getDataSources().length);

      // Undo reverts only the last add, which leaves three sources.
      UndoManager.getInstance(facade.getProject()).undo();
      assertEquals(3, facade.getDataSources().length);
      // Removal can be undone as well: the first source disappears from the lookup and comes back
      // under the same unique id.
      manager.removeDataSource(first);
      assertNull(facade.findDataSource(first.getUniqueId()));
      UndoManager.getInstance(facade.getProject()).undo();
      assertNotNull(facade.findDataSource(first.getUniqueId()));
    }
    finally {
      DialogWrapper.setTestHandler(null);
    }
  }

  @Test
  public void ddlThroughGenericAndTsqlDialects() {
    DbTableElement books = table(addH2(facade()), "BOOKS");
    // H2 sources get the generic dialect, whose DDL spells out types in standard form such as
    // CHARACTER VARYING(200) and marks the primary-key column not null.
    assertSame(GenericDialect.INSTANCE, DbImplUtil.getDatabaseDialect(books));
    assertTrue(books.getText().startsWith("create table BOOKS (\n  ID INTEGER not null,\n  TITLE CHARACTER VARYING(200) not null,\n" +
                                          "  AUTHOR_ID INTEGER,\n  constraint"));
    assertTrue(books.getText().contains("foreign key (AUTHOR_ID) references AUTHORS (ID)\n);\n"));

    // Looking up title finds TITLE, so column lookup ignores case.
    DbColumnElement title = books.findColumn("title");
    // The T-SQL dialect renames through sp_rename with the table-qualified old name and the COLUMN
    // kind, and it changes nullability with ALTER COLUMN repeating the full type.
    assertEquals("exec sp_rename 'BOOKS.TITLE', NEW_TITLE, 'COLUMN'",
                 TsqlDialect.INSTANCE.sqlAlterColumnName(new DdlBuilder(), title, "NEW_TITLE").generate());
    assertEquals("ALTER TABLE BOOKS ALTER COLUMN TITLE varchar(200) NOT NULL",
                 TsqlDialect.INSTANCE.sqlAlterColumnNullable(new DdlBuilder(), title).generate());
    try {
      // The generic dialect has no rename syntax, so it throws instead of returning SQL.
      GenericDialect.INSTANCE.sqlAlterColumnName(new DdlBuilder(), title, "X");
      fail();
    }
    catch (UnsupportedOperationException e) {
      assertEquals("Generic dialect does not support renaming a column", e.getMessage());
    }
  }

  @Test
  public void overloadedFunctionIsOneElementWithAPrototypePerOverload() {
    List<String> texts = new ArrayList<String>();
    // All overloads of ITOS fold into one procedure element whose text has one line per overload,
    // which is two here.
    for (DbProcedureElement procedure : addH2(facade()).getProcedures()) if (procedure.getName().equals("ITOS")) texts.add(procedure.getText());
    assertEquals(1, texts.size());
    assertEquals(2, texts.get(0).split("\n").length);
  }

  @Test
  public void weightsOfKeyColumns() {
    DbTableElement books = table(addH2(facade()), "BOOKS");
    // Key columns weigh less: the primary key ID gets 10, the foreign key AUTHOR_ID 20 and the
    // plain column TITLE 30.
    assertEquals(10, books.findColumn("ID").getWeight());
    assertEquals(20, books.findColumn("AUTHOR_ID").getWeight());
    assertEquals(30, books.findColumn("TITLE").getWeight());
  }

  @Test
  public void unnamedCatalogAndSchemaAreTransparent() {
    DbPsiFacade facade = facade();
    final List<DatabaseTableData> tables = new ArrayList<DatabaseTableData>();
    // Every connection attempt fails, so the model has to be built from the table list alone.
    DataSource plain = new DataSource("plain") {
      public Connection getConnection() throws SQLException {
        throw new SQLException("no database");
      }

      public List<DatabaseTableData> getTables() {
        return tables;
      }
    };
    // The two nulls leave the table without catalog or schema names, as the assertions below show.
    tables.add(new DatabaseTableData(plain, null, null, "T", TableType.TABLE, null));
    DataSourceManagerEx.getInstanceEx(facade.getProject()).addDataSource(plain);
    DbCatalogElement catalog = facade.getDataSources()[0].getCatalogs().get(0);
    // A missing catalog name becomes the empty string, not null.
    assertEquals("", catalog.getName());
    DbTableElement table = facade.getDataSources()[0].getTables().get(0);
    assertEquals("", table.getDbParent().getName());
    // With empty catalog and schema names the location is a space followed by the data source name
    // in parentheses.
    assertEquals(" (plain)", table.getLocationString());
    final List<String> seen = new ArrayList<String>();
    // The walk reaches the unnamed schema and then the table; the processor keeps going because
    // ArrayList.add returns true.
    catalog.processDeclarations(new PsiScopeProcessor() {
      public boolean execute(PsiElement element, ResolveState state) {
        return seen.add(((DbElement)element).getName());
      }
    }, ResolveState.initial(), null, catalog);
    assertEquals(Arrays.asList("", "T"), seen);
    try {
      // Editing this anonymous DataSource subclass is refused with UnsupportedOperationException.
      manager(facade).editDataSource(facade.getDataSources()[0]);
      fail();
    }
    catch (UnsupportedOperationException expected) {
    }
  }
}
