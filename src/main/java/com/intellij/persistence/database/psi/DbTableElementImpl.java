/*
 * Wraps one table's metadata record as a database PSI element and builds column, primary key,
 * foreign key and index wrappers on first request. Every caching getter first calls checkValid.
 * When the metadata record is itself a PSI element, checkValid compares its file's modification
 * stamp with the last stamp seen and drops all cached wrappers if the file has changed, so they
 * are rebuilt on the next access. The documentation joins the base text with the remarks and the
 * generated DDL. When a connection is possible, it also adds sample rows for data tables and the
 * definition for views.
 */
package com.intellij.persistence.database.psi;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.openapi.editor.SyntaxHighlighterColors;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.TableType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbTableElementImpl extends DbElementImpl implements DbTableElement {
  private final DbSchemaElement myParent;
  private final DatabaseTableLongInfo myTableData;
  private DbDatabaseTableKeyImpl myPrimaryKey;
  private List<DbColumnElementImpl> myColumns;
  private List<DbDatabaseForeignKeyImpl> myForeignKeys;
  private List<DbDatabaseTableKeyImpl> myIndices;
  /**
   * Last file stamp seen by checkValid. It starts at 0, so the first nonzero stamp triggers a
   * reset.
   */
  private long myModificationStamp;

  protected DbTableElementImpl(final DbSchemaElement parent, final DatabaseTableLongInfo tableData) {
    super(parent.getContainingFile());
    myParent = parent;
    myTableData = tableData;
  }

  protected void checkValid() {
    super.checkValid();
    final PsiFile file = myTableData instanceof PsiElement? ((PsiElement)myTableData).getContainingFile() : null;
    // Metadata that is not a PSI element gives stamp 0, which never exceeds the stored stamp, so
    // caches built from such metadata are never dropped.
    final long stamp = file == null? 0 : file.getModificationStamp();
    // Strict comparison: with a stored stamp of 0 and a file stamp of 5, the caches are cleared
    // and 5 is stored. A later call that still sees 5 keeps the caches.
    if (myModificationStamp < stamp) {
      myModificationStamp = stamp;
      myPrimaryKey = null;
      myColumns = null;
      myForeignKeys = null;
      myIndices = null;
    }
  }

  public boolean isCaseSensitive() {
    // Case sensitivity is known only when the data source wrapper delegates to a DataSource; any
    // other delegate counts as case-insensitive.
    final Object ds = getDataSource().getDelegate();
    if (ds instanceof DataSource) {
      return ((DataSource)ds).isCaseSensitive();
    }
    return false;
  }

  @NotNull
  public List<DbElement> getDbChildren() {
    // Only columns and indices count as children. The primary key and foreign keys are reached
    // through their own getters.
    final ArrayList<DbElement> result = new ArrayList<DbElement>();
    result.addAll(getColumns());
    result.addAll(getIndices());
    return result;
  }

  @NotNull
  public DbElementType getType() {
    return DbElementType.TABLE;
  }

  public DbSchemaElement getDbParent() {
    return myParent;
  }

  public String getName() {
    return myTableData.getName();
  }

  public String getSchema() {
    return myTableData.getSchema();
  }

  public String getCatalog() {
    return myTableData.getCatalog();
  }

  public String getTypeName() {
    return getTableType().getTitle();
  }

  @Nullable
  public Icon getIcon() {
    final TableType tableType = getTableType();
    // Views and system views share one icon, and so do indexes and system indexes. Every other
    // table type falls through to the table icon.
    if (tableType == TableType.VIEW || tableType == TableType.SYSTEM_VIEW) {
      return DatabaseIcons.VIEW_ICON;
    }
    if (tableType == TableType.SEQUENCE) {
      return DatabaseIcons.SEQUENCE_ICON;
    }
    if (tableType == TableType.INDEX || tableType == TableType.SYSTEM_INDEX) {
      return DatabaseIcons.INDEX_ICON;
    }

    return DatabaseIcons.TABLE_ICON;
  }

  @NotNull
  public TableType getTableType() {
    return myTableData.getTableType();
  }

  public String getRemarks() {
    return myTableData.getRemarks();
  }

  @NotNull
  public List<DbColumnElementImpl> getColumns() {
    checkValid();
    if (myColumns == null) {
      myColumns = ContainerUtil.map2List(myTableData.getColumns(), new Function<DatabaseColumnInfo, DbColumnElementImpl>() {
        public DbColumnElementImpl fun(final DatabaseColumnInfo databaseColumnInfo) {
          return new DbColumnElementImpl(DbTableElementImpl.this, databaseColumnInfo);
        }
      });
    }
    return myColumns;
  }

  public DbTableKey getPrimaryKey() {
    checkValid();
    // When the metadata has no primary key, the field stays null, so each call asks the metadata
    // again and returns null.
    if (myPrimaryKey == null) {
      final DatabaseTableKeyInfo pk = myTableData.getPrimaryKey();
      if (pk != null) {
        myPrimaryKey = new DbDatabasePrimaryKeyImpl(this, pk);
      }
    }
    return myPrimaryKey;
  }

  public DbColumnElement findColumn(final String colName) {
    // Lookup is left to DbUtil, and its result is cast to a column element.
    return (DbColumnElement)DbUtil.findColumn(this, colName);
  }

  @NotNull
  public List<DbDatabaseForeignKeyImpl> getForeignKeys() {
    checkValid();
    if (myForeignKeys == null) {
      myForeignKeys = ContainerUtil.map2List(
        myTableData.getForeignKeys(), new Function<DatabaseForeignKeyInfo, DbDatabaseForeignKeyImpl>() {
        public DbDatabaseForeignKeyImpl fun(final DatabaseForeignKeyInfo databaseForeignKeyInfo) {
          return new DbDatabaseForeignKeyImpl(DbTableElementImpl.this, databaseForeignKeyInfo);
        }
      });
    }
    return myForeignKeys;
  }

  @NotNull
  public List<DbDatabaseTableKeyImpl> getIndices() {
    checkValid();
    if (myIndices == null) {
      myIndices = ContainerUtil.map2List(myTableData.getIndices(), new Function<DatabaseTableKeyInfo, DbDatabaseTableKeyImpl>() {
        @SuppressWarnings("unchecked")
        public DbDatabaseTableKeyImpl fun(final DatabaseTableKeyInfo databaseTableKeyInfo) {
          return new DbDatabaseTableKeyImpl(DbTableElementImpl.this, databaseTableKeyInfo);
        }
      });
    }
    return myIndices;
  }

  public DatabaseTableLongInfo getDelegate() {
    return myTableData;
  }

  public StringBuilder getDocumentation() {
    // Adds to the builder the superclass returns, so the base documentation comes first.
    final StringBuilder sb = super.getDocumentation();
    final DdlBuilder.Colored ddlBuilder = new DdlBuilder.Colored(sb);
    final String remarks = getRemarks();
    if (StringUtil.isNotEmpty(remarks)) {
      ddlBuilder.plain("<br>");
      // Remarks appear as an SQL line comment above the DDL, in the editor's line-comment color.
      ddlBuilder.plain("-- " + remarks, SyntaxHighlighterColors.LINE_COMMENT);
    }
    sb.append("<br><code><pre>");
    ddlBuilder.element(this);
    sb.append("</pre></code>");
    // Live data is loaded only when a connection is possible. The row sample and the view
    // definition are checked separately, and the sample is capped at 10 rows.
    if (DbImplUtil.canConnectTo(this)) {
      if (DbImplUtil.isDataTable(this)) {
        sb.append("<br>");
        sb.append("<b>").append("First 10").append(" rows:</b><br>");
        DbImplUtil.tryLoadFirstNRows(this, sb, 10);
      }
      if (getTableType() == TableType.SYSTEM_VIEW || getTableType() == TableType.VIEW) {
        sb.append("<br>");
        sb.append("<b>").append("Definition:</b><br>").append("<code><pre>");
        DbImplUtil.tryLoadViewDefinition(this, sb);
        sb.append("</pre></code>");
      }
    }
    return sb;
  }
}
