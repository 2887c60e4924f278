/*
 * Tests SQL dialect mappings and SQL data sources against one in-memory project. The tests set a
 * dialect for a folder through the dialects settings page, check that files are parsed in their
 * mapped dialect, and check that the data source properties dialog rejects a parent cycle and
 * saves its edits. They also check that editing a data source's DDL files changes its tables, and
 * that a file left on the generic dialect opens the settings page. Files are reached through
 * `file`, which builds the temporary content root on its first call. Dialogs are driven by a
 * DialogWrapper test handler that is set just before the dialog opens and cleared in a finally
 * block, so later dialogs are not caught by it.
 */
package com.intellij.sql.database;

import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.options.ex.SingleConfigurableEditor;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbPsiManagerSpi;
import com.intellij.psi.PsiManager;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlDialectsConfigurable;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.generic.GenericDialect;
import com.intellij.sql.psi.SqlFile;
import com.intellij.util.Consumer;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class SqlSettingsTest {
  /**
   * JUnit builds a new instance for each test method, so each test gets a fresh project and its
   * own temporary directory.
   */
  private final ProjectImpl myProject = new ProjectImpl("test");
  /**
   * Stays null until the first call to `file`, which creates the directory and registers it.
   */
  private VirtualFile myRoot;

  @BeforeClass
  public static void headless() {
    // Set once, before any test builds Swing components, so the settings page and dialogs can be
    // created without a display.
    System.setProperty("java.awt.headless", "true");
  }

  /**
   * Resolves a path under the test root. On the first call it creates a temporary directory
   * holding ddl/a.sql and b.sql, each containing "select 1;", and adds it as the content root of a
   * new module "m".
   */
  private VirtualFile file(String path) throws Exception {
    if (myRoot == null) {
      File dir = Files.createTempDirectory("sqlsettings").toFile();
      new File(dir, "ddl").mkdir();
      for (String name : new String[]{"ddl/a.sql", "b.sql"}) Files.writeString(new File(dir, name).toPath(), "select 1;");
      myRoot = LocalFileSystem.getInstance().findFileByIoFile(dir);
      ModuleRootManager.getInstance(ModuleManager.getInstance(myProject).newModule("m")).addContentRoot(myRoot);
    }
    return myRoot.findFileByRelativePath(path);
  }

  /**
   * Looks up an available dialect by its ID and fails with that ID as the message, so a missing
   * dialect names itself in the failure.
   */
  private static SqlLanguageDialect dialect(SqlDialectMappings mappings, String id) {
    for (SqlLanguageDialect dialect : mappings.getAvailableValues()) if (dialect.getID().equals(id)) return dialect;
    throw new AssertionError(id);
  }

  @Test
  public void folderMappingChosenOnThePageIsStoredAndInheritedByFilesBelow() throws Exception {
    VirtualFile ddl = file("ddl");
    SqlDialectMappings mappings = SqlDialectMappings.getInstance(myProject);
    SqlDialectsConfigurable page = null;
    // Picks the SQL dialects settings page from the project configurables so the test can work on
    // its table like a user would.
    for (Object o : myProject.getExtensions("com.intellij.projectConfigurable")) if (o instanceof SqlDialectsConfigurable) page = (SqlDialectsConfigurable)o;
    // Child 1 of the page's component is a scroll pane whose view is the mapping table. Column 0
    // holds paths and column 1 holds dialects.
    JTable table = (JTable)((javax.swing.JScrollPane)page.createComponent().getComponent(1)).getViewport().getView();
    for (int row = 0; row < table.getRowCount(); row++) {
      if (table.getValueAt(row, 0).equals(ddl.getPath())) table.setValueAt(dialect(mappings, "MySQL"), row, 1);
    }
    // Editing the table only stages the change: the stored mapping of a.sql is still Generic,
    // while the page already resolves the pending MySQL for a.sql by inheritance from ddl. b.sql,
    // outside ddl, has no pending mapping.
    assertSame(GenericDialect.INSTANCE, mappings.getMapping(file("ddl/a.sql")));
    assertEquals("MySQL", page.getNewMapping(file("ddl/a.sql")).getID());
    assertNull(page.getNewMapping(file("b.sql")));
    assertTrue(page.isModified());
    // Only apply writes the staged mappings, after which a.sql inherits MySQL and b.sql keeps
    // Generic.
    page.apply();
    assertEquals("MySQL", mappings.getMapping(file("ddl/a.sql")).getID());
    assertSame(GenericDialect.INSTANCE, mappings.getMapping(file("b.sql")));
    // A mapping set directly on the file takes precedence over the MySQL inherited from its
    // folder.
    mappings.setMapping(file("ddl/a.sql"), dialect(mappings, "H2"));
    assertEquals("H2", mappings.getMapping(file("ddl/a.sql")).getID());
  }

  @Test
  public void fileIsParsedInItsMappedDialect() throws Exception {
    SqlDialectMappings mappings = SqlDialectMappings.getInstance(myProject);
    PsiManager psiManager = PsiManager.getInstance(myProject);
    // The file parses as Generic before any mapping exists. After ddl is mapped to MySQL, a fresh
    // findFile on a.sql reports MySQL, and b.sql is unaffected.
    assertSame(GenericDialect.INSTANCE, ((SqlFile)psiManager.findFile(file("ddl/a.sql"))).getSqlLanguage());
    mappings.setMapping(file("ddl"), dialect(mappings, "MySQL"));
    assertEquals("MySQL", ((SqlFile)psiManager.findFile(file("ddl/a.sql"))).getSqlLanguage().getID());
    assertSame(GenericDialect.INSTANCE, ((SqlFile)psiManager.findFile(file("b.sql"))).getSqlLanguage());
  }

  @Test
  public void parentChainBackToItselfTurnsOkOff() throws Exception {
    SqlDataSourceManager manager = null;
    for (DbPsiManagerSpi m : DbPsiFacade.getInstance(myProject).getDbManagers()) if (m instanceof SqlDataSourceManager) manager = (SqlDataSourceManager)m;
    SqlDataSource a = new SqlDataSource(myProject, "a"), b = new SqlDataSource(myProject, "b"), c = new SqlDataSource(myProject, "c");
    // Builds the cycle a → b → a: b's parent is a's element and a's parent is b's element, so the
    // dialog for a must disable OK and show the cycle message.
    b.setParent(manager.addDataSource(a));
    manager.addDataSource(c);
    a.setParent(manager.addDataSource(b));
    SqlDataSourcePropertiesDialog dialog = new SqlDataSourcePropertiesDialog(myProject, a, false);
    assertFalse(dialog.isOKActionEnabled());
    assertEquals("Cyclic dependency: the parent chain leads back to this data source", dialog.getErrorText());

    // Re-parenting a to c breaks the cycle, so a new dialog accepts it.
    a.setParent(c);
    a.setUrls(new String[]{file("b.sql").getUrl()});
    dialog = new SqlDataSourcePropertiesDialog(myProject, a, false);
    assertTrue(dialog.isOKActionEnabled());
    assertNull(dialog.getErrorText());
    // The handler presses OK as soon as the dialog is shown, so show returns and the edited parent
    // and URLs must have been written back to a.
    DialogWrapper.setTestHandler(new Consumer<DialogWrapper>() {
      public void consume(DialogWrapper shown) {
        shown.clickDefaultButton();
      }
    });
    try {
      dialog.show();
    }
    finally {
      DialogWrapper.setTestHandler(null);
    }
    assertTrue(dialog.isOK());
    assertEquals(c.getUniqueId(), a.getParentID());
    assertEquals(Arrays.asList(file("b.sql").getUrl()), Arrays.asList(a.getUrls()));
  }

  @Test
  public void editedDdlFilesGiveTheDataSourceTheirTables() throws Exception {
    SqlDialectMappings mappings = SqlDialectMappings.getInstance(myProject);
    // Maps the temporary root (the parent of ddl) to H2, so both files are read as H2 DDL once
    // their text is replaced with CREATE TABLE statements.
    mappings.setMapping(file("ddl").getParent(), dialect(mappings, "H2"));
    Files.writeString(new File(file("ddl/a.sql").getPath()).toPath(), "CREATE TABLE old_t (id INT);");
    Files.writeString(new File(file("b.sql").getPath()).toPath(), "CREATE TABLE new_t (id INT);");
    SqlDataSourceManager manager = null;
    for (DbPsiManagerSpi m : DbPsiFacade.getInstance(myProject).getDbManagers()) if (m instanceof SqlDataSourceManager) manager = (SqlDataSourceManager)m;
    SqlDataSource a = new SqlDataSource(myProject, "a");
    a.setUrls(new String[]{file("ddl/a.sql").getUrl()});
    DbDataSourceElement element = manager.addDataSource(a);
    assertEquals("old_t", element.getTables().get(0).getName());
    DialogWrapper.setTestHandler(new Consumer<DialogWrapper>() {
      public void consume(DialogWrapper shown) {
        // In the edit dialog, the content pane's first panel holds a scroll pane whose list model
        // carries the data source's file URLs. Entry 0 is swapped from a.sql to b.sql before OK is
        // pressed.
        JList list = (JList)((JScrollPane)((JPanel)shown.getContentPane().getComponent(0)).getComponent(0)).getViewport().getView();
        ((DefaultListModel)list.getModel()).set(0, myRoot.findFileByRelativePath("b.sql").getUrl());
        shown.clickDefaultButton();
      }
    });
    try {
      manager.editDataSource(element);
    }
    finally {
      DialogWrapper.setTestHandler(null);
    }
    // After the edit, the same element reports the table from b.sql, so editDataSource re-reads
    // the newly listed file.
    assertEquals("new_t", element.getTables().get(0).getName());
  }

  @Test
  public void fileStillOnTheGenericDialectOpensTheSettingsPage() throws Exception {
    SqlDialectMappings mappings = SqlDialectMappings.getInstance(myProject);
    VirtualFile a = file("ddl/a.sql");
    mappings.setMapping(file("ddl"), dialect(mappings, "MySQL"));
    // With ddl mapped to MySQL, the check opens no dialog.
    assertTrue(openedEditor(a) == null);

    // An explicit Generic mapping opens the SQL Dialects page with a message naming the file.
    mappings.setMapping(file("ddl"), GenericDialect.INSTANCE);
    SingleConfigurableEditor editor = openedEditor(a);
    assertEquals("SQL Dialects", editor.getTitle());
    assertEquals("The file " + a.getPath() + " uses the Generic SQL dialect: choose its real dialect", editor.getErrorText());

    // With the folder mapping removed, the page still opens (the editor is used below) but shows
    // no error text.
    mappings.setMapping(file("ddl"), null);
    editor = openedEditor(a);
    assertNull(editor.getErrorText());
  }

  /** The settings editor that the check opens for the file (cancelled at once), or null. */
  private SingleConfigurableEditor openedEditor(VirtualFile file) throws Exception {
    // Collects each dialog the handler sees. The handler cancels it at once, so the check does not
    // block waiting on the user.
    final List<DialogWrapper> shown = new ArrayList<DialogWrapper>();
    final Runnable nothing = new Runnable() {
      public void run() {
      }
    };
    // Runs an empty task on the event thread to drain events queued earlier, so dialogs from
    // previous steps are not caught by the handler installed next.
    SwingUtilities.invokeAndWait(nothing);
    DialogWrapper.setTestHandler(new Consumer<DialogWrapper>() {
      public void consume(DialogWrapper dialog) {
        shown.add(dialog);
        dialog.doCancelAction();
      }
    });
    try {
      // Passes the file's URL together with a URL of a file that does not exist, and the check
      // must still return true. The second empty task then lets any dialog the check posted to the
      // event queue run while the handler is still installed.
      assertTrue(SqlDataSourcePropertiesDialog.checkGenericDialectUsage(myProject, Arrays.asList(file.getUrl(), "file:///gone.sql")));
      SwingUtilities.invokeAndWait(nothing);
    }
    finally {
      DialogWrapper.setTestHandler(null);
    }
    return shown.isEmpty() ? null : (SingleConfigurableEditor)shown.get(0);
  }
}
