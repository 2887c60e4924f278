package com.intellij.psi.jsp.el;

import com.intellij.psi.PsiElement;

/** An EL function call such as fn:length(list). */
public interface ELFunctionCallExpression extends PsiElement {
  /**
   * The name alone, without the prefix that getNamespace holds.
   */
  String getFunctionName();

  /** The variable naming the prefix ("fn"), or null when the call has none. */
  ELVariable getNamespace();
}
