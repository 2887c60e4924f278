/*
 * Starts RemoteJdbcServer in a child JVM with the H2 driver class name and reads the server's
 * first output line to find its RMI endpoint. It then connects once to an in-memory H2 database
 * that all tests in the class share. The tests go through the Remote* proxies to check typed round
 * trips, LOBs, the SQL classes of temporal values, error states and chained exceptions passed
 * across the wire, and the unexporting of result objects when their statement closes. The
 * connection and database stay alive for the whole class, so each test creates its own tables
 * under distinct names.
 */
package com.intellij.persistence.jdbc;

import com.intellij.persistence.database.console.RemoteJdbcServer;
import com.intellij.persistence.jdbc.impl.FileBlob;
import com.intellij.persistence.jdbc.impl.FileClob;
import com.intellij.persistence.jdbc.impl.JdbcRemoteObject;
import examples.JdbcClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.NoSuchObjectException;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Properties;
import java.util.Random;

import static org.junit.Assert.*;

/** The remote JDBC server in a child JVM, driven over RMI as the IDE's console drives it. */
public class RemoteJdbcServerTest {
  /**
   * Set once in startServer and released in stopServer; all tests share them.
   */
  private static Process ourServer;
  private static RemoteConnection ourConnection;

  @BeforeClass
  public static void startServer() throws Exception {
    // Uses the test JVM's own java binary and class path so the child can load the server and the
    // H2 driver. Standard error is inherited so server failures show in the test output, while
    // standard output stays piped so the port line can be read.
    ourServer = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                                   System.getProperty("java.class.path"), RemoteJdbcServer.class.getName(), "org.h2.Driver")
      .redirectError(ProcessBuilder.Redirect.INHERIT).start();
    // Blocks until the server prints its first line; the whole line, prefix included, is passed to
    // lookup.
    String line = new BufferedReader(new InputStreamReader(ourServer.getInputStream())).readLine();
    assertTrue(line, line.startsWith("Port/ID: "));
    ourConnection = JdbcClient.lookup(line).connect("jdbc:h2:mem:test", new Properties());
  }

  @AfterClass
  public static void stopServer() throws Exception {
    // Null checks let cleanup run even if startServer failed before assigning these fields.
    if (ourConnection != null) ourConnection.close();
    if (ourServer != null) ourServer.destroy();
  }

  @Test
  public void createInsertReadBack() throws Exception {
    RemoteStatement statement = ourConnection.createStatement();
    statement.execute("CREATE TABLE doc(id INT, title VARCHAR(50), body CLOB, data BLOB)");
    RemotePreparedStatement insert = ourConnection.prepareStatement("INSERT INTO doc VALUES (?, ?, ?, ?)");
    insert.setInt(1, 7);
    insert.setString(2, "seven");
    insert.setString(3, "a long text");
    insert.setBytes(4, new byte[]{1, 2, 3});
    assertEquals(1, insert.executeUpdate());
    RemoteResultSet rs = statement.executeQuery("SELECT id, title, body, data FROM doc");
    assertTrue(rs.next());
    // The INT column comes back as an Integer, which the boxed 7 equals.
    assertEquals(7, rs.getObject(1));
    assertEquals("seven", rs.getString(2));
    // A length of 100 goes past the 11-character text, and the whole text comes back.
    assertEquals("a long text", rs.getClob(3).getSubString(1, 100));
    // A BLOB read through getObject arrives as a RemoteBlob proxy, not as raw bytes.
    RemoteBlob blob = (RemoteBlob)rs.getObject(4);
    assertArrayEquals(new byte[]{1, 2, 3}, blob.getBytes(1, (int)blob.length()));
    assertFalse(rs.next());
    try {
      statement.executeQuery("SELECT * FROM no_such_table");
      fail();
    }
    catch (SQLException e) {
      // The exact class is checked, so the error must arrive as a plain SQLException carrying the
      // table-not-found state.
      assertEquals(SQLException.class, e.getClass());
      assertEquals("42S02", e.getSQLState());
    }
    statement.close();
  }

  @Test
  public void timestampAndDateKeepTheirSqlTypes() throws Exception {
    RemoteStatement statement = ourConnection.createStatement();
    RemoteResultSet rs = statement.executeQuery("SELECT TIMESTAMP '2024-03-01 12:34:56.5', DATE '2024-02-29'");
    assertTrue(rs.next());
    Object timestamp = rs.getObject(1);
    Object date = rs.getObject(2);
    // Checks exact classes, so each temporal value must keep its own java.sql type across the wire
    // and the fraction must survive.
    assertEquals(Timestamp.class, timestamp.getClass());
    assertEquals(Date.class, date.getClass());
    assertEquals(Timestamp.valueOf("2024-03-01 12:34:56.5"), timestamp);
    assertEquals(Date.valueOf("2024-02-29"), date);
    statement.close();
  }

  @Test
  public void driversOwnTimestampKeepsItsNanos() throws Exception {
    // The empty anonymous subclass stands for a driver's own Timestamp class. Its nanoseconds must
    // survive wrapIfNeeded; a copy that kept only milliseconds would give 123000000.
    Timestamp driverValue = new Timestamp(0) {};
    driverValue.setNanos(123456789);
    assertEquals(123456789, ((Timestamp)new JdbcRemoteObject().wrapIfNeeded(driverValue)).getNanos());
  }

  @Test
  public void closingStatementUnexportsItsResults() throws Exception {
    RemoteStatement statement = ourConnection.createStatement();
    RemoteResultSet rs = statement.executeQuery("SELECT 1");
    RemoteResultSetMetaData meta = rs.getMetaData();
    assertEquals(1, meta.getColumnCount());
    // Closing the statement must also unexport its result set and metadata, so later calls on
    // either proxy throw RMI's NoSuchObjectException.
    statement.close();
    try {
      meta.getColumnCount();
      fail();
    }
    catch (NoSuchObjectException expected) {
    }
    try {
      rs.next();
      fail();
    }
    catch (NoSuchObjectException expected) {
    }
  }

  @Test
  public void chainedExceptionArrivesWhole() throws Exception {
    RemoteStatement statement = ourConnection.createStatement();
    // Inserts ids 1 and 2, so both batched inserts below break the primary key.
    statement.execute("CREATE TABLE dup(id INT PRIMARY KEY); INSERT INTO dup VALUES (1), (2)");
    statement.addBatch("INSERT INTO dup VALUES (1)");
    statement.addBatch("INSERT INTO dup VALUES (2)");
    try {
      statement.executeBatch();
      fail();
    }
    catch (SQLException e) {
      assertEquals(SQLException.class, e.getClass());
      // 23505 is the unique-violation state, and H2 also uses it as the error code.
      assertEquals("23505", e.getSQLState());
      assertEquals(23505, e.getErrorCode());
      StringBuilder chain = new StringBuilder();
      // Walks the whole chain: each link must keep the state, and together their messages must
      // name both failing statements.
      for (SQLException next = e.getNextException(); next != null; next = next.getNextException()) {
        assertEquals("23505", next.getSQLState());
        chain.append(next.getMessage());
      }
      assertTrue(chain.toString(), chain.indexOf("dup VALUES (1)") >= 0 && chain.indexOf("dup VALUES (2)") >= 0);
    }
    statement.close();
  }

  @Test
  public void fileLobsArriveWhole() throws Exception {
    // Each 'é' takes two bytes in UTF-8, so the text file holds 10003 bytes for 5003 characters,
    // and a wrong charset would change the text read back.
    char[] chars = new char[5000];
    Arrays.fill(chars, '\u00e9');
    String text = new String(chars) + "end";
    byte[] bytes = new byte[100000];
    // Seed 1 makes the 100000 bytes the same on every run.
    new Random(1).nextBytes(bytes);
    File textFile = File.createTempFile("clob", ".txt");
    File dataFile = File.createTempFile("blob", ".bin");
    Files.write(textFile.toPath(), text.getBytes(StandardCharsets.UTF_8));
    Files.write(dataFile.toPath(), bytes);
    RemoteStatement statement = ourConnection.createStatement();
    statement.execute("CREATE TABLE lobs(body CLOB, data BLOB)");
    RemotePreparedStatement insert = ourConnection.prepareStatement("INSERT INTO lobs VALUES (?, ?)");
    insert.setClob(1, new FileClob(textFile, "UTF-8"));
    insert.setBlob(2, new FileBlob(dataFile));
    insert.executeUpdate();
    RemoteResultSet rs = statement.executeQuery("SELECT body, data FROM lobs");
    assertTrue(rs.next());
    RemoteClob clob = rs.getClob(1);
    // Reads the full length, so a clob cut short in transfer fails here.
    assertEquals(text, clob.getSubString(1, (int)clob.length()));
    RemoteBlob blob = rs.getBlob(2);
    assertArrayEquals(bytes, blob.getBytes(1, (int)blob.length()));
    statement.close();
    textFile.delete();
    dataFile.delete();
  }
}
