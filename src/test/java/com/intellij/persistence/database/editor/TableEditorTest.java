/*
 * Tests the table editor and the table comparison built on the database model. A single project,
 * editor and result panel are shared by the first tests: openEditor creates a three-row person
 * table in an H2 file database, registers it as a data source and opens the table's virtual file,
 * and closeEditor disposes the editor. The other tests create their own projects and databases, so
 * their tables and settings stay apart from the shared editor. The comparison tests pair the
 * columns of two tables through CompareTables and read the entries of the diff model. The last
 * test checks how a table without catalog or schema names maps to a virtual file path.
 */
package com.intellij.persistence.database.editor;

import com.intellij.ide.diff.DirDiffModel;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.j2ee.openapi.ex.DataSourceManagerEx;
import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.diff.DirDiffManager;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.persistence.database.TableType;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.vfs.DatabaseTableVirtualFileImpl;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.psi.PsiElement;
import com.intellij.util.Consumer;
import examples.CompareTables;
import examples.JdbcConsole;
import examples.TableEditor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import static org.junit.Assert.*;

public class TableEditorTest {
  /**
   * Static, so the project and the editor opened once in openEditor serve every test that reads
   * ourPanel.
   */
  private static final ProjectImpl ourProject = new ProjectImpl("test");
  private static DatabaseTableFileEditor ourEditor;
  private static TableResultPanel ourPanel;

  @BeforeClass
  public static void openEditor() throws Exception {
    System.setProperty("java.awt.headless", "true");
    ProjectManager.getInstance().openProject(ourProject);
    // A file database in a new temporary folder; AUTO_SERVER=TRUE lets the editor and the test's
    // own connections open it at the same time.
    String url = "jdbc:h2:" + Files.createTempDirectory("te") + "/db;AUTO_SERVER=TRUE";
    execute(url, "create table person(id int primary key, name varchar(20), city varchar(20));" +
                 "insert into person values (1, 'Ann', 'Oslo'), (2, 'Bob', 'Rome'), (3, 'Cy', 'Lima')");
    // The table element is found through the model, then its virtual file is opened in an editor.
    ourEditor = (DatabaseTableFileEditor)TableEditor.open(ourProject, DatabaseTableVirtualFileImpl.findFile(table(ourProject, url, "person")));
    // Searches the editor's component tree for the result panel that shows the rows.
    ourPanel = TableEditor.find(ourEditor.getComponent(), TableResultPanel.class);
  }

  @AfterClass
  public static void closeEditor() {
    // Guarded so a failure in openEditor before the editor was set does not cause a second error
    // here.
    if (ourEditor != null) Disposer.dispose(ourEditor);
  }

  private static void execute(String url, String sql) throws Exception {
    Connection connection = DriverManager.getConnection(url, "sa", "");
    try {
      connection.createStatement().execute(sql);
    }
    finally {
      connection.close();
    }
  }

  private static DbTableElement table(ProjectImpl project, String url, String name) throws Exception {
    // Registers a new data source for the URL on each call and returns the table element found by
    // the source's unique id and the table name.
    LocalDataSource dataSource = JdbcConsole.h2DataSource(url, "sa", "");
    DataSourceManagerEx.getInstanceEx(project).addDataSource(dataSource);
    return TableEditor.findTable(DbPsiFacade.getInstance(project).findDataSource(dataSource.getUniqueId()), name);
  }

