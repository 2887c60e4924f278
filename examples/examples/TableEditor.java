package examples;

import com.intellij.ide.DataManager;
import com.intellij.ide.SelectInContext;
import com.intellij.ide.SelectInTarget;
import com.intellij.j2ee.openapi.ex.DataSourceManagerEx;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileTypes.ex.FileTypeManagerEx;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.console.JdbcEngine;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.view.DatabaseView;
import com.intellij.persistence.database.vfs.DatabaseTableVirtualFileImpl;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.persistence.run.ui.FiltersAndOrderingDialog;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.util.Consumer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Does the IDE's part for the table editor: adds an H2 data source, looks the table's file up in the database
 * file system, opens it with the registered file editor providers, waits for the rows and prints the page, then
 * (given row:col) runs the "Go to Row" action answering its dialog, prints the selected cell, and selects the
 * file in the database view. Usage: TableEditor <jdbc url> <user> <password> <table> [row:col]
 * With -Dactions=<id>,<id>... these actions of the editor's toolbar (Console.TableResult.Group) are run as a click
 * would, the page printed after each; -Drows=<first>-<last> selects these rows (1-based) first. The filters dialog is
 * answered with -Dfilter="<column> <condition>" and -Dorder="<column> asc|desc"; any other dialog is named and cancelled.
 * With -Dshow=<file.png> the editor is shown in a window and saved to the PNG.
 */
