package com.intellij.persistence.run.actions;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.persistence.database.TableType;
import com.intellij.persistence.database.console.DataExportPropertiesComponent;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.database.console.JdbcConsole;
import com.intellij.persistence.run.DefaultValuesExtractor;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.persistence.run.ui.FiltersAndOrderingDialog;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.ui.content.Content;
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
import java.sql.Types;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;

import static org.junit.Assert.*;

public class ResultActionsTest {
  public static LocalDataSource dataSource() throws Exception {
    return examples.JdbcConsole.h2DataSource("jdbc:h2:mem:a" + System.nanoTime() + ";DB_CLOSE_DELAY=-1", "sa", "");
  }

  private static String firstLine(String text) {
    return text.substring(0, text.indexOf('\n'));
  }

  @Test
  public void pagesMoveTheWindowOfRows() throws Exception {
    JdbcConsole console = examples.JdbcConsole.open(new ProjectImpl("p"), dataSource());
    console.getTabularDataHandler().setPageSize(20);
    try {
      examples.JdbcConsole.run(console, "create table item as select x as id from system_range(1, 95);\nselect id from item order by id;", new String[0]);
      assertEquals("Console.TableResult.NextPage: rows 21-40 of 95", firstLine(examples.JdbcConsole.runAction(console, "Console.TableResult.NextPage")));
      assertEquals("Console.TableResult.LastPage: rows 76-95 of 95", firstLine(examples.JdbcConsole.runAction(console, "Console.TableResult.LastPage")));
      String previous = examples.JdbcConsole.runAction(console, "Console.TableResult.PreviousPage");
      assertTrue(previous, previous.startsWith("Console.TableResult.PreviousPage: rows 56-75 of 95\nID\n56\n57\n"));
      examples.JdbcConsole.runAction(console, "Console.TableResult.LastPage");
      assertEquals("Console.TableResult.NextPage (disabled): rows 76-95 of 95", firstLine(examples.JdbcConsole.runAction(console, "Console.TableResult.NextPage")));
    }
    finally {
      console.getEngine().dispose();
    }
  }

  private static TableResultPanel lastPanel(JdbcConsole console) {
    TableResultPanel panel = null;
    for (Content content : console.getUi().getContentManager().getContents()) {
      if (content.getComponent() instanceof TableResultPanel) panel = (TableResultPanel)content.getComponent();
    }
    return panel;
  }

  @Test
  public void addAndDeleteChangeTheTable() throws Exception {
    LocalDataSource dataSource = dataSource();
    JdbcConsole console = examples.JdbcConsole.open(new ProjectImpl("p"), dataSource);
    try {
      examples.JdbcConsole.run(console, "create table item(id int auto_increment primary key, name varchar(9) default 'new');\n" +
                                        "insert into item(name) values ('a'), ('b'), ('c');\nselect * from item order by id;", new String[0]);
      final TableResultPanel panel = lastPanel(console);
      panel.setDatabaseTable(new DatabaseTableData(dataSource, null, "PUBLIC", "ITEM", TableType.TABLE, null));
      console.getEngine().setEditable(true);
      assertTrue(examples.JdbcConsole.runAction(console, "Console.TableResult.AddRow").endsWith("of 4\nID | NAME\n1 | a\n2 | b\n3 | c\n4 | new"));
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          panel.getTable().setRowSelectionInterval(1, 2);
        }
      });
      assertTrue(examples.JdbcConsole.runAction(console, "Console.TableResult.DeleteRows").endsWith("of 2\nID | NAME\n1 | a\n4 | new"));
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          panel.setColumnParams(java.util.Collections.singletonMap("ID", new FiltersAndOrderingDialog.Params("> 0", -1)));
        }
      });
      assertTrue(examples.JdbcConsole.runAction(console, "Console.TableResult.Reload").endsWith("of 2\nID | NAME\n4 | new\n1 | a"));
      java.util.List<String> out = examples.JdbcConsole.run(console, "select count(*) from item where name in ('b', 'c');", new String[0]);
      assertTrue(out.get(0), out.get(0).contains("1 row(s) inserted") && out.get(0).contains("2 row(s) deleted"));
      assertTrue(out.get(out.size() - 1).endsWith("\n0"));
    }
    finally {
      console.getEngine().dispose();
    }
  }

  @Test
  public void saveLobWritesTheWholeClobOfTheSelectedCell() throws Exception {
    JdbcConsole console = examples.JdbcConsole.open(new ProjectImpl("p"), dataSource());
    File file = File.createTempFile("lob", ".txt");
    FileChooserFactory.setTestSaveFile(file);
    try {
      examples.JdbcConsole.run(console, "create table doc(id int, body clob);\n" +
                                        "insert into doc values (1, repeat('ab', 15000)), (2, 'c');\nselect * from doc order by id;", new String[0]);
      examples.JdbcConsole.select(console, "1:2");
      examples.JdbcConsole.runAction(console, "Console.TableResult.SaveLobAs");
      String saved = new String(Files.readAllBytes(file.toPath()), "UTF-8");
      assertTrue(saved.length() + " chars: " + saved.substring(0, Math.min(9, saved.length())), saved.equals("ab".repeat(15000)));
    }
    finally {
      FileChooserFactory.setTestSaveFile(null);
      console.getEngine().dispose();
    }
  }

  @Test
  public void propertiesActionOpensTheTableEditorsDialog() throws Exception {
    ProjectImpl project = new ProjectImpl("p");
    ProjectManager.getInstance().openProject(project);
    String url = "jdbc:h2:" + Files.createTempDirectory("props") + "/db;AUTO_SERVER=TRUE";
    try (Connection connection = DriverManager.getConnection(url, "sa", "")) {
      connection.createStatement().execute("create table item(id int)");
    }
    LocalDataSource dataSource = examples.JdbcConsole.h2DataSource(url, "sa", "");
    DataSourceManagerEx.getInstanceEx(project).addDataSource(dataSource);
    DbTableElement table = TableEditor.findTable(DbPsiFacade.getInstance(project).findDataSource(dataSource.getUniqueId()), "item");
    FileEditor editor = TableEditor.open(project, DatabaseTableVirtualFileImpl.findFile(table));
    try {
      assertEquals("Console.TableResult.ShowProperties: dialog \"Table Editor Properties\"", TableEditor.runAction(editor, "Console.TableResult.ShowProperties"));
    }
    finally {
      Disposer.dispose(editor);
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
    DataExportPropertiesComponent.storeExporterProperties(new DefaultValuesExtractor(new ExternalObjectConverter()), storage, export);
    DefaultValuesExtractor extractor = new DefaultValuesExtractor(new ExternalObjectConverter());
    DataExportPropertiesComponent.restoreExporterProperties(extractor, storage);
    TabularDataHandler.Column[] columns = {new TabularDataHandler.Column(0, "ID", Types.INTEGER, "INT", "java.lang.Integer"),
                                           new TabularDataHandler.Column(1, "NAME", Types.VARCHAR, "VARCHAR", "java.lang.String")};
    String text = extractor.extractValues(new StringBuilder(), columns, Arrays.asList(new TabularDataHandler.Row(1, new Object[]{7, "A\"b"}),
                                                                                      new TabularDataHandler.Row(2, new Object[]{null, null})), false).toString();
    assertEquals("#\tID\tNAME\n1\t7\t\"A\\\"b\"\n2\tnull\t<null>", text);
  }
}
