// Stand-in for the host IDE's Java package element: only the members this project calls.
package com.intellij.psi;

public interface PsiPackage extends PsiElement {
  String getQualifiedName();
}
