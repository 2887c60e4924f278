package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

/** An INSERT, UPDATE or DELETE statement: inside, names see its tables' aliases and columns, as a query's see its FROM tables'. */
public class SqlDmlStatementImpl extends SqlCompositeElement {
  public SqlDmlStatementImpl(ASTNode node) {
    super(node);
  }

  public boolean processDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    // A null lastParent means the lookup is not coming from inside this statement, so nothing is
    // offered and the walk goes on. Only names inside the statement see its tables.
    return lastParent == null || SqlQueryExpressionImpl.processTables(this, processor, state, place);
  }
}
