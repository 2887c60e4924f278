package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * A query. Where a dialect writes the select list and FROM directly in the statement node, the query is its
 * own select clause and table expression. Inside, names see the FROM tables' aliases and columns, and the
 * select list's aliases.
 */
public class SqlQueryExpressionImpl extends SqlExpressionImpl implements SqlQueryExpression, SqlTableExpression, SqlSelectClause {
  public SqlQueryExpressionImpl(ASTNode node) {
    super(node);
  }

  /**
   * The query is its own table expression, so callers that ask for the FROM clause reach
   * getFromClause below wherever the dialect put it.
   */
  public SqlTableExpression getTableExpression() {
    return this;
  }

  /** The FROM clause among the children, or in a child that holds the clauses (Oracle's ORA_TABLE_EXPRESSION). */
  public SqlFromClause getFromClause() {
    // The FROM clause is looked for in three places, in this order: a direct child, then inside a
    // child expression that holds the clauses, then in a nested query.
    SqlFromClause from = findChildByClass(SqlFromClause.class);
    if (from != null) return from;
    for (PsiElement child : getChildren()) {
      // Nested queries are skipped here so that an inner query's FROM is never taken as this
      // query's own.
      if (child instanceof SqlExpression && !(child instanceof SqlQueryExpression)) {
        from = (SqlFromClause)PsiTreeUtil.getChildOfAnyType(child, SqlFromClause.class);
        if (from != null) return from;
      }
    }
    // No FROM was found at this level, so the FROM of a wrapped query is used; with no nested
    // query the result is null.
    SqlQueryExpression inner = findChildByClass(SqlQueryExpression.class);
    return inner == null ? null : inner.getTableExpression().getFromClause();
  }

  /** The select list: the select clause node's children, or this node's children before FROM. */
  private PsiElement getSelectList() {
    for (PsiElement child : getChildren()) {
      // A nested query also implements SqlSelectClause, so it is excluded; otherwise its select
      // list would stand in for this one.
      if (child instanceof SqlSelectClause && !(child instanceof SqlQueryExpression)) return child;
    }
    SqlQueryExpression inner = findChildByClass(SqlQueryExpression.class);
    // Without a select clause node the list is this node itself. getSqlType then stops reading at
    // the FROM clause.
    return inner instanceof SqlQueryExpressionImpl ? ((SqlQueryExpressionImpl)inner).getSelectList() : this;
  }

  /**
   * The columns of the select list: an alias names its item (or is the item, where it holds its expression), '*' brings
   * the columns of what it stands for.
   */
  public SqlType getSqlType() {
    List<SqlTableType.Column> columns = new ArrayList<SqlTableType.Column>();
    for (PsiElement item : getSelectList().getChildren()) {
      // The select list may be this whole node, and what follows FROM is not a column.
      if (item instanceof SqlFromClause) break;
      SqlExpression aliased = item instanceof SqlAsExpression ? ((SqlAsExpression)item).getExpression() : null;
      // An alias whose expression is its own child is the item itself, so it gives one column
      // named by the alias.
      if (aliased != null && aliased.getParent() == item) {
        columns.add(new SqlTableType.Column(((SqlAsExpression)item).getName(), ((SqlAsExpression)item).getSqlType(), item));
      }
      // Commas, keywords and aliases are skipped. Aliases were handled above, or are handled as
      // the sibling of the expression they name.
      if (!(item instanceof SqlExpression) || item instanceof SqlAsExpression) continue;
      PsiElement next = item.getNextSibling();
      while (next != null && (next.getText().trim().isEmpty() || next.getText().equalsIgnoreCase("as"))) next = next.getNextSibling();
      SqlType type = ((SqlExpression)item).getSqlType();
      if (next instanceof SqlAsExpression) {
        columns.add(new SqlTableType.Column(((SqlAsExpression)next).getName(), type, next));
      }
      else if (item instanceof SqlReferenceExpression && "*".equals(((SqlReferenceExpression)item).getName())) {
        // '*' adds columns only when its type resolved to a table type; otherwise it adds none.
        if (type instanceof SqlTableType) columns.addAll(((SqlTableType)type).getColumns());
      }
      else {
        // An unnamed expression is named by its text: "a + 1" gives a column named "a + 1".
        String name = item instanceof SqlReferenceExpression ? ((SqlReferenceExpression)item).getName() : item.getText();
        columns.add(new SqlTableType.Column(name, type, item));
      }
    }
    return new SqlTableType(columns);
  }

  public boolean processDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    // With no lastParent the walk did not come from inside this query, so its tables and aliases
    // are not offered.
    if (lastParent == null) return true;
    // FROM aliases and tables are offered before select-list aliases. A processor that stops at
    // its first match therefore finds a table name first.
    if (!processTables(getFromClause(), processor, state, place)) return false;
    // Select-list aliases name columns, so they are offered only when a column may be meant.
    if (isColumnExpected(processor)) {
      for (PsiElement item : getSelectList().getChildren()) {
        if (item instanceof SqlAsExpression && !processor.execute(item, state)) return false;
      }
    }
    return true;
  }

  /** Offers the aliases of the tables the element names (a FROM clause, a data change statement) and, where a column may be
   * meant, their columns. */
  static boolean processTables(PsiElement element, PsiScopeProcessor processor, ResolveState state, PsiElement place) {
    List<PsiElement> fromItems = new ArrayList<PsiElement>();
    // With no FROM (null) nothing is offered and the walk goes on.
    if (element != null) collectFromItems(element, fromItems);
    for (PsiElement item : fromItems) {
      // All aliases are offered before the columns of any table.
      if (item instanceof SqlAsExpression && !processor.execute(item, state)) return false;
    }
    if (isColumnExpected(processor)) {
      for (PsiElement item : fromItems) {
        // A table reference offers its columns by being processed as a qualifier. A false result
        // from that stops the walk.
        if (item instanceof SqlReferenceExpression && !SqlImplUtil.processQualifier((SqlReferenceExpression)item, processor, state, place)) {
          return false;
        }
      }
    }
    return true;
  }

  private static boolean isColumnExpected(PsiScopeProcessor processor) {
    Set<DbElementType> expected = processor instanceof SqlScopeProcessor ? ((SqlScopeProcessor)processor).getExpectedTypes()
                                                                          : Collections.<DbElementType>emptySet();
    // An empty expected set, or a processor that gives none, counts as "anything", so columns are
    // offered.
    return expected.isEmpty() || expected.contains(SqlDbElementType.ANY) || expected.contains(DbElementType.COLUMN);
  }

  /** The table references and aliases of a FROM clause and its joins (not those of nested queries). */
  private static void collectFromItems(PsiElement element, List<PsiElement> result) {
    for (PsiElement child : element.getChildren()) {
      if (child instanceof SqlAsExpression ||
          child instanceof SqlReferenceExpression && ((SqlReferenceExpression)child).getReferenceElementType().getTargetType() == DbElementType.TABLE) {
        result.add(child);
        // an alias that holds what it names (Oracle's "region r") holds its table reference too
        if (child instanceof SqlAsExpression) collectFromItems(child, result);
      }
      else if (child instanceof SqlCompositeElement && !(child instanceof SqlQueryExpression)) {
        // The walk goes down into joins and other composite nodes, but not into nested queries,
        // whose tables are not visible here.
        collectFromItems(child, result);
      }
    }
  }
}
