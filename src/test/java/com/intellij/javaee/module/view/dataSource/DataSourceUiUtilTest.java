/*
 * Tests DataSourceUiUtil against in-memory H2 databases and its pure helpers. The refresh helper
 * subscribes to notifications titled with the data source's name, starts a refresh and waits up to
 * ten seconds for it to be processed. It then checks whether the refresh was done or rejected, and
 * that exactly one matching notification was posted. Other tests check that long popup messages
 * are cut with a link and that vendor data is loaded from the bundled file.
 */
package com.intellij.javaee.module.view.dataSource;

import com.intellij.notification.Notification;
import com.intellij.notification.Notifications;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.util.Condition;
import org.junit.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.*;

public class DataSourceUiUtilTest {
  static {
    // The static initializer sets headless mode before any test in this class runs.
    System.setProperty("java.awt.headless", "true");
  }

  /** The one notification of a refresh (titled with the data source's name), once its callback is done (or, if not done, rejected). */
  private static Notification refresh(final LocalDataSource dataSource, boolean done) throws Exception {
    // The notification, the callbacks and the test may run on different threads, hence the
    // concurrent list, the atomic flag and the latch.
    final List<Notification> posted = new CopyOnWriteArrayList<Notification>();
    Notifications.Bus.subscribe(new Notifications() {
      public void notify(Notification notification) {
        if (notification.getTitle().equals(dataSource.getName())) posted.add(notification);
      }
    });
    final AtomicBoolean wasDone = new AtomicBoolean();
    final CountDownLatch processed = new CountDownLatch(1);
    DataSourceUiUtil.refreshDatasource(new ProjectImpl("test"), dataSource, Condition.TRUE).doWhenDone(new Runnable() {
      public void run() {
        wasDone.set(true);
      }
    }).doWhenProcessed(new Runnable() {
      public void run() {
        processed.countDown();
      }
    });
    // The test fails if the refresh is neither done nor rejected within ten seconds.
    assertTrue(processed.await(10, TimeUnit.SECONDS));
    assertEquals(done, wasDone.get());
    assertEquals(1, posted.size());
    return posted.get(0);
  }

  @Test
  public void refreshCountsTablesReadingTheMetadataOnce() throws Exception {
    // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the setup connection closes, so
    // the refresh still sees tables A and B.
    String url = "jdbc:h2:mem:refresh;DB_CLOSE_DELAY=-1";
    Connection c = DriverManager.getConnection(url, "sa", "");
    try {
      c.createStatement().execute("create table A (ID int); create table B (ID int)");
    }
    finally {
      c.close();
    }
    final AtomicInteger reads = new AtomicInteger();
    Notification notification = refresh(new LocalDataSource("ds", "org.h2.Driver", url, "sa", "") {
      public Connection getConnection() throws SQLException {
        // Counts the connections opened. One read means the metadata is fetched through a single
        // connection.
        reads.incrementAndGet();
        return super.getConnection();
      }
    }, true);
    assertEquals(1, reads.get());
    assertEquals("ds", notification.getTitle());
    assertTrue(notification.getContent(), notification.getContent().matches("\\d+ tables available \\(\\d+ s\\)"));
    // The count is only a lower bound, since it may include tables beyond A and B.
    assertTrue(Integer.parseInt(notification.getContent().split(" ")[0]) >= 2);
  }

  @Test
  public void wrongUrlGivesTheError() throws Exception {
    // IFEXISTS=TRUE makes H2 refuse to create the missing database, so the connection fails and
    // the refresh is rejected.
    Notification notification = refresh(new LocalDataSource("ds", "org.h2.Driver", "jdbc:h2:/no/such/dir/db;IFEXISTS=TRUE", "sa", ""), false);
    assertTrue(notification.getContent(), notification.getContent().contains("not found"));
  }

  @Test
  public void longMessagesAreCutWithALink() {
    String text = "x".repeat(300);
    // A 300-character text is cut to its first 120 characters plus a "more" link. Text of exactly
    // 120 characters has no second part.
    assertEquals(text.substring(0, 120) + " ... <a href=\"more\">more</a>", DataSourceUiUtil.truncatePopupMessageIfNeeded(text, "t", null).first);
    assertNull(DataSourceUiUtil.truncatePopupMessageIfNeeded(text.substring(0, 120), "t", null).second);
  }

  @Test
  public void vendorsLoadFromTheBundledFile() {
    // The first vendor in the bundled file is H2, with its driver class and an in-memory URL
    // template.
    List<DataSourceUiUtil.VendorInfo> vendors = DataSourceUiUtil.loadVendorsInfo();
    assertEquals("H2", vendors.get(0).name);
    assertEquals("org.h2.Driver", vendors.get(0).driverClasses.get(0));
    assertEquals("jdbc:h2:mem:database", vendors.get(0).jdbcUrlTemplates.get(0));
  }
}
