/*
 * Turns DataSourceInfo descriptions into LocalDataSource entries held by the project's data source
 * manager. convertToLocalDataSource builds an entry from the first variant of each field and from
 * the first driver-jar entry. createAndAddDataSource uses that entry, adds downloaded driver jars
 * when no jars were named, then initializes and registers it. updateDataSources reconciles
 * existing entries by name and returns the infos that must still be created, which callers then
 * pass to createAndAddDataSource.
 */
package com.intellij.persistence.database.autoconfig;

import com.intellij.j2ee.openapi.impl.DataSourceManagerImpl;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.persistence.DataSourceInfoProvider;
import com.intellij.persistence.database.view.DatabaseView;
import com.intellij.psi.PsiElement;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.classpath.SimpleClasspathElementFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class DataSourceUtil {
  /**
   * Holds only static helpers, so instances are never needed.
   */
  private DataSourceUtil() {
  }

  public static LocalDataSource createAndAddDataSource(final Project project, final DataSourceInfoProvider.DataSourceInfo info) {
    // Takes the first driver variant, falling back to "" like convertToLocalDataSource does.
    String driver = ContainerUtil.getFirstItem(info.getDriverVariants(), "");
    final LocalDataSource newSource = convertToLocalDataSource(info);
    // An explicit jar list from the info wins; the downloaded jars for the driver are used only
    // when conversion produced no classpath elements.
    if (newSource.getClasspathElements().isEmpty()) {
      newSource.getClasspathElements().addAll(SimpleClasspathElementFactory.createElements(DownloadedDriversHolder.getInstance().getDownloaded(driver)));
    }
    // Called once the classpath is complete, just before the source is handed to the manager.
    newSource.init();
    ((DataSourceManagerImpl)DataSourceManager.getInstance(project)).addDataSource(newSource);
    DatabaseView.getDatabaseToolWindow(project);
    return newSource;
  }

  /**
   * Looks each info up by name; the PsiElement half of each pair is ignored. Infos come back in a
   * Set, so duplicates that compare equal are reported once.
   */
  public static Set<DataSourceInfoProvider.DataSourceInfo> updateDataSources(final Project project, ArrayList<Pair<PsiElement, DataSourceInfoProvider.DataSourceInfo>> sources) {
    final DataSourceManagerImpl manager = (DataSourceManagerImpl)DataSourceManager.getInstance(project);

    final Set<DataSourceInfoProvider.DataSourceInfo> missing = new HashSet<DataSourceInfoProvider.DataSourceInfo>();
    for (Pair<PsiElement, DataSourceInfoProvider.DataSourceInfo> pair : sources) {
      final DataSourceInfoProvider.DataSourceInfo info = pair.second;
      final LocalDataSource source = (LocalDataSource)manager.getDataSourceByName(info.getName());
      if (source != null) {
        // An existing source is kept only if it has a classpath and the same driver class as the
        // info's first driver variant; then only URL, user and password are overwritten. For
        // example, a stored "a.Driver" against a new first variant "b.Driver" is removed and
        // reported, so the caller recreates it.
        if (!source.getClasspathElements().isEmpty() && source.getDriverClass().equals(ContainerUtil.getFirstItem(info.getDriverVariants(), ""))) {
          source.setUrl(ContainerUtil.getFirstItem(info.getUrlVariants(), ""));
          source.setUsername(ContainerUtil.getFirstItem(info.getUserNameVariants(), ""));
          source.setPassword(ContainerUtil.getFirstItem(info.getPasswordVariants(), ""));
          manager.updateDataSource(source);
        }
        else {
          manager.removeDataSource(source);
          missing.add(info);
        }
      } else {
        // No source of that name exists yet, so the info is reported for creation.
        missing.add(info);
      }
    }
    return missing;
  }

  /**
   * Any field with no variants becomes an empty string rather than null.
   */
  public static LocalDataSource convertToLocalDataSource(DataSourceInfoProvider.DataSourceInfo info) {
    LocalDataSource dataSource = new LocalDataSource(info.getName(), ContainerUtil.getFirstItem(info.getDriverVariants(), ""),
                                                     ContainerUtil.getFirstItem(info.getUrlVariants(), ""),
                                                     ContainerUtil.getFirstItem(info.getUserNameVariants(), ""),
                                                     ContainerUtil.getFirstItem(info.getPasswordVariants(), ""));
    // Only the first jar variant is read, and it may hold several paths joined by
    // File.pathSeparator: on Unix "a.jar:b.jar" gives two paths, each turned into a URL. A null
    // leaves the classpath empty.
    String classPath = ContainerUtil.getFirstItem(info.getDriverJarsVariants());
    if (classPath != null) {
      for (String path: classPath.split(File.pathSeparator)) {
        dataSource.getClasspathElements().addAll(SimpleClasspathElementFactory.createElements(VfsUtil.pathToUrl(path)));
      }
    }
    return dataSource;
  }
}
