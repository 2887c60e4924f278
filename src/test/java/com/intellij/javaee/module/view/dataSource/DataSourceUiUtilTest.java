package com.intellij.javaee.module.view.dataSource;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Condition;
import org.junit.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.*;

public class DataSourceUiUtilTest {
  static {
    System.setProperty("java.awt.headless", "true");
  }

  private static Notification refresh(LocalDataSource dataSource) throws Exception {
    final List<Notification> posted = new CopyOnWriteArrayList<Notification>();
    Notifications subscriber = posted::add;
    Notifications.Bus.subscribe(subscriber);
    try {
      ActionCallback callback = DataSourceUiUtil.refreshDatasource(new ProjectImpl("test"), dataSource, Condition.TRUE);
      for (int i = 0; i < 500 && !callback.isProcessed(); i++) Thread.sleep(20);
      assertEquals(1, posted.size());
      assertEquals(posted.get(0).getType() == NotificationType.WARNING, callback.isRejected());
      return posted.get(0);
    }
    finally {
      Notifications.Bus.unsubscribe(subscriber);
    }
  }

  @Test
  public void refreshCountsTablesReadingTheMetadataOnce() throws Exception {
    String url = "jdbc:h2:mem:refresh;DB_CLOSE_DELAY=-1";
    try (Connection c = DriverManager.getConnection(url, "sa", "")) {
      c.createStatement().execute("create table A (ID int); create table B (ID int)");
    }
    final AtomicInteger reads = new AtomicInteger();
    Notification notification = refresh(new LocalDataSource("ds", "org.h2.Driver", url, "sa", "") {
      public Connection getConnection() throws SQLException {
        reads.incrementAndGet();
        return super.getConnection();
      }
    });
    assertEquals(1, reads.get());
    assertEquals("ds", notification.getTitle());
    assertTrue(notification.getContent(), notification.getContent().matches("\\d+ tables available \\(\\d+ s\\)"));
    assertTrue(Integer.parseInt(notification.getContent().split(" ")[0]) >= 2);
  }

  @Test
  public void wrongUrlGivesTheError() throws Exception {
    Notification notification = refresh(new LocalDataSource("ds", "org.h2.Driver", "jdbc:h2:/no/such/dir/db;IFEXISTS=TRUE", "sa", ""));
    assertEquals(NotificationType.WARNING, notification.getType());
    assertTrue(notification.getContent(), notification.getContent().contains("not found"));
  }

  @Test
  public void longMessagesAreCutWithALink() {
    String text = "x".repeat(300);
    assertEquals(text.substring(0, 120) + " ... <a href=\"more\">more</a>", DataSourceUiUtil.truncatePopupMessageIfNeeded(text, "t", null).first);
    assertNull(DataSourceUiUtil.truncatePopupMessageIfNeeded(text.substring(0, 120), "t", null).second);
  }

  @Test
  public void vendorsLoadFromTheBundledFile() {
    List<DataSourceUiUtil.VendorInfo> vendors = DataSourceUiUtil.loadVendorsInfo();
    assertEquals("H2", vendors.get(0).name);
    assertEquals("org.h2.Driver", vendors.get(0).driverClasses.get(0));
    assertEquals("jdbc:h2:mem:database", vendors.get(0).jdbcUrlTemplates.get(0));
  }
}
