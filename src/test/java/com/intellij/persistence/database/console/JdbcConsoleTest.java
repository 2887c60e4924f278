/*
 * Tests the JDBC console, which runs SQL through a remote server process, and the run
 * configuration that launches it. dataSource builds an H2 data source on a new in-memory database,
 * with the H2 driver jar as its only classpath entry. examples.JdbcConsole opens a console on such
 * a source, and run returns the log text first and then one string per result set. The tests
 * dispose the console's engine when they finish, and one test checks the process tree to show that
 * a failed connection leaves no server process behind.
 */
package com.intellij.persistence.database.console;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.persistence.run.ConsoleContextProvider;
import com.intellij.persistence.run.ConsoleRunConfiguration;
import com.intellij.util.PathUtil;
import com.intellij.util.ui.classpath.SimpleClasspathElement;

import java.nio.file.Files;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jdom.Element;
import org.junit.Test;

import static org.junit.Assert.*;

public class JdbcConsoleTest {
  /**
   * The last statement uses a named :minId parameter that run must bind before executing it.
   */
  private static final String SCRIPT = "create table person(id int primary key, name varchar(20));\n" +
                                       "insert into person values (1, 'Ann'), (2, 'Bob'), (3, 'Cy');\n" +
                                       "select id, name from person where id >= :minId;\n";

  private static LocalDataSource dataSource(String driver) throws Exception {
    // System.nanoTime keeps each database name distinct, and DB_CLOSE_DELAY=-1 keeps the database
    // between connections.
    LocalDataSource dataSource = new LocalDataSource("test", driver, "jdbc:h2:mem:t" + System.nanoTime() + ";DB_CLOSE_DELAY=-1", "sa", "");
    dataSource.init();
    // The jar path becomes a file URL, the form that getClassesRootUrls returns.
    final String jar = "file://" + PathUtil.getJarPathForClass(Class.forName("org.h2.Driver"));
    dataSource.getClasspathElements().add(new SimpleClasspathElement() {
      public List<String> getClassesRootUrls() {
        return Collections.singletonList(jar);
      }
    });
    return dataSource;
  }

  @Test
  public void runsScriptWithParameterThroughRemoteServer() throws Exception {
    JdbcConsole console = examples.JdbcConsole.open(new ProjectImpl("p"), dataSource("org.h2.Driver"));
    try {
      // A query on a missing table is appended, so the log has to report its error after the
      // earlier statements.
      List<String> out = examples.JdbcConsole.run(console, SCRIPT + "select * from nobody;", new String[]{"minId=2"});
      // Each statement is echoed with its parameter substituted, so minId=2 gives id >= 2,
      // followed by its count; the create reports 0 rows affected.
      assertTrue(out.get(0), out.get(0).contains("0 row(s) affected\ninsert into person values (1, 'Ann'), (2, 'Bob'), (3, 'Cy')\n3 row(s) affected\n" +
                                                 "select id, name from person where id >= 2\n2 row(s) retrieved\nselect * from nobody\nTable \"NOBODY\" not found"));
      // Only the select yields a result, shown as a header line and pipe-separated rows.
      assertEquals(Arrays.asList("Result 1:\nID | NAME\n2 | Bob\n3 | Cy"), out.subList(1, out.size()));
    }
    finally {
      console.getEngine().dispose();
    }
  }

  @Test
  public void unsetParameterStopsTheRun() throws Exception {
    JdbcConsole console = examples.JdbcConsole.open(new ProjectImpl("p"), dataSource("org.h2.Driver"));
    // With no value for minId the run produces one empty log and no results, so not a single
    // statement is echoed.
    List<String> out = examples.JdbcConsole.run(console, SCRIPT, new String[0]);
    assertEquals(Collections.singletonList(""), out);
    console.getEngine().dispose();
  }

  /** The JDBC servers this JVM started that are alive. */
  private static List<Long> jdbcServers() {
    List<Long> result = new ArrayList<Long>();
    for (Object process : ProcessHandle.current().descendants().toArray()) {
      ProcessHandle handle = (ProcessHandle)process;
      // Counts live descendant processes whose command line names the server class; commandLine is
      // an Optional, and an absent one counts as no match.
      if (handle.isAlive() && handle.info().commandLine().orElse("").contains(RemoteJdbcServer.class.getName())) result.add(handle.pid());
    }
    return result;
  }

  @Test
  public void failedConnectLeavesNoServerRunning() throws Exception {
    // The file database is created with user sa and an empty password, so connecting with the
    // password wrong fails authentication.
    String url = "jdbc:h2:" + Files.createTempDirectory("wrong") + "/db";
    DriverManager.getConnection(url, "sa", "").close();
    // Servers already running are recorded first, so only servers started by this console are
    // compared.
    List<Long> before = jdbcServers();
    JdbcConsole console = examples.JdbcConsole.open(new ProjectImpl("p"), examples.JdbcConsole.h2DataSource(url, "sa", "wrong"));
    List<String> out = examples.JdbcConsole.run(console, "select 1;\nselect 2;\nselect 3;", new String[0]);
    List<Long> after = jdbcServers();
    // What remains are server processes started during the run that are still alive.
    after.removeAll(before);
    console.getEngine().dispose();
    // split leaves one more part than there are matches: three error messages give four parts, so
    // each of the three statements reports the failure.
    assertEquals(out.get(0), 3, out.get(0).split("Wrong user name or password").length - 1);
    // No server process from this console may still be running.
    assertEquals(Collections.<Long>emptyList(), after);
  }

  @Test
  public void configurationKeepsDataSourceThroughJdom() throws Exception {
    ProjectImpl project = new ProjectImpl("p");
    LocalDataSource dataSource = dataSource("org.h2.Driver");
    ConsoleRunConfiguration configuration = ConsoleRunConfiguration.createTemporaryConfiguration(project);
    configuration.setConsoleContext(new JdbcConsoleContextProvider().createConsoleContext(dataSource, ""));
    Element element = new Element("configuration");
    // The configuration is written to a JDOM element and read back into a second configuration,
    // which must keep the data source's unique id.
    configuration.writeExternal(element);
    ConsoleRunConfiguration read = ConsoleRunConfiguration.createTemporaryConfiguration(project);
    read.readExternal(element);
    ConsoleContextProvider.ConsoleContext context = read.getConsoleContext();
    assertEquals(dataSource.getUniqueId(), ((JdbcConsoleContextProvider.JdbcConsoleContext)context).getDataSourceId());
  }

  @Test
  public void emptyDriverClassStopsTheLaunch() throws Exception {
    ProjectImpl project = new ProjectImpl("p");
    ConsoleRunConfiguration configuration = ConsoleRunConfiguration.createTemporaryConfiguration(project);
    // The data source is given an empty driver class name.
    configuration.setConsoleContext(new JdbcConsoleContextProvider().createConsoleContext(dataSource(""), ""));
    Executor executor = DefaultRunExecutor.getRunExecutorInstance();
    try {
      // The launch must fail with an error naming the data source before the state executes
      // anything.
      configuration.getState(executor, new ExecutionEnvironment(configuration, project)).execute(executor, null);
      fail();
    }
    catch (ExecutionException e) {
      assertEquals("No driver class for: test", e.getMessage());
    }
  }
}
