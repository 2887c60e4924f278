package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.impl.SqlReferenceImpl;

/** A (possibly qualified) name that refers to something: a table, column, alias, function ... */
public interface SqlReferenceExpression extends SqlExpression, SqlNameElement {
  SqlIdentifier getIdentifier();

  SqlExpression getQualifierExpression();

  /**
   * Its getTargetType() tells what kind of thing the name is expected to stand for.
   */
  SqlReferenceElementType getReferenceElementType();

  SqlReferenceImpl getReference();

  PsiElement resolve();
}
