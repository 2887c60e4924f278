/*
 * Represents a CREATE VIEW statement as a table-like definition of kind view, whose columns are
 * derived from the SQL type of the expression after AS. getColumns lazily creates a per-instance
 * cached value whose provider calls getColumnsInner, and that value is recomputed after the
 * containing file changes. getColumnsInner takes the expression from the stub when one backs the
 * element, or otherwise from the syntax tree. When the expression's type is a table type, it is
 * renamed with the view's column aliases before column infos are built. Primary key, foreign keys,
 * indices and data source are reported as null or empty.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.TableType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlColumnAliasDefinition;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateViewStatement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlCreateViewStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlCreateViewStatementImpl extends SqlStubbedDefinitionImpl<SqlCreateViewStub> implements SqlCreateViewStatement {
  /**
   * Holder for the derived columns; it stays null until the first getColumns call, after which the
   * same cached value is reused and only its contents are recomputed.
   */
  private CachedValue<DatabaseColumnInfo[]> myColumns;

  public SqlCreateViewStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * Builds the element from an index stub, so getExpression and getColumnAliases can answer
   * without a parsed tree; the element type is taken from the stub itself.
   */
  public SqlCreateViewStatementImpl(SqlCreateViewStub stub) {
    super(stub, stub.getStubType());
  }


  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateViewStatement(this);
  }

  /**
   * The view's name is expected to be parsed as a table reference, so it is treated like a table
   * name.
   */
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
  }

  public DataSourceInfo getDataSource() {
    return null;
  }

  @NotNull
  public TableType getTableType() {
    TableType type = TableType.VIEW;
    if (type == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlCreateViewStatementImpl.getTableType must not return null");
    }
    return type;
  }

  public String getRemarks() {
    return "";
  }

  @NotNull
  public SqlColumnAliasDefinition[] getColumnAliases() {
    // Alias definitions are read from the stub when one backs this element, otherwise from the AST
    // children, in source order.
    SqlColumnAliasDefinition[] stubOrPsiChildren =
            getStubOrPsiChildren(SqlCompositeElementTypes.SQL_COLUMN_ALIAS_DEFINITION, SqlColumnAliasDefinition.ARRAY_FACTORY);
    if (stubOrPsiChildren == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlCreateViewStatementImpl.getColumnAliases must not return null");
    }
    return stubOrPsiChildren;
  }

  @NotNull
  public List<DatabaseColumnInfo> getColumns() {
    CachedValue<DatabaseColumnInfo[]> columns = myColumns;
    if (columns == null) {
      // The provider declares the containing file as its dependency, so any edit to that file
      // invalidates the value and the next getValue reruns getColumnsInner.
      myColumns = columns = CachedValuesManager.getManager(getManager().getProject())
              .createCachedValue(new CachedValueProvider<DatabaseColumnInfo[]>() {
                public CachedValueProvider.Result<DatabaseColumnInfo[]> compute() {
                  return CachedValueProvider.Result.create(getColumnsInner(), getContainingFile());
                }
              }, false);
    }
    // Arrays.asList wraps the cached array without copying it, so the list is fixed-size.
    List list = Arrays.asList(columns.getValue());
    if (list == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlCreateViewStatementImpl.getColumns must not return null");
    }
    return list;
  }

  public DatabaseTableKeyInfo getPrimaryKey() {
    return null;
  }

  @NotNull
  public DatabaseColumnInfo[] getColumnsInner() {
    // Example: for CREATE VIEW v (a, b) AS SELECT x, y FROM t the SELECT is the expression, and
    // its table type is passed through alias with the aliases a and b before column infos are
    // built; a missing expression or a non-table type gives an empty array.
    SqlType type = getExpressionType();
    if ((type instanceof SqlTableType)) {
      SqlTableType tableType = (SqlTableType)type;
      SqlColumnAliasDefinition[] aliases = getColumnAliases();
      DatabaseColumnInfo[] infos = SqlImplUtil.createColumnInfos(this, tableType.alias(aliases));
      if (infos != null) {
        return infos;
      }
    }
    else {
      DatabaseColumnInfo[] infos = DatabaseColumnInfo.EMPTY_ARRAY;
      if (infos != null) {
        return infos;
      }
    }
    throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlCreateViewStatementImpl.getColumnsInner must not return null");
  }

  /**
   * Yields null when the view has no AS expression, which getColumnsInner treats like a non-table
   * type.
   */
  private SqlType getExpressionType() {
    SqlExpression expression = getExpression();
    return expression == null ? null : expression.getSqlType();
  }

  @Nullable
  public SqlExpression getExpression() {
    // With a stub the expression comes from the stub without loading the tree; otherwise it is the
    // first SqlExpression sibling after the AS keyword, so a statement without AS yields null.
    SqlCreateViewStub stub = getStub();
    if (stub != null) {
      return stub.getExpression();
    }
    PsiElement asKeyword = findChildByType(SqlCommonKeywords.SQL_AS);
    return asKeyword == null ? null : PsiTreeUtil.getNextSiblingOfType(asKeyword, SqlExpression.class);
  }

  @NotNull
  public List<DatabaseForeignKeyInfo> getForeignKeys() {
    List list = Collections.emptyList();
    if (list == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlCreateViewStatementImpl.getForeignKeys must not return null");
    }
    return list;
  }

  @NotNull
  public List<DatabaseTableKeyInfo> getIndices() {
    List list = Collections.emptyList();
    if (list == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlCreateViewStatementImpl.getIndices must not return null");
    }
    return list;
  }

  public String getSchema() {
    // Schema and catalog are both taken from the view's own name element through SqlImplUtil.
    return SqlImplUtil.getSchemaName(getNameElement());
  }

  public String getCatalog() {
    return SqlImplUtil.getCatalogName(getNameElement());
  }

  public Icon getIcon() {
    return DatabaseIcons.VIEW_ICON;
  }
}
