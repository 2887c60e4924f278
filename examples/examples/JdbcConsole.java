package examples;

import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.ide.CopyProvider;
import com.intellij.ide.DataManager;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.fileChooser.FileChooserFactory;
import com.intellij.openapi.ide.CopyPasteManager;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.persistence.database.console.DataExportPropertiesComponent;
import com.intellij.persistence.database.console.JdbcConsoleContextProvider;
import com.intellij.persistence.database.console.JdbcConsolePropertiesDialog;
import com.intellij.persistence.run.AbstractQueryLanguageConsole;
import com.intellij.persistence.run.ConsoleContextProvider;
import com.intellij.persistence.run.ConsoleRunConfiguration;
import com.intellij.persistence.run.ScriptModel;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.ui.content.Content;
import com.intellij.util.Consumer;
import com.intellij.util.PathUtil;
import com.intellij.util.ui.classpath.SimpleClasspathElement;

import java.awt.Component;
import java.awt.Container;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Does the IDE's part for the JDBC console: creates a console run configuration for an H2 data source (the
 * driver jar on its class path), runs it with the registered runner (which opens the console), types the
 * script into the console editor, gives the parameters named name=value, runs the console's execute
 * action, then prints the log and every result table.
 * Usage: JdbcConsole <jdbc url> <user> <password> <script.sql> [name=value ...]
 * With -Dshow=<file.png> the window is shown (parameters panel on) and saved to the PNG.
 * With -Dpage=<n> results are shown n rows a page; -Dactions=<id>,<id>... then runs these actions of the result
 * toolbar (Console.TableResult.Group) on the last result, as a click would, printing the table after each;
 * -Dcell=<row>:<column> (1-based) selects that cell first, -Dsave=<file> answers the save dialog with the file.
 * With -Dsettings=<file.png> the console's settings button is clicked and its dialog saved to the PNG; with
 * -Dexport=header,numbers (either or both) and -Dseparator=<text> the button's dialog is answered with these export settings.
 * -Dcopy=<first>-<last> selects these rows of the last result and runs the host's Copy on them, printing what it copied.
 */
public class JdbcConsole {
  /**
   * The order matters. The page size is set before the script runs, and the save file and the cell
   * are set before the actions use them. The settings, copy and show steps all work on the state
   * that the earlier steps left.
   */
  public static void main(String[] args) throws Exception {
    ProjectImpl project = new ProjectImpl("example");
    com.intellij.persistence.database.console.JdbcConsole console = open(project, h2DataSource(args[0], args[1], args[2]));
    String script = new String(Files.readAllBytes(Paths.get(args[3])), "UTF-8");
    // This is 0 when -Dpage is absent or not a number.
    console.getTabularDataHandler().setPageSize(Integer.getInteger("page", 0));
    // The arguments from index 4 on are name=value pairs. With exactly four arguments the array is
    // empty.
    for (String part : run(console, script, Arrays.copyOfRange(args, 4, args.length))) System.out.println(part);
    if (System.getProperty("save") != null) FileChooserFactory.setTestSaveFile(new File(System.getProperty("save")));
    if (System.getProperty("cell") != null) select(console, System.getProperty("cell"));
    // Splitting "" gives [""], so the empty id is skipped.
    for (String id : System.getProperty("actions", "").split(",")) {
      if (!id.isEmpty()) System.out.println(runAction(console, id));
    }
    if (System.getProperty("settings") != null) showSettings(console, new File(System.getProperty("settings")));
    if (System.getProperty("export") != null || System.getProperty("separator") != null) {
      // With only -Dseparator given, export is [""], so both the header box and the row-number box
      // are unticked.
      answerSettings(console, Arrays.asList(System.getProperty("export", "").split(",")), System.getProperty("separator"));
    }
    if (System.getProperty("copy") != null) System.out.println("copied:\n" + copy(console, System.getProperty("copy")));
    if (System.getProperty("show") != null) show(project, console, new File(System.getProperty("show")));
    Disposer.dispose(project);
    // The project is disposed first. System.exit then ends the JVM even while Swing windows or the
    // event thread are still alive.
    System.exit(0);
  }

