// Stand-in for the host IDE's local search scope: only the members this project calls.
package com.intellij.psi.search;

import com.intellij.psi.PsiElement;

public class LocalSearchScope extends SearchScope {

  /**
   * The elements are dropped; the host IDE's scope keeps them.
   */
  public LocalSearchScope(PsiElement... scope) {
  }
}
