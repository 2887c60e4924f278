/*
 * Runs SQL for one data source over RMI in a separate server process, started through the console
 * run configuration. Every query, edit and the final cleanup is queued on one single-thread
 * executor, so they run one at a time in the order submitted. The first of them makes the
 * connection. Queries fill a TabularDataHandler page by page and remember the last query and its
 * columns. Deletes and inserts build prepared statements from those columns and then run that
 * query again, so the table shows the change.
 */
package com.intellij.persistence.database.console;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.rmi.RemoteServer;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.persistence.jdbc.RemoteBlob;
import com.intellij.persistence.jdbc.RemoteClob;
import com.intellij.persistence.jdbc.RemoteConnection;
import com.intellij.persistence.jdbc.RemoteDriver;
import com.intellij.persistence.jdbc.RemotePreparedStatement;
import com.intellij.persistence.jdbc.RemoteResultSet;
import com.intellij.persistence.jdbc.RemoteResultSetMetaData;
import com.intellij.persistence.jdbc.RemoteStatement;
import com.intellij.persistence.run.ConsoleRunConfiguration;
import com.intellij.persistence.run.EditableDataAccessor;
import com.intellij.persistence.run.OutputHandler;
import com.intellij.persistence.run.TabularDataAccessor;
import com.intellij.persistence.run.TabularDataHandler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs SQL against a data source through the child JVM the console run configuration starts
 * (RemoteJdbcServer with the driver): started and connected on the first statement, one statement at
 * a time on the engine's own thread; the log and the result rows go to the output handler.
 */
public class JdbcEngine implements EditableDataAccessor, Disposable {
  private final Project myProject;
  private final LocalDataSource myDataSource;
  private final ConsoleRunConfiguration myRunConfiguration;
  /**
   * This is the only thread that uses the connection and the last-query fields. Tasks submitted
   * after dispose are rejected, because dispose shuts it down.
   */
  private final ExecutorService myExecutor = Executors.newSingleThreadExecutor();
  private OutputHandler.Ex myOutputHandler;
  private OSProcessHandler myProcessHandler;
  // held while connected: a driver no client holds is unexported by the server with its connections
  private RemoteDriver myDriver;
  private RemoteConnection myConnection;
  private boolean myEditable;
  // the last query that gave rows, the row it was loaded from and its columns: edits work on its rows
  private String myLastQuery;
  /**
   * Kept so that an edit reloads the same page that was loaded before it.
   */
  private int myLastFirstRow;
  private TabularDataHandler.Column[] myLastColumns;

  public JdbcEngine(Project project, LocalDataSource dataSource, ConsoleRunConfiguration runConfiguration) {
    myProject = project;
    myDataSource = dataSource;
    myRunConfiguration = runConfiguration;
  }

  public void setOutputHandler(OutputHandler.Ex outputHandler) {
    myOutputHandler = outputHandler;
  }

  public OutputHandler.Ex getOutputHandler() {
    return myOutputHandler;
  }

  public Future<?> executeQuery(String query) {
    // A query from the editor always starts at row 1 and fills the console's own table handler,
    // with a fresh callback that no caller sees.
    return loadData(query, 1, true, myOutputHandler.getTabularDataHandler(), new ActionCallback());
  }

  public Future<?> loadData(final String query, final int firstRow, boolean forceReload, final TabularDataHandler handler, final ActionCallback callback) {
    return myExecutor.submit(new Runnable() {
      public void run() {
        try {
          runStatement(query, firstRow, handler);
          callback.setDone();
        }
        catch (Exception e) {
          myOutputHandler.error(e.getMessage(), null);
          callback.setRejected();
        }
        myOutputHandler.forceSelect();
      }
    });
  }

