/*
 * Drives table-result actions in the console and in the table editor against H2 databases, and
 * checks the export settings. Console tests open a console over a fresh in-memory database, run a
 * script, then invoke result actions by id and compare the text each action reports. Editor tests
 * create a file database in a temporary folder, register it as a data source and open the table
 * through the database file system. The test's own JDBC connection then checks what really reached
 * the table. The last test stores export settings in project properties, restores them into a new
 * extractor and checks the text it produces.
 */
package com.intellij.persistence.run.actions;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.persistence.database.console.DataExportPropertiesComponent;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.database.console.JdbcConsole;
import com.intellij.persistence.run.DefaultValuesExtractor;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.persistence.run.ui.FiltersAndOrderingDialog;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.j2ee.openapi.ex.DataSourceManagerEx;
import com.intellij.openapi.fileChooser.FileChooserFactory;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.vfs.DatabaseTableVirtualFileImpl;
import examples.TableEditor;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.sql.Types;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.Test;

import static org.junit.Assert.*;

public class ResultActionsTest {
  /**
   * The nanoTime suffix gives each call its own database, and DB_CLOSE_DELAY=-1 keeps it alive
   * after its last connection closes. Public so other console tests can reuse it.
   */
  public static LocalDataSource dataSource() throws Exception {
    return examples.JdbcConsole.h2DataSource("jdbc:h2:mem:a" + System.nanoTime() + ";DB_CLOSE_DELAY=-1", "sa", "");
  }

  /**
   * The text must contain a newline, or substring gets -1 and throws.
   */
  private static String firstLine(String text) {
    return text.substring(0, text.indexOf('\n'));
  }

  @Test
  public void pagesMoveTheWindowOfRows() throws Exception {
    JdbcConsole console = examples.JdbcConsole.open(new ProjectImpl("p"), dataSource());
    // With 20 rows a page and 95 rows, the first page is 1-20 and NextPage gives 21-40. LastPage
    // shows the final 20 rows, 76-95, not 81-95. PreviousPage from there steps back 20, to 56-75.
    console.getTabularDataHandler().setPageSize(20);
    try {
      examples.JdbcConsole.run(console, "create table item as select x as id from system_range(1, 95);\nselect id from item order by id;", new String[0]);
      assertEquals("Console.TableResult.NextPage: rows 21-40 of 95", firstLine(examples.JdbcConsole.runAction(console, "Console.TableResult.NextPage")));
      assertEquals("Console.TableResult.LastPage: rows 76-95 of 95", firstLine(examples.JdbcConsole.runAction(console, "Console.TableResult.LastPage")));
      String previous = examples.JdbcConsole.runAction(console, "Console.TableResult.PreviousPage");
      // After the range line come the column header and the first rows of the page.
      assertTrue(previous, previous.startsWith("Console.TableResult.PreviousPage: rows 56-75 of 95\nID\n56\n57\n"));
      examples.JdbcConsole.runAction(console, "Console.TableResult.LastPage");
      // On the last page NextPage reports itself disabled and the window stays at 76-95.
      assertEquals("Console.TableResult.NextPage (disabled): rows 76-95 of 95", firstLine(examples.JdbcConsole.runAction(console, "Console.TableResult.NextPage")));
    }
    finally {
      console.getEngine().dispose();
    }
  }

  /**
   * Opens a new connection for each call and closes it in finally. Returns column 1 of the first
   * row as a string, or null when the SQL gives an update count or no rows.
   */
  private static String query(String url, String sql) throws Exception {
    Connection connection = DriverManager.getConnection(url, "sa", "");
    try {
      Statement statement = connection.createStatement();
      return statement.execute(sql) && statement.getResultSet().next() ? statement.getResultSet().getString(1) : null;
    }
    finally {
      connection.close();
    }
  }

  /** The table editor of the table, as the database file system and the registered editor provider open it. */
  private static FileEditor openEditor(String url, String sql, String tableName) throws Exception {
    ProjectImpl project = new ProjectImpl("p");
    ProjectManager.getInstance().openProject(project);
    query(url, sql);
    LocalDataSource dataSource = examples.JdbcConsole.h2DataSource(url, "sa", "");
    DataSourceManagerEx.getInstanceEx(project).addDataSource(dataSource);
    DbTableElement table = TableEditor.findTable(DbPsiFacade.getInstance(project).findDataSource(dataSource.getUniqueId()), tableName);
    return TableEditor.open(project, DatabaseTableVirtualFileImpl.findFile(table));
  }

