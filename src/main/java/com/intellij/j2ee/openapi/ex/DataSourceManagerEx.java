package com.intellij.j2ee.openapi.ex;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.openapi.project.Project;

/** The data source manager with the operations that change the set. */
public abstract class DataSourceManagerEx extends DataSourceManager {
  public static DataSourceManagerEx getInstanceEx(Project project) {
    // The cast holds only when the project's manager is a subclass of this one; otherwise it
    // throws ClassCastException.
    return (DataSourceManagerEx)getInstance(project);
  }

  public abstract void addDataSource(DataSource dataSource);

  public abstract void removeDataSource(DataSource dataSource);
}
