/*
 * A table's primary key in the tree; it keeps the index behavior and differs only in element type
 * and icon.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import org.jetbrains.annotations.NotNull;

import javax.swing.Icon;

public class DbDatabasePrimaryKeyImpl extends DbDatabaseTableKeyImpl {
  public DbDatabasePrimaryKeyImpl(DbTableElement table, DatabaseTableKeyInfo info) {
    super(table, info);
  }

  @NotNull
  public DbElementType getType() {
    return DbElementType.PRIMARY_KEY;
  }

  public Icon getIcon() {
    return DatabaseIcons.COL_PK_ICON;
  }
}
