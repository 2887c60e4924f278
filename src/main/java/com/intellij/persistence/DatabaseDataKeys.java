/*
 * Declares two data keys through which UI context hands actions the database PSI facade and the
 * data source in context.
 */
package com.intellij.persistence;

import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;

public class DatabaseDataKeys {
  public static final DataKey<DbPsiFacade> DB_PSI_FACADE = DataKey.create("DB_PSI_FACADE");
  public static final DataKey<DbDataSourceElement> DATA_SOURCE_CONTEXT = DataKey.create("DATA_SOURCE_CONTEXT");
}
