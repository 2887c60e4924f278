package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;

/** A SQL file (its project and user data come from PsiElement). */
public interface SqlFile extends PsiElement {
}
