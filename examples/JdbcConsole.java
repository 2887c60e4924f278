package examples;

import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.persistence.database.console.JdbcConsoleContextProvider;
import com.intellij.persistence.run.AbstractQueryLanguageConsole;
import com.intellij.persistence.run.ConsoleContextProvider;
import com.intellij.persistence.run.ConsoleRunConfiguration;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.content.Content;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Does the IDE's part for the JDBC console: creates a console run configuration for the data source,
 * runs it with the registered runner, types the script into the console editor, sets the parameters
 * given as name=value, runs the console's execute action, then prints the log and every result table.
 * Usage: JdbcConsole <jdbc url> <user> <password> <script.sql> [name=value ...] (-Dshow=true shows the window).
 */
public class JdbcConsole {
  public static void main(String[] args) throws Exception {
    ProjectImpl project = new ProjectImpl("example");
    LocalDataSource dataSource = new LocalDataSource("example", "org.h2.Driver", args[0], args[1], args[2]);
    dataSource.init();
    final String driverJar = "file://" + com.intellij.util.PathUtil.getJarPathForClass(Class.forName("org.h2.Driver"));
    dataSource.getClasspathElements().add(new com.intellij.util.ui.classpath.SimpleClasspathElement() {
      public List<String> getClassesRootUrls() {
        return java.util.Collections.singletonList(driverJar);
      }
    });
    final com.intellij.persistence.database.console.JdbcConsole console = open(project, dataSource);
    String script = new String(Files.readAllBytes(Paths.get(args[3])), "UTF-8");
    List<String> log = run(console, script, java.util.Arrays.copyOfRange(args, 4, args.length));
    System.out.println(log.get(0));
    for (int i = 1; i < log.size(); i++) System.out.println(log.get(i));
    if (Boolean.getBoolean("show")) {
      JFrame frame = new JFrame("Database Console");
      frame.setContentPane(ToolWindowManager.getInstance(project).getToolWindow(console.getToolWindowId()).getComponent());
      frame.setSize(1000, 700);
      frame.setVisible(true);
      Thread.sleep(3000);
      frame.dispose();
    }
    project.dispose();
    com.intellij.openapi.util.Disposer.dispose(console);
    System.exit(0);
  }

  /** Creates the run configuration for the data source and runs it; the runner opens the console. */
  public static com.intellij.persistence.database.console.JdbcConsole open(final ProjectImpl project, final LocalDataSource dataSource) throws Exception {
    final List<com.intellij.persistence.database.console.JdbcConsole> consoles = new java.util.ArrayList<com.intellij.persistence.database.console.JdbcConsole>();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        try {
          consoles.addAll(runConfiguration(project, dataSource));
        }
        catch (Exception e) {
          throw new RuntimeException(e);
        }
      }
    });
    return consoles.get(0);
  }

  private static List<com.intellij.persistence.database.console.JdbcConsole> runConfiguration(ProjectImpl project, LocalDataSource dataSource) throws Exception {
    ConsoleRunConfiguration configuration = ConsoleRunConfiguration.createTemporaryConfiguration(project);
    for (ConsoleContextProvider provider : ConsoleContextProvider.EP_NAME.getExtensions()) {
      if (provider instanceof JdbcConsoleContextProvider) {
        configuration.setConsoleContext(((JdbcConsoleContextProvider)provider).createConsoleContext(dataSource, ""));
      }
    }
    String executor = DefaultRunExecutor.EXECUTOR_ID;
    for (ProgramRunner runner : ProgramRunner.PROGRAM_RUNNER_EP.getExtensions()) {
      if (runner.canRun(executor, configuration)) runner.execute(DefaultRunExecutor.getRunExecutorInstance(), new ExecutionEnvironment(configuration, project));
    }
    return AbstractQueryLanguageConsole.<com.intellij.persistence.database.console.JdbcConsole>getActiveConsoles(project, "Database Console");
  }

  /** Types the script, sets the parameters, runs it; the log, then each result table (a header line, then rows). */
  public static List<String> run(final com.intellij.persistence.database.console.JdbcConsole console, final String script, final String[] params) throws Exception {
    final boolean[] started = new boolean[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        ((JTextComponent)console.getLanguageConsole().getConsoleEditor().getContentComponent()).setText(script);
        console.getScriptModel().documentChanged(console.getLanguageConsole().getEditorDocument());
        for (String param : params) {
          String[] nameValue = param.split("=", 2);
          for (int i = 0; i < console.getScriptModel().getStatementsCount(); i++) {
            console.getScriptModel().setParameterValue(i, nameValue[0], nameValue[1]);
          }
        }
        started[0] = console.executeQueries(console.getScriptModel());
      }
    });
    List<String> result = new java.util.ArrayList<String>();
    if (started[0]) console.getEngine().waitForQueries();
    final StringBuilder tables = new StringBuilder();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        for (Content content : console.getUi().getContentManager().getContents()) {
          if (!(content.getComponent() instanceof TableResultPanel)) continue;
          TableResultPanel panel = (TableResultPanel)content.getComponent();
          tables.append(content.getDisplayName()).append(":\n");
          StringBuilder line = new StringBuilder();
          for (TabularDataHandler.Column column : panel.getColumns()) line.append(line.length() > 0 ? " | " : "").append(column.name);
          tables.append(line).append('\n');
          for (TabularDataHandler.Row row : panel.getRows()) {
            line.setLength(0);
            for (TabularDataHandler.Column column : panel.getColumns()) line.append(line.length() > 0 ? " | " : "").append(panel.getValuesExtractor().getPlainValue(column, row));
            tables.append(line).append('\n');
          }
        }
      }
    });
    result.add(((ConsoleViewImpl)console.getConsoleView()).getText());
    if (tables.length() > 0) result.add(tables.toString().trim());
    return result;
  }
}
