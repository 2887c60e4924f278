/*
 * Keeps a project's data sources in step with configuration found in files that a subclass marks
 * as relevant, module by module. Once the project is initialized and indexing is done, it
 * registers a PSI listener and scans every module. After that, changes to relevant files are
 * queued per module and run after a quiet period. Each run asks the subclass to fill a list of
 * infos and reconciles it through DataSourceUtil. Sources whose drivers are already downloaded are
 * created at once, and the others are gathered into one MissingDriversNotification, which absorbs
 * the entries of the previous, still open notification.
 */
package com.intellij.persistence.database.autoconfig;

import com.intellij.javaee.module.view.dataSource.DataSourceUiUtil;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.notification.Notifications;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ProjectComponent;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupManager;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Pair;
import com.intellij.persistence.DataSourceInfoProvider.DataSourceInfo;
import com.intellij.persistence.database.autoconfig.ui.MissingDriversNotification;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiTreeChangeAdapter;
import com.intellij.psi.PsiTreeChangeEvent;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.update.MergingUpdateQueue;
import com.intellij.util.ui.update.Update;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public abstract class DatabaseConfigFileWatcher implements ProjectComponent {
  protected final Project myProject;
  private final MergingUpdateQueue myQueue;
  /**
   * The most recent notification; its artifacts carry over into the next one, and it is expired
   * when the component is disposed.
   */
  private MissingDriversNotification myNotification;

  public DatabaseConfigFileWatcher(final Project project, String queueName) {
    myProject = project;
    // Merges updates over 3000 ms. Restarting the timer on each add means a burst of edits runs
    // once, 3 seconds after the last edit, not every 3 seconds.
    myQueue = new MergingUpdateQueue(queueName, 3000, true, null);
    myQueue.setRestartTimerOnAdd(true);
  }

  @Override
  public void initComponent() {
  }

  @Override
  public void disposeComponent() {
    if (myNotification != null) {
      myNotification.expire();
    }
  }

  private void start() {
    // The listener is registered with the project as its parent disposable, and each kind of child
    // change takes the same route to update(PsiFile).
    PsiManager.getInstance(myProject).addPsiTreeChangeListener(new PsiTreeChangeAdapter() {
      public void childAdded(PsiTreeChangeEvent event) {
        update(event);
      }

      public void childRemoved(PsiTreeChangeEvent event) {
        update(event);
      }

      public void childReplaced(PsiTreeChangeEvent event) {
        update(event);
      }

      public void childMoved(PsiTreeChangeEvent event) {
        update(event);
      }

      public void childrenChanged(PsiTreeChangeEvent event) {
        update(event);
      }
    }, myProject);
  }

  private void update(PsiTreeChangeEvent event) {
    PsiFile file = getFile(event);
    update(file);
  }

  protected abstract void createDataSources(Module module, ArrayList<Pair<PsiElement, DataSourceInfo>> infos);
  protected abstract String getNotificationId();

  public abstract String getNotificationTitle();

  public abstract String getNotificationMessage();

  @Nullable
  private static PsiFile getFile(PsiTreeChangeEvent event) {
    PsiFile file = event.getFile();
    PsiElement child = event.getChild();
    if (file == null && child instanceof PsiFile) {
      file = (PsiFile)child;
    }
    return file;
  }

  private void update(final PsiFile file) {
    if (file == null || !isRelevantFile(file)){
      return;
    }
    // The file is the update's identity, which canEat reads back to compare modules.
    myQueue.queue(new Update(file) {
      public void run() {
        // The update runs after the merge delay, by which time the project may have been closed.
        if (file.getProject().isDisposed()) {
          return;
        }
        doUpdate(ModuleUtil.findModuleForPsiElement(file));
      }

      // A queued update swallows another only for the same module, as doUpdate scans the whole module.
      public boolean canEat(final Update update) {
        return ModuleUtil.findModuleForPsiElement(file) == ModuleUtil.findModuleForPsiElement((PsiElement)update.getIdentity());
      }
    });
  }

  @Override
  public void projectOpened() {
    // No watching or scanning happens in a headless environment.
    if (ApplicationManager.getApplication().isHeadlessEnvironment()) {
      return;
    }

    // The callbacks are nested in order: project initialized, then indexes ready, then the event
    // thread. The listener starts before the first full scan, so edits made during the scan are
    // still queued.
    StartupManager.getInstance(myProject).runWhenProjectIsInitialized(new Runnable() {
      public void run() {
        DumbService.getInstance(myProject).runWhenSmart(new Runnable() {
          public void run() {
            ApplicationManager.getApplication().invokeLater(new Runnable() {
              public void run() {
                if (myProject.isDisposed()) return;
                start();

                for (final Module module : ModuleManager.getInstance(myProject).getModules()) {
                  doUpdate(module);
                }

              }
            }
            );
          }
        });
      }
    }
    );
  }

  @Override
  public void projectClosed() {
  }

  protected abstract boolean isRelevantFile(PsiFile file);

  protected void doUpdate(final Module module){
    // A file outside every module yields a null module here, and such an update does nothing.
    if (module == null || module.isDisposed()) {
      return;
    }

    final ArrayList<Pair<PsiElement, DataSourceInfo>> infos = new ArrayList<Pair<PsiElement, DataSourceInfo>>();

    // The subclass appends its infos to the list; an empty list means the module has nothing to
    // configure.
    createDataSources(module, infos);

    if (infos.isEmpty()) {
      return;
    }

    // Stale sources of the same name have already been removed by this call; what comes back still
    // has to be created.
    final Set<DataSourceInfo> dataSourceInfoSet = DataSourceUtil.updateDataSources(myProject, infos);
    if (dataSourceInfoSet.isEmpty()) {
      return;
    }

    final Map<String, DataSourceInfo> artifacts = new HashMap<String, DataSourceInfo>();
    // Entries from the open notification are kept, keyed by data source name, so a later info with
    // the same name replaces the earlier one.
    if (myNotification != null && !myNotification.isExpired()) {
      artifacts.putAll(myNotification.getArtifacts());
      myNotification.expire();
    }

    final Set<LocalDataSource> added = new HashSet<LocalDataSource>();

    for (DataSourceInfo info : dataSourceInfoSet) {
      final String driver = ContainerUtil.getFirstItem(info.getDriverVariants(), "");
      // An info whose driver is not downloaded is listed only if a JDBC mapping exists for that
      // driver class; otherwise it is skipped.
      if (!DownloadedDriversHolder.getInstance().isDownloaded(driver)) {
        final JdbcDriversMappings.JdbcMapping mapping = JdbcDriversMappings.getMappingByDriver(driver);
        if (mapping != null) {
          artifacts.put(info.getName(), info);
        }
      }
      else {
        added.add(DataSourceUtil.createAndAddDataSource(myProject, info));
      }
    }

    // Created sources are refreshed only when no drivers are outstanding.
    if (artifacts.isEmpty()) {
      refreshTablesInBackground(module.getProject(), added);
    }

    // The new notification replaces the one expired above, so the next run can take over its
    // artifacts.
    myNotification = new MissingDriversNotification(myProject, artifacts, getNotificationId(), getNotificationTitle(),
                                                    getNotificationMessage());
    Notifications.Bus.notify(myNotification, myProject);
  }

  /**
   * Issues one refresh call for each data source created in this run.
   */
  private static void refreshTablesInBackground(final Project project, final Set<LocalDataSource> added){
    for (final LocalDataSource localDataSource: added) {
      DataSourceUiUtil.refreshDatasource(project, localDataSource, true, Condition.TRUE);
    }
  }
}
