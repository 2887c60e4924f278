package com.intellij.sql.database;

import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbPsiFacadeImpl;
import com.intellij.persistence.database.psi.DbPsiManagerSpi;
import com.intellij.sql.SqlMessages;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The project's DDL data sources in the database tree. Adding and editing go through
 * SqlDataSourcePropertiesDialog; every change clears the facade's caches.
 */
public class SqlDataSourceManager implements DbPsiManagerSpi {
  private final DbPsiFacade myFacade;
  private final Map<SqlDataSource, DbDataSourceElement> myElements = new LinkedHashMap<SqlDataSource, DbDataSourceElement>();

  public SqlDataSourceManager(DbPsiFacade facade) {
    myFacade = facade;
  }

  public synchronized List<DbDataSourceElement> getDataSources() {
    return new ArrayList<DbDataSourceElement>(myElements.values());
  }

  /** A new DDL data source (a copy of the selected one's files and parent, if any); null when the dialog is cancelled. */
  @Nullable
  public DbDataSourceElement addDataSource(@Nullable DbDataSourceElement selectedElement) {
    SqlDataSource dataSource = new SqlDataSource(myFacade.getProject(), SqlMessages.message("default.ddl.datasource.name"));
    if (selectedElement != null && selectedElement.getDelegate() instanceof SqlDataSource) {
      SqlDataSource selected = (SqlDataSource)selectedElement.getDelegate();
      dataSource.setName(selected.getName());
      dataSource.setParent(selected.getParentDataSource());
      dataSource.setUrls(selected.getUrls());
    }
    return SqlDataSourcePropertiesDialog.showPropertiesDialog(dataSource, myFacade.getProject(), true) ? addDataSource(dataSource) : null;
  }

  /** Puts the data source in the tree (as the dialog confirmed it) and returns its element. */
  public DbDataSourceElement addDataSource(SqlDataSource dataSource) {
    synchronized (this) {
      myElements.put(dataSource, ((DbPsiFacadeImpl)myFacade).createDataSourceWrapperElement(dataSource, this));
    }
    myFacade.clearCaches();
    return myFacade.findDataSource(dataSource.getUniqueId());
  }

  public void editDataSource(DbDataSourceElement element) {
    if (SqlDataSourcePropertiesDialog.showPropertiesDialog((SqlDataSource)element.getDelegate(), myFacade.getProject(), false)) {
      myFacade.clearCaches();
    }
  }

  public void removeDataSource(DbDataSourceElement element) {
    synchronized (this) {
      myElements.remove(element.getDelegate());
    }
    myFacade.clearCaches();
  }

  public synchronized boolean isDataSourceElementValid(@NotNull DbDataSourceElement dataSource) {
    return myElements.containsKey(dataSource.getDelegate());
  }

  /** DDL files carry no database product, so no dialect is known. */
  @Nullable
  public DatabaseDialect getDatabaseDialect(@NotNull DbDataSourceElement dataSource) {
    return null;
  }
}
