/*
 * A table's foreign key in the tree: an index node whose info is foreign key info, from which the
 * referenced table name and columns are read.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import org.jetbrains.annotations.NotNull;

import javax.swing.Icon;

public class DbDatabaseForeignKeyImpl extends DbDatabaseTableKeyImpl implements DbForeignKey {
  public DbDatabaseForeignKeyImpl(DbTableElement table, DatabaseForeignKeyInfo info) {
    super(table, info);
  }

  public DatabaseForeignKeyInfo getDelegate() {
    // The cast holds because the only constructor accepts a DatabaseForeignKeyInfo.
    return (DatabaseForeignKeyInfo)super.getDelegate();
  }

  @NotNull
  public DbElementType getType() {
    return DbElementType.FOREIGN_KEY;
  }

  /** The table element of the referenced table in the same data source, or null when it is not loaded. */
  public DbTableElement getRefTable() {
    final DatabaseTableLongInfo refTable = getDelegate().getRefTable();
    for (DbTableElement table : getDataSource().getTables()) {
      // Matches by equality of table info against every table of this data source, not by name. It
      // gives null when the key has no referenced table info or no table here matches.
      if (refTable != null && refTable.equals(table.getDelegate())) return table;
    }
    return null;
  }

  public String getRefTableName() {
    return getDelegate().getRefTableName();
  }

  public String[] getRefColumnNames() {
    return getDelegate().getRefColumnNames();
  }

  public Icon getIcon() {
    return DatabaseIcons.COL_FK_ICON;
  }
}
