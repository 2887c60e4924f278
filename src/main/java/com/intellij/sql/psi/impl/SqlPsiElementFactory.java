/*
 * Maps an AST node to its PSI class, first by exact composite type and then by suffixes of the
 * type's name, so each dialect's node type shares one implementation. The checks run in order and
 * the first match wins, which matters where one suffix ends another. References are built from
 * text by parsing a one-item SELECT.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.util.IncorrectOperationException;

/** Makes the PSI element of a node from its type; dialect node types are recognised by name (H2_CREATE_VIEW_STATEMENT ...). */
public class SqlPsiElementFactory {
  private SqlPsiElementFactory() {
  }

  public static PsiElement createElement(ASTNode node) {
    IElementType type = node.getElementType();
    String name = type.toString();
    if (type instanceof SqlReferenceElementType) return new SqlReferenceExpressionImpl(node);
    // The same identifier type becomes an alias or a plain identifier depending on what precedes
    // it; see isAlias.
    if (type == SqlCompositeElementTypes.SQL_IDENTIFIER) return isAlias(node) ? new SqlAliasImpl(node) : new SqlIdentifierImpl(node);
    if (type == SqlCompositeElementTypes.SQL_BINARY_EXPRESSION) return new SqlBinaryExpressionImpl(node);
    if (type == SqlCompositeElementTypes.SQL_FUNCTION_CALL || name.endsWith("_FUNCTION_CALL")) return new SqlFunctionCallExpressionImpl(node);
    if (type == SqlCompositeElementTypes.SQL_EXPRESSION_LIST) return new SqlFunctionCallExpressionImpl.ArgumentList(node);
    if (name.endsWith("_CREATE_VIEW_STATEMENT")) return new SqlCreateViewStatementImpl(node);
    if (name.endsWith("_CREATE_TABLE_STATEMENT")) return new SqlCreateTableStatementImpl(node);
    // The alternation spans the whole name: a CREATE PROCEDURE or CREATE FUNCTION statement, or a
    // name ending in _PROCEDURE_DEFINITION.
    if (name.matches(".*_CREATE_(PROCEDURE|FUNCTION)_STATEMENT|.*_PROCEDURE_DEFINITION")) return new SqlProcedureDefinitionImpl(node);
    if (name.endsWith("_PARAMETER_DEFINITION")) return new SqlParameterDefinitionImpl(node);
    // Checked before _ALIAS_DEFINITION, which this name also ends with: a column alias inside a
    // CREATE VIEW becomes SqlColumnAliasDefinitionImpl, any other falls through to SqlAliasImpl.
    if (name.endsWith("_COLUMN_ALIAS_DEFINITION") && node.getTreeParent().getElementType().toString().endsWith("_CREATE_VIEW_STATEMENT")) {
      return new SqlColumnAliasDefinitionImpl(node);
    }
    if (name.endsWith("_ALIAS_DEFINITION")) return new SqlAliasImpl(node);
    if (name.endsWith("_FOREIGN_KEY_DEFINITION")) return new SqlForeignKeyDefinitionImpl(node);
    if (name.matches(".*_(INSERT|UPDATE|DELETE)_STATEMENT")) return new SqlDmlStatementImpl(node);
    if (name.endsWith("_COLUMN_DEFINITION")) return new SqlColumnDefinitionImpl(node);
    // Must come before the _EXPRESSION check, since _QUERY_EXPRESSION ends in _EXPRESSION too.
    if (name.endsWith("_SELECT_STATEMENT") || name.endsWith("_QUERY_EXPRESSION")) return new SqlQueryExpressionImpl(node);
    if (name.endsWith("_SELECT_CLAUSE")) return new SqlSelectClauseImpl(node);
    // A name ending in DELETE_FROM_CLAUSE is kept out here and ends up a plain composite element.
    if (name.endsWith("_FROM_CLAUSE") && !name.endsWith("DELETE_FROM_CLAUSE")) return new SqlFromClauseImpl(node);
    if (name.endsWith("_TYPE_ELEMENT")) return new SqlTypeElementImpl(node);
    if (name.endsWith("_EXPRESSION")) return new SqlExpressionImpl(node);
    return new SqlCompositeElement(node);
  }

  /**
   * An identifier that follows what it names in a statement or clause: after AS, or right after a reference or
   * another expression ("emp e", "d.name dn").
   */
  private static boolean isAlias(ASTNode node) {
    ASTNode parent = node.getTreeParent();
    // An identifier inside a reference or directly inside a _DEFINITION node is a name, never an
    // alias.
    if (parent == null || parent.getElementType() instanceof SqlReferenceElementType || parent.getElementType().toString().endsWith("_DEFINITION")) {
      return false;
    }
    ASTNode prev = node.getTreePrev();
    // Skips earlier siblings that are blank or comments to reach what really stands in front.
    while (prev != null && (prev.getText().trim().isEmpty() || prev.getElementType() == SqlTokens.SQL_LINE_COMMENT || prev.getElementType() == SqlTokens.SQL_BLOCK_COMMENT)) {
      prev = prev.getTreePrev();
    }
    if (prev == null) return false;
    // After a keyword only AS, in any case, makes an alias; in 'SELECT x', SELECT stands in front
    // and x is not one.
    if (prev.getElementType() instanceof SqlKeywordTokenType) return prev.getText().equalsIgnoreCase("as");
    return prev.getElementType() instanceof SqlReferenceElementType || prev.getElementType().toString().endsWith("_EXPRESSION") ||
           prev.getElementType().toString().endsWith("_FUNCTION_CALL");
  }

  /**
   * A reference of the given text, parsed as a select item of a one-line query in the dialect; a text that is not
   * exactly one identifier there (a keyword, two words, nothing) is refused.
   */
  public static SqlReferenceExpression createReferenceFromText(String text, SqlLanguageDialect dialect, SqlReferenceElementType type, PsiElement context) {
    // The text is parsed after 'SELECT ' in a throwaway file of the given dialect; the context
    // supplies only the project.
    PsiFile file = PsiFileFactory.getInstance(context.getProject()).createFileFromText("dummy.sql", dialect, "SELECT " + text);
    SqlReferenceExpression reference = findReference(file);
    // The identifier must equal the text exactly, so ' x' or 'a b' fails, since the first
    // reference found has identifier x or a.
    if (reference == null || reference.getIdentifier() == null || !reference.getIdentifier().getText().equals(text)) {
      throw new IncorrectOperationException("'" + text + "' is not a valid identifier");
    }
    return reference;
  }

  /**
   * Searches depth-first in document order and returns the first reference met, without looking
   * inside it.
   */
  private static SqlReferenceExpression findReference(PsiElement element) {
    for (PsiElement child : element.getChildren()) {
      if (child instanceof SqlReferenceExpression) return (SqlReferenceExpression)child;
      SqlReferenceExpression found = findReference(child);
      if (found != null) return found;
    }
    return null;
  }
}
