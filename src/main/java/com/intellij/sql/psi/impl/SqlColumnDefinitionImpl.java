/*
 * Describes a CREATE TABLE column to the database model. Type facts come from its type element.
 * Key, nullability and auto-increment facts come from searching the column's own text for
 * constraint words, and from the enclosing table's primary and foreign keys when the parent is a
 * table. Schema and catalog are the parent table's.
 */
package com.intellij.sql.psi.impl;

import com.intellij.javaee.dataSource.DatabaseTableKey;
import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlTypeElement;

import java.util.Collections;

/** A column of a CREATE TABLE: its name (a plain identifier), its type element and its constraints. */
public class SqlColumnDefinitionImpl extends SqlVariableDefinitionImpl implements DatabaseColumnInfo {
  public SqlColumnDefinitionImpl(ASTNode node) {
    super(node);
  }

  public SqlNameElement getNameElement() {
    return findChildByClass(SqlNameElement.class);
  }

  public DbElementType getDefinitionType() {
    return DbElementType.COLUMN;
  }

  /**
   * Only a parent that is itself a table description counts. Otherwise the table-based lookups
   * below see null and rely on the column's own text alone.
   */
  public DatabaseTableLongInfo getTable() {
    PsiElement parent = getParent();
    return parent instanceof DatabaseTableLongInfo ? (DatabaseTableLongInfo)parent : null;
  }

  public String getSqlType() {
    SqlTypeElement type = getTypeElement();
    return type == null ? null : type.getSqlType();
  }

  public int getJdbcType() {
    // Without a type element, the JDBC type, length and precision are all 0.
    SqlTypeElement type = getTypeElement();
    return type == null ? 0 : type.getJdbcType();
  }

  public int getLength() {
    SqlTypeElement type = getTypeElement();
    return type == null ? 0 : type.getLength();
  }

  public int getPrecision() {
    SqlTypeElement type = getTypeElement();
    return type == null ? 0 : type.getPrecision();
  }

  private boolean hasConstraint(String words) {
    // Joins the text of every child except the name and any DEFAULT clause, uppercases it and
    // collapses runs of whitespace, then looks for the words as a substring. So "not\n  null"
    // reads as NOT NULL. Leaving out the DEFAULT clause keeps the text of a default value from
    // counting as a constraint.
    StringBuilder text = new StringBuilder();
    for (ASTNode child : getNode().getChildren(null)) {
      if (child.getPsi() instanceof SqlNameElement || child.getElementType().toString().endsWith("_DEFAULT_CONSTRAINT_DEFINITION")) continue;
      text.append(child.getText()).append(' ');
    }
    return text.toString().toUpperCase().replaceAll("\\s+", " ").contains(words);
  }

  public boolean isPrimary() {
    DatabaseTableLongInfo table = getTable();
    return hasConstraint("PRIMARY KEY") || table != null && isInKey(table.getPrimaryKey());
  }

  public boolean isForeign() {
    if (hasConstraint("REFERENCES")) return true;
    DatabaseTableLongInfo table = getTable();
    for (DatabaseForeignKeyInfo key : table == null ? Collections.<DatabaseForeignKeyInfo>emptyList() : table.getForeignKeys()) {
      if (isInKey(key)) return true;
    }
    return false;
  }

  /** Whether the column is one of the key's (a constraint of the table, not of the column, names it there). */
  private boolean isInKey(DatabaseTableKeyInfo key) {
    return key != null && DatabaseTableKey.containsColumn(getName(), key.getColumnNames());
  }

  public boolean isNullable() {
    // A primary key column is never nullable, even without NOT NULL.
    return !hasConstraint("NOT NULL") && !isPrimary();
  }

  public boolean isAutoIncrement() {
    return hasConstraint("AUTO_INCREMENT") || hasConstraint("IDENTITY");
  }

  public boolean isInsertable() {
    return true;
  }

  public boolean isUpdatable() {
    return true;
  }

  public String getRemarks() {
    return "";
  }

  /** The expression of the DEFAULT clause as written; null without one. */
  public String getDefault() {
    for (PsiElement child : getChildren()) {
      // A DEFAULT clause is recognised by the suffix of its node type name, whatever its prefix.
      // Only the first such child is read.
      if (child.getNode().getElementType().toString().endsWith("_DEFAULT_CONSTRAINT_DEFINITION")) {
        PsiElement expression = PsiTreeUtil.getChildOfAnyType(child, SqlExpression.class);
        return expression == null ? null : expression.getText();
      }
    }
    return null;
  }

  public String getSchema() {
    DatabaseTableLongInfo table = getTable();
    return table == null ? null : table.getSchema();
  }

  public String getCatalog() {
    DatabaseTableLongInfo table = getTable();
    return table == null ? null : table.getCatalog();
  }
}
