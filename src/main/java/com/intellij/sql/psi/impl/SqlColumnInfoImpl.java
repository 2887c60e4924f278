/*
 * Adapts one column of a computed table type into a read-only column description. Name and type
 * come from the SqlTableType.Column. The owning table supplies schema and catalog, and also the
 * parent and file when it is a PSI element. It reports no keys, no length or precision, is
 * nullable, and is neither insertable nor updatable.
 */
package com.intellij.sql.psi.impl;

import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.util.IncorrectOperationException;

/** A column of a table computed from SQL (a view's query): name and type from the query's select list. */
public class SqlColumnInfoImpl extends UserDataHolderBase implements DatabaseColumnInfo, PsiNamedElement {
  private final DatabaseTableLongInfo myTable;
  private final SqlTableType.Column myColumn;

  public SqlColumnInfoImpl(DatabaseTableLongInfo table, SqlTableType.Column column) {
    myTable = table;
    myColumn = column;
  }

  /** The element the column comes from (a select item, an alias, a column definition ...). */
  public Object getSource() {
    return myColumn.getElement();
  }

  public String getName() {
    return myColumn.getName();
  }

  public PsiElement setName(String name) throws IncorrectOperationException {
    // Renaming always fails with IncorrectOperationException.
    throw new IncorrectOperationException("A computed column has no name of its own to change");
  }

  public PsiElement getParent() {
    // A table that is not a PSI element gives no parent, and therefore no containing file.
    return myTable instanceof PsiElement ? (PsiElement)myTable : null;
  }

  public PsiFile getContainingFile() {
    PsiElement parent = getParent();
    return parent == null ? null : parent.getContainingFile();
  }

  public String getText() {
    return getName();
  }

  public DatabaseTableLongInfo getTable() {
    return myTable;
  }

  public String getSqlType() {
    // The type's name, e.g. VARCHAR, or UNKNOWN when the column type is not known. For such a type
    // the JDBC code below is Types.OTHER.
    return myColumn.getType().toString();
  }

  public int getJdbcType() {
    return myColumn.getType().getJdbcType();
  }

  public int getLength() {
    return 0;
  }

  public int getPrecision() {
    return 0;
  }

  public boolean isPrimary() {
    return false;
  }

  public boolean isForeign() {
    return false;
  }

  public boolean isNullable() {
    return true;
  }

  public boolean isAutoIncrement() {
    return false;
  }

  public boolean isInsertable() {
    return false;
  }

  public boolean isUpdatable() {
    return false;
  }

  public String getRemarks() {
    return "";
  }

  public String getDefault() {
    return null;
  }

  public String getSchema() {
    // The table must be non-null here, although getParent tolerates a table that is not a PSI
    // element.
    return myTable.getSchema();
  }

  public String getCatalog() {
    return myTable.getCatalog();
  }

  public String toString() {
    return getName() + " " + getSqlType();
  }
}
