/*
 * Keeps the project's data sources and tells listeners of additions, removals and changes through
 * an event dispatcher, while a separate map ties a data source to a run configuration name. The
 * list is copy-on-write, so readers iterate over a snapshot without locking, whereas the name map
 * is guarded by the object's monitor in its two accessors.
 */
package com.intellij.j2ee.openapi.impl;

import com.intellij.j2ee.openapi.ex.DataSourceManagerEx;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceListener;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.util.EventDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The project's data sources, with the run configuration each one belongs to (if any). */
public class DataSourceManagerImpl extends DataSourceManagerEx {
  /**
   * Adding does not check for duplicates; adding the same data source twice stores it twice and
   * fires dataSourceAdded twice.
   */
  private final List<DataSource> myDataSources = new CopyOnWriteArrayList<DataSource>();
  private final Map<DataSource, String> myRunConfigurationNames = new HashMap<DataSource, String>();
  private final EventDispatcher<DataSourceListener> myDispatcher = EventDispatcher.create(DataSourceListener.class);

  public DataSourceManagerImpl(Project project) {
  }

  public List<DataSource> getDataSources() {
    // Callers get their own copy, so changing it leaves the manager's list as it is.
    return new ArrayList<DataSource>(myDataSources);
  }

  public void addDataSourceListener(DataSourceListener listener, Disposable parentDisposable) {
    myDispatcher.addListener(listener, parentDisposable);
  }

  public DataSource getDataSourceByName(String name) {
    for (DataSource dataSource : myDataSources) {
      if (dataSource.getName().equals(name)) return dataSource;
    }
    return null;
  }

  public void addDataSource(DataSource dataSource) {
    myDataSources.add(dataSource);
    myDispatcher.getMulticaster().dataSourceAdded(dataSource);
  }

  public void removeDataSource(DataSource dataSource) {
    // Removing one that isn't there fires no event; only the first equal entry is removed.
    if (myDataSources.remove(dataSource)) myDispatcher.getMulticaster().dataSourceRemoved(dataSource);
  }

  public void updateDataSource(DataSource dataSource) {
    myDispatcher.getMulticaster().dataSourceChanged(dataSource);
  }

  public synchronized String getRunConfigurationName(DataSource dataSource) {
    return myRunConfigurationNames.get(dataSource);
  }

  /** A null name unties the data source from any run configuration. */
  public synchronized void setRunConfigurationName(DataSource dataSource, String name) {
    if (name == null) myRunConfigurationNames.remove(dataSource); else myRunConfigurationNames.put(dataSource, name);
  }
}
