// Stand-in for the host IDE's Java package element implementation: only the members this project calls.
package com.intellij.psi.impl.file;

import com.intellij.openapi.util.UserDataHolderBase;

import com.intellij.psi.PsiPackage;

public class PsiPackageImpl extends UserDataHolderBase implements PsiPackage {
  private final String myQualifiedName;

  public PsiPackageImpl(String qualifiedName) {
    myQualifiedName = qualifiedName;
  }

  public String getQualifiedName() {
    return myQualifiedName;
  }

  public String toString() {
    return "PsiPackage:" + myQualifiedName;
  }
}
