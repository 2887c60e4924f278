package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.TableType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import java.util.Collections;
import java.util.List;
import javax.swing.Icon;

/** CREATE TABLE: a table whose columns are its column definitions. */
public class SqlCreateTableStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateStatement, DatabaseTableLongInfo {
  public SqlCreateTableStatementImpl(ASTNode node) {
    super(node);
  }

  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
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
    return null;
  }

  public List<? extends DatabaseForeignKeyInfo> getForeignKeys() {
    return Collections.emptyList();
  }

  public List<? extends DatabaseTableKeyInfo> getIndices() {
    return Collections.emptyList();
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
