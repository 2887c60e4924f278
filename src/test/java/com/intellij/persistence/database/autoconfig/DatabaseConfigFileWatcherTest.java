/*
 * Tests how detected database settings turn into project data sources. Watcher replaces the
 * detection step: answer queues DataSourceInfo values, and createDataSources hands every queued
 * one to the base class with no source element. isRelevantFile rejects every file, so the tests
 * drive updates only through doUpdate on a module. Before the tests, a copy of the H2 driver jar
 * is placed in a temporary drivers folder under the jar name the driver mapping gives, so H2
 * counts as downloaded while the other drivers used here do not.
 */
package com.intellij.persistence.database.autoconfig;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.notification.Notification;
import com.intellij.notification.Notifications;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.util.Pair;
import com.intellij.persistence.DataSourceInfoProvider.DataSourceInfo;
import com.intellij.persistence.database.autoconfig.ui.MissingDriversNotification;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import static org.junit.Assert.*;

public class DatabaseConfigFileWatcherTest {
  private static class Watcher extends DatabaseConfigFileWatcher {
    /**
     * Infos offered on the next doUpdate; a test clears and refills this list between updates.
     */
    final List<DataSourceInfo> myInfos = new ArrayList<DataSourceInfo>();

    Watcher(ProjectImpl project) {
      super(project, "test");
    }

    void answer(String name, String driver, String url) {
      // Each info carries exactly one driver, one URL, the user name sa and an empty password.
      DataSourceInfo info = new DataSourceInfo(name);
      info.getDriverVariants().add(driver);
      info.getUrlVariants().add(url);
      info.getUserNameVariants().add("sa");
      info.getPasswordVariants().add("");
      myInfos.add(info);
    }

    protected void createDataSources(Module module, ArrayList<Pair<PsiElement, DataSourceInfo>> infos) {
      // Every queued info is offered with a null PSI element because no config file is involved.
      for (DataSourceInfo info : myInfos) infos.add(Pair.<PsiElement, DataSourceInfo>create(null, info));
    }

    protected String getNotificationId() {
      return "test";
    }

    public String getNotificationTitle() {
      return "Data sources found";
    }

    public String getNotificationMessage() {
      return "Drivers missing for";
    }

    protected boolean isRelevantFile(PsiFile file) {
      // Returns false for every file, which keeps doUpdate as the only trigger the tests use.
      return false;
    }
  }

  @BeforeClass
  public static void downloadedH2() throws Exception {
    System.setProperty("java.awt.headless", "true");
    File dir = Files.createTempDirectory("drivers").toFile();
    // Points jdbc.drivers.dir at the temporary folder before any watcher is created.
    System.setProperty("jdbc.drivers.dir", dir.getPath());
    // Finds the jar the H2 driver class was loaded from through its code source.
    File jar = new File(org.h2.Driver.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    // Copies it under the file name the mapping gives for org.h2.Driver, so the driver is found
    // under that name.
    Files.copy(jar.toPath(), new File(dir, JdbcDriversMappings.getMappingByDriver("org.h2.Driver").getJarName()).toPath());
  }

  private static List<String> tableNames(ProjectImpl project) {
    List<String> names = new ArrayList<String>();
    // Tables of the project's first data source; each test project here has a single one.
    for (DbTableElement table : DbPsiFacade.getInstance(project).getDataSources()[0].getTables()) names.add(table.getName());
    return names;
  }

  @Test
  public void detectedDataSourceIsAddedThenUpdatedInPlaceWithTheNewDatabasesTables() {
    ProjectImpl project = new ProjectImpl("test");
    Watcher watcher = new Watcher(project);
    Module module = ModuleManager.getInstance(project).newModule("m");
    watcher.answer("h2", "org.h2.Driver", "jdbc:h2:mem:one");
    // The first update adds one local data source with the detected URL, a unique id and the
    // copied H2 jar on its classpath.
    watcher.doUpdate(module);
    List<DataSource> sources = DataSourceManager.getInstance(project).getDataSources();
    assertEquals(1, sources.size());
    LocalDataSource source = (LocalDataSource)sources.get(0);
    assertEquals("jdbc:h2:mem:one", source.getUrl());
    assertNotNull(source.getUniqueId());
    assertTrue(source.getClasspathElements().get(0).getClassesRootUrls().get(0).endsWith("h2-2.2.224.jar"));
    // Database one has no BOOKS table yet.
    assertFalse(tableNames(project).contains("BOOKS"));

    watcher.myInfos.clear();
    // H2 runs the INIT SQL on connect, so database two gets a BOOKS table.
    String url = "jdbc:h2:mem:two;INIT=create table if not exists BOOKS (ID int)";
    watcher.answer("h2", "org.h2.Driver", url);
    // A config file that names no user or password updates the source all the same.
    watcher.myInfos.get(0).getUserNameVariants().clear();
    watcher.myInfos.get(0).getPasswordVariants().clear();
    // The second info keeps the same name and driver but has a new URL and no credentials.
    watcher.doUpdate(module);
    // The list still holds the same source object, updated in place rather than replaced, and its
    // tables now come from database two.
    assertEquals(Collections.singletonList(source), DataSourceManager.getInstance(project).getDataSources());
    assertEquals(url, source.getUrl());
    assertTrue(tableNames(project).contains("BOOKS"));
  }

  @Test
  public void driversNotDownloadedAreReportedOnlyWhenKnown() {
    ProjectImpl project = new ProjectImpl("test");
    Watcher watcher = new Watcher(project);
    // The first driver has no mapping at all; the PostgreSQL one is mapped but its jar is not in
    // the drivers folder.
    watcher.answer("unknown", "com.example.NoSuchDriver", "jdbc:none:x");
    watcher.answer("pg", "org.postgresql.Driver", "jdbc:postgresql://localhost/x");
    final List<Notification> posted = new ArrayList<Notification>();
    // Collects only the missing-driver notifications posted during the update.
    Notifications.Bus.subscribe(new Notifications() {
      public void notify(Notification notification) {
        if (notification instanceof MissingDriversNotification) posted.add(notification);
      }
    });
    watcher.doUpdate(ModuleManager.getInstance(project).newModule("m"));
    // A detected source is not added while its driver is unavailable.
    assertTrue(DataSourceManager.getInstance(project).getDataSources().isEmpty());
    // Only the driver with a known mapping is reported, under the key pg, which is the detected
    // source's name.
    assertEquals(Collections.singleton("pg"), ((MissingDriversNotification)posted.get(0)).getArtifacts().keySet());
  }
}
