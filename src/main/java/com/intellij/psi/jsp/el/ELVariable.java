package com.intellij.psi.jsp.el;

import com.intellij.psi.PsiElement;

/** A name in an EL expression. */
public interface ELVariable extends PsiElement {
}
