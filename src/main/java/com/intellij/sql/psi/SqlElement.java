package com.intellij.sql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

/** An element of a SQL file's tree. */
public interface SqlElement extends PsiElement {
  ASTNode getNode();
}
