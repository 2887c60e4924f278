/*
 * Gives each project one manager, obtained as a project service, that lists its data sources,
 * finds one by id and registers listeners for the lifetime of a parent disposable.
 */
package com.intellij.javaee.dataSource;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;

import java.util.List;

/** The project's data sources. */
public abstract class DataSourceManager {
  public static DataSourceManager getInstance(Project project) {
    return ServiceManager.getService(project, DataSourceManager.class);
  }

  public abstract List<DataSource> getDataSources();

  /**
   * Scans the sources in list order and returns the first whose id equals the given one, or null;
   * a null id matches nothing.
   */
  public DataSource getDataSourceByID(String id) {
    for (DataSource dataSource : getDataSources()) {
      if (dataSource.getUniqueId().equals(id)) return dataSource;
    }
    return null;
  }

  public abstract void addDataSourceListener(DataSourceListener listener, Disposable parentDisposable);

  /** Tells the listeners the data source changed; reads nothing. */
  public abstract void updateDataSource(DataSource dataSource);
}
