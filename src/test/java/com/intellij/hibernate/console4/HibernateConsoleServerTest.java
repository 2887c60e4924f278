/*
 * Runs the Hibernate console server in a child process, started once for the class, and shares
 * across the tests one session opened through the facade, configuration and session factory. The
 * queries test sends an HQL select, a native update, a native VALUES query and an unmapped entity
 * name through that session. The formatting test calls the static formatter in this JVM. The
 * server process is destroyed after all tests.
 */
package com.intellij.hibernate.console4;

import com.intellij.hibernate.console4.remote.HibernateFacadeImpl;
import com.intellij.hibernate.remote.HibernateFacade;
import com.intellij.hibernate.remote.RemoteSession;
import com.intellij.jpa.remote.RemoteQuery;
import examples.ConsoleClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

/** The Hibernate 4 console server in a child JVM, driven as the IDE does, on the example model. */
public class HibernateConsoleServerTest {
  private static Process ourServer;
  private static RemoteSession ourSession;
  // The server unexports an object with everything it handed out once no client holds it: the chain stays held.
  private static Object[] ourParents;

  @BeforeClass
  public static void start() throws Exception {
    ourServer = ConsoleClient.startServer(ConsoleClient.HIBERNATE_SERVER);
    HibernateFacade facade = (HibernateFacade)ConsoleClient.lookup(ourServer);
    com.intellij.hibernate.remote.RemoteConfiguration configuration = ConsoleClient.openConfiguration(facade);
    com.intellij.hibernate.remote.RemoteSessionFactory factory = configuration.buildSessionFactory();
    // Stored before the session is opened, so every remote object leading to the session stays
    // referenced until the class ends.
    ourParents = new Object[]{facade, configuration, factory};
    ourSession = factory.openSession();
  }

  @AfterClass
  public static void stop() {
    ourServer.destroy();
  }

  @Test
  public void queries() throws Exception {
    String select = "select e.name, d.address.city from Employee e join e.department d where e.salary > 4000 order by e.id";
    RemoteQuery query = ourSession.createQuery(select);
    // True here signals rows; the false below signals an update count.
    assertTrue(query.execute());
    // Row 0 holds the select items as headers, and the later rows are the employees with a salary
    // above 4000, ordered by id.
    assertEquals(asList(asList("e.name", "d.address.city"), asList("Alice", "Berlin"), asList("Bob", "Berlin")),
                 ConsoleClient.table(query.getQueryResult(), ConsoleClient.selectItems(select)));

    query = ourSession.createSQLQuery("update Employee set salary = salary + 1 where department_id = 1", (String)null, null);
    assertFalse(query.execute());
    assertEquals(2, query.getUpdateCount());

    query = ourSession.createSQLQuery("values (1, 'x')", (String)null, null);
    assertTrue(query.execute());
    // Index 1 skips the header row and reads the single data row, whose values come back as text.
    assertEquals(asList("1", "x"), ConsoleClient.table(query.getQueryResult(), new String[0]).get(1));

    try {
      ourSession.createQuery("from Employe");
      fail();
    }
    catch (RuntimeException e) {
      // The server's error arrives as a runtime exception whose message names the unmapped entity.
      assertTrue(e.getMessage(), e.getMessage().contains("Employe is not mapped"));
    }
  }

  @Test
  public void formatting() {
    assertTrue(HibernateFacadeImpl.ourFormatter instanceof Formatter40);
    assertEquals("\n    select\n        a,\n        b \n    from\n        t \n    where\n        x = 1",
                 HibernateFacadeImpl.ourFormatter.formatSQL("select a, b from t where x = 1"));
    assertEquals("\n    create table t (\n        a int,\n        b varchar(9)\n    )",
                 HibernateFacadeImpl.ourFormatter.formatDDL("create table t (a int, b varchar(9))"));
  }
}