  @Test
  public void addDeleteAndFilterChangeTheTableInItsEditor() throws Exception {
    // AUTO_SERVER=TRUE lets the editor and the separate connection in query open the same file
    // database at once.
    String url = "jdbc:h2:" + Files.createTempDirectory("editor") + "/db;AUTO_SERVER=TRUE";
    // Creates ids 1 to 4; row 'b' carries a 9000-character clob.
    FileEditor editor = openEditor(url, "create table item(id int auto_increment primary key, name varchar(9) default 'new', body clob);" +
                                   "insert into item(name, body) values ('a', 'x'), ('b', repeat('y', 9000)), ('c', null), ('d', 'z')", "item");
    final TableResultPanel panel = TableEditor.find(editor.getComponent(), TableResultPanel.class);
    Map<String, FiltersAndOrderingDialog.Params> none = Collections.emptyMap();
    try {
      // The new row takes the defaults, shown later as id 5, name 'new' and a null body.
      assertEquals("Console.TableResult.AddRow", TableEditor.runAction(editor, "Console.TableResult.AddRow", none));
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          // Runs on the Swing thread because it changes the JTable. Rows 1 and 2 counted from zero
          // are ids 2 and 3, which the delete removes.
          panel.getTable().setRowSelectionInterval(1, 2);
        }
      });
      assertEquals("Console.TableResult.DeleteRows", TableEditor.runAction(editor, "Console.TableResult.DeleteRows", none));
      assertEquals(Arrays.asList("ID | NAME | BODY", "1 | a | x", "4 | d | z", "5 | new | null"), TableEditor.rows(panel));
      TableEditor.runAction(editor, "Console.TableResult.FiltersAndOrdering",
                            Collections.singletonMap("ID", new FiltersAndOrderingDialog.Params("<> 4", -1)));
      assertEquals(Arrays.asList("ID | NAME | BODY", "5 | new | null", "1 | a | x"), TableEditor.rows(panel));
      // The filter only changes the view; the database still holds a, d and new, proving that the
      // delete and the insert were written.
      assertEquals("a,d,new", query(url, "select listagg(name, ',') within group (order by id) from item"));
    }
    finally {
      Disposer.dispose(editor);
    }
  }

  @Test
  public void editsOfAMixedCaseTableInAnotherSchemaGoToThatTable() throws Exception {
    String url = "jdbc:h2:" + Files.createTempDirectory("schema") + "/db;AUTO_SERVER=TRUE";
    // Quoted names keep their mixed case and the schema, while the unquoted CODE is stored in
    // upper case. The numeric scale of 10 keeps -0.0000000001 exact and shows 2 as 2.0000000000,
    // and varbinary is shown in hex.
    FileEditor editor = openEditor(url, "create schema \"archive\"; create table \"archive\".\"PriceList\"(\"Id\" int auto_increment, \"Item\" varchar(9) default 'new'," +
                                   " \"unitPrice\" numeric(20, 10), CODE varbinary(4)); insert into \"archive\".\"PriceList\"(\"Item\", \"unitPrice\", CODE)" +
                                   " values ('tea', -0.0000000001, X'0aff'), ('jam', 2, null)", "PriceList");
    try {
      TableResultPanel panel = TableEditor.find(editor.getComponent(), TableResultPanel.class);
      assertEquals(Arrays.asList("Id | Item | unitPrice | CODE", "1 | tea | -0.0000000001 | 0AFF", "2 | jam | 2.0000000000 | null"), TableEditor.rows(panel));
      // The added row gets Id 3 and the default Item 'new'.
      TableEditor.runAction(editor, "Console.TableResult.AddRow", Collections.<String, FiltersAndOrderingDialog.Params>emptyMap());
      TableEditor.runAction(editor, "Console.TableResult.FiltersAndOrdering",
                            Collections.singletonMap("Item", new FiltersAndOrderingDialog.Params("<> 'tea'", -1)));
      assertEquals(Arrays.asList("Id | Item | unitPrice | CODE", "3 | new | null | null", "2 | jam | 2.0000000000 | null"), TableEditor.rows(panel));
      // A count of 3 in the quoted table shows the insert went to that table in that schema.
      assertEquals("3", query(url, "select count(*) from \"archive\".\"PriceList\""));
    }
    finally {
      Disposer.dispose(editor);
    }
  }

  @Test
  public void saveLobWritesTheWholeClobOfTheSelectedCell() throws Exception {
    JdbcConsole console = examples.JdbcConsole.open(new ProjectImpl("p"), dataSource());
    File file = File.createTempFile("lob", ".txt");
    // Sends the save dialog's answer to this temporary file; it is reset to null in finally so
    // later tests get the normal chooser.
    FileChooserFactory.setTestSaveFile(file);
    try {
      examples.JdbcConsole.run(console, "create table doc(id int, body clob);\n" +
                                        "insert into doc values (1, 'c'), (2, repeat('ab', 15000));\nselect * from doc order by id;", new String[0]);
      // The saved text is compared with row 2's body, so the selection must cover that cell.
      examples.JdbcConsole.select(console, "2:2");
      examples.JdbcConsole.runAction(console, "Console.TableResult.SaveLobAs");
      String saved = new String(Files.readAllBytes(file.toPath()), "UTF-8");
      // The body is "ab" repeated 15000 times, 30000 characters; on failure the message shows only
      // the length and the first 9 characters.
      assertTrue(saved.length() + " chars: " + saved.substring(0, Math.min(9, saved.length())), saved.equals("ab".repeat(15000)));
    }
    finally {
      FileChooserFactory.setTestSaveFile(null);
      console.getEngine().dispose();
    }
  }

  @Test
  public void propertiesActionOpensTheTableEditorsDialog() throws Exception {
    FileEditor editor = openEditor("jdbc:h2:" + Files.createTempDirectory("props") + "/db;AUTO_SERVER=TRUE", "create table item(id int)", "item");
    try {
      // The action reports the title of the dialog it opened.
      assertEquals("Console.TableResult.ShowProperties: dialog \"Table Editor Properties\"",
                   TableEditor.runAction(editor, "Console.TableResult.ShowProperties", Collections.<String, FiltersAndOrderingDialog.Params>emptyMap()));
    }
    finally {
      Disposer.dispose(editor);
    }
  }

  @Test
  public void copyWritesTheSelectedRowsAsTheSettingsButtonsDialogSays() throws Exception {
    JdbcConsole console = examples.JdbcConsole.open(new ProjectImpl("p"), dataSource());
    try {
      examples.JdbcConsole.run(console, "create table item(id int, name varchar(9));\n" +
                                        "insert into item values (1, 'a'), (2, 'b'), (3, 'c');\nselect * from item order by id;", new String[0]);
      // Answers the settings dialog with a header, row numbers and ';' as the separator.
      examples.JdbcConsole.answerSettings(console, Arrays.asList("header", "numbers"), ";");
      // Rows 2 and 3 come out with their row number first and the header starting with '#';
      // strings get single quotes.
      assertEquals("#;ID;NAME\n2;2;'b'\n3;3;'c'", examples.JdbcConsole.copy(console, "2-3"));
    }
    finally {
      console.getEngine().dispose();
    }
  }

  @Test
  public void exportSettingsShapeTheText() {
    DataExportPropertiesComponent export = new DataExportPropertiesComponent();
    export.setValuesSeparator("\t");
    export.setStringOpeningQuote("\"");
    export.setStringClosingQuote("\"");
    export.setIncludeHeader(true);
    export.setIncludeRowNumbers(true);
    PropertiesComponent storage = PropertiesComponent.getInstance(new ProjectImpl("p"));
    // Stores through one extractor and restores into a new one, so the output below proves the
    // settings survived the round trip through project properties.
    DataExportPropertiesComponent.storeExporterProperties(new DefaultValuesExtractor(new ExternalObjectConverter()), storage, export);
    DefaultValuesExtractor extractor = new DefaultValuesExtractor(new ExternalObjectConverter());
    DataExportPropertiesComponent.restoreExporterProperties(extractor, storage);
    TabularDataHandler.Column[] columns = {new TabularDataHandler.Column(0, "ID", Types.INTEGER, "INT", "java.lang.Integer"),
                                           new TabularDataHandler.Column(1, "NAME", Types.VARCHAR, "VARCHAR", "java.lang.String")};
    String text = extractor.extractValues(new StringBuilder(), columns, Arrays.asList(new TabularDataHandler.Row(1, new Object[]{7, "A\"b"}),
                                                                                      new TabularDataHandler.Row(2, new Object[]{null, null})), false).toString();
    // The embedded quote is escaped with a backslash inside the chosen quotes; a null number
    // prints as null and a null string as <null>.
    assertEquals("#\tID\tNAME\n1\t7\t\"A\\\"b\"\n2\tnull\t<null>", text);
  }
}
