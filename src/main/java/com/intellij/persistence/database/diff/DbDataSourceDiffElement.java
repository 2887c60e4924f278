package com.intellij.persistence.database.diff;

import com.intellij.ide.diff.DiffElement;
import com.intellij.ide.diff.DirDiffSettings;
import com.intellij.persistence.database.psi.DbCatalogElement;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.persistence.database.psi.DbTableElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Data source row: its children are the diff rows of the given root's children (the data source's catalogs).
 */
public class DbDataSourceDiffElement extends DbDiffElement<DbDataSourceElement> {
  private final DbElement myRoot;

  public DbDataSourceDiffElement(DbDataSourceElement element, DbElement root) {
    super(element);
    myRoot = root;
  }

  @Override
  public DiffElement[] getChildren() {
    // Takes its children from the root passed in, not from the data source element itself.
    return children(myRoot.getDbChildren(), getSettings());
  }

  /** Diff rows for the catalogs, schemas and tables among the elements, sharing the settings; other kinds are left out. */
  static DiffElement[] children(List<? extends DbElement> elements, DirDiffSettings settings) {
    List<DbDiffElement> result = new ArrayList<DbDiffElement>();
    for (DbElement element : elements) {
      // Any other kind of element maps to null and is skipped below.
      DbDiffElement child = element instanceof DbCatalogElement ? new DbCatalogDiffElement((DbCatalogElement)element) :
                            element instanceof DbSchemaElement ? new DbSchemaDiffElement((DbSchemaElement)element) :
                            element instanceof DbTableElement ? new DbTableDiffElement((DbTableElement)element, true) : null;
      if (child == null) continue;
      // Every child shares the parent's settings object, so the whole tree follows one
      // DirDiffSettings.
      child.setSettings(settings);
      result.add(child);
    }
    // Returns an empty array when no element is a catalog, schema or table.
    return result.toArray(new DiffElement[0]);
  }
}
