package com.intellij.sql.database;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbPsiFacadeImpl;
import com.intellij.persistence.database.psi.DbPsiManagerSpi;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiTreeChangeAdapter;
import com.intellij.psi.PsiTreeChangeEvent;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.SqlDialectMappings;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The project's DDL data sources in the database tree. Adding and editing go through
 * SqlDataSourcePropertiesDialog; every change, and every change of a data source's file, clears the facade's caches.
 */
public class SqlDataSourceManager implements DbPsiManagerSpi {
  private final DbPsiFacade myFacade;
  /**
   * Insertion order gives getDataSources its order. The keys are SqlDataSource instances, which do
   * not override equals. Guarded by this.
   */
  private final Map<SqlDataSource, DbDataSourceElement> myElements = new LinkedHashMap<SqlDataSource, DbDataSourceElement>();

  public SqlDataSourceManager(DbPsiFacade facade) {
    myFacade = facade;
    // a data source's objects are read again from its files' PSI when one of them changes
    PsiManager.getInstance(facade.getProject()).addPsiTreeChangeListener(new PsiTreeChangeAdapter() {
      public void childrenChanged(PsiTreeChangeEvent event) {
        // Events without a file are ignored.
        VirtualFile file = event.getFile() == null ? null : event.getFile().getVirtualFile();
        if (file == null) return;
        for (DbDataSourceElement element : getDataSources()) {
          // Matched by URL string. A file listed by several data sources clears each of them, and
          // the facade is cleared once per match.
          if (Arrays.asList(((SqlDataSource)element.getDelegate()).getUrls()).contains(file.getUrl())) {
            element.clearCaches();
            myFacade.clearCaches();
          }
        }
      }
    }, facade.getProject());
  }

  /**
   * A copy, so callers iterate without holding the lock.
   */
  public synchronized List<DbDataSourceElement> getDataSources() {
    return new ArrayList<DbDataSourceElement>(myElements.values());
  }

  /** A new DDL data source (a copy of the selected one's files and parent, if any); null when the dialog is cancelled. */
  @Nullable
  public DbDataSourceElement addDataSource(@Nullable DbDataSourceElement selectedElement) {
    // The default name applies only when no SqlDataSource is selected. A copy keeps the name,
    // parent and files, but gets a new id.
    SqlDataSource dataSource = new SqlDataSource(myFacade.getProject(), SqlMessages.message("default.ddl.datasource.name"));
    if (selectedElement != null && selectedElement.getDelegate() instanceof SqlDataSource) {
      SqlDataSource selected = (SqlDataSource)selectedElement.getDelegate();
      dataSource.setName(selected.getName());
      // The parent goes through the tree lookup, so a parent that is gone leaves the copy without
      // one.
      dataSource.setParent(selected.getParentDataSource());
      dataSource.setUrls(selected.getUrls());
    }
    // Nothing is added when the dialog is cancelled.
    return SqlDataSourcePropertiesDialog.showPropertiesDialog(dataSource, myFacade.getProject(), true) ? addDataSource(dataSource) : null;
  }

  /** Puts the data source in the tree (as the dialog confirmed it) and returns its element. */
  public DbDataSourceElement addDataSource(SqlDataSource dataSource) {
    // Only the map change is locked; the caches are cleared and the lookup is done outside the
    // lock.
    synchronized (this) {
      myElements.put(dataSource, ((DbPsiFacadeImpl)myFacade).createDataSourceWrapperElement(dataSource, this));
    }
    // Cleared before the lookup, so the element returned is the one the facade finds under the new
    // id.
    myFacade.clearCaches();
    return myFacade.findDataSource(dataSource.getUniqueId());
  }

  public void editDataSource(DbDataSourceElement element) {
    // The dialog edits the data source in place. Caches are cleared only when it is confirmed.
    if (SqlDataSourcePropertiesDialog.showPropertiesDialog((SqlDataSource)element.getDelegate(), myFacade.getProject(), false)) {
      element.clearCaches();
      myFacade.clearCaches();
    }
  }

  public void removeDataSource(DbDataSourceElement element) {
    synchronized (this) {
      // An element not in the map changes nothing here, but the caches are still cleared.
      myElements.remove(element.getDelegate());
    }
    myFacade.clearCaches();
  }

  public synchronized boolean isDataSourceElementValid(@NotNull DbDataSourceElement dataSource) {
    // Valid only while its delegate is in the map; after removeDataSource it stays invalid.
    return myElements.containsKey(dataSource.getDelegate());
  }

  /** The database dialect of the SQL dialect its first file that has one is mapped to; null when none has. */
  @Nullable
  public DatabaseDialect getDatabaseDialect(@NotNull DbDataSourceElement dataSource) {
    // The delegate must be a SqlDataSource, or this cast throws.
    for (String url : ((SqlDataSource)dataSource.getDelegate()).getUrls()) {
      VirtualFile file = VirtualFileManager.getInstance().findFileByUrl(url);
      DatabaseDialect dialect =
        file == null ? null : DbImplUtil.guessDatabaseDialect(SqlDialectMappings.getInstance(myFacade.getProject()).getMapping(file));
      if (dialect != null) return dialect;
    }
    return null;
  }
}
