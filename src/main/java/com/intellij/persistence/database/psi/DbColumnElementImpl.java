/*
 * Presents one table column in the database element tree, wrapping a DatabaseColumnInfo to which
 * almost every property getter delegates. It has no children and reports its table as parent. Its
 * quick documentation is HTML made of the column's remarks, its coloured definition, and then the
 * primary key, foreign keys and indices of that table that include the column. The static getIcon
 * chooses among twelve icons by key kind, nullability and index membership, and getWeight ranks
 * primary columns before foreign ones before plain ones.
 */
package com.intellij.persistence.database.psi;

import com.intellij.javaee.dataSource.DatabaseTableKey;
import com.intellij.openapi.editor.SyntaxHighlighterColors;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.psi.PsiElement;

import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbColumnElementImpl extends DbElementImpl implements DbColumnElement {
  private final DbTableElement myParent;
  private final DatabaseColumnInfo myFieldData;

  public DbColumnElementImpl(DbTableElement parent, DatabaseColumnInfo fieldData) {
    super(parent.getContainingFile());
    myParent = parent;
    myFieldData = fieldData;
  }

  @NotNull
  public List<? extends DbElement> getDbChildren() {
    return Collections.emptyList();
  }

  @NotNull
  public DbElementType getType() {
    return DbElementType.COLUMN;
  }

  /**
   * Both DdlBuilder.Colored instances write into the same builder returned by the superclass, so
   * text appears in call order. The remarks come first as an SQL line comment, then the pre block
   * holds the column definition and each matching key on its own line.
   */
  public StringBuilder getDocumentation() {
    final StringBuilder sb = super.getDocumentation();
    final DdlBuilder builder = new DdlBuilder.Colored(sb);
    DdlBuilder.Colored colored = new DdlBuilder.Colored(sb);
    final String remarks = getRemarks();
    if (StringUtil.isNotEmpty(remarks)) {
      colored.plain("<br>").plain("-- " + remarks, SyntaxHighlighterColors.LINE_COMMENT);
    }
    sb.append("<br><code><pre>");
    colored.element(this);

    final DbTableKey primaryKey = myParent.getPrimaryKey();
    // A key is listed when containsColumn finds this column's name among the key's column names. A
    // table without a primary key skips this block.
    if (primaryKey != null && DatabaseTableKey.containsColumn(getName(), primaryKey.getColumnNames())) {
      builder.newLine();
      builder.key(primaryKey);
    }
    for (DbForeignKey key : myParent.getForeignKeys()) {
      if (DatabaseTableKey.containsColumn(getName(), key.getColumnNames())) {
        builder.newLine();
        builder.foreignKey(key);
      }
    }
    for (DbTableKey key : myParent.getIndices()) {
      if (DatabaseTableKey.containsColumn(getName(), key.getColumnNames())) {
        builder.newLine();
        builder.key(key);
      }
    }

    sb.append("</pre></code><br>");
    return sb;
  }

  public DbTableElement getDbParent() {
    return myParent;
  }

  public String getName() {
    return myFieldData.getName();
  }

  public @Nullable Icon getIcon() {
    return getIcon(myFieldData);
  }

  /**
   * A column info that is also an invalid PSI element gets the plain column icon, and none of its
   * other flags are read.
   */
  public static Icon getIcon(@NotNull final DatabaseColumnInfo columnInfo) {
    if (columnInfo instanceof PsiElement && !((PsiElement)columnInfo).isValid()) {
      return DatabaseIcons.COL_ICON;
    }
    // Pinned means NOT NULL. Primary is checked before foreign, so a column that is both gets a
    // primary-key icon; for example, a non-nullable, indexed primary column gives
    // COL_PK_PIN_INDEX_ICON.
    final boolean pinned = !columnInfo.isNullable();
    final boolean index = isInIndex(columnInfo);
    if (columnInfo.isPrimary()) {
      if (pinned) {
        return index ? DatabaseIcons.COL_PK_PIN_INDEX_ICON : DatabaseIcons.COL_PK_PIN_ICON;
      }
      else {
        return index ? DatabaseIcons.COL_PK_INDEX_ICON : DatabaseIcons.COL_PK_ICON;
      }
    }
    else if (columnInfo.isForeign()) {
      if (pinned) {
        return index ? DatabaseIcons.COL_FK_PIN_INDEX_ICON : DatabaseIcons.COL_FK_PIN_ICON;
      }
      else {
        return index ? DatabaseIcons.COL_FK_INDEX_ICON : DatabaseIcons.COL_FK_ICON;
      }
    }
    else {
      if (pinned) {
        return index ? DatabaseIcons.COL_PIN_INDEX_ICON : DatabaseIcons.COL_PIN_ICON;
      }
      else {
        return index ? DatabaseIcons.COL_INDEX_ICON : DatabaseIcons.COL_ICON;
      }
    }
  }

  /**
   * Index membership comes from the column info's own table, not from the parent element, and with
   * no table the column counts as unindexed. Primary keys are not consulted here.
   */
  private static boolean isInIndex(final DatabaseColumnInfo columnInfo) {
    final DatabaseTableLongInfo table = columnInfo.getTable();
    if (table == null) return false;
    for (DatabaseTableKeyInfo key : table.getIndices()) {
      if (DatabaseTableKey.containsColumn(columnInfo.getName(), key.getColumnNames())) return true;
    }
    return false;
  }

  /**
   * Returns the same element as getDbParent.
   */
  public DbTableElement getTable() {
    return myParent;
  }

  public String getSqlType() {
    return myFieldData.getSqlType();
  }

  public int getJdbcType() {
    return myFieldData.getJdbcType();
  }

  public boolean isPrimary() {
    return myFieldData.isPrimary();
  }

  public boolean isForeign() {
    return myFieldData.isForeign();
  }

  public boolean isNullable() {
    return myFieldData.isNullable();
  }

  public boolean isAutoIncrement() {
    return myFieldData.isAutoIncrement();
  }

  public boolean isInsertable() {
    return myFieldData.isInsertable();
  }

  public boolean isUpdatable() {
    return myFieldData.isUpdatable();
  }

  public String getRemarks() {
    return myFieldData.getRemarks();
  }

  public int getLength() {
    return myFieldData.getLength();
  }

  public int getPrecision() {
    return myFieldData.getPrecision();
  }

  public String getDefault() {
    return myFieldData.getDefault();
  }

  public DatabaseColumnInfo getDelegate() {
    return myFieldData;
  }

  /**
   * Key columns get smaller values: 10 for primary, 20 for foreign, 30 otherwise. As in getIcon,
   * primary wins when both flags are set.
   */
  public int getWeight() {
    if (myFieldData.isPrimary()) {
      return 10;
    }
    else if (myFieldData.isForeign()) {
      return 20;
    }
    else {
      return 30;
    }
  }
}
