package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlReferenceExpression;

/** A foreign key (REFERENCES t (c, ...)): a name written after the referenced table is a column of that table alone. */
public class SqlForeignKeyDefinitionImpl extends SqlCompositeElement {
  public SqlForeignKeyDefinitionImpl(ASTNode node) {
    super(node);
  }

  public boolean processDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    // Only the children before lastParent are looked at. A name written after the table reference
    // therefore sees that table's columns, and one written before it does not.
    for (PsiElement child = getFirstChild(); lastParent != null && child != null && child != lastParent; child = child.getNextSibling()) {
      if (child instanceof SqlReferenceExpression && ((SqlReferenceExpression)child).getReferenceElementType().getTargetType() == DbElementType.TABLE) {
        // the referenced table's columns, and no names of the scopes around (the table being defined ...)
        SqlImplUtil.processQualifier((SqlReferenceExpression)child, processor, state, place);
        // Returning false ends the lookup, so the names of the scopes around are never reached.
        return false;
      }
    }
    // Names written before REFERENCES, like the a in FOREIGN KEY (a), resolve in the scopes
    // around.
    return super.processDeclarations(processor, state, lastParent, place);
  }
}
