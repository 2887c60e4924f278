/*
 * Keeps the project's data-source wrapper elements in a synchronized map, keyed by data source and
 * stored as user data on the facade's project element. The constructor fills the map from the data
 * source manager. It also registers a listener, tied to the project, that adds, removes or
 * refreshes entries and then clears the facade caches. Add requests go through a properties dialog
 * before reaching processAddOrRemove, and remove requests go there directly. processAddOrRemove
 * applies the change inside a write command and registers a global undoable action, so undo and
 * redo apply or reverse the same change. Edits go through the dialog and are passed to the data
 * source manager when confirmed.
 */
package com.intellij.persistence.database.psi;

import com.intellij.j2ee.openapi.ex.DataSourceManagerEx;
import com.intellij.j2ee.openapi.impl.DataSourceManagerImpl;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceListener;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.javaee.module.view.dataSource.DataSourcePropertiesDialog;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.command.undo.GlobalUndoableAction;
import com.intellij.openapi.command.undo.UndoManager;
import com.intellij.openapi.command.undo.UndoableAction;
import com.intellij.openapi.command.undo.UnexpectedUndoException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DatabaseConnectionInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.psi.PsiFile;
import com.intellij.util.Function;
import com.intellij.util.text.UniqueNameGenerator;

import gnu.trove.THashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DefaultDbPsiManager implements DbPsiManagerSpi {
  /**
   * The map lives on the project element rather than in a field, so it is reached through the
   * facade by both the static helpers and the listener.
   */
  private static final Key<Map<DataSource, DbDataSourceElement>> DS_MAP_KEY = Key.create("DATASOURCE_MAP_KEY");

  private final DbPsiFacade myDbFacade;

  private static Map<DataSource, DbDataSourceElement> getElementsMap(DbPsiFacade dbFacade) {
    return dbFacade.getProjectElement().getUserData(DS_MAP_KEY);
  }

  private static void initElementMap(DbPsiFacade dbFacade, DefaultDbPsiManager manager) {
    // Each call builds a new map and replaces the stored one, so earlier wrappers are discarded.
    final THashMap<DataSource, DbDataSourceElement> map = new THashMap<DataSource, DbDataSourceElement>();
    final DataSourceManager dataSourceManager = DataSourceManager.getInstance(dbFacade.getProject());
    for (DataSource dataSource : dataSourceManager.getDataSources()) {
      //noinspection unchecked
      map.put(dataSource, ((DbPsiFacadeImpl)dbFacade).createDataSourceWrapperElement(dataSource, manager));
    }
    dbFacade.getProjectElement().putUserData(DS_MAP_KEY, Collections.synchronizedMap(map));
  }

  public DefaultDbPsiManager(final DbPsiFacade dbFacade) {
    myDbFacade = dbFacade;
    // The map is filled before the listener is registered, so listener events always find a map.
    initialize();
  }

  private void initialize() {
    final DataSourceManager manager = DataSourceManager.getInstance(myDbFacade.getProject());
    initElementMap(myDbFacade, this);
    manager.addDataSourceListener(new DataSourceListener() {
      public void dataSourceAdded(@NotNull DataSource dataSource) {
        getElementsMap(myDbFacade).put(dataSource, ((DbPsiFacadeImpl) myDbFacade).createDataSourceWrapperElement(dataSource, DefaultDbPsiManager.this));
        myDbFacade.clearCaches();
      }

      public void dataSourceRemoved(@NotNull DataSource dataSource) {
        getElementsMap(myDbFacade).remove(dataSource);
        myDbFacade.clearCaches();
      }

      public void dataSourceChanged(DataSource dataSource) {
        if (dataSource == null) {
          // A null source means the whole set may have changed, so the map is rebuilt with new
          // wrappers for every data source.
          initElementMap(myDbFacade, DefaultDbPsiManager.this);
        }
        else {
          // For a single change, the existing wrapper keeps its identity and only its caches are
          // cleared. The changed source must already be a key in the map.
          getElementsMap(myDbFacade).get(dataSource).clearCaches();
        }
        myDbFacade.clearCaches();
      }
    }, myDbFacade.getProject());
  }

  public List<DbDataSourceElement> getDataSources() {
    // Returns a copy, so callers can hold or change the list without touching the map. Order
    // follows the hash map, not the manager's order.
    return new ArrayList<DbDataSourceElement>(getElementsMap(myDbFacade).values());
  }

  public void removeDataSource(final DbDataSourceElement dataSourceWrapper) {
    // Only wrappers around a DataSource can be removed; any other delegate is rejected.
    if (!(dataSourceWrapper.getDelegate() instanceof DataSource)) {
      throw new UnsupportedOperationException();
    }
    final DataSource source = (DataSource)dataSourceWrapper.getDelegate();
    processAddOrRemove(source, dataSourceWrapper.getContainingFile(), false);
  }

  public void editDataSource(final DbDataSourceElement element) {
    // Only local data sources can be edited. The manager is updated only when the dialog is
    // confirmed.
    if (!(element.getDelegate() instanceof LocalDataSource)) {
      throw new UnsupportedOperationException();
    }
    final LocalDataSource dataSource = (LocalDataSource)element.getDelegate();
    final DataSourcePropertiesDialog dialog = new DataSourcePropertiesDialog(dataSource, element.getProject(), false);
    dialog.show();
    if (dialog.isOK()) {
      DataSourceManagerEx.getInstanceEx(element.getProject()).updateDataSource(dataSource);
    }
  }

  public DbDataSourceElement addDataSource(final @Nullable DbDataSourceElement selectedElement) {
    // A null selection creates a blank data source; a local selection is used as a template to
    // copy.
    if (selectedElement != null && !(selectedElement.getDelegate() instanceof LocalDataSource)) {
      throw new UnsupportedOperationException();
    }
    final LocalDataSource localDataSource = selectedElement == null ? null : (LocalDataSource)selectedElement.getDelegate();
    LocalDataSource newDataSource = doAddDatasource(myDbFacade, localDataSource);
    // Returns null when the dialog was cancelled; otherwise the wrapper is looked up by the new
    // source's unique id.
    return newDataSource == null ? null : myDbFacade.findDataSource(newDataSource.getUniqueId());
  }

  public void tuneCreateDataSourceAction(Presentation presentation) {
    presentation.setIcon(DatabaseIcons.DB_ICON);
    presentation.setText(DatabaseMessages.message("action.text.create.jdbc.datasource"), true);
  }

  @Nullable
  private LocalDataSource doAddDatasource(final DbPsiFacade facade, final LocalDataSource selectedDataSource) {
    final Project project = facade.getProject();
    final String dsName;
    if (selectedDataSource != null && StringUtil.isNotEmpty(selectedDataSource.getName())) {
      // Strips a trailing bracketed counter so copies do not stack suffixes. For example, "Orders
      // [2]" matches with group 1 "Orders ", which trims to "Orders". A name like "a[b]" does not
      // match and is kept whole.
      Pattern pattern = Pattern.compile("([^\\[]*)(?:\\[\\d+])?");
      final Matcher matcher = pattern.matcher(selectedDataSource.getName());
      dsName = matcher.matches() ? matcher.group(1).trim() : selectedDataSource.getName();
    } else {
      dsName = DatabaseMessages.message("default.datasource.name");
    }

    final UniqueNameGenerator generator = new UniqueNameGenerator(DbUtil.getExistingDataSourceNames(project), Function.ID);
    // The base name is made unique against existing data source names, using the " [" and "]"
    // suffix form that the pattern above removes.
    final String name = generator.generateUniqueName(dsName, "", "", " [", "]");
    final DataSourceManagerImpl dataSourceManagerEx = (DataSourceManagerImpl)DataSourceManager.getInstance(project);
    final String runConfigurationName;
    final LocalDataSource newDataSource;
    if (selectedDataSource != null) {
      // The copy takes the generated name and inherits the template's run configuration name.
      newDataSource = selectedDataSource.copy(project, true);
      newDataSource.setName(name);
      runConfigurationName = dataSourceManagerEx.getRunConfigurationName(selectedDataSource);
    }
    else {
      // A blank source gets only the generated name and a placeholder URL; the user fills the rest
      // in the dialog.
      newDataSource = new LocalDataSource(name, "", "jdbc://", "", "");
      runConfigurationName = null;
    }
    newDataSource.init();
    // The run configuration name is set before the dialog opens, and cancelling clears it again.
    dataSourceManagerEx.setRunConfigurationName(newDataSource, runConfigurationName);
    final DataSourcePropertiesDialog dialog = new DataSourcePropertiesDialog(newDataSource, project, true);
    dialog.show();
    if (dialog.isOK()) {
      // The new source is registered through the undoable path, with the project element's file as
      // the undo context.
      processAddOrRemove(newDataSource, facade.getProjectElement().getContainingFile(), true);
      return newDataSource;
    }
    else {
      dataSourceManagerEx.setRunConfigurationName(newDataSource, null);
      return null;
    }
  }

  public void processAddOrRemove(final DataSource source, final PsiFile containingFile, final boolean add) {
    final DataSourceManagerEx managerEx = DataSourceManagerEx.getInstanceEx(containingFile.getProject());
    // The global undoable action is bound to the containing file's virtual file. undo reverses the
    // change and redo reapplies it.
    final UndoableAction action = new GlobalUndoableAction(new VirtualFile[]{containingFile.getVirtualFile()}) {
      public void undo() throws UnexpectedUndoException {
        if (add) {
          managerEx.removeDataSource(source);
        }
        else {
          managerEx.addDataSource(source);
        }
      }

      public void redo() throws UnexpectedUndoException {
        if (add) {
          managerEx.addDataSource(source);
        }
        else {
          managerEx.removeDataSource(source);
        }
      }
    };
    new WriteCommandAction(containingFile.getProject(), add?
                                                        DatabaseMessages.message("command.name.add.data.source") :
                                                        DatabaseMessages.message("command.name.remove.data.source")) {
      protected void run(Result result) throws Throwable {
        // The first application goes through redo, so doing and redoing run the same code, and
        // only then is the action recorded with the undo manager.
        action.redo();
        UndoManager.getInstance(containingFile.getProject()).undoableActionPerformed(action);
      }
    }.execute();
  }

  public boolean isDataSourceElementValid(@NotNull final DbDataSourceElement element) {
    // A wrapper is valid while its delegate is still a key in the map. The cast assumes the
    // delegate is a DataSource.
    return getElementsMap(myDbFacade).containsKey((DataSource)element.getDelegate());
  }

  public DatabaseDialect getDatabaseDialect(@NotNull DbDataSourceElement dataSourceElement) {
    final Object delegate = dataSourceElement.getDelegate();
    // Returns null when the delegate carries no connection info; otherwise the dialect is guessed
    // from that connection info.
    return delegate instanceof DatabaseConnectionInfo? DbImplUtil.guessDatabaseDialect((DatabaseConnectionInfo)delegate) : null;
  }
}
