/*
 * Models a schema under a catalog and exposes its tables, modules and procedures as children.
 * Tables and modules are picked out of the data source's full lists by parent on first request and
 * then kept for the life of this element.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.DatabaseIcons;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbSchemaElementImpl extends DbGroupElementImpl implements DbSchemaElement {
  private final DbCatalogElement myParent;
  private final String mySchemaName;
  private List<DbTableElement> myTables;
  private List<DbModuleElement> myModules;

  protected DbSchemaElementImpl(final DbCatalogElement parent, final String schemaName) {
    // The schema shares the containing file of its catalog.
    super(parent.getContainingFile());
    myParent = parent;
    mySchemaName = schemaName;
  }

  @NotNull
  public List<? extends DbElement> getDbChildren() {
    // Children come in a fixed order: tables, then modules, then procedures.
    return ContainerUtil.concat(getTables(), getModules(), getProcedures());
  }

  @NotNull
  public DbElementType getType() {
    return DbElementType.SCHEMA;
  }

  public DbCatalogElement getDbParent() {
    return myParent;
  }

  public String getName() {
    return mySchemaName;
  }

  public List<DbTableElement> getTables() {
    // checkValid runs on every call, but nothing in this class resets the cached list, so a list
    // built once is returned from then on; Arrays.asList yields a fixed-size list.
    checkValid();
    if (myTables == null) {
      myTables = Arrays.asList(DbDataSourceElementImpl.getAllElementsWithParent(getDataSource().getTables(), this, DbTableElement.class));
    }
    return myTables;
  }

  public List<DbModuleElement> getModules() {
    checkValid();
    if (myModules == null) {
      // Built the same way as the tables: the data source's modules are kept only when their
      // parent is this schema.
      myModules = Arrays.asList(DbDataSourceElementImpl.getAllElementsWithParent(getDataSource().getModules(), this, DbModuleElement.class));
    }
    return myModules;
  }

  @Nullable
  public Icon getIcon() {
    return DatabaseIcons.SCHEMA_ICON;
  }
}
