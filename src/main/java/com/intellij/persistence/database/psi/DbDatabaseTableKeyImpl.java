/*
 * Wraps a table key's info as a leaf node under its table, forwarding name, column names, column
 * count and uniqueness to that info. Columns are looked up on the table by name when asked for.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import org.jetbrains.annotations.NotNull;

import javax.swing.Icon;
import java.util.Collections;
import java.util.List;

/** An index of a table (and the base of its primary and foreign keys); columns are the table's column elements. */
public class DbDatabaseTableKeyImpl extends DbElementImpl implements DbTableKey {
  private final DbTableElement myTable;
  private final DatabaseTableKeyInfo myInfo;

  public DbDatabaseTableKeyImpl(DbTableElement table, DatabaseTableKeyInfo info) {
    // Takes the table's containing file, so the key lives in the same file as its table.
    super(table.getContainingFile());
    myTable = table;
    myInfo = info;
  }

  public String getName() {
    return myInfo.getName();
  }

  public DatabaseTableKeyInfo getDelegate() {
    return myInfo;
  }

  @NotNull
  public DbElementType getType() {
    return DbElementType.INDEX;
  }

  public DbTableElement getDbParent() {
    return myTable;
  }

  public DbTableElement getTable() {
    return myTable;
  }

  @NotNull
  public List<? extends DbElement> getDbChildren() {
    return Collections.emptyList();
  }

  public String[] getColumnNames() {
    return myInfo.getColumnNames();
  }

  public int getColumnCount() {
    return myInfo.getColumnCount();
  }

  public DbColumnElement getColumn(int i) {
    // Maps position i to a name from the info, then asks the table for that column. i must lie
    // within getColumnNames, and the result is whatever findColumn gives for that name.
    return myTable.findColumn(getColumnNames()[i]);
  }

  public boolean isUnique() {
    return myInfo.isUnique();
  }

  public Icon getIcon() {
    return DatabaseIcons.INDEX_ICON;
  }
}
