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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jdom.Element;
import org.junit.Test;

import static org.junit.Assert.*;

public class JdbcConsoleTest {
  private static final String SCRIPT = "create table person(id int primary key, name varchar(20));\n" +
                                       "insert into person values (1, 'Ann'), (2, 'Bob'), (3, 'Cy');\n" +
                                       "select id, name from person where id >= :minId;\n";

  private static LocalDataSource dataSource(String driver) throws Exception {
    LocalDataSource dataSource = new LocalDataSource("test", driver, "jdbc:h2:mem:t" + System.nanoTime() + ";DB_CLOSE_DELAY=-1", "sa", "");
    dataSource.init();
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
      List<String> out = examples.JdbcConsole.run(console, SCRIPT + "select * from nobody;", new String[]{"minId=2"});
      assertTrue(out.get(0), out.get(0).contains("0 row(s) affected\ninsert into person values (1, 'Ann'), (2, 'Bob'), (3, 'Cy')\n3 row(s) affected\n" +
                                                 "select id, name from person where id >= 2\n2 row(s) retrieved\nselect * from nobody\nTable \"NOBODY\" not found"));
      assertEquals(Arrays.asList("Result 1:\nID | NAME\n2 | Bob\n3 | Cy"), out.subList(1, out.size()));
    }
    finally {
      console.getEngine().dispose();
    }
  }

  @Test
  public void unsetParameterStopsTheRun() throws Exception {
    JdbcConsole console = examples.JdbcConsole.open(new ProjectImpl("p"), dataSource("org.h2.Driver"));
    List<String> out = examples.JdbcConsole.run(console, SCRIPT, new String[0]);
    assertEquals(Collections.singletonList(""), out);
    console.getEngine().dispose();
  }

  @Test
  public void configurationKeepsDataSourceThroughJdom() throws Exception {
    ProjectImpl project = new ProjectImpl("p");
    LocalDataSource dataSource = dataSource("org.h2.Driver");
    ConsoleRunConfiguration configuration = ConsoleRunConfiguration.createTemporaryConfiguration(project);
    configuration.setConsoleContext(new JdbcConsoleContextProvider().createConsoleContext(dataSource, ""));
    Element element = new Element("configuration");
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
    configuration.setConsoleContext(new JdbcConsoleContextProvider().createConsoleContext(dataSource(""), ""));
    Executor executor = DefaultRunExecutor.getRunExecutorInstance();
    try {
      configuration.getState(executor, new ExecutionEnvironment(configuration, project)).execute(executor, null);
      fail();
    }
    catch (ExecutionException e) {
      assertEquals("No driver class for: test", e.getMessage());
    }
  }
}
