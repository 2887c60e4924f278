package com.intellij.sql.psi.impl;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.generic.GenericDialect;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableType;

import java.util.Set;

public class SqlImplUtil {
  private SqlImplUtil() {
  }

  /** The dialect of the element's file; the generic dialect outside SQL files. */
  public static SqlLanguageDialect getSqlLanguage(PsiElement element) {
    // A file counts as its own file.
    PsiFile file = element instanceof PsiFile ? (PsiFile)element : element.getContainingFile();
    return file instanceof SqlFile ? ((SqlFile)file).getSqlLanguage() : GenericDialect.INSTANCE;
  }

  /** What a synonym stands for: the target of its other reference. */
  public static PsiElement getSynonymTarget(PsiElement synonym) {
    for (PsiElement child : synonym.getChildren()) {
      // The synonym's name element is skipped, so the first other reference is what it stands for.
      // Null when there is none or when it does not resolve.
      if (child instanceof SqlReferenceExpression && child != ((com.intellij.sql.psi.SqlDefinition)synonym).getNameElement()) {
        return ((SqlReferenceExpression)child).resolve();
      }
    }
    return null;
  }

  /**
   * Offers what lies inside the qualifier's target: an alias leads to what it names, a database element gives
   * its children (a table its columns, a schema its tables), a table of the file its columns.
   */
  public static boolean processQualifier(SqlReferenceExpression qualifier, PsiScopeProcessor processor, ResolveState state, PsiElement place) {
    PsiElement target = qualifier.resolve();
    // The loop follows at most 10 aliases, so aliases that name each other in a cycle still end.
    for (int i = 0; i < 10 && target instanceof SqlAsExpression; i++) {
      SqlExpression expression = ((SqlAsExpression)target).getExpression();
      // An alias of an expression that is not a reference, such as a subquery, stops at that
      // expression.
      target = expression instanceof SqlReferenceExpression ? ((SqlReferenceExpression)expression).resolve() : expression;
    }
    // True offers nothing and lets the lookup go on. A qualifier that resolves to itself has
    // nothing inside it.
    if (target == null || target == qualifier) return true;
    if (target instanceof DbElement) {
      for (DbElement child : ((DbElement)target).getDbChildren()) {
        if (!processor.execute(child, state)) return false;
      }
      return true;
    }
    if (target instanceof SqlExpression) {
      // Only a table-typed expression offers anything. Columns without a PSI element are skipped.
      if (!(((SqlExpression)target).getSqlType() instanceof SqlTableType)) return true;
      for (SqlTableType.Column column : ((SqlTableType)((SqlExpression)target).getSqlType()).getColumns()) {
        if (column.getElement() instanceof PsiElement && !processor.execute((PsiElement)column.getElement(), state)) return false;
      }
      return true;
    }
    // Other targets, such as a table the file defines, offer their own declarations as if seen
    // from outside (lastParent is null).
    return target.processDeclarations(processor, state, null, place);
  }

  /**
   * Adds the kinds that may stand levels above the type in a qualified name (a column's table is level 1, its
   * schema 2, its catalog 3), within minLev..maxLev (-1: no bound), and returns the number of levels above it.
   */
  public static int getParentTypes(SqlLanguageDialect dialect, DbElementType type, int minLev, int maxLev, Set<DbElementType> result) {
    DbElementType[] chain;
    switch (type) {
      case COLUMN: case INDEX: case PRIMARY_KEY: case FOREIGN_KEY: case CONSTRAINT: case TRIGGER:
        // Level 0 is the type itself. For example, getParentTypes(d, COLUMN, 1, 2, set) adds TABLE
        // and SCHEMA and returns 3.
        chain = new DbElementType[]{type, DbElementType.TABLE, DbElementType.SCHEMA, DbElementType.CATALOG};
        break;
      case TABLE: case PROCEDURE: case FUNCTION: case SEQUENCE: case SYNONYM: case MODULE: case TYPE: case ANY_CALLABLE:
        chain = new DbElementType[]{type, DbElementType.SCHEMA, DbElementType.CATALOG};
        break;
      case SCHEMA:
        chain = new DbElementType[]{type, DbElementType.CATALOG};
        break;
      default:
        chain = new DbElementType[]{type};
    }
    for (int level = 0; level < chain.length; level++) {
      if ((minLev < 0 || level >= minLev) && (maxLev < 0 || level <= maxLev)) result.add(chain[level]);
    }
    // The result is COLUMN-like types 3, TABLE-like types 2, SCHEMA 1, and every other type 0.
    return chain.length - 1;
  }

  public static LookupElement createLookupItem(String keyword) {
    // The keyword matches typed text in any case.
    return LookupElementBuilder.create(keyword, keyword).setCaseSensitive(false);
  }

  /** A function with one prototype's arguments as the tail: COUNT(expr). */
  public static LookupElement createLookupItem(SqlFunctionDefinition definition, SqlFunctionDefinition.Prototype prototype, SqlLanguageDialect dialect) {
    StringBuilder tail = new StringBuilder("(");
    appendParams(prototype, tail);
    return LookupElementBuilder.create(definition, definition.getName()).setCaseSensitive(false).setTailText(tail.append(')').toString(), true);
  }

  private static void appendParams(SqlFunctionDefinition.ParameterBlock block, StringBuilder sb) {
    for (SqlFunctionDefinition.Parameter parameter : block.getParams()) {
      // Parameters are separated by one space, but never right after an opening bracket. A
      // prototype (a, [b c]) gives "(a [b c])".
      if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '(' && sb.charAt(sb.length() - 1) != '[') sb.append(' ');
      if (parameter instanceof SqlFunctionDefinition.Keyword) sb.append(((SqlFunctionDefinition.Keyword)parameter).getName());
      else if (parameter instanceof SqlFunctionDefinition.Argument) sb.append(((SqlFunctionDefinition.Argument)parameter).getName());
      else if (parameter instanceof SqlFunctionDefinition.ParameterBlock) {
        sb.append('[');
        appendParams((SqlFunctionDefinition.ParameterBlock)parameter, sb);
        sb.append(']');
      }
    }
  }

  public static DatabaseColumnInfo[] createColumnInfos(DatabaseTableLongInfo table, SqlTableType type) {
    DatabaseColumnInfo[] result = new DatabaseColumnInfo[type.getColumns().size()];
    // One info is made per column, in the type's column order.
    for (int i = 0; i < result.length; i++) result[i] = new SqlColumnInfoImpl(table, type.getColumns().get(i));
    return result;
  }

  /** The schema part of a qualified name (s.t or c.s.t); null when unqualified. */
  public static String getSchemaName(SqlNameElement name) {
    SqlExpression qualifier = name instanceof SqlReferenceExpression ? ((SqlReferenceExpression)name).getQualifierExpression() : null;
    // For s.t the schema is s. For c.s.t, t's qualifier is the reference c.s, whose name is s.
    return qualifier instanceof SqlReferenceExpression ? ((SqlReferenceExpression)qualifier).getName() : null;
  }

  /** The catalog part of a qualified name (c.s.t); null when it has none. */
  public static String getCatalogName(SqlNameElement name) {
    SqlExpression qualifier = name instanceof SqlReferenceExpression ? ((SqlReferenceExpression)name).getQualifierExpression() : null;
    // The catalog is the schema of the qualifier: for c.s.t the qualifier is c.s, whose own
    // qualifier gives c. An unqualified s.t has no catalog.
    return qualifier instanceof SqlReferenceExpression ? getSchemaName((SqlReferenceExpression)qualifier) : null;
  }
}
