package com.intellij.psi.jsp.el;

import com.intellij.psi.PsiElement;

/** An element holding an EL expression, ${...} or #{...}. */
public interface ELExpressionHolder extends PsiElement {
}