public class TableEditor {
  /**
   * Arguments: JDBC url, user, password, table name, and optionally "row:col" for Go to Row.
   */
  public static void main(String[] args) throws Exception {
    final ProjectImpl project = new ProjectImpl("example");
    // The project is opened before the data source is added.
    ProjectManager.getInstance().openProject(project);
    LocalDataSource dataSource = JdbcConsole.h2DataSource(args[0], args[1], args[2]);
    DataSourceManagerEx.getInstanceEx(project).addDataSource(dataSource);
    // The table is matched case-insensitively; IllegalArgumentException when no table has the
    // name.
    DbTableElement table = findTable(DbPsiFacade.getInstance(project).findDataSource(dataSource.getUniqueId()), args[3]);

    VirtualFile file = DatabaseTableVirtualFileImpl.findFile(table);
    System.out.println("file: " + file.getPath() + " (" + FileTypeManagerEx.getInstanceEx().getFileTypeByFile(file).getName() + ")");
    // Compared by identity: true only when findFile returns the same instance twice and the file
    // maps back to the same table.
    System.out.println("same file again: " + (file == DatabaseTableVirtualFileImpl.findFile(table)) + ", finds its table: " +
                       (((DatabaseTableVirtualFileImpl)file).findTable() == table));

    // open() waits for the rows, so the page printed next is already loaded.
    FileEditor editor = open(project, file);
    TableResultPanel panel = find(editor.getComponent(), TableResultPanel.class);
    for (String line : rows(panel)) System.out.println(line);
    // The log is the first text component found in the editor.
    System.out.println("log:\n" + find(editor.getComponent(), JTextComponent.class).getText().trim());

    if (args.length > 4) {
      System.out.println("go to row " + args[4] + ": " + gotoRow(panel, args[4]) + ", at row " + panel.getCurrentRow() + ", column " + panel.getCurrentColumn());
    }
    if (System.getProperty("rows") != null) {
      // Rows are 1-based: "3-5" selects table rows 2 to 4, and "4" alone selects row 3 only, since
      // first and last are then the same element.
      final String[] rows = System.getProperty("rows").split("-");
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          panel.getTable().setRowSelectionInterval(Integer.parseInt(rows[0]) - 1, Integer.parseInt(rows[rows.length - 1]) - 1);
        }
      });
    }
    Map<String, FiltersAndOrderingDialog.Params> params = new LinkedHashMap<String, FiltersAndOrderingDialog.Params>();
    // Split at the first space. An unset property splits to one element, so no params entry is
    // made.
    String[] filter = System.getProperty("filter", "").split(" ", 2), order = System.getProperty("order", "").split(" ", 2);
    if (filter.length == 2) params.put(filter[0], new FiltersAndOrderingDialog.Params(filter[1], 0));
    // Parameters are keyed by column, so an order on the filtered column replaces the filter
    // entry. It carries the filter's condition over to keep it. Direction is -1 for "desc" and 1
    // for anything else; a filter alone gets 0.
    if (order.length == 2) params.put(order[0], new FiltersAndOrderingDialog.Params(filter.length == 2 && filter[0].equals(order[0]) ? filter[1] : "", order[1].equals("desc") ? -1 : 1));
    // An unset property, or doubled commas, yield empty ids, which are skipped.
    for (String id : System.getProperty("actions", "").split(",")) {
      if (id.isEmpty()) continue;
      System.out.println(runAction(editor, id, params));
      for (String line : rows(panel)) System.out.println(line);
    }
    selectIn(project, file);
    System.out.println("selected in database view: " + DatabaseView.getSelectedElement(project).getName());
    if (System.getProperty("show") != null) show(editor, new File(System.getProperty("show")));
    // The editor is disposed before exit.
    Disposer.dispose(editor);
    System.exit(0);
  }

  /**
   * Returns the first table whose name matches ignoring case; throws IllegalArgumentException when
   * none does.
   */
  public static DbTableElement findTable(DbDataSourceElement dataSource, String name) {
    for (DbTableElement table : dataSource.getTables()) {
      if (table.getName().equalsIgnoreCase(name)) return table;
    }
    throw new IllegalArgumentException("No table " + name);
  }

  /** Opens the file as the IDE does (providers that accept it) and waits until the rows are in. */
  public static FileEditor open(final Project project, final VirtualFile file) throws Exception {
    final List<FileEditor> editors = new ArrayList<FileEditor>();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // Runs on the event dispatch thread. The list carries the first editor opened out of the
        // Runnable.
        editors.add(FileEditorManager.getInstance(project).openFile(file, true)[0]);
      }
    });
    waitForRows(find(editors.get(0).getComponent(), TableResultPanel.class));
    return editors.get(0);
  }

  /** Returns once the statements handed to the panel's engine have run and their rows are in the panel. */
  public static void waitForRows(TableResultPanel panel) throws Exception {
    ((JdbcEngine)panel.getDataLoader()).waitForQueries();
    // An empty task waited for on the event dispatch thread. It returns only after every event
    // queued before it has been handled, including row updates posted after the queries.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
      }
    });
  }

  /** The header line, then one line per row of the page. */
  public static List<String> rows(TableResultPanel panel) {
    List<String> lines = new ArrayList<String>();
    // A null row produces the header line of column names.
    lines.add(line(panel, null));
    for (TabularDataHandler.Row row : panel.getRows()) lines.add(line(panel, row));
    return lines;
  }

  private static String line(TableResultPanel panel, TabularDataHandler.Row row) {
    StringBuilder line = new StringBuilder();
    for (TabularDataHandler.Column column : panel.getColumns()) {
      // " | " goes only between cells, never before the first.
      line.append(line.length() > 0 ? " | " : "").append(row == null ? column.name : panel.getValuesExtractor().getPlainValue(column, row));
    }
    return line.toString();
  }

  /** Runs the registered action on the result table, typing the text into its dialog; returns the selected cell's value. */
  public static Object gotoRow(final TableResultPanel panel, final String text) throws Exception {
    // The Go to Row dialog is answered by typing into its preferred focused component, taken to be
    // a text field, then clicking the default button.
    DialogWrapper.setTestHandler(new Consumer<DialogWrapper>() {
      public void consume(DialogWrapper dialog) {
        ((JTextField)dialog.getPreferredFocusedComponent()).setText(text);
        dialog.clickDefaultButton();
      }
    });
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // The action runs on the event dispatch thread with the result table's data context.
        ActionManager.getInstance().getAction("Console.TableResult.GotoRow")
          .actionPerformed(new AnActionEvent(DataManager.getInstance().getDataContext(panel.getTable())));
      }
    });
    // The handler is cleared so later dialogs are not answered with this text.
    DialogWrapper.setTestHandler(null);
    waitForRows(panel);
    int row = panel.getTable().getSelectedRow(), column = panel.getTable().getSelectedColumn();
    // Null when no cell is selected.
    return row < 0 || column < 0 ? null : panel.getTable().getValueAt(row, column);
  }

  /** Runs the action on the editor's result table as its toolbar would, in an editor window that gives the file editor
   * to the data context, and waits for the rows; a dialog the action opens is named in the answer, the filters dialog
   * answered with the params (per column, if any), another dialog cancelled. */
  public static String runAction(final FileEditor editor, final String id, final Map<String, FiltersAndOrderingDialog.Params> params) throws Exception {
    // The answer starts with the action id; a dialog title or " (disabled)" is appended to it.
    final StringBuilder result = new StringBuilder(id);
    JPanel window = new JPanel(new BorderLayout());
    // Adding the editor component moves it into this panel, since a Swing component has one
    // parent. The panel's data provider gives the file editor to actions that look it up in the
    // context.
    window.add(editor.getComponent());
    DataManager.registerDataProvider(window, new DataProvider() {
      public Object getData(String dataId) {
        return PlatformDataKeys.FILE_EDITOR.getName().equals(dataId) ? editor : null;
      }
    });
    DialogWrapper.setTestHandler(new Consumer<DialogWrapper>() {
      public void consume(DialogWrapper dialog) {
        result.append(": dialog \"").append(dialog.getTitle()).append('"');
        // The filters dialog is answered only when params were given. Any other dialog, or the
        // filters dialog without params, is cancelled.
        if (dialog instanceof FiltersAndOrderingDialog && !params.isEmpty()) {
          ((FiltersAndOrderingDialog)dialog).setColumnParams(params);
          dialog.clickDefaultButton();
        }
        else {
          dialog.doCancelAction();
        }
      }
    });
    try {
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          AnAction action = ActionManager.getInstance().getAction(id);
          TableResultPanel panel = find(editor.getComponent(), TableResultPanel.class);
          AnActionEvent event = new AnActionEvent(DataManager.getInstance().getDataContext(panel.getTable()), "EditorToolbar");
          // update() runs first, so a disabled or hidden action is reported rather than performed.
          action.update(event);
          if (event.getPresentation().isEnabled() && event.getPresentation().isVisible()) action.actionPerformed(event); else result.append(" (disabled)");
        }
      });
      waitForRows(find(editor.getComponent(), TableResultPanel.class));
    }
    finally {
      // Cleared even when the action throws, so no later dialog is answered by this handler.
      DialogWrapper.setTestHandler(null);
    }
    return result.toString();
  }

  private static void selectIn(final Project project, final VirtualFile file) {
    SelectInContext context = new SelectInContext() {
      public Project getProject() {
        return project;
      }

      public VirtualFile getVirtualFile() {
        return file;
      }
    };
    // Every target that can select the file selects it, with focus requested.
    for (SelectInTarget target : SelectInTarget.EP_NAME.getExtensions()) {
      if (target.canSelect(context)) target.selectIn(context, true);
    }
  }

  private static void show(final FileEditor editor, final File png) throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        JFrame frame = new JFrame(editor.getName());
        frame.setContentPane(editor.getComponent());
        frame.setSize(800, 500);
        frame.setVisible(true);
      }
    });
    // The pause gives the frame time to lay out and paint before the component is painted into an
    // image of its own size.
    Thread.sleep(1500);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        Component root = editor.getComponent();
        BufferedImage image = new BufferedImage(root.getWidth(), root.getHeight(), BufferedImage.TYPE_INT_RGB);
        root.paint(image.getGraphics());
        try {
          ImageIO.write(image, "png", png);
        }
        catch (java.io.IOException e) {
          throw new RuntimeException(e);
        }
      }
    });
  }

  /**
   * Depth-first search in component order; returns the first match, or null when there is none.
   */
  public static <T> T find(Container container, Class<T> type) {
    for (Component child : container.getComponents()) {
      if (type.isInstance(child)) return type.cast(child);
      T found = child instanceof Container ? find((Container)child, type) : null;
      if (found != null) return found;
    }
    return null;
  }
}
