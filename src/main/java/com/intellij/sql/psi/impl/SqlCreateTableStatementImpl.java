/*
 * Presents a CREATE TABLE statement as a table description. Its columns are the column definition
 * children. Its primary key, foreign keys and named UNIQUE constraints all come from one scan of
 * table-level and column-level constraint nodes, picked by the suffix of the node type name. The
 * references inside each constraint are sorted by the target type of their reference node type:
 * constraint name, referenced table, or column. Schema and catalog come from the name element, and
 * the table reports no data source.
 */
package com.intellij.sql.psi.impl;

import com.intellij.javaee.dataSource.DatabaseTableKey;
import com.intellij.lang.ASTNode;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.TableType;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import com.intellij.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import javax.swing.Icon;

/** CREATE TABLE: a table whose columns are its column definitions. */
public class SqlCreateTableStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateStatement, DatabaseTableLongInfo {
  public SqlCreateTableStatementImpl(ASTNode node) {
    super(node);
  }

  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    // SqlReferenceElementType derives TABLE from this name: "SQL_TABLE_REFERENCE" loses "SQL_" and
    // then "_REFERENCE", leaving "TABLE".
    return SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
  }

  public List<? extends DatabaseColumnInfo> getColumns() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, SqlColumnDefinitionImpl.class);
  }

  public TableType getTableType() {
    return TableType.TABLE;
  }

  public String getRemarks() {
    return "";
  }

  public DatabaseTableKeyInfo getPrimaryKey() {
    List<DatabaseTableKeyInfo> keys = getKeys("_PRIMARY_KEY_DEFINITION");
    // Only the first primary key constraint found is used; with none the result is null.
    return keys.isEmpty() ? null : keys.get(0);
  }

  public List<? extends DatabaseForeignKeyInfo> getForeignKeys() {
    List<DatabaseForeignKeyInfo> result = new ArrayList<DatabaseForeignKeyInfo>();
    for (DatabaseTableKeyInfo key : getKeys("_FOREIGN_KEY_DEFINITION")) result.add((DatabaseForeignKeyInfo)key);
    return result;
  }

  /** The UNIQUE constraints that have a name (the database names the others itself). */
  public List<? extends DatabaseTableKeyInfo> getIndices() {
    List<DatabaseTableKeyInfo> result = new ArrayList<DatabaseTableKeyInfo>();
    for (DatabaseTableKeyInfo key : getKeys("_UNIQUE_CONSTRAINT_DEFINITION")) if (key.getName() != null) result.add(key);
    return result;
  }

  /**
   * The constraints of the table and of its columns whose node type ends with the suffix, as keys named by their
   * CONSTRAINT name: the columns are the column constrained, or those listed before REFERENCES; a foreign key's
   * referenced columns are those listed after it, or the referenced table's primary key.
   */
  private List<DatabaseTableKeyInfo> getKeys(String suffix) {
    List<DatabaseTableKeyInfo> result = new ArrayList<DatabaseTableKeyInfo>();
    for (PsiElement child : getChildren()) {
      // For a column definition, its children are scanned as column-level constraints. Any other
      // child is itself tested as a table-level constraint.
      for (PsiElement constraint : child instanceof SqlColumnDefinitionImpl ? child.getChildren() : new PsiElement[]{child}) {
        if (!constraint.getNode().getElementType().toString().endsWith(suffix)) continue;
        List<SqlReferenceExpression> references = new ArrayList<SqlReferenceExpression>();
        collectReferences(constraint, references);
        String name = null;
        SqlReferenceExpression refTable = null;
        List<String> columns = new ArrayList<String>();
        List<String> refColumns = new ArrayList<String>();
        // Text order matters: a COLUMN reference before the TABLE reference is a constrained
        // column, and one after it is a referenced column. For example, FOREIGN KEY (dept_id)
        // REFERENCES dept (id) gives columns [dept_id] and refColumns [id].
        for (SqlReferenceExpression reference : references) {
          DbElementType target = reference.getReferenceElementType().getTargetType();
          if (target == DbElementType.CONSTRAINT) name = reference.getName();
          else if (target == DbElementType.TABLE) refTable = reference;
          else if (target == DbElementType.COLUMN) (refTable == null ? columns : refColumns).add(reference.getName());
        }
        // A column-level constraint always applies to its own column, replacing any columns
        // collected from its text.
        if (child instanceof SqlColumnDefinitionImpl) columns = Collections.singletonList(((SqlColumnDefinitionImpl)child).getName());
        // Without a referenced table, the constraint becomes a plain key of this table rather than
        // a foreign key.
        result.add(refTable == null ? new DatabaseTableKey(this, name, ArrayUtil.toStringArray(columns), true)
                                    : createForeignKey(name, columns, refTable, refColumns));
      }
    }
    return result;
  }

  private DatabaseTableKeyInfo createForeignKey(String name, List<String> columns, SqlReferenceExpression refTable,
                                                List<String> refColumns) {
    // The referenced table is resolved once, here. If it does not resolve to a table description,
    // getRefTable returns null and no primary key can supply the referenced columns.
    PsiElement target = refTable.resolve();
    final DatabaseTableLongInfo table = target instanceof DatabaseTableLongInfo ? (DatabaseTableLongInfo)target : null;
    // For example, REFERENCES dept with no column list takes the columns of dept's primary key.
    if (refColumns.isEmpty() && table != null && table.getPrimaryKey() != null) {
      refColumns = Arrays.asList(table.getPrimaryKey().getColumnNames());
    }
    return new DatabaseTableKey.Foreign(this, name, ArrayUtil.toStringArray(columns), null, null, refTable.getName(),
                                        ArrayUtil.toStringArray(refColumns)) {
      public DatabaseTableLongInfo getRefTable() {
        return table;
      }
    };
  }

  /** The references in the element, outermost first in text order. */
  private static void collectReferences(PsiElement element, List<SqlReferenceExpression> result) {
    // Recursion stops at a reference, so references nested inside a reference are not collected
    // separately.
    for (PsiElement child : element.getChildren()) {
      if (child instanceof SqlReferenceExpression) result.add((SqlReferenceExpression)child);
      else collectReferences(child, result);
    }
  }

  public String getSchema() {
    return SqlImplUtil.getSchemaName(getNameElement());
  }

  public String getCatalog() {
    return SqlImplUtil.getCatalogName(getNameElement());
  }

  /** A table the file defines is no table of a connected data source. */
  public DataSourceInfo getDataSource() {
    return null;
  }

  public Icon getIcon() {
    return DatabaseIcons.TABLE_ICON;
  }
}
