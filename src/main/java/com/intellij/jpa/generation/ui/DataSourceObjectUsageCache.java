/*
 * Fills a flag map on a pooled thread, one table at a time. Each table is searched in a read
 * action against the entities of every persistence unit of every persistence facet in the project.
 * The table's flag is then copied to each of its columns. Subclasses can supply a real progress
 * indicator and react to cacheUpdated, for instance to repaint a tree. Disposing the cache makes
 * the worker stop before the next table.
 */
package com.intellij.jpa.generation.ui;

import com.intellij.jpa.JpaMessages;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.persistence.model.PersistentEntity;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Whether the tables and columns of a data source are used by the project's persistence model
 * already: an entity of the same name in a module of the scope (LOCAL) or elsewhere (GLOBAL).
 * A column is used where its table is. Found in the background; PENDING until then.
 */
public class DataSourceObjectUsageCache implements Disposable {
  public enum UsageFlag {PENDING, NONE, LOCAL, GLOBAL}

  private final Project myProject;
  private final GlobalSearchScope myScope;
  /**
   * Keys are table and column objects. A concurrent map is used because the worker thread writes
   * while readers query. findUsage never returns null, which the map requires.
   */
  private final Map<Object, UsageFlag> myFlags = new ConcurrentHashMap<Object, UsageFlag>();
  /**
   * Volatile so the worker sees a dispose made on another thread. It is checked only between
   * tables, never inside one search.
   */
  private volatile boolean myDisposed;

  public DataSourceObjectUsageCache(Project project, GlobalSearchScope scope) {
    myProject = project;
    myScope = scope;
  }

  /**
   * Override to show progress or to allow cancelling. The default gives no feedback.
   */
  protected ProgressIndicator createProgressIndicator() {
    return new ProgressIndicator() {
    };
  }

  /** Told after each table is done, possibly from a background thread. */
  protected void cacheUpdated() {
  }

  public void prefetchUsages(final DbDataSourceElement dataSource) {
    final ProgressIndicator indicator = createProgressIndicator();
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      public void run() {
        indicator.start();
        try {
          // Reading the table list needs read access, so it is taken in a read action of its own
          // before the loop.
          final List<DbTableElement> tables = ApplicationManager.getApplication().runReadAction(new Computable<List<DbTableElement>>() {
            public List<DbTableElement> compute() {
              return dataSource.getTables();
            }
          });
          // Dispose or cancel ends the loop early, and tables not reached keep reporting PENDING.
          for (int i = 0; i < tables.size() && !myDisposed && !indicator.isCanceled(); i++) {
            final DbTableElement table = tables.get(i);
            ApplicationManager.getApplication().runReadAction(new Runnable() {
              public void run() {
                indicator.setText(JpaMessages.message("progress.text.searching.usages", table.getName()));
                final UsageFlag flag = findUsage(table);
                myFlags.put(table, flag);
                for (DatabaseColumnInfo column : table.getColumns()) myFlags.put(column, flag);
              }
            });
            // With 4 tables the fraction goes 0.25, 0.5, 0.75 and then 1.0.
            indicator.setFraction((i + 1.0) / tables.size());
            // Runs on the worker thread, outside the read action, after the table's and its
            // columns' flags are stored.
            cacheUpdated();
          }
        }
        finally {
          // Stopping in finally ends the indicator even when a search throws.
          indicator.stop();
        }
      }
    });
  }

  private UsageFlag findUsage(DatabaseTableLongInfo table) {
    final String tableName = normalize(table.getName());
    UsageFlag result = UsageFlag.NONE;
    for (PersistenceFacet facet : PersistenceFacet.getFacets(myProject)) {
      for (PersistencePackage unit : facet.getPersistenceUnits()) {
        for (PersistentEntity entity : unit.getEntities()) {
          // Names are compared after normalizing, so table "ORDER_ITEMS" matches entity
          // "OrderItems", since both become "orderitems".
          if (!tableName.equals(normalize(entity.getName().getValue()))) continue;
          // A match inside the scope ends the search at once. A match outside only records GLOBAL,
          // and the search goes on looking for a local one.
          if (myScope.isSearchInModuleContent(facet.getModule())) return UsageFlag.LOCAL;
          result = UsageFlag.GLOBAL;
        }
      }
    }
    return result;
  }

  private static String normalize(String name) {
    // Everything but ASCII letters and digits is dropped; for example, "Order_Line-2" becomes
    // "orderline2". A null name becomes empty.
    return name == null ? "" : name.replaceAll("[^A-Za-z0-9]", "").toLowerCase();
  }

  /** The flag of a table or column; PENDING until searched, null for anything else. */
  public UsageFlag getUsageFlag(Object element) {
    final UsageFlag flag = myFlags.get(element);
    if (flag != null) return flag;
    // An unsearched table or column reports PENDING, while any other object is not tracked.
    return element instanceof DatabaseTableLongInfo || element instanceof DatabaseColumnInfo ? UsageFlag.PENDING : null;
  }

  public void dispose() {
    // Only stops the worker; flags found so far remain readable.
    myDisposed = true;
  }
}
