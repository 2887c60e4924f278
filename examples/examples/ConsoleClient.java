package examples;

import com.intellij.execution.rmi.RemoteServer;
import com.intellij.hibernate.remote.HibernateFacade;
import com.intellij.hibernate.remote.RemoteConfiguration;
import com.intellij.hibernate.remote.RemoteSession;
import com.intellij.jpa.remote.JpaFacade;
import com.intellij.jpa.remote.RemoteEntityManager;
import com.intellij.jpa.remote.RemoteQuery;
import com.intellij.jpa.remote.RemoteQueryResult;
import com.intellij.jpa.remote.impl.QueryResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Does the IDE's part for the JPA and Hibernate consoles: starts the server as a child JVM, reads the
 * port and name it prints, runs one query against the example model and prints the result table.
 * Usage: ConsoleClient jpa (query | @namedQuery | --ddl) [name=value ...]
 *        ConsoleClient hibernate [--sql] query [name=value ...]
 */
public class ConsoleClient {
  public static final String JPA_SERVER = "com.intellij.jpa.console.RemoteJpaServer";
  public static final String HIBERNATE_SERVER = "com.intellij.hibernate.console4.RemoteHibernateServerImpl";

  public static void main(String[] args) throws Exception {
    boolean jpa = args[0].equals("jpa");
    // A leading "--" option (--ddl, --sql) moves the query to args[2]. Parameters always follow
    // the query. For "hibernate --sql q a=1", first is 2, the query is "q" and parameters start at
    // 3.
    int first = args[1].startsWith("--") ? 2 : 1;
    String query = first < args.length ? args[first] : null;
    Process server = startServer(jpa ? JPA_SERVER : HIBERNATE_SERVER);
    Remote facade = null;
    try {
      if (jpa) {
        // the server ends once no client holds its facade: it is held until the end
        facade = lookup(server);
        RemoteEntityManager em = ((JpaFacade)facade).createEntityManagerFactory("console").createEntityManager();
        if (args[1].equals("--ddl")) {
          System.out.println(em.generateSchemaScript());
          return;
        }
        // Without --ddl a query argument is required, because query is null when none is given.
        boolean named = query.startsWith("@");
        RemoteQuery q = named ? em.createNamedQuery(query.substring(1)) : em.createQuery(query);
        run(q, query, args, first + 1);
        if (!named) System.out.println("SQL: " + em.generateSql(query));
      }
      else {
        RemoteConfiguration cfg = openConfiguration((HibernateFacade)lookup(server));
        RemoteSession session = cfg.buildSessionFactory().openSession();
        // For hibernate any "--" option selects a native SQL query instead of HQL.
        run(first == 2 ? session.createSQLQuery(query, (String)null, null) : session.createQuery(query), query, args, first + 1);
        System.out.println("Formatted:" + cfg.formatSql(query, false));
      }
    }
    finally {
      // Keeps the facade strongly reachable up to here, so the server cannot lose its last client
      // before it is destroyed.
      java.lang.ref.Reference.reachabilityFence(facade);
      server.destroy();
    }
  }

  /** A configuration of the example model on an in-memory H2 database, created with the rows of import.sql. */
  public static RemoteConfiguration openConfiguration(HibernateFacade facade) throws Exception {
    RemoteConfiguration cfg = facade.createConfiguration(true);
    // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive while no connection is open. hbm2ddl
    // "create" builds the schema when the session factory is built.
    cfg.setProperty("hibernate.connection.url", "jdbc:h2:mem:console;DB_CLOSE_DELAY=-1");
    cfg.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
    cfg.setProperty("hibernate.hbm2ddl.auto", "create");
    cfg.addAnnotatedClass(ConsoleModel.Department.class.getName());
    cfg.addAnnotatedClass(ConsoleModel.Employee.class.getName());
    return cfg;
  }

