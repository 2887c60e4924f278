package com.intellij.persistence.database;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbProjectElement;

import java.util.ArrayList;
import java.util.List;

public class DbUtil {
  private DbUtil() {
  }

  /**
   * The dotted names from below the data source down to the element, empty names left out
   * ("CAT.PUBLIC.BOOKS"); a data source gives its own name, no element an empty string.
   */
  public static String getQualifiedName(DbElement element) {
    // A data source gives its own name, as is, even when empty.
    if (element instanceof DbDataSourceElement) return element.getName();
    final StringBuilder sb = new StringBuilder();
    // Walks upward and stops before the data source or project, so neither name appears.
    for (DbElement e = element; e != null && !(e instanceof DbDataSourceElement) && !(e instanceof DbProjectElement); e = e.getDbParent()) {
      final String name = e.getName();
      // An unnamed level is skipped entirely, leaving no empty part between dots.
      if (name == null || name.length() == 0) continue;
      // Each name goes in front: column ID, then table BOOKS, then schema PUBLIC gives
      // "PUBLIC.BOOKS.ID".
      sb.insert(0, sb.length() == 0 ? name : name + ".");
    }
    return sb.toString();
  }

  /** The table's column of that name; case matters only in a case-sensitive table. */
  public static DatabaseColumnInfo findColumn(DatabaseTableLongInfo table, String name) {
    // Only a DbElement can report case sensitivity. Any other table compares ignoring case.
    final boolean caseSensitive = table instanceof DbElement && ((DbElement)table).isCaseSensitive();
    for (DatabaseColumnInfo column : table.getColumns()) {
      // The first match wins. No match gives null.
      if (caseSensitive ? column.getName().equals(name) : column.getName().equalsIgnoreCase(name)) return column;
    }
    return null;
  }

  public static List<String> getExistingDataSourceNames(Project project) {
    final List<String> names = new ArrayList<String>();
    for (DataSource dataSource : DataSourceManager.getInstance(project).getDataSources()) {
      names.add(dataSource.getName());
    }
    return names;
  }

  /** "CATALOG.SCHEMA.NAME" of a table or other element, empty parts left out. */
  public static String getElementQualifiedName(DatabaseElementInfo element) {
    final StringBuilder sb = new StringBuilder();
    // Always catalog, schema, name: a null catalog, schema PUBLIC and table BOOKS give
    // "PUBLIC.BOOKS".
    for (String part : new String[]{element.getCatalog(), element.getSchema(), element.getName()}) {
      if (part == null || part.length() == 0) continue;
      if (sb.length() > 0) sb.append('.');
      sb.append(part);
    }
    return sb.toString();
  }
}
