/*
 * Wraps one data source's info as its node in the database tree and derives the catalog, schema,
 * table, package and procedure nodes from that info. The first list getter builds an Elements
 * snapshot under this object's lock. Every getter then reads that same snapshot until clearCaches
 * drops it. findTable and getAllElementsWithParent scan those lists linearly.
 */
package com.intellij.persistence.database.psi;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.NotNull;

import javax.swing.Icon;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A data source in the tree. Its catalogs, schemas, tables, packages and procedures are built at once
 * from the data source's tables and procedures; an unnamed catalog or schema becomes an element with
 * an empty name.
 */
public class DbDataSourceElementImpl extends DbElementImpl implements DbDataSourceElement {
  public static final DbElementType TYPE = DbElementType.DATASOURCE;

  private final DbProjectElement myParent;
  private final DataSourceInfo myInfo;
  private final DbPsiManagerSpi myManager;
  /**
   * Null before the first getter and after clearCaches. It is only touched inside synchronized
   * methods, so two threads asking at once still share one build.
   */
  private Elements myElements;

  public DbDataSourceElementImpl(PsiFile file, DbProjectElement parent, DataSourceInfo info, DbPsiManagerSpi manager) {
    super(file);
    myParent = parent;
    myInfo = info;
    myManager = manager;
  }

  public String getName() {
    return myInfo.getName();
  }

  public String getUniqueId() {
    return myInfo.getUniqueId();
  }

  public DataSourceInfo getDelegate() {
    return myInfo;
  }

  @NotNull
  public DbElementType getType() {
    return TYPE;
  }

  public DbProjectElement getDbParent() {
    return myParent;
  }

  @NotNull
  public DbDataSourceElement getDataSource() {
    return this;
  }

  public DbPsiManager getDbManager() {
    return myManager;
  }

  public Icon getIcon() {
    return DatabaseIcons.DB_ICON;
  }

  public boolean isValid() {
    // Needs both the base check and the manager's check, so the manager can retire this element on
    // its own.
    return super.isValid() && myManager.isDataSourceElementValid(this);
  }

  @NotNull
  public List<? extends DbElement> getDbChildren() {
    return getCatalogs();
  }

  public List<DbCatalogElement> getCatalogs() {
    return getElements().catalogs;
  }

  public List<DbSchemaElement> getSchemas() {
    return getElements().schemas;
  }

  public List<DbTableElement> getTables() {
    return getElements().tables;
  }

  public DbTableElement findTable(String name, String schema, String catalog) {
    for (DbTableElement table : getTables()) {
      // The name must match exactly, while schema and catalog compare with null read as "". So
      // findTable("T", null, "") finds a table whose schema is "" and whose catalog is null. The
      // first match in table order wins.
      if (table.getName().equals(name) && StringUtil.notNullize(table.getSchema()).equals(StringUtil.notNullize(schema)) &&
          StringUtil.notNullize(table.getCatalog()).equals(StringUtil.notNullize(catalog))) {
        return table;
      }
    }
    return null;
  }

  public List<DbModuleElement> getModules() {
    return getElements().modules;
  }

  public List<DbProcedureElement> getProcedures() {
    return getElements().procedures;
  }

  public synchronized void clearCaches() {
    // Lists already returned keep the old nodes. The next getter builds new node objects, so old
    // and new nodes are different instances.
    myElements = null;
  }

  private synchronized Elements getElements() {
    if (myElements == null) myElements = new Elements();
    return myElements;
  }

  /** The elements of the list whose database parent is the given element. */
  @SuppressWarnings("unchecked")
  public static <T> T[] getAllElementsWithParent(List<? extends DbElement> elements, DbElement parent, Class<T> aClass) {
    final List<T> result = new ArrayList<T>();
    for (DbElement element : elements) {
      // Tests parent.equals against each element's parent, so a null parent never matches. List
      // order is kept, and the cast throws ClassCastException for a match that is not of aClass.
      if (parent.equals(element.getDbParent())) result.add(aClass.cast(element));
    }
    // Array.newInstance gives a real array of aClass sized to the matches; for example, two
    // schemas under one catalog give a DbSchemaElement[2].
    return result.toArray((T[])Array.newInstance(aClass, result.size()));
  }

  private class Elements {
    /**
     * Insertion-ordered, so the catalogs list follows first sighting, with tables seen before
     * procedures.
     */
    final Map<String, DbCatalogElement> catalogMap = new LinkedHashMap<String, DbCatalogElement>();
    /**
     * Keyed by catalog, newline, schema, so one schema name in two catalogs stays apart; for
     * example, "" + "\n" + "APP" for schema APP with no catalog.
     */
    final Map<String, DbSchemaElement> schemaMap = new LinkedHashMap<String, DbSchemaElement>();
    final Map<String, DbModuleElement> moduleMap = new LinkedHashMap<String, DbModuleElement>();
    final List<DbCatalogElement> catalogs;
    final List<DbSchemaElement> schemas;
    final List<DbTableElement> tables = new ArrayList<DbTableElement>();
    final List<DbModuleElement> modules;
    final List<DbProcedureElement> procedures = new ArrayList<DbProcedureElement>();

    Elements() {
      for (DatabaseTableLongInfo table : myInfo.getTables()) {
        tables.add(new DbTableElementImpl(schema(table.getCatalog(), table.getSchema()), table));
      }
      for (DatabaseProcedureInfo procedure : myInfo.getProcedures()) {
        final DbSchemaElement schema = schema(procedure.getCatalog(), procedure.getSchema());
        DbGroupElement group = schema;
        // Unpackaged procedures hang straight under their schema. Packaged ones go under a package
        // node created for the first procedure with that catalog, schema and package, and later
        // matching procedures share it.
        if (procedure.getPackage() != null) {
          final String key = procedure.getCatalog() + "\n" + procedure.getSchema() + "\n" + procedure.getPackage();
          if (!moduleMap.containsKey(key)) moduleMap.put(key, new DbModuleElementImpl(schema, procedure.getPackage()));
          group = moduleMap.get(key);
        }
        procedures.add(new DbProcedureElementImpl(group, procedure));
      }
      // Copied only after both loops, so catalogs and schemas first seen through procedures are
      // included, after those from tables.
      catalogs = new ArrayList<DbCatalogElement>(catalogMap.values());
      schemas = new ArrayList<DbSchemaElement>(schemaMap.values());
      modules = new ArrayList<DbModuleElement>(moduleMap.values());
    }

    /**
     * Returns the one schema node for a catalog/schema pair, creating its catalog first so the
     * schema has a parent. (null, "APP") creates catalog "" and schema key "\nAPP", and a later
     * ("", "APP") reuses both.
     */
    private DbSchemaElement schema(String catalogName, String schemaName) {
      final String catalog = StringUtil.notNullize(catalogName);
      final String schema = StringUtil.notNullize(schemaName);
      if (!catalogMap.containsKey(catalog)) catalogMap.put(catalog, new DbCatalogElementImpl(DbDataSourceElementImpl.this, catalog));
      final String key = catalog + "\n" + schema;
      if (!schemaMap.containsKey(key)) schemaMap.put(key, new DbSchemaElementImpl(catalogMap.get(catalog), schema));
      return schemaMap.get(key);
    }
  }
}
