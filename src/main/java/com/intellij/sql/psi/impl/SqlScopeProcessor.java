/*
 * Filters resolve candidates by the kinds of element a reference may stand for. The caller first
 * sends EXPECTED_TYPE with a set of kinds through handleEvent, which stores it. checkType then
 * maps each candidate to a kind with getElementType and tests it against that set. Until the event
 * arrives the set is empty and every candidate passes.
 */
package com.intellij.sql.psi.impl;

import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;

import java.util.Collections;
import java.util.Set;

/** A resolve processor that is told the kinds of target it looks for (EXPECTED_TYPE) and checks candidates against them. */
public abstract class SqlScopeProcessor implements PsiScopeProcessor {
  public static final Event EXPECTED_TYPE = new Event() {
    public String toString() {
      return "EXPECTED_TYPE";
    }
  };

  /**
   * Empty means no restriction.
   */
  private Set<DbElementType> myExpectedTypes = Collections.emptySet();

  @SuppressWarnings("unchecked")
  public void handleEvent(Event event, Object associated) {
    // The associated object must be a Set of DbElementType, because the cast is unchecked. The set
    // itself is stored, and other events are ignored.
    if (event == EXPECTED_TYPE) myExpectedTypes = (Set<DbElementType>)associated;
  }

  public Set<DbElementType> getExpectedTypes() {
    return myExpectedTypes;
  }

  /** Whether the candidate is of a kind the reference may stand for; ANY takes all, ANY_CALLABLE procedures and functions. */
  public boolean checkType(Object candidate) {
    // With expected {COLUMN}, a FUNCTION candidate fails. With {ANY_CALLABLE}, a PROCEDURE or
    // FUNCTION passes but a TABLE fails.
    if (myExpectedTypes.isEmpty() || myExpectedTypes.contains(SqlDbElementType.ANY)) return true;
    DbElementType type = getElementType(candidate);
    // A candidate whose kind is unknown is never filtered out.
    if (type == null || myExpectedTypes.contains(type)) return true;
    return myExpectedTypes.contains(SqlDbElementType.ANY_CALLABLE) && (type == DbElementType.PROCEDURE || type == DbElementType.FUNCTION);
  }

  /** The kind of a candidate; null when it has none (it then passes every check). */
  public static DbElementType getElementType(Object o) {
    // The order matters: an object that is both a definition and a DbElement takes its definition
    // type.
    if (o instanceof SqlDefinition) return ((SqlDefinition)o).getDefinitionType();
    if (o instanceof DbElement) return ((DbElement)o).getType();
    if (o instanceof SqlFunctionDefinition || o instanceof SqlFunctionCallExpression) return DbElementType.FUNCTION;
    // An alias takes its kind from what it names. "(SELECT ...) AS s" and an alias of a reference
    // that targets a table are TABLE. "a + b AS x" is COLUMN.
    if (o instanceof SqlAsExpression) {
      SqlExpression expression = ((SqlAsExpression)o).getExpression();
      boolean table = expression instanceof SqlQueryExpression || expression instanceof SqlReferenceExpression &&
                      ((SqlReferenceExpression)expression).getReferenceElementType().getTargetType() == DbElementType.TABLE;
      return table ? DbElementType.TABLE : DbElementType.COLUMN;
    }
    if (o instanceof DatabaseColumnInfo) return DbElementType.COLUMN;
    if (o instanceof DatabaseTableInfo) return DbElementType.TABLE;
    return null;
  }
}