  @Test
  public void editorShowsTheTableRowsAndTakesThePageSizeFromItsDialog() throws Exception {
    // A header of column names as H2 stores them, then one pipe-separated line per row in insert
    // order.
    assertEquals(Arrays.asList("ID | NAME | CITY", "1 | Ann | Oslo", "2 | Bob | Rome", "3 | Cy | Lima"), TableEditor.rows(ourPanel));
    DialogWrapper.setTestHandler(new Consumer<DialogWrapper>() {
      public void consume(DialogWrapper dialog) {
        ((DatabaseTableEditorPropertiesDialog)dialog).getGeneral().setResultPageSize(2);
        dialog.clickDefaultButton();
      }
    });
    try {
      // invokeAndWait runs the dialog on the event thread and blocks until showPropertiesDialog
      // returns.
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          ourPanel.showPropertiesDialog();
        }
      });
    }
    finally {
      DialogWrapper.setTestHandler(null);
    }
    // The new size applies to the panel and is stored in the project's properties under
    // Database.TableEditor.PageSize as the string 2.
    assertEquals(2, ourPanel.getPageSize());
    assertEquals("2", PropertiesComponent.getInstance(ourProject).getValue("Database.TableEditor.PageSize"));
  }

  @Test
  public void gotoRowMovesTheSelectionAndABadRowKeepsTheDialogOpen() throws Exception {
    // Input is row:column, counted from one: 2:2 selects the second row's NAME cell, Bob.
    assertEquals("Bob", TableEditor.gotoRow(ourPanel, "2:2"));
    final List<DialogWrapper> dialogs = new ArrayList<DialogWrapper>();
    DialogWrapper.setTestHandler(new Consumer<DialogWrapper>() {
      public void consume(DialogWrapper dialog) {
        ((javax.swing.JTextField)dialog.getPreferredFocusedComponent()).setText("x:3");
        dialog.clickDefaultButton();
        dialogs.add(dialog);
      }
    });
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // Runs the goto action with the data context of the result table, as invoking it from the
        // table would.
        new GotoRowAction().actionPerformed(
          new com.intellij.openapi.actionSystem.AnActionEvent(com.intellij.ide.DataManager.getInstance().getDataContext(ourPanel.getTable())));
      }
    });
    DialogWrapper.setTestHandler(null);
    // Bad input keeps the dialog from closing with OK.
    assertFalse(dialogs.get(0).isOK());
    DatabaseTableEditorLocation location = ourEditor.getCurrentLocation();
    // The selection stays at row 2, column 2, from the earlier valid jump.
    assertEquals(Arrays.asList(2, 2), Arrays.asList(location.getRow(), location.getColumn()));
  }

  @Test
  public void gotoRowLoadsThePageHoldingTheRow() throws Exception {
    ProjectImpl project = new ProjectImpl("pages");
    ProjectManager.getInstance().openProject(project);
    String url = "jdbc:h2:" + Files.createTempDirectory("pages") + "/db;AUTO_SERVER=TRUE";
    // system_range(1, 120) fills 120 rows, item 1 to item 120, which is more than one page.
    execute(url, "create table item as select x as id, 'item ' || x as name from system_range(1, 120)");
    FileEditor editor = TableEditor.open(project, DatabaseTableVirtualFileImpl.findFile(table(project, url, "item")));
    TableResultPanel panel = TableEditor.find(editor.getComponent(), TableResultPanel.class);
    try {
      // A bare row number selects that row's first column, whose id here is 2.
      assertEquals("2", TableEditor.gotoRow(panel, "2"));
      assertEquals("item 80", TableEditor.gotoRow(panel, "80:2"));
      // Row 80 lies on the second page of 50, rows 51 to 100, so that page is loaded and row 80
      // becomes current.
      assertEquals(Arrays.asList(51, 100, 80), Arrays.asList(panel.getPageStart(), panel.getPageEnd(), panel.getCurrentRow()));
    }
    finally {
      Disposer.dispose(editor);
    }
  }

  @Test
  public void compareFindsOnlyTheChangedColumn() throws Exception {
    ProjectImpl project = new ProjectImpl("diff");
    List<DirDiffModel.Entry> entries = CompareTables.compare(project, new PsiElement[]{
      diffTable(project, "id int primary key, name varchar(20)"), diffTable(project, "id int primary key, name varchar(40)")});
    // Each entry shows the source path, target path and state; only name, whose length differs, is
    // CHANGED.
    assertEquals("[public/t/id | public/t/id | EQUAL, public/t/name | public/t/name | CHANGED]", entries.toString());
  }

  private static DbTableElement diffTable(ProjectImpl project, String columns) throws Exception {
    // A unique in-memory database per table, kept open by DB_CLOSE_DELAY=-1 so the model can read
    // it after this connection closes.
    String url = "jdbc:h2:mem:d" + System.nanoTime() + ";DB_CLOSE_DELAY=-1";
    execute(url, "create table t(" + columns + ")");
    return table(project, url, "t");
  }

  @Test
  public void namesPairIgnoringCaseUntilTheOptionIsOff() throws Exception {
    ProjectImpl project = new ProjectImpl("case");
    List<DirDiffModel.Entry> entries = CompareTables.compare(project, new PsiElement[]{
      diffTable(project, "\"Id\" int, \"Name\" varchar(20)"), diffTable(project, "ID int, NAME varchar(20)")});
    // By default names are paired ignoring case, so both columns match as EQUAL and the paths
    // appear in lower case.
    assertEquals("[public/t/id | public/t/id | EQUAL, public/t/name | public/t/name | EQUAL]", entries.toString());
    DirDiffModel model = DirDiffManager.getInstance(project).getShownModel();
    ((JCheckBox)((com.intellij.openapi.actionSystem.ex.CustomComponentAction)model.getSettings().getExtraActions().get(1)).createCustomComponent(null)).setSelected(false);
    assertEquals("[PUBLIC/T/Id | - | SOURCE, PUBLIC/T/Name | - | SOURCE, - | PUBLIC/T/ID | TARGET, - | PUBLIC/T/NAME | TARGET]",
                 model.getEntries().toString());
  }

  @Test
  public void optionToggledByItsShortcutReloadsTheDiff() throws Exception {
    ProjectImpl project = new ProjectImpl("shortcut");
    CompareTables.compare(project, new PsiElement[]{diffTable(project, "\"Id\" int"), diffTable(project, "ID int")});
    DirDiffModel model = DirDiffManager.getInstance(project).getShownModel();
    // Performing the action directly, as its shortcut would, switches the option off and reloads
    // the entries.
    model.getSettings().getExtraActions().get(1).actionPerformed(null);
    assertEquals("[PUBLIC/T/Id | - | SOURCE, - | PUBLIC/T/ID | TARGET]", model.getEntries().toString());
  }

  @Test
  public void tableFileOfAnUnnamedSchemaKeepsItsPathAndTable() throws Exception {
    ProjectImpl project = new ProjectImpl("unnamed");
    ProjectManager.getInstance().openProject(project);
    LocalDataSource dataSource = JdbcConsole.h2DataSource("jdbc:h2:mem:u" + System.nanoTime(), "sa", "");
    // The name contains a dot and a slash, and the two nulls leave the table without catalog or
    // schema names.
    dataSource.getTables().add(new DatabaseTableData(dataSource, null, null, "a.b/c", TableType.TABLE, null));
    DataSourceManagerEx.getInstanceEx(project).addDataSource(dataSource);
    DbTableElement table = TableEditor.findTable(DbPsiFacade.getInstance(project).findDataSource(dataSource.getUniqueId()), "a.b/c");
    DatabaseTableVirtualFileImpl file = DatabaseTableVirtualFileImpl.findFile(table);
    // The path ends with the source's unique id, then .. and the name with its dot and slash
    // written as &dot; and &slash;, so the name adds no raw path separator.
    assertTrue(file.getPath(), file.getPath().endsWith("/" + dataSource.getUniqueId() + "/..a&dot;b&slash;c"));
    // The file's name is the raw table name, the file maps back to the same element, and a second
    // lookup returns the same file instance.
    assertEquals("a.b/c", file.getName());
    assertSame(table, file.findTable());
    assertSame(file, DatabaseTableVirtualFileImpl.findFile(table));
  }
}