  static void run(RemoteQuery q, String query, String[] args, int paramStart) throws Exception {
    for (int i = paramStart; i < args.length; i++) {
      // The limit of 2 keeps later '=' in the value: "a=b=c" gives name "a" and value "b=c". An
      // argument without '=' has no param[1] and throws.
      String[] param = args[i].split("=", 2);
      q.setParameter(param[0], param[1]);
    }
    // false means there is no result set, so only the update count is printed.
    if (!q.execute()) {
      System.out.println("Updated: " + q.getUpdateCount());
      return;
    }
    for (List<String> row : table(q.getQueryResult(), selectItems(query))) {
      System.out.println(String.join(" | ", row));
    }
  }

  /** The items of the select clause, which the IDE passes as the expected column names. */
  public static String[] selectItems(String query) {
    // (?is) ignores case and lets '.' cross newlines. The lazy group stops at the first " from ".
    // "select distinct e.name, e.role from Employee e" gives ["e.name", "e.role"]. Commas inside
    // function calls split items too. A query that is not a select gives an empty array.
    Matcher m = Pattern.compile("(?is)\\s*select\\s+(?:distinct\\s+)?(.*?)\\s+from\\s.*").matcher(query);
    if (!m.matches()) return new String[0];
    String[] items = m.group(1).split(",");
    for (int i = 0; i < items.length; i++) items[i] = items[i].trim();
    return items;
  }

  /** The header (column names) and the rows of a result. */
  public static List<List<String>> table(RemoteQueryResult result, String[] expectedColumns) throws Exception {
    QueryResult.Column[] columns = result.getColumnInfos(1, 0, expectedColumns);
    List<List<String>> table = new ArrayList<List<String>>();
    List<String> header = new ArrayList<String>();
    for (QueryResult.Column column : columns) header.add(column.name);
    table.add(header);
    while (result.next()) {
      List<String> row = new ArrayList<String>();
      // column.index counts from 0, while getObject counts positions from 1.
      for (QueryResult.Column column : columns) row.add(String.valueOf(result.getObject(column.index + 1)));
      table.add(row);
    }
    return table;
  }

  /** Starts a console server on this class path plus the examples folder (persistence.xml, import.sql). */
  public static Process startServer(String mainClass) throws Exception {
    // "examples" is relative, so the server only finds its resources when started from the folder
    // above it.
    String classPath = System.getProperty("java.class.path") + File.pathSeparator + "examples";
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    // Only stderr is inherited. stdout is piped, and lookup must keep reading it.
    return new ProcessBuilder(java, "-cp", classPath, mainClass).redirectError(ProcessBuilder.Redirect.INHERIT).start();
  }

  /** Reads the "Port/ID: port/name" line the server prints and looks the name up in its registry. */
  public static Remote lookup(Process server) throws Exception {
    BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
    String line;
    // Lines before the port line are echoed, not dropped.
    while ((line = out.readLine()) != null && !line.startsWith(RemoteServer.PORT_ID_PREFIX)) {
      System.out.println(line);
    }
    if (line == null) throw new IllegalStateException("the server ended before printing its port");
    // "1099/abc" gives port 1099 and name "abc".
    String[] portId = line.substring(RemoteServer.PORT_ID_PREFIX.length()).split("/");
    // Draining the pipe after the port line keeps the child from blocking once the pipe buffer
    // fills.
    Thread pump = new Thread(new Runnable() {
      public void run() {
        try {
          for (String rest = out.readLine(); rest != null; rest = out.readLine()) System.out.println(rest);
        }
        catch (IOException e) {
          throw new UncheckedIOException(e);
        }
      }
    });
    // As a daemon, the pump never keeps this JVM alive after main ends.
    pump.setDaemon(true);
    pump.start();
    // The registry is always looked up on the loopback address.
    return LocateRegistry.getRegistry(InetAddress.getLoopbackAddress().getHostAddress(), Integer.parseInt(portId[0])).lookup(portId[1]);
  }
}
