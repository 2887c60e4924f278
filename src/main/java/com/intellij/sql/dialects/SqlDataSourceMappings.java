/*
 * Project service through which callers find the data sources a SQL file is bound to; getInstance
 * returns whatever implementation the project's service manager has registered.
 */
package com.intellij.sql.dialects;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.sql.psi.SqlFile;

import java.util.Collection;

/** Which data sources a SQL file is bound to. */
public abstract class SqlDataSourceMappings {
  public static SqlDataSourceMappings getInstance(Project project) {
    return ServiceManager.getService(project, SqlDataSourceMappings.class);
  }

  public abstract Collection<DbDataSourceElement> getDataSources(SqlFile file);
}
