// Stand-in for the host IDE's PSI element: only the members this project calls.
package com.intellij.psi;

public interface PsiElement {
}