  public static LocalDataSource h2DataSource(String url, String user, String password) throws Exception {
    LocalDataSource dataSource = new LocalDataSource("example", "org.h2.Driver", url, user, password);
    dataSource.init();
    final String driverJar = "file://" + PathUtil.getJarPathForClass(Class.forName("org.h2.Driver"));
    // This anonymous element offers only that one jar URL as a class root.
    dataSource.getClasspathElements().add(new SimpleClasspathElement() {
      public List<String> getClassesRootUrls() {
        return Collections.singletonList(driverJar);
      }
    });
    return dataSource;
  }

  /** Creates the run configuration for the data source and runs it on the Swing thread; returns the console it opened. */
  public static com.intellij.persistence.database.console.JdbcConsole open(final ProjectImpl project, final LocalDataSource dataSource) throws Exception {
    // The list carries the result out of the runnable, since a local cannot be assigned from
    // inside it.
    final List<com.intellij.persistence.database.console.JdbcConsole> consoles = new ArrayList<com.intellij.persistence.database.console.JdbcConsole>();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        try {
          ConsoleRunConfiguration configuration = ConsoleRunConfiguration.createTemporaryConfiguration(project);
          // If several JDBC providers are registered, each one sets the context and the last one
          // wins.
          for (ConsoleContextProvider provider : ConsoleContextProvider.EP_NAME.getExtensions()) {
            if (provider instanceof JdbcConsoleContextProvider) {
              configuration.setConsoleContext(((JdbcConsoleContextProvider)provider).createConsoleContext(dataSource, ""));
            }
          }
          // Every runner that can run the configuration executes it, so more than one console may
          // open.
          for (ProgramRunner runner : ProgramRunner.PROGRAM_RUNNER_EP.getExtensions()) {
            if (runner.canRun(DefaultRunExecutor.EXECUTOR_ID, configuration)) {
              runner.execute(DefaultRunExecutor.getRunExecutorInstance(), new ExecutionEnvironment(configuration, project));
            }
          }
          consoles.addAll(AbstractQueryLanguageConsole.<com.intellij.persistence.database.console.JdbcConsole>getActiveConsoles(project, "Database Console"));
        }
        catch (Exception e) {
          // invokeAndWait hands this on to the caller wrapped in InvocationTargetException.
          throw new RuntimeException(e);
        }
      }
    });
    // This throws IndexOutOfBoundsException when no console was opened.
    return consoles.get(consoles.size() - 1); // the console just opened: its tab is added last
  }

  /** Types the script, gives the parameters, runs the execute action; the log, then each result table (header line, rows). */
  public static List<String> run(final com.intellij.persistence.database.console.JdbcConsole console, final String script, final String[] params) throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        JTextComponent editor = (JTextComponent)console.getLanguageConsole().getConsoleEditor().getContentComponent();
        editor.setText(script);
        ScriptModel model = console.getScriptModel();
        for (String param : params) {
          // The limit 2 keeps any later '=' in the value: "a=b=c" sets a to "b=c". A parameter
          // without '=' has no value part.
          String[] nameValue = param.split("=", 2);
          // The value is set in every statement that declares the parameter name.
          for (int i = 0; i < model.getStatementsCount(); i++) {
            if (Arrays.asList(model.getParameterNames(i)).contains(nameValue[0])) model.setParameterValue(i, nameValue[0], nameValue[1]);
          }
        }
        console.getExecuteAction().actionPerformed(new AnActionEvent(DataManager.getInstance().getDataContext(editor)));
      }
    });
    // This waits on the calling thread, between the two invokeAndWait blocks, so the Swing thread
    // is not held while the queries run.
    console.getEngine().waitForQueries();
    final List<String> result = new ArrayList<String>();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // The first element is always the log; one element per result tab follows.
        result.add(((ConsoleViewImpl)console.getConsoleView()).getText());
        for (Content content : console.getUi().getContentManager().getContents()) {
          if (!(content.getComponent() instanceof TableResultPanel)) continue;
          TableResultPanel panel = (TableResultPanel)content.getComponent();
          StringBuilder table = new StringBuilder(content.getDisplayName()).append(":\n");
          table.append(line(panel, null));
          for (TabularDataHandler.Row row : panel.getRows()) table.append('\n').append(line(panel, row));
          result.add(table.toString());
        }
      }
    });
    return result;
  }

  /** The console's last result tab (on the Swing thread). */
  public static TableResultPanel lastResult(com.intellij.persistence.database.console.JdbcConsole console) {
    // This returns null when there is no result tab, and the callers then fail on panel use.
    TableResultPanel panel = null;
    for (Content content : console.getUi().getContentManager().getContents()) {
      if (content.getComponent() instanceof TableResultPanel) panel = (TableResultPanel)content.getComponent();
    }
    return panel;
  }

  /** Updates the toolbar action in the last result's context and performs it when enabled; the table after it. */
  public static String runAction(final com.intellij.persistence.database.console.JdbcConsole console, final String id) throws Exception {
    final TableResultPanel[] panel = new TableResultPanel[1];
    final boolean[] enabled = new boolean[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        panel[0] = lastResult(console);
        AnAction action = ActionManager.getInstance().getAction(id);
        AnActionEvent event = new AnActionEvent(DataManager.getInstance().getDataContext(panel[0].getTable()));
        // update runs first, as the platform does, so enablement reflects the table's context. The
        // id must name a registered action.
        action.update(event);
        // The action is performed only when it is both enabled and visible.
        enabled[0] = event.getPresentation().isEnabled() && event.getPresentation().isVisible();
        if (enabled[0]) action.actionPerformed(event);
      }
    });
    console.getEngine().waitForQueries();
    // A disabled action still prints the table, marked " (disabled)".
    final StringBuilder table = new StringBuilder(id).append(enabled[0] ? "" : " (disabled)");
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        table.append(": rows ").append(panel[0].getPageStart()).append('-').append(panel[0].getPageEnd()).append(" of ").append(panel[0].getTotal());
        table.append('\n').append(line(panel[0], null));
        for (TabularDataHandler.Row row : panel[0].getRows()) table.append('\n').append(line(panel[0], row));
      }
    });
    return table.toString();
  }

  /** Selects the cell "row:column" (1-based) of the last result, as a click would. */
  public static void select(final com.intellij.persistence.database.console.JdbcConsole console, final String cell) throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        TableResultPanel panel = lastResult(console);
        String[] rowColumn = cell.split(":");
        // The cell is 1-based here and 0-based in JTable: "2:3" selects row 1, column 2. With
        // toggle and extend both false, the selection is replaced as a plain click does.
        panel.getTable().changeSelection(Integer.parseInt(rowColumn[0]) - 1, Integer.parseInt(rowColumn[1]) - 1, false, false);
      }
    });
  }

  /** Clicks the console's settings button (its toolbar button "Console Properties"). */
  private static void clickSettings(final com.intellij.persistence.database.console.JdbcConsole console) {
    for (JButton button : findAll(console.getUi().getComponent(), JButton.class, new ArrayList<JButton>())) {
      // The button is matched by tooltip text. Every matching button is clicked.
      if ("Console Properties".equals(button.getToolTipText())) button.doClick();
    }
  }

  /** Clicks the console's settings button, saves the dialog's picture, then cancels it. */
  private static void showSettings(final com.intellij.persistence.database.console.JdbcConsole console, final File png) throws Exception {
    // invokeLater lets this thread go on even if the dialog, when modal, keeps the click from
    // returning.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        clickSettings(console);
      }
    });
    // This is a fixed wait for the dialog to show and lay out. Nothing checks that it appeared.
    Thread.sleep(1500);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        for (java.awt.Window window : java.awt.Window.getWindows()) {
          // Every showing dialog is painted to the same file, so the last one wins, and each is
          // disposed afterwards.
          if (!(window instanceof javax.swing.JDialog) || !window.isShowing()) continue;
          java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(window.getWidth(), window.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
          window.paint(image.getGraphics());
          try {
            ImageIO.write(image, "png", png);
          }
          catch (java.io.IOException e) {
            throw new RuntimeException(e);
          }
          window.dispose();
        }
      }
    });
  }

  /** Clicks the console's settings button and answers its dialog on the Export tab: "header", "numbers" in export tick
   * these boxes, a separator (when not null) is typed. */
  public static void answerSettings(final com.intellij.persistence.database.console.JdbcConsole console, final List<String> export, final String separator) throws Exception {
    // The handler is installed before the click so that it, rather than a user, answers the
    // dialog. It is cleared in finally so that later dialogs are unaffected even when the click
    // throws.
    DialogWrapper.setTestHandler(new Consumer<DialogWrapper>() {
      public void consume(DialogWrapper dialog) {
        // The cast requires the settings button to open a JdbcConsolePropertiesDialog.
        DataExportPropertiesComponent settings = ((JdbcConsolePropertiesDialog)dialog).getExport();
        settings.setIncludeHeader(export.contains("header"));
        settings.setIncludeRowNumbers(export.contains("numbers"));
        if (separator != null) settings.setValuesSeparator(separator);
        dialog.clickDefaultButton();
      }
    });
    try {
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          clickSettings(console);
        }
      });
    }
    finally {
      DialogWrapper.setTestHandler(null);
    }
  }

  /** Selects the rows "first-last" (1-based) of the last result and copies them as the host's Copy does; the text copied. */
  public static String copy(final com.intellij.persistence.database.console.JdbcConsole console, final String rows) throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        TableResultPanel panel = lastResult(console);
        String[] firstLast = rows.split("-");
        // Rows are 1-based here: "2-4" selects rows 1 to 3. A single number such as "3" selects
        // row 2 alone, because the first and last parts are the same.
        panel.getTable().setRowSelectionInterval(Integer.parseInt(firstLast[0]) - 1, Integer.parseInt(firstLast[firstLast.length - 1]) - 1);
        DataContext context = DataManager.getInstance().getDataContext(panel.getTable());
        // With no copy provider, or copying disabled, nothing is copied, and the clipboard still
        // holds its earlier contents.
        CopyProvider provider = PlatformDataKeys.COPY_PROVIDER.getData(context);
        if (provider != null && provider.isCopyEnabled(context)) provider.performCopy(context);
      }
    });
    return (String)CopyPasteManager.getInstance().getContents().getTransferData(DataFlavor.stringFlavor);
  }

  private static String line(TableResultPanel panel, TabularDataHandler.Row row) {
    StringBuilder line = new StringBuilder();
    for (TabularDataHandler.Column column : panel.getColumns()) {
      // A null row prints the column names, which gives the header line.
      line.append(line.length() > 0 ? " | " : "").append(row == null ? column.name : panel.getValuesExtractor().getPlainValue(column, row));
    }
    return line.toString();
  }

  /** Shows the tool window in a frame, switches the parameters panel on as a click would, saves the picture. */
  private static void show(final ProjectImpl project, final com.intellij.persistence.database.console.JdbcConsole console, final File png) throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        JFrame frame = new JFrame("Database Console");
        frame.setContentPane(ToolWindowManager.getInstance(project).getToolWindow(console.getToolWindowId()).getComponent());
        frame.setSize(1000, 650);
        frame.setVisible(true);
        // The first toggle button, in depth-first order, is taken as the parameters switch.
        JToggleButton parameters = find(frame.getContentPane(), JToggleButton.class);
        if (parameters != null) parameters.doClick();
        frame.validate();
      }
    });
    // This is a fixed wait for layout and painting after the frame is shown.
    Thread.sleep(1500);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // The tool window component is painted rather than the frame, so the frame's decorations
        // are left out.
        Component root = ToolWindowManager.getInstance(project).getToolWindow(console.getToolWindowId()).getComponent();
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(root.getWidth(), root.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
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
   * This walks depth-first and adds matches to the given list, which it also returns. The
   * container itself is never tested.
   */
  private static <T> List<T> findAll(Container container, Class<T> type, List<T> result) {
    for (Component child : container.getComponents()) {
      if (type.isInstance(child)) result.add(type.cast(child));
      if (child instanceof Container) findAll((Container)child, type, result);
    }
    return result;
  }

  /**
   * This returns the first match in depth-first pre-order, or null. The container itself is never
   * tested.
   */
  private static <T> T find(Container container, Class<T> type) {
    for (Component child : container.getComponents()) {
      if (type.isInstance(child)) return type.cast(child);
      T found = child instanceof Container ? find((Container)child, type) : null;
      if (found != null) return found;
    }
    return null;
  }
}
