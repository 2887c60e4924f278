/*
 * Project service giving the tree's root node and its data sources. It finds a data source by id,
 * lists the managers that supply them, and lets listeners track changes, each tied to a
 * disposable.
 */
package com.intellij.persistence.database.psi;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ModificationTrackerListener;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The project's database tree: its data sources from every DbPsiManagerSpi.
 */
public abstract class DbPsiFacade {
  /**
   * Id under which the database tool window is looked up and registered.
   */
  public static final String DATABASE_TOOLWINDOW_ID = "Database";

  public static DbPsiFacade getInstance(Project project) {
    // One instance per project, taken from the project's service container.
    return ServiceManager.getService(project, DbPsiFacade.class);
  }

  public abstract Project getProject();

  @NotNull
  public abstract DbProjectElement getProjectElement();

  @NotNull
  public abstract DbDataSourceElement[] getDataSources();

  @Nullable
  public abstract DbDataSourceElement findDataSource(String id);

  public abstract DbPsiManagerSpi[] getDbManagers();

  public abstract void clearCaches();

  public abstract void addModificationTrackerListener(ModificationTrackerListener<DbPsiFacade> listener, Disposable disposable);
}