  private void runStatement(String query, int firstRow, TabularDataHandler handler) throws Exception {
    RemoteConnection connection = getConnection();
    if (myOutputHandler instanceof OutputHandler.ConsoleOutput) ((OutputHandler.ConsoleOutput)myOutputHandler).printInput(query);
    RemoteStatement statement = connection.createStatement();
    try {
      // A false result means an update count or no result at all. Then only the count is logged,
      // no table is touched, and the last-query fields keep the previous query.
      if (!statement.execute(query)) {
        myOutputHandler.print(statement.getUpdateCount() + " row(s) affected");
        return;
      }
      RemoteResultSet resultSet = statement.getResultSet();
      RemoteResultSetMetaData meta = resultSet.getMetaData();
      TabularDataHandler.Column[] columns = new TabularDataHandler.Column[meta.getColumnCount()];
      for (int i = 0; i < columns.length; i++) {
        columns[i] = new TabularDataHandler.Column(i, meta.getColumnLabel(i + 1), meta.getColumnType(i + 1), meta.getColumnTypeName(i + 1), meta.getColumnClassName(i + 1));
      }
      myLastQuery = query;
      myLastFirstRow = firstRow;
      myLastColumns = columns;
      handler.setColumns(query, columns);
      int pageSize = handler.getPageSize();
      List<TabularDataHandler.Row> rows = new ArrayList<TabularDataHandler.Row>();
      int rowNum = 0;
      while (resultSet.next()) {
        // Rows before firstRow are skipped but still counted, and once the page is full the
        // remaining rows are still read to the end, so rowNum ends as the total row count. For
        // example, firstRow 11 with page size 10 over 35 rows keeps rows 11 to 20 and reports 35
        // rows retrieved.
        if (++rowNum < firstRow) continue;
        if (pageSize > 0 && rows.size() >= pageSize) continue;
        Object[] values = new Object[columns.length];
        // LOB handles are wrapped as Clob or Blob proxies; other values pass through unchanged.
        for (int i = 0; i < values.length; i++) values[i] = ExternalObjectConverter.toJdbcLob(resultSet.getObject(i + 1));
        rows.add(new TabularDataHandler.Row(rowNum, values));
      }
      handler.addRows(rows);
      // Gets the total row count, not the number of rows kept on this page.
      handler.afterLastRowAdded(rowNum);
      myOutputHandler.print(rowNum + " row(s) retrieved");
    }
    finally {
      statement.close();
    }
  }

  public boolean isEditable() {
    return myEditable;
  }

  public void setEditable(boolean editable) {
    myEditable = editable;
  }

  private interface Edit {
    String run(RemoteConnection connection) throws Exception;
  }

  /** Runs the edit on the engine's thread, logs its outcome, then loads the last query's page again. */
  private Future<?> edit(final Edit edit, final TabularDataHandler handler, final ActionCallback callback) {
    return myExecutor.submit(new Runnable() {
      public void run() {
        try {
          myOutputHandler.print(edit.run(getConnection()));
          // Reloads the last loaded page into the handler the edit was given, so the view shows
          // the change. When there was no earlier query, only the log line is written.
          if (myLastQuery != null) runStatement(myLastQuery, myLastFirstRow, handler);
          callback.setDone();
        }
        catch (Exception e) {
          myOutputHandler.error(e.getMessage(), null);
          callback.setRejected();
        }
      }
    });
  }

  /** Deletes from the table (its name as SQL writes it) the rows at these positions (1-based) of the last query's result,
   * each found by all its values but its LOBs. */
  public Future<?> deleteData(final String tableName, final int[] rowsIndices, TabularDataHandler handler, ActionCallback callback) {
    return edit(new Edit() {
      public String run(RemoteConnection connection) throws Exception {
        List<Object[]> rows = new ArrayList<Object[]>();
        RemoteStatement statement = connection.createStatement();
        try {
          // The last query runs again and its rows are numbered from 1 over the whole result, so
          // the given positions refer to the full result and not to the current page.
          RemoteResultSet resultSet = statement.executeQuery(myLastQuery);
          for (int rowNum = 1; resultSet.next(); rowNum++) {
            // Each listed position equal to rowNum copies that row's values; a position past the
            // end of the result copies nothing.
            for (int index : rowsIndices) {
              if (index != rowNum) continue;
              Object[] values = new Object[myLastColumns.length];
              for (int i = 0; i < values.length; i++) values[i] = resultSet.getObject(i + 1);
              rows.add(values);
            }
          }
        }
        finally {
          statement.close();
        }
        int count = 0;
        for (Object[] values : rows) {
          StringBuilder sql = new StringBuilder("DELETE FROM ").append(tableName).append(" WHERE ");
          List<Object> matched = new ArrayList<Object>();
          for (int i = 0; i < values.length; i++) {
            // LOB columns are left out of the match. A null value adds IS NULL and no marker, but
            // it is still added to matched, and update skips nulls when binding, so markers and
            // parameters stay aligned. For example, values (1, null, x) for columns a, b, c give
            // WHERE "a" = ? AND "b" IS NULL AND "c" = ?, bound to 1 and x.
            if (values[i] instanceof RemoteClob || values[i] instanceof RemoteBlob) continue;
            sql.append(matched.isEmpty() ? "" : " AND ").append(quote(myLastColumns[i].name)).append(values[i] == null ? " IS NULL" : " = ?");
            matched.add(values[i]);
          }
          count += update(connection, sql.toString(), matched.toArray());
        }
        return count + " row(s) deleted";
      }
    }, handler, callback);
  }

  public Future<?> updateData(final String tableName, int rowIndex, final int columnIndex, final Object value, TabularDataHandler handler, ActionCallback callback) {
    return null;
  }

