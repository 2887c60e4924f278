/*
 * Models an SQL identifier node that is either a single plain identifier or keyword token, or a
 * compound form holding a string token child. getName and getNameRangeInElement share the rule in
 * isSimpleIdentifier: a simple identifier uses its whole text, and any other form uses the first
 * string token child. setName parses the new text as a short reference in this element's language
 * and swaps its identifier in for this node. The identifier declares nothing, so scope processing
 * passes straight through it.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;

public class SqlIdentifierImpl extends SqlCompositeElement implements SqlIdentifier {
  public SqlIdentifierImpl(@NotNull ASTNode node) {
    super(node);
  }

  @NotNull
  public String getName() {
    // For a non-simple identifier, the first SqlStringTokenElement child supplies the token text;
    // if there is no such child, the full node text is returned.
    if (!isSimpleIdentifier()) {
      for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
        if (child instanceof SqlStringTokenElement) {
          String tokenText = ((SqlStringTokenElement)child).getTokenText();
          if (tokenText != null) {
            return tokenText;
          }
          throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlIdentifierImpl.getName must not return null");
        }
      }
    }
    String text = getText();
    if (text != null) {
      return text;
    }
    throw new IllegalStateException("@NotNull method com/intellij/sql/psi/impl/SqlIdentifierImpl.getName must not return null");
  }

  public TextRange getNameRangeInElement() {
    if (isSimpleIdentifier()) {
      // A simple identifier's name spans the whole element, from 0 to its text length.
      return TextRange.create(0, getTextLength());
    }
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof SqlStringTokenElement) {
        SqlStringTokenElement element = (SqlStringTokenElement)child;
        // The token's own range is shifted by its offset within this element; for example, a range
        // of 1..4 in a token starting at offset 2 becomes 3..6 here.
        return element.getRangeInElement().shiftRight(element.getStartOffsetInParent());
      }
    }
    // Falls back to the whole element when there is no string token child, matching the fallback
    // in getName.
    return TextRange.create(0, getTextLength());
  }

  public SqlIdentifier setName(String newElementName) throws IncorrectOperationException {
    // The new name is parsed as a short reference in this element's SQL language and context, and
    // the assertion logs the text when that parse yields no identifier.
    SqlReferenceExpression ref = SqlPsiElementFactory.createReferenceFromText(newElementName, SqlImplUtil.getSqlLanguage(this), SqlCompositeElementTypes.SQL_SHORT_REFERENCE, this);
    SqlIdentifier newIdentifier = ref.getIdentifier();
    SqlDialectImplUtil.LOG.assertTrue(newIdentifier != null, "newElementName=" + newElementName + ";");
    // replace returns the element that was inserted, so callers must keep using the returned
    // identifier rather than this one.
    return (SqlIdentifier)replace(newIdentifier);
  }

  public boolean isSimpleIdentifier() {
    ASTNode first = getNode().getFirstChildNode();
    ASTNode last = getNode().getLastChildNode();
    // Simple means exactly one child node, which is an SQL_IDENT token or any keyword token; an
    // identifier with no children is not simple.
    return first != null && first == last && (first.getElementType() == SqlTokens.SQL_IDENT || first.getElementType() instanceof SqlKeywordTokenType);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlIdentifier(this);
  }

  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     PsiElement lastParent,
                                     @NotNull PsiElement place) {
    // Returning true lets resolution continue past this node without offering any declarations.
    return true;
  }
}
