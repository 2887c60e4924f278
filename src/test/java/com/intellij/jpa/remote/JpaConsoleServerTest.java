/*
 * Starts the JPA console server in a child JVM once per class, looks up its facade, and opens one
 * entity manager on unit "console" that all tests share. Queries and scripts are sent through that
 * manager, and the results are turned into rows with ConsoleClient. State on the server is shared,
 * so the salary update in queries stays in place for later calls. The process is destroyed after
 * the last test.
 */
package com.intellij.jpa.remote;

import examples.ConsoleClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

/** The JPA console server in a child JVM, driven as the IDE does, on the example model. */
public class JpaConsoleServerTest {
  private static Process ourServer;
  private static RemoteEntityManager ourManager;
  // The server ends when no client holds its facade any more (JpaFacadeImpl.unreferenced): the test holds it.
  private static JpaFacade ourFacade;

  @BeforeClass
  public static void start() throws Exception {
    ourServer = ConsoleClient.startServer(ConsoleClient.JPA_SERVER);
    ourFacade = (JpaFacade)ConsoleClient.lookup(ourServer);
    // All tests use this one entity manager, created from unit "console".
    ourManager = ourFacade.createEntityManagerFactory("console").createEntityManager();
  }

  @AfterClass
  public static void stop() {
    ourServer.destroy();
  }

  @Test
  public void queries() throws Exception {
    String select = "select e.name, d.name from Employee e join e.department d order by e.id";
    RemoteQuery query = ourManager.createQuery(select);
    // execute returns true for a select with rows. The rows come back in order of employee id.
    assertTrue(query.execute());
    assertEquals(asList(asList("e.name", "d.name"), asList("Alice", "Research"), asList("Bob", "Research"), asList("Carol", "Sales")),
                 ConsoleClient.table(query.getQueryResult(), ConsoleClient.selectItems(select)));

    query = ourManager.createNamedQuery("Employee.inDepartment");
    query.setParameter("dept", "Sales");
    assertTrue(query.execute());
    // The named query takes the parameter "dept". Only Carol is in Sales, and enum roles come back
    // by name.
    assertEquals(asList(asList("e.name", "e.role"), asList("Carol", "ENGINEER")),
                 ConsoleClient.table(query.getQueryResult(), new String[]{"e.name", "e.role"}));

    query = ourManager.createQuery("update Employee e set e.salary = e.salary + 1 where e.role = 'ENGINEER'");
    // An update returns false, with update count 2 for the two ENGINEER rows and no result.
    assertFalse(query.execute());
    assertEquals(2, query.getUpdateCount());
    assertNull(query.getQueryResult());

    try {
      // An unknown property fails at createQuery, before any execute.
      ourManager.createQuery("select e.nam from Employee e");
      fail();
    }
    catch (RuntimeException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("could not resolve property: nam"));
    }
  }

  @Test
  public void helperScript() throws Exception {
    // generateSql returns the SQL for a query without running it.
    assertEquals("select consolemod0_.name as col_0_0_ from Employee consolemod0_", ourManager.generateSql("select e.name from Employee e"));
    assertTrue(ourManager.generateSchemaScript().contains("create table Employee (id bigint not null, name varchar(255), role varchar(255)"));
  }
}