  /** Inserts into the table (its name as SQL writes it) a row with the given values of the last query's columns; the
   * columns left null take their defaults. */
  public Future<?> insertData(final String tableName, int rowIndex, final Object[] values, TabularDataHandler handler, ActionCallback callback) {
    return edit(new Edit() {
      public String run(RemoteConnection connection) throws Exception {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
          // A null value gets neither a column name nor a marker, so that column takes its
          // default. Update skips the same nulls, so markers and bound values line up.
          if (values[i] == null) continue;
          names.append(names.length() > 0 ? ", " : "").append(quote(myLastColumns[i].name));
          marks.append(marks.length() > 0 ? ", ?" : "?");
        }
        // For example, values (5, null, a) for columns id, n, s give INSERT INTO t ("id", "s")
        // VALUES (?, ?). When every value is null, the statement becomes INSERT INTO t DEFAULT
        // VALUES.
        String sql = "INSERT INTO " + tableName + (names.length() == 0 ? " DEFAULT VALUES" : " (" + names + ") VALUES (" + marks + ")");
        return update(connection, sql, values) + " row(s) inserted";
      }
    }, handler, callback);
  }

  public static String quote(String name) {
    // Wraps the name in double quotes and doubles any quote inside it, so a"b becomes "a""b".
    return "\"" + name.replace("\"", "\"\"") + "\"";
  }

  /** Runs the statement with the values that are not null as its parameters. */
  private static int update(RemoteConnection connection, String sql, Object[] values) throws Exception {
    RemotePreparedStatement statement = connection.prepareStatement(sql);
    try {
      int index = 0;
      for (Object value : values) {
        if (value != null) statement.setObject(++index, value);
      }
      return statement.executeUpdate();
    }
    finally {
      statement.close();
    }
  }

  /** Starts the server through the run configuration, reads where it listens and connects. */
  private synchronized RemoteConnection getConnection() throws Exception {
    // The method is synchronized and caches its result: the server is started and connected once,
    // and later calls reuse that connection.
    if (myConnection != null) return myConnection;
    ConsoleRunConfiguration configuration = myRunConfiguration;
    if (configuration == null) {
      // With no run configuration given, a temporary one is made, with a console context for this
      // data source.
      configuration = ConsoleRunConfiguration.createTemporaryConfiguration(myProject);
      configuration.setConsoleContext(new JdbcConsoleContextProvider().createConsoleContext(myDataSource, ""));
    }
    Executor executor = DefaultRunExecutor.getRunExecutorInstance();
    ExecutionResult result = configuration.getState(executor, new ExecutionEnvironment(configuration, myProject)).execute(executor, null);
    myProcessHandler = (OSProcessHandler)result.getProcessHandler();
    BufferedReader reader = new BufferedReader(new InputStreamReader(myProcessHandler.getProcess().getInputStream()));
    // Lines printed before the port line are collected so that the error can show them if the
    // process ends first.
    StringBuilder output = new StringBuilder();
    String line;
    while ((line = reader.readLine()) != null && !line.startsWith(RemoteServer.PORT_ID_PREFIX)) output.append(line).append('\n');
    if (line == null) throw new ExecutionException("The JDBC server ended: " + output);
    // The rest of the port line has the form port/name: the registry port on the loopback address
    // and the name the driver is bound under.
    String[] portId = line.substring(RemoteServer.PORT_ID_PREFIX.length()).trim().split("/");
    try {
      myDriver = (RemoteDriver)LocateRegistry.getRegistry(java.net.InetAddress.getLoopbackAddress().getHostAddress(), Integer.parseInt(portId[0])).lookup(portId[1]);
      Properties properties = new Properties();
      if (myDataSource.getUsername() != null) properties.setProperty("user", myDataSource.getUsername());
      if (myDataSource.getPassword() != null) properties.setProperty("password", myDataSource.getPassword());
      myConnection = myDriver.connect(myDataSource.getUrl(), properties);
    }
    catch (Exception e) {
      // ended before the next statement starts a server of its own
      myProcessHandler.destroyProcess();
      myProcessHandler.getProcess().waitFor();
      throw e;
    }
    return myConnection;
  }

  /** Returns once the statements handed in so far have run. */
  public void waitForQueries() throws Exception {
    // An empty task is queued behind the others. The executor has one thread and runs tasks in
    // order, so when this task completes every earlier one has finished; get rethrows an
    // interruption.
    myExecutor.submit(new Runnable() {
      public void run() {
      }
    }).get();
  }

  public void dispose() {
    myExecutor.submit(new Runnable() {
      public void run() {
        try {
          // Closing runs on the engine thread after any queued statements, and a failure to close
          // is ignored, so the process is still destroyed.
          if (myConnection != null) myConnection.close();
        }
        catch (Exception ignored) {
        }
        if (myProcessHandler != null) myProcessHandler.destroyProcess();
      }
    });
    // Shutdown still lets the queued close task run, but makes any later submission fail.
    myExecutor.shutdown();
  }
}
