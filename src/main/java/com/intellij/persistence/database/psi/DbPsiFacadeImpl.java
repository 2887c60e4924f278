/*
 * Project-level facade that collects data source elements from every registered DbPsiManagerSpi
 * extension and exposes them under one project element backed by an in-memory file. The managers
 * and data sources live in a State object that getState rebuilds lazily whenever the modification
 * counter has changed since the last rebuild. clearCaches bumps that counter, drops resolve
 * caches, restarts highlighting and schedules a delayed notification to modification listeners.
 * Rebuilds and clearCaches synchronize on the State object.
 */
package com.intellij.persistence.database.psi;

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.extapi.psi.LightPsiFileBase;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypes;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.ModificationTrackerListener;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.impl.source.LightPsiFileImpl;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.util.Alarm;
import com.intellij.util.EventDispatcher;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbPsiFacadeImpl extends DbPsiFacade {
  private final Project myProject;
  private final EventDispatcher<ModificationTrackerListener> myDispatcher = EventDispatcher.create(ModificationTrackerListener.class);
  private long myModificationCount;
  /**
   * Starts at -1 so that the first getState call, with the counter at 0, always triggers a build.
   */
  private long myLastSyncModificationCount = -1;
  private final DbProjectElement myProjectElement;
  private final State myState = new State();
  private final Alarm myAlarm;

  public DbPsiFacadeImpl(Project project, StartupManager manager) {
    myProject = project;
    // An empty light virtual file named DB_ELEMENTS hosts the project element and the fake
    // elements under it.
    final LightVirtualFile virtualFile = new LightVirtualFile("DB_ELEMENTS", FileTypes.PLAIN_TEXT, "", System.currentTimeMillis());
    final PsiFile file = new DbFile(myProject, virtualFile);
    myProjectElement = new DbProjectElementImpl(file);
    myAlarm = new Alarm(Alarm.ThreadToUse.SWING_THREAD, myProject);
  }

  public DbPsiManagerSpi[] getDbManagers() {
    // Returns a copy, so callers cannot reorder or replace entries in the cached manager array.
    return getState().managers.clone();
  }

  /**
   * Bumping the counter makes the next getState call rebuild both managers and data sources from
   * the extensions.
   */
  public void clearCaches() {
    synchronized (myState) {
      myModificationCount++;
      myState.dataSources = DbDataSourceElement.EMPTY_ARRAY;
    }
    PsiManager.getInstance(myProject).dropResolveCaches();
    DaemonCodeAnalyzer.getInstance(myProject).restart();
    // Cancelling before adding merges rapid calls into one listener notification, sent on the
    // Swing thread 300 ms after the last call.
    myAlarm.cancelAllRequests();
    myAlarm.addRequest(new Runnable() {
      public void run() {
        myDispatcher.getMulticaster().modificationCountChanged(DbPsiFacadeImpl.this);
        DaemonCodeAnalyzer.getInstance(myProject).restart();
      }
    }, 300);
  }

  public Project getProject() {
    return myProject;
  }

  @NotNull
  public DbProjectElement getProjectElement() {
    return myProjectElement;
  }

  @NotNull
  public DbDataSourceElement[] getDataSources() {
    final State state = getState();
    // Returns the cached array itself rather than a copy, unlike getDbManagers.
    return state.dataSources;
  }

  @Nullable
  public DbDataSourceElement findDataSource(String id) {
    final DbDataSourceElement[] dataSources = getDataSources();
    for (DbDataSourceElement dataSource : dataSources) {
      if (Comparing.equal(dataSource.getUniqueId(), id)) {
        return dataSource;
      }
    }
    return null;
  }

  public void addModificationTrackerListener(ModificationTrackerListener<DbPsiFacade> listener, Disposable disposable) {
    myDispatcher.addListener(listener, disposable);
  }

  public void removeModificationTrackerListener(ModificationTrackerListener<DbPsiFacade> listener) {
    myDispatcher.removeListener(listener);
  }

  public DbDataSourceElement createDataSourceWrapperElement(DataSourceInfo info, DbPsiManagerSpi manager) {
    return new DbDataSourceElementImpl(getProjectElement().getContainingFile(), getProjectElement(), info, manager);
  }

  public long getModificationCount() {
    return myModificationCount;
  }

  /**
   * Rebuilds only when the counter has moved. The default project gets no managers and no data
   * sources. Otherwise, managers come from the extension point, and their data sources are
   * concatenated in extension order. The same State instance is returned every time.
   */
  private State getState() {
    synchronized (myState) {
      if (myModificationCount == myLastSyncModificationCount) return myState;
      myLastSyncModificationCount = myModificationCount;

      if (myProject.isDefault()) {
        myState.managers = new DbPsiManagerSpi[0];
        myState.dataSources = DbDataSourceElement.EMPTY_ARRAY;
      }
      else {
        myState.managers = Extensions.getExtensions(DbPsiManagerSpi.EP_NAME, myProject);

        ArrayList<DbDataSourceElement> result = new ArrayList<DbDataSourceElement>();
        for (DbPsiManager manager : myState.managers) {
          result.addAll(manager.getDataSources());
        }
        myState.dataSources = result.toArray(new DbDataSourceElement[result.size()]);
      }
    }
    return myState;
  }

  /**
   * A minimal light file whose children are the current data sources. Its clearCaches does
   * nothing, and copyLight returns null.
   */
  private class DbFile extends LightPsiFileBase {
    public DbFile(Project project, LightVirtualFile virtualFile) {
      super(new SingleRootFileViewProvider(PsiManager.getInstance(project), virtualFile, false), StdFileTypes.PLAIN_TEXT.getLanguage());
    }

    public boolean isValid() {
      return super.isValid();
    }

    public void clearCaches() {

    }

    @NotNull
    public PsiElement[] getChildren() {
      return getDataSources();
    }

    public LightPsiFileImpl copyLight(final FileViewProvider viewProvider) {
      return null;
    }

    @NotNull
    public FileType getFileType() {
      return getVirtualFile().getFileType();
    }

    public VirtualFile getVirtualFile() {
      return getViewProvider().getVirtualFile();
    }
  }

  /**
   * Holds the cached managers and data sources; both start empty until the first rebuild.
   */
  private static class State {
    DbPsiManagerSpi[] managers = new DbPsiManagerSpi[0];
    DbDataSourceElement[] dataSources = DbDataSourceElement.EMPTY_ARRAY;
  }
}
